/*
 * Two separate stateless instances that can be told apart only by reference.
 */
package unnamed;

public class Sentinel {
	static final Sentinel defaultInstance = new Sentinel();
	public static final Sentinel emptyInstance = new Sentinel();

	Sentinel() {
		try {
			;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, new StringBuilder().append("kg.<init>(").append(')').toString());
		}
	}
}
