package unnamed;

/**
 * Component script op handlers that no class in this tree holds.
 */
public class WidgetOps {

	static void dispatch(ClientState component, ItemContainer iface, ScriptState state, int check) {
		// Not in this tree.
		throw new IllegalStateException("WidgetOps.dispatch: not in this tree");
	}

	// Script op 297's handler (SceneManager.applyWidgetPosition); nothing in this tree describes it.
	static void setPosition(ClientState component, ItemContainer iface, ScriptState state, int check) {
		throw new IllegalStateException("WidgetOps.setPosition: not in this tree");
	}
}
