package unnamed;

/**
 * Named by its caller only: PositionTracker.drawMinimapTile calls lock before each palette read
 * and RenderState.restore after it. What it does is not in this tree.
 */
public class RenderLock {

	static void lock(boolean first, boolean second, int check) {
		throw new IllegalStateException("RenderLock.lock: not in this tree");
	}
}
