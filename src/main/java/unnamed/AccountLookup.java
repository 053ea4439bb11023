package unnamed;

/**
 * The current account key of the hash script op (CircularOutputBuffer.pushHashLookup); 0 means no
 * current account.
 */
public class AccountLookup {

	// Not in this tree.
	static long currentKey(int check) {
		throw new IllegalStateException("AccountLookup.currentKey: not in this tree");
	}
}
