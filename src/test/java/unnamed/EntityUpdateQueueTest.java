package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class EntityUpdateQueueTest {

	private static final long STAMP_ENCODE = -3571761144534650495L;

	@Test
	void aChangedEntryIsHandedOutOnceWithItsLatestValue() {
		EntityNode.clearAllPools();
		try {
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
			assertNull(EntityNode.takeFreeEntity());

			// A handed-out entry has left the cache, so the next change makes a fresh one.
			assertNotSame(first, TileCoord.getCachedEntry(1, 7));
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
			node.returnToBackQueue(0);
			long after = MonotonicClock.currentTime(0);
			assertTrue(node.getStateBits(0) >= before + 500 && node.getStateBits(0) <= after + 500);

			// Flagged while its stamp has not passed: it stays in the back queue.
			node.stamp = (Long.MAX_VALUE >> 1) * STAMP_ENCODE;
			node.retireToFront((byte) 0);
			assertNull(EntityNode.takeFreeEntity());
			node.stamp = (Long.MIN_VALUE | 1L) * STAMP_ENCODE;
			assertSame(node, EntityNode.takeFreeEntity());

			// Once its stamp has passed, an entry that was never flagged is dropped, not handed out.
			EntityNode quiet = TileCoord.getCachedEntry(5, 10);
			quiet.returnToBackQueue(0);
			quiet.stamp = 1L * STAMP_ENCODE;
			assertNull(EntityNode.takeFreeEntity());
			assertNull(quiet.next);
		} finally {
			EntityNode.clearAllPools();
		}
	}
}
