package unnamed;

/**
 * Holds the event source the client currently listens to; reset drops it and bind takes the new
 * one.
 */
public class EventBinding {
	Object source;

	public void reset(int check) {
		// Drops the reference so the old source is no longer held.
		this.source = null;
	}

	public void bind(Object source, byte check) {
		this.source = source;
	}
}
