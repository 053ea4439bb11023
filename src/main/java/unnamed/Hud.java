package unnamed;

/**
 * A render-flag target of SceneType.applyCameraFlags, and a script block op (PaletteActionHandler)
 * that no class in this tree holds. The first commit's Hud.npcTypes (and Hud.definitions,
 * Hud.scriptNodes) is the NPC type list, ConfigEntry3.registryRef: the flags go to it, as the
 * other targets hand them to their lists (ClientContext.setRenderFlags).
 */
public class Hud {

	/**
	 * One shared target, so every flag call reaches the same registry.
	 */
	static Hud instance = new Hud();

	/** The NPC types build their models with the flags; the ones built before are dropped. */
	void setRenderFlags(int flags, byte check) {
		// The flags are stored before refresh, so the rebuilt models use them.
		ConfigEntry3.registryRef.modelQuality = flags * 883516247;
		ConfigEntry3.registryRef.refresh((short) 0);
	}

	static void handle(ClientState component, ItemContainer iface, ScriptState state, int check) {
		throw new IllegalStateException("Hud.handle: not in this tree");
	}
}
