package unnamed;

public class GraphicsSetup {
	// The graphics set-up the loader runs after choosing the graphics setting is not in this tree.
	static void apply(int ignored) {
		// Always throws IllegalStateException; it returns on no path.
		throw new IllegalStateException("GraphicsSetup.apply: not in this tree");
	}
}
