/*
 * Caches decoded EnvironmentCheck entries by id in front of an Archive. loadConfig looks in the
 * LruCache first; on a miss it reads bytes from the loader, decodes them into a new entry and
 * inserts it. Every cache access runs under the cache's own monitor, and every archive read runs
 * under the loader's monitor. The remaining methods only forward expiry or clearing requests to
 * the cache.
 */
package unnamed;

public class ConfigCache {

	/**
	 * Every method locks on this object before touching it, so lookups, inserts and expiries from
	 * different threads are serialised.
	 */
	final LruCache cache;

	final Archive loader;

	public void flush(int dummy) {
		try {
			synchronized (this.cache) {
				this.cache.expireAll(-2137643284);
			}
		} catch (RuntimeException runtimeexception) {
			// The exception is rethrown wrapped with a short tag naming this method.
			throw ErrorWrapper.wrapError(runtimeexception, "yk.i(" + ')');
		}
	}

	/**
	 * Returns the entry for id, loading it on a miss. When the archive returns null, a
	 * default-constructed entry is still cached and returned, so the loader is not asked again for
	 * that id while the entry stays cached. The cache lock is released during the load, so two
	 * threads missing the same id can each read, decode and insert it.
	 */
	public EnvironmentCheck loadConfig(int id, int dummy) {
		try {
			EnvironmentCheck config;
			synchronized (this.cache) {
				config = (EnvironmentCheck) this.cache.findObject(id);
			}

			if (null != config) {
				return config;
			}

			byte[] configData;
			synchronized (this.loader) {
				// The group number is Constants.BITS_1 scaled by a fixed multiplier, and the
				// constructor passes the same expression to getSubCount.
				configData = this.loader.getData(1727651363 * Constants.BITS_1.index, id, (byte) 64);
			}

			config = new EnvironmentCheck();
			if (null != configData) {
				config.decodeAll(new PacketBuffer(configData), (short) 17513);
			}
			synchronized (this.cache) {
				this.cache.putPlain(config, id);
			}

			return config;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "yk.p(" + ')');
		}
	}

	public void trimCache(int dummy) {
		try {
			synchronized (this.cache) {
				this.cache.clear(-1395084115);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "yk.d(" + ')');
		}
	}

	public void removeEntry(int id, byte dummy) {
		try {
			synchronized (this.cache) {
				this.cache.expireNodes(id, (short) 13187);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "yk.a(" + ')');
		}
	}

	public void invalidate(int id) {
		synchronized (this.cache) {
			this.cache.expireNodes(id, (short) 5895);
		}
	}

	public void clearPending() {
		synchronized (this.cache) {
			this.cache.clear(-1395084115);
		}
	}

	public void clearStored() {
		synchronized (this.cache) {
			this.cache.clear(-1395084115);
		}
	}

	public void remove(int id) {
		synchronized (this.cache) {
			this.cache.expireNodes(id, (short) 5038);
		}
	}

	public void discard(int id) {
		synchronized (this.cache) {
			this.cache.expireNodes(id, (short) 2987);
		}
	}

	public ConfigCache(Config configEncoder, Language options, Archive loader) {
		try {
			// The cache is built with 128 before the loader is stored. The value getSubCount
			// returns is not kept.
			this.cache = new LruCache(128);
			this.loader = loader;
			this.loader.getSubCount(1727651363 * Constants.BITS_1.index, (byte) -3);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "yk.<init>(" + ')');
		}
	}

	public void clearAll() {
		synchronized (this.cache) {
			this.cache.expireAll(-2067925090);
		}
	}

	public void clearCache() {
		synchronized (this.cache) {
			this.cache.expireAll(-1740137233);
		}
	}
}
