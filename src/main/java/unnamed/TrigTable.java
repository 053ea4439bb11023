/*
 * Builds integer sine and cosine tables at class load: 16384 entries per full turn, each value
 * scaled by 16384 and truncated toward zero. Constants name the table size, the index mask and
 * fractions of a turn. Two helpers turn a table angle into radians. sine and cosine are the same
 * arrays as sinTable and cosTable.
 */
package unnamed;

public class TrigTable {
	public static final int TABLE_LENGTH = 16384;
	public static final int INDEX_MASK = 16383;
	public static final int ANGLE_PERIOD = 16384;
	public static final int ANGLE_MASK = INDEX_MASK;
	public static final int BITS_PER_ANGLE = 14;
	public static final int ANGLE_SHIFT = BITS_PER_ANGLE;

	/**
	 * Equals 16384 / 2π, the table units in one radian.
	 */
	public static final double INDEX_PER_RADIAN = 2607.5945876176133;
	
    public static final int FULL_TURN = TABLE_LENGTH;

    public static final int HALF_TURN = FULL_TURN / 2;

    public static final int QUARTER_TURN = FULL_TURN / 4;
    

    public static final int ONE_EIGHTH_TURN = FULL_TURN / 8;

    /**
     * 3 × 2048 = 6144 units.
     */
    public static final int THREE_EIGHTHS_TURN = 2 * ONE_EIGHTH_TURN + ONE_EIGHTH_TURN;
    

    public static final int FIVE_EIGHTHS_TURN = HALF_TURN + ONE_EIGHTH_TURN;

    public static final int SEVEN_EIGHTHS_TURN = HALF_TURN + THREE_EIGHTHS_TURN;

    public static final int THREE_QUARTERS_TURN = HALF_TURN + QUARTER_TURN;

    public static final int ONE_SIXTEENTH_TURN = FULL_TURN / 16;
    static {
    	// The block runs before the later sine/cosine aliases are set, in text order, so those
    	// aliases see the filled arrays. For example, sinTable[4096] is 16384, and cosTable[4096]
    	// truncates to 0.
    	sinTable = new int[TABLE_LENGTH];
    	cosTable = new int[TABLE_LENGTH];
    	
    	final double STEP_UNIT = 2 * Math.PI / TABLE_LENGTH;
    	
    	for (int i = 0; i < TABLE_LENGTH; i++) {
    		TrigTable.sinTable[i] = (int) (16384.0 * Math.sin(i * STEP_UNIT));
    		TrigTable.cosTable[i] =(int) (Math.cos(i * STEP_UNIT) * 16384.0);
    	}
    }

    /*
     * Sine and cosine scaled by 16384 and truncated to int, indexed by angle
     * in table units (16384 units per full turn).
     */
    public static final int[] sinTable;
    public static final int[] cosTable;

    /** The same two tables under the names the mesh code reads them by. */
    public static final int[] sine = sinTable, cosine = cosTable;
    
    public static float indexToRadians(int angle) {
		// Masking wraps any int into one turn: -4096 becomes 12288, which gives about 4.712
		// radians. toRadians computes the same value.
		return (float) ((angle & INDEX_MASK) / 16384.0F * Math.PI * 2.0);
	}
    
    public static float toRadians(final int index) {
		return (float)((index & INDEX_MASK) / 16384.0F * Math.PI * 2.0);
	}			
    
    TrigTable() throws Throwable {
		throw new Error();
	}

}
