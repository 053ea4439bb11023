package unnamed;

/**
 * A Direct3D texture that is drawn into as a render target. It lives in the device's default pool.
 */
public class D3dRenderTexture extends D3dTexture {

	/**
	 * Never mipmapped, because mipmaps is passed as false.
	 */
	D3dRenderTexture(D3dRenderer renderer, PixelFormat format, TextureSize type, int width, int height) {
		// Usage 1 makes it a render target; pool 0 is the default pool.
		super(renderer, format, type, width, height, false, 1, 0);
	}
}
