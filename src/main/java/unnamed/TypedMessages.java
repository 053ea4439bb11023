package unnamed;

/**
 * Reads a message type the way the other chat packets do: an unsigned short id, looked up in
 * StringUtils.sharedHolder.
 */
public class TypedMessages {

	static TypedMessage read(PacketBuffer buffer, byte check) {
		int typeId = buffer.readUnsignedShort(-1207314256);
		TypedMessage message = new TypedMessage();
		message.typeId = typeId * 1749838983;
		message.type = StringUtils.sharedHolder.loadEntryIndexed(typeId, 1327150291);
		return message;
	}
}
