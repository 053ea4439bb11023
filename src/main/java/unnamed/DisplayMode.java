package unnamed;

/**
 * A display mode the server picks by id (ScriptDecoder, SET_DISPLAY_MODE), looked up in
 * EnumLists.displayModes; DEFAULT is the fallback for an unknown id.
 */
public class DisplayMode extends CodedMode {

	// The value is not in this tree.
	static DisplayMode DEFAULT;

	/**
	 * id is handed to CodedMode unchanged.
	 */
	DisplayMode(int id) {
		super(id);
	}
}
