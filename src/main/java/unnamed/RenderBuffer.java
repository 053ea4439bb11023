/*
 * Owns one OpenGL renderbuffer: each constructor generates a handle, binds it and allocates
 * storage for the given format and size, the second multisampled. A glHandle of 0 means nothing is
 * held; every release path tests it and then zeroes it, so repeated calls do nothing. Most release
 * methods report the handle and its byte size to GlContext.releaseRenderbuffer, while render and
 * advance delete it straight through OpenGL without calling the context.
 */
package unnamed;

import jaggl.OpenGL;

public class RenderBuffer implements Advanceable, Renderable2, Renderbuffer {

	final int width;
	final PixelFormat format;

	final int height;
	final GlContext memoryTracker;

	int glHandle;
	final TextureSize samples;

	void freeMemory() {
		if (this.glHandle != 0) {
			// The size passed is width * height times the bytes-per-component and format size read
			// from samples and format: 256 by 128 with those reading 1 and 4 gives 131072 bytes.
			this.memoryTracker.releaseRenderbuffer(this.glHandle, this.width * this.height * (samples.bytesPerComponent * 1969826715) * (this.format.size * 68644239));
			this.glHandle = 0;
		}
	}

	@Override
	public void render() {
		// Deletes through OpenGL directly; unlike the release methods, GlContext is not called.
		if (this.glHandle != 0) {
			int[] handles = new int[1];
			handles[0] = this.glHandle;
			OpenGL.glDeleteRenderbuffersEXT(1, handles, 0);
			this.glHandle = 0;
		}
	}

	@Override
	public int getWidth() {
		return this.width;
	}

	@Override
	public int getHeight() {
		return this.height;
	}

	@Override
	public void attachToFramebuffer(int attachment) {
		// Attaches the held handle at the given attachment point; after any release the handle
		// passed is 0.
		OpenGL.glFramebufferRenderbufferEXT(36160, attachment, 36161, this.glHandle);
	}

	@Override
	public void attachTo(int attachment) {
		this.attachToFramebuffer(attachment);
	}

	@Override
	public void release() {
		this.releaseStorage();
	}

	void releaseStorage() {
		if (this.glHandle != 0) {
			this.memoryTracker.releaseRenderbuffer(this.glHandle, this.width * this.height * (samples.bytesPerComponent * 1969826715) * (this.format.size * 68644239));
			this.glHandle = 0;
		}
	}

	void releaseGpuMemory() {
		if (this.glHandle != 0) {
			this.memoryTracker.releaseRenderbuffer(this.glHandle, this.width * this.height * (samples.bytesPerComponent * 1969826715) * (this.format.size * 68644239));
			this.glHandle = 0;
		}
	}

	@Override
	protected void finalize() throws Throwable {
		// Returns storage through the tracker if the object is collected while still holding a
		// handle; this runs on the finalizer thread.
		this.releaseGpuMemory();
		super.finalize();
	}

	@Override
	public int getHeightValue() {
		return this.height;
	}

	RenderBuffer(GlContext memoryTracker, PixelFormat format, TextureSize samples, int width, int height) {
		this.format = format;
		this.samples = samples;
		this.width = width;
		this.height = height;
		this.memoryTracker = memoryTracker;
		int[] handles = new int[1];
		OpenGL.glGenRenderbuffersEXT(1, handles, 0);
		this.glHandle = handles[0];
		OpenGL.glBindRenderbufferEXT(36161, this.glHandle);
		// Storage is allocated right after binding, so this renderbuffer is left bound when the
		// constructor returns.
		OpenGL.glRenderbufferStorageEXT(36161, GlContext.getInternalFormat(this.format, this.samples), width, height);
	}

	@Override
	public int getWidthCopy() {
		return this.width;
	}

	RenderBuffer(final GlContext memoryTracker, final PixelFormat format, final TextureSize samples, final int width, final int height, int sampleCount) {
		this.format = format;
		this.samples = samples;
		this.width = width;
		this.height = height;
		this.memoryTracker = memoryTracker;
		int[] handles = new int[1];
		OpenGL.glGenRenderbuffersEXT(1, handles, 0);
		this.glHandle = handles[0];
		OpenGL.glBindRenderbufferEXT(36161, this.glHandle);
		// Same steps as the other constructor, except storage is multisampled with sampleCount
		// samples.
		OpenGL.glRenderbufferStorageMultisampleEXT(36161, sampleCount, GlContext.getInternalFormat(this.format, this.samples), width, height);
	}

	void finalizeResources() throws Throwable {
		// Same steps as finalize, in a method that can be called directly.
		this.releaseGpuMemory();
		super.finalize();
	}

	@Override
	public void attachDepth(int attachment) {
		// Same call as attachToFramebuffer with the given attachment.
		OpenGL.glFramebufferRenderbufferEXT(36160, attachment, 36161, this.glHandle);
	}

	void freeRenderbuffer() {
		if (this.glHandle != 0) {
			this.memoryTracker.releaseRenderbuffer(this.glHandle, this.width * this.height * (samples.bytesPerComponent * 1969826715) * (this.format.size * 68644239));
			this.glHandle = 0;
		}
	}

	void releaseBuffer() {
		if (this.glHandle != 0) {
			this.memoryTracker.releaseRenderbuffer(this.glHandle, this.width * this.height * (samples.bytesPerComponent * 1969826715) * (this.format.size * 68644239));
			this.glHandle = 0;
		}
	}

	void disposeStorage() {
		if (this.glHandle != 0) {
			this.memoryTracker.releaseRenderbuffer(this.glHandle, this.width * this.height * (samples.bytesPerComponent * 1969826715) * (this.format.size * 68644239));
			this.glHandle = 0;
		}
	}

	@Override
	public void advance() {
		// Same direct deletion as render, again without calling GlContext.
		if (this.glHandle != 0) {
			int[] handles = new int[1];
			handles[0] = this.glHandle;
			OpenGL.glDeleteRenderbuffersEXT(1, handles, 0);
			this.glHandle = 0;
		}
	}

	@Override
	public int getSampleCount() {
		return this.width;
	}

}
