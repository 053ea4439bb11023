package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * The minimap's wall marks (XpTable.drawTileDecorations), drawn through the software toolkit as
 * the program starts it.
 */
class SceneMinimapTest {

	@Test
	void aPillarIsMarkedWithOnePixelInTheCornerItsRotationPicks() throws Exception {
		java.awt.Canvas awt = new java.awt.Canvas();
		awt.setSize(8, 8);
		Canvas2 canvas = CanvasFactory.create(0, awt, null, null, null, null, null, null, 0, -1689030289);
		// A pillar (type 3, the wall builder's ACTIVE) turned once stands on tile (0, 0).
		SceneObject pillar = EntityPathQueueTest.bare(SceneObject.class);
		java.lang.reflect.Field type = SceneObject.class.getDeclaredField("sizeY");
		java.lang.reflect.Field rotation = SceneObject.class.getDeclaredField("sizeX");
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
}
