/*
 * Builds a texture from a per-row span mask, with the format chosen by what the context supports.
 * When the byte format is available, the mask is 8-bit bytes set to -1 in each span. Otherwise it
 * is an int array holding opaque black (alpha 0xFF, RGB 0) in each span. Each constructor creates
 * the texture through the context and sets it unflipped, and the two factory methods run the same
 * code.
 */
package unnamed;

public class MaskedSprite extends CharUtil {

	final PixelSurface
		bitmap;

	MaskedSprite(RenderContext context, int width, int height, int[] data) {
		this.bitmap = context.createIntTexture(width, height, false, data);
		this.bitmap.setFlipped(false, false);
	}

	static MaskedSprite createMaskedSprite(RenderContext context, int width, int height, int[] offsets, int[] lengths) {
		byte[] mask;
		int y;
		int x;
		// The support check picks the constructor overload, since the byte and int paths create
		// their textures through different context calls.
		if (context.isTextureFormatSupported(PixelFormat.TYPE_EIGHT, TextureSize.BYTE)) {
			mask = new byte[width * height];

			for (y = 0; y < height; ++y) {
				// A span starts at the row base plus its offset: width 10, y 3 and offset 2 begin
				// at index 32. Spans get no clipping and must fit within the row.
				x = y * width + offsets[y];

				for (int i = 0; i < lengths[y]; ++i) {
					mask[x++] = -1;
				}
			}

			return new MaskedSprite(context, width, height, mask);
		} else {
			int[] packedPixels = new int[width * height];

			for (y = 0; y < height; ++y) {
				x = y * width + offsets[y];

				for (int i = 0; i < lengths[y]; ++i) {
					packedPixels[x++] = -16777216;
				}
			}

			return new MaskedSprite(context, width, height, packedPixels);
		}
	}

	MaskedSprite(RenderContext context, int width, int height, byte[] data) {
		this.bitmap = context.createTexture(PixelFormat.TYPE_EIGHT, width, height, false, data);
		this.bitmap.setFlipped(false, false);
	}

	static MaskedSprite createMaskedSpriteAlt(RenderContext context, int width, int height, int[] offsets, int[] lengths) {
		byte[] mask;
		int y;
		int x;
		if (context.isTextureFormatSupported(PixelFormat.TYPE_EIGHT, TextureSize.BYTE)) {
			mask = new byte[width * height];

			for (y = 0; y < height; ++y) {
				x = y * width + offsets[y];

				for (int i = 0; i < lengths[y]; ++i) {
					mask[x++] = -1;
				}
			}

			return new MaskedSprite(context, width, height, mask);
		} else {
			int[] packedPixels = new int[width * height];

			for (y = 0; y < height; ++y) {
				x = y * width + offsets[y];

				for (int i = 0; i < lengths[y]; ++i) {
					packedPixels[x++] = -16777216;
				}
			}

			return new MaskedSprite(context, width, height, packedPixels);
		}
	}
}
