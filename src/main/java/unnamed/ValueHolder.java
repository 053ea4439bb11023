/*
 * Wraps one int, stored scaled by a constant factor, so it can be held as a LinkedNode2.
 */
package unnamed;

public class ValueHolder extends LinkedNode2 {
	public int value;

	public ValueHolder(final int value) {
		try {
			this.value = value * -1640006591;
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "aho.<init>(" + ')');
		}
	}
}
