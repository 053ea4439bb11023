package unnamed;

/**
 * The audio output that debug commands 2 and 14 stop and start (PacketBuilder.audioController);
 * its output code is not in this tree.
 */
public class AudioController {

	/**
	 * Both calls throw, whatever the check value.
	 */
	void stop(int check) {
		// Not in this tree.
		throw new IllegalStateException("AudioController.stop: not in this tree");
	}

	void start(int check) {
		// Not in this tree.
		throw new IllegalStateException("AudioController.start: not in this tree");
	}
}
