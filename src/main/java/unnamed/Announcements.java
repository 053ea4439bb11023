package unnamed;

/**
 * Shows the text of the SET_STATUS packet (ScriptDecoder). It is not in this tree, and nothing in
 * it describes where that text goes, so it throws.
 */
public final class Announcements {

	// Not in this tree.
	static void show(String text, int unused) {
		// Throws for every text, including an empty or null one.
		throw new IllegalStateException("Announcements.show: not in this tree");
	}
}
