/*
 * Loads LocType definitions by id from the index archive and memoises them in an LruCache. A
 * lookup checks the primary cache under its own lock and, on a miss, reads the raw bytes under the
 * index lock, then decodes and stores the result. The two caches can be cleared, expired by age or
 * replaced outright. A separate static script handler converts a packed tile coordinate into
 * view-relative values for the viewport.
 */
package unnamed;

public class ModelCache5 {

	/**
	 * Archive that definition bytes are read from. Reads synchronize on it because it may be
	 * shared with other threads.
	 */
	final Archive index;

	public static final int MODEL_CACHE_SIZE = 128;

	/**
	 * Id to LocType cache, the one that both load methods check and fill. Every access here locks
	 * on the cache object itself.
	 */
	LruCache primaryCache;

	public static final int MODEL_CACHE_SIZE_2 = 64;

	final Archive store;

	LruCache secondaryCache;

	/**
	 * Behaves the same as loadModel but without the error wrapper.
	 */
	public LocType loadModelFast(int id) {

		LocType found;
		synchronized (this.primaryCache) {
			found = (LocType) this.primaryCache.findObject(id);
		}
		if (null != found)
			return found;
		byte[] data = null;
		synchronized (index) {
			data = index.getData
					((Constants.BITS_36.index * 1727651363), id, (byte) 64);
		}
		found = new LocType();
		// id is stored scaled, like the other int fields in this code.
		found.id = id * -459375599;
		// Sets loader to this so the definition can point back to the ModelCache5 that built it.
		found.loader = this;
		if (data != null)
			found.readAllOptions(new PacketBuffer(data), -2030871296);
		found.recomputeBounds(-583857504);
		synchronized (this.primaryCache) {
			primaryCache.putPlain(found, id);
		}
		return found;
	}

	/**
	 * The cache lock is released while the archive is read, so two threads that miss on the same
	 * id can each decode it, and the later putPlain wins. recomputeBounds runs even when the
	 * archive has no data, so an id with no bytes still produces a LocType with default options.
	 */
	public LocType loadModel(int id, int dummy) {
		try {
			LocType found;
			synchronized (this.primaryCache) {
				found = ((LocType) this.primaryCache.findObject(id));
			}
			if (null != found)
				return found;
			byte[] data = null;
			synchronized (index) {
				data = index.getData
						((Constants.BITS_36.index * 1727651363), id, (byte) 64);
			}
			found = new LocType();
			found.id = id * -459375599;
			found.loader = this;
			if (data != null)
				found.readAllOptions(new PacketBuffer(data), -2094594004);
			found.recomputeBounds(-1691277550);
			synchronized (this.primaryCache) {
				primaryCache.putPlain(found, id);
			}
			return found;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, ("tt.p(" + ')'));
		}
	}

	/**
	 * Replaces both caches without taking their locks, so this should run before other threads
	 * start loading.
	 */
	public void createCaches(int primary, int secondary, byte dummy) {
		try {
			this.primaryCache = new LruCache(primary);
			this.secondaryCache = new LruCache(secondary);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, ("tt.d(" + ')'));
		}
	}

	/**
	 * expireAll is applied to each cache under that cache's own lock, one after the other, so the
	 * two are never locked together.
	 */
	public void clearCaches() {
		synchronized (this.primaryCache) {
			this.primaryCache.expireAll(-1726036581);
		}
		synchronized (this.secondaryCache) {
			this.secondaryCache.expireAll(-1546109467);
		}
	}

	/**
	 * The caches start at 128 and 64 entries, matching MODEL_CACHE_SIZE and MODEL_CACHE_SIZE_2.
	 */
	public ModelCache5(Config config, Language locale, Archive index,
					   Archive store) {
		try {
			this.primaryCache = new LruCache(128);
			this.secondaryCache = new LruCache(64);
			this.index = index;
			this.store = store;
			// Queries the sub count for the same group that the load methods read from, and the
			// result is discarded.
			this.index.getSubCount(Constants.BITS_36.index * 1727651363,
					(byte) 25);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, ("tt.<init>(" + ')'));
		}
	}

	public void clearCachesSlot(int dummy) {
		try {
			synchronized (this.primaryCache) {
				this.primaryCache.expireAll(-1811008403);
			}
			synchronized (this.secondaryCache) {
				this.secondaryCache.expireAll(-1797082618);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, ("tt.q(" + ')'));
		}
	}

	public void resetCaches(int primary, int secondary) {
		primaryCache = new LruCache(primary);
		secondaryCache = new LruCache(secondary);
	}

	/**
	 * Uses clear rather than expireAll. Otherwise it matches clearCachesSlot in locking and order.
	 */
	public void softResetCaches(byte dummy) {
		try {
			synchronized (this.primaryCache) {
				primaryCache.clear(-1395084115);
			}
			synchronized (this.secondaryCache) {
				secondaryCache.clear(-1395084115);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, ("tt.a(" + ')'));
		}
	}

	public void replaceCaches(int primary, int secondary) {
		primaryCache = new LruCache(primary);
		secondaryCache = new LruCache(secondary);
	}

	public void softClearCaches() {
		synchronized (this.primaryCache) {
			primaryCache.clear(-1395084115);
		}
		synchronized (this.secondaryCache) {
			secondaryCache.clear(-1395084115);
		}
	}

	/**
	 * Passes the same age to both caches, so both are trimmed by one threshold.
	 */
	public void trimCaches(int age) {
		synchronized (this.primaryCache) {
			primaryCache.expireNodes(age, (short) 27404);
		}
		synchronized (this.secondaryCache) {
			secondaryCache.expireNodes(age, (short) 7111);
		}
	}

	public void trimCachesPair(int age, int dummy) {
		try {
			synchronized (this.primaryCache) {
				primaryCache.expireNodes(age, (short) -3116);
			}
			synchronized (this.secondaryCache) {
				secondaryCache.expireNodes(age, (short) -4275);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, ("tt.i(" + ')'));
		}
	}

	/**
	 * Pops four ints: packed, yaw, width and height.
	 */
	static final void scriptDrawTile(ScriptState state, int dummy) {
		try {
			state.stackPointer -= -977913284;
			int packed = (state.intStack
					[-1658466193 * state.stackPointer]);
			int yaw = (state.intStack
					[-1658466193 * state.stackPointer + 1]);
			int width = (state.intStack
					[2 + -1658466193 * state.stackPointer]);
			int height
					= state.intStack[3 + -1658466193 * state.stackPointer];
			Tile player = client.worldView.getOrigin(470100900);
			// Bits 14 to 27 hold x and the low 14 bits hold y. Subtracting the origin makes both
			// values relative: for a packed x of 3200 and an origin x of 3150, x becomes 50.
			int x = (packed >> 14 & 16383) - 1173341559 * player.x;
			int y = (packed & 16383) - -2081556113 * player.y;
			// yaw is shifted left by 2, so a yaw of 100 is passed as 400.
			PathWalker.applyViewport(x, y, yaw << 2, width, height,
					false, (byte) 4);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, ("tt.ajj(" + ')'));
		}
	}
}
