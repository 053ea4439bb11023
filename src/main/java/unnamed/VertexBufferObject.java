/*
 * Backs a GlBuffer created with target 34962, from either a jaclib Buffer or a byte array, and
 * tracks an element count alongside it. The three data methods store the bytes first and then
 * record the new count. size and positionB report that count, while capacity, stride, byteLength,
 * elementCount and positionA all return elementSize. Each teardown method hands this buffer to its
 * context's releaseBuffer.
 */
package unnamed;

import jaclib.memory.Buffer;

public class VertexBufferObject extends GlBuffer implements VertexBuffer2 {

	/**
	 * Set by the constructors and by each data replacement; it is not derived from the stored byte
	 * length.
	 */
	int count;

	@Override
	public void writeData(int newCount, byte[] data, int length) {
		this.storeBytes(data, length);
		count = newCount;
	}

	VertexBufferObject(GlContext manager, int newCount, Buffer buffer, int length, boolean dynamic) {
		super(manager, 34962, buffer, length, dynamic);

		count = newCount;
	}

	@Override
	public int capacity() {
		return this.elementSize;
	}

	@Override
	public int size() {
		return count;
	}

	@Override
	public int positionA() {
		return this.elementSize;
	}

	@Override
	public void uploadData(int newCount, byte[] data, int length) {
		storeBytes(data, length);
		count = newCount;
	}

	@Override
	public long readLongB() {
		return 0;
	}

	@Override
	public long timeA() {
		return 0;
	}

	@Override
	public int stride() {
		return this.elementSize;
	}

	@Override
	public int byteLength() {
		return elementSize;
	}

	@Override
	void deleteBuffer() {
		this.context.releaseBuffer(this);

	}

	@Override
	public int positionB() {
		return count;
	}

	@Override
	public int elementCount() {
		return this.elementSize;
	}

	@Override
	public void replaceData(int newCount, byte[] data, int length) {
		storeBytes(data, length);
		count = newCount;
	}

	@Override
	void invalidate() {
		this.context.releaseBuffer(this);
	}

	VertexBufferObject(GlContext manager, int newCount, byte[] data, int length, boolean dynamic) {
		super(manager, 34962, data, length, dynamic);

		this.count = newCount;
	}

	@Override
	void reset() {
		this.context.releaseBuffer(this);

	}

	@Override
	void release() {
		this.context.releaseBuffer(this);
	}

}
