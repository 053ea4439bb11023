package unnamed;

/** The queue of pending actions Cleanup drains; removeFirst gives null once empty. */
public interface PendingActions {
	/**
	 * A null result means the queue is empty, so draining stops there.
	 */
	Object removeFirst(byte check);
}
