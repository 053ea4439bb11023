package unnamed;

/**
 * Named by its callers only: Triple.unloadClient calls it before the renderer goes. What it does is not in this tree.
 */
public class FontCache {

	static void clear(int check) {
		// Every call throws IllegalStateException to its caller.
		throw new IllegalStateException("FontCache.clear: not in this tree");
	}
}
