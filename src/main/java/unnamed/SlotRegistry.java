package unnamed;

/**
 * The slots ZoneElement sets a flag on, indexed by slot. What the slots are, and what keeps them,
 * is not in this tree; only what ZoneElement uses is declared.
 */
public class SlotRegistry {

	public interface Entry {
		Flags getState(int check);
	}

	public interface Flags {
		void setFlag(int index, boolean on, byte check);
	}

	// The value is not in this tree.
	static Entry[] entries;
}
