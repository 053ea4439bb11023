package unnamed;

/**
 * The camera step of IndexTables.resetWorld (run by the prepareScene loading stage and at login)
 * when camera mode is not 5: mode 5 places the camera on the cutscene target there instead.
 */
public class SceneSetup {

	// Where the camera goes in the other modes is not in this tree; the step runs at start-up, so
	// it leaves the camera as resetWorld set it rather than throw.
	static void resetView(byte ignored) {
	}
}
