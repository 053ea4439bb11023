/*
 * Builds four-vertex quads for a queue of sprites and hands them to the renderer in batches. Each
 * pass method computes an integer depth key per queued sprite into sortKeys, works out the key
 * range and a shift that keeps bin indices within the bin arrays, loads fog values, and passes the
 * list to drawBins. drawBins cuts the list into consecutive runs that share a texture id and scale
 * flag. It files each sprite of a run into a depth bin through addToBin, then calls flushBatch,
 * which writes 24-byte vertices into the context's scratch buffer and binds them with the static
 * normal stream built in the constructor. The bin arrays, sortKeys and the static savedScale are
 * shared state, and sortKeys must be filled in the same list order that drawBins later reads it.
 */
package unnamed;

import java.nio.ByteBuffer;

// Batches camera-facing sprites: sprites are bucket-sorted by view depth and
// emitted as quads from the highest depth bin down to the lowest.
public class SpriteBatcher {

    /**
     * Built in the constructor from two element groups and set before every draw by the flush
     * methods, which bind the same number of stream sources, two.
     */
    VertexLayout vertexFormat;

    /**
     * Slot count of each bin's primary row. It is also the number of overflow rows, the length of
     * overflowCounts and the value of overflowLimit. A binCounts entry at or below this value is a
     * plain count.
     */
    final int primarySlots = 64;
    /**
     * Capacity of one overflow row, so a single bin can take at most 64 + 768 = 832 sprites per
     * batch before addToBin starts dropping them.
     */
    final int overflowSlots = 768;
    /**
     * Size of binCounts and of the first dimension of primaryBins, and the bound addToBin checks.
     * A pass uses no shift while the key range plus two is at most this value: a range of 1598
     * gives 1600 bins unshifted, while a range of 1599 takes the shift branch.
     */
    final int maxDepthBins = 1600;

    /**
     * Indexed [bin][slot]; slot n holds the n-th sprite filed into that bin in the current batch.
     * Slots at or past the bin's count hold references from earlier batches and are not read by
     * the flush loops.
     */
    SpriteEntry[][] primaryBins;
    /**
     * Indexed [row][slot]. A row is given to one bin the first time that bin's primary row is
     * full, and it stays with that bin until the next batch resets overflowUsed.
     */
    SpriteEntry[][] overflowBins;
    /**
     * Per bin, a value from 0 to 64 counts primary entries. A value above 64 means the primary row
     * is full and the bin owns overflow row value - 65, so 65 is row 0 and 66 is row 1. The fill
     * of that row is kept in overflowCounts.
     */
    int[] binCounts;
    /**
     * Fill level of each overflow row, indexed by row number rather than by bin.
     */
    int[] overflowCounts;
    /**
     * Number of overflow rows handed out so far in the current batch. The bin loop sets it back to
     * zero before each batch, and addToBin never raises it past overflowLimit.
     */
    int overflowUsed;

    /**
     * Per-batch vertex stream, given fresh scratch-buffer bytes by every flush and bound as stream
     * 0.
     */
    Interactable vertexBuffer;
    /**
     * Stream 1, filled once in the constructor. The flush methods bind it but never write to it.
     */
    Interactable normalBuffer;
    /**
     * Quad index list filled once in the constructor and bound at the start of every pass.
     */
    InputChannelSet indexBuffer;
    /**
     * One depth key per queued sprite, stored in list order by a pass and read by the bin loop
     * through its own running index. It has room for 8191 keys; a longer queue makes the pass
     * throw ArrayIndexOutOfBoundsException when it stores key 8192.
     */
    int[] sortKeys;

    /**
     * Set to the significant bits of maxDepthBins. The draw passes use it to pick a shift that brings a wide depth
     * range back under maxDepthBins. The binCount parameters of drawBins and flushBatch hide this
     * field.
     */
    final int binCount;
    /**
     * Cap on overflow rows claimed per batch. It equals primarySlots, the row count of
     * overflowBins, so the row number that addToBin computes always names an existing row.
     */
    final int overflowLimit;

    // Context scale saved at the start of a pass and restored at its end
    static float savedScale;

    // Sorts the queued sprites into depth bins and draws them
    void drawShadows(RenderContext ctx, RenderQueue queue) {
        // Depth writes are off for the whole pass and are set on again at its end, so the pass
        // leaves them on even if they were off when it began.
        ctx.setDepthWrite(false);
        // Kept in the static field so drawBins can return to it after batches that force an
        // ambient of 1.0. Because the field is static, every SpriteBatcher instance shares it.
        savedScale = ctx.ambientIntensity;

        // Entries 2, 6, 10 and 14 of the view matrix are the three coefficients and the constant
        // of a dot product with the sprite position; the result is the sprite's depth value.
        float m00 = ctx.viewMatrix.values[2];
        float m10 = ctx.viewMatrix.values[6];
        float m20 = ctx.viewMatrix.values[10];
        float m30 = ctx.viewMatrix.values[14];

        // maxSort starts at 0 rather than Integer.MIN_VALUE, so the range always reaches up to at
        // least 0: keys from -50 to -10 give a range of 50, not 40. On an empty queue minSort
        // stays at Integer.MAX_VALUE.
        int sortDataCount = 0;
        int maxSort = 0;
        int minSort = Integer.MAX_VALUE;

        for (LinkNode node = queue.slots.head.next; node != queue.slots.head; node = node.next) {
            SpriteEntry element = (SpriteEntry)node;
            // Each coordinate is shifted as an int before it is turned into a float, so the
            // fraction is floored away: 22528 >> 12 is 5, and -1 >> 12 is -1.
            float scaledSort = m00 * (element.x >> 12) + m10 * (element.y >> 12) + m20 * (element.z >> 12) + m30;
            // The cast truncates toward zero, so 3.7 becomes 3 and -3.7 becomes -3, and every
            // depth strictly between -1 and 1 gets key 0.
            int sortBin = (int)scaledSort;
            if (sortBin > maxSort) {
                maxSort = sortBin;
            }

            if (sortBin < minSort) {
                minSort = sortBin;
            }

            // Stored by position only; drawBins matches keys to nodes by walking the same list
            // with its own counter.
            sortKeys[sortDataCount++] = sortBin;
        }

        // On an empty queue this is 0 - Integer.MAX_VALUE. The else branch then leaves sortRange
        // negative, and drawBins finds no node after head, so nothing is drawn.
        int sortRange = maxSort - minSort;
        int binShift;
        // The bin count compared here is the range plus two. Unshifted, keys map to indices 0
        // through sortRange, so a range of 10 uses indices 0 to 10 and passes 12 as the bin count.
        if (sortRange + 2 > maxDepthBins) {
            // Shift the range down until it fits the bins. With 1024 bins binCount is 11 (the
            // significant bits), and a range of 5000 (13 bits) gives shift = 1 + 13 - 11 = 3 and
            // (5000 >> 3) + 2 = 627 bins.
            binShift = 1 + BitMath.floorLog2(sortRange) - binCount;
            // After the shift, the largest index, (maxSort - minSort) >> binShift, is two below
            // the bin count passed on.
            sortRange = (sortRange >> binShift) + 2;
        } else {
            binShift = 0;
            sortRange += 2;
        }

        // Bound once per pass; every batch drawn by the flush methods indexes through this same
        // list.
        ctx.bindIndexBuffer(this.indexBuffer);
        AbstractWidget renderState = ctx.renderState;
        // These three resets run once per pass, before any batch; between batches the bin loop
        // itself changes only renderState.target and the context's ambient light.
        renderState.loadMatrix(Lens.DEFAULT);
        renderState.pendingState.reset();
        renderState.stateIndex = -1;

        // The fog test picks which values are loaded below. It is also the flag that drawBins
        // hands unchanged to each flushBatch and on to renderQuads.
        boolean smoothBinning = ctx.fogDensity > 0;
        if (smoothBinning) {
            renderState.stateQueue.set(0.0F, 0.0F, 1.0F, -ctx.fogStart);
            // Each byte of the 0xRRGGBB fog colour is scaled to 0..1: fogColor 0x336699 gives 0.2,
            // 0.4 and 0.6.
            renderState.renderer.set((ctx.fogColor >> 16 & 255) / 255.0F, (ctx.fogColor >> 8 & 255) / 255.0F, (ctx.fogColor >> 0 & 255) / 255.0F);
            renderState.stateQueue.apply(ctx.fogSettings);
            // Takes the reciprocal of the fog span: fogStart 100 and fogEnd 500 give 1/400 =
            // 0.0025. Equal start and end divide a float by zero, which gives infinity rather than
            // an exception.
            renderState.stateQueue.setInverseRange(1.0F / (ctx.fogEnd - ctx.fogStart));
        } else {
            // With fog off, all four components and all three colour values are set to zero.
            renderState.stateQueue.set(0.0F, 0.0F, 0.0F, 0.0F);
            renderState.renderer.set(0.0F, 0.0F, 0.0F);
        }

        // sortRange is passed as the bin count and minSort as the offset taken off each key before
        // the shift.
        drawBins(ctx, queue.slots.head, sortRange, minSort, binShift, renderState, smoothBinning);

        // Runs whose useSavedScale is false leave ambient at 1.0; this puts back the value read at
        // the start of the pass.
        if (ctx.ambientIntensity != savedScale) {
            ctx.setAmbientLight(savedScale);
        }

        ctx.setDepthWrite(true);
    }

    /**
     * Allocates all bin storage at once and fills the index and normal buffers through
     * ctx.scratchBuffer, clearing that buffer before each fill, so its position is reset twice
     * during construction.
     */
    SpriteBatcher(RenderContext ctx) {
        binCount = BitMath.floorLog2(maxDepthBins);
        overflowLimit = primarySlots;
        // 8191 is also the sprite count that the index and normal loops below are written for.
        sortKeys = new int[8191];
        binCounts = new int[maxDepthBins];
        overflowCounts = new int[primarySlots];
        // 1600 × 64 = 102400 primary slots and 64 × 768 = 49152 overflow slots, allocated once and
        // reused by every batch.
        primaryBins = new SpriteEntry[maxDepthBins][primarySlots];
        overflowBins = new SpriteEntry[primarySlots][overflowSlots];
        overflowUsed = 0;
        vertexFormat = ctx.newVertexDeclaration(new NibblePacker[] { new NibblePacker(new Category[] { Category.kindZero, Category.kindTwo, Category.kindFour }), new NibblePacker(Category.kindOne) });
        vertexBuffer = ctx.newVertexBuffer(true);
        normalBuffer = ctx.newVertexBuffer(false);
        // 393168 is 8191 × 48: four vertices per sprite, each with three 4-byte floats, which is
        // exactly what the normal loop below writes; 12 is the byte size of one such vertex.
        normalBuffer.canMove(393168, 12);
        indexBuffer = ctx.newIndexBuffer(false);
        // 49146 is 8191 × 6, the number of indices written by the loop below; stored as 2-byte
        // shorts, that is 98292 bytes.
        indexBuffer.setVolume(49146);
        ByteBuffer auxBuffer = ctx.scratchBuffer;
        // ByteBuffer.clear resets position and limit but leaves old bytes in place; the loop
        // overwrites from position 0, and only position() bytes are passed on.
        auxBuffer.clear();

        // Quad index buffer: two triangles per sprite
        for (int i = 0; i < 8191; ++i) {
            // Each sprite owns four consecutive vertices starting at i × 4. The last sprite starts
            // at 32760, so the largest index, 32763, fits in a signed short, whose limit is 32767.
            int k = i * 4;
            // Triangles 0-1-2 and 2-3-0 share the edge from vertex 0 to vertex 2. The flush
            // methods write corners in an order that puts vertices 0 and 2 at opposite corners, so
            // this edge is the diagonal.
            auxBuffer.putShort((short)k);       // 0
            auxBuffer.putShort((short)(k + 1)); // 1
            auxBuffer.putShort((short)(k + 2)); // 2
            auxBuffer.putShort((short)(k + 2)); // 2
            auxBuffer.putShort((short)(k + 3)); // 3
            auxBuffer.putShort((short)k);       // 0
        }

        // position() here is the byte count written by the loop, 98292.
        indexBuffer.setLongIfAbsent(0, auxBuffer.position(), ctx.scratchAddress);
        // Cleared again because the normal data reuses the same scratch buffer from position 0.
        auxBuffer.clear();

        // Static normal buffer: all normals point -Y
        for (int i = 0; i < 8191; ++i) {
            // Twelve floats per sprite: the triple (0, -1, 0) once for each of its four vertices.
            auxBuffer.putFloat(0.0F);
            auxBuffer.putFloat(-1.0F);
            auxBuffer.putFloat(0.0F);
            auxBuffer.putFloat(0.0F);
            auxBuffer.putFloat(-1.0F);
            auxBuffer.putFloat(0.0F);
            auxBuffer.putFloat(0.0F);
            auxBuffer.putFloat(-1.0F);
            auxBuffer.putFloat(0.0F);
            auxBuffer.putFloat(0.0F);
            auxBuffer.putFloat(-1.0F);
            auxBuffer.putFloat(0.0F);
        }

        // Passes 393168 bytes, the same figure given to canMove above.
        normalBuffer.setLongIfAbsent(0, auxBuffer.position(), ctx.scratchAddress);
    }

    // Puts a sprite into its depth bin; a full bin continues in one of the shared overflow rows
    // Called by: the bin loops
    void addToBin(int bin, SpriteEntry entry) {
        // An index of 1600 or more returns here and the sprite is not drawn in this batch. A
        // negative index is not checked and would throw ArrayIndexOutOfBoundsException.
        if (bin >= maxDepthBins) {
            return;
        }

        // The post-increment stores at the old count, so a bin's first sprite goes to slot 0 and
        // its 64th to slot 63.
        if (binCounts[bin] < primarySlots) {
            primaryBins[bin][binCounts[bin]++] = entry;
            return;
        }

        // First overflow for this bin: claim the next free overflow row
        if (binCounts[bin] == primarySlots) {
            // When every row already belongs to another bin, this bin's count stays at 64, so each
            // later sprite for it comes back to this test and returns.
            if (overflowUsed == overflowLimit) {
                return; // All overflow rows taken: drop the sprite
            }
            // Moves the count from 64 to 65 plus the row number: with overflowUsed 0 the bin gets
            // 65 and row 0, with overflowUsed 3 it gets 68 and row 3. The value then stays fixed
            // for the batch, because later sprites no longer equal 64 and skip this branch.
            binCounts[bin] += 1 + overflowUsed++;
        }

        // A row holds 768 sprites. The 769th sprite for the same bin returns here, and so does
        // every later one in the batch.
        if (overflowCounts[binCounts[bin] - primarySlots - 1] == overflowSlots) {
            return; // Overflow row full: drop the sprite
        }
        // Stores at the row's current fill, then raises it. The flush methods read a bin's primary
        // row before its overflow row.
        overflowBins[binCounts[bin] - primarySlots - 1][overflowCounts[binCounts[bin] - primarySlots - 1]++] = entry;
    }

    // Bin loop: bins runs of sprites sharing texture and scale flag, then flushes each run
    // Called by: drawOpaque, drawTransparent, drawShadows, drawOutlines, drawOverlay
    void drawBins(RenderContext ctx, LinkNode head, int binCount, int zOffset, int binShift, AbstractWidget renderState, boolean srgb) {
        // hashIndex rises by one for each node filed and is never reset between batches, so keys
        // stay paired with nodes across batch boundaries.
        int hashIndex = 0;
        // binOffset holds the current run's texture id and startNew its useSavedScale flag. The -2
        // and true set here are replaced by the first sprite before either is read.
        int binOffset = -2;
        boolean startNew = true;
        // True when the next node examined opens a new run.
        boolean firstElement = true;
        LinkNode node = head.next;

        // Outer loop: one batch per run of sprites with the same texture and scale flag
        while (node != head) {
            // Resetting the counts per batch lets the same bin storage serve every run.
            overflowUsed = 0;

            // Clearing binCount entries covers every index the pass can produce, since each pass
            // makes its bin count two more than its largest index.
            for (int i = 0; i < binCount; ++i) {
                binCounts[i] = 0;
            }

            // All 64 overflow fill counts are cleared, whatever binCount is.
            for (int i = 0; i < primarySlots; ++i) {
                overflowCounts[i] = 0;
            }

            // Inner loop: bin sprites until the texture or scale flag changes or the list ends
            while (node != head) {
                SpriteEntry element = (SpriteEntry)node;
                // On a run's first sprite, its texture id and flag become the run's keys, so the
                // check below passes for it.
                if (firstElement) {
                    firstElement = false;
                    binOffset = element.textureId;
                    startNew = element.useSavedScale;
                }

                // A sprite with a different texture id or flag ends the run without being filed,
                // counted or stepped past. firstElement makes that same sprite open the next
                // batch. Only consecutive sprites merge: texture ids 5, 5, 7, 5 give three batches
                // of two, one and one sprites.
                if (hashIndex > 0 && (binOffset != element.textureId || startNew != element.useSavedScale)) {
                    firstElement = true;
                    break;
                }

                // With minSort 100 and binShift 2, a key of 137 goes to bin (137 - 100) >> 2 = 9.
                int i = (sortKeys[hashIndex++] - zOffset) >> binShift;
                addToBin(i, element);
                node = node.next;
            }

            // Bind this batch's texture
            renderState.target = null;
            // Texture ids below zero skip the lookup and keep target null.
            if (binOffset >= 0) {
                GameConstants textureDef = ctx.objectDefs.getEntry(binOffset, -1978860858);
                // A sprite is fetched from textureCache only when this test passes; otherwise
                // target stays null.
                if (textureDef.seed * 1855810045 != -1) {
                    renderState.target = ctx.textureCache.getSprite(textureDef);
                }
            }

            // Runs with useSavedScale draw with the ambient saved at the start of the pass, the
            // others with 1.0. Each branch calls setAmbientLight only when the current value
            // differs.
            if (startNew) {
                if (ctx.ambientIntensity != savedScale) {
                    ctx.setAmbientLight(savedScale);
                }
            } else if (ctx.ambientIntensity != 1.0F) {
                ctx.setAmbientLight(1.0F);
            }

            // Flushed before the next run overwrites the bin counts.
            flushBatch(ctx, binCount, srgb);
        }
    }

    /**
     * Same run splitting, binning and flushing as drawBins, with the same pairing of sortKeys to
     * nodes; the only difference is the second argument passed to objectDefs.getEntry.
     */
    void drawBinsAlternate(RenderContext ctx, LinkNode head, int binCount, int zOffset, int binShift, AbstractWidget renderState, boolean srgb) {
        int hashIndex = 0;
        int binOffset = -2;
        boolean startNew = true;
        boolean firstElement = true;
        LinkNode node = head.next;

        while (node != head) {
            // Like drawBins, it empties every count before each batch, so no filing carries over
            // from the previous run.
            overflowUsed = 0;

            for (int i = 0; i < binCount; ++i) {
                binCounts[i] = 0;
            }

            for (int i = 0; i < primarySlots; ++i) {
                overflowCounts[i] = 0;
            }

            while (node != head) {
                SpriteEntry element = (SpriteEntry)node;
                if (firstElement) {
                    firstElement = false;
                    binOffset = element.textureId;
                    startNew = element.useSavedScale;
                }

                if (hashIndex > 0 && (binOffset != element.textureId || startNew != element.useSavedScale)) {
                    firstElement = true;
                    break;
                }

                int i = (sortKeys[hashIndex++] - zOffset) >> binShift;
                addToBin(i, element);
                node = node.next;
            }

            renderState.target = null;
            if (binOffset >= 0) {
                GameConstants textureDef = ctx.objectDefs.getEntry(binOffset, -185424528);
                if (textureDef.seed * 1855810045 != -1) {
                    renderState.target = ctx.textureCache.getSprite(textureDef);
                }
            }

            if (startNew) {
                if (ctx.ambientIntensity != savedScale) {
                    ctx.setAmbientLight(savedScale);
                }
            } else if (ctx.ambientIntensity != 1.0F) {
                ctx.setAmbientLight(1.0F);
            }

            // The boolean received from the pass reaches flushBatch unchanged.
            flushBatch(ctx, binCount, srgb);
        }
    }

    /**
     * Writes and draws the binned sprites with the same steps as flushBatch, highest bin first;
     * only local names differ.
     */
    void flushBatchSorted(RenderContext ctx, int binCount, boolean srgb) {
        int vertCount = 0;
        Matrix cam = ctx.viewMatrix;
        // Entries 0, 4 and 8 form one axis vector, A, and entries 1, 5 and 9 a second, B. The sums
        // and differences below are corner offsets of an unrotated quad before scaling.
        float squ = cam.values[0];
        float sqv = cam.values[4];
        float sqw = cam.values[8];
        float svx = cam.values[1];
        float svy = cam.values[5];
        float svz = cam.values[9];
        // These hold A + B, A - B and B - A. The fourth corner, -(A + B), comes from negating the
        // scale rather than from a fifth vector.
        float sux = squ + svx;
        float suy = sqv + svy;
        float suz = sqw + svz;
        float nux = squ - svx;
        float nuy = sqv - svy;
        float nuz = sqw - svz;
        float nvx = svx - squ;
        float nvy = svy - sqv;
        float nvz = svz - sqw;
        // Allocated once per flush and refilled for every rotated sprite.
        float[] quaternion = new float[3];
        float[] sxw = new float[3];
        // Copied once per flush; every rotated sprite multiplies its own matrix by this copy.
        ctx.billboardMatrix.setFrom(ctx.cameraRotation);
        ByteBuffer auxBuffer = ctx.scratchBuffer;
        auxBuffer.clear();

        // Walk the bins from the highest to the lowest
        for (int i = binCount - 1; i >= 0; --i) {
            // A count above 64 only marks an overflow row, so at most 64 entries are read from the
            // primary row.
            int stackHeight = binCounts[i] > primarySlots ? primarySlots : binCounts[i];
            if (stackHeight > 0) {
                for (int p = stackHeight - 1; p >= 0; --p) {
                    SpriteEntry element = primaryBins[i][p];
                    int argb = element.color;
                    // Each byte cast keeps the low eight bits of its shift: 0x80FF2010 gives r
                    // 0xFF, g 0x20 and b 0x10, and the unsigned shift gives a 0x80.
                    byte r = (byte)(argb >> 16);
                    byte g = (byte)(argb >> 8);
                    byte b = (byte)argb;
                    byte a = (byte)(argb >>> 24);
                    // With colorOrder 0 red and blue trade places, so that example is written as
                    // 10 20 FF 80 instead of FF 20 10 80.
                    if (ctx.colorOrder == 0) {
                        byte btmp = r;
                        r = b;
                        b = btmp;
                    }

                    float x = element.x >> 12;
                    float y = element.y >> 12;
                    float z = element.z >> 12;
                    // Size is floored like the position, so any size under 4096 gives scale 0 and
                    // collapses the quad to a single point.
                    int scale = element.size >> 12;
                    // A rotation of exactly 0 takes the branch that uses the precomputed camera
                    // vectors and builds no matrix.
                    if (element.rotation != 0) {
                        ctx.spriteMatrix.setRotationScale(element.rotation, scale, scale, 0.0F, 0.0F, 0.0F);
                        ctx.spriteMatrix.multiply(ctx.billboardMatrix);
                        // The unit x and y axes, taken through the combined matrix, become the two
                        // already-scaled half-extents of the rotated quad.
                        ctx.spriteMatrix.transformVector(1.0F, 0.0F, 0.0F, sxw);
                        ctx.spriteMatrix.transformVector(0.0F, 1.0F, 0.0F, quaternion);
                        // Both branches write corners in the same order: minus both axes, minus
                        // the first plus the second, plus both, then plus the first minus the
                        // second. Their texture coordinates are (0,0), (0,1), (1,1) and (1,0).
                        auxBuffer.putFloat(x - sxw[0] - quaternion[0]);
                        auxBuffer.putFloat(y - sxw[1] - quaternion[1]);
                        auxBuffer.putFloat(z - sxw[2] - quaternion[2]);
                        auxBuffer.put(r);
                        auxBuffer.put(g);
                        auxBuffer.put(b);
                        auxBuffer.put(a);
                        auxBuffer.putFloat(0.0F);
                        auxBuffer.putFloat(0.0F);
                        auxBuffer.putFloat(x - sxw[0] + quaternion[0]);
                        auxBuffer.putFloat(y - sxw[1] + quaternion[1]);
                        auxBuffer.putFloat(z - sxw[2] + quaternion[2]);
                        auxBuffer.put(r);
                        auxBuffer.put(g);
                        auxBuffer.put(b);
                        auxBuffer.put(a);
                        auxBuffer.putFloat(0.0F);
                        auxBuffer.putFloat(1.0F);
                        auxBuffer.putFloat(x + sxw[0] + quaternion[0]);
                        auxBuffer.putFloat(y + sxw[1] + quaternion[1]);
                        auxBuffer.putFloat(z + sxw[2] + quaternion[2]);
                        auxBuffer.put(r);
                        auxBuffer.put(g);
                        auxBuffer.put(b);
                        auxBuffer.put(a);
                        auxBuffer.putFloat(1.0F);
                        auxBuffer.putFloat(1.0F);
                        auxBuffer.putFloat(x + sxw[0] - quaternion[0]);
                        auxBuffer.putFloat(y + sxw[1] - quaternion[1]);
                        auxBuffer.putFloat(z + sxw[2] - quaternion[2]);
                        auxBuffer.put(r);
                        auxBuffer.put(g);
                        auxBuffer.put(b);
                        auxBuffer.put(a);
                        auxBuffer.putFloat(1.0F);
                        auxBuffer.putFloat(0.0F);
                    } else {
                        // With scale 2, A = (1,0,0), B = (0,1,0) and the sprite at the origin, the
                        // four corners are (-2,-2,0), (-2,2,0), (2,2,0) and (2,-2,0), a square of
                        // side 4, twice the scale.
                        auxBuffer.putFloat(x + sux * -scale);
                        auxBuffer.putFloat(y + suy * -scale);
                        auxBuffer.putFloat(z + suz * -scale);
                        auxBuffer.put(r);
                        auxBuffer.put(g);
                        auxBuffer.put(b);
                        auxBuffer.put(a);
                        auxBuffer.putFloat(0.0F);
                        auxBuffer.putFloat(0.0F);
                        auxBuffer.putFloat(x + nvx * scale);
                        auxBuffer.putFloat(y + nvy * scale);
                        auxBuffer.putFloat(z + nvz * scale);
                        auxBuffer.put(r);
                        auxBuffer.put(g);
                        auxBuffer.put(b);
                        auxBuffer.put(a);
                        auxBuffer.putFloat(0.0F);
                        auxBuffer.putFloat(1.0F);
                        auxBuffer.putFloat(x + sux * scale);
                        auxBuffer.putFloat(y + suy * scale);
                        auxBuffer.putFloat(z + suz * scale);
                        auxBuffer.put(r);
                        auxBuffer.put(g);
                        auxBuffer.put(b);
                        auxBuffer.put(a);
                        auxBuffer.putFloat(1.0F);
                        auxBuffer.putFloat(1.0F);
                        auxBuffer.putFloat(x + nux * scale);
                        auxBuffer.putFloat(y + nuy * scale);
                        auxBuffer.putFloat(z + nuz * scale);
                        auxBuffer.put(r);
                        auxBuffer.put(g);
                        auxBuffer.put(b);
                        auxBuffer.put(a);
                        auxBuffer.putFloat(1.0F);
                        auxBuffer.putFloat(0.0F);
                    }

                    // Counts sprites, one per quad of four vertices; that total is what
                    // renderQuads receives.
                    ++vertCount;
                }

                // The bin's overflow entries are written after its primary entries and before the
                // next lower bin.
                if (binCounts[i] > primarySlots) {
                    int binLayer = binCounts[i] - primarySlots - 1;
                    for (int p = overflowCounts[binLayer] - 1; p >= 0; --p) {
                        SpriteEntry element = overflowBins[binLayer][p];
                        int argb = element.color;
                        byte r = (byte)(argb >> 16);
                        byte g = (byte)(argb >> 8);
                        byte b = (byte)argb;
                        byte a = (byte)(argb >>> 24);
                        float x = element.x >> 12;
                        float y = element.y >> 12;
                        float z = element.z >> 12;
                        int scale = element.size >> 12;
                        // Here the swap comes after the position reads; the order has no effect
                        // because the two steps touch separate locals.
                        if (ctx.colorOrder == 0) {
                            byte btmp = r;
                            r = b;
                            b = btmp;
                        }

                        if (element.rotation != 0) {
                            ctx.spriteMatrix.setRotationScale(element.rotation, scale, scale, 0.0F, 0.0F, 0.0F);
                            ctx.spriteMatrix.multiply(ctx.billboardMatrix);
                            ctx.spriteMatrix.transformVector(1.0F, 0.0F, 0.0F, sxw);
                            ctx.spriteMatrix.transformVector(0.0F, 1.0F, 0.0F, quaternion);
                            auxBuffer.putFloat(x - sxw[0] - quaternion[0]);
                            auxBuffer.putFloat(y - sxw[1] - quaternion[1]);
                            auxBuffer.putFloat(z - sxw[2] - quaternion[2]);
                            auxBuffer.put(r);
                            auxBuffer.put(g);
                            auxBuffer.put(b);
                            auxBuffer.put(a);
                            auxBuffer.putFloat(0.0F);
                            auxBuffer.putFloat(0.0F);
                            auxBuffer.putFloat(x - sxw[0] + quaternion[0]);
                            auxBuffer.putFloat(y - sxw[1] + quaternion[1]);
                            auxBuffer.putFloat(z - sxw[2] + quaternion[2]);
                            auxBuffer.put(r);
                            auxBuffer.put(g);
                            auxBuffer.put(b);
                            auxBuffer.put(a);
                            auxBuffer.putFloat(0.0F);
                            auxBuffer.putFloat(1.0F);
                            auxBuffer.putFloat(x + sxw[0] + quaternion[0]);
                            auxBuffer.putFloat(y + sxw[1] + quaternion[1]);
                            auxBuffer.putFloat(z + sxw[2] + quaternion[2]);
                            auxBuffer.put(r);
                            auxBuffer.put(g);
                            auxBuffer.put(b);
                            auxBuffer.put(a);
                            auxBuffer.putFloat(1.0F);
                            auxBuffer.putFloat(1.0F);
                            auxBuffer.putFloat(x + sxw[0] - quaternion[0]);
                            auxBuffer.putFloat(y + sxw[1] - quaternion[1]);
                            auxBuffer.putFloat(z + sxw[2] - quaternion[2]);
                            auxBuffer.put(r);
                            auxBuffer.put(g);
                            auxBuffer.put(b);
                            auxBuffer.put(a);
                            auxBuffer.putFloat(1.0F);
                            auxBuffer.putFloat(0.0F);
                        } else {
                            auxBuffer.putFloat(x + sux * -scale);
                            auxBuffer.putFloat(y + suy * -scale);
                            auxBuffer.putFloat(z + suz * -scale);
                            auxBuffer.put(r);
                            auxBuffer.put(g);
                            auxBuffer.put(b);
                            auxBuffer.put(a);
                            auxBuffer.putFloat(0.0F);
                            auxBuffer.putFloat(0.0F);
                            auxBuffer.putFloat(x + nvx * scale);
                            auxBuffer.putFloat(y + nvy * scale);
                            auxBuffer.putFloat(z + nvz * scale);
                            auxBuffer.put(r);
                            auxBuffer.put(g);
                            auxBuffer.put(b);
                            auxBuffer.put(a);
                            auxBuffer.putFloat(0.0F);
                            auxBuffer.putFloat(1.0F);
                            auxBuffer.putFloat(x + sux * scale);
                            auxBuffer.putFloat(y + suy * scale);
                            auxBuffer.putFloat(z + suz * scale);
                            auxBuffer.put(r);
                            auxBuffer.put(g);
                            auxBuffer.put(b);
                            auxBuffer.put(a);
                            auxBuffer.putFloat(1.0F);
                            auxBuffer.putFloat(1.0F);
                            auxBuffer.putFloat(x + nux * scale);
                            auxBuffer.putFloat(y + nuy * scale);
                            auxBuffer.putFloat(z + nuz * scale);
                            auxBuffer.put(r);
                            auxBuffer.put(g);
                            auxBuffer.put(b);
                            auxBuffer.put(a);
                            auxBuffer.putFloat(1.0F);
                            auxBuffer.putFloat(0.0F);
                        }

                        ++vertCount;
                    }
                }
            }
        }

        // Passes exactly the bytes written, 96 per sprite. A batch whose sprites were all dropped
        // by addToBin passes 0 bytes and a count of 0.
        vertexBuffer.setLongIfAbsent(0, auxBuffer.position(), ctx.scratchAddress);
        // Stream 0 carries this batch's vertices and stream 1 the constant normals; the
        // declaration is set after both are bound.
        ctx.setStreamSource(0, vertexBuffer);
        ctx.setStreamSource(1, normalBuffer);
        ctx.setVertexDeclaration(vertexFormat);
        ctx.renderState.renderQuads(vertCount, srgb);
    }

    // 24-byte vertices: position, packed color, texture coordinates
    void configureSecondPass(RenderContext ctx) {
        // 786336 is 8191 × 4 × 24, the vertex bytes for the sprite count that the index and normal
        // buffers are built for.
        vertexBuffer.canMove(786336, 24);
    }

    // Sorts the queued sprites into depth bins and draws them
    void drawOverlay(RenderContext ctx, RenderQueue queue) {
        // Runs the same sequence as the other passes: keys, range and shift, index binding, fog
        // values, drawBins, then the ambient and depth-write restore.
        ctx.setDepthWrite(false);
        savedScale = ctx.ambientIntensity;

        float m00 = ctx.viewMatrix.values[2];
        float m10 = ctx.viewMatrix.values[6];
        float m20 = ctx.viewMatrix.values[10];
        float m30 = ctx.viewMatrix.values[14];

        int sortDataCount = 0;
        int maxSort = 0;
        int minSort = Integer.MAX_VALUE;

        // The keys must come from the same list, in the same order, that drawBins walks below,
        // since the two are matched only by position.
        for (LinkNode node = queue.slots.head.next; node != queue.slots.head; node = node.next) {
            SpriteEntry element = (SpriteEntry)node;
            float scaledSort = m00 * (element.x >> 12) + m10 * (element.y >> 12) + m20 * (element.z >> 12) + m30;
            int sortBin = (int)scaledSort;
            if (sortBin > maxSort) {
                maxSort = sortBin;
            }

            if (sortBin < minSort) {
                minSort = sortBin;
            }

            sortKeys[sortDataCount++] = sortBin;
        }

        int sortRange = maxSort - minSort;
        int binShift;
        // Unshifted example: keys from 200 to 700 give range 500, binShift 0 and a bin count of
        // 502.
        if (sortRange + 2 > maxDepthBins) {
            binShift = 1 + BitMath.floorLog2(sortRange) - binCount;
            sortRange = (sortRange >> binShift) + 2;
        } else {
            binShift = 0;
            sortRange += 2;
        }

        ctx.bindIndexBuffer(this.indexBuffer);
        AbstractWidget renderState = ctx.renderState;
        renderState.loadMatrix(Lens.DEFAULT);
        renderState.pendingState.reset();
        renderState.stateIndex = -1;

        // Fog on when the density is above zero; a density of exactly 0 counts as off.
        boolean smoothBinning = ctx.fogDensity > 0;
        if (smoothBinning) {
            renderState.stateQueue.set(0.0F, 0.0F, 1.0F, -ctx.fogStart);
            renderState.renderer.set((ctx.fogColor >> 16 & 255) / 255.0F, (ctx.fogColor >> 8 & 255) / 255.0F, (ctx.fogColor >> 0 & 255) / 255.0F);
            renderState.stateQueue.apply(ctx.fogSettings);
            renderState.stateQueue.setInverseRange(1.0F / (ctx.fogEnd - ctx.fogStart));
        } else {
            renderState.stateQueue.set(0.0F, 0.0F, 0.0F, 0.0F);
            renderState.renderer.set(0.0F, 0.0F, 0.0F);
        }

        // Every batch of this pass is drawn inside this call.
        drawBins(ctx, queue.slots.head, sortRange, minSort, binShift, renderState, smoothBinning);

        // The restore happens after all batches, so an ambient set for one run never outlasts the
        // pass.
        if (ctx.ambientIntensity != savedScale) {
            ctx.setAmbientLight(savedScale);
        }

        ctx.setDepthWrite(true);
    }

    void disposeVertexBuffer() {
        // Releases only the per-batch vertex stream; normalBuffer and indexBuffer are untouched.
        vertexBuffer.releaseBuffer();
    }

    // Sorts the queued sprites into depth bins and draws them
    void drawOpaque(RenderContext ctx, RenderQueue queue) {
        // Depth writes stay off for every batch this pass draws.
        ctx.setDepthWrite(false);
        savedScale = ctx.ambientIntensity;

        // Depth row of the view matrix
        float m00 = ctx.viewMatrix.values[2];
        float m10 = ctx.viewMatrix.values[6];
        float m20 = ctx.viewMatrix.values[10];
        float m30 = ctx.viewMatrix.values[14];

        int sortDataCount = 0;
        // Starting minSort at Integer.MAX_VALUE lets the first key set it; maxSort rises only for
        // keys above 0.
        int maxSort = 0;
        int minSort = Integer.MAX_VALUE;

        for (LinkNode node = queue.slots.head.next; node != queue.slots.head; node = node.next) {
            SpriteEntry element = (SpriteEntry)node;
            // Positions are fixed point with 12 fractional bits
            float scaledSort = m00 * (element.x >> 12) + m10 * (element.y >> 12) + m20 * (element.z >> 12) + m30;
            // Truncation means the keys for depths in (-1, 1) all equal 0 and share a bin when
            // unshifted.
            int sortBin = (int)scaledSort;
            if (sortBin > maxSort) {
                maxSort = sortBin;
            }

            if (sortBin < minSort) {
                minSort = sortBin;
            }

            sortKeys[sortDataCount++] = sortBin;
        }

        int sortRange = maxSort - minSort;
        int binShift;
        // Taken once the range exceeds 1598; the shift then divides every key offset by a power of
        // two.
        if (sortRange + 2 > maxDepthBins) {
            binShift = 1 + BitMath.floorLog2(sortRange) - binCount;
            sortRange = (sortRange >> binShift) + 2;
        } else {
            binShift = 0;
            sortRange += 2;
        }

        ctx.bindIndexBuffer(this.indexBuffer);
        AbstractWidget renderState = ctx.renderState;
        renderState.loadMatrix(Lens.DEFAULT);
        renderState.pendingState.reset();
        renderState.stateIndex = -1;

        // The boolean computed here ends up as the second argument of renderQuads for every batch
        // in the pass.
        boolean smoothBinning = ctx.fogDensity > 0;
        if (smoothBinning) {
            renderState.stateQueue.set(0.0F, 0.0F, 1.0F, -ctx.fogStart);
            renderState.renderer.set((ctx.fogColor >> 16 & 255) / 255.0F, (ctx.fogColor >> 8 & 255) / 255.0F, (ctx.fogColor >> 0 & 255) / 255.0F);
            renderState.stateQueue.apply(ctx.fogSettings);
            renderState.stateQueue.setInverseRange(1.0F / (ctx.fogEnd - ctx.fogStart));
        } else {
            renderState.stateQueue.set(0.0F, 0.0F, 0.0F, 0.0F);
            renderState.renderer.set(0.0F, 0.0F, 0.0F);
        }

        // The depth-write and ambient state set around this call apply to all of its batches.
        drawBins(ctx, queue.slots.head, sortRange, minSort, binShift, renderState, smoothBinning);

        if (ctx.ambientIntensity != savedScale) {
            ctx.setAmbientLight(savedScale);
        }

        ctx.setDepthWrite(true);
    }

    // Writes one quad per binned sprite, highest bin first, and draws them
    // Called by: the bin loops
    void flushBatch(RenderContext ctx, int binCount, boolean isAdditive) {
        // Rises once per sprite, so it ends as the number of quads written.
        int vertCount = 0;
        Matrix cam = ctx.viewMatrix;
        float squ = cam.values[0];
        float sqv = cam.values[4];
        float sqw = cam.values[8];
        float svx = cam.values[1];
        float svy = cam.values[5];
        float svz = cam.values[9];
        float sux = squ + svx;
        float suy = sqv + svy;
        float suz = sqw + svz;
        float nux = squ - svx;
        float nuy = sqv - svy;
        float nuz = sqw - svz;
        float nvx = svx - squ;
        float nvy = svy - sqv;
        float nvz = svz - sqw;
        // Receive the transformed y and x axes of each rotated sprite; they are reused from sprite
        // to sprite and read only inside the rotated branch.
        float[] quaternion = new float[3];
        float[] scaledAxes = new float[3];
        // Taken from cameraRotation at every flush, so a camera change between batches is picked
        // up.
        ctx.billboardMatrix.setFrom(ctx.cameraRotation);
        ByteBuffer auxBuffer = ctx.scratchBuffer;
        // Vertex data starts at position 0 of the scratch buffer, overwriting whatever an earlier
        // flush or the constructor left there.
        auxBuffer.clear();

        // Bin binCount - 1 comes first and bin 0 last, so sprites with larger depth keys are
        // written earlier in the buffer.
        for (int i = binCount - 1; i >= 0; --i) {
            int stackHeight = binCounts[i] > primarySlots ? primarySlots : binCounts[i];
            if (stackHeight > 0) {
                // Within a bin, the sprite filed last is written first.
                for (int p = stackHeight - 1; p >= 0; --p) {
                    SpriteEntry element = primaryBins[i][p];
                    int argb = element.color;
                    byte r = (byte)(argb >> 16);
                    byte g2 = (byte)(argb >> 8);
                    byte b2 = (byte)argb;
                    byte a2 = (byte)(argb >>> 24);
                    if (ctx.colorOrder == 0) {
                        byte btmp = r;
                        r = b2;
                        b2 = btmp;
                    }

                    float x = element.x >> 12;
                    float y = element.y >> 12;
                    float z = element.z >> 12;
                    // Like x, y and z, size has 12 fractional bits that are floored away: 14336
                    // gives 3.
                    int scale = element.size >> 12;
                    if (element.rotation != 0) {
                        // The per-sprite matrix is rebuilt from rotation and scale for every
                        // sprite, then combined with the billboard copy, so nothing carries over
                        // from the previous sprite.
                        ctx.spriteMatrix.setRotationScale(element.rotation, scale, scale, 0.0F, 0.0F, 0.0F);
                        ctx.spriteMatrix.multiply(ctx.billboardMatrix);
                        ctx.spriteMatrix.transformVector(1.0F, 0.0F, 0.0F, scaledAxes);
                        ctx.spriteMatrix.transformVector(0.0F, 1.0F, 0.0F, quaternion);
                        auxBuffer.putFloat(x - scaledAxes[0] - quaternion[0]);
                        auxBuffer.putFloat(y - scaledAxes[1] - quaternion[1]);
                        auxBuffer.putFloat(z - scaledAxes[2] - quaternion[2]);
                        // Each vertex is 24 bytes: 12 of position, 4 colour bytes in the order
                        // chosen above and 8 of texture coordinate.
                        auxBuffer.put(r);
                        auxBuffer.put(g2);
                        auxBuffer.put(b2);
                        auxBuffer.put(a2);
                        auxBuffer.putFloat(0.0F);
                        auxBuffer.putFloat(0.0F);
                        auxBuffer.putFloat(x - scaledAxes[0] + quaternion[0]);
                        auxBuffer.putFloat(y - scaledAxes[1] + quaternion[1]);
                        auxBuffer.putFloat(z - scaledAxes[2] + quaternion[2]);
                        auxBuffer.put(r);
                        auxBuffer.put(g2);
                        auxBuffer.put(b2);
                        auxBuffer.put(a2);
                        auxBuffer.putFloat(0.0F);
                        auxBuffer.putFloat(1.0F);
                        auxBuffer.putFloat(x + scaledAxes[0] + quaternion[0]);
                        auxBuffer.putFloat(y + scaledAxes[1] + quaternion[1]);
                        auxBuffer.putFloat(z + scaledAxes[2] + quaternion[2]);
                        auxBuffer.put(r);
                        auxBuffer.put(g2);
                        auxBuffer.put(b2);
                        auxBuffer.put(a2);
                        auxBuffer.putFloat(1.0F);
                        auxBuffer.putFloat(1.0F);
                        auxBuffer.putFloat(x + scaledAxes[0] - quaternion[0]);
                        auxBuffer.putFloat(y + scaledAxes[1] - quaternion[1]);
                        auxBuffer.putFloat(z + scaledAxes[2] - quaternion[2]);
                        auxBuffer.put(r);
                        auxBuffer.put(g2);
                        auxBuffer.put(b2);
                        auxBuffer.put(a2);
                        auxBuffer.putFloat(1.0F);
                        auxBuffer.putFloat(0.0F);
                    } else {
                        // Negating the scale on A + B gives the corner opposite the one written
                        // third.
                        auxBuffer.putFloat(x + sux * -scale);
                        auxBuffer.putFloat(y + suy * -scale);
                        auxBuffer.putFloat(z + suz * -scale);
                        auxBuffer.put(r);
                        auxBuffer.put(g2);
                        auxBuffer.put(b2);
                        auxBuffer.put(a2);
                        auxBuffer.putFloat(0.0F);
                        auxBuffer.putFloat(0.0F);
                        auxBuffer.putFloat(x + nvx * scale);
                        auxBuffer.putFloat(y + nvy * scale);
                        auxBuffer.putFloat(z + nvz * scale);
                        auxBuffer.put(r);
                        auxBuffer.put(g2);
                        auxBuffer.put(b2);
                        auxBuffer.put(a2);
                        auxBuffer.putFloat(0.0F);
                        auxBuffer.putFloat(1.0F);
                        auxBuffer.putFloat(x + sux * scale);
                        auxBuffer.putFloat(y + suy * scale);
                        auxBuffer.putFloat(z + suz * scale);
                        auxBuffer.put(r);
                        auxBuffer.put(g2);
                        auxBuffer.put(b2);
                        auxBuffer.put(a2);
                        auxBuffer.putFloat(1.0F);
                        auxBuffer.putFloat(1.0F);
                        auxBuffer.putFloat(x + nux * scale);
                        auxBuffer.putFloat(y + nuy * scale);
                        auxBuffer.putFloat(z + nuz * scale);
                        auxBuffer.put(r);
                        auxBuffer.put(g2);
                        auxBuffer.put(b2);
                        auxBuffer.put(a2);
                        auxBuffer.putFloat(1.0F);
                        auxBuffer.putFloat(0.0F);
                    }

                    ++vertCount;
                }

                // Only values above 64 name an overflow row; exactly 64 means a full primary row
                // with nothing beyond it.
                if (binCounts[i] > primarySlots) {
                    // A bin filed 70 times in a batch, and the first to overflow, holds 65 with
                    // row 0 filled to 6; the loop below writes those 6 after its 64 primary
                    // sprites.
                    int binLayer = binCounts[i] - primarySlots - 1;
                    for (int p = overflowCounts[binLayer] - 1; p >= 0; --p) {
                        SpriteEntry element = overflowBins[binLayer][p];
                        int argb = element.color;
                        byte r = (byte)(argb >> 16);
                        byte g2 = (byte)(argb >> 8);
                        byte b2 = (byte)argb;
                        byte a2 = (byte)(argb >>> 24);
                        float x = element.x >> 12;
                        float y = element.y >> 12;
                        float z = element.z >> 12;
                        int scale = element.size >> 12;
                        if (ctx.colorOrder == 0) {
                            byte btmp = r;
                            r = b2;
                            b2 = btmp;
                        }

                        if (element.rotation != 0) {
                            ctx.spriteMatrix.setRotationScale(element.rotation, scale, scale, 0.0F, 0.0F, 0.0F);
                            ctx.spriteMatrix.multiply(ctx.billboardMatrix);
                            ctx.spriteMatrix.transformVector(1.0F, 0.0F, 0.0F, scaledAxes);
                            ctx.spriteMatrix.transformVector(0.0F, 1.0F, 0.0F, quaternion);
                            auxBuffer.putFloat(x - scaledAxes[0] - quaternion[0]);
                            auxBuffer.putFloat(y - scaledAxes[1] - quaternion[1]);
                            auxBuffer.putFloat(z - scaledAxes[2] - quaternion[2]);
                            auxBuffer.put(r);
                            auxBuffer.put(g2);
                            auxBuffer.put(b2);
                            auxBuffer.put(a2);
                            auxBuffer.putFloat(0.0F);
                            auxBuffer.putFloat(0.0F);
                            auxBuffer.putFloat(x - scaledAxes[0] + quaternion[0]);
                            auxBuffer.putFloat(y - scaledAxes[1] + quaternion[1]);
                            auxBuffer.putFloat(z - scaledAxes[2] + quaternion[2]);
                            auxBuffer.put(r);
                            auxBuffer.put(g2);
                            auxBuffer.put(b2);
                            auxBuffer.put(a2);
                            auxBuffer.putFloat(0.0F);
                            auxBuffer.putFloat(1.0F);
                            auxBuffer.putFloat(x + scaledAxes[0] + quaternion[0]);
                            auxBuffer.putFloat(y + scaledAxes[1] + quaternion[1]);
                            auxBuffer.putFloat(z + scaledAxes[2] + quaternion[2]);
                            auxBuffer.put(r);
                            auxBuffer.put(g2);
                            auxBuffer.put(b2);
                            auxBuffer.put(a2);
                            auxBuffer.putFloat(1.0F);
                            auxBuffer.putFloat(1.0F);
                            auxBuffer.putFloat(x + scaledAxes[0] - quaternion[0]);
                            auxBuffer.putFloat(y + scaledAxes[1] - quaternion[1]);
                            auxBuffer.putFloat(z + scaledAxes[2] - quaternion[2]);
                            auxBuffer.put(r);
                            auxBuffer.put(g2);
                            auxBuffer.put(b2);
                            auxBuffer.put(a2);
                            auxBuffer.putFloat(1.0F);
                            auxBuffer.putFloat(0.0F);
                        } else {
                            auxBuffer.putFloat(x + sux * -scale);
                            auxBuffer.putFloat(y + suy * -scale);
                            auxBuffer.putFloat(z + suz * -scale);
                            auxBuffer.put(r);
                            auxBuffer.put(g2);
                            auxBuffer.put(b2);
                            auxBuffer.put(a2);
                            auxBuffer.putFloat(0.0F);
                            auxBuffer.putFloat(0.0F);
                            auxBuffer.putFloat(x + nvx * scale);
                            auxBuffer.putFloat(y + nvy * scale);
                            auxBuffer.putFloat(z + nvz * scale);
                            auxBuffer.put(r);
                            auxBuffer.put(g2);
                            auxBuffer.put(b2);
                            auxBuffer.put(a2);
                            auxBuffer.putFloat(0.0F);
                            auxBuffer.putFloat(1.0F);
                            auxBuffer.putFloat(x + sux * scale);
                            auxBuffer.putFloat(y + suy * scale);
                            auxBuffer.putFloat(z + suz * scale);
                            auxBuffer.put(r);
                            auxBuffer.put(g2);
                            auxBuffer.put(b2);
                            auxBuffer.put(a2);
                            auxBuffer.putFloat(1.0F);
                            auxBuffer.putFloat(1.0F);
                            auxBuffer.putFloat(x + nux * scale);
                            auxBuffer.putFloat(y + nuy * scale);
                            auxBuffer.putFloat(z + nuz * scale);
                            auxBuffer.put(r);
                            auxBuffer.put(g2);
                            auxBuffer.put(b2);
                            auxBuffer.put(a2);
                            auxBuffer.putFloat(1.0F);
                            auxBuffer.putFloat(0.0F);
                        }

                        ++vertCount;
                    }
                }
            }
        }

        // position() is 96 bytes for each sprite written.
        vertexBuffer.setLongIfAbsent(0, auxBuffer.position(), ctx.scratchAddress);
        ctx.setStreamSource(0, vertexBuffer);
        ctx.setStreamSource(1, normalBuffer);
        ctx.setVertexDeclaration(vertexFormat);
        // isAdditive carries the pass's fog test, forwarded unchanged through drawBins.
        ctx.renderState.renderQuads(vertCount, isAdditive);
    }

    void discardVertexBuffer() {
        // Makes the same single call as disposeVertexBuffer.
        vertexBuffer.releaseBuffer();
    }

    void releaseVertexBuffer() {
        // Makes the same single call as disposeVertexBuffer and discardVertexBuffer.
        vertexBuffer.releaseBuffer();
    }

    // Sorts the queued sprites into depth bins and draws them
    void drawTransparent(RenderContext ctx, RenderQueue queue) {
        ctx.setDepthWrite(false);
        // A later pass on any instance overwrites this static value when it starts.
        savedScale = ctx.ambientIntensity;

        float m00 = ctx.viewMatrix.values[2];
        float m10 = ctx.viewMatrix.values[6];
        float m20 = ctx.viewMatrix.values[10];
        float m30 = ctx.viewMatrix.values[14];

        int sortDataCount = 0;
        int maxSort = 0;
        int minSort = Integer.MAX_VALUE;

        // Walks the circular list from the node after head back round to head; head itself is
        // never cast to SpriteEntry.
        for (LinkNode node = queue.slots.head.next; node != queue.slots.head; node = node.next) {
            SpriteEntry element = (SpriteEntry)node;
            float scaledSort = m00 * (element.x >> 12) + m10 * (element.y >> 12) + m20 * (element.z >> 12) + m30;
            int sortBin = (int)scaledSort;
            if (sortBin > maxSort) {
                maxSort = sortBin;
            }

            if (sortBin < minSort) {
                minSort = sortBin;
            }

            sortKeys[sortDataCount++] = sortBin;
        }

        int sortRange = maxSort - minSort;
        int binShift;
        // The test compares the bin count, the range plus two, with maxDepthBins rather than the
        // range itself.
        if (sortRange + 2 > maxDepthBins) {
            binShift = 1 + BitMath.floorLog2(sortRange) - binCount;
            sortRange = (sortRange >> binShift) + 2;
        } else {
            binShift = 0;
            sortRange += 2;
        }

        // The index list is bound once, before fog values are set and before any batch.
        ctx.bindIndexBuffer(this.indexBuffer);
        AbstractWidget renderState = ctx.renderState;
        renderState.loadMatrix(Lens.DEFAULT);
        renderState.pendingState.reset();
        renderState.stateIndex = -1;

        boolean smoothBinning = ctx.fogDensity > 0;
        if (smoothBinning) {
            renderState.stateQueue.set(0.0F, 0.0F, 1.0F, -ctx.fogStart);
            renderState.renderer.set((ctx.fogColor >> 16 & 255) / 255.0F, (ctx.fogColor >> 8 & 255) / 255.0F, (ctx.fogColor >> 0 & 255) / 255.0F);
            renderState.stateQueue.apply(ctx.fogSettings);
            renderState.stateQueue.setInverseRange(1.0F / (ctx.fogEnd - ctx.fogStart));
        } else {
            renderState.stateQueue.set(0.0F, 0.0F, 0.0F, 0.0F);
            renderState.renderer.set(0.0F, 0.0F, 0.0F);
        }

        // Batches are split by texture id and flag inside this call, not here.
        drawBins(ctx, queue.slots.head, sortRange, minSort, binShift, renderState, smoothBinning);

        if (ctx.ambientIntensity != savedScale) {
            ctx.setAmbientLight(savedScale);
        }

        // Set on unconditionally at the end of the pass.
        ctx.setDepthWrite(true);
    }

    /**
     * Same run splitting, binning and flushing as drawBins; only the constant passed as the second
     * argument of objectDefs.getEntry differs.
     */
    void drawBinsFast(RenderContext ctx, LinkNode head, int binCount, int zOffset, int binShift, AbstractWidget renderState, boolean srgb) {
        int hashIndex = 0;
        int binOffset = -2;
        boolean startNew = true;
        boolean firstElement = true;
        LinkNode node = head.next;

        while (node != head) {
            overflowUsed = 0;

            for (int i = 0; i < binCount; ++i) {
                binCounts[i] = 0;
            }

            for (int i = 0; i < primarySlots; ++i) {
                overflowCounts[i] = 0;
            }

            while (node != head) {
                SpriteEntry element = (SpriteEntry)node;
                if (firstElement) {
                    firstElement = false;
                    binOffset = element.textureId;
                    startNew = element.useSavedScale;
                }

                if (hashIndex > 0 && (binOffset != element.textureId || startNew != element.useSavedScale)) {
                    firstElement = true;
                    break;
                }

                // Reads keys by the same running count as drawBins, so it needs keys computed by a
                // pass over this very list.
                int i = (sortKeys[hashIndex++] - zOffset) >> binShift;
                addToBin(i, element);
                node = node.next;
            }

            renderState.target = null;
            if (binOffset >= 0) {
                GameConstants textureDef = ctx.objectDefs.getEntry(binOffset, -1468067344);
                if (textureDef.seed * 1855810045 != -1) {
                    renderState.target = ctx.textureCache.getSprite(textureDef);
                }
            }

            if (startNew) {
                if (ctx.ambientIntensity != savedScale) {
                    ctx.setAmbientLight(savedScale);
                }
            } else if (ctx.ambientIntensity != 1.0F) {
                ctx.setAmbientLight(1.0F);
            }

            // Hands the batch to flushBatch, like the other bin loops.
            flushBatch(ctx, binCount, srgb);
        }
    }

    // Sorts the queued sprites into depth bins and draws them
    void drawOutlines(RenderContext ctx, RenderQueue queue) {
        // Turns off depth writes and saves the ambient, in the same order as every other pass.
        ctx.setDepthWrite(false);
        savedScale = ctx.ambientIntensity;

        float m00 = ctx.viewMatrix.values[2];
        float m10 = ctx.viewMatrix.values[6];
        float m20 = ctx.viewMatrix.values[10];
        float m30 = ctx.viewMatrix.values[14];

        int sortDataCount = 0;
        int maxSort = 0;
        int minSort = Integer.MAX_VALUE;

        // One key is stored for each queued node, whether or not that sprite is later dropped by
        // addToBin.
        for (LinkNode node = queue.slots.head.next; node != queue.slots.head; node = node.next) {
            SpriteEntry element = (SpriteEntry)node;
            float scaledSort = m00 * (element.x >> 12) + m10 * (element.y >> 12) + m20 * (element.z >> 12) + m30;
            int sortBin = (int)scaledSort;
            if (sortBin > maxSort) {
                maxSort = sortBin;
            }

            if (sortBin < minSort) {
                minSort = sortBin;
            }

            sortKeys[sortDataCount++] = sortBin;
        }

        // Holds max minus min before the branch and the bin count after it.
        int sortRange = maxSort - minSort;
        int binShift;
        if (sortRange + 2 > maxDepthBins) {
            binShift = 1 + BitMath.floorLog2(sortRange) - binCount;
            sortRange = (sortRange >> binShift) + 2;
        } else {
            binShift = 0;
            sortRange += 2;
        }

        ctx.bindIndexBuffer(this.indexBuffer);
        AbstractWidget renderState = ctx.renderState;
        renderState.loadMatrix(Lens.DEFAULT);
        renderState.pendingState.reset();
        renderState.stateIndex = -1;

        // The fog state set here is shared by all batches of the pass.
        boolean smoothBinning = ctx.fogDensity > 0;
        if (smoothBinning) {
            renderState.stateQueue.set(0.0F, 0.0F, 1.0F, -ctx.fogStart);
            renderState.renderer.set((ctx.fogColor >> 16 & 255) / 255.0F, (ctx.fogColor >> 8 & 255) / 255.0F, (ctx.fogColor >> 0 & 255) / 255.0F);
            renderState.stateQueue.apply(ctx.fogSettings);
            renderState.stateQueue.setInverseRange(1.0F / (ctx.fogEnd - ctx.fogStart));
        } else {
            renderState.stateQueue.set(0.0F, 0.0F, 0.0F, 0.0F);
            renderState.renderer.set(0.0F, 0.0F, 0.0F);
        }

        // Drawn through drawBins like the other passes, with the same range, offset and shift
        // arguments.
        drawBins(ctx, queue.slots.head, sortRange, minSort, binShift, renderState, smoothBinning);

        if (ctx.ambientIntensity != savedScale) {
            ctx.setAmbientLight(savedScale);
        }

        // Depth writes come back on only after every batch has been drawn.
        ctx.setDepthWrite(true);
    }

    /**
     * Same quad writing as flushBatch, highest bin first, and like it overwrites ctx.scratchBuffer
     * from position 0 on every call.
     */
    void flushBatchFinal(RenderContext ctx, int binCount, boolean isAdditive) {
        int vertCount = 0;
        Matrix cam = ctx.viewMatrix;
        float squ = cam.values[0];
        float sqv = cam.values[4];
        float sqw = cam.values[8];
        float svx = cam.values[1];
        float svy = cam.values[5];
        float svz = cam.values[9];
        float sux = squ + svx;
        float suy = sqv + svy;
        float suz = sqw + svz;
        float nux = squ - svx;
        float nuy = sqv - svy;
        float nuz = sqw - svz;
        float nvx = svx - squ;
        float nvy = svy - sqv;
        float nvz = svz - sqw;
        float[] quaternion = new float[3];
        float[] scaledAxes = new float[3];
        ctx.billboardMatrix.setFrom(ctx.cameraRotation);
        ByteBuffer auxBuffer = ctx.scratchBuffer;
        auxBuffer.clear();

        for (int i = binCount - 1; i >= 0; --i) {
            // Caps the primary read at 64 when the count holds an overflow row number.
            int stackHeight = binCounts[i] > primarySlots ? primarySlots : binCounts[i];
            if (stackHeight > 0) {
                for (int p = stackHeight - 1; p >= 0; --p) {
                    SpriteEntry element = primaryBins[i][p];
                    int argb = element.color;
                    byte r = (byte)(argb >> 16);
                    byte g2 = (byte)(argb >> 8);
                    byte b2 = (byte)argb;
                    byte a2 = (byte)(argb >>> 24);
                    if (ctx.colorOrder == 0) {
                        byte btmp = r;
                        r = b2;
                        b2 = btmp;
                    }

                    float x = element.x >> 12;
                    float y = element.y >> 12;
                    float z = element.z >> 12;
                    // A scale of 0 still writes a full quad of four vertices, all at the sprite
                    // position.
                    int scale = element.size >> 12;
                    if (element.rotation != 0) {
                        ctx.spriteMatrix.setRotationScale(element.rotation, scale, scale, 0.0F, 0.0F, 0.0F);
                        ctx.spriteMatrix.multiply(ctx.billboardMatrix);
                        ctx.spriteMatrix.transformVector(1.0F, 0.0F, 0.0F, scaledAxes);
                        ctx.spriteMatrix.transformVector(0.0F, 1.0F, 0.0F, quaternion);
                        auxBuffer.putFloat(x - scaledAxes[0] - quaternion[0]);
                        auxBuffer.putFloat(y - scaledAxes[1] - quaternion[1]);
                        auxBuffer.putFloat(z - scaledAxes[2] - quaternion[2]);
                        auxBuffer.put(r);
                        auxBuffer.put(g2);
                        auxBuffer.put(b2);
                        auxBuffer.put(a2);
                        auxBuffer.putFloat(0.0F);
                        auxBuffer.putFloat(0.0F);
                        auxBuffer.putFloat(x - scaledAxes[0] + quaternion[0]);
                        auxBuffer.putFloat(y - scaledAxes[1] + quaternion[1]);
                        auxBuffer.putFloat(z - scaledAxes[2] + quaternion[2]);
                        auxBuffer.put(r);
                        auxBuffer.put(g2);
                        auxBuffer.put(b2);
                        auxBuffer.put(a2);
                        auxBuffer.putFloat(0.0F);
                        auxBuffer.putFloat(1.0F);
                        auxBuffer.putFloat(x + scaledAxes[0] + quaternion[0]);
                        auxBuffer.putFloat(y + scaledAxes[1] + quaternion[1]);
                        auxBuffer.putFloat(z + scaledAxes[2] + quaternion[2]);
                        auxBuffer.put(r);
                        auxBuffer.put(g2);
                        auxBuffer.put(b2);
                        auxBuffer.put(a2);
                        auxBuffer.putFloat(1.0F);
                        auxBuffer.putFloat(1.0F);
                        auxBuffer.putFloat(x + scaledAxes[0] - quaternion[0]);
                        auxBuffer.putFloat(y + scaledAxes[1] - quaternion[1]);
                        auxBuffer.putFloat(z + scaledAxes[2] - quaternion[2]);
                        auxBuffer.put(r);
                        auxBuffer.put(g2);
                        auxBuffer.put(b2);
                        auxBuffer.put(a2);
                        auxBuffer.putFloat(1.0F);
                        auxBuffer.putFloat(0.0F);
                    } else {
                        auxBuffer.putFloat(x + sux * -scale);
                        auxBuffer.putFloat(y + suy * -scale);
                        auxBuffer.putFloat(z + suz * -scale);
                        auxBuffer.put(r);
                        auxBuffer.put(g2);
                        auxBuffer.put(b2);
                        auxBuffer.put(a2);
                        auxBuffer.putFloat(0.0F);
                        auxBuffer.putFloat(0.0F);
                        auxBuffer.putFloat(x + nvx * scale);
                        auxBuffer.putFloat(y + nvy * scale);
                        auxBuffer.putFloat(z + nvz * scale);
                        auxBuffer.put(r);
                        auxBuffer.put(g2);
                        auxBuffer.put(b2);
                        auxBuffer.put(a2);
                        auxBuffer.putFloat(0.0F);
                        auxBuffer.putFloat(1.0F);
                        auxBuffer.putFloat(x + sux * scale);
                        auxBuffer.putFloat(y + suy * scale);
                        auxBuffer.putFloat(z + suz * scale);
                        auxBuffer.put(r);
                        auxBuffer.put(g2);
                        auxBuffer.put(b2);
                        auxBuffer.put(a2);
                        auxBuffer.putFloat(1.0F);
                        auxBuffer.putFloat(1.0F);
                        auxBuffer.putFloat(x + nux * scale);
                        auxBuffer.putFloat(y + nuy * scale);
                        auxBuffer.putFloat(z + nuz * scale);
                        auxBuffer.put(r);
                        auxBuffer.put(g2);
                        auxBuffer.put(b2);
                        auxBuffer.put(a2);
                        auxBuffer.putFloat(1.0F);
                        auxBuffer.putFloat(0.0F);
                    }

                    ++vertCount;
                }

                // The overflow row is found from the bin's count, so a bin that never overflowed
                // reads no row.
                if (binCounts[i] > primarySlots) {
                    int binLayer = binCounts[i] - primarySlots - 1;
                    for (int p = overflowCounts[binLayer] - 1; p >= 0; --p) {
                        SpriteEntry element = overflowBins[binLayer][p];
                        int argb = element.color;
                        byte r = (byte)(argb >> 16);
                        byte g2 = (byte)(argb >> 8);
                        byte b2 = (byte)argb;
                        byte a2 = (byte)(argb >>> 24);
                        float x = element.x >> 12;
                        float y = element.y >> 12;
                        float z = element.z >> 12;
                        int scale = element.size >> 12;
                        if (ctx.colorOrder == 0) {
                            byte btmp = r;
                            r = b2;
                            b2 = btmp;
                        }

                        if (element.rotation != 0) {
                            ctx.spriteMatrix.setRotationScale(element.rotation, scale, scale, 0.0F, 0.0F, 0.0F);
                            ctx.spriteMatrix.multiply(ctx.billboardMatrix);
                            ctx.spriteMatrix.transformVector(1.0F, 0.0F, 0.0F, scaledAxes);
                            ctx.spriteMatrix.transformVector(0.0F, 1.0F, 0.0F, quaternion);
                            auxBuffer.putFloat(x - scaledAxes[0] - quaternion[0]);
                            auxBuffer.putFloat(y - scaledAxes[1] - quaternion[1]);
                            auxBuffer.putFloat(z - scaledAxes[2] - quaternion[2]);
                            auxBuffer.put(r);
                            auxBuffer.put(g2);
                            auxBuffer.put(b2);
                            auxBuffer.put(a2);
                            auxBuffer.putFloat(0.0F);
                            auxBuffer.putFloat(0.0F);
                            auxBuffer.putFloat(x - scaledAxes[0] + quaternion[0]);
                            auxBuffer.putFloat(y - scaledAxes[1] + quaternion[1]);
                            auxBuffer.putFloat(z - scaledAxes[2] + quaternion[2]);
                            auxBuffer.put(r);
                            auxBuffer.put(g2);
                            auxBuffer.put(b2);
                            auxBuffer.put(a2);
                            auxBuffer.putFloat(0.0F);
                            auxBuffer.putFloat(1.0F);
                            auxBuffer.putFloat(x + scaledAxes[0] + quaternion[0]);
                            auxBuffer.putFloat(y + scaledAxes[1] + quaternion[1]);
                            auxBuffer.putFloat(z + scaledAxes[2] + quaternion[2]);
                            auxBuffer.put(r);
                            auxBuffer.put(g2);
                            auxBuffer.put(b2);
                            auxBuffer.put(a2);
                            auxBuffer.putFloat(1.0F);
                            auxBuffer.putFloat(1.0F);
                            auxBuffer.putFloat(x + scaledAxes[0] - quaternion[0]);
                            auxBuffer.putFloat(y + scaledAxes[1] - quaternion[1]);
                            auxBuffer.putFloat(z + scaledAxes[2] - quaternion[2]);
                            auxBuffer.put(r);
                            auxBuffer.put(g2);
                            auxBuffer.put(b2);
                            auxBuffer.put(a2);
                            auxBuffer.putFloat(1.0F);
                            auxBuffer.putFloat(0.0F);
                        } else {
                            auxBuffer.putFloat(x + sux * -scale);
                            auxBuffer.putFloat(y + suy * -scale);
                            auxBuffer.putFloat(z + suz * -scale);
                            auxBuffer.put(r);
                            auxBuffer.put(g2);
                            auxBuffer.put(b2);
                            auxBuffer.put(a2);
                            auxBuffer.putFloat(0.0F);
                            auxBuffer.putFloat(0.0F);
                            auxBuffer.putFloat(x + nvx * scale);
                            auxBuffer.putFloat(y + nvy * scale);
                            auxBuffer.putFloat(z + nvz * scale);
                            auxBuffer.put(r);
                            auxBuffer.put(g2);
                            auxBuffer.put(b2);
                            auxBuffer.put(a2);
                            auxBuffer.putFloat(0.0F);
                            auxBuffer.putFloat(1.0F);
                            auxBuffer.putFloat(x + sux * scale);
                            auxBuffer.putFloat(y + suy * scale);
                            auxBuffer.putFloat(z + suz * scale);
                            auxBuffer.put(r);
                            auxBuffer.put(g2);
                            auxBuffer.put(b2);
                            auxBuffer.put(a2);
                            auxBuffer.putFloat(1.0F);
                            auxBuffer.putFloat(1.0F);
                            auxBuffer.putFloat(x + nux * scale);
                            auxBuffer.putFloat(y + nuy * scale);
                            auxBuffer.putFloat(z + nuz * scale);
                            auxBuffer.put(r);
                            auxBuffer.put(g2);
                            auxBuffer.put(b2);
                            auxBuffer.put(a2);
                            auxBuffer.putFloat(1.0F);
                            auxBuffer.putFloat(0.0F);
                        }

                        ++vertCount;
                    }
                }
            }
        }

        // Passes only the bytes written in this call, 96 per sprite.
        vertexBuffer.setLongIfAbsent(0, auxBuffer.position(), ctx.scratchAddress);
        ctx.setStreamSource(0, vertexBuffer);
        ctx.setStreamSource(1, normalBuffer);
        ctx.setVertexDeclaration(vertexFormat);
        // The count passed is quads, one per sprite written above.
        ctx.renderState.renderQuads(vertCount, isAdditive);
    }

    void configureFirstPass(RenderContext ctx) {
        // Same call, size and 24-byte stride as configureSecondPass.
        vertexBuffer.canMove(786336, 24);
    }

    void configureThirdPass(RenderContext ctx) {
        // Same call, size and 24-byte stride as configureFirstPass and configureSecondPass.
        vertexBuffer.canMove(786336, 24);
    }
}
