package unnamed;

/**
 * A render-flag target of SceneType.applyCameraFlags, which keeps the latest flags, and a script
 * block op (PaletteActionHandler) that no class in this tree holds.
 */
public class Hud {

	static Hud instance = new Hud();

	int renderFlags;

	void setRenderFlags(int flags, byte check) {
		this.renderFlags = flags;
	}

	static void handle(ClientState component, ItemContainer iface, ScriptState state, int check) {
		throw new IllegalStateException("Hud.handle: not in this tree");
	}
}
