package unnamed;

/**
 * Render-flag hook of SceneType.applyCameraFlags.
 */
public class Sound {

	/**
	 * The (int, byte) render-flag setter is FontStyle.resetCycle (gy.g): like the other targets of
	 * applyCameraFlags (MinimapDrawer.setTickCounter) it stores the flags and clears the cache built
	 * under the old ones.
	 */
	static void setRenderFlags(int flags, byte check) {
		FontStyle.resetCycle(flags, check);
	}
}
