package unnamed;

/**
 * Shared helpers that the callers reach under this name: the key test NodeQueue uses to group
 * entries, and the overlay value a script op pushes.
 */
public class Equality {

	/** Pushed by ScoreComparator.pushOverlayValue as -1663916957 * overlayValue; nothing in this tree sets it. */
	// The value is not in this tree.
	static int overlayValue;

	/** Whether two keys are equal (NodeQueue joins a node to the entry with an equal key). The int is a check value. */
	static boolean matches(int first, int second, int check) {
		// Only the two keys are compared; the check value plays no part in whether a node joins an
		// entry.
		return first == second;
	}

	// What the script op WidgetGroup.resetState refreshes is not in this tree.
	static void refresh(int check) {
		throw new IllegalStateException("Equality.refresh: not in this tree");
	}
}
