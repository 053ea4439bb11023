package unnamed;

/**
 * Something that can drop the state it has built and start over: the pieces on a scene tile
 * (ClientUtil.resetTiles) and the Interactable buffers.
 */
public interface Resettable {

	void reset();

	/**
	 * The form ClientUtil.resetTiles calls, with a check value it does not use.
	 */
	default void reset(int unused) {
		// Implementations only need reset(); this form forwards to it.
		this.reset();
	}
}
