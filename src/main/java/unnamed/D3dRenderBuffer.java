package unnamed;

import jagdx.IDirect3DDevice;

/**
 * A Direct3D colour render target surface that is not a texture, multisampled when samples is
 * above 1.
 */
public class D3dRenderBuffer extends D3dSurfaceHandle implements BufferHandle {
	final PixelFormat format;
	final TextureSize type;

	D3dRenderBuffer(D3dRenderer renderer, PixelFormat format, TextureSize type, int width, int height, int samples) {
		super(renderer, width, height, samples);
		this.format = format;
		this.type = type;
		// A samples value of 0 or 1 is sent as 0, Direct3D's no-multisampling type. In Direct3D, 1
		// would mean the non-maskable type.
		this.handle = IDirect3DDevice.CreateRenderTarget(renderer.device, width, height, D3dRenderer.getTextureFormat(format, type), samples > 1 ? samples : 0, 0, false);
	}
}
