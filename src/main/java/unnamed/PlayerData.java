package unnamed;

/**
 * The local player's state that the server updates (ScriptDecoder): the skills (its vars are
 * NodeCache.sharedAzone.store).
 * What fills it is not in this tree; only the members the callers use are declared.
 */
public class PlayerData {

	// The value is not in this tree.
	public Skill[] skills;

	// An on/off state (ToggleState3: its value pair is the one the caller reads); which one
	// ModelFactory.opLoadConstant reads is not in this tree.
	public ToggleState3 getEntry(int check) {
		throw new IllegalStateException("PlayerData.getEntry: not in this tree");
	}

	/**
	 * Experience and level come through separate calls. Nothing here keeps one consistent with the
	 * other.
	 */
	public interface Skill {
		void setExperience(int experience, int check);

		void setLevel(int level, int check);
	}
}
