package unnamed;

/** What ClientWorker.flushPending runs. */
public class PendingTasks {

	// Nothing in the tree describes it.
	static void flush(int value, int check) {
		throw new IllegalStateException("PendingTasks.flush: not in this tree");
	}
}
