/*
 * Keeps a set of occluder quads, projects the ones near the camera onto a coarse screen grid
 * through the shared viewer, and rasterizes them so later queries can ask whether a tile, wall,
 * box or region passes the rasterizer test. Wall heights are stored on SceneNode entries and
 * merged into batch quads when the batch list is rebuilt. Diagonal pieces go straight into the
 * overlay list, and static quads go into their own list. Each frame a renderScene call must come
 * first: it refills visibleQuads, clears depthBuffer, resets the pixel count and draws the quads.
 * The query methods then read that state and stamp lightCache for the current visibility cycle.
 */
package unnamed;

public class LightMesher {
	/**
	 * Quads accepted by collectQuad this frame, in the order they were collected. visibleCount is
	 * the fill level and must stay below the 1047 slots allocated in the constructor.
	 */
	ModelHeader[] visibleQuads;
	int visibleCount = 0;
	/**
	 * Scratch output of every projection call. Slots 0 and 1 hold grid x and y after division by
	 * CELL_SCALE, and slot 2 holds the depth. Each call overwrites all three, so a caller copies
	 * them out before projecting the next point.
	 */
	final float[] tmpPoint = new float[3];
	/**
	 * Filled by viewer.getCurrentSize in each render call, with width in slot 0 and height in slot
	 * 1. The grid dimensions are derived from these two values.
	 */
	final int[] viewportSize = new int[2];
	/**
	 * False until a batch build finishes. After that, setting a wall height through addOccluder or
	 * its twins rebuilds the batch list at once instead of waiting for the next explicit rebuild.
	 */
	boolean dirty = false;
	/**
	 * Together with active, gates all work. When either is false, the render methods collect
	 * nothing and every query returns false.
	 */
	public boolean enabled = true;
	/**
	 * A query can report true only after at least this many pixels were rasterized.
	 */
	static final int READY_THRESHOLD = 101;
	World world;
	Rasterizer rasterizer;
	/**
	 * Second gate beside enabled; both must be true before rendering or any query does work.
	 */
	boolean active = true;
	/**
	 * Type 4 quads are skipped unless their first vertex's y exceeds the camera's y term by more
	 * than this value. Set from the world's tile span in the constructor.
	 */
	int cullDistance;
	/**
	 * Fill levels of staticQuads, batchQuads and overlayQuads. Entries at or past a count are
	 * never collected or searched.
	 */
	int staticCount;
	int batchCount;
	int overlayCount;
	/**
	 * Walls whose first vertex is nearer than this along the axis they face are not collected.
	 * Diagonal pieces are dropped only when they are this near on both axes.
	 */
	int minRange;
	/**
	 * Three quad lists that every render pass walks in this order: quads added directly, quads
	 * merged from SceneNode wall heights by the batch rebuild, and single quads for the diagonal
	 * types 8 and 16.
	 */
	ModelHeader[] staticQuads;
	ModelHeader[] batchQuads;
	ModelHeader[] overlayQuads;
	/**
	 * Clip boxes are indexed in parallel: the region bounds MapUtil marks around the player.
	 */
	int[] clipMaxX = client.regionMaxA;
	int[] clipMinX = client.regionMinB;
	int[] clipMaxY = client.regionMinA;
	int[] clipMaxZ = client.regionMaxB;
	int[] clipMinZ = client.regionMinC;
	/**
	 * -1 until the first render. This guarantees that render's size comparison fails, so
	 * depthBuffer is allocated then.
	 */
	int gridWidth = -1;
	int gridHeight = -1;
	/**
	 * One int per grid cell, gridWidth * gridHeight entries long. Reset to Integer.MAX_VALUE
	 * before each frame's occluders are drawn.
	 */
	int[] depthBuffer;
	/**
	 * Per plane and per tile result of the tile surface test, stamped with the signed visibility
	 * cycle. The last two dimensions are one longer than the world's tile counts.
	 */
	int[][][] lightCache;
	static final int BLOCK_SIZE = 10;

	/**
	 * Projects the three corners in turn and hands the grid triangle to the rasterizer, y values
	 * first, then x, then depth. If any corner fails projection the test fails at once and no
	 * triangle reaches the rasterizer. The three copies after each projectPoint call are required
	 * because the next call overwrites tmpPoint.
	 */
	final boolean isTriangleVisible(int x1, int y1, int z1, int x2, int y2, int z2, int x3, int y3, int z3) {
		if(!projectPoint(x1, y1, z1)) {
			return false;
		}
		int screenX1 = (int)(tmpPoint)[0];
		int screenY1 = (int)(tmpPoint)[1];
		int depth1 = (int)(tmpPoint)[2];
		if(!projectPoint(x2, y2, z2)) {
			return false;
		}
		int screenX2 = (int)(tmpPoint)[0];
		int screenY2 = (int)(tmpPoint)[1];
		int depth2 = (int)(tmpPoint)[2];
		if(!projectPoint(x3, y3, z3)) {
			return false;
		}
		int screenX3 = (int)(tmpPoint)[0];
		int screenY3 = (int)(tmpPoint)[1];
		int depth3 = (int)(tmpPoint)[2];
		return rasterizer.processTriangle(screenY1, screenY2, screenY3, screenX1, screenX2, screenX3, depth1, depth2, depth3);
	}

	/**
	 * Sizes the four quad lists and lightCache from the world and starts all counts at zero.
	 * cullDistance and minRange both begin at the world's tile span term.
	 */
	LightMesher(World worldref) {
		this.cullDistance = this.minRange = worldref.tileSize * -1031533599;
		this.world = worldref;
		this.staticQuads = new ModelHeader[500];
		this.staticCount = 0;
		this.batchQuads = new ModelHeader[2024];
		this.batchCount = 0;
		this.overlayQuads = new ModelHeader[1045];
		this.overlayCount = 0;
		this.visibleQuads = new ModelHeader[1047];
		this.visibleCount = 0;
		this.lightCache = new int[this.world.planeCount * 1345628899][this.world.tilesZ * 587140359 + 1][this.world.tilesX * -2136598347 + 1];
		this.dirty = false;
		this.enabled = true;
		// enabled was set true on the line above, so the rasterizer is always created here. Every
		// query method later reads rasterizer.pixelCount through it.
		if (this.enabled) {
			this.rasterizer = new Rasterizer(this);
		}
	}

	/**
	 * For types other than 8 and 16, clears the stored height on the tile's SceneNode and rebuilds
	 * every batch quad, because a zero height is never merged. Type 1 clears originX, type 2
	 * clears frameOffset, and other codes clear nothing. The rebuild runs even when the node is
	 * missing.
	 */
	public void removeOccluder(int type, int plane, int tileX, int tileZ) {
		if(type != 8 && type != 16) {
			SceneNode scenenode = this.world.nodes[plane][tileX][tileZ];
			if(scenenode != null) {
				if(type == 1) {
					scenenode.originX = 0;
				} else if(type == 2) {
					scenenode.frameOffset = 0;
				}
			}
			this.rebuildLightBatches();
		} else {
			// Diagonal pieces exist only in overlayQuads. The first quad whose type and plane
			// match and whose start pair or end pair equals tileX and tileZ is removed; any later
			// matches stay.
			for(int index = 0; index < this.overlayCount; index++) {
				ModelHeader modelheader = this.overlayQuads[index];
				if(modelheader.originX == type && modelheader.originY == plane && ((modelheader.startX == tileX && modelheader.startY == tileZ) || (modelheader.endX == tileX && modelheader.endY == tileZ))) {
					if(index != this.overlayCount) {
						// Shifts every entry after the match one slot down, so the list stays
						// packed from index 0 and overlayCount still marks its end.
						System.arraycopy(this.overlayQuads, index + 1, this.overlayQuads, index, this.overlayQuads.length - (index + 1));
					}
					this.overlayCount--;
					return;
				}
			}
		}
	}

	/**
	 * Same steps as isTriangleVisible: each corner is projected and copied out of tmpPoint, the
	 * first failed projection returns false, and the y, x and depth triples go to the rasterizer.
	 */
	final boolean isTriangleVisibleB(int x1, int y1, int z1, int x2, int y2, int z2, int x3, int y3, int z3) {
		if(!projectPoint(x1, y1, z1)) {
			return false;
		}
		int screenX1 = (int)(tmpPoint)[0];
		int screenY1 = (int)(tmpPoint)[1];
		int depth1 = (int)(tmpPoint)[2];
		if(!projectPoint(x2, y2, z2)) {
			return false;
		}
		int screenX2 = (int)(tmpPoint)[0];
		int screenY2 = (int)(tmpPoint)[1];
		int depth2 = (int)(tmpPoint)[2];
		if(!projectPoint(x3, y3, z3)) {
			return false;
		}
		int screenX3 = (int)(tmpPoint)[0];
		int screenY3 = (int)(tmpPoint)[1];
		int depth3 = (int)(tmpPoint)[2];
		return rasterizer.processTriangle(screenY1, screenY2, screenY3, screenX1, screenX2, screenX3, depth1, depth2, depth3);
	}

	/**
	 * Per-frame pass that must run before the queries. It sets the shared viewer, resizes the grid
	 * if the viewport changed, and collects static, batch and overlay quads in that order. It then
	 * fills depthBuffer and draws every collected quad. When disabled it only clears visibleCount
	 * and leaves pixelCount as it was; the queries then return false anyway, because they test the
	 * same two flags.
	 */
	void renderSceneA(Canvas2 canvas, int plane) {
		viewer = canvas;
		if(!this.enabled || !this.active) {
			this.visibleCount = 0;
		} else {
			if(this.debugEnabled) {
				this.world.profiler.mark((byte) -86);
			}
			viewer.getCurrentSize(this.viewportSize);
			// The grid is the viewport divided by CELL_SCALE, truncated. For example, a 765 by 503
			// viewport gives 255 by 167 cells. The buffer is reallocated only when either
			// dimension changes.
			if(this.gridWidth != (int)(this.viewportSize[0] / CELL_SCALE) || this.gridHeight != (int)(this.viewportSize[1] / CELL_SCALE)) {
				this.gridWidth = (int)(this.viewportSize[0] / CELL_SCALE);
				this.gridHeight = (int)(this.viewportSize[1] / CELL_SCALE);
				this.depthBuffer = new int[this.gridWidth * this.gridHeight];
			}
			// Cleared before collection because collectQuad appends at visibleCount.
			this.visibleCount = 0;
			int index;
			for(index = 0; index < this.staticCount; index++) {
				this.collectQuad(viewer, this.staticQuads[index], plane);
			}
			for(index = 0; index < this.batchCount; index++) {
				this.collectQuad(viewer, this.batchQuads[index], plane);
			}
			for(index = 0; index < this.overlayCount; index++) {
				this.collectQuad(viewer, this.overlayQuads[index], plane);
			}
			// The count is reset before drawing so it reflects only this frame's occluders. With
			// no collected quads it stays 0, and every query falls short of READY_THRESHOLD.
			this.rasterizer.pixelCount = 0;
			if(this.visibleCount > 0) {
				// Sets every cell to Integer.MAX_VALUE. Each pass of the first loop writes eight
				// cells, seven in the body and one in the update clause, and the second loop fills
				// whatever cells remain up to length.
				int length = this.depthBuffer.length;
				int unrolled = length - length & 7;
				int offset = 0;
				for(; offset < unrolled; this.depthBuffer[offset++] = Integer.MAX_VALUE) {
					this.depthBuffer[offset++] = Integer.MAX_VALUE;
					this.depthBuffer[offset++] = Integer.MAX_VALUE;
					this.depthBuffer[offset++] = Integer.MAX_VALUE;
					this.depthBuffer[offset++] = Integer.MAX_VALUE;
					this.depthBuffer[offset++] = Integer.MAX_VALUE;
					this.depthBuffer[offset++] = Integer.MAX_VALUE;
					this.depthBuffer[offset++] = Integer.MAX_VALUE;
				}
				for(; offset < length; this.depthBuffer[offset++] = Integer.MAX_VALUE) {
					/* empty */
				}
				// each visible quad is rasterized as two triangles
				this.rasterizer.mode = 1;
				for(index = 0; index < this.visibleCount; index++) {
					ModelHeader modelheader = this.visibleQuads[index];
					// The first triangle uses corners 0, 1 and 3, the second uses 1, 2 and 3.
					// coarseC carries the grid y, coarseB the grid x and coarseA the depth written
					// by projectVertex, matching the y, x, depth order of processTriangle.
					this.rasterizer.processTriangle(modelheader.coarseC[0], modelheader.coarseC[1], modelheader.coarseC[3], modelheader.coarseB[0], modelheader.coarseB[1], modelheader.coarseB[3], modelheader.coarseA[0], modelheader.coarseA[1], modelheader.coarseA[3]);
					this.rasterizer.processTriangle(modelheader.coarseC[1], modelheader.coarseC[2], modelheader.coarseC[3], modelheader.coarseB[1], modelheader.coarseB[2], modelheader.coarseB[3], modelheader.coarseA[1], modelheader.coarseA[2], modelheader.coarseA[3]);
				}
				this.rasterizer.mode = 2;
			}
			// Closes the profiler span opened before collection, so the marks bracket collection
			// and drawing together.
			if(this.debugEnabled) {
				this.world.profiler.mark((byte) -99);
			}
		}
	}

	/**
	 * Discards and rebuilds every batch quad from the current SceneNode wall heights, which also
	 * sets dirty.
	 */
	public void invalidate() {
		this.rebuildLightBatches();
	}

	/**
	 * Projects one corner of the quad and stores its grid x in coarseB, grid y in coarseC and
	 * depth in coarseA, each narrowed to short, so values past 32767 wrap. On failure nothing is
	 * stored for that corner.
	 */
	boolean projectVertex(ModelHeader modelheader, int vertex) {
		if(!projectPoint(modelheader.xCoords[vertex], modelheader.yCoords[vertex], modelheader.zCoords[vertex])) {
			return false;
		}
		modelheader.coarseB[vertex] = (short)(int)(tmpPoint)[0];
		modelheader.coarseC[vertex] = (short)(int)(tmpPoint)[1];
		modelheader.coarseA[vertex] = (short)(int)(tmpPoint)[2];
		return true;
	}

	/**
	 * Records an occluder at a tile. Types 1 and 2 store a height and an offset on the tile's
	 * SceneNode, creating the node if absent; they turn into quads only when the batch list is
	 * rebuilt, which happens here only once dirty is set. Types 8 and 16 become one diagonal
	 * overlay quad at once. Any other type creates the node but stores nothing.
	 */
	public void addOccluder(int type, int plane, int tileX, int tileZ, int height, int offset) {
		if(type != 8 && type != 16) {
			SceneNode scenenode = this.world.nodes[plane][tileX][tileZ];
			if(scenenode == null) {
				this.world.nodes[plane][tileX][tileZ] = new SceneNode(plane);
				scenenode = this.world.nodes[plane][tileX][tileZ];
			}
			if(type == 1) {
				// Height and offset are narrowed to short, so values outside -32768..32767 wrap.
				scenenode.originX = (short)height;
				scenenode.originY = (short)offset;
			} else if(type == 2) {
				scenenode.frameOffset = (short)height;
				scenenode.flags = (short)offset;
			}
			if(this.dirty) {
				this.rebuildLightBatches();
			}
		} else if(type == 8) {
			// Type 8 spans the tile's diagonal from corner (tileX, tileZ) to (tileX + 1, tileZ +
			// 1). For example, with xStart 256 and a tile span of 128, x runs from 256 to 384 and
			// z advances by the same span.
			int xStart = tileX << this.world.tileShift * -361780049;
			int xEnd = xStart + this.world.tileSize * -1031533599;
			int zStart = tileZ << this.world.tileShift * -361780049;
			int zEnd = zStart + this.world.tileSize * -1031533599;
			// Base heights come from the two corners the diagonal joins, read from heightMaps
			// rather than activeHeightMaps. Each top corner is its base minus height.
			int heightStart = this.world.heightMaps[plane].getHeight(tileX, tileZ, (byte) 46);
			int heightEnd = this.world.heightMaps[plane].getHeight(tileX + 1, tileZ + 1, (byte) 73);
			// Corners go in the order base start, base end, top end, top start, which the render
			// pass splits into triangles 0, 1, 3 and 1, 2, 3. overlayCount must stay below the
			// 1045 slots.
			this.overlayQuads[this.overlayCount++] = new ModelHeader(this.world, type, plane, xStart, xEnd, xEnd, xStart, heightStart, heightEnd, heightEnd - height, heightStart - height, zStart, zEnd, zEnd, zStart);
		} else {
			// Type 16 uses the other diagonal: x starts at the tile's far edge and steps back one
			// span while z steps forward. Base heights come from corners (tileX + 1, tileZ) and
			// (tileX, tileZ + 1).
			int xStart = (tileX << this.world.tileShift * -361780049) + this.world.tileSize * -1031533599;
			int xEnd = xStart - this.world.tileSize * -1031533599;
			int zStart = tileZ << this.world.tileShift * -361780049;
			int zEnd = zStart + this.world.tileSize * -1031533599;
			int heightStart = this.world.heightMaps[plane].getHeight(tileX + 1, tileZ, (byte) 32);
			int heightEnd = this.world.heightMaps[plane].getHeight(tileX, tileZ + 1, (byte) 72);
			this.overlayQuads[this.overlayCount++] = new ModelHeader(this.world, type, plane, xStart, xEnd, xEnd, xStart, heightStart, heightEnd, heightEnd - height, heightStart - height, zStart, zEnd, zEnd, zStart);
		}
	}

	/**
	 * Decides whether one quad joins visibleQuads this frame. It drops quads touching an active
	 * clip box. Then, by type, it requires some covered tile to be marked in world.visibleTiles
	 * and drops walls too near the camera. Finally it projects all four corners, and one failed
	 * corner rejects the quad. A type other than 1, 2, 4, 8 or 16 is never collected.
	 */
	void collectQuad(Canvas2 canvas, ModelHeader modelheader, int plane) {
		viewer = canvas;
		// quads lying inside one of the clipping boxes are skipped
		if(this.clipMaxY != null && modelheader.originY >= plane) {
			for(int box = 0; box < this.clipMaxY.length; box++) {
				// A slot holding -1000000 in clipMaxY is unused. For the other slots, each bound
				// only needs one corner on its inner side, and y has only an upper bound. So a
				// quad that merely reaches into a box counts as inside. The test applies only when
				// the quad's originY is at least plane.
				if(this.clipMaxY[box] != -1000000
						&& (modelheader.yCoords[0] <= this.clipMaxY[box] || modelheader.yCoords[1] <= this.clipMaxY[box] || modelheader.yCoords[2] <= this.clipMaxY[box] || modelheader.yCoords[3] <= this.clipMaxY[box])
						&& (modelheader.xCoords[0] <= this.clipMaxX[box] || modelheader.xCoords[1] <= this.clipMaxX[box] || modelheader.xCoords[2] <= this.clipMaxX[box] || modelheader.xCoords[3] <= this.clipMaxX[box])
						&& (modelheader.xCoords[0] >= this.clipMinX[box] || modelheader.xCoords[1] >= this.clipMinX[box] || modelheader.xCoords[2] >= this.clipMinX[box] || modelheader.xCoords[3] >= this.clipMinX[box])
						&& (modelheader.zCoords[0] <= this.clipMaxZ[box] || modelheader.zCoords[1] <= this.clipMaxZ[box] || modelheader.zCoords[2] <= this.clipMaxZ[box] || modelheader.zCoords[3] <= this.clipMaxZ[box])
						&& (modelheader.zCoords[0] >= this.clipMinZ[box] || modelheader.zCoords[1] >= this.clipMinZ[box] || modelheader.zCoords[2] >= this.clipMinZ[box] || modelheader.zCoords[3] >= this.clipMinZ[box])) {
					return;
				}
			}
		}
		if(modelheader.originX == 1) {
			// Grid indices are taken relative to the camera tile and offset by the radius term, so
			// they run from 0 to twice that term. For example, with a radius term of 25 and camera
			// column 100, a wall at column 90 lands at 15, while one at 130 lands at 55 and is
			// skipped.
			int column = modelheader.startX - this.world.cameraTileX * 1359413615 + this.world.viewRadius * -1354004927;
			if(column >= 0 && column <= this.world.viewRadius * -1354004927 + this.world.viewRadius * -1354004927) {
				int rowStart = modelheader.startY - this.world.cameraTileZ * 2113891197 + this.world.viewRadius * -1354004927;
				// The run along z is clamped to the grid. A run lying wholly outside on either
				// side rejects the quad.
				if(rowStart < 0) {
					rowStart = 0;
				} else if(rowStart > this.world.viewRadius * -1354004927 + this.world.viewRadius * -1354004927) {
					return;
				}
				int rowEnd = modelheader.endY - this.world.cameraTileZ * 2113891197 + this.world.viewRadius * -1354004927;
				if(rowEnd > this.world.viewRadius * -1354004927 + this.world.viewRadius * -1354004927) {
					rowEnd = this.world.viewRadius * -1354004927 + this.world.viewRadius * -1354004927;
				} else if(rowEnd < 0) {
					return;
				}
				boolean tileVisible = false;
				// A single visible tile anywhere in the clamped run is enough to keep the wall.
				for(; rowStart <= rowEnd; rowStart++) {
					if(this.world.visibleTiles[column][rowStart]) {
						tileVisible = true;
						break;
					}
				}
				if(!tileVisible) {
					return;
				}
				// A type 1 wall has constant x, so only its x distance to the camera is measured,
				// made positive. A wall nearer than minRange is dropped.
				float distance = this.world.cameraX * -1216342457 - modelheader.xCoords[0];
				if(distance < 0.0F) {
					distance *= -1.0F;
				}
				if(distance < this.minRange) {
					return;
				}
				// Corners are projected in order and the quad is dropped at the first failure, so
				// earlier corners may already hold fresh coarse values that are simply not used.
				if(!this.projectVertex(modelheader, 0)) {
					return;
				}
				if(!this.projectVertex(modelheader, 1)) {
					return;
				}
				if(!this.projectVertex(modelheader, 2)) {
					return;
				}
				if(!this.projectVertex(modelheader, 3)) {
					return;
				}
				// visibleCount must stay below the 1047 slots of visibleQuads.
				this.visibleQuads[this.visibleCount++] = modelheader;
			}
		} else if(modelheader.originX == 2) {
			// Type 2 mirrors type 1 with the axes swapped: a fixed grid row from startY, a run of
			// columns from startX to endX, and the z distance tested against minRange.
			int row = modelheader.startY - this.world.cameraTileZ * 2113891197 + this.world.viewRadius * -1354004927;
			if(row >= 0 && row <= this.world.viewRadius * -1354004927 + this.world.viewRadius * -1354004927) {
				int columnStart = modelheader.startX - this.world.cameraTileX * 1359413615 + this.world.viewRadius * -1354004927;
				if(columnStart < 0) {
					columnStart = 0;
				} else if(columnStart > this.world.viewRadius * -1354004927 + this.world.viewRadius * -1354004927) {
					return;
				}
				int columnEnd = modelheader.endX - this.world.cameraTileX * 1359413615 + this.world.viewRadius * -1354004927;
				if(columnEnd > this.world.viewRadius * -1354004927 + this.world.viewRadius * -1354004927) {
					columnEnd = this.world.viewRadius * -1354004927 + this.world.viewRadius * -1354004927;
				} else if(columnEnd < 0) {
					return;
				}
				boolean tileVisible = false;
				for(; columnStart <= columnEnd; columnStart++) {
					if(this.world.visibleTiles[columnStart][row]) {
						tileVisible = true;
						break;
					}
				}
				if(!tileVisible) {
					return;
				}
				float distance = this.world.cameraZ * -645211571 - modelheader.zCoords[0];
				if(distance < 0.0F) {
					distance *= -1.0F;
				}
				if(distance < this.minRange) {
					return;
				}
				if(!this.projectVertex(modelheader, 0)) {
					return;
				}
				if(!this.projectVertex(modelheader, 1)) {
					return;
				}
				if(!this.projectVertex(modelheader, 2)) {
					return;
				}
				if(!this.projectVertex(modelheader, 3)) {
					return;
				}
				this.visibleQuads[this.visibleCount++] = modelheader;
			}
		} else if(modelheader.originX == 16 || modelheader.originX == 8) {
			// Diagonal pieces are tested at their start tile alone. They are dropped only when
			// both the x and z distances are under minRange. For example, with minRange 128, a
			// piece 100 away in x but 300 in z is kept.
			int column = modelheader.startX - this.world.cameraTileX * 1359413615 + this.world.viewRadius * -1354004927;
			if(column >= 0 && column <= this.world.viewRadius * -1354004927 + this.world.viewRadius * -1354004927) {
				int row = modelheader.startY - this.world.cameraTileZ * 2113891197 + this.world.viewRadius * -1354004927;
				if(row < 0 || row > this.world.viewRadius * -1354004927 + this.world.viewRadius * -1354004927) {
					return;
				}
				if(!this.world.visibleTiles[column][row]) {
					return;
				}
				float distanceX = this.world.cameraX * -1216342457 - modelheader.xCoords[0];
				if(distanceX < 0.0F) {
					distanceX *= -1.0F;
				}
				float distanceZ = this.world.cameraZ * -645211571 - modelheader.zCoords[0];
				if(distanceZ < 0.0F) {
					distanceZ *= -1.0F;
				}
				if(distanceX < this.minRange && distanceZ < this.minRange) {
					return;
				}
				if(!this.projectVertex(modelheader, 0)) {
					return;
				}
				if(!this.projectVertex(modelheader, 1)) {
					return;
				}
				if(!this.projectVertex(modelheader, 2)) {
					return;
				}
				if(!this.projectVertex(modelheader, 3)) {
					return;
				}
				this.visibleQuads[this.visibleCount++] = modelheader;
			}
		} else if(modelheader.originX == 4) {
			// With cullDistance 128, a y difference of 128 is rejected and 129 is accepted.
			if((float)(modelheader.yCoords[0] - this.world.cameraY * 461864811) <= this.cullDistance) {
				return;
			}
			int rowStart = modelheader.startY - this.world.cameraTileZ * 2113891197 + this.world.viewRadius * -1354004927;
			if(rowStart < 0) {
				rowStart = 0;
			} else if(rowStart > this.world.viewRadius * -1354004927 + this.world.viewRadius * -1354004927) {
				return;
			}
			int rowEnd = modelheader.endY - this.world.cameraTileZ * 2113891197 + this.world.viewRadius * -1354004927;
			if(rowEnd > this.world.viewRadius * -1354004927 + this.world.viewRadius * -1354004927) {
				rowEnd = this.world.viewRadius * -1354004927 + this.world.viewRadius * -1354004927;
			} else if(rowEnd < 0) {
				return;
			}
			int columnStart = modelheader.startX - this.world.cameraTileX * 1359413615 + this.world.viewRadius * -1354004927;
			if(columnStart < 0) {
				columnStart = 0;
			} else if(columnStart > this.world.viewRadius * -1354004927 + this.world.viewRadius * -1354004927) {
				return;
			}
			int columnEnd = modelheader.endX - this.world.cameraTileX * 1359413615 + this.world.viewRadius * -1354004927;
			if(columnEnd > this.world.viewRadius * -1354004927 + this.world.viewRadius * -1354004927) {
				columnEnd = this.world.viewRadius * -1354004927 + this.world.viewRadius * -1354004927;
			} else if(columnEnd < 0) {
				return;
			}
			boolean tileVisible = false;
			// Rows and columns are both clamped, and any visible tile in the rectangle keeps the
			// quad. The break leaves only the inner loop, so the outer loop runs on but can never
			// clear tileVisible again.
			for(int column = columnStart; column <= columnEnd; column++) {
				for(int row = rowStart; row <= rowEnd; row++) {
					if(this.world.visibleTiles[column][row]) {
						tileVisible = true;
						break;
					}
				}
			}
			if(!tileVisible) {
				return;
			}
			if(!this.projectVertex(modelheader, 0)) {
				return;
			}
			if(!this.projectVertex(modelheader, 1)) {
				return;
			}
			if(!this.projectVertex(modelheader, 2)) {
				return;
			}
			if(!this.projectVertex(modelheader, 3)) {
				return;
			}
			this.visibleQuads[this.visibleCount++] = modelheader;
		}
	}

	/**
	 * Passes only when the tile's two-triangle test passes and a box one tile wide and deep,
	 * rising height units from the terrain height at the tile's corner, passes isBoxVisible. Each
	 * step returns false on failure, including before this frame has rasterized at least
	 * READY_THRESHOLD pixels.
	 */
	boolean isTileVisible(int plane, int tileX, int tileZ, int height) {
		if(!this.enabled || !this.active) {
			return false;
		}
		if(this.rasterizer.pixelCount < READY_THRESHOLD) {
			return false;
		}
		boolean tileVisible = this.computeTileVisibility(plane, tileX, tileZ);
		if(!tileVisible) {
			return false;
		}
		// The shift turns a tile index into the world coordinate of the tile's corner. For
		// example, with a shift of 7, tile 3 gives 384.
		int x = tileX << this.world.tileShift * -361780049;
		int z = tileZ << this.world.tileShift * -361780049;
		boolean boxVisible = this.isBoxVisible(x, this.world.activeHeightMaps[plane].getHeight(tileX, tileZ, (byte) 90), z, this.world.tileSize * -1031533599, height, this.world.tileSize * -1031533599);
		if(!boxVisible) {
			return false;
		}
		return true;
	}

	/**
	 * Runs the point through viewer.transformNormals into tmpPoint and rejects it when the third
	 * component is under 50; tmpPoint is overwritten either way. Accepted points have x and y
	 * divided by CELL_SCALE, so a transformed x of 300 becomes grid column 100.0, which callers
	 * truncate to an int.
	 */
	final boolean projectPoint(int x, int y, int z) {
		viewer.transformNormals(x, y, z, this.tmpPoint);
		if(this.tmpPoint[2] < 50.0F) {
			return false;
		}
		(this.tmpPoint)[0] /= CELL_SCALE;
		(this.tmpPoint)[1] /= CELL_SCALE;
		return true;
	}

	/**
	 * Tests the tile's surface as two triangles through the rasterizer and stamps the outcome in
	 * lightCache. Repeated queries for one tile then cost one real test per visibility cycle.
	 */
	boolean computeTileVisibility(int plane, int tileX, int tileZ) {
		if(!this.enabled || !this.active) {
			return false;
		}
		if(this.rasterizer.pixelCount < READY_THRESHOLD) {
			return false;
		}
		// the cache holds the positive cycle for visible tiles and the negative one for hidden tiles
		int cached = this.lightCache[plane][tileX][tileZ];
		// With a cycle stamp of 7, an entry of 7 means already passed and -7 means already failed.
		// An entry of 6 or -6 from an earlier cycle matches neither, so the tile is tested again.
		if(cached == -(this.world.visibilityCycle * 349560925)) {
			return false;
		}
		if(cached == this.world.visibilityCycle * 349560925) {
			return true;
		}
		// While the under-water grids are the active ones (the water layer makes no occluders), no
		// test is made and nothing is cached.
		if(this.world.activeHeightMaps == this.world.secondaryGrids) {
			return false;
		}
		// The triangles sit one unit inside the tile on every side, from x + 1 to x + span - 1.
		// The first has corners (x0, z0), (x1, z1), (x0, z1) and the second (x0, z0), (x1, z0),
		// (x1, z1), each at its terrain corner's height. The second is tested only when the first
		// passes.
		int x = tileX << this.world.tileShift * -361780049;
		int z = tileZ << this.world.tileShift * -361780049;
		boolean visible;
		if(this.isTriangleVisible(x + 1, this.world.activeHeightMaps[plane].getHeight(tileX, tileZ, (byte) 105), z + 1, x + this.world.tileSize * -1031533599 - 1, this.world.activeHeightMaps[plane].getHeight(tileX + 1, tileZ + 1, (byte) 15), z + this.world.tileSize * -1031533599 - 1, x + 1, this.world.activeHeightMaps[plane].getHeight(tileX, tileZ + 1, (byte) 101), z + this.world.tileSize * -1031533599 - 1) && this.isTriangleVisible(x + 1, this.world.activeHeightMaps[plane].getHeight(tileX, tileZ, (byte) 46), z + 1, x + this.world.tileSize * -1031533599 - 1, this.world.activeHeightMaps[plane].getHeight(tileX + 1, tileZ, (byte) 33), z + 1, x + this.world.tileSize * -1031533599 - 1, this.world.activeHeightMaps[plane].getHeight(tileX + 1, tileZ + 1, (byte) 79), z + this.world.tileSize * -1031533599 - 1)) {
			this.lightCache[plane][tileX][tileZ] = this.world.visibilityCycle * 349560925;
			visible = true;
		} else {
			this.lightCache[plane][tileX][tileZ] = -(this.world.visibilityCycle * 349560925);
			visible = false;
		}
		return visible;
	}

	/**
	 * Same checks and cache as computeTileVisibility, writing the same lightCache entries, so a
	 * result stored by either one is reused by the other within a cycle.
	 */
	boolean computeTileVisibilityAlt(int plane, int tileX, int tileZ) {
		if(!this.enabled || !this.active) {
			return false;
		}
		if(this.rasterizer.pixelCount < READY_THRESHOLD) {
			return false;
		}
		int cached = this.lightCache[plane][tileX][tileZ];
		if(cached == -(this.world.visibilityCycle * 349560925)) {
			return false;
		}
		if(cached == this.world.visibilityCycle * 349560925) {
			return true;
		}
		if(this.world.activeHeightMaps == this.world.secondaryGrids) {
			return false;
		}
		int x = tileX << this.world.tileShift * -361780049;
		int z = tileZ << this.world.tileShift * -361780049;
		boolean visible;
		if(this.isTriangleVisible(x + 1, this.world.activeHeightMaps[plane].getHeight(tileX, tileZ, (byte) 79), z + 1, x + this.world.tileSize * -1031533599 - 1, this.world.activeHeightMaps[plane].getHeight(tileX + 1, tileZ + 1, (byte) 127), z + this.world.tileSize * -1031533599 - 1, x + 1, this.world.activeHeightMaps[plane].getHeight(tileX, tileZ + 1, (byte) 27), z + this.world.tileSize * -1031533599 - 1) && this.isTriangleVisible(x + 1, this.world.activeHeightMaps[plane].getHeight(tileX, tileZ, (byte) 127), z + 1, x + this.world.tileSize * -1031533599 - 1, this.world.activeHeightMaps[plane].getHeight(tileX + 1, tileZ, (byte) 114), z + 1, x + this.world.tileSize * -1031533599 - 1, this.world.activeHeightMaps[plane].getHeight(tileX + 1, tileZ + 1, (byte) 7), z + this.world.tileSize * -1031533599 - 1)) {
			this.lightCache[plane][tileX][tileZ] = this.world.visibilityCycle * 349560925;
			visible = true;
		} else {
			this.lightCache[plane][tileX][tileZ] = -(this.world.visibilityCycle * 349560925);
			visible = false;
		}
		return visible;
	}

	/**
	 * Same checks as isTileVisible: a cached or fresh tile test, then a tile-sized box of the
	 * given height starting at the terrain height of corner (tileX, tileZ).
	 */
	boolean isTileLitFace(int plane, int tileX, int tileZ, int height) {
		if(!this.enabled || !this.active) {
			return false;
		}
		if(this.rasterizer.pixelCount < READY_THRESHOLD) {
			return false;
		}
		boolean tileVisible = this.computeTileVisibility(plane, tileX, tileZ);
		if(!tileVisible) {
			return false;
		}
		int x = tileX << this.world.tileShift * -361780049;
		int z = tileZ << this.world.tileShift * -361780049;
		boolean boxVisible = this.isBoxVisible(x, this.world.activeHeightMaps[plane].getHeight(tileX, tileZ, (byte) 32), z, this.world.tileSize * -1031533599, height, this.world.tileSize * -1031533599);
		if(!boxVisible) {
			return false;
		}
		return true;
	}

	/**
	 * Tests one wall piece on a tile after the tile test passes. Types 1, 2, 4 and 8 are flat
	 * faces on the tile edge at x, z + span, x + span and z, each split into two triangles. Types
	 * 16 to 128 are half-tile boxes in the four quarters. A wallType matching none of these
	 * returns true without further tests.
	 */
	boolean isWallVisible(WallLoc wallloc, int plane, int tileX, int tileZ) {
		if(!this.enabled || !this.active) {
			return false;
		}
		if(this.rasterizer.pixelCount < READY_THRESHOLD) {
			return false;
		}
		boolean tileVisible = this.computeTileVisibility(plane, tileX, tileZ);
		if(!tileVisible) {
			return false;
		}
		int x = tileX << this.world.tileShift * -361780049;
		int z = tileZ << this.world.tileShift * -361780049;
		// The wall runs from one unit below the terrain height up by getWallHeight. For example,
		// terrain height 200 and wall height 40 give a bottom of 199 and a top of 239.
		int bottom = this.world.activeHeightMaps[plane].getHeight(tileX, tileZ, (byte) 73) - 1;
		int top = bottom + wallloc.getWallHeight((byte) 0);
		if(wallloc.wallType == 1) {
			if(!this.isTriangleVisible(x, bottom, z, x, top, z, x, top, z + this.world.tileSize * -1031533599)) {
				return false;
			}
			if(!this.isTriangleVisible(x, bottom, z, x, top, z + this.world.tileSize * -1031533599, x, bottom, z + this.world.tileSize * -1031533599)) {
				return false;
			}
			return true;
		}
		if(wallloc.wallType == 2) {
			if(!this.isTriangleVisible(x, bottom, z + this.world.tileSize * -1031533599, x + this.world.tileSize * -1031533599, top, z + this.world.tileSize * -1031533599, x, top, z + this.world.tileSize * -1031533599)) {
				return false;
			}
			if(!this.isTriangleVisible(x, bottom, z + this.world.tileSize * -1031533599, x + this.world.tileSize * -1031533599, bottom, z + this.world.tileSize * -1031533599, x + this.world.tileSize * -1031533599, top, z + this.world.tileSize * -1031533599)) {
				return false;
			}
			return true;
		}
		if(wallloc.wallType == 4) {
			if(!this.isTriangleVisible(x + this.world.tileSize * -1031533599, bottom, z, x + this.world.tileSize * -1031533599, top, z, x + this.world.tileSize * -1031533599, top, z + this.world.tileSize * -1031533599)) {
				return false;
			}
			if(!this.isTriangleVisible(x + this.world.tileSize * -1031533599, bottom, z, x + this.world.tileSize * -1031533599, top, z + this.world.tileSize * -1031533599, x + this.world.tileSize * -1031533599, bottom, z + this.world.tileSize * -1031533599)) {
				return false;
			}
			return true;
		}
		if(wallloc.wallType == 8) {
			if(!this.isTriangleVisible(x, bottom, z, x + this.world.tileSize * -1031533599, top, z, x, top, z)) {
				return false;
			}
			if(!this.isTriangleVisible(x, bottom, z, x + this.world.tileSize * -1031533599, bottom, z, x + this.world.tileSize * -1031533599, top, z)) {
				return false;
			}
			return true;
		}
		if(wallloc.wallType == 16) {
			// Quarter boxes are half a tile on each side: 16 sits at (x, z + half), 32 at (x +
			// half, z + half), 64 at (x + half, z) and 128 at (x, z).
			if(!this.isBoxVisible(x, bottom, z + this.world.halfTileSize * 1391148823, this.world.halfTileSize * 1391148823, top - bottom, this.world.halfTileSize * 1391148823)) {
				return false;
			}
			return true;
		}
		if(wallloc.wallType == 32) {
			if(!this.isBoxVisible(x + this.world.halfTileSize * 1391148823, bottom, z + this.world.halfTileSize * 1391148823, this.world.halfTileSize * 1391148823, top - bottom, this.world.halfTileSize * 1391148823)) {
				return false;
			}
			return true;
		}
		if(wallloc.wallType == 64) {
			if(!this.isBoxVisible(x + this.world.halfTileSize * 1391148823, bottom, z, this.world.halfTileSize * 1391148823, top - bottom, this.world.halfTileSize * 1391148823)) {
				return false;
			}
			return true;
		}
		if(wallloc.wallType == 128) {
			if(!this.isBoxVisible(x, bottom, z, this.world.halfTileSize * 1391148823, top - bottom, this.world.halfTileSize * 1391148823)) {
				return false;
			}
			return true;
		}
		return true;
	}

	/**
	 * Turns the bounds' min and max corners into an origin plus extents for isBoxVisible; null
	 * bounds fail. A max below its min gives a negative extent, which is passed on as it is.
	 */
	final boolean isBoundsVisible(CircleBounds circlebounds) {
		if(circlebounds == null) {
			return false;
		}
		return this.isBoxVisible(circlebounds.minX, circlebounds.minY, circlebounds.minZ, circlebounds.maxX - circlebounds.minX, circlebounds.maxY - circlebounds.minY, circlebounds.maxZ - circlebounds.minZ);
	}

	/**
	 * Same clip-box, visible-tile, distance and projection filters as collectQuad, appending to
	 * the same visibleQuads list.
	 */
	void collectStaticQuad(Canvas2 canvas, ModelHeader modelheader, int plane) {
		viewer = canvas;
		// quads lying inside one of the clipping boxes are skipped
		if(this.clipMaxY != null && modelheader.originY >= plane) {
			for(int box = 0; box < this.clipMaxY.length; box++) {
				if(this.clipMaxY[box] != -1000000
						&& (modelheader.yCoords[0] <= this.clipMaxY[box] || modelheader.yCoords[1] <= this.clipMaxY[box] || modelheader.yCoords[2] <= this.clipMaxY[box] || modelheader.yCoords[3] <= this.clipMaxY[box])
						&& (modelheader.xCoords[0] <= this.clipMaxX[box] || modelheader.xCoords[1] <= this.clipMaxX[box] || modelheader.xCoords[2] <= this.clipMaxX[box] || modelheader.xCoords[3] <= this.clipMaxX[box])
						&& (modelheader.xCoords[0] >= this.clipMinX[box] || modelheader.xCoords[1] >= this.clipMinX[box] || modelheader.xCoords[2] >= this.clipMinX[box] || modelheader.xCoords[3] >= this.clipMinX[box])
						&& (modelheader.zCoords[0] <= this.clipMaxZ[box] || modelheader.zCoords[1] <= this.clipMaxZ[box] || modelheader.zCoords[2] <= this.clipMaxZ[box] || modelheader.zCoords[3] <= this.clipMaxZ[box])
						&& (modelheader.zCoords[0] >= this.clipMinZ[box] || modelheader.zCoords[1] >= this.clipMinZ[box] || modelheader.zCoords[2] >= this.clipMinZ[box] || modelheader.zCoords[3] >= this.clipMinZ[box])) {
					return;
				}
			}
		}
		if(modelheader.originX == 1) {
			// As in collectQuad, grid indices are relative to the camera tile plus the radius term
			// and must land between 0 and twice that term.
			int column = modelheader.startX - this.world.cameraTileX * 1359413615 + this.world.viewRadius * -1354004927;
			if(column >= 0 && column <= this.world.viewRadius * -1354004927 + this.world.viewRadius * -1354004927) {
				int rowStart = modelheader.startY - this.world.cameraTileZ * 2113891197 + this.world.viewRadius * -1354004927;
				if(rowStart < 0) {
					rowStart = 0;
				} else if(rowStart > this.world.viewRadius * -1354004927 + this.world.viewRadius * -1354004927) {
					return;
				}
				int rowEnd = modelheader.endY - this.world.cameraTileZ * 2113891197 + this.world.viewRadius * -1354004927;
				if(rowEnd > this.world.viewRadius * -1354004927 + this.world.viewRadius * -1354004927) {
					rowEnd = this.world.viewRadius * -1354004927 + this.world.viewRadius * -1354004927;
				} else if(rowEnd < 0) {
					return;
				}
				boolean tileVisible = false;
				for(; rowStart <= rowEnd; rowStart++) {
					if(this.world.visibleTiles[column][rowStart]) {
						tileVisible = true;
						break;
					}
				}
				if(!tileVisible) {
					return;
				}
				float distance = this.world.cameraX * -1216342457 - modelheader.xCoords[0];
				if(distance < 0.0F) {
					distance *= -1.0F;
				}
				if(distance < this.minRange) {
					return;
				}
				if(!this.projectVertex(modelheader, 0)) {
					return;
				}
				if(!this.projectVertex(modelheader, 1)) {
					return;
				}
				if(!this.projectVertex(modelheader, 2)) {
					return;
				}
				if(!this.projectVertex(modelheader, 3)) {
					return;
				}
				this.visibleQuads[this.visibleCount++] = modelheader;
			}
		} else if(modelheader.originX == 2) {
			int row = modelheader.startY - this.world.cameraTileZ * 2113891197 + this.world.viewRadius * -1354004927;
			if(row >= 0 && row <= this.world.viewRadius * -1354004927 + this.world.viewRadius * -1354004927) {
				int columnStart = modelheader.startX - this.world.cameraTileX * 1359413615 + this.world.viewRadius * -1354004927;
				if(columnStart < 0) {
					columnStart = 0;
				} else if(columnStart > this.world.viewRadius * -1354004927 + this.world.viewRadius * -1354004927) {
					return;
				}
				int columnEnd = modelheader.endX - this.world.cameraTileX * 1359413615 + this.world.viewRadius * -1354004927;
				if(columnEnd > this.world.viewRadius * -1354004927 + this.world.viewRadius * -1354004927) {
					columnEnd = this.world.viewRadius * -1354004927 + this.world.viewRadius * -1354004927;
				} else if(columnEnd < 0) {
					return;
				}
				boolean tileVisible = false;
				for(; columnStart <= columnEnd; columnStart++) {
					if(this.world.visibleTiles[columnStart][row]) {
						tileVisible = true;
						break;
					}
				}
				if(!tileVisible) {
					return;
				}
				float distance = this.world.cameraZ * -645211571 - modelheader.zCoords[0];
				if(distance < 0.0F) {
					distance *= -1.0F;
				}
				if(distance < this.minRange) {
					return;
				}
				if(!this.projectVertex(modelheader, 0)) {
					return;
				}
				if(!this.projectVertex(modelheader, 1)) {
					return;
				}
				if(!this.projectVertex(modelheader, 2)) {
					return;
				}
				if(!this.projectVertex(modelheader, 3)) {
					return;
				}
				this.visibleQuads[this.visibleCount++] = modelheader;
			}
		} else if(modelheader.originX == 16 || modelheader.originX == 8) {
			int column = modelheader.startX - this.world.cameraTileX * 1359413615 + this.world.viewRadius * -1354004927;
			if(column >= 0 && column <= this.world.viewRadius * -1354004927 + this.world.viewRadius * -1354004927) {
				int row = modelheader.startY - this.world.cameraTileZ * 2113891197 + this.world.viewRadius * -1354004927;
				if(row < 0 || row > this.world.viewRadius * -1354004927 + this.world.viewRadius * -1354004927) {
					return;
				}
				if(!this.world.visibleTiles[column][row]) {
					return;
				}
				float distanceX = this.world.cameraX * -1216342457 - modelheader.xCoords[0];
				if(distanceX < 0.0F) {
					distanceX *= -1.0F;
				}
				float distanceZ = this.world.cameraZ * -645211571 - modelheader.zCoords[0];
				if(distanceZ < 0.0F) {
					distanceZ *= -1.0F;
				}
				if(distanceX < this.minRange && distanceZ < this.minRange) {
					return;
				}
				if(!this.projectVertex(modelheader, 0)) {
					return;
				}
				if(!this.projectVertex(modelheader, 1)) {
					return;
				}
				if(!this.projectVertex(modelheader, 2)) {
					return;
				}
				if(!this.projectVertex(modelheader, 3)) {
					return;
				}
				this.visibleQuads[this.visibleCount++] = modelheader;
			}
		} else if(modelheader.originX == 4) {
			if((float)(modelheader.yCoords[0] - this.world.cameraY * 461864811) <= this.cullDistance) {
				return;
			}
			int rowStart = modelheader.startY - this.world.cameraTileZ * 2113891197 + this.world.viewRadius * -1354004927;
			if(rowStart < 0) {
				rowStart = 0;
			} else if(rowStart > this.world.viewRadius * -1354004927 + this.world.viewRadius * -1354004927) {
				return;
			}
			int rowEnd = modelheader.endY - this.world.cameraTileZ * 2113891197 + this.world.viewRadius * -1354004927;
			if(rowEnd > this.world.viewRadius * -1354004927 + this.world.viewRadius * -1354004927) {
				rowEnd = this.world.viewRadius * -1354004927 + this.world.viewRadius * -1354004927;
			} else if(rowEnd < 0) {
				return;
			}
			int columnStart = modelheader.startX - this.world.cameraTileX * 1359413615 + this.world.viewRadius * -1354004927;
			if(columnStart < 0) {
				columnStart = 0;
			} else if(columnStart > this.world.viewRadius * -1354004927 + this.world.viewRadius * -1354004927) {
				return;
			}
			int columnEnd = modelheader.endX - this.world.cameraTileX * 1359413615 + this.world.viewRadius * -1354004927;
			if(columnEnd > this.world.viewRadius * -1354004927 + this.world.viewRadius * -1354004927) {
				columnEnd = this.world.viewRadius * -1354004927 + this.world.viewRadius * -1354004927;
			} else if(columnEnd < 0) {
				return;
			}
			boolean tileVisible = false;
			for(int column = columnStart; column <= columnEnd; column++) {
				for(int row = rowStart; row <= rowEnd; row++) {
					if(this.world.visibleTiles[column][row]) {
						tileVisible = true;
						break;
					}
				}
			}
			if(!tileVisible) {
				return;
			}
			if(!this.projectVertex(modelheader, 0)) {
				return;
			}
			if(!this.projectVertex(modelheader, 1)) {
				return;
			}
			if(!this.projectVertex(modelheader, 2)) {
				return;
			}
			if(!this.projectVertex(modelheader, 3)) {
				return;
			}
			this.visibleQuads[this.visibleCount++] = modelheader;
		}
	}

	/**
	 * Same behaviour as addOccluder: a node height and offset for types 1 and 2, which is rebuilt
	 * right away once dirty is set, and a diagonal overlay quad for 8 and 16.
	 */
	public void insertOccluder(int type, int plane, int tileX, int tileZ, int height, int offset) {
		if(type != 8 && type != 16) {
			SceneNode scenenode = this.world.nodes[plane][tileX][tileZ];
			if(scenenode == null) {
				this.world.nodes[plane][tileX][tileZ] = new SceneNode(plane);
				scenenode = this.world.nodes[plane][tileX][tileZ];
			}
			if(type == 1) {
				scenenode.originX = (short)height;
				scenenode.originY = (short)offset;
			} else if(type == 2) {
				scenenode.frameOffset = (short)height;
				scenenode.flags = (short)offset;
			}
			if(this.dirty) {
				this.rebuildLightBatches();
			}
		} else if(type == 8) {
			int xStart = tileX << this.world.tileShift * -361780049;
			int xEnd = xStart + this.world.tileSize * -1031533599;
			int zStart = tileZ << this.world.tileShift * -361780049;
			int zEnd = zStart + this.world.tileSize * -1031533599;
			int heightStart = this.world.heightMaps[plane].getHeight(tileX, tileZ, (byte) 23);
			int heightEnd = this.world.heightMaps[plane].getHeight(tileX + 1, tileZ + 1, (byte) 87);
			this.overlayQuads[this.overlayCount++] = new ModelHeader(this.world, type, plane, xStart, xEnd, xEnd, xStart, heightStart, heightEnd, heightEnd - height, heightStart - height, zStart, zEnd, zEnd, zStart);
		} else {
			int xStart = (tileX << this.world.tileShift * -361780049) + this.world.tileSize * -1031533599;
			int xEnd = xStart - this.world.tileSize * -1031533599;
			int zStart = tileZ << this.world.tileShift * -361780049;
			int zEnd = zStart + this.world.tileSize * -1031533599;
			int heightStart = this.world.heightMaps[plane].getHeight(tileX + 1, tileZ, (byte) 22);
			int heightEnd = this.world.heightMaps[plane].getHeight(tileX, tileZ + 1, (byte) 103);
			this.overlayQuads[this.overlayCount++] = new ModelHeader(this.world, type, plane, xStart, xEnd, xEnd, xStart, heightStart, heightEnd, heightEnd - height, heightStart - height, zStart, zEnd, zEnd, zStart);
		}
	}

	/**
	 * Same as isBoundsVisible: null bounds fail, and otherwise the box test runs over the bounds'
	 * extents.
	 */
	final boolean isBoundsVisibleB(CircleBounds circlebounds) {
		if(circlebounds == null) {
			return false;
		}
		return this.isBoxVisible(circlebounds.minX, circlebounds.minY, circlebounds.minZ, circlebounds.maxX - circlebounds.minX, circlebounds.maxY - circlebounds.minY, circlebounds.maxZ - circlebounds.minZ);
	}

	/**
	 * Same behaviour as addOccluder. overlayCount must stay below 1045 for the diagonal types, and
	 * the node types only become quads on the next batch rebuild.
	 */
	public void putOccluder(int type, int plane, int tileX, int tileZ, int height, int offset) {
		if(type != 8 && type != 16) {
			SceneNode scenenode = this.world.nodes[plane][tileX][tileZ];
			if(scenenode == null) {
				this.world.nodes[plane][tileX][tileZ] = new SceneNode(plane);
				scenenode = this.world.nodes[plane][tileX][tileZ];
			}
			if(type == 1) {
				scenenode.originX = (short)height;
				scenenode.originY = (short)offset;
			} else if(type == 2) {
				scenenode.frameOffset = (short)height;
				scenenode.flags = (short)offset;
			}
			if(this.dirty) {
				this.rebuildLightBatches();
			}
		} else if(type == 8) {
			int xStart = tileX << this.world.tileShift * -361780049;
			int xEnd = xStart + this.world.tileSize * -1031533599;
			int zStart = tileZ << this.world.tileShift * -361780049;
			int zEnd = zStart + this.world.tileSize * -1031533599;
			int heightStart = this.world.heightMaps[plane].getHeight(tileX, tileZ, (byte) 46);
			int heightEnd = this.world.heightMaps[plane].getHeight(tileX + 1, tileZ + 1, (byte) 19);
			this.overlayQuads[this.overlayCount++] = new ModelHeader(this.world, type, plane, xStart, xEnd, xEnd, xStart, heightStart, heightEnd, heightEnd - height, heightStart - height, zStart, zEnd, zEnd, zStart);
		} else {
			int xStart = (tileX << this.world.tileShift * -361780049) + this.world.tileSize * -1031533599;
			int xEnd = xStart - this.world.tileSize * -1031533599;
			int zStart = tileZ << this.world.tileShift * -361780049;
			int zEnd = zStart + this.world.tileSize * -1031533599;
			int heightStart = this.world.heightMaps[plane].getHeight(tileX + 1, tileZ, (byte) 9);
			int heightEnd = this.world.heightMaps[plane].getHeight(tileX, tileZ + 1, (byte) 127);
			this.overlayQuads[this.overlayCount++] = new ModelHeader(this.world, type, plane, xStart, xEnd, xEnd, xStart, heightStart, heightEnd, heightEnd - height, heightStart - height, zStart, zEnd, zEnd, zStart);
		}
	}

	/**
	 * Same as removeOccluder: node types clear their height and always rebuild the batch list,
	 * while diagonal types drop the first matching overlay quad and shift the rest down.
	 */
	public void deleteOccluder(int type, int plane, int tileX, int tileZ) {
		if(type != 8 && type != 16) {
			SceneNode scenenode = this.world.nodes[plane][tileX][tileZ];
			if(scenenode != null) {
				if(type == 1) {
					scenenode.originX = 0;
				} else if(type == 2) {
					scenenode.frameOffset = 0;
				}
			}
			this.rebuildLightBatches();
		} else {
			for(int index = 0; index < this.overlayCount; index++) {
				ModelHeader modelheader = this.overlayQuads[index];
				if(modelheader.originX == type && modelheader.originY == plane && ((modelheader.startX == tileX && modelheader.startY == tileZ) || (modelheader.endX == tileX && modelheader.endY == tileZ))) {
					if(index != this.overlayCount) {
						System.arraycopy(this.overlayQuads, index + 1, this.overlayQuads, index, this.overlayQuads.length - (index + 1));
					}
					this.overlayCount--;
					return;
				}
			}
		}
	}

	/**
	 * Appends a quad to staticQuads. The corners are passed as four x, four y and four z values,
	 * pairing minX with minY and maxX with maxY, so the face runs between the two heights across x
	 * and spans minZ to maxZ. staticCount must stay below 500.
	 */
	public void addStaticQuad(int type, int plane, int minX, int maxX, int minZ, int maxZ, int minY, int maxY) {
		this.staticQuads[this.staticCount++] = new ModelHeader(this.world, type, plane, minX, maxX, maxX, minX, minY, maxY, maxY, minY, minZ, minZ, maxZ, maxZ);
	}

	/**
	 * Discards the batch list and rebuilds it by merging runs of matching wall heights on
	 * SceneNode entries into longer quads, then sets dirty. Each merged run is turned positive
	 * again, so after the build every stored height is positive. Heights of 0 are neither negated
	 * nor merged, so they produce no quad, which is how removeOccluder's zeroing removes a wall.
	 */
	void buildLightBatches() {
		for(int index = 0; index < this.batchCount; index++) {
			this.batchQuads[index] = null;
		}
		this.batchCount = 0;
		// negate every wall height so walls not yet merged can be told apart
		for(int plane = 0; plane < this.world.planeCount * 1345628899; plane++) {
			for(int tileZ = 0; tileZ < this.world.tilesZ * 587140359; tileZ++) {
				for(int tileX = 0; tileX < this.world.tilesX * -2136598347; tileX++) {
					SceneNode scenenode = this.world.nodes[plane][tileX][tileZ];
					if(scenenode != null) {
						if(scenenode.originX > 0) {
							scenenode.originX *= -1;
						}
						if(scenenode.frameOffset > 0) {
							scenenode.frameOffset *= -1;
						}
					}
				}
			}
		}
		for(int plane = 0; plane < this.world.planeCount * 1345628899; plane++) {
			for(int tileZ = 0; tileZ < this.world.tilesZ * 587140359; tileZ++) {
				for(int tileX = 0; tileX < this.world.tilesX * -2136598347; tileX++) {
					SceneNode scenenode = this.world.nodes[plane][tileX][tileZ];
					if(scenenode != null) {
						// When the plane-0 node at this tile has a parent, the merged quad takes
						// its base heights from the height map one plane above lowPlane.
						boolean hasParent = this.world.nodes[0][tileX][tileZ] != null && this.world.nodes[0][tileX][tileZ].parent != null;
						if(scenenode.originX < 0) {
							// merge matching neighbours along z into one quad
							int runStart = tileZ;
							int runEnd = tileZ;
							int lowPlane = plane;
							int highPlane = plane;
							// The run grows backwards while the previous tile holds an unmerged
							// wall with the same height and offset, and the terrain height there,
							// and one tile further, equals this tile's. The cap allows another
							// step while runEnd - runStart is 10 or less, so a run reaches at most
							// 12 tiles.
							SceneNode previous = runStart > 0 ? this.world.nodes[plane][tileX][runStart - 1] : null;
							int height = this.world.heightMaps[plane].getHeight(tileX, tileZ, (byte) 113);
							while(runStart > 0 && (previous != null && previous.originX < 0) && (previous.originX == scenenode.originX) && (previous.originY == scenenode.originY) && (height == this.world.heightMaps[plane].getHeight(tileX, runStart - 1, (byte) 9)) && (runStart - 1 <= 0 || height == this.world.heightMaps[plane].getHeight(tileX, runStart - 2, (byte) 106)) && runEnd - runStart <= 10) {
								runStart--;
								previous = runStart > 0 ? this.world.nodes[plane][tileX][runStart - 1] : null;
							}
							// The forward loop applies the same rules ahead of the run and shares
							// the same cap, so a run that filled up backwards cannot grow
							// forwards.
							SceneNode next = this.world.nodes[plane][tileX][runEnd + 1];
							while((runEnd < this.world.tilesX * -2136598347) && (next != null && next.originX < 0) && (next.originX == scenenode.originX) && (next.originY == scenenode.originY) && (height == this.world.heightMaps[plane].getHeight(tileX, runEnd + 1, (byte) 7)) && (runEnd + 1 >= this.world.tilesX * -2136598347 || height == this.world.heightMaps[plane].getHeight(tileX, runEnd + 2, (byte) 123)) && runEnd - runStart <= 10) {
								runEnd++;
								next = this.world.nodes[plane][tileX][runEnd + 1];
							}
							// lowPlane and highPlane both equal plane here, so planeSpan is 1 and
							// the wall height is added once.
							int planeSpan = highPlane - lowPlane + 1;
							int bottomStart = this.world.heightMaps[hasParent ? lowPlane + 1 : lowPlane].getHeight(tileX, runStart, (byte) 123);
							// originX is still negative when read here, so the top edge is the
							// base plus a negative height. For example, a base of 200 and a stored
							// height of 40 give a top of 160.
							int topStart = bottomStart + scenenode.originX * planeSpan;
							int bottomEnd = this.world.heightMaps[hasParent ? lowPlane + 1 : lowPlane].getHeight(tileX, runEnd + 1, (byte) 43);
							int topEnd = bottomEnd + scenenode.originX * planeSpan;
							// Every corner shares x = tile origin + originY, so the quad is a
							// plane at constant x, running in z from the start of tile runStart to
							// the end of tile runEnd.
							int x = tileX << this.world.tileShift * -361780049;
							int zStart = runStart << this.world.tileShift * -361780049;
							int zEnd = (runEnd << this.world.tileShift * -361780049) + this.world.tileSize * -1031533599;
							this.batchQuads[this.batchCount++] = new ModelHeader(this.world, 1, highPlane, x + scenenode.originY, x + scenenode.originY, x + scenenode.originY, x + scenenode.originY, bottomStart, bottomEnd, topEnd, topStart, zStart, zEnd, zEnd, zStart);
							// Flipping the run back to positive marks its tiles merged, so later
							// tiles of the run skip them, and restores the values that were
							// stored.
							for(int level = lowPlane; level <= highPlane; level++) {
								for(int mergedZ = runStart; mergedZ <= runEnd; mergedZ++) {
									this.world.nodes[level][tileX][mergedZ].originX *= -1;
								}
							}
						}
						// Type 2 walls merge along x by the same rules: frameOffset is the height,
						// flags is the z offset inside the tile, and the quad is a plane at
						// constant z.
						if(scenenode.frameOffset < 0) {
							// merge matching neighbours along x into one quad
							int runStart = tileX;
							int runEnd = tileX;
							int lowPlane = plane;
							int highPlane = plane;
							SceneNode previous = runStart > 0 ? this.world.nodes[plane][runStart - 1][tileZ] : null;
							int height = this.world.heightMaps[plane].getHeight(tileX, tileZ, (byte) 44);
							while(runStart > 0 && (previous != null && previous.frameOffset < 0) && (previous.frameOffset == scenenode.frameOffset) && (previous.flags == scenenode.flags) && (height == this.world.heightMaps[plane].getHeight(runStart - 1, tileZ, (byte) 121)) && (runStart - 1 <= 0 || height == this.world.heightMaps[plane].getHeight(runStart - 2, tileZ, (byte) 91)) && runEnd - runStart <= 10) {
								runStart--;
								previous = runStart > 0 ? this.world.nodes[plane][runStart - 1][tileZ] : null;
							}
							SceneNode next = this.world.nodes[plane][runEnd + 1][tileZ];
							while(runEnd < this.world.tilesZ * 587140359 && (next != null && next.frameOffset < 0) && (next.frameOffset == scenenode.frameOffset) && (next.flags == scenenode.flags) && (height == this.world.heightMaps[plane].getHeight(runEnd + 1, tileZ, (byte) 10)) && (runEnd + 1 >= this.world.tilesZ * 587140359 || height == this.world.heightMaps[plane].getHeight(runEnd + 2, tileZ, (byte) 22)) && runEnd - runStart <= 10) {
								runEnd++;
								next = this.world.nodes[plane][runEnd + 1][tileZ];
							}
							int planeSpan = highPlane - lowPlane + 1;
							int bottomStart = this.world.heightMaps[hasParent ? lowPlane + 1 : lowPlane].getHeight(runStart, tileZ, (byte) 16);
							int topStart = bottomStart + scenenode.frameOffset * planeSpan;
							int bottomEnd = this.world.heightMaps[hasParent ? lowPlane + 1 : lowPlane].getHeight(runEnd + 1, tileZ, (byte) 39);
							int topEnd = bottomEnd + scenenode.frameOffset * planeSpan;
							int xStart = runStart << this.world.tileShift * -361780049;
							int xEnd = (runEnd << this.world.tileShift * -361780049) + this.world.tileSize * -1031533599;
							int z = tileZ << this.world.tileShift * -361780049;
							this.batchQuads[this.batchCount++] = new ModelHeader(this.world, 2, highPlane, xStart, xEnd, xEnd, xStart, bottomStart, bottomEnd, topEnd, topStart, z + scenenode.flags, z + scenenode.flags, z + scenenode.flags, z + scenenode.flags);
							for(int level = lowPlane; level <= highPlane; level++) {
								for(int mergedX = runStart; mergedX <= runEnd; mergedX++) {
									this.world.nodes[level][mergedX][tileZ].frameOffset *= -1;
								}
							}
						}
					}
				}
			}
		}
		// From here on, addOccluder and its twins rebuild immediately whenever they change a wall
		// height.
		this.dirty = true;
	}

	/**
	 * Same steps as buildLightBatches, giving the same batch list, all stored heights positive
	 * again, and dirty set.
	 */
	void regenerateLightBatches() {
		for(int index = 0; index < this.batchCount; index++) {
			this.batchQuads[index] = null;
		}
		this.batchCount = 0;
		// negate every wall height so walls not yet merged can be told apart
		for(int plane = 0; plane < this.world.planeCount * 1345628899; plane++) {
			for(int tileZ = 0; tileZ < this.world.tilesZ * 587140359; tileZ++) {
				for(int tileX = 0; tileX < this.world.tilesX * -2136598347; tileX++) {
					SceneNode scenenode = this.world.nodes[plane][tileX][tileZ];
					if(scenenode != null) {
						if(scenenode.originX > 0) {
							scenenode.originX *= -1;
						}
						if(scenenode.frameOffset > 0) {
							scenenode.frameOffset *= -1;
						}
					}
				}
			}
		}
		for(int plane = 0; plane < this.world.planeCount * 1345628899; plane++) {
			for(int tileZ = 0; tileZ < this.world.tilesZ * 587140359; tileZ++) {
				for(int tileX = 0; tileX < this.world.tilesX * -2136598347; tileX++) {
					SceneNode scenenode = this.world.nodes[plane][tileX][tileZ];
					if(scenenode != null) {
						boolean hasParent = this.world.nodes[0][tileX][tileZ] != null && this.world.nodes[0][tileX][tileZ].parent != null;
						// As in buildLightBatches, a negative originX marks a type 1 wall not yet
						// merged into any run.
						if(scenenode.originX < 0) {
							// merge matching neighbours along z into one quad
							int runStart = tileZ;
							int runEnd = tileZ;
							int lowPlane = plane;
							int highPlane = plane;
							SceneNode previous = runStart > 0 ? this.world.nodes[plane][tileX][runStart - 1] : null;
							int height = this.world.heightMaps[plane].getHeight(tileX, tileZ, (byte) 109);
							while(runStart > 0 && (previous != null && previous.originX < 0) && (previous.originX == scenenode.originX) && (previous.originY == scenenode.originY) && (height == this.world.heightMaps[plane].getHeight(tileX, runStart - 1, (byte) 110)) && (runStart - 1 <= 0 || height == this.world.heightMaps[plane].getHeight(tileX, runStart - 2, (byte) 113)) && runEnd - runStart <= 10) {
								runStart--;
								previous = runStart > 0 ? this.world.nodes[plane][tileX][runStart - 1] : null;
							}
							SceneNode next = this.world.nodes[plane][tileX][runEnd + 1];
							while((runEnd < this.world.tilesX * -2136598347) && (next != null && next.originX < 0) && (next.originX == scenenode.originX) && (next.originY == scenenode.originY) && (height == this.world.heightMaps[plane].getHeight(tileX, runEnd + 1, (byte) 34)) && (runEnd + 1 >= this.world.tilesX * -2136598347 || height == this.world.heightMaps[plane].getHeight(tileX, runEnd + 2, (byte) 28)) && runEnd - runStart <= 10) {
								runEnd++;
								next = this.world.nodes[plane][tileX][runEnd + 1];
							}
							// planeSpan is 1, and the top edge is the base plus the still-negative
							// stored height.
							int planeSpan = highPlane - lowPlane + 1;
							int bottomStart = this.world.heightMaps[hasParent ? lowPlane + 1 : lowPlane].getHeight(tileX, runStart, (byte) 74);
							int topStart = bottomStart + scenenode.originX * planeSpan;
							int bottomEnd = this.world.heightMaps[hasParent ? lowPlane + 1 : lowPlane].getHeight(tileX, runEnd + 1, (byte) 43);
							int topEnd = bottomEnd + scenenode.originX * planeSpan;
							int x = tileX << this.world.tileShift * -361780049;
							int zStart = runStart << this.world.tileShift * -361780049;
							int zEnd = (runEnd << this.world.tileShift * -361780049) + this.world.tileSize * -1031533599;
							this.batchQuads[this.batchCount++] = new ModelHeader(this.world, 1, highPlane, x + scenenode.originY, x + scenenode.originY, x + scenenode.originY, x + scenenode.originY, bottomStart, bottomEnd, topEnd, topStart, zStart, zEnd, zEnd, zStart);
							for(int level = lowPlane; level <= highPlane; level++) {
								for(int mergedZ = runStart; mergedZ <= runEnd; mergedZ++) {
									this.world.nodes[level][tileX][mergedZ].originX *= -1;
								}
							}
						}
						if(scenenode.frameOffset < 0) {
							// merge matching neighbours along x into one quad
							int runStart = tileX;
							int runEnd = tileX;
							int lowPlane = plane;
							int highPlane = plane;
							SceneNode previous = runStart > 0 ? this.world.nodes[plane][runStart - 1][tileZ] : null;
							int height = this.world.heightMaps[plane].getHeight(tileX, tileZ, (byte) 69);
							while(runStart > 0 && (previous != null && previous.frameOffset < 0) && (previous.frameOffset == scenenode.frameOffset) && (previous.flags == scenenode.flags) && (height == this.world.heightMaps[plane].getHeight(runStart - 1, tileZ, (byte) 108)) && (runStart - 1 <= 0 || height == this.world.heightMaps[plane].getHeight(runStart - 2, tileZ, (byte) 119)) && runEnd - runStart <= 10) {
								runStart--;
								previous = runStart > 0 ? this.world.nodes[plane][runStart - 1][tileZ] : null;
							}
							SceneNode next = this.world.nodes[plane][runEnd + 1][tileZ];
							while(runEnd < this.world.tilesZ * 587140359 && (next != null && next.frameOffset < 0) && (next.frameOffset == scenenode.frameOffset) && (next.flags == scenenode.flags) && (height == this.world.heightMaps[plane].getHeight(runEnd + 1, tileZ, (byte) 84)) && (runEnd + 1 >= this.world.tilesZ * 587140359 || height == this.world.heightMaps[plane].getHeight(runEnd + 2, tileZ, (byte) 109)) && runEnd - runStart <= 10) {
								runEnd++;
								next = this.world.nodes[plane][runEnd + 1][tileZ];
							}
							int planeSpan = highPlane - lowPlane + 1;
							int bottomStart = this.world.heightMaps[hasParent ? lowPlane + 1 : lowPlane].getHeight(runStart, tileZ, (byte) 74);
							int topStart = bottomStart + scenenode.frameOffset * planeSpan;
							int bottomEnd = this.world.heightMaps[hasParent ? lowPlane + 1 : lowPlane].getHeight(runEnd + 1, tileZ, (byte) 45);
							int topEnd = bottomEnd + scenenode.frameOffset * planeSpan;
							int xStart = runStart << this.world.tileShift * -361780049;
							int xEnd = (runEnd << this.world.tileShift * -361780049) + this.world.tileSize * -1031533599;
							int z = tileZ << this.world.tileShift * -361780049;
							this.batchQuads[this.batchCount++] = new ModelHeader(this.world, 2, highPlane, xStart, xEnd, xEnd, xStart, bottomStart, bottomEnd, topEnd, topStart, z + scenenode.flags, z + scenenode.flags, z + scenenode.flags, z + scenenode.flags);
							for(int level = lowPlane; level <= highPlane; level++) {
								for(int mergedX = runStart; mergedX <= runEnd; mergedX++) {
									this.world.nodes[level][mergedX][tileZ].frameOffset *= -1;
								}
							}
						}
					}
				}
			}
		}
		this.dirty = true;
	}

	/**
	 * Same as addStaticQuad: corners from the min and max values, y paired with x, with
	 * staticCount below 500.
	 */
	public void appendStaticQuad(int type, int plane, int minX, int maxX, int minZ, int maxZ, int minY, int maxY) {
		this.staticQuads[this.staticCount++] = new ModelHeader(this.world, type, plane, minX, maxX, maxX, minX, minY, maxY, maxY, minY, minZ, minZ, maxZ, maxZ);
	}

	/**
	 * Same as addStaticQuad; each call adds one more entry to staticQuads.
	 */
	public void putStaticQuad(int type, int plane, int minX, int maxX, int minZ, int maxZ, int minY, int maxY) {
		this.staticQuads[this.staticCount++] = new ModelHeader(this.world, type, plane, minX, maxX, maxX, minX, minY, maxY, maxY, minY, minZ, minZ, maxZ, maxZ);
	}

	/**
	 * Rebuilds the batch quads from the SceneNode heights, as invalidate does.
	 */
	public void refresh() {
		this.rebuildLightBatches();
	}

	/**
	 * Same projection as projectPoint: it transforms through the viewer, rejects a third component
	 * under 50, and scales x and y into grid cells in tmpPoint.
	 */
	final boolean sampleHeight(int x, int y, int z) {
		viewer.transformNormals(x, y, z, this.tmpPoint);
		if(this.tmpPoint[2] < 50.0F) {
			return false;
		}
		(this.tmpPoint)[0] /= CELL_SCALE;
		(this.tmpPoint)[1] /= CELL_SCALE;
		return true;
	}

	/**
	 * Tests an object covering a rectangle of tiles. A single tile gets the full cached or fresh
	 * tile test. A larger area only looks for tiles already stamped as failed this cycle and never
	 * starts new tile tests, so untested tiles do not block it. Either way, the bounds box must
	 * then pass.
	 */
	boolean isRegionVisible(int plane, int minTileX, int maxTileX, int minTileZ, int maxTileZ, CircleBounds circlebounds) {
		if(!this.enabled || !this.active) {
			return false;
		}
		if(this.rasterizer.pixelCount < READY_THRESHOLD) {
			return false;
		}
		// Out-of-range coordinates return false before any loop, and the z bound is read from the
		// row at minTileX.
		if(minTileX < 0 || minTileZ < 0 || maxTileX >= this.lightCache[plane].length || maxTileZ >= this.lightCache[plane][minTileX].length) {
			return false;
		}
		if(minTileX == maxTileX && minTileZ == maxTileZ) {
			boolean tileVisible = this.computeTileVisibility(plane, minTileX, minTileZ);
			if(!tileVisible) {
				return false;
			}
			boolean boundsVisible = this.isBoundsVisible(circlebounds);
			if(!boundsVisible) {
				return false;
			}
			return true;
		}
		for(int tileX = minTileX; tileX <= maxTileX; tileX++) {
			for(int tileZ = minTileZ; tileZ <= maxTileZ; tileZ++) {
				if(this.lightCache[plane][tileX][tileZ] == -(this.world.visibilityCycle * 349560925)) {
					return false;
				}
			}
		}
		boolean boundsVisible = this.isBoundsVisible(circlebounds);
		if(!boundsVisible) {
			return false;
		}
		return true;
	}

	/**
	 * Same as projectVertex: corner grid x into coarseB, y into coarseC and depth into coarseA,
	 * with nothing written when projection fails.
	 */
	boolean projectVertexB(ModelHeader modelheader, int vertex) {
		if(!projectPoint(modelheader.xCoords[vertex], modelheader.yCoords[vertex], modelheader.zCoords[vertex])) {
			return false;
		}
		modelheader.coarseB[vertex] = (short)(int)(tmpPoint)[0];
		modelheader.coarseC[vertex] = (short)(int)(tmpPoint)[1];
		modelheader.coarseA[vertex] = (short)(int)(tmpPoint)[2];
		return true;
	}

	/**
	 * Same as projectVertex; the stored values are the short-narrowed contents of tmpPoint.
	 */
	boolean projectVertexC(ModelHeader modelheader, int vertex) {
		if(!projectPoint(modelheader.xCoords[vertex], modelheader.yCoords[vertex], modelheader.zCoords[vertex])) {
			return false;
		}
		modelheader.coarseB[vertex] = (short)(int)(tmpPoint)[0];
		modelheader.coarseC[vertex] = (short)(int)(tmpPoint)[1];
		modelheader.coarseA[vertex] = (short)(int)(tmpPoint)[2];
		return true;
	}

	/**
	 * Same as projectVertex, returning false without storing when the corner fails projection.
	 */
	boolean projectVertexD(ModelHeader modelheader, int vertex) {
		if(!projectPoint(modelheader.xCoords[vertex], modelheader.yCoords[vertex], modelheader.zCoords[vertex])) {
			return false;
		}
		modelheader.coarseB[vertex] = (short)(int)(tmpPoint)[0];
		modelheader.coarseC[vertex] = (short)(int)(tmpPoint)[1];
		modelheader.coarseA[vertex] = (short)(int)(tmpPoint)[2];
		return true;
	}

	/**
	 * Static, so every instance shares the canvas last passed to a render or collect call. All
	 * projection methods read it, so a render call for the current frame has to come before the
	 * queries.
	 */
	static Canvas2 viewer;
	/**
	 * Same cached two-triangle tile test as computeTileVisibility, sharing its lightCache stamps.
	 */
	boolean computeTileVisibilityB(int plane, int tileX, int tileZ) {
		if(!this.enabled || !this.active) {
			return false;
		}
		if(this.rasterizer.pixelCount < READY_THRESHOLD) {
			return false;
		}
		int cached = this.lightCache[plane][tileX][tileZ];
		if(cached == -(this.world.visibilityCycle * 349560925)) {
			return false;
		}
		if(cached == this.world.visibilityCycle * 349560925) {
			return true;
		}
		if(this.world.activeHeightMaps == this.world.secondaryGrids) {
			return false;
		}
		int x = tileX << this.world.tileShift * -361780049;
		int z = tileZ << this.world.tileShift * -361780049;
		boolean visible;
		if(this.isTriangleVisible(x + 1, this.world.activeHeightMaps[plane].getHeight(tileX, tileZ, (byte) 61), z + 1, x + this.world.tileSize * -1031533599 - 1, this.world.activeHeightMaps[plane].getHeight(tileX + 1, tileZ + 1, (byte) 91), z + this.world.tileSize * -1031533599 - 1, x + 1, this.world.activeHeightMaps[plane].getHeight(tileX, tileZ + 1, (byte) 100), z + this.world.tileSize * -1031533599 - 1) && this.isTriangleVisible(x + 1, this.world.activeHeightMaps[plane].getHeight(tileX, tileZ, (byte) 106), z + 1, x + this.world.tileSize * -1031533599 - 1, this.world.activeHeightMaps[plane].getHeight(tileX + 1, tileZ, (byte) 124), z + 1, x + this.world.tileSize * -1031533599 - 1, this.world.activeHeightMaps[plane].getHeight(tileX + 1, tileZ + 1, (byte) 23), z + this.world.tileSize * -1031533599 - 1)) {
			this.lightCache[plane][tileX][tileZ] = this.world.visibilityCycle * 349560925;
			visible = true;
		} else {
			this.lightCache[plane][tileX][tileZ] = -(this.world.visibilityCycle * 349560925);
			visible = false;
		}
		return visible;
	}

	/**
	 * Same cached two-triangle tile test as computeTileVisibility, returning false without caching
	 * while the secondary grids are active.
	 */
	boolean computeTileVisibilityC(int plane, int tileX, int tileZ) {
		if(!this.enabled || !this.active) {
			return false;
		}
		if(this.rasterizer.pixelCount < READY_THRESHOLD) {
			return false;
		}
		int cached = this.lightCache[plane][tileX][tileZ];
		if(cached == -(this.world.visibilityCycle * 349560925)) {
			return false;
		}
		if(cached == this.world.visibilityCycle * 349560925) {
			return true;
		}
		if(this.world.activeHeightMaps == this.world.secondaryGrids) {
			return false;
		}
		int x = tileX << this.world.tileShift * -361780049;
		int z = tileZ << this.world.tileShift * -361780049;
		boolean visible;
		if(this.isTriangleVisible(x + 1, this.world.activeHeightMaps[plane].getHeight(tileX, tileZ, (byte) 27), z + 1, x + this.world.tileSize * -1031533599 - 1, this.world.activeHeightMaps[plane].getHeight(tileX + 1, tileZ + 1, (byte) 3), z + this.world.tileSize * -1031533599 - 1, x + 1, this.world.activeHeightMaps[plane].getHeight(tileX, tileZ + 1, (byte) 61), z + this.world.tileSize * -1031533599 - 1) && this.isTriangleVisible(x + 1, this.world.activeHeightMaps[plane].getHeight(tileX, tileZ, (byte) 35), z + 1, x + this.world.tileSize * -1031533599 - 1, this.world.activeHeightMaps[plane].getHeight(tileX + 1, tileZ, (byte) 100), z + 1, x + this.world.tileSize * -1031533599 - 1, this.world.activeHeightMaps[plane].getHeight(tileX + 1, tileZ + 1, (byte) 45), z + this.world.tileSize * -1031533599 - 1)) {
			this.lightCache[plane][tileX][tileZ] = this.world.visibilityCycle * 349560925;
			visible = true;
		} else {
			this.lightCache[plane][tileX][tileZ] = -(this.world.visibilityCycle * 349560925);
			visible = false;
		}
		return visible;
	}

	/**
	 * Same frame pass as renderSceneA, with different profiler mark codes.
	 */
	void renderSceneB(Canvas2 canvas, int plane) {
		viewer = canvas;
		if(!this.enabled || !this.active) {
			this.visibleCount = 0;
		} else {
			if(this.debugEnabled) {
				this.world.profiler.mark((byte) -110);
			}
			viewer.getCurrentSize(this.viewportSize);
			if(this.gridWidth != (int)(this.viewportSize[0] / CELL_SCALE) || this.gridHeight != (int)(this.viewportSize[1] / CELL_SCALE)) {
				this.gridWidth = (int)(this.viewportSize[0] / CELL_SCALE);
				this.gridHeight = (int)(this.viewportSize[1] / CELL_SCALE);
				this.depthBuffer = new int[this.gridWidth * this.gridHeight];
			}
			this.visibleCount = 0;
			int index;
			for(index = 0; index < this.staticCount; index++) {
				this.collectQuad(viewer, this.staticQuads[index], plane);
			}
			for(index = 0; index < this.batchCount; index++) {
				this.collectQuad(viewer, this.batchQuads[index], plane);
			}
			for(index = 0; index < this.overlayCount; index++) {
				this.collectQuad(viewer, this.overlayQuads[index], plane);
			}
			// Reset before drawing so the queries count only this frame's occluder pixels against
			// READY_THRESHOLD.
			this.rasterizer.pixelCount = 0;
			if(this.visibleCount > 0) {
				int length = this.depthBuffer.length;
				int unrolled = length - length & 7;
				int offset = 0;
				for(; offset < unrolled; this.depthBuffer[offset++] = Integer.MAX_VALUE) {
					this.depthBuffer[offset++] = Integer.MAX_VALUE;
					this.depthBuffer[offset++] = Integer.MAX_VALUE;
					this.depthBuffer[offset++] = Integer.MAX_VALUE;
					this.depthBuffer[offset++] = Integer.MAX_VALUE;
					this.depthBuffer[offset++] = Integer.MAX_VALUE;
					this.depthBuffer[offset++] = Integer.MAX_VALUE;
					this.depthBuffer[offset++] = Integer.MAX_VALUE;
				}
				for(; offset < length; this.depthBuffer[offset++] = Integer.MAX_VALUE) {
					/* empty */
				}
				// each visible quad is rasterized as two triangles
				this.rasterizer.mode = 1;
				for(index = 0; index < this.visibleCount; index++) {
					ModelHeader modelheader = this.visibleQuads[index];
					this.rasterizer.processTriangle(modelheader.coarseC[0], modelheader.coarseC[1], modelheader.coarseC[3], modelheader.coarseB[0], modelheader.coarseB[1], modelheader.coarseB[3], modelheader.coarseA[0], modelheader.coarseA[1], modelheader.coarseA[3]);
					this.rasterizer.processTriangle(modelheader.coarseC[1], modelheader.coarseC[2], modelheader.coarseC[3], modelheader.coarseB[1], modelheader.coarseB[2], modelheader.coarseB[3], modelheader.coarseA[1], modelheader.coarseA[2], modelheader.coarseA[3]);
				}
				this.rasterizer.mode = 2;
			}
			if(this.debugEnabled) {
				this.world.profiler.mark((byte) -74);
			}
		}
	}

	/**
	 * Same wall test as isWallVisible: the tile test first, then edge faces for types 1 to 8,
	 * quarter boxes for 16 to 128, and true for any other type.
	 */
	boolean isWallVisibleB(WallLoc wallloc, int plane, int tileX, int tileZ) {
		if(!this.enabled || !this.active) {
			return false;
		}
		if(this.rasterizer.pixelCount < READY_THRESHOLD) {
			return false;
		}
		boolean tileVisible = this.computeTileVisibility(plane, tileX, tileZ);
		if(!tileVisible) {
			return false;
		}
		int x = tileX << this.world.tileShift * -361780049;
		int z = tileZ << this.world.tileShift * -361780049;
		int bottom = this.world.activeHeightMaps[plane].getHeight(tileX, tileZ, (byte) 26) - 1;
		int top = bottom + wallloc.getWallHeight((byte) 0);
		if(wallloc.wallType == 1) {
			if(!this.isTriangleVisible(x, bottom, z, x, top, z, x, top, z + this.world.tileSize * -1031533599)) {
				return false;
			}
			if(!this.isTriangleVisible(x, bottom, z, x, top, z + this.world.tileSize * -1031533599, x, bottom, z + this.world.tileSize * -1031533599)) {
				return false;
			}
			return true;
		}
		if(wallloc.wallType == 2) {
			if(!this.isTriangleVisible(x, bottom, z + this.world.tileSize * -1031533599, x + this.world.tileSize * -1031533599, top, z + this.world.tileSize * -1031533599, x, top, z + this.world.tileSize * -1031533599)) {
				return false;
			}
			if(!this.isTriangleVisible(x, bottom, z + this.world.tileSize * -1031533599, x + this.world.tileSize * -1031533599, bottom, z + this.world.tileSize * -1031533599, x + this.world.tileSize * -1031533599, top, z + this.world.tileSize * -1031533599)) {
				return false;
			}
			return true;
		}
		if(wallloc.wallType == 4) {
			if(!this.isTriangleVisible(x + this.world.tileSize * -1031533599, bottom, z, x + this.world.tileSize * -1031533599, top, z, x + this.world.tileSize * -1031533599, top, z + this.world.tileSize * -1031533599)) {
				return false;
			}
			if(!this.isTriangleVisible(x + this.world.tileSize * -1031533599, bottom, z, x + this.world.tileSize * -1031533599, top, z + this.world.tileSize * -1031533599, x + this.world.tileSize * -1031533599, bottom, z + this.world.tileSize * -1031533599)) {
				return false;
			}
			return true;
		}
		if(wallloc.wallType == 8) {
			if(!this.isTriangleVisible(x, bottom, z, x + this.world.tileSize * -1031533599, top, z, x, top, z)) {
				return false;
			}
			if(!this.isTriangleVisible(x, bottom, z, x + this.world.tileSize * -1031533599, bottom, z, x + this.world.tileSize * -1031533599, top, z)) {
				return false;
			}
			return true;
		}
		if(wallloc.wallType == 16) {
			if(!this.isBoxVisible(x, bottom, z + this.world.halfTileSize * 1391148823, this.world.halfTileSize * 1391148823, top - bottom, this.world.halfTileSize * 1391148823)) {
				return false;
			}
			return true;
		}
		if(wallloc.wallType == 32) {
			if(!this.isBoxVisible(x + this.world.halfTileSize * 1391148823, bottom, z + this.world.halfTileSize * 1391148823, this.world.halfTileSize * 1391148823, top - bottom, this.world.halfTileSize * 1391148823)) {
				return false;
			}
			return true;
		}
		if(wallloc.wallType == 64) {
			if(!this.isBoxVisible(x + this.world.halfTileSize * 1391148823, bottom, z, this.world.halfTileSize * 1391148823, top - bottom, this.world.halfTileSize * 1391148823)) {
				return false;
			}
			return true;
		}
		if(wallloc.wallType == 128) {
			if(!this.isBoxVisible(x, bottom, z, this.world.halfTileSize * 1391148823, top - bottom, this.world.halfTileSize * 1391148823)) {
				return false;
			}
			return true;
		}
		return true;
	}

	/**
	 * Same wall test as isWallVisible, with the wall starting one unit below the terrain height.
	 */
	boolean isWallVisibleC(WallLoc wallloc, int plane, int tileX, int tileZ) {
		if(!this.enabled || !this.active) {
			return false;
		}
		if(this.rasterizer.pixelCount < READY_THRESHOLD) {
			return false;
		}
		boolean tileVisible = this.computeTileVisibility(plane, tileX, tileZ);
		if(!tileVisible) {
			return false;
		}
		int x = tileX << this.world.tileShift * -361780049;
		int z = tileZ << this.world.tileShift * -361780049;
		int bottom = this.world.activeHeightMaps[plane].getHeight(tileX, tileZ, (byte) 17) - 1;
		int top = bottom + wallloc.getWallHeight((byte) 0);
		if(wallloc.wallType == 1) {
			if(!this.isTriangleVisible(x, bottom, z, x, top, z, x, top, z + this.world.tileSize * -1031533599)) {
				return false;
			}
			if(!this.isTriangleVisible(x, bottom, z, x, top, z + this.world.tileSize * -1031533599, x, bottom, z + this.world.tileSize * -1031533599)) {
				return false;
			}
			return true;
		}
		if(wallloc.wallType == 2) {
			if(!this.isTriangleVisible(x, bottom, z + this.world.tileSize * -1031533599, x + this.world.tileSize * -1031533599, top, z + this.world.tileSize * -1031533599, x, top, z + this.world.tileSize * -1031533599)) {
				return false;
			}
			if(!this.isTriangleVisible(x, bottom, z + this.world.tileSize * -1031533599, x + this.world.tileSize * -1031533599, bottom, z + this.world.tileSize * -1031533599, x + this.world.tileSize * -1031533599, top, z + this.world.tileSize * -1031533599)) {
				return false;
			}
			return true;
		}
		if(wallloc.wallType == 4) {
			if(!this.isTriangleVisible(x + this.world.tileSize * -1031533599, bottom, z, x + this.world.tileSize * -1031533599, top, z, x + this.world.tileSize * -1031533599, top, z + this.world.tileSize * -1031533599)) {
				return false;
			}
			if(!this.isTriangleVisible(x + this.world.tileSize * -1031533599, bottom, z, x + this.world.tileSize * -1031533599, top, z + this.world.tileSize * -1031533599, x + this.world.tileSize * -1031533599, bottom, z + this.world.tileSize * -1031533599)) {
				return false;
			}
			return true;
		}
		if(wallloc.wallType == 8) {
			if(!this.isTriangleVisible(x, bottom, z, x + this.world.tileSize * -1031533599, top, z, x, top, z)) {
				return false;
			}
			if(!this.isTriangleVisible(x, bottom, z, x + this.world.tileSize * -1031533599, bottom, z, x + this.world.tileSize * -1031533599, top, z)) {
				return false;
			}
			return true;
		}
		if(wallloc.wallType == 16) {
			if(!this.isBoxVisible(x, bottom, z + this.world.halfTileSize * 1391148823, this.world.halfTileSize * 1391148823, top - bottom, this.world.halfTileSize * 1391148823)) {
				return false;
			}
			return true;
		}
		if(wallloc.wallType == 32) {
			if(!this.isBoxVisible(x + this.world.halfTileSize * 1391148823, bottom, z + this.world.halfTileSize * 1391148823, this.world.halfTileSize * 1391148823, top - bottom, this.world.halfTileSize * 1391148823)) {
				return false;
			}
			return true;
		}
		if(wallloc.wallType == 64) {
			if(!this.isBoxVisible(x + this.world.halfTileSize * 1391148823, bottom, z, this.world.halfTileSize * 1391148823, top - bottom, this.world.halfTileSize * 1391148823)) {
				return false;
			}
			return true;
		}
		if(wallloc.wallType == 128) {
			if(!this.isBoxVisible(x, bottom, z, this.world.halfTileSize * 1391148823, top - bottom, this.world.halfTileSize * 1391148823)) {
				return false;
			}
			return true;
		}
		return true;
	}

	/**
	 * Same wall test as isWallVisible, with the top at the bottom plus getWallHeight.
	 */
	boolean isWallVisibleD(WallLoc wallloc, int plane, int tileX, int tileZ) {
		if(!this.enabled || !this.active) {
			return false;
		}
		if(this.rasterizer.pixelCount < READY_THRESHOLD) {
			return false;
		}
		boolean tileVisible = this.computeTileVisibility(plane, tileX, tileZ);
		if(!tileVisible) {
			return false;
		}
		int x = tileX << this.world.tileShift * -361780049;
		int z = tileZ << this.world.tileShift * -361780049;
		int bottom = this.world.activeHeightMaps[plane].getHeight(tileX, tileZ, (byte) 54) - 1;
		int top = bottom + wallloc.getWallHeight((byte) 0);
		if(wallloc.wallType == 1) {
			if(!this.isTriangleVisible(x, bottom, z, x, top, z, x, top, z + this.world.tileSize * -1031533599)) {
				return false;
			}
			if(!this.isTriangleVisible(x, bottom, z, x, top, z + this.world.tileSize * -1031533599, x, bottom, z + this.world.tileSize * -1031533599)) {
				return false;
			}
			return true;
		}
		if(wallloc.wallType == 2) {
			if(!this.isTriangleVisible(x, bottom, z + this.world.tileSize * -1031533599, x + this.world.tileSize * -1031533599, top, z + this.world.tileSize * -1031533599, x, top, z + this.world.tileSize * -1031533599)) {
				return false;
			}
			if(!this.isTriangleVisible(x, bottom, z + this.world.tileSize * -1031533599, x + this.world.tileSize * -1031533599, bottom, z + this.world.tileSize * -1031533599, x + this.world.tileSize * -1031533599, top, z + this.world.tileSize * -1031533599)) {
				return false;
			}
			return true;
		}
		if(wallloc.wallType == 4) {
			if(!this.isTriangleVisible(x + this.world.tileSize * -1031533599, bottom, z, x + this.world.tileSize * -1031533599, top, z, x + this.world.tileSize * -1031533599, top, z + this.world.tileSize * -1031533599)) {
				return false;
			}
			if(!this.isTriangleVisible(x + this.world.tileSize * -1031533599, bottom, z, x + this.world.tileSize * -1031533599, top, z + this.world.tileSize * -1031533599, x + this.world.tileSize * -1031533599, bottom, z + this.world.tileSize * -1031533599)) {
				return false;
			}
			return true;
		}
		if(wallloc.wallType == 8) {
			if(!this.isTriangleVisible(x, bottom, z, x + this.world.tileSize * -1031533599, top, z, x, top, z)) {
				return false;
			}
			if(!this.isTriangleVisible(x, bottom, z, x + this.world.tileSize * -1031533599, bottom, z, x + this.world.tileSize * -1031533599, top, z)) {
				return false;
			}
			return true;
		}
		if(wallloc.wallType == 16) {
			if(!this.isBoxVisible(x, bottom, z + this.world.halfTileSize * 1391148823, this.world.halfTileSize * 1391148823, top - bottom, this.world.halfTileSize * 1391148823)) {
				return false;
			}
			return true;
		}
		if(wallloc.wallType == 32) {
			if(!this.isBoxVisible(x + this.world.halfTileSize * 1391148823, bottom, z + this.world.halfTileSize * 1391148823, this.world.halfTileSize * 1391148823, top - bottom, this.world.halfTileSize * 1391148823)) {
				return false;
			}
			return true;
		}
		if(wallloc.wallType == 64) {
			if(!this.isBoxVisible(x + this.world.halfTileSize * 1391148823, bottom, z, this.world.halfTileSize * 1391148823, top - bottom, this.world.halfTileSize * 1391148823)) {
				return false;
			}
			return true;
		}
		if(wallloc.wallType == 128) {
			if(!this.isBoxVisible(x, bottom, z, this.world.halfTileSize * 1391148823, top - bottom, this.world.halfTileSize * 1391148823)) {
				return false;
			}
			return true;
		}
		return true;
	}

	/**
	 * Same checks as isTileVisible: the tile test, then a tile-sized box of the given height above
	 * the corner's terrain height.
	 */
	boolean isTileSolid(int plane, int tileX, int tileZ, int height) {
		if(!this.enabled || !this.active) {
			return false;
		}
		if(this.rasterizer.pixelCount < READY_THRESHOLD) {
			return false;
		}
		boolean tileVisible = this.computeTileVisibility(plane, tileX, tileZ);
		if(!tileVisible) {
			return false;
		}
		int x = tileX << this.world.tileShift * -361780049;
		int z = tileZ << this.world.tileShift * -361780049;
		boolean boxVisible = this.isBoxVisible(x, this.world.activeHeightMaps[plane].getHeight(tileX, tileZ, (byte) 89), z, this.world.tileSize * -1031533599, height, this.world.tileSize * -1031533599);
		if(!boxVisible) {
			return false;
		}
		return true;
	}

	/**
	 * Same frame pass as renderSceneA: resize, collect the three lists, clear depthBuffer and draw
	 * each quad as two triangles.
	 */
	void renderSceneC(Canvas2 canvas, int plane) {
		viewer = canvas;
		if(!this.enabled || !this.active) {
			this.visibleCount = 0;
		} else {
			if(this.debugEnabled) {
				this.world.profiler.mark((byte) -122);
			}
			viewer.getCurrentSize(this.viewportSize);
			if(this.gridWidth != (int)(this.viewportSize[0] / CELL_SCALE) || this.gridHeight != (int)(this.viewportSize[1] / CELL_SCALE)) {
				this.gridWidth = (int)(this.viewportSize[0] / CELL_SCALE);
				this.gridHeight = (int)(this.viewportSize[1] / CELL_SCALE);
				this.depthBuffer = new int[this.gridWidth * this.gridHeight];
			}
			this.visibleCount = 0;
			int index;
			for(index = 0; index < this.staticCount; index++) {
				this.collectQuad(viewer, this.staticQuads[index], plane);
			}
			for(index = 0; index < this.batchCount; index++) {
				this.collectQuad(viewer, this.batchQuads[index], plane);
			}
			for(index = 0; index < this.overlayCount; index++) {
				this.collectQuad(viewer, this.overlayQuads[index], plane);
			}
			// With no quads collected, pixelCount stays 0 and every query this frame returns
			// false.
			this.rasterizer.pixelCount = 0;
			if(this.visibleCount > 0) {
				int length = this.depthBuffer.length;
				int unrolled = length - length & 7;
				int offset = 0;
				for(; offset < unrolled; this.depthBuffer[offset++] = Integer.MAX_VALUE) {
					this.depthBuffer[offset++] = Integer.MAX_VALUE;
					this.depthBuffer[offset++] = Integer.MAX_VALUE;
					this.depthBuffer[offset++] = Integer.MAX_VALUE;
					this.depthBuffer[offset++] = Integer.MAX_VALUE;
					this.depthBuffer[offset++] = Integer.MAX_VALUE;
					this.depthBuffer[offset++] = Integer.MAX_VALUE;
					this.depthBuffer[offset++] = Integer.MAX_VALUE;
				}
				for(; offset < length; this.depthBuffer[offset++] = Integer.MAX_VALUE) {
					/* empty */
				}
				// each visible quad is rasterized as two triangles
				this.rasterizer.mode = 1;
				for(index = 0; index < this.visibleCount; index++) {
					ModelHeader modelheader = this.visibleQuads[index];
					this.rasterizer.processTriangle(modelheader.coarseC[0], modelheader.coarseC[1], modelheader.coarseC[3], modelheader.coarseB[0], modelheader.coarseB[1], modelheader.coarseB[3], modelheader.coarseA[0], modelheader.coarseA[1], modelheader.coarseA[3]);
					this.rasterizer.processTriangle(modelheader.coarseC[1], modelheader.coarseC[2], modelheader.coarseC[3], modelheader.coarseB[1], modelheader.coarseB[2], modelheader.coarseB[3], modelheader.coarseA[1], modelheader.coarseA[2], modelheader.coarseA[3]);
				}
				this.rasterizer.mode = 2;
			}
			if(this.debugEnabled) {
				this.world.profiler.mark((byte) -26);
			}
		}
	}

	/**
	 * Same as isRegionVisible: a full test for a single tile, only cached failures for larger
	 * areas, then the bounds box.
	 */
	boolean isRegionVisibleB(int plane, int minTileX, int maxTileX, int minTileZ, int maxTileZ, CircleBounds circlebounds) {
		if(!this.enabled || !this.active) {
			return false;
		}
		if(this.rasterizer.pixelCount < READY_THRESHOLD) {
			return false;
		}
		if(minTileX < 0 || minTileZ < 0 || maxTileX >= this.lightCache[plane].length || maxTileZ >= this.lightCache[plane][minTileX].length) {
			return false;
		}
		if(minTileX == maxTileX && minTileZ == maxTileZ) {
			boolean tileVisible = this.computeTileVisibility(plane, minTileX, minTileZ);
			if(!tileVisible) {
				return false;
			}
			boolean boundsVisible = this.isBoundsVisible(circlebounds);
			if(!boundsVisible) {
				return false;
			}
			return true;
		}
		for(int tileX = minTileX; tileX <= maxTileX; tileX++) {
			for(int tileZ = minTileZ; tileZ <= maxTileZ; tileZ++) {
				if(this.lightCache[plane][tileX][tileZ] == -(this.world.visibilityCycle * 349560925)) {
					return false;
				}
			}
		}
		boolean boundsVisible = this.isBoundsVisible(circlebounds);
		if(!boundsVisible) {
			return false;
		}
		return true;
	}

	/**
	 * Same as isRegionVisible; tiles not yet tested this cycle do not block a multi-tile area.
	 */
	boolean isRegionVisibleC(int plane, int minTileX, int maxTileX, int minTileZ, int maxTileZ, CircleBounds circlebounds) {
		if(!this.enabled || !this.active) {
			return false;
		}
		if(this.rasterizer.pixelCount < READY_THRESHOLD) {
			return false;
		}
		if(minTileX < 0 || minTileZ < 0 || maxTileX >= this.lightCache[plane].length || maxTileZ >= this.lightCache[plane][minTileX].length) {
			return false;
		}
		if(minTileX == maxTileX && minTileZ == maxTileZ) {
			boolean tileVisible = this.computeTileVisibility(plane, minTileX, minTileZ);
			if(!tileVisible) {
				return false;
			}
			boolean boundsVisible = this.isBoundsVisible(circlebounds);
			if(!boundsVisible) {
				return false;
			}
			return true;
		}
		for(int tileX = minTileX; tileX <= maxTileX; tileX++) {
			for(int tileZ = minTileZ; tileZ <= maxTileZ; tileZ++) {
				if(this.lightCache[plane][tileX][tileZ] == -(this.world.visibilityCycle * 349560925)) {
					return false;
				}
			}
		}
		boolean boundsVisible = this.isBoundsVisible(circlebounds);
		if(!boundsVisible) {
			return false;
		}
		return true;
	}

	/**
	 * Same as isBoundsVisible, failing on null bounds.
	 */
	final boolean isBoundsVisibleC(CircleBounds circlebounds) {
		if(circlebounds == null) {
			return false;
		}
		return this.isBoxVisible(circlebounds.minX, circlebounds.minY, circlebounds.minZ, circlebounds.maxX - circlebounds.minX, circlebounds.maxY - circlebounds.minY, circlebounds.maxZ - circlebounds.minZ);
	}

	/**
	 * The batch builder called by removeOccluder, deleteOccluder, invalidate, refresh and the
	 * occluder setters once dirty is set. Its steps match buildLightBatches.
	 */
	void rebuildLightBatches() {
		for(int index = 0; index < this.batchCount; index++) {
			this.batchQuads[index] = null;
		}
		this.batchCount = 0;
		// negate every wall height so walls not yet merged can be told apart
		for(int plane = 0; plane < this.world.planeCount * 1345628899; plane++) {
			for(int tileZ = 0; tileZ < this.world.tilesZ * 587140359; tileZ++) {
				for(int tileX = 0; tileX < this.world.tilesX * -2136598347; tileX++) {
					SceneNode scenenode = this.world.nodes[plane][tileX][tileZ];
					if(scenenode != null) {
						if(scenenode.originX > 0) {
							scenenode.originX *= -1;
						}
						if(scenenode.frameOffset > 0) {
							scenenode.frameOffset *= -1;
						}
					}
				}
			}
		}
		for(int plane = 0; plane < this.world.planeCount * 1345628899; plane++) {
			for(int tileZ = 0; tileZ < this.world.tilesZ * 587140359; tileZ++) {
				for(int tileX = 0; tileX < this.world.tilesX * -2136598347; tileX++) {
					SceneNode scenenode = this.world.nodes[plane][tileX][tileZ];
					if(scenenode != null) {
						boolean hasParent = this.world.nodes[0][tileX][tileZ] != null && this.world.nodes[0][tileX][tileZ].parent != null;
						if(scenenode.originX < 0) {
							// merge matching neighbours along z into one quad
							int runStart = tileZ;
							int runEnd = tileZ;
							int lowPlane = plane;
							int highPlane = plane;
							SceneNode previous = runStart > 0 ? this.world.nodes[plane][tileX][runStart - 1] : null;
							int height = this.world.heightMaps[plane].getHeight(tileX, tileZ, (byte) 4);
							// Example of the cap: if the run has already grown to span ten steps,
							// the check still passes, so the loop steps once more to a span of 11,
							// that is 12 tiles, and then stops.
							while(runStart > 0 && (previous != null && previous.originX < 0) && (previous.originX == scenenode.originX) && (previous.originY == scenenode.originY) && (height == this.world.heightMaps[plane].getHeight(tileX, runStart - 1, (byte) 81)) && (runStart - 1 <= 0 || height == this.world.heightMaps[plane].getHeight(tileX, runStart - 2, (byte) 7)) && runEnd - runStart <= 10) {
								runStart--;
								previous = runStart > 0 ? this.world.nodes[plane][tileX][runStart - 1] : null;
							}
							SceneNode next = this.world.nodes[plane][tileX][runEnd + 1];
							while((runEnd < this.world.tilesX * -2136598347) && (next != null && next.originX < 0) && (next.originX == scenenode.originX) && (next.originY == scenenode.originY) && (height == this.world.heightMaps[plane].getHeight(tileX, runEnd + 1, (byte) 116)) && (runEnd + 1 >= this.world.tilesX * -2136598347 || height == this.world.heightMaps[plane].getHeight(tileX, runEnd + 2, (byte) 76)) && runEnd - runStart <= 10) {
								runEnd++;
								next = this.world.nodes[plane][tileX][runEnd + 1];
							}
							int planeSpan = highPlane - lowPlane + 1;
							int bottomStart = this.world.heightMaps[hasParent ? lowPlane + 1 : lowPlane].getHeight(tileX, runStart, (byte) 127);
							int topStart = bottomStart + scenenode.originX * planeSpan;
							int bottomEnd = this.world.heightMaps[hasParent ? lowPlane + 1 : lowPlane].getHeight(tileX, runEnd + 1, (byte) 115);
							int topEnd = bottomEnd + scenenode.originX * planeSpan;
							int x = tileX << this.world.tileShift * -361780049;
							int zStart = runStart << this.world.tileShift * -361780049;
							int zEnd = (runEnd << this.world.tileShift * -361780049) + this.world.tileSize * -1031533599;
							// Type 1 quads are planes at constant x offset by originY. Their top
							// edge is the base plus the still-negative height.
							this.batchQuads[this.batchCount++] = new ModelHeader(this.world, 1, highPlane, x + scenenode.originY, x + scenenode.originY, x + scenenode.originY, x + scenenode.originY, bottomStart, bottomEnd, topEnd, topStart, zStart, zEnd, zEnd, zStart);
							for(int level = lowPlane; level <= highPlane; level++) {
								for(int mergedZ = runStart; mergedZ <= runEnd; mergedZ++) {
									this.world.nodes[level][tileX][mergedZ].originX *= -1;
								}
							}
						}
						if(scenenode.frameOffset < 0) {
							// merge matching neighbours along x into one quad
							int runStart = tileX;
							int runEnd = tileX;
							int lowPlane = plane;
							int highPlane = plane;
							SceneNode previous = runStart > 0 ? this.world.nodes[plane][runStart - 1][tileZ] : null;
							int height = this.world.heightMaps[plane].getHeight(tileX, tileZ, (byte) 64);
							while(runStart > 0 && (previous != null && previous.frameOffset < 0) && (previous.frameOffset == scenenode.frameOffset) && (previous.flags == scenenode.flags) && (height == this.world.heightMaps[plane].getHeight(runStart - 1, tileZ, (byte) 100)) && (runStart - 1 <= 0 || height == this.world.heightMaps[plane].getHeight(runStart - 2, tileZ, (byte) 93)) && runEnd - runStart <= 10) {
								runStart--;
								previous = runStart > 0 ? this.world.nodes[plane][runStart - 1][tileZ] : null;
							}
							SceneNode next = this.world.nodes[plane][runEnd + 1][tileZ];
							while(runEnd < this.world.tilesZ * 587140359 && (next != null && next.frameOffset < 0) && (next.frameOffset == scenenode.frameOffset) && (next.flags == scenenode.flags) && (height == this.world.heightMaps[plane].getHeight(runEnd + 1, tileZ, (byte) 32)) && (runEnd + 1 >= this.world.tilesZ * 587140359 || height == this.world.heightMaps[plane].getHeight(runEnd + 2, tileZ, (byte) 15)) && runEnd - runStart <= 10) {
								runEnd++;
								next = this.world.nodes[plane][runEnd + 1][tileZ];
							}
							int planeSpan = highPlane - lowPlane + 1;
							int bottomStart = this.world.heightMaps[hasParent ? lowPlane + 1 : lowPlane].getHeight(runStart, tileZ, (byte) 17);
							int topStart = bottomStart + scenenode.frameOffset * planeSpan;
							int bottomEnd = this.world.heightMaps[hasParent ? lowPlane + 1 : lowPlane].getHeight(runEnd + 1, tileZ, (byte) 27);
							int topEnd = bottomEnd + scenenode.frameOffset * planeSpan;
							int xStart = runStart << this.world.tileShift * -361780049;
							int xEnd = (runEnd << this.world.tileShift * -361780049) + this.world.tileSize * -1031533599;
							int z = tileZ << this.world.tileShift * -361780049;
							// Type 2 quads are planes at constant z offset by flags, from the
							// start of tile runStart to the end of tile runEnd in x.
							this.batchQuads[this.batchCount++] = new ModelHeader(this.world, 2, highPlane, xStart, xEnd, xEnd, xStart, bottomStart, bottomEnd, topEnd, topStart, z + scenenode.flags, z + scenenode.flags, z + scenenode.flags, z + scenenode.flags);
							for(int level = lowPlane; level <= highPlane; level++) {
								for(int mergedX = runStart; mergedX <= runEnd; mergedX++) {
									this.world.nodes[level][mergedX][tileZ].frameOffset *= -1;
								}
							}
						}
					}
				}
			}
		}
		this.dirty = true;
	}

	/**
	 * Fails as soon as any of six triangles fails: two for the face at maxY, two for whichever x
	 * face is on the camera's side, and two for the z face on the camera's side. Extents are added
	 * to the origin, so a negative width, height or depth puts that max below the min.
	 */
	final boolean isBoxVisible(int x, int y, int z, int width, int height, int depth) {
		int maxX = x + width;
		int maxY = y + height;
		int maxZ = z + depth;
		if(!this.isTriangleVisible(x, maxY, z, maxX, maxY, maxZ, x, maxY, maxZ)) {
			return false;
		}
		if(!this.isTriangleVisible(x, maxY, z, maxX, maxY, z, maxX, maxY, maxZ)) {
			return false;
		}
		// only the side faces turned towards the camera are tested
		if(x < this.world.cameraX * -1216342457) {
			if(!this.isTriangleVisible(x, y, maxZ, x, maxY, z, x, maxY, maxZ)) {
				return false;
			}
			if(!this.isTriangleVisible(x, y, maxZ, x, y, z, x, maxY, z)) {
				return false;
			}
		} else {
			if(!this.isTriangleVisible(maxX, y, maxZ, maxX, maxY, z, maxX, maxY, maxZ)) {
				return false;
			}
			if(!this.isTriangleVisible(maxX, y, maxZ, maxX, y, z, maxX, maxY, z)) {
				return false;
			}
		}
		// The z faces follow the same rule: z below the camera's z term picks the face at z,
		// otherwise the face at maxZ.
		if(z < this.world.cameraZ * -645211571) {
			if(!this.isTriangleVisible(x, y, z, maxX, maxY, z, x, maxY, z)) {
				return false;
			}
			if(!this.isTriangleVisible(x, y, z, maxX, y, z, maxX, maxY, z)) {
				return false;
			}
		} else {
			if(!this.isTriangleVisible(x, y, maxZ, maxX, maxY, maxZ, x, maxY, maxZ)) {
				return false;
			}
			if(!this.isTriangleVisible(x, y, maxZ, maxX, y, maxZ, maxX, maxY, maxZ)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Same projection as projectPoint, leaving grid x, grid y and depth in tmpPoint for the caller
	 * to copy.
	 */
	final boolean projectRegion(int x, int y, int z) {
		viewer.transformNormals(x, y, z, this.tmpPoint);
		if(this.tmpPoint[2] < 50.0F) {
			return false;
		}
		(this.tmpPoint)[0] /= CELL_SCALE;
		(this.tmpPoint)[1] /= CELL_SCALE;
		return true;
	}

	/**
	 * Viewport pixels per grid cell, used for grid sizing and projection.
	 */
	static final float CELL_SCALE = 3.0F;
	/**
	 * When true, each render pass brackets its work with two profiler marks.
	 */
	boolean debugEnabled = true;
}
