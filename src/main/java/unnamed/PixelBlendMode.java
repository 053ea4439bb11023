/*
 * Defines nine fixed blend modes, created once in the static block with ids 0 to 8, of which 5
 * through 8 set hasAlpha, plus a packed-colour blend routine and two script-stack handlers that
 * use none of the mode instances.
 */
package unnamed;

public class PixelBlendMode {

	static final PixelBlendMode MODE_ZERO;

	final int typeId;

	static final PixelBlendMode MODE_TWO;

	static final PixelBlendMode MODE_THREE;

	static final PixelBlendMode MODE_FOUR;

	static final PixelBlendMode MODE_FIVE;

	static final PixelBlendMode MODE_SIX;

	static final PixelBlendMode MODE_SEVEN;

	static final PixelBlendMode MODE_EIGHT;

	public static final PixelBlendMode MODE_ONE;

	public final boolean hasAlpha;

	PixelBlendMode(int typeId, boolean hasAlpha) {
		try {
			// typeId stores the id times a constant, not the plain id.
			this.typeId = typeId * 1712654267;
			this.hasAlpha = hasAlpha;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "pt.<init>(" + ')');
		}
	}

	/**
	 * Mixes two packed colours, weighting source by 255 - alpha and target by alpha, then dividing
	 * by 256 through the shift, so full weight loses one step: source 0x0000FF with alpha 0 gives
	 * 255 * 0xFF = 0xFE01, masked to 0xFE00 and shifted to 0xFE. The top byte of either input is
	 * dropped.
	 */
	public static int blendColors(int source, int target, int alpha, int unused) {
		try {
			int inverse = 255 - alpha;
			// red/blue and green channels are scaled separately so they do not overflow into each other
			return ((inverse * (source & 0xFF00FF) & ~0xFF00FF | inverse * (source & 0xFF00) & 0xFF0000) >>> 8)
				+ (((target & 0xFF00FF) * alpha & ~0xFF00FF | (target & 0xFF00) * alpha & 0xFF0000) >>> 8);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "pt.w(" + ')');
		}
	}

	static long lastUpdateTime;

	static {
		MODE_ZERO = new PixelBlendMode(0, false);
		MODE_ONE = new PixelBlendMode(1, false);
		MODE_TWO = new PixelBlendMode(2, false);
		MODE_THREE = new PixelBlendMode(3, false);
		MODE_FOUR = new PixelBlendMode(4, false);
		MODE_FIVE = new PixelBlendMode(5, true);
		MODE_SIX = new PixelBlendMode(6, true);
		MODE_SEVEN = new PixelBlendMode(7, true);
		MODE_EIGHT = new PixelBlendMode(8, true);
	}

	/**
	 * Subtracting the doubled amount drops two int-stack entries at once; the deeper one is the
	 * array id and the one above it the element index, and the push then writes the result into
	 * the array id's slot, for a net pop of one.
	 */
	static final void getIntArrayElement(ScriptState state, int unused) {
		try {
			state.stackPointer -= -488956642;
			int arrayId = state.intStack[(state.stackPointer) * -1658466193];
			int elementIndex = state.intStack[1 + (state.stackPointer) * -1658466193];
			int value = LogoutActionHandler.cachedState.loadModel(arrayId, 2144455330).valuesA[elementIndex];
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = value;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "pt.afr(" + ')');
		}
	}

	/**
	 * Pushes AccountValues.value, multiplied by a constant, onto the int stack in the same way as
	 * other pushes.
	 */
	static final void pushVersion(ScriptState state, short unused) {
		try {
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -2015561455 * (AccountValues.value);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "pt.ast(" + ')');
		}
	}

}
