package unnamed;

/**
 * A render target: up to four colour attachments and one depth attachment of one size, bound
 * with start and left with unbind. The renderers name each operation in several ways; every
 * other name here leads to the one that the targets implement.
 */
public abstract class Batch {

	public abstract int getWidth();

	public abstract int getHeight();

	/**
	 * slot picks one of the four colour attachments; a change made while unbound waits for the
	 * next start.
	 */
	public abstract void attachColor(int slot, Advanceable attachment);

	public abstract void attachDepth(Renderable2 attachment);

	/**
	 * Copies a region of this target to the current one; copyColor and copyDepth pick the buffers.
	 */
	public abstract void blit(int srcX, int srcY, int width, int height, int dstX, int dstY, boolean copyColor, boolean copyDepth);

	public abstract void release();

	public abstract boolean isComplete();

	/**
	 * Binds the target, applying attachment changes made while it was not bound.
	 */
	abstract boolean start();

	abstract boolean unbind();

	/**
	 * Every height getter below returns getHeight, so overriding getHeight changes them all.
	 */
	public int getBufferHeight() {
		return this.getHeight();
	}

	public int getViewHeight() {
		return this.getHeight();
	}

	public int getLayerHeight() {
		return this.getHeight();
	}

	public int getSurfaceHeight() {
		return this.getHeight();
	}

	public int getTargetHeight() {
		return this.getHeight();
	}

	public int getViewportHeight() {
		return this.getHeight();
	}

	public int getHeightAlt() {
		return this.getHeight();
	}

	public int getHeightB() {
		return this.getHeight();
	}

	public int getHeightC() {
		return this.getHeight();
	}

	/**
	 * Same for width: these three all return getWidth.
	 */
	public int getBufferWidth() {
		return this.getWidth();
	}

	public int getTargetWidth() {
		return this.getWidth();
	}

	public int getWidthB() {
		return this.getWidth();
	}

	/**
	 * The attach names pass slot on unchecked; keeping it within the four colour slots is
	 * attachColor's concern.
	 */
	public void setColorAttachment(int slot, Advanceable attachment) {
		this.attachColor(slot,attachment);
	}

	public void assignColor(int slot, Advanceable attachment) {
		this.attachColor(slot,attachment);
	}

	public void attachColour(int slot, Advanceable attachment) {
		this.attachColor(slot,attachment);
	}

	public void setColorTargetAt(int slot, Advanceable attachment) {
		this.attachColor(slot,attachment);
	}

	public void setColorTargetAtB(int slot, Advanceable attachment) {
		this.attachColor(slot,attachment);
	}

	/**
	 * All three depth names forward to attachDepth with the attachment unchanged.
	 */
	public void setDepthAttachment(Renderable2 attachment) {
		this.attachDepth(attachment);
	}

	public void setDepthTarget(Renderable2 attachment) {
		this.attachDepth(attachment);
	}

	public void setDepthSource(Renderable2 attachment) {
		this.attachDepth(attachment);
	}

	/**
	 * Every blit name below, the stretch ones too, forwards unchanged: one width and height serve
	 * both source and destination, so nothing scales here.
	 */
	public void blitFrame(int srcX, int srcY, int width, int height, int dstX, int dstY, boolean copyColor, boolean copyDepth) {
		this.blit(srcX,srcY,width,height,dstX,dstY,copyColor,copyDepth);
	}

	public void blitRegion(int srcX, int srcY, int width, int height, int dstX, int dstY, boolean copyColor, boolean copyDepth) {
		this.blit(srcX,srcY,width,height,dstX,dstY,copyColor,copyDepth);
	}

	public void blitScaled(int srcX, int srcY, int width, int height, int dstX, int dstY, boolean copyColor, boolean copyDepth) {
		this.blit(srcX,srcY,width,height,dstX,dstY,copyColor,copyDepth);
	}

	public void blitArea(int srcX, int srcY, int width, int height, int dstX, int dstY, boolean copyColor, boolean copyDepth) {
		this.blit(srcX,srcY,width,height,dstX,dstY,copyColor,copyDepth);
	}

	public void copyTo(int srcX, int srcY, int width, int height, int dstX, int dstY, boolean copyColor, boolean copyDepth) {
		this.blit(srcX,srcY,width,height,dstX,dstY,copyColor,copyDepth);
	}

	public void blitTo(int srcX, int srcY, int width, int height, int dstX, int dstY, boolean copyColor, boolean copyDepth) {
		this.blit(srcX,srcY,width,height,dstX,dstY,copyColor,copyDepth);
	}

	public void stretchToBackBuffer(int srcX, int srcY, int width, int height, int dstX, int dstY, boolean copyColor, boolean copyDepth) {
		this.blit(srcX,srcY,width,height,dstX,dstY,copyColor,copyDepth);
	}

	public void stretchToBackBufferB(int srcX, int srcY, int width, int height, int dstX, int dstY, boolean copyColor, boolean copyDepth) {
		this.blit(srcX,srcY,width,height,dstX,dstY,copyColor,copyDepth);
	}

	public void stretchToBackBufferC(int srcX, int srcY, int width, int height, int dstX, int dstY, boolean copyColor, boolean copyDepth) {
		this.blit(srcX,srcY,width,height,dstX,dstY,copyColor,copyDepth);
	}

	public void stretchToBackBufferD(int srcX, int srcY, int width, int height, int dstX, int dstY, boolean copyColor, boolean copyDepth) {
		this.blit(srcX,srcY,width,height,dstX,dstY,copyColor,copyDepth);
	}

	/**
	 * Each of these calls release once; using two names on one target calls release twice.
	 */
	public void destroy() {
		this.release();
	}

	public void free() {
		this.release();
	}

	public void close() {
		this.release();
	}

	public void delete() {
		this.release();
	}

	public void deleteFramebuffer() {
		this.release();
	}

	public void releaseTargets() {
		this.release();
	}

	public void releaseTargetsB() {
		this.release();
	}

	public void releaseTargetsC() {
		this.release();
	}

	public void releaseTargetsD() {
		this.release();
	}

	public void releaseTargetsE() {
		this.release();
	}

	/**
	 * All return isComplete, the colour-target names too: they report the whole target, not one
	 * attachment.
	 */
	public boolean checkComplete() {
		return this.isComplete();
	}

	public boolean verify() {
		return this.isComplete();
	}

	public boolean isFramebufferComplete() {
		return this.isComplete();
	}

	public boolean checkStatus() {
		return this.isComplete();
	}

	public boolean hasFirstColorTarget() {
		return this.isComplete();
	}

	public boolean hasFirstColorTargetB() {
		return this.isComplete();
	}

	public boolean hasAnyColorTarget() {
		return this.isComplete();
	}

	/**
	 * Each binds through start, so pending attachment changes apply whichever name is used.
	 */
	boolean apply() {
		return this.start();
	}

	boolean sync() {
		return this.start();
	}

	boolean commit() {
		return this.start();
	}

	boolean flush() {
		return this.start();
	}

	boolean begin() {
		return this.start();
	}

	boolean enter() {
		return this.start();
	}

	boolean initialize() {
		return this.start();
	}

	boolean prepare() {
		return this.start();
	}

	/**
	 * All four leave the target through unbind and return its result.
	 */
	boolean unbindTarget() {
		return this.unbind();
	}

	boolean resetBinding() {
		return this.unbind();
	}

	boolean deactivate() {
		return this.unbind();
	}

	boolean deactivateAll() {
		return this.unbind();
	}
}
