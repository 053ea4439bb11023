package unnamed;

/**
 * Closes every open interface; the close logic is not in this tree.
 */
public class InterfaceCloser {

	static void closeAll(byte check) {
		// Not in this tree.
		throw new IllegalStateException("InterfaceCloser.closeAll: not in this tree");
	}
}
