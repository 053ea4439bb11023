package unnamed;

/**
 * Holds the state for decoding a bzip2 stream; the array sizes follow that format's limits.
 */
public final class Bzip2Decoder {
	final int bufferCapacity = 4096;
	final int radixBits = 16;
	/**
	 * Covers 256 byte values plus two run-length symbols.
	 */
	final int maxAlphaSize = 258;
	final int groupCount = 6;
	final int groupSize = 50;
	/**
	 * A 900000-byte block split into 50-symbol groups gives 18000 groups, plus 2.
	 */
	final int maxSelectors = 18002;
	byte[] blockData;
	int origPointer;
	int blockSize;
	int[] byteFrequency = new int[256];
	int[] cftab = new int[257];
	int currentChar;
	byte blockRandomised;
	boolean[] inUse = new boolean[256];
	boolean[] inUse16 = new boolean[radixBits];
	byte[] seqToUnseq = new byte[256];
	byte[] unseqToSeq;
	byte[] outputBuffer = new byte[bufferCapacity];
	int bytesRead;
	int lastChar;
	int runLength;
	int tableIndex;
	int inUseCount = 0;
	int[] selectorMtf = new int[radixBits];
	byte[] selectors = new byte[maxSelectors];
	byte[] blockSymbols = new byte[maxSelectors];
	int selectorCount;
	byte[][] codeLengths = new byte[groupCount][maxAlphaSize];
	int[][] limit = new int[groupCount][maxAlphaSize];
	int[][] permutation = new int[groupCount][maxAlphaSize];
	int[][] base = new int[groupCount][maxAlphaSize];
	int[] minLengths = new int[groupCount];
	int bitBuffer;
	int bitCount;
	int tableCount;
	int selector;
	int groupPos;
	int streamEnd;
	/**
	 * The compressed input and the next byte to read from it.
	 */
	byte[] input;
	int inputPosition;
	/**
	 * The output being filled and the next index to write.
	 */
	byte[] output;
	int outputPosition;
	/**
	 * One entry per byte of the block: the byte in the low 8 bits, the link of the inverse
	 * transform above them. Sized for the largest block, 900000 bytes.
	 */
	int[] links;

	Bzip2Decoder() {
	}

	/**
	 * Returns true only for 2, 5 and 12.
	 */
	public static boolean isTerminalCode(int i, int ignored) {
		try {
			return i == 2 || i == 12 || 5 == i;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "xw.eb(" + ')');
		}
	}

}
