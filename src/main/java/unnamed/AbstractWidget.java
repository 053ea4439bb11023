/*
 * Abstract base for a drawable element that keeps a Lens of pending state, a StateQueue, a
 * Vector3, an optional target surface and an index and progress value, and leaves matrix handling
 * and several render passes to subclasses.
 */
package unnamed;

public abstract class AbstractWidget {
	public final Lens pendingState = new Lens();
	public final StateQueue stateQueue = new StateQueue();
	public final Vector3 renderer;
	public PixelSurface target;
	public int stateIndex;
	public float progress;
	protected RenderContext owner;

	public abstract void renderState(boolean flag);

	public abstract void loadMatrix(Matrix matrix);

	public abstract void setMatrix(Matrix matrix);

	public abstract void applyMatrix(Matrix matrix);

	public abstract void renderCached(boolean flag);

	public abstract void renderStored(boolean flag);

	public abstract void renderQuads(int count, boolean flag);

	public abstract void renderSaved(boolean flag);

	public abstract void renderSprites(int count, boolean flag);

	public abstract void renderBatch(int count, boolean flag);

	public abstract void renderPrepared(boolean flag);

	public abstract void renderStrip(int count, boolean flag);

	/**
	 * Package-private, so only subclasses in this package can be built; progress starts at zero
	 * and the given context is kept as owner.
	 */
	AbstractWidget(RenderContext context) {
		this.renderer = new Vector3();
		this.progress = 0.0F;
		this.owner = context;
	}
}
