package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** The chat text code (HuffmanCodec): a prefix code built from one code length per byte value. */
class NetHuffmanTest {

	private static byte[] lengths() {
		// e: 2 bits, t and space: 3, the other 253 values 9 (1/4 + 2/8 + 253/512 <= 1)
		byte[] lengths = new byte[256];
		Arrays.fill(lengths, (byte) 9);
		lengths['e'] = 2;
		lengths['t'] = 3;
		lengths[' '] = 3;
		return lengths;
	}

	@Test
	void aByteWithoutACodeCannotBeEncoded() {
		byte[] lengths = lengths();
		// Length 0 leaves 'q' with no code, so encoding fails rather than silently dropping the
		// byte.
		lengths['q'] = 0;
		HuffmanCodec codec = new HuffmanCodec(lengths);
		byte[] text = "eq".getBytes(StandardCharsets.ISO_8859_1);
		assertThrows(RuntimeException.class, () -> codec.encode(text, 0, text.length, new byte[8], 0, 0));
	}
}
