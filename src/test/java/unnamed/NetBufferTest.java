package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class NetBufferTest {

	/**
	 * Every position check below reads the field through this one helper.
	 */
	private static int position(PacketBuffer buffer) {
		return buffer.position * -108120125;
	}

	@Test
	void smartTakesOneByteBelow128AndAMarkedShortAbove() {
		PacketBuffer out = new PacketBuffer(16);
		out.writeSmartOrShort(127, (byte) 0);
		out.writeSmartOrShort(200, (byte) 0);
		out.writeSmartOrShort(32767, (byte) 0);
		// 127 takes one byte, and 200 and 32767 take two each: 1 + 2 + 2 = 5.
		assertEquals(5, position(out));
		// 200 goes out as 0x80C8; the set top bit of the first byte marks the two-byte form.
		assertArrayEquals(new byte[] { 127, (byte) 0x80, (byte) 0xC8 }, Arrays.copyOf(out.data, 3));

		PacketBuffer in = new PacketBuffer(out.data);
		assertEquals(127, in.readUnsignedSmart((byte) 0));
		assertEquals(200, in.readUnsignedSmart((byte) 0));
		assertEquals(32767, in.readUnsignedSmart((byte) 0));
		assertEquals(5, position(in));
	}

	@Test
	void smartOutOfRangeIsRefused() {
		PacketBuffer out = new PacketBuffer(4);
		// 32768 does not fit the 15 bits the two-byte form leaves, and -1 has no form at all.
		assertThrows(RuntimeException.class, () -> out.writeSmartOrShort(32768, (byte) 0));
		assertThrows(RuntimeException.class, () -> out.writeSmartOrShort(-1, (byte) 0));
	}

	@Test
	void fixedWidthFormsReadBackAsWritten() {
		PacketBuffer out = new PacketBuffer(32);
		out.writeInt(0x11223344, (byte) 0);
		// 0xFFFE is written unsigned and read back signed as -2.
		out.writeShort(0xFFFE, 0);
		out.writeMedium(0xABCDEF, (byte) 0);
		out.writeIntMiddle(0x11223344, 0);
		out.writeLong(0x0102030405060708L);
		// big-endian int on the wire
		assertArrayEquals(new byte[] { 0x11, 0x22, 0x33, 0x44 }, Arrays.copyOf(out.data, 4));

		PacketBuffer in = new PacketBuffer(out.data);
		assertEquals(0x11223344, in.readInt((byte) 0));
		assertEquals(-2, in.readSignedShort(0));
		assertEquals(0xABCDEF, in.readMedium(0));
		assertEquals(0x11223344, in.readIntME(0));
		assertEquals(0x0102030405060708L, in.readLong(0));
		// Both buffers end at 4 + 2 + 3 + 4 + 8 = 21, so each reader takes exactly the bytes its
		// writer put out.
		assertEquals(position(out), position(in));
	}

	@Test
	void stringIsCp1252WithAZeroTerminator() {
		PacketBuffer out = new PacketBuffer(32);
		out.writeString("Caf\u00e9 \u20ac5", (short) 0);
		// \u20ac (euro) is 0x80 in Cp1252
		assertArrayEquals(new byte[] { 'C', 'a', 'f', (byte) 0xE9, ' ', (byte) 0x80, '5', 0 }, Arrays.copyOf(out.data, 8));
		// An empty string is written as the terminator alone.
		out.writeString("", (short) 0);

		PacketBuffer in = new PacketBuffer(out.data);
		assertEquals("Caf\u00e9 \u20ac5", in.readCString(0));
		assertEquals("", in.readCString(0));
		// The first string takes 8 bytes and the empty one 1, giving 9.
		assertEquals(9, position(in));
	}

	@Test
	void stringWithAZeroCharIsRefused() {
		PacketBuffer out = new PacketBuffer(8);
		// A zero char would end the string early when it is read back.
		assertThrows(RuntimeException.class, () -> out.writeString("a\0b", (short) 0));
	}

	@Test
	void xteaMatchesTheStandardCipherAndDecryptsBack() {
		int[] key = { 0x00010203, 0x04050607, 0x08090a0b, 0x0c0d0e0f };
		PacketBuffer block = new PacketBuffer(new byte[] { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 9 });
		// Nine bytes from offset 0 hold one whole 8-byte block, and only that block is enciphered.
		block.encryptXtea(key, 0, 9, 0);
		PacketBuffer in = new PacketBuffer(block.data);
		// The expected ints are the enciphered ABCDEFGH under this key, read big-endian.
		assertEquals(0x497df3d0, in.readInt((byte) 0));
		assertEquals(0x72612cb5, in.readInt((byte) 0));
		// the partial block after the last whole one is left as it is
		assertEquals(9, block.data[8]);
		// Enciphering works in place and leaves the buffer position at 0.
		assertEquals(0, position(block));

		block.decryptXteaB(key, 0, 9, (byte) 0);
		assertArrayEquals(new byte[] { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 9 }, block.data);
	}

	@Test
	void packetOpcodesAreOffsetByTheIsaacStreamOfTheSessionKeys() {
		int[] keys = { 1, 2, 3, 4 };
		// the first outputs of the reference ISAAC generator seeded with these keys
		ObjectDecoder reference = new ObjectDecoder(keys);
		assertEquals(-621246914, reference.next((byte) 0));
		assertEquals(1957022519, reference.next((byte) 0));

		BitBuffer out = new BitBuffer(2);
		out.attachCipher(new ObjectDecoder(keys), 0);
		out.writeByte(40);
		out.writeByte(200);
		// The first generator output is added to the opcode, and the byte cast keeps its low 8
		// bits.
		assertEquals((byte) (40 - 621246914), out.data[0]);
		BitBuffer in = new BitBuffer(2);
		System.arraycopy(out.data, 0, in.data, 0, 2);
		// The reader needs its own generator from the same keys so that its stream matches the
		// writer's.
		in.setCipher(new ObjectDecoder(keys), 0);
		assertEquals(40, in.readUnsignedByteOffset(0));
		assertEquals(200, in.readUnsignedByteOffset(0));
	}

	@Test
	void bitReadsSpanByteBoundariesAndEndOnTheNextWholeByte() {
		BitBuffer in = new BitBuffer(3);
		in.data[0] = (byte) 0b10110011;
		in.data[1] = (byte) 0b01011100;
		in.startBitAccess();
		// Bits are read from the top of each byte down: 101 is 5, 100110 is 38, and 1011 (across
		// the boundary) is 11.
		assertEquals(5, in.readBits(3));
		assertEquals(38, in.readBits(6));
		assertEquals(11, in.readBits(4));
		in.endBitAccess((byte) 0);
		// The 13 bits read round up to 2 whole bytes.
		assertEquals(2, position(in));
	}

	// SET_PLAYER_OPTION's cursor is read with the byte-check 16-bit reader, which is unsigned
	// (65535 stands for none) and little-endian: the one such reader of the first commit
	@Test
	void aPlayerOptionCursorArrivesLittleEndian() throws java.io.IOException {
		PacketBuffer body = new PacketBuffer(16);
		body.writeByte(0, 0);
		body.writeString("Follow", (short) 0);
		body.writeShortLE(0x1234, 0);
		body.writeByte(3, 0);
		int length = position(body);
		// An opcode is its type's index in the server packet table.
		int opcode = Arrays.asList(ServerPacket.values(0)).indexOf(ServerPacket.SET_PLAYER_OPTION);
		NetPacketDispatchTest.Wire wire = new NetPacketDispatchTest.Wire();
		Connection connection = NetPacketDispatchTest.connect(wire);
		wire.arrive(NetPacketDispatchTest.opcode(new ObjectDecoder(NetPacketDispatchTest.SEED), opcode));
		// This type is variable-size, so the body length goes first as a big-endian short.
		wire.arrive((byte) (length >> 8), (byte) length);
		wire.arrive(Arrays.copyOf(body.data, length));
		assertTrue(ScriptDecoder.readPacket(connection, 0));
		assertEquals("Follow", client.playerOptions[2]);
		assertEquals(0x1234, client.playerOptionCursors[2]);
	}

	// ZONE_LOC_ADD's loc id is a full int whose check value is not the inverse-middle reader's own
	// (319527887, which all its other calls pass): it is the per-call int check of readIntLE
	@Test
	void aZoneLocAddTakesItsLocIdLittleEndian() {
		SceneManager savedView = client.worldView;
		BitBuffer savedBuffer = client.connection.packetBuffer;
		int[] savedLayers = client.objectLayers;
		try {
			SceneManager view = EntityWalkStepTest.mapOf104();
			view.mode = FlagPreset.EMPTY;
			client.worldView = view;
			client.objectLayers = new int[23];
			SceneObject3.storedObjects.clear();
			// type 10 rotation 1, position 0 (the zone's own corner), loc id 0x00012345
			BitBuffer packet = new BitBuffer(6);
			// 128 + (10 << 2 | 1) = 169 is the added form; 128 gives position 0; the next four
			// bytes are 0x00012345 low byte first.
			System.arraycopy(new byte[] { (byte) (128 + (10 << 2 | 1)), (byte) 128, 0x45, 0x23, 0x01, 0 }, 0, packet.data, 0, 6);
			client.connection.packetBuffer = packet;
			TerrainGrid.handleAction(Slot2.SIX, 0);
			SceneObject3 loc = (SceneObject3) SceneObject3.storedObjects.nextNodeOrNull((byte) 0);
			assertEquals(0x00012345, loc.newModelId * 1657715369);
		} finally {
			SceneObject3.storedObjects.clear();
			client.worldView = savedView;
			client.connection.packetBuffer = savedBuffer;
			client.objectLayers = savedLayers;
		}
	}

	// ZONE_LOC_CUSTOMIZE's loc id passes a short check, which only the middle-endian int reader
	// takes; its twin ZONE_LOC_ADD reads the loc id as a full int too
	@Test
	void aZoneLocCustomizeTakesItsLocIdAsAMiddleEndianInt() {
		BitBuffer savedBuffer = client.connection.packetBuffer;
		int[] savedLayers = client.objectLayers;
		NodeRing savedChanges = SceneObject3.temporaryObjects;
		try {
			client.objectLayers = new int[23];
			SceneObject3.temporaryObjects = new NodeRing();
			// flags 1 (no lists), type 10, position 0, then the loc id
			PacketBuffer body = new PacketBuffer(8);
			body.writeByte(1, 0);
			body.writeByte(10 << 2, 0);
			body.writeByte(0, 0);
			// The middle-endian writer mirrors the reader the handler uses.
			body.writeIntMiddle(0x00012345, 0);
			BitBuffer packet = new BitBuffer(8);
			System.arraycopy(body.data, 0, packet.data, 0, 8);
			client.connection.packetBuffer = packet;
			TerrainGrid.handleAction(Slot2.NEG_ONE, 0);
			SceneObject3 change = (SceneObject3) SceneObject3.temporaryObjects.nextNodeOrNull((byte) 0);
			assertEquals(0x00012345, change.newModelId * 1657715369);
		} finally {
			client.connection.packetBuffer = savedBuffer;
			client.objectLayers = savedLayers;
			SceneObject3.temporaryObjects = savedChanges;
		}
	}

	// A location stream's id deltas are smarts summed while they hold 32767 (the callers' byte
	// check names the first commit's byte-check incremental reader), so id 32767 is 32767, 1
	@Test
	void aLocationIdDeltaIsAnIncrementalSmart() throws Exception {
		ObjectLoader loader = SceneMapAreaTest.loaderWithUnreadyLoc(32767L);
		// delta 32767 + 1, then one entry at local tile 0, 0 (shape 10), then the two ends
		byte[] data = { (byte) 0xFF, (byte) 0xFF, 1, 1, 10 << 2, 0, 0 };
		LoadTracker tracker = new LoadTracker(-1);
		assertEquals(1, Session.countMissingModels(loader, data, 0, 0, 64, 64, tracker, new LoadTracker(-1)));
		// Ids start at -1, so deltas 32767 and 1 sum to id 32767.
		assertEquals(32767, -590401733 * tracker.lastPendingId);
	}

	// ZONE_RESET's zone x passes (byte) 48, the check value every call of the first commit's
	// byte-check complement reader (128 - byte) passes; the add reader (byte - 128) gave -x
	@Test
	void aZoneResetTakesItsZoneXAsAComplementedByte() throws java.io.IOException {
		PacketBuffer body = new PacketBuffer(3);
		body.writeByteOffset(1, 0);
		body.writeByteComplement(6, 0);
		body.writeNegByte(5, 0);
		// Each zone coordinate comes out as its read value times 8: 6 gives 48 and 5 gives 40.
		assertArrayEquals(new int[] { 48, 40 }, zoneBaseAfter(ServerPacket.ZONE_RESET, body));
	}

	// ZONE_UPDATES' zone y passes an int check of its own, and readByteOffset (readByteAdd) is
	// the one int-check 1-byte reader of the first commit that ScriptDecoder calls by no other
	// name; the call reached a throwing placeholder
	@Test
	void aZoneUpdateTakesItsZoneYAsAnOffsetByte() throws java.io.IOException {
		PacketBuffer body = new PacketBuffer(5);
		// ZONE_UPDATES is length-prefixed, and this short counts the 3 body bytes that follow.
		body.writeShort(3, 0);
		body.writeByteOffset(6, 0);
		body.writeByte(1, 0);
		body.writeByteComplement(5, 0);
		assertArrayEquals(new int[] { 48, 40 }, zoneBaseAfter(ServerPacket.ZONE_UPDATES, body));
	}

	// The zone base (y, x) a zone packet leaves, read through ScriptDecoder.readPacket
	private static int[] zoneBaseAfter(ServerPacket type, PacketBuffer body) throws java.io.IOException {
		// The packets write these statics, including the plane, so they are restored for the tests
		// that follow.
		int savedY = PoolNode.spareCountB, savedX = SceneX.zoneX, savedPlane = ArraySorter.sortDepth;
		try {
			int opcode = Arrays.asList(ServerPacket.values(0)).indexOf(type);
			NetPacketDispatchTest.Wire wire = new NetPacketDispatchTest.Wire();
			Connection connection = NetPacketDispatchTest.connect(wire);
			wire.arrive(NetPacketDispatchTest.opcode(new ObjectDecoder(NetPacketDispatchTest.SEED), opcode));
			wire.arrive(body.data);
			assertTrue(ScriptDecoder.readPacket(connection, 0));
			return new int[] { PoolNode.spareCountB * -1279321395, SceneX.zoneX * 1270692719 };
		} finally {
			PoolNode.spareCountB = savedY;
			SceneX.zoneX = savedX;
			ArraySorter.sortDepth = savedPlane;
		}
	}
}
