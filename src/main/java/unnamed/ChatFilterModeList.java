package unnamed;

/**
 * The chat filter modes that SET_CHAT_FILTER looks its id up in; a new array each call.
 */
public class ChatFilterModeList {

	static ChatFilterMode[] values(int check) {
		// A new array each call, so a caller changing it affects no other caller.
		return new ChatFilterMode[] { ChatFilterMode.DEFAULT };
	}
}
