package unnamed;

/**
 * Decodes the bzip2 data of an archive group. The stored stream lacks the four-byte "BZh" header
 * and starts at its first block; the bytes before offset are the group's own header.
 */
public final class BzipCodec {
	static final Bzip2Decoder state = new Bzip2Decoder();

	/**
	 * Decodes input from offset into output, at most length bytes, and returns the count written.
	 */
	public static int decompressInto(byte[] output, int length, byte[] input, int inputLength, int offset) {
		// One shared state serves all callers, so the lock spans the whole decode; concurrent
		// calls take turns.
		synchronized (state) {
			state.input = input;
			state.inputPosition = offset;
			state.output = output;
			state.outputPosition = 0;
			state.bitBuffer = 0;
			state.bitCount = 0;
			decode(state, length);
			int written = state.outputPosition;
			state.input = null;
			state.output = null;
			return written;
		}
	}

	static int readBits(Bzip2Decoder s, int count) {
		while (s.bitCount < count) {
			s.bitBuffer = s.bitBuffer << 8 | s.input[s.inputPosition++] & 0xff;
			s.bitCount += 8;
		}
		s.bitCount -= count;
		// With bitBuffer 0b10110 and bitCount 5, reading 3 bits leaves bitCount 2 and returns
		// 0b101, which is 5.
		return s.bitBuffer >> s.bitCount & (1 << count) - 1;
	}

	static void decode(Bzip2Decoder s, int length) {
		if (s.links == null) {
			// 900000 is bzip2's largest block, 9 x 100000 bytes, with one links entry per byte.
			s.links = new int[900000];
		}
		while (true) {
			// A block starts with 0x314159265359, the end of the stream with 0x177245385090; both
			// are followed by a 32-bit CRC, which is not checked here.
			int magic = readBits(s, 8);
			for (int i = 0; i < 5; i++) {
				readBits(s, 8);
			}
			readBits(s, 16);
			readBits(s, 16);
			if (magic == 0x17) {
				return;
			}
			s.blockRandomised = (byte) readBits(s, 1);
			s.origPointer = readBits(s, 24);
			readTables(s);
			readSymbols(s);
			writeBlock(s, length);
		}
	}

	static void readTables(Bzip2Decoder s) {
		int used16 = readBits(s, 16);
		s.inUseCount = 0;
		for (int i = 0; i < 16; i++) {
			s.inUse16[i] = (used16 & 0x8000 >> i) != 0;
		}
		for (int i = 0; i < 256; i++) {
			s.inUse[i] = false;
		}
		for (int i = 0; i < 16; i++) {
			if (s.inUse16[i]) {
				int used = readBits(s, 16);
				for (int j = 0; j < 16; j++) {
					if ((used & 0x8000 >> j) != 0) {
						s.inUse[i * 16 + j] = true;
						s.seqToUnseq[s.inUseCount++] = (byte) (i * 16 + j);
					}
				}
			}
		}
		// Symbols are RUNA, RUNB, MTF positions 1 to inUseCount - 1, and end of block: 10 used
		// bytes give 12.
		int alphaSize = s.inUseCount + 2;
		s.tableCount = readBits(s, 3);
		s.selectorCount = readBits(s, 15);
		for (int i = 0; i < s.selectorCount; i++) {
			int j = 0;
			while (readBits(s, 1) != 0) {
				j++;
			}
			s.blockSymbols[i] = (byte) j;
		}
		// The selectors are sent move-to-front coded over the table numbers.
		for (int i = 0; i < s.tableCount; i++) {
			s.selectorMtf[i] = i;
		}
		for (int i = 0; i < s.selectorCount; i++) {
			int v = s.blockSymbols[i];
			int table = s.selectorMtf[v];
			for (; v > 0; v--) {
				s.selectorMtf[v] = s.selectorMtf[v - 1];
			}
			s.selectorMtf[0] = table;
			s.selectors[i] = (byte) table;
		}
		// Code lengths are delta coded from a 5-bit start value.
		for (int t = 0; t < s.tableCount; t++) {
			int current = readBits(s, 5);
			for (int i = 0; i < alphaSize; i++) {
				while (readBits(s, 1) != 0) {
					// A 1 bit announces a step, then 0 means +1 and 1 means -1; a 0 bit ends this
					// symbol's length.
					current += readBits(s, 1) == 0 ? 1 : -1;
				}
				s.codeLengths[t][i] = (byte) current;
			}
		}
		for (int t = 0; t < s.tableCount; t++) {
			int minLength = 32;
			int maxLength = 0;
			for (int i = 0; i < alphaSize; i++) {
				minLength = Math.min(minLength, s.codeLengths[t][i]);
				maxLength = Math.max(maxLength, s.codeLengths[t][i]);
			}
			createDecodeTables(s.limit[t], s.base[t], s.permutation[t], s.codeLengths[t], minLength, maxLength, alphaSize);
			s.minLengths[t] = minLength;
		}
	}

	static void createDecodeTables(int[] limit, int[] base, int[] permutation, byte[] lengths, int minLength, int maxLength, int alphaSize) {
		int index = 0;
		for (int i = minLength; i <= maxLength; i++) {
			for (int j = 0; j < alphaSize; j++) {
				if (lengths[j] == i) {
					permutation[index++] = j;
				}
			}
		}
		for (int i = 0; i < 23; i++) {
			base[i] = 0;
			limit[i] = 0;
		}
		for (int i = 0; i < alphaSize; i++) {
			base[lengths[i] + 1]++;
		}
		for (int i = 1; i < 23; i++) {
			base[i] += base[i - 1];
		}
		int code = 0;
		// Canonical codes: lengths 1, 2, 2 get codes 0, 10, 11, so limit[1] is 0 and limit[2] is
		// 3.
		for (int i = minLength; i <= maxLength; i++) {
			code += base[i + 1] - base[i];
			limit[i] = code - 1;
			code <<= 1;
		}
		for (int i = minLength + 1; i <= maxLength; i++) {
			// base[l] becomes the first code of length l less the symbols before it, so code -
			// base[l] indexes permutation.
			base[i] = (limit[i - 1] + 1 << 1) - base[i];
		}
	}

	static int nextSymbol(Bzip2Decoder s) {
		if (s.groupPos == 0) {
			// A new table every 50 symbols; selector starts at -1 so the first call takes
			// selectors[0].
			s.selector++;
			s.groupPos = 50;
			s.tableIndex = s.selectors[s.selector];
		}
		s.groupPos--;
		int table = s.tableIndex;
		int length = s.minLengths[table];
		int code = readBits(s, length);
		while (code > s.limit[table][length]) {
			length++;
			code = code << 1 | readBits(s, 1);
		}
		return s.permutation[table][code - s.base[table][length]];
	}

	/**
	 * Reads the move-to-front and run-length coded symbols of one block into links.
	 */
	static void readSymbols(Bzip2Decoder s) {
		int endOfBlock = s.inUseCount + 1;
		byte[] order = new byte[256];
		for (int i = 0; i < 256; i++) {
			order[i] = (byte) i;
			s.byteFrequency[i] = 0;
		}
		s.selector = -1;
		s.groupPos = 0;
		s.blockSize = 0;
		int symbol = nextSymbol(s);
		while (symbol != endOfBlock) {
			if (symbol <= 1) {
				// RUNA and RUNB spell a repeat count of the front byte in bijective base 2.
				int run = 0;
				for (int weight = 1; symbol <= 1; weight <<= 1) {
					// RUNA adds weight and RUNB twice weight: RUNB then RUNA gives 2 + 2 = 4
					// repeats.
					run += (symbol + 1) * weight;
					symbol = nextSymbol(s);
				}
				int value = s.seqToUnseq[order[0] & 0xff] & 0xff;
				s.byteFrequency[value] += run;
				while (run-- > 0) {
					s.links[s.blockSize++] = value;
				}
			} else {
				// Position 0 is spelled by runs, so symbol n stands for MTF position n - 1.
				int position = symbol - 1;
				byte front = order[position];
				System.arraycopy(order, 0, order, 1, position);
				order[0] = front;
				int value = s.seqToUnseq[front & 0xff] & 0xff;
				s.byteFrequency[value]++;
				s.links[s.blockSize++] = value;
				symbol = nextSymbol(s);
			}
		}
	}

	/**
	 * Undoes the block sort through links, then the run-length step that follows four equal
	 * bytes with a repeat count.
	 */
	static void writeBlock(Bzip2Decoder s, int length) {
		s.cftab[0] = 0;
		for (int i = 1; i <= 256; i++) {
			s.cftab[i] = s.cftab[i - 1] + s.byteFrequency[i - 1];
		}
		for (int i = 0; i < s.blockSize; i++) {
			int value = s.links[i] & 0xff;
			s.links[s.cftab[value]++] |= i << 8;
		}
		int position = s.links[s.origPointer] >> 8;
		s.lastChar = -1;
		s.runLength = 0;
		for (int i = 0; i < s.blockSize; i++) {
			position = s.links[position];
			int value = position & 0xff;
			position >>= 8;
			// After four equal bytes the next value is a repeat count, not data: AAAA followed by
			// 3 gives seven A.
			if (s.runLength == 4) {
				// Output stops at length even mid-run; the rest of the block is walked but not
				// written.
				for (int j = 0; j < value && s.outputPosition < length; j++) {
					s.output[s.outputPosition++] = (byte) s.lastChar;
				}
				s.runLength = 0;
			} else {
				if (value == s.lastChar) {
					s.runLength++;
				} else {
					s.lastChar = value;
					s.runLength = 1;
				}
				if (s.outputPosition < length) {
					s.output[s.outputPosition++] = (byte) value;
				}
			}
		}
	}
}
