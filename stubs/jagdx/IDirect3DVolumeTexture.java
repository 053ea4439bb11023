// Stand-in for jagdx.IDirect3DVolumeTexture of the native Direct3D binding.
package jagdx;

public class IDirect3DVolumeTexture {

	public static int Upload(long texture, int level, int x, int y, int z, int width, int height, int depth, int rowPitch, int slicePitch, long data) {
		return IUnknown.exists(texture)?0:IDirect3D.NOT_AVAILABLE;
	}
}
