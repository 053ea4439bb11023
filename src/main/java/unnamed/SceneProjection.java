package unnamed;

/**
 * Named by its caller only: PositionTracker projects an actor's top (height above its position)
 * into client.screenPos, a negative x meaning off screen. The projection is not in this tree.
 */
public class SceneProjection {

	static void project(Actor actor, int height, boolean flag, byte check) {
		// Always throws; client.screenPos is left as it was.
		throw new IllegalStateException("SceneProjection.project: not in this tree");
	}
}
