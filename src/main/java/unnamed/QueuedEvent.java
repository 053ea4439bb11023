package unnamed;

/**
 * A region update handed to the scene loader, either at once or through the loader thread's
 * queue (EventPump): the preset that says what to load, and the packet body it is read from
 * (null where the preset reads none, as for CLEAR). The body is a BitBuffer: the layered loads
 * read its chunk table in bit access.
 */
public class QueuedEvent {
	/**
	 * Final fields, so once the event is constructed the loader thread sees both values without
	 * further locking.
	 */
	public final FlagPreset mode;
	public final BitBuffer payload;

	public QueuedEvent(FlagPreset mode, BitBuffer payload) {
		this.mode = mode;
		this.payload = payload;
	}
}
