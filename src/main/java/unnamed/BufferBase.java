package unnamed;

import jaggl.OpenGL;

/**
 * A GL element (index) buffer filled whole from a byte array. GlContext.drawElements binds it as
 * a BufferObject. It keeps no copy of its bytes in memory: data handed to discard is dropped.
 */
abstract class BufferBase extends BufferObject {

	/**
	 * The source of the long getters of the index buffers: System.nanoTime at each read.
	 */
	static final class Ticker {
		long readLong() {
			return System.nanoTime();
		}
	}

	final Ticker clock = new Ticker();

	BufferBase(GlContext context, byte[] data, int length) {
		super(context, TARGET_ELEMENT, false);
		OpenGL.glGenBuffersARB(1, TMP_HANDLE, 0);
		this.handle = TMP_HANDLE[0];
		this.uploadData(5123, data, length);
	}

	/**
	 * Replaces the whole contents with the first length bytes of data (null leaves them unset).
	 * type is the GL type of the indices; drawElements always draws unsigned shorts (5123).
	 */
	void uploadData(int type, byte[] data, int length) {
		// Bind first: glBufferDataARB acts on whatever buffer is bound to target.
		OpenGL.glBindBufferARB(this.target, this.handle);
		// 35040 is GL_STREAM_DRAW for dynamic buffers, 35044 is GL_STATIC_DRAW otherwise.
		OpenGL.glBufferDataARBub(this.target, length, data, 0, this.dynamic ? 35040 : 35044);
		// Adds the change in size: growing from 100 to 160 bytes adds 60, shrinking to 40 takes 60
		// off.
		this.renderer.bufferMemory += length - this.capacity;
		this.capacity = length;
		this.size = length;
	}

	/**
	 * The generic read and write paths of BufferAccess don't reach the GL buffer; their bytes are
	 * dropped here.
	 */
	void discard(byte[] data, int length) {
	}
}
