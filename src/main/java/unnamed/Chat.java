package unnamed;

/**
 * Chat hooks called by the script ops, the logout and the map rebase.
 */
public class Chat {

	/**
	 * Every call throws IllegalStateException, so this script op ends here for every component and
	 * state.
	 */
	static void handleScriptEvent(ClientState component, ItemContainer iface, ScriptState state, int check) {
		// A script op handler that nothing in this tree describes.
		throw new IllegalStateException("Chat.handleScriptEvent: not in this tree");
	}

	/**
	 * Runs at logout (full) and in game state 12. No chat state is kept in this tree, so there is
	 * nothing to clear.
	 */
	static void reset(boolean full, byte check) {
	}

	/**
	 * Runs after the map base moves. No chat state is kept in this tree, so nothing is flushed.
	 */
	static void flush(boolean full, byte check) {
	}
}
