package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class UiChatTextTest {

	// a complete prefix code: 64 seven-bit, 64 eight-bit and 128 nine-bit symbols
	private static int length(int symbol) {
		// Complete means 64/128 + 64/256 + 128/512 = 0.5 + 0.25 + 0.25 = 1, so every bit string
		// decodes.
		return symbol >= 96 && symbol < 160 ? 7 : symbol >= 32 && symbol < 96 ? 8 : 9;
	}

	private static HuffmanCodec codec() {
		byte[] lengths = new byte[256];
		for (int i = 0; i < 256; i++) {
			lengths[i] = (byte) length(i);
		}
		// Only the code lengths are passed; the codec derives the codes from them.
		return new HuffmanCodec(lengths);
	}

	@Test
	void chatTextRoundTripsThroughTheHuffmanCodeWithItsByteCountPrefix() {
		// The provider is static, so the previous one is saved and set back at the end.
		HuffmanCodec old = WidgetRegistry.loader;
		WidgetRegistry.setProvider(codec());
		PacketBuffer out = new PacketBuffer(new byte[64]);
		String text = "Hi, \u20ac5 each \u00ff";
		int written = ScriptOps6.writeString(out, text, 0);
		// The returned count equals the bytes the buffer advanced, prefix included.
		assertEquals(written, out.position * -108120125);
		int bits = 0;
		for (byte b : text.getBytes(java.nio.charset.Charset.forName("windows-1252"))) {
			bits += length(b & 0xff);
		}
		// One prefix byte, then the bit total rounded up to whole bytes.
		assertEquals(1 + (bits + 7) / 8, written);
		// The prefix holds the character count (13 here), not the byte count.
		assertEquals(text.length(), out.data[0]);

		PacketBuffer in = new PacketBuffer(out.data);
		assertEquals(text, FileChooserTask.readString(in, 0));
		assertEquals(written, in.position * -108120125);

		// A limit of 3 stops after the first three characters.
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
		// The history size is held multiplied. A history that does not exist yet counts as 0
		// lines.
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
		// A two-byte big-endian body length follows the opcode.
		wire.arrive((byte) (length >> 8), (byte) length);
		wire.arrive(java.util.Arrays.copyOf(body.data, length));
		client.chatRestricted = true; // as SessionManager's request does for an age under 13
		try {
			// The packet is consumed, and true returned, even though its message is hidden.
			assertTrue(ScriptDecoder.readPacket(connection, 0));
		} finally {
			client.chatRestricted = restricted;
			WidgetRegistry.setProvider(old);
		}
		lines = (DefinitionHistory) Registry.entriesById.get(3);
		// No line was added to history 3: the private message was filtered out.
		assertEquals(before, lines == null ? 0 : lines.size * 1055728605);
	}
	// The guest-channel request op (KeyedStore.pop, op 422) tests the member's rank byte, the one raw
	// byte the channel decoders fill (NamedList, NamedRef and the two updates write it to flags;
	// the first commit's test reads its field raw, against -1): only a rank of -1 is asked about.
	@Test
	void theChannelRequestOpAsksOnlyAboutAMemberOfRankMinusOne() throws Exception {
		PacketBuffer body = new PacketBuffer(64);
		body.writeByte(0, 0);
		body.writeLong(1L);
		body.writeLong(2L);
		body.writeString("Chan", (short) 0);
		body.writeByte(0, 0);
		body.writeByte(0, 0);
		body.writeByte(0, 0);
		body.writeShort(2, 0);
		body.writeString("Guest", (short) 0);
		// Guest has rank -1 and Member has rank 0, so only the guest qualifies.
		body.writeByte(-1, 0);
		body.writeShort(1, 0);
		body.writeString("Member", (short) 0);
		body.writeByte(0, 0);
		body.writeShort(1, 0);
		// Rewound so that NamedList reads the body from the start.
		body.position = 0;
		NamedList saved = Session.sharedRenderer;
		Connection game = client.connection;
		Connection lobby = client.lobbyConnection;
		Session.sharedRenderer = new NamedList(body);
		// Both connections share one wire, so a request sent on either lands in
		// client.connection's queue.
		client.connection = client.lobbyConnection = NetPacketDispatchTest.connect(new NetPacketDispatchTest.Wire());
		try {
			ScriptState state = new ScriptState();
			az.f(ScriptOpcode.OP_198, state, (short) 0); // picks the guest channel
			// Member (index 1, rank 0) is asked about first: nothing may be queued.
			state.intStack[0] = 1;
			az.f(ScriptOpcode.OP_422, state, (short) 0);
			assertNull(client.connection.packetQueue.firstNode());
			// Pushes index 0, the guest of rank -1, which must produce a request.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
			az.f(ScriptOpcode.OP_422, state, (short) 0);
			// length, the primary list's flag, the index, then the name
			assertArrayEquals(new byte[] { 9, 1, 0, 0, 'G', 'u', 'e', 's', 't', 0 }, java.util.Arrays.copyOfRange(((OutgoingPacket) client.connection.packetQueue.firstNode()).buffer.data, 1, 11));
		} finally {
			Session.sharedRenderer = saved;
			client.connection = game;
			client.lobbyConnection = lobby;
		}
	}
}
