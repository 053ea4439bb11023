package unnamed;

/**
 * A kind of the shared launch mode that RangeActionHandler.getSharedConfig returns (a
 * QuitBehavior, as EXIT is): SceneManager sends the map-build-complete packet only in this one.
 */
public class ReadyState {

	/**
	 * This is a QuitBehavior, not a ReadyState, and it is compared by identity with the shared
	 * launch mode.
	 */
	static final QuitBehavior READY = new QuitBehavior();
}
