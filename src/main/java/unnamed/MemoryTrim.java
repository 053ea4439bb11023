package unnamed;

/** Run once the loader-only state is dropped, so the heap is collected before play starts. */
public class MemoryTrim {
	/**
	 * The argument is unused. System.gc only requests a collection; the JVM may skip it.
	 */
	public static void run(short ignored) {
		System.gc();
	}
}
