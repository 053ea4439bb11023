package unnamed;

/**
 * The helper that script op 842 (PropertyDecoder.pushCombinedValue, hx.uc) calls under this class.
 * It is not in this tree, and nothing in it describes what it does, so it throws.
 */
public final class IntCombiner {

	// Called with two popped ints and false; not in this tree.
	static int combine(int left, int right, boolean flag, byte unused) {
		// Every call throws IllegalStateException before the popped ints are used.
		throw new IllegalStateException("IntCombiner.combine: not in this tree");
	}
}
