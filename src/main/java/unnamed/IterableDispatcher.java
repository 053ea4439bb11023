package unnamed;

/**
 * Hook run when an object's models are built; not in this tree.
 */
public class IterableDispatcher {

	static void setObjectModelsBuilt(int seed, int check) {
		// Not in this tree.
		throw new IllegalStateException("IterableDispatcher.setObjectModelsBuilt: not in this tree");
	}
}
