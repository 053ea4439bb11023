package unnamed;

/**
 * A pool cleared with client's pools (ValueTracker).
 */
public class PoolHolder {

	// The value is not in this tree.
	static LruCache pool;
}
