package unnamed;

/**
 * A component op handler that Session3.executeScriptOp (yq.qz) calls under this class. It is not in
 * this tree, and nothing in it describes what it does, so it throws.
 */
public final class ScriptRunner5 {

	// Called with the popped component; not in this tree.
	static final void checkHit(ClientState component, ScriptState state, int unused) {
		throw new IllegalStateException("ScriptRunner5.checkHit: not in this tree");
	}
}
