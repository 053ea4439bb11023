/*
 * Four shared instances that carry orders 0 through 3 in a final int. Only this package can create
 * others.
 */
package unnamed;

public class SortOrder {
	public static final SortOrder ORDER_ZERO = new SortOrder(0);
	public static final SortOrder ORDER_ONE = new SortOrder(1);
	public static final SortOrder ORDER_TWO = new SortOrder(2);
	public static final SortOrder ORDER_THREE = new SortOrder(3);
	public final int order;

	SortOrder(int order) {
		try {
			this.order = order;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, new StringBuilder().append("kh.<init>(").append(')').toString());
		}
	}
}
