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

	// The received-chat filter (ScriptDecoder's message handlers) reads the three flags the sending
	// check reads (ViewportController.dispatchCommand: restricted and not permitted, or locked),
	// so an account the creation request marked restricted hides a normal player's private message.
	@Test
	void aRestrictedChatHidesAPrivateMessageFromANormalPlayer() throws java.io.IOException {
		HuffmanCodec old = WidgetRegistry.loader;
		boolean restricted = client.chatRestricted;
		WidgetRegistry.setProvider(codec());
		DefinitionHistory lines = (DefinitionHistory) Registry.entriesById.get(3);
		int before = lines == null ? 0 : lines.size * 1055728605;
		PacketBuffer body = new PacketBuffer(64);
		body.writeByte(0, 0);
		body.writeString("Bob", (short) 0);
		body.writeShort(0, 0);
		body.writeMedium(0x7734, (byte) 0);
		body.writeByte(0, 0); // rank 0: filterable, no icon
		ScriptOps6.writeString(body, "hi", 0);
		int length = body.position * -108120125;
		NetPacketDispatchTest.Wire wire = new NetPacketDispatchTest.Wire();
		Connection connection = NetPacketDispatchTest.connect(wire);
		wire.arrive(NetPacketDispatchTest.opcode(new ObjectDecoder(NetPacketDispatchTest.SEED), 87));
		wire.arrive((byte) (length >> 8), (byte) length);
		wire.arrive(java.util.Arrays.copyOf(body.data, length));
		client.chatRestricted = true; // as SessionManager's request does for an age under 13
		try {
			assertTrue(ScriptDecoder.readPacket(connection, 0));
		} finally {
			client.chatRestricted = restricted;
			WidgetRegistry.setProvider(old);
		}
		lines = (DefinitionHistory) Registry.entriesById.get(3);
		assertEquals(before, lines == null ? 0 : lines.size * 1055728605);
	}
}
