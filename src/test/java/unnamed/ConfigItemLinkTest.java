package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.zip.CRC32;

import org.junit.jupiter.api.Test;

/** Item definitions (EntityDef) as AnimationCache.loadDefinition decodes and links them. */
class ConfigItemLinkTest {

	/** An archive of one group (0) whose files are the given definition streams (ids 0..n-1). */
	static Archive archiveOf(byte[]... files) {
		return archiveOf(0, files);
	}

	/**
	 * Each file size is stored as the difference from the previous file's size. Sizes 5 then 3 are
	 * written as 5 and -2.
	 */
	static Archive archiveOf(int groupId, byte[]... files) {
		ByteArrayOutputStream group = new ByteArrayOutputStream();
		ByteBuffer sizes = ByteBuffer.allocate(4 * files.length + 1);
		int previous = 0;
		for (byte[] file : files) {
			group.writeBytes(file);
			sizes.putInt(file.length - previous);
			previous = file.length;
		}
		// A byte 1 follows the size table.
		group.writeBytes(sizes.put((byte) 1).array());
		byte[] groupContainer = container(group.toByteArray());
		// A 16-byte header holds format 5, flags 0, group count 1, group id, CRC, version 1 and
		// file count. Then come 2 bytes per file id.
		ByteBuffer table = ByteBuffer.allocate(16 + 2 * files.length);
		table.put((byte) 5).put((byte) 0).putShort((short) 1).putShort((short) groupId);
		// The CRC is taken over the group's container exactly as served, so the archive's check on
		// it passes.
		table.putInt(crc(groupContainer)).putInt(1).putShort((short) files.length);
		for (int file = 0; file < files.length; file++) {
			// File ids are deltas: 0 first, then +1 each, which gives ids 0 to n-1.
			table.putShort((short) (file == 0 ? 0 : 1));
		}
		byte[] index = container(table.array());
		OpcodeHelper source = new OpcodeHelper() {
			IndexTable getEntry(short dummy) { return new IndexTable(index, crc(index), null); }
			byte[] readBytesB(int id, int dummy) { return id == groupId ? groupContainer : null; }
			byte[] readBytesA(int id) { return readBytesB(id, 0); }
			IndexTable getCurrentEntry() { return getEntry((short) 0); }
			// Every group reports 100, so nothing waits on a fetch.
			int readIndex(int index, byte dummy) { return 100; }
			void setFlagValue(int value, short dummy) { }
			void writeIndex(int index) { }
			void setCounter(int value) { }
			int readCounter(int dummy) { return 0; }
		};
		return new Archive(source, false, 0);
	}

	static byte[] container(byte[] body) {
		return ByteBuffer.allocate(5 + body.length).put((byte) 0).putInt(body.length).put(body).array();
	}

	static byte[] bytes(ByteBuffer written) {
		// The buffers are allocated larger than needed. Only the written bytes form the file,
		// since the zero tail would otherwise be read as more opcodes.
		return Arrays.copyOf(written.array(), written.position());
	}

	static int crc(byte[] bytes) {
		CRC32 crc = new CRC32();
		crc.update(bytes);
		// CRC32 gives an unsigned 32-bit value in a long; the cast keeps its low 32 bits as the
		// int the index stores.
		return (int) crc.getValue();
	}

	@Test
	void unlinkedItemKeepsItsOwnValuesAndOpcodes161To164MakeADerivedItem() {
		ByteBuffer plain = ByteBuffer.allocate(32).put((byte) 2).put("stone\0".getBytes()).put((byte) 12).putInt(300).put((byte) 0);
		// the template: a price, then the transform divisor (163) and transform name (164)
		ByteBuffer template = ByteBuffer.allocate(32).put((byte) 12).putInt(1000).put((byte) 163).putShort((short) 3)
				.put((byte) 164).put("shard\0".getBytes()).put((byte) 0);
		// 161: the template id, 162: the linked id
		ByteBuffer derived = ByteBuffer.allocate(8).put((byte) 161).putShort((short) 1).put((byte) 162).putShort((short) 0).put((byte) 0);
		// The three streams become ids 0, 1 and 2. The derived item names template 1 and links
		// item 0.
		Archive archive = archiveOf(bytes(plain), bytes(template), bytes(derived));
		AnimationCache items = new AnimationCache(Config.FIRST, null, true, null, archive, null);

		EntityDef stone = items.loadDefinition(0, 0);
		assertEquals("stone", stone.name);
		assertEquals(300, stone.price * -1452593829);
		// A second load returns the cached instance.
		assertSame(stone, items.loadDefinition(0, 0));

		// tertiary copy: the template's transform name, and its price over the divisor (1000 / 3)
		EntityDef shard = items.loadDefinition(2, 0);
		assertEquals("shard", shard.name);
		// Integer division: 1000 / 3 = 333.
		assertEquals(333, shard.price * -1452593829);
	}

	@Test
	void stackAmountPicksTheLastVariantWhoseThresholdItReaches() {
		// opcodes 100-109: slot (opcode - 100) holds a variant id and the amount it needs
		ByteBuffer coins = ByteBuffer.allocate(32).put((byte) 2).put("coins\0".getBytes()).put((byte) 101).putShort((short) 1).putShort((short) 5)
				.put((byte) 102).putShort((short) 2).putShort((short) 100).put((byte) 0);
		// Slot 1 gives variant 1 ("few") from 5 coins, and slot 2 gives variant 2 ("pile") from
		// 100.
		ByteBuffer few = ByteBuffer.allocate(8).put((byte) 2).put("few\0".getBytes()).put((byte) 0);
		ByteBuffer pile = ByteBuffer.allocate(8).put((byte) 2).put("pile\0".getBytes()).put((byte) 0);
		AnimationCache items = new AnimationCache(Config.FIRST, null, true, null, archiveOf(bytes(coins), bytes(few), bytes(pile)), null);

		EntityDef base = items.loadDefinition(0, 0);
		assertSame(base, base.resolveVariant(1, (byte) 0));
		// Below the smallest threshold (5), the item resolves to itself.
		assertSame(base, base.resolveVariant(4, (byte) 0));
		assertEquals("few", base.resolveVariant(5, (byte) 0).name);
		assertEquals("few", base.resolveVariant(99, (byte) 0).name);
		assertEquals("pile", base.resolveVariant(100, (byte) 0).name);
		assertEquals("pile", base.resolveVariant(5000, (byte) 0).name);
	}

	// The count on an item icon is coloured from the defaults file, whose count colours start as
	// 24-bit RGB (yellow, white, green): opcodes 17 to 19 each carry an int, not a signed byte.
	@Test
	void theDefaultsFileSetsTheIconCountColourFromAnInt() {
		ByteBuffer defaults = ByteBuffer.allocate(8).put((byte) 17).putInt(0x00ff00).put((byte) 0);
		ObjectDefinition2 textColors = new ObjectDefinition2(archiveOf(5, bytes(defaults)));
		// 0x00ff00 is shown as ff00, in hex without leading zeros.
		assertEquals("<col=ff00>7</col>", Host.formatCount(7, null, textColors, (byte) 0));
	}

	@Test
	void itemOpcodesKeepTheirSignsScalesSlotsAndParams() {
		ByteBuffer item = ByteBuffer.allocate(64).put((byte) 7).putShort((short) 40000).put((byte) 8).putShort((short) 300)
				.put((byte) 125).put((byte) -3).put((byte) 1).put((byte) 2).put((byte) 143).putShort((short) 77).put((byte) 150).putShort((short) 9)
				// 128 carries a byte and a short that are skipped
				.put((byte) 128).put((byte) 1).putShort((short) 2).put((byte) 249).put((byte) 2).put((byte) 0).put((byte) 1).putShort((short) 2).putInt(-5)
				.put((byte) 1).put((byte) 0).putShort((short) 3).put("text\0".getBytes()).put((byte) 0);
		// 40000 as a short is 40000 - 65536 = -25536. Opcode 125's bytes -3, 1, 2 times 4 give
		// -12, 4, 8. Opcode 143 fills slot 1 and opcode 150 fills slot 0. The first param's key
		// bytes 1, 0x0002 make 0x10002.
		EntityDef def = new AnimationCache(Config.FIRST, null, true, null, archiveOf(bytes(item)), null).loadDefinition(0, 0);

		// With no name opcode, the name is the string "null".
		assertEquals("null", def.name);
		// unsigned shorts above 32767 turn negative
		assertEquals(-25536, def.translateX * -1401609933);
		assertEquals(300, def.translateZ * -367108929);
		// opcode 125 offsets are signed bytes times 4
		assertEquals(-12, def.offsetAX * -449134229);
		assertEquals(4, def.offsetAY * 413478097);
		assertEquals(8, def.offsetAZ * 2019278315);
		assertEquals(77, def.getAsValue(1, 0));
		assertEquals(-1, def.getAsValue(0, 0));
		assertEquals(-1, def.getAsValue(5, 0));
		assertEquals(9, def.getArValue(0, (short) 0));
		assertEquals(-1, def.getArValue(4, (short) 0));
		assertEquals(-5, def.getParamInt(0x10002, 0, 0));
		assertEquals("text", def.getParamString(3, "", (byte) 0));
		// Key 4 is not among the params, so the default 6 comes back.
		assertEquals(6, def.getParamInt(4, 6, 0));
	}

	/** A scene whose tiles hold one loc, at (x, y) on the given layer. */
	static class OneLocScene extends Session {
		ItemRef loc;
		int layer, x, y;

		OneLocScene() {
			super(null, null, 0, 0, 0, false, null, null); // never run: the test makes it bare
		}

		@Override
		ItemRef getObject(int plane, int layer, int x, int y, int unused) {
			return layer == this.layer && x == this.x && y == this.y ? loc : null;
		}
	}

	// IF_OPEN_SUB_LOC's task (ItemActionTask) asks its LocTarget for the loc: the one on the
	// target's tile, on its shape's layer, with the target's id, shape and rotation.
	@Test
	void locTaskFindsItsLocOnTheShapesLayer() throws Exception {
		SceneManager savedView = client.worldView;
		try {
			SceneManager view = new SceneManager(false);
			view.origin = new Tile(0, 3200, 3200);
			view.mapWidth = 104 * 412995831;
			view.mapHeight = 104 * -196477939;
			view.sceneRenderer = EntityPathQueueTest.bare(World.class);
			OneLocScene scene = EntityPathQueueTest.bare(OneLocScene.class);
			GroundDecor decor = EntityPathQueueTest.bare(GroundDecor.class);
			decor.movement = EntityPathQueueTest.bare(LocRenderState.class);
			decor.movement.locId = 1234 * 731823731;
			decor.movement.locKind = 22 * 690180579;
			decor.movement.sizeY = 1 * -1829285015;
			scene.loc = decor;
			scene.layer = 3;
			// The tile is the target minus the origin: 3205 - 3200 = 5 and 3210 - 3200 = 10. Layer
			// 3 is the one the task must use for shape 22.
			scene.x = 5;
			scene.y = 10;
			view.scene = scene;
			client.worldView = view;
			// Rotation 1 matches the sizeY value of 1 stored in decor.movement.
			ItemActionTask task = new ItemActionTask(3, 0, new LocTarget(new Tile(0, 3205, 3210), 22, 1, 1234));
			assertSame(decor, task.owner.getItemRef(0));
			// another rotation is another loc: no loc, so no script and a false check
			assertFalse(new ItemActionTask(3, 0, new LocTarget(new Tile(0, 3205, 3210), 22, 2, 1234)).isValid((byte) 0));
		} finally {
			client.worldView = savedView;
		}
	}

	// The scene registers a loc's sound emitter when hasAmbientSound says so; for a loc with
	// variants that is when a variant has a sound, as the NPC twin (hasConditionalChildren) asks.
	@Test
	void aLocWithVariantsHasAnAmbientSoundWhenAVariantHasOne() throws Exception {
		ObjectLoader loader = EntityPathQueueTest.bare(ObjectLoader.class);
		loader.objectCache = new LruCache(4, 0);
		ObjectDef variant = EntityPathQueueTest.bare(ObjectDef.class);
		variant.animationId = 77 * 928963757;
		// The variant is held in the loader's cache under id 5, so no archive is read to find it.
		loader.objectCache.putPlain(variant, 5);
		ObjectDef base = EntityPathQueueTest.bare(ObjectDef.class);
		base.loader = loader;
		base.animationId = -1 * 928963757;
		// -1 in transformIds is skipped; only id 5 is looked up.
		base.transformIds = new int[] { -1, 5 };
		assertTrue(base.hasAmbientSound((byte) 0));
		// The same cached variant is changed, so the answer must be worked out afresh on each
		// call.
		variant.animationId = -1 * 928963757;
		assertFalse(base.hasAmbientSound((byte) 0));
	}
	// Loc models are upgraded like every other scene model (SceneObjectType, the NPC and item
	// builders): a mesh below version 13 is scaled up by 4 before the model is made.
	@Test
	void aLocMeshBelowVersion13IsScaledLikeTheOtherSceneModels() throws Exception {
		java.lang.reflect.Method model = ModelMeshDataTest.class.getDeclaredMethod("model", int[].class, int[][].class);
		model.setAccessible(true);
		byte[] mesh = (byte[]) model.invoke(null, new int[] { 4, 3, 0, 1, 255, 0, 1, 1, 1, 2, 2, 5, 5, 0, 99, 99 },
				new int[][] { { 1, 0, 12 }, { 7, 1, 6, 4 }, { 0, 100, 0xFF }, { 9, 3, 4 }, { 1, 2, 3 }, { 255, 1, 1 },
						{ 0, 255, 2, 0 }, { 64, 65, 65, 65, 61 }, { 0, 0, 0, 5, 0, 0 }, { 0x12, 0x34, 0xFF, 0xFF, 0, 7 },
						{ 74, 69 }, { 44, 67 }, { 0xC0, 0x64, 0xBF, 0x9C, 63 } });
		ObjectLoader loader = EntityPathQueueTest.bare(ObjectLoader.class);
		for (String name : new String[] { "dataStore", "modelCache" }) {
			java.lang.reflect.Field field = ObjectLoader.class.getDeclaredField(name);
			field.setAccessible(true);
			// The same mesh is stored as files 0 and 1.
			field.set(loader, name.equals("dataStore") ? archiveOf(mesh, mesh) : new LruCache(4, 0));
		}
		ObjectDef def = EntityPathQueueTest.bare(ObjectDef.class);
		def.loader = loader;
		def.models = new int[][] { { 0 } };
		Model built = (Model) def.buildModel(EntityPathQueueTest.bare(SoftwareToolkit.class), 0, 10, 0, null, null, 0, 0, 0, false, null, 0).key;
		// 60 is the maximum x after the mesh is scaled up by 4.
		assertEquals(60, built.getMaxX());
	}

	/** Two NPC types: 0 with body model 10 and head models 20, 21; 1 with head model 30. */
	static ConfigRegistry twoNpcs() {
		// Opcode 1 is a count byte followed by 2-byte body model ids, and opcode 60 is the same
		// for head models.
		return new ConfigRegistry(Config.FIRST, null, true,
				archiveOf(new byte[] { 1, 1, 0, 10, 60, 2, 0, 20, 0, 21, 0 }, new byte[] { 60, 1, 0, 30, 0 }), null);
	}

	static ScriptState stack(int... values) {
		ScriptState state = new ScriptState();
		for (int value : values) {
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = value;
		}
		return state;
	}

	// A component's NPC model copy is made for one NPC and one list (head or body) and only when
	// there is none; the script ops that set an NPC head (type 2) or body (type 6) drop it, so the
	// next edit starts from the new NPC's own list.
	@Test
	void settingAnotherNpcHeadDropsTheOldHeadCopy() throws Exception {
		ConfigRegistry saved = ConfigEntry3.registryRef;
		try {
			ConfigEntry3.registryRef = twoNpcs();
			ClientState component = EntityPathQueueTest.bare(ClientState.class);
			ItemContainer group = EntityPathQueueTest.bare(ItemContainer.class);
			TileScene.setupRequest(component, group, stack(0), 0);
			LinkedNode3.setAnimIndex(component, stack(2, 99), (byte) 0);
			// The copy starts from NPC 0's head list {20, 21}, with one entry replaced by 99.
			assertArrayEquals(new int[] { 20, 99 }, component.modelCopy.indices);
			TileScene.setupRequest(component, group, stack(1), 0);
			LinkedNode3.setAnimIndex(component, stack(1, 77), (byte) 0);
			// Setting NPC 1's head dropped the old copy, so the edit starts again from NPC 1's
			// list {30}.
			assertArrayEquals(new int[] { 77 }, component.modelCopy.indices);
		} finally {
			ConfigEntry3.registryRef = saved;
		}
	}

	@Test
	void settingAnNpcBodyDropsTheHeadCopy() throws Exception {
		ConfigRegistry saved = ConfigEntry3.registryRef;
		try {
			ConfigEntry3.registryRef = twoNpcs();
			ClientState component = EntityPathQueueTest.bare(ClientState.class);
			ItemContainer group = EntityPathQueueTest.bare(ItemContainer.class);
			TileScene.setupRequest(component, group, stack(0), 0);
			LinkedNode3.setAnimIndex(component, stack(2, 99), (byte) 0);
			// This sets the body (type 6), which must drop the head copy {20, 99}.
			ItemContainer.setItemState(component, group, stack(0), 0);
			// the body's slot edit makes its copy from the body list (it then throws: the slot
			// table it checks is not in this tree)
			try {
				SceneNode.setArrayElement(component, stack(1, 5), 0);
			} catch (RuntimeException notInThisTree) {
			}
			// The copy comes from NPC 0's body list {10}, not from the head copy.
			assertArrayEquals(new int[] { 10 }, component.modelCopy.indices);
		} finally {
			ConfigEntry3.registryRef = saved;
		}
	}

	@Test
	void anNpcMenuEntryShowsItsCombatLevelAfterTheLevelText() throws Exception {
		ObjectDefinition3 goblin = EntityPathQueueTest.bare(ObjectDefinition3.class);
		goblin.solid = true;
		goblin.actions = new String[] { "Talk-to" };
		NpcEntity npc = EntityPathQueueTest.bare(NpcEntity.class);
		npc.definition = goblin;
		npc.displayName = "Goblin";
		npc.npcId = 2 * 1663444817;
		Player saved = client.sharedBuffer;
		try {
			client.sharedBuffer = EntityPathQueueTest.bare(Player.class);
			// The menu caches are reset before and after, so no entry leaks into or out of this
			// test.
			OptionalText.resetCaches(0);
			ClientHelper.addChatMessages(npc, false, (byte) 0);
			EntityDef entry = (EntityDef) ActionMenu.entryList.nextNodeOrNull((byte) 0);
			// The 2 set into npcId above is the level shown.
			assertEquals("<col=ffff00>Goblin<col=ffb000> (Level: 2)", entry.category);
			assertEquals(9, entry.flags * 602645439);
		} finally {
			OptionalText.resetCaches(0);
			client.sharedBuffer = saved;
		}
	}
}
