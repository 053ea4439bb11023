package unnamed;

/** The clock CacheHolder.timeSource holds (ClientUpdater.getTimeMillis reads it). */
interface TimeSource {

	long now(byte dummy);
}
