package unnamed;

/**
 * Chat hooks called by the script ops, the logout and the map rebase; not in this tree.
 */
public class Chat {

	static void handleScriptEvent(ClientState component, ItemContainer iface, ScriptState state, int check) {
		// Not in this tree.
		throw new IllegalStateException("Chat.handleScriptEvent: not in this tree");
	}

	static void reset(boolean full, byte check) {
		// Not in this tree.
		throw new IllegalStateException("Chat.reset: not in this tree");
	}

	static void flush(boolean full, byte check) {
		// Not in this tree.
		throw new IllegalStateException("Chat.flush: not in this tree");
	}
}
