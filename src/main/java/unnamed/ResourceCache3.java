/*
 * Decodes FieldCodec entries from one archive group the first time each is requested, keeps them
 * in an LruCache, and offers several ways to drop them. loadEntry and getEntry share one
 * lookup-then-decode path. The clear methods empty the cache, the resize methods replace it with a
 * new one of the given size, and the expire methods drop nodes by key or across the whole cache.
 * pushAccessFlag is a separate script helper that writes a flag onto a ScriptState stack.
 */
package unnamed;

import java.util.Map;

/**
 * Caches FieldCodec entries keyed by type, decoded from the archive on first request. Every access
 * to the cache holds one lock object that stays the same for the life of this instance.
 */
public class ResourceCache3 extends BaseCache {

	/**
	 * The size of the LruCache the constructor creates; the resize methods swap in caches of other
	 * sizes.
	 */
	public static final int DEFAULT_CAPACITY = 64;
	public static int lineCount;
	final Archive archive;
	final Map sharedMap;
	/**
	 * Not final because the resize methods replace it. Every method after construction reads or
	 * swaps it only inside synchronized(this), so no caller sees it while it is being replaced.
	 */
	LruCache cache;

	public void recreateCache(int size) {
		synchronized (this) {
			cache.clear(-1395084115);
			// A resize discards every cached codec, and later lookups decode them from the archive
			// again.
			cache = new LruCache(size);
		}
	}

	/**
	 * Returns the cached codec for type, or builds one: fetch the raw bytes, create a FieldCodec
	 * tagged with type and this registry, decode the bytes if there are any, then cache it. A
	 * missing archive record still yields an empty codec, and that codec is cached, so until it is
	 * evicted later calls skip the archive. The lock covers the whole step, so two threads asking
	 * for the same type get the same instance.
	 */
	public FieldCodec loadEntry(int type, byte flags) {
		try {
			FieldCodec result;
			synchronized (this) {
				result = (FieldCodec) cache.findObject(type);

				if (null == result) {
					byte[] data = archive.getData(Constants.BITS_69.index
							* 1727651363, type, (byte) 64);

					result = new FieldCodec();
					result.value = type * 1094061619;
					result.registry = this;

					if (null != data) {
						result.readAllEntries(new PacketBuffer(data), false,
								1345443043);
					}

					cache.putPlain(result, type);
				}
			}
			return result;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception,
					new StringBuilder().append("abv.p(").append(')').toString());
		}
	}

	public void clearEntries(int index) {
		try {
			synchronized (this) {
				cache.clear(-1395084115);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception,
					new StringBuilder().append("abv.d(").append(')').toString());
		}
	}

	public void removeEntry(int key, int offset) {
		try {
			synchronized (this) {
				// The key is passed on unchanged; removeEntry, evictEntry, removeEntryAt and
				// removeRange differ only in the short argument they give expireNodes.
				cache.expireNodes(key, (short) -19192);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception,
					new StringBuilder().append("abv.a(").append(')').toString());
		}
	}

	public void evictEntry(int key) {
		synchronized (this) {
			cache.expireNodes(key, (short) 14881);
		}
	}

	public void replaceCache(int size, int index) {
		try {
			synchronized (this) {
				cache.clear(-1395084115);
				cache = new LruCache(size);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception,
					new StringBuilder().append("abv.q(").append(')').toString());
		}
	}

	/**
	 * Does the same lookup and decode as loadEntry but does not wrap exceptions; the two differ
	 * only in the last readAllEntries argument.
	 */
	public FieldCodec getEntry(int type) {
		synchronized (this) {
			FieldCodec result = (FieldCodec) cache.findObject(type);

			if (null == result) {
				byte[] data = archive.getData(Constants.BITS_69.index
						* 1727651363, type, (byte) 64);

				result = new FieldCodec();
				result.value = type * 1094061619;
				result.registry = this;

				if (null != data) {
					result.readAllEntries(new PacketBuffer(data), false,
							-1369478131);
				}

				cache.putPlain(result, type);
			}
			return result;
		}
	}

	public void clearAll() {
		synchronized (this) {
			cache.clear(-1395084115);
		}
	}

	public void clear() {
		synchronized (this) {
			cache.clear(-1395084115);
		}
	}

	public void purge() {
		synchronized (this) {
			cache.clear(-1395084115);
		}
	}

	public ResourceCache3(Config source, Language locale,
			Archive archive, Map sharedMap) {
		// The base class gets the archive's sub-entry count for the group, or 0 when archive is
		// null.
		super(source, locale, null != archive ? archive.getSubCount(
				Constants.BITS_69.index * 1727651363, (byte) -85) : 0);
		cache = new LruCache(DEFAULT_CAPACITY);
		this.archive = archive;
		this.sharedMap = sharedMap;
	}

	public void pruneStale() {
		synchronized (this) {
			cache.expireAll(-2117079529);
		}
	}

	public void removeEntryAt(int index) {
		synchronized (this) {
			cache.expireNodes(index, (short) 23112);
		}
	}

	public void clearSoft() {
		synchronized (this) {
			cache.clear(-1395084115);
		}
	}

	public void trimCache() {
		synchronized (this) {
			cache.clear(-1395084115);
		}
	}

	public void removeRange(int index) {
		synchronized (this) {
			cache.expireNodes(index, (short) -5664);
		}
	}

	public void pruneOld() {
		synchronized (this) {
			cache.expireAll(-1678305411);
		}
	}

	public void compact() {
		synchronized (this) {
			cache.expireAll(-2140229705);
		}
	}

	public void sweep() {
		synchronized (this) {
			cache.expireAll(-1977109394);
		}
	}

	public void resizeCache(int size) {
		synchronized (this) {
			cache.clear(-1395084115);
			cache = new LruCache(size);
		}
	}

	public void resetCapacity(int newCapacity) {
		synchronized (this) {
			cache.clear(-1395084115);
			cache = new LruCache(newCapacity);
		}
	}

	public void touch(byte flags) {
		try {
			synchronized (this) {
				cache.expireAll(-1967567181);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception,
					new StringBuilder().append("abv.i(").append(')').toString());
		}
	}

	/**
	 * Writes at an index derived from stackPointer after updating it; the value comes from the
	 * shared ConfigDefinition store.
	 */
	static final void pushAccessFlag(ScriptState state, int index) {
		try {
			// pushes 1 when the flag is set, otherwise 0
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.store
					.isEnabled((byte) 49) ? 1 : 0;
		} catch (RuntimeException exception) {
			throw ErrorWrapper
					.wrapError(
							exception,
							new StringBuilder().append("abv.atl(").append(')')
									.toString());
		}
	}
}
