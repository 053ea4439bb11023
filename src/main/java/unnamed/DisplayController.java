package unnamed;

/**
 * Applies the display mode the server sends (ScriptDecoder, SET_DISPLAY_MODE).
 */
public class DisplayController {

	// What a display mode changes is not in this tree.
	static void setMode(DisplayMode mode, byte check) {
		// Any SET_DISPLAY_MODE packet that reaches this throws.
		throw new IllegalStateException("DisplayController.setMode: not in this tree");
	}
}
