package unnamed;

/**
 * Takes the hint mode of the SET_HINT_MODE packet (ScriptDecoder). It is not in this tree, and
 * nothing in it keeps a hint mode, so it throws.
 */
public final class ClanChannelDelta {

	// Not in this tree.
	static void setHintMode(HintMode mode, int unused) {
		// Every call throws IllegalStateException, so the hint mode sent is never kept.
		throw new IllegalStateException("ClanChannelDelta.setHintMode: not in this tree");
	}
}
