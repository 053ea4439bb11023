package unnamed;

/**
 * A framebuffer attachment. Redeclares Renderable3's advance and render, which free it; release
 * and flush (the name BufferHandle redeclares it under) free it as well, by default through advance.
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
		this.advance();
	}
}
