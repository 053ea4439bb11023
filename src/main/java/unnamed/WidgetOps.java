package unnamed;

/**
 * Component script op handlers that no class in this tree holds.
 */
public class WidgetOps {

	/**
	 * Always throws IllegalStateException, whatever the arguments.
	 */
	static void dispatch(ClientState component, ItemContainer iface, ScriptState state, int check) {
		// Not in this tree.
		throw new IllegalStateException("WidgetOps.dispatch: not in this tree");
	}
}
