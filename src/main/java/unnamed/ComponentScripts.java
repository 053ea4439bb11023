package unnamed;

/**
 * Component op handlers that the script ops call under this class. None is in this tree, and
 * nothing in it describes what they do, so each throws.
 */
public final class ComponentScripts {

	// Called by ConfigEntry2.openInterface (cd.je) with the popped component; not in this tree.
	static final void run(ClientState component, ScriptState state, byte unused) {
		// Always throws, so the op that pops a component and reaches here fails rather than doing
		// nothing.
		throw new IllegalStateException("ComponentScripts.run: not in this tree");
	}

	// Called by FlagDecoder.runScript (sz.lb) with the popped component; not in this tree.
	static final void execute(ClientState component, ItemContainer group, ScriptState state, int unused) {
		throw new IllegalStateException("ComponentScripts.execute: not in this tree");
	}

	// Called by ScriptOpcode.setComponentToggle (qv.ia); not in this tree.
	static final void applyToggle(ClientState component, ItemContainer group, ScriptState state, ToggleMode toggle, int unused) {
		// Like the two above, this never returns normally.
		throw new IllegalStateException("ComponentScripts.applyToggle: not in this tree");
	}
}
