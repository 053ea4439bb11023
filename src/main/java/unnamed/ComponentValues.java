package unnamed;

/**
 * IF_SET_COMPONENT_VALUE handler; not in this tree.
 */
public class ComponentValues {

	static void set(int componentId, int value, int check) {
		// Not in this tree.
		throw new IllegalStateException("ComponentValues.set: not in this tree");
	}
}
