package unnamed;

/**
 * The offset, in milliseconds of MonotonicClock time, that ClientHelper.pushSessionSeconds takes
 * off the current time (with ScriptSlot.worldSeed) to count the seconds of the session.
 */
public class SessionTimer {
	long offset;

	public long getOffset(int unused) {
		return this.offset;
	}
}
