package unnamed;

/**
 * Component script op handler that no class in this tree holds.
 */
public class DialogOps {

	static void run(ClientState component, ItemContainer iface, ScriptState state, int check) {
		// Not in this tree.
		throw new IllegalStateException("DialogOps.run: not in this tree");
	}
}
