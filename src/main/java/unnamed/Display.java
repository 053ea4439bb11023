package unnamed;

/**
 * Component targeting and display script ops that the scripts and packets call by this name. Only
 * setFlag is described (it sets the flag); the others are not in this tree.
 */
public class Display {

	/** Set by setFlag; StaticHelpers.clearState sets it to true. */
	static boolean flag;

	/**
	 * check is ignored; only the flag is written.
	 */
	static void setFlag(boolean value, int check) {
		flag = value;
	}

	// Not in this tree: selects the component as the target of a targeting action.
	static void selectTarget(ClientState component, int flags, int extra, byte check) {
		// Every targeting action that reaches this throws.
		throw new IllegalStateException("Display.selectTarget: not in this tree");
	}

	// Not in this tree: the component op of script ops 87 (popped component) and 730 (active one).
	static final void handleComponent(ClientState component, ItemContainer container, ScriptState state, byte check) {
		// Script ops 87 and 730 both throw here.
		throw new IllegalStateException("Display.handleComponent: not in this tree");
	}

	// Not in this tree: called when a region rebuild starts.
	static void reset(byte check) {
		// A region rebuild that reaches this throws before it resets anything.
		throw new IllegalStateException("Display.reset: not in this tree");
	}
}
