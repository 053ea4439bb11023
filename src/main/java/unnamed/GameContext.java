package unnamed;

/** The sound slot EffectSpawn plays in. */
public class GameContext {

	// The value is not in this tree.
	static SpriteSlot instance;
}
