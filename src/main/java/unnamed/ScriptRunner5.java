package unnamed;

/**
 * A component op handler that Session3.executeScriptOp (yq.qz) and its active-component twin
 * AbsentScriptOps.op780 (ec.qy) call under this class. It is not in this tree, and nothing in it
 * describes what it does, so it throws.
 */
public final class ScriptRunner5 {

	// Called with the popped component (op 762) or the active one (op 780); not in this tree.
	static final void checkHit(ClientState component, ScriptState state, int unused) {
		// Ops 762 and 780 both throw here before state is touched.
		throw new IllegalStateException("ScriptRunner5.checkHit: not in this tree");
	}
}
