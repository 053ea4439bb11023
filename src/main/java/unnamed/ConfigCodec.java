package unnamed;

/**
 * Gives ScriptOpsB the accessor it keeps under Keys.extra for a script's state machine (the
 * handles map holds StorageAccess values, as PlayerSync and GameConstants read them).
 */
public class ConfigCodec {
	// Not in this tree: nothing here says how a SpawnedSprite's values are reached.
	static StorageAccess convert(SpawnedSprite sprite, byte check) {
		// Always throws IllegalStateException, so any script that reaches this accessor fails at
		// once.
		throw new IllegalStateException("ConfigCodec.convert: not in this tree");
	}
}
