package unnamed;

/**
 * The open index file of each archive of the disk cache, by archive id; ClientHelper.open builds
 * each archive's CacheIndexFile over the shared data file and files[id].
 */
public class CacheIndexFiles {
	// The value is not in this tree.
	public static CacheReader[] files;
}
