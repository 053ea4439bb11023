package unnamed;

/**
 * Sets a hint arrow; the arrow state is not in this tree.
 */
public class HintArrows {

	/**
	 * Every call throws IllegalStateException, whatever the arguments.
	 */
	static void set(int type, int index, int check) {
		// Not in this tree.
		throw new IllegalStateException("HintArrows.set: not in this tree");
	}
}
