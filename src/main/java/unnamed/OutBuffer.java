package unnamed;

/**
 * The buffer the effect state is written into for the status getters (ClientHelper,
 * LookupEntry.readSettingsValue).
 */
public class OutBuffer {

	// What the status is, per key, is not in this tree.
	int getResult(int key) {
		// Any status read through this throws IllegalStateException, whatever the key.
		throw new IllegalStateException("OutBuffer.getResult: not in this tree");
	}

	// Not in this tree.
	int finish(int check) {
		throw new IllegalStateException("OutBuffer.finish: not in this tree");
	}
}
