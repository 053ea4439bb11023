package unnamed;

import org.bouncycastle.crypto.digests.WhirlpoolDigest;

/**
 * The 512-bit Whirlpool hash that Checker.digestRange uses to check index data against its signed
 * digest: reset, feed whole bytes (the length is given in bits), then digest into 64 bytes. The
 * hashing itself is BouncyCastle's.
 */
public class Group {

	final WhirlpoolDigest digest = new WhirlpoolDigest();

	void reset(byte unused) {
		this.digest.reset();
	}

	/**
	 * Feeds the first bits / 8 bytes of source; callers pass whole bytes, as 8 * length.
	 */
	void update(byte[] source, long bits) {
		// Only whole bytes are fed: bits >>> 3 turns 8 * length back into length, so 20 bits would
		// feed just 2 bytes.
		this.digest.update(source, 0, (int) (bits >>> 3));
	}

	void digest(byte[] out, int offset, byte unused) {
		// BouncyCastle's doFinal also resets the digest, so the next hash starts clean even
		// without reset.
		this.digest.doFinal(out, offset);
	}

	static void setRenderFlags(int flags, int check) {
		// Not in this tree: nothing here keeps this state.
	}
}
