package unnamed;

/**
 * Named by its callers only: debug console command 21. What it does is not in this tree.
 */
public class RuntimeState {

	static void reset(byte check) {
		// Always throws, so console command 21 ends in IllegalStateException.
		throw new IllegalStateException("RuntimeState.reset: not in this tree");
	}
}
