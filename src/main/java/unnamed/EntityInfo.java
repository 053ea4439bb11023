package unnamed;

/**
 * The decoder of the ENTITY_INFO packet (ScriptDecoder).
 */
public class EntityInfo {

	static final EntityInfo INSTANCE = new EntityInfo();

	// Nothing in this tree describes the packet's layout.
	void decode(BitBuffer buffer, int length, int check) {
		// Any ENTITY_INFO packet that reaches this throws.
		throw new IllegalStateException("EntityInfo.decode: not in this tree");
	}
}
