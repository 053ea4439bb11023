package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IDirect3DVolumeTexture;

import java.nio.ByteBuffer;

/**
 * A Direct3D volume texture of byte texels, filled once from an array.
 */
public class D3dVolumeTexture extends D3dTextureBase implements Selectable {
	final int width;
	final int height;
	final int depth;

	/**
	 * data holds width * height * depth texels of format, slice after slice, row after row.
	 */
	D3dVolumeTexture(D3dRenderer renderer, PixelFormat format, int width, int height, int depth, boolean mipmaps, byte[] data) {
		// The mip chain is kept only when asked for and the renderer supports mipmapped volume
		// maps; texelCount is the plain int product width * height * depth.
		super(renderer, format, TextureSize.DEFAULT, mipmaps && renderer.supportsMipVolumeMap, width * height * depth);
		this.width = width;
		this.height = height;
		this.depth = depth;
		// As for the cube textures: with a mip chain the device builds the lower levels.
		if(this.mipmapped) {
			// Levels 0 asks Direct3D for the full chain.
			this.handle = IDirect3DDevice.CreateVolumeTexture(renderer.device, width, height, depth, 0, 1024, D3dRenderer.getTextureFormat(format, this.size), 1);
		} else {
			// A single level with no usage flags.
			this.handle = IDirect3DDevice.CreateVolumeTexture(renderer.device, width, height, depth, 1, 0, D3dRenderer.getTextureFormat(format, this.size), 1);
		}
		int texelBytes = format.size * 68644239;
		ByteBuffer scratch = renderer.scratchBuffer;
		// The scratch buffer is shared through the renderer; clear puts the data at position 0 and
		// overwrites what was there.
		scratch.clear();
		scratch.put(data, 0, width * height * depth * texelBytes);
		// Row pitch is width * texelBytes and slice pitch is width * height * texelBytes, so with
		// width 4, height 4 and 4-byte texels that is 16 and 64.
		IDirect3DVolumeTexture.Upload(this.handle, 0, 0, 0, 0, width, height, depth, width * texelBytes, width * height * texelBytes, renderer.scratchAddress);
	}
}
