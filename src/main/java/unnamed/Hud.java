package unnamed;

/**
 * A render-flag target (SceneType.applyCameraFlags) and a script block op (PaletteActionHandler)
 * that no class in this tree holds.
 */
public class Hud {

	static Hud instance;

	void setRenderFlags(int flags, byte check) {
		throw new IllegalStateException("Hud.setRenderFlags: not in this tree");
	}

	static void handle(ClientState component, ItemContainer iface, ScriptState state, int check) {
		throw new IllegalStateException("Hud.handle: not in this tree");
	}
}
