package unnamed;

/**
 * The model animator of an interface component (ClientState.animator): a plain ModelModifier,
 * created once and reused while the component plays a sequence (playAt) or copies the local
 * player's (copyFrom), with none of the sequence callbacks overridden.
 */
public class LightProvider extends ModelModifier {

	/** Whether it has a secondary layer. */
	// The value is not in this tree.
	static boolean withSecondary;

	LightProvider() {
		// withSecondary is read at each construction, so changing it affects only instances made
		// afterwards.
		super(withSecondary);
	}
}
