package unnamed;

public class NativeBridge {
	// The command ObjectCache.runNamedCommand passes on is not in this tree.
	static void sendChatMessage(String text, boolean flag, int ignored) {
		throw new IllegalStateException("NativeBridge.sendChatMessage: not in this tree");
	}
}
