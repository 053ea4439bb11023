package unnamed;

/**
 * State of the start-up load that LoadingManager builds on the way: the overlay table. The current
 * stage itself is NewsFetcher.newsCacheHelper.
 */
public class LoadState {

	static OverlayTable overlayTable;
}
