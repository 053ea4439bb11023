/*
 * Mode is an integer-coded constant type with LOW (code 0) and HIGH (code 1). Each constant stores
 * its code multiplied by one constant, and every getter returns it multiplied by a second. Seven
 * further static slots are not assigned here and stay null until set elsewhere. pushStackValue
 * pushes the active sequence id of the script's menu state onto its int stack.
 */
package unnamed;

public class Mode implements IntCoded {

	public static final Mode LOW = new Mode(0, "");
	public static final Mode HIGH = new Mode(1, "");
	// ScriptOpcode.modes. The values are not in this tree.
	static Mode FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH, SEVENTH;
	final int code;
	public static FileCache sharedState;

	@Override
	public int getId(int dummy) {
 		try {
			return this.code * -161107781;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "xr.d(" + ')');
		}
	}

	@Override
	public int getWidth() {
		return this.code * -161107781;
	}

	@Override
	public int getOrdinal() {
		return this.code * -161107781;
	}

	@Override
	public int getHeight() {
		return this.code * -161107781;
	}

	@Override
	public int getCount() {
		return this.code * -161107781;
	}

	Mode(int code, String name) {
 		try {
			this.code = code * -1327950733;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "xr.<init>(" + ')');
		}
	}

	@Override
	public int getDepth() {
		return this.code * -161107781;
	}

	static final void pushStackValue(ScriptState state, byte b) {
		try {
			// The stack pointer is stepped first, and the write goes to the new top minus one, so
			// the value lands in the slot just claimed.
			state.stackPointer -= 244478321;
			state.intStack[state.stackPointer * -1658466193 - 1] = state.menuState.activeSequenceId * -816224233;

		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "xr.aux(" + ')');
		}
	}

}
