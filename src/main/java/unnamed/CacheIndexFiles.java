package unnamed;

/**
 * The open index file of each archive of the disk cache, by archive id; ClientHelper.open builds
 * each archive's CacheIndexFile over the shared data file and files[id].
 */
public class CacheIndexFiles {
	/**
	 * Indexed by archive id; ClientHelper.open pairs each entry with the shared data file.
	 */
	public static CacheReader[] files;
}
