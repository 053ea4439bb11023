/*
 * Holds a pair of flags, enabled and visible, set at construction, with shared preset instances
 * built once as static fields. Several getters return the same field and ignore their arguments.
 * fromCode maps an int code to one of the FlagEnum constants.
 */
package unnamed;

public class FlagPreset {
	boolean enabled;
	boolean visible = false;

	boolean isEnabled(final short s) {
		try {
			return this.enabled;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qo.p(" + ')');
		}
	}

	FlagPreset(boolean enabled, boolean visible) {
		try {
			this.enabled = enabled;
			this.visible = visible;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qo.<init>(" + ')');
		}
	}

	public boolean isVisible() {
		return this.visible;
	}

	/**
	 * The form TerrainGrid calls on the scene's region mode; the int argument is ignored.
	 */
	boolean isActive(int i) {
		return this.enabled;
	}

	// simple getter
	boolean isEnabledOnly() {
		return this.enabled;
	}

	// simple getter
	boolean isEnabledAgain() {
		return this.enabled;
	}

	// simple getter
	boolean isEnabledFlag() {
		return this.enabled;
	}

	/**
	 * The int argument is not used; isVisible and isVisibleNow give the same result.
	 */
	public boolean isVisibleFor(final int i) {
		try {
			return this.visible;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qo.d(" + ')');
		}
	}

	public boolean isVisibleNow() {
		return this.visible;
	}

	/**
	 * Compares code against each constant's stored code times the same factor, in the order shown,
	 * and returns the first match; a code that matches none gives null, so callers must check.
	 */
	public static FlagEnum fromCode(int code, int i) {
		try {
			if(code == FlagEnum.TYPE_ONE.code * -1465048545) {
				return FlagEnum.TYPE_ONE;
			} else if(code == FlagEnum.TYPE_THREE.code * -1465048545) {
				return FlagEnum.TYPE_THREE;
			} else if(FlagEnum.TYPE_ZERO.code * -1465048545 == code) {
				return FlagEnum.TYPE_ZERO;
			} else if(code == FlagEnum.TYPE_TWO.code * -1465048545) {
				return FlagEnum.TYPE_TWO;
			} else if(code == FlagEnum.TYPE_FOUR.code * -1465048545) {
				return FlagEnum.TYPE_FOUR;
			} else if(code == FlagEnum.TYPE_FIVE.code * -1465048545) {
				return FlagEnum.TYPE_FIVE;
			} else {
				return code == FlagEnum.TYPE_SIX.code * -1465048545?FlagEnum.TYPE_SIX:null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qo.p(" + ')');
		}
	}

	/**
	 * DEFAULT, CLEAR and EMPTY hold equal flags but are separate objects, so identity comparisons
	 * tell them apart.
	 */
	public final static FlagPreset DEFAULT = new FlagPreset(false, false);
	static final FlagPreset FULL = new FlagPreset(true, true);
	public static final FlagPreset CLEAR = new FlagPreset(false, false);
	static final FlagPreset FIRST_MIXED;
	static final FlagPreset SECOND_MIXED;

	public static final FlagPreset EMPTY = new FlagPreset(false, false);
	/**
	 * FIRST, FIRST_ALT and FIRST_MIXED all hold enabled true and visible false and differ only by
	 * identity.
	 */
	public static final FlagPreset FIRST = new FlagPreset(true, false);
	public static TextRenderer activeSlot = null;
	public static final FlagPreset FIRST_ALT;
	/**
	 * The layered region modes SceneManager reads from region type 3, 2 and 1 (type 4 is FULL);
	 * each is its own instance, compared by identity.
	 */
	static final FlagPreset THIRD = new FlagPreset(false, true);
	static final FlagPreset FOURTH = new FlagPreset(false, true);
	static final FlagPreset FIFTH = new FlagPreset(false, true);

	static {
		// The static block runs after the field initializers above it, in textual order, and class
		// initialization finishes before code outside the class reads these fields.
		FIRST_ALT = new FlagPreset(true, false);
		FIRST_MIXED = new FlagPreset(true, false);
		SECOND_MIXED = new FlagPreset(true, true);
	}
}
