package unnamed;

/** A running time in milliseconds (Clock.timer; the script engine pushes it in minutes). */
public interface PlayTimer {
	/**
	 * One minute is 60000 of these, which is how the script engine turns it into minutes.
	 */
	long getMillis(int check);
}
