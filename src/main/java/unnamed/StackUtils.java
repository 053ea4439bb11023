/*
 * Static helpers that sort a key array together with an order array and that operate on a
 * ScriptState's intStack; each method rethrows runtime failures through ErrorWrapper.wrapError
 * with a short label.
 */
package unnamed;

public abstract class StackUtils {
	static int frameCounter;

	StackUtils() {
		try {
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrapError(runtimeException, "dh.<init>(" + ')');
		}
	}

	public static void sortByKeys(String[] keyArray, short[] recordOrder, int dummy) {
		try {
			// Sorts the whole range 0 to keyArray.length-1 through ArchiveCache2.sortPairs, with
			// recordOrder passed along; dummy is not read.
			ArchiveCache2.sortPairs(keyArray, recordOrder, 0, keyArray.length - 1, -87464532);
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrapError(runtimeException, "dh.p(" + ')');
		}
	}

	static final void pushFlagCheck(ScriptState scriptState, byte dummy) {
		try {
			// Moves stackPointer by a scaled step and writes 1 or 0, from
			// Bzip2Decoder.isTerminalCode on the scaled gameState, into the computed slot.
			scriptState.intStack[(scriptState.stackPointer -= 244478321) * -1658466193 - 1] = Bzip2Decoder.isTerminalCode(client.gameState * -1525874127,
					-775592288) ? 1 : 0;
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrapError(runtimeException, "dh.ajp(" + ')');
		}
	}

	public static void applyToggle(int dataSlot, boolean newValue, byte intentFlag) {
		try {
			SpanList.resetClientState(dataSlot, Config2.settings.get(Language.current, (byte) 0), newValue, -2110236827);
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrapError(runtimeException, "dh.ek(" + ')');
		}
	}

	static final void pushLowerCase(ScriptState scriptState, int dummy) {
		try {
			// The two stackPointer updates use the same constant with opposite signs, so the
			// pointer ends where it started; the cast to char keeps only the low 16 bits before
			// lowercasing.
			int ch = scriptState.intStack[(scriptState.stackPointer -= -244478321) * -1658466193];
			scriptState.intStack[(scriptState.stackPointer -= 244478321) * -1658466193 - 1] = Character.toLowerCase((char) ch);
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrapError(runtimeException, "dh.add(" + ')');
		}
	}
}
