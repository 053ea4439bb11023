package unnamed;

/**
 * State of the start-up load that LoadingManager steps through: the stage it is in and the overlay
 * table it builds on the way.
 */
public class LoadState {

	/** The current stage, one of the stages MenuType.all lists; LoadingManager moves it on. */
	static MenuType stage;

	static OverlayTable overlayTable;
}
