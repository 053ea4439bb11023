package unnamed;

/**
 * IF_SET_POSITION handler; not in this tree.
 */
public class ComponentPositions {

	static void set(int componentId, int mode, int x, int y, int check) {
		// Not in this tree.
		throw new IllegalStateException("ComponentPositions.set: not in this tree");
	}
}
