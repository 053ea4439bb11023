package unnamed;

/**
 * A loc a cutscene places: its position (x read * -1846823251, y * -2080773571, z * 1895669715),
 * its shape (the Ranges kind, passed on as layer and shape id) and rotation (read * 2093162643).
 * The record's layout and the ready check are not in this tree.
 */
public class Graphics2 {
	// The value is not in this tree.
	int x;
	// The value is not in this tree.
	int y;
	// The value is not in this tree.
	int z;
	// The value is not in this tree.
	Ranges sprite;
	// The value is not in this tree.
	int rotation;

	Graphics2(PacketBuffer buffer) {
		// The constructor always throws IllegalStateException, so no instance is made through it.
		throw new IllegalStateException("Graphics2.<init>: not in this tree");
	}

	/**
	 * Each method below throws IllegalStateException on every call; none returns a value.
	 */
	boolean isReady(byte dummy) {
		throw new IllegalStateException("Graphics2.isReady: not in this tree");
	}

	// Script op helpers not in this tree.
	static int combine(int first, int second, boolean flag, int dummy) {
		throw new IllegalStateException("Graphics2.combine: not in this tree");
	}

	static int compareValues(int first, int second, boolean flag, int dummy) {
		throw new IllegalStateException("Graphics2.compareValues: not in this tree");
	}

	static void reset(int dummy) {
		throw new IllegalStateException("Graphics2.reset: not in this tree");
	}

	// Overlay ops of ToggleElement/TextElement; not in this tree.
	void apply(int check) {
		throw new IllegalStateException("Graphics2.apply: not in this tree");
	}

	void setOverlayParams(int timeout, int offsetX, int offsetY, int duration, byte check) {
		throw new IllegalStateException("Graphics2.setOverlayParams: not in this tree");
	}
}
