/*
 * Collects textured, colored quads in plain arrays and draws them through the render context in
 * passes. The add methods drop transparent or off-screen quads and trim them, or scissor them,
 * against the context's clip bounds. They then convert corners to clip space and store 16 floats,
 * a texture and a color per quad. The flush methods copy that data into the vertex buffer and
 * issue one indexed draw per run of equal textures, using the index buffer built once in the
 * constructor. The mode field decides whether each quad is drawn at once (TRANSLUCENT) or held
 * until a flush.
 */
package unnamed;

import java.nio.ByteBuffer;

import sun.misc.Unsafe;

public class SpriteBatch {
    /**
     * Starts as ADDITIVE; when it is TRANSLUCENT, every add method flushes right after storing its
     * quad.
     */
    BlendMode2 mode = BlendMode2.ADDITIVE;
    /**
     * One saved mode shared by all push and pop methods; null means nothing is waiting to be
     * restored.
     */
    BlendMode2 savedMode;

    /**
     * Sixteen floats per quad, x, y, u, v for each of four corners with x and y already in clip
     * space; quad n starts at index n*16.
     */
    float[] vertices;
    /**
     * Texture and packed color per quad, indexed by quad number; colors are stored already in the
     * channel order the context reports.
     */
    PixelSurface[] textures;
    int[] colors;
    /**
     * Quad slots in the three arrays; ensureCapacity doubles it and nothing shrinks it.
     */
    int capacity = 128;
    /**
     * Quads stored but not yet drawn; every flush method sets it back to zero.
     */
    int count = 0;

    final RenderContext context;
    VertexLayout shader;
    Interactable vertexBuffer;
    InputChannelSet vertexArray;
    /**
     * Quads the vertex and index buffers hold at once; flush draws more than this in several
     * passes.
     */
    int batchSize;
    /**
     * Reused four-slot array that getClipBounds fills with the clip left, top, right and bottom
     * edges.
     */
    int[] viewport;

    /**
     * batchVertices is a quad count. The vertex buffer is sized for 96 bytes per quad (four
     * vertices of 24 bytes), and the index buffer for 6 indices per quad.
     */
    SpriteBatch(RenderContext context, int batchVertices) {
        this.vertices = new float[capacity * 4 * 4];
        this.textures = new PixelSurface[capacity];
        this.colors = new int[capacity];
        this.viewport = new int[4];
        this.context = context;

        vertexBuffer = context.newVertexBuffer(true);
        // The second value, 24 bytes, is one vertex: six 4-byte values, as flush writes them.
        vertexBuffer.canAttack(batchVertices * (4 * 4 * 6), 4 * 6);
        shader = context.newVertexDeclaration(new NibblePacker[]{new NibblePacker(new Category[]{Category.kindZero, Category.kindFour, Category.kindTwo})});
        vertexArray = context.newIndexBuffer(false);
        vertexArray.setVolume(batchVertices * 6);

        ByteBuffer ib = context.scratchBuffer;
        // The short casts keep the low 16 bits, so indices stay distinct only while
        // batchVertices*4 is at most 65536, that is batchVertices up to 16384.
        ib.clear();
        // two triangles per quad
        for (int dest = 0; dest < batchVertices; ++dest) {
            // For quad 0 this gives 0,2,1 then 2,3,1, so the two triangles meet on the diagonal
            // between slot 1 and slot 2.
            ib.putShort((short) (dest * 4));
            ib.putShort((short) (dest * 4 + 2));
            ib.putShort((short) (dest * 4 + 1));
            ib.putShort((short) (dest * 4 + 2));
            ib.putShort((short) (dest * 4 + 3));
            ib.putShort((short) (dest * 4 + 1));
        }
        vertexArray.setLongIfAbsent(0, batchVertices * 6 * (vertexArray.getRightChannel().bytesPerComponent * 1969826715), context.scratchAddress);

        this.batchSize = batchVertices;
        this.count = 0;
    }

    /**
     * Releases the vertex and index buffers and drops the declaration; clearing count makes a
     * later flush return at once while nothing new is stored.
     */
    void dispose() {
        vertexBuffer.releaseBuffer();
        vertexArray.onCancel();
        this.vertexBuffer = null;
        this.vertexArray = null;
        shader = null;
        count = 0;
    }

    /**
     * Maps a pixel x to clip space -1..1 across the current render target after adding the texel
     * offset: with width 800 and offset 0, x 0 gives -1, x 400 gives 0 and x 800 gives 1.
     */
    float toClipX(float screenX) {
        int rtWidth = context.getRenderTarget((byte) 5).getWidth();
        return (screenX + context.getTexelOffset()) / (float) rtWidth * 2 - 1;
    }

    /**
     * Same mapping for y but flipped: with height 600 and offset 0, y 0 gives 1, y 300 gives 0 and
     * y 600 gives -1.
     */
    float toClipY(float screenY) {
        int rtHeight = context.getRenderTarget((byte) 5).getHeight();
        return (1 - (screenY + context.getTexelOffset()) / (float) rtHeight) * 2 - 1;
    }

    /**
     * Draws every stored quad and empties the batch. State is set once first: index buffer, vertex
     * stream, declaration, identity texture matrix and priority level. Then each pass of at most
     * batchSize quads writes its vertices into the mapped buffer, commits them and draws them as
     * runs of the same texture.
     */
    void flush() {
        // With nothing stored, the render state is left untouched.
        if (count == 0) {
            return;
        }

        context.resetRenderState();
        context.setDrawMode(1);
        context.setIndexBuffer(vertexArray);
        context.setStreamSource(0, vertexBuffer);
        context.setVertexDeclaration(shader);

        AbstractLayer blend = context.textureStage;
        Unsafe unsafe = context.unsafe;

        context.scratchBuffer.clear();
        Matrix matrix = context.getTextureMatrix();
        matrix.copyFrom(Matrix.IDENTITY);
        context.setPriorityLevel(PriorityLevel3.LEVEL_FIVE);

        // Ceiling division: 300 quads with batchSize 128 give 3 passes of 128, 128 and 44 quads.
        int totalBatches = (count + batchSize - 1) / batchSize;
        int vertexOffset = 0;
        int vFloatIndex = 0;

        for (int batch = 0; batch < totalBatches; batch++) {
            int thisBatchSize = Math.min(batchSize, count - vertexOffset);
            int valuesPerVertex = 6;

            // Maps room for this pass only, quads times 4 vertices times 6 values times 4 bytes,
            // so 44 quads need 4224 bytes; writes go straight to the returned address.
            long ptr = vertexBuffer.getLong(0, thisBatchSize * 4 * valuesPerVertex * 4);

            int endVertex = vertexOffset + thisBatchSize;
            // vFloatIndex is not reset between passes, so it keeps advancing 16 floats per quad in
            // step with v.
            for (int v = vertexOffset; v < endVertex; v++) {
                // x, y, z, u, v and color for each corner
                for (int i = 0; i < 4; i++) {
                    unsafe.putFloat(ptr, vertices[vFloatIndex++]);
                    ptr += 4;
                    unsafe.putFloat(ptr, vertices[vFloatIndex++]);
                    ptr += 4;
                    // Depth is always written as 0.
                    unsafe.putFloat(ptr, 0f);
                    ptr += 4;
                    unsafe.putFloat(ptr, vertices[vFloatIndex++]);
                    ptr += 4;
                    unsafe.putFloat(ptr, vertices[vFloatIndex++]);
                    ptr += 4;
                    // All four corners of a quad get the same color.
                    unsafe.putInt(ptr, colors[v]);
                    ptr += 4;
                }
            }

            vertexBuffer.commit();

            // Runs are found by reference equality and only among consecutive quads. drawOffset
            // counts from the start of this pass because each pass refills the buffer from offset
            // 0. Textures A, A, B, A give three draws: 2 quads at 0, 1 at 2 and 1 at 3.
            PixelSurface currentTexture = textures[vertexOffset];
            int quadCount = 1;
            int drawOffset = 0;

            // draw runs of quads that share a texture
            for (int v = vertexOffset + 1; v < endVertex; v++) {
                if (currentTexture == textures[v]) {
                    quadCount++;
                } else {
                    blend.listener = currentTexture;
                    blend.handleStart();
                    // Vertex start and count are 4 per quad, index start is 6 per quad, and the
                    // last value is 2 triangles per quad.
                    context.drawIndexed(vertexArray, PrimitiveType.Triangles, drawOffset * 4, quadCount * 4, drawOffset * 6, quadCount * 2);

                    currentTexture = textures[v];
                    quadCount = 1;
                    drawOffset = v - vertexOffset;
                }
            }

            // The loop draws a run only when the texture changes, so the final run is drawn here.
            blend.listener = currentTexture;
            blend.handleStart();
            context.drawIndexed(vertexArray, PrimitiveType.Triangles, drawOffset * 4, quadCount * 4, drawOffset * 6, quadCount * 2);

            vertexOffset += batchSize;
        }

        count = 0;
    }

    /**
     * Called before each quad is stored, so count == capacity means no free slot. Capacity doubles
     * and the used part is copied: at 128 quads the arrays grow to 256 slots, copying 2048 of the
     * new 4096 floats.
     */
    void ensureCapacity() {
        if (count == capacity) {
            capacity *= 2;
            float[] propBuf = new float[capacity * 4 * 4];
            for (int i = 0; i < count * 16; i++) {
                propBuf[i] = vertices[i];
            }
            vertices = propBuf;
            PixelSurface[] arrayBuf = new PixelSurface[capacity];
            int[] overrideInd = new int[capacity];
            for (int i = 0; i < count; i++) {
                arrayBuf[i] = textures[i];
                overrideInd[i] = colors[i];
            }
            textures = arrayBuf;
            colors = overrideInd;
        }
    }

    /**
     * right and bottom are edges in pixels, not sizes, since origW is right -
     * x. Fully transparent quads and quads outside the clip bounds are dropped. Others are trimmed
     * to the bounds, with texture coordinates moved in proportion.
     */
    void addQuad(float x, float y, float right, float bottom, float u, float v, float u2, float v2, PixelSurface texture, int color) {

        // A zero alpha byte drops the quad whatever its other channels, so 0x00FFFFFF is never
        // drawn while 0x01000000 is.
        if ((color & 0xFF000000) == 0) {
            return;
        }

        // Bounds are read on every call, so a clip change applies from the next quad.
        this.context.getClipBounds(viewport);
        int sl = viewport[0];
        int st = viewport[1];
        int sr = viewport[2];
        int sb = viewport[3];

        // Only a quad lying wholly beyond an edge is dropped; one that just touches an edge, such
        // as x equal to sr, is kept.
        if (x > sr) return;
        if (y > sb) return;
        if (right < sl) return;
        if (bottom < st) return;

        // The original extents are kept so every trim is proportional to the full quad, even when
        // both sides of one axis are trimmed.
        float origW = right - x;
        float origH = bottom - y;

        float origU2 = u2 - u;
        float origV2 = v2 - v;

        // Example: x -10, right 30, sl 0, u 0, u2 1 give origW 40 and shift 0.25, so u becomes
        // 0.25 and the visible three quarters keep their texels.
        if (x < sl) {
            float shift = (sl - x) / origW;
            u += shift * origU2;
            x = sl;
        }
        if (y < st) {
            float shift = (st - y) / origH;
            v += shift * origV2;
            y = st;
        }
        // Example: the same quad with sr 20 gives shift 10/40 = 0.25, so u2 drops to 0.75; with
        // both trims u spans 0.25 to 0.75.
        if (right > sr) {
            float shift = (right - sr) / origW;
            u2 -= shift * origU2;
            right = sr;
        }
        if (bottom > sb) {
            float shift = (bottom - sb) / origH;
            v2 -= shift * origV2;
            bottom = sb;
        }

        // Placed after all rejections, so dropped quads never grow the arrays.
        this.ensureCapacity();

        // Trimming is done in pixels; only the final edges are converted to clip space.
        x = toClipX(x);
        y = toClipY(y);
        right = toClipX(right);
        bottom = toClipY(bottom);

        // Corners go in slots top-left, top-right, bottom-left, bottom-right, the order the
        // constructor's index pattern splits into two triangles.
        int i = count * 16;
        vertices[i++] = x;
        vertices[i++] = y;
        vertices[i++] = u;
        vertices[i++] = v;
        vertices[i++] = right;
        vertices[i++] = y;
        vertices[i++] = u2;
        vertices[i++] = v;
        vertices[i++] = x;
        vertices[i++] = bottom;
        vertices[i++] = u;
        vertices[i++] = v2;
        vertices[i++] = right;
        vertices[i++] = bottom;
        vertices[i++] = u2;
        vertices[i] = v2;

        textures[count] = texture;

        // swap the red and blue channels
        if (context.colorOrder == 1) {
            // Moves the low byte to bits 16-23 and bits 16-23 to the low byte, keeping alpha and
            // green: 0xFF112233 becomes 0xFF332211. The mask after the shift removes sign-extended
            // bits.
            colors[count] = color & 0xFF00FF00 | (color & 0xFF) << 16 | ((color >> 16) & 0xFF);
        } else {
            colors[count] = color;
        }

        count++;

        // Under TRANSLUCENT the quad is drawn at once, together with anything still pending.
        if (mode == BlendMode2.TRANSLUCENT) {
            flush();
        }
    }

    /**
     * Saves the current mode and switches to OPAQUE. Only one level is kept: a second push before
     * a pop saves OPAQUE, and the pop then restores OPAQUE.
     */
    void pushMode() {
        savedMode = mode;
        mode = BlendMode2.OPAQUE;
    }

    void pushSolidMode() {
        savedMode = mode;
        mode = BlendMode2.OPAQUE;
    }

    /**
     * Restores the saved mode once and clears it; a pop with nothing saved changes nothing.
     */
    void popMode() {
        if (savedMode != null) {
            mode = savedMode;
            savedMode = null;
        }
    }

    BlendMode2 getMode() {
        return mode;
    }

    /**
     * Adds a quad with four free corners and does not trim it. It drops the quad when all four
     * corners lie beyond one clip edge. When only some corners are outside, it draws this quad
     * alone with a scissor rectangle set to the clip bounds.
     */
    void addClippedQuad(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, float u1, float v1, float u2, float v2, float u3, float v3, float u4, float v4, PixelSurface texture, int color) {

        if ((color & 0xFF000000) == 0) {
            return;
        }

        this.context.getClipBounds(viewport);
        int sl = viewport[0];
        int st = viewport[1];
        int sr = viewport[2];
        int sb = viewport[3];


        // Each edge's count of outside corners, at most 3 once the quad survives that edge, is
        // ORed in, so clipped is nonzero exactly when some corner lies outside some edge.
        int clipped = 0;
        int allClip;

        allClip = 0;
        if (x1 < sl) {
            ++allClip;
        }
        if (x2 < sl) {
            ++allClip;
        }
        if (x3 < sl) {
            ++allClip;
        }
        if (x4 < sl) {
            ++allClip;
        }
        // A quad can be wholly outside without all four corners past one edge, for instance beyond
        // a corner of the bounds; such a quad is kept and left to the scissor test.
        if (allClip == 4) return;
        clipped |= allClip;

        allClip = 0;
        if (x1 > sr) {
            ++allClip;
        }
        if (x2 > sr) {
            ++allClip;
        }
        if (x3 > sr) {
            ++allClip;
        }
        if (x4 > sr) {
            ++allClip;
        }
        if (allClip == 4) return;
        clipped |= allClip;

        allClip = 0;
        if (y1 < st) {
            ++allClip;
        }
        if (y2 < st) {
            ++allClip;
        }
        if (y3 < st) {
            ++allClip;
        }
        if (y4 < st) {
            ++allClip;
        }
        if (allClip == 4) return;
        clipped |= allClip;

        allClip = 0;
        if (y1 > sb) {
            ++allClip;
        }
        if (y2 > sb) {
            ++allClip;
        }
        if (y3 > sb) {
            ++allClip;
        }
        if (y4 > sb) {
            ++allClip;
        }
        if (allClip == 4) return;
        clipped |= allClip;

        // partly outside the clip bounds: draw alone with the scissor test on
        if (clipped != 0) {
            // Pending quads are drawn first so the scissor applies only to this quad, which is
            // then flushed by itself below.
            flush();
            this.context.setScissorEnabled(true);
            context.setScissorRect(sl, st, sr, sb);
        }

        this.ensureCapacity();

        x1 = toClipX(x1);
        y1 = toClipY(y1);
        x2 = toClipX(x2);
        y2 = toClipY(y2);
        x3 = toClipX(x3);
        y3 = toClipY(y3);
        x4 = toClipX(x4);
        y4 = toClipY(y4);

        // Corners go in slots 0 to 3 in argument order, and the index buffer makes triangles of
        // slots 0,2,1 and 2,3,1, so corners 1 and 4 must be diagonally opposite.
        int i = count * 16;
        vertices[i++] = x1;
        vertices[i++] = y1;
        vertices[i++] = u1;
        vertices[i++] = v1;
        vertices[i++] = x2;
        vertices[i++] = y2;
        vertices[i++] = u2;
        vertices[i++] = v2;
        vertices[i++] = x3;
        vertices[i++] = y3;
        vertices[i++] = u3;
        vertices[i++] = v3;
        vertices[i++] = x4;
        vertices[i++] = y4;
        vertices[i++] = u4;
        vertices[i] = v4;

        textures[count] = texture;

        // swap the red and blue channels
        if (context.colorOrder == 1) {
            colors[count] = color & 0xFF00FF00 | (color & 0xFF) << 16 | ((color >> 16) & 0xFF);
        } else {
            colors[count] = color;
        }

        count++;

        // clipped is never negative, so a clipped quad is always flushed here while the scissor is
        // still on.
        if (mode == BlendMode2.TRANSLUCENT || clipped > 0) {
            flush();
        }

        // Afterwards the scissor test is off again and the clip is reset before the rectangle is
        // set.
        if (clipped != 0) {
            this.context.setScissorEnabled(false);
            this.context.resetClip();
            context.setScissorRect(sl, st, sr, sb);
        }
    }

    /**
     * Goes through exactly the steps of flush: the same state setup, the 24-byte vertex layout,
     * the same passes and texture runs, and the reset of count, so the output matches flush for
     * the same stored quads.
     */
    void flushAll() {
        if (count == 0) {
            return;
        }

        context.resetRenderState();
        context.setDrawMode(1);
        context.setIndexBuffer(vertexArray);
        context.setStreamSource(0, vertexBuffer);
        context.setVertexDeclaration(shader);

        AbstractLayer blend = context.textureStage;
        Unsafe unsafe = context.unsafe;

        context.scratchBuffer.clear();
        context.getTextureMatrix().copyFrom(Matrix.IDENTITY);
        context.setPriorityLevel(PriorityLevel3.LEVEL_FIVE);

        // Same pass split as flush: 129 quads with batchSize 128 give passes of 128 and 1.
        int totalBatches = (count + batchSize - 1) / batchSize;
        int vertexOffset = 0;
        int vFloatIndex = 0;

        for (int batch = 0; batch < totalBatches; batch++) {
            int thisBatchSize = Math.min(batchSize, count - vertexOffset);
            int valuesPerVertex = 6;

            long ptr = vertexBuffer.getLong(0, thisBatchSize * 4 * valuesPerVertex * 4);

            int endVertex = vertexOffset + thisBatchSize;
            for (int v = vertexOffset; v < endVertex; v++) {
                for (int i = 0; i < 4; i++) {
                    unsafe.putFloat(ptr, vertices[vFloatIndex++]);
                    ptr += 4;
                    unsafe.putFloat(ptr, vertices[vFloatIndex++]);
                    ptr += 4;
                    unsafe.putFloat(ptr, 0f);
                    ptr += 4;
                    unsafe.putFloat(ptr, vertices[vFloatIndex++]);
                    ptr += 4;
                    unsafe.putFloat(ptr, vertices[vFloatIndex++]);
                    ptr += 4;
                    unsafe.putInt(ptr, colors[v]);
                    ptr += 4;
                }
            }

            vertexBuffer.commit();

            // Run grouping restarts each pass, so a texture run never spans two passes.
            PixelSurface currentTexture = textures[vertexOffset];
            int quadCount = 1;
            int drawOffset = 0;

            for (int v = vertexOffset + 1; v < endVertex; v++) {
                if (currentTexture == textures[v]) {
                    quadCount++;
                } else {
                    blend.listener = currentTexture;
                    blend.handleStart();
                    context.drawIndexed(vertexArray, PrimitiveType.Triangles, drawOffset * 4, quadCount * 4, drawOffset * 6, quadCount * 2);

                    currentTexture = textures[v];
                    quadCount = 1;
                    drawOffset = v - vertexOffset;
                }
            }

            blend.listener = currentTexture;
            blend.handleStart();
            context.drawIndexed(vertexArray, PrimitiveType.Triangles, drawOffset * 4, quadCount * 4, drawOffset * 6, quadCount * 2);

            vertexOffset += batchSize;
        }

        count = 0;
    }

    /**
     * Drops, trims, converts and stores a quad exactly as addQuad does, including the immediate
     * flush under TRANSLUCENT.
     */
    void addQuadChecked(float x, float y, float right, float bottom, float u, float v, float u2, float v2, PixelSurface texture, int color) {

        if ((color & 0xFF000000) == 0) {
            return;
        }

        this.context.getClipBounds(viewport);
        int sl = viewport[0];
        int st = viewport[1];
        int sr = viewport[2];
        int sb = viewport[3];

        if (x > sr) return;
        if (y > sb) return;
        if (right < sl) return;
        if (bottom < st) return;

        float origW = right - x;
        float origH = bottom - y;

        float origU2 = u2 - u;
        float origV2 = v2 - v;

        if (x < sl) {
            float shift = (sl - x) / origW;
            u += shift * origU2;
            x = sl;
        }
        // Trimming the top works the same way: y -20, bottom 20, st 0, v 0, v2 1 give shift 0.5
        // and v 0.5.
        if (y < st) {
            float shift = (st - y) / origH;
            v += shift * origV2;
            y = st;
        }
        if (right > sr) {
            float shift = (right - sr) / origW;
            u2 -= shift * origU2;
            right = sr;
        }
        if (bottom > sb) {
            float shift = (bottom - sb) / origH;
            v2 -= shift * origV2;
            bottom = sb;
        }

        this.ensureCapacity();

        x = toClipX(x);
        y = toClipY(y);
        right = toClipX(right);
        bottom = toClipY(bottom);

        int i = count * 16;
        vertices[i++] = x;
        vertices[i++] = y;
        vertices[i++] = u;
        vertices[i++] = v;
        vertices[i++] = right;
        vertices[i++] = y;
        vertices[i++] = u2;
        vertices[i++] = v;
        vertices[i++] = x;
        vertices[i++] = bottom;
        vertices[i++] = u;
        vertices[i++] = v2;
        vertices[i++] = right;
        vertices[i++] = bottom;
        vertices[i++] = u2;
        vertices[i] = v2;

        textures[count] = texture;

        // Same red and blue swap as addQuad when the context's color order is 1.
        if (context.colorOrder == 1) {
            colors[count] = color & 0xFF00FF00 | (color & 0xFF) << 16 | ((color >> 16) & 0xFF);
        } else {
            colors[count] = color;
        }

        count++;

        if (mode == BlendMode2.TRANSLUCENT) {
            flush();
        }
    }

    /**
     * Same steps and result as flush, including the early return when nothing is stored.
     */
    void flushCopy() {
        if (count == 0) {
            return;
        }

        context.resetRenderState();
        context.setDrawMode(1);
        context.setIndexBuffer(vertexArray);
        context.setStreamSource(0, vertexBuffer);
        context.setVertexDeclaration(shader);

        AbstractLayer blend = context.textureStage;
        Unsafe unsafe = context.unsafe;

        context.scratchBuffer.clear();
        context.getTextureMatrix().copyFrom(Matrix.IDENTITY);
        context.setPriorityLevel(PriorityLevel3.LEVEL_FIVE);

        int totalBatches = (count + batchSize - 1) / batchSize;
        int vertexOffset = 0;
        int vFloatIndex = 0;

        for (int batch = 0; batch < totalBatches; batch++) {
            int thisBatchSize = Math.min(batchSize, count - vertexOffset);
            int valuesPerVertex = 6;

            long ptr = vertexBuffer.getLong(0, thisBatchSize * 4 * valuesPerVertex * 4);

            int endVertex = vertexOffset + thisBatchSize;
            for (int v = vertexOffset; v < endVertex; v++) {
                for (int i = 0; i < 4; i++) {
                    unsafe.putFloat(ptr, vertices[vFloatIndex++]);
                    ptr += 4;
                    unsafe.putFloat(ptr, vertices[vFloatIndex++]);
                    ptr += 4;
                    unsafe.putFloat(ptr, 0f);
                    ptr += 4;
                    unsafe.putFloat(ptr, vertices[vFloatIndex++]);
                    ptr += 4;
                    unsafe.putFloat(ptr, vertices[vFloatIndex++]);
                    ptr += 4;
                    unsafe.putInt(ptr, colors[v]);
                    ptr += 4;
                }
            }

            vertexBuffer.commit();

            PixelSurface currentTexture = textures[vertexOffset];
            int quadCount = 1;
            int drawOffset = 0;

            for (int v = vertexOffset + 1; v < endVertex; v++) {
                if (currentTexture == textures[v]) {
                    quadCount++;
                } else {
                    blend.listener = currentTexture;
                    blend.handleStart();
                    context.drawIndexed(vertexArray, PrimitiveType.Triangles, drawOffset * 4, quadCount * 4, drawOffset * 6, quadCount * 2);

                    currentTexture = textures[v];
                    quadCount = 1;
                    drawOffset = v - vertexOffset;
                }
            }

            blend.listener = currentTexture;
            blend.handleStart();
            context.drawIndexed(vertexArray, PrimitiveType.Triangles, drawOffset * 4, quadCount * 4, drawOffset * 6, quadCount * 2);

            vertexOffset += batchSize;
        }

        count = 0;
    }

    /**
     * Same release as dispose, leaving count at zero.
     */
    void disposeAll() {
        vertexBuffer.releaseBuffer();
        vertexArray.onCancel();
        this.vertexBuffer = null;
        this.vertexArray = null;
        shader = null;
        count = 0;
    }

    /**
     * Same save and switch to OPAQUE as pushMode, with the same single saved level.
     */
    void pushCustomMode() {
        savedMode = mode;
        mode = BlendMode2.OPAQUE;
    }

    /**
     * Same flipped mapping as toClipY; y equal to the target height gives -1.
     */
    float toClipYTarget(float screenY) {
        int rtHeight = context.getRenderTarget((byte) 5).getHeight();
        return (1 - (screenY + context.getTexelOffset()) / (float) rtHeight) * 2 - 1;
    }

    /**
     * Same mapping as toClipX, texel offset included.
     */
    float toClipXOffset(float screenX) {
        int rtWidth = context.getRenderTarget((byte) 5).getWidth();
        return (screenX + context.getTexelOffset()) / (float) rtWidth * 2 - 1;
    }

    /**
     * Same as pushMode; since all push and pop methods share savedMode, any pop restores the mode
     * this saved.
     */
    void pushTextMode() {
        savedMode = mode;
        mode = BlendMode2.OPAQUE;
    }

    /**
     * Same flipped mapping as toClipY.
     */
    float toClipYBase(float screenY) {
        int rtHeight = context.getRenderTarget((byte) 5).getHeight();
        return (1 - (screenY + context.getTexelOffset()) / (float) rtHeight) * 2 - 1;
    }

    /**
     * Same mapping as toClipX.
     */
    float toClipXTarget(float screenX) {
        int rtWidth = context.getRenderTarget((byte) 5).getWidth();
        return (screenX + context.getTexelOffset()) / (float) rtWidth * 2 - 1;
    }

    /**
     * Same as toClipX: with width 1024 and offset 0, x 256 gives -0.5.
     */
    float toClipXBase(float screenX) {
        int rtWidth = context.getRenderTarget((byte) 5).getWidth();
        return (screenX + context.getTexelOffset()) / (float) rtWidth * 2 - 1;
    }

    /**
     * Same as popMode, clearing the shared saved mode.
     */
    void popModeFrom() {
        if (savedMode != null) {
            mode = savedMode;
            savedMode = null;
        }
    }

    /**
     * Same as popMode.
     */
    void popModeAlt() {
        if (savedMode != null) {
            mode = savedMode;
            savedMode = null;
        }
    }

    /**
     * Same path as addQuad: drop, trim, convert, store, and flush under TRANSLUCENT.
     */
    void addQuadSimple(float x, float y, float right, float bottom, float u, float v, float u2, float v2, PixelSurface texture, int color) {

        if ((color & 0xFF000000) == 0) {
            return;
        }

        this.context.getClipBounds(viewport);
        int sl = viewport[0];
        int st = viewport[1];
        int sr = viewport[2];
        int sb = viewport[3];

        if (x > sr) return;
        if (y > sb) return;
        if (right < sl) return;
        if (bottom < st) return;

        float origW = right - x;
        float origH = bottom - y;

        float origU2 = u2 - u;
        float origV2 = v2 - v;

        // Example: x -5, right 15, sl 0, u 0.5, u2 1 give origW 20 and shift 0.25, so u becomes
        // 0.625.
        if (x < sl) {
            float shift = (sl - x) / origW;
            u += shift * origU2;
            x = sl;
        }
        if (y < st) {
            float shift = (st - y) / origH;
            v += shift * origV2;
            y = st;
        }
        if (right > sr) {
            float shift = (right - sr) / origW;
            u2 -= shift * origU2;
            right = sr;
        }
        if (bottom > sb) {
            float shift = (bottom - sb) / origH;
            v2 -= shift * origV2;
            bottom = sb;
        }

        this.ensureCapacity();

        x = toClipX(x);
        y = toClipY(y);
        right = toClipX(right);
        bottom = toClipY(bottom);

        int i = count * 16;
        vertices[i++] = x;
        vertices[i++] = y;
        vertices[i++] = u;
        vertices[i++] = v;
        vertices[i++] = right;
        vertices[i++] = y;
        vertices[i++] = u2;
        vertices[i++] = v;
        vertices[i++] = x;
        vertices[i++] = bottom;
        vertices[i++] = u;
        vertices[i++] = v2;
        vertices[i++] = right;
        vertices[i++] = bottom;
        vertices[i++] = u2;
        vertices[i] = v2;

        textures[count] = texture;

        if (context.colorOrder == 1) {
            colors[count] = color & 0xFF00FF00 | (color & 0xFF) << 16 | ((color >> 16) & 0xFF);
        } else {
            colors[count] = color;
        }

        count++;

        // Other modes leave the quad pending until a flush method runs.
        if (mode == BlendMode2.TRANSLUCENT) {
            flush();
        }
    }

    /**
     * Same as popMode.
     */
    void popModeCheck() {
        if (savedMode != null) {
            mode = savedMode;
            savedMode = null;
        }
    }
}
