package unnamed;

/**
 * What ViewportController.clearCache clears.
 */
public class CacheRegistry {

	// Which cache this clears is not in this tree.
	static void clear() {
		// Every call throws IllegalStateException, so clearCache gets no cache cleared.
		throw new IllegalStateException("CacheRegistry.clear: not in this tree");
	}
}
