package unnamed;

/** The sound slot PaletteActionHandler's script sound plays in. */
public class EffectKinds {

	// The value is not in this tree.
	static SpriteSlot defaultEffect;
}
