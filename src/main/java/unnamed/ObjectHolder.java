/*
 * Wraps a single object reference, fixed at construction, so that it can be held as a LinkedNode2.
 */
package unnamed;

public class ObjectHolder extends LinkedNode2 {
	public final Object value;

	public ObjectHolder(Object value) {
		try {
			this.value = value;
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "aht.<init>(" + ')');
		}
	}
}
