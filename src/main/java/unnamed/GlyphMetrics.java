/*
 * Holds one glyph's layout values, all set once by the constructor: index, page, size, bearing
 * offsets, advance, channel and a kerning flag.
 */
package unnamed;

public class GlyphMetrics {

    final int index;
    final int pageId;
    final int width;
    final int height;
    final short bearingX;
    final short bearingY;
    final short advance;
    final int channel;
    final boolean kerned;

    GlyphMetrics(int index, int pageId, int width, int height, int offsetx, int offsety, int xadvance, int numPages, int pageIDStride, boolean packed, boolean kerning, int chnl) {
        this.index = index;
        this.pageId = pageId;
        this.width = width;
        this.height = height;
        // The short casts keep only the low 16 bits, so an offset of 40000 is stored as -25536.
        this.bearingX = (short) offsetx;
        this.bearingY = (short) offsety;
        this.advance = (short) xadvance;

        this.kerned = kerning;
        this.channel = chnl;
    }
}
