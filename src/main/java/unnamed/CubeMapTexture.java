/*
 * Builds a six-faced cube texture of size faceSize on the Direct3D device, optionally mipmapped,
 * and uploads each face's int pixels from the renderer's shared scratch buffer. Several lifecycle
 * callbacks hand the texture back to renderer.deleteTexture, while attach and detach go straight
 * to the base class.
 */
package unnamed;

import jagdx.IDirect3DCubeTexture;
import jagdx.IDirect3DDevice;

import java.nio.ByteBuffer;

public class CubeMapTexture extends D3dTextureBase implements AdvancedMenuHandler {

    /**
     * Edge length in pixels of each square face. The base class is given faceSize * faceSize * 6
     * as the texel count, which is 24576 for 64.
     */
    final int faceSize;

    @Override
    public void onUpdate() {
        super.onClose();
    }

    @Override
    public void onDetach(Sentinel sentinel) {
        super.onDetach(sentinel);
    }

    @Override
    public void onClose() {
        super.onClose();
    }

    @Override
    public void onAttach(Sentinel sentinel) {
        super.onAttach(sentinel);
    }

    @Override
    public void onResize() {
        renderer.deleteTexture(this);
    }

    @Override
    public void onRefresh() {
        renderer.deleteTexture(this);
    }

    @Override
    public void onOpen() {
        renderer.deleteTexture(this);
    }

    CubeMapTexture(D3dRenderer renderer, int i, boolean generateMipmap, int[][] values) {
        // Mipmapping is requested only when the caller asks for it and the renderer reports
        // cube-texture support, and the base class then exposes the result as mipmapped.
        super(renderer, PixelFormat.TYPE_SIX, TextureSize.DEFAULT, generateMipmap && renderer.supportsCubeTextures, i * i * 6);
        faceSize = i;
        // The two creation calls differ only in their level-count and usage arguments.
        if (this.mipmapped) {
            handle = IDirect3DDevice.CreateCubeTexture(this.renderer.device, faceSize, 0, 1024, 21, 1);
        } else {
            handle = IDirect3DDevice.CreateCubeTexture(this.renderer.device, faceSize, 1, 0, 21, 1);
        }

        ByteBuffer pixels_byte_array = this.renderer.scratchBuffer;
        // values must hold at least six arrays with faceSize * faceSize ints each, or the put or
        // upload fails.
        for (int face = 0; face < 6; face++) {
            // clear() resets the position, so each face is written from the start of the shared
            // scratch buffer and overwrites the face before it. The upload must therefore happen
            // before the next iteration.
            pixels_byte_array.clear();
            pixels_byte_array.asIntBuffer().put(values[face]);
            // The row pitch is faceSize * 4 bytes, one int per pixel. A face of 64 gives 256 bytes
            // per row.
            IDirect3DCubeTexture.Upload(handle, face, 0, 0, 0, faceSize, faceSize, faceSize * 4, 0, this.renderer.scratchAddress);
        }
    }
}
