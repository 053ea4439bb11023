package unnamed;

/**
 * The client's current window mode (1 fixed, 3 full screen), as last set through
 * ClientState.forwardRequest.
 */
public class WindowMode {
	static int current;

	static int getMode(int check) {
		return current;
	}

	/**
	 * Takes the requested mode as the current one. Rebuilding the frame for it is not in this tree.
	 */
	static void setFrame(int currentMode, int mode, int width, int height, boolean force, int check) {
		// Only mode is kept; currentMode, width, height and force are ignored.
		current = mode;
	}
}
