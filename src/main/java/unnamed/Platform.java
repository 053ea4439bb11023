package unnamed;

/**
 * The platform's file access for the native library files, and whether the platform is a legacy
 * one (LoadingManager then keeps the legacy interface index).
 */
public class Platform {
	/**
	 * The constructor is package-private, so code outside the package uses this shared instance.
	 */
	public static Platform fileSystem = new Platform();
	// The value is not in this tree.
	static boolean legacy;

	Platform() {
	}

	/**
	 * The argument is not read. The result is whatever legacy holds, false until something sets
	 * it.
	 */
	public static boolean isLegacy(int ignored) {
		return legacy;
	}

	/**
	 * How much of the named library file is present, 0 to 100. The provider of these files is not in
	 * this tree, so every query fails; CacheFile reports that and counts the file as finished.
	 */
	public int fileLength(String name, int ignored) throws PlatformException {
		throw new PlatformException(name, 0);
	}
}
