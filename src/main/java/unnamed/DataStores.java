package unnamed;

/**
 * The shared loaders that the loading stages set up: the loader of fonts and sprites, and the
 * archive of defaults.
 */
public class DataStores {
	/**
	 * Loads the fonts and sprites; LoadingManager creates it and later replaces it with one built
	 * over the sprite archive.
	 */
	public static EntryCache2 assetLoader;
	/**
	 * The archive of defaults, opened by LoadingManager; its groups hold the settings and layout.
	 */
	public static Archive defaults;
}
