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
	/**
	 * 0 means released. Every release path checks and zeroes it.
	 */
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
		// Releases on the calling thread, whereas unlock queues the release.
		if(this.handle != 0L) {
			IUnknown.Release(this.handle);
			this.handle = 0L;
		}
	}

	@Override
	public void advance() {
		// advance performs the same release as render.
		this.render();
	}

	/**
	 * The surface to bind (BufferHandle); 0 once released.
	 */
	public long getAddress() {
		return this.handle;
	}

	/**
	 * Hands the surface to the renderer's pending-release queue, so it may run on any thread; the
	 * finalizers of the surface and of a render target set holding it call it. A second call does
	 * nothing.
	 */
	public void unlock() {
		if(this.handle != 0L) {
			this.renderer.addPendingRelease(this.handle);
			// Zeroed at once, so a later render or unlock does not release the handle twice.
			this.handle = 0L;
		}
	}

	// Nothing in this tree calls these BufferHandle members or says what they give.
	public long getHandle() {
		throw new IllegalStateException("D3dSurfaceHandle.getHandle: not in this tree");
	}

	public long getLength() {
		throw new IllegalStateException("D3dSurfaceHandle.getLength: not in this tree");
	}

	public void flush() {
		throw new IllegalStateException("D3dSurfaceHandle.flush: not in this tree");
	}

	@Override
	protected void finalize() throws Throwable {
		// A handle already released by render or unlock is 0 here, so nothing is queued.
		this.unlock();
		super.finalize();
	}
}
