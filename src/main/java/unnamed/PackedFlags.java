/*
 * Wraps an immutable int of bit fields plus one extra value, both kept in raw form. Every reader
 * first multiplies packedBits by -1619013879 and then shifts and masks. Bit 0 and bits 21 to 23
 * are single flags, bits 11 to 17 form a 7-bit level, and bits 18 to 20 form a 3-bit sub-index.
 * The testBit family reads the flag at bit + 1. Three query methods throw IllegalStateException on
 * every call.
 */
package unnamed;

public final class PackedFlags extends LinkedNode2 {

	/**
	 * FLAG_1 through FLAG_64 are single-bit masks, each a power of two from 1 to 64.
	 */
	public static final int FLAG_8 = 8;

	public static final int FLAG_4 = 4;

	public static final int FLAG_2 = 2;

	public static final int FLAG_16 = 16;

	public static final int FLAG_32 = 32;

	public static final int FLAG_64 = 64;

	/**
	 * This shared instance is built from bits 0, so every flag reads false and both the level and
	 * the sub-index read 0.
	 */
	static final PackedFlags DEFAULT = new PackedFlags(0, -1);

	public final int packedBits;

	public static final int FLAG_1 = 1;

	public final int extra;

	public PackedFlags(int bits, int extra) {
		try {
            // The constructor stores both arguments in raw form. Readers of packedBits multiply by
            // -1619013879 before masking, and nothing in this class reads extra.
            this.packedBits = bits * -820613319;
            this.extra = -657104485 * extra;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ahf.<init>(" + ')');
        }
	}

	/**
	 * This routes through unpackLevel, so it returns the same level as getPackedHigh and
	 * getPackedLow.
	 */
	public final int unpackA(int i) {
		try {
            return unpackLevel((-1619013879 * this.packedBits), 721958599);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ahf.a(" + ')');
        }
	}

	/**
	 * The shift is bit + 1, so bit 0 tests word bit 1. For example, with a decoded word of 0b100
	 * and bit 1, (4 >> 2) & 1 = 1 gives true. Java masks the shift count to five bits, so bit 31
	 * shifts by 0 and tests word bit 0.
	 */
	public final boolean testBit(int bit, int signature) {
		try {
            return (((this.packedBits * -1619013879 >> bit + 1) & 1) != 0);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ahf.d(" + ')');
        }
	}

	public final int unpackSubIndex(int i) {
		try {
            // For example, a decoded word of 0x1C0000 gives (0x1C0000 >> 18) & 7 = 7, the largest
            // sub-index.
            return (-1619013879 * this.packedBits >> 18 & 0x7);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ahf.q(" + ')');
        }
	}

	public final boolean isBit0Alt(int index) {
		try {
            return 0 != (((-1619013879 * this.packedBits >> 0) & 1));
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ahf.p(" + ')');
        }
	}

	/**
	 * This expects an already-decoded word and does not read its second argument. For example,
	 * 0x1A800 >> 11 = 53, and & 0x7f keeps 53; any result lies in 0 to 127.
	 */
	static final int unpackLevel(int i, int check) {
		return (i >> 11) & 0x7f;
	}

	public final boolean isBit21(byte i) {
		try {
            return 0 != (-1619013879 * this.packedBits >> 21 & 1);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ahf.e(" + ')');
        }
	}

	public final boolean isBit21Alt() {
		return 0 != (-1619013879 * this.packedBits >> 21 & 1);
	}

	/**
	 * This gives the same answer as isBit22Param.
	 */
	public final boolean isBit22() {
		return 0 != (-1619013879 * this.packedBits >> 22 & 1);
	}

	public final boolean isBit23(int i) {
		try {
            return 0 != (this.packedBits * -1619013879 >> 23 & 1);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ahf.w(" + ')');
        }
	}

	public final boolean isBit23Alt() {
		return 0 != (this.packedBits * -1619013879 >> 23 & 1);
	}

	public final boolean isBit22Param(int i) {
		try {
            return 0 != (-1619013879 * this.packedBits >> 22 & 1);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ahf.u(" + ')');
        }
	}

	/**
	 * The shift by 0 changes nothing, so this reads the lowest bit, the same as isBit0Alt.
	 */
	public final boolean isBit0() {
		return 0 != (-1619013879 * this.packedBits >> 0 & 1);
	}

	public final boolean testBitOffset(int bit) {
		return (((this.packedBits * -1619013879 >> bit + 1) & 1) != 0);
	}

	/**
	 * This is the same as testBit and testBitOffset, including the bit + 1 offset.
	 */
	public final boolean testBitAt(int bit) {
		return (((this.packedBits * -1619013879 >> bit + 1) & 1) != 0);
	}

	public final int getPackedHigh() {
		return unpackLevel((-1619013879 * this.packedBits), 207603374);
	}

	public final int getPackedLow() {
		return unpackLevel((-1619013879 * this.packedBits), -2093638104);
	}

	/**
	 * This is the same as unpackLevel, without the unread second argument.
	 */
	static final int unpackLevelAt(int i) {
		return (i >> 11) & 0x7f;
	}

	public final int getSubIndex() {
		return -1619013879 * this.packedBits >> 18 & 7;
	}

	public final int getSubIndexAlt() {
		return -1619013879 * this.packedBits >> 18 & 7;
	}

	// Which bits of the flag word this reads is not in this tree.
	public final boolean isTargetable(int check) {
		throw new IllegalStateException("PackedFlags.isTargetable: not in this tree");
	}

	// Which bits of the flag word this reads is not in this tree.
	public final boolean hasExamineOption(int check) {
		throw new IllegalStateException("PackedFlags.hasExamineOption: not in this tree");
	}

	// Which bits of the flag word this reads is not in this tree.
	public final boolean isSelectable(int check) {
		throw new IllegalStateException("PackedFlags.isSelectable: not in this tree");
	}
}
