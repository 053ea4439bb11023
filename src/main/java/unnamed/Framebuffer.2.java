package unnamed;

import jaggl.OpenGL;

/**
 * Framebuffer object over the EXT entry points. All attachments must share one size, and
 * attachment changes made while another target is bound wait until this one is next bound.
 */
public class Framebuffer extends RenderTarget {
	final GlContext context;
	int framebufferId;
	// Bits 0-3 stand for the color slots, bit 4 (0x10) for the depth attachment.
	int attachedMask;
	Identified depthAttachment;
	int width;
	int height;
	// Attachments changed while this target was not bound; applied on the next bind.
	int dirtyMask;
	/**
	 * Four color slots, so a slot index must be 0 to 3.
	 */
	final Identified[] colorAttachments = new Identified[4];
	static final int MAX_ATTACHMENTS = 0x10;
	void attachColorTarget(final int slot) {
		final Identified renderbuffer = colorAttachments[slot];
		if (renderbuffer == null) {
			OpenGL.glFramebufferRenderbufferEXT(36160, (36064 + slot), 36161, 0);
		}
		else {
			renderbuffer.attachTo(36064 + slot);
		}
	}
	@Override
	public int getWidth() {
		return width;
	}
	@Override
	public void attachColor(final int slot, final Advanceable attachment)
	{
		// Slots 0-3 give bits 0x1-0x8 and stay clear of the depth bit 0x10.
		final int bit = 1 << slot;
		final Identified renderbuffer = (Identified) attachment;
		if (attachment != null) {
			// The first attachment fixes width and height. Any later one of a different size
			// throws and leaves the mask and slots unchanged.
			if (attachedMask != 0) {
				if (width != renderbuffer.getWidth()) {
					throw new RuntimeException();
				}
				if (height != renderbuffer.getHeight()) {
					throw new RuntimeException();
				}
			}
			else {
				height = renderbuffer.getHeight();
				width = renderbuffer.getWidth();
				refreshOwner();
			}
			attachedMask |= bit;
			colorAttachments[slot] = renderbuffer;
		}
		else {
			attachedMask &= ~bit;
			colorAttachments[slot] = null;
			// Once the last color or depth attachment is removed, the size drops to 0 so the next
			// attachment can set a new one.
			if (attachedMask == 0) {
				width = 0;
				height = 0;
			}
		}
		// Attach calls act on the bound framebuffer, so changes are applied now only if this is
		// the current target; otherwise the slot bit waits in dirtyMask.
		if (this == context.getCurrentTarget((byte) 5)) {
			attachColorBuffer(slot);
		}
		else {
			dirtyMask |= bit;
		}
	}
	@Override
	public void setColorAttachment(final int slot, final Advanceable attachment)
	{
		final int bit = 1 << slot;
		final Identified renderbuffer = (Identified) attachment;
		if (attachment != null) {
			// Same size rule as attachColor: the first attachment sets the size, and a mismatch
			// throws before any state changes.
			if (attachedMask != 0) {
				if (width != renderbuffer.getWidth()) {
					throw new RuntimeException();
				}
				if (height != renderbuffer.getHeight()) {
					throw new RuntimeException();
				}
			}
			else {
				height = renderbuffer.getHeight();
				width = renderbuffer.getWidth();
				refreshOwner();
			}
			attachedMask |= bit;
			colorAttachments[slot] = renderbuffer;
		}
		else {
			attachedMask &= ~bit;
			colorAttachments[slot] = null;
			if (attachedMask == 0) {
				width = 0;
				height = 0;
			}
		}
		if (this == context.getCurrentTarget((byte) 5)) {
			attachColorBuffer(slot);
		}
		else {
			dirtyMask |= bit;
		}
	}
	@Override
	public int getSurfaceHeight() {
		return height;
	}
	@Override
	public void attachDepth(final Renderable2 attachment) {
		final Identified renderbuffer = (Identified) attachment;
		if (attachment != null) {
			// Depth counts toward the shared size just like a color slot, under bit 0x10.
			if (attachedMask != 0) {
				if (width != renderbuffer.getWidth()) {
					throw new RuntimeException();
				}
				if (height != renderbuffer.getHeight()) {
					throw new RuntimeException();
				}
			}
			else {
				height = renderbuffer.getHeight();
				width = renderbuffer.getWidth();
				refreshOwner();
			}
			attachedMask |= 0x10;
			depthAttachment = renderbuffer;
		}
		else {
			attachedMask &= ~0x10;
			depthAttachment = null;
			if (attachedMask == 0) {
				width = 0;
				height = 0;
			}
		}
		if (this == context.getCurrentTarget((byte) 5)) {
			attachDepthBuffer();
		}
		else {
			dirtyMask |= 0x10;
		}
	}
	@Override
	public void copyTo(final int srcX, final int srcY, final int regionWidth, final int regionHeight, final int dstX, final int dstY, final boolean copyColor, final boolean copyDepth) {
		// With neither flag set there is nothing to copy and no binding is touched.
		if (copyColor | copyDepth) {
			final int sourceHeight = height;
			// The destination is whatever target is current, so its height drives the flip of the
			// destination rows.
			final int targetHeight = context.getCurrentTarget((byte) 5).getHeight();
			int mask = 0;
			if (copyDepth) {
				// 0x100 = GL_DEPTH_BUFFER_BIT, 0x4000 = GL_COLOR_BUFFER_BIT.
				mask |= 0x100;
			}
			if (copyColor) {
				mask |= 0x4000;
			}
			// Y coordinates are flipped to GL's bottom-left origin.
			OpenGL.glBindFramebufferEXT(36008, framebufferId);
			// 36008 is GL_READ_FRAMEBUFFER_EXT and 9728 is GL_NEAREST. With height 600, srcY 100
			// and regionHeight 50, the source rows are 450 to 500.
			OpenGL.glBlitFramebufferEXT(srcX, sourceHeight - srcY - regionHeight,
					srcX + regionWidth,
					sourceHeight - srcY, dstX,
					targetHeight - dstY - regionHeight, dstX + regionWidth,
					targetHeight - dstY, mask, 9728);
			// The read binding is reset to 0 after the blit, so later reads are not taken from
			// this framebuffer.
			OpenGL.glBindFramebufferEXT(36008, 0);
		}
	}
	@Override
	public boolean isFramebufferComplete() {
		// 36053 = GL_FRAMEBUFFER_COMPLETE_EXT. This checks whichever framebuffer is bound, so the
		// result is only about this one while it is bound.
		return OpenGL.glCheckFramebufferStatusEXT(36160) == 36053;
	}
	@Override
	public int getTargetWidth() {
		return width;
	}
	@Override
	public int getViewportHeight() {
		return height;
	}
	@Override
	public void blitRegion(final int srcX, final int srcY, final int regionWidth, final int regionHeight, final int dstX, final int dstY, final boolean copyColor, final boolean copyDepth) {
		if (copyColor | copyDepth) {
			final int sourceHeight = height;
			final int targetHeight = context.getCurrentTarget((byte) 5).getHeight();
			int mask = 0;
			if (copyDepth) {
				mask |= 0x100;
			}
			if (copyColor) {
				mask |= 0x4000;
			}
			OpenGL.glBindFramebufferEXT(36008, framebufferId);
			OpenGL.glBlitFramebufferEXT(srcX, sourceHeight - srcY - regionHeight,
					srcX + regionWidth,
					sourceHeight - srcY, dstX,
					targetHeight - dstY - regionHeight, dstX + regionWidth,
					targetHeight - dstY, mask, 9728);
			OpenGL.glBindFramebufferEXT(36008, 0);
		}
	}
	@Override
	public void delete() {
		// An id of 0 means already deleted, so repeated calls here or through the other release
		// methods do nothing more.
		if (framebufferId != 0) {
			context.deleteFramebuffer(framebufferId);
			framebufferId = 0;
		}
	}
	@Override
	public boolean checkStatus() {
		return OpenGL.glCheckFramebufferStatusEXT(36160) == 36053;
	}
	Framebuffer(final GlContext context) {
		super(context);
		this.context = context;
		final int[] ids = new int[1];
		// Checked before glGenFramebuffersEXT, so no GL name is allocated when framebuffer objects
		// are unsupported.
		if (!this.context.framebufferObjectsSupported) {
			throw new RuntimeException("");
		}
		OpenGL.glGenFramebuffersEXT(1, ids, 0);
		framebufferId = ids[0];
	}
	void attachColorSlot(final int slot) {
		final Identified renderbuffer = colorAttachments[slot];
		if (renderbuffer == null) {
			OpenGL.glFramebufferRenderbufferEXT(36160, (36064 + slot), 36161, 0);
		}
		else {
			renderbuffer.attachTo(36064 + slot);
		}
	}
	void attachDepthSlot() {
		if (depthAttachment == null) {
			OpenGL.glFramebufferRenderbufferEXT(36160, 36096, 36161, 0);
		}
		else {
			depthAttachment.attachTo(36096);
		}
	}
	@Override
	public void dispose() {
		if (framebufferId != 0) {
			context.deleteFramebuffer(framebufferId);
			framebufferId = 0;
		}
	}
	@Override
	public void blit(final int srcX, final int srcY, final int regionWidth, final int regionHeight, final int dstX, final int dstY, final boolean copyColor, final boolean copyDepth) {
		if (copyColor | copyDepth) {
			final int sourceHeight = height;
			final int targetHeight = context.getCurrentTarget((byte) 5).getHeight();
			int mask = 0;
			if (copyDepth) {
				mask |= 0x100;
			}
			if (copyColor) {
				mask |= 0x4000;
			}
			OpenGL.glBindFramebufferEXT(36008, framebufferId);
			OpenGL.glBlitFramebufferEXT(srcX, sourceHeight - srcY - regionHeight,
					srcX + regionWidth,
					sourceHeight - srcY, dstX,
					targetHeight - dstY - regionHeight, dstX + regionWidth,
					targetHeight - dstY, mask, 9728);
			OpenGL.glBindFramebufferEXT(36008, 0);
		}
	}
	@Override
	public void blitTo(final int srcX, final int srcY, final int regionWidth, final int regionHeight, final int dstX, final int dstY, final boolean copyColor, final boolean copyDepth) {
		if (copyColor | copyDepth) {
			final int sourceHeight = height;
			final int targetHeight = context.getCurrentTarget((byte) 5).getHeight();
			int mask = 0;
			if (copyDepth) {
				mask |= 0x100;
			}
			if (copyColor) {
				mask |= 0x4000;
			}
			OpenGL.glBindFramebufferEXT(36008, framebufferId);
			OpenGL.glBlitFramebufferEXT(srcX, sourceHeight - srcY - regionHeight,
					srcX + regionWidth,
					sourceHeight - srcY, dstX,
					targetHeight - dstY - regionHeight, dstX + regionWidth,
					targetHeight - dstY, mask, 9728);
			OpenGL.glBindFramebufferEXT(36008, 0);
		}
	}
	@Override
	public void setDepthAttachment(final Renderable2 attachment) {
		final Identified renderbuffer = (Identified) attachment;
		if (attachment != null) {
			if (attachedMask != 0) {
				if (width != renderbuffer.getWidth()) {
					throw new RuntimeException();
				}
				if (height != renderbuffer.getHeight()) {
					throw new RuntimeException();
				}
			}
			else {
				height = renderbuffer.getHeight();
				width = renderbuffer.getWidth();
				refreshOwner();
			}
			attachedMask |= 0x10;
			depthAttachment = renderbuffer;
		}
		else {
			attachedMask &= ~0x10;
			depthAttachment = null;
			if (attachedMask == 0) {
				width = 0;
				height = 0;
			}
		}
		if (this == context.getCurrentTarget((byte) 5)) {
			attachDepthBuffer();
		}
		else {
			dirtyMask |= 0x10;
		}
	}
	@Override
	public void free() {
		if (framebufferId != 0) {
			context.deleteFramebuffer(framebufferId);
			framebufferId = 0;
		}
	}
	@Override
	public int getHeight() {
		return height;
	}
	@Override
	public void release() {
		if (framebufferId != 0) {
			context.deleteFramebuffer(framebufferId);
			framebufferId = 0;
		}
	}
	void attachDepthPoint() {
		if (depthAttachment == null) {
			OpenGL.glFramebufferRenderbufferEXT(36160, 36096, 36161, 0);
		}
		else {
			depthAttachment.attachTo(36096);
		}
	}
	@Override
	public int getTargetHeight() {
		return height;
	}
	// 36160 = GL_FRAMEBUFFER_EXT, 36064 = GL_COLOR_ATTACHMENT0_EXT, 36161 = GL_RENDERBUFFER_EXT
	void attachColorBuffer(final int slot) {
		final Identified renderbuffer = colorAttachments[slot];
		if (renderbuffer == null) {
			// Attaching renderbuffer 0 detaches whatever the slot held.
			OpenGL.glFramebufferRenderbufferEXT(36160, (36064 + slot), 36161, 0);
		}
		else {
			renderbuffer.attachTo(36064 + slot);
		}
	}
	void attachDepthIndex() {
		if (depthAttachment == null) {
			OpenGL.glFramebufferRenderbufferEXT(36160, 36096, 36161, 0);
		}
		else {
			depthAttachment.attachTo(36096);
		}
	}
	@Override
	public void destroy() {
		if (framebufferId != 0) {
			context.deleteFramebuffer(framebufferId);
			framebufferId = 0;
		}
	}
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		// Hands the GL id back to the context if no release method ran before collection.
		release();
	}
	void finalizeTarget() throws Throwable {
		super.finalize();
		release();
	}
	@Override
	boolean unbind() {
		// Binding 0 returns drawing to the default framebuffer.
		OpenGL.glBindFramebufferEXT(36160, 0);
		return true;
	}
	@Override
	boolean resetBinding() {
		OpenGL.glBindFramebufferEXT(36160, 0);
		return true;
	}
	@Override
	boolean prepare() {
		// Must bind first, since the deferred attach calls below act on the bound framebuffer.
		OpenGL.glBindFramebufferEXT(36160, framebufferId);
		for (int slot = 0; slot < 4; slot++) {
			if ((dirtyMask & 1 << slot) != 0x0) {
				attachColorBuffer(slot);
			}
		}
		if ((dirtyMask & 0x10) != 0x0) {
			attachDepthBuffer();
		}
		// Cleared only after every pending slot has been applied, so each change is sent exactly
		// once.
		dirtyMask = 0;
		return super.initialize();
	}
	@Override
	boolean initialize() {
		OpenGL.glBindFramebufferEXT(36160, framebufferId);
		for (int slot = 0; slot < 4; slot++) {
			if ((dirtyMask & 1 << slot) != 0x0) {
				attachColorBuffer(slot);
			}
		}
		if ((dirtyMask & 0x10) != 0x0) {
			attachDepthBuffer();
		}
		dirtyMask = 0;
		return super.initialize();
	}
	@Override
	boolean begin() {
		OpenGL.glBindFramebufferEXT(36160, framebufferId);
		for (int slot = 0; slot < 4; slot++) {
			if ((dirtyMask & 1 << slot) != 0x0) {
				attachColorBuffer(slot);
			}
		}
		if ((dirtyMask & 0x10) != 0x0) {
			attachDepthBuffer();
		}
		dirtyMask = 0;
		return super.initialize();
	}
	@Override
	boolean start() {
		OpenGL.glBindFramebufferEXT(36160, framebufferId);
		for (int slot = 0; slot < 4; slot++) {
			if ((dirtyMask & 1 << slot) != 0x0) {
				attachColorBuffer(slot);
			}
		}
		if ((dirtyMask & 0x10) != 0x0) {
			attachDepthBuffer();
		}
		dirtyMask = 0;
		return super.initialize();
	}
	@Override
	boolean enter() {
		OpenGL.glBindFramebufferEXT(36160, framebufferId);
		for (int slot = 0; slot < 4; slot++) {
			if ((dirtyMask & 1 << slot) != 0x0) {
				attachColorBuffer(slot);
			}
		}
		if ((dirtyMask & 0x10) != 0x0) {
			attachDepthBuffer();
		}
		dirtyMask = 0;
		return super.initialize();
	}
	@Override
	public boolean isComplete() {
		return OpenGL.glCheckFramebufferStatusEXT(36160) == 36053;
	}
	void attachColorIndex(int slot) {
		final Identified renderbuffer = colorAttachments[slot];
		if (renderbuffer == null) {
			OpenGL.glFramebufferRenderbufferEXT(36160, (36064 + slot), 36161, 0);
		}
		else {
			renderbuffer.attachTo(36064 + slot);
		}
	}
	void attachDepthTarget() {
		if (depthAttachment == null) {
			OpenGL.glFramebufferRenderbufferEXT(36160, 36096, 36161, 0);
		}
		else {
			depthAttachment.attachTo(36096);
		}
	}
	// 36096 = GL_DEPTH_ATTACHMENT_EXT
	void attachDepthBuffer() {
		if (depthAttachment == null) {
			OpenGL.glFramebufferRenderbufferEXT(36160, 36096, 36161, 0);
		}
		else {
			depthAttachment.attachTo(36096);
		}
	}
}
