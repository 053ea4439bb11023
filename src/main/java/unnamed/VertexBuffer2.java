package unnamed;

/**
 * A GL vertex buffer as the meshes see it: filled from a byte array with a vertex count, and read
 * for its count and vertex size.
 */
public interface VertexBuffer2 {

	/**
	 * Fills the buffer from data. count is the vertex count, as the interface contract above
	 * describes.
	 */
	void writeData(int count, byte[] data, int length);

	void uploadData(int count, byte[] data, int length);

	void replaceData(int count, byte[] data, int length);

	int capacity();

	/**
	 * For a vertex buffer, the bytes a vertex (the stride createVertexBuffer is given).
	 */
	int size();

	int positionA();

	int positionB();

	long readLongB();

	long timeA();

	int stride();

	int byteLength();

	int elementCount();
}
