package unnamed;

/**
 * Shared state of the client's event handling: the third of the six config tables that the
 * loading sequence merges, and the pointer x recorded when a camera drag starts (stored
 * multiplied by -1441677039, read back through 1332039665). An instance marks the object id found
 * by a shadow tile scan in index.
 */
public class ClientEvents {
	public static ModelCache3 eventCache;
	public static int lastPointerX;
	public int index;

	// Which pending events the scene draw flushes (ModeType, unless told to keep them) is not in
	// this tree.
	static void flushEvents(int check) {
		throw new IllegalStateException("ClientEvents.flushEvents: not in this tree");
	}
}
