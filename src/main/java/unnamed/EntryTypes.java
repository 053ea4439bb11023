package unnamed;

/**
 * The entry-type switch script op (Position.popSwitchArg): turns one entry type on or off.
 */
public class EntryTypes {

	// Which entry types there are, and what a switch changes, is not in this tree.
	static void setEnabled(int type, boolean enabled, int check) {
		// Every switch op that reaches this throws.
		throw new IllegalStateException("EntryTypes.setEnabled: not in this tree");
	}
}
