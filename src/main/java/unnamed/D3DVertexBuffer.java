/*
 * Wraps one native Direct3D vertex buffer handle, which is 0 until a sizing call (canAttack,
 * canMove or canSelect, all alike) creates it. Data gets in two ways: getLong or getLongOrDefault
 * lock a byte range and return its address, and reset, flush, commit or close unlock it; or the
 * setLong methods upload a block in one call. The constructor registers the buffer with its
 * renderer. tick and releaseBuffer release the handle at once and unregister. releaseLater,
 * freeBuffer and discard instead pass the handle to the renderer's pending-release list and stay
 * registered.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IDirect3DVertexBuffer;
import jagdx.IUnknown;

public class D3DVertexBuffer implements Interactable {
	/**
	 * Native buffer handle; 0 means no buffer exists, and every release path checks this before
	 * acting.
	 */
	long handle = 0L;
	final D3dRenderer device;
	int size;
	/**
	 * Byte size of the native buffer last created; zeroed on release so the next sizing call
	 * creates a new one.
	 */
	int capacity;
	final boolean dynamic;
	/**
	 * Held as a byte, so a stride above 127 reads back negative from the int getters.
	 */
	byte stride;

	@Override
	public int size() {
		return size;
	}

	@Override
	public int capacity() {
		return size;
	}

	@Override
	public boolean setLongIfAbsent(int offset, int size, long data) {
		return jagdx.p.d(IDirect3DVertexBuffer.Upload(
				handle, offset, size, dynamic ? 8192 : 0, data));
	}

	@Override
	public boolean canAttack(int size, int stride) {
		this.size = size;
		this.stride = (byte) stride;
		// the native buffer is only recreated when it has to grow
		if (this.size > capacity) {
			int usage = 8;
			int pool;
			if (dynamic) {
				usage |= 512;
				pool = 0;
			} else pool = 1;
			// The old buffer is released before the new one is made, so its contents are not
			// carried over and must be written again.
			if (handle != 0L) IUnknown.Release(handle);
			handle = IDirect3DDevice.CreateVertexBuffer(device.device,
					this.size, usage, 0, pool);
			capacity = this.size;
		}
		// False when creation gave back a 0 handle.
		return handle != 0L;
	}

	@Override
	public long getLong(int offset, int size) {
		// Returns the address of the locked range; each lock should be paired with one of reset,
		// flush, commit or close, which all unlock.
		return IDirect3DVertexBuffer.Lock(handle, offset, size, dynamic ? 8192 : 0);
	}

	int getStride() {
		return stride;
	}

	D3DVertexBuffer(D3dRenderer device, boolean dynamic) {
		this.device = device;
		this.dynamic = dynamic;
		// Registration lets the renderer track this buffer; tick and releaseBuffer undo it.
		this.device.registerBuffer(this);
	}

	@Override
	public boolean setLongIfChanged(int offset, int size, long data) {
		return jagdx.p.d(IDirect3DVertexBuffer.Upload(
				handle, offset, size, dynamic ? 8192 : 0, data));
	}

	void releaseLater() {
		if (handle != 0L) {
			// The handle goes to the renderer to release later rather than here, and the fields
			// are cleared at once; unlike tick, the buffer stays registered.
			device.addPendingRelease(handle);
			handle = 0L;
			capacity = 0;
			size = 0;
		}
	}

	protected void finalize() {
		// Finalization only queues the handle with the renderer, so no native Release is called
		// from here.
		releaseLater();
	}

	@Override
	public void tick() {
		if (handle != 0L) {
			IUnknown.Release(handle);
			handle = 0L;
		}
		capacity = 0;
		size = 0;
		// Drops this buffer from the renderer's registry after releasing the handle immediately;
		// releaseBuffer does the same.
		device.unregisterBuffer(this);
	}

	@Override
	public void releaseBuffer() {
		if (handle != 0L) {
			IUnknown.Release(handle);
			handle = 0L;
		}
		capacity = 0;
		size = 0;
		device.unregisterBuffer(this);
	}

	@Override
	public boolean canMove(int size, int stride) {
		this.size = size;
		this.stride = (byte) stride;
		if (this.size > capacity) {
			int usage = 8;
			int pool;
			if (dynamic) {
				usage |= 512;
				pool = 0;
			} else pool = 1;
			if (handle != 0L) IUnknown.Release(handle);
			handle = IDirect3DDevice.CreateVertexBuffer(device.device,
					this.size, usage, 0, pool);
			capacity = this.size;
		}
		return handle != 0L;
	}

	@Override
	public boolean canSelect(int size, int stride) {
		this.size = size;
		this.stride = (byte) stride;
		if (this.size > capacity) {
			int usage = 8;
			int pool;
			if (dynamic) {
				usage |= 512;
				pool = 0;
			} else pool = 1;
			if (handle != 0L) IUnknown.Release(handle);
			handle = IDirect3DDevice.CreateVertexBuffer(device.device,
					this.size, usage, 0, pool);
			capacity = this.size;
		}
		return handle != 0L;
	}

	int getFormat() {
		return stride;
	}

	@Override
	public boolean setLongIfPresent(int offset, int size, long data) {
		return jagdx.p.d(IDirect3DVertexBuffer.Upload(
				handle, offset, size, dynamic ? 8192 : 0, data));
	}

	void freeBuffer() {
		if (handle != 0L) {
			device.addPendingRelease(handle);
			handle = 0L;
			capacity = 0;
			size = 0;
		}
	}

	@Override
	public long getLongOrDefault(int offset, int size) {
		return IDirect3DVertexBuffer.Lock(handle, offset, size, dynamic ? 8192 : 0);
	}

	@Override
	public void reset() {
		IDirect3DVertexBuffer.Unlock(handle);
	}

	@Override
	public void flush() {
		IDirect3DVertexBuffer.Unlock(handle);
	}

	@Override
	public void commit() {
		IDirect3DVertexBuffer.Unlock(handle);
	}

	int getFlags() {
		return stride;
	}

	@Override
	public void close() {
		IDirect3DVertexBuffer.Unlock(handle);
	}

	void discard() {
		releaseLater();
	}

	int getUsage() {
		return stride;
	}
}
