package unnamed;

/**
 * Holds the second archive that ModelLoader2.setArchives sets and its loads synchronize on.
 */
public class Crc32 {

	/**
	 * Null until ModelLoader2.setArchives runs. Loads also use it as their lock.
	 */
	static Archive secondaryArchive;
}
