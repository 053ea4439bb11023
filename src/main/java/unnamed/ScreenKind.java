/*
 * Four shared instances that carry codes 0 through 3 in a final int. Only this package can create
 * others.
 */
package unnamed;

public class ScreenKind {
	public static final ScreenKind KIND_ZERO = new ScreenKind(0);
	public static final ScreenKind KIND_ONE = new ScreenKind(1);
	public static final ScreenKind KIND_TWO = new ScreenKind(2);
	public static final ScreenKind KIND_THREE = new ScreenKind(3);
	public final int code;

	ScreenKind(int code) {
		try {
			this.code = code;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, new StringBuilder().append("ka.<init>(").append(')').toString());
		}
	}
}
