package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared state of the watcher that Actor.startWatcher starts once on a daemon thread: the
 * instance, the listeners Cache.registerListener adds to it, the job TaskRunner runs and clears,
 * and the watcher MathUtil.shutdownApplet quits. Also holds foldCase for ReadAheadBuffer's compare.
 */
public class WatcherStarter {
	/**
	 * instance and watcher are separate fields, and setting one leaves the other as it was.
	 */
	static WatcherStarter instance;
	static Runnable pendingRunnable;
	static WatcherStarter watcher;
	final List<Layout> listeners = new ArrayList<Layout>();

	/**
	 * What this tests is not in this tree; Actor.startWatcher counts a throw as unavailable.
	 */
	static boolean available() {
		// Always throws, so Actor.startWatcher counts the watcher as unavailable on every call.
		throw new IllegalStateException("WatcherStarter.available: not in this tree");
	}

	// Not in this tree; MathUtil.shutdownApplet swallows what it throws.
	void quit() {
		throw new IllegalStateException("WatcherStarter.quit: not in this tree");
	}

	// The per-language folding is not in this tree.
	static char foldCase(char c, Language language, int check) {
		// Always throws, so any compare that reaches foldCase ends in IllegalStateException.
		throw new IllegalStateException("WatcherStarter.foldCase: not in this tree");
	}
}
