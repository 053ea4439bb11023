package unnamed;

/**
 * Started by ActionMenu.requestExit once client.exitRequested is set.
 */
public class ShutdownHelper {

	// How the client shuts down is not in this tree.
	static void shutdown(int check) {
		// Always throws IllegalStateException; check is not read.
		throw new IllegalStateException("ShutdownHelper.shutdown: not in this tree");
	}
}
