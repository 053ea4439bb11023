package unnamed;

/**
 * A component of a scripted scene, and a component script op handler; neither is in this tree.
 */
public class UiComponent {

	static void applyScriptOp(ClientState component, ItemContainer iface, ScriptState state, int check) {
		// Not in this tree.
		throw new IllegalStateException("UiComponent.applyScriptOp: not in this tree");
	}

	SettingsRegistry getTextLayer(int check) {
		// Not in this tree.
		throw new IllegalStateException("UiComponent.getTextLayer: not in this tree");
	}
}
