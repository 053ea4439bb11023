package unnamed;

/**
 * A contract for types that read and write themselves through a ByteReader.
 */
public interface ByteCodec {
	int getSize();

	void writeTo(ByteReader buffer, byte unused);

	int getFlags();

	int getOffset(int value);

	void readValue(ByteReader buffer, int unused);

	void skipField(ByteReader buffer);

	void readFrom(ByteReader buffer);
}
