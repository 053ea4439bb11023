/*
 * A noise generator subclass that turns per-sample values into a decaying, squared envelope and
 * writes one clamped byte per row into buffer. The per-sample methods share delta, sustainLevel,
 * level and accumulator. The row-ending methods shrink the accumulated sum, clamp it to a byte,
 * store it at writePos, and reset level for the next row. All arithmetic is 12-bit fixed point,
 * where 4096 means 1.0.
 */
package unnamed;

public class EnvelopeWriter extends NoiseGenerator {

    /**
     * Current weight for the next sample. It starts at initialLevel and is multiplied by
     * initialLevel after each sample past the first.
     */
    int level;
    /**
     * Not allocated in the methods shown. It must be assigned before any row ends, and it must
     * hold at least as many bytes as rows written since the last reset.
     */
    byte[] buffer;
    final int attackCoef;
    /**
     * Holds the squared, weighted term of the previous sample, which the next sample reads to
     * derive its sustain factor.
     */
    int delta;
    int writePos;
    int accumulator;
    int sustainLevel;
    final int releaseCoef;
    final int initialLevel;

    @Override
    void resetState() {
        writePos = 0;
        accumulator = 0;
    }

    @Override
    void prepareFrame() {
        writePos = 0;
        accumulator = 0;
    }

    @Override
    void endRow() {
        level = initialLevel;
        accumulator >>= 4;
        if (accumulator < 0) {
            accumulator = 0;
        } else if (accumulator > 255) {
            accumulator = 255;
        }
        // writePos advances once per row. The (byte) cast selects the byte overload, which stores
        // directly into buffer.
        writeSample(writePos++, (byte) accumulator);
        accumulator = 0;
    }

    void writeSample(int s, byte value) {
        this.buffer[s] = value;
    }


    @Override
    void finishFrame() {
        level = initialLevel;
        accumulator >>= 4;
        if (accumulator < 0) {
            accumulator = 0;
        } else if (accumulator > 255) {
            accumulator = 255;
        }
        writeSample(writePos++, (byte) accumulator);
        accumulator = 0;
    }

    EnvelopeWriter(int seed, int width, int height, int amplitude, int bits, float decay, float release, float attack) {
        super(seed, width, height, amplitude, bits);
        // coefficients are 12-bit fixed point (4096 == 1.0)
        attackCoef = (int) (attack * 4096);
        releaseCoef = (int) (release * 4096);
        // 0.5 raised to -decay equals 2 to the decay. A decay of -1 gives 2048, so level halves
        // from sample to sample: 2048, 1024, 512.
        level = initialLevel = (int) (Math.pow(0.5, (double) (-decay)) * 4096);
    }

    void writeSampleRaw(int i, byte value) {
        buffer[i] = value;
    }

    void writeSampleDirect(int i, byte value) {
        buffer[i] = value;
    }

    @Override
    void writeSample(int i, int v) {
        if (i == 0) {
            // Distance of |v| from releaseCoef, squared back into 12-bit scale. With releaseCoef
            // 4096 and v 1024, (3072 * 3072) >> 12 gives 2304.
            delta = (releaseCoef - (v < 0 ? -v : v));
            delta = ((delta * delta) >> 12);
            sustainLevel = (4096);
            accumulator = (delta);
        } else {
            // The sustain factor is the previous delta times attackCoef, clamped to 0..4096. It
            // must be computed before delta is overwritten two lines below.
            int y2 = (delta * attackCoef) >> 12;
            sustainLevel = y2;
            if (y2 < 0) {
                sustainLevel = 0;
            } else if (y2 > 4096) {
                sustainLevel = 4096;
            }
            delta = (releaseCoef - (v < 0 ? -v : v));
            delta = ((delta * delta) >> 12);
            delta = ((delta * sustainLevel) >> 12);
            // The sample contributes level * delta >> 12. A level of 2048 and a delta of 2304 add
            // 1152.
            int l = (level * delta >> 12);
            accumulator = (accumulator + l);
            // Level decays geometrically only when initialLevel is below 4096. A decay above 0
            // makes it grow and can overflow an int.
            level = ((level * initialLevel) >> 12);
        }
    }

    @Override
    void beginFrame() {
        level = initialLevel;
        accumulator >>= 4;
        if (accumulator < 0) {
            accumulator = 0;
        } else if (accumulator > 255) {
            accumulator = 255;
        }
        writeSample(writePos++, (byte) accumulator);
        accumulator = 0;
    }

    @Override
    void processBlock(int i, int v) {
        if (i == 0) {
            delta = (releaseCoef - (v < 0 ? -v : v));
            delta = ((delta * delta) >> 12);
            sustainLevel = (4096);
            accumulator = (delta);
        } else {
            int y2 = (delta * attackCoef) >> 12;
            sustainLevel = y2;
            if (y2 < 0) {
                sustainLevel = 0;
            } else if (y2 > 4096) {
                sustainLevel = 4096;
            }
            delta = (releaseCoef - (v < 0 ? -v : v));
            delta = ((delta * delta) >> 12);
            delta = ((delta * sustainLevel) >> 12);
            int l = (level * delta >> 12);
            accumulator = (accumulator + l);
            level = ((level * initialLevel) >> 12);
        }
    }

    @Override
    void processPair(int i, int v) {
        if (i == 0) {
            delta = (releaseCoef - (v < 0 ? -v : v));
            delta = ((delta * delta) >> 12);
            sustainLevel = (4096);
            accumulator = (delta);
        } else {
            int y2 = (delta * attackCoef) >> 12;
            sustainLevel = y2;
            if (y2 < 0) {
                sustainLevel = 0;
            } else if (y2 > 4096) {
                sustainLevel = 4096;
            }
            delta = (releaseCoef - (v < 0 ? -v : v));
            delta = ((delta * delta) >> 12);
            delta = ((delta * sustainLevel) >> 12);
            int l = (level * delta >> 12);
            accumulator = (accumulator + l);
            level = ((level * initialLevel) >> 12);
        }
    }
}
