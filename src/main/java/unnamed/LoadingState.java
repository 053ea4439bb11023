package unnamed;

public class LoadingState {
	// What starts when the game state becomes 4 is not in this tree.
	static void begin(int ignored) {
		// Every call throws IllegalStateException; nothing here changes the game state.
		throw new IllegalStateException("LoadingState.begin: not in this tree");
	}
}
