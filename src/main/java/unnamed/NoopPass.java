/*
 * A ScriptNode whose three decoding hooks read nothing from the PacketBuffer, plus two static
 * script helpers. runPass takes one int from the ScriptState int stack and passes it on to
 * LifecycleHandler.oj in two forms: resolved to a component, and as an index into the ClientWorker
 * cache. applyState fetches the cached entry for entryId and calls returnToBackQueue on it.
 */
package unnamed;

public class NoopPass extends ScriptNode {

	// The client code; the decoder here reads none (readExtra consumes nothing). The value is not in this tree.
	int kind;

	@Override
	void readPayload(PacketBuffer buffer, int offset) {
	}

	@Override
	void readExtra(PacketBuffer buffer, int offset, byte type) {
		try {
		} catch (RuntimeException exception) {
			// Any RuntimeException is rethrown through ErrorWrapper with a tag string that marks
			// where it arose.
			throw ErrorWrapper.wrapError(exception,
					new StringBuilder().append("abx.d(").append(')').toString());
		}

	}

	NoopPass(SlotType2 slot, int index) {
		super(slot, index);
	}

	@Override
	void readTrailer(PacketBuffer buffer, int offset) {
	}

	static final void runPass(ScriptState state, int key) {
		try {
			// The read index comes from stackPointer, which this same statement updates first.
			int rawValue = state.intStack[(state.stackPointer -= -244478321) * -1658466193];

			// The full value goes to ComponentLookup.resolve, while rawValue >> 16 keeps only the
			// high bits as the cache index; for example, 0x00030005 selects ClientWorker.cache[3].
			LifecycleHandler.oj(
					ComponentLookup.resolve(rawValue, -1478976936),
					ClientWorker.cache[rawValue >> 16], state, (byte) 56);
		} catch (RuntimeException exception) {
			throw ErrorWrapper
					.wrapError(
							exception,
							new StringBuilder().append("abx.pm(").append(')')
									.toString());
		}

	}

	public static void applyState(int entryId, int config) {
		try {
			TileCoord.getCachedEntry(23, entryId).returnToBackQueue(1868130422);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception,
					new StringBuilder().append("abx.u(").append(')').toString());
		}

	}

}
