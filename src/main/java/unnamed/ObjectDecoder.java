/*
 * Keeps a 256-word ISAAC-style generator: memory holds the internal state and results holds the
 * current batch of output words. The constructor copies the caller's words into results, and
 * seed() folds them into memory through a fixed shift-add-xor schedule before the first batch is
 * produced. peek and next hand out batch words by reading a scaled counter, remaining, and call
 * mixState to refill the batch when it reads zero. Several package-private methods repeat either
 * the generation pass or the whole reseeding procedure, the reseeding ones taking their input from
 * the current batch. Three static helpers share the class: a bounded draw from java.util.Random, a
 * script operation that reads the int stack, and a variable-width read from a BitBuffer.
 */
package unnamed;

import java.util.Random;

/** Deterministic ISAAC-style pseudorandom number generator. */
public final class ObjectDecoder
{
    /** Size of the generator state. */
    static final int stateSize = 256;
    /** Bitmask for array indexes. */
    static final int indexMask = (stateSize - 1) << 2;
    /** Shift applied when deriving the second memory index. */
    static final int blockBits = 8;
    /** Internal memory of the generator, representing the current state. */
    int[] memory;
    /** Current results of the generator, can be processed further through
     *  {@link #next(byte)} and {@link #peek(int)}. */
    int[] results;
    /** Internal counters for the generator. */
    int phase;
    /** Mixing registers for the generator. */
    int mixer;
    /** Registers for the internal state. */
    int accumulator;
    /** The amount of set result numbers left for use.
     *  When <code>remaining</code> reaches zero, more values have to be calculated. */
    int remaining;

    /** Constructs a new instance with numbers as seed.
     *  @param seed the seed to use. */
    public ObjectDecoder(final int[] seed)
    {
        // Any runtime exception from construction, such as one from a null seed or a seed longer
        // than 256 words, goes to ErrorWrapper.wrapError with a method tag, and the exception it
        // returns is thrown.
        try {
            // Both arrays have a fixed length of 256, so every index computed later is masked or
            // wrapped into 0..255 rather than bounds-checked.
            memory = new int[stateSize];
            results = new int[stateSize];
            // A seed of 10 words fills results[0..9], and slots 10..255 keep Java's default zero,
            // so a short seed is padded with zeros rather than repeated.
            for (int i = 0; i < seed.length; i++)
                results[i] = seed[i];
            // This call must come after the copy, because seed() reads its input from results. It
            // ends by filling a fresh batch and setting remaining, so next() can be called as soon
            // as the constructor returns.
            seed(1713847141);
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "yc.<init>(" + ')');
        }
    }

    /** Returns the next number of the generator without incrementing the internal counter.
     *  @param b dummy.
     *  @return an {@code int} representing the next number. */
    public final int peek(final int b)
    {
        try {
            // The counter is kept in a scaled form and is only tested through this product. When
            // the product is zero the batch is used up, so a new batch is mixed before the read.
            if (0 == -2109722113 * remaining) {
                mixState((byte) 17);
                // Marks the new batch as full. The same constant is stored after every mixState
                // call in this class.
                remaining = -70385920;
            }
            // Reads the slot just below the counter without changing remaining, so repeated peeks
            // return the same word until next() moves the counter.
            return results[-2109722113 * remaining - 1];
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "yc.d(" + ')');
        }
    }

    /** Returns the next number of the generator and increments the internal counter.
     *  @param b dummy.
     *  @return an {@code int} representing the next number. */
    public final int next(final byte b)
    {
        try {
            // Uses the same exhaustion test as peek, so both methods refill at the same point in
            // the sequence.
            if (remaining * -2109722113 == 0) {
                mixState((byte) 61);
                remaining = -70385920;
            }
            // Unlike peek, the compound assignment moves the counter first and then indexes with
            // its new scaled value. The word is therefore consumed, and the following call sees a
            // different slot.
            return results[(remaining -= 737922559) * -2109722113];
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "yc.p(" + ')');
        }
    }

    /**
     * Runs the same generation pass as the body of mixState but has no exception wrapper. It
     * neither reads nor resets remaining, so a caller that uses it to refill must set the counter
     * itself.
     */
    final void generateResults()
    {
        mixer += (phase -= 1068569909) * -981025877;
        for (int i = 0; i < 256; i++) {
            final int j = memory[i];
            if (0 == (i & 2)) {
                if ((i & 1) == 0)
                    accumulator = (accumulator * -466981641 ^ (accumulator * -466981641) << 13) * 1259214023;
                else
                    accumulator = (accumulator * -466981641 ^ (-466981641 * accumulator) >>> 6) * 1259214023;
            } else if (0 == (i & 1))
                accumulator = (-466981641 * accumulator ^ (accumulator * -466981641) << 2) * 1259214023;
            else
                accumulator = (-466981641 * accumulator ^ (accumulator * -466981641) >>> 16) * 1259214023;
            accumulator += 1259214023 * memory[i + 128 & 0xff];
            final int l = memory[i] = (memory[(j & indexMask) >> 2] + -466981641 * accumulator) + mixer * 1561351593;
            mixer = 930815641 * (j + memory[(l >> blockBits & indexMask) >> 2]);
            results[i] = 1561351593 * mixer;
        }
    }

    /** Prepares another set of result values and advances the internal state.
     *  @param b dummy. */
    final void mixState(final byte b)
    {
        try {
            // phase steps by a fixed amount on every pass, and its scaled value is added into
            // mixer. Two passes over identical memory therefore still start from different mixer
            // values.
            mixer += (phase -= 1068569909) * -981025877;
            // Walks all 256 words in order, and each step rewrites memory[i] and results[i]. Later
            // steps read words that earlier steps have already rewritten, so the order of i cannot
            // be changed without changing the output.
            for (int i = 0; i < stateSize; i++) {
                final int j = memory[i];
                // The shift applied to the accumulator cycles with the low two bits of i: i%4 == 0
                // shifts left 13, 1 shifts unsigned right 6, 2 shifts left 2 and 3 shifts unsigned
                // right 16. For example, i = 6 has low bits 10 and takes the left-2 branch.
                if (0 == (i & 2)) {
                    if ((i & 1) == 0)
                        accumulator = (accumulator * -466981641 ^ (accumulator * -466981641) << 13) * 1259214023;
                    else
                        accumulator = (accumulator * -466981641 ^ (-466981641 * accumulator) >>> 6) * 1259214023;
                } else if (0 == (i & 1))
                    accumulator = (-466981641 * accumulator ^ (accumulator * -466981641) << 2) * 1259214023;
                else
                    accumulator = (-466981641 * accumulator ^ (accumulator * -466981641) >>> 16) * 1259214023;
                // Because + binds tighter than &, this computes (i + 128) & 0xff, the word half
                // the table away. For i = 200 that is 328 & 255 = 72, so the index wraps instead
                // of running past the array.
                accumulator += 1259214023 * memory[i + 128 & 0xff];
                // indexMask is 255 << 2 = 1020, so (j & 1020) >> 2 takes bits 2 to 9 of the old
                // word as an index in 0..255. For j = 0xABC that gives 0x2BC >> 2 = 175. The new
                // memory[i] is also kept in l for the next lookup.
                final int l = memory[i] = (memory[(j & indexMask) >> 2] + -466981641 * accumulator) + mixer * 1561351593;
                // The second lookup uses bits 10 to 17 of the freshly written word: a shift by
                // blockBits, then the same mask. The mask has no sign bit, so the index stays in
                // 0..255 even when l is negative.
                mixer = 930815641 * (j + memory[(l >> blockBits & indexMask) >> 2]);
                // Each output word comes from the mixer just updated, so results[i] depends both
                // on the old word j and on a word selected by the new one.
                results[i] = 1561351593 * mixer;
            }
        } catch (final RuntimeException e) {
            // The method tag passed with the exception identifies which routine failed. The pass
            // itself indexes only masked or wrapped positions.
            throw ErrorWrapper.wrapError(e, "yc.a(" + ')');
        }
    }

    /**
     * Another copy of the generation pass with no wrapper and no counter reset. It refreshes
     * results and memory and advances phase, mixer and accumulator in the same way as mixState.
     */
    final void refillResults()
    {
        mixer += (phase -= 1068569909) * -981025877;
        for (int i = 0; i < 256; i++) {
            final int j = memory[i];
            if (0 == (i & 2)) {
                if ((i & 1) == 0)
                    accumulator = (accumulator * -466981641 ^ (accumulator * -466981641) << 13) * 1259214023;
                else
                    accumulator = (accumulator * -466981641 ^ (-466981641 * accumulator) >>> 6) * 1259214023;
            } else if (0 == (i & 1))
                accumulator = (-466981641 * accumulator ^ (accumulator * -466981641) << 2) * 1259214023;
            else
                accumulator = (-466981641 * accumulator ^ (accumulator * -466981641) >>> 16) * 1259214023;
            accumulator += 1259214023 * memory[i + 128 & 0xff];
            final int l = memory[i] = (memory[(j & indexMask) >> 2] + -466981641 * accumulator) + mixer * 1561351593;
            mixer = 930815641 * (j + memory[(l >> blockBits & indexMask) >> 2]);
            results[i] = 1561351593 * mixer;
        }
    }

    /**
     * Does the same check-and-read as peek without the exception wrapper. It refills an exhausted
     * batch, then returns the slot below the counter without consuming it.
     */
    public final int peekLast()
    {
			if (0 == -2109722113 * remaining) {
			    mixState((byte) 111);
			    remaining = -70385920;
			}
			return results[-2109722113 * remaining - 1];
    }

    /**
     * Has the same body as peekLast. Calling either leaves remaining unchanged unless the batch
     * was exhausted, in which case the counter is reset to full.
     */
    public final int current()
    {
			if (0 == -2109722113 * remaining) {
			    mixState((byte) 111);
			    remaining = -70385920;
			}
			return results[-2109722113 * remaining - 1];
    }

    /**
     * A further copy of the generation pass. Like generateResults, it leaves remaining as it was,
     * so calling it alone replaces the batch under a counter that may already be partly used.
     */
    final void regenerate()
    {
        mixer += (phase -= 1068569909) * -981025877;
        for (int i = 0; i < 256; i++) {
            final int j = memory[i];
            if (0 == (i & 2)) {
                if ((i & 1) == 0)
                    accumulator = (accumulator * -466981641 ^ (accumulator * -466981641) << 13) * 1259214023;
                else
                    accumulator = (accumulator * -466981641 ^ (-466981641 * accumulator) >>> 6) * 1259214023;
            } else if (0 == (i & 1))
                accumulator = (-466981641 * accumulator ^ (accumulator * -466981641) << 2) * 1259214023;
            else
                accumulator = (-466981641 * accumulator ^ (accumulator * -466981641) >>> 16) * 1259214023;
            accumulator += 1259214023 * memory[i + 128 & 0xff];
            final int l = memory[i] = (memory[(j & indexMask) >> 2] + -466981641 * accumulator) + mixer * 1561351593;
            mixer = 930815641 * (j + memory[(l >> blockBits & indexMask) >> 2]);
            results[i] = 1561351593 * mixer;
        }
    }
    
    /** Stir the state of the generator.
     */
    final void seed(final int n)
    {
        // Seeding runs in three stages on eight local registers: four rounds with no input, a pass
        // that folds results into memory, and a pass that folds memory into itself. A final
        // generation pass then produces the first batch.
        try {
            // All eight registers start from the same constant, and the rounds below scramble them
            // so that they differ before any seed word is added.
            int n2 = -1640531527, n3 = -1640531527, n4 = -1640531527, n5 = -1640531527, n6 = -1640531527, n7 = -1640531527, n8 = -1640531527, n9 = -1640531527;
            // Four rounds with no input. Each round uses the same shift-add-xor sequence as the
            // two passes below.
            for (int i = 0; i < 4; ++i) {
                n8 ^= n9 << 11;
                n6 += n8;
                n9 += n7;
                n9 ^= n7 >>> 2;
                n5 += n9;
                n7 += n6;
                n7 ^= n6 << 8;
                n4 += n7;
                n6 += n5;
                n6 ^= n5 >>> 16;
                n3 += n6;
                n5 += n4;
                n5 ^= n4 << 10;
                n2 += n5;
                n4 += n3;
                n4 ^= n3 >>> 4;
                n8 += n4;
                n3 += n2;
                n3 ^= n2 << 8;
                n9 += n3;
                n2 += n8;
                n2 ^= n8 >>> 9;
                n7 += n2;
                n8 += n9;
            }
            // The first pass adds eight words from results into the registers, mixes them and
            // stores the registers as memory[i..i+7]. Stepping by 8 over 256 words gives 32
            // blocks. After this pass, memory[0..7] depends only on results[0..7] and the starting
            // registers.
            for (int i = 0; i < 256; i += 8) {
                n8 += results[i];
                n9 += results[i + 1];
                n7 += results[i + 2];
                n6 += results[i + 3];
                n5 += results[i + 4];
                n4 += results[i + 5];
                n3 += results[i + 6];
                n2 += results[i + 7];
                n8 ^= n9 << 11;
                n6 += n8;
                n9 += n7;
                n9 ^= n7 >>> 2;
                n5 += n9;
                n7 += n6;
                n7 ^= n6 << 8;
                n4 += n7;
                n6 += n5;
                n6 ^= n5 >>> 16;
                n3 += n6;
                n5 += n4;
                n5 ^= n4 << 10;
                n2 += n5;
                n4 += n3;
                n4 ^= n3 >>> 4;
                n8 += n4;
                n3 += n2;
                n3 ^= n2 << 8;
                n9 += n3;
                n2 += n8;
                n2 ^= n8 >>> 9;
                n7 += n2;
                n8 += n9;
                // The store order n8, n9, n7, n6, n5, n4, n3, n2 matches the order in which the
                // words were added at the top of the block. The second pass relies on this order
                // to pair each register with the same slot again.
                memory[i] = n8;
                memory[i + 1] = n9;
                memory[i + 2] = n7;
                memory[i + 3] = n6;
                memory[i + 4] = n5;
                memory[i + 5] = n4;
                memory[i + 6] = n3;
                memory[i + 7] = n2;
            }
            // The second pass folds memory back in, using the registers left over from the last
            // block of the first pass. As a result, even memory[0..7] now depends on every seed
            // word.
            for (int i = 0; i < 256; i += 8) {
                n8 += memory[i];
                n9 += memory[i + 1];
                n7 += memory[i + 2];
                n6 += memory[i + 3];
                n5 += memory[i + 4];
                n4 += memory[i + 5];
                n3 += memory[i + 6];
                n2 += memory[i + 7];
                n8 ^= n9 << 11;
                n6 += n8;
                n9 += n7;
                n9 ^= n7 >>> 2;
                n5 += n9;
                n7 += n6;
                n7 ^= n6 << 8;
                n4 += n7;
                n6 += n5;
                n6 ^= n5 >>> 16;
                n3 += n6;
                n5 += n4;
                n5 ^= n4 << 10;
                n2 += n5;
                n4 += n3;
                n4 ^= n3 >>> 4;
                n8 += n4;
                n3 += n2;
                n3 ^= n2 << 8;
                n9 += n3;
                n2 += n8;
                n2 ^= n8 >>> 9;
                n7 += n2;
                n8 += n9;
                memory[i] = n8;
                memory[i + 1] = n9;
                memory[i + 2] = n7;
                memory[i + 3] = n6;
                memory[i + 4] = n5;
                memory[i + 5] = n4;
                memory[i + 6] = n3;
                memory[i + 7] = n2;
            }
            // Produces the first batch from the new memory and marks it full. mixer, accumulator
            // and phase are not cleared here, so a reseed continues from whatever values they
            // held.
            mixState((byte) 55);
            remaining = -70385920;
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "yc.i(" + ')');
        }
    }

    /**
     * Repeats the seeding procedure of seed() with renamed registers and no exception wrapper. Its
     * input is the current results batch, so it rekeys memory from the generator's own latest
     * output, then ends with mixState and a full counter.
     */
    final void mixMemory()
    {
        int n3 = -1640531527, n4 = -1640531527, n5 = -1640531527, n6 = -1640531527, n7 = -1640531527, n8 = -1640531527, n9 = -1640531527, n10 = -1640531527;
        for (int i = 0; i < 4; ++i) {
            n9 ^= n10 << 11;
            n7 += n9;
            n10 += n8;
            n10 ^= n8 >>> 2;
            n6 += n10;
            n8 += n7;
            n8 ^= n7 << 8;
            n5 += n8;
            n7 += n6;
            n7 ^= n6 >>> 16;
            n4 += n7;
            n6 += n5;
            n6 ^= n5 << 10;
            n3 += n6;
            n5 += n4;
            n5 ^= n4 >>> 4;
            n9 += n5;
            n4 += n3;
            n4 ^= n3 << 8;
            n10 += n4;
            n3 += n9;
            n3 ^= n9 >>> 9;
            n8 += n3;
            n9 += n10;
        }
        // results here is the whole last batch, including words next() has already handed out. The
        // rekeyed state therefore does not depend on how far the batch was consumed.
        for (int i = 0; i < 256; i += 8) {
            n9 += results[i];
            n10 += results[i + 1];
            n8 += results[i + 2];
            n7 += results[i + 3];
            n6 += results[i + 4];
            n5 += results[i + 5];
            n4 += results[i + 6];
            n3 += results[i + 7];
            n9 ^= n10 << 11;
            n7 += n9;
            n10 += n8;
            n10 ^= n8 >>> 2;
            n6 += n10;
            n8 += n7;
            n8 ^= n7 << 8;
            n5 += n8;
            n7 += n6;
            n7 ^= n6 >>> 16;
            n4 += n7;
            n6 += n5;
            n6 ^= n5 << 10;
            n3 += n6;
            n5 += n4;
            n5 ^= n4 >>> 4;
            n9 += n5;
            n4 += n3;
            n4 ^= n3 << 8;
            n10 += n4;
            n3 += n9;
            n3 ^= n9 >>> 9;
            n8 += n3;
            n9 += n10;
            memory[i] = n9;
            memory[i + 1] = n10;
            memory[i + 2] = n8;
            memory[i + 3] = n7;
            memory[i + 4] = n6;
            memory[i + 5] = n5;
            memory[i + 6] = n4;
            memory[i + 7] = n3;
        }
        for (int i = 0; i < 256; i += 8) {
            n9 += memory[i];
            n10 += memory[i + 1];
            n8 += memory[i + 2];
            n7 += memory[i + 3];
            n6 += memory[i + 4];
            n5 += memory[i + 5];
            n4 += memory[i + 6];
            n3 += memory[i + 7];
            n9 ^= n10 << 11;
            n7 += n9;
            n10 += n8;
            n10 ^= n8 >>> 2;
            n6 += n10;
            n8 += n7;
            n8 ^= n7 << 8;
            n5 += n8;
            n7 += n6;
            n7 ^= n6 >>> 16;
            n4 += n7;
            n6 += n5;
            n6 ^= n5 << 10;
            n3 += n6;
            n5 += n4;
            n5 ^= n4 >>> 4;
            n9 += n5;
            n4 += n3;
            n4 ^= n3 << 8;
            n10 += n4;
            n3 += n9;
            n3 ^= n9 >>> 9;
            n8 += n3;
            n9 += n10;
            memory[i] = n9;
            memory[i + 1] = n10;
            memory[i + 2] = n8;
            memory[i + 3] = n7;
            memory[i + 4] = n6;
            memory[i + 5] = n5;
            memory[i + 6] = n4;
            memory[i + 7] = n3;
        }
        // Without this refill, results would still hold the batch that was just used as input, and
        // the counter reset below would hand those words out again.
        mixState((byte) 103);
        remaining = -70385920;
    }

    /**
     * Runs the same procedure as mixMemory: three register stages over the current batch, then a
     * fresh batch and a full counter.
     */
    final void mixMemoryB()
    {
        int n3 = -1640531527, n4 = -1640531527, n5 = -1640531527, n6 = -1640531527, n7 = -1640531527, n8 = -1640531527, n9 = -1640531527, n10 = -1640531527;
        for (int i = 0; i < 4; ++i) {
            n9 ^= n10 << 11;
            n7 += n9;
            n10 += n8;
            n10 ^= n8 >>> 2;
            n6 += n10;
            n8 += n7;
            n8 ^= n7 << 8;
            n5 += n8;
            n7 += n6;
            n7 ^= n6 >>> 16;
            n4 += n7;
            n6 += n5;
            n6 ^= n5 << 10;
            n3 += n6;
            n5 += n4;
            n5 ^= n4 >>> 4;
            n9 += n5;
            n4 += n3;
            n4 ^= n3 << 8;
            n10 += n4;
            n3 += n9;
            n3 ^= n9 >>> 9;
            n8 += n3;
            n9 += n10;
        }
        for (int i = 0; i < 256; i += 8) {
            n9 += results[i];
            n10 += results[i + 1];
            n8 += results[i + 2];
            n7 += results[i + 3];
            n6 += results[i + 4];
            n5 += results[i + 5];
            n4 += results[i + 6];
            n3 += results[i + 7];
            n9 ^= n10 << 11;
            n7 += n9;
            n10 += n8;
            n10 ^= n8 >>> 2;
            n6 += n10;
            n8 += n7;
            n8 ^= n7 << 8;
            n5 += n8;
            n7 += n6;
            n7 ^= n6 >>> 16;
            n4 += n7;
            n6 += n5;
            n6 ^= n5 << 10;
            n3 += n6;
            n5 += n4;
            n5 ^= n4 >>> 4;
            n9 += n5;
            n4 += n3;
            n4 ^= n3 << 8;
            n10 += n4;
            n3 += n9;
            n3 ^= n9 >>> 9;
            n8 += n3;
            n9 += n10;
            memory[i] = n9;
            memory[i + 1] = n10;
            memory[i + 2] = n8;
            memory[i + 3] = n7;
            memory[i + 4] = n6;
            memory[i + 5] = n5;
            memory[i + 6] = n4;
            memory[i + 7] = n3;
        }
        for (int i = 0; i < 256; i += 8) {
            n9 += memory[i];
            n10 += memory[i + 1];
            n8 += memory[i + 2];
            n7 += memory[i + 3];
            n6 += memory[i + 4];
            n5 += memory[i + 5];
            n4 += memory[i + 6];
            n3 += memory[i + 7];
            n9 ^= n10 << 11;
            n7 += n9;
            n10 += n8;
            n10 ^= n8 >>> 2;
            n6 += n10;
            n8 += n7;
            n8 ^= n7 << 8;
            n5 += n8;
            n7 += n6;
            n7 ^= n6 >>> 16;
            n4 += n7;
            n6 += n5;
            n6 ^= n5 << 10;
            n3 += n6;
            n5 += n4;
            n5 ^= n4 >>> 4;
            n9 += n5;
            n4 += n3;
            n4 ^= n3 << 8;
            n10 += n4;
            n3 += n9;
            n3 ^= n9 >>> 9;
            n8 += n3;
            n9 += n10;
            memory[i] = n9;
            memory[i + 1] = n10;
            memory[i + 2] = n8;
            memory[i + 3] = n7;
            memory[i + 4] = n6;
            memory[i + 5] = n5;
            memory[i + 6] = n4;
            memory[i + 7] = n3;
        }
        mixState((byte) 69);
        remaining = -70385920;
    }

    /**
     * Runs the same generation pass as mixState without its wrapper, and leaves remaining to the
     * caller.
     */
    final void stirD()
    {
        mixer += (phase -= 1068569909) * -981025877;
        for (int i = 0; i < 256; i++) {
            final int j = memory[i];
            if (0 == (i & 2)) {
                if ((i & 1) == 0)
                    accumulator = (accumulator * -466981641 ^ (accumulator * -466981641) << 13) * 1259214023;
                else
                    accumulator = (accumulator * -466981641 ^ (-466981641 * accumulator) >>> 6) * 1259214023;
            } else if (0 == (i & 1))
                accumulator = (-466981641 * accumulator ^ (accumulator * -466981641) << 2) * 1259214023;
            else
                accumulator = (-466981641 * accumulator ^ (accumulator * -466981641) >>> 16) * 1259214023;
            accumulator += 1259214023 * memory[i + 128 & 0xff];
            final int l = memory[i] = (memory[(j & indexMask) >> 2] + -466981641 * accumulator) + mixer * 1561351593;
            mixer = 930815641 * (j + memory[(l >> blockBits & indexMask) >> 2]);
            results[i] = 1561351593 * mixer;
        }
    }

    /**
     * Runs the same rekeying procedure as mixMemory and mixMemoryB. It ends with its own mixState
     * call and a full counter.
     */
    final void mixMemoryC()
    {
        int n3 = -1640531527, n4 = -1640531527, n5 = -1640531527, n6 = -1640531527, n7 = -1640531527, n8 = -1640531527, n9 = -1640531527, n10 = -1640531527;
        for (int i = 0; i < 4; ++i) {
            n9 ^= n10 << 11;
            n7 += n9;
            n10 += n8;
            n10 ^= n8 >>> 2;
            n6 += n10;
            n8 += n7;
            n8 ^= n7 << 8;
            n5 += n8;
            n7 += n6;
            n7 ^= n6 >>> 16;
            n4 += n7;
            n6 += n5;
            n6 ^= n5 << 10;
            n3 += n6;
            n5 += n4;
            n5 ^= n4 >>> 4;
            n9 += n5;
            n4 += n3;
            n4 ^= n3 << 8;
            n10 += n4;
            n3 += n9;
            n3 ^= n9 >>> 9;
            n8 += n3;
            n9 += n10;
        }
        for (int i = 0; i < 256; i += 8) {
            n9 += results[i];
            n10 += results[i + 1];
            n8 += results[i + 2];
            n7 += results[i + 3];
            n6 += results[i + 4];
            n5 += results[i + 5];
            n4 += results[i + 6];
            n3 += results[i + 7];
            n9 ^= n10 << 11;
            n7 += n9;
            n10 += n8;
            n10 ^= n8 >>> 2;
            n6 += n10;
            n8 += n7;
            n8 ^= n7 << 8;
            n5 += n8;
            n7 += n6;
            n7 ^= n6 >>> 16;
            n4 += n7;
            n6 += n5;
            n6 ^= n5 << 10;
            n3 += n6;
            n5 += n4;
            n5 ^= n4 >>> 4;
            n9 += n5;
            n4 += n3;
            n4 ^= n3 << 8;
            n10 += n4;
            n3 += n9;
            n3 ^= n9 >>> 9;
            n8 += n3;
            n9 += n10;
            memory[i] = n9;
            memory[i + 1] = n10;
            memory[i + 2] = n8;
            memory[i + 3] = n7;
            memory[i + 4] = n6;
            memory[i + 5] = n5;
            memory[i + 6] = n4;
            memory[i + 7] = n3;
        }
        for (int i = 0; i < 256; i += 8) {
            n9 += memory[i];
            n10 += memory[i + 1];
            n8 += memory[i + 2];
            n7 += memory[i + 3];
            n6 += memory[i + 4];
            n5 += memory[i + 5];
            n4 += memory[i + 6];
            n3 += memory[i + 7];
            n9 ^= n10 << 11;
            n7 += n9;
            n10 += n8;
            n10 ^= n8 >>> 2;
            n6 += n10;
            n8 += n7;
            n8 ^= n7 << 8;
            n5 += n8;
            n7 += n6;
            n7 ^= n6 >>> 16;
            n4 += n7;
            n6 += n5;
            n6 ^= n5 << 10;
            n3 += n6;
            n5 += n4;
            n5 ^= n4 >>> 4;
            n9 += n5;
            n4 += n3;
            n4 ^= n3 << 8;
            n10 += n4;
            n3 += n9;
            n3 ^= n9 >>> 9;
            n8 += n3;
            n9 += n10;
            memory[i] = n9;
            memory[i + 1] = n10;
            memory[i + 2] = n8;
            memory[i + 3] = n7;
            memory[i + 4] = n6;
            memory[i + 5] = n5;
            memory[i + 6] = n4;
            memory[i + 7] = n3;
        }
        mixState((byte) 34);
        remaining = -70385920;
    }

    /** Returns a random value below {@code bound}, using a lazily created shared
     *  generator when {@code rnd} is null. Values that would bias the result are rejected.
     */
    public static int randomBounded(Random rnd, final int bound, final int fixedParam)
    {
        try {
            // With no generator from the caller, the method uses BitMath.sharedRandom and creates
            // it at most once under BitMath.LOCK. The check inside the lock means a thread that
            // lost the race uses the instance the winner stored.
            if (rnd == null) {
                rnd = BitMath.sharedRandom;
                if (null == rnd) {
                    synchronized (BitMath.LOCK) {
                        if (BitMath.sharedRandom == null) {
                            BitMath.sharedRandom = new Random();
                        }
                        rnd = BitMath.sharedRandom;
                    }
                }
            }
            // A bound of zero or less has no valid result, so it is rejected before any random
            // draw.
            if (bound <= 0) { throw new IllegalArgumentException(); }
            // For a power-of-two bound, the draw is read as unsigned (0 .. 2^32-1), multiplied by
            // bound and shifted right 32, which keeps its top bits. With bound = 8 the result is
            // the top 3 bits, in 0..7, and no retry loop is needed.
            if (MathUtil.isPowerOfTwo(bound, (byte) -78)) { return (int) ((bound * (0xffffffffL & rnd.nextInt())) >> 32); }
            // limit leaves exactly 2^32 % bound values at the top of the signed range for
            // rejection, so the accepted count is a multiple of bound. For bound = 3, 2^32 % 3 = 1
            // and limit wraps from MIN_VALUE - 1 to MAX_VALUE, so only 2147483647 is rejected,
            // leaving 4294967295 = 3 x 1431655765 values.
            int limit = Integer.MIN_VALUE - (int) (4294967296L % bound);
            int bits;
            // Retries until a draw falls below limit. The remainder is smaller than bound, which
            // is below 2^31, so each draw is rejected with probability under one half.
            do {
                bits = rnd.nextInt();
            } while (bits >= limit);
            // The accepted draw may be negative, for example any value from MIN_VALUE upward.
            // NameFormatter.wrapIndex turns it and bound into the returned value.
            return NameFormatter.wrapIndex(bits, bound, (byte) 19);
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "yc.u(" + ')');
        }
    }

    static final void arr(final ScriptState state, final byte b)
    {
        try {
            // stackPointer is stored scaled, and this subtraction moves it back before the reads.
            // The arguments are then read at offsets 0, 1 and 2 from the new position.
            state.stackPointer -= -733434963;

            int charIndex = state.intStack[state.stackPointer * -1658466193];
            int compIndex = state.intStack[-1658466193 * state.stackPointer + 1];
            // charIndex goes into the high 16 bits and compIndex into the low 16. For example, 5
            // and 12 pack to 5 << 16 | 12 = 327692. The two parts stay apart only while compIndex
            // fits in 16 bits.
            ClientState clientState = BoxHitFalloffEffect.getChildComponent(charIndex << 16 | compIndex, state.intStack[2 + state.stackPointer * -1658466193], (byte) 101);
            ScriptNode.commitCachedFrame(-1452797687);

            PackedFlags packedFlags = client.getPackedFlags(clientState);
            int flags = packedFlags.unpackA(716182939);
            // extra is stored scaled and is read through this multiplication, in the same way the
            // class reads its own counters.
            int extra = packedFlags.extra * -1759241069;
            Display.selectTarget(clientState, flags, extra, (byte) 29);
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "yc.arr(" + ')');
        }
    }

    static int readVarBits(final BitBuffer buf, final byte b)
    {
        try {
            // A 2-bit selector sets the width of the value that follows: 0 reads nothing and
            // yields 0, 1 reads 5 bits, 2 reads 8 and 3 reads 11. Each call therefore consumes 2,
            // 7, 10 or 13 bits of the buffer.
            final int lengthId = buf.readBitsChecked(2, -390201055);
            final int n;
            if (lengthId == 0) n = 0;
            else if (1 == lengthId) n = buf.readBitsChecked(5, -390201055);
            else if (2 == lengthId) n = buf.readBitsChecked(8, -390201055);
            else n = buf.readBitsChecked(11, -390201055);
            return n;
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "yc.i(" + ')');
        }
    }

    public static ElementArray sharedState;
}
