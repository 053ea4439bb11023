package unnamed;

/**
 * The update service client that archive loaders fetch groups and the index through. Its
 * connection code is not in this tree, so each request throws; loaders built without one
 * (SceneObjectLoader with a null indexStore) read only what is already stored.
 */
public class ClientInit {

	/**
	 * Every request method here throws IllegalStateException. A loader built with a null
	 * indexStore reads only what is already stored.
	 */
	ArchiveSource requestIndex(byte ignored) {
		throw new IllegalStateException("ClientInit.requestIndex: not in this tree");
	}

	ArchiveSource openEntry(int archive, int group, byte priority, boolean urgent, int crc, int version, short ignored) {
		throw new IllegalStateException("ClientInit.openEntry: not in this tree");
	}

	boolean isBusy(byte ignored) {
		throw new IllegalStateException("ClientInit.isBusy: not in this tree");
	}

	void applyState(boolean paused, int ignored) {
		throw new IllegalStateException("ClientInit.applyState: not in this tree");
	}

	void onLoaded(byte ignored) {
		throw new IllegalStateException("ClientInit.onLoaded: not in this tree");
	}

	/** Creates the console counters (LocationDefinition.checkAndResetFlags calls it when missing). */
	static void initialize(byte ignored) {
		// Replaces any instance already set, so callers call this only when instance is null.
		ClientCounters.instance = new ClientCounters();
	}

	// Called by Helper.resetSessionState on every session reset (login and logout).
	static void reset(byte ignored) {
		// Not in this tree: nothing here keeps this state.
	}

	// What is cleared here with the other statics is not in this tree.
	static void resetState(byte ignored) {
		// Every call throws IllegalStateException, so nothing is reset through here.
		throw new IllegalStateException("ClientInit.resetState: not in this tree");
	}
}
