package unnamed;

/**
 * The two lines of the message box shown once when the start-up load fails (set by
 * LoadingManager's session-ending methods).
 */
public class StatusText {
	static String topLine;
	static String statusLine;

	/**
	 * Always throws, so no instance exists; only the two static lines are used.
	 */
	StatusText() throws Throwable {
		throw new Error();
	}

	// Which line the packet's text goes to is not in this tree.
	static void set(String text, int check) {
		throw new IllegalStateException("StatusText.set: not in this tree");
	}
}
