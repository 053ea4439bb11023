/*
 * Widget that, when run or ticked, stores a byte value in DefinitionLoader.cacheTable under a key
 * built from a 16-bit id, either updating the ValueHolder found or inserting a new one.
 */
package unnamed;

public class ImageElement extends Widget {

	final int value;

	final long key;

	ImageElement(PacketBuffer reader, boolean isValueElement) {
		super(reader);

		try {

			int hashV = reader.readUnsignedShort(-1207314256);
			if (isValueElement) {
				// Setting bit 32 keeps value-element keys apart from plain keys with the same id,
				// and the odd multiplier keeps distinct keys distinct modulo 2^64.
				key = (long) (0x100000000L | hashV) * 1665118217476206343L;
			} else {
				key = 1665118217476206343L * (long) hashV;
			}

			value = reader.readByteAC((byte) 41) * -1789615865;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "adp.<init>(" + ')');
		}
	}



	@Override
	public void execute(byte ignored) {

		try {

			ValueHolder valueHolder = (ValueHolder) DefinitionLoader.cacheTable.findByKey(key * 1496030294392491703L);
			// A repeated run updates the node that is found instead of inserting another one.
			if (valueHolder != null) {
				valueHolder.value = value * 2126761591;
			} else {
				DefinitionLoader.cacheTable.insertNode(new ValueHolder(76741815 * value), key * 1496030294392491703L);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "adp.d(" + ')');
		}
	}

	@Override
	public void tickUpdate() {
		ValueHolder elementRef = (ValueHolder) DefinitionLoader.cacheTable.findByKey(key * 1496030294392491703L);
		if (elementRef != null) {
			elementRef.value = value * 2126761591;
		} else {
			DefinitionLoader.cacheTable.insertNode(new ValueHolder(76741815 * value), key * 1496030294392491703L);
		}

	}


	static boolean isLoaded(int ignored) {

		try {
			return ConfigFlags.enabled;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "adp.e(" + ')');
		}
	}

	static void pushCachedNumber(final ScriptState state, int ignoredB) {

		try {

			// Looks up the entry for the id on top of the int stack and overwrites that same slot
			// with the entry's tertiaryValue.
			ByteUtils cached = ClientUpdater.sharedFrame
					.getEntry(state.intStack[state.stackPointer * -1658466193 - 1], 471439551);

			state.intStack[state.stackPointer * -1658466193 - 1] = -1677613397 * cached.tertiaryValue;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "adp.v(" + ')');
		}
	}

}
