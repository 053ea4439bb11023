/*
 * Holds one frame's placement and sizing: offsets, original width and height, three bounds sizes,
 * a layer, a transparency flag and flag bits, all fixed at construction.
 */
package unnamed;

public class FrameHeader2 {

    final int xOffset;
    final int yOffset;
    final int width;
    final int height;
    final short sizeX;
    final short sizeY;
    final short sizeZ;
    final byte layer;
    final boolean transparent;
    final int flags;

    /**
     * The casts keep only the low 16 bits of each bounds size and the low 8 bits of the layer, so
     * larger values change.
     */
    FrameHeader2(int frameXoffset, int frameYoffset, int originalWidth, int originalHeight, int boundsSizeX, int boundsSizeY, int boundsSizeZ, int extraValue, int layerValue, boolean extraFlag, boolean transparent, int flagBits) {
        xOffset = frameXoffset;
        yOffset = frameYoffset;
        width = originalWidth;
        height = originalHeight;
        sizeX = (short) boundsSizeX;
        sizeY = (short) boundsSizeY;
        sizeZ = (short) boundsSizeZ;
        layer = (byte) layerValue;
        this.transparent = transparent;
        flags = flagBits;
    }
}
