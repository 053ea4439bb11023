package unnamed;

/**
 * Shared state of the client's event handling: the third of the six config tables that the
 * loading sequence merges, and the pointer x recorded when a camera drag starts (stored
 * multiplied by -1441677039, read back through 1332039665). An instance marks the object id found
 * by a shadow tile scan in index.
 */
public class ClientEvents {
	public static ModelCache3 eventCache;
	/**
	 * Stored * -1441677039 and read * 1332039665, which gives back the pointer x at the start of
	 * the drag.
	 */
	public static int lastPointerX;
	/**
	 * The object id a shadow tile scan found.
	 */
	public int index;

	/**
	 * Flushes the events pending for the scene draw (ModeType.drawGameScene, unless told to keep
	 * them). Which events those are is not in this tree and nothing describes them, so none are
	 * held here and the draw goes on.
	 */
	static void flushEvents(int check) {
	}
}
