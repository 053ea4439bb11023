package unnamed;

/**
 * One mixing buffer of a MixerState, tied to the owner the state belongs to. maxChannels sizes
 * each state's per-channel tables and maxIds its table of active ids; both are read when a
 * MixerState is built, so a change affects only states built afterwards.
 */
class AudioBuffer {
	/**
	 * Each defaults to 8 unless changed before a MixerState is built.
	 */
	static int maxChannels = 8;
	static int maxIds = 8;

	final Canvas2 owner;

	AudioBuffer(Canvas2 owner) {
		this.owner = owner;
	}
}
