package unnamed;

/**
 * Holds the sprite array that the loading code builds from the sprite archive (one Pixmap per
 * sprite of the group); BoxElement.rebuildSpriteLists copies it to the front of
 * Settings.iconSprites, and the static-state reset clears it.
 */
public class Textures {

	/**
	 * Null before the loading code builds it and again after the static-state reset.
	 */
	static Pixmap[] nameIconModels;
}
