package unnamed;

public class FlagEvents {
	// What follows when a script sets client.pendingFlag is not in this tree.
	static void onFlagSet(byte ignored) {
		// Every call throws IllegalStateException; nothing here reacts to the flag.
		throw new IllegalStateException("FlagEvents.onFlagSet: not in this tree");
	}
}
