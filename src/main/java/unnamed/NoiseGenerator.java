/*
 * Builds tileable multi-octave gradient noise over a sizeX by sizeY by sizeZ grid and streams it
 * to subclass hooks instead of storing it. The constructor saves the seed, octave count and
 * per-axis lattice frequencies, then fills octaveScales with powers of two and shuffles the
 * permutation table from the seed. A grid fill builds fixed-point step tables for each axis, calls
 * prepareFrame once, then for every grid point in z, y, x order sends one interpolated value per
 * octave to writeSample, followed by endRow. Lattice neighbours wrap to cell 0 at each octave's
 * limit, so the last cell along an axis blends back toward the first.
 */
package unnamed;

import java.util.Random;

// Fixed-point (12 fractional bits) 3D gradient noise generator.
public abstract class NoiseGenerator {
    /**
     * Keeps the 12 fractional bits of a fixed-point coordinate; it is also the largest sineTable
     * index.
     */
    static final int TABLE_MASK = 4095;
    static final int FRAC_BITS = 12;
    // Precomputed fade curve values for every fractional position.
    public static final int[] sineTable = new int[4096];
    /**
     * Per-octave multiplier, filled with 2^o; it must hold at least octaves entries before a grid
     * fill runs.
     */
    short[] octaveScales;
    /**
     * Shuffled lattice hash. Lookups add a 0..255 index to a stored value before indexing again,
     * so sums reach at most 510, and the 512 length keeps them in bounds.
     */
    short[] permutation = new short[512];
    /**
     * These defaults are all overwritten by the constructor, though the init calls inside it still
     * see them if reordered.
     */
    int seed = 0;
    int frequencyX = 4;
    /**
     * 1.0 in 12-bit fixed point; subtracting it from a fraction gives the offset from the far
     * lattice corner.
     */
    static final int ONE = 4096;
    int frequencyZ = 4;
    int octaves = 4;
    int frequencyY = 4;

    static {
        // Covers fractions 0..4095; a fraction of exactly 1.0 never needs an entry because
        // coordinates are masked with TABLE_MASK before lookup.
        for (int n = 0; n < 4096; n++) {
            sineTable[n] = fadeTableEntry(n);
        }
    }

    /**
     * Starts from the identity in slots 0..254, then walks rev from 255 down to 1, swapping rev
     * with a slot drawn by ObjectDecoder.randomBounded from a java.util.Random seeded with seed.
     * The value placed at rev is also written to rev + 256, so hash sums past 255 land on values
     * from the same shuffle.
     */
    void seedPermutation() {
        // Only these seeding methods read seed, so changing it has no effect on output until one
        // of them runs again.
        Random random = new Random((long) this.seed);
        for (int k = 0; k < 255; k++) {
            this.permutation[k] = (short) k;
        }
        for (int k = 0; k < 255; k++) {
            int rev = 255 - k;
            int pick = ObjectDecoder.randomBounded(random, rev, -1374598747);
            short tmp = this.permutation[pick];
            this.permutation[pick] = this.permutation[rev];
            short[] table = this.permutation;
            this.permutation[rev + 256] = tmp;
            table[rev] = tmp;
        }
    }

    /**
     * Needs octaveScales and permutation filled first, which the constructor does. Negative sizes
     * fail at the array allocations, before prepareFrame runs.
     */
    void generate(int sizeX, int sizeY, int sizeZ) {
        int[] stepsX = new int[sizeX];
        int[] stepsY = new int[sizeY];
        int[] stepsZ = new int[sizeZ];
        for (int k = 0; k < sizeX; k++) {
            // Position k/sizeX as a 12-bit fraction: sizeX = 4 gives 0, 1024, 2048, 3072, so steps
            // never reach 4096. A size of zero skips the loop, so no division by zero occurs.
            stepsX[k] = (k << 12) / sizeX;
        }
        for (int k = 0; k < sizeY; k++) {
            stepsY[k] = (k << 12) / sizeY;
        }
        for (int k = 0; k < sizeZ; k++) {
            stepsZ[k] = (k << 12) / sizeZ;
        }
        // Runs once per call, after the step tables exist and before the first writeSample.
        prepareFrame();
        for (int z = 0; z < sizeZ; z++) {
            for (int y = 0; y < sizeY; y++) {
                for (int x = 0; x < sizeX; x++) {
                    for (int o = 0; o < this.octaves; o++) {
                        // Octave scale in fixed point: o = 2 gives scale 4 and amp 16384. Once the
                        // scale reaches 256, stepsX[x] * amp can exceed int range.
                        int amp = ((int) this.octaveScales[o]) << 12;
                        // Lattice cells along this axis for this octave, frequency times scale: 4
                        // * 4 = 16.
                        int limitX = (this.frequencyX * amp) >> 12;
                        int limitY = (this.frequencyY * amp) >> 12;
                        int limitZ = (this.frequencyZ * amp) >> 12;
                        int px = (stepsX[x] * amp) >> 12;
                        int py = (stepsY[y] * amp) >> 12;
                        int pz = (stepsZ[z] * amp) >> 12;
                        // ux is the fixed-point lattice coordinate. For sizeX = 4, x = 3 and
                        // octave 2: px = 3072 * 16384 >> 12 = 12288, ux = 12288 * 4 = 49152, so ix
                        // = 12 and fx = 0.
                        int ux = px * this.frequencyX;
                        int uy = py * this.frequencyY;
                        int uz = pz * this.frequencyZ;
                        int ix = ux >> 12;
                        int ix1 = ix + 1;
                        // Masking with 255 keeps corner indices inside the shuffled half of the
                        // permutation table.
                        int x0 = ix & 255;
                        int iy = uy >> 12;
                        int iy1 = iy + 1;
                        int y0 = iy & 255;
                        int iz = uz >> 12;
                        int iz1 = iz + 1;
                        int z0 = iz & 255;
                        // Steps stay below 1.0, so ix is at most limit - 1. When ix + 1 reaches
                        // the limit, the far corner wraps to 0 and the tile repeats: with limit
                        // 16, ix = 15 gives x1 = 0.
                        int x1 = ix1 >= limitX ? 0 : (ix1) & 255;
                        int y1 = iy1 >= limitY ? 0 : (iy1) & 255;
                        int z1 = iz1 >= limitZ ? 0 : (iz1) & 255;
                        int fx = ux & TABLE_MASK;
                        int fy = uy & TABLE_MASK;
                        int fz = uz & TABLE_MASK;
                        // Fade weights from the precomputed curve: a weight near 0 favours the
                        // near corner and one near 4096 the far one.
                        int sx = sineTable[fx];
                        int sy = sineTable[fy];
                        int sz = sineTable[fz];
                        int fxNeg = fx - ONE;
                        int fyNeg = fy - ONE;
                        int fzNeg = fz - ONE;
                        // Hash chain z, then y, then x: each level adds the next axis index to the
                        // previous permutation value, giving one hash per cube corner.
                        short pz0 = this.permutation[z0];
                        short pz1 = this.permutation[z1];
                        short h00 = this.permutation[y0 + pz0];
                        short h10 = this.permutation[y1 + pz0];
                        short h01 = this.permutation[y0 + pz1];
                        short h11 = this.permutation[y1 + pz1];
                        // The eight corner gradients are blended by nested lerps, each product
                        // shifted right 12 to stay in fixed point. The order is along x first,
                        // then y (lerpB for z0, the inner term for z1), then z inside the final
                        // writeSample argument.
                        int g0 = gradient(this.permutation[x0 + h00], fx, fy, fz);
                        int lerpA = g0 + ((sx * (gradient(this.permutation[x1 + h00], fxNeg, fy, fz) - g0)) >> 12);
                        int g1 = gradient(this.permutation[x0 + h10], fx, fyNeg, fz);
                        int lerpB = lerpA + ((sy * (g1 + ((sx * (gradient(this.permutation[x1 + h10], fxNeg, fyNeg, fz) - g1)) >> 12) - lerpA)) >> 12);
                        int g2 = gradient(this.permutation[x0 + h01], fx, fy, fzNeg);
                        int lerpC = g2 + ((sx * (gradient(this.permutation[x1 + h01], fxNeg, fy, fzNeg) - g2)) >> 12);
                        int g3 = gradient(this.permutation[x0 + h11], fx, fyNeg, fzNeg);
                        // The value passed is the unweighted noise for octave o, and combining
                        // octaves is left to writeSample.
                        writeSample(o, lerpB + ((sz * ((lerpC + ((sy * (g3 + ((sx * (gradient(this.permutation[x1 + h11], fxNeg, fyNeg, fzNeg) - g3)) >> 12) - lerpC)) >> 12)) - lerpB)) >> 12));
                    }
                    // Called once per grid point, after all of its octaves, not once per row.
                    endRow();
                }
            }
        }
    }

    /**
     * Same shuffle as seedPermutation; only the trailing argument to randomBounded differs.
     */
    void seedPermutationAlt() {
        Random random = new Random((long) this.seed);
        for (int k = 0; k < 255; k++) {
            this.permutation[k] = (short) k;
        }
        for (int k = 0; k < 255; k++) {
            int rev = 255 - k;
            int pick = ObjectDecoder.randomBounded(random, rev, -1971649978);
            short tmp = this.permutation[pick];
            this.permutation[pick] = this.permutation[rev];
            short[] table = this.permutation;
            this.permutation[rev + 256] = tmp;
            table[rev] = tmp;
        }
    }

    /**
     * The grid fills call this once per (x, y, z) point, after that point's octaves.
     */
    abstract void endRow();

    /**
     * Receives one raw interpolated value per call, and octave is the index into octaveScales used
     * to make it.
     */
    abstract void writeSample(int octave, int value);

    /**
     * The scale for octave o is 2^o narrowed to short, giving 1, 2, 4, 8 for four octaves. Octave
     * 15's 32768 wraps to -32768, and octave 16's 65536 becomes 0.
     */
    void initOctaveAmps() {
        // Sized from octaves, so octaves must be set before this runs.
        this.octaveScales = new short[this.octaves];
        for (int o = 0; o < this.octaves; o++) {
            this.octaveScales[o] = (short) ((int) Math.pow(2.0, o));
        }
    }

    /**
     * The low four bits of the hash pick the terms. The first is x below 8 and y otherwise; the
     * second is y below 4, x for 12 and 14, and z otherwise. Bit 0 negates the first and bit 1 the
     * second, so hash 13 gives z - y and hash 6 gives x - z.
     */
    static int gradient(int hash, int x, int y, int z) {
        int code = hash & 15;
        int first = code < 8 ? x : y;
        int second = code < 4 ? y : ((code == 12 || code == 14) ? x : z);
        return ((code & 1) == 0 ? first : -first) + ((code & 2) == 0 ? second : -second);
    }

    /**
     * The shuffle the constructor uses, the same as seedPermutation but with its own trailing
     * randomBounded argument.
     */
    void initPermutationTable() {
        Random random = new Random((long) this.seed);
        for (int k = 0; k < 255; k++) {
            this.permutation[k] = (short) k;
        }
        for (int k = 0; k < 255; k++) {
            int rev = 255 - k;
            int pick = ObjectDecoder.randomBounded(random, rev, -1684772750);
            short tmp = this.permutation[pick];
            this.permutation[pick] = this.permutation[rev];
            short[] table = this.permutation;
            this.permutation[rev + 256] = tmp;
            table[rev] = tmp;
        }
    }

    /**
     * The body matches generate line for line.
     */
    void fillNoiseGridRaw(int sizeX, int sizeY, int sizeZ) {
        int[] stepsX = new int[sizeX];
        int[] stepsY = new int[sizeY];
        int[] stepsZ = new int[sizeZ];
        for (int k = 0; k < sizeX; k++) {
            stepsX[k] = (k << 12) / sizeX;
        }
        for (int k = 0; k < sizeY; k++) {
            stepsY[k] = (k << 12) / sizeY;
        }
        for (int k = 0; k < sizeZ; k++) {
            stepsZ[k] = (k << 12) / sizeZ;
        }
        // With a zero size the loops below do nothing, yet prepareFrame still runs once.
        prepareFrame();
        for (int z = 0; z < sizeZ; z++) {
            for (int y = 0; y < sizeY; y++) {
                for (int x = 0; x < sizeX; x++) {
                    for (int o = 0; o < this.octaves; o++) {
                        int amp = ((int) this.octaveScales[o]) << 12;
                        int limitX = (this.frequencyX * amp) >> 12;
                        int limitY = (this.frequencyY * amp) >> 12;
                        int limitZ = (this.frequencyZ * amp) >> 12;
                        int px = (stepsX[x] * amp) >> 12;
                        int py = (stepsY[y] * amp) >> 12;
                        int pz = (stepsZ[z] * amp) >> 12;
                        int ux = px * this.frequencyX;
                        int uy = py * this.frequencyY;
                        int uz = pz * this.frequencyZ;
                        int ix = ux >> 12;
                        int ix1 = ix + 1;
                        int x0 = ix & 255;
                        int iy = uy >> 12;
                        int iy1 = iy + 1;
                        int y0 = iy & 255;
                        int iz = uz >> 12;
                        int iz1 = iz + 1;
                        int z0 = iz & 255;
                        // As in generate, reaching the per-octave limit sends the far corner back
                        // to lattice cell 0.
                        int x1 = ix1 >= limitX ? 0 : (ix1) & 255;
                        int y1 = iy1 >= limitY ? 0 : (iy1) & 255;
                        int z1 = iz1 >= limitZ ? 0 : (iz1) & 255;
                        int fx = ux & TABLE_MASK;
                        int fy = uy & TABLE_MASK;
                        int fz = uz & TABLE_MASK;
                        int sx = sineTable[fx];
                        int sy = sineTable[fy];
                        int sz = sineTable[fz];
                        int fxNeg = fx - ONE;
                        int fyNeg = fy - ONE;
                        int fzNeg = fz - ONE;
                        short pz0 = this.permutation[z0];
                        short pz1 = this.permutation[z1];
                        short h00 = this.permutation[y0 + pz0];
                        short h10 = this.permutation[y1 + pz0];
                        short h01 = this.permutation[y0 + pz1];
                        short h11 = this.permutation[y1 + pz1];
                        int g0 = gradient(this.permutation[x0 + h00], fx, fy, fz);
                        int lerpA = g0 + ((sx * (gradient(this.permutation[x1 + h00], fxNeg, fy, fz) - g0)) >> 12);
                        int g1 = gradient(this.permutation[x0 + h10], fx, fyNeg, fz);
                        int lerpB = lerpA + ((sy * (g1 + ((sx * (gradient(this.permutation[x1 + h10], fxNeg, fyNeg, fz) - g1)) >> 12) - lerpA)) >> 12);
                        int g2 = gradient(this.permutation[x0 + h01], fx, fy, fzNeg);
                        int lerpC = g2 + ((sx * (gradient(this.permutation[x1 + h01], fxNeg, fy, fzNeg) - g2)) >> 12);
                        int g3 = gradient(this.permutation[x0 + h11], fx, fyNeg, fzNeg);
                        writeSample(o, lerpB + ((sz * ((lerpC + ((sy * (g3 + ((sx * (gradient(this.permutation[x1 + h11], fxNeg, fyNeg, fzNeg) - g3)) >> 12) - lerpC)) >> 12)) - lerpB)) >> 12));
                    }
                    endRow();
                }
            }
        }
    }

    /**
     * The body matches generate line for line.
     */
    void fillNoiseGridSmooth(int sizeX, int sizeY, int sizeZ) {
        int[] stepsX = new int[sizeX];
        int[] stepsY = new int[sizeY];
        int[] stepsZ = new int[sizeZ];
        for (int k = 0; k < sizeX; k++) {
            stepsX[k] = (k << 12) / sizeX;
        }
        for (int k = 0; k < sizeY; k++) {
            stepsY[k] = (k << 12) / sizeY;
        }
        for (int k = 0; k < sizeZ; k++) {
            stepsZ[k] = (k << 12) / sizeZ;
        }
        prepareFrame();
        for (int z = 0; z < sizeZ; z++) {
            for (int y = 0; y < sizeY; y++) {
                for (int x = 0; x < sizeX; x++) {
                    // The octave loop is innermost, so writeSample sees octaves 0 through octaves
                    // - 1 for one point before endRow.
                    for (int o = 0; o < this.octaves; o++) {
                        int amp = ((int) this.octaveScales[o]) << 12;
                        int limitX = (this.frequencyX * amp) >> 12;
                        int limitY = (this.frequencyY * amp) >> 12;
                        int limitZ = (this.frequencyZ * amp) >> 12;
                        int px = (stepsX[x] * amp) >> 12;
                        int py = (stepsY[y] * amp) >> 12;
                        int pz = (stepsZ[z] * amp) >> 12;
                        int ux = px * this.frequencyX;
                        int uy = py * this.frequencyY;
                        int uz = pz * this.frequencyZ;
                        int ix = ux >> 12;
                        int ix1 = ix + 1;
                        int x0 = ix & 255;
                        int iy = uy >> 12;
                        int iy1 = iy + 1;
                        int y0 = iy & 255;
                        int iz = uz >> 12;
                        int iz1 = iz + 1;
                        int z0 = iz & 255;
                        int x1 = ix1 >= limitX ? 0 : (ix1) & 255;
                        int y1 = iy1 >= limitY ? 0 : (iy1) & 255;
                        // Wrapped corners still index below 256, so the hash sums that follow stay
                        // under 512.
                        int z1 = iz1 >= limitZ ? 0 : (iz1) & 255;
                        int fx = ux & TABLE_MASK;
                        int fy = uy & TABLE_MASK;
                        int fz = uz & TABLE_MASK;
                        int sx = sineTable[fx];
                        int sy = sineTable[fy];
                        int sz = sineTable[fz];
                        int fxNeg = fx - ONE;
                        int fyNeg = fy - ONE;
                        int fzNeg = fz - ONE;
                        short pz0 = this.permutation[z0];
                        short pz1 = this.permutation[z1];
                        short h00 = this.permutation[y0 + pz0];
                        short h10 = this.permutation[y1 + pz0];
                        short h01 = this.permutation[y0 + pz1];
                        short h11 = this.permutation[y1 + pz1];
                        int g0 = gradient(this.permutation[x0 + h00], fx, fy, fz);
                        int lerpA = g0 + ((sx * (gradient(this.permutation[x1 + h00], fxNeg, fy, fz) - g0)) >> 12);
                        int g1 = gradient(this.permutation[x0 + h10], fx, fyNeg, fz);
                        int lerpB = lerpA + ((sy * (g1 + ((sx * (gradient(this.permutation[x1 + h10], fxNeg, fyNeg, fz) - g1)) >> 12) - lerpA)) >> 12);
                        int g2 = gradient(this.permutation[x0 + h01], fx, fy, fzNeg);
                        int lerpC = g2 + ((sx * (gradient(this.permutation[x1 + h01], fxNeg, fy, fzNeg) - g2)) >> 12);
                        int g3 = gradient(this.permutation[x0 + h11], fx, fyNeg, fzNeg);
                        writeSample(o, lerpB + ((sz * ((lerpC + ((sy * (g3 + ((sx * (gradient(this.permutation[x1 + h11], fxNeg, fyNeg, fzNeg) - g3)) >> 12) - lerpC)) >> 12)) - lerpB)) >> 12));
                    }
                    endRow();
                }
            }
        }
    }

    abstract void prepareFrame();

    /**
     * Fields are assigned before the two init calls because initOctaveAmps reads octaves and
     * initPermutationTable reads seed; calling them first would use the field initializers' 4 and
     * 0.
     */
    NoiseGenerator(int seed, int octaves, int frequencyX, int frequencyY, int frequencyZ) {
        this.seed = seed;
        this.frequencyX = frequencyX;
        this.frequencyY = frequencyY;
        this.frequencyZ = frequencyZ;
        this.octaves = octaves;
        initOctaveAmps();
        initPermutationTable();
    }

    // Fade curve 6t^5 - 15t^4 + 10t^3 in 12-bit fixed point.
    static final int fadeCurve(int t) {
        // The inner term is 10 + (6t - 15)t, with 40960 and 61440 being 10 and 15 scaled by 4096,
        // and it is multiplied by t cubed. For t = 2048 (0.5) this gives 16384 * 512 >> 12 = 2048;
        // t = 0 gives 0, and t = 4096 gives 4096.
        return (40960 + (((t * 6 - 61440) * t) >> 12)) * ((t * ((t * t) >> 12)) >> 12) >> 12;
    }

    abstract void resetState();

    abstract void finishFrame();

    abstract void beginFrame();

    abstract void processBlock(int start, int length);

    abstract void processPair(int start, int length);

    /**
     * Same powers-of-two fill as initOctaveAmps.
     */
    void initOctaveAmpsAlt() {
        this.octaveScales = new short[this.octaves];
        for (int o = 0; o < this.octaves; o++) {
            this.octaveScales[o] = (short) ((int) Math.pow(2.0, o));
        }
    }

    /**
     * The body matches generate line for line.
     */
    void fillNoiseGridCopy(int sizeX, int sizeY, int sizeZ) {
        // Negative sizes throw NegativeArraySizeException here, before any hook is called.
        int[] stepsX = new int[sizeX];
        int[] stepsY = new int[sizeY];
        int[] stepsZ = new int[sizeZ];
        for (int k = 0; k < sizeX; k++) {
            stepsX[k] = (k << 12) / sizeX;
        }
        for (int k = 0; k < sizeY; k++) {
            stepsY[k] = (k << 12) / sizeY;
        }
        for (int k = 0; k < sizeZ; k++) {
            stepsZ[k] = (k << 12) / sizeZ;
        }
        prepareFrame();
        for (int z = 0; z < sizeZ; z++) {
            for (int y = 0; y < sizeY; y++) {
                for (int x = 0; x < sizeX; x++) {
                    for (int o = 0; o < this.octaves; o++) {
                        int amp = ((int) this.octaveScales[o]) << 12;
                        int limitX = (this.frequencyX * amp) >> 12;
                        int limitY = (this.frequencyY * amp) >> 12;
                        int limitZ = (this.frequencyZ * amp) >> 12;
                        int px = (stepsX[x] * amp) >> 12;
                        int py = (stepsY[y] * amp) >> 12;
                        int pz = (stepsZ[z] * amp) >> 12;
                        int ux = px * this.frequencyX;
                        int uy = py * this.frequencyY;
                        int uz = pz * this.frequencyZ;
                        int ix = ux >> 12;
                        int ix1 = ix + 1;
                        int x0 = ix & 255;
                        int iy = uy >> 12;
                        int iy1 = iy + 1;
                        int y0 = iy & 255;
                        int iz = uz >> 12;
                        int iz1 = iz + 1;
                        int z0 = iz & 255;
                        int x1 = ix1 >= limitX ? 0 : (ix1) & 255;
                        int y1 = iy1 >= limitY ? 0 : (iy1) & 255;
                        int z1 = iz1 >= limitZ ? 0 : (iz1) & 255;
                        int fx = ux & TABLE_MASK;
                        int fy = uy & TABLE_MASK;
                        int fz = uz & TABLE_MASK;
                        int sx = sineTable[fx];
                        int sy = sineTable[fy];
                        int sz = sineTable[fz];
                        int fxNeg = fx - ONE;
                        int fyNeg = fy - ONE;
                        int fzNeg = fz - ONE;
                        short pz0 = this.permutation[z0];
                        short pz1 = this.permutation[z1];
                        short h00 = this.permutation[y0 + pz0];
                        short h10 = this.permutation[y1 + pz0];
                        short h01 = this.permutation[y0 + pz1];
                        short h11 = this.permutation[y1 + pz1];
                        int g0 = gradient(this.permutation[x0 + h00], fx, fy, fz);
                        int lerpA = g0 + ((sx * (gradient(this.permutation[x1 + h00], fxNeg, fy, fz) - g0)) >> 12);
                        int g1 = gradient(this.permutation[x0 + h10], fx, fyNeg, fz);
                        int lerpB = lerpA + ((sy * (g1 + ((sx * (gradient(this.permutation[x1 + h10], fxNeg, fyNeg, fz) - g1)) >> 12) - lerpA)) >> 12);
                        int g2 = gradient(this.permutation[x0 + h01], fx, fy, fzNeg);
                        int lerpC = g2 + ((sx * (gradient(this.permutation[x1 + h01], fxNeg, fy, fzNeg) - g2)) >> 12);
                        int g3 = gradient(this.permutation[x0 + h11], fx, fyNeg, fzNeg);
                        writeSample(o, lerpB + ((sz * ((lerpC + ((sy * (g3 + ((sx * (gradient(this.permutation[x1 + h11], fxNeg, fyNeg, fzNeg) - g3)) >> 12) - lerpC)) >> 12)) - lerpB)) >> 12));
                    }
                    // Coming after the octave loop, this keeps one endRow per grid point.
                    endRow();
                }
            }
        }
    }

    /**
     * Same formula as fadeCurve; the static initializer fills sineTable from this copy.
     */
    static final int fadeTableEntry(int t) {
        return (40960 + (((t * 6 - 61440) * t) >> 12)) * ((t * ((t * t) >> 12)) >> 12) >> 12;
    }

    /**
     * Another copy of the curve: t = 1024 (0.25) gives 27136 * 64 >> 12 = 424.
     */
    static final int fadeTableValue(int t) {
        return (40960 + (((t * 6 - 61440) * t) >> 12)) * ((t * ((t * t) >> 12)) >> 12) >> 12;
    }
}
