package unnamed;

/**
 * The two lines of the message box shown once when the start-up load fails (set by
 * LoadingManager's session-ending methods), and the third config table the load builds.
 */
public class StatusText {
	static String topLine;
	static String statusLine;
	static ConfigTable thirdTable;

	StatusText() throws Throwable {
		throw new Error();
	}
}
