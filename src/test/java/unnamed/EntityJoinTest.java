package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class EntityJoinTest {

	@Test
	void theMenuActorOpStoresThePoppedIdAsThePendingSequence() throws Exception {
		Player player = EntityPathQueueTest.bare(Player.class);
		// As the constructor leaves them: no active and no pending sequence (-1 each).
		player.activeSequenceId = -1369591719;
		player.pendingSequenceId = 125827707;
		ScriptState state = new ScriptState();
		state.menuState = player;
		// Pushes 42 by raising the pointer one slot through its store multiplier and writing the
		// slot below it.
		state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 42;

		// The op pops the id and stores it only as the pending sequence; the active one stays -1.
		AbstractPixelCanvas.drawCanvasCommand(state, (byte) 0);

		assertEquals(0, state.stackPointer * -1658466193);
		assertEquals(42, player.pendingSequenceId * 1184705357);
		assertEquals(-1, player.activeSequenceId * -816224233);
	}

	@Test
	void theSessionStateOpPushesTheIdOfTheStateTheStatusGetterReturns() {
		// connectState is static and shared; it is restored even if an assertion fails.
		ValueEnum saved = SessionManager.connectState;
		try {
			ScriptState state = new ScriptState();
			SessionManager.connectState = ValueEnum.MINUS_THREE;
			// Pushes -3, the id of the state that is set.
			ScriptOpsB.pushLoginState(state, 0);
			// No state set: the getter's stand-in, MINUS_TWO.
			SessionManager.connectState = null;
			ScriptOpsB.pushLoginState(state, 0);
			assertEquals(2, state.stackPointer * -1658466193);
			assertEquals(-3, state.intStack[0]);
			assertEquals(-2, state.intStack[1]);
		} finally {
			SessionManager.connectState = saved;
		}
	}

	@Test
	void aChangedLocalPlayerColourFlushesTheItemSpritesAsTheRecolourOpDoes() throws Exception {
		// Both first-commit calls pass 344934968 on the item cache (script recolour op, appearance).
		AnimationCache items = EntityPathQueueTest.bare(AnimationCache.class);
		// allocateInstance skipped the constructor, so both caches are made here through
		// reflection.
		for (String name : new String[] {"spriteCache", "modelCache"}) {
			java.lang.reflect.Field field = AnimationCache.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(items, name.equals("spriteCache") ? new ResourceCache6(4) : new LruCache(4));
		}
		items.spriteCache.put("icon", new HashKey2());
		items.modelCache.put("model", 1L);
		Player player = EntityPathQueueTest.bare(Player.class);
		player.appearance = new ModelLoader4();
		player.appearance.animFrames = new int[] {1, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		player.pathFinder = EntityPathQueueTest.bare(OverlayComponent.class);
		ObjectDefinition5 defaults = EntityPathQueueTest.bare(ObjectDefinition5.class);
		defaults.recolorFrom = new int[] {1};
		// Every static replaced below is saved first and put back in finally, since other tests
		// read them.
		AnimationCache savedItems = WidgetRegistry.streamCache;
		ObjectDefinition5 savedDefaults = LoadingManager.graphicsDefaults;
		short[][][] savedHeights = WorldRenderer.tileHeights;
		int savedIndex = client.localPlayerIndex;
		try {
			WidgetRegistry.streamCache = items;
			LoadingManager.graphicsDefaults = defaults;
			WorldRenderer.tileHeights = new short[0][][];
			// The bare player's index is 0, so this makes the decoded player the local one.
			client.localPlayerIndex = 0;
			player.decodeAppearance(new PacketBuffer(32), (byte) 0, 0);
			// All free space means every sprite was dropped, while the model cache keeps its
			// entry, so only sprites are flushed.
			assertEquals(items.spriteCache.getCapacity(), items.spriteCache.getFreeSpace());
			assertEquals("model", items.modelCache.findObject(1L));
		} finally {
			WidgetRegistry.streamCache = savedItems;
			LoadingManager.graphicsDefaults = savedDefaults;
			WorldRenderer.tileHeights = savedHeights;
			client.localPlayerIndex = savedIndex;
		}
	}
}
