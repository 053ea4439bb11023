package unnamed;

/**
 * The camera focus height.
 */
public class Focus {
	/**
	 * Stored scaled (read as focusZ * -117982705).
	 */
	public static int focusZ;

	Focus() throws Throwable {
		throw new Error();
	}
}
