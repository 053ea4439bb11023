/*
 * Fills float sine and cosine tables for 16384 equal steps of a full turn at class load; the
 * constructor always throws.
 */
package unnamed;

public class FloatTrigTables {

	static final float[] sinTable = new float[16384];
	static final float[] cosTable = new float[16384];
	static {
		
		double step = (2.0D * Math.PI / 0x4000);
	
		for (int i = 0; i < 16384; i++) {
			sinTable[i] = (float) Math.sin(i * step);
			cosTable[i] = (float) Math.cos(i * step);
		}
	}

	FloatTrigTables() throws Throwable {
		throw new Error();
	}
}
