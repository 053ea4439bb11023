package unnamed;

public class FrameControl {
	// What a failed load resets here is not in this tree.
	static void reset(boolean flag, int ignored) {
		throw new IllegalStateException("FrameControl.reset: not in this tree");
	}
}
