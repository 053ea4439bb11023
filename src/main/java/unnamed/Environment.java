package unnamed;

/** The sound slots ScriptDecoder's sound packets play in. */
public class Environment {

	// The sound effect packets. The value is not in this tree.
	static SpriteSlot effectVolume;

	// The ambient sound packets. The value is not in this tree.
	static SpriteSlot ambientVolume;
}
