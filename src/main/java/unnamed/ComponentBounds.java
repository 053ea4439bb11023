package unnamed;

/**
 * Server packet handler ScriptDecoder calls at ServerPacket.IF_SET_BOUNDS.
 */
public class ComponentBounds {

	/**
	 * Same shape as SceneEntity.queueEvent (ael.bq: int, int, int, int, byte check), which queues
	 * the kind-20 change that WeakIdentityMap.processUpdates applies as the component's retexture of
	 * slot (key >> 32); the packet's byte is that slot and its two shorts the textures.
	 */
	static void set(int componentId, int sizeMode, int width, int height, byte check) {
		SceneEntity.queueEvent(componentId, sizeMode, width, height, check);
	}
}
