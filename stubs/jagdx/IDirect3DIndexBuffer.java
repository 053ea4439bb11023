// Stand-in for jagdx.IDirect3DIndexBuffer of the native Direct3D binding: no driver memory, so locks give no address.
package jagdx;

public class IDirect3DIndexBuffer {

	/** The locked address, 0 when it cannot be locked. */
	public static long Lock(long buffer, int offset, int size, int flags) {
		// Always 0 here, so a lock never succeeds; Direct3D maps the buffer's memory.
		return 0L;
	}

	public static int Unlock(long buffer) {
		return IUnknown.exists(buffer)?0:IDirect3D.NOT_AVAILABLE;
	}

	public static int Upload(long buffer, int offset, int size, int flags, long data) {
		return IUnknown.exists(buffer)?0:IDirect3D.NOT_AVAILABLE;
	}
}
