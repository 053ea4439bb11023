package unnamed;

/**
 * A plain int option of the options holder (ObjectCache) that is not part of the saved record:
 * it starts at 0, takes any value ObjectCache.setValue gives it and reads it back unchanged (it
 * never calls clampValue).
 */
public class StoredValue extends ByteSetting {

	public StoredValue(ObjectCache source) {
		super(source);
	}

	public StoredValue(int value, ObjectCache source) {
		super(value, source);
	}

	/** The value last set, as the callers' read form. */
	@Override
	int peek(int dummy) {
		// clampValue is never called, so any int that is set, negatives included, reads back
		// unchanged.
		return currentValue();
	}

	/** The value last set. */
	public int getValue() {
		return currentValue();
	}

	/** The value last set; the argument is a check value. */
	public int getValue(int dummy) {
		return currentValue();
	}

	/** Whether the value last set is on (non-zero); the argument is a check value. */
	public boolean isEnabled(int dummy) {
		// Any non-zero value counts as on, negative values included.
		return currentValue() != 0;
	}
}
