/*
 * Wraps a buffer object for vertex data by delegating to BufferObject, mapping several interface
 * methods onto the same few superclass calls. The reserve-style methods record a usage hint as a
 * byte before reserving storage, and the int getters return that stored byte.
 */
package unnamed;

/**
 * Handles a vertex OpenGL buffer object.
 */
public class VertexBuffer extends BufferObject implements Interactable {
	
	/**
	 * Keeps only the low 8 bits of the hint passed in; for example 200 is stored as -56 and read
	 * back as -56 by the int getters.
	 */
	byte usageHint;


	int getUsage() {
		return usageHint;
	}


	@Override
	public int capacity() {
		return super.capacity();
	}


	int getAccess() {
		return usageHint;
	}

	/**
	 * Constructs a new {@link VertexBuffer} bound to the array buffer target.
	 */
	VertexBuffer(GlContext context, boolean hint) {
		super(context, 34962, hint);
	}


	@Override
	public boolean setLongIfChanged(int start, int count, long value) {
		// Like setLongIfPresent, this forwards to setLongIfAbsent, so all three setters behave the
		// same.
		return super.setLongIfAbsent(start, count, value);
	}


	@Override
	public boolean setLongIfAbsent(int start, int count, long value) {
		return super.setLongIfAbsent(start, count, value);
	}


	@Override
	public long getLong(int start, int count) {
		return super.getLong(start, count);
	}


	@Override
	public void reset() {
		super.reset();
	}


	@Override
	public void tick() {
		// tick releases the buffer rather than resetting it, unlike close, flush and commit.
		super.releaseBuffer();
	}


	@Override
	public boolean canMove(int size, int hint) {
		// The hint is recorded before storage is reserved, and true is returned whenever
		// reserveStorage returns normally.
		usageHint = (byte)hint;
		super.reserveStorage(size);
		return true;
	}


	@Override
	public boolean canAttack(int size, int hint) {
		usageHint = (byte)hint;
		super.reserveStorage(size);
		return true;
	}


	@Override
	public int size() {
		return super.capacity();
	}


	@Override
	public boolean setLongIfPresent(int start, int count, long value) {
		return super.setLongIfAbsent(start, count, value);
	}


	int getStorage() {
		return usageHint;
	}


	@Override
	public long getLongOrDefault(int start, int count) {
		return super.getLong(start, count);
	}


	@Override
	public void close() {
		super.reset();
	}


	@Override
	public void releaseBuffer() {
		super.releaseBuffer();
	}


	@Override
	public void flush() {
		super.reset();
	}


	@Override
	public boolean canSelect(int size, int hint) {
		usageHint = (byte)hint;
		super.reserveStorage(size);
		return true;
	}


	@Override
	public void commit() {
		super.reset();
	}


	int getHintValue() {
		return usageHint;
	}
}
