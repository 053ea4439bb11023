package unnamed;

/**
 * The cache option ClientHelper reads before using client.cacheDataFile.
 */
public class CacheFlags {

	// The value is not in this tree.
	static boolean noDiskCache;
}
