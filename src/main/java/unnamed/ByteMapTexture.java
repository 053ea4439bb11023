/*
 * Builds a buffer of two bytes per cell for width*height*depth cells, then runs the inherited
 * generate step on it. The three write overrides each take an unsigned sample, turn it into 127
 * plus half its value, and store that in both bytes of the cell at pos.
 */
package unnamed;

public class ByteMapTexture extends DecayFilterEncoder {

    /**
     * Every allocate call replaces this array, so the write overrides always write into the most
     * recently allocated buffer.
     */
    byte[] pixels;

    byte[] allocateAzimuth(int width, int height, int depth) {
        pixels = new byte[width * height * depth * 2];
        this.generate(width, height, depth);
        return pixels;
    }

    byte[] allocate(int width, int height, int depth) {
        pixels = new byte[width * height * depth * 2];
        this.generate(width, height, depth);
        return pixels;
    }

    @Override
    void writeNibble(int pos, byte value) {
        int index = pos * 2;
        // Example: value 0 gives 127, while (byte)-1 reads as 255, gives 127+127=254 and is stored
        // as byte -2.
        byte sample = (byte) (127 + ((value & 255) >> 1));
        pixels[index++] = sample;
        pixels[index] = sample;
    }

    @Override
    void writeBiasedAlt(int pos, byte value) {
        int index = pos * 2;
        byte sample = (byte) (127 + ((value & 255) >> 1));
        pixels[index++] = sample;
        pixels[index] = sample;
    }

    byte[] allocateScaled(int width, int height, int depth) {
        pixels = new byte[width * height * depth * 2];
        this.generate(width, height, depth);
        return pixels;
    }

    @Override
    void writeBiased(int pos, byte value) {
        int index = pos * 2;
        byte sample = (byte) (127 + ((value & 255) >> 1));
        pixels[index++] = sample;
        pixels[index] = sample;
    }

    ByteMapTexture() {
        super(12, 5, 16, 2, 2, 0.45F);
    }
}
