package unnamed;

/**
 * A world overlay that the server places in one of client.overlays' slots (ServerPacket
 * WORLD_OVERLAY).
 */
public class Overlay {

	/**
	 * The projection that effects started by scripts use; the same one AnimatedObject passes.
	 */
	static final GameRenderer defaultOverlay = GameRenderer.instanceP;

	/**
	 * The overlay's path: RoutePath is the one class that reads itself from a packet buffer and an
	 * id (point count, two bases, per-point offsets) and takes itself out of the world with
	 * (World, int) (ra.a); nothing else in this tree constructs one.
	 */
	final RoutePath path;

	Overlay(ModelCache cache, PacketBuffer buffer, int overlayId) {
		// RoutePath builds its model with the toolkit, which ChartElement.sharedBuffer holds.
		this.path = new RoutePath(ChartElement.sharedBuffer, buffer, overlayId);
	}

	void detach(World world, int check) {
		this.path.addEffects(world, check);
	}
}
