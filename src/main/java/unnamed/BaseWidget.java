/*
 * Abstract base for components that subclasses drive through lifecycle hooks and mouse and focus
 * callbacks. Every instance gets three fresh Matrix objects and keeps the RenderContext passed to
 * its package-private constructor.
 */
package unnamed;

public abstract class BaseWidget {
    public final Matrix pendingQueue = new Matrix();
    public int stateFlags;
    public final Matrix activeQueue;
    public Interactable listener;
    protected RenderContext host;
    public PixelSurface frontBuffer;
    public VertexLayout renderer;
    public PixelSurface backBuffer;
    public final Matrix spareQueue = new Matrix();

    public abstract void onInit();

    public abstract void onMouseMove(int x, int y);

    public abstract void onDispose();

    public abstract void onUpdate();

    public abstract void onMouseDown(int x, int y);

    public abstract void onFocusLost();

    /**
     * Only activeQueue and host are set here; the surfaces, layout and listener stay null until
     * something assigns them.
     */
    BaseWidget(RenderContext host) {
        this.activeQueue = new Matrix();
        this.host = host;
    }

    public abstract void onShow();

    public abstract void onHide();

    public abstract void onTick();

    public abstract void onMouseUp(int x, int y);
}
