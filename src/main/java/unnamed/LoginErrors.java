package unnamed;

/**
 * The failure step of ClientStateHandler.processLoginState, the twin of
 * SessionManager.advanceLogin for client.connection, the connection the login runs on.
 */
public class LoginErrors {
	/**
	 * Always drops the login connection. While tickCounter reads below 2, it switches the login
	 * address's port and re-arms a fresh attempt; otherwise it stops and records RETRY.
	 */
	static void handleFailure(int unused) {
		client.connection.close(-1325839717);
		// The += below adds one to the count read here, since 1686608823 times 1294414343 is 1
		// modulo 2^32. From 0, two failures switch the port before RETRY.
		if (1686608823 * SessionManager.tickCounter < 2) {
			ClientUtil.primaryFontSource.cycleStateChecked(-1700148259);
			SessionManager.retryCounter = 0;
			SessionManager.tickCounter += 1294414343;
			LocationTable.loginStep = ClientState.connecting;
		} else {
			LocationTable.loginStep = null;
			LoginHandshake.lastResponse = ScriptOp2.RETRY;
		}
	}
}
