package unnamed;

/**
 * The sound system whose channel volumes scripts set (Slot2.setVolume); its mixer link is not in
 * this tree.
 */
public class SoundSystem {

	static SoundSystem sharedContext;

	void setChannelVolume(int channel, float volume, byte check) {
		// Not in this tree.
		throw new IllegalStateException("SoundSystem.setChannelVolume: not in this tree");
	}
}
