package unnamed;

/**
 * Hook run after an object's models are built; not in this tree.
 */
public class PanelEvents {

	static void dispatch(int seed, byte check) {
		// Not in this tree.
		throw new IllegalStateException("PanelEvents.dispatch: not in this tree");
	}
}
