/*
 * Software text renderer holding two pixmap sets built from the same frames: the frames as given,
 * and grayscale copies. The plain, bold and italic draw calls share one path. Each returns when
 * the owner has no draw target, shifts the position by the glyph's stored offsets, and draws the
 * grayscale set when shadow is true, otherwise the original set. The embossed, outlined, source
 * and glow variants draw nothing. Static helpers match a name against the friend list and the
 * shared buffer, and return the current map area.
 */
package unnamed;

public class GlyphRenderer extends TextRenderer {

	SoftwareToolkit
		owner;

	Pixmap[]
		normalGlyphs;

	int[]
		glyphOffsetX;

	int[]
		glyphWidths;

	Pixmap[]
		highlightGlyphs;

	int[]
		glyphOffsetY;

	int[]
		glyphHeights;

	@Override
	void drawGlyphEmbossed(char glyph, int x, int y, int rgb, boolean bold, CharUtil canvas, int centerX, int centerY) {
	}

	@Override
	void drawGlyph(char glyph, int x, int y, int rgb, boolean shadow) {
		// Without a draw target, the call returns before any glyph table is read.
		if (null == this.owner.drawTarget) {
			return;
		}
		// Offsets and pixmaps are indexed by the char's code, so glyph must be below
		// frames.length.
		x += this.glyphOffsetX[glyph];
		y += this.glyphOffsetY[glyph];
		if (shadow) {
			this.highlightGlyphs[glyph].drawAt(x, y, 1, rgb, 1);
		} else {
			this.normalGlyphs[glyph].drawAt(x, y, 1, rgb, 1);
		}
	}

	@Override
	void drawGlyphItalic(char glyph, int x, int y, int rgb, boolean shadow) {
		if (null == this.owner.drawTarget) {
			return;
		}
		x += this.glyphOffsetX[glyph];
		y += this.glyphOffsetY[glyph];
		if (shadow) {
			this.highlightGlyphs[glyph].drawAt(x, y, 1, rgb, 1);
		} else {
			this.normalGlyphs[glyph].drawAt(x, y, 1, rgb, 1);
		}
	}

	@Override
	void drawGlyphOutlined(char glyph, int x, int y, int rgb, boolean shadow, CharUtil canvas, int centerX,
			int centerY) {
	}

	@Override
	void drawGlyphWithSource(char glyph, int x, int y, int rgb, boolean shadow, CharUtil canvas, int centerX,
			int centerY) {
	}

	@Override
	void drawGlyphGlow(char glyph, int x, int y, int rgb, boolean bold, CharUtil canvas, int centerX, int centerY) {
	}

	@Override
	void drawGlyphBold(char glyph, int x, int y, int rgb, boolean shadow) {
		if (null == this.owner.drawTarget) {
			return;
		}
		x += this.glyphOffsetX[glyph];
		y += this.glyphOffsetY[glyph];
		if (shadow) {
			this.highlightGlyphs[glyph].drawAt(x, y, 1, rgb, 1);
		} else {
			this.normalGlyphs[glyph].drawAt(x, y, 1, rgb, 1);
		}
	}

	@Override
	void drawGlyphPlain(char glyph, int x, int y, int rgb, boolean shadow) {
		if (null == this.owner.drawTarget) {
			return;
		}
		x += this.glyphOffsetX[glyph];
		y += this.glyphOffsetY[glyph];
		if (shadow) {
			this.highlightGlyphs[glyph].drawAt(x, y, 1, rgb, 1);
		} else {
			this.normalGlyphs[glyph].drawAt(x, y, 1, rgb, 1);
		}
	}

	GlyphRenderer(SoftwareToolkit owner, Archive2 archive, RgbFrame[] frames, int[] glyphWidths, int[] glyphHeights) {
		super(owner, archive);

		this.owner = owner;
		this.owner = owner;
		this.glyphWidths = glyphWidths;
		this.glyphHeights = glyphHeights;
		this.normalGlyphs = new Pixmap[frames.length];
		this.highlightGlyphs = new Pixmap[frames.length];
		this.glyphOffsetY = new int[frames.length];
		this.glyphOffsetX = new int[frames.length];

		for (int i = 0; i < frames.length; ++i) {
			this.normalGlyphs[i] = this.owner.createPixmap(frames[i], false);
			// The frame's pixels are cloned so that the grayscale pass leaves the frame's own
			// array untouched.
			int[] rgb = (int[]) frames[i].getPixels(false).clone();
			for (int j = 0; j < rgb.length; ++j) {
				int rgbPixel = rgb[j];
				// Brightness is (red * 3 + green * 4 + blue) >> 3, because + binds tighter than
				// >>. For 0xFF8040 this is (765 + 512 + 64) >> 3 = 167.
				int brightness = (rgbPixel & 255) + ((rgbPixel >> 16 & 255) * 3 + (rgbPixel >> 8 & 255) * 4) >> 3;
				// The alpha byte is kept and the brightness is written into all three color
				// channels.
				rgb[j] = rgb[j] & -16777216 | brightness << 16 | brightness << 8 | brightness; // Grayscale
			}
			// Sizes come from glyphWidths[i] and glyphHeights[i], not from the frame, so both
			// arrays must cover every frame index.
			this.highlightGlyphs[i] = this.owner.createPixmapFromArgb(rgb, 0, this.glyphWidths[i], this.glyphWidths[i],
				this.glyphHeights[i], false);

			this.glyphOffsetY[i] = frames[i].getOffsetY();
			this.glyphOffsetX[i] = frames[i].getOffsetX();
		}
	}

	public static boolean isFriendName(String name, int ctx) {
		try {
			if (null == name) {
				return false;
			} else {
				// Case-insensitive match against each of the first friendCount friends, then
				// against the shared buffer's name; a null name is false.
				for (int i = 0; i < client.friendCount * 961736107; ++i) {
					if (name.equalsIgnoreCase(client.friends[i].name)) {
						return true;
					}
				}

				if (name.equalsIgnoreCase(client.sharedBuffer.name)) {
					return true;
				} else {
					return false;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "acr.lr(" + ')');
		}
	}

	public static CollisionMap2 getDefaultColorTable(byte code) {
		try {
			return MapScene.currentArea;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "acr.ey(" + ')');
		}
	}
}
