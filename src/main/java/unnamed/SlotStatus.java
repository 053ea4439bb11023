package unnamed;

/** An entry of client.slots; a script op tests whether its status is 0. */
public interface SlotStatus {
	/**
	 * A status of 0 is the case the script op tests for.
	 */
	int getStatus(int check);
}
