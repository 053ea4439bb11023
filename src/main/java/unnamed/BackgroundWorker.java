package unnamed;

/**
 * The worker the loader starts once over the worker archive (WorkerControl.start runs it on its
 * own thread).
 */
public class BackgroundWorker implements Runnable {
	/**
	 * The worker archive from the loader, fixed for the worker's life.
	 */
	final Archive archive;

	public BackgroundWorker(Archive archive) {
		this.archive = archive;
	}

	// The work done over the worker archive is not in this tree.
	@Override
	public void run() {
		throw new IllegalStateException("BackgroundWorker.run: not in this tree");
	}
}
