package unnamed;

/**
 * An image made by a toolkit (Canvas2.createPixmap and its kin) and drawn through it. The frame is
 * getWidth by getHeight pixels inside a box of getScaledWidth by getScaledHeight, its offsets
 * included; each toolkit implements the drawing.
 */
public abstract class Pixmap extends LinkedNode2 {

	public abstract int getWidth();

	public abstract int getHeight();

	/**
	 * The scaled size includes the offsets. With left 2, right 3 and getWidth 10, getScaledWidth
	 * is 15.
	 */
	public abstract int getScaledWidth();

	public abstract int getScaledHeight();

	/**
	 * The width of the pixels, as the first-commit twins of its callers read it (the menu's
	 * entry measure adds getWidth, MapScene's halo squares are getWidth wide).
	 */
	public int getSize() {
		return this.getWidth();
	}

	/**
	 * Writes the padding round the pixels within the box: left, top, right and bottom.
	 */
	public abstract void getOffsets(int[] offsets);

	public abstract void setPosition(int x, int y);

	public abstract void draw(int x, int y);

	/**
	 * Forwards unchanged, so a subclass that overrides draw changes drawAt as well.
	 */
	public void drawAt(int x, int y) {
		this.draw(x,y);
	}

	public abstract void draw(int x, int y, int mode, int color, int blend);

	/**
	 * Same rule as the two-argument form: whatever draw does with these five arguments, drawAt
	 * does too.
	 */
	public void drawAt(int x, int y, int mode, int color, int blend) {
		this.draw(x,y,mode,color,blend);
	}

	public abstract void draw(int x, int y, int width, int height);

	public abstract void drawTinted(int x, int y, int mode, int color, int blend);

	public abstract void drawTinted(int x, int y, int width, int height, int mode, int color, int blend);

	/**
	 * Only a second name for the five-argument drawTinted. Subclasses implement drawTinted, and
	 * drawColored follows it.
	 */
	public void drawColored(int x, int y, int mode, int color, int blend) {
		this.drawTinted(x,y,mode,color,blend);
	}

	public abstract void drawScaled(int x, int y, int width, int height);

	public abstract void drawRotated(float centerX, float centerY, int scale, int angle);

	// A rotated draw about a pivot (SceneFlag hint arrow: centre, pivot height, distance, scale, angle); the subclasses have no such form. Not in this tree.
	public void drawRotated(float centerX, float centerY, float pivotY, int distance, int scale, int angle) {
		throw new IllegalStateException("Pixmap.drawRotated(pivot): not in this tree");
	}

	public abstract void drawRect(int x, int y, int width, int height);

	public abstract void drawClipped(int x, int y, CharUtil mask, int maskX, int maskY);

	public abstract void drawRegion(float x, float y, int centerX, int centerY, int zoom, int angle, CharUtil mask, int maskX, int maskY);

	public abstract void drawRegionPlain(float x, float y, int centerX, int centerY, int zoom, int angle, int mode, int color, int blend);

	public abstract void copyRegion(int x, int y, int width, int height, int destX, int destY);

	/**
	 * The pixmap as a colour attachment of a render target.
	 */
	public abstract Advanceable getSurface();

	/**
	 * Returns the same object as getSurface. Subclasses supply getSurface, not this.
	 */
	public Advanceable asTarget() {
		return this.getSurface();
	}
}
