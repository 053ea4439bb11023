package unnamed;

/** A queue flushed when the map region changes (client.soundQueue, client.effectQueue). */
public class FlushQueue {
	/**
	 * No state is kept, so a flush on region change does nothing.
	 */
	public void flush(byte check) {
		// Not in this tree: nothing here keeps this state.
	}
}
