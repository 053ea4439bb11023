/*
 * Six fixed BlendMode instances hold the ids 0 to 5, each stored multiplied by a constant. Three
 * identical lookups turn a plain id back into its instance, or into null. The class also has an
 * alpha blend of two packed RGB colours, a builder for a fourteen-entry TypeEntry array, and a
 * script operation that reports a membership setting.
 */
package unnamed;

@ObfuscatedName("hn")
public class BlendMode {

	@ObfuscatedName("q")
	public static final BlendMode FOURTH;

	@ObfuscatedName("p")
	static final BlendMode NONE = new BlendMode(0);
	
	@ObfuscatedName("d")
	static final BlendMode FIRST;

	@ObfuscatedName("a")
	static final BlendMode SECOND;

	@ObfuscatedName("e")
	public static final BlendMode FIFTH;

	@ObfuscatedName("i")
	public static final BlendMode HIGHLIGHT;

	@ObfuscatedName("u")
	int value;

	/**
	 * Compares the id against each stored value times -1769429225, not against the raw field, so
	 * callers pass the plain id. An unmatched id such as 6 or -1 returns null.
	 */
	public static BlendMode byValue(int id) {
		if (id == NONE.value * -1769429225) {
			return NONE;
		} else if (FIRST.value * -1769429225 == id) {
			return FIRST;
		} else if (SECOND.value * -1769429225 == id) {
			return SECOND;
		} else if (id == HIGHLIGHT.value * -1769429225) {
			return HIGHLIGHT;
		} else if (id == FOURTH.value * -1769429225) {
			return FOURTH;
		} else {
			return id == FIFTH.value * -1769429225 ? FIFTH : null;
		}
	}

	/**
	 * Makes the same comparisons in the same order as byValue, so all three lookups return the
	 * same instance for a given id.
	 */
	public static BlendMode byId(int id) {
		if (id == NONE.value * -1769429225) {
			return NONE;
		} else if (FIRST.value * -1769429225 == id) {
			return FIRST;
		} else if (SECOND.value * -1769429225 == id) {
			return SECOND;
		} else if (id == HIGHLIGHT.value * -1769429225) {
			return HIGHLIGHT;
		} else if (id == FOURTH.value * -1769429225) {
			return FOURTH;
		} else {
			return id == FIFTH.value * -1769429225 ? FIFTH : null;
		}
	}

	public static BlendMode byCode(int id) {
		if (id == NONE.value * -1769429225) {
			return NONE;
		} else if (FIRST.value * -1769429225 == id) {
			return FIRST;
		} else if (SECOND.value * -1769429225 == id) {
			return SECOND;
		} else if (id == HIGHLIGHT.value * -1769429225) {
			return HIGHLIGHT;
		} else if (id == FOURTH.value * -1769429225) {
			return FOURTH;
		} else {
			return id == FIFTH.value * -1769429225 ? FIFTH : null;
		}
	}

	BlendMode(int id) {
		try {
			this.value = id * -1562574681;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hn.<init>(" + ')');
		}
	}

	static {
		FIRST = new BlendMode(1);
		SECOND = new BlendMode(2);
		HIGHLIGHT = new BlendMode(3);
		FOURTH = new BlendMode(4);
		FIFTH = new BlendMode(5);
	}

	@ObfuscatedName("p")
	static TypeEntry[] getAllVariants(byte dummy) {
		try {
			// Builds a new array on each call, holding the TypeEntry constants FIRST to FOURTEENTH
			// in that order.
			return new TypeEntry[]{TypeEntry.FIRST, TypeEntry.SECOND, TypeEntry.THIRD, TypeEntry.FOURTH, TypeEntry.FIFTH, TypeEntry.SIXTH, TypeEntry.SEVENTH, TypeEntry.EIGHTH, TypeEntry.NINTH, TypeEntry.TENTH, TypeEntry.ELEVENTH, TypeEntry.TWELFTH, TypeEntry.THIRTEENTH, TypeEntry.FOURTEENTH};
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hn.p(" + ')');
		}
	}

	/**
	 * Per channel, computes base*(255-a)>>8 plus overlay*a>>8, where a is the overlay's top byte,
	 * and leaves the result's top byte zero. Red and blue are multiplied together in separate
	 * 16-bit lanes and green on its own, then the masks keep each product's high byte and the
	 * shift moves it down. Each channel sum stays at most 254, so it never carries into its
	 * neighbour. Example: base 0x000000FF and overlay 0x80FF0000 give blue 126, red 127 and result
	 * 0x007F007E.
	 */
	public static int blendColours(int baseColour, int overlayColour, byte dummy) {
		try {
			int overlayAlpha = overlayColour >>> 24;
			int invOverlayAlpha = 255 - overlayAlpha;
			int basePart = ((baseColour & 0xff00ff) * invOverlayAlpha & ~0xff00ff | (baseColour & 0xff00) * invOverlayAlpha & 0xff0000) >>> 8;
			int overlayPart = ((overlayColour & 0xff00ff) * overlayAlpha & ~0xff00ff | (overlayColour & 0xff00) * overlayAlpha & 0xff0000) >>> 8;
			return basePart + overlayPart;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hn.u(" + ')');
		}
	}

	@ObfuscatedName("apz")
	static final void pushIsMember(ScriptState state, int dummy) {
		try {
			// After moving the stack pointer, stores 1 in the slot just below it when the shared
			// membership setting reads 2, and 0 otherwise.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache
					.membership
					.getValue((byte) 11) == 2 ? 1 :
					0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hn.apz(" + ')');
		}
	}
}
