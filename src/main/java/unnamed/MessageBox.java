package unnamed;

/**
 * Shows a message with up to three lines; the drawing is not in this tree.
 */
public class MessageBox {

	static void show(String top, String status, String extra, boolean wait, byte check) {
		// Not in this tree.
		throw new IllegalStateException("MessageBox.show: not in this tree");
	}
}
