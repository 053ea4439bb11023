package unnamed;

/**
 * The revision of the loader index, read in checkIndexes; stored as revision * -1528938777 and
 * read back as revision * -1680608041.
 */
public class LoaderInfo {
	/**
	 * Holds the encoded product, not the revision; decode it before comparing.
	 */
	public static int revision;
}
