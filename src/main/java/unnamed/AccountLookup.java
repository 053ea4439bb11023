package unnamed;

/**
 * The current account key of the hash script op (CircularOutputBuffer.pushHashLookup); 0 means no
 * current account. It is the login token that ListEntryIterator.fetchLoginToken reads from the
 * services host, whose failure value is that same 0.
 */
public class AccountLookup {

	/**
	 * A result of 0 stands both for no current account and for a failed fetch, so a caller cannot
	 * tell the two apart.
	 */
	static long currentKey(int check) {
		return ListEntryIterator.fetchLoginToken(check);
	}
}
