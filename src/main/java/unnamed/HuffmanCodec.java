/*
 * Builds a prefix code from a table of per-symbol bit lengths, packs byte strings into that code
 * and reads them back, and also holds three static helpers that share no state with the codec. The
 * constructor fills three fields. codes holds each symbol's code with its first bit in bit 31,
 * codeLengths holds its length, and tree is a flat array that the readers walk one bit at a time.
 * encode uses codes and codeLengths. decode, decompress, unpack, decodeRange and expand use only
 * tree, and all perform the same walk.
 */
package unnamed;

public class HuffmanCodec {

	/**
	 * Walks tree from the root for each source bit, most significant bit of each byte first: a 1
	 * jumps to the index stored at the current node and a 0 steps to the next slot. A negative
	 * entry is a leaf; its complement is written out and the walk restarts at the root, until len
	 * bytes are produced. The loop has no other exit, so src must hold enough bits or indexing
	 * fails.
	 */
	int decode(byte[] src, int srcOff, byte[] dst, int dstOff, int len) {
		// With nothing to produce, no source byte is read and 0 is returned.
		if (0 == len)
			return 0;

		int v = 0;
		int limit = (len + dstOff);
		int srcLen = srcOff;
		for (;;) {
			byte next = src[srcLen];
			// A signed byte is negative exactly when its top bit is set, so this tests the byte's
			// first bit.
			if (next < 0)
				v = tree[v];
			else
				v++;
			
			{
				int r;
				if ((r = tree[v]) < 0) {
					dst[dstOff++] = (byte) (~r);
					// Breaking here leaves srcLen on the current byte, which the +1 in the return
					// then counts even if some of its bits were never read.
					if (dstOff >= limit)
						break;
					v = 0;
				}
			}
			
			if (0 != (next & 0x40))
				v = tree[v];
			else
				v++;
				
			{
				int r;
				if ((r = tree[v]) < 0) {
					dst[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}
			}

			if (0 != (next & 0x20))
				v = tree[v];
			else
				v++;
			
			{
				int r;
				if ((r = tree[v]) < 0) {
					dst[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}
			}

			if ((next & 0x10) != 0)
				v = tree[v];
			else
				v++;

			{
				int r;
				if ((r = tree[v]) < 0) {
					dst[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}
			}

			if ((next & 0x8) != 0)
				v = tree[v];
			else
				v++;

			{
				int r;
				if ((r = tree[v]) < 0) {
					dst[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}
			}

			if ((next & 0x4) != 0)
				v = tree[v];
			else
				v++;

			{
				int r;
				if ((r = tree[v]) < 0) {
					dst[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}
			}
			
			if (0 != (next & 0x2))
				v = tree[v];
			else
				v++;

			{
				int r;
				if ((r = tree[v]) < 0) {
					dst[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}
			}

			if (0 != (next & 0x1))
				v = tree[v];
			else
				v++;

			{
				int r;
				if ((r = tree[v]) < 0) {
					dst[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}
			}
			
			srcLen++;
		}

		// Returns the source bytes touched, counting the byte in which the last symbol ended:
		// starting at srcOff 4 and finishing inside byte 6 gives 3.
		return (srcLen + 1) - srcOff;
	}

	/**
	 * Indexed by symbol value; the first code bit sits in bit 31 and the rest follow downward.
	 */
	int[] codes;
	/**
	 * The same array the caller passed in, so the caller's later changes show here; a length of 0
	 * means the symbol has no code and encode rejects it.
	 */
	byte[] codeLengths;
	// negative entries are leaves holding the complement of the symbol
	int[] tree;

	/**
	 * Assigns codes in symbol order and threads each into tree. array[k] holds the next free code
	 * of length k. After v is given to a symbol, shorter and longer lengths whose next code still
	 * equals v are moved on, so later codes neither reuse v nor start with it. Example, lengths
	 * {1,2,2}: symbol 0 gets 0 and lengths 2..32 move to 1; symbol 1 gets 10, length 1 drops to
	 * array[0] and longer lengths move to 11; symbol 2 gets 11.
	 */
	public HuffmanCodec(byte[] codeLengths) {
		try {
			int num = codeLengths.length;
			this.codes = new int[num];
			this.codeLengths = codeLengths;

			// Slots 1..32 are code lengths; slot 0 is only read when stepping back from length 1
			// and is never written.
			int[] array = new int[33];
			// Starts small and doubles whenever a walk steps past its end.
			this.tree = new int[8];

			int lastIdx = 0;
			for (int i = 0; i < num; i++) {
				int n = codeLengths[i];

				if (n != 0) {
					// mask is the last bit of an n-bit code in this top-aligned form, bit 31 for
					// n=1.
					int mask = 1 << (32 - n);
					int v = array[n];

					this.codes[i] = v;

					int nv;
					// If that bit is clear, the sibling with it set becomes the next code of this
					// length, and shorter lengths still at v move on too: they set their own last
					// bit or, if it is already set, take the next code one length shorter. If the
					// bit is already set, both children are used, so the next code comes from
					// length n-1.
					if (0 == (v & mask)) {
						nv = (v | mask);
						for (int k = n - 1; k >= 1; k--) {
							int sv = array[k];
							if (v != sv)
								break;

							int bit = (1 << (32 - k));
							if (0 != (sv & bit)) {
								array[k] = array[k - 1];
								break;
							}

							array[k] = (sv | bit);
						}
					} else
						nv = (array[n - 1]);

					array[n] = nv;
					// Longer lengths still waiting on v would otherwise extend it, so they are
					// moved to nv.
					for (int j = n + 1; j <= 32; j++) {
						if (v == array[j])
							array[j] = nv;
					}

					// Walks the new code from the root; a node's 0-child is the slot right after
					// it, and its 1-child is set to lastIdx the first time that branch is taken.
					int idx = 0;
					for (int k = 0; k < n; k++) {
						int sv = 0x80000000 >>> k;

						if (0 != (v & sv)) {
							// 0 marks a node whose 1-branch has not been set yet.
							if (this.tree[idx] == 0) {
								this.tree[idx] = lastIdx;
							}
							idx = this.tree[idx];
						} else
							idx++;

						// Growing before the next read or the leaf store keeps both in bounds;
						// entries keep their indices, so existing jumps stay valid.
						if (idx >= this.tree.length) {
							int[] t = new int[2 * this.tree.length];
							for (int j = 0; j < this.tree.length; j++)
								t[j] = this.tree[j];
							this.tree = t;
						}

						sv = (sv >>> 1);
					}

					// ~i is negative for every symbol index i including 0 (~0 is -1), which is how
					// the readers tell leaves from jumps.
					this.tree[idx] = ~i;

					// lastIdx stays one past the highest slot used, so a new 1-branch never lands
					// on an occupied slot.
					if (idx >= lastIdx)
						lastIdx = idx + 1;
				}
			}
		} catch (RuntimeException e) {
			// A length outside 1..32 makes array indexing fail, and that failure is rethrown here
			// with this constructor's tag.
			throw ErrorWrapper.wrap(e, "ha.<init>(" + ')');
		}
	}

	/**
	 * Appends each symbol's code to dst as a bit stream, most significant bit first, from byte
	 * dstOff. v is the absolute bit position, so a code can start mid-byte and, at up to 32 bits,
	 * reach five bytes.
	 */
	int encode(byte[] src, int srcOff, int len, byte[] dst, int dstOff, int Unused) {
		try {
			int v = dstOff << 3;
			int limit = len + srcOff;
			int mask = 0;

			for (; srcOff < limit; srcOff++) {
				// Masking makes the symbol 0..255, so codes must cover every byte value that can
				// appear in src.
				int idx = 0xff & src[srcOff];
				int nv = this.codes[idx];
				
				byte length = (codeLengths[idx]);
				// A symbol with no code is rejected, and the message carries its index.
				if (length == 0)
					throw new RuntimeException("" + idx);
				
				int off = v >> 3;
				int bit = v & 7;
				// keep the bits already written to a partly filled byte
				int prev = mask & (-bit >> 31);
				// -bit >> 31 is -1 for bit 1..7 and 0 for bit 0, so a byte-aligned code starts
				// from an empty byte. nl is the index of the last byte this code reaches.
				int nl = (bit + length - 1 >> 3) + off;

				// Shifting right by bit+24 places the code's top bits in the free low bits of the
				// current byte: at bit 3 a 5-bit code has nl equal to off and a shift of 27,
				// landing behind the 3 bits already there.
				bit += 24;
				mask = prev | (nv >>> bit);
				dst[off] = (byte) mask;

				// Each further byte shifts 8 fewer, exposing the next 8 code bits.
				if (off < nl) {
					off += 1;
					bit -= 8;
					mask = (nv >>> bit);
					dst[off] = (byte) mask;

					if (off < nl) {
						off += 1;
						bit -= 8;
						mask = (nv >>> bit);
						dst[off] = (byte) mask;

						if (off < nl) {
							off += 1;
							bit -= 8;
							mask = (nv >>> bit);
							dst[off] = (byte) mask;

							if (off < nl) {
								off += 1;
								bit -= 8;
								// Reached only when the code spills into a fifth byte; bit is now
								// the start offset minus 8, so the last bits are shifted left by 8
								// minus that offset.
								mask = (nv << -bit);
								dst[off] = (byte) mask;
							}
						}
					}
				}

				v += length;
			}

			// Bytes written, counting a partly filled last byte: 13 bits from dstOff 2 end at
			// v=29, and (29+7)>>3 minus 2 gives 2.
			return ((v + 7) >> 3) - dstOff;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ha.p(" + ')');
		}
	}
	
	/**
	 * Same walk as decode, reading bs and writing dstLen bytes into bs1, with the same return
	 * rule.
	 */
	int decompress(byte[] bs, int srcOff, byte[] bs1, int dstOff, int dstLen, int unused) {
		if (0 == dstLen)
			return 0;

		int v = 0;
		int limit = (dstLen + dstOff);
		int srcLen = srcOff;
		for (;;) {
			byte next = bs[srcLen];
			if (next < 0)
				v = tree[v];
			else
				v++;
			
			{
				int r;
				if ((r = tree[v]) < 0) {
					bs1[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}
			}
			
			if (0 != (next & 0x40))
				v = tree[v];
			else
				v++;
			
			{
				int r;
				if ((r = tree[v]) < 0) {
					bs1[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}
			}

			if (0 != (next & 0x20))
				v = tree[v];
			else
				v++;
			
			{
				int r;
				if ((r = tree[v]) < 0) {
					bs1[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}
			}

			if ((next & 0x10) != 0)
				v = tree[v];
			else
				v++;

			{
				int r;
				if ((r = tree[v]) < 0) {
					bs1[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}
			}

			if ((next & 0x8) != 0)
				v = tree[v];
			else
				v++;

			{
				int r;
				if ((r = tree[v]) < 0) {
					bs1[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}
			}

			if ((next & 0x4) != 0)
				v = tree[v];
			else
				v++;

			{
				int r;
				if ((r = tree[v]) < 0) {
					bs1[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}
			}
			
			if (0 != (next & 0x2))
				v = tree[v];
			else
				v++;

			{
				int r;
				if ((r = tree[v]) < 0) {
					bs1[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}
			}

			if (0 != (next & 0x1))
				v = tree[v];
			else
				v++;

			{
				int r;
				if ((r = tree[v]) < 0) {
					bs1[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}
			}
			
			// A source byte is passed only after all eight of its bits have been used.
			srcLen++;
		}

		return (srcLen + 1) - srcOff;
	}

	/**
	 * Same walk as decode with pos as the source cursor; the loop always ends inside the byte at
	 * pos, hence pos+1-srcOff.
	 */
	int unpack(byte[] src, int srcOff, byte[] dst, int dstOff, int len) {
		if (0 == len)
			return 0;

		int v = 0;
		int limit = (len + dstOff);
		int pos = srcOff;
		for (;;) {
			byte next = src[pos];
			if (next < 0)
				v = tree[v];
			else
				v++;

			{
				int r;
				if ((r = tree[v]) < 0) {
					dst[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}
			}

			if (0 != (next & 0x40))
				v = tree[v];
			else
				v++;

			{
				int r;
				if ((r = tree[v]) < 0) {
					dst[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}
			}

			if (0 != (next & 0x20))
				v = tree[v];
			else
				v++;

			{
				int r;
				if ((r = tree[v]) < 0) {
					dst[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}
			}

			if ((next & 0x10) != 0)
				v = tree[v];
			else
				v++;

			{
				int r;
				if ((r = tree[v]) < 0) {
					dst[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}
			}

			if ((next & 0x8) != 0)
				v = tree[v];
			else
				v++;

			{
				int r;
				if ((r = tree[v]) < 0) {
					dst[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}
			}

			if ((next & 0x4) != 0)
				v = tree[v];
			else
				v++;

			{
				int r;
				if ((r = tree[v]) < 0) {
					dst[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}
			}

			if (0 != (next & 0x2))
				v = tree[v];
			else
				v++;

			{
				int r;
				if ((r = tree[v]) < 0) {
					dst[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}
			}

			if (0 != (next & 0x1))
				v = tree[v];
			else
				v++;

			{
				int r;
				if ((r = tree[v]) < 0) {
					dst[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}
			}

			pos++;
		}

		return (pos + 1) - srcOff;
	}

	/**
	 * Same walk as decode, but a read past bs or a write past bs2 is rethrown through
	 * ErrorWrapper.
	 */
	int decodeRange(byte[] bs, int srcOff, byte[] bs2, int dstOff, int dstLen, int Unused) {
		try {
			if (0 == dstLen)
				return 0;

			int v = 0;
			int limit = (dstLen + dstOff);
			int off = srcOff;
			for (;;) {
				byte next = bs[off];

				if (next < 0)
					v = tree[v];
				else
					v++;
				
				// r is reused for each of the eight bit steps of this byte.
				int r = tree[v];
				if (r < 0) {
					bs2[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}

				if (0 != (next & 0x40))
					v = tree[v];
				else
					v++;
				
				r = tree[v];
				if (r < 0) {
					bs2[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}

				if (0 != (next & 0x20))
					v = tree[v];
				else
					v++;
				
				r = tree[v];
				if (r < 0) {
					bs2[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}

				if ((next & 0x10) != 0)
					v = tree[v];
				else
					v++;

				r = tree[v];
				if (r < 0) {
					bs2[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}

				if ((next & 0x8) != 0)
					v = tree[v];
				else
					v++;

				r = tree[v];
				if (r < 0) {
					bs2[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}

				if ((next & 0x4) != 0)
					v = tree[v];
				else
					v++;

				r = tree[v];
				if (r < 0) {
					bs2[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}
				
				if (0 != (next & 0x2))
					v = tree[v];
				else
					v++;

				r = tree[v];
				if (r < 0) {
					bs2[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}

				if (0 != (next & 0x1))
					v = tree[v];
				else
					v++;

				r = tree[v];
				if (r < 0) {
					bs2[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}

				off++;

			}

			return (off + 1) - srcOff;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ha.d(" + ')');
		}
	}

	/**
	 * Same walk as decode with pos as the cursor and no wrapper, so index errors propagate as they
	 * are.
	 */
	int expand(byte[] src, int srcOff, byte[] dst, int dstOff, int len) {
		if (0 == len)
			return 0;

		int v = 0;
		int limit = (len + dstOff);
		int pos = srcOff;
		for (;;) {
			byte next = src[pos];
			if (next < 0)
				v = tree[v];
			else
				v++;

			{
				int r;
				if ((r = tree[v]) < 0) {
					dst[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}
			}

			if (0 != (next & 0x40))
				v = tree[v];
			else
				v++;

			{
				int r;
				if ((r = tree[v]) < 0) {
					dst[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}
			}

			if (0 != (next & 0x20))
				v = tree[v];
			else
				v++;

			{
				int r;
				if ((r = tree[v]) < 0) {
					dst[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}
			}

			if ((next & 0x10) != 0)
				v = tree[v];
			else
				v++;

			{
				int r;
				if ((r = tree[v]) < 0) {
					dst[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}
			}

			if ((next & 0x8) != 0)
				v = tree[v];
			else
				v++;

			{
				int r;
				if ((r = tree[v]) < 0) {
					dst[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}
			}

			if ((next & 0x4) != 0)
				v = tree[v];
			else
				v++;

			{
				int r;
				if ((r = tree[v]) < 0) {
					dst[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}
			}

			if (0 != (next & 0x2))
				v = tree[v];
			else
				v++;

			{
				int r;
				if ((r = tree[v]) < 0) {
					dst[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}
			}

			if (0 != (next & 0x1))
				v = tree[v];
			else
				v++;

			{
				int r;
				if ((r = tree[v]) < 0) {
					dst[dstOff++] = (byte) (~r);
					if (dstOff >= limit)
						break;
					v = 0;
				}
			}

			pos++;
		}

		return (pos + 1) - srcOff;
	}

	/**
	 * Returns false if either lhs or rhs is null. When neither starts with "#", lhsLower and
	 * rhsLower are compared; otherwise lhs and rhs must match exactly, so "#Bob" equals only
	 * "#Bob".
	 */
	public static final boolean matchesWithPrefix(String lhs, String lhsLower, String rhs, String rhsLower, int Unused) {
		try {
			if (lhs != null && null != rhs) {
				if (!lhs.startsWith("#") && !rhs.startsWith("#"))
					return lhsLower.equals(rhsLower);
				return lhs.equals(rhs);
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ha.p(" + ')');
		}
	}

	/**
	 * Example: 0xff00 gives "<col=ff00>" with no zero padding, and a negative value prints as
	 * eight hex digits in two's complement.
	 */
	public static String colorTag(int col, int unused) {
		try {
			return "<col=" + Integer.toHexString(col) + ">";
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ha.d(" + ')');
		}
	}

	/**
	 * Runs one loading step. On the first call it takes the state list and starts at its first
	 * entry; it launches the load thread if none is running. It then advances, turns the result
	 * into a title, status text and percent, passes them to the load runner, and may start the
	 * next pending task.
	 */
	public static void tick(int Unused) {
		try {
			if (null == LoadingManager.stateSequence) {
				LoadingManager.stateSequence = MenuType.allForId(63385835);
				NewsFetcher.newsCacheHelper = LoadingManager.stateSequence[0];
				ScreenBox.lastTime = MonotonicClock.currentTime(709297606) * -5092623879453873887L;
			}
			
			if (null == LoadingManager.loadRunner) {
				LoadingManager.launchLoadThread();
			}
			
			// previous lets the branches tell whether advanceState stayed in the same state,
			// switched to the error state or moved on.
			MenuType previous = NewsFetcher.newsCacheHelper;
			int i = LoadingManager.advanceState();
			
			if (NewsFetcher.newsCacheHelper == previous) {
				
				LoadText.title = NewsFetcher.newsCacheHelper.title.get(Language.current, (byte) 0);
				Component2.statusText = LoadText.title;
				// Interpolated states scale the percent between the state's start and end fields
				// by i out of 100.
				if (NewsFetcher.newsCacheHelper.interpolated)
					ProgressValue.percent = 244047965 * (NewsFetcher.newsCacheHelper.startPercent * 1827063437
							+ (-339080419 * NewsFetcher.newsCacheHelper.endPercent - 1827063437 * NewsFetcher.newsCacheHelper.startPercent)
									* i / 100);
				if (NewsFetcher.newsCacheHelper.showPercent)
					Component2.statusText += " - " + -1405946891 * ProgressValue.percent + "%";
				
			} else if (NewsFetcher.newsCacheHelper == MenuType.error) {
				
				// The runner is dropped, so the block at the end is skipped; the message box
				// appears once because active is cleared first.
				LoadingManager.loadRunner = null;
				ScrollElement.setGameState(19, 1234855159);
				
				if (LoadingManager.active) {
					
					LoadingManager.active = false;
					MessageBox.show(StatusText.topLine, StatusText.statusLine, "", false, (byte) -119);
					
				}
				
			} else {
				
				// After a move, the finished state's complete title and end percent are shown, and
				// the timer restarts if either state interpolates.
				LoadText.title = previous.completeTitle.get(Language.current, (byte) 0);
				Component2.statusText = LoadText.title;
				
				if (NewsFetcher.newsCacheHelper.showPercent)
					Component2.statusText += -339080419 * previous.endPercent + "%";
				
				ProgressValue.percent = previous.endPercent * 283011465;
				if (NewsFetcher.newsCacheHelper.interpolated || previous.interpolated)
					ScreenBox.lastTime = MonotonicClock.currentTime(1936114) * -5092623879453873887L;
				
			}
			
			if (LoadingManager.loadRunner != null) {
				
				LoadingManager.loadRunner.reset(7520978411051014881L * ScreenBox.lastTime, LoadText.title, Component2.statusText,
						ProgressValue.percent * -1405946891, NewsFetcher.newsCacheHelper, (byte) 122);
				
				if (LoadingManager.pendingTasks != null) {
					
					// Only the slot just after taskIndex can qualify; a started task advances
					// taskIndex, so the following slot may qualify in the same pass if the
					// game-state check and isReady still pass.
					for (int x = -1212332261 * LoadingManager.taskIndex + 1; x < LoadingManager.pendingTasks.length; x++) {
						if (LoadingManager.pendingTasks[x].progress(207004420) >= 100 && x - 1 == -1212332261 * LoadingManager.taskIndex
								&& 3 != client.gameState * -1525874127
								&& LoadingManager.loadRunner.isReady(-1017101253)) {
							try {
								LoadingManager.pendingTasks[x].start(-228464767);
							} catch (Exception ex) {
								// If a task fails to start, the whole task list is dropped and
								// this tick ends.
								LoadingManager.pendingTasks = null;
								return;
							}
							
							LoadingManager.loadRunner.submit(LoadingManager.pendingTasks[x], (byte) 115);
							LoadingManager.taskIndex += 523877139;
							// Once the last task of a list longer than one is reached, the index
							// resets to one of two values chosen by archiveLoader.repeats().
							if (LoadingManager.taskIndex * -1212332261 >= LoadingManager.pendingTasks.length - 1 && LoadingManager.pendingTasks.length > 1)
								LoadingManager.taskIndex = (LoadingManager.archiveLoader.repeats(1980336446) ? 0 : -1) * 523877139;
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ha.a(" + ')');
		}
	}
}
