package unnamed;

/**
 * The per-tick camera step of camera mode 4 (ComponentCanvas.processFrame), the mode a cutscene
 * effect entry (ScrollElement) sets together with the client.hover* camera fields.
 */
public class CameraModeHandler {

	// Nothing in this tree reads the client.hover* fields this mode steps through.
	static void handleMode(byte ignored) {
		// Every call throws IllegalStateException, so a camera mode 4 tick stops here.
		throw new IllegalStateException("CameraModeHandler.handleMode: not in this tree");
	}
}
