package unnamed;

/**
 * The first commit's static Timer calls. Their check values are ints (e.g. 673955202), so they are
 * not CharUtil.enableAllTabs, whose check is a byte (its first-commit calls pass (byte) -27 and
 * the like); what they do is not in this tree.
 */
public class Timer {
	// Not in this tree: called by ClientWorker's frame loop before it clears the renderer, on a
	// cross-fade and on the frame after a state change.
	static void beginFrame(int dummy) {
		throw new IllegalStateException("Timer.beginFrame: not in this tree");
	}

	// Not in this tree: called by CollisionMap.resizeWindow after the canvas is placed.
	static void markDirty(int dummy) {
		throw new IllegalStateException("Timer.markDirty: not in this tree");
	}
}
