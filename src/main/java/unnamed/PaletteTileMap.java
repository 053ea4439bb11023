/*
 * Allocates two bytes per cell for width*height*depth cells and runs the inherited generate step.
 * The three write overrides each store 0xFF in the first byte of the cell and a scaled sample in
 * the second.
 */
package unnamed;

public class PaletteTileMap extends EnvelopeWriter {

    byte[] pixels;

    @Override
    void writeSampleDirect(int pos, byte value) {
        int index = pos * 2;
        int level = value & 255;
        pixels[index++] = -1;
        // level*3>>5 maps 0..255 onto 0..23; for example, 255 gives 765>>5 = 23 and 100 gives
        // 300>>5 = 9.
        pixels[index] = (byte) (level * 3 >> 5);
    }

    byte[] allocate(int width, int height, int depth) {
        pixels = new byte[width * height * depth * 2];
        this.generate(width, height, depth);
        return pixels;
    }

    PaletteTileMap() {
        super(8, 5, 8, 8, 2, 0.1F, 0.55F, 3.0F);
    }

    @Override
    void writeSample(int pos, byte value) {
        int index = pos * 2;
        int level = value & 255;
        pixels[index++] = -1;
        pixels[index] = (byte) (level * 3 >> 5);
    }

    @Override
    void writeSampleRaw(int pos, byte value) {
        int index = pos * 2;
        int level = value & 255;
        pixels[index++] = -1;
        pixels[index] = (byte) (level * 3 >> 5);
    }
}
