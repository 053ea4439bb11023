package unnamed;

public class Mouse {
	// The component script op ScoreComparator.runComponentScript hands over is not in this tree.
	static void applyComponentScript(ClientState component, ItemContainer container, ScriptState state, int ignored) {
		throw new IllegalStateException("Mouse.applyComponentScript: not in this tree");
	}
}
