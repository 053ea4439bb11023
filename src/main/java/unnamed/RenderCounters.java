package unnamed;

/**
 * How many users hold each shared colour table. ChunkedResource.resetCounters takes a hold (and
 * builds the table on first use); PriorityLevel.clearPendingFlags gives it back and drops the table
 * when its count reaches zero. primaryCounter guards ColorPalette.hsvTable and secondaryCounter
 * guards LifecycleHandler.values. Both are stored multiplied: primary by 464927095 (read back
 * with -675385273), secondary by -74687351 (read back with 635034041).
 */
public class RenderCounters {

	/**
	 * A stored zero still means zero holds, since zero times any multiplier stays zero.
	 */
	static int primaryCounter;
	static int secondaryCounter;
}
