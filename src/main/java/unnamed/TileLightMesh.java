/*
 * Builds a static GPU mesh of the ground tiles around a light and draws it with per-vertex colours
 * that carry that light's falloff. The constructor does all the work. It derives a tile box from
 * the mover's position and range, computes corner normals from neighbouring heights, counts the
 * indices the per-tile modes need, then emits vertices and 16-bit indices through addVertex and
 * uploads both buffers. Vertices on tile edges are looked up by world position in entryCache, so
 * neighbouring tiles share them. Later, the draw methods test the box against a visibility grid
 * and issue one drawElements over the whole index buffer.
 */
package unnamed;

/**
 * Ground mesh lit by a single light.
 * Builds per-vertex normals by sampling neighbouring tile heights,
 * shades each vertex by its distance and angle to the light, and
 * stores everything as index and vertex buffers. The CPU-side data
 * (float arrays) is discarded once the buffers are created.
 */
public class TileLightMesh extends LinkedNode2 {
    /**
     * Inclusive tile bounds of the mesh. minX..maxX and minY..maxY also fix the layout of the
     * modes array and of the normal grid, and the draw methods test them against the visible
     * square.
     */
    int maxX;
    /**
     * Corner normal components indexed [column][row] relative to minX/minY. They are filled only
     * during construction and nulled at its end, so the add* methods can run only while the
     * constructor runs.
     */
    float[][] normalX;
    float[][] normalY;
    /**
     * Attribute views over vertexHandle: three floats at byte 0 and four bytes at byte 12, both
     * inside the 16-byte stride that addVertex writes. Both are null when no index was counted.
     */
    final Glyph positionAttrib;
    final Glyph colorAttrib;
    /**
     * Count of distinct vertices written so far. Each new vertex appends exactly 16 bytes, so the
     * id taken from this counter is that vertex's slot in vertexArray.
     */
    int nextId;

    int maxY;
    /**
     * Index bytes, two per index, in the byte order chosen by textures.bigEndian.
     */
    PacketBuffer indexArray;
    PacketWriter vertexArray;
    final BufferAccess indexHandle;
    /**
     * Maps a packed world position to the index already issued for it, so a shared edge vertex is
     * written only once.
     */
    PlayerState entryCache;
    final VertexBuffer2 vertexHandle;
    /**
     * Total indices counted in the first pass. It sizes the working buffers and is the element
     * count in each draw.
     */
    int indexCount;
    int minX;
    float[][] normalZ;
    final GlContext textures;
    final Mover mover;
    final BlockMap region;
    int minY;

    /**
     * modes holds one flag per tile of the box and is read but not kept. Buffer creation through
     * textures happens here, inside construction.
     */
    TileLightMesh(GlContext textures, BlockMap region, Mover mover, int[] modes) {
        this.textures = textures;
        this.mover = mover;
        this.region = region;

        // Half the tile extent is taken off the mover's range before the box is built. Each bound
        // is the mover's coordinate plus or minus that range, shifted right by the region's shift
        // to turn world units into tile units. If the shift works out to 7, a position of 1000
        // with range 300 gives 700 >> 7 = 5 and 1300 >> 7 = 10.
        int range = mover.getDuration(1735155213) - ((1722539885 * region.tileSize) >> 1);
        this.minX = (mover.getTrackStart(17388487) - range) >> 2017259353 * region.shift;
        this.maxX = (mover.getTrackStart(17388487) + range) >> 2017259353 * region.shift;
        this.minY = (mover.getTrackSpan((short) 6108) - range) >> 2017259353 * region.shift;
        this.maxY = (mover.getTrackSpan((short) 31864) + range) >> 2017259353 * region.shift;

        // gridWidth and gridHeight count tiles in the box inclusively. The normal arrays get one
        // extra entry per axis because the tile at grid column c reads corners c and c+1.
        int gridWidth = this.maxX - this.minX + 1;
        int gridHeight = this.maxY - this.minY + 1;
        this.normalX = new float[gridWidth + 1][gridHeight + 1];
        this.normalY = new float[gridWidth + 1][gridHeight + 1];
        this.normalZ = new float[gridWidth + 1][gridHeight + 1];
        // Rows and columns on the region's outer edge, or outside it, are skipped and keep zero
        // normals, since their central differences would read heights past the border.
        for (int row = 0; row <= gridHeight; row++) {
            int worldZ = this.minY + row;
            if (worldZ > 0 && worldZ < -1 + region.height * 1765937373) {
                for (int col = 0; col <= gridWidth; col++) {
                    int worldX = this.minX + col;
                    if (worldX > 0 && worldX < -1 + region.width * -1751393729) {
                        // Height differences across two tiles form the vector (dx, -256, dz),
                        // which is then normalised; 65536 is 256 squared. Flat ground gives (0,
                        // -1, 0). A dx of 256 with dz 0 gives a length near 362 and a normal near
                        // (0.707, -0.707, 0).
                        int dx = region.getHeight(worldX + 1, worldZ, (byte) 31) - region.getHeight(worldX - 1, worldZ, (byte) 12);
                        int dz = region.getHeight(worldX, worldZ + 1, (byte) 87) - region.getHeight(worldX, worldZ - 1, (byte) 86);
                        float invLen = (float) (1.0 / Math.sqrt((double) (65536 + dx * dx + dz * dz)));
                        this.normalX[col][row] = invLen * (float) dx;
                        this.normalY[col][row] = invLen * -256.0F;
                        this.normalZ[col][row] = invLen * (float) dz;
                    }
                }
            }
        }

        // First pass: count the vertices needed; mode 0 skips a tile, mode 1 uses the tile's own triangles
        int flagIndex = 0;
        // modes is read row by row over the whole box, one entry per tile including tiles outside
        // the region, so it must hold (maxX-minX+1)*(maxY-minY+1) flags.
        for (int tz = this.minY; tz <= this.maxY; tz++) {
            if (tz >= 0 && tz < region.height * 1765937373) {
                for (int tx = this.minX; tx <= this.maxX; tx++) {
                    if (tx >= 0 && tx < region.width * -1751393729) {
                        int kind = modes[flagIndex];
                        int[] tileTris = region.triangles[tx][tz];
                        // indexCount grows by 3 for each triangle, and that total is the count
                        // passed to drawElements.
                        if (tileTris != null && kind != 0) {
                            if (kind == 1) {
                                for (int triIndex = 0; triIndex < tileTris.length; triIndex += 3) {
                                    // A triangle with any index of -1 is skipped. The second pass
                                    // uses the same test, so for this mode the counted and emitted
                                    // totals agree.
                                    if (tileTris[triIndex] != -1 && tileTris[triIndex + 1] != -1 && tileTris[triIndex + 2] != -1) {
                                        this.indexCount += 3;
                                    }
                                }
                            } else {
                                // Any other nonzero mode counts as one whole-tile triangle of
                                // three indices.
                                this.indexCount += 3;
                            }
                        }
                    }
                    // flagIndex advances for every column, in or out of the region, to keep its
                    // row-major position.
                    flagIndex++;
                }
            } else {
                // A row outside the region skips its full width of flags at once.
                flagIndex += this.maxX - this.minX + 1;
            }
        }

        // With nothing counted, no buffers are made and the final handles are nulled. The draw
        // methods check that null before anything else.
        if (this.indexCount > 0) {
            // Sized for the worst case where no vertex is shared: two bytes per index, and 16
            // bytes per vertex (three floats plus four colour bytes).
            this.indexArray = new PacketBuffer(this.indexCount * 2);
            this.vertexArray = new PacketWriter(this.indexCount * 16);
            // The cache table size is indexCount rounded up to a power of two.
            this.entryCache = new PlayerState(ResourceCache.nextPowerOfTwo(this.indexCount, -1274602203));
            // gridRow and gridCol advance for every tile of the box, even skipped ones, so they
            // stay aligned with the normal grid built from minX/minY.
            int gridRow = 0;
            int flagIdx = 0;
            for (int tz = this.minY; tz <= this.maxY; tz++) {
                if (tz >= 0 && tz < region.height * 1765937373) {
                    int gridCol = 0;
                    for (int tx = this.minX; tx <= this.maxX; tx++) {
                        if (tx >= 0 && tx < region.width * -1751393729) {
                            int kind = modes[flagIdx];
                            int[] tileTris = region.triangles[tx][tz];
                            if (tileTris != null && kind != 0) {
                                if (kind == 1) {
                                    int[] offsetsX = region.offsetsX[tx][tz];
                                    int[] offsetsY = region.offsetsY[tx][tz];
                                    int tri = 0;
                                    // Each triangle reads its three corner offsets at the same
                                    // positions as its indices in tileTris, and tri moves on by
                                    // three whichever branch runs.
                                    while (tri < tileTris.length) {
                                        if (tileTris[tri] != -1 && tileTris[tri + 1] != -1 && tileTris[tri + 2] != -1) {
                                            this.addVertex(gridCol, gridRow, tx, tz, offsetsX[tri], offsetsY[tri]);
                                            tri++;
                                            this.addVertex(gridCol, gridRow, tx, tz, offsetsX[tri], offsetsY[tri]);
                                            tri++;
                                            this.addVertex(gridCol, gridRow, tx, tz, offsetsX[tri], offsetsY[tri]);
                                            tri++;
                                        } else {
                                            tri += 3;
                                        }
                                    }
                                } else if (kind == 3) {
                                    // Modes 2 to 5 each emit one half of the tile as a single
                                    // triangle, where S is the full-tile offset computed from
                                    // region.tileSize. Mode 3 uses corners (0,0), (S,0) and (0,S).
                                    this.addVertex(gridCol, gridRow, tx, tz, 0, 0);
                                    this.addVertex(gridCol, gridRow, tx, tz, region.tileSize * 1722539885, 0);
                                    this.addVertex(gridCol, gridRow, tx, tz, 0, region.tileSize * 1722539885);
                                } else if (kind == 2) {
                                    // Mode 2 covers (S,0), (S,S) and (0,0); mode 5 covers (S,S),
                                    // (0,S) and (S,0); mode 4 covers (0,S), (0,0) and (S,S).
                                    this.addVertex(gridCol, gridRow, tx, tz, region.tileSize * 1722539885, 0);
                                    this.addVertex(gridCol, gridRow, tx, tz, region.tileSize * 1722539885, region.tileSize * 1722539885);
                                    this.addVertex(gridCol, gridRow, tx, tz, 0, 0);
                                } else if (kind == 5) {
                                    this.addVertex(gridCol, gridRow, tx, tz, region.tileSize * 1722539885, region.tileSize * 1722539885);
                                    this.addVertex(gridCol, gridRow, tx, tz, 0, region.tileSize * 1722539885);
                                    this.addVertex(gridCol, gridRow, tx, tz, region.tileSize * 1722539885, 0);
                                } else if (kind == 4) {
                                    this.addVertex(gridCol, gridRow, tx, tz, 0, region.tileSize * 1722539885);
                                    this.addVertex(gridCol, gridRow, tx, tz, 0, 0);
                                    this.addVertex(gridCol, gridRow, tx, tz, region.tileSize * 1722539885, region.tileSize * 1722539885);
                                }
                            }
                        }
                        flagIdx++;
                        gridCol++;
                    }
                } else {
                    flagIdx += this.maxX - this.minX + 1;
                }
                gridRow++;
            }
            // Both byte lengths come from each buffer's write position. The vertex stride of 16
            // matches the layout addVertex writes.
            this.indexHandle = this.textures.createIndexBuffer(5123, this.indexArray.data, -108120125 * this.indexArray.position, false);
            this.vertexHandle = this.textures.createVertexBuffer(16, this.vertexArray.data, -108120125 * this.vertexArray.position, false);
            this.positionAttrib = new Glyph(this.vertexHandle, 5126, 3, 0);
            this.colorAttrib = new Glyph(this.vertexHandle, 5121, 4, 12);
        } else {
            this.indexHandle = null;
            this.vertexHandle = null;
            this.positionAttrib = null;
            this.colorAttrib = null;
        }

        // Any add* call after this point would hit these null fields.
        this.vertexArray = null;
        this.indexArray = null;
        this.entryCache = null;
        this.normalZ = (float[][]) null;
        this.normalY = (float[][]) null;
        this.normalX = (float[][]) null;
    }

    /**
     * Appends one 16-bit index in the byte order given by textures.bigEndian. It runs once per
     * triangle corner, whether that vertex is new or reused.
     */
    void addIndex(short index) {
        if (this.textures.bigEndian) {
            this.indexArray.writeShortBe(index, -2045744055);
        } else {
            this.indexArray.writeShortLe(index, -1677825759);
        }
    }

    /**
     * Emits one triangle corner at the given offset inside tile (tileX, tileY), where gridX and
     * gridY are that tile's position in the normal grid. It reuses or creates the vertex, works
     * out its normal and light colour, writes 16 bytes of vertex data, and always ends by
     * appending an index.
     */
    void addVertex(int gridX, int gridY, int tileX, int tileY, int localX, int localY) {
        long key = -1L;
        // The world position is the tile coordinate shifted left by the region's shift, plus the
        // local offset. The height comes from sampling the region at that point.
        int worldX = localX + (tileX << 2017259353 * region.shift);
        int worldZ = localY + (tileY << 2017259353 * region.shift);
        int surfaceY = region.sampleChecked(worldX, worldZ, (byte) -90);
        // Vertices on tile edges are shared through the cache
        if ((localX & 127) == 0 || (localY & 127) == 0) {
            key = (long) (worldZ & 65535) << 16 | (long) (worldX & 65535);
            ScriptInstructions cached = (ScriptInstructions) this.entryCache.findEntry(key);
            // On a hit, the earlier index is appended and nothing is written to vertexArray.
            if (cached != null) {
                this.addIndex(cached.value);
                return;
            }
        }

        // A new vertex takes the next id, cast to short. Interior vertices get no key and are
        // never cached.
        short index = (short) (this.nextId++);
        if (key != -1L) {
            this.entryCache.insertNode(new ScriptInstructions(index), key);
        }

        float nx;
        float ny;
        float nz;
        // The four tile corners read their grid normal directly.
        if (localX == 0 && localY == 0) {
            nx = this.normalX[gridX][gridY];
            ny = this.normalY[gridX][gridY];
            nz = this.normalZ[gridX][gridY];
        } else if (localX == 1722539885 * region.tileSize && localY == 0) {
            nx = this.normalX[gridX + 1][gridY];
            ny = this.normalY[gridX + 1][gridY];
            nz = this.normalZ[gridX + 1][gridY];
        } else if (localX == 1722539885 * region.tileSize && localY == 1722539885 * region.tileSize) {
            nx = this.normalX[gridX + 1][gridY + 1];
            ny = this.normalY[gridX + 1][gridY + 1];
            nz = this.normalZ[gridX + 1][gridY + 1];
        } else if (localX == 0 && localY == 1722539885 * region.tileSize) {
            nx = this.normalX[gridX][gridY + 1];
            ny = this.normalY[gridX][gridY + 1];
            nz = this.normalZ[gridX][gridY + 1];
        } else {
            // Any other point blends the four corner normals bilinearly: first along Z on the left
            // and right edges, then along X between them. At the middle of the top edge (fracX
            // 0.5, fracZ 0) the result is the average of the two top corners. The blend is not
            // renormalised.
            float fracX = (float) localX / (float) (region.tileSize * 1722539885);
            float fracZ = (float) localY / (float) (region.tileSize * 1722539885);
            float x00 = this.normalX[gridX][gridY];
            float y00 = this.normalY[gridX][gridY];
            float z00 = this.normalZ[gridX][gridY];
            float x10 = this.normalX[gridX + 1][gridY];
            float y10 = this.normalY[gridX + 1][gridY];
            float z10 = this.normalZ[gridX + 1][gridY];
            float edge00x = x00 + (this.normalX[gridX][gridY + 1] - x00) * fracZ;
            float edge00y = y00 + (this.normalY[gridX][gridY + 1] - y00) * fracZ;
            float edge00z = z00 + (this.normalZ[gridX][gridY + 1] - z00) * fracZ;
            float edge10x = x10 + (this.normalX[gridX + 1][gridY + 1] - x10) * fracZ;
            float edge10y = y10 + (this.normalY[gridX + 1][gridY + 1] - y10) * fracZ;
            float edge10z = z10 + (this.normalZ[gridX + 1][gridY + 1] - z10) * fracZ;
            nx = edge00x + (edge10x - edge00x) * fracX;
            ny = edge00y + (edge10y - edge00y) * fracX;
            nz = edge00z + (edge10z - edge00z) * fracX;
        }

        // These form the vector from the vertex to the light position, which the mover supplies.
        // It is then divided by its length to get a unit direction.
        float lightDx = (float) (this.mover.getTrackStart(17388487) - worldX);
        float lightDy = (float) (this.mover.getTrackEnd((byte) 88) - surfaceY);
        float lightDz = (float) (this.mover.getTrackSpan((short) 5391) - worldZ);
        float dist = (float) Math.sqrt((double) (lightDx * lightDx + lightDy * lightDy + lightDz * lightDz));
        float invDist = 1.0F / dist;
        float dirX = lightDx * invDist;
        float dirY = lightDy * invDist;
        float dirZ = lightDz * invDist;
        // Falloff is 1 minus the square of distance over the mover's range, clamped at zero: 0.75
        // at half the range, and 0 at or beyond the range.
        float ratio = dist / (float) this.mover.getDuration(1735155213);
        float attenuation = 1.0F - ratio * ratio;
        if (attenuation < 0.0F) {
            attenuation = 0.0F;
        }
        // This is the cosine between the normal and the light direction; surfaces facing away are
        // set to zero.
        float dot = dirX * nx + dirY * ny + dirZ * nz;
        if (dot < 0.0F) {
            dot = 0.0F;
        }
        // Doubling lets partly lit vertices reach full brightness before the cap. Dot 0.6 with
        // falloff 0.75 gives 0.9, while dot 0.8 gives 1.2, which is capped to 1.
        float strength = dot * attenuation * 2.0F;
        if (strength > 1.0F) {
            strength = 1.0F;
        }
        // The mover supplies a packed RGB colour, and each channel is scaled by strength: 0xFF8040
        // at strength 0.5 gives 127, 64 and 32. Strength is at most 1, so the clamps keep each
        // channel within a byte.
        int color = this.mover.getPosition(295359737);
        int red = (int) (strength * (float) (color >> 16 & 255));
        if (red > 255) {
            red = 255;
        }
        int green = (int) (strength * (float) (color >> 8 & 255));
        if (green > 255) {
            green = 255;
        }
        int blue = (int) (strength * (float) (color & 255));
        if (blue > 255) {
            blue = 255;
        }
        // Position floats follow the same byte-order flag as the indices, so the buffer matches
        // the renderer.
        if (this.textures.bigEndian) {
            this.vertexArray.writeFloatBe(worldX);
            this.vertexArray.writeFloatBe(surfaceY);
            this.vertexArray.writeFloatBe(worldZ);
        } else {
            this.vertexArray.writeFloatLeCopy(worldX);
            this.vertexArray.writeFloatLeCopy(surfaceY);
            this.vertexArray.writeFloatLeCopy(worldZ);
        }

        // The colour bytes fill offset 12 of the vertex in R, G, B order with alpha fixed at 255.
        // The index for this corner is then appended.
        this.vertexArray.writeByte(red, 1770077418);
        this.vertexArray.writeByte(green, 1029967491);
        this.vertexArray.writeByte(blue, 1377712916);
        this.vertexArray.writeByte(255, 90883998);
        this.addIndex(index);
    }

    /**
     * Writes an index exactly as addIndex does, with the same byte-order choice.
     */
    void addIndexAlt(short index) {
        if (this.textures.bigEndian) {
            this.indexArray.writeShortBe(index, -1568177474);
        } else {
            this.indexArray.writeShortLe(index, -1677825759);
        }
    }

    /**
     * Repeats addVertex step for step: edge cache, normal blend, light falloff and the 16-byte
     * vertex write. Only the extra arguments passed to sampleChecked, getTrackEnd, getTrackSpan
     * and getPosition differ, and it ends with addIndex.
     */
    void addVertexShaded(int gridX, int gridY, int tileX, int tileY, int localX, int localY) {
        long key = -1L;
        int worldX = localX + (tileX << 2017259353 * region.shift);
        int worldZ = localY + (tileY << 2017259353 * region.shift);
        int surfaceY = region.sampleChecked(worldX, worldZ, (byte) -3);
        if ((localX & 127) == 0 || (localY & 127) == 0) {
            key = (long) (worldZ & 65535) << 16 | (long) (worldX & 65535);
            ScriptInstructions cached = (ScriptInstructions) this.entryCache.findEntry(key);
            if (cached != null) {
                this.addIndex(cached.value);
                return;
            }
        }

        short index = (short) (this.nextId++);
        if (key != -1L) {
            this.entryCache.insertNode(new ScriptInstructions(index), key);
        }

        float nx;
        float ny;
        float nz;
        if (localX == 0 && localY == 0) {
            nx = this.normalX[gridX][gridY];
            ny = this.normalY[gridX][gridY];
            nz = this.normalZ[gridX][gridY];
        } else if (localX == 1722539885 * region.tileSize && localY == 0) {
            nx = this.normalX[gridX + 1][gridY];
            ny = this.normalY[gridX + 1][gridY];
            nz = this.normalZ[gridX + 1][gridY];
        } else if (localX == 1722539885 * region.tileSize && localY == 1722539885 * region.tileSize) {
            nx = this.normalX[gridX + 1][gridY + 1];
            ny = this.normalY[gridX + 1][gridY + 1];
            nz = this.normalZ[gridX + 1][gridY + 1];
        } else if (localX == 0 && localY == 1722539885 * region.tileSize) {
            nx = this.normalX[gridX][gridY + 1];
            ny = this.normalY[gridX][gridY + 1];
            nz = this.normalZ[gridX][gridY + 1];
        } else {
            float fracX = (float) localX / (float) (region.tileSize * 1722539885);
            float fracZ = (float) localY / (float) (region.tileSize * 1722539885);
            float x00 = this.normalX[gridX][gridY];
            float y00 = this.normalY[gridX][gridY];
            float z00 = this.normalZ[gridX][gridY];
            float x10 = this.normalX[gridX + 1][gridY];
            float y10 = this.normalY[gridX + 1][gridY];
            float z10 = this.normalZ[gridX + 1][gridY];
            float edge00x = x00 + (this.normalX[gridX][gridY + 1] - x00) * fracZ;
            float edge00y = y00 + (this.normalY[gridX][gridY + 1] - y00) * fracZ;
            float edge00z = z00 + (this.normalZ[gridX][gridY + 1] - z00) * fracZ;
            float edge10x = x10 + (this.normalX[gridX + 1][gridY + 1] - x10) * fracZ;
            float edge10y = y10 + (this.normalY[gridX + 1][gridY + 1] - y10) * fracZ;
            float edge10z = z10 + (this.normalZ[gridX + 1][gridY + 1] - z10) * fracZ;
            nx = edge00x + (edge10x - edge00x) * fracX;
            ny = edge00y + (edge10y - edge00y) * fracX;
            nz = edge00z + (edge10z - edge00z) * fracX;
        }

        float lightDx = (float) (this.mover.getTrackStart(17388487) - worldX);
        float lightDy = (float) (this.mover.getTrackEnd((byte) 97) - surfaceY);
        float lightDz = (float) (this.mover.getTrackSpan((short) 1748) - worldZ);
        float dist = (float) Math.sqrt((double) (lightDx * lightDx + lightDy * lightDy + lightDz * lightDz));
        float invDist = 1.0F / dist;
        float dirX = lightDx * invDist;
        float dirY = lightDy * invDist;
        float dirZ = lightDz * invDist;
        float ratio = dist / (float) this.mover.getDuration(1735155213);
        float attenuation = 1.0F - ratio * ratio;
        if (attenuation < 0.0F) {
            attenuation = 0.0F;
        }
        float dot = dirX * nx + dirY * ny + dirZ * nz;
        if (dot < 0.0F) {
            dot = 0.0F;
        }
        float strength = dot * attenuation * 2.0F;
        if (strength > 1.0F) {
            strength = 1.0F;
        }
        int color = this.mover.getPosition(1715824159);
        int red = (int) (strength * (float) (color >> 16 & 255));
        if (red > 255) {
            red = 255;
        }
        int green = (int) (strength * (float) (color >> 8 & 255));
        if (green > 255) {
            green = 255;
        }
        int blue = (int) (strength * (float) (color & 255));
        if (blue > 255) {
            blue = 255;
        }
        if (this.textures.bigEndian) {
            this.vertexArray.writeFloatBe(worldX);
            this.vertexArray.writeFloatBe(surfaceY);
            this.vertexArray.writeFloatBe(worldZ);
        } else {
            this.vertexArray.writeFloatLeCopy(worldX);
            this.vertexArray.writeFloatLeCopy(surfaceY);
            this.vertexArray.writeFloatLeCopy(worldZ);
        }

        this.vertexArray.writeByte(red, 937452569);
        this.vertexArray.writeByte(green, 1088224263);
        this.vertexArray.writeByte(blue, 195914391);
        this.vertexArray.writeByte(255, 993127402);
        this.addIndex(index);
    }

    /**
     * Same steps and output layout as addVertex. Only the extra arguments passed to the region and
     * mover calls differ.
     */
    void addVertexGlow(int gridX, int gridY, int tileX, int tileY, int localX, int localY) {
        long key = -1L;
        int worldX = localX + (tileX << 2017259353 * region.shift);
        int worldZ = localY + (tileY << 2017259353 * region.shift);
        int surfaceY = region.sampleChecked(worldX, worldZ, (byte) -79);
        if ((localX & 127) == 0 || (localY & 127) == 0) {
            key = (long) (worldZ & 65535) << 16 | (long) (worldX & 65535);
            ScriptInstructions cached = (ScriptInstructions) this.entryCache.findEntry(key);
            if (cached != null) {
                this.addIndex(cached.value);
                return;
            }
        }

        short index = (short) (this.nextId++);
        if (key != -1L) {
            this.entryCache.insertNode(new ScriptInstructions(index), key);
        }

        float nx;
        float ny;
        float nz;
        if (localX == 0 && localY == 0) {
            nx = this.normalX[gridX][gridY];
            ny = this.normalY[gridX][gridY];
            nz = this.normalZ[gridX][gridY];
        } else if (localX == 1722539885 * region.tileSize && localY == 0) {
            nx = this.normalX[gridX + 1][gridY];
            ny = this.normalY[gridX + 1][gridY];
            nz = this.normalZ[gridX + 1][gridY];
        } else if (localX == 1722539885 * region.tileSize && localY == 1722539885 * region.tileSize) {
            nx = this.normalX[gridX + 1][gridY + 1];
            ny = this.normalY[gridX + 1][gridY + 1];
            nz = this.normalZ[gridX + 1][gridY + 1];
        } else if (localX == 0 && localY == 1722539885 * region.tileSize) {
            nx = this.normalX[gridX][gridY + 1];
            ny = this.normalY[gridX][gridY + 1];
            nz = this.normalZ[gridX][gridY + 1];
        } else {
            float fracX = (float) localX / (float) (region.tileSize * 1722539885);
            float fracZ = (float) localY / (float) (region.tileSize * 1722539885);
            float x00 = this.normalX[gridX][gridY];
            float y00 = this.normalY[gridX][gridY];
            float z00 = this.normalZ[gridX][gridY];
            float x10 = this.normalX[gridX + 1][gridY];
            float y10 = this.normalY[gridX + 1][gridY];
            float z10 = this.normalZ[gridX + 1][gridY];
            float edge00x = x00 + (this.normalX[gridX][gridY + 1] - x00) * fracZ;
            float edge00y = y00 + (this.normalY[gridX][gridY + 1] - y00) * fracZ;
            float edge00z = z00 + (this.normalZ[gridX][gridY + 1] - z00) * fracZ;
            float edge10x = x10 + (this.normalX[gridX + 1][gridY + 1] - x10) * fracZ;
            float edge10y = y10 + (this.normalY[gridX + 1][gridY + 1] - y10) * fracZ;
            float edge10z = z10 + (this.normalZ[gridX + 1][gridY + 1] - z10) * fracZ;
            nx = edge00x + (edge10x - edge00x) * fracX;
            ny = edge00y + (edge10y - edge00y) * fracX;
            nz = edge00z + (edge10z - edge00z) * fracX;
        }

        float lightDx = (float) (this.mover.getTrackStart(17388487) - worldX);
        float lightDy = (float) (this.mover.getTrackEnd((byte) 35) - surfaceY);
        float lightDz = (float) (this.mover.getTrackSpan((short) 9670) - worldZ);
        float dist = (float) Math.sqrt((double) (lightDx * lightDx + lightDy * lightDy + lightDz * lightDz));
        float invDist = 1.0F / dist;
        float dirX = lightDx * invDist;
        float dirY = lightDy * invDist;
        float dirZ = lightDz * invDist;
        float ratio = dist / (float) this.mover.getDuration(1735155213);
        float attenuation = 1.0F - ratio * ratio;
        if (attenuation < 0.0F) {
            attenuation = 0.0F;
        }
        float dot = dirX * nx + dirY * ny + dirZ * nz;
        if (dot < 0.0F) {
            dot = 0.0F;
        }
        float strength = dot * attenuation * 2.0F;
        if (strength > 1.0F) {
            strength = 1.0F;
        }
        int color = this.mover.getPosition(1931518127);
        int red = (int) (strength * (float) (color >> 16 & 255));
        if (red > 255) {
            red = 255;
        }
        int green = (int) (strength * (float) (color >> 8 & 255));
        if (green > 255) {
            green = 255;
        }
        int blue = (int) (strength * (float) (color & 255));
        if (blue > 255) {
            blue = 255;
        }
        if (this.textures.bigEndian) {
            this.vertexArray.writeFloatBe(worldX);
            this.vertexArray.writeFloatBe(surfaceY);
            this.vertexArray.writeFloatBe(worldZ);
        } else {
            this.vertexArray.writeFloatLeCopy(worldX);
            this.vertexArray.writeFloatLeCopy(surfaceY);
            this.vertexArray.writeFloatLeCopy(worldZ);
        }

        this.vertexArray.writeByte(red, 1838918211);
        this.vertexArray.writeByte(green, 150106078);
        this.vertexArray.writeByte(blue, 1631841378);
        this.vertexArray.writeByte(255, 1835861639);
        this.addIndex(index);
    }

    /**
     * Writes an index exactly as addIndex does, with the same byte-order choice.
     */
    void addIndexFlagged(short index) {
        if (this.textures.bigEndian) {
            this.indexArray.writeShortBe(index, -1380667660);
        } else {
            this.indexArray.writeShortLe(index, -1677825759);
        }
    }

    /**
     * Same steps and output layout as addVertex. Only the extra arguments passed to the region and
     * mover calls differ.
     */
    void addVertexTinted(int gridX, int gridY, int tileX, int tileY, int localX, int localY) {
        long key = -1L;
        int worldX = localX + (tileX << 2017259353 * region.shift);
        int worldZ = localY + (tileY << 2017259353 * region.shift);
        int surfaceY = region.sampleChecked(worldX, worldZ, (byte) -52);
        if ((localX & 127) == 0 || (localY & 127) == 0) {
            key = (long) (worldZ & 65535) << 16 | (long) (worldX & 65535);
            ScriptInstructions cached = (ScriptInstructions) this.entryCache.findEntry(key);
            if (cached != null) {
                this.addIndex(cached.value);
                return;
            }
        }

        short index = (short) (this.nextId++);
        if (key != -1L) {
            this.entryCache.insertNode(new ScriptInstructions(index), key);
        }

        float nx;
        float ny;
        float nz;
        if (localX == 0 && localY == 0) {
            nx = this.normalX[gridX][gridY];
            ny = this.normalY[gridX][gridY];
            nz = this.normalZ[gridX][gridY];
        } else if (localX == 1722539885 * region.tileSize && localY == 0) {
            nx = this.normalX[gridX + 1][gridY];
            ny = this.normalY[gridX + 1][gridY];
            nz = this.normalZ[gridX + 1][gridY];
        } else if (localX == 1722539885 * region.tileSize && localY == 1722539885 * region.tileSize) {
            nx = this.normalX[gridX + 1][gridY + 1];
            ny = this.normalY[gridX + 1][gridY + 1];
            nz = this.normalZ[gridX + 1][gridY + 1];
        } else if (localX == 0 && localY == 1722539885 * region.tileSize) {
            nx = this.normalX[gridX][gridY + 1];
            ny = this.normalY[gridX][gridY + 1];
            nz = this.normalZ[gridX][gridY + 1];
        } else {
            float fracX = (float) localX / (float) (region.tileSize * 1722539885);
            float fracZ = (float) localY / (float) (region.tileSize * 1722539885);
            float x00 = this.normalX[gridX][gridY];
            float y00 = this.normalY[gridX][gridY];
            float z00 = this.normalZ[gridX][gridY];
            float x10 = this.normalX[gridX + 1][gridY];
            float y10 = this.normalY[gridX + 1][gridY];
            float z10 = this.normalZ[gridX + 1][gridY];
            float edge00x = x00 + (this.normalX[gridX][gridY + 1] - x00) * fracZ;
            float edge00y = y00 + (this.normalY[gridX][gridY + 1] - y00) * fracZ;
            float edge00z = z00 + (this.normalZ[gridX][gridY + 1] - z00) * fracZ;
            float edge10x = x10 + (this.normalX[gridX + 1][gridY + 1] - x10) * fracZ;
            float edge10y = y10 + (this.normalY[gridX + 1][gridY + 1] - y10) * fracZ;
            float edge10z = z10 + (this.normalZ[gridX + 1][gridY + 1] - z10) * fracZ;
            nx = edge00x + (edge10x - edge00x) * fracX;
            ny = edge00y + (edge10y - edge00y) * fracX;
            nz = edge00z + (edge10z - edge00z) * fracX;
        }

        float lightDx = (float) (this.mover.getTrackStart(17388487) - worldX);
        float lightDy = (float) (this.mover.getTrackEnd((byte) 20) - surfaceY);
        float lightDz = (float) (this.mover.getTrackSpan((short) 2796) - worldZ);
        float dist = (float) Math.sqrt((double) (lightDx * lightDx + lightDy * lightDy + lightDz * lightDz));
        float invDist = 1.0F / dist;
        float dirX = lightDx * invDist;
        float dirY = lightDy * invDist;
        float dirZ = lightDz * invDist;
        float ratio = dist / (float) this.mover.getDuration(1735155213);
        float attenuation = 1.0F - ratio * ratio;
        if (attenuation < 0.0F) {
            attenuation = 0.0F;
        }
        float dot = dirX * nx + dirY * ny + dirZ * nz;
        if (dot < 0.0F) {
            dot = 0.0F;
        }
        float strength = dot * attenuation * 2.0F;
        if (strength > 1.0F) {
            strength = 1.0F;
        }
        int color = this.mover.getPosition(2047646522);
        int red = (int) (strength * (float) (color >> 16 & 255));
        if (red > 255) {
            red = 255;
        }
        int green = (int) (strength * (float) (color >> 8 & 255));
        if (green > 255) {
            green = 255;
        }
        int blue = (int) (strength * (float) (color & 255));
        if (blue > 255) {
            blue = 255;
        }
        if (this.textures.bigEndian) {
            this.vertexArray.writeFloatBe(worldX);
            this.vertexArray.writeFloatBe(surfaceY);
            this.vertexArray.writeFloatBe(worldZ);
        } else {
            this.vertexArray.writeFloatLeCopy(worldX);
            this.vertexArray.writeFloatLeCopy(surfaceY);
            this.vertexArray.writeFloatLeCopy(worldZ);
        }

        this.vertexArray.writeByte(red, 1780175329);
        this.vertexArray.writeByte(green, 962491644);
        this.vertexArray.writeByte(blue, 292980224);
        this.vertexArray.writeByte(255, 1187024819);
        this.addIndex(index);
    }

    /**
     * Same steps and output layout as addVertex. Only the extra arguments passed to the region and
     * mover calls differ.
     */
    void addVertexBright(int gridX, int gridY, int tileX, int tileY, int localX, int localY) {
        long key = -1L;
        int worldX = localX + (tileX << 2017259353 * region.shift);
        int worldZ = localY + (tileY << 2017259353 * region.shift);
        int surfaceY = region.sampleChecked(worldX, worldZ, (byte) -126);
        if ((localX & 127) == 0 || (localY & 127) == 0) {
            key = (long) (worldZ & 65535) << 16 | (long) (worldX & 65535);
            ScriptInstructions cached = (ScriptInstructions) this.entryCache.findEntry(key);
            if (cached != null) {
                this.addIndex(cached.value);
                return;
            }
        }

        short index = (short) (this.nextId++);
        if (key != -1L) {
            this.entryCache.insertNode(new ScriptInstructions(index), key);
        }

        float nx;
        float ny;
        float nz;
        if (localX == 0 && localY == 0) {
            nx = this.normalX[gridX][gridY];
            ny = this.normalY[gridX][gridY];
            nz = this.normalZ[gridX][gridY];
        } else if (localX == 1722539885 * region.tileSize && localY == 0) {
            nx = this.normalX[gridX + 1][gridY];
            ny = this.normalY[gridX + 1][gridY];
            nz = this.normalZ[gridX + 1][gridY];
        } else if (localX == 1722539885 * region.tileSize && localY == 1722539885 * region.tileSize) {
            nx = this.normalX[gridX + 1][gridY + 1];
            ny = this.normalY[gridX + 1][gridY + 1];
            nz = this.normalZ[gridX + 1][gridY + 1];
        } else if (localX == 0 && localY == 1722539885 * region.tileSize) {
            nx = this.normalX[gridX][gridY + 1];
            ny = this.normalY[gridX][gridY + 1];
            nz = this.normalZ[gridX][gridY + 1];
        } else {
            float fracX = (float) localX / (float) (region.tileSize * 1722539885);
            float fracZ = (float) localY / (float) (region.tileSize * 1722539885);
            float x00 = this.normalX[gridX][gridY];
            float y00 = this.normalY[gridX][gridY];
            float z00 = this.normalZ[gridX][gridY];
            float x10 = this.normalX[gridX + 1][gridY];
            float y10 = this.normalY[gridX + 1][gridY];
            float z10 = this.normalZ[gridX + 1][gridY];
            float edge00x = x00 + (this.normalX[gridX][gridY + 1] - x00) * fracZ;
            float edge00y = y00 + (this.normalY[gridX][gridY + 1] - y00) * fracZ;
            float edge00z = z00 + (this.normalZ[gridX][gridY + 1] - z00) * fracZ;
            float edge10x = x10 + (this.normalX[gridX + 1][gridY + 1] - x10) * fracZ;
            float edge10y = y10 + (this.normalY[gridX + 1][gridY + 1] - y10) * fracZ;
            float edge10z = z10 + (this.normalZ[gridX + 1][gridY + 1] - z10) * fracZ;
            nx = edge00x + (edge10x - edge00x) * fracX;
            ny = edge00y + (edge10y - edge00y) * fracX;
            nz = edge00z + (edge10z - edge00z) * fracX;
        }

        float lightDx = (float) (this.mover.getTrackStart(17388487) - worldX);
        float lightDy = (float) (this.mover.getTrackEnd((byte) 69) - surfaceY);
        float lightDz = (float) (this.mover.getTrackSpan((short) 5265) - worldZ);
        float dist = (float) Math.sqrt((double) (lightDx * lightDx + lightDy * lightDy + lightDz * lightDz));
        float invDist = 1.0F / dist;
        float dirX = lightDx * invDist;
        float dirY = lightDy * invDist;
        float dirZ = lightDz * invDist;
        float ratio = dist / (float) this.mover.getDuration(1735155213);
        float attenuation = 1.0F - ratio * ratio;
        if (attenuation < 0.0F) {
            attenuation = 0.0F;
        }
        float dot = dirX * nx + dirY * ny + dirZ * nz;
        if (dot < 0.0F) {
            dot = 0.0F;
        }
        float strength = dot * attenuation * 2.0F;
        if (strength > 1.0F) {
            strength = 1.0F;
        }
        int color = this.mover.getPosition(1033742564);
        int red = (int) (strength * (float) (color >> 16 & 255));
        if (red > 255) {
            red = 255;
        }
        int green = (int) (strength * (float) (color >> 8 & 255));
        if (green > 255) {
            green = 255;
        }
        int blue = (int) (strength * (float) (color & 255));
        if (blue > 255) {
            blue = 255;
        }
        if (this.textures.bigEndian) {
            this.vertexArray.writeFloatBe(worldX);
            this.vertexArray.writeFloatBe(surfaceY);
            this.vertexArray.writeFloatBe(worldZ);
        } else {
            this.vertexArray.writeFloatLeCopy(worldX);
            this.vertexArray.writeFloatLeCopy(surfaceY);
            this.vertexArray.writeFloatLeCopy(worldZ);
        }

        this.vertexArray.writeByte(red, 2035011529);
        this.vertexArray.writeByte(green, 1820208893);
        this.vertexArray.writeByte(blue, 856781688);
        this.vertexArray.writeByte(255, 785445794);
        this.addIndex(index);
    }

    /**
     * Draws the whole mesh at most once: when some tile of its box lies strictly inside the square
     * of half-width radius around (centerX, centerZ) and is flagged in visible. The four bound
     * checks reject boxes that cannot overlap that square.
     */
    void drawCasting(int centerX, int centerZ, int radius, boolean[][] visible) {
        if (this.indexHandle != null) {
            if (this.minX <= centerX + radius) {
                if (this.maxX >= centerX - radius) {
                    if (this.minY <= centerZ + radius) {
                        if (this.maxY >= centerZ - radius) {
                            for (int tz = this.minY; tz <= this.maxY; tz++) {
                                // Tiles are scanned row by row within the mesh box, with dx and dz
                                // as offsets from the centre.
                                for (int tx = this.minX; tx <= this.maxX; tx++) {
                                    int dx = tx - centerX;
                                    int dz = tz - centerZ;
                                    // visible is indexed by offset plus radius. Since dx and dz
                                    // stay strictly between -radius and radius, the indices run
                                    // from 1 to 2*radius-1, so radius 25 needs at least 50 entries
                                    // per axis.
                                    if (dx > -radius && dx < radius && dz > -radius && dz < radius && visible[dx + radius][dz + radius]) {
                                        // The mover's alpha is scaled by 255, truncated, and
                                        // placed in the top byte of the environment colour with
                                        // RGB zero; an alpha of 0.5 gives 127 << 24.
                                        this.textures.setTexEnvColour((int) (this.mover.getAlpha((byte) -101) * 255.0F) << 24);
                                        this.textures.bindBuffers(this.positionAttrib, null, this.colorAttrib, null);
                                        // One draw covers indices 0 to indexCount. The return ends
                                        // the scan, so other visible tiles do not draw the mesh
                                        // again.
                                        this.textures.drawElements(this.indexHandle, 4, 0, this.indexCount);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same overlap test, visibility scan and single draw as drawCasting; only the argument passed
     * to getAlpha differs.
     */
    void drawHaze(int centerX, int centerZ, int radius, boolean[][] visible) {
        if (this.indexHandle != null) {
            if (this.minX <= centerX + radius) {
                if (this.maxX >= centerX - radius) {
                    if (this.minY <= centerZ + radius) {
                        if (this.maxY >= centerZ - radius) {
                            for (int tz = this.minY; tz <= this.maxY; tz++) {
                                for (int tx = this.minX; tx <= this.maxX; tx++) {
                                    int dx = tx - centerX;
                                    int dz = tz - centerZ;
                                    if (dx > -radius && dx < radius && dz > -radius && dz < radius && visible[dx + radius][dz + radius]) {
                                        this.textures.setTexEnvColour((int) (this.mover.getAlpha((byte) -79) * 255.0F) << 24);
                                        this.textures.bindBuffers(this.positionAttrib, null, this.colorAttrib, null);
                                        this.textures.drawElements(this.indexHandle, 4, 0, this.indexCount);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same overlap test, visibility scan and single draw as drawCasting; only the argument passed
     * to getAlpha differs.
     */
    void drawOverlay(int centerX, int centerZ, int radius, boolean[][] visible) {
        if (this.indexHandle != null) {
            if (this.minX <= centerX + radius) {
                if (this.maxX >= centerX - radius) {
                    if (this.minY <= centerZ + radius) {
                        if (this.maxY >= centerZ - radius) {
                            for (int tz = this.minY; tz <= this.maxY; tz++) {
                                for (int tx = this.minX; tx <= this.maxX; tx++) {
                                    int dx = tx - centerX;
                                    int dz = tz - centerZ;
                                    if (dx > -radius && dx < radius && dz > -radius && dz < radius && visible[dx + radius][dz + radius]) {
                                        this.textures.setTexEnvColour((int) (this.mover.getAlpha((byte) -6) * 255.0F) << 24);
                                        this.textures.bindBuffers(this.positionAttrib, null, this.colorAttrib, null);
                                        this.textures.drawElements(this.indexHandle, 4, 0, this.indexCount);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
