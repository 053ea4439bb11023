package unnamed;

/**
 * Opens a top-level interface for the IF_OPEN_TOP packet (ScriptDecoder). It is not in this tree,
 * and nothing in it tells what the second and third arguments do, so it throws.
 */
public final class TopLevel {

	// Not in this tree.
	static void open(int groupId, int openMode, int extra, int unused) {
		throw new IllegalStateException("TopLevel.open: not in this tree");
	}
}
