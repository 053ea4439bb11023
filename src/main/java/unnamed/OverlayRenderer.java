package unnamed;

/**
 * One of the minimap's marker passes (SceneRenderer3, between the nearby-NPC pass and the hint
 * markers).
 */
public class OverlayRenderer {

	/**
	 * Which markers this pass draws is not in this tree and nothing describes it, so the pass draws
	 * nothing and the minimap keeps the other passes.
	 */
	static void draw(int originX, int originY, ClientState layer, CharUtil buffer, int x, int y, byte check) {
	}
}
