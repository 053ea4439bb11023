package unnamed;

/**
 * Two handlers that the callers name under this class. Neither is in this tree, and nothing in it
 * describes what they do, so each throws.
 */
public final class ScriptRunner3 {

	// Called by EffectManager.clearAll (fp.w) and its three twins; not in this tree.
	static void flush(byte unused) {
		throw new IllegalStateException("ScriptRunner3.flush: not in this tree");
	}

	// Component op on the active component (uv.mt); not in this tree.
	static final void runLayerScript(ClientState component, ItemContainer group, ScriptState state, int unused) {
		throw new IllegalStateException("ScriptRunner3.runLayerScript: not in this tree");
	}
}
