/*
 * Defines two int constants, STATE_ON 1 and STATE_OFF 0; constructing the class always throws
 * Error.
 */
package unnamed;

public class ToggleState4 {
	public static final int STATE_ON = 1;
	public static final int STATE_OFF = 0;

	ToggleState4() throws Throwable {
		throw new Error();
	}
}
