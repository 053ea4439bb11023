package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

/**
 * A world map area (CollisionMap2): squares that carry world tiles onto the map image and back; and
 * the map element type (LocType) decoded from its opcode stream.
 */
class SceneMapAreaTest {

	private static CollisionMap2 area() {
		CollisionMap2 area = new CollisionMap2(7, "name", "label", 3232 << 14 | 3232, 0, true, 100, 0);
		// plane, world min x, y, world max x, y, then the square on the map: base x, y, limit x, y
		area.nodes.appendNodeAlt(new TileBounds(0, 3200, 3200, 3263, 3263, 0, 0, 63, 63), (byte) 0);
		area.nodes.appendNodeAlt(new TileBounds(1, 3200, 3200, 3263, 3263, 64, 0, 127, 63), (byte) 0);
		area.nodes.appendNodeAlt(new TileBounds(0, 2000, 4000, 2063, 4063, 128, 64, 191, 127), (byte) 0);
		area.recomputeBoundsChecked(0);
		return area;
	}

	@Test
	void worldTilesMapOntoTheSquareOfTheirPlaneAndBackWithinTheAreaExtent() {
		CollisionMap2 area = area();
		int[] out = new int[3];
		assertTrue(area.applyAtWithOutput(0, 3210, 3220, out, 0));
		assertArrayEquals(new int[] { 0, 10, 20 }, out);
		assertTrue(area.applyAtWithOutput(1, 3210, 3220, out, 0));
		assertArrayEquals(new int[] { 0, 74, 20 }, out);
		assertTrue(area.applyAtWithOutput(0, 2010, 4005, out, 0));
		assertArrayEquals(new int[] { 0, 138, 69 }, out);
		assertFalse(area.applyAtWithOutput(2, 3210, 3220, out, 0));
		// edges are inside
		assertTrue(area.applyAtWithOutput(0, 3263, 3200, out, 0));
		assertArrayEquals(new int[] { 0, 63, 0 }, out);
		assertFalse(area.applyAtWithOutput(0, 3264, 3200, out, 0));
		assertTrue(area.applyAtWithOutput(0, 3200, 3263, out, 0));
		assertFalse(area.applyAtWithOutput(0, 3199, 3220, out, 0) || area.applyAtWithOutput(0, 3210, 3199, out, 0));

		// without a plane the first square holding the tile answers
		assertTrue(area.applyFlagged(3210, 3220, out, 0));
		assertArrayEquals(new int[] { 0, 10, 20 }, out);
		assertTrue(area.containsTile(2063, 4063));
		assertFalse(area.containsTile(3000, 3000));
		assertTrue(area.containsTile(2000, 4000));
		assertFalse(area.containsTile(1999, 4000) || area.containsTile(2000, 3999));

		// a map position goes back to its world tile and plane
		assertTrue(area.applyMask(74, 20, out, 0));
		assertArrayEquals(new int[] { 1, 3210, 3220 }, out);
		assertTrue(area.applyMask(138, 69, out, 0));
		assertArrayEquals(new int[] { 0, 2010, 4005 }, out);
		assertFalse(area.applyMask(200, 0, out, 0));
		assertTrue(area.applyMask(128, 64, out, 0) && area.applyMask(191, 127, out, 0));
		assertFalse(area.applyMask(100, 100, out, 0) || area.applyMask(150, 50, out, 0));

		// the extent covers the map squares of every bound
		assertEquals(0, area.minX * -2072574399);
		assertEquals(191, area.maxX * -124028355);
		assertEquals(0, area.minY * 1107888857);
		assertEquals(127, area.maxY * 686322579);
	}

	@Test
	void mapElementTypeDecodesItsOpcodesUntilZero() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(1); out.writeShort(500); // a large id below 32768 is a short
		out.writeByte(2); out.writeInt(0x80010000); // with the top bit set it is an int
		out.writeByte(3); out.writeBytes("Bank"); out.writeByte(0);
		out.writeByte(11); out.writeBytes("Use"); out.writeByte(0); // options slot 1
		out.writeByte(15); out.writeByte(3); // three points, then a param, ints and a byte a point
		for (int v : new int[] { 10, 20, 30, 5, 0, 40 }) out.writeShort(v);
		out.writeInt(7); out.writeByte(1); out.writeInt(99); out.write(new byte[] { 1, 2, 3 });
		out.writeByte(16);
		// keys (65535 is none), a fallback, then entries 0..1
		out.writeByte(27); out.writeShort(65535); out.writeShort(65535); out.writeShort(800);
		out.writeByte(1); out.writeShort(65535); out.writeShort(42);
		out.writeByte(249); out.writeByte(2);
		out.writeByte(1); out.writeByte(0); out.writeShort(5); out.writeBytes("txt"); out.writeByte(0);
		out.writeByte(0); out.writeByte(0); out.writeShort(6); out.writeInt(123);
		out.writeByte(0);
		out.writeByte(17); // after the end: not read

		LocType type = new LocType();
		type.readAllOptions(new PacketBuffer(bytes.toByteArray()), 0);
		type.recomputeBounds(0);
		assertEquals(500, type.modelId * -502851359);
		assertEquals(0x10000, type.altModelId * -1596811243);
		assertEquals("Bank", type.modelName);
		assertArrayEquals(new String[] { null, "Use", null, null, null }, type.options);
		assertEquals(0, type.boundsMinA * 1124622597);
		assertEquals(30, type.boundsMaxA * -342612123);
		assertEquals(5, type.boundsMinB * 1533103385);
		assertEquals(40, type.boundsMaxB * 939235041);
		assertEquals(7, type.boundsParam * -724063545);
		assertArrayEquals(new int[] { 99 }, type.extraValues);
		assertArrayEquals(new byte[] { 1, 2, 3 }, type.flagBytes);
		assertFalse(type.enabled);
		assertNull(type.name);
		assertEquals(-1, type.keyA * 717007713);
		assertEquals(-1, type.keyB * 1133945141);
		assertArrayEquals(new int[] { -1, 42, 800 }, type.sourceTable);
		assertEquals("txt", type.getStringParam(5, null, (byte) 0));
		assertEquals(123, type.getIntParam(6, 0, 0));
		assertEquals(-9, type.getIntParam(7, -9, 0));
	}

	// The model count reads a location's attribute byte as placement does (the shape above the two
	// rotation bits), so hidden ground decoration, which placement skips, is not waited for.
	@Test
	void theModelCountSkipsHiddenGroundDecorationAsPlacementDoes() throws Exception {
		ObjectLoader loader = loaderWithUnreadyLoc(0L);
		ObjectCache saved = ConfigDefinition.sharedCache;
		try {
			ConfigDefinition.sharedCache = EntityPathQueueTest.bare(ObjectCache.class);
			ConfigDefinition.sharedCache.groundDecorSetting = new StoredValue(0, ConfigDefinition.sharedCache);
			// id 0 at local tile 0, 0: shape 22 (ground decoration), then shape 10, rotation 0
			byte[] ground = { 1, 1, 22 << 2, 0, 0 };
			byte[] scenery = { 1, 1, 10 << 2, 0, 0 };
			assertEquals(0, Session.countMissingModels(loader, ground, 0, 0, 64, 64, new LoadTracker(-1), new LoadTracker(-1)));
			assertEquals(1, Session.countMissingModels(loader, scenery, 0, 0, 64, 64, new LoadTracker(-1), new LoadTracker(-1)));
		} finally {
			ConfigDefinition.sharedCache = saved;
		}
	}

	// A loader whose one loc, under the given id, has a model the archive does not hold: never ready
	static ObjectLoader loaderWithUnreadyLoc(long id) throws Exception {
		ObjectLoader loader = EntityPathQueueTest.bare(ObjectLoader.class);
		java.lang.reflect.Field store = ObjectLoader.class.getDeclaredField("dataStore");
		store.setAccessible(true);
		store.set(loader, ConfigItemLinkTest.archiveOf(new byte[1]));
		loader.objectCache = new LruCache(4);
		ObjectDef def = EntityPathQueueTest.bare(ObjectDef.class);
		def.loader = loader;
		def.models = new int[][] { { 5 } };
		loader.objectCache.put(def, id);
		return loader;
	}

	// A tile's floor test (what SceneTile and the movers ask) stops while the under-water grids are
	// the active ones, as the water layer's build makes no occluders; the ground grids go on to the
	// test (the first commit's file names the two apart: heightMaps for the occluders it builds,
	// baseHeightMaps in this check).
	@Test
	void anUnderwaterFloorIsNotTestedAgainstTheGroundOccluders() throws Exception {
		World world = SceneJoinTest.worldUnderAFloorOccluder(true);
		world.setUnderwater(true, 0);
		assertFalse(world.occlusion.computeTileVisibility(0, 2, 2));
	}

	// A key value past the table takes the fallback slot, as resolve does, instead of indexing
	// the table: with a fallback set the element stays visible.
	@Test
	void aKeyValuePastTheTableTakesTheFallbackAndStaysVisible() {
		LocType type = new LocType();
		type.keyA = 7 * -356829023;
		type.sourceTable = new int[] { -1, 42, 800 };
		ValueSource source = (ValueSource) java.lang.reflect.Proxy.newProxyInstance(ValueSource.class.getClassLoader(),
				new Class<?>[] { ValueSource.class }, (proxy, method, args) -> null);
		Evaluator evaluator = (Evaluator) java.lang.reflect.Proxy.newProxyInstance(Evaluator.class.getClassLoader(),
				new Class<?>[] { Evaluator.class }, (proxy, method, args) -> 5);
		assertTrue(type.isVisible(source, evaluator, 0));
	}

	// Setting the zoom level cancels the scroll glide on both axes, as the other resets do.
	@Test
	void settingTheZoomLevelCancelsBothScrollTargets() {
		int savedX = MapScene.scrollTargetX, savedY = MapScene.scrollTargetY;
		float savedZoom = MapScene.targetZoom;
		try {
			MapScene.scrollTargetX = 0;
			MapScene.scrollTargetY = 0;
			ContentIndex.setZoomLevel(100, (byte) 0);
			assertEquals(-1, MapScene.scrollTargetX * 2126400845);
			assertEquals(-1, MapScene.scrollTargetY * 1211644907);
		} finally {
			MapScene.scrollTargetX = savedX;
			MapScene.scrollTargetY = savedY;
			MapScene.targetZoom = savedZoom;
		}
	}

	// Resetting the game state cancels the scroll glide on both axes before the camera clamp.
	@Test
	void resettingTheGameStateCancelsBothScrollTargets() {
		int savedX = MapScene.scrollTargetX, savedY = MapScene.scrollTargetY;
		int savedScroll = Fonts.scrollX, savedFrame = OpcodeHelper.frameCounter;
		try {
			MapScene.scrollTargetX = 0;
			MapScene.scrollTargetY = 0;
			Fonts.scrollX = 0;
			StreamCodec.resetGameState(0, (byte) 0);
			assertEquals(-1, MapScene.scrollTargetX * 2126400845);
			assertEquals(-1, MapScene.scrollTargetY * 1211644907);
		} finally {
			MapScene.scrollTargetX = savedX;
			MapScene.scrollTargetY = savedY;
			Fonts.scrollX = savedScroll;
			OpcodeHelper.frameCounter = savedFrame;
		}
	}
}
