package unnamed;

/** TextEffect's scene rebuild commands. */
public class SceneBuilder {

	// Nothing in the tree describes it.
	static void rebuild(int check) {
		// Always throws an IllegalStateException, whatever check is.
		throw new IllegalStateException("SceneBuilder.rebuild: not in this tree");
	}
}
