package unnamed;

/**
 * How the client quits (ArrayElement.handleQuitRequest, read through
 * RangeActionHandler.getSharedConfig): EXIT saves the preferences and ends the process; anything
 * else goes to ClientLifecycle.handleQuit. The other kinds are not in this tree.
 */
public class QuitBehavior {

	/**
	 * There are no fields or equals, so kinds differ only by identity; compare them with ==.
	 */
	static final QuitBehavior EXIT = new QuitBehavior();

	// VmSettings' cookie check compares with it. The value is not in this tree.
	static QuitBehavior disabled;

	/**
	 * Package-private, so kinds are made only in this package.
	 */
	QuitBehavior() {
	}
}
