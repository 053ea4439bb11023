package unnamed;

/** Starts a BackgroundWorker on a daemon thread, as the loader starts its own runner. */
public class WorkerControl {
	static Thread thread;

	public static void start(BackgroundWorker worker, int ignored) {
		thread = new Thread(worker, "");
		// A daemon thread does not keep the JVM running at exit. Each call replaces the thread
		// field.
		thread.setDaemon(true);
		thread.start();
	}
}
