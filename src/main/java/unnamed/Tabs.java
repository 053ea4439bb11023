package unnamed;

/**
 * Render-flag hook (SceneType.applyCameraFlags) that no class in this tree holds.
 */
public class Tabs {

	static void setRenderFlags(int flags, int check) {
		throw new IllegalStateException("Tabs.setRenderFlags: not in this tree");
	}
}
