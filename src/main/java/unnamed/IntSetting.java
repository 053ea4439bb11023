package unnamed;

/** A setting read as one int; the argument is a check value. */
public interface IntSetting {
	/**
	 * KeySettings ignores the argument and returns its current value.
	 */
	int getValue(int check);
}
