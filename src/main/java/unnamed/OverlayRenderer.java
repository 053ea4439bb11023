package unnamed;

/**
 * One of the minimap's overlay passes; the pass is not in this tree.
 */
public class OverlayRenderer {

	static void draw(int originX, int originY, ClientState layer, CharUtil buffer, int x, int y, byte check) {
		// Not in this tree.
		throw new IllegalStateException("OverlayRenderer.draw: not in this tree");
	}
}
