package unnamed;

import jagdx.D3DPRESENT_PARAMETERS;
import jagdx.IDirect3DDevice;
import jagdx.IDirect3DSwapChain;
import jagdx.IUnknown;

import java.awt.Canvas;

/**
 * A Direct3D surface of a window: the device's own swap chain for the canvas the device was made
 * on (primary), an additional swap chain for any other canvas. Presenting returns the device's
 * result code. After a lost device the handles are dropped and recreate makes them again.
 */
public class D3dRenderSurface extends AbstractPixelCanvas {
	final D3dRenderer renderer;
	final Canvas canvas;
	final boolean primary;
	int width;
	int height;
	/**
	 * 0 for the primary surface, which presents through the device.
	 */
	long swapChain;
	long backBuffer;

	D3dRenderSurface(D3dRenderer renderer, Canvas canvas, int width, int height, boolean primary) {
		this.renderer = renderer;
		this.canvas = canvas;
		this.primary = primary;
		this.width = width;
		this.height = height;
		// A primary surface takes the device's back buffer here, so the device must already exist.
		this.recreate();
	}

	/**
	 * Makes the swap chain and takes its back buffer, after the device was made or reset.
	 */
	void recreate() {
		// Releasing first means a second recreate does not leak the old handles.
		this.releaseHandles();
		if(this.primary) {
			// The primary surface has no swap chain of its own. swapChain stays 0, and presenting
			// goes through the device.
			this.backBuffer = IDirect3DDevice.GetBackBuffer(this.renderer.device, 0, 0);
		} else {
			D3DPRESENT_PARAMETERS params = new D3DPRESENT_PARAMETERS(this.canvas);
			params.Windowed = true;
			params.BackBufferWidth = this.width;
			params.BackBufferHeight = this.height;
			params.BackBufferCount = 1;
			this.swapChain = IDirect3DDevice.CreateAdditionalSwapChain(this.renderer.device, params);
			this.backBuffer = IDirect3DSwapChain.GetBackBuffer(this.swapChain, 0);
		}
	}

	void releaseHandles() {
		// The back buffer goes before the swap chain it came from. Each handle is zeroed, so a
		// second call does nothing.
		if(this.backBuffer != 0L) {
			IUnknown.Release(this.backBuffer);
			this.backBuffer = 0L;
		}
		if(this.swapChain != 0L) {
			IUnknown.Release(this.swapChain);
			this.swapChain = 0L;
		}
	}

	/**
	 * Takes the new size. The primary surface's back buffer changes size only by a device reset.
	 */
	void resize(int width, int height) {
		this.width = width;
		this.height = height;
		if(this.primary) {
			// Direct3D fails a device reset while back-buffer references are held, so the handles
			// go first.
			this.releaseHandles();
			this.renderer.tryResetDevice(width, height);
		}
		// Runs for both kinds: the primary takes the reset device's back buffer, and any other
		// surface gets a new swap chain at the new size.
		this.recreate();
		// If this surface is bound, it is rebound so drawing goes to the new back buffer, not the
		// released one.
		if(this == this.renderer.getCurrentTarget((byte) 5)) {
			this.start();
		}
	}

	int presentFrame() {
		if(this.primary) {
			// The raw Direct3D result code is returned for the caller to check.
			return IDirect3DDevice.Present(this.renderer.device);
		}
		return IDirect3DSwapChain.Present(this.swapChain, 0);
	}

	@Override
	void markLost() {
		// Only the handles are dropped. width and height stay so recreate can rebuild at the same
		// size.
		this.releaseHandles();
	}

	@Override
	boolean start() {
		IDirect3DDevice.SetRenderTarget(this.renderer.device, 0, this.backBuffer);
		this.renderer.onTargetBound();
		return true;
	}

	@Override
	boolean unbind() {
		return true;
	}

	@Override
	public void release() {
		this.releaseHandles();
	}

	@Override
	public int getWidth() {
		return this.width;
	}

	@Override
	public int getHeight() {
		return this.height;
	}

	@Override
	public int getWidthValue() {
		// This getter and the two below present a frame and return its result code.
		return this.presentFrame();
	}

	@Override
	public int getHeightValue() {
		return this.presentFrame();
	}

	@Override
	public int getStrideValue() {
		return this.presentFrame();
	}

	/**
	 * Pixel reads always return 0, as for the OpenGL surface.
	 */
	@Override
	public int getPixelAt(int x, int y) {
		return 0;
	}

	@Override
	public int measurePixel(int x, int y) {
		return 0;
	}

	@Override
	void setClipBounds(int width, int height) {
		// Each of these four setters treats its two values as a new size.
		this.resize(width, height);
	}

	@Override
	void setOriginOffset(int width, int height) {
		this.resize(width, height);
	}

	@Override
	void setFillBounds(int width, int height) {
		this.resize(width, height);
	}

	@Override
	void setScaleFactors(int width, int height) {
		this.resize(width, height);
	}
}
