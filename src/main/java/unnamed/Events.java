package unnamed;

/**
 * Shared state that unrelated callers reach under one name: a definition cache aged and cleared
 * with the others, an archive listed with the others, the binding of the current event source,
 * and a curve.
 */
public class Events {
	// Aged by ScoreComparator.updateCaches and cleared with the other definition caches.
	static final EventCache eventQueue = new EventCache();
	// Listed with the other archives in Descriptor. The value is not in this tree.
	static Archive archive;
	// Rebound to client.eventSource when the client state is reset.
	static final EventBinding dispatcher = new EventBinding();
	// The curve SceneObjectDef.enableFlag adds to the controller. The value is not in this tree.
	static Curve FLAG_ENABLED;
}
