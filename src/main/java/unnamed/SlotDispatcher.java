package unnamed;

/**
 * Component script op handler that no class in this tree holds.
 */
public class SlotDispatcher {

	/**
	 * Always throws IllegalStateException; none of the arguments are read.
	 */
	static void dispatch(ClientState component, ItemContainer iface, ScriptState state, int check) {
		// Not in this tree.
		throw new IllegalStateException("SlotDispatcher.dispatch: not in this tree");
	}
}
