/*
 * Carries one fixed VorbisDecoder reference plus mutable order, size, used flag and float values.
 */
package unnamed;

public class ChannelState {

	final VorbisDecoder decoder;
	int order;
	int size;
	boolean used;
	float[] values;

	ChannelState(VorbisDecoder decoder) {
		try {
			this.decoder = decoder;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "gd.<init>(" + ')');
		}
	}

}
