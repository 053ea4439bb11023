package unnamed;

/**
 * The screen whose selection WorldLoader.pushHasSelection tests.
 */
public class ScreenHolder {

	// The value is not in this tree.
	static Screen screen;

	/**
	 * Until set, screen and its selection are null; test each link.
	 */
	static final class Screen {
		// The value is not in this tree.
		SelectionState selection;
	}

	static final class SelectionState {
		// The value is not in this tree.
		boolean active;
	}
}
