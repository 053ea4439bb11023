package unnamed;

/**
 * Component script op handlers that no class in this tree holds.
 */
public class ComponentOps {

	static void applyToComponent(ClientState component, ItemContainer iface, ScriptState state, int check) {
		// Not in this tree.
		throw new IllegalStateException("ComponentOps.applyToComponent: not in this tree");
	}

	static void runComponentOp(ClientState component, ItemContainer iface, ScriptState state, int check) {
		// Not in this tree.
		throw new IllegalStateException("ComponentOps.runComponentOp: not in this tree");
	}

	static void apply(ClientState component, ItemContainer iface, ScriptState state, int check) {
		// Not in this tree.
		throw new IllegalStateException("ComponentOps.apply: not in this tree");
	}
}
