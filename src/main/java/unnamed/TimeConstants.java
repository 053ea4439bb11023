/*
 * Holds one duration constant and a category test; the class cannot be instantiated, because its
 * constructor always throws an Error that the RuntimeException catch does not intercept.
 */
package unnamed;

public class TimeConstants {
	public static final long WINDOW_DURATION = 94608000L;

	TimeConstants() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "aaq.<init>(" + ')');
		}
	}

	/**
	 * True only for categories 4, 6, 11, 13, 15 and 19.
	 */
	static boolean isSpecialCategory(int category, int unused) {
		try {
			return category == 19 || category == 15 || category == 6 || 13 == category || 4 == category || category == 11;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "aaq.ed(" + ')');
		}
	}
}
