package unnamed;

/**
 * Clears the player model caches of ModelLoader4 (models and frames). Physics' cache-clear list
 * runs in the same order as ScoreComparator.updateCaches, and at this place that list ages the
 * same two caches through CacheFlusher.flushCaches.
 */
public class SceneCache {

	/**
	 * check is not used.
	 */
	static void clearAll(int check) {
		// Each cache is locked on its own, as CacheFlusher does.
		synchronized (ModelLoader4.modelCache) {
			// Models first, then frames; each lock is let go before the next is taken, so the two
			// never nest.
			ModelLoader4.modelCache.clear(-1395084115);
		}
		synchronized (ModelLoader4.frameCache) {
			ModelLoader4.frameCache.clear(-1395084115);
		}
	}
}
