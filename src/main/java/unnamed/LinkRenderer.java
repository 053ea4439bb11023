package unnamed;

/**
 * Named by its caller only: PositionTracker draws the link between two actors each frame. The
 * drawing is not in this tree.
 */
public class LinkRenderer {

	/**
	 * Every call throws IllegalStateException, so a frame that reaches the link drawing stops
	 * here.
	 */
	static void draw(Actor source, Actor target, int counter, int viewX, int viewY, int viewWidth, int viewHeight, int cameraX, int cameraY, int cameraZ, short check) {
		throw new IllegalStateException("LinkRenderer.draw: not in this tree");
	}
}
