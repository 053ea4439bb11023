package unnamed;

/**
 * Starts a reconnect when the server sends RECONNECT (ScriptDecoder); no further packet is read
 * that cycle.
 */
public class LoginFlow {

	static final LoginFlow INSTANCE = new LoginFlow();

	// How the client reconnects on RECONNECT is not in this tree.
	void reconnect(int unused) {
		// Every call throws IllegalStateException, so a RECONNECT never starts a reconnect here.
		throw new IllegalStateException("LoginFlow.reconnect: not in this tree");
	}
}
