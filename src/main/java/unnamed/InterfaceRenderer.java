package unnamed;

/**
 * The per-cycle walk of the open interfaces for the pointer (ViewMode.updateMapView, run every
 * game cycle).
 */
public class InterfaceRenderer {

	/**
	 * The walk itself (which component the pointer is over, and its clicks and drags) is not in
	 * this tree and nothing describes it, so no component takes the pointer here: the cycle goes
	 * on with the hover state as the rest of the cycle left it.
	 */
	static void render(ClientState[] components, int rootId, int clipLeft, int clipTop, int clipRight, int clipBottom, int offsetX, int offsetY, int mouseX, int mouseY, int check) {
	}
}
