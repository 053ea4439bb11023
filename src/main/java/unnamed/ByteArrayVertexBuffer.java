/*
 * Gives BufferAccess a body that moves no data itself. Every read and write call hands only data
 * and length to discard, and ignores count. Both size and capacity report 0. Every long accessor
 * returns the result of a fresh clock.readLong() call.
 */
package unnamed;

public class ByteArrayVertexBuffer extends BufferBase implements BufferAccess {

	@Override
	public void writeChunk(int count, byte[] data, int length) {
		discard(data, length);
	}

	@Override
	public int size() {
		return 0;
	}

	@Override
	public void readChunk(int count, byte[] data, int length) {
		discard(data, length);
	}

	@Override
	public void readFully(int count, byte[] data, int length) {
		discard(data, length);
	}

	@Override
	public long positionA() {
		return clock.readLong();
	}

	@Override
	public void writeFully(int count, byte[] data, int length) {
		discard(data, length);
	}

	@Override
	public long positionB() {
		return clock.readLong();
	}

	/**
	 * The count argument is dropped; only the manager, the array and the length reach BufferBase.
	 */
	ByteArrayVertexBuffer(GlContext manager, int count, byte[] data, int length) {
		super(manager, data, length);
	}

	@Override
	public int capacity() {
		return 0;
	}

	@Override
	public long readLongA() {
		return clock.readLong();
	}

	@Override
	public long readLongB() {
		return clock.readLong();
	}

	@Override
	public long timeA() {
		return clock.readLong();
	}

	@Override
	public long timeB() {
		return clock.readLong();
	}

	@Override
	public long timeC() {
		return clock.readLong();
	}

}
