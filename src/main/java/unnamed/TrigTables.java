/*
 * Precomputes sine and cosine for 16384 evenly spaced angles in static float tables, so callers
 * index an angle step instead of calling Math.sin or Math.cos.
 */
package unnamed;

public class TrigTables {

    static final float[] sinTable;
    static final float[] cosTable;

    static {
        sinTable = new float[16384];
        cosTable = new float[16384];
        // 16384 steps per full turn
        final double SPEED = 0.0003834951969714103D;
        for (int i = 0; i < 16384; i++) {
            sinTable[i] = (float) Math.sin((double) i * SPEED);
            cosTable[i] = (float) Math.cos((double) i * SPEED);
        }
    }

    /**
     * Construction always throws Error, so the class is never instantiated.
     */
    TrigTables() throws Throwable {
        throw new Error();
    }
}
