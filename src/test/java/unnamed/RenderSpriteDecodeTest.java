package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class RenderSpriteDecodeTest {

	private static void u16(ByteArrayOutputStream out, int... values) {
		for (int v : values) {
			out.write(v >> 8);
			out.write(v);
		}
	}

	private static void bytes(ByteArrayOutputStream out, int... values) {
		for (int v : values) {
			out.write(v);
		}
	}

	/** Indexed block: frames from offset 0, then palette, metadata table and the trailer. */
	@Test
	void indexedBlockReadsTableColumnsPaletteAndBothPixelOrders() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bytes(out, 0, 1, 2, 0, 1); // frame 0, 2x2, row by row, no alpha
		bytes(out, 3, 1, 0, 2, 1, 0xff, 0x80, 0x10, 0xff); // frame 1, 2x2, column by column with alpha
		bytes(out, 2, 2, 0xff); // frame 2, 1x1, alpha plane all 0xFF
		bytes(out, 0, 0, 0, 0x12, 0x34, 0x56); // palette entries 1 and 2
		u16(out, 4, 3);
		bytes(out, 2); // palette size minus 1
		u16(out, 1, 0, 3, 0, 1, 2, 2, 2, 1, 2, 2, 1); // offsetX, offsetY, width, height columns
		u16(out, 3); // indexed, 3 frames
		Raster[] frames = RasterLoader.decodeSpriteBlock(out.toByteArray());
		assertEquals(3, frames.length);
		IndexedFrame f0 = (IndexedFrame) frames[0], f1 = (IndexedFrame) frames[1], f2 = (IndexedFrame) frames[2];
		assertArrayEquals(new int[] {1, 0, 2, 2, 1, 1}, new int[] {f0.offsetX, f0.offsetY, f0.width, f0.height, f0.padX, f0.padY});
		assertArrayEquals(new int[] {0, 1, 2, 2, 2, 0}, new int[] {f1.offsetX, f1.offsetY, f1.width, f1.height, f1.padX, f1.padY});
		assertArrayEquals(new int[] {3, 2, 1, 1, 0, 0}, new int[] {f2.offsetX, f2.offsetY, f2.width, f2.height, f2.padX, f2.padY});
		// Entry 0 is not stored; a stored black becomes 1 so only entry 0 is zero. One array for all.
		assertArrayEquals(new int[] {0, 1, 0x123456}, f0.palette);
		assertSame(f0.palette, f2.palette);
		assertArrayEquals(new byte[] {1, 2, 0, 1}, f0.pixels);
		assertNull(f0.alpha);
		// Column-major storage lands row-major in the arrays.
		assertArrayEquals(new byte[] {1, 2, 0, 1}, f1.pixels);
		assertArrayEquals(new byte[] {-1, 0x10, (byte) 0x80, -1}, f1.alpha);
		assertArrayEquals(new byte[] {2}, f2.pixels);
		assertNull(f2.alpha);
	}

	/** Direct-colour block: header at offset 0, magenta is transparent, an alpha plane replaces the top byte. */
	@Test
	void directColourBlockKeysOutMagentaAndRefusesOtherTypes() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bytes(out, 0, 0);
		u16(out, 2, 1);
		bytes(out, 0xff, 0x00, 0xff, 0x10, 0x20, 0x30);
		u16(out, 0x8001);
		Raster[] frames = RasterLoader.decodeSpriteBlock(out.toByteArray());
		assertTrue(frames[0] instanceof RgbFrame);
		assertArrayEquals(new int[] {0, 0xff102030}, ((RgbFrame) frames[0]).pixels);

		out.reset();
		bytes(out, 0, 1);
		u16(out, 2, 1);
		bytes(out, 0xff, 0x00, 0xff, 0x10, 0x20, 0x30, 0x40, 0xff);
		u16(out, 0x8001);
		frames = RasterLoader.decodeSpriteBlock(out.toByteArray());
		assertArrayEquals(new int[] {0x40000000, 0xff102030}, ((RgbFrame) frames[0]).pixels);

		assertThrows(UnsupportedOperationException.class, () -> RasterLoader.decodeSpriteBlock(new byte[] {1, 0, (byte) 0x80, 1}));
		RuntimeException other = assertThrows(RuntimeException.class, () -> RasterLoader.decodeSpriteBlock(new byte[] {2, 0, (byte) 0x80, 1}));
		assertEquals(RuntimeException.class, other.getClass());
	}

	/** A tint keeps a half-transparent pixel's alpha, red as high as 0xff included (SpriteLoader.loadSprite). */
	@Test
	void aTintKeepsTheAlphaOfAHalfTransparentRedPixel() throws Exception {
		// group 5, file 0: a direct-colour 1x1 sprite, red at alpha 0x80
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bytes(out, 0, 1);
		u16(out, 1, 1);
		bytes(out, 0xff, 0x00, 0x00, 0x80);
		u16(out, 0x8001);
		byte[] group = ConfigItemLinkTest.container(out.toByteArray());
		byte[] index = ConfigItemLinkTest.container(java.nio.ByteBuffer.allocate(18).put((byte) 5).put((byte) 0).putShort((short) 1).putShort((short) 5)
				.putInt(ConfigItemLinkTest.crc(group)).putInt(1).putShort((short) 1).putShort((short) 0).array());
		SpriteTable table = EntityPathQueueTest.bare(SpriteTable.class);
		java.lang.reflect.Field store = SpriteTable.class.getDeclaredField("backupStore");
		store.setAccessible(true);
		store.set(table, new Archive(new OpcodeHelper() {
			@Override IndexTable getEntry(short dummy) { return new IndexTable(index, ConfigItemLinkTest.crc(index), null); }
			@Override byte[] readBytesB(int id, int dummy) { return id == 5 ? group : null; }
			@Override byte[] readBytesA(int id) { return null; }
			@Override IndexTable getCurrentEntry() { return getEntry((short) 0); }
			@Override int readIndex(int i, byte dummy) { return 0; }
			@Override void setFlagValue(int value, short dummy) { }
			@Override void writeIndex(int i) { }
			@Override void setCounter(int value) { }
			@Override int readCounter(int dummy) { return 0; }
		}, false, 0));
		table.initCaches(4, 4, 0);
		SpriteLoader sprite = EntityPathQueueTest.bare(SpriteLoader.class);
		sprite.cache = table;
		sprite.spriteId = -1985472819; // 5, read through * -703537639
		sprite.tint = 461264000; // 0x808080, read through * -1031536487
		// red 0xff tinted by 0x80 is 0x7f; blended half and half with 0xff it is 0xbf
		int[] pixels = sprite.getPixels(new SoftwareToolkit(null, null, null, null, null, null, 0), 0, false, (byte) 0);
		assertEquals(0x80bf0000, pixels[0]);
	}

	@Test
	void spriteDefinitionOpcodes() {
		SpriteLoader sprite = new SpriteLoader();
		// 1: sprite id as a smart (300 takes two bytes), 2: 24-bit tint, 3: hidden, 0: end.
		PacketBuffer in = new PacketBuffer(new byte[] {1, (byte) 0x81, 0x2c, 2, (byte) 0x80, (byte) 0xff, 0x40, 3, 0});
		sprite.decodeSprite(in, (byte) 0);
		assertEquals(300, sprite.spriteId * -703537639);
		assertEquals(0x80ff40, sprite.tint * -1031536487);
		assertTrue(sprite.hidden);
		assertEquals(9, in.position * -108120125);

		// 4 clears the id to -1 and reads nothing.
		sprite = new SpriteLoader();
		in = new PacketBuffer(new byte[] {1, 5, 4, 0, 9});
		sprite.decodeSprite(in, (byte) 0);
		assertEquals(-1, sprite.spriteId * -703537639);
		assertEquals(4, in.position * -108120125);
	}

	/**
	 * A cube map asked with mipmaps (FaceSetLoader and LazyModelLoader pass the definition's flag)
	 * gets its chain as Texture2D's whole textures do: the chain builder takes the BGRA layout only.
	 */
	@Test
	void aCubeMapWithMipmapsGetsItsChain() throws Exception {
		GlContext gl = EntityPathQueueTest.bare(GlContext.class);
		gl.boundTextures = new GlTexture[1];
		int[][] faces = new int[6][16];
		for (int[] face : faces) {
			Arrays.fill(face, 0xff000000);
		}
		faces[0][0] = 0xffffffff;
		for (int i = 1; i < 16; i++) {
			faces[0][i] = 0x01020302 * i; // red equals blue, so the in-place red-blue swap leaves them
		}
		gl.newCubeTexture(4, true, faces);
		assertEquals(0x171e261e, faces[0][0]); // each channel the mean of its 2x2 block, twice, as the chain builder leaves it
		faces[0][0] = 0xffffffff;
		new TextureCube(gl, PixelFormat.NONE_TYPE, TextureSize.DEFAULT, 4, true, faces);
		assertEquals(0x171e261e, faces[0][0]);
	}

	/**
	 * A looping menu entry reserves the other-level icon's width plus 4, as its first-commit twin
	 * (ActionMenu.measureEntryWidth) and the icon drawn 5 past the text take it, not the box.
	 */
	@Test
	void aLoopingEntryReservesTheIconWidth() {
		SoftwarePixmap icon = new SoftwarePixmap(null, new int[5 * 3], 5, 3, true);
		icon.boxWidth = 9;
		icon.boxHeight = 4;
		Pixmap saved = MinimapHintSettings.compassModel;
		MinimapHintSettings.compassModel = icon;
		try {
			EntityDef entry = new EntityDef("ab", null, 0, 0, -1, 0L, 0, 0, true, true, 0L, false);
			assertEquals(9, CompressionMode.measureTextWidth(entry, new Archive2(new byte[259]), 356598272));
		} finally {
			MinimapHintSettings.compassModel = saved;
		}
	}

	/**
	 * The minimap draws the dot of an NPC on the local player's plane, as the item dots beside it
	 * keep the piles on that plane (an NPC's list index says nothing about a player's).
	 */
	@Test
	void theMinimapDrawsTheDotOfAnNpcOnThePlayersPlane() throws Exception {
		int[] draws = new int[1];
		SoftwarePixmap dot = new SoftwarePixmap(null, new int[1], 1, 1, true) {
			@Override public void drawClipped(int x, int y, CharUtil mask, int maskX, int maskY) {
				draws[0]++;
			}
		};
		NpcEntity npc = EntityPathQueueTest.bare(NpcEntity.class);
		java.lang.reflect.Field transform = SceneBase.class.getDeclaredField("transform");
		transform.setAccessible(true);
		transform.set(npc, new Transform2());
		npc.definition = EntityPathQueueTest.bare(ObjectDefinition3.class);
		npc.definition.visible = npc.definition.solid = true;
		npc.definition.cullDistance = 350667439; // -1 read back times 1111501745
		npc.index = 5 * -1527867097;
		npc.plane = 1;
		Player local = EntityPathQueueTest.bare(Player.class);
		local.index = 0;
		local.plane = 1;
		Pixmap[] savedDots = ScriptConstants.cacheEntries;
		Player savedLocal = client.sharedBuffer;
		int savedCount = client.trackedCount;
		int[] savedIndices = client.trackedIndices;
		try {
			ScriptConstants.cacheEntries = new Pixmap[] {null, dot};
			client.sharedBuffer = local;
			client.trackedCount = 412622297; // one, read back times 830902889
			client.trackedIndices = new int[] {5};
			client.actorList.insertNode(new ObjectHolder(npc), 5);
			VideoElement.drawNearbyEntities(null, 0, 0, EntityPathQueueTest.bare(ClientState.class), new SoftwareToolkit.ClipMask(1, 1, new int[1], new int[1]), 0, 0, 0);
			assertEquals(1, draws[0]);
		} finally {
			((LinkedNode2) client.actorList.findEntry(5)).unlink(0);
			ScriptConstants.cacheEntries = savedDots;
			client.sharedBuffer = savedLocal;
			client.trackedCount = savedCount;
			client.trackedIndices = savedIndices;
		}
	}
}
