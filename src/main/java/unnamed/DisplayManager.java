package unnamed;

/**
 * The display that the debug console's restart command (TextEffect, command 11) restarts.
 */
public class DisplayManager {

	// The value is not in this tree.
	static DisplayManager current;

	// Restarting the display is not in this tree.
	boolean restart(byte check) {
		// restart never returns normally, because every call throws.
		throw new IllegalStateException("DisplayManager.restart: not in this tree");
	}
}
