package unnamed;

/**
 * What an ItemActionTask asks for the loc to run its trigger on: the current one, or null when
 * there is none. The int argument is a check value.
 */
public interface ItemRefProvider {

	/**
	 * A null result means there is no current loc, so the task has nothing to trigger.
	 */
	ItemRef getItemRef(int check);
}
