package unnamed;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Holds the random source that fresh session ids are drawn from (BufferedActionWrapper.buildSessionPacket).
 */
public class SessionState {
	/**
	 * A SecureRandom, though callers reach it only through the Random methods.
	 */
	static Random seed = new SecureRandom();
}
