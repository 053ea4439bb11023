package unnamed;

/** An entry of client.flagEntries; a script op pushes whether it is active. */
public class FlagEntry {
	// The value is not in this tree.
	boolean active;
}
