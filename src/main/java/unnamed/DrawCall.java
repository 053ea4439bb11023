package unnamed;

/**
 * One indexed draw handed to the material that renders it (TileOverlay.drawRegion): the texture,
 * the lowest vertex index used and the number of vertices from it, and the run of indices
 * (offset, count) in the bound index buffer. submit draws it.
 */
public abstract class DrawCall {

	ItemContainerSource texture;

	int firstIndex;

	int indexRange;

	int offset;

	int count;

	/**
	 * All fields are read here, so set them before calling; blended is passed through.
	 */
	abstract void submit(boolean blended);
}
