package unnamed;

/**
 * The 512-bit Whirlpool hash that Checker.digestRange uses to check index data against its signed
 * digest: reset, feed whole bytes (the length is given in bits), then digest into 64 bytes.
 */
public class Group {

	static final int ROUNDS = 10;
	static final long[][] C = new long[8][256];
	static final long[] RC = new long[ROUNDS + 1];

	static {
		// The S-box is built from the mini-boxes E, its inverse and R; each table row is the S-box
		// value times the circulant row (1, 1, 4, 1, 8, 5, 2, 9) in GF(2^8) mod 0x11d.
		int[] e = {1, 11, 9, 12, 13, 6, 15, 3, 14, 8, 7, 4, 10, 2, 5, 0};
		int[] r = {7, 12, 11, 13, 14, 4, 9, 15, 6, 3, 8, 10, 2, 5, 1, 0};
		int[] eInv = new int[16];
		for (int i = 0; i < 16; i++) {
			eInv[e[i]] = i;
		}
		for (int x = 0; x < 256; x++) {
			int u = e[x >> 4];
			int l = eInv[x & 15];
			int t = r[u ^ l];
			long s1 = e[u ^ t] << 4 | eInv[l ^ t];
			long s2 = times2(s1);
			long s4 = times2(s2);
			long s8 = times2(s4);
			C[0][x] = s1 << 56 | s1 << 48 | s4 << 40 | s1 << 32 | s8 << 24 | (s4 ^ s1) << 16 | s2 << 8 | (s8 ^ s1);
			for (int k = 1; k < 8; k++) {
				C[k][x] = C[k - 1][x] >>> 8 | C[k - 1][x] << 56;
			}
		}
		for (int round = 1; round <= ROUNDS; round++) {
			int i = 8 * (round - 1);
			RC[round] = C[0][i] & 0xff00000000000000L ^ C[1][i + 1] & 0x00ff000000000000L
					^ C[2][i + 2] & 0x0000ff0000000000L ^ C[3][i + 3] & 0x000000ff00000000L
					^ C[4][i + 4] & 0x00000000ff000000L ^ C[5][i + 5] & 0x0000000000ff0000L
					^ C[6][i + 6] & 0x000000000000ff00L ^ C[7][i + 7] & 0x00000000000000ffL;
		}
	}

	final long[] hash = new long[8];
	final byte[] buffer = new byte[64];
	int bufferPos;
	long bitCount;

	static long times2(long value) {
		value <<= 1;
		return value >= 256 ? value ^ 0x11d : value;
	}

	void reset(byte unused) {
		for (int i = 0; i < 8; i++) {
			this.hash[i] = 0L;
		}
		for (int i = 0; i < 64; i++) {
			this.buffer[i] = 0;
		}
		this.bufferPos = 0;
		this.bitCount = 0L;
	}

	/**
	 * Feeds the first bits / 8 bytes of source; callers pass whole bytes, as 8 * length.
	 */
	void update(byte[] source, long bits) {
		int length = (int) (bits >>> 3);
		for (int i = 0; i < length; i++) {
			this.buffer[this.bufferPos++] = source[i];
			if (this.bufferPos == 64) {
				this.processBuffer();
				this.bufferPos = 0;
			}
		}
		this.bitCount += (long) length << 3;
	}

	/**
	 * Pads with a one bit, zeros and the 256-bit length, then writes the 64-byte digest at offset.
	 */
	void digest(byte[] out, int offset, byte unused) {
		this.buffer[this.bufferPos++] = (byte) 0x80;
		if (this.bufferPos > 32) {
			while (this.bufferPos < 64) {
				this.buffer[this.bufferPos++] = 0;
			}
			this.processBuffer();
			this.bufferPos = 0;
		}
		while (this.bufferPos < 56) {
			this.buffer[this.bufferPos++] = 0;
		}
		for (int i = 7; i >= 0; i--) {
			this.buffer[this.bufferPos++] = (byte) (this.bitCount >>> 8 * i);
		}
		this.processBuffer();
		this.bufferPos = 0;
		for (int i = 0; i < 8; i++) {
			for (int k = 0; k < 8; k++) {
				out[offset + 8 * i + k] = (byte) (this.hash[i] >>> 56 - 8 * k);
			}
		}
	}

	void processBuffer() {
		long[] block = new long[8];
		long[] state = new long[8];
		long[] key = new long[8];
		long[] next = new long[8];
		for (int i = 0; i < 8; i++) {
			long value = 0L;
			for (int k = 0; k < 8; k++) {
				value = value << 8 | this.buffer[8 * i + k] & 0xffL;
			}
			block[i] = value;
			key[i] = this.hash[i];
			state[i] = value ^ key[i];
		}
		for (int round = 1; round <= ROUNDS; round++) {
			for (int i = 0; i < 8; i++) {
				next[i] = 0L;
				for (int k = 0; k < 8; k++) {
					next[i] ^= C[k][(int) (key[i - k & 7] >>> 56 - 8 * k) & 0xff];
				}
			}
			next[0] ^= RC[round];
			System.arraycopy(next, 0, key, 0, 8);
			for (int i = 0; i < 8; i++) {
				next[i] = key[i];
				for (int k = 0; k < 8; k++) {
					next[i] ^= C[k][(int) (state[i - k & 7] >>> 56 - 8 * k) & 0xff];
				}
			}
			System.arraycopy(next, 0, state, 0, 8);
		}
		for (int i = 0; i < 8; i++) {
			this.hash[i] ^= state[i] ^ block[i];
		}
	}
}
