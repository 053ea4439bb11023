package unnamed;

/**
 * A node that a Camera keeps in its sceneNodes table under nodeId. Each frame the camera updates
 * every node, then renders it with that frame's sink and lens; disposeNode disposes it.
 */
public abstract class SceneNode2 extends LinkedNode2 {

	/**
	 * Read back as 627076313 * nodeId.
	 */
	public int nodeId;

	public abstract void updateNode(float partialTick, int unused);

	public abstract void renderNode(ScriptHelpers delta, Matrix4 sink, Lens lens, int unused);

	public abstract void dispose(int unused);
}
