package unnamed;

/**
 * Named by its callers only: SceneManager calls it while it resets the scene. What it does is not in this tree.
 */
public class SceneEffects {

	static void reset(short check) {
		// Always throws, so a scene reset that reaches here stops with it.
		throw new IllegalStateException("SceneEffects.reset: not in this tree");
	}
}
