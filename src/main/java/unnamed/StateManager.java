package unnamed;

/** Gives the current state, which Helper.resetSessionState resets. */
public interface StateManager {
	/**
	 * Each implementation picks which Resettable is current; the caller resets whatever is
	 * returned.
	 */
	Resettable current(int check);
}
