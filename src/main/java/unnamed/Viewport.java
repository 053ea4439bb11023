package unnamed;

/**
 * Named by its callers only: debug console, after the toolkit option is toggled. What it does is not in this tree.
 */
public class Viewport {

	static void reset(int check) {
		// Every call throws IllegalStateException, so no caller gets a normal return.
		throw new IllegalStateException("Viewport.reset: not in this tree");
	}
}
