package unnamed;

/**
 * The per-var reaction WeakIdentityMap.processUpdates runs for each changed var id; not in this
 * tree.
 */
public class ChangeHandler {

	static void onChanged(int varId, int check) {
		throw new IllegalStateException("ChangeHandler.onChanged: not in this tree");
	}
}
