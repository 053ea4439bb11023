package unnamed;

import jaclib.memory.Buffer;
import jaclib.memory.heap.NativeHeapBuffer;

import jaggl.OpenGL;

/**
 * A GL buffer object filled whole from a byte array or a native heap block (the meshes' vertex
 * buffers, VertexBufferObject). elementSize is the byte length of the data it holds; a subclass
 * hands the buffer back through GlContext.releaseBuffer.
 */
abstract class GlBuffer {

	final GlContext context;
	final int target;
	final boolean dynamic;
	int handle;
	int elementSize;
	static final int[] TMP_HANDLE=new int[1];

	GlBuffer(GlContext context, int target, byte[] data, int length, boolean dynamic) {
		this(context,target,dynamic);
		this.storeBytes(data,length);
	}

	GlBuffer(GlContext context, int target, Buffer buffer, int length, boolean dynamic) {
		this(context,target,dynamic);
		// Allocates length bytes with no contents and leaves the buffer bound, so the sub-data
		// copy from the native block then fills it.
		this.storeBytes(null,length);
		OpenGL.glBufferSubDataARBa(this.target,0,length,((NativeHeapBuffer)buffer).d());
	}

	private GlBuffer(GlContext context, int target, boolean dynamic) {
		this.context=context;
		this.target=target;
		this.dynamic=dynamic;
		OpenGL.glGenBuffersARB(1,TMP_HANDLE,0);
		this.handle=TMP_HANDLE[0];
	}

	/**
	 * Replaces the whole contents with the first length bytes of data (null leaves them unset).
	 */
	void storeBytes(byte[] data, int length) {
		OpenGL.glBindBufferARB(this.target,this.handle);
		// dynamic picks GL_STREAM_DRAW as the usage hint, otherwise GL_STATIC_DRAW.
		OpenGL.glBufferDataARBub(this.target,length,data,0,this.dynamic?35040:35044);
		// Only the change in size is counted: storing 100 bytes and then 60 lowers bufferMemory by
		// 40.
		this.context.bufferMemory+=length-this.elementSize;
		this.elementSize=length;
	}

	abstract void deleteBuffer();

	abstract void invalidate();

	abstract void reset();

	abstract void release();
}
