// Stand-in for jagdx.IDirect3DSurface of the native Direct3D binding.
package jagdx;

public class IDirect3DSurface {

	public static int Download(long surface, int x, int y, int width, int height, int pitch, int format, long address) {
		return IUnknown.exists(surface)?0:IDirect3D.NOT_AVAILABLE;
	}
}
