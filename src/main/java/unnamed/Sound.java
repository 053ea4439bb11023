package unnamed;

/**
 * Render-flag hook that no class in this tree holds.
 */
public class Sound {

	static void setRenderFlags(int flags, byte check) {
		// Not in this tree.
		throw new IllegalStateException("Sound.setRenderFlags: not in this tree");
	}
}
