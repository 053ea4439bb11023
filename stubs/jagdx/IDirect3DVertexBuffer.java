// Stand-in for jagdx.IDirect3DVertexBuffer of the native Direct3D binding: a buffer's storage is native memory, which a lock maps.
package jagdx;

public class IDirect3DVertexBuffer {

	/** The locked address, 0 when it cannot be locked. */
	public static long Lock(long buffer, int offset, int size, int flags) {
		long[] storage=IUnknown.storage(buffer);
		return storage==null?0L:storage[0]+offset;
	}

	public static int Unlock(long buffer) {
		return IUnknown.exists(buffer)?0:IDirect3D.NOT_AVAILABLE;
	}

	public static int Upload(long buffer, int offset, int size, int flags, long data) {
		return IUnknown.exists(buffer)?0:IDirect3D.NOT_AVAILABLE;
	}
}
