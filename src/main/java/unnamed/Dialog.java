package unnamed;

/**
 * Render-flag hook of SceneType.applyCameraFlags.
 */
public class Dialog {

	/**
	 * The (int, int) render-flag setter is ValueKind.setRandomSeed (pb.a): it stores the flags in
	 * ModelFactory and clears ModelFactory's cache, like the other targets of applyCameraFlags.
	 */
	static void setRenderFlags(int flags, int check) {
		ValueKind.setRandomSeed(flags, check);
	}
}
