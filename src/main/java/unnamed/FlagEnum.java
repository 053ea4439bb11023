/*
 * Seven flag constants each pair a scaled code with an enabled bit, and forCode maps an id back to
 * one of them. The file also holds a script operation that pushes 1 or 0 from the shared
 * availability setting.
 */
package unnamed;

public class FlagEnum {
	public static final FlagEnum TYPE_ONE;
	
	static final FlagEnum TYPE_FOUR;
	
	static final FlagEnum TYPE_TWO;
	
	final boolean enabled;
	
	static final FlagEnum TYPE_FIVE;
	public static final FlagEnum TYPE_THREE;
	
	static final FlagEnum TYPE_SIX;
	public final int code;
	/**
	 * This constant is set by its declaration before the static block builds the other six; only
	 * codes 2, 4, 5 and 6 are enabled.
	 */
	public static final FlagEnum TYPE_ZERO = new FlagEnum(0, false);
	public static Archive platform;

	public boolean isEnabled() {
		return this.enabled;
	}

	public boolean isEnabledSafe(byte dfaf) {
		try {
			return this.enabled;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("hf.d(").append(')').toString());
		}
	}

	/**
	 * Tests the constants in code order, comparing id with each stored code times the same
	 * constant; an id that matches none returns null.
	 */
	public static FlagEnum forCode(int id) {
		if (id == TYPE_ZERO.code * -1465048545) {
			return TYPE_ZERO;
		} else if (id == TYPE_ONE.code * -1465048545) {
			return TYPE_ONE;
		} else if (TYPE_TWO.code * -1465048545 == id) {
			return TYPE_TWO;
		} else if (id == TYPE_THREE.code * -1465048545) {
			return TYPE_THREE;
		} else if (id == TYPE_FOUR.code * -1465048545) {
			return TYPE_FOUR;
		} else if (id == TYPE_FIVE.code * -1465048545) {
			return TYPE_FIVE;
		} else if (id == TYPE_SIX.code * -1465048545) {
			return TYPE_SIX;
		} else {
			return null;
		}
	}

	public boolean isActive() {
		return this.enabled;
	}

	FlagEnum(int enumId, boolean enabled) {
		try {
			// The code is kept scaled, and forCode compares ids against code times its own
			// constant.
			this.code = -698492449 * enumId;
			this.enabled = enabled;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, (new StringBuilder()).append("hf.<init>(").append(')').toString());
		}
	}

	static final void pushIsMember(ScriptState state, int defaultvalue) {
		try {
			boolean availability = ConfigDefinition.sharedCache.availability.isEnabled((byte) 1);
			// Moves the stack pointer and stores 1 when availability is enabled, otherwise 0, in
			// the slot just below the new scaled pointer.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 -1] = availability ? 1 : 0;
		} catch (RuntimeException params) {
			throw ErrorWrapper.wrapError(params, (new StringBuilder()).append("hf.atj(").append(')').toString());
		}
	}

	static {
		TYPE_ONE = new FlagEnum(1, false);
		TYPE_TWO = new FlagEnum(2, true);
		TYPE_THREE = new FlagEnum(3, false);
		TYPE_FOUR = new FlagEnum(4, true);
		TYPE_FIVE = new FlagEnum(5, true);
		TYPE_SIX = new FlagEnum(6, true);
	}
}
