package unnamed;

/**
 * The stats whose change the UPDATE_STAT packet marks (ScriptDecoder).
 */
public class GameValues {

	// The value is not in this tree.
	static Stats stats;

	static final class Stats {
		// What marking does is not in this tree.
		void markDirty(int skill, int check) {
			// Every call throws, so a skill is never marked through this class.
			throw new IllegalStateException("GameValues.Stats.markDirty: not in this tree");
		}
	}
}
