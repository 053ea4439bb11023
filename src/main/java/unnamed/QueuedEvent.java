package unnamed;

/**
 * A region update handed to the scene loader, either at once or through the loader thread's
 * queue (EventPump): the preset that says what to load, and the packet body it is read from
 * (null where the preset reads none, as for CLEAR).
 */
public class QueuedEvent {
	public final FlagPreset mode;
	public final PacketBuffer payload;

	public QueuedEvent(FlagPreset mode, PacketBuffer payload) {
		this.mode = mode;
		this.payload = payload;
	}
}
