package unnamed;

/**
 * Holds the handler of the script op ScriptValue.runComponentUpdate runs on a component.
 */
public class ComponentUpdater {

	// The op's handler is not in this tree and nothing describes it.
	static void update(ClientState component, ItemContainer container, ScriptState state, int unused) {
		throw new IllegalStateException("ComponentUpdater.update: not in this tree");
	}
}
