/*
 * Turns a 4096-entry pixel array into a 16x16x16 texture. With 3D texture support, the pixels are
 * repacked into RGBA bytes for a Texture3D; otherwise the int array goes unchanged to a
 * GlTexture2. The five pack methods run identical code, and the constructor calls only the last.
 * Both getters return the same texture field.
 */
package unnamed;

public class TileTextureHolder extends TextureProvider {

    final GlContext renderer;
    GlTexture texture;

    byte[] packPixelsArgbA(int[] pixels) {
        // 16384 bytes is 16 * 16 * 16 texels times 4 channels, so the input must hold at least
        // 4096 ints.
        byte[] bytes = new byte[16384];

        for (int x = 0; x < 16; ++x) {
            for (int y = 0; y < 16; ++y) {
                for (int z = 0; z < 16; ++z) {
                    // The source index is y * 256 + z * 16 + x and the destination is z * 256 + y
                    // * 16 + x, so y and z swap. For x=1, y=2, z=3, pixel 561 is read and written
                    // as texel 801, at byte 3204.
                    int argb = pixels[256 * y + 16 * z + x];
                    int index = (z * 256 + y * 16 + x) * 4;
                    // Red, green and blue go to bytes 0 to 2, and alpha is forced to 0xFF, so any
                    // source alpha is dropped.
                    bytes[index + 0] = (byte) (argb >> 16 & 255);
                    bytes[index + 1] = (byte) (argb >> 8 & 255);
                    bytes[index + 2] = (byte) (argb >> 0 & 255);
                    bytes[index + 3] = -1;
                }
            }
        }

        return bytes;
    }

    GlTexture getTexture() {
        return texture;
    }

    byte[] packPixelsArgbB(int[] pixels) {
        byte[] bytes = new byte[16384];

        for (int x = 0; x < 16; ++x) {
            for (int y = 0; y < 16; ++y) {
                for (int z = 0; z < 16; ++z) {
                    int argb = pixels[256 * y + 16 * z + x];
                    int index = (z * 256 + y * 16 + x) * 4;
                    bytes[index + 0] = (byte) (argb >> 16 & 255);
                    bytes[index + 1] = (byte) (argb >> 8 & 255);
                    bytes[index + 2] = (byte) (argb >> 0 & 255);
                    bytes[index + 3] = -1;
                }
            }
        }

        return bytes;
    }

    GlTexture getBackingTexture() {
        return texture;
    }

    byte[] packPixelsArgbC(int[] pixels) {
        byte[] bytes = new byte[16384];

        for (int x = 0; x < 16; ++x) {
            for (int y = 0; y < 16; ++y) {
                for (int z = 0; z < 16; ++z) {
                    int argb = pixels[256 * y + 16 * z + x];
                    int index = (z * 256 + y * 16 + x) * 4;
                    bytes[index + 0] = (byte) (argb >> 16 & 255);
                    bytes[index + 1] = (byte) (argb >> 8 & 255);
                    bytes[index + 2] = (byte) (argb >> 0 & 255);
                    bytes[index + 3] = -1;
                }
            }
        }

        return bytes;
    }

    byte[] packPixelsArgbD(int[] pixels) {
        byte[] bytes = new byte[16384];

        for (int x = 0; x < 16; ++x) {
            for (int y = 0; y < 16; ++y) {
                for (int z = 0; z < 16; ++z) {
                    int argb = pixels[256 * y + 16 * z + x];
                    int index = (z * 256 + y * 16 + x) * 4;
                    bytes[index + 0] = (byte) (argb >> 16 & 255);
                    bytes[index + 1] = (byte) (argb >> 8 & 255);
                    bytes[index + 2] = (byte) (argb >> 0 & 255);
                    bytes[index + 3] = -1;
                }
            }
        }

        return bytes;
    }

    byte[] packPixelsArgbE(int[] pixels) {
        byte[] bytes = new byte[16384];

        for (int x = 0; x < 16; ++x) {
            for (int y = 0; y < 16; ++y) {
                for (int z = 0; z < 16; ++z) {
                    int argb = pixels[256 * y + 16 * z + x];
                    int index = (z * 256 + y * 16 + x) * 4;
                    bytes[index + 0] = (byte) (argb >> 16 & 255);
                    bytes[index + 1] = (byte) (argb >> 8 & 255);
                    bytes[index + 2] = (byte) (argb >> 0 & 255);
                    bytes[index + 3] = -1;
                }
            }
        }

        return bytes;
    }

    TileTextureHolder(GlContext renderer, int[] pixels) {
        this.renderer = renderer;
        // Only the 3D path repacks into bytes; the 2D path hands the int array over as it is.
        if (this.renderer.supports3dTextures) {
            byte[] bytes = this.packPixelsArgbE(pixels);
            this.texture = new Texture3D(this.renderer, PixelFormat.TYPE_SIX, TextureSize.BYTE, 16, 16, 16, bytes, PixelFormat.TYPE_SIX);
        } else {
            this.texture = new GlTexture2(this.renderer, 3553, 256, 16, false, pixels, 256, 0, false);
        }
    }
}
