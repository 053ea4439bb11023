package unnamed;

import jagdx.IUnknown;

/**
 * A Direct3D surface that a render target set attaches (a colour target or a depth-stencil
 * surface): the native handle, 0 once released, and its size and sample count.
 */
public abstract class D3dSurfaceHandle implements Renderable2 {
	final D3dRenderer renderer;
	final int width;
	final int height;
	final int samples;
	long handle;

	D3dSurfaceHandle(D3dRenderer renderer, int width, int height, int samples) {
		this.renderer = renderer;
		this.width = width;
		this.height = height;
		this.samples = samples;
	}

	@Override
	public int getWidth() {
		return this.width;
	}

	@Override
	public int getHeight() {
		return this.height;
	}

	/**
	 * Releases the surface; a second call does nothing.
	 */
	@Override
	public void render() {
		if(this.handle != 0L) {
			IUnknown.Release(this.handle);
			this.handle = 0L;
		}
	}

	@Override
	public void advance() {
		this.render();
	}

	@Override
	protected void finalize() throws Throwable {
		if(this.handle != 0L) {
			this.renderer.addPendingRelease(this.handle);
			this.handle = 0L;
		}
		super.finalize();
	}
}
