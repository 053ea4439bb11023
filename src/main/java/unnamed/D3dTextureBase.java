package unnamed;

/**
 * Base for a Direct3D texture: the native handle, its format and whether it has a mip chain.
 * Releasing goes through the renderer's pending-release queue, so it may happen on any thread.
 */
public abstract class D3dTextureBase implements MenuHandler {
	final D3dRenderer renderer;
	final PixelFormat format;
	final TextureSize size;
	final boolean mipmapped;
	/**
	 * Texels of all faces or slices together, without the mip chain.
	 */
	final int texelCount;
	/**
	 * 0 once released.
	 */
	long handle;

	D3dTextureBase(D3dRenderer renderer, PixelFormat format, TextureSize size, boolean mipmapped, int texelCount) {
		this.renderer = renderer;
		this.format = format;
		this.size = size;
		this.mipmapped = mipmapped;
		this.texelCount = texelCount;
	}

	long getHandle() {
		return this.handle;
	}

	@Override
	public void onOpen() {
		// Every MenuHandler callback, not only onClose, hands the texture to the renderer for
		// release, so opening, refreshing, resizing or updating also gives it up.
		this.renderer.deleteTexture(this);
	}

	@Override
	public void onClose() {
		this.renderer.deleteTexture(this);
	}

	@Override
	public void onRefresh() {
		this.renderer.deleteTexture(this);
	}

	@Override
	public void onResize() {
		this.renderer.deleteTexture(this);
	}

	@Override
	public void onUpdate() {
		this.renderer.deleteTexture(this);
	}

	/**
	 * The sampler state is set by the renderer on each bind (applySamplerState), so a texture keeps
	 * none of its own.
	 */
	@Override
	public void onAttach(Sentinel sentinel) {
	}

	@Override
	public void onDetach(Sentinel sentinel) {
	}

	@Override
	protected void finalize() throws Throwable {
		// finalize runs on the finalizer thread, which is why release goes through the renderer's
		// queue here too.
		this.renderer.deleteTexture(this);
		super.finalize();
	}
}
