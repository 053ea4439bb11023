package unnamed;

/**
 * The value of each Base64 character (the index of Base64Table.alphabet), read by
 * TileDataLoader.base64Value; every other character below 128 maps to -1.
 */
public class CharCodeTable {

	static final int[] codes = new int[128];

	static {
		// -1 marks characters outside the alphabet, so they cannot be confused with value 0.
		java.util.Arrays.fill(codes, -1);
		for (int value = 0; value < Base64Table.alphabet.length; value++) {
			// Each alphabet character must be below 128, or class initialization fails with
			// ArrayIndexOutOfBoundsException.
			codes[Base64Table.alphabet[value]] = value;
		}
	}
}
