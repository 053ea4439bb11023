package unnamed;

/**
 * Cleared by Animator.clearResources; nothing in this tree sets or reads it otherwise.
 */
public class ResourceHolder {

	/**
	 * Static, so whatever it holds stays reachable until it is cleared.
	 */
	static Object current;
}
