package unnamed;

/**
 * The offset, in milliseconds of MonotonicClock time, that ClientHelper.pushSessionSeconds takes
 * off the current time (with ScriptSlot.worldSeed) to count the seconds of the session.
 */
public class SessionTimer {
	// The value is not in this tree.
	long offset;

	/**
	 * The argument is not read; the offset is returned as stored.
	 */
	public long getOffset(int unused) {
		return this.offset;
	}
}
