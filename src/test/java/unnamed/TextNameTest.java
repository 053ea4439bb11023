package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TextNameTest {

	@Test
	void nameRoundTripsThroughItsBase37Hash() {
		// letters ignore case, a separator becomes a non-breaking space before a capital
		assertEquals("Mod\u00a0Ash9", TypeTag.toSafeString("mod ASH9", (byte) 0));
		assertEquals(AngleMath.hashName("Mod Ash9", 0), AngleMath.hashName("mod_ash9", 0));
	}

	@Test
	void separatorsAtTheEndsDropOutAndAnEmptyNameGivesNothing() {
		assertEquals("Ab", TypeTag.toSafeString("__ab--", (byte) 0));
		assertEquals("", TypeTag.toSafeString("", (byte) 0));
		assertEquals("", TypeTag.toSafeString("!?", (byte) 0));
	}

	@Test
	void hashOfTwoLettersIsBase37() {
		// Letters count 1 to 26 and digits 27 to 36, so "ab" is 1 * 37 + 2 = 39.
		assertEquals(1 * 37 + 2, AngleMath.hashName("ab", 0));
		assertEquals(((26 * 37 + 26) * 37 + 27) * 37 + 36, AngleMath.hashName("Zz09", 0));
		// 0 and 37 both have 0 as their last base-37 digit, and both decode to null.
		assertNull(NodeCache.decodeBase37Name(37L));
		assertNull(NodeCache.decodeBase37Name(0L));
	}

	@Test
	void cp1252MapsTheWindowsRangeAndReplacesWhatItCannotMap() {
		byte[] out = new byte[4];
		// All 4 characters are written, including U+4E00, which has no Cp1252 byte and becomes
		// '?'.
		assertEquals(4, TileDataLoader.encodeCp1252("\u20ac\u0160\u4e00\u00ff", 0, 4, out, 0, (byte) 0));
		assertArrayEquals(new byte[] { (byte) 0x80, (byte) 0x8a, '?', (byte) 0xff }, out);

		// 0x81 has no character in Cp1252; zero bytes are skipped
		assertEquals("\u20ac\u0160?\u00a0\u00ff", Cp1252.decode(new byte[] { (byte) 0x80, (byte) 0x8a, (byte) 0x81, 0, (byte) 0xa0, (byte) 0xff }));
	}
}
