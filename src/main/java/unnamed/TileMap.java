package unnamed;

/**
 * The GL ground's tile mask that ChunkMesh and TileOverlay read: one byte per cell, rows of width
 * cells. How it is filled is not in this tree.
 */
public class TileMap {

	// The value is not in this tree.
	byte[] data;
	// The value is not in this tree.
	int width;
}
