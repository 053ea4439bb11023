package unnamed;

/**
 * The reset step of the REBUILD_REGION packet (ScriptDecoder), run after MapLoader.load.
 */
public class SceneReset {

	// Nothing in this tree says what it clears.
	static void clear(byte ignored) {
		// Always throws, so REBUILD_REGION fails after MapLoader.load has run.
		throw new IllegalStateException("SceneReset.clear: not in this tree");
	}
}
