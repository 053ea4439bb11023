package unnamed;

/**
 * Script op and destination-marker hooks that no class in this tree holds.
 */
public class ViewControl {

	static void refresh(int check) {
		// Not in this tree.
		throw new IllegalStateException("ViewControl.refresh: not in this tree");
	}

	static void reset(int check) {
		// Not in this tree.
		throw new IllegalStateException("ViewControl.reset: not in this tree");
	}

	static void applyLayer(ClientState component, ItemContainer iface, ScriptState state, int check) {
		// Not in this tree.
		throw new IllegalStateException("ViewControl.applyLayer: not in this tree");
	}
}
