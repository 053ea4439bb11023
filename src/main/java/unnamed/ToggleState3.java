/*
 * Provides two constants, OFF and ON, built from ids 0 and 1, with each id stored times
 * -884918729. The static methods are script handlers: they dispatch a key operation to a looked-up
 * widget, report whether Clock.uiState is set, run a menu selection, and pass the current queue's
 * widget to PlayerUpdater.opSetFlag.
 */
package unnamed;

public class ToggleState3 {

	static final ToggleState3 OFF = new ToggleState3(0);
	public static final ToggleState3 ON = new ToggleState3(1);

	public int value;

	static int sharedCounter;

	ToggleState3(int id) {
		try {
			value = id * -884918729;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hr.<init>(" + ')');
		}
	}

	static final void runLookupAction(ScriptState state, int dummy) {
		try {
			int key = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			ClientState widget = ComponentLookup.getWidget(key, -1098141628);
			Transform.dispatchKeyOp(widget, state, (byte) -96);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hr.kr(" + ')');
		}
	}

	static final void pushNonNullFlag(ScriptState state, int dummy) {
		try {
			// Writes 1 when Clock.uiState is non-null and 0 otherwise, after a single pointer
			// move.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = null == Clock.uiState ? 0 : 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hr.yw(" + ')');
		}
	}

	static final void flushState(ScriptState state, int dummy) {
		try {
			MenuLayout.dispatchSelection(-426889031);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hr.aro(" + ')');
		}
	}

	static final void applyFrameSlot(ScriptState state, byte dummy) {
		try {
			ClientState frameId;
			ItemContainer level;
			// debugMode picks the secondary queue's node and source; otherwise the primary queue's
			// are used.
			if (state.debugMode) {
				frameId = state.secondaryQueue.node;
				level = state.secondaryQueue.source;
			} else {
				frameId = state.primaryQueue.node;
				level = state.primaryQueue.source;
			}
			PlayerUpdater.opSetFlag(frameId, level, state, -2136028205);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hr.fc(" + ')');
		}
	}
}
