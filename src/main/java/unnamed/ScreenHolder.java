package unnamed;

/**
 * The screen whose selection WorldLoader.pushHasSelection tests.
 */
public class ScreenHolder {

	// The value is not in this tree.
	static Screen screen;

	static final class Screen {
		SelectionState selection;
	}

	static final class SelectionState {
		boolean active;
	}
}
