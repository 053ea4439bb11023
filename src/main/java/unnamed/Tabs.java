package unnamed;

/**
 * One of the targets SceneType.applyCameraFlags hands the render flags to; it keeps the latest.
 */
public class Tabs {

	static int renderFlags;

	static void setRenderFlags(int flags, int check) {
		// Each call replaces the previous flags; check is ignored.
		renderFlags = flags;
	}
}
