package unnamed;

/**
 * Script op that assigns a model slot; not in this tree.
 */
public class ModelSlots {

	static void assign(int value, byte check) {
		// Not in this tree.
		throw new IllegalStateException("ModelSlots.assign: not in this tree");
	}
}
