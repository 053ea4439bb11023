/*
 * Keeps an int pixel array and a float depth array, each with width times height entries, and
 * hands both, with the current size, to the SoftwareToolkit through attachBuffers. The four size
 * setters store a new size only when it differs from the current one, then rebuild both arrays. A
 * rebuild passes the arrays to the toolkit only while dirty is set. Every flush override attaches
 * unconditionally and sets dirty, and clearDirty or resetDirty clear it, so dirty decides whether
 * newly built arrays reach the toolkit at once. The constructor stores the size without allocating
 * either array.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Component;

public abstract class CanvasBuffer extends AbstractPixelCanvas
{

	/**
	 * Width and height are held multiplied by a constant. Every read multiplies width by 295186381
	 * and height by -767759707, and every write uses -389524219 and 13692205, so any new access
	 * must use these same pairs.
	 */
	int width;
	final SoftwareToolkit target;
	/**
	 * Set by each flush override and cleared by clearDirty and resetDirty; while it is set, every
	 * reallocation re-attaches the new arrays immediately.
	 */
	boolean dirty;
	int height;
	/**
	 * Sized width times height, like depths: a 4 by 3 buffer gives both arrays 12 entries.
	 */
	int[] pixels;
	float[] depths;
	final Canvas canvas;
	static int instanceCount;

	/**
	 * Attaches whatever arrays are current and sets dirty, so later resizes push their new arrays
	 * without another flush; flushRows, flushColumns, flushRegion and flushBuffer do the same.
	 */
	@Override
	final boolean flush() {
		this.target.attachBuffers(this.width * 295186381, -767759707 * this.height, this.pixels, this.depths);
		this.dirty = true;
		return true;
	}

	@Override
	final void setOriginOffset(int newWidth, int newHeight) {
		try {
			// A request for the current size returns without touching the arrays, so repeated
			// calls with the same size keep the existing pixel and depth contents.
			if (this.width * 295186381 != newWidth || newHeight != this.height * -767759707) {
				this.width = -389524219 * newWidth;
				this.height = 13692205 * newHeight;
				this.reallocateBuffers(579045125);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "aln.az(" + ')');
		}
	}

	/**
	 * Allocates fresh zero-filled arrays and drops the old contents. A negative width times height
	 * makes the allocation throw, and that exception is rethrown through ErrorWrapper.
	 */
	void reallocateBuffers(int unused) {
		try {
			this.pixels = new int[-767759707 * this.height * (295186381 * this.width)];
			this.depths = new float[-767759707 * this.height * (this.width * 295186381)];
			// When dirty is clear, the new arrays are stored but not handed over until the next
			// flush.
			if (this.dirty) {
				this.target.attachBuffers(this.width * 295186381, -767759707 * this.height, this.pixels, this.depths);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "aln.z(" + ')');
		}
	}

	@Override
	public int getWidth() {
		try {
			return 295186381 * this.width;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "aln.p(" + ')');
		}
	}

	@Override
	public int getHeight() {
		try {
			return this.height * -767759707;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "aln.d(" + ')');
		}
	}

	@Override
	final void setClipBounds(int newWidth, int newHeight) {
		if (this.width * 295186381 != newWidth || newHeight != this.height * -767759707) {
			this.width = -389524219 * newWidth;
			this.height = 13692205 * newHeight;
			this.reallocateBuffers(-1819117822);
		}
	}

	@Override
	final boolean clearDirty() {
		// Clears only the flag; arrays already attached are not detached here.
		try {
			this.dirty = false;
			return true;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "aln.q(" + ')');
		}
	}

	@Override
	public int getPixelWidth() {
		return 295186381 * this.width;
	}

	@Override
	public int getPixelHeight() {
		return this.height * -767759707;
	}

	@Override
	final boolean resetDirty() {
		this.dirty = false;
		return true;
	}

	@Override
	public int getRowCount() {
		return this.height * -767759707;
	}

	/**
	 * Stores the size in its multiplied form but leaves pixels and depths null until a size change
	 * or a reallocate method builds them.
	 */
	CanvasBuffer(SoftwareToolkit target, Canvas canvas, int width, int height) {
		try {
			this.canvas = canvas;
			this.target = target;
			this.width = -389524219 * width;
			this.height = 13692205 * height;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "aln.<init>(" + ')');
		}
	}

	@Override
	final boolean flushRows() {
		this.target.attachBuffers(this.width * 295186381, -767759707 * this.height, this.pixels, this.depths);
		this.dirty = true;
		return true;
	}

	@Override
	final boolean flushColumns() {
		this.target.attachBuffers(this.width * 295186381, -767759707 * this.height, this.pixels, this.depths);
		this.dirty = true;
		return true;
	}

	@Override
	final boolean flushRegion() {
		this.target.attachBuffers(this.width * 295186381, -767759707 * this.height, this.pixels, this.depths);
		this.dirty = true;
		return true;
	}

	@Override
	final void setFillBounds(int newWidth, int newHeight) {
		if (this.width * 295186381 != newWidth || newHeight != this.height * -767759707) {
			this.width = -389524219 * newWidth;
			this.height = 13692205 * newHeight;
			this.reallocateBuffers(313730011);
		}
	}

	/**
	 * Factory that returns the DefaultCanvasBuffer subclass; arrays are still unallocated at that
	 * point.
	 */
	static CanvasBuffer create(SoftwareToolkit target, Canvas canvas, int width, int height) {
		return new DefaultCanvasBuffer(target, canvas, width, height);
	}

	/**
	 * Same rebuild as reallocateBuffers but without the exception wrapping, as are
	 * reallocateColumns, reallocateRegion and reallocateAll.
	 */
	void reallocateRows() {
		this.pixels = new int[-767759707 * this.height * (295186381 * this.width)];
		this.depths = new float[-767759707 * this.height * (this.width * 295186381)];
		if (this.dirty) {
			this.target.attachBuffers(this.width * 295186381, -767759707 * this.height, this.pixels, this.depths);
		}

	}

	void reallocateColumns() {
		this.pixels = new int[-767759707 * this.height * (295186381 * this.width)];
		this.depths = new float[-767759707 * this.height * (this.width * 295186381)];
		if (this.dirty) {
			this.target.attachBuffers(this.width * 295186381, -767759707 * this.height, this.pixels, this.depths);
		}

	}

	void reallocateRegion() {
		this.pixels = new int[-767759707 * this.height * (295186381 * this.width)];
		this.depths = new float[-767759707 * this.height * (this.width * 295186381)];
		if (this.dirty) {
			this.target.attachBuffers(this.width * 295186381, -767759707 * this.height, this.pixels, this.depths);
		}

	}

	@Override
	final boolean flushBuffer() {
		try {
			this.target.attachBuffers(this.width * 295186381, -767759707 * this.height, this.pixels, this.depths);
			this.dirty = true;
			return true;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "aln.i(" + ')');
		}
	}

	@Override
	final void setScaleFactors(int newWidth, int newHeight) {
		if (this.width * 295186381 != newWidth || newHeight != this.height * -767759707) {
			this.width = -389524219 * newWidth;
			this.height = 13692205 * newHeight;
			this.reallocateBuffers(1034600650);
		}
	}

	@Override
	boolean start() {
		return this.flush();
	}

	@Override
	boolean unbind() {
		return this.clearDirty();
	}

	@Override
	public int getColumnCount() {
		return 295186381 * this.width;
	}

	void reallocateAll() {
		this.pixels = new int[-767759707 * this.height * (295186381 * this.width)];
		this.depths = new float[-767759707 * this.height * (this.width * 295186381)];
		if (this.dirty) {
			this.target.attachBuffers(this.width * 295186381, -767759707 * this.height, this.pixels, this.depths);
		}

	}

	/**
	 * Wraps the component in a MouseInputHandler returned as an InputState; the int argument is
	 * ignored.
	 */
	public static InputState createRenderTarget(Component component, boolean flag, int unused) {
		try {
			return new MouseInputHandler(component, flag);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "aln.p(" + ')');
		}
	}
}
