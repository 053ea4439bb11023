package unnamed;

/**
 * The queue script op of RoutePath.queueAction, given the active session's entity.
 */
public class ActionQueue {

	// What is queued, and where, is not in this tree.
	static void enqueue(EntityDef entity, ScriptState state, byte check) {
		// Every call throws, whatever the entity, state or check byte.
		throw new IllegalStateException("ActionQueue.enqueue: not in this tree");
	}
}
