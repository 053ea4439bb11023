/*
 * Builds a single-channel byte texture from a per-row span mask: row y gets rowWidths[y] bytes set
 * to -1, starting at column rowOffsets[y], and every other byte stays 0. The three factory methods
 * run identical code and all end in the one constructor.
 */
package unnamed;

public class BitmapSprite extends CharUtil {

	final GlTexture3
		sprite;

	static BitmapSprite createBitmapSprite(GlContext manager, int width, int height,
			int[] rowOffsets, int[] rowWidths) {
		byte[] pixelData = new byte[width * height];

		for (int y = 0; y < height; ++y) {
			// A span starts at y * width plus its offset: width 8, y 2 and offset 3 start at index
			// 19. The loop does no clipping, so offset plus span width must fit within the row.
			int rowIndex = y * width + rowOffsets[y];

			for (int x = 0; x < rowWidths[y]; ++x) {
				pixelData[rowIndex++] = -1;
			}
		}

		return new BitmapSprite(manager, width, height, pixelData);
	}

	static BitmapSprite createBitmapSpriteAlt(GlContext manager, int width, int height,
			int[] rowOffsets, int[] rowWidths) {
		byte[] pixelData = new byte[width * height];

		for (int y = 0; y < height; ++y) {
			int rowIndex = y * width + rowOffsets[y];

			for (int x = 0; x < rowWidths[y]; ++x) {
				pixelData[rowIndex++] = -1;
			}
		}

		return new BitmapSprite(manager, width, height, pixelData);
	}

	static BitmapSprite createBitmapSpriteCopy(GlContext manager, int width, int height,
			int[] rowOffsets, int[] rowWidths) {
		byte[] pixelData = new byte[width * height];

		for (int y = 0; y < height; ++y) {
			int rowIndex = y * width + rowOffsets[y];

			for (int x = 0; x < rowWidths[y]; ++x) {
				pixelData[rowIndex++] = -1;
			}
		}

		return new BitmapSprite(manager, width, height, pixelData);
	}

	BitmapSprite(GlContext manager, int width, int height, byte[] pixelData) {
		// The byte array is handed over as given, and the texture is then set unmirrored on both
		// axes.
		this.sprite = GlTexture3.createByteTexture(manager, PixelFormat.TYPE_EIGHT, TextureSize.BYTE, width, height, false, pixelData, PixelFormat.TYPE_EIGHT);
		this.sprite.setMirrored(false, false);
	}
}
