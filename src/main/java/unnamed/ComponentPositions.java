package unnamed;

/**
 * Server packet handler ScriptDecoder calls at ServerPacket.IF_SET_POSITION.
 */
public class ComponentPositions {

	/**
	 * Same shape as FlagsStatePayload.setFlagsAt (amf.bn: int, int, int, int, int check), which
	 * queues the kind-17 change that WeakIdentityMap.processUpdates applies as the component's
	 * recolour of slot (key >> 32) from valueA to valueB; the packet's byte is that slot and its
	 * two shorts the colours.
	 */
	static void set(int componentId, int mode, int x, int y, int check) {
		FlagsStatePayload.setFlagsAt(componentId, mode, x, y, check);
	}
}
