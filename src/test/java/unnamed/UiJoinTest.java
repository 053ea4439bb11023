package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

class UiJoinTest {

	private static void pushInt(ScriptState state, int value) {
		// One push: the stored pointer moves one step up and the value goes into the new top slot.
		state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = value;
	}

	// The 1-based slot ops (0 to 9, and slot 10) mark one slot of the 11-slot override arrays.
	@Test
	void slotOpsMarkOneSlotOfTheOverrideArrays() {
		ClientState component = new ClientState();
		// Eleven slots: ten 1-based slot ops plus slot 10.
		component.overrideColors = new byte[11][];
		ScriptState state = new ScriptState();
		// Slot 3 is 1-based, so index 2 is marked and index 3 is left at 0.
		pushInt(state, 3);
		ClientUtil.dispatchMenuOption(component, state, (short) 0);
		// The op popped its argument, leaving the stack empty.
		assertEquals(0, state.stackPointer * -1658466193);
		assertEquals(11, component.colorIndices.length);
		assertEquals(Integer.MAX_VALUE, component.colorIndices[2]);
		assertEquals(0, component.colorIndices[3]);

		// The stack is empty here, and this op marks slot 10 without taking an argument from it.
		Transform.dispatchKeyOp(component, state, (byte) 0);
		assertEquals(Integer.MAX_VALUE, component.colorIndices[10]);
	}

	/** A scene actor slot whose actor is a size-1 player, as EntityWalkMotionTest stands one. */
	private static Player sceneActor(AnimationSlot slot) throws Exception {
		Player player = EntityPathQueueTest.bare(Player.class);
		// transform is private to SceneBase, so it is set through reflection.
		Field transform = SceneBase.class.getDeclaredField("transform");
		transform.setAccessible(true);
		transform.set(player, new Transform2());
		// Room for a queue of up to 10 points.
		player.pathX = new int[10];
		player.pathY = new int[10];
		player.queueFlags = new byte[10];
		player.setSize(1, (byte) 0);
		// rawModel is private; setting it makes this player the slot's actor.
		Field raw = AnimationSlot.class.getDeclaredField("rawModel");
		raw.setAccessible(true);
		raw.set(slot, player);
		return player;
	}

	// A scene step walks the indexed scene actor along the indexed path (DefinitionLoader's
	// spriteDefs and tileDefs, as LocationTable loads them): placed on the plane at the first
	// point, then every point queued, the last first.
	@Test
	void sceneStepWalksTheSceneActorAlongItsPath() throws Exception {
		AnimationSlot slot = EntityPathQueueTest.bare(AnimationSlot.class);
		Player player = sceneActor(slot);
		// Index 0 is null, so the step only works if it uses actor index 1.
		DefinitionLoader.spriteDefs = new AnimationSlot[] { null, slot };
		// two points: a slow step to (12, 20), then a fast one to (14, 21)
		DefinitionLoader.tileDefs = new TileDataLoader[] { new TileDataLoader(new PacketBuffer(
				new byte[] { 2, 0, 0, 12, 0, 20, 2, 0, 14, 0, 21 })) };
		// trigger cycle, actor 1, path 0, plane 1
		new RenderTask(new PacketBuffer(new byte[] { 0, 0, 0, 1, 0, 0, 0, 1 })).tickUpdate();
		assertEquals(1, player.plane);
		// Both points were queued.
		assertEquals(2, player.tickCounter * 1244747557);
		// The last point sits at index 0 and the first behind it.
		assertArrayEquals(new int[] { 14, 12 }, java.util.Arrays.copyOf(player.pathX, 2));
		assertArrayEquals(new int[] { 21, 20 }, java.util.Arrays.copyOf(player.pathY, 2));
		assertArrayEquals(new byte[] { AttackStyle.fast.code, AttackStyle.slow.code },
				java.util.Arrays.copyOf(player.queueFlags, 2));
	}

	// A scene text step shows its label over the indexed scene actor, as a player's chat does.
	@Test
	void sceneTextStepShowsTheLabelOverTheSceneActor() throws Exception {
		AnimationSlot slot = EntityPathQueueTest.bare(AnimationSlot.class);
		Player player = sceneActor(slot);
		DefinitionLoader.spriteDefs = new AnimationSlot[] { slot };
		// trigger cycle, actor 0, "Hi", colour 0x00ff00, duration 150
		new TextEffect(new PacketBuffer(new byte[] { 0, 0, 0, 0, 'H', 'i', 0, 0, 0, (byte) 0xff, 0, 0, (byte) 150 }))
				.execute((byte) 0);
		assertEquals("Hi", player.overlayText.label);
		// The colour bytes 0, 0xff, 0, 0 read as 0x00ff00.
		assertEquals(0xff00, player.overlayText.size * -1993118823);
		// Byte 150 is read unsigned; as a signed byte it would be -106.
		assertEquals(150, player.overlayText.index * -1137235651);
	}

	// A scene facing step turns the indexed scene actor at once, forced, as AnimationSlot turns
	// the actor it places.
	@Test
	void sceneFacingStepTurnsTheSceneActor() throws Exception {
		AnimationSlot slot = EntityPathQueueTest.bare(AnimationSlot.class);
		Player player = sceneActor(slot);
		// A stance of -1, held multiplied.
		player.stanceId = -1 * 1390838697;
		player.facingInterp = EntityPathQueueTest.bare(Cache.class);
		DefinitionLoader.spriteDefs = new AnimationSlot[] { null, null, slot };
		// trigger cycle, actor 2, direction 1024
		new ZoneElement(new PacketBuffer(new byte[] { 0, 0, 0, 2, 4, 0 })).execute((byte) 0);
		assertEquals(1024, player.facingAngle * 921949355);
	}

	// A projectile step from a tile to a scene actor flies towards that actor: the target end is
	// an actor when the target (not the source) was given as an actor index.
	@Test
	void projectileStepFromATileFliesTowardsTheTargetActor() throws Exception {
		AnimationSlot slot = EntityPathQueueTest.bare(AnimationSlot.class);
		Player player = sceneActor(slot);
		player.getTransform().vector.vx = 20000;
		player.getTransform().vector.vz = 30000;
		DefinitionLoader.spriteDefs = new AnimationSlot[] { slot };
		SceneObjectType type = EntityPathQueueTest.bare(SceneObjectType.class);
		type.modelColor = -1537994353; // no sequence (-1)
		ClientContext loader = ImageSpec.resourceLoader;
		// Any id looks up the prepared type.
		ImageSpec.resourceLoader = new ClientContext() {
			@Override
			SceneObjectType lookup(int id, int ignored) {
				return type;
			}
		};
		try {
			// trigger cycle, source tile (10, 20), target actor 0, then the type and the motion
			// (a flight of 5 cycles)
			new SpriteElement(new PacketBuffer(new byte[] { 0, 0, 0, 10, 0, 20, 0, 0, 0, 1, 0, 0, 0, 0, 5, 0, 1, 0 }), 0, 1)
					.execute((byte) 0);
			SourceRef added = (SourceRef) client.projectiles.sentinel.prev;
			// Unlinked so the projectile does not stay in the shared list for later tests.
			added.unlink();
			// from the tile centre (5376, 10496) to the actor, in the one tick left
			assertEquals(20000 - 5376, added.source.dirX, 0);
			assertEquals(30000 - 10496, added.source.dirY, 0);
		} finally {
			ImageSpec.resourceLoader = loader;
		}
	}

	/** An interface component with the packed id (group << 16 | child). */
	private static ClientState component(int id) {
		ClientState component = new ClientState();
		// uniqueSeed is held multiplied; the id read back is the plain packed value.
		component.uniqueSeed = id * -1070360865;
		return component;
	}

	// IF_CLOSE_ALL (InterfaceCloser.closeAll) closes every open sub-interface as IF_CLOSE_SUB closes
	// one: the table is left empty, each sub-interface's group is unloaded, the group they sit on
	// stays, and the pending component is dropped.
	@Test
	void closeAllClosesEverySubInterfaceAndUnloadsItsGroup() {
		ItemContainer[] groups = ClientWorker.cache;
		boolean[] loaded = Console.flags;
		PlayerState subInterfaces = client.subInterfaces;
		PlayerState events = client.componentEvents;
		NodeRing entries = ActionMenu.entryList;
		Archive store = SceneObjectFinder.instanceCache;
		int root = client.rootInterface;
		ClientState pending = client.pendingComponent;
		try {
			ClientWorker.cache = new ItemContainer[100];
			Console.flags = new boolean[100];
			client.subInterfaces = new PlayerState(8);
			client.componentEvents = new PlayerState(8);
			ActionMenu.entryList = new NodeRing();
			// An empty archive, so closing finds no further data to load.
			SceneObjectFinder.instanceCache = ConfigItemLinkTest.archiveOf(new byte[0], new byte[0]);
			client.rootInterface = -749820427; // none (-1)
			// Group 40 holds the root and one child. Sub-interfaces 50 and 60 hang on 40's
			// components 0 and 1.
			ClientWorker.cache[40] = new ItemContainer(false, new ClientState[] { component(40 << 16), component(40 << 16 | 1) });
			Console.flags[40] = true;
			for (int i = 0; i < 2; i++) {
				int group = 50 + 10 * i;
				ClientWorker.cache[group] = new ItemContainer(false, new ClientState[] { component(group << 16) });
				Console.flags[group] = true;
				client.subInterfaces.insertNode(new IndexCount(group, 0), 40 << 16 | i);
			}
			// The pending component belongs to group 40, which stays open, yet it is still
			// dropped.
			client.pendingComponent = ClientWorker.cache[40].items[0];

			InterfaceCloser.closeAll((byte) 0);
			assertNull(client.subInterfaces.rewindNext((byte) 0));
			for (int group : new int[] { 50, 60 }) {
				assertFalse(Console.flags[group]);
				assertNull(ClientWorker.cache[group]);
			}
			// The group the sub-interfaces sat on stays loaded.
			assertTrue(Console.flags[40]);
			assertNull(client.pendingComponent);
		} finally {
			ClientWorker.cache = groups;
			Console.flags = loaded;
			client.subInterfaces = subInterfaces;
			client.componentEvents = events;
			ActionMenu.entryList = entries;
			SceneObjectFinder.instanceCache = store;
			client.rootInterface = root;
			client.pendingComponent = pending;
		}
	}

	// The layout pass sizes a layer's children against the layer's width and height, as
	// IntervalTable.scrollToWidget sizes one child against the parent it resolves: a child of
	// "parent minus 10 by parent minus 20" in a 300 x 200 layer with no scroll extent is 290 x 180.
	@Test
	void layoutPassSizesChildrenAgainstTheLayerSize() {
		PlayerState subInterfaces = client.subInterfaces;
		ClientState focus = client.focusState;
		boolean clampSize = client.clampToMinimumSize;
		boolean clampPosition = client.clampLayouts;
		try {
			client.subInterfaces = new PlayerState(8);
			client.clampToMinimumSize = false;
			client.clampLayouts = false;
			ClientState layer = component(40 << 16);
			layer.sizeX = 300 * -994473175;
			layer.rawHeight = 200 * -135654223;
			ClientState child = component(40 << 16 | 1);
			// The child's parent is the layer's packed id, held multiplied.
			child.packedFlags = (40 << 16) * 733025315;
			// Mode 1 on both axes makes the size "parent minus the value": 300 - 10 = 290 and 200
			// - 20 = 180.
			child.surfaceType = 1;
			child.mapSceneType = 1;
			child.sizeX = 10 * -994473175;
			child.rawHeight = 20 * -135654223;
			CacheLoader2.updateNpcs(new ClientState[] { layer, child }, -1, 800, 600, false, 0);
			assertEquals(290, child.width * 208508383);
			assertEquals(180, child.height * 789625135);
		} finally {
			client.subInterfaces = subInterfaces;
			client.focusState = focus;
			client.clampToMinimumSize = clampSize;
			client.clampLayouts = clampPosition;
		}
	}

	// A component drag lasts while any mouse button is held (InputState.hasPendingAt, the first
	// commit's one int-check button test, as the drag's check is): held by the right button
	// alone, the dragged component is kept.
	@Test
	void componentDragLastsWhileAnyButtonIsHeld() throws Exception {
		InputState mouse = ScriptState.keyboard;
		ClientState dragged = client.draggedComponent;
		ClientState container = client.dragContainer;
		boolean inProgress = client.dragInProgress;
		boolean allowed = client.dragAllowed;
		boolean moved = client.dragMoved;
		try {
			MouseInputHandler handler = EntityPathQueueTest.bare(MouseInputHandler.class);
			handler.flags = 4 * -778619987 * -1738348327;
			ScriptState.keyboard = handler;
			ClientState component = new ClientState();
			client.draggedComponent = component;
			client.dragContainer = CompressionMode.pendingScript;
			client.dragInProgress = true;
			client.dragAllowed = true;
			client.dragMoved = true;
			CacheLoader.handleClickDrag(0);
			// A button is still held, so the drag keeps its component.
			assertSame(component, client.draggedComponent);
		} finally {
			ScriptState.keyboard = mouse;
			client.draggedComponent = dragged;
			client.dragContainer = container;
			client.dragInProgress = inProgress;
			client.dragAllowed = allowed;
			client.dragMoved = moved;
		}
	}
}
