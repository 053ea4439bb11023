package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class CoreJoinTest {

	// ClientUtil.resetTiles resets a tile's locs (ItemRef.reset) as its first-commit twin
	// ClientBootstrap.resetObjects does: a wall decoration releases its model.
	static class ReleaseProbe extends PlainModel {
		boolean released;
		ReleaseProbe() { super(null, 0, 0, 0, 0); }
		@Override public void release() { released = true; }
	}

	@Test
	void tileResetReachesTheLocs() throws Exception {
		LocEntity2 loc = EntityPathQueueTest.bare(LocEntity2.class);
		ReleaseProbe model = EntityPathQueueTest.bare(ReleaseProbe.class);
		loc.model = model;
		SceneNode tile = EntityPathQueueTest.bare(SceneNode.class);
		tile.primaryFrames = loc;
		// A 1 by 1 by 1 grid holding only this tile.
		ClientUtil.resetTiles(new SceneNode[][][] { { { tile } } }, 0);
		assertTrue(model.released);
	}

	// The day-number op pushes day of month, month (0-based) and year: day 0 is 27 Feb 2002 (UTC).
	@Test
	void dayOpPushesDayMonthAndYear() {
		ScriptState state = new ScriptState();
		// Pushes day number 4.
		state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 4;
		KeyMatcher.readStringInto(state, 0);
		// The one popped value became three pushed ones.
		assertEquals(3, state.stackPointer * -1658466193);
		// Day 4 is four days after 27 Feb 2002, which is 3 March, as 2002 has no 29 Feb: 3, month
		// 2 (0-based March), 2002.
		assertArrayEquals(new int[] { 3, 2, 2002 }, java.util.Arrays.copyOf(state.intStack, 3));
	}
	// EffectManager's per-layer buckets are ElementLists (same members as the callers' LayerBucket):
	// a sprite added to a layer twice is kept once with its first timer, and resetLayer restarts it.
	@Test
	void layerBucketsAreElementLists() throws Exception {
		EffectManager manager = EntityPathQueueTest.bare(EffectManager.class);
		manager.layerBuckets = new java.util.HashMap();
		Animator sprite = EntityPathQueueTest.bare(Animator.class);
		sprite.state = State.ASSIGNED;
		manager.addSpriteToLayer(sprite, 7, 5, 0);
		// The second add, with timer 9, is ignored for a sprite already in the layer.
		manager.addSpriteToLayer(sprite, 7, 9, 0);
		ElementList bucket = (ElementList) manager.layerBuckets.get(7);
		assertEquals(1, bucket.getItemView((byte) 32).size());
		// The timer keeps the first add's 5.
		assertEquals(5, sprite.timer * 1176577277);
		manager.resetLayer(7, 0);
		assertSame(State.STARTING, sprite.state);
	}
	// client.valueDefaults is a DefaultStyleProvider: an object's values start from the shared
	// variable table it hands on (LabelElement.sharedTracker).
	@Test
	void objectValuesStartFromTheDefaultStyleProvider() throws Exception {
		ResourceCache4 table = EntityPathQueueTest.bare(ResourceCache4.class);
		// The shared table is static and must be set before the values are created.
		LabelElement.sharedTracker = table;
		ObjectState state = EntityPathQueueTest.bare(ObjectState.class);
		state.createValues(client.valueDefaults, (byte) 73);
		assertSame(table, state.getValues(0).fallback);
	}
	// A script's object reference is looked up through ComponentOpcode.cachedState (a ValueFactory):
	// the field codec comes from FieldCodec.sharedRegistry.
	@Test
	void scriptObjectReferencesResolveThroughTheValueFactory() throws Exception {
		ResourceCache3 registry = EntityPathQueueTest.bare(ResourceCache3.class);
		registry.cache = new LruCache(4);
		FieldCodec codec = new FieldCodec();
		// Record 5 in the registry, so the OBJECT_REF entry naming record 5 resolves to this
		// codec.
		registry.cache.putPlain(codec, 5);
		FieldCodec.sharedRegistry = registry;
		ScriptOpcode[] types = FontStyle.getAllTypes(0);
		// The type id is the op's position in getAllTypes, written as a big-endian short in the
		// data.
		int id = java.util.Arrays.asList(types).indexOf(ScriptOpcode.OBJECT_REF);
		// No name, one OBJECT_REF entry (record 5, byte 7), then the trailer: 1 value, six shorts,
		// no groups, and the variable part's length (1).
		byte[] data = { 0, (byte) (id >> 8), (byte) id, 0, 5, 7, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1 };
		MethodInfo info = ConfigEntry2.openArchive(data, 0);
		assertSame(codec, info.objectValues[0]);
		assertEquals(7, info.intValues[0]);
	}

	// Calls carrying LruCache.clear's check value (-1395084115) empty a cache; the periodic resets,
	// whose calls carry the sweep's values, release only the entries already made soft.
	@Test
	void aResetSweepsSoftEntriesAndAClearEmptiesTheCache() throws Exception {
		LruCache[] saved = { ClientState.largeCache, ClientState.objectCache, ClientState.tinyCache, ClientState.smallCache };
		try {
			LruCache cache = new LruCache(8, 0);
			// aged is made soft before held is added, so only aged is swept.
			cache.put("aged", 1L);
			cache.expireNodes(0, (short) 0);
			cache.put("held", 2L);
			ClientState.largeCache = ClientState.objectCache = ClientState.tinyCache = ClientState.smallCache = cache;
			// All four static caches point at the one cache here, so one sweep shows the reset's
			// effect.
			PriorityLevel2.resetModes(0);
			assertNull(cache.lookup(1L));
			assertEquals("held", cache.lookup(2L));
			EntryCache2 entries = EntityPathQueueTest.bare(EntryCache2.class);
			java.lang.reflect.Field field = EntryCache2.class.getDeclaredField("cache");
			field.setAccessible(true);
			// The cache field is private, so it is set by reflection.
			field.set(entries, cache);
			// clearAll empties the cache, held entries included.
			entries.clearAll();
			assertNull(cache.lookup(2L));
		} finally {
			ClientState.largeCache = saved[0];
			ClientState.objectCache = saved[1];
			ClientState.tinyCache = saved[2];
			ClientState.smallCache = saved[3];
		}
	}
	// purge is the sweep (its calls carry varying check values, as ArchiveCache2's flushBoth
	// beside clearBoth, and ClientState.clearAllCachesB beside PriorityLevel2.resetModes): it keeps
	// the held entries.
	@Test
	void purgeSweepsOnlySoftEntries() {
		LruCache cache = new LruCache(8, 0);
		cache.put("aged", 1L);
		cache.expireNodes(0, (short) 0);
		cache.put("held", 2L);
		cache.purge(-1769199464);
		assertNull(cache.lookup(1L));
		assertEquals("held", cache.lookup(2L));
	}
	// remove(n, (short) check) is expireNodes (the (int, short) form), as in the ageing twin
	// ScoreComparator.updateCaches: CacheFlusher.flushCaches(5) ages the model caches, not key 5.
	@Test
	void flushCachesAgesTheModelCaches() {
		LruCache[] saved = { ModelLoader4.modelCache, ModelLoader4.frameCache };
		try {
			LruCache cache = ModelLoader4.modelCache = new LruCache(8, 0);
			ModelLoader4.frameCache = new LruCache(8, 0);
			cache.put("five", 5L);
			// 5 is the ageing threshold, not a key: one pass leaves the fresh entry held.
			CacheFlusher.flushCaches(5, (byte) 124);
			assertEquals("five", cache.lookup(5L));
			// Threshold 0 makes the entry soft, so expireAll then drops it.
			CacheFlusher.flushCaches(0, (byte) 124);
			cache.expireAll(0);
			assertNull(cache.lookup(5L));
		} finally {
			ModelLoader4.modelCache = saved[0];
			ModelLoader4.frameCache = saved[1];
		}
	}
	// The frame queues are NodeRings (FrameQueue: appendNodeAlt, removeHead): a queued script
	// entry comes out once, in order, and poll takes it out, as ComponentCanvas's loop needs.
	@Test
	void queuedScriptEntriesComeOutOfTheFrameQueueInOrder() throws Exception {
		FrameQueue saved = client.queue;
		try {
			client.queue = new NodeRing();
			ClientState first = EntityPathQueueTest.bare(ClientState.class);
			ClientState second = EntityPathQueueTest.bare(ClientState.class);
			// Empty argument arrays are enough, as only the order is checked.
			first.target = second.target = new Object[0];
			RenderBase.queueEntry(first, new ScriptState(), 0);
			RenderBase.queueEntry(second, new ScriptState(), 0);
			// poll takes the head and unlinks it; its argument is a check value.
			assertSame(first, ((ScriptFrame) client.queue.poll(570761319)).argsStack);
			assertSame(second, ((ScriptFrame) client.queue.poll(-288513353)).argsStack);
			// Two were queued and two taken, so the queue is empty.
			assertNull(client.queue.poll(1852865110));
		} finally {
			client.queue = saved;
		}
	}

	// SceneType hands the render flags to Hud.instance, the NPC type list (ConfigEntry3.registryRef,
	// the first commit's Hud.npcTypes): its models are built with them, and the old ones dropped.
	@Test
	void npcTypeListTakesTheRenderFlags() {
		ConfigRegistry saved = ConfigEntry3.registryRef;
		try {
			// A fresh registry, so the flags and cached models are the test's own.
			ConfigRegistry registry = ConfigEntry3.registryRef = new ConfigRegistry(Config.FIRST, null, true, null, null);
			// An entry under key 5 shows that setting the flags drops the old models.
			registry.modelCache.put(new Object(), 5L);
			Hud.instance.setRenderFlags(0x77, (byte) 62);
			// The quality is stored in scaled form and reads back as 0x77.
			assertEquals(0x77, registry.modelQuality * -1441646489);
			assertNull(registry.modelCache.get(5L));
		} finally {
			ConfigEntry3.registryRef = saved;
		}
	}
}
