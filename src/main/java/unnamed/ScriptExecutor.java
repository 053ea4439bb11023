package unnamed;

/**
 * Component op handlers that the script ops call under this class. None is in this tree, and
 * nothing in it describes what they do, so each throws.
 */
public final class ScriptExecutor {

	// Called by BufferedStream.invokeWidgetEvent (re.og) with the active component; not in this tree.
	static final void dispatch(ClientState component, ItemContainer group, ScriptState state, int unused) {
		throw new IllegalStateException("ScriptExecutor.dispatch: not in this tree");
	}

	// Called by InterfaceSlotManager.dispatchOpen (ky.oa) with the popped component; not in this tree.
	static final void handleOpen(ClientState component, ItemContainer group, ScriptState state, int unused) {
		throw new IllegalStateException("ScriptExecutor.handleOpen: not in this tree");
	}

	// Called by SceneLocModel with the active component; not in this tree.
	static final void runBlock(ClientState component, ItemContainer group, ScriptState state, int unused) {
		throw new IllegalStateException("ScriptExecutor.runBlock: not in this tree");
	}
}
