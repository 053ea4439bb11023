package unnamed;

public class ClientLifecycle {
	// The quit that does not exit the process is not in this tree.
	static void handleQuit(int ignored) {
		// Every call throws IllegalStateException instead of returning to the caller.
		throw new IllegalStateException("ClientLifecycle.handleQuit: not in this tree");
	}
}
