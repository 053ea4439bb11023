package unnamed;

/** The sound slot ClientUtil's script sound plays in. */
public class FontManager {

	// The value is not in this tree.
	static SpriteSlot instance;
}
