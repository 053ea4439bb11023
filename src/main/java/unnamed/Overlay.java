package unnamed;

/**
 * A world overlay that the server places in one of client.overlays' slots. Its data layout and
 * drawing are not in this tree.
 */
public class Overlay {

	/**
	 * The projection that effects started by scripts use; the same one AnimatedObject passes.
	 */
	static final GameRenderer defaultOverlay = GameRenderer.instanceP;

	Overlay(ModelCache cache, PacketBuffer buffer, int overlayId) {
		// Not in this tree.
		throw new IllegalStateException("Overlay.<init>: not in this tree");
	}

	void detach(World world, int check) {
		// Not in this tree.
		throw new IllegalStateException("Overlay.detach: not in this tree");
	}
}
