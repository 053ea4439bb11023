package unnamed;

/**
 * The component handler of script ops 456 and 784 (PriorityLevel2.applyFrameEntry on the
 * active component, ScriptConditionOp.handleInstruction on a popped one).
 */
public class LocRemover {

	// Nothing in this tree describes what the two ops do to the component.
	static void handleComponent(ClientState component, ItemContainer iface, ScriptState state, int check) {
		// Every call throws IllegalStateException, so script ops 456 and 784 stop here.
		throw new IllegalStateException("LocRemover.handleComponent: not in this tree");
	}
}
