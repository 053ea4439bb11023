/*
 * A LinkedNode2 that holds a label and a count, together with two static script operations on a
 * ScriptState's int stack.
 */
package unnamed;

public class ScriptOps5 extends LinkedNode2 {
	String label;
	int count;

	ScriptOps5() {
		try {
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "ahp.<init>(" + ')');
		}
	}

	/**
	 * Reads an id from the second stack slot and an index from the top slot. It looks up the id in
	 * ClientUpdater.sharedFrame and writes the first value of that index's pair into the second
	 * slot. The stack pointer then drops, so that slot becomes the new top.
	 */
	static void pushFieldElement(ScriptState state, int i) {
		try {
			state.intStack[state.stackPointer * -1658466193 - 2] = (ClientUpdater.sharedFrame.getEntry(
					state.intStack[state.stackPointer * -1658466193 - 2], -694468315).valuePairs[state.intStack[state.stackPointer
							* -1658466193 - 1]][0]);
			state.stackPointer -= -244478321;
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "ahp.n(" + ')');
		}
	}

	/**
	 * Moves the pointer down past both operands and multiplies them. It then moves the pointer
	 * back up and stores the product in the top slot, so the stack ends one slot shorter.
	 */
	static final void multiplyStack(ScriptState state, int i) {
		try {
			state.stackPointer -= -488956642;
			int lhs = state.intStack[state.stackPointer * -1658466193];
			int rhs = state.intStack[state.stackPointer * -1658466193 + 1];
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = lhs * rhs;
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "ahp.abd(" + ')');
		}
	}
}
