package unnamed;

import jagdx.IDirect3DDevice;

/**
 * A Direct3D depth-stencil surface for a render target, of 16 or 24 depth bits, multisampled when
 * samples is above 1. A render target set holds it as its depth target (TimedTask): getEndTick is
 * the surface it binds, advance2 what its finalizer does.
 */
public class DepthStencilSurface extends D3dSurfaceHandle implements TimedTask {
	final TextureSize depthBits;

	DepthStencilSurface(D3dRenderer renderer, TextureSize depthBits, int width, int height, int samples) {
		super(renderer, width, height, samples);
		this.depthBits = depthBits;
		// With samples of 1 or less, 0 is passed and the surface is not multisampled.
		this.handle = IDirect3DDevice.CreateDepthStencilSurface(renderer.device, width, height, D3dRenderer.getDepthFormat(depthBits), samples > 1 ? samples : 0, 0, false);
	}

	@Override
	public long getEndTick() {
		// This is the address the render target set binds as its depth target.
		return this.getAddress();
	}

	@Override
	public void advance2() {
		// The set's finalizer comes here, so the surface is unlocked when the set is collected.
		this.unlock();
	}

	// Nothing in this tree calls these TimedTask members or says what they give.
	@Override
	public long getStartTick() {
		throw new IllegalStateException("DepthStencilSurface.getStartTick: not in this tree");
	}

	@Override
	public long getDuration() {
		throw new IllegalStateException("DepthStencilSurface.getDuration: not in this tree");
	}

	@Override
	public void rewind() {
		throw new IllegalStateException("DepthStencilSurface.rewind: not in this tree");
	}
}
