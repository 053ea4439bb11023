package unnamed;

/**
 * The per-var reaction WeakIdentityMap.processUpdates runs for each changed var id.
 */
public class ChangeHandler {

	// The per-var reactions are not in this tree; a changed var is only recorded by the caller.
	static void onChanged(int varId, int check) {
	}
}
