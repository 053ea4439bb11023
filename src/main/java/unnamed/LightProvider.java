package unnamed;

/**
 * The model animator of an interface component (ClientState.animator): a plain ModelModifier,
 * created once and reused while the component plays a sequence (playAt) or copies the local
 * player's (copyFrom), with none of the sequence callbacks overridden. Like every other
 * ModelModifier in the tree it has no secondary layer.
 */
public class LightProvider extends ModelModifier {

	LightProvider() {
		super(false);
	}
}
