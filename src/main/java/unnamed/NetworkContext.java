package unnamed;

/**
 * Holds the connection handle ScriptOps2.setActiveConnection sets.
 */
public class NetworkContext {
	/**
	 * Null until ScriptOps2.setActiveConnection sets it.
	 */
	static ConnectionHandle activeHandle;
}
