package unnamed;

/**
 * The reply of the last login that ClientStateHandler.processLoginState sent on
 * client.connection: the first byte the server answers, looked up among the reply codes.
 */
public class LoginHandshake {
   /**
    * Null until set; LoginErrors.handleFailure stores RETRY when it stops retrying.
    */
   static ScriptOp2 lastResponse;
}
