package unnamed;

/**
 * A vertex buffer of the toolkit (RenderContext.newVertexBuffer: the GL VertexBuffer and the
 * D3DVertexBuffer). On top of the buffer calls of KeyValueStore (upload, map, unmap, size),
 * canMove, canAttack and canSelect each size its storage (size in bytes, stride), and
 * releaseHandle and releaseBuffer free the native buffer.
 */
public interface Interactable extends KeyValueStore {

	boolean canMove(int size, int stride);

	boolean canAttack(int size, int stride);

	boolean canSelect(int size, int stride);

	void releaseHandle();

	void releaseBuffer();

}
