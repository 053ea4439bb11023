package unnamed;

/**
 * A native buffer (KeyValueStore's upload, map, unmap and size calls) that tick frees, as the
 * vertex buffers do (VertexBuffer, D3DVertexBuffer; their releaseBuffer does the same).
 */
public interface Tickable extends KeyValueStore {

	/**
	 * Frees the native buffer, as releaseBuffer does, so make no further KeyValueStore calls on it
	 * afterwards.
	 */
	void tick();

}
