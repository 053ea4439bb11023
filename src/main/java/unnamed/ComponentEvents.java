package unnamed;

/**
 * Component script op handler that no class in this tree holds.
 */
public class ComponentEvents {

	static void dispatch(ClientState component, ItemContainer iface, ScriptState state, int check) {
		// Not in this tree.
		throw new IllegalStateException("ComponentEvents.dispatch: not in this tree");
	}
}
