/*
 * Builds a lit triangle mesh for the terrain tiles within reach of a point light described by a
 * Mover, then draws all or part of it. The constructor works out a tile window from the light's
 * position and radius, computes a surface normal at each tile corner, counts the corners the tile
 * types will emit, then calls addVertex per triangle corner. addVertex writes each vertex's
 * position and light colour into the renderer's scratch memory, plus an index for every corner.
 * uploadBuffers hands that memory to new vertex and index buffers, and the draw methods later
 * choose the whole mesh or a per-tile subset and pass it to drawBatch.
 */
package unnamed;

import java.nio.ByteBuffer;

import sun.misc.Unsafe;

public class TerrainLightRenderer extends LinkedNode2
{
	/**
	 * Source of the scratch memory, the Unsafe accessor, the buffer factories and the bind calls
	 * used to build and draw the mesh.
	 */
	final RenderContext renderer;

	/**
	 * Supplies the light: x from getTrackStart, y from getTrackEnd, z from getTrackSpan, radius
	 * from getDuration, packed colour from getPosition, and the alpha written to the camera.
	 */
	final Mover view;

	/**
	 * Read for heights, per-tile triangle data and per-tile index lists by both the constructor
	 * and the draw methods.
	 */
	final BlockMap terrain;

	/**
	 * Maps packed position keys to vertex indices so shared grid-line corners are written once; it
	 * is set to null again before the constructor returns.
	 */
	PlayerState vertexCache;

	ByteBuffer buffer;

	/**
	 * Both buffers stay null when the window yields no corners, and the draw methods test
	 * indexBuffer for that case.
	 */
	Interactable vertexBuffer;

	InputChannelSet indexBuffer;

	/**
	 * Per-corner normal components indexed [window column][window row]; normalZ holds the vertical
	 * part and normalY the z part, the order the dot product in addVertex expects.
	 */
	float normalX[][];

	float normalZ[][];

	float normalY[][];

	/**
	 * minX..maxX and minY..maxY form an inclusive tile window around the light; the Y pair runs
	 * along z.
	 */
	int minX;

	int maxX;

	int minY;

	int maxY;

	/**
	 * One short per emitted corner, including corners that reuse a shared vertex.
	 */
	int indexCount;

	/**
	 * Count of 16-byte vertices written; smaller than indexCount whenever grid-line corners are
	 * shared.
	 */
	int vertexCount = 0;

	/**
	 * Corners the first pass expects to emit; used to size vertexCache and to decide whether
	 * buffers are built.
	 */
	int cornerCount = 0;

	TerrainLightRenderer(RenderContext renderer, BlockMap terrain, Mover view, int tileTypes[])
	{
		super();
		indexCount = 0;
		this.renderer = renderer;
		this.view = view;
		this.terrain = terrain;
		
		// Reach on each side of the light: its radius minus half the tile size term.
		int centerOffsetX = (view.getDuration(1735155213) - (terrain.tileSize *  1722539885 >> 1));
		// Shifting by the terrain shift turns world units into tile indices; if that shift is 9,
		// an x of 5000 and a reach of 1000 give tiles 7 to 11.
		minX = (view.getTrackStart(17388487) - centerOffsetX) >> terrain.shift * 2017259353;
		maxX = (view.getTrackStart(17388487) + centerOffsetX) >> terrain.shift * 2017259353;
		
		minY = (view.getTrackSpan((short) 9827) - centerOffsetX) >> terrain.shift * 2017259353;
		maxY = (view.getTrackSpan((short) 5078) + centerOffsetX) >> terrain.shift * 2017259353;

		// The normal arrays get one extra entry in each direction so the far corners of the last
		// tiles have a normal.
		int sizeX = maxX - minX + 1;
		int sizeZ = maxY - minY + 1;

		normalX = new float[sizeX + 1][sizeZ + 1];
		normalZ = new float[sizeX + 1][sizeZ + 1];
		normalY = new float[sizeX + 1][sizeZ + 1];

		// Per-corner surface normals from central height differences
		for (int tileZ = 0; tileZ <= sizeZ; ++tileZ)
		{
			// Edge corners are skipped because the central difference needs a neighbour on each
			// side; their normals stay 0, so a vertex exactly at such a corner gets intensity 0.
			int absoluteZ = tileZ + minY;
			if (absoluteZ <= 0 || absoluteZ >= (terrain.height * 1765937373) - 1)
				continue;

			for (int tileX = 0; tileX <= sizeX; ++tileX)
			{
				int absoluteX = tileX + minX;
				if (absoluteX <= 0 || absoluteX >= (terrain.width * -1751393729) - 1)
					continue;

				int diffX = terrain.getHeight(absoluteX + 1, absoluteZ, (byte) 53) - terrain.getHeight(absoluteX - 1, absoluteZ, (byte) 119);
				int diffZ = terrain.getHeight(absoluteX, absoluteZ + 1, (byte) 3) - terrain.getHeight(absoluteX, absoluteZ - 1, (byte) 81);
				// Reciprocal length of (diffX, 256, diffZ); flat ground gives 1/256, so the normal
				// becomes (0, -1, 0) with the vertical part stored in normalZ.
				float normalLength = (float) (1.0 / Math.sqrt(diffX * diffX + 256 * 256 + diffZ * diffZ));
				normalX[tileX][tileZ] = normalLength * diffX;
				normalZ[tileX][tileZ] = normalLength * -256;
				normalY[tileX][tileZ] = normalLength * diffZ;
			}
		}

		// First pass counts corners without writing anything; tileIndex walks tileTypes row by row
		// over the window and also advances for tiles off the map.
		int tileIndex = 0;
		for (int tileZ = minY; tileZ <= maxY; ++tileZ)
		{
			// A row off the map skips one whole window row of tileTypes.
			if (tileZ < 0 || tileZ >= terrain.height * 1765937373)
			{
				tileIndex += maxX - minX + 1;
				continue;
			}

			for (int tileX = minX; tileX <= maxX; ++tileX)
			{
				if (tileX >= 0 && tileX < terrain.width * -1751393729)
				{
					int tileType = tileTypes[tileIndex];
					int faces[] = terrain.triangles[tileX][tileZ];

					if (faces != null && tileType != 0)
					{
						// Type 1 uses the tile's own face list, where each triple with no -1 entry
						// is one triangle; any other nonzero type emits one triangle.
						if (tileType == 1)
						{
							for (int face = 0; face < faces.length; face += 3)
							{
								if (faces[face] != -1 && faces[face + 1] != -1 && faces[face + 2] != -1)
									cornerCount += 3;
							}
						}
						else
							cornerCount += 3;
					}
				}
				++tileIndex;
			}
		}

		// With no corners no buffers are made, and every draw method returns at once.
		if (cornerCount > 0)
		{
			vertexCache = new PlayerState(ResourceCache.nextPowerOfTwo(cornerCount, -403849945));
			buffer = renderer.scratchBuffer;
			buffer.clear();
			// Vertex bytes occupy the first 2097152 bytes of scratch memory, and addVertex writes
			// indices from that offset on.
			buffer.position(2097152);
			buffer.slice();
			buffer.position(0);
			buffer.limit(2097152);

			// Second pass repeats the first pass's walk, so tileTypes and the window counters
			// tileColX and tileRowZ line up with the counts and with the normal arrays.
			tileIndex = 0;
			int tileRowZ = 0;
			for (int tileZ = minY; tileZ <= maxY; ++tileZ)
			{
				if (tileZ < 0 || tileZ >= terrain.height * 1765937373)
				{
					tileIndex += maxX - minX + 1;
				}
				else
				{
					// tileColX and tileRowZ are window-relative and index the normal arrays; tileX
					// and tileZ are absolute tile indices.
					int tileColX = 0;
					for (int tileX = minX; tileX <= maxX; ++tileX)
					{
						if (tileX >= 0 && tileX < terrain.width * -1751393729)
						{
							int tileType = tileTypes[tileIndex];
							int faces[] = terrain.triangles[tileX][tileZ];

							if (faces != null && tileType != 0)
							{
								if (tileType == 1)
								{
									int offsetX[] = terrain.offsetsX[tileX][tileZ];
									int offsetZ[] = terrain.offsetsY[tileX][tileZ];

									for (int face = 0; face < faces.length; ++face)
									{
										// A triple holding -1 is skipped whole: face += 2 plus the
										// loop's increment moves on by three.
										if (faces[face] == -1 || faces[face + 1] == -1 || faces[face + 2] == -1)
										{
											face += 2;
											continue;
										}

										// Arguments are evaluated left to right, so after ++face
										// both offsetX and offsetZ read the same entry; after the
										// third call the loop increment reaches the next triple.
										addVertex(tileColX, tileRowZ, tileX, tileZ, offsetX[face], offsetZ[face]);
										addVertex(tileColX, tileRowZ, tileX, tileZ, offsetX[++face], offsetZ[face]);
										addVertex(tileColX, tileRowZ, tileX, tileZ, offsetX[++face], offsetZ[face]);
									}
								}
								else if (tileType == 3)
								{
									// Types 2 to 5 each emit one half-tile triangle from three of
									// the four corners; type 3 leaves out the (size, size) corner.
									addVertex(tileColX, tileRowZ, tileX, tileZ, 0, 0);
									addVertex(tileColX, tileRowZ, tileX, tileZ, (terrain.tileSize *  1722539885), 0);
									addVertex(tileColX, tileRowZ, tileX, tileZ, 0, (terrain.tileSize *  1722539885));
								}
								else if (tileType == 2)
								{
									// Type 2 leaves out the (0, size) corner.
									addVertex(tileColX, tileRowZ, tileX, tileZ, (terrain.tileSize *  1722539885), 0);
									addVertex(tileColX, tileRowZ, tileX, tileZ, (terrain.tileSize *  1722539885), (terrain.tileSize *  1722539885));
									addVertex(tileColX, tileRowZ, tileX, tileZ, 0, 0);
								}
								else if (tileType == 5)
								{
									// Type 5 leaves out the (0, 0) corner.
									addVertex(tileColX, tileRowZ, tileX, tileZ, (terrain.tileSize *  1722539885), (terrain.tileSize *  1722539885));
									addVertex(tileColX, tileRowZ, tileX, tileZ, 0, (terrain.tileSize *  1722539885));
									addVertex(tileColX, tileRowZ, tileX, tileZ, (terrain.tileSize *  1722539885), 0);
								}
								else if (tileType == 4)
								{
									// Type 4 leaves out the (size, 0) corner.
									addVertex(tileColX, tileRowZ, tileX, tileZ, 0, (terrain.tileSize *  1722539885));
									addVertex(tileColX, tileRowZ, tileX, tileZ, 0, 0);
									addVertex(tileColX, tileRowZ, tileX, tileZ, (terrain.tileSize *  1722539885), (terrain.tileSize *  1722539885));
								}
							}
						}
						tileIndex++;
						tileColX++;
					}
				}
				tileRowZ++;
			}

			// Runs after the last addVertex call, when vertexCount and indexCount are final.
			uploadBuffers();
		}
		else
		{
			vertexBuffer = null;
			indexBuffer = null;
		}

		// The cache and normals are dropped once the mesh is built, whether or not any buffers
		// were made.
		vertexCache = null;
		normalY = null;
		normalZ = null;
		normalX = null;
	}

	/**
	 * Takes the same steps as drawClipped.
	 */
	void drawClippedAlt(SceneCamera camera, int columnX, int rowZ, int bounds, boolean clipMask[][], boolean fullyVisible)
	{
		short indices[];

		if (indexBuffer == null)
			return;

		if (minX > columnX + bounds)
			return;
		if (maxX < columnX - bounds)
			return;
		if (minY > rowZ + bounds)
			return;
		if (maxY < rowZ - bounds)
			return;

		if (fullyVisible)
		{
			for (int tileColX = minX; tileColX <= maxX; ++tileColX)
			{
				if (tileColX - columnX < -bounds || tileColX - columnX > bounds)
					continue;
				for (int tileRowZ = minY; tileRowZ <= maxY; ++tileRowZ)
				{
					if (tileRowZ - rowZ < -bounds || tileRowZ - rowZ > bounds)
						continue;
					if (clipMask[tileColX - columnX + bounds][tileRowZ - rowZ + bounds])
					{
						drawBatch(camera, indexBuffer, indexCount / 3);
						return;
					}
				}
			}
		}
		else
		{
			int count = 0;

			ByteBuffer scratch = renderer.scratchBuffer;
			scratch.clear();

			for (int tileRowZ = minY; tileRowZ <= maxY; ++tileRowZ)
			{
				if (tileRowZ - rowZ < -bounds || tileRowZ - rowZ > bounds)
					continue;

				int tileIndex = tileRowZ * (terrain.width * -1751393729) + minX;

				for (int tileColX = minX; tileColX <= maxX; ++tileColX)
				{
					if (tileColX - columnX < -bounds || tileColX - columnX > bounds)
					{
						tileIndex++;
						continue;
					}

					if (clipMask[tileColX - columnX + bounds][tileRowZ - rowZ + bounds])
					{
						indices = terrain.cells[tileIndex];
						if (indices != null)
						{
							for (int index = 0; index < indices.length; ++index)
							{
								scratch.putShort(indices[index]);
								count++;
							}
						}
					}

					tileIndex++;
				}
			}

			if (scratch.position() == 0 || count == 0)
				return;

			int offset = scratch.position();
			InputChannelSet buffer = renderer.getTempIndexBuffer(offset / 2);
			buffer.setLongIfPresent(0, offset, renderer.scratchAddress);
			drawBatch(camera, buffer, count / 3);
		}
	}

	/**
	 * columnX and rowZ name the tile at the centre of a square with half width bounds, and
	 * clipMask marks the visible tiles in that square.
	 */
	void drawClipped(SceneCamera camera, int columnX, int rowZ, int bounds, boolean clipMask[][], boolean fullyVisible)
	{
		short indices[];

		if (indexBuffer == null)
			return;

		// If the window does not overlap the square, the method returns without drawing.
		if (minX > columnX + bounds)
			return;
		if (maxX < columnX - bounds)
			return;
		if (minY > rowZ + bounds)
			return;
		if (maxY < rowZ - bounds)
			return;

		// In fully visible mode, one marked tile in the overlap is enough to draw every triangle
		// of the mesh in a single call.
		if (fullyVisible)
		{
			for (int tileColX = minX; tileColX <= maxX; ++tileColX)
			{
				if (tileColX - columnX < -bounds || tileColX - columnX > bounds)
					continue;
				for (int tileRowZ = minY; tileRowZ <= maxY; ++tileRowZ)
				{
					if (tileRowZ - rowZ < -bounds || tileRowZ - rowZ > bounds)
						continue;
					if (clipMask[tileColX - columnX + bounds][tileRowZ - rowZ + bounds])
					{
						drawBatch(camera, indexBuffer, indexCount / 3);
						return;
					}
				}
			}
		}
		else
		{
			// Otherwise the index lists of the marked tiles are gathered into scratch memory and
			// drawn as one batch.
			int count = 0;

			ByteBuffer scratch = renderer.scratchBuffer;
			// This is the same scratch memory the constructor built vertices in; the mesh's own
			// data is already in its buffers by then.
			scratch.clear();

			for (int tileRowZ = minY; tileRowZ <= maxY; ++tileRowZ)
			{
				if (tileRowZ - rowZ < -bounds || tileRowZ - rowZ > bounds)
					continue;

				// terrain.cells is laid out row-major over the full map width, unlike tileTypes,
				// which spans only the window.
				int tileIndex = tileRowZ * (terrain.width * -1751393729) + minX;

				for (int tileColX = minX; tileColX <= maxX; ++tileColX)
				{
					if (tileColX - columnX < -bounds || tileColX - columnX > bounds)
					{
						tileIndex++;
						continue;
					}

					// clipMask is offset by bounds, so with bounds 25 it is indexed from 0 to 50
					// in each direction.
					if (clipMask[tileColX - columnX + bounds][tileRowZ - rowZ + bounds])
					{
						indices = terrain.cells[tileIndex];
						if (indices != null)
						{
							for (int index = 0; index < indices.length; ++index)
							{
								scratch.putShort(indices[index]);
								count++;
							}
						}
					}

					tileIndex++;
				}
			}

			// Nothing gathered means nothing to draw.
			if (scratch.position() == 0 || count == 0)
				return;

			int offset = scratch.position();
			// offset counts bytes, so halving it gives shorts: 12 indices are 24 bytes, 12 shorts
			// and count / 3 = 4 triangles.
			InputChannelSet buffer = renderer.getTempIndexBuffer(offset / 2);
			buffer.setLongIfPresent(0, offset, renderer.scratchAddress);
			drawBatch(camera, buffer, count / 3);
		}
	}

	/**
	 * Takes the same steps as drawClipped.
	 */
	void drawIntersecting(SceneCamera camera, int columnX, int rowZ, int bounds, boolean clipMask[][], boolean fullyVisible)
	{
		short indices[];

		if (indexBuffer == null)
			return;

		if (minX > columnX + bounds)
			return;
		if (maxX < columnX - bounds)
			return;
		if (minY > rowZ + bounds)
			return;
		if (maxY < rowZ - bounds)
			return;

		if (fullyVisible)
		{
			for (int tileColX = minX; tileColX <= maxX; ++tileColX)
			{
				if (tileColX - columnX < -bounds || tileColX - columnX > bounds)
					continue;
				for (int tileRowZ = minY; tileRowZ <= maxY; ++tileRowZ)
				{
					if (tileRowZ - rowZ < -bounds || tileRowZ - rowZ > bounds)
						continue;
					if (clipMask[tileColX - columnX + bounds][tileRowZ - rowZ + bounds])
					{
						drawBatch(camera, indexBuffer, indexCount / 3);
						return;
					}
				}
			}
		}
		else
		{
			int count = 0;

			ByteBuffer scratch = renderer.scratchBuffer;
			scratch.clear();

			for (int tileRowZ = minY; tileRowZ <= maxY; ++tileRowZ)
			{
				if (tileRowZ - rowZ < -bounds || tileRowZ - rowZ > bounds)
					continue;

				int tileIndex = tileRowZ * (terrain.width * -1751393729) + minX;

				for (int tileColX = minX; tileColX <= maxX; ++tileColX)
				{
					if (tileColX - columnX < -bounds || tileColX - columnX > bounds)
					{
						tileIndex++;
						continue;
					}

					if (clipMask[tileColX - columnX + bounds][tileRowZ - rowZ + bounds])
					{
						indices = terrain.cells[tileIndex];
						if (indices != null)
						{
							for (int index = 0; index < indices.length; ++index)
							{
								scratch.putShort(indices[index]);
								count++;
							}
						}
					}

					tileIndex++;
				}
			}

			if (scratch.position() == 0 || count == 0)
				return;

			int offset = scratch.position();
			InputChannelSet buffer = renderer.getTempIndexBuffer(offset / 2);
			buffer.setLongIfPresent(0, offset, renderer.scratchAddress);
			drawBatch(camera, buffer, count / 3);
		}
	}

	/**
	 * Sets the camera draw state from this mesh: activeIndex gets the vertex count and minIndex
	 * the triangle count given (triangleCount). Then it binds the buffers and submits at level 0.
	 */
	void renderBatch(SceneCamera camera, InputChannelSet indexBuffer, int triangleCount)
	{
		camera.maxIndex = 0;
		camera.activeIndex = vertexCount;
		camera.dirtyFlags = 0;
		camera.minIndex = triangleCount;
		camera.target = renderer.targetId;

		float alpha = view.getAlpha((byte) -16);
		camera.lookAt.set(alpha, alpha, alpha);

		renderer.setStreamSource(0, vertexBuffer);
		renderer.bindLightmap(renderer.lightmapId);
		renderer.bindIndexBuffer(indexBuffer);

		camera.setLevel(0);
	}

	/**
	 * The vertex count goes to activeIndex and triangleCount to minIndex, and the view's alpha
	 * fills all three lookAt components; stream 0, the lightmap and the index buffer are bound
	 * before setLevel(0), which comes last.
	 */
	void drawBatch(SceneCamera camera, InputChannelSet indexBuffer, int triangleCount)
	{
		camera.maxIndex = 0;
		camera.activeIndex = vertexCount;
		camera.dirtyFlags = 0;
		camera.minIndex = triangleCount;
		camera.target = renderer.targetId;

		float alpha = view.getAlpha((byte) -38);
		camera.lookAt.set(alpha, alpha, alpha);

		renderer.setStreamSource(0, vertexBuffer);
		renderer.bindLightmap(renderer.lightmapId);
		renderer.bindIndexBuffer(indexBuffer);

		camera.setLevel(0);
	}

	/**
	 * Same steps as drawBatch; only the byte passed to getAlpha differs.
	 */
	void flushBatch(SceneCamera camera, InputChannelSet indexBuffer, int triangleCount)
	{
		camera.maxIndex = 0;
		camera.activeIndex = vertexCount;
		camera.dirtyFlags = 0;
		camera.minIndex = triangleCount;
		camera.target = renderer.targetId;

		float alpha = view.getAlpha((byte) -3);
		camera.lookAt.set(alpha, alpha, alpha);

		renderer.setStreamSource(0, vertexBuffer);
		renderer.bindLightmap(renderer.lightmapId);
		renderer.bindIndexBuffer(indexBuffer);

		camera.setLevel(0);
	}

	/**
	 * Same steps as uploadBuffers.
	 */
	void initBuffers()
	{
		indexBuffer = renderer.newIndexBuffer(false);
		indexBuffer.setVolume(indexCount);

		vertexBuffer = renderer.newVertexBuffer(false);
		vertexBuffer.canMove(vertexCount * 16, 16);

		vertexBuffer.setLongIfAbsent(0, vertexCount * 16, renderer.scratchAddress);
		indexBuffer.setLongIfPresent(0, indexCount * 2, renderer.scratchAddress + 2097152);
	}

	/**
	 * The index buffer is sized by indexCount and the vertex buffer by vertexCount * 16 with a
	 * 16-byte stride; each is then given the byte range of scratch memory that addVertex filled.
	 */
	void uploadBuffers()
	{
		indexBuffer = renderer.newIndexBuffer(false);
		indexBuffer.setVolume(indexCount);

		vertexBuffer = renderer.newVertexBuffer(false);
		vertexBuffer.canMove(vertexCount * 16, 16);

		// Vertices sit at the base address, indices 2097152 bytes after it
		vertexBuffer.setLongIfAbsent(0, vertexCount * 16, renderer.scratchAddress);
		indexBuffer.setLongIfPresent(0, indexCount * 2, renderer.scratchAddress + 2097152);
	}

	/**
	 * columnX and rowZ are window-relative and pick normals; tileX and tileZ are absolute; the
	 * offsets lie within the tile. Appends one index and, unless a shared vertex is found, one
	 * vertex.
	 */
	void addVertex(int columnX, int rowZ, int tileX, int tileZ, int offsetX, int offsetZ)
	{
		long key = -1;
		// World position is the tile origin (tile index shifted left) plus the offset, and the
		// height is sampled at that point.
		int worldX = offsetX + (tileX << terrain.shift * 2017259353);
		int worldZ = offsetZ + (tileZ << terrain.shift * 2017259353);
		int worldY = terrain.sampleChecked(worldX, worldZ, (byte) -53);

		// Vertices on a 128 grid line may be shared, so they are looked up by position
		if ((offsetX & 127) == 0 || (offsetZ & 127) == 0)
		{
			// Puts the low 16 bits of z above those of x, so x 0x1234 and z 0x0056 give 0x561234;
			// a key built this way is never negative, so -1 can mark an unshared vertex.
			key = ((worldZ & 0xffffL) << 16) | (worldX & 0xffffL);
			LinkedNode2 node = vertexCache.findEntry(key);
			if (node != null)
			{
				// A found vertex adds only its index: no vertex bytes are written and vertexCount
				// stays the same.
				renderer.unsafe.putShort(renderer.scratchAddress + 2097152 + indexCount * 2,
						((ScriptInstructions) node).value);
				indexCount++;
				return;
			}
		}

		short index = (short) vertexCount;
		if (key != -1)
			vertexCache.insertNode(new ScriptInstructions(index), key);

		float normX;
		float normZ;
		float normY;

		// Exact tile corners take their stored normal; any other position is blended.
		if (offsetX == 0 && offsetZ == 0)
		{
			normX = this.normalX[columnX][rowZ];
			normZ = this.normalZ[columnX][rowZ];
			normY = this.normalY[columnX][rowZ];
		}
		else if (offsetX == (terrain.tileSize *  1722539885) && offsetZ == 0)
		{
			normX = this.normalX[columnX + 1][rowZ];
			normZ = this.normalZ[columnX + 1][rowZ];
			normY = this.normalY[columnX + 1][rowZ];
		}
		else if (offsetX == (terrain.tileSize *  1722539885) && offsetZ == (terrain.tileSize *  1722539885))
		{
			normX = this.normalX[columnX + 1][rowZ + 1];
			normZ = this.normalZ[columnX + 1][rowZ + 1];
			normY = this.normalY[columnX + 1][rowZ + 1];
		}
		else if (offsetX == 0 && offsetZ == (terrain.tileSize *  1722539885))
		{
			normX = this.normalX[columnX][rowZ + 1];
			normZ = this.normalZ[columnX][rowZ + 1];
			normY = this.normalY[columnX][rowZ + 1];
		}
		else
		{
			// Bilinear blend: first along z on the near and far x edges, then along x; the tile
			// centre gets the average of the four corner normals.
			float interpX = offsetX / (float) (terrain.tileSize *  1722539885);
			float interpZ = offsetZ / (float) (terrain.tileSize *  1722539885);
			float normalX0 = this.normalX[columnX][rowZ];
			float normalZ0 = this.normalZ[columnX][rowZ];
			float normalY0 = this.normalY[columnX][rowZ];
			float normalX1 = this.normalX[columnX + 1][rowZ];
			float normalZ1 = this.normalZ[columnX + 1][rowZ];
			float normalY1 = this.normalY[columnX + 1][rowZ];
			float blendX0 = normalX0 + (this.normalX[columnX][rowZ + 1] - normalX0) * interpZ;
			float blendZ0 = normalZ0 + (this.normalZ[columnX][rowZ + 1] - normalZ0) * interpZ;
			float blendY0 = normalY0 + (this.normalY[columnX][rowZ + 1] - normalY0) * interpZ;
			float blendX1 = normalX1 + (this.normalX[columnX + 1][rowZ + 1] - normalX1) * interpZ;
			float blendZ1 = normalZ1 + (this.normalZ[columnX + 1][rowZ + 1] - normalZ1) * interpZ;
			float blendY1 = normalY1 + (this.normalY[columnX + 1][rowZ + 1] - normalY1) * interpZ;
			normX = blendX0 + (blendX1 - blendX0) * interpX;
			normZ = blendZ0 + (blendZ1 - blendZ0) * interpX;
			normY = blendY0 + (blendY1 - blendY0) * interpX;
		}

		// Vector from the vertex to the light, normalised below.
		float lightDirX = view.getTrackStart(17388487) - worldX;
		float lightDirY = view.getTrackEnd((byte) 67) - worldY;
		float lightDirZ = view.getTrackSpan((short) 13962) - worldZ;

		float distance = (float) Math.sqrt(lightDirX * lightDirX + lightDirY * lightDirY + lightDirZ * lightDirZ);
		float normalizeFactor = 1.0f / distance;
		lightDirX *= normalizeFactor;
		lightDirY *= normalizeFactor;
		lightDirZ *= normalizeFactor;

		// Falloff is 1 - (d / radius)^2, clamped at 0: half the radius gives 0.75, and at or
		// beyond the radius it is 0.
		float attenuation = distance / view.getDuration(1735155213);
		attenuation = 1.0f - (attenuation * attenuation);
		if (attenuation < 0.0f)
			attenuation = 0.0f;

		// normZ is the vertical component, matching how the normals were stored; a surface facing
		// away is clamped to 0.
		float lightIntensity = lightDirX * normX + lightDirY * normZ + lightDirZ * normY;
		if (lightIntensity < 0.0f)
			lightIntensity = 0.0f;

		// Doubled, then capped at 1: a dot of 0.8 with falloff 0.75 gives 1.2, capped to 1.0, so
		// each channel takes the full light colour.
		lightIntensity *= attenuation * 2.0f;

		float brightnessThreshold = 1.0f;
		if (lightIntensity > brightnessThreshold)
			lightIntensity = brightnessThreshold;

		int lightColor = view.getPosition(2015920428);

		// Each channel of the packed 0xRRGGBB colour is scaled by the intensity and kept at or
		// below 255.
		int r = (int) (lightIntensity * ((lightColor >> 16) & 0xff));
		if (r > 255)
			r = 255;

		int g = (int) (lightIntensity * ((lightColor >> 8) & 0xff));
		if (g > 255)
			g = 255;

		int b = (int) (lightIntensity * (lightColor & 0xff));
		if (b > 255)
			b = 255;

		// 16-byte vertex: position as three floats, then four colour bytes
		Unsafe memory = renderer.unsafe;
		memory.putFloat(renderer.scratchAddress + vertexCount * 16, worldX);
		memory.putFloat(renderer.scratchAddress + vertexCount * 16 + 4, worldY);
		memory.putFloat(renderer.scratchAddress + vertexCount * 16 + 8, worldZ);

		// colorOrder 0 stores the colour bytes as B, G, R; any other value stores R, G, B; byte 15
		// is always 0xFF.
		if (renderer.colorOrder == 0)
		{
			memory.putByte(renderer.scratchAddress + vertexCount * 16 + 12, (byte) b);
			memory.putByte(renderer.scratchAddress + vertexCount * 16 + 13, (byte) g);
			memory.putByte(renderer.scratchAddress + vertexCount * 16 + 14, (byte) r);
		}
		else
		{
			memory.putByte(renderer.scratchAddress + vertexCount * 16 + 12, (byte) r);
			memory.putByte(renderer.scratchAddress + vertexCount * 16 + 13, (byte) g);
			memory.putByte(renderer.scratchAddress + vertexCount * 16 + 14, (byte) b);
		}

		memory.putByte(renderer.scratchAddress + vertexCount * 16 + 15, (byte) -1);
		vertexCount++;
		// A new vertex also writes its own index, so indexCount ends equal to the total number of
		// corners emitted.
		memory.putShort(renderer.scratchAddress + 2097152 + indexCount * 2, index);
		indexCount++;
	}

}
