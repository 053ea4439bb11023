/*
 * Holds four pending integer fields plus two static helpers. pushPlayerValue copies one field of
 * the script state's current queue node onto the int stack. resetClientState clears the shake
 * slots and several counters, may run one scene step, and then copies live counters into their
 * saved slots.
 */
package unnamed;

public class ClientReset {

	public int pendingA;
	static String[] tableNames;
	public int pendingB;
	int pendingC;
	public int pendingD;

	ClientReset() {
		try {
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "yn.<init>(" + ')');
		}
	}

	static final void pushPlayerValue(ScriptState state, int dummy) {
		try {
			// debugMode chooses which queue's node is read.
			ClientState subjectState = (state.debugMode ? state.secondaryQueue : state.primaryQueue).node;
			// The pointer is moved first, and then the slot just below the resulting top is
			// written.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = subjectState.contourB * 1768274637;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "yn.pp(" + ')');
		}
	}

	public static final void resetClientState(byte dummy) {
		try {
			// Clears exactly five slots, so the loop bound has to stay in step with the length of
			// client.shakeActive.
			for (int i = 0; i < 5; ++i) {
				client.shakeActive[i] = false;
			}

			client.modeStartValue = -1472344345;
			client.modeEndValue = -739813175;
			ArraySorter.sortCount = 0;
			SceneBase2.tickDelay = 0;
			VarpCondition.tickCount = 1751948153;
			// In mode 6 the camera context takes one step, with the map origin as its base.
			if (UpdateLoop2.pickScale((byte) 57) == 6) {
				Tile tile = client.worldView.getOrigin(1404231299);
				// Tile coordinates shifted into fine units.
				int x = tile.x * 1173341559 << 9;
				int y = tile.y * -2081556113 << 9;
				// Integer division. For example, a frame duration of 20 gives 50, which is passed
				// as 0.05. A duration over 1000 gives 0, and a duration of 0 throws
				// ArithmeticException.
				int rate = 1000 / SpringSolver.getFrameDuration(-1108991702);
				PlayerState.sharedContext.updateAllAlt((float)rate / 1000.0F, client.worldView.getScene((byte) 109).heights, client.worldView.getCollisionGrid(2054484688), x, y, 2140984039);
			}

			HeaderElement.tickFlag = 965250537;
			InputState.totalWeight = 1414003965;
			// These copies run after the optional scene step, so they record the counters as they
			// are at the end of the reset.
			client.cycleSnapshot = client.cycle * -386060227;
			ClientUpdater.sharedCounter = ScriptOpcodes.keyWord * -811014445;
			StateSnapshot.savedCount = ObjectDefinition5.cacheKey * -618361461;
			StateMirror.mirroredValue = NodeHandler.sharedLimit * 1028688703;
			ClientState.savedLoadCounter = ObjectDefinition2.loadCounter * -2110124213;
			TickMirror.savedTickCount = EventQueue.tickCount * -1614776279;
			WidgetRegistry.savedValue = client.zoom * -148565469;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "yn.gx(" + ')');
		}
	}
}
