package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * The minimap's wall marks (XpTable.drawTileDecorations), drawn through the software toolkit as
 * the program starts it, and the bake's precheck of the sprites it draws; the scene graph's
 * bridge links; the world map's edge markers.
 */
class SceneMinimapTest {

	@Test
	void aPillarIsMarkedWithOnePixelInTheCornerItsRotationPicks() throws Exception {
		java.awt.Canvas awt = new java.awt.Canvas();
		awt.setSize(8, 8);
		Canvas2 canvas = CanvasFactory.create(0, awt, null, null, null, null, null, null, 0, -1689030289);
		// A pillar (type 3, the wall builder's ACTIVE) turned once stands on tile (0, 0).
		SceneObject pillar = EntityPathQueueTest.bare(SceneObject.class);
		java.lang.reflect.Field type = SceneObject.class.getDeclaredField("type");
		java.lang.reflect.Field rotation = SceneObject.class.getDeclaredField("rotation");
		type.setAccessible(true);
		rotation.setAccessible(true);
		type.setByte(pillar, (byte) 3);
		rotation.setByte(pillar, (byte) 1);
		World world = EntityPathQueueTest.bare(World.class);
		world.nodes = new SceneNode[4][1][1];
		world.addWall(0, 0, 0, pillar, null, 0);
		ObjectLoader loader = EntityPathQueueTest.bare(ObjectLoader.class);
		loader.objectCache = new LruCache(4);
		loader.objectCache.put(new ObjectDef(), 0L);
		SceneManager view = client.worldView;
		World savedWorld = view.sceneRenderer;
		ObjectLoader savedLoader = view.worldData;
		try {
			view.sceneRenderer = world;
			view.worldData = loader;
			canvas.clear(1, 0);
			XpTable.drawTileDecorations(canvas, 0, 0, 0, 2, 2, 0xffeeeeee, 0xffee0000, (byte) 0);
			int[] expected = new int[16];
			expected[3] = 0xffeeeeee; // the top-right pixel of the tile's 4x4 square
			assertArrayEquals(expected, canvas.readPixels(2, 2, 4, 4));
		} finally {
			view.sceneRenderer = savedWorld;
			view.worldData = savedLoader;
		}
	}

	@Test
	void theBakeWaitsForTheMapSceneSpriteOfAWallItDraws() throws Exception {
		// A wall on tile (0, 0), which drawTileDecorations draws through its map scene sprite 0;
		// the sprite's file is not loaded yet, so the bake's precheck of the tile fails.
		World world = EntityPathQueueTest.bare(World.class);
		world.nodes = new SceneNode[4][1][1];
		world.addWall(0, 0, 0, EntityPathQueueTest.bare(SceneObject.class), null, 0);
		ObjectDef wallType = new ObjectDef();
		wallType.mapSceneId = 0;
		ObjectLoader loader = EntityPathQueueTest.bare(ObjectLoader.class);
		loader.objectCache = new LruCache(4);
		loader.objectCache.put(wallType, 0L);
		SpriteTable sprites = EntityPathQueueTest.bare(SpriteTable.class);
		java.lang.reflect.Field store = SpriteTable.class.getDeclaredField("backupStore");
		store.setAccessible(true);
		store.set(sprites, new Archive(new OpcodeHelper() {
			@Override IndexTable getEntry(short dummy) { return null; }
			@Override byte[] readBytesB(int id, int dummy) { return null; }
			@Override byte[] readBytesA(int id) { return null; }
			@Override IndexTable getCurrentEntry() { return null; }
			@Override int readIndex(int i, byte dummy) { return 0; }
			@Override void setFlagValue(int value, short dummy) { }
			@Override void writeIndex(int i) { }
			@Override void setCounter(int value) { }
			@Override int readCounter(int dummy) { return 0; }
		}, false, 0));
		sprites.objectCache = new LruCache(4);
		SpriteLoader sprite = EntityPathQueueTest.bare(SpriteLoader.class);
		sprite.cache = sprites;
		sprites.objectCache.putPlain(sprite, 0L);
		SceneManager view = client.worldView;
		World savedWorld = view.sceneRenderer;
		ObjectLoader savedLoader = view.worldData;
		SpriteTable savedSprites = LoadState.spriteTable;
		try {
			view.sceneRenderer = world;
			view.worldData = loader;
			LoadState.spriteTable = sprites;
			assertFalse(ColorChannel.canPlaceAt(0, 0, 0, (byte) 1));
		} finally {
			view.sceneRenderer = savedWorld;
			view.worldData = savedLoader;
			LoadState.spriteTable = savedSprites;
		}
	}

	@Test
	void aBridgeOverATileWithNothingOnTheGroundIsStillMarkedAsABridge() {
		// Session.finishBuild links each bridge tile; the occlusion batches and the projectiles
		// know a bridged tile by its plane 0 node's parent.
		Canvas2 savedRenderer = World.renderer;
		try {
			World world = new World(null, 9, 4, 4, 4, 0, false, false);
			// A wall on the bridge deck, plane 1; nothing stands on the ground below it.
			world.occlusion.addOccluder(1, 1, 1, 1, 240, 0);
			world.linkBridge(1, 1, 0);
			assertNotNull(world.nodes[0][1][1].parent);
		} finally {
			World.renderer = savedRenderer;
		}
	}

	@Test
	void aMapMarkerPinnedToTheLeftEdgePointsLeftAtItsElement() throws Exception {
		// Rotation.drawMapMarker turns the edge marker by atan2(dx, dy) / pi * 32767: 0 for an
		// element above the view and half a turn for one below, so the sprite points up unturned
		// and a quarter turn (16383) must point it left, at an element off the left edge (the
		// minimap's blit, turned by -yaw under dots turned by +yaw, reads the same sense).
		SoftwareToolkit canvas = new SoftwareToolkit(null, null, null, null, null, null, 0);
		int[] screen = new int[20 * 20];
		canvas.attachBuffers(20, 20, screen, new float[20 * 20]);
		int tip = 0xffff0000, middle = 0xff00ff00;
		LocType type = EntityPathQueueTest.bare(LocType.class);
		type.modelId = -552086305; // -1: no hit region
		type.loader = EntityPathQueueTest.bare(ModelCache5.class);
		type.loader.secondaryCache = new LruCache(4);
		type.loader.secondaryCache.put(new SoftwarePixmap(canvas, new int[] {0, tip, 0, 0, middle, 0, 0, 0, 0}, 3, 3, true), 131072 | 1705471061 * canvas.id << 29);
		SlotConfig element = new SlotConfig(0);
		element.slotFlags = 0; // screen x 0, left of the view
		element.slotMode = 10 * 1829765223; // screen y 10
		int left = MapScene.viewLeft, top = MapScene.viewTop, right = MapScene.viewRight, bottom = MapScene.viewBottom;
		try {
			MapScene.viewLeft = 5;
			MapScene.viewTop = 0;
			MapScene.viewRight = 15;
			MapScene.viewBottom = 20;
			Rotation.drawMapMarker(canvas, element, type, 0);
		} finally {
			MapScene.viewLeft = left;
			MapScene.viewTop = top;
			MapScene.viewRight = right;
			MapScene.viewBottom = bottom;
		}
		int tipAt = -1, middleAt = -1;
		for (int i = 0; i < screen.length; i++) {
			tipAt = screen[i] == tip ? i : tipAt;
			middleAt = screen[i] == middle ? i : middleAt;
		}
		assertEquals(middleAt - 1, tipAt);
	}
}
