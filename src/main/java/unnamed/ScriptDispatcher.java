package unnamed;

/**
 * A component op handler that the script ops call under this class. It is not in this tree, and
 * nothing in it describes what it does, so it throws.
 */
public final class ScriptDispatcher {

	// One op in its two forms: WidgetRegistry with the active component, ExpiringCache.pushMapValue
	// (pc.mu) with the popped one; not in this tree.
	static final void runScript(ClientState component, ItemContainer group, ScriptState state, byte unused) {
		// Throws for both forms, whichever component is passed; group and state are not read.
		throw new IllegalStateException("ScriptDispatcher.runScript: not in this tree");
	}
}
