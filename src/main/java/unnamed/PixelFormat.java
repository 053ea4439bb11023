/*
 * Defines a small fixed set of format constants, each carrying an index and a size, plus three
 * static handlers that work on a script state's integer stack. The handlers read operands from the
 * stack and write results back to it, moving the stack pointer as they go. The first handler pops
 * two values and either stores or removes an attribute. The other two push one value each, taken
 * from friend data or a debug flag.
 */
package unnamed;

public class PixelFormat {

	public final int index;

	public final int size;

	/**
	 * The constants share one pattern: each is built from an index and a size, and the index 0
	 * goes to NONE_TYPE.
	 */
	static final PixelFormat TYPE_ONE = new PixelFormat(1, 3);
	public static final PixelFormat TYPE_TWO = new PixelFormat(2, 1);
	static final PixelFormat TYPE_THREE = new PixelFormat(3, 4);
	public static final PixelFormat TYPE_FOUR = new PixelFormat(4, 1);
	public static final PixelFormat TYPE_FIVE = new PixelFormat(5, 1);
	public static final PixelFormat TYPE_SIX = new PixelFormat(6, 4);
	public static final PixelFormat TYPE_SEVEN = new PixelFormat(7, 1);
	public static final PixelFormat TYPE_EIGHT = new PixelFormat(8, 1);
	public static final PixelFormat TYPE_NINE = new PixelFormat(9, 2);
	public static final PixelFormat NONE_TYPE = new PixelFormat(0, 3);

	/**
	 * Both fields hold the argument multiplied by a fixed constant, not the raw argument, so any
	 * code that reads index or size must apply the matching multiplier.
	 */
	PixelFormat(int _index, int size) {
		try {
			this.index = 382358127 * _index;
			this.size = 81727855 * size;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "da.<init>(" + ')');
		}
	}

	/**
	 * Pops an id and a value, and keeps an attribute only when the value differs from the loaded
	 * entry's value.
	 */
	static final void branchIfNotEqual(ClientState inventoriesRef, ItemContainer itemListRef, ScriptState state, int flag) {
		try {
			state.stackPointer -= -488956642;
			// The id sits one slot below the value, so the two reads take adjacent stack entries.
			int someValue = state.intStack[state.stackPointer * -1658466193];
			int returnValue = state.intStack[1 + -1658466193 * state.stackPointer];
			// When the value equals the entry's value, the attribute is removed rather than
			// stored.
			if (returnValue != StreamLoader.sharedLoader.loadEntryFlagged(someValue, -371412846).value * 926133733) {
				inventoriesRef.setAttributeIntSized(someValue, returnValue, 1304069347);
			} else {
				inventoriesRef.removeAttribute(someValue, -1420332605);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "da.fa(" + ')');
		}
	}

	/**
	 * The two stack-pointer adjustments are opposite, so the depth is unchanged: one id is
	 * consumed and one result is produced.
	 */
	static final void pushEntityValue(ScriptState state, int amount) {
		try {
			int entityId = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			// The friend list is read only when entryListState is 2 and the id is inside [0,
			// friendCount). Any other case, including a negative id, pushes 0.
			if (client.entryListState * -215015291 == 2 && entityId >= 0 && entityId < 961736107 * client.friendCount) {
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 1388079283 * client.friends[entityId].worldType;
			} else {
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, new StringBuilder().append("da.yi(").append(')').toString());
		}
	}

	/**
	 * Pushes 1 when FileCache2.debugEnabled is set and 0 otherwise.
	 */
	static final void pushBooleanFlag(ScriptState state, int canvas) {
		try {
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = FileCache2.debugEnabled ? 1 : 0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, new StringBuilder().append("da.asp(").append(')').toString());
		}
	}

}
