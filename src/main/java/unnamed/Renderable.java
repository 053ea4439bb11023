/*
 * Abstract base for scene objects that draw into a RenderContext fixed at construction. Subclasses
 * supply four drawing passes sharing one parameter list, plus state queries, positioning and
 * resizing. The base gives defaults: readiness queries defer to checkReady, flag queries return
 * visible, size-like getters return 1 or 0, and hooks do nothing.
 */
package unnamed;

public abstract class Renderable {

	/**
	 * Starts false; isDirty, isFlagged and isSelected return it unchanged, so a subclass that
	 * never sets it reports none of them.
	 */
	boolean visible;
	/**
	 * Final and set only by the constructor, so every drawing pass of an instance targets the same
	 * context.
	 */
	protected final RenderContext scene;

	void resetState() {
	}

	abstract boolean isPaused();

	abstract int getLevel();

	/**
	 * Defers to checkReady, as canStart and canStop do, so overriding checkReady changes all
	 * three.
	 */
	boolean isDone() {
		return this.checkReady();
	}

	abstract void onTick();

	abstract void moveTo(int x, int y);

	abstract void drawLayer(int level, Batch canvas, PixelSurface clipLevel, Renderable2 cull, PixelSurface clipRect,
			boolean faded);

	abstract void setMode(int mode);

	abstract boolean checkReady();

	void clearCache() {
	}

	int getOffsetX() {
		return 0;
	}

	boolean isDirty() {
		return this.visible;
	}

	void flush() {
	}

	abstract boolean isEnabled();

	abstract int getWidth();

	abstract boolean isHidden();

	int getDepth() {
		return 1;
	}

	abstract boolean isAlive();

	boolean canStart() {
		return this.checkReady();
	}

	boolean canStop() {
		return this.checkReady();
	}

	abstract void release();

	abstract void resize(int width, int height);

	abstract boolean isOpen();

	abstract void setAlpha(int alpha);

	abstract boolean isLocked();

	int getPriority() {
		return 1;
	}

	void rebuild() {
	}

	int getOffsetY() {
		return 0;
	}

	int getScale() {
		return 1;
	}

	abstract void paintWith(int level, Batch canvas, PixelSurface clipLevel, Renderable2 cull,
			PixelSurface clipRect, boolean faded);

	boolean isFlagged() {
		return this.visible;
	}

	boolean isSelected() {
		return this.visible;
	}

	abstract void setPosition(int x, int y);

	void updateState() {
	}

	int getSpeed() {
		return 0;
	}

	int getCount() {
		return 0;
	}

	abstract boolean isVisible();

	abstract void renderFrame(int level, Batch canvas, PixelSurface clipLevel, Renderable2 cull,
			PixelSurface clipRect, boolean faded);

	abstract void renderOverlay(int level, Batch canvas, PixelSurface clipLevel, Renderable2 cull,
			PixelSurface clipRect, boolean faded);

	Renderable(RenderContext scene) {
		this.scene = scene;
	}

	int getIndex() {
		return 1;
	}

}
