package unnamed;

/**
 * A mutable int handed to the model counts of a map region (Session.countMissingModels and its
 * siblings): the count leaves the id of the last model still loading in lastPendingId, and the
 * scene manager reports the two trackers it passed once the region is counted.
 */
public class LoadTracker {
	/**
	 * Stored multiplied by -421146125 and read back by -590401733.
	 */
	public int lastPendingId;

	public LoadTracker(int initial) {
		// The raw initial value is never stored; any other write must use this same factor.
		this.lastPendingId = initial * -421146125;
	}
}
