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
}
