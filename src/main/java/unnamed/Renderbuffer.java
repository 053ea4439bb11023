package unnamed;

/**
 * Something a framebuffer can attach: a GL renderbuffer or a texture level. attachTo attaches it
 * to the given attachment point of the bound framebuffer; the other names lead to the same calls.
 */
public interface Renderbuffer extends Advanceable {

	int getWidth();

	int getHeight();

	void attachTo(int attachment);

	void release();

	/**
	 * dispose, unbind, render and advance all end in release, so advancing a renderbuffer frees
	 * it.
	 */
	default void dispose() {
		this.release();
	}

	default void unbind() {
		this.release();
	}

	@Override
	default void render() {
		this.release();
	}

	@Override
	default void advance() {
		this.release();
	}

	default void attachColor(int attachment) {
		this.attachTo(attachment);
	}

	/**
	 * getFormat, getFlags and getSampleCount return the width. getSize, getLevel and getMode
	 * return the height.
	 */
	default int getFormat() {
		return this.getWidth();
	}

	default int getFlags() {
		return this.getWidth();
	}

	default int getSize() {
		return this.getHeight();
	}

	default int getLevel() {
		return this.getHeight();
	}

	default int getMode() {
		return this.getHeight();
	}

	/**
	 * Every attach and bind variant goes to attachTo with the same attachment point.
	 */
	default void bind(int attachment) {
		this.attachTo(attachment);
	}

	default void attach(int attachment) {
		this.attachTo(attachment);
	}

	default void attachToFramebuffer(int attachment) {
		this.attachTo(attachment);
	}

	default void attachDepth(int attachment) {
		this.attachTo(attachment);
	}

	default int getSurfaceWidth() {
		return this.getWidth();
	}

	default int getPixelWidth() {
		return this.getWidth();
	}

	default int getWidthCopy() {
		return this.getWidth();
	}

	default int getSampleCount() {
		return this.getWidth();
	}

	default int getSurfaceHeight() {
		return this.getHeight();
	}

	default int getHeightValue() {
		return this.getHeight();
	}
}
