package unnamed;

/**
 * Moving, attacking and selecting are each tested per tile coordinate.
 * For the vertex buffers (VertexBuffer, D3DVertexBuffer) each test sizes the storage (size in bytes,
 * stride); tick and releaseBuffer free the native buffer.
 */
public interface Interactable extends Tickable, Resettable {

	@Override
	void tick();

	boolean canMove(int tileX, int tileY);

	@Override
	void reset();

	boolean canAttack(int tileX, int tileY);

	boolean canSelect(int tileX, int tileY);

	void releaseBuffer();

	// What cancelling does is not in this tree (FadeState calls it on secondTask, which nothing sets).
	default void cancel() {
		throw new IllegalStateException("Interactable.cancel: not in this tree");
	}
}
