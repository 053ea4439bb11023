package unnamed;

/**
 * The handler that ValueComparator.handleStackOp (rs.agk) hands its popped int to. It is not in
 * this tree, and nothing in it describes what it does, so it throws.
 */
public final class StackHandler {

	// Not in this tree.
	static void handle(int value, byte unused) {
		throw new IllegalStateException("StackHandler.handle: not in this tree");
	}
}
