package unnamed;

/**
 * Whether the native libraries may be used. The toolkit factories call check before loading one.
 */
public class NativeSupport {
	// The value is not in this tree.
	static boolean disabled;

	/**
	 * The argument is unused. disabled defaults to false, so support is on unless something sets
	 * it.
	 */
	public static boolean isDisabled(int ignored) {
		return disabled;
	}

	/**
	 * Throws when native support is disabled; the factories turn it into their own failure.
	 */
	public static void check() {
		// Throws instead of returning false, so a factory must catch it to report its own failure.
		if (disabled) {
			throw new IllegalStateException("native support disabled");
		}
	}
}
