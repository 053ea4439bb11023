/*
 * Scene entity for a placed location object that leaves model loading, drawing, frame counts and
 * identity to a LocRenderState built in the constructor. The draw paths getSlotAt, findLayerAt and
 * getLayerAt load a model, draw it and fill slots[0] from the clip shape or the model bounds. They
 * then recompute dirty and create or update cachedModel from the transform position. The
 * CircleBounds getters return that cached value, which stays null until a draw path has run with a
 * model. Hit tests prefer the clip shape over the model, and several tile-linking overrides throw
 * IllegalStateException.
 */
package unnamed;

public class SceneLocModel extends TileRegionEntity implements ItemRef {
    /**
     * True when the definition's interact type is nonzero and the constructor's solid argument is
     * false; each draw path passes it to acquireBuffer.
     */
    boolean transparent;
    public LocRenderState renderState;
    /**
     * Null until the first draw path loads a model; later draws pass the existing object to
     * pushDataEvent instead of replacing it.
     */
    CircleBounds cachedModel;
    /**
     * Starts true from the constructor and is recomputed on each draw that loads a model.
     * isWaterAt, isBlockedAt, isEmpty, isOpen, canFollow and isBridgeAt all return it directly.
     */
    boolean dirty;
    /**
     * Holds the constructor's isStatic argument, not its solid argument; the solid argument goes
     * only to LocRenderState and the transparent calculation.
     */
    final boolean solid;

    @Override
    boolean isWaterAt() {
        return dirty;
    }

    @Override
    boolean isSolidAt(int ignored) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agf.bp(" + ')');
        }
    }

    @Override
    boolean isBlockedAt(byte ignored) {
        try {
            return dirty;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agf.bu(" + ')');
        }
    }

    @Override
    PathWalker getSlotAt(Canvas2 canvas) {
        // When no model is available nothing is drawn and dirty, cachedModel and slots are
        // left as they were.
        Model model = renderState.loadModel(canvas, 2048, false, true, -1940768635);
        if (model == null) {
            return null;
        } else {
            Matrix4 matrix = getMatrix();
            // The buffer is acquired before drawing and returned to the caller, who gets null
            // instead whenever no model loaded.
            PathWalker dataBuff = LoadingScreen.acquireBuffer(transparent, (byte) -40);
            // Draws within the entity's minX/maxX/minY/maxY extents with a true final flag;
            // setTileFlag and unlinkTile draw the same extents with false.
            renderState.drawModel(canvas, model, matrix, minX, maxX, minY, maxY, true, -1273054531);
            ObjectDef def = renderState.getLocTypeOf(-458122604);
            // A collision shape takes precedence over the model's own bounds for slots[0].
            // The model still gets its bounds updated, with a null target.
            if (def.clipShape != null) {
                model.updateBounds(matrix, null, 0);
                canvas.sampleInto(matrix, slots[0], def.clipShape);
            } else {
                model.updateBounds(matrix, slots[0], 0);
            }

            // The renderer's paint is set on the canvas only after drawModel has already run.
            if (renderState.renderer != null) {
                canvas.setPaint(renderState.renderer.getPaint());
            }

            // Example: a model that is not animated, with no renderer, gives false; an animated
            // model or any renderer gives true.
            dirty = model.isAnimated() || renderState.renderer != null;
            Transform2 transform = getTransform();
            if (null == cachedModel) {
                // The first draw builds the cached bounds from the transform position cast to int;
                // later draws feed the new position and model to the same object.
                cachedModel = NewsFetcher.createNewsEntry((int) transform.vector.vx, (int) transform.vector.vy, (int) transform.vector.vz, model, (byte) 10);
            } else {
                ComponentDefinition3.pushDataEvent(cachedModel, (int) transform.vector.vx, (int) transform.vector.vy, (int) transform.vector.vz, model, 1304754304);
            }

            return dataBuff;
        }
    }

    /**
     * Returns what the last draw left, or null before any draw had a model; getPathAt, getRouteAt
     * and findTileAt return the same field.
     */
    @Override
    public CircleBounds getTileInfo(Canvas2 canvas, int ignored) {
        try {
            return cachedModel;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agf.fj(" + ')');
        }
    }

    @Override
    public int getNegatedOffset(byte ignored) {
        try {
            return renderState.getNegatedFrameCount(-642423967);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agf.bo(" + ')');
        }
    }

    @Override
    PathWalker findLayerAt(Canvas2 canvas, byte ignored) {
        // Repeats getSlotAt and getLayerAt step for step, differing only in trailing int arguments
        // and in rethrowing runtime failures through ErrorWrapper.
        try {
            Model m = renderState.loadModel(canvas, 2048, false, true, -2109055241);
            if (m == null) {
                return null;
            } else {
                Matrix4 matrix = getMatrix();
                PathWalker dataBuff = LoadingScreen.acquireBuffer(transparent, (byte) -37);
                renderState.drawModel(canvas, m, matrix, minX, maxX, minY, maxY, true, -1132491450);
                ObjectDef d = renderState.getLocTypeOf(-458122604);
                if (d.clipShape != null) {
                    m.updateBounds(matrix, null, 0);
                    canvas.sampleInto(matrix, slots[0], d.clipShape);
                } else {
                    m.updateBounds(matrix, slots[0], 0);
                }

                if (renderState.renderer != null) {
                    canvas.setPaint(renderState.renderer.getPaint());
                }

                dirty = m.isAnimated() || renderState.renderer != null;
                Transform2 t = getTransform();
                if (null == cachedModel) {
                    cachedModel = NewsFetcher.createNewsEntry((int) t.vector.vx, (int) t.vector.vy, (int) t.vector.vz, m, (byte) 10);
                } else {
                    ComponentDefinition3.pushDataEvent(cachedModel, (int) t.vector.vx, (int) t.vector.vy, (int) t.vector.vz, m, -1628667203);
                }

                return dataBuff;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agf.fw(" + ')');
        }
    }

    @Override
    void setTileFlag(Canvas2 canvas, int ignored) {
        try {
            // Draws with the last draw argument false and leaves dirty, slots and cachedModel
            // untouched. If no model loads, nothing happens.
            Model m = renderState.loadModel(canvas, 262144, true, true, -1980333481);
            if (null != m) {
                renderState.drawModel(canvas, m, getMatrix(), minX, maxX, minY, maxY, false, 70973204);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agf.gb(" + ')');
        }
    }

    /**
     * Forwards the profile to setTargetReset; attachTo and detachFrom make the same call,
     * differing only in the trailing byte.
     */
    public void applyTransform(ProfileInfo profile, byte ignored) {
        try {
            renderState.setTargetReset(profile, (byte) 111);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agf.bw(" + ')');
        }
    }

    @Override
    boolean canPlaceAt(Canvas2 canvas, int x, int y, int ignored) {
        // Hit test at (x, y). With a clip shape the canvas tests it against the current matrix;
        // otherwise a model is loaded and hit-tested. A model that fails to load counts as no hit.
        try {
            ObjectDef d = renderState.getLocTypeOf(-458122604);
            if (null != d.clipShape) {
                return canvas.intersects(x, y, getMatrix(), d.clipShape, (byte) -59);
            } else {
                Model m = renderState.loadModel(canvas, 131072, false, false, -1934397600);
                if (m == null) {
                    return false;
                } else {
                    return m.hitTest(x, y, getMatrix(), false, 0);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agf.ge(" + ')');
        }
    }

    @Override
    final boolean canStep(int ignored) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agf.gw(" + ')');
        }
    }

    // 0 when the id is not the special range, otherwise 1 for even and 2 for odd values
    static byte computeSlot(int id, int value) {
        if (id != Ranges.SPECIAL.id * -307609735) {
            return 0;
        } else {
            return (byte) (0 == (value & 1) ? 1 : 2);
        }
    }

    @Override
    public int getPlaneOffset(byte ignored) {
        try {
            return renderState.getFrameCount((byte) -57);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agf.bd(" + ')');
        }
    }

    @Override
    public int getHeight() {
        // getHeight, getWidth, getDepth and getPlaneOffset all return getFrameCount, differing
        // only in the byte argument; the negated and inverted offsets use getNegatedFrameCount.
        return renderState.getFrameCount((byte) -42);
    }

    @Override
    public int getId(int ignored) {
        try {
            return renderState.locId * 1717507771;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agf.p(" + ')');
        }
    }

    @Override
    public int getRotation(byte ignored) {
        try {
            // getRotation() returns the same product of sizeY.
            return -1466274599 * renderState.sizeY;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agf.a(" + ')');
        }
    }

    @Override
    public void reset(int ignored) {
        // Has no effect, the same as reset().
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agf.i(" + ')');
        }
    }

    @Override
    public boolean canInteract(int ignored) {
        try {
            // Reports the stored isStatic flag; canInteract() and canInteractB() return the same
            // value.
            return solid;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agf.e(" + ')');
        }
    }

    @Override
    public boolean isDynamicLoad(int ignored) {
        try {
            return renderState.isRenderableAt(426840849);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agf.q(" + ')');
        }
    }

    @Override
    public void attachPendingAlt(Canvas2 canvas, int ignored) {
        try {
            // Refreshes the render state's model on the canvas; every detachPending variant calls
            // releaseModel on that state instead.
            renderState.refreshModel(canvas, 763262331);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agf.u(" + ')');
        }
    }

    @Override
    public void detachPendingAlt(Canvas2 canvas, int ignored) {
        try {
            renderState.releaseModel(canvas, (byte) 0);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agf.w(" + ')');
        }
    }

    @Override
    public int getType() {
        return renderState.locKind * -1113424949;
    }

    @Override
    final boolean isLocked() {
        return false;
    }

    @Override
    public int getType(int ignored) {
        try {
            return renderState.locKind * -1113424949;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agf.d(" + ')');
        }
    }

    @Override
    public boolean isDynamicLoad() {
        return renderState.isRenderableAt(1264049796);
    }

    @Override
    public void detachPendingAlt(Canvas2 canvas) {
        renderState.releaseModel(canvas, (byte) 0);
    }

    @Override
    final void connectTiles(Canvas2 canvas, TileScene scene, int x, int y, int plane, boolean flag) {
        // connectTiles, reconnectTiles, clearLinks, linkTiles, resetTiles, initTiles and
        // updateEntry all throw IllegalStateException. The versions that take an ignored int
        // rethrow it through ErrorWrapper.
        throw new IllegalStateException();
    }

    @Override
    boolean canMoveHere() {
        return false;
    }

    @Override
    boolean isEmpty() {
        return dirty;
    }

    static byte computeAltSlot(int nx, int ny) {
        // Same rule as computeSlot. For the special id, ny 4 gives 1 and ny 7 gives 2, and ny -3
        // also gives 2 because only the low bit is tested. Any other nx gives 0.
        if (nx != Ranges.SPECIAL.id * -307609735) {
            return 0;
        } else {
            return (byte) (0 == (ny & 1) ? 1 : 2);
        }
    }

    @Override
    public int getInvertedOffset() {
        return renderState.getNegatedFrameCount(-440167689);
    }

    @Override
    boolean isOpen() {
        return dirty;
    }

    @Override
    boolean canFollow() {
        return dirty;
    }

    /**
     * getId(int), getId() and getIdB() all return the same value, just as getType() and
     * getType(int) do.
     */
    @Override
    public int getId() {
        return renderState.locId * 1717507771;
    }

    @Override
    public boolean canInteract() {
        return solid;
    }

    @Override
    public int getDepth() {
        return renderState.getFrameCount((byte) -120);
    }

    @Override
    public int getWidth() {
        return renderState.getFrameCount((byte) 24);
    }

    @Override
    final void reconnectTiles(Canvas2 canvas, TileScene scene, int x, int y, int plane, boolean flag) {
        throw new IllegalStateException();
    }

    @Override
    public CircleBounds getPathAt(Canvas2 canvas) {
        return cachedModel;
    }

    @Override
    public int getIdB() {
        return renderState.locId * 1717507771;
    }

    @Override
    public CircleBounds getRouteAt(Canvas2 canvas) {
        return cachedModel;
    }

    @Override
    final void clearLinks() {
        throw new IllegalStateException();
    }

    @Override
    public void attachPendingAlt(Canvas2 canvas) {
        renderState.refreshModel(canvas, 1761943820);
    }

    @Override
    public int getNegatedDepth() {
        return renderState.getNegatedFrameCount(1869825343);
    }

    @Override
    final void updateEntry(int ignored) {
        try {
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agf.gh(" + ')');
        }
    }

    @Override
    PathWalker getLayerAt(Canvas2 canvas) {
        Model model = renderState.loadModel(canvas, 2048, false, true, -2083674399);
        if (model == null) {
            return null;
        } else {
            Matrix4 matrix = getMatrix();
            PathWalker dataBuff = LoadingScreen.acquireBuffer(transparent, (byte) -91);
            renderState.drawModel(canvas, model, matrix, minX, maxX, minY, maxY, true, 1098293208);
            ObjectDef def = renderState.getLocTypeOf(-458122604);
            if (def.clipShape != null) {
                model.updateBounds(matrix, null, 0);
                canvas.sampleInto(matrix, slots[0], def.clipShape);
            } else {
                model.updateBounds(matrix, slots[0], 0);
            }

            if (renderState.renderer != null) {
                canvas.setPaint(renderState.renderer.getPaint());
            }

            dirty = model.isAnimated() || renderState.renderer != null;
            Transform2 transform = getTransform();
            if (null == cachedModel) {
                cachedModel = NewsFetcher.createNewsEntry((int) transform.vector.vx, (int) transform.vector.vy, (int) transform.vector.vz, model, (byte) 10);
            } else {
                ComponentDefinition3.pushDataEvent(cachedModel, (int) transform.vector.vx, (int) transform.vector.vy, (int) transform.vector.vz, model, -394222175);
            }

            return dataBuff;
        }
    }

    @Override
    void unlinkTile(Canvas2 canvas) {
        // Same as setTileFlag without the error wrapping: a draw only, with no change to dirty,
        // slots or cachedModel.
        Model model = renderState.loadModel(canvas, 262144, true, true, -2041107737);
        if (null != model) {
            renderState.drawModel(canvas, model, getMatrix(), minX, maxX, minY, maxY, false, -2059090667);
        }

    }

    public void attachTo(ProfileInfo profile) {
        renderState.setTargetReset(profile, (byte) 39);
    }

    public void detachFrom(ProfileInfo profile) {
        renderState.setTargetReset(profile, (byte) 75);
    }

    @Override
    boolean checkFlagsAt(Canvas2 canvas, int x, int y) {
        // Same test as canPlaceAt without the error wrapping.
        ObjectDef def = renderState.getLocTypeOf(-458122604);
        if (null != def.clipShape) {
            return canvas.intersects(x, y, getMatrix(), def.clipShape, (byte) 20);
        } else {
            Model model = renderState.loadModel(canvas, 131072, false, false, -2068111092);
            if (model == null) {
                return false;
            } else {
                return model.hitTest(x, y, getMatrix(), false, 0);
            }
        }
    }

    @Override
    final boolean isReachable() {
        return false;
    }

    @Override
    public boolean canInteractB() {
        return solid;
    }

    @Override
    public int getRotation() {
        return -1466274599 * renderState.sizeY;
    }

    public SceneLocModel(World world, Canvas2 canvas, ObjectLoader dynamicFactory, ObjectDef def, int plane, int renderLevel, int worldX, int height, int worldZ, boolean solid, int minX, int maxX, int minZ, int maxZ, int type, int rotation, int animationId, int animationFrame, boolean isStatic) {
        // The shadow flag passed up is true only when the scaled shadow mode equals 1; the last
        // argument comes from getOpcodeType applied to type and rotation.
        super(world, plane, renderLevel, worldX, height, worldZ, minX, maxX, minZ, maxZ, def.shadowMode * -1546969821 == 1, MessageHandler.getOpcodeType(type, rotation, -1536441969));
        try {
            // Starting dirty makes the dirty-backed queries report true before the first draw.
            this.dirty = true;
            this.renderState = new LocRenderState(canvas, dynamicFactory, def, type, rotation, renderLevel, this, solid, animationId, animationFrame);
            this.transparent = 0 != def.interactType * 698353127 && !solid;
            this.solid = isStatic;
            // Requests one tile entry; the draw paths only ever write slots[0].
            this.allocateTiles(1, (byte) -98);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agf.<init>(" + ')');
        }
    }

    @Override
    final void linkTiles(Canvas2 canvas, TileScene scene, int x, int y, int plane, boolean flag, int ignored) {
        try {
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agf.gs(" + ')');
        }
    }

    @Override
    final void resetTiles() {
        throw new IllegalStateException();
    }

    @Override
    final void initTiles() {
        throw new IllegalStateException();
    }

    @Override
    public CircleBounds findTileAt(Canvas2 canvas) {
        return cachedModel;
    }

    @Override
    public int getReverseOffset() {
        return renderState.getNegatedFrameCount(-1811355621);
    }

    @Override
    public void reset() {
    }

    @Override
    public void detachPendingB(Canvas2 canvas) {
        renderState.releaseModel(canvas, (byte) 0);
    }

    @Override
    public void detachPendingC(Canvas2 canvas) {
        renderState.releaseModel(canvas, (byte) 0);
    }

    @Override
    public void detachPendingD(Canvas2 canvas) {
        renderState.releaseModel(canvas, (byte) 0);
    }

    @Override
    public void detachPendingE(Canvas2 canvas) {
        renderState.releaseModel(canvas, (byte) 0);
    }

    @Override
    public void detachPendingF(Canvas2 canvas) {
        renderState.releaseModel(canvas, (byte) 0);
    }

    @Override
    boolean isBridgeAt() {
        return dirty;
    }

    static final void renderRoot(ScriptState state, int ignored) {
        try {
            // Uses the secondary queue in debug mode and the primary queue otherwise, then lays
            // out that block's node from its source.
            ScriptBlock block = state.debugMode ? state.secondaryQueue : state.primaryQueue;
            ComponentLayoutOps.applyLayout(block.node, block.source, state, 1172390642);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agf.lf(" + ')');
        }
    }
}
