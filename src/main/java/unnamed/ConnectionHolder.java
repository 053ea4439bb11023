package unnamed;

/**
 * The game connection's stream, kept while the client is in state 10 (Painter2.resetConnection
 * stores it before closing the connection); any other state switch closes and drops it.
 */
public class ConnectionHolder {
	/**
	 * Null outside state 10, so every reader must check for null.
	 */
	public static BufferedStream connection;
}
