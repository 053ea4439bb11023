package unnamed;

/** The queue of pending actions Cleanup drains; removeFirst gives null once empty. */
public interface ActionQueue {
	Object removeFirst(byte check);
}
