package unnamed;

/**
 * The layout EventQueue.dispatchNode hands display nodes to. Which layout is active, and what it
 * does with a node, is not in this tree.
 */
public abstract class LayoutState {
	// The value is not in this tree.
	static LayoutState active;

	/**
	 * Each layout decides what a node does; active is null until assigned.
	 */
	abstract void handle(DisplayNode node);
}
