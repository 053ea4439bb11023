package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class UiDefinitionDecodeTest {

	private static PacketBuffer bytes(int... values) {
		byte[] data = new byte[values.length];
		for (int i = 0; i < values.length; i++) {
			data[i] = (byte) values[i];
		}
		return new PacketBuffer(data);
	}

	private static int position(PacketBuffer buffer) {
		// position is held multiplied; this gives the plain byte offset.
		return buffer.position * -108120125;
	}

	@Test
	void layoutFlagsReadOnlyTheGroupsTheyNameAndTheSlotsTheDefinitionUses() {
		EntityDef def = new EntityDef();
		def.alt1 = 5 * 1899331125; // slot 1 in use, slot 2 not
		def.recolorTo = new short[] { 10, 20, 30, 40 };
		def.textureTo = new short[] { 7, 8 };
		// Each offset byte is stored plus one, so 0 means none. 0x81 0x2c is the two-byte smart
		// 0x812c - 0x8000 = 300.
		PacketBuffer in = bytes(0x0f,
				0x00, 0x81, 0x2c, 6, 7, // offsets of slots 0 and 1
				3, 4, // one range pair: no second underlay or overlay
				0xff, 0x31, 0x01, 0x00, 0x02, 0x00, // colours for slots 1 then 3
				0xf1, 0x00, 0x09, // texture slot 1
				0x7e);
		DecodedLayout layout = DecodedLayout.decodeWithFlags(def, in, 0);
		// Slot 0 read 0 (none) and slot 1 read 6, giving -1 and 5. Slot 2 is unused and stays -1.
		assertArrayEquals(new int[] { -1, 5, -1 }, layout.offsetsA);
		// 300 - 1 = 299 for slot 0 and 7 - 1 = 6 for slot 1.
		assertArrayEquals(new int[] { 299, 6, -1 }, layout.offsetsB);
		// The range pair 3, 4 is also stored plus one, giving 2 and 3.
		assertArrayEquals(new int[] { 2, -1 }, layout.rangesA);
		assertArrayEquals(new int[] { 3, -1 }, layout.rangesB);
		// Unnamed slots keep def's colours: slot 1 becomes 0x0100 = 256 and slot 3 becomes 0x0200
		// = 512.
		assertArrayEquals(new short[] { 10, 256, 30, 512 }, layout.recolorTable);
		assertArrayEquals(new short[] { 7, 9 }, layout.textureTable);
		// The decoder fills its own table; def's array is left as it was.
		assertArrayEquals(new short[] { 10, 20, 30, 40 }, def.recolorTo);
		// The marker byte shows the decoder stopped exactly at the end of its record.
		assertEquals(0x7e, in.readUnsignedByte(0));

		// A flag byte of 0 reads nothing more, and the layout copies def's current values.
		PacketBuffer none = bytes(0, 0x7e);
		DecodedLayout copy = DecodedLayout.decodeWithFlags(def, none, 0);
		assertArrayEquals(new int[] { -1, 5, -1 }, copy.offsetsA);
		assertArrayEquals(new short[] { 7, 8 }, copy.textureTable);
		assertEquals(1, position(none));
	}

	@Test
	void arrayElementUnpacksItsOriginFromOneInt() {
		// Type 10, trigger 0x0102 = 258, group 7, origin 0x0020 = 32 and 0x0010 = 16, width 5,
		// then height 10 in a byte that also carries the 64 bit.
		PacketBuffer in = bytes(10, 0x01, 0x02, 0x00, 0x07, 0x00, 0x20, 0x00, 0x10, 5, 64 + 10, 0x7e);
		ArrayElement element = (ArrayElement) ModelFactory.createWidget(in, 0);
		assertEquals(0x0102, element.triggerCycle * -1914499821);
		assertEquals(7, element.groupId * -1369831223);
		assertEquals(32, element.originX * 735138959);
		assertEquals(16, element.originY * -988811915);
		assertEquals(5, element.width * 1631872969);
		assertEquals(10, element.height * -363687245);
		// 11 bytes read leaves the trailing marker unread.
		assertEquals(11, position(in));
	}

	@Test
	void boxElementReadsOnlyTheGroupsItsFlagsSetAndUnknownTypesReadNothingMore() {
		// Type 15, trigger, group, then a flag byte. Flag 0 reads no offsets or sizes; flag 3
		// reads both pairs.
		PacketBuffer in = bytes(15, 0, 1, 0, 3, 0, // no offsets, no sizes
				15, 0, 2, 0, 4, 3, 0, 11, 0, 12, 0, 13, 0, 14, // offsets and sizes
				43, 0x7e);
		BoxElement bare = (BoxElement) ModelFactory.createWidget(in, 0);
		assertEquals(3, bare.groupIndex * -104758231);
		assertEquals(6, position(in));
		BoxElement full = (BoxElement) ModelFactory.createWidget(in, 0);
		assertEquals(2, full.triggerCycle * -1914499821);
		assertEquals(4, full.groupIndex * -104758231);
		assertEquals(11, full.offsetX * 1537008747);
		assertEquals(12, full.offsetY * -2132021335);
		assertEquals(13, full.sizeX * 137977153);
		assertEquals(14, full.sizeY * -2064998281);
		// Unknown type 43 yields null after reading only its type byte.
		assertNull(ModelFactory.createWidget(in, 0));
		assertEquals(0x7e, in.readUnsignedByte(0));
	}

	@Test
	void flagDefinitionReadsItsCountsAndIdsAsSmarts() {
		// Opcode 2 has a count and then smart ids, so 0x81 0x2c is 0x812c - 0x8000 = 300. Opcode 0
		// ends the record.
		PacketBuffer in = bytes(2, 2, 5, 0x81, 0x2c, // two ids: 5 and 300
				3, 9, 1, 0x80, 0x07, 4, // one skipped entry
				0, 0x7e);
		FlagDecoder def = new FlagDecoder();
		def.readAll(in, (short) 0);
		// Scans ids 0 to 399, so both 5 and 300 must appear and nothing else.
		assertArrayEquals(new int[] { 5, 300 }, java.util.stream.IntStream.range(0, 400).filter(id -> def.flags[id]).toArray());
		assertEquals(0x7e, in.readUnsignedByte(0));
	}
	/** A component record (oldest version, layout 3): its parent field, then its name. */
	private static byte[] component(int parent, String name) {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		// The parent id is big-endian at bytes 16 and 17. 65535 means no parent.
		out.writeBytes(new byte[] { (byte) 255, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, (byte) (parent >> 8), (byte) parent, 0, 0, 0, 0, 7, 1, 0, 0, 0, 0, 0 });
		out.writeBytes((name + "\0").getBytes());
		// Zero padding covers the fields after the name.
		out.writeBytes(new byte[31]);
		return out.toByteArray();
	}

	@Test
	void interfaceGroupLoadsFromItsArchiveWithEachComponentsIdSetBeforeItsRecord() {
		Archive saved = SceneObjectFinder.instanceCache;
		ItemContainer[] savedCache = ClientWorker.cache;
		boolean[] savedFlags = Console.flags;
		try {
			SceneObjectFinder.instanceCache = ConfigItemLinkTest.archiveOf(3, component(65535, "root"), component(0, "door"));
			// Four slots, so group 3 fits.
			ClientWorker.cache = new ItemContainer[4];
			Console.flags = new boolean[4];
			// The packed id is 3 << 16 | 1 = 196609: group 3, child 1.
			ClientState door = ComponentLookup.get(3 << 16 | 1, 0);
			assertEquals("door", door.name);
			assertEquals(3 << 16 | 1, door.uniqueSeed * 635282719);
			// Parent field 0 resolves within the group to 3 << 16 | 0.
			assertEquals(3 << 16, door.packedFlags * 743586699);
			// A parent of 65535 gives -1.
			assertEquals(-1, ComponentLookup.get(3 << 16, 0).packedFlags * 743586699);
			assertTrue(Console.flags[3]);
		} finally {
			SceneObjectFinder.instanceCache = saved;
			ClientWorker.cache = savedCache;
			Console.flags = savedFlags;
		}
	}

	@Test
	void versionedComponentRecordKeepsItsIntParams() {
		PacketBuffer in = bytes(0, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0xff, 0xff, 0, 0, 0, 0, 7, 1, 0, 0, 0, 0, 0,
				'x', 0, 0, 0, 0, 0, 0, 0, 0xff, 0xff, // name, actions, verb, modes, examine, no varp
				1, 0, 0, 5, 0, 0, 0, 42, 0, // one int param: key 5, value 42; no string params
				0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		ClientState component = new ClientState();
		component.decodeDefinition(in, 0);
		assertEquals(42, component.getAttributeInt(5, -1, 0));
	}
}
