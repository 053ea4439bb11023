package unnamed;

/** TextEffect's memory command clears through it. */
public class CacheCleaner {

	// Which caches it clears is not in this tree.
	static void clearAll(int check) {
		// Every call throws IllegalStateException, so no cache is cleared through here.
		throw new IllegalStateException("CacheCleaner.clearAll: not in this tree");
	}
}
