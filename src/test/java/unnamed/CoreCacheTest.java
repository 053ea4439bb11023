package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/** The caches over the node hash table and the use-ordered queue: LruCache, NodeCache. */
class CoreCacheTest {

	/**
	 * The free slot count; each entry takes as many slots as the size it was put with.
	 */
	private static int remaining(LruCache cache) {
		return cache.getRemainingFor(0);
	}

	@Test
	void lruCacheEvictsTheLeastRecentlyUsedUntilANewEntryFits() {
		LruCache cache = new LruCache(3);
		List<Object> evicted = new ArrayList<>();
		cache.setListener(new Handler() {
			public void accept(Object o) {
			}

			public void reject(Object value) {
			}

			// Only acceptWithFlag is recorded, because evictions are reported through it.
			public void acceptWithFlag(Object o, int flag) {
				evicted.add(o);
			}
		}, 0);
		cache.putEvicting("a", 1, 1, 0);
		cache.putEvicting("b", 2, 1, 0);
		cache.putEvicting("c", 3, 1, 0);
		assertEquals(0, remaining(cache));
		// a hit counts as use: b is now the oldest
		assertEquals("a", cache.findObject(1));
		cache.putEvicting("d", 4, 1, 0);
		assertEquals(List.of("b"), evicted);
		assertNull(cache.findObject(2));
		// an entry of two slots pushes out the two oldest
		cache.putEvicting("e", 5, 2, 0);
		// After the hit on a, use order was c, a, d, so c goes first, then a.
		assertEquals(List.of("b", "c", "a"), evicted);
		assertEquals("d", cache.findObject(4));
		assertEquals("e", cache.findObject(5));
		// putting a key again frees its old slots first
		cache.putEvicting("e2", 5, 1, 0);
		assertEquals(1, remaining(cache));
		assertEquals("e2", cache.findObject(5));
		// Replacing a key frees its slots without reporting an eviction: the listener still holds
		// three.
		assertEquals(3, evicted.size());
		// An entry larger than the whole capacity (4 > 3) throws rather than emptying the cache.
		assertThrows(RuntimeException.class, () -> cache.putEvicting("f", 6, 4, 0));

		cache.clear(0);
		// clear gives back every slot and drops every key.
		assertEquals(3, remaining(cache));
		assertNull(cache.findObject(4));
	}

	@Test
	void idleEntriesTurnSoftPastTheThresholdAndAHitMakesThemStrongAgain() {
		LruCache cache = new LruCache(4);
		cache.putEvicting("a", 1, 1, 0);
		cache.putEvicting("b", 2, 2, 0);
		// One ageing pass at threshold 1 leaves both entries strong.
		cache.expireNodes(1, (short) 0);
		assertEquals(2, cache.countLiveCapped(0));
		// the hit resets b's age, so only a passes the threshold
		cache.findObject(2);
		cache.expireNodes(1, (short) 0);
		// a has now sat through two passes, b through only one since its hit.
		assertEquals(1, cache.countLiveCapped(0));
		// a soft entry still answers and keeps its slots
		assertEquals(1, remaining(cache));
		assertEquals("a", cache.findObject(1));
		// The hit made a strong again.
		assertEquals(2, cache.countLiveCapped(0));

		// Threshold 0 makes every entry soft, whatever its age.
		cache.expireNodes(0, (short) 0);
		assertEquals(0, cache.countLiveCapped(0));
		// a walk over the table gives every value still held
		Set<Object> walked = new HashSet<>();
		// takeHead starts the walk and takeFirstValue continues it until null; soft entries are
		// included.
		for (Object value = cache.takeHead((byte) 0); value != null; value = cache.takeFirstValue(0)) {
			walked.add(value);
		}
		assertEquals(Set.of("a", "b"), walked);
		// dropping the soft entries gives all their slots back
		cache.expireAll(0);
		// With both entries soft, expireAll gives back 1 + 2 slots, so 4 are free again.
		assertEquals(4, remaining(cache));
		assertNull(cache.findObject(1));
		assertNull(cache.findObject(2));
	}

	@Test
	void expiringCacheAtCapacityDropsTheEntryTouchedLongestAgo() throws InterruptedException {
		// the policy the program uses: entries ordered by the time of their last touch (in ms)
		ExpiringCache cache = new ExpiringCache(2, TextLineType.TYPE_0);
		assertNull(cache.putEntry("a", 1, (byte) 0));
		// The sleeps keep the millisecond touch times apart, so the order is never a tie.
		Thread.sleep(3);
		assertNull(cache.putEntry("b", 2, (byte) 0));
		Thread.sleep(3);
		assertEquals(1, cache.getIfPresent("a", (byte) 0));
		Thread.sleep(3);
		// At capacity 2 the new entry drops b, because a's read touched a after b's put.
		assertNull(cache.putEntry("c", 3, (byte) 0));
		assertNull(cache.getIfPresent("b", (byte) 0));
		assertEquals(1, cache.getIfPresent("a", (byte) 0));
		// an existing key takes the new value, gives back the old one and evicts nothing
		assertEquals(3, cache.putEntry("c", 4, (byte) 0));
		assertEquals(1, cache.getIfPresent("a", (byte) 0));
		assertEquals(4, cache.getIfPresent("c", (byte) 0));
	}

	@Test
	void nodeCacheDropsTheLeastRecentlyUsedNodeWhenFull() {
		NodeCache cache = new NodeCache(2);
		LinkNode a = new LinkNode();
		LinkNode b = new LinkNode();
		LinkNode c = new LinkNode();
		cache.addNode(a, 1);
		cache.addNode(b, 2);
		assertSame(a, cache.findNode(1));
		// The cache is full at 2, and the lookup of a left b least recently used.
		cache.addNode(c, 3);
		assertNull(cache.findNode(2));
		assertSame(a, cache.findNode(1));
		assertSame(c, cache.findNode(3));
		assertNull(cache.findNode(4));
		// the evicted node left the queue too: the next eviction takes the oldest live one
		cache.addNode(b, 2);
		// The hits on a and c left a older than c, so a is evicted.
		assertNull(cache.findNode(1));

		cache.clear(0);
		assertNull(cache.findNode(1));
		cache.addNode(b, 2);
		cache.addNode(c, 3);
		// room for two again: nothing was evicted
		assertSame(b, cache.findNode(2));
		assertSame(c, cache.findNode(3));
	}
}
