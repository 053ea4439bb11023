package unnamed;

/**
 * Handles the DISCONNECT packet (ScriptDecoder). It is not in this tree, and nothing in it
 * describes what it does, so it throws.
 */
public final class Disconnects {

	// Not in this tree.
	static void handle(byte unused) {
		// Any DISCONNECT packet that reaches this ends in IllegalStateException.
		throw new IllegalStateException("Disconnects.handle: not in this tree");
	}
}
