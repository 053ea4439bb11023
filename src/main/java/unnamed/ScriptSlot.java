/*
 * Pairs a fixed target object with a changeable index, and adds two script handlers. Each handler
 * writes one value onto a ScriptState int stack.
 */
package unnamed;

public final class ScriptSlot {

	ScriptSlot(Object target, int i) {
		try {
			this.target = target;
			this.index = -977585193 * i;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mw.<init>(" + ')');
		}
	}

	static final void pushClientFlag(ScriptState scriptState, int dummy) {
		try {
			// Pushes 1 while client.updatePending is set, otherwise 0.
			scriptState.intStack[(scriptState.stackPointer -= 244478321)
					* -1658466193
					- 1] = client.updatePending
							? 1
							: 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mw.vn(" + ')');
		}
	}

	static final void pushPlayerCvValue(ScriptState scriptState, int dummy) {
		try {
			// debugMode picks secondaryQueue over primaryQueue, and the offsetY of that queue's
			// node is pushed.
			ClientState player = (scriptState.debugMode ? scriptState.secondaryQueue
					: scriptState.primaryQueue).node;
			scriptState.intStack[(scriptState.stackPointer -= 244478321)
					* -1658466193
					- 1] = player.offsetY
							* -1875217143;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mw.qi(" + ')');
		}
	}

	int index;

	/**
	 * target is fixed at construction while index can change later.
	 */
	final Object target;

	public static long worldSeed;
}
