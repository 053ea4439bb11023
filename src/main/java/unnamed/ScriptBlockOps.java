package unnamed;

/**
 * A component op handler that SceneBase2 calls under this class. It is not in this tree, and
 * nothing in it describes what it does, so it throws.
 */
public final class ScriptBlockOps {

	// Called with the active component; not in this tree.
	static final void applyToBlock(ClientState component, ItemContainer group, ScriptState state, int unused) {
		throw new IllegalStateException("ScriptBlockOps.applyToBlock: not in this tree");
	}
}
