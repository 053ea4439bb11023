/*
 * Static integer bit helpers: power-of-two tests and rounding, highest-bit isolation, bit counts,
 * reversal of low bits, a floor modulus, and bounded random ints. When the caller passes a null
 * Random, the random helpers create one shared Random under LOCK on first use. They then draw
 * either by scaling an unsigned 32-bit value or by rejection sampling. The class cannot be
 * instantiated, since its constructor always throws.
 */
package unnamed;

import java.util.Random;

public class BitMath {
    /**
     * Holds only when i equals its lowest set bit. For example 12 & -12 is 4, so 12 fails. 0 and
     * Integer.MIN_VALUE also pass, since i & -i equals i for both.
     */
    public static boolean isPowerOfTwo(int i) {
        return i == (i & -i);
    }

    public static int roundUpToPowerOfTwo(int value) {
        // Subtracting first keeps exact powers unchanged: 5 becomes 4, the shifts smear it to 7,
        // and +1 gives 8, while 8 becomes 7 and returns 8. Zero gives -1, smeared to -1, and
        // returns 0. Inputs above 2^30 smear to Integer.MAX_VALUE and wrap to Integer.MIN_VALUE.
        value--;
        value |= value >>> 1;
        value |= value >>> 2;
        value |= value >>> 4;
        value |= value >>> 8;
        value |= value >>> 16;
        return value + 1;
    }

    // Keeps only the highest set bit of value.
    public static int clearHighestBit(int value) {
        // Smears every bit below the top one into mask, e.g. 0b10110 gives mask 0b01111, so value
        // & ~mask leaves 0b10000; zero stays zero.
        int mask = value >>> 1;
        mask |= mask >>> 1;
        mask |= mask >>> 2;
        mask |= mask >>> 4;
        mask |= mask >>> 8;
        mask |= mask >>> 16;
        return value & ~mask;
    }

    /**
     * Same test as isPowerOfTwo, with the same results for 0 and Integer.MIN_VALUE.
     */
    public static boolean isPowerOfTwoCheck(int i) {
        return i == (i & -i);
    }

    /**
     * Guards the one-time creation of sharedRandom in both random helpers.
     */
    static final Object LOCK = new Object();
    /**
     * Created on the first call that passes a null Random, then reused by later such calls.
     */
    static Random sharedRandom;

    public static int randomBelow(Random random, int bound) {
        // A null random falls back to the shared instance. The null check is repeated inside the
        // lock so that two threads racing here create it only once.
        if (random == null) {
            random = sharedRandom;
            if (null == random) {
                synchronized (LOCK) {
                    if (sharedRandom == null)
                        sharedRandom = new Random();
                    random = sharedRandom;
                }
            }
        }
        if (bound <= 0)
            throw new IllegalArgumentException();
        // When MathUtil.isPowerOfTwo accepts bound, the unsigned 32-bit draw is multiplied by
        // bound and shifted right 32, which keeps the draw's top bits. For bound 8 this yields its
        // top three bits as 0 to 7.
        if (MathUtil.isPowerOfTwo(bound, (byte) -52))
            return (int) ((bound * (random.nextInt() & 0xffffffffL)) >> 32);
        int bits;
        // limit wraps to Integer.MAX_VALUE + 1 - (2^32 mod bound), so the number of accepted draws
        // is a multiple of bound. For bound 3, 2^32 mod 3 is 1, limit is Integer.MAX_VALUE, and
        // only that one draw is rejected.
        int limit = Integer.MIN_VALUE - (int) ((1L << 32) % (long) bound);
        do
            bits = random.nextInt();
        while (bits >= limit);
        // The accepted bits go to NameFormatter.wrapIndex along with bound to produce the result.
        return NameFormatter.wrapIndex(bits, bound, (byte) 37);
    }

    // Returns the number of significant bits in value.
    public static int floorLog2(int value) {
        // Halving the width at each step finds the top bit. A negative value counts its sign bit,
        // because the unsigned shift keeps it, so -1 reaches 32. For example 4 passes only the
        // last two tests, leaving value 0 and result 3.
        int result = 0;
        if (value < 0 || value >= 65536) {
            value >>>= 16;
            result += 16;
        }
        if (value >= 256) {
            value >>>= 8;
            result += 8;
        }
        if (value >= 16) {
            value >>>= 4;
            result += 4;
        }
        if (value >= 4) {
            value >>>= 2;
            result += 2;
        }
        if (value >= 1) {
            value >>>= 1;
            result += 1;
        }
        return result + value;
    }

    // Returns the number of significant bits in value.
    public static int floorLog2Alt(int value) {
        // Same steps as floorLog2, so it returns the same counts, e.g. 32 for -1 and 0 for 0.
        int result = 0;
        if (value < 0 || value >= 65536) {
            value >>>= 16;
            result += 16;
        }
        if (value >= 256) {
            value >>>= 8;
            result += 8;
        }
        if (value >= 16) {
            value >>>= 4;
            result += 4;
        }
        if (value >= 4) {
            value >>>= 2;
            result += 2;
        }
        if (value >= 1) {
            value >>>= 1;
            result += 1;
        }
        return result + value;
    }

    public static int reverseLowBits(int value, int count) {
        // Shifts the low count bits of value out and into result in reverse order, e.g. value
        // 0b110 with count 3 gives 0b011. A count of zero or less returns 0.
        int result = 0;
        while (count > 0) {
            result = result << 1 | value & 1;
            value >>>= 1;
            count--;
        }
        return result;
    }

    public static int reverseLowBitsAlt(int value, int count) {
        // Same loop as reverseLowBits, with the same results.
        int result = 0;
        while (count > 0) {
            result = result << 1 | value & 1;
            value >>>= 1;
            count--;
        }
        return result;
    }

    BitMath() throws Throwable {
        // The thrown Error is not a RuntimeException, so it escapes the handler unwrapped.
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("zv.<init>(").append(')').toString());
        }
    }

    /**
     * Follows the same steps as randomBelow: shared fallback, power-of-two scaling and rejection
     * sampling.
     */
    public static int randomBelowSeeded(Random random, int bound) {
        if (random == null) {
            random = sharedRandom;
            if (null == random) {
                synchronized (LOCK) {
                    if (sharedRandom == null)
                        sharedRandom = new Random();
                    random = sharedRandom;
                }
            }
        }
        if (bound <= 0)
            throw new IllegalArgumentException();
        if (MathUtil.isPowerOfTwo(bound, (byte) -94))
            return (int) ((bound * (random.nextInt() & 0xffffffffL)) >> 32);
        int bits;
        int limit = Integer.MIN_VALUE - (int) ((1L << 32) % (long) bound);
        do
            bits = random.nextInt();
        while (bits >= limit);
        return NameFormatter.wrapIndex(bits, bound, (byte) -91);
    }

    static int floorMod(int value, int modulus) {
        // Nonnegative values reduce to a plain %. For negatives, value >> 31 is -1, so value + 1
        // is reduced and modulus - 1 is added back. Value -1 with modulus 8 gives 0 + 7 = 7, and
        // -9 gives -8 % 8 = 0, plus 7, which is 7.
        return ((value >>> 31) + value) % modulus + (value >> 31 & modulus - 1);
    }
}
