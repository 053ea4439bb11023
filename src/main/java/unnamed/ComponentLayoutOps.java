package unnamed;

/**
 * Component script op handler that no class in this tree holds.
 */
public class ComponentLayoutOps {

	/**
	 * Always throws IllegalStateException, so every call ends in that exception.
	 */
	static void applyLayout(ClientState component, ItemContainer iface, ScriptState state, int check) {
		// Not in this tree.
		throw new IllegalStateException("ComponentLayoutOps.applyLayout: not in this tree");
	}
}
