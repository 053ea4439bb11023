package unnamed;

/**
 * Plays a music track by id; the player is not in this tree.
 */
public class SoundTracks {

	static void play(int trackId, int check) {
		// Not in this tree.
		throw new IllegalStateException("SoundTracks.play: not in this tree");
	}
}
