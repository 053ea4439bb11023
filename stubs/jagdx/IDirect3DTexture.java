// Stand-in for jagdx.IDirect3DTexture of the native Direct3D binding.
package jagdx;

public class IDirect3DTexture {

	public static int Upload(long texture, int level, int x, int y, int width, int height, int pitch, int format, long data) {
		return IUnknown.exists(texture)?0:IDirect3D.NOT_AVAILABLE;
	}

	public static int Download(long texture, int level, int x, int y, int width, int height, int pitch, int format, long data) {
		return IUnknown.exists(texture)?0:IDirect3D.NOT_AVAILABLE;
	}

	/** Surface of a mip level, with a reference the caller releases. */
	public static long GetSurfaceLevel(long texture, int level) {
		return IUnknown.exists(texture)?IUnknown.create():0L;
	}
}
