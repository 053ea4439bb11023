package unnamed;

/**
 * A component op handler that the script ops call under this class. It is not in this tree, and
 * nothing in it describes what it does, so it throws.
 */
public final class ScriptExecutor {

	// One op in its two forms: InterfaceSlotManager.dispatchOpen (ky.oa) with the popped component,
	// BufferedStream.invokeWidgetEvent (re.og) with the active one; not in this tree.
	static final void handleOpen(ClientState component, ItemContainer group, ScriptState state, int unused) {
		// Both the popped-component and active-component forms end here and throw before any
		// argument is read.
		throw new IllegalStateException("ScriptExecutor.handleOpen: not in this tree");
	}
}
