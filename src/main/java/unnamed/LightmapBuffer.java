/*
 * Fills byte buffers at two bytes per cell. Each allocate method sizes buffer2 to width × height ×
 * depth × 2, runs the inherited generate with those sizes and returns buffer2. The three write
 * overrides share one encoding and store a biased value into both bytes of a cell.
 */
package unnamed;

public class LightmapBuffer extends DecayFilterEncoder
{

    byte[] buffer2;


    byte[] allocateLightmap(int marker, int length, int capacity)
    {
        // Each call replaces buffer2, so later writes go only to the newest array.
        this.buffer2 = new byte[marker * length * capacity * 2];
        this.generate(marker, length, capacity);
        return this.buffer2;
    }


    LightmapBuffer()
    {
        super(12, 5, 16, 2, 2, 0.45F);
    }


    @Override
    void writeNibble(int index, byte value)
    {
        index *= 2;
        // Cell i fills bytes 2i and 2i+1. Example: value 0 gives 127, and value 255 (byte -1)
        // gives 254, stored as byte -2, so results lie between 127 and 254 unsigned.
        byte biased = (byte) (127 + ((value & 255) >> 1));
        this.buffer2[index++] = biased;
        this.buffer2[index] = biased;
    }


    byte[] allocateShadow(int width, int height, int depth)
    {
        this.buffer2 = new byte[width * height * depth * 2];
        this.generate(width, height, depth);
        return this.buffer2;
    }


    byte[] allocateTint(int width, int height, int depth)
    {
        this.buffer2 = new byte[width * height * depth * 2];
        this.generate(width, height, depth);
        return this.buffer2;
    }


    @Override
    void writeBiasedAlt(int index, byte value)
    {
        index *= 2;
        byte biased = (byte) (127 + ((value & 255) >> 1));
        this.buffer2[index++] = biased;
        this.buffer2[index] = biased;
    }


    @Override
    void writeBiased(int index, byte value)
    {
        index *= 2;
        byte biased = (byte) (127 + ((value & 255) >> 1));
        this.buffer2[index++] = biased;
        this.buffer2[index] = biased;
    }
}
