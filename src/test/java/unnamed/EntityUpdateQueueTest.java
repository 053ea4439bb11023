package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

class EntityUpdateQueueTest {

	/**
	 * Stamps are stored through this multiplier, so a wanted stamp is written as its value times
	 * this constant.
	 */
	private static final long STAMP_ENCODE = -3571761144534650495L;

	@Test
	void aChangedEntryIsHandedOutOnceWithItsLatestValue() {
		// The pools are static, so they are emptied before and after each test.
		EntityNode.clearAllPools();
		try {
			// Two changes to slot 1 of key 7 share one entry, which ends with the later value 2.
			EntityNode.prepareSlot1Value(7, 1);
			EntityNode.prepareSlot1Value(7, 2);
			EntityNode.prepareSlot13Value(7, 3);
			EntityNode first = EntityNode.takeFreeEntity();
			assertEquals(1, first.getTypeTag((byte) 0));
			assertEquals(7L, first.getKeyBits(0));
			assertEquals(2, first.valueA * -1507515311);
			EntityNode second = EntityNode.takeFreeEntity();
			assertEquals(13, second.getTypeTag((byte) 0));
			assertEquals(3, second.valueA * -1507515311);
			// Each changed entry is handed out once, after which the queue is empty.
			assertNull(EntityNode.takeFreeEntity());

			// A handed-out entry has left the cache, so the next change makes a fresh one.
			assertNotSame(first, TileCoord.getCachedEntry(1, 7));
			// created reports that the last lookup had to make a new entry.
			assertTrue(EntityNode.created);
			assertSame(TileCoord.getCachedEntry(1, 7), TileCoord.getCachedEntry(1, 7));
			assertFalse(EntityNode.created);
		} finally {
			EntityNode.clearAllPools();
		}
	}

	@Test
	void aDelayedEntryWaitsForItsStampAndLeavesOnlyIfFlagged() {
		EntityNode.clearAllPools();
		try {
			EntityNode node = TileCoord.getCachedEntry(5, 9);
			long before = MonotonicClock.currentTime(0);
			// Returning an entry to the back queue stamps it 500 ahead of the clock, with the top
			// bit clear.
			node.returnToBackQueue(0);
			long after = MonotonicClock.currentTime(0);
			assertTrue(node.getStateBits(0) >= before + 500 && node.getStateBits(0) <= after + 500);
			assertEquals(0L, node.stamp * 281202903362440833L & Long.MIN_VALUE);

			// Flagged while its stamp has not passed: it stays in the back queue.
			node.stamp = (Long.MAX_VALUE >> 1) * STAMP_ENCODE;
			node.retireToFront((byte) 0);
			assertNull(EntityNode.takeFreeEntity());
			// The top bit marks the entry as flagged, and a stamp of 1 has long passed, so this
			// time it is handed out.
			node.stamp = (Long.MIN_VALUE | 1L) * STAMP_ENCODE;
			assertSame(node, EntityNode.takeFreeEntity());
			// A handed-out entry has left the cache, so the same key makes a new one.
			assertNotSame(node, TileCoord.getCachedEntry(5, 9));

			// Once its stamp has passed, an entry that was never flagged is dropped, not handed out.
			EntityNode quiet = TileCoord.getCachedEntry(5, 10);
			quiet.returnToBackQueue(0);
			// Stamp 1 with the top bit clear: past due and never flagged.
			quiet.stamp = 1L * STAMP_ENCODE;
			assertNull(EntityNode.takeFreeEntity());
			// The dropped entry is unlinked, so its next is null.
			assertNull(quiet.next);
		} finally {
			EntityNode.clearAllPools();
		}
	}

	/**
	 * Sets the field through reflection, so a final instance field can be set as well.
	 */
	private static void setFinal(Object target, String name, Object value) throws Exception {
		Field field = target.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}

	@Test
	void aPlayerThatLeavesViewAndComesBackStillFacesItsTarget() throws Exception {
		// Every shared static touched below is saved here and restored in finally.
		Player saved = client.players[7];
		Packets savedState = PlayerSync.pendingStates[7];
		SceneManager savedView = client.worldView;
		ObjectDefinition2 savedDefaults = LoadState.defaults;
		ObjectDefinition5 savedSlots = LoadingManager.graphicsDefaults;
		CacheManager savedStances = WindowElement.cachedSound;
		try {
			// What the Player constructor and the stance lookup of the add need.
			SceneManager view = new SceneManager(false);
			view.origin = new Tile(0, 0, 0);
			view.collisionGrid = new CollisionMap(4, 104, 104);
			client.worldView = view;
			LoadState.defaults = EntityPathQueueTest.bare(ObjectDefinition2.class);
			LoadingManager.graphicsDefaults = EntityPathQueueTest.bare(ObjectDefinition5.class);
			LoadingManager.graphicsDefaults.recolorFrom = new int[0];
			LruCache stances = new LruCache(4);
			stances.put(new ObjectDefinition4(), 0);
			WindowElement.cachedSound = EntityPathQueueTest.bare(CacheManager.class);
			setFinal(WindowElement.cachedSound, "table", stances);

			Player player = EntityPathQueueTest.bare(Player.class);
			player.pathX = new int[10];
			player.pathY = new int[10];
			// Facing player 12, as update mask 8 stores it (players are 32768 up).
			player.animationId = (32768 + 12) * -33613065;
			client.players[7] = player;
			// Bits 0, 00, 1: removed, and an operation for the emptied slot follows; then 00, 0,
			// 000000, 000000, 0: added again at once on the same coarse tile.
			BitBuffer in = new BitBuffer(4);
			in.data[0] = 0x10;
			SlotStateD.readPlayerUpdate(in, 7, (byte) 0);
			// The removed player is replaced by a new Player, yet the facing target carries over.
			assertNotSame(player, client.players[7]);
			assertEquals(32768 + 12, client.players[7].animationId * -366885177);
		} finally {
			client.players[7] = saved;
			PlayerSync.pendingStates[7] = savedState;
			client.worldView = savedView;
			LoadState.defaults = savedDefaults;
			LoadingManager.graphicsDefaults = savedSlots;
			WindowElement.cachedSound = savedStances;
		}
	}
}
