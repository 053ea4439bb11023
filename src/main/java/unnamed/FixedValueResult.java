/*
 * A task that holds one value given at construction and returns it from every query.
 */
package unnamed;

public class FixedValueResult extends TaskBase {
	Object value;

	@Override
	Object getStatus() {
		return value;
	}

	@Override
	Object poll() {
		return value;
	}

	@Override
	boolean isDone() {
		return false;
	}

	@Override
	boolean isCancelled() {
		return false;
	}

	@Override
	Object peek() {
		return value;
	}

	/**
	 * Status, poll, peek and getResult all return this same value, while the task never reports
	 * done, cancelled or paused.
	 */
	FixedValueResult(KeyLike key, Object value, int priority) {
		super(key, priority);
		this.value = value;
	}

	@Override
	Object getResult() {
		return value;
	}

	@Override
	boolean isPaused() {
		return false;
	}
}
