package unnamed;

/**
 * Server packet handler ScriptDecoder calls at ServerPacket.IF_SET_COMPONENT_VALUE.
 */
public class ComponentValues {

	/**
	 * Same shape as WorldLoader.createObject (ol.ao: int id, int value, int check), the one
	 * first-commit setter of a queued component change with that shape that nothing called: it
	 * queues the kind-12 change (the scroll position, clamped when applied).
	 */
	static void set(int componentId, int value, int check) {
		WorldLoader.createObject(componentId, value, check);
	}
}
