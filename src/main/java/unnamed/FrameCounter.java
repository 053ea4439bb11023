package unnamed;

import java.util.ArrayList;

/**
 * Shared scratch state: the pool of script frames handed out by FloatIntSorter.obtainFrame, the
 * coordinate buffers the map lookups fill, and the day-number to time conversion.
 */
public class FrameCounter {

	/**
	 * Frames handed out in turn by FloatIntSorter.obtainFrame; the pool only grows.
	 */
	static ArrayList<ScriptState> scriptStatePool = new ArrayList<ScriptState>();

	/**
	 * The next free frame of scriptStatePool, stored times -306639169 and read back times
	 * 1440833855. obtainFrame raises it by one, NodeLookup.decrementCounter hands a frame back.
	 */
	static int scriptStateIndex = 0;

	/**
	 * Filled by LocationTable.locate and CollisionMap2.applyAtWithOutput: [0] the level, [1] and
	 * [2] the two coordinates.
	 */
	static int[] outputValues = new int[3];

	/**
	 * Filled by CollisionMap2.applyMask for the script ops that push [1] and [2].
	 */
	static int[] coords = new int[3];

	static int[] resultBuffer = new int[3];

	/**
	 * The up to two points where a line meets a circle (LineCircleIntersect.intersectLineCircleB);
	 * a missing point is null.
	 */
	static Vector3[] intersections = new Vector3[2];

	/**
	 * How many keys PacketCodec.nextLongKey has made; stored times -1514603513 and read back
	 * times -1096437321.
	 */
	static int keyCounter = 0;

	/**
	 * The time in milliseconds at the start of day number days, the inverse of
	 * SettingActionHandler.daysSinceEpoch: day 0 is 1,014,768,000,000 ms.
	 */
	static long toEpochMillis(int days, byte unused) {
		// Day 0 is 11745 days after 1970: 11745 * 86400000 = 1,014,768,000,000 ms, and each
		// further day adds 86,400,000. The 11745L makes the sum a long before the multiply,
		// because days * 86400000 in int overflows past 24 days.
		return (days + 11745L) * 86400000L;
	}

	/** Cleared with client.lookupCache and client.objectCache (Physics). The value is not in this tree. */
	static LruCache cache;
	/** Aged and cleared with the other pools (ScoreComparator, ValueTracker). The value is not in this tree. */
	static LruCache tickCounterB;
}
