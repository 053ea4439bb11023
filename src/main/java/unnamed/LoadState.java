package unnamed;

/**
 * State of the start-up load that LoadingManager builds on the way: the overlay table. The current
 * stage itself is NewsFetcher.newsCacheHelper.
 */
public class LoadState {

	static OverlayTable overlayTable;
	/**
	 * The defaults read from the defaults store: the loading screen's group and model, the
	 * default origin.
	 */
	static ObjectDefinition2 defaults;
}
