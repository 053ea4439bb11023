package unnamed;

/**
 * The config table held in WorldLoader.sharedConfig, which the periodic cache expiry
 * (ScoreComparator.updateCaches) ages and the logout reset (Physics.resetState) clears. Which
 * table it is is not in this tree, so it keeps its own cache for both calls to act on, the way
 * ConfigCache does.
 */
public class ConfigHolder {

	/**
	 * Holds up to 64 entries. Both methods lock on it, so an expiry and a clear never overlap.
	 */
	final LruCache cache = new LruCache(64);

	/** Drops the entries not used within the last age expiry rounds, as ConfigCache.removeEntry. */
	public void update(int age, byte check) {
		synchronized (this.cache) {
			this.cache.expireNodes(age, (short) 13187);
		}
	}

	/** Empties the cache, as ConfigCache.trimCache. */
	public void clear(int check) {
		synchronized (this.cache) {
			this.cache.clear(-1395084115);
		}
	}
}
