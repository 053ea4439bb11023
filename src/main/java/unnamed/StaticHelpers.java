/*
 * Small static helpers: a script handler that sets a Display flag, an ASCII letter-or-digit test,
 * and a handler that replaces the top intStack value with a scaled field of a looked-up entry.
 */
package unnamed;

public abstract class StaticHelpers {
	StaticHelpers() {
		try {
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrapError(runtimeException, "df.<init>(" + ')');
		}
	}

	static final void clearState(ScriptState scriptState, int dummy) {
		try {
			// scriptState is not read; the call only sets the flag to true.
			Display.setFlag(true, -1619736538);
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrapError(runtimeException, "df.sz(" + ')');
		}
	}

	public static boolean isAlphanumeric(char c, int dummy) {
		try {
			// Only ASCII ranges count, so accented letters and other Unicode digits return false.
			return c >= '0' && c <= '9'
					|| c >= 'A' && c <= 'Z'
					|| c >= 'a' && c <= 'z';
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrapError(runtimeException, "df.b(" + ')');
		}
	}

	static void pushScaledField(ScriptState scriptState, int dummy) {
		try {
			ContentIndex wrapper = ClientUpdater.sharedFrame;
			// Reads the top slot without moving stackPointer and later overwrites that same slot;
			// the int multiply wraps on overflow.
			int value = scriptState.intStack[scriptState.stackPointer * -1658466193 - 1];
			ByteUtils field = wrapper.getEntry(value, 289609401);
			int raw = field.primaryValue;
			scriptState.intStack[-1 + (scriptState.stackPointer * -1658466193)] = raw * 1313893677;
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrapError(runtimeException, "df.a(" + ')');
		}
	}
}
