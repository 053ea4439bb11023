package unnamed;

/**
 * IF_SET_BOUNDS handler; not in this tree.
 */
public class ComponentBounds {

	static void set(int componentId, int sizeMode, int width, int height, byte check) {
		// Not in this tree.
		throw new IllegalStateException("ComponentBounds.set: not in this tree");
	}
}
