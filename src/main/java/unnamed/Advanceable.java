package unnamed;

/**
 * A framebuffer attachment. Redeclares Renderable3's advance and render, which free it; release
 * frees it as well, by default through advance. BufferHandle redeclares flush.
 */
public interface Advanceable extends Renderable3 {
	@Override
	void advance();

	@Override
	void render();

	default void release() {
		this.advance();
	}

	default void flush() {
		// Not in this tree: nothing here says what flushing an attachment does.
		throw new IllegalStateException("Advanceable.flush: not in this tree");
	}
}
