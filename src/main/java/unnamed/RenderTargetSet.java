/*
 * Holds up to four colour surfaces and one depth surface for a Direct3D device and binds them with
 * SetRenderTarget and SetDepthStencilSurface. The first surface attached fixes width and height,
 * and each later one must match until all are detached again. While bound is set, attach and
 * detach calls update the device at once; the begin-style methods bind every held surface and set
 * bound, and deactivate clears it. Many methods come in copies with identical bodies, so a change
 * to one must be made to its twins.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

public class RenderTargetSet extends RenderBatch {

	static final int MAX_TARGETS = 16;
	/**
	 * Renderer whose device every native call in this class targets.
	 */
	final D3dRenderer scene;
	int width;
	int height;
	/**
	 * True from a begin-style call until deactivate; decides whether attach and detach calls touch
	 * the device immediately.
	 */
	boolean bound;
	final BufferHandle[] colorTargets;
	/**
	 * Null when no depth surface is attached.
	 */
	TimedTask depthTarget = null;
	// Bits 0-3 mark the bound colour targets, bit 4 (0x10) the depth target.
	int bindMask;

	@Override
	public boolean hasFirstColorTargetB() {
		return this.colorTargets[0] != null;
	}

	@Override
	public void releaseTargetsB() {
		// releaseTargets and its B to E copies call render on the depth surface and release on
		// each held colour surface; the slots are not cleared, so bindMask, width and height stay
		// as they were.
		if (this.depthTarget != null) {
			this.depthTarget.render();
		}
		for (int slot = 0; slot < this.colorTargets.length; slot++) {
			if (this.colorTargets[slot] != null) {
				this.colorTargets[slot].release();
			}
		}
	}

	@Override
	public int getHeightB() {
		return this.height;
	}

	@Override
	public void setColorTargetAtB(int index, Advanceable target) {
		// Same body as setColorTargetAt.
		final int targetBit = 1 << index;
		BufferHandle colorTarget = (BufferHandle) target;

		if (target != null) {
			if (this.bindMask != 0) {
				if (this.width != colorTarget.getWidth() || this.height != colorTarget.getHeight()) {
					throw new RuntimeException();
				}
			} else {
				this.height = colorTarget.getHeight();
				this.width = colorTarget.getWidth();
				this.refreshOwner();
			}

			this.bindMask |= targetBit;
			this.colorTargets[index] = colorTarget;

			if (this.bound) {
				this.bindColorTarget(index, colorTarget.getAddress());
			}
		} else {
			this.bindMask &= ~targetBit;
			this.colorTargets[index] = null;

			if (this.bound) {
				this.bindColorTarget(index, 0);
			}

			if (this.bindMask == 0) {
				this.height = 0;
				this.width = 0;
			}
		}
	}

	@Override
	public void stretchToBackBufferB(int srcX, int srcY, int srcWidth, int srcHeight, int dstX, int dstY, boolean copyColor, boolean copyDepth) {
		if (copyColor) {
			long backBuffer = IDirect3DDevice.GetRenderTarget(scene.device, 0);
			IDirect3DDevice.StretchRect(
					scene.device,
					colorTargets[0].getAddress(),
					srcX, srcY, srcWidth, srcHeight,
					backBuffer,
					dstX, dstY, srcWidth, srcHeight, 0);

			IUnknown.Release(backBuffer);
		}
	}

	@Override
	public int getHeightC() {
		return this.height;
	}

	@Override
	public int getWidthB() {
		return this.width;
	}

	@Override
	public void setDepthTarget(Renderable2 target) {
		TimedTask depthTarget = (TimedTask) target;

		if (target != null) {
			if (this.bindMask != 0) {
				if (this.width != depthTarget.getWidth() || this.height != depthTarget.getHeight()) {
					throw new RuntimeException();
				}
			} else {
				this.height = depthTarget.getHeight();
				this.width = depthTarget.getWidth();
				this.refreshOwner();
			}

			this.bindMask |= 0x10;
			this.depthTarget = depthTarget;

			if (this.bound) {
				// The value from getEndTick is what is passed to SetDepthStencilSurface.
				this.bindDepthStencil(this.depthTarget.getEndTick());
			}
		} else {
			this.bindMask &= ~0x10;
			this.depthTarget = null;

			if (this.bound) {
				this.bindDepthStencil(0);
			}

			if (this.bindMask == 0) {
				this.height = 0;
				this.width = 0;
			}
		}
	}

	@Override
	public void setDepthSource(Renderable2 target) {
		TimedTask depthTarget = (TimedTask) target;

		if (target != null) {
			if (this.bindMask != 0) {
				if (this.width != depthTarget.getWidth() || this.height != depthTarget.getHeight()) {
					throw new RuntimeException();
				}
			} else {
				this.height = depthTarget.getHeight();
				this.width = depthTarget.getWidth();
				this.refreshOwner();
			}

			this.bindMask |= 0x10;
			this.depthTarget = depthTarget;

			if (this.bound) {
				this.bindDepthStencil(this.depthTarget.getEndTick());
			}
		} else {
			this.bindMask &= ~0x10;
			this.depthTarget = null;

			if (this.bound) {
				this.bindDepthStencil(0);
			}

			if (this.bindMask == 0) {
				this.height = 0;
				this.width = 0;
			}
		}
	}

	@Override
	public void stretchToBackBufferC(int srcX, int srcY, int srcWidth, int srcHeight, int dstX, int dstY, boolean copyColor, boolean copyDepth) {
		if (copyColor) {
			long backBuffer = IDirect3DDevice.GetRenderTarget(scene.device, 0);
			IDirect3DDevice.StretchRect(
					scene.device,
					colorTargets[0].getAddress(),
					srcX, srcY, srcWidth, srcHeight,
					backBuffer,
					dstX, dstY, srcWidth, srcHeight, 0);

			IUnknown.Release(backBuffer);
		}
	}

	@Override
	public void releaseTargetsC() {
		if (this.depthTarget != null) {
			this.depthTarget.render();
		}
		for (int slot = 0; slot < this.colorTargets.length; slot++) {
			if (this.colorTargets[slot] != null) {
				this.colorTargets[slot].release();
			}
		}
	}

	@Override
	public void attachColor(int index, Advanceable target) {
		this.setColorTargetAt(index, target);
	}

	@Override
	public void attachDepth(Renderable2 target) {
		this.setDepthTarget(target);
	}

	@Override
	public void blit(int srcX, int srcY, int srcWidth, int srcHeight, int dstX, int dstY, boolean copyColor, boolean copyDepth) {
		this.stretchToBackBuffer(srcX, srcY, srcWidth, srcHeight, dstX, dstY, copyColor, copyDepth);
	}

	@Override
	public void release() {
		this.releaseTargets();
	}

	@Override
	public boolean isComplete() {
		return this.hasFirstColorTarget();
	}

	@Override
	boolean unbind() {
		return this.deactivate();
	}

	/**
	 * colorTargets gets four slots, so indexes 0 to 3 are valid for the attach methods.
	 */
	RenderTargetSet(D3dRenderer scene) {
		super(scene);
		this.colorTargets = new BufferHandle[4];
		this.scene = scene;
	}

	@Override
	public int getHeightAlt() {
		return this.height;
	}

	@Override
	public void setColorTargetAt(int index, Advanceable target) {
		// Index 2 gives bit 0x4; index must be 0 to 3. target must be a BufferHandle, and null
		// detaches that slot.
		final int targetBit = 1 << index;
		BufferHandle colorTarget = (BufferHandle) target;

		if (target != null) {
			// bindMask includes the depth bit, so a colour surface must also match a depth surface
			// attached first: with a 1024x768 depth surface held, a 512x512 colour surface throws
			// RuntimeException before anything changes.
			if (this.bindMask != 0) {
				if (this.width != colorTarget.getWidth() || this.height != colorTarget.getHeight()) {
					throw new RuntimeException();
				}
			} else {
				// First surface of an empty set: its size is adopted and refreshOwner runs before
				// the slot is stored.
				this.height = colorTarget.getHeight();
				this.width = colorTarget.getWidth();
				this.refreshOwner();
			}

			this.bindMask |= targetBit;
			// Attaching at an occupied index leaves the bit set and overwrites the slot.
			this.colorTargets[index] = colorTarget;

			if (this.bound) {
				this.bindColorTarget(index, colorTarget.getAddress());
			}
		} else {
			this.bindMask &= ~targetBit;
			this.colorTargets[index] = null;

			if (this.bound) {
				// Address 0 clears this slot on the device.
				this.bindColorTarget(index, 0);
			}

			// Size resets only once every colour bit and the depth bit are clear.
			if (this.bindMask == 0) {
				this.height = 0;
				this.width = 0;
			}
		}
	}

	@Override
	public void releaseTargetsD() {
		if (this.depthTarget != null) {
			this.depthTarget.render();
		}
		for (int slot = 0; slot < this.colorTargets.length; slot++) {
			if (this.colorTargets[slot] != null) {
				this.colorTargets[slot].release();
			}
		}
	}

	@Override
	public void releaseTargetsE() {
		if (this.depthTarget != null) {
			this.depthTarget.render();
		}
		for (int slot = 0; slot < this.colorTargets.length; slot++) {
			if (this.colorTargets[slot] != null) {
				this.colorTargets[slot].release();
			}
		}
	}

	@Override
	public int getWidth() {
		return this.width;
	}

	@Override
	public void stretchToBackBufferD(int srcX, int srcY, int srcWidth, int srcHeight, int dstX, int dstY, boolean copyColor, boolean copyDepth) {
		if (copyColor) {
			long backBuffer = IDirect3DDevice.GetRenderTarget(scene.device, 0);
			IDirect3DDevice.StretchRect(
					scene.device,
					colorTargets[0].getAddress(),
					srcX, srcY, srcWidth, srcHeight,
					backBuffer,
					dstX, dstY, srcWidth, srcHeight, 0);

			IUnknown.Release(backBuffer);
		}
	}

	@Override
	public boolean hasFirstColorTarget() {
		return this.colorTargets[0] != null;
	}

	@Override
	public boolean hasAnyColorTarget() {
		return this.colorTargets[0] != null;
	}

	@Override
	public int getHeight() {
		return this.height;
	}

	@Override
	boolean initialize() {
		for (int slot = 0; slot < this.colorTargets.length; slot++) {
			final BufferHandle buffer = this.colorTargets[slot];

			if (buffer != null) {
				this.bindColorTarget(slot, buffer.getAddress());
			}
		}

		if (this.depthTarget != null) {
			this.bindDepthStencil(this.depthTarget.getEndTick());
		}

		this.bound = true;
		return super.initialize();
	}

	@Override
	boolean deactivateAll() {
		for (int slot = 1; slot < this.colorTargets.length; slot++) {
			if (this.colorTargets[slot] != null) {
				this.bindColorTarget(slot, 0);
			}
		}

		if (this.depthTarget != null) {
			this.bindDepthStencil(0);
		}

		this.bound = false;
		return true;
	}

	@Override
	protected void finalize() throws Throwable {
		// Runs releaseBindingsB, which unlocks each colour surface and calls advance2 on the depth
		// surface, before the superclass finalizer; dispose does the same when called directly.
		this.releaseBindingsB();
		super.finalize();
	}

	@Override
	boolean enter() {
		for (int slot = 0; slot < this.colorTargets.length; slot++) {
			final BufferHandle buffer = this.colorTargets[slot];

			if (buffer != null) {
				this.bindColorTarget(slot, buffer.getAddress());
			}
		}

		if (this.depthTarget != null) {
			this.bindDepthStencil(this.depthTarget.getEndTick());
		}

		this.bound = true;
		return super.initialize();
	}

	@Override
	public void stretchToBackBuffer(int srcX, int srcY, int srcWidth, int srcHeight, int dstX, int dstY, boolean copyColor, boolean copyDepth) {
		if (copyColor) {
			long backBuffer = IDirect3DDevice.GetRenderTarget(scene.device, 0);
			IDirect3DDevice.StretchRect(
					scene.device,
					colorTargets[0].getAddress(),
					srcX, srcY, srcWidth, srcHeight,
					backBuffer,
					dstX, dstY, srcWidth, srcHeight, 0);

			// GetRenderTarget hands back a counted reference, so it is released once the copy is
			// done.
			IUnknown.Release(backBuffer);
		}
	}

	void releaseBindingsB() {
		if (this.depthTarget != null) {
			this.depthTarget.advance2();
		}
		for (int slot = 0; slot < this.colorTargets.length; slot++) {
			if (this.colorTargets[slot] != null) {
				this.colorTargets[slot].unlock();
			}
		}
	}

	void releaseBindingsC() {
		if (this.depthTarget != null) {
			this.depthTarget.advance2();
		}
		for (int slot = 0; slot < this.colorTargets.length; slot++) {
			if (this.colorTargets[slot] != null) {
				this.colorTargets[slot].unlock();
			}
		}
	}

	void dispose() throws Throwable {
		this.releaseBindingsB();
		super.finalize();
	}

	@Override
	boolean start() {
		for (int slot = 0; slot < this.colorTargets.length; slot++) {
			final BufferHandle buffer = this.colorTargets[slot];

			if (buffer != null) {
				this.bindColorTarget(slot, buffer.getAddress());
			}
		}

		if (this.depthTarget != null) {
			this.bindDepthStencil(this.depthTarget.getEndTick());
		}

		this.bound = true;
		return super.initialize();
	}

	@Override
	public void releaseTargets() {
		if (this.depthTarget != null) {
			this.depthTarget.render();
		}
		for (int slot = 0; slot < this.colorTargets.length; slot++) {
			if (this.colorTargets[slot] != null) {
				this.colorTargets[slot].release();
			}
		}
	}

	@Override
	boolean prepare() {
		for (int slot = 0; slot < this.colorTargets.length; slot++) {
			final BufferHandle buffer = this.colorTargets[slot];

			if (buffer != null) {
				this.bindColorTarget(slot, buffer.getAddress());
			}
		}

		if (this.depthTarget != null) {
			this.bindDepthStencil(this.depthTarget.getEndTick());
		}

		this.bound = true;
		return super.initialize();
	}

	@Override
	boolean begin() {
		for (int slot = 0; slot < this.colorTargets.length; slot++) {
			final BufferHandle buffer = this.colorTargets[slot];

			if (buffer != null) {
				this.bindColorTarget(slot, buffer.getAddress());
			}
		}

		if (this.depthTarget != null) {
			this.bindDepthStencil(this.depthTarget.getEndTick());
		}

		this.bound = true;
		return super.initialize();
	}

	@Override
	boolean deactivate() {
		// Starts at slot 1 because Direct3D 9 rejects a null render target at index 0, so slot 0
		// stays bound here; returns true without checking the device results.
		for (int slot = 1; slot < this.colorTargets.length; slot++) {
			if (this.colorTargets[slot] != null) {
				this.bindColorTarget(slot, 0);
			}
		}

		if (this.depthTarget != null) {
			this.bindDepthStencil(0);
		}

		this.bound = false;
		return true;
	}

	/**
	 * Sets render-target slot index on the device, address 0 clearing it; applyColorTarget has the
	 * same body, as applyDepthStencil has for bindDepthStencil.
	 */
	boolean bindColorTarget(int index, long address) {
		return jagdx.p.d(IDirect3DDevice.SetRenderTarget(scene.device, index, address));
	}

	boolean applyColorTarget(int index, long address) {
		return jagdx.p.d(IDirect3DDevice.SetRenderTarget(scene.device, index, address));
	}

	boolean bindDepthStencil(long address) {
		return jagdx.p.d(IDirect3DDevice.SetDepthStencilSurface(scene.device, address));
	}

	boolean applyDepthStencil(long address) {
		return jagdx.p.d(IDirect3DDevice.SetDepthStencilSurface(scene.device, address));
	}

	/**
	 * Same body as releaseBindingsB and releaseBindingsC.
	 */
	void releaseBindings() {
		if (this.depthTarget != null) {
			this.depthTarget.advance2();
		}
		for (int slot = 0; slot < this.colorTargets.length; slot++) {
			if (this.colorTargets[slot] != null) {
				this.colorTargets[slot].unlock();
			}
		}
	}
}
