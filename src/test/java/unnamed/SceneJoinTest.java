package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SceneJoinTest {

	@Test
	void nearFarScriptOpSetsTheCameraClipDistances() {
		Camera saved = PlayerState.sharedContext;
		Camera camera = new Camera(CameraType.PRIMARY, null);
		PlayerState.sharedContext = camera;
		try {
			ScriptState state = new ScriptState();
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 60;
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 4000;
			ReadAheadBuffer.dispatchPair(state, (byte) 0);
			assertEquals(0, state.stackPointer * -1658466193);
			assertEquals(60.0F, camera.fov);
			assertEquals(4000.0F, camera.far);
		} catch (ClientException e) {
			fail(e);
		} finally {
			PlayerState.sharedContext = saved;
		}
	}

	@Test
	void eachFrameAnAnimatedGraphicIsAddedToTheScenesScenery() throws Exception {
		World world = EntityPathQueueTest.bare(World.class);
		world.nodes = new SceneNode[1][4][4];
		world.tilesZ = 4 * -2010591049;
		world.tilesX = 4 * 791418269;
		World savedWorld = client.worldView.sceneRenderer;
		PlayerState savedTable = client.graphicsTable;
		AnimatedModelEntity graphic = EntityPathQueueTest.bare(AnimatedModelEntity.class);
		graphic.animator = EntityPathQueueTest.bare(ModelModifier.class);
		graphic.minX = graphic.maxX = 2;
		graphic.minY = graphic.maxY = 1;
		try {
			client.worldView.sceneRenderer = world;
			client.graphicsTable = new PlayerState(16);
			client.graphicsTable.insertNode(new CacheFlusher(graphic), 2 << 16 | 1);
			ValueEnum.dispatchPending(0);
			assertSame(graphic, world.nodes[0][2][1].scene.item);
		} finally {
			client.worldView.sceneRenderer = savedWorld;
			client.graphicsTable = savedTable;
		}
	}

	@Test
	void theRouteHeightIsZeroWithoutTheWorldItSamples() throws Exception {
		World savedWorld = client.worldView.sceneRenderer;
		Session savedScene = client.worldView.scene;
		try {
			// A built terrain but no World: the height lookup has nothing to sample.
			client.worldView.scene = EntityPathQueueTest.bare(Session.class);
			client.worldView.sceneRenderer = null;
			assertEquals(0, ObjectDefinition2.getRouteCost(1536, 1536, 3, 3, 3, 0));
		} finally {
			client.worldView.sceneRenderer = savedWorld;
			client.worldView.scene = savedScene;
		}
	}

	@Test
	void aKeyPairOpWithANegativeFirstKeyClearsTheSlot() throws Exception {
		ClientState component = EntityPathQueueTest.bare(ClientState.class);
		component.overrideWeights = new int[11];
		component.overrideColors = new byte[11][];
		component.overrideAlphas = new byte[11][];
		component.overrideColors[1] = new byte[] { 5 };
		ScriptState script = new ScriptState();
		script.primaryQueue.node = component;
		// Slot 2, then ten pair ints whose first key is -1: both arrays go in as null.
		script.intStack[0] = 2;
		script.intStack[1] = -1;
		script.stackPointer = 11 * -244478321;
		PropertyDecoder.pushKeyPair(script, 0);
		assertNull(component.overrideColors[1]);
		assertNull(component.overrideAlphas[1]);
	}

	@Test
	void theMapIconScanTakesAWallDecorationAsALoc() throws Exception {
		World world = EntityPathQueueTest.bare(World.class);
		world.nodes = new SceneNode[4][2][2];
		// Tile (1, 1) holds only a wall decoration (a LocEntity2) whose definition has map icon 0.
		world.addLocation(0, 1, 1, EntityPathQueueTest.bare(LocEntity2.class), null, (byte) 0);
		ObjectLoader loader = EntityPathQueueTest.bare(ObjectLoader.class);
		loader.objectCache = new LruCache(4);
		loader.objectCache.put(EntityPathQueueTest.bare(ObjectDef.class), 0L);
		SceneManager view = client.worldView;
		World savedWorld = view.sceneRenderer;
		ObjectLoader savedLoader = view.worldData;
		CollisionMap savedGrid = view.collisionGrid;
		int savedWidth = view.mapWidth;
		int savedHeight = view.mapHeight;
		Player savedPlayer = client.sharedBuffer;
		try {
			view.sceneRenderer = world;
			view.worldData = loader;
			view.collisionGrid = new CollisionMap(4, 2, 2);
			view.mapWidth = 2 * 412995831;
			view.mapHeight = 2 * -196477939;
			client.sharedBuffer = null;
			Token.markReachable(0, (byte) 0);
			assertEquals(1, PlayerState.pathCount * 233853079);
			assertEquals(1, PlayerState.xs[0]);
			assertEquals(1, PlayerState.ys[0]);
		} finally {
			view.sceneRenderer = savedWorld;
			view.worldData = savedLoader;
			view.collisionGrid = savedGrid;
			view.mapWidth = savedWidth;
			view.mapHeight = savedHeight;
			client.sharedBuffer = savedPlayer;
		}
	}
}
