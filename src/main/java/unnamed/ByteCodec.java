package unnamed;

/**
 * A contract for types that read and write themselves through a PacketBuffer.
 */
public interface ByteCodec {
	int getSize();

	void writeTo(PacketBuffer buffer, byte unused);

	int getFlags();

	int getOffset(int value);

	void readValue(PacketBuffer buffer, int unused);

	void skipField(PacketBuffer buffer);

	void readFrom(PacketBuffer buffer);
}
