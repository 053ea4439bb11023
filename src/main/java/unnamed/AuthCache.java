package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The stored login tokens by account uid; LinkNode.encodeAccountField sends the stored token when
 * the account has one.
 */
public class AuthCache {

	static final Tokens tokens = new Tokens();

	static final class Tokens {
		private final Map<Long, Long> byUid = new HashMap<Long, Long>();

		boolean contains(long uid) {
			return this.byUid.containsKey(uid);
		}

		long get(long uid) {
			// Call only after contains: for an unknown uid the map returns null, and unboxing it
			// to long throws NullPointerException.
			return this.byUid.get(uid);
		}
	}
}
