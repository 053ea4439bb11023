/*
 * Manages one GL framebuffer object with up to four color renderbuffers and one depth
 * renderbuffer, all of which must share one width and height. Attachment setters record the
 * renderbuffer and, when this framebuffer is the owner's current target, attach it at once;
 * otherwise they set a bit in dirtyMask. The binding methods (commit, sync, start, apply, flush,
 * prepare, initialize, begin, enter) bind the object and apply every pending attachment. Blit
 * methods copy a region from this framebuffer into the current target with vertical flipping, and
 * the release methods hand the id to the owner and zero it.
 */
package unnamed;

import jaggl.OpenGL;

public class Framebuffer extends Batch {
	/**
	 * Color renderbuffers by slot. Slot i maps to GL_COLOR_ATTACHMENT0_EXT + i and to bit 1 << i
	 * in the masks, so valid slots are 0 to 3.
	 */
	final Renderbuffer[] attachments = new Renderbuffer[4];
	/**
	 * Mask bit for the depth attachment, above the four color bits 1, 2, 4 and 8.
	 */
	static final int DEPTH_FLAG = 16;
	/**
	 * Name from glGenFramebuffersEXT. It becomes 0 after release, which turns later release calls
	 * into no-ops.
	 */
	int fboId;
	int width;
	int height;
	/**
	 * Bits of the slots holding a renderbuffer, DEPTH_FLAG included. While it is non-zero, width
	 * and height are those of the attached renderbuffers; when it drops to 0, both become 0.
	 */
	int attachedMask;
	/**
	 * Bits whose attachment changed while this framebuffer was not the current target. The binding
	 * methods clear it once those slots are reattached.
	 */
	int dirtyMask;
	Renderbuffer depthAttachment;
	final GlContext owner;

	/**
	 * Restores the default framebuffer binding and reports success; unbindTarget and resetBinding
	 * do the same.
	 */
	@Override
	boolean unbind() {
			// GL_FRAMEBUFFER_EXT
			OpenGL.glBindFramebufferEXT(36160, 0);
			return true;
	}

	@Override
	public void blitFrame(int srcX, int srcY, int width, int height, int destX, int destY, boolean color, boolean depth) {
			// With neither flag set, nothing is bound or copied. Source rows are flipped against
			// this framebuffer's height and destination rows against the current target's buffer
			// height, so callers pass top-left-origin coordinates.
			if (color | depth) {
					int frameHeight = this.height;
					int destHeight = this.owner.getCurrentTarget((byte) 5).getBufferHeight();
					// 0x100 is GL_DEPTH_BUFFER_BIT and 0x4000 is GL_COLOR_BUFFER_BIT; the two OR
					// together when both are requested.
					int mask = 0;
					if (depth)
							mask |= 0x100;
					if (color)
							mask |= 0x4000;
					// GL_READ_FRAMEBUFFER_EXT, flipped vertically, GL_NEAREST filtering
					OpenGL.glBindFramebufferEXT(36008, this.fboId);
					// Example: height 100, srcY 10 and region height 20 give source rows 70 to 90.
					// With a destination buffer height of 200 and destY 0, the rows are 180 to
					// 200. The rectangles have equal size, so nothing is scaled.
					OpenGL.glBlitFramebufferEXT(srcX, frameHeight - srcY - height, srcX + width, frameHeight - srcY,
																			destX, destHeight - destY - height, destX + width, destHeight - destY,
																			mask, 9728);
					// Only the read binding is reset to 0; the draw binding is left as it was.
					OpenGL.glBindFramebufferEXT(36008, 0);
			}
	}

	@Override
	public int getBufferHeight() {
			return height;
	}

	@Override
	public void setColorAttachment(int i, Advanceable attachable) {
			// i must be 0 to 3 to index attachments. A non-null argument must be a Renderbuffer,
			// because the cast runs before the null check.
			int bit = 1 << i;
			Renderbuffer renderbuffer = (Renderbuffer)attachable;
			if (attachable != null) {
					// True when any other slot, color or depth, is attached. Example: with only
					// slot 0 attached (mask 1), attaching slot 1 gives 1 | 2 = 3, so the sizes are
					// checked. Replacing slot 0 gives 1 | 1 = 1, so the new renderbuffer's size is
					// adopted.
					if ((this.attachedMask | bit) != bit) {
							if (this.width != renderbuffer.getWidth() || this.height != renderbuffer.getHeight()) {
									// A size mismatch throws before any field has changed.
									throw new RuntimeException();
							}
					} else {
							this.height = renderbuffer.getHeight();
							this.width = renderbuffer.getWidth();
							// A size change on the current target makes the owner reset its
							// viewport.
							if (this == this.owner.getCurrentTarget((byte) 5)) {
									this.owner.resetViewport2();
							}
					}

					this.attachedMask |= bit;
					this.attachments[i] = renderbuffer;
			} else {
					// Removing a slot keeps the shared size until the last attachment, color or
					// depth, is gone.
					this.attachedMask &= ~bit;
					this.attachments[i] = null;
					if (this.attachedMask == 0) {
							this.height = 0;
							this.width = 0;
					}
			}

			// When this framebuffer is the owner's current target, the GL attachment is updated
			// now. Otherwise the slot's bit waits in dirtyMask until a binding method applies it.
			if (this == this.owner.getCurrentTarget((byte) 5))
					this.attachColorBuffer(i);
			else
					this.dirtyMask |= bit;
	}

	@Override
	boolean commit() {
			// Binding must come first, because glFramebufferRenderbufferEXT acts on the
			// framebuffer bound to GL_FRAMEBUFFER_EXT.
			OpenGL.glBindFramebufferEXT(36160, this.fboId);

			for (int i = 0; i < 4; i++) {
					// Example: dirtyMask 0b10010 reattaches slot 1 here and the depth attachment
					// below.
					if ((this.dirtyMask & 1 << i) != 0) {
							this.attachColorBuffer(i);
					}
			}

			if ((this.dirtyMask & 16) != 0) {
					this.attachDepthBuffer();
			}

			// Cleared only after every pending slot is reattached, so each deferred change is
			// applied once.
			this.dirtyMask = 0;
			this.owner.onTargetBound();
			return true;
	}

	/**
	 * A null slot is detached by attaching renderbuffer 0 (target 36161, GL_RENDERBUFFER_EXT).
	 * Otherwise the renderbuffer attaches itself at that point. attachColorSlot, attachColorTarget
	 * and attachColorIndex do the same.
	 */
	void attachColorBuffer(int i) {
			Renderbuffer renderbuffer = this.attachments[i];
			// GL_COLOR_ATTACHMENT0_EXT + i on GL_FRAMEBUFFER_EXT
			if (renderbuffer == null)
					OpenGL.glFramebufferRenderbufferEXT(36160, 36064 + i, 36161, 0);
			else
					renderbuffer.attachTo(36064 + i);
	}

	/**
	 * Same pattern for the depth point. attachDepthSlot, attachDepthTarget, attachDepthPoint and
	 * attachDepthIndex match it.
	 */
	void attachDepthBuffer() {
			// GL_DEPTH_ATTACHMENT_EXT
			if (this.depthAttachment == null)
					OpenGL.glFramebufferRenderbufferEXT(36160, 36096, 36161, 0);
			else
					this.depthAttachment.attachTo(36096);
	}

	/**
	 * Queries whatever is bound to GL_FRAMEBUFFER_EXT, not this object by id, so the result
	 * describes this framebuffer only while it is bound. checkComplete, verify,
	 * isFramebufferComplete and checkStatus give the same answer.
	 */
	@Override
	public boolean isComplete() {
			// GL_FRAMEBUFFER_COMPLETE_EXT
			if (OpenGL.glCheckFramebufferStatusEXT(36160) != 36053)
					return false;
			return true;
	}

	@Override
	boolean sync() {
			OpenGL.glBindFramebufferEXT(36160, this.fboId);

			for (int i = 0; i < 4; i++) {
					if ((this.dirtyMask & 1 << i) != 0) {
							this.attachColorBuffer(i);
					}
			}

			if ((this.dirtyMask & DEPTH_FLAG) != 0) {
					this.attachDepthBuffer();
			}

			this.dirtyMask = 0;
			this.owner.onTargetBound();
			return true;
	}

	@Override
	boolean unbindTarget() {
			OpenGL.glBindFramebufferEXT(36160, 0);
			return true;
	}

	/**
	 * The id is passed to the owner's registerFramebuffer, not deleted in GL here. Zeroing it
	 * makes later calls, from any release method or finalize, do nothing.
	 */
	public void dispose() {
			if (this.fboId != 0) {
					this.owner.registerFramebuffer(this.fboId);
					this.fboId = 0;
			}
	}

	@Override
	public void blitRegion(int baseX, int baseY, int width, int height, int scale, int cur, boolean color, boolean depth) {
			if (color | depth) {
					int frameHeight = this.height;
					int destHeight = this.owner.getCurrentTarget((byte) 5).getBufferHeight();
					int mask = 0;
					if (depth) {
							mask |= 0x100;
					}

					if (color) {
							mask |= 0x4000;
					}

					OpenGL.glBindFramebufferEXT(36008, this.fboId);
					OpenGL.glBlitFramebufferEXT(baseX, frameHeight - baseY - height, baseX + width, frameHeight - baseY,
																			scale, destHeight - cur - height, scale + width, destHeight - cur,
																			mask, 9728);
					OpenGL.glBindFramebufferEXT(36008, 0);
			}
	}

	@Override
	public void deleteFramebuffer() {
			if (this.fboId != 0) {
					this.owner.registerFramebuffer(this.fboId);
					this.fboId = 0;
			}
	}

	@Override
	protected void finalize() throws Throwable {
			super.finalize();
			this.deleteFramebuffer();
	}

	/**
	 * All size getters return the shared attachment size, which is 0 while nothing is attached.
	 */
	@Override
	public int getWidth() {
			return this.width;
	}

	@Override
	public int getHeight() {
			return this.height;
	}

	@Override
	public int getViewHeight() {
			return this.height;
	}

	/**
	 * Selects color slot i as the draw buffer of the bound framebuffer; drawToSlot, drawToBuffer
	 * and selectDrawBuffer are identical.
	 */
	void drawToColor(int i) {
			OpenGL.glDrawBuffer(36064 + i);
	}

	/**
	 * Throws IllegalStateException when the owner reports no framebuffer support. One framebuffer
	 * name is generated but not bound, and every slot starts empty with size 0 and both masks 0.
	 */
	Framebuffer(GlContext owner) {
			if (!owner.framebufferSupported) {
				throw new IllegalStateException("");
			} else {
				this.owner = owner;
				int[] ids = new int[1];
				OpenGL.glGenFramebuffersEXT(1, ids, 0);
				this.fboId = ids[0];
			}
	}

	@Override
	public void setDepthAttachment(Renderable2 renderable2) {
			Renderbuffer renderbuffer = (Renderbuffer)renderable2;
			if (renderable2 != null) {
					if ((this.attachedMask | DEPTH_FLAG) != DEPTH_FLAG) {
							if (this.width != renderbuffer.getWidth() || this.height != renderbuffer.getHeight()) {
									throw new RuntimeException();
							}
					} else {
							this.height = renderbuffer.getHeight();
							this.width = renderbuffer.getWidth();
							if (this == this.owner.getCurrentTarget((byte) 5)) {
									this.owner.resetViewport2();
							}
					}

					this.attachedMask |= DEPTH_FLAG;
					this.depthAttachment = renderbuffer;
			} else {
					this.attachedMask &= ~DEPTH_FLAG;
					this.depthAttachment = null;
					if (this.attachedMask == 0) {
							this.height = 0;
							this.width = 0;
					}
			}

			// Deferred exactly like a color slot, using DEPTH_FLAG in dirtyMask.
			if (this == this.owner.getCurrentTarget((byte) 5))
					this.attachDepthBuffer();
			else
					this.dirtyMask |= DEPTH_FLAG;
	}

	@Override
	public void attachDepth(Renderable2 renderable2) {
		Renderbuffer renderbuffer = (Renderbuffer)renderable2;
		if (renderable2 != null) {
			if ((this.attachedMask | DEPTH_FLAG) != DEPTH_FLAG) {
				if (this.width != renderbuffer.getWidth() || this.height != renderbuffer.getHeight()) {
					throw new RuntimeException();
				}
			}
			else {
				this.height = renderbuffer.getHeight();
				this.width = renderbuffer.getWidth();
				if (this == this.owner.getCurrentTarget((byte) 5)) {
					this.owner.resetViewport2();
				}
			}

			this.attachedMask |= DEPTH_FLAG;
			this.depthAttachment = renderbuffer;
		}
		else {
			this.attachedMask &= ~DEPTH_FLAG;
			this.depthAttachment = null;
			if (this.attachedMask == 0) {
				this.height = 0;
				this.width = 0;
			}
		}

		if (this == this.owner.getCurrentTarget((byte) 5)) {
			this.attachDepthBuffer();
		}
		else {
			this.dirtyMask |= DEPTH_FLAG;
		}

	}

	@Override
	public int getLayerHeight() {
			return this.height;
	}

	@Override
	boolean flush() {
			OpenGL.glBindFramebufferEXT(36160, this.fboId);

			for (int i = 0; i < 4; i++) {
					if ((this.dirtyMask & 1 << i) != 0) {
							this.attachColorBuffer(i);
					}
			}

			if ((this.dirtyMask & DEPTH_FLAG) != 0) {
					this.attachDepthBuffer();
			}

			this.dirtyMask = 0;
			this.owner.onTargetBound();
			return true;
	}

	@Override
	boolean apply() {
			OpenGL.glBindFramebufferEXT(36160, this.fboId);

			for (int i = 0; i < 4; i++) {
					if ((this.dirtyMask & 1 << i) != 0) {
							this.attachColorBuffer(i);
					}
			}

			if ((this.dirtyMask & DEPTH_FLAG) != 0) {
					this.attachDepthBuffer();
			}

			this.dirtyMask = 0;
			this.owner.onTargetBound();
			return true;
	}

	void drawToSlot(int i) {
			OpenGL.glDrawBuffer(36064 + i);
	}

	@Override
	public void blitScaled(int srcX, int srcY, int width, int height, int destX, int destY, boolean color, boolean depth) {
			if (color | depth) {
					int frameHeight = this.height;
					int destHeight = this.owner.getCurrentTarget((byte) 5).getBufferHeight();
					int mask = 0;
					if (depth) {
							mask |= 0x100;
					}

					if (color) {
							mask |= 0x4000;
					}

					OpenGL.glBindFramebufferEXT(36008, this.fboId);
					OpenGL.glBlitFramebufferEXT(srcX, frameHeight - srcY - height, srcX + width, frameHeight - srcY,
																			destX, destHeight - destY - height, destX + width, destHeight - destY,
																			mask, 9728);
					OpenGL.glBindFramebufferEXT(36008, 0);
			}
	}

	@Override
	public void blitArea(int baseX, int baseY, int width, int height, int scale, int cur, boolean color, boolean depth) {
			if (color | depth) {
					int frameHeight = this.height;
					int destHeight = this.owner.getCurrentTarget((byte) 5).getBufferHeight();
					int mask = 0;
					if (depth) {
							mask |= 0x100;
					}

					if (color) {
							mask |= 0x4000;
					}

					OpenGL.glBindFramebufferEXT(36008, this.fboId);
					OpenGL.glBlitFramebufferEXT(baseX, frameHeight - baseY - height, baseX + width, frameHeight - baseY,
																			scale, destHeight - cur - height, scale + width, destHeight - cur,
																			mask, 9728);
					OpenGL.glBindFramebufferEXT(36008, 0);
			}
	}

	@Override
	public void assignColor(int i, Advanceable attachable) {
			int bit = 1 << i;
			Renderbuffer renderbuffer = (Renderbuffer)attachable;
			if (attachable != null) {
					if ((this.attachedMask | bit) != bit) {
							if (this.width != renderbuffer.getWidth() || this.height != renderbuffer.getHeight()) {
									throw new RuntimeException();
							}
					} else {
							this.height = renderbuffer.getHeight();
							this.width = renderbuffer.getWidth();
							if (this == this.owner.getCurrentTarget((byte) 5)) {
									this.owner.resetViewport2();
							}
					}

					this.attachedMask |= bit;
					this.attachments[i] = renderbuffer;
			} else {
					this.attachedMask &= ~bit;
					this.attachments[i] = null;
					if (this.attachedMask == 0) {
							this.height = 0;
							this.width = 0;
					}
			}

			if (this == this.owner.getCurrentTarget((byte) 5))
					this.attachColorBuffer(i);
			else
					this.dirtyMask |= bit;
	}

	@Override
	public void destroy() {
			if (this.fboId != 0) {
					this.owner.registerFramebuffer(this.fboId);
					this.fboId = 0;
			}
	}

	@Override
	boolean start() {
			OpenGL.glBindFramebufferEXT(36160, this.fboId);

			for (int i = 0; i < 4; i++) {
					if ((this.dirtyMask & 1 << i) != 0) {
							this.attachColorBuffer(i);
					}
			}

			if ((this.dirtyMask & DEPTH_FLAG) != 0) {
					this.attachDepthBuffer();
			}

			this.dirtyMask = 0;
			this.owner.onTargetBound();
			return true;
	}

	@Override
	public void free() {
			if (this.fboId != 0) {
					this.owner.registerFramebuffer(this.fboId);
					this.fboId = 0;
			}
	}

	void attachDepthSlot() {
			if (this.depthAttachment == null)
					OpenGL.glFramebufferRenderbufferEXT(36160, 36096, 36161, 0);
			else
					this.depthAttachment.attachTo(36096);
	}

	/**
	 * Calls the superclass finalize, then the release path directly; finalizeTarget does the same
	 * through release.
	 */
	void finalizeResources() throws Throwable {
			super.finalize();
			this.deleteFramebuffer();
	}

	void attachColorSlot(int i) {
			Renderbuffer renderbuffer = this.attachments[i];
			if (renderbuffer == null)
					OpenGL.glFramebufferRenderbufferEXT(36160, 36064 + i, 36161, 0);
			else
					renderbuffer.attachTo(36064 + i);
	}

	@Override
	public int getBufferWidth() {
			return width;
	}

	void attachDepthTarget() {
			if (this.depthAttachment == null)
					OpenGL.glFramebufferRenderbufferEXT(36160, 36096, 36161, 0);
			else
					this.depthAttachment.attachTo(36096);
	}

	@Override
	public void close() {
			if (this.fboId != 0) {
					this.owner.registerFramebuffer(this.fboId);
					this.fboId = 0;
			}
	}

	@Override
	public boolean checkComplete() {
			if (OpenGL.glCheckFramebufferStatusEXT(36160) != 36053)
					return false;
			return true;
	}

	@Override
	public boolean verify() {
			if (OpenGL.glCheckFramebufferStatusEXT(36160) != 36053)
					return false;
			return true;
	}

	void drawToBuffer(int i) {
			OpenGL.glDrawBuffer(36064 + i);
	}

	void selectDrawBuffer(int i) {
			OpenGL.glDrawBuffer(36064 + i);
	}

	@Override
	public void attachColor(final int slot, final Advanceable attachment)
	{
		final int bit = 1 << slot;
		final Renderbuffer renderbuffer = (Renderbuffer) attachment;
		if (attachment != null) {
			// The first attachment fixes width and height. While another slot is attached, one of
			// a different size throws and leaves the mask and slots unchanged; one that replaces
			// the only attachment sets the size again.
			if ((attachedMask | bit) != bit) {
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
				if (this == this.owner.getCurrentTarget((byte) 5)) {
					this.owner.resetViewport2();
				}
			}
			attachedMask |= bit;
			this.attachments[slot] = renderbuffer;
		}
		else {
			attachedMask &= ~bit;
			this.attachments[slot] = null;
			if (attachedMask == 0) {
				width = 0;
				height = 0;
			}
		}
		// Same deferral as setColorAttachment; assignColor repeats this method as well.
		if (this == this.owner.getCurrentTarget((byte) 5)) {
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
	public void copyTo(final int srcX, final int srcY, final int regionWidth, final int regionHeight, final int dstX, final int dstY, final boolean copyColor, final boolean copyDepth) {
		if (copyColor | copyDepth) {
			final int sourceHeight = height;
			final int targetHeight = this.owner.getCurrentTarget((byte) 5).getBufferHeight();
			int mask = 0;
			if (copyDepth) {
				mask |= 0x100;
			}
			if (copyColor) {
				mask |= 0x4000;
			}
			// Y coordinates are flipped to GL's bottom-left origin.
			OpenGL.glBindFramebufferEXT(36008, this.fboId);
			OpenGL.glBlitFramebufferEXT(srcX, sourceHeight - srcY - regionHeight,
					srcX + regionWidth,
					sourceHeight - srcY, dstX,
					targetHeight - dstY - regionHeight, dstX + regionWidth,
					targetHeight - dstY, mask, 9728);
			OpenGL.glBindFramebufferEXT(36008, 0);
		}
	}

	@Override
	public boolean isFramebufferComplete() {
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
	public void delete() {
		if (this.fboId != 0) {
			this.owner.registerFramebuffer(this.fboId);
			this.fboId = 0;
		}
	}

	@Override
	public boolean checkStatus() {
		return OpenGL.glCheckFramebufferStatusEXT(36160) == 36053;
	}

	@Override
	public void blit(final int srcX, final int srcY, final int regionWidth, final int regionHeight, final int dstX, final int dstY, final boolean copyColor, final boolean copyDepth) {
		if (copyColor | copyDepth) {
			final int sourceHeight = height;
			final int targetHeight = this.owner.getCurrentTarget((byte) 5).getBufferHeight();
			int mask = 0;
			if (copyDepth) {
				mask |= 0x100;
			}
			if (copyColor) {
				mask |= 0x4000;
			}
			OpenGL.glBindFramebufferEXT(36008, this.fboId);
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
			final int targetHeight = this.owner.getCurrentTarget((byte) 5).getBufferHeight();
			int mask = 0;
			if (copyDepth) {
				mask |= 0x100;
			}
			if (copyColor) {
				mask |= 0x4000;
			}
			OpenGL.glBindFramebufferEXT(36008, this.fboId);
			OpenGL.glBlitFramebufferEXT(srcX, sourceHeight - srcY - regionHeight,
					srcX + regionWidth,
					sourceHeight - srcY, dstX,
					targetHeight - dstY - regionHeight, dstX + regionWidth,
					targetHeight - dstY, mask, 9728);
			OpenGL.glBindFramebufferEXT(36008, 0);
		}
	}

	/**
	 * One more entry to the shared release path, guarded by the same zero check.
	 */
	@Override
	public void release() {
		if (this.fboId != 0) {
			this.owner.registerFramebuffer(this.fboId);
			this.fboId = 0;
		}
	}

	@Override
	public int getTargetHeight() {
		return height;
	}

	@Override
	boolean resetBinding() {
		OpenGL.glBindFramebufferEXT(36160, 0);
		return true;
	}

	/**
	 * One of the binding methods; 0x10 equals DEPTH_FLAG.
	 */
	@Override
	boolean prepare() {
		OpenGL.glBindFramebufferEXT(36160, this.fboId);
		for (int slot = 0; slot < 4; slot++) {
			if ((dirtyMask & 1 << slot) != 0x0) {
				attachColorBuffer(slot);
			}
		}
		if ((dirtyMask & 0x10) != 0x0) {
			attachDepthBuffer();
		}
		dirtyMask = 0;
		this.owner.onTargetBound();
		return true;
	}

	@Override
	boolean initialize() {
		OpenGL.glBindFramebufferEXT(36160, this.fboId);
		for (int slot = 0; slot < 4; slot++) {
			if ((dirtyMask & 1 << slot) != 0x0) {
				attachColorBuffer(slot);
			}
		}
		if ((dirtyMask & 0x10) != 0x0) {
			attachDepthBuffer();
		}
		dirtyMask = 0;
		this.owner.onTargetBound();
		return true;
	}

	@Override
	boolean begin() {
		OpenGL.glBindFramebufferEXT(36160, this.fboId);
		for (int slot = 0; slot < 4; slot++) {
			if ((dirtyMask & 1 << slot) != 0x0) {
				attachColorBuffer(slot);
			}
		}
		if ((dirtyMask & 0x10) != 0x0) {
			attachDepthBuffer();
		}
		dirtyMask = 0;
		this.owner.onTargetBound();
		return true;
	}

	@Override
	boolean enter() {
		OpenGL.glBindFramebufferEXT(36160, this.fboId);
		for (int slot = 0; slot < 4; slot++) {
			if ((dirtyMask & 1 << slot) != 0x0) {
				attachColorBuffer(slot);
			}
		}
		if ((dirtyMask & 0x10) != 0x0) {
			attachDepthBuffer();
		}
		dirtyMask = 0;
		this.owner.onTargetBound();
		return true;
	}

	void attachColorTarget(final int slot) {
		final Renderbuffer renderbuffer = this.attachments[slot];
		if (renderbuffer == null) {
			OpenGL.glFramebufferRenderbufferEXT(36160, (36064 + slot), 36161, 0);
		}
		else {
			renderbuffer.attachTo(36064 + slot);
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

	void attachDepthIndex() {
		if (depthAttachment == null) {
			OpenGL.glFramebufferRenderbufferEXT(36160, 36096, 36161, 0);
		}
		else {
			depthAttachment.attachTo(36096);
		}
	}

	void attachColorIndex(int slot) {
		final Renderbuffer renderbuffer = this.attachments[slot];
		if (renderbuffer == null) {
			OpenGL.glFramebufferRenderbufferEXT(36160, (36064 + slot), 36161, 0);
		}
		else {
			renderbuffer.attachTo(36064 + slot);
		}
	}

	void finalizeTarget() throws Throwable {
		super.finalize();
		release();
	}
}
