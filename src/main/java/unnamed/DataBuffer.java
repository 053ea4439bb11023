/*
 * Wraps a jaclib memory Buffer, or a byte array handed to the base class, for a GlContext, and
 * keeps an int position beside it. The three byte-array setters work the same way: they copy the
 * data through the inherited copyFrom and then store the given position. The stride, flags, mode,
 * count and type queries return the constant 0.
 */
package unnamed;

import jaclib.memory.Buffer;

public class DataBuffer extends BaseBuffer implements BufferOps {

	@Override
	public void setFromBytes(int position, byte[] data, int offset) {
		// The copy runs before the position is stored, so if copyFrom throws, position keeps its
		// earlier value.
		copyFrom(data, offset);
		this.position = position;
	}

	DataBuffer(GlContext manager, int position, Buffer buffer) {
		super(manager, buffer);
		this.position = position;
	}

	@Override
	public int getStride() {
		return 0;
	}

	@Override
	public void setFromArray(int position, byte[] data, int offset) {
		copyFrom(data, offset);
		this.position = position;
	}

	@Override
	public int getPosition() {
		return position;
	}

	@Override
	public int getCapacity() {
		return position;
	}

	@Override
	public int getFlags() {
		return 0;
	}

	@Override
	public int getMode() {
		return 0;
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public int getType() {
		return 0;
	}

	/**
	 * Set by both constructors and by every setter; getPosition and getCapacity both return it.
	 */
	int position;

	DataBuffer(GlContext manager, int position, byte[] data, int offset) {
		super(manager, data, offset);
		this.position = position;
	}

	@Override
	public long getTimestamp() {
		// Both time queries read the inherited clock when called; this class stores no time of its
		// own.
		return clock.now();
	}

	@Override
	public void updateFromBytes(int position, byte[] data, int offset) {
		copyFrom(data, offset);
		this.position = position;
	}

	@Override
	public long getDuration() {
		return clock.now();
	}
}
