package unnamed;

/**
 * The two status lines shown when loading fails (LoadingManager.finishSession,
 * GameConstants2.resetState).
 */
public class Strings {

	// The value is not in this tree.
	static String failureLine1;
	// The value is not in this tree.
	static String failureLine2;
}
