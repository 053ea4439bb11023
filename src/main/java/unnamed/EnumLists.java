package unnamed;

/**
 * The value lists ScriptDecoder looks the server's mode ids up in (SceneRenderer.findByKey), as
 * ChatFilterModeList does for the chat filter: each holds the modes of its kind in this tree, and
 * an unknown id falls back to DEFAULT at the caller.
 */
public class EnumLists {

	static DisplayMode[] displayModes(byte check) {
		// Each call builds a new one-entry array, so every id falls back to DEFAULT.
		return new DisplayMode[] { DisplayMode.DEFAULT };
	}

	static HintMode[] hintModes(int check) {
		// Same as displayModes: only DEFAULT is listed.
		return new HintMode[] { HintMode.DEFAULT };
	}
}
