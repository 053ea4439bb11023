package unnamed;

/**
 * A mode the server picks by id. Only DEFAULT, the fallback for an unknown id, is in this tree.
 */
public class ChatFilterMode extends CodedMode {

	/**
	 * Id 0, also used when the server sends an id the list lacks.
	 */
	static final ChatFilterMode DEFAULT = new ChatFilterMode(0);

	ChatFilterMode(int id) {
		super(id);
	}
}
