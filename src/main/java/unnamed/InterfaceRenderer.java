package unnamed;

/**
 * Walks the open interfaces for the pointer each frame; the walk is not in this tree.
 */
public class InterfaceRenderer {

	static void render(ClientState[] components, int rootId, int clipLeft, int clipTop, int clipRight, int clipBottom, int offsetX, int offsetY, int mouseX, int mouseY, int check) {
		// Not in this tree.
		throw new IllegalStateException("InterfaceRenderer.render: not in this tree");
	}
}
