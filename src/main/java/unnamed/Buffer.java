package unnamed;

/**
 * Holds shared static state: the free list that PoolNode.recycle pushes onto and PoolNode's
 * factories pop from.
 */
public class Buffer {

	/**
	 * Head of the free list; null when the list is empty.
	 */
	static PoolNode freeNodes;
}
