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

	// The graphic is added for the frame only: the flush after the draw takes it off, so the next
	// frame's add leaves one entry, and a graphic taken out of the table leaves the scene.
	@Test
	void eachFrameAnAnimatedGraphicIsAddedToTheScenesSceneryUntilTheFlushAfterTheDraw() throws Exception {
		World world = new World(null, 9, 1, 4, 4, 0, false, false);
		World savedWorld = client.worldView.sceneRenderer;
		PlayerState savedTable = client.graphicsTable;
		AnimatedModelEntity graphic = EntityPathQueueTest.bare(AnimatedModelEntity.class);
		graphic.animator = EntityPathQueueTest.bare(ModelModifier.class);
		graphic.minX = graphic.maxX = 2;
		graphic.minY = graphic.maxY = 1;
		try {
			client.worldView.sceneRenderer = world;
			client.graphicsTable = new PlayerState(16);
			CacheFlusher entry = new CacheFlusher(graphic);
			client.graphicsTable.insertNode(entry, 2 << 16 | 1);
			ValueEnum.dispatchPending(0);
			world.flush(0);
			ValueEnum.dispatchPending(0);
			assertSame(graphic, world.nodes[0][2][1].scene.item);
			assertNull(world.nodes[0][2][1].scene.next);
			// the removal packet unlinks it from the table (TerrainGrid.handleAction)
			entry.unlink(0);
			world.flush(0);
			ValueEnum.dispatchPending(0);
			assertNull(world.nodes[0][2][1].scene);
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

	// Region update opcode 129, mode 0, clears the whole 64 by 64 square (clamped to the grid) of
	// that plane's tile blocks, not its first column only.
	@Test
	void aTileBlockClearOfARegionUpdateClearsEveryColumn() throws Exception {
		Session scene = EntityPathQueueTest.bare(Session.class);
		scene.sizeX = 4 * 1898063715;
		scene.sizeY = 4 * -1623294975;
		scene.tileBlocks = new byte[4][][];
		scene.tileBlocks[0] = new byte[5][5];
		for (byte[] column : scene.tileBlocks[0]) {
			java.util.Arrays.fill(column, (byte) 7);
		}
		PacketBuffer buf = new PacketBuffer(new byte[] {0, 0, 0, 0, 0, 0, 0, 0, (byte) 129, 0, 3, 3, 3});
		scene.applyRegionUpdate(null, buf, 0, 0, 0);
		assertEquals(0, scene.tileBlocks[0][3][3]);
		assertEquals(7, scene.tileBlocks[0][4][4]);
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
		int savedCount = PlayerState.pathCount;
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
			PlayerState.pathCount = savedCount;
		}
	}

	// A region is one group of several files (floor, locations, ...); while it is not fetched the
	// load waits in AWAITING_FILES (the per-file check threw on any group of more than one file).
	@Test
	void aRegionGroupNotYetFetchedKeepsTheLoadWaitingForFiles() {
		java.nio.ByteBuffer table = java.nio.ByteBuffer.allocate(20);
		table.put((byte) 5).put((byte) 0).putShort((short) 1).putShort((short) 12).putInt(0).putInt(1);
		table.putShort((short) 2).putShort((short) 0).putShort((short) 1);
		byte[] index = ConfigItemLinkTest.container(table.array());
		Archive saved = SceneManager.fileStore;
		try {
			SceneManager.fileStore = new Archive(new OpcodeHelper() {
				IndexTable getEntry(short dummy) { return new IndexTable(index, ConfigItemLinkTest.crc(index), null); }
				byte[] readBytesB(int id, int dummy) { return null; }
				byte[] readBytesA(int id) { return null; }
				IndexTable getCurrentEntry() { return getEntry((short) 0); }
				int readIndex(int index, byte dummy) { return 0; }
				void setFlagValue(int value, short dummy) { }
				void writeIndex(int index) { }
				void setCounter(int value) { }
				int readCounter(int dummy) { return 0; }
			}, false, 0);
			SceneManager view = new SceneManager(true);
			view.regionCount = 1 * 1243298955;
			view.regionFileIds = new int[] { 12 };
			view.staticElements = new ScriptRunner(0);
			assertFalse(view.loadScene(0));
			assertEquals(MapLoadState.AWAITING_FILES, view.getLoadState());
			assertEquals(0, view.getFileProgress(0));
		} finally {
			SceneManager.fileStore = saved;
		}
	}

	// A test canvas that looks straight down: screen x and y are the world x and z over 16, and
	// the depth grows with y (y points down), 1000 at ground height 0.
	static class TopDownCanvas extends SoftwareToolkit {
		TopDownCanvas() {
			super(null, null, null, null, null, null, 0);
		}

		@Override
		public void transformNormals(int x, int y, int z, float[] out) {
			out[0] = x / 16.0F;
			out[1] = z / 16.0F;
			out[2] = 1000.0F + y;
		}

		@Override
		public void getCurrentSize(int[] size) {
			size[0] = size[1] = 300;
		}
	}

	// The occlusion answers whether a thing is hidden (its queries give false while it is off or
	// before 101 cells are drawn, and a box or tile needs every face to pass), so a box under a
	// drawn floor occluder is hidden and one above it is not.
	@Test
	void aBoxUnderADrawnFloorOccluderIsHiddenAndOneAboveItIsNot() throws Exception {
		LightMesher occlusion = worldUnderAFloorOccluder(false).occlusion;
		assertTrue(occlusion.isRegionVisible(0, 2, 3, 2, 3, new CircleBounds(1024, 100, 1024, 0, 0, 512, 0, 100, 0, 512)));
		assertFalse(occlusion.isRegionVisible(0, 2, 3, 2, 3, new CircleBounds(1024, -300, 1024, 0, 0, 512, 0, 100, 0, 512)));
	}

	/** A 4 by 4 world, every tile in view, the camera above it, a floor occluder over tiles 1-3 drawn. */
	static World worldUnderAFloorOccluder(boolean hasWater) throws Exception {
		World world = new World(null, 9, 1, 4, 4, 0, hasWater, false);
		world.viewRadius = 8 * -982021695;
		world.visibleTiles = new boolean[17][17];
		for (boolean[] column : world.visibleTiles) {
			java.util.Arrays.fill(column, true);
		}
		world.cameraY = -1000 * -417745597;
		world.visibilityCycle = 1664676853;
		world.occlusion.addStaticQuad(4, 0, 512, 2048, 512, 2048, 0, 0);
		world.occlusion.renderSceneA(EntityPathQueueTest.bare(TopDownCanvas.class), 0);
		return world;
	}

	// A public chat line carries the speaker's titled name, then the plain name, as the player
	// update's chat lines do (PlayerSync, ClientUpdates: Player.getFullName(true), selectName(false)).
	@Test
	void aPublicChatLineCarriesTheTitledNameThenThePlainName() throws Exception {
		HuffmanCodec oldCodec = WidgetRegistry.loader;
		ObjectDefinition2 oldDefaults = LoadState.defaults;
		long oldDuration = FrameTimer.frameDuration;
		byte[] lengths = new byte[256];
		for (int i = 0; i < 256; i++) {
			lengths[i] = (byte) (i >= 96 && i < 160 ? 7 : i >= 32 && i < 96 ? 8 : 9);
		}
		Player player = EntityPathQueueTest.bare(Player.class);
		player.name = "bob";
		player.displayName = "Bob";
		player.titlePrefix = "Sir ";
		player.appearance = EntityPathQueueTest.bare(ModelLoader4.class);
		int index = client.localPlayerIndex * -1170901053 == 2047 ? 2046 : 2047;
		Player oldPlayer = client.players[index];
		PacketBuffer body = new PacketBuffer(64);
		body.writeShort(index, 0);
		body.writeShort(0, 0);
		body.writeByte(0, 0); // MODE_NONE: no icon, type 2
		NetPacketDispatchTest.Wire wire = new NetPacketDispatchTest.Wire();
		Connection connection = NetPacketDispatchTest.connect(wire);
		try {
			WidgetRegistry.setProvider(new HuffmanCodec(lengths));
			LoadState.defaults = EntityPathQueueTest.bare(ObjectDefinition2.class);
			FrameTimer.frameDuration = 1;
			client.players[index] = player;
			ScriptOps6.writeString(body, "hi", 0);
			int length = body.position * -108120125;
			wire.arrive(NetPacketDispatchTest.opcode(new ObjectDecoder(NetPacketDispatchTest.SEED), 128));
			wire.arrive((byte) (length >> 8), (byte) length);
			wire.arrive(java.util.Arrays.copyOf(body.data, length));
			assertTrue(ScriptDecoder.readPacket(connection, 0));
		} finally {
			client.players[index] = oldPlayer;
			WidgetRegistry.setProvider(oldCodec);
			LoadState.defaults = oldDefaults;
			FrameTimer.frameDuration = oldDuration;
		}
		Definition line = ((DefinitionHistory) Registry.entriesById.get(2)).entries[0];
		assertEquals("Sir Bob", line.target);
		assertEquals("bob", line.action);
	}
}
