package unnamed;

/**
 * Answers ScriptOpsC.isQuestOpen for the current quest state.
 */
public class ScreenDraw {

	// What makes the state count as open is not in this tree.
	static boolean isOpen(Object state, int check) {
		// Always throws; no state yields either true or false.
		throw new IllegalStateException("ScreenDraw.isOpen: not in this tree");
	}
}
