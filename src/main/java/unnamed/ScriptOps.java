package unnamed;

/**
 * Static holder for script operations; the constructor always throws.
 */
public class ScriptOps {

	public static final int LIMIT = 8;
	public static int counter;
	// Sprite file id, stored *2035841389 and read *214005861.
	static int tileFileId;
	// Read as selectedValue * 908142143 (CompressionType.pushEvValue); nothing in this tree sets it.
	// The value is not in this tree.
	static int selectedValue;

	// Static holder; never instantiated
	ScriptOps() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "aab.<init>(" + ')');
		}
	}

	static final void arrayLength(ScriptState state, int unused) {
		try {
			// Pops three ints in one step, read in order as type, table id and key.
			state.stackPointer -= -733434963;
			int type = state.intStack[-1658466193 * state.stackPointer];
			int tableId = state.intStack[1 + -1658466193 * state.stackPointer];
			int key = state.intStack[2 + -1658466193 * state.stackPointer];
			// A table id of -1 or a type that differs from the table's is rejected with an
			// exception.
			if (tableId == -1) {
				throw new RuntimeException();
			} else {
				ConfigTable table = IndexTables.pendingBuffer.getDefinitionSized(tableId, 320648820);
				if (table.secondChar != type) {
					throw new RuntimeException();
				} else {
					int[] indices = table.findIndicesChecked(key, (byte) -93);
					int length = 0;
					// A key with no indices pushes a length of 0 rather than failing.
					if (null != indices) {
						length = indices.length;
					}

					state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = length;
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "aab.wt(" + ')');
		}
	}

	static final void resetState(ScriptState state, int unused) {
		try {
			SoundEngine.clearCaches(1929004148);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "aab.awa(" + ')');
		}
	}

	// Component op handler, one op in its two forms: LoadingScreen with the popped component,
	// FlaggedNode.updateWidgetB (ux.mp) with the active one; not in this tree.
	static final void execute(ClientState component, ItemContainer group, ScriptState state, byte unused) {
		throw new IllegalStateException("ScriptOps.execute: not in this tree");
	}
}
