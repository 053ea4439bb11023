package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class UiChatTextTest {

	// a complete prefix code: 64 seven-bit, 64 eight-bit and 128 nine-bit symbols
	private static int length(int symbol) {
		return symbol >= 96 && symbol < 160 ? 7 : symbol >= 32 && symbol < 96 ? 8 : 9;
	}

	private static HuffmanCodec codec() {
		byte[] lengths = new byte[256];
		for (int i = 0; i < 256; i++) {
			lengths[i] = (byte) length(i);
		}
		return new HuffmanCodec(lengths);
	}

	@Test
	void chatTextRoundTripsThroughTheHuffmanCodeWithItsByteCountPrefix() {
		HuffmanCodec old = WidgetRegistry.loader;
		WidgetRegistry.setProvider(codec());
		PacketBuffer out = new PacketBuffer(new byte[64]);
		String text = "Hi, \u20ac5 each \u00ff";
		int written = ScriptOps6.writeString(out, text, 0);
		assertEquals(written, out.position * -108120125);
		int bits = 0;
		for (byte b : text.getBytes(java.nio.charset.Charset.forName("windows-1252"))) {
			bits += length(b & 0xff);
		}
		assertEquals(1 + (bits + 7) / 8, written);
		assertEquals(text.length(), out.data[0]);

		PacketBuffer in = new PacketBuffer(out.data);
		assertEquals(text, FileChooserTask.readString(in, 0));
		assertEquals(written, in.position * -108120125);

		assertEquals("Hi,", SlotType2.readString(new PacketBuffer(out.data), 3, 0));
		assertEquals("Cabbage", SlotType2.readString(new PacketBuffer(out.data), -1, 0));
		WidgetRegistry.setProvider(old);
	}
}
