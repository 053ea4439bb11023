package unnamed;

/**
 * The GL ground: a TileGrid of heights (tileSize, shift, width and height as TileGrid keeps them)
 * plus the per-tile data the GL meshes read (ChunkMesh, TileOverlay, TileLightMesh,
 * TerrainLightRenderer, NativePixelBuffer). How it is built and drawn, TileGrid's abstract
 * methods, is not in this tree, and nothing constructs one.
 */
public abstract class BlockMap extends TileGrid {

	/** The render context the ground's native buffers belong to. */
	// The value is not in this tree.
	RenderContext renderContext;
	/** Per tile index (y * width + x): the vertex indices of its faces, or null. */
	// The value is not in this tree.
	short[][] cells;
	/** Per tile [x][z]: its triangle list, or null. */
	// The value is not in this tree.
	int[][][] triangles;
	/** Per tile [x][z]: the vertex offsets within the tile, x and z, one per triangle vertex. */
	// The value is not in this tree.
	int[][][] offsetsX;
	// The value is not in this tree.
	int[][][] offsetsY;

	/**
	 * Only TileGrid's fields are set here; renderContext and the per-tile arrays have no
	 * initializer, so they stay null until assigned, and a null tile entry must be skipped.
	 */
	BlockMap(int width, int height, int tileSize, int[][] heights) {
		super(width, height, tileSize, heights);
	}
}
