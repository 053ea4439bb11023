package unnamed;

/** The login screen, reset before new credentials are taken. */
public class LoginScreen {
	/**
	 * check is not read, and calling this has no effect.
	 */
	public void reset(int check) {
		// Not in this tree: nothing here keeps this state.
	}
}
