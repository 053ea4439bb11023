package unnamed;

/**
 * Event kinds passed to CacheEntry3.dispatchFrame when the server changes a session or account
 * value.
 */
public class EventTypes {
	// The value is not in this tree.
	static VarType2 SESSION;
	// The value is not in this tree.
	static VarType2 ACCOUNT;
}
