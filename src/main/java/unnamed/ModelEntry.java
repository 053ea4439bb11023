package unnamed;

/**
 * Holds the detail level that cached object models are built with. It is not part of the cache
 * key, so whoever changes it must clear the cache of built models.
 */
public class ModelEntry {
	/**
	 * Stored multiplied by 144987449; read back through 1326057737.
	 */
	public static int detailLevel;
}
