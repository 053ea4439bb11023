package unnamed;

import jaclib.memory.Buffer;

/**
 * Base of DataBuffer: a buffer of a GlContext filled from a native buffer or from bytes, with a
 * clock for its time getters (as BufferBase.Ticker is for the index buffers).
 */
abstract class BaseBuffer {

	/** Reads System.nanoTime, as BufferBase.Ticker does. */
	static final class Clock {
		long now() {
			return System.nanoTime();
		}
	}

	/**
	 * One clock per buffer; nanoTime has no fixed origin, so its readings only mean something as
	 * differences.
	 */
	final Clock clock = new Clock();
	final GlContext context;

	BaseBuffer(GlContext context, Buffer buffer) {
		this.context = context;
	}

	BaseBuffer(GlContext context, byte[] data, int offset) {
		this.context = context;
	}

	// Where the copied bytes go is not in this tree.
	void copyFrom(byte[] data, int offset) {
		throw new IllegalStateException("BaseBuffer.copyFrom: not in this tree");
	}
}
