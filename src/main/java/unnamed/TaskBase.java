package unnamed;

public abstract class TaskBase extends LinkNode {

	abstract Object getResult();

	final int priority;

	final KeyLike owner;

	/**
	 * index is stored unscaled as priority; owner and priority are fixed after construction.
	 */
	TaskBase(KeyLike owner, int index) {
		super();
		this.owner = owner;
		priority = index;
	}

	abstract boolean isDone();

	abstract Object poll();

	abstract Object peek();

	abstract Object getStatus();

	abstract boolean isCancelled();

	abstract boolean isPaused();

	/**
	 * Takes the entry out of its cache's hash table (the LinkedNode2 links).
	 */
	void markRemoved(int dummy) {
		unlinkChecked(dummy);
	}

	/**
	 * Takes the entry out of its cache's usage order (the LinkNode links).
	 */
	void release(byte dummy) {
		unlinkChecked(dummy);
	}
}
