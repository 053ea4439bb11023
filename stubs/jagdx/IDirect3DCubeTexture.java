// Stand-in for jagdx.IDirect3DCubeTexture of the native Direct3D binding.
package jagdx;

public class IDirect3DCubeTexture {

	public static int Upload(long texture, int face, int level, int x, int y, int width, int height, int pitch, int format, long data) {
		return IUnknown.exists(texture)?0:IDirect3D.NOT_AVAILABLE;
	}
}
