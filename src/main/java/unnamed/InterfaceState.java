package unnamed;

/**
 * IF_MOVE_COMPONENT handler; not in this tree.
 */
public class InterfaceState {

	/**
	 * Every call throws IllegalStateException, whatever the component ids.
	 */
	static void moveComponent(int componentId, int targetId, int check) {
		// Not in this tree.
		throw new IllegalStateException("InterfaceState.moveComponent: not in this tree");
	}
}
