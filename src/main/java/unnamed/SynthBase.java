package unnamed;

/**
 * Base of the generators that fill rows of 12-bit samples, such as Synthesizer's gradient noise.
 * It keeps what each generator gives at construction: how many source generators feed it (0 for a
 * generator that needs none) and whether it writes one channel rather than three.
 */
abstract class SynthBase {
	final int sourceCount;
	final boolean singleChannel;

	/**
	 * Both fields are final, so a generator cannot change its source count or channel mode after
	 * construction.
	 */
	SynthBase(int sourceCount, boolean singleChannel) {
		this.sourceCount = sourceCount;
		this.singleChannel = singleChannel;
	}
}
