package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class CacheContainerTest {

	static final byte[] TEXT = "The quick brown fox jumps over the lazy dog. ".repeat(8).getBytes(StandardCharsets.US_ASCII);

	// TEXT compressed with bzip2 (block size 9), without its "BZh9" stream header
	static final byte[] TEXT_BZIP2 = { 49, 65, 89, 38, 83, 89, 111, -80, 90, 78, 0, 0, 43, -109, -128, 64, 1, 4, 0, 63,
			-1, -1, -16, 32, 0, -112, 40, 0, 26, 0, 0, 10, -86, -97, -87, -88, 6, -102, 100, -48, -38, 54, -94, 6, 2, 71,
			-63, 34, -15, 81, 2, -93, 17, -32, 125, 16, 51, 16, 51, 11, 11, -122, -125, 97, -112, -80, -26, 63, 8, 23, 9,
			26, 10, 12, 5, 70, -62, -125, 33, -88, -80, -96, -111, 35, 17, -53, 113, -72, -32, 93, -55, 20, -31, 66, 65,
			-66, -63, 105, 56 };

	/**
	 * Type 0 writes no unpacked length, so its 9 + body buffer ends in 4 unused zero bytes; the
	 * reader must rely on the length field.
	 */
	private static byte[] container(int type, int length, int unpacked, byte[] body) {
		ByteBuffer out = ByteBuffer.allocate(9 + body.length);
		out.put((byte) type).putInt(length);
		if (type != 0) {
			out.putInt(unpacked);
		}
		out.put(body);
		return out.array();
	}

	@Test
	void bzip2ContainerUnpacksToItsPayload() {
		// The packed length is the stream without its "BZh9" header, as TEXT_BZIP2 is stored.
		byte[] group = container(1, TEXT_BZIP2.length, TEXT.length, TEXT_BZIP2);
		assertArrayEquals(TEXT, CompressionMode.decompressBytes(group, 0));
	}

	@Test
	void uncompressedContainerGivesItsBodyAndNotTheBytesAfterIt() {
		byte[] body = { 1, 2, 3, 4, 5 };
		// the trailing version bytes a group carries are not part of the payload
		byte[] group = container(0, 3, 0, body);
		assertArrayEquals(new byte[] { 1, 2, 3 }, CompressionMode.decompressBytes(group, 0));
	}

	@Test
	void negativeLengthIsRejected() {
		// A negative stored length on type 0, and a negative unpacked length on type 2, must both
		// throw rather than allocate.
		assertThrows(RuntimeException.class, () -> CompressionMode.decompressBytes(container(0, -1, 0, new byte[4]), 0));
		assertThrows(RuntimeException.class, () -> CompressionMode.decompressBytes(container(2, 4, -1, new byte[4]), 0));
	}

	@Test
	void gzipContainerWithoutTheGzipMagicIsRejected() {
		// The body does not begin with the gzip magic 0x1f 0x8b.
		byte[] notGzip = { 0x78, (byte) 0x9c, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		assertThrows(RuntimeException.class, () -> CompressionMode.decompressBytes(container(2, notGzip.length, 4, notGzip), 0));
	}

	@Test
	void checksumIsTheStandardCrc32() {
		// the CRC-32 check value of "123456789"
		byte[] check = "123456789".getBytes(StandardCharsets.US_ASCII);
		assertEquals(0xCBF43926, PacketBuffer.checksum(check, check.length));
		// No bytes give 0, the CRC-32 of empty input.
		assertEquals(0, PacketBuffer.checksum(check, 0));
	}
}
