package unnamed;

/**
 * Shared state read through RangeActionHandler.getSharedConfig: the kind of launch/quit mode
 * (QuitBehavior.EXIT, ReadyState.READY).
 */
public class CacheHolder {

	// The value is not in this tree.
	static QuitBehavior sharedConfig;

	// The clock ClientUpdater.getTimeMillis reads. The value is not in this tree.
	static TimeSource timeSource;
}
