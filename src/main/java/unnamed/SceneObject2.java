/*
 * Represents a placed scene object whose per-instance state lives in one LocRenderState held in
 * movement, which the constructor builds from the object definition; most accessors forward to it.
 * The three render methods (getLayerAt, getSlotAt, findLayerAt) each load the model, draw it at
 * the tile under the transform's position and render into slots[0]. They then recompute dirty and
 * create or update overlay, so the boolean getters backed by dirty and the CircleBounds getters
 * backed by overlay reflect the latest render. Hit testing uses the definition's clipShape when
 * one exists and otherwise falls back to the model. updateEntry and the six tile-linking methods
 * (linkTiles, reconnectTiles, connectTiles, resetTiles, clearLinks, initTiles) always throw
 * IllegalStateException, so callers must not use them on this type.
 */
package unnamed;

public class SceneObject2 extends SceneTile implements ItemRef {
    /**
     * True only when the definition's interactType is nonzero and the object is not hidden. It is
     * set once in the constructor and passed to LoadingScreen.acquireBuffer on every render.
     */
    boolean flagged;
    public LocRenderState movement;
    /**
     * Starts true in the constructor; each render then sets it to whether the model has alpha or
     * movement has a renderer. isWaterAt, isBlockedAt, isOpen, canFollow, isEmpty and isBridgeAt
     * all return it.
     */
    boolean dirty;
    /**
     * Null until the first successful render creates it through NewsFetcher.createNewsEntry; later
     * renders pass it to ComponentDefinition3.pushDataEvent instead of replacing it. getTileInfo,
     * findTileAt, getPathAt and getRouteAt return it unchanged, so they yield null before any
     * render.
     */
    CircleBounds overlay;

    @Override
    public int getType() {
        // Gives the same value as getType(int); both derive it from movement.locKind.
        return movement.locKind * -1113424949;
    }

    @Override
    boolean isSolidAt(int i) {
        // Reports false for every index; the argument is not read.
        try {
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agq.bp(" + ')');
        }
    }

    @Override
    public void reset(int i) {
        // Empty body, matching the no-argument reset.
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agq.i(" + ')');
        }
    }

    @Override
    public CircleBounds getTileInfo(Canvas2 packet, int i) {
        try {
            return overlay;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agq.fj(" + ')');
        }
    }

    @Override
    public int getRotation() {
        // Matches getRotation(byte); both derive the value from movement.sizeY.
        return movement.sizeY * -1466274599;
    }

    @Override
    public int getNegatedOffset(byte b) {
        try {
            // getNegatedOffset, getInvertedOffset, getReverseOffset and getNegatedDepth all return
            // movement.getNegatedFrameCount; only the constant argument differs.
            return movement.getNegatedFrameCount(595509300);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agq.bo(" + ')');
        }
    }

    @Override
    public int getWidth() {
        // getWidth, getDepth, getHeight and getPlaneOffset all return movement.getFrameCount and
        // differ only in the byte constant.
        return movement.getFrameCount((byte) 42);
    }

    @Override
    void setTileFlag(Canvas2 packet, int i) {
        try {
            // Loads with flag 262144 and both booleans true, unlike the 2048 loads in the render
            // methods and the 131072 loads in hit testing. When no model is available yet, nothing
            // is drawn and the call returns without error.
            Model model = movement.loadModel(packet, 262144, true, true, -2063100314);
            if (model != null) {
                Vector3 vector3 = getTransform().vector;
                // The int cast applies before the shift, and >> 9 divides by 512, rounding down:
                // vx 1536 gives tile 3, 1535 gives 2, and -1 gives -1. Each tile index is passed
                // twice for its axis.
                int tileX = (int) vector3.vx >> 9;
                int tileZ = (int) vector3.vz >> 9;
                movement.drawModel(packet, model, getMatrix(), tileX, tileX, tileZ, tileZ, false, 659330132);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agq.gb(" + ')');
        }
    }

    @Override
    boolean canPlaceAt(Canvas2 packet, int x, int y, int i) {
        try {
            // A definition with a clipShape is tested against that shape under the current matrix,
            // and no model is loaded. Otherwise the model is loaded and hit-tested, and an
            // unavailable model counts as a miss.
            ObjectDef def = movement.getLocTypeOf(-458122604);
            if (null != def.clipShape) {
                return packet.intersects(x, y, getMatrix(),
                        def.clipShape, (byte) 41);
            }
            Model model = movement.loadModel(packet, 131072, false, false, -1907699451);
            if (null == model) {
                return false;
            }
            return model.hitTest(x, y, getMatrix(), false, 0);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agq.ge(" + ')');
        }
    }

    @Override
    final void updateEntry(int i) {
        try {
            // Unsupported on this type: every call throws, and the exception is rethrown through
            // ErrorWrapper like any other runtime failure here.
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agq.gh(" + ')');
        }
    }

    @Override
    final void linkTiles(Canvas2 packet, TileScene scene, int x, int y,
                         int z, boolean flag, int i) {
        try {
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agq.gs(" + ')');
        }
    }

    @Override
    public int getRotation(byte b) {
        try {
            return movement.sizeY * -1466274599;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agq.a(" + ')');
        }
    }

    @Override
    public int getId(int i) {
        try {
            // getId(int), getId() and getIdB() all return the same value derived from
            // movement.locId.
            return movement.locId * 1717507771;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agq.p(" + ')');
        }
    }

    @Override
    public int getType(int i) {
        try {
            return movement.locKind * -1113424949;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agq.d(" + ')');
        }
    }

    @Override
    public void attachPendingAlt(Canvas2 packet, int i) {
        try {
            // Same effect as attachPendingAlt(Canvas2); both call movement.refreshModel, which
            // pairs with the releaseModel calls in the detach methods.
            movement.refreshModel(packet, -1118255779);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agq.u(" + ')');
        }
    }

    public void bindListener(ProfileInfo profile, int i) {
        try {
            // bindListener, bindTarget, attachSink, bindSource, bindHandler and bindCamera each
            // forward the profile to movement.setTargetReset and differ only in the byte constant.
            // Only this one wraps failures through ErrorWrapper.
            movement.setTargetReset(profile, (byte) 102);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agq.bf(" + ')');
        }
    }

    public void bindTarget(ProfileInfo profile) {
        this.movement.setTargetReset(profile, (byte) 50);
    }

    @Override
    public boolean canInteract(int i) {
        try {
            // Both canInteract overloads and canInteractB report true unconditionally.
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agq.e(" + ')');
        }
    }

    @Override
    public boolean isDynamicLoad(int i) {
        try {
            // Both isDynamicLoad overloads ask movement.isRenderableAt and differ only in the
            // constant argument.
            return movement.isRenderableAt(-790979113);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agq.q(" + ')');
        }
    }

    @Override
    boolean isWaterAt() {
        // Before the first render this is true, because the constructor sets dirty.
        return this.dirty;
    }

    @Override
    public int getInvertedOffset() {
        return movement.getNegatedFrameCount(78787122);
    }

    @Override
    public int getId() {
        return movement.locId * 1717507771;
    }

    @Override
    boolean canMoveHere() {
        // canMoveHere, isReachable, isLocked, canStep and isSolidAt all report false
        // unconditionally.
        return false;
    }

    @Override
    public boolean isDynamicLoad() {
        return movement.isRenderableAt(-515992406);
    }

    @Override
    public boolean canInteract() {
        return true;
    }

    @Override
    public boolean canInteractB() {
        return true;
    }

    @Override
    public void attachPendingAlt(Canvas2 packet) {
        movement.refreshModel(packet, 1145975045);
    }

    public SceneObject2(World world, Canvas2 packet, ObjectLoader
            loader, ObjectDef def, int level,
                        int plane, int x, int y, int z,
                        boolean hidden, int kind, int rotation, int variant) {
        // movement is still null while the superclass constructor runs, because field assignments
        // in this body happen only after super returns.
        super(world, x, y, z, level, plane,
                def.sceneFlags * 822448001);
        try {
            // Starting true makes every dirty-backed getter report true until a render recomputes
            // the flag.
            dirty = true;
            // The render state receives a reference to this object along with the hidden flag,
            // rotation and variant. Ranges.MAX_TYPE supplies the constant argument.
            movement = new LocRenderState(packet, loader, def,
                    Ranges.MAX_TYPE.id * -307609735, kind, plane, this,
                    hidden, rotation, variant);
            // Example: when interactType is 0, flagged is false whatever hidden is; when
            // interactType is nonzero, flagged equals !hidden.
            this.flagged = 698353127 * def.interactType != 0 && !hidden;
            // Requests one slot; the render methods read and write only slots[0].
            allocateTiles(1, (byte) -79);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agq.<init>(" + ')');
        }
    }

    @Override
    boolean isBlockedAt(byte b) {
        try {
            return this.dirty;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agq.bu(" + ')');
        }
    }

    @Override
    boolean isOpen() {
        return this.dirty;
    }

    @Override
    public int getPlaneOffset(byte b) {
        try {
            return movement.getFrameCount((byte) -69);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agq.bd(" + ')');
        }
    }

    @Override
    final void reconnectTiles(Canvas2 packet, TileScene scene,
                              int x, int y, int z, boolean b) {
        throw new IllegalStateException();
    }

    @Override
    boolean canFollow() {
        return this.dirty;
    }

    @Override
    public int getDepth() {
        return movement.getFrameCount((byte) 50);
    }

    public void attachSink(ProfileInfo profile) {
        this.movement.setTargetReset(profile, (byte) 54);
    }

    @Override
    public int getHeight() {
        return movement.getFrameCount((byte) -12);
    }

    @Override
    public void detachPendingAlt(Canvas2 packet) {
        this.movement.releaseModel(packet, (byte) 0);
    }

    @Override
    public CircleBounds findTileAt(Canvas2 packet) {
        return overlay;
    }

    @Override
    boolean isEmpty() {
        return dirty;
    }

    @Override
    PathWalker getLayerAt(Canvas2 packet) {
        // With no model yet, the method returns null before it acquires a buffer or draws, so
        // dirty and overlay keep their previous values.
        Model model = movement.loadModel(packet, 2048, false, true,
                -1991093798);
        if (model == null) {
            return null;
        }
        Matrix4 matrix = getMatrix();
        Transform2 transform = getTransform();
        // The buffer chosen depends on flagged, so it follows interactType and hidden as they were
        // at construction.
        PathWalker texturedseg = LoadingScreen
                .acquireBuffer(flagged, (byte) -36);
        int tileX = (int) transform.vector.vx >> 9;
        int tileZ = (int) transform.vector.vz >> 9;
        // The model is drawn at the object's single tile before it is rendered into the slot.
        movement.drawModel(packet, model, matrix, tileX, tileX, tileZ,
                tileZ, true, -1345780565);
        ObjectDef def = movement.getLocTypeOf(-458122604);
        // With a clipShape, the model is rendered with no target slot and the clip shape is then
        // sampled into slots[0]. Without one, the model renders straight into slots[0].
        if (def.clipShape != null) {
            model.renderWith(matrix, null, 0);
            packet.sampleInto(matrix, slots[0], def.clipShape);
        } else
            model.renderWith(matrix, slots[0], 0);
        // The canvas paint changes only when a renderer is attached; otherwise it keeps whatever
        // paint it already had.
        if (null != movement.renderer)
            packet.setPaint(movement.renderer.getPaint());
        // Example: an opaque model with no renderer sets dirty to false, and a model with alpha or
        // an attached renderer sets it to true.
        dirty = model.hasAlpha() || movement.renderer != null;
        // The first render builds the bounds from the integer position and the model; later
        // renders hand the existing object to pushDataEvent with the new position.
        if (overlay == null)
            overlay = NewsFetcher.createNewsEntry
                    ((int) transform.vector.vx, (int) transform.vector.vy,
                            (int) transform.vector.vz, model, (byte) 10);
        else
            ComponentDefinition3.pushDataEvent
                    (overlay, (int) transform.vector.vx, (int) transform.vector.vy,
                            (int) transform.vector.vz, model, 440829854);
        // The buffer is returned only on the path where a model was loaded and rendered.
        return texturedseg;
    }

    @Override
    public int getReverseOffset() {
        return movement
                .getNegatedFrameCount(1330033965);
    }

    @Override
    public CircleBounds getPathAt(Canvas2 packet) {
        return overlay;
    }

    @Override
    PathWalker getSlotAt(Canvas2 packet) {
        // Repeats the getLayerAt sequence with different constant arguments, so a change to one of
        // the three render methods must be made to all three.
        Model model = movement.loadModel(packet, 2048, false, true,
                -2113307611);
        if (model == null) {
            return null;
        }
        Matrix4 matrix = getMatrix();
        Transform2 transform = getTransform();
        PathWalker texturedseg = LoadingScreen
                .acquireBuffer(flagged, (byte) -128);
        int tileX = (int) transform.vector.vx >> 9;
        int tileZ = (int) transform.vector.vz >> 9;
        movement.drawModel(packet, model, matrix, tileX, tileX, tileZ,
                tileZ, true, 24035243);
        ObjectDef def = movement.getLocTypeOf(-458122604);
        if (def.clipShape != null) {
            model.renderWith(matrix, null, 0);
            packet.sampleInto(matrix, slots[0], def.clipShape);
        } else
            model.renderWith(matrix, slots[0], 0);
        if (null != movement.renderer)
            packet.setPaint(movement.renderer.getPaint());
        dirty = model.hasAlpha() || movement.renderer != null;
        if (overlay == null)
            overlay = NewsFetcher.createNewsEntry
                    ((int) transform.vector.vx, (int) transform.vector.vy,
                            (int) transform.vector.vz, model, (byte) 10);
        else
            ComponentDefinition3.pushDataEvent
                    (overlay, (int) transform.vector.vx, (int) transform.vector.vy,
                            (int) transform.vector.vz, model, 1205164379);
        return texturedseg;
    }

    @Override
    PathWalker findLayerAt(Canvas2 packet, byte b) {
        try {
            // Same render sequence as getLayerAt and getSlotAt, except that runtime failures here
            // are rethrown through ErrorWrapper.
            Model model = movement.loadModel(packet, 2048, false, true,
                    -2079608407);
            if (model == null) {
                return null;
            }
            Matrix4 matrix = getMatrix();
            Transform2 transform = getTransform();
            PathWalker texturedseg = LoadingScreen
                    .acquireBuffer(flagged, (byte) -60);
            int tileX = (int) transform.vector.vx >> 9;
            int tileZ = (int) transform.vector.vz >> 9;
            movement.drawModel(packet, model, matrix, tileX, tileX, tileZ, tileZ,
                    true, -570235352);
            ObjectDef def = movement.getLocTypeOf(-458122604);
            if (def.clipShape != null) {
                model.renderWith(matrix, null, 0);
                packet.sampleInto(matrix, slots[0],
                        def.clipShape);
            } else
                model.renderWith(matrix, slots[0], 0);
            if (null != movement.renderer)
                packet.setPaint(movement.renderer.getPaint());
            dirty = model.hasAlpha() || movement.renderer != null;
            if (overlay == null)
                overlay = NewsFetcher.createNewsEntry
                        ((int) transform.vector.vx, (int) transform.vector.vy,
                                (int) transform.vector.vz, model, (byte) 10);
            else
                ComponentDefinition3.pushDataEvent
                        (overlay, (int) transform.vector.vx, (int) transform.vector.vy,
                                (int) transform.vector.vz, model, 28109355);
            return texturedseg;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agq.fw(" + ')');
        }
    }

    @Override
    void unlinkTile(Canvas2 packet) {
        // Same draw as setTileFlag but without the error wrapper; a missing model also skips the
        // draw.
        Model model = movement.loadModel(packet, 262144, true, true,
                -2108448537);
        if (model != null) {
            Vector3 vector3 = getTransform().vector;
            int tileX = (int) vector3.vx >> 9;
            int tileZ = (int) vector3.vz >> 9;
            movement.drawModel(packet, model, getMatrix(), tileX, tileX, tileZ, tileZ,
                    false, -994189496);
        }
    }

    @Override
    boolean checkFlagsAt(Canvas2 packet, int x, int y) {
        // Same test as canPlaceAt without the wrapper: clipShape first, then the model hit test,
        // and false when no model is loaded.
        ObjectDef def = movement.getLocTypeOf(-458122604);
        if (null != def.clipShape) {
            return packet.intersects(x, y, getMatrix(),
                    def.clipShape, (byte) -2);
        }
        Model model = movement.loadModel(packet, 131072, false, false, -1992007955);
        if (null == model) {
            return false;
        }
        return model.hitTest(x, y, getMatrix(), false, 0);
    }

    @Override
    final boolean isReachable() {
        return false;
    }

    @Override
    final boolean isLocked() {
        return false;
    }

    @Override
    final void connectTiles(Canvas2 packet, TileScene scene, int x,
                            int y, int z, boolean flag) {
        throw new IllegalStateException();
    }

    @Override
    boolean isBridgeAt() {
        return this.dirty;
    }

    @Override
    final void resetTiles() {
        throw new IllegalStateException();
    }

    @Override
    final void clearLinks() {
        throw new IllegalStateException();
    }

    @Override
    final void initTiles() {
        throw new IllegalStateException();
    }

    @Override
    public int getIdB() {
        return movement.locId * 1717507771;
    }

    /**
     * Every detachPending variant releases the loaded model; reset() does not.
     */
    @Override
    public void detachPendingB(Canvas2 object) {
        this.movement.releaseModel(object, (byte) 0);
    }

    /**
     * reset() keeps the model loaded.
     */
    @Override
    public void reset() {
        /* empty */
    }

    @Override
    public void detachPendingC(Canvas2 object) {
        this.movement.releaseModel(object, (byte) 0);
    }

    @Override
    public void detachPendingD(Canvas2 object) {
        this.movement.releaseModel(object, (byte) 0);
    }

    @Override
    public void detachPendingE(Canvas2 object) {
        this.movement.releaseModel(object, (byte) 0);
    }

    @Override
    public void detachPendingAlt(Canvas2 object, int i) {
        try {
            this.movement.releaseModel(object, (byte) 0);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agq.w(" + ')');
        }
    }

    @Override
    public CircleBounds getRouteAt(Canvas2 object) {
        return overlay;
    }

    @Override
    public void detachPendingF(Canvas2 object) {
        this.movement.releaseModel(object, (byte) 0);
    }

    public void bindSource(ProfileInfo profile) {
        this.movement.setTargetReset(profile, (byte) 16);
    }

    @Override
    public int getNegatedDepth() {
        return movement
                .getNegatedFrameCount(-1808852483);
    }

    public void bindHandler(ProfileInfo profile) {
        this.movement.setTargetReset(profile, (byte) 40);
    }

    @Override
    final boolean canStep(int i) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agq.gw(" + ')');
        }
    }

    public void bindCamera(ProfileInfo profile) {
        this.movement.setTargetReset(profile, (byte) 90);
    }

    public static SlotConfig findMatch(int i) {
        try {
            // Returns null at once if either the shared scene elements or the iterator is absent.
            if (MapScene.elements == null
                    || MapScene.entityIterator == null)
                return null;
            // Pulls entries from MapScene.entityIterator until next() yields null and returns the
            // first usable one; null means no entry qualified.
            for (SlotConfig entry = ((SlotConfig)
                    MapScene.entityIterator.next());
                 entry != null;
                 entry = ((SlotConfig) MapScene.entityIterator.next())) {
                LocType locType = MapScene.elementTypes
                        .loadModel(entry.slotId * 1049159937, 1042332858);
                // An entry qualifies only when its type loads, is enabled and is visible for
                // NodeCache.sharedAzone, which is passed as both arguments.
                if (locType != null && locType.enabled &&
                        locType
                                .isVisible(NodeCache.sharedAzone, NodeCache.sharedAzone, 2115859033))
                    return entry;
            }
            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agq.es(" + ')');
        }
    }

    static int compareDistance(NamedDefinition first,
                               NamedDefinition second, int column, boolean descending,
                               int secondaryColumn, boolean secondaryDescending, int i) {
        try {
            // The primary comparison is on column. Example: a result of 3 returns -3 when
            // descending is true and 3 when it is false.
            int result = ArrayReverseIterator.compareEntries
                    (first, second, column, descending, (byte) -50);
            if (0 != result) {
                if (descending)
                    return -result;
                return result;
            }
            // A tie on the primary column with secondaryColumn -1 means there is no tie-breaker,
            // so the entries compare equal.
            if (-1 == secondaryColumn)
                return 0;
            result = ArrayReverseIterator.compareEntries
                    (first, second, secondaryColumn, secondaryDescending, (byte) 49);
            // The secondary result is flipped by its own descending flag; a secondary tie still
            // returns 0, since negating 0 gives 0.
            if (secondaryDescending)
                return -result;
            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agq.j(" + ')');
        }
    }
}
