package unnamed;

/**
 * The chat member texts ScriptOpsB pushes by index (up to ClanChat.memberCount).
 */
public class TextTable {

	// The value is not in this tree.
	static Entry[] entries;

	static final class Entry {
		// The value is not in this tree.
		String text;
	}
}
