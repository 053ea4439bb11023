package unnamed;

/**
 * Base for widgets whose visual state is captured, applied and restored through Lens objects, with
 * a queue of pending states.
 */
public abstract class AbstractWidget {
	public final Lens pendingState = new Lens();
	public final StateQueue stateQueue = new StateQueue();
	public final Vector3 renderer;
	public WidgetTarget target;
	public int stateIndex;
	public float progress;
	protected RenderContext owner;

	public abstract void setFocused(boolean focused);

	public abstract void restoreState(Lens lens);

	public abstract void captureState(Lens lens);

	public abstract void applyState(Lens lens);

	public abstract void setPressed(boolean pressed);

	public abstract void setHovered(boolean hovered);

	public abstract void setLayerActive(int layer, boolean active);

	public abstract void setVisible(boolean visible);

	public abstract void setLayerVisible(int layer, boolean visible);

	public abstract void setLayerEnabled(int layer, boolean enabled);

	public abstract void setEnabled(boolean enabled);

	public abstract void setFlag(int flag, boolean value);

	/**
	 * Starts with progress at zero and binds the widget to its owning render context.
	 */
	AbstractWidget(RenderContext context) {
		this.renderer = new Vector3();
		this.progress = 0.0F;
		this.owner = context;
	}
}
