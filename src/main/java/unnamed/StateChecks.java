package unnamed;

/** The game-state test ObjectDefinition3.updateMenuState makes. */
public class StateChecks {

	// Which game states count is not in this tree.
	static boolean isSpecialState(int state, byte check) {
		throw new IllegalStateException("StateChecks.isSpecialState: not in this tree");
	}
}
