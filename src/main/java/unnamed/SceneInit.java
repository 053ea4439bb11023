package unnamed;

/**
 * The scene step of the createDefinitions loading stage (LoadingManager), run after every table
 * of that stage is built.
 */
public class SceneInit {

	// What this step sets up is not in this tree: no scene state is left for it, so it does nothing.
	static void init(byte ignored) {
	}
}
