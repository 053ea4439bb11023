package unnamed;

/**
 * Base for node payloads that can be read from a PacketBuffer and written to a PropertyStore.
 * Subclasses must keep each read and write pair symmetric.
 */
public abstract class StreamCodec extends LinkedNode2 {
	abstract void writeTo(PropertyStore state, short i);

	abstract void readFrom(final PacketBuffer buf, int i);

	StreamCodec() {
		try {
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "ahu.<init>(" + ')');
		}
	}

	abstract void parseData(PacketBuffer buf);

	abstract void writeData(PropertyStore state);

	/**
	 * Sets the frame counter and the scroll targets first, because the camera clamp that runs last
	 * depends on them.
	 */
	static void resetGameState(int value, byte dummy) {
		try {
			OpcodeHelper.frameCounter = value * -1500388169;
			MapScene.scrollTargetX = 1393970299;
			MapScene.scrollTargetY = 697035581;
			ClientStateHandler.clampCameraState(1248667273);
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "ahu.ex(" + ')');
		}
	}
}
