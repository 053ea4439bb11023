package unnamed;

/**
 * Holds the mode LoadingManager hands to SceneConfig.apply once the interface sprites and models
 * are loaded.
 */
public class SoundSetup {
	// The value is not in this tree.
	public static int mode;
}
