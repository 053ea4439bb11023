package unnamed;

/**
 * The chat filter set by ScriptDecoder's filter packet.
 */
public class TextUtils {

	// Where the filter mode is kept is not in this tree.
	static void setChatFilter(ChatFilterMode mode, int check) {
		throw new IllegalStateException("TextUtils.setChatFilter: not in this tree");
	}
}
