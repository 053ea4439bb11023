package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * Placing a map object across the subsystems that handle it: the scene graph's lists and the
 * lookups that read them.
 */
class SceneObjectPlaceTest {

	@Test
	void theSceneryLookupOfATileTakesTheLocWhoseFootprintStartsThere() throws Exception {
		// A 1x1 loc on tile (1, 1), then a 2x2 loc from tile (0, 0) that reaches over it, each
		// listed on every tile it covers as Session places scenery. The loc packets name a loc by
		// the tile its footprint starts on, as the menu does (minX, minY).
		World world = EntityPathQueueTest.bare(World.class);
		world.nodes = new SceneNode[1][2][2];
		// Two tiles each way, matching the node arrays.
		world.tilesZ = 2 * -2010591049;
		world.tilesX = 2 * 791418269;
		SceneLocation small = EntityPathQueueTest.bare(SceneLocation.class);
		small.minX = small.maxX = 1;
		small.minY = small.maxY = 1;
		SceneLocation large = EntityPathQueueTest.bare(SceneLocation.class);
		// minX and minY stay 0, so the large loc's footprint starts on tile (0, 0) and also covers
		// (1, 1).
		large.maxX = 1;
		large.maxY = 1;
		world.addScenery(small, false, 0);
		world.addScenery(large, false, 0);
		Session scene = EntityPathQueueTest.bare(Session.class);
		java.lang.reflect.Field field = TerrainLoader.class.getDeclaredField("world");
		field.setAccessible(true);
		field.set(scene, world);
		// Tile (1, 1) lists both locs, but only the small one starts there.
		assertSame(small, scene.getObject(0, 2, 1, 1, 0));
		assertSame(large, scene.getObject(0, 2, 0, 0, 0));
	}
}
