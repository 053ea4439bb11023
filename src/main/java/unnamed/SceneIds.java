/*
 * Holds named integer codes from 1 to 29, with some numbers skipped. It also has a range test over
 * Ranges ids and two script operations that each write one int result onto a ScriptState stack.
 */
package unnamed;

public class SceneIds {

	public static final int CODE_1 = 1;
	public static final int CODE_2 = 2;
	public static final int CODE_3 = 3;
	public static final int CODE_4 = 4;
	public static final int CODE_6 = 6;
	public static final int CODE_7 = 7;
	public static final int CODE_8 = 8;
	public static final int CODE_9 = 9;
	public static final int CODE_10 = 10;
	public static final int CODE_11 = 11;
	public static final int CODE_13 = 13;
	public static final int CODE_14 = 14;
	public static final int CODE_15 = 15;
	public static final int CODE_16 = 16;
	public static final int CODE_17 = 17;
	public static final int CODE_19 = 19;
	public static final int CODE_20 = 20;
	public static final int CODE_21 = 21;
	public static final int CODE_22 = 22;
	public static final int CODE_23 = 23;
	public static final int CODE_24 = 24;
	public static final int CODE_25 = 25;
	public static final int CODE_26 = 26;
	public static final int CODE_27 = 27;
	public static final int CODE_28 = 28;
	public static final int CODE_29 = 29;

	SceneIds() throws Throwable {
		throw new Error();
	}

	/**
	 * True when value lies in the inclusive range from the id of NONE to the id of ACTIVE, or when
	 * it equals the id of SPECIAL. For example, if those gave 0, 5 and 9, the values 5 and 9 pass
	 * and 6 fails.
	 */
	public static boolean isWithinBounds(int value, int dummy) {
		try {
			return value >= -307609735 * Ranges.NONE.id && value <= Ranges.ACTIVE.id * -307609735 || value == Ranges.SPECIAL.id * -307609735;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ms.a(" + ')');
		}
	}

	static final void pushFullPercent(ScriptState state, int dummy) {
		try {
			state.stackPointer -= 244478321;
			// Always 100, whatever the state holds.
			int percent = 100;
			state.intStack[state.stackPointer * -1658466193 - 1] = percent;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ms.vx(" + ')');
		}
	}

	static final void pushIsMember(ScriptState state, int dummy) {
		try {
			// Writes 1 when the shared cache's account reports isEnabled, and 0 otherwise.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.account.isEnabled((byte) 3) ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ms.atp(" + ')');
		}
	}
}
