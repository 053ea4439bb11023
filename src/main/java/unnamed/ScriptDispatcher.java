package unnamed;

/**
 * Component op handlers that the script ops call under this class. Neither is in this tree, and
 * nothing in it describes what they do, so each throws.
 */
public final class ScriptDispatcher {

	// One op in its two forms: RangeCheckOperation.runOnTarget with the active component,
	// SceneType.opLoadItem (oe.iy) with the popped one; not in this tree.
	static final void dispatch(ClientState component, ItemContainer group, ScriptState state, byte unused) {
		throw new IllegalStateException("ScriptDispatcher.dispatch: not in this tree");
	}

	// One op in its two forms: WidgetRegistry with the active component, ExpiringCache.pushMapValue
	// (pc.mu) with the popped one; not in this tree.
	static final void runScript(ClientState component, ItemContainer group, ScriptState state, byte unused) {
		throw new IllegalStateException("ScriptDispatcher.runScript: not in this tree");
	}
}
