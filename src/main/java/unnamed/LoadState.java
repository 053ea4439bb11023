package unnamed;

/**
 * State of the start-up load that LoadingManager builds on the way. The current stage itself is
 * NewsFetcher.newsCacheHelper.
 */
public class LoadState {

	/**
	 * The defaults read from the defaults store: the loading screen's group and model, the
	 * default origin.
	 */
	static ObjectDefinition2 defaults;
	/** Decoded from defaults group 8 (ModeType.eighth). */
	static ConfigLoader inputDefaults;
	/** The sprite-backed config table built in createDefinitions. */
	static SpriteTable spriteTable;
	/** The tile colour/texture definitions with a size field, read from the config archive. */
	static ConfigCache underlays;
	/** The definitions of model ids with recolour pairs, whose models come from the model archive. */
	static CacheLoader modelTable;
}
