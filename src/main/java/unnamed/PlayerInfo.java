package unnamed;

/**
 * What ScriptOpsB.pushLoginState reads a login state from. What it holds is not in this tree;
 * only the members the caller uses are declared.
 */
public class PlayerInfo {

	// The value is not in this tree.
	static PlayerInfo current;

	// The value is not in this tree.
	int loginState;

	static PlayerInfo get(int check) {
		return current;
	}

	int getLoginState(int check) {
		return this.loginState;
	}
}
