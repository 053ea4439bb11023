package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;

/** Enum tables (ConfigTable) and sequences (LocDefinition) decoded from their opcode streams. */
class ConfigDefinitionDecodeTest {

	@Test
	void enumGivesItsValuesByKeyTheDefaultForOtherKeysAndTheKeysOfAValue() {
		// 1/2: key and value type chars, 4: default int, 6: sparse int entries; 3: default string, 7: dense string slots
		ByteBuffer ints = ByteBuffer.allocate(64).put((byte) 1).put((byte) 'i').put((byte) 2).put((byte) 'i').put((byte) 4).putInt(-7)
				.put((byte) 6).putShort((short) 3).putInt(10).putInt(4).putInt(3).putInt(4).putInt(-2).putInt(9).put((byte) 0);
		ByteBuffer strings = ByteBuffer.allocate(64).put((byte) 3).put("none\0".getBytes()).put((byte) 7).putShort((short) 4).putShort((short) 2)
				.putShort((short) 2).put("b\0".getBytes()).putShort((short) 0).put("a\0".getBytes()).put((byte) 0);
		DefinitionLoader2 enums = new DefinitionLoader2(Config.FIRST, null, ConfigItemLinkTest.archiveOf(ConfigItemLinkTest.bytes(ints), ConfigItemLinkTest.bytes(strings)));

		ConfigTable sparse = enums.getDefinition(0);
		assertEquals('i', sparse.firstChar);
		assertEquals(3, sparse.getCount(0));
		assertEquals(4, sparse.getInt(10, 0));
		assertEquals(9, sparse.getInt(-2, 0));
		assertEquals(-7, sparse.getInt(11, 0));
		assertArrayEquals(new int[] { 3, 10 }, sparse.findIndices(Integer.valueOf(4)));
		assertTrue(sparse.containsValue(Integer.valueOf(9), 0));
		assertFalse(sparse.containsValue(Integer.valueOf(-7), 0));

		ConfigTable dense = enums.getDefinition(1);
		assertEquals("a", dense.getStringChecked(0, (byte) 0));
		assertEquals("b", dense.getStringChecked(2, (byte) 0));
		assertEquals("none", dense.getStringChecked(1, (byte) 0));
		assertEquals("none", dense.getStringChecked(4, (byte) 0));
		assertEquals("none", dense.getStringChecked(-1, (byte) 0));
		assertArrayEquals(new int[] { 2 }, dense.findIndices("b"));
		// a table without opcode 3 answers "null" for a missing string
		assertEquals("null", sparse.getStringChecked(5, (byte) 0));
	}

	private static LocDefinition sequence(ByteBuffer stream) {
		// as ArchiveCache2.loadEntry builds one
		LocDefinition sequence = new LocDefinition();
		sequence.readOpcodes(new PacketBuffer(ConfigItemLinkTest.bytes(stream)), 0);
		sequence.refreshCaches(0);
		return sequence;
	}

	@Test
	void sequenceFramesJoinTheirHalvesAndTheLengthIsTheSumOfTheFrameDelays() {
		// opcode 1: frame count, the delays, the low halves of the frame ids, then the high halves
		ByteBuffer stream = ByteBuffer.allocate(64).put((byte) 1).putShort((short) 3).putShort((short) 4).putShort((short) 5).putShort((short) 6)
				.putShort((short) 7).putShort((short) 8).putShort((short) 0xFFFF).putShort((short) 2).putShort((short) 2).putShort((short) 3)
				.put((byte) 2).putShort((short) 1).put((byte) 0);
		LocDefinition walk = sequence(stream);
		assertArrayEquals(new int[] { 4, 5, 6 }, walk.weights);
		assertArrayEquals(new int[] { 0x20007, 0x20008, 0x3FFFF }, walk.childIds);
		// ScriptDecoder.loadAnimationLength reads the length as checksum * 1472812059
		assertEquals(15, walk.checksum * 1472812059);
		// opcode 2: the frames a repeat goes back, read as ModelModifier does
		assertEquals(1, walk.rotation * -239132379);

		LocDefinition empty = sequence(ByteBuffer.allocate(1).put((byte) 0));
		assertNull(empty.childIds);
		assertEquals(0, empty.checksum * 1472812059);
		// without opcodes 9 and 10 and without a model both resolve to 0
		assertEquals(0, empty.cacheC * 1989836141);
		assertEquals(0, empty.cacheB * 934561905);
	}

	@Test
	void sequenceParamsKeepIntsAndStringsUnderThreeByteKeys() {
		// opcode 249: count, then per entry a string flag, a 3-byte key and the value
		ByteBuffer stream = ByteBuffer.allocate(64).put((byte) 249).put((byte) 2).put((byte) 0).put((byte) 0x12).putShort((short) 0x3456).putInt(-40)
				.put((byte) 1).put((byte) 0).putShort((short) 9).put("go\0".getBytes()).put((byte) 0);
		LocDefinition withParams = sequence(stream);
		assertEquals(-40, withParams.getIntParam(0x123456, 77, (byte) 0));
		assertEquals(77, withParams.getIntParam(0x3456, 77, (byte) 0));
		assertEquals("go", withParams.getStringParam(9, "no", 0));
		assertEquals("no", withParams.getStringParam(10, "no", 0));
		assertEquals(5, sequence(ByteBuffer.allocate(1).put((byte) 0)).getIntParam(1, 5, (byte) 0));
	}

	@Test
	void standAnimationIsTheFixedIdOrAWeightedPickThatSkipsZeroWeights() {
		// opcode 1: two smart ids (a value + 1, so 0 is -1); opcode 52: count, then per entry a smart id and a weight byte
		ByteBuffer fixed = ByteBuffer.allocate(8).put((byte) 1).put((byte) 101).put((byte) 0).put((byte) 0);
		ByteBuffer weighted = ByteBuffer.allocate(16).put((byte) 52).put((byte) 3).put((byte) 11).put((byte) 0).put((byte) 21).put((byte) 4)
				.put((byte) 31).put((byte) 0).put((byte) 0);
		ByteBuffer none = ByteBuffer.allocate(1).put((byte) 0);
		// CacheManager reads its definitions from group 32 (Constants.BITS_32)
		CacheManager sets = new CacheManager(Config.FIRST, null, ConfigItemLinkTest.archiveOf(32, ConfigItemLinkTest.bytes(fixed),
				ConfigItemLinkTest.bytes(weighted), ConfigItemLinkTest.bytes(none)), null);

		assertEquals(100, sets.getEntry(0, (byte) 0).pickIdChecked((short) 0));
		ObjectDefinition4 picks = sets.getEntry(1, (byte) 0);
		for (int i = 0; i < 50; i++) {
			assertEquals(20, picks.pickIdChecked((short) 0));
		}
		assertEquals(-1, sets.getEntry(2, (byte) 0).pickIdChecked((short) 0));
	}

	private static ObjectDefinition2 defaults(ByteBuffer stream) {
		// LoadingManager builds it from file 5 (ModeType.fifth) of the defaults archive
		byte[] none = {};
		return new ObjectDefinition2(ConfigItemLinkTest.archiveOf(none, none, none, none, none, ConfigItemLinkTest.bytes(stream)));
	}

	@Test
	void defaultsGiveFourSlotsTwentyApartUnlessOpcodes1Or3SayOtherwise() {
		ObjectDefinition2 plain = defaults(ByteBuffer.allocate(1).put((byte) 0));
		assertEquals(4, plain.slotCount * -350132049);
		assertArrayEquals(new int[] { 0, 0, 0, 0 }, plain.slotIds);
		assertArrayEquals(new int[] { 0, 20, 40, 60 }, plain.slotOffsets);
		assertTrue(plain.clipped && plain.castsShadow && plain.solid);

		// opcode 3 sizes the slots; without opcode 1 they get the default fill
		ObjectDefinition2 two = defaults(ByteBuffer.allocate(4).put((byte) 3).put((byte) 2).put((byte) 4).put((byte) 0));
		assertEquals(2, two.slotCount * -350132049);
		assertArrayEquals(new int[] { 0, 20 }, two.slotOffsets);
		assertFalse(two.clipped);

		// opcode 1 reads an (id, offset) pair of signed 16-bit values for every slot
		ObjectDefinition2 given = defaults(ByteBuffer.allocate(16).put((byte) 3).put((byte) 2).put((byte) 1).putShort((short) 7).putShort((short) -3).putShort((short) 8).putShort((short) 50).put((byte) 0));
		assertArrayEquals(new int[] { 7, 8 }, given.slotIds);
		assertArrayEquals(new int[] { -3, 50 }, given.slotOffsets);
	}

	// The reads follow their check values: opcode 2's short is unsigned (readUnsignedShort's value),
	// opcode 4's is a signed short (readSignedShort's value), not an int.
	@Test
	void offsetsAreUnsignedShortsAndTheHeightASignedShort() {
		ConfigDefinition def = new ConfigDefinition();
		def.decodeStream(new PacketBuffer(new byte[] { 2, (byte) 0xFF, (byte) 0xFF, 4, (byte) 0xFF, (byte) 0xFE, 0 }), 0);
		assertEquals(65535, def.offsetX * 1661743575);
		assertEquals(-2, def.sizeY * 669003027);
	}
	// NpcEntity menus read ObjectDefinition3.actions (null for a type with no action); opcodes
	// 30-34 fill slots 0-4, and 150-154 the same slots only where the registry allows extra actions.
	@Test
	void npcActionsAreMadeByTheirFirstOpcodeAndExtraActionsNeedTheRegistrysLeave() {
		ByteBuffer guide = ByteBuffer.allocate(32).put((byte) 2).put("guide\0".getBytes()).put((byte) 32).put("Talk\0".getBytes())
				.put((byte) 150).put("Ask\0".getBytes()).put((byte) 0);
		ByteBuffer rat = ByteBuffer.allocate(8).put((byte) 2).put("rat\0".getBytes()).put((byte) 0);
		Archive archive = ConfigItemLinkTest.archiveOf(ConfigItemLinkTest.bytes(guide), ConfigItemLinkTest.bytes(rat));
		assertArrayEquals(new String[] { "Ask", null, "Talk", null, null }, new ConfigRegistry(Config.FIRST, null, true, archive, null).getDefinition(0, (byte) 0).actions);
		assertArrayEquals(new String[] { null, null, "Talk", null, null }, new ConfigRegistry(Config.FIRST, null, false, archive, null).getDefinition(0, (byte) 0).actions);
		assertNull(new ConfigRegistry(Config.FIRST, null, true, archive, null).getDefinition(1, (byte) 0).actions);
	}

	// The NPC registry skips an opcode it does not know; a type cut short throws on every lookup,
	// as nothing is cached for it; and a type pushed out of the 64-entry cache is decoded again.
	@Test
	void npcRegistrySkipsUnknownOpcodesCachesNoTruncatedTypeAndReloadsAnEvictedOne() {
		ByteBuffer unknown = ByteBuffer.allocate(8).put((byte) 3).put((byte) 2).put("bob\0".getBytes()).put((byte) 0);
		ConfigRegistry registry = new ConfigRegistry(Config.FIRST, null, true, ConfigItemLinkTest.archiveOf(ConfigItemLinkTest.bytes(unknown),
				new byte[] { 2, 'a', 'b' }), null);
		ObjectDefinition3 bob = registry.getDefinition(0, (byte) 0);
		assertEquals("bob", bob.name);
		assertThrows(RuntimeException.class, () -> registry.getDefinition(1, (byte) 0));
		assertThrows(RuntimeException.class, () -> registry.getDefinition(1, (byte) 0));
		for (int id = 2; id < 66; id++) {
			registry.getDefinition(id, (byte) 0);
		}
		ObjectDefinition3 again = registry.getDefinition(0, (byte) 0);
		assertNotSame(bob, again);
		assertEquals("bob", again.name);
	}

	// An NPC update (block 0x800, flag 4) carries the recolour targets, sized by recolorFrom; the
	// NPC's model build recolours with them in place of recolorTo.
	@Test
	void anNpcUpdatesRecolourIsWhatItsModelBuildRecoloursWith() throws Exception {
		ObjectDefinition3 def = new ConfigRegistry(Config.FIRST, null, true, ConfigItemLinkTest.archiveOf(new byte[] { 40, 1, 0, 10, 0, 11, 0 }),
				ConfigItemLinkTest.archiveOf()).getDefinition(0, (byte) 0);
		def.modelIds = new int[] { -1 };
		NpcEntity npc = EntityPathQueueTest.bare(NpcEntity.class);
		npc.definition = def;
		BitBuffer packet = EntityPathQueueTest.bare(BitBuffer.class);
		packet.data = new byte[] { 0, 0, 2, 8, -4, 0, 0, 0x34, 0x12 };
		BitBuffer saved = client.connection.packetBuffer;
		client.connection.packetBuffer = packet;
		client.updateCount = (int) 3976771991L;
		client.updateIndices = new int[] { 5 };
		ObjectHolder entry = new ObjectHolder(npc);
		client.actorList.insertNode(entry, 5);
		try {
			LimitedRandomAccessFile.readNpcUpdates(0);
		} finally {
			client.connection.packetBuffer = saved;
			client.updateCount = 0;
			entry.unlink();
		}
		MeshBuilder mesh = new MeshBuilder(3, 1, 0);
		mesh.vertexCount = 3;
		mesh.faceCount = 1;
		mesh.faceColors[0] = 10;
		Model model = def.buildModelCore(new SoftwareToolkit(null, null, null, null, null, null, 0) {
			@Override public Model createModel(MeshBuilder m, int flags, int ambient, int contrast, int shadow) {
				return new PlainModel(mesh, flags, ambient, contrast, shadow);
			}
		}, 0, null, null, null, null, null, null, null, 0, npc.speechHandler, -1, false, 0);
		java.lang.reflect.Field colours = PlainModel.class.getDeclaredField("faceColors");
		colours.setAccessible(true);
		assertArrayEquals(new short[] { 0x1234 }, (short[]) colours.get(model));
	}
}
