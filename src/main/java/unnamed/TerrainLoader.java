package unnamed;

/**
 * The terrain of a loaded map area, before it goes into the World: ground heights per plane, the
 * per-tile occlusion flags gathered while locations are placed, the tile blocks a region update
 * sets, and the settings the build reads. Session places the locations on it.
 */
public abstract class TerrainLoader {

	/**
	 * The scene the terrain and its locations are built into.
	 */
	final World world;
	/**
	 * Tile flags of the area; bit 2 on plane 1 marks a bridge.
	 */
	final CollisionMap mapData;
	final ModelCache modelCache;
	final TextureCache textureCache;
	/**
	 * Planes, and tiles on each axis; stored multiplied, read as 505045869 * planeCount,
	 * -673672629 * sizeX and -321813503 * sizeY.
	 */
	int planeCount;
	int sizeX;
	int sizeY;
	/**
	 * Set for the underwater copy of the terrain: its locs take the under-water grids, and it
	 * makes no occluders and takes no region updates.
	 */
	boolean waterLayer;
	/**
	 * Ground heights at tile corners, [plane][sizeX + 1][sizeY + 1].
	 */
	int[][][] heights;
	/**
	 * Occlusion bits per tile corner, [plane][sizeX + 1][sizeY + 1]; bit 4 marks a tile that is
	 * merged into a large occluder at the end of the build.
	 */
	byte[][][] occlusionFlags;
	/**
	 * One 8-bit value per tile corner per plane, created by a region update when it first sets one.
	 */
	byte[][][] tileBlocks;
	/**
	 * Stored multiplied by 232964879, read back as -244200465 * ambientLevel.
	 */
	int ambientLevel;
	boolean waterEnabled;
	boolean shadowsEnabled;
	boolean lightingEnabled;
	boolean blendingEnabled;

	TerrainLoader(World world, int planeCount, int sizeX, int sizeY, boolean waterLayer, ModelCache modelCache, TextureCache textureCache, CollisionMap mapData) {
		this.world = world;
		this.planeCount = planeCount * 1102061157;
		this.sizeX = sizeX * 1898063715;
		this.sizeY = sizeY * -1623294975;
		this.waterLayer = waterLayer;
		this.modelCache = modelCache;
		this.textureCache = textureCache;
		this.mapData = mapData;
	}

	/**
	 * Allocates the height and occlusion grids, one entry more than the tiles on each axis.
	 */
	public void initialize(int unused) {
		int planes = 505045869 * this.planeCount;
		// There is one corner more than there are tiles on each axis: a 64 by 64 area gives 65 by
		// 65 heights per plane.
		int width = -673672629 * this.sizeX + 1;
		int length = -321813503 * this.sizeY + 1;
		// New arrays start zeroed and replace any grids made earlier, so calling this again
		// discards all heights and occlusion flags.
		this.heights = new int[planes][width][length];
		this.occlusionFlags = new byte[planes][width][length];
	}

	/**
	 * Replaces plane's heights by a copy of source's entries.
	 */
	public void copyHeightLayer(int plane, int[][] source, short unused) {
		// Copies values, so later writes to source do not reach the terrain. Each source row must
		// be at least as long as the target row, or arraycopy throws; extra source values are
		// dropped.
		int[][] target = this.heights[plane];
		for (int x = 0; x < target.length; x++) {
			System.arraycopy(source[x], 0, target[x], 0, target[x].length);
		}
	}

	// The terrain file format (heights, underlays, overlays, shapes) is not in this tree, so the
	// decoders and the build passes over their result are not either.

	public final void decodeRegion(PacketBuffer buf, int x, int y, int originX, int originY, int check) {
		throw new IllegalStateException("TerrainLoader.decodeRegion: not in this tree");
	}

	public final void decodeChunk(PacketBuffer buf, int plane, int x, int y, int sourcePlane, int sourceX, int sourceY, int rotation, short check) {
		throw new IllegalStateException("TerrainLoader.decodeChunk: not in this tree");
	}

	/**
	 * Terrain for a width by length area whose region file is missing: flat ground at height 0 on
	 * every plane. Corners outside the grid are skipped.
	 */
	public final void fillEmptyArea(int x, int y, int width, int length, int check) {
		// Loops over the planes that initialize allocated rather than over planeCount. heights is
		// null until initialize runs, so call that first.
		for (int plane = 0; plane < this.heights.length; plane++) {
			this.clearArea(plane, x, y, width, length, check);
		}
	}

	/**
	 * Terrain for a width by length area of plane whose chunk was not decoded: flat ground at
	 * height 0 and no tile block values.
	 */
	public final void clearArea(int plane, int x, int y, int width, int length, int check) {
		int[][] grid = this.heights[plane];
		// tileBlocks stays null until a region update first sets a value; until then only heights
		// are cleared.
		byte[][] blocks = this.tileBlocks == null ? null : this.tileBlocks[plane];
		// Starts at 0 for a negative x or y and stops at the grid edge, so an area partly off the
		// grid clears only the part inside it. A width or length of 0 or less clears nothing.
		for (int tileX = Math.max(0, x); tileX < x + width && tileX < grid.length; tileX++) {
			for (int tileY = Math.max(0, y); tileY < y + length && tileY < grid[tileX].length; tileY++) {
				grid[tileX][tileY] = 0;
				if (blocks != null) {
					blocks[tileX][tileY] = 0;
				}
			}
		}
	}

	/**
	 * waterHeights: the heights of the underwater terrain, or null.
	 */
	public final void computeNormals(Canvas2 canvas, int[][][] waterHeights, int check) {
		throw new IllegalStateException("TerrainLoader.computeNormals: not in this tree");
	}

	/**
	 * ground: the World's plane 0 grid when there is water, else null; underwater: the World's
	 * underwater plane 0 grid for the underwater terrain, else null.
	 */
	public final void applyLighting(Canvas2 canvas, TileGrid ground, TileGrid underwater, byte check) {
		throw new IllegalStateException("TerrainLoader.applyLighting: not in this tree");
	}

	public final void finish(int check) {
		throw new IllegalStateException("TerrainLoader.finish: not in this tree");
	}
}
