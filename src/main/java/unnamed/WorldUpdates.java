package unnamed;

/**
 * Holds the client variable store. The server creates it (INIT_CLIENT_VARS, or the first
 * SET_CLIENT_VAR), fills it one entry at a time and drops it again (CLEAR_CLIENT_VARS).
 */
public class WorldUpdates {

	/**
	 * Null until the server asks for a store, and again after it clears it.
	 */
	static PendingUpdateTracker clientVars;
}
