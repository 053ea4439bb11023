package unnamed;

/**
 * The local player's state that the server updates (ScriptDecoder): the var table and the skills.
 * What fills it is not in this tree; only the members the callers use are declared.
 */
public class PlayerData {

	// The value is not in this tree.
	public Vars vars;

	// The value is not in this tree.
	public Skill[] skills;

	// Not in this tree: nothing here says which entry ModelFactory.opLoadConstant reads.
	public Entry getEntry(int check) {
		throw new IllegalStateException("PlayerData.getEntry: not in this tree");
	}

	public interface Vars {
		void reset(int check);

		void setVar(ScriptNode varp, int value, short check);

		void setVarbit(FieldCodec varbit, int value, int check);
	}

	public interface Skill {
		void setExperience(int experience, int check);

		void setLevel(int level, int check);
	}

	public static class Entry {
		// Read * -814588025. The value is not in this tree.
		public int value;
	}
}
