/*
 * Presents an AWT Canvas as a GL render target through a native surface handle obtained from the
 * context's OpenGL instance. Binding methods make the handle current and notify the owning
 * GlContext. Buffer-swap methods present the handle. Resize methods refresh the cached size and,
 * when this surface is the context's current target, reset the viewport. One released flag is
 * checked before OpenGL is called on the handle; after any release method runs, those methods
 * throw IllegalStateException, while the size getters keep returning the last cached values.
 */
package unnamed;

import jaggl.OpenGL;

import java.awt.Canvas;
import java.awt.Dimension;

public class CanvasSurface extends AbstractPixelCanvas {
	final long surfaceHandle;
	final Canvas canvas;
	final OpenGL gl;
	/**
	 * Set once a release method has given the handle back. Nothing resets it to false, so the
	 * object cannot be used for rendering afterwards.
	 */
	boolean released = false;
	/**
	 * width and height are snapshots of the canvas size taken by updateSize, at construction and
	 * on each resize call; they do not follow later canvas changes on their own.
	 */
	int width;
	int height;
	final GlContext context;

	@Override
	public int getWidthValue() {
		if (this.released) {
			throw new IllegalStateException();
		} else {
			// Presents this surface's back buffer. The int result is always 0 and carries no size;
			// getStrideValue and getHeightValue do exactly the same.
			this.gl.swapBuffers(this.surfaceHandle);
			return 0;
		}
	}

	@Override
	public int getHeight() {
		return this.height;
	}

	@Override
	public int getWidth() {
		return this.width;
	}

	@Override
	public int getBufferHeight() {
		return this.height;
	}

	@Override
	boolean attach() {
		if (this.released) {
			throw new IllegalStateException();
		} else {
			OpenGL gl = this.gl;
			// The handle is made current first, then the context is told a target was bound; bind,
			// activate, enable and engage run the same two steps.
			gl.setSurface(this.surfaceHandle);
			this.context.onTargetBound();
			return true;
		}
	}

	/**
	 * Reads the AWT size directly, so a canvas not yet laid out yields 0 by 0. syncSize and
	 * readSize are identical.
	 */
	void updateSize() {
			Dimension size = this.canvas.getSize();
			this.width = size.width;
			this.height = size.height;
	}

	@Override
	public int getStrideValue() {
		if (this.released) {
			throw new IllegalStateException();
		} else {
			this.gl.swapBuffers(this.surfaceHandle);
			return 0;
		}
	}

	@Override
	public int getPixelAt(int x, int y) {
		// Always 0, as is measurePixel; no pixel data is read back from the surface.
		return 0;
	}

	@Override
	boolean bind() {
			if (this.released) {
				throw new IllegalStateException();
			} else {
				OpenGL gl = this.gl;
				gl.setSurface(this.surfaceHandle);
				this.context.onTargetBound();
				return true;
			}
	}

	@Override
	boolean isReady() {
			return true;
	}

	void syncSize() {
			Dimension size = this.canvas.getSize();
			this.width = size.width;
			this.height = size.height;
	}

	@Override
	public int getDisplayWidth() {
			return this.width;
	}

	@Override
	public int getDisplayHeight() {
			return this.height;
	}

	@Override
	public void dispose() {
		if (this.released) {
			throw new IllegalStateException();
		} else {
			OpenGL gl = this.gl;
			// Gives the handle back together with the canvas it was prepared for, then marks the
			// object released so a second release call throws. close, release, destroySurface and
			// teardown do exactly this.
			gl.releaseSurface(this.canvas, this.surfaceHandle);
			this.released = true;
		}
	}

	CanvasSurface(GlContext context, Canvas canvas, long surfaceHandle) {
		this.context = context;
		this.canvas = canvas;
		this.gl = context.gl2;
		this.surfaceHandle = surfaceHandle;
		this.updateSize();
	}

	@Override
	boolean activate() {
		if (this.released) {
			throw new IllegalStateException();
		} else {
			OpenGL gl = this.gl;
			gl.setSurface(this.surfaceHandle);
			this.context.onTargetBound();
			return true;
		}
	}

	CanvasSurface(GlContext context, Canvas canvas) {
		// Prepares a new native surface for the canvas and passes its handle to the main
		// constructor.
		this(context, canvas, context.gl2.prepareSurface(canvas));
	}

	@Override
	public void close() {
		if (this.released) {
			throw new IllegalStateException();
		} else {
			OpenGL gl = this.gl;
			gl.releaseSurface(this.canvas, this.surfaceHandle);
			this.released = true;
		}
	}

	@Override
	void setClipBounds(int width, int height) {
		if (this.released) {
			throw new IllegalStateException();
		} else {
			// The new size is taken from the canvas after the handle has been told of the resize.
			// setOriginOffset, setFillBounds and setScaleFactors behave identically.
			this.gl.surfaceResized(this.surfaceHandle);
			this.updateSize();
			if (this == this.context.getCurrentTarget((byte) 5)) {
				this.context.resetViewport2();
			}

		}
	}

	@Override
	boolean isValid() {
			return true;
	}

	@Override
	void setOriginOffset(int width, int height) {
		if (this.released) {
			throw new IllegalStateException();
		} else {
			this.gl.surfaceResized(this.surfaceHandle);
			this.updateSize();
			if (this == this.context.getCurrentTarget((byte) 5)) {
				this.context.resetViewport2();
			}

		}
	}

	@Override
	public int getHeightValue() {
		if (this.released) {
			throw new IllegalStateException();
		} else {
			this.gl.swapBuffers(this.surfaceHandle);
			return 0;
		}
	}

	@Override
	public int measurePixel(int x, int y) {
		return 0;
	}

	@Override
	boolean enable() {
		if (this.released) {
			throw new IllegalStateException();
		} else {
			this.gl.setSurface(this.surfaceHandle);
			this.context.onTargetBound();
			return true;
		}
	}

	@Override
	public void release() {
		if (this.released) {
			throw new IllegalStateException();
		} else {
			this.gl.releaseSurface(this.canvas, this.surfaceHandle);
			this.released = true;
		}
	}

	@Override
	public void destroySurface() {
		if (this.released) {
			throw new IllegalStateException();
		} else {
			this.gl.releaseSurface(this.canvas, this.surfaceHandle);
			this.released = true;
		}
	}

	@Override
	public int getViewHeight() {
			return this.height;
	}

	@Override
	public void teardown() {
		if (this.released) {
			throw new IllegalStateException();
		} else {
			this.gl.releaseSurface(this.canvas, this.surfaceHandle);
			this.released = true;
		}
	}

	@Override
	void setFillBounds(int width, int height) {
		if (this.released) {
			throw new IllegalStateException();
		} else {
			this.gl.surfaceResized(this.surfaceHandle);
			this.updateSize();
			if (this == this.context.getCurrentTarget((byte) 5)) {
				this.context.resetViewport2();
			}

		}
	}

	@Override
	void setScaleFactors(int width, int height) {
		if (this.released) {
			throw new IllegalStateException();
		} else {
			this.gl.surfaceResized(this.surfaceHandle);
			this.updateSize();
			if (this == this.context.getCurrentTarget((byte) 5)) {
				this.context.resetViewport2();
			}

		}
	}

	@Override
	boolean engage() {
			if (this.released) {
				throw new IllegalStateException();
			} else {
				OpenGL gl = this.gl;
				gl.setSurface(this.surfaceHandle);
				this.context.onTargetBound();
				return true;
			}
	}

	void readSize() {
			Dimension size = this.canvas.getSize();
			this.width = size.width;
			this.height = size.height;
	}

	@Override
	boolean start() {
		// Goes through bind, so it carries the same released check.
		return this.bind();
	}

	@Override
	boolean unbind() {
		// Issues no GL call and always reports true through isValid.
		return this.isValid();
	}
}
