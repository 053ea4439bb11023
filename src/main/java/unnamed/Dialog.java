package unnamed;

/**
 * Render-flag hook that no class in this tree holds.
 */
public class Dialog {

	static void setRenderFlags(int flags, int check) {
		// Not in this tree.
		throw new IllegalStateException("Dialog.setRenderFlags: not in this tree");
	}
}
