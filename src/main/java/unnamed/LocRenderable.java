/*
 * Represents a placed scene object whose model, definition and animation state live in a
 * LocRenderState, and answers scene and item queries by delegating to it. Drawing methods load the
 * model, draw it into slots[0] or sample the definition's clip shape, then refresh the animating
 * flag and the cached bounds that several getters return. Hit tests prefer the clip shape and fall
 * back to the model. Tile-linking methods throw IllegalStateException, so callers must not route
 * those calls to this type. Static helpers pick direction bits, run script stack steps and start a
 * login.
 */
package unnamed;

public class LocRenderable extends SceneTile implements ItemRef {

    /**
     * Owns the model, definition and animation state. Every model load, release, frame query and
     * target reset here goes through it.
     */
    public LocRenderState locState;
    /**
     * One-hot masks chosen by index & 3: altBits holds 1, 2, 4, 8 and tierBits holds 16, 32, 64,
     * 128.
     */
    static final int[] altBits;
    static final int[] tierBits;
    /**
     * Starts true and is recomputed on each full draw. Several query methods return it directly.
     */
    boolean animating;
    /**
     * Bounds built on the first successful draw and updated in place after that. It is null until
     * then, and getTileInfo, getRouteAt, getPathAt and findTileAt return it as it stands.
     */
    CircleBounds cachedModel;
    boolean hasOverlay;

    public LocRenderable(World world, Canvas2 canvas, ObjectLoader loader, ObjectDef def, int level, int plane, int worldX, int worldY, int worldZ, boolean suppressOverlay, int shape, int rotation, int animId, int animFrame) {
        // The base class receives the position, level, plane and a value that DateFormats derives
        // from shape and rotation.
        super(world, worldX, worldY, worldZ, level, plane, DateFormats.selectAgoValue(shape, rotation, (byte) 48355287));
        try {
            this.animating = true;
            // The definition, shape, rotation and animation arguments go to the state holder,
            // together with this object.
            this.locState = new LocRenderState(canvas, loader, def, shape, rotation, plane, this, suppressOverlay, animId, animFrame);
            // Overlay requires a nonzero interact type read back from the definition and no
            // suppression. The draw methods pass it when they acquire their buffer.
            this.hasOverlay = def.interactType * 698353127 != 0 && !suppressOverlay;
            // Requests a single slot, which the draw methods then fill at slots[0].
            this.allocateTiles(1, (byte) -60);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agl.<init>(" + ')');
        }
    }

    /**
     * Returns tierBits for the HIDDEN and ACTIVE range ids and altBits otherwise. For index 6, 6 &
     * 3 = 2 gives 64 or 4. A negative index still maps into 0..3, since -1 & 3 = 3.
     */
    static int pickBitsA(int layer, int index) {
        return layer != Ranges.HIDDEN.id * -307609735 && Ranges.ACTIVE.id * -307609735 != layer ? altBits[index & 3] : tierBits[index & 3];
    }

    /**
     * Identical to pickBitsA.
     */
    static int pickBitsB(int layer, int index) {
        return layer != Ranges.HIDDEN.id * -307609735 && Ranges.ACTIVE.id * -307609735 != layer ? altBits[index & 3] : tierBits[index & 3];
    }

    /**
     * Identical to pickBitsA.
     */
    static int pickBitsC(int layer, int index) {
        return layer != Ranges.HIDDEN.id * -307609735 && Ranges.ACTIVE.id * -307609735 != layer ? altBits[index & 3] : tierBits[index & 3];
    }

    /**
     * Unsupported for this type: it always throws IllegalStateException, rethrown through
     * ErrorWrapper.
     */
    @Override
    final void linkTiles(Canvas2 canvas, TileScene scene, int x, int y, int z, boolean flag, int dummy) {
        try {
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agl.gs(" + ')');
        }
    }

    /**
     * Unsupported: always throws IllegalStateException.
     */
    @Override
    final void reconnectTiles(Canvas2 canvas, TileScene scene, int x, int y, int z, boolean flag) {
        throw new IllegalStateException();
    }

    @Override
    final boolean canStep(int dummy) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agl.gw(" + ')');
        }
    }

    @Override
    boolean isSolidAt(int dummy) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agl.bp(" + ')');
        }
    }

    /**
     * Hit test: uses the definition's clip shape when present, otherwise the model loaded with
     * flag 131072.
     */
    @Override
    boolean canPlaceAt(Canvas2 canvas, int x, int z, int dummy) {
        try {
            ObjectDef renderData = this.locState.getLocTypeOf(-458122604);
            if (renderData.clipShape != null) {
                return canvas.intersects(x, z, this.getMatrix(), renderData.clipShape, (byte) -62);
            } else {
                Model model = this.locState.loadModel(canvas, 131072, false, false, -2048581616);
                // A model that is not loaded counts as a miss, not as an error.
                if (model == null) {
                    return false;
                } else {
                    return model.hitTest(x, z, this.getMatrix(), false, 0);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agl.ge(" + ')');
        }
    }

    /**
     * Draws the model into slots[0], then refreshes the animating flag and the cached
     * bounds. If the model is not loaded it returns null and changes nothing. findLayerAt and
     * getSlotAt repeat these steps.
     */
    @Override
    PathWalker getLayerAt(Canvas2 canvas) {
        Model model = this.locState.loadModel(canvas, 2048, false, true, -2136376359);
        if (null == model) {
            return null;
        } else {
            Matrix4 matrix = this.getMatrix();
            Transform2 transform = this.getTransform();
            PathWalker walker = LoadingScreen.acquireBuffer(this.hasOverlay, (byte) -53);
            // The position is cast to int before the arithmetic shift, which divides by 512
            // rounding down. A vx of 1536 gives 3, and -1 gives -1.
            int tileX = (int) transform.vector.vx >> 9;
            int tileZ = (int) transform.vector.vz >> 9;
            // Each tile coordinate is passed twice, with true. unlinkTile and setTileFlag pass
            // false here.
            this.locState.drawModel(canvas, model, matrix, tileX, tileX, tileZ, tileZ, true, -153045789);
            ObjectDef renderData = this.locState.getLocTypeOf(-458122604);
            // With a custom shape, the model is drawn with no target and the canvas samples the
            // shape into slots[0] instead.
            if (renderData.clipShape != null) {
                model.draw(matrix, null, 0);
                canvas.sampleInto(matrix, slots[0], renderData.clipShape);
            } else {
                model.draw(matrix, slots[0], 0);
            }

            // Applies the renderer's paint only after the model has been drawn.
            if (this.locState.renderer != null) {
                canvas.setPaint(this.locState.renderer.getPaint());
            }

            // The object counts as animating if the model is animated or a renderer is attached.
            this.animating = model.isAnimated() || null != this.locState.renderer;
            if (this.cachedModel == null) {
                this.cachedModel = NewsFetcher.createNewsEntry((int) transform.vector.vx, (int) transform.vector.vy, (int) transform.vector.vz, model, (byte) 10);
            } else {
                ComponentDefinition3.pushDataEvent(this.cachedModel, (int) transform.vector.vx, (int) transform.vector.vy, (int) transform.vector.vz, model, -2074168421);
            }

            return walker;
        }
    }

    @Override
    final void connectTiles(Canvas2 canvas, TileScene scene, int x, int y, int z, boolean flag) {
        throw new IllegalStateException();
    }

    @Override
    boolean isBridgeAt() {
        return this.animating;
    }

    /**
     * Same steps as getLayerAt, with failures rethrown through ErrorWrapper.
     */
    @Override
    PathWalker findLayerAt(Canvas2 canvas, byte dummy) {
        try {
            Model model = this.locState.loadModel(canvas, 2048, false, true, -1932646102);
            if (null == model) {
                return null;
            } else {
                Matrix4 matrix = this.getMatrix();
                Transform2 transform = this.getTransform();
                PathWalker walker = LoadingScreen.acquireBuffer(this.hasOverlay, (byte) -54);
                int tileX = (int) transform.vector.vx >> 9;
                int tileZ = (int) transform.vector.vz >> 9;
                this.locState.drawModel(canvas, model, matrix, tileX, tileX, tileZ, tileZ, true, 1515526771);
                ObjectDef renderData = this.locState.getLocTypeOf(-458122604);
                if (renderData.clipShape != null) {
                    model.draw(matrix, null, 0);
                    canvas.sampleInto(matrix, slots[0], renderData.clipShape);
                } else {
                    model.draw(matrix, slots[0], 0);
                }

                if (this.locState.renderer != null) {
                    canvas.setPaint(this.locState.renderer.getPaint());
                }

                this.animating = model.isAnimated() || null != this.locState.renderer;
                if (this.cachedModel == null) {
                    this.cachedModel = NewsFetcher.createNewsEntry((int) transform.vector.vx, (int) transform.vector.vy, (int) transform.vector.vz, model, (byte) 10);
                } else {
                    ComponentDefinition3.pushDataEvent(this.cachedModel, (int) transform.vector.vx, (int) transform.vector.vy, (int) transform.vector.vz, model, 706711690);
                }

                return walker;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agl.fw(" + ')');
        }
    }

    /**
     * Same steps as getLayerAt.
     */
    @Override
    PathWalker getSlotAt(Canvas2 canvas) {
        Model model = this.locState.loadModel(canvas, 2048, false, true, -1998822372);
        if (null == model) {
            return null;
        } else {
            Matrix4 matrix = this.getMatrix();
            Transform2 transform = this.getTransform();
            PathWalker walker = LoadingScreen.acquireBuffer(this.hasOverlay, (byte) -120);
            int tileX = (int) transform.vector.vx >> 9;
            int tileZ = (int) transform.vector.vz >> 9;
            this.locState.drawModel(canvas, model, matrix, tileX, tileX, tileZ, tileZ, true, -1914225745);
            ObjectDef renderData = this.locState.getLocTypeOf(-458122604);
            if (renderData.clipShape != null) {
                model.draw(matrix, null, 0);
                canvas.sampleInto(matrix, slots[0], renderData.clipShape);
            } else {
                model.draw(matrix, slots[0], 0);
            }

            if (this.locState.renderer != null) {
                canvas.setPaint(this.locState.renderer.getPaint());
            }

            this.animating = model.isAnimated() || null != this.locState.renderer;
            if (this.cachedModel == null) {
                this.cachedModel = NewsFetcher.createNewsEntry((int) transform.vector.vx, (int) transform.vector.vy, (int) transform.vector.vz, model, (byte) 10);
            } else {
                ComponentDefinition3.pushDataEvent(this.cachedModel, (int) transform.vector.vx, (int) transform.vector.vy, (int) transform.vector.vz, model, 1826512870);
            }

            return walker;
        }
    }

    /**
     * Loads with flag 262144 and draws with false. It writes no slot, returns nothing and leaves
     * animating and cachedModel unchanged, and it does nothing when the model is not loaded.
     */
    @Override
    void unlinkTile(Canvas2 canvas) {
        Model model = this.locState.loadModel(canvas, 262144, true, true, -2100299338);
        if (null != model) {
            Matrix4 matrix = this.getMatrix();
            Transform2 transform = this.getTransform();
            int tileX = (int) transform.vector.vx >> 9;
            int tileZ = (int) transform.vector.vz >> 9;
            this.locState.drawModel(canvas, model, matrix, tileX, tileX, tileZ, tileZ, false, 704784487);
        }
    }

    /**
     * Same hit test as canPlaceAt, without the ErrorWrapper handling.
     */
    @Override
    boolean checkFlagsAt(Canvas2 canvas, int x, int z) {
        ObjectDef renderData = this.locState.getLocTypeOf(-458122604);
        if (renderData.clipShape != null) {
            return canvas.intersects(x, z, this.getMatrix(), renderData.clipShape, (byte) 63);
        } else {
            Model model = this.locState.loadModel(canvas, 131072, false, false, -1957521614);
            if (model == null) {
                return false;
            } else {
                return model.hitTest(x, z, this.getMatrix(), false, 0);
            }
        }
    }

    @Override
    final boolean isReachable() {
        return false;
    }

    /**
     * Returns null before the first successful draw.
     */
    @Override
    public CircleBounds getTileInfo(Canvas2 canvas, int dummy) {
        try {
            return this.cachedModel;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agl.fj(" + ')');
        }
    }

    @Override
    final boolean isLocked() {
        return false;
    }

    /**
     * Same steps as unlinkTile, with failures rethrown through ErrorWrapper.
     */
    @Override
    void setTileFlag(Canvas2 canvas, int dummy) {
        try {
            Model model = this.locState.loadModel(canvas, 262144, true, true, -2124410990);
            if (null != model) {
                Matrix4 matrix = this.getMatrix();
                Transform2 transform = this.getTransform();
                int tileX = (int) transform.vector.vx >> 9;
                int tileZ = (int) transform.vector.vz >> 9;
                this.locState.drawModel(canvas, model, matrix, tileX, tileX, tileZ, tileZ, false, -569441685);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agl.gb(" + ')');
        }
    }

    /**
     * Unsupported: always throws IllegalStateException.
     */
    @Override
    final void resetTiles() {
        throw new IllegalStateException();
    }

    @Override
    public CircleBounds getRouteAt(Canvas2 canvas) {
        return this.cachedModel;
    }

    /**
     * Unsupported: always throws IllegalStateException, rethrown through ErrorWrapper.
     */
    @Override
    final void updateEntry(int dummy) {
        try {
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agl.gh(" + ')');
        }
    }

    @Override
    final void clearLinks() {
        throw new IllegalStateException();
    }

    @Override
    public CircleBounds getPathAt(Canvas2 canvas) {
        return this.cachedModel;
    }

    @Override
    public CircleBounds findTileAt(Canvas2 canvas) {
        return this.cachedModel;
    }

    static {
        altBits = new int[]{1, 2, 4, 8};
        tierBits = new int[]{16, 32, 64, 128};
    }

    /**
     * Unsupported: always throws IllegalStateException.
     */
    @Override
    final void initTiles() {
        throw new IllegalStateException();
    }

    /**
     * getHeight, getWidth and getPlaneOffset return the same frame count from the state holder;
     * only the byte argument differs.
     */
    @Override
    public int getDepth() {
        return this.locState.getFrameCount((byte) -9);
    }

    @Override
    public int getHeight() {
        return this.locState.getFrameCount((byte) -90);
    }

    /**
     * Reads sizeY back from the state holder.
     */
    @Override
    public int getRotation(byte dummy) {
        try {
            return this.locState.sizeY * -1466274599;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agl.a(" + ')');
        }
    }

    /**
     * Hands the profile to the state holder. resetTargetAlt, resetTargetB, resetTargetC and
     * resetTargetD do the same with a different byte argument.
     */
    public void resetTarget(ProfileInfo profile, int dummy) {
        try {
            this.locState.setTargetReset(profile, (byte) 4);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agl.bw(" + ')');
        }
    }

    @Override
    boolean isBlockedAt(byte dummy) {
        try {
            return this.animating;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agl.bu(" + ')');
        }
    }

    static final void applyStringArgument(ClientState state, ItemContainer itemContainer, ScriptState scriptState, int dummy) {
        try {
            // Pops the top object local by moving the counter first and then indexing with its
            // read-back value.
            String value = (String) scriptState.objectLocals[(scriptState.counter -= 673486479) * 1858979951];
            // When an int array can be taken for this string, its last character is dropped first.
            // An empty string here would make substring throw, and the exception is rethrown
            // through ErrorWrapper.
            if (ScriptArgs.popIntArray(value, scriptState, (byte) -61) != null) {
                value = value.substring(0, value.length() - 1);
            }
            // Stores the parsed arguments on the client state and marks that script hooks are
            // present. The item container argument is not read.
            state.cachedArrayFn = SlotStateA.readArgs(value, scriptState, 1222427721);
            state.hasScriptHooks = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agl.ow(" + ')');
        }
    }

    static final void pushChildResult(ScriptState scriptState, byte dummy) {
        try {
            // Moves the stack pointer, then writes the menu state's value into the slot just below
            // its new read-back value.
            scriptState.intStack[(scriptState.stackPointer -= 244478321) * -1658466193 - 1] = scriptState.menuState.getValue((byte) 1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agl.avo(" + ')');
        }
    }

    /**
     * Login state (196) and mode are set before the credentials are passed on, and the result of
     * setLoginCredentials is returned unchanged.
     */
    static boolean loadArchiveFile(String username, String password, int dummy) {
        try {
            Player2.loginState = 618312252;
            Player2.loginMode = client.defaultLoginMode;
            return InterfaceOps.setLoginCredentials(false, false, username, password, -1L);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agl.y(" + ')');
        }
    }

    @Override
    public int getRotation() {
        return this.locState.sizeY * -1466274599;
    }

    /**
     * Reads locKind back from the state holder. getType() returns the same value.
     */
    @Override
    public int getType(int dummy) {
        try {
            return this.locState.locKind * -1113424949;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agl.d(" + ')');
        }
    }

    @Override
    public int getType() {
        return this.locState.locKind * -1113424949;
    }

    @Override
    boolean canMoveHere() {
        return false;
    }

    /**
     * Releases the model through the state holder. Every detachPending variant here does the same.
     */
    @Override
    public void detachPendingAlt(Canvas2 canvas) {
        this.locState.releaseModel(canvas, (byte) 0);
    }

    @Override
    public void detachPendingB(Canvas2 canvas) {
        this.locState.releaseModel(canvas, (byte) 0);
    }

    @Override
    public int getWidth() {
        return this.locState.getFrameCount((byte) 33);
    }

    /**
     * Reads locId back from the state holder. getIdB and getId(int) return the same value.
     */
    @Override
    public int getId() {
        return 1717507771 * this.locState.locId;
    }

    /**
     * Both reset overloads do nothing.
     */
    @Override
    public void reset() {
    }

    @Override
    public void reset(int dummy) {
        try {
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agl.i(" + ')');
        }
    }

    /**
     * Both attachPendingAlt overloads refresh the model through the state holder.
     */
    @Override
    public void attachPendingAlt(Canvas2 canvas) {
        this.locState.refreshModel(canvas, 2044446085);
    }

    @Override
    public void attachPendingAlt(Canvas2 canvas, int dummy) {
        try {
            this.locState.refreshModel(canvas, 62680094);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agl.u(" + ')');
        }
    }

    @Override
    public int getIdB() {
        return 1717507771 * this.locState.locId;
    }

    /**
     * getNegatedDepth, getReverseOffset and getNegatedOffset return this same negated frame count.
     */
    @Override
    public int getInvertedOffset() {
        return this.locState.getNegatedFrameCount(-1504401216);
    }

    @Override
    public int getNegatedDepth() {
        return this.locState.getNegatedFrameCount(-1464048687);
    }

    @Override
    public int getReverseOffset() {
        return this.locState.getNegatedFrameCount(1403795423);
    }

    /**
     * Delegates to the state holder's renderable check. The no-argument overload does the same
     * without the ErrorWrapper handling.
     */
    @Override
    public boolean isDynamicLoad(int dummy) {
        try {
            return this.locState.isRenderableAt(1854174353);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agl.q(" + ')');
        }
    }

    @Override
    public void detachPendingAlt(Canvas2 canvas, int dummy) {
        try {
            this.locState.releaseModel(canvas, (byte) 0);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agl.w(" + ')');
        }
    }

    @Override
    public int getId(int dummy) {
        try {
            return 1717507771 * this.locState.locId;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agl.p(" + ')');
        }
    }

    @Override
    public int getPlaneOffset(byte dummy) {
        try {
            return this.locState.getFrameCount((byte) -18);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agl.bd(" + ')');
        }
    }

    @Override
    public void detachPendingC(Canvas2 canvas) {
        this.locState.releaseModel(canvas, (byte) 0);
    }

    @Override
    public int getNegatedOffset(byte dummy) {
        try {
            return this.locState.getNegatedFrameCount(-464155959);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agl.bo(" + ')');
        }
    }

    /**
     * canInteract, canInteractB and canInteract(int) all report true.
     */
    @Override
    public boolean canInteract() {
        return true;
    }

    public void resetTargetAlt(ProfileInfo profile) {
        this.locState.setTargetReset(profile, (byte) 95);
    }

    @Override
    public void detachPendingD(Canvas2 canvas) {
        this.locState.releaseModel(canvas, (byte) 0);
    }

    @Override
    public boolean canInteractB() {
        return true;
    }

    @Override
    public boolean canInteract(int dummy) {
        try {
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agl.e(" + ')');
        }
    }

    public void resetTargetC(ProfileInfo profile) {
        this.locState.setTargetReset(profile, (byte) 26);
    }

    @Override
    public boolean isDynamicLoad() {
        return this.locState.isRenderableAt(-76719652);
    }

    public void resetTargetB(ProfileInfo profile) {
        this.locState.setTargetReset(profile, (byte) 108);
    }

    public void resetTargetD(ProfileInfo profile) {
        this.locState.setTargetReset(profile, (byte) 50);
    }

    @Override
    public void detachPendingE(Canvas2 canvas) {
        this.locState.releaseModel(canvas, (byte) 0);
    }

    @Override
    public void detachPendingF(Canvas2 canvas) {
        this.locState.releaseModel(canvas, (byte) 0);
    }

    /**
     * isWaterAt, isOpen, isEmpty, canFollow, isBridgeAt and isBlockedAt all return the animating
     * flag.
     */
    @Override
    boolean isWaterAt() {
        return this.animating;
    }

    @Override
    boolean isOpen() {
        return this.animating;
    }

    @Override
    boolean isEmpty() {
        return this.animating;
    }

    @Override
    boolean canFollow() {
        return this.animating;
    }
}
