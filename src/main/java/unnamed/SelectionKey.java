package unnamed;

/**
 * Owners under which KeyMatcher and EventQueue put a var storage into ScriptState.handles (read
 * back by decodedValue.owner, a SlotType2), as Keys does.
 */
public class SelectionKey {

	// The value is not in this tree.
	static SlotType2 SELECTION;
	// The value is not in this tree.
	static SlotType2 targetKey;
}
