package unnamed;

/**
 * The login step Painter2.prepare takes when there is neither a pending connection nor a session.
 */
public class ComponentSlot {

	/**
	 * Painter2.prepare is the game-side twin of SessionController.canProceed: tryLogin in both
	 * first branches, ScriptState.validateLoad for Status.isReady in the second (the same login
	 * with the game connection bound). This is the twin of the third, LocRenderable.loadArchiveFile:
	 * a login with the stored username and password, with the game connection bound as
	 * validateLoad and tryLogin bind it. Nothing in this tree writes Player2.loginType or
	 * loginFlag, so the two arguments take no part.
	 */
	static boolean callOxGate(int loginType, boolean loginFlag, int check) {
		// The state and the connection are set before the login call, so that call runs with the
		// game connection bound.
		Player2.loginState = -1842094601;
		Player2.network = client.connection;
		// The login call's result is the step's result. loginType and loginFlag are not read.
		return InterfaceOps.setLoginCredentials(false, false, Player2.username, Player2.password, -1L);
	}
}
