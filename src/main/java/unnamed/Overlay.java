package unnamed;

/**
 * Holder of the projection that effects started by scripts use (ScriptOps2).
 */
public class Overlay {

	/**
	 * The projection that effects started by scripts use; the same one AnimatedObject passes.
	 */
	static final GameRenderer defaultOverlay = GameRenderer.instanceP;
}
