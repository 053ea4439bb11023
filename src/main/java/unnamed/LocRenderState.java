/*
 * Tracks how one placed scenery object is drawn: which definition variant it resolves to, which
 * animation plays on it, a cached static model, and a world-side model registered with the map.
 * loadModel and its three copies resolve the variant, restart the default animation when the
 * variant has changed, and advance animations through updateOverlay. They then build an animated
 * model, reuse cachedModel, or build a new static model. When world state is applied, the previous
 * world model goes to playEffect before the new one is queued with queueEffect, and modelDirty
 * records that a model is queued. playSequence and its copies either start an animation at once or
 * stage it in overlaySeq until its delay ends, while the static methods at the end work only on
 * script stacks, global counters and a packed long key.
 */
package unnamed;

public class LocRenderState {

    /**
     * Assigned only in the constructor: true when the canvas supports caching, the definition
     * allows it and useBigTile is off. It gates whether loadModel may apply world state.
     */
    boolean renderable;
    /**
     * World-side model queued with the map. It is set to null whenever it is handed to playEffect
     * by releaseModel or its copies, or when a build fails.
     */
    StackOpcodes model;
    TileScene scene;
    ObjectLoader world;
    int sizeY;
    /**
     * When set, the neighbour height grid is always heightMaps[0] instead of the plane above, and
     * the constructor forces renderable to false.
     */
    boolean useBigTile = false;
    int lastTick = -375230045; // encoded id of the loc type the model was last built for
    /**
     * Written only by the model builders, through a multiplier, and read through another by
     * getFrameCount and its copies; 0 after a failed build.
     */
    int frameCount = 0;
    /**
     * Active animation player. updateOverlay replaces it with overlaySeq once a staged animation's
     * delay has run out.
     */
    ModelModifier animSeq;
    /**
     * Static model kept for reuse while no animation plays. It is cleared whenever a sequence
     * starts, the target changes, the variant changes or an animated build runs.
     */
    Model cachedModel;
    /**
     * Animation staged with a positive delay; updateOverlay advances it until hasDelay reports
     * false.
     */
    ModelModifier overlaySeq;
    /**
     * True while an explicitly requested animation plays. While it is set, loadModel does not
     * restart the default animation when the variant changes.
     */
    boolean overlayActive = false;
    ClientListener renderer;
    /**
     * Cycle stamp of the last advance, stored scaled; advance receives client.cycle minus its
     * scaled read.
     */
    int overlayStart;
    /**
     * Set once a world model is queued. While set, applyWorldState is forced false in loadModel,
     * so no further world update happens until a new sequence start, a variant change, or an
     * animation step with the primary setting at 2 clears it.
     */
    boolean modelDirty = false;
    ProfileInfo target;
    /**
     * Plane index into map.heightMaps; planes below 3 also use the plane above as their neighbour
     * grid.
     */
    byte layer;
    int locKind;
    /**
     * Four-entry array passed along with animated world models; allocated lazily and null for
     * static ones.
     */
    boolean[] animFlags;
    int locId;

    /**
     * Returns the model to draw this call. It returns null when the variant resolves to nothing,
     * or when forceRefresh is set and world state cannot be applied, in which case no model is
     * built at all.
     */
    final Model loadModel(Canvas2 canvas, int drawFlags, boolean forceRefresh, boolean applyWorldState, int dummy) {
        try {
            // The base definition may carry transformIds, in which case resolveVariant picks the
            // current variant, with DefinitionLoader.fileStore as its second source when client
            // mode reads 4.
            ObjectDef holder = this.world.getOrLoadObject(this.locId * 1717507771, -1840011478);
            if (holder.transformIds != null) {
                holder = holder.resolveVariant(NodeCache.sharedAzone, client.clientMode * -1733889747 == 4 ? DefinitionLoader.fileStore : NodeCache.sharedAzone, (byte) 116);
            }
            // With no variant, the world model is withdrawn and lastTick returns to its
            // constructor value, so the next non-null variant counts as a change.
            if (null == holder) {
                this.releaseModel(canvas, (byte) 0);
                this.lastTick = -375230045;
                return null;
            } else {
                // A new variant with no explicit animation playing restarts the default animation
                // for that variant and drops the cached model built for the old one.
                if (!this.overlayActive && holder.id * -1046527459 != this.lastTick * 991671797) {
                    this.updateSequenceState(true, -1, 0, 0, 1105868232);
                    this.modelDirty = false;
                    this.cachedModel = null;
                }
                // Animations advance before any build so the model reflects the current frame;
                // this call may also swap overlaySeq into animSeq.
                this.updateOverlay(this.scene, 1048576);
                if (applyWorldState) {
                    // World state is applied only if the caller asked, the object is renderable,
                    // no world model is already queued, and the primary setting is nonzero.
                    applyWorldState &= this.renderable & !this.modelDirty & ConfigDefinition.sharedCache.primary.getValue((byte) -1) != 0;
                }
                // A refresh that cannot touch the world still records the variant, so the reset at
                // the top does not fire again next call.
                if (forceRefresh && !applyWorldState) {
                    this.lastTick = holder.id * 806361737;
                    return null;
                } else {
                    Vector3 pos = this.scene.getTransform().vector;
                    World map = client.worldView.getSceneRendererWithFlag(-1522409321);
                    // The previous world model, possibly null, goes to playEffect before any new
                    // one is queued.
                    if (applyWorldState) {
                        map.playEffect(this.model, this.layer, (int) pos.vx, (int) pos.vz, this.animFlags, -1501163074);
                        this.modelDirty = false;
                    }
                    TileGrid tile = map.heightMaps[this.layer];
                    TileGrid neighbour;
                    // The top plane (layer 3) has no plane above, so null is passed as the
                    // neighbour unless big tiles force plane 0.
                    if (this.useBigTile) {
                        neighbour = map.heightMaps[0];
                    } else {
                        neighbour = this.layer < 3 ? map.heightMaps[1 + this.layer] : null;
                    }
                    Model found = null;
                    // Animated path: a model is built on every call with the sequence applied, so
                    // cachedModel is never reused here and is cleared afterwards.
                    if (this.animSeq.hasSequence(1045908324)) {
                        if (applyWorldState) {
                            // Bit 18 (262144) is added only when world state is applied;
                            // refreshModel and its copies request the same bit.
                            drawFlags |= 262144;
                        }
                        // Kind 11 reaches buildModel as kind 10 with 4 added to sizeY, so kind 11
                        // with sizeY 1 builds as kind 10 with 5; other kinds pass unchanged.
                        // Height is sampled at the object position on this layer's grid.
                        found = holder.buildModel(canvas, drawFlags, 11 != this.locKind * -1113424949 ? -1113424949 * this.locKind : 10, 11 == this.locKind * -1113424949 ? 4 + -1466274599 * this.sizeY : -1466274599 * this.sizeY, tile, neighbour, (int) pos.vx, tile.sampleChecked((int) pos.vx, (int) pos.vz, (byte) -119), (int) pos.vz, this.animSeq, this.target, 1898911441);
                        if (null != found) {
                            if (applyWorldState) {
                                if (null == this.animFlags) {
                                    this.animFlags = new boolean[4];
                                }

                                // bind receives the previous world model, and its result replaces
                                // that model before being queued together with the flag array.
                                this.model = found.bind(this.model);
                                map.queueEffect(this.model, this.layer, (int) pos.vx, (int) pos.vz, this.animFlags, 1763864335);
                                this.modelDirty = true;
                            }

                            // The frame count is stored before found.release() is called, whether
                            // or not the model was queued.
                            this.frameCount = found.getFrameCount() * 908318821;
                            found.release();
                        } else {
                            // Build failed: the world model, flags and frame count are cleared so
                            // no stale values are drawn or queued later.
                            this.animFlags = null;
                            this.model = null;
                            this.frameCount = 0;
                        }

                        this.cachedModel = null;
                    } else if (this.cachedModel != null && (this.cachedModel.getFlags() & drawFlags) == drawFlags && -1046527459 * holder.id == 991671797 * this.lastTick) {
                        found = this.cachedModel;
                    } else {
                        if (this.cachedModel != null) {
                            // The rebuild requests the union of old and new flags, so the new
                            // cache still passes the subset test for flags requested earlier.
                            drawFlags |= this.cachedModel.getFlags();
                        }

                        // The static build returns a pair: key is the model to draw and cache,
                        // value the world-side model.
                        ObjectPair pair = holder.buildModel(canvas, drawFlags, 11 != -1113424949 * this.locKind ? this.locKind * -1113424949 : 10, this.locKind * -1113424949 == 11 ? 4 + -1466274599 * this.sizeY : -1466274599 * this.sizeY, tile, neighbour, (int) pos.vx, tile.sampleChecked((int) pos.vx, (int) pos.vz, (byte) -84), (int) pos.vz, applyWorldState, this.target, -543573493);
                        if (pair != null) {
                            this.cachedModel = found = (Model) pair.key;
                            if (applyWorldState) {
                                this.model = (StackOpcodes) pair.value;
                                this.animFlags = null;
                                // Static world models are queued with a null flag array, matching
                                // the reset of animFlags just above.
                                map.queueEffect(this.model, this.layer, (int) pos.vx, (int) pos.vz, null, 844704090);
                                this.modelDirty = true;
                            }

                            this.frameCount = found.getFrameCount() * 908318821;
                            found.release();
                        } else {
                            this.animFlags = null;
                            this.model = null;
                            this.cachedModel = null;
                            this.frameCount = 0;
                        }
                    }

                    // Records the variant this build was for, which later calls compare against to
                    // spot a change.
                    this.lastTick = holder.id * 806361737;
                    return found;
                }
            }
        } catch (RuntimeException e) {
            // Any runtime failure is rethrown through ErrorWrapper tagged with this method's
            // label.
            throw ErrorWrapper.wrapError(e, "qn.e(" + ')');
        }
    }

    /**
     * Any staged overlay is dropped first. A positive delay stages the animation in a new
     * overlaySeq that takes over only in updateOverlay; otherwise it starts on animSeq at frame 0
     * and sets overlayActive.
     */
    public void playSequence(int animId, int delay, byte dummy) {
        try {
            this.overlaySeq = null;
            if (delay > 0) {
                this.overlaySeq = new ForwardingHandler(this.scene, false);
                this.overlaySeq.playInternal(animId, delay, 1, false, 1537756802);
            } else {
                this.overlayActive = true;
                this.updateSequenceState(false, animId, 1, 0, -503847168);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "qn.p(" + ')');
        }
    }

    /**
     * Returns the base definition; transformIds variants are not resolved here, unlike in
     * loadModel.
     */
    ObjectDef getLocTypeOf(int dummy) {
        try {
            return this.world.getOrLoadObject(1717507771 * this.locId, -1618818370);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "qn.q(" + ')');
        }
    }

    /**
     * Negates getFrameCount, so a frame count of 12 gives -12.
     */
    int getNegatedFrameCount(int dummy) {
        try {
            return -this.getFrameCount((byte) 64);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "qn.i(" + ')');
        }
    }

    /**
     * Refresh-only call: forceRefresh means nothing is returned, and a world model is rebuilt only
     * when world state can be applied.
     */
    void refreshModelDeferred(Canvas2 canvas) {
        this.loadModel(canvas, 262144, true, true, -1946266537);
    }

    /**
     * Reads the flag fixed in the constructor.
     */
    boolean isRenderable() {
        return this.renderable;
    }

    /**
     * An initialAnim of -1 picks the definition's default animation from frame 0; any other id
     * starts at animFrame and marks overlayActive.
     */
    LocRenderState(Canvas2 canvas, ObjectLoader world, ObjectDef holder, int locKind, int sizeY, int layer, TileScene scene, boolean useBigTile, int initialAnim, int animFrame) {
        try {
            this.overlayActive = false;
            this.world = world;
            // Ids and sizes are stored scaled here; every read elsewhere multiplies by a fixed
            // constant.
            this.locId = -628999929 * holder.id;
            this.locKind = locKind * 690180579;
            this.sizeY = -1829285015 * sizeY;
            this.scene = scene;
            this.overlayActive = initialAnim != -1;
            this.layer = (byte) layer;
            this.useBigTile = useBigTile;
            // The only assignment of renderable, so it stays fixed for the object's life.
            this.renderable = canvas.supportsCaching() && holder.allowsCache && !this.useBigTile;
            // animSeq has to exist before updateSequenceState, which queries and drives it.
            this.animSeq = new ForwardingHandler(scene, false);
            this.updateSequenceState(false, initialAnim, 1, this.overlayActive ? animFrame : 0, 473340106);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "qn.<init>(" + ')');
        }
    }

    /**
     * Mirrors updateSequenceState without the error wrapping.
     */
    void updateSequence(boolean clearState, int animSeq, int loop, int startFrame) {
        int seqId = animSeq;
        int loopMode = loop;
        boolean hasDelay = false;
        boolean isSolid;
        if (seqId == -1) {
            ObjectDef locType = this.world.getOrLoadObject(this.locId * 1717507771, -1851837614);
            ObjectDef baseType = locType;
            if (locType.transformIds != null) {
                locType = locType.resolveVariant(NodeCache.sharedAzone, 4 == client.clientMode * -1733889747 ? DefinitionLoader.fileStore : NodeCache.sharedAzone, (byte) 10);
            }

            if (locType == null) {
                return;
            }

            if (locType == baseType) {
                baseType = null;
            }

            if (locType.hasAnimation(317695366)) {
                if (!locType.animationOptional || ConfigDefinition.sharedCache.secondary.getValue(-1017116459) == 1) {
                    if (clearState && this.animSeq.hasSequence(1975192887) && locType.matchesSlot(this.animSeq.currentSequenceId(737333309), 1860681718)) {
                        return;
                    }

                    if (-1046527459 * locType.id != 991671797 * this.lastTick) {
                        hasDelay = locType.flagReset;
                    }

                    seqId = locType.getSlotIndex(-382553657);
                    isSolid = locType.isSolidFlag((byte) 21);
                    if (isSolid) {
                        loopMode = 0;
                    } else {
                        loopMode = 1;
                    }
                }
            } else if (null != baseType && baseType.hasAnimation(1360058548) && (!baseType.animationOptional || ConfigDefinition.sharedCache.secondary.getValue(430788691) == 1)) {
                if (clearState && this.animSeq.hasSequence(929118328) && baseType.matchesSlot(this.animSeq.currentSequenceId(1949043689), 1508400618)) {
                    return;
                }

                if (991671797 * this.lastTick != -1046527459 * locType.id) {
                    hasDelay = baseType.flagReset;
                }

                seqId = baseType.getSlotIndex(-382553657);
                isSolid = baseType.isSolidFlag((byte) 25);
                if (isSolid) {
                    loopMode = 0;
                } else {
                    loopMode = 1;
                }
            }
        }

        if (-1 == seqId) {
            this.animSeq.playLooped(-1, false, (byte) 110);
        } else {
            this.animSeq.playInternal(seqId, startFrame, loopMode, hasDelay, 1685993796);
            this.overlayStart = client.cycle * -1085198683;
            this.modelDirty = false;
            this.cachedModel = null;
        }
    }

    /**
     * Returns the constructor-fixed renderable flag.
     */
    boolean isRenderableAt(int dummy) {
        try {
            return this.renderable;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "qn.w(" + ')');
        }
    }

    /**
     * Same refresh request as refreshModelDeferred, with error wrapping.
     */
    void refreshModel(Canvas2 canvas, int dummy) {
        try {
            this.loadModel(canvas, 262144, true, true, -2041782566);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "qn.l(" + ')');
        }
    }

    /**
     * Hands the world model and its flag array to playEffect and drops both; does nothing when no
     * model is queued, and leaves modelDirty unchanged.
     */
    void releaseModel(Canvas2 canvas, byte dummy) {
        try {
            if (null != this.model) {
                Vector3 pos = this.scene.getTransform().vector;
                client.worldView.getSceneRendererWithFlag(-1522409321).playEffect(this.model, this.layer, (int) pos.vx, (int) pos.vz, this.animFlags, -294742519);
                this.animFlags = null;
                this.model = null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "qn.v(" + ')');
        }
    }

    /**
     * Base definition, without variant resolution.
     */
    ObjectDef getCurrentLocType() {
        return this.world.getOrLoadObject(1717507771 * this.locId, -2009762943);
    }

    /**
     * Chooses and starts an animation. With newAnimId -1, the default comes from the resolved
     * variant, or from the base definition when the variant has none. An optional animation
     * qualifies only when the secondary setting reads 1. If nothing qualifies, seqId stays -1 and
     * playback stops.
     */
    void updateSequenceState(boolean clearState, int newAnimId, int loopVal, int startFrame, int dummy) {
        try {
            int seqId = newAnimId;
            int loopMode = loopVal;
            boolean hasDelay = false;
            boolean isSolid;
            if (seqId == -1) {
                ObjectDef locType = this.world.getOrLoadObject(this.locId * 1717507771, -1580021402);
                ObjectDef baseType = locType;
                if (locType.transformIds != null) {
                    locType = locType.resolveVariant(NodeCache.sharedAzone, 4 == client.clientMode * -1733889747 ? DefinitionLoader.fileStore : NodeCache.sharedAzone, (byte) 12);
                }

                // A variant that resolves to nothing leaves the current animation untouched.
                if (locType == null) {
                    return;
                }

                // The base definition is a fallback only when a distinct variant was resolved.
                if (locType == baseType) {
                    baseType = null;
                }

                if (locType.hasAnimation(-1714209073)) {
                    if (!locType.animationOptional || ConfigDefinition.sharedCache.secondary.getValue(642953620) == 1) {
                        // With clearState, a sequence that matchesSlot accepts as already playing
                        // is kept rather than restarted.
                        if (clearState && this.animSeq.hasSequence(362041216) && locType.matchesSlot(this.animSeq.currentSequenceId(710991467), -626221722)) {
                            return;
                        }

                        // flagReset is passed as hasDelay only when this variant differs from the
                        // one last built; otherwise hasDelay stays false.
                        if (-1046527459 * locType.id != 991671797 * this.lastTick) {
                            hasDelay = locType.flagReset;
                        }

                        seqId = locType.getSlotIndex(-382553657);
                        // isSolidFlag overrides loopVal: true gives loop mode 0, false gives 1.
                        isSolid = locType.isSolidFlag((byte) 74);
                        if (isSolid) {
                            loopMode = 0;
                        } else {
                            loopMode = 1;
                        }
                    }
                } else if (null != baseType && baseType.hasAnimation(-1089071254) && (!baseType.animationOptional || ConfigDefinition.sharedCache.secondary.getValue(-43146948) == 1)) {
                    if (clearState && this.animSeq.hasSequence(481339975) && baseType.matchesSlot(this.animSeq.currentSequenceId(1753028621), 549027188)) {
                        return;
                    }

                    if (991671797 * this.lastTick != -1046527459 * locType.id) {
                        hasDelay = baseType.flagReset;
                    }

                    seqId = baseType.getSlotIndex(-382553657);
                    isSolid = baseType.isSolidFlag((byte) 84);
                    if (isSolid) {
                        loopMode = 0;
                    } else {
                        loopMode = 1;
                    }
                }
            }

            // Stopping uses playLooped(-1). Starting a sequence resets the advance clock and
            // clears modelDirty and the cached model, so the next loadModel rebuilds and may
            // requeue.
            if (-1 == seqId) {
                this.animSeq.playLooped(-1, false, (byte) 94);
            } else {
                this.animSeq.playInternal(seqId, startFrame, loopMode, hasDelay, 1277986356);
                this.overlayStart = client.cycle * -1085198683;
                this.modelDirty = false;
                this.cachedModel = null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "qn.j(" + ')');
        }
    }

    /**
     * Same staging as playSequence, without error wrapping.
     */
    public void playOverlay(int animId, int delay) {
        this.overlaySeq = null;
        if (delay > 0) {
            this.overlaySeq = new ForwardingHandler(this.scene, false);
            this.overlaySeq.playInternal(animId, delay, 1, false, 501930340);
        } else {
            this.overlayActive = true;
            this.updateSequenceState(false, animId, 1, 0, -609967869);
        }

    }

    /**
     * Same staging as playSequence.
     */
    public void startOverlay(int animId, int delay) {
        this.overlaySeq = null;
        if (delay > 0) {
            this.overlaySeq = new ForwardingHandler(this.scene, false);
            this.overlaySeq.playInternal(animId, delay, 1, false, -839764956);
        } else {
            this.overlayActive = true;
            this.updateSequenceState(false, animId, 1, 0, -1291249408);
        }

    }

    /**
     * Advances animations by the cycles elapsed since overlayStart. A staged overlay goes first;
     * once hasDelay reports false it becomes animSeq and the method returns, skipping the main
     * advance this call.
     */
    void updateOverlay(TileScene scene, int dummy) {
        try {
            if (null != this.overlaySeq && this.overlaySeq.hasSequence(1232246534)) {
                this.overlaySeq.advance(client.cycle - 118163757 * this.overlayStart, 16711935);
                if (!this.overlaySeq.hasDelay(26971894)) {
                    this.animSeq = this.overlaySeq;
                    this.overlayActive = true;
                    this.overlayStart = client.cycle * -1085198683;
                    return;
                }
            }

            if (this.animSeq.hasSequence(406409974)) {
                if (this.animSeq.advance(client.cycle - 118163757 * this.overlayStart, 16711935)) {
                    // When advance reports a step and the primary setting reads 2, modelDirty is
                    // cleared so the next loadModel may requeue the world model.
                    if (ConfigDefinition.sharedCache.primary.getValue((byte) -1) == 2) {
                        this.modelDirty = false;
                    }

                    // A finished animation is stopped, overlayActive is cleared, and the default
                    // animation for the current variant takes over.
                    if (this.animSeq.isFinished((byte) -64)) {
                        this.animSeq.playAt(-1, (byte) 1);
                        this.overlayActive = false;
                        this.updateSequenceState(false, -1, 0, 0, 1447441661);
                    }
                }
            } else {
                // With no sequence playing, each call tries again to start the default animation.
                this.updateSequenceState(false, -1, 0, 0, -1755350146);
            }

            // The clock is restamped so the next advance counts only cycles after this call.
            this.overlayStart = -1085198683 * client.cycle;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "qn.h(" + ')');
        }
    }

    /**
     * Same read as getFrameCount.
     */
    int getFrameCountValue() { return frameCount * -285271699; }

    int getFrameCountCopy() { return frameCount * -285271699; }

    int getFrameCountSnapshot() { return frameCount * -285271699; }

    /**
     * Target is passed to buildModel, so changing it invalidates cachedModel.
     */
    void setTarget(ProfileInfo target) {
        this.target = target;
        this.cachedModel = null;
    }

    /**
     * Same result as getNegatedFrameCount.
     */
    int getInvertedFrameCount() { return -getFrameCount((byte) 86); }

    /**
     * Same as releaseModel, without error wrapping.
     */
    void clearModelSlot(Canvas2 canvas) {
        if (null != model) {
            Vector3 pos = this.scene.getTransform().vector;
            client.worldView.getSceneRendererWithFlag(-1522409321).playEffect(this.model, this.layer, (int) pos.vx, (int) pos.vz, this.animFlags, -752703084);
            this.animFlags = null;
            this.model = null;
        }
    }

    /**
     * Base definition, without variant resolution.
     */
    ObjectDef getLocTypeAt() { return world.getOrLoadObject(1717507771 * locId, -1775020884); }

    // Same as loadModel without the error wrapping.
    final Model loadModelNoCache(Canvas2 canvas, int drawFlags, boolean forceRefresh, boolean applyWorldState) {
        ObjectDef holder = this.world.getOrLoadObject(this.locId * 1717507771, -1645702014);
        if (holder.transformIds != null)
            holder = holder.resolveVariant(NodeCache.sharedAzone, client.clientMode * -1733889747 == 4 ? DefinitionLoader.fileStore : NodeCache.sharedAzone, (byte) 76);
        if (null == holder) {
            this.releaseModel(canvas, (byte) 0);
            this.lastTick = -375230045;
            return null;
        }
        // Skipped while an explicit animation plays, so a variant swap mid-animation keeps its
        // frames.
        if (!this.overlayActive && holder.id * -1046527459 != this.lastTick * 991671797) {
            this.updateSequenceState(true, -1, 0, 0, -228098318);
            this.modelDirty = false;
            this.cachedModel = null;
        }
        this.updateOverlay(this.scene, 1048576);
        if (applyWorldState)
            applyWorldState = applyWorldState & this.renderable & !this.modelDirty & ConfigDefinition.sharedCache.primary.getValue((byte) -1) != 0;
        // Even when returning here, updateOverlay above has already advanced animations this call.
        if (forceRefresh && !applyWorldState) {
            this.lastTick = holder.id * 806361737;
            return null;
        }
        Vector3 pos = this.scene.getTransform().vector;
        World map = client.worldView.getSceneRendererWithFlag(-1522409321);
        if (applyWorldState) {
            map.playEffect(this.model, this.layer, (int) pos.vx, (int) pos.vz, this.animFlags, -267542141);
            this.modelDirty = false;
        }
        TileGrid tile = map.heightMaps[this.layer];
        TileGrid neighbour;
        if (this.useBigTile) {
            neighbour = map.heightMaps[0];
        } else {
            neighbour = (this.layer < 3) ? map.heightMaps[1 + this.layer] : null;
        }
        Model found = null;
        // Each call on this path builds a new model and discards any cache.
        if (this.animSeq.hasSequence(2022289558)) {
            if (applyWorldState)
                drawFlags |= 0x40000;
            found = holder.buildModel(canvas, drawFlags, (11 != this.locKind * -1113424949) ? (-1113424949 * this.locKind) : 10, (11 == this.locKind * -1113424949) ? (4 + -1466274599 * this.sizeY) : (-1466274599 * this.sizeY), tile, neighbour, (int) pos.vx, tile.sampleChecked((int) pos.vx, (int) pos.vz, (byte) -25), (int) pos.vz, this.animSeq, this.target, 2009187573);
            if (null != found) {
                if (applyWorldState) {
                    if (null == this.animFlags)
                        this.animFlags = new boolean[4];
                    this.model = found.bind(this.model);
                    map.queueEffect(this.model, this.layer, (int) pos.vx, (int) pos.vz, this.animFlags, 1299587014);
                    this.modelDirty = true;
                }
                this.frameCount = found.getFrameCount() * 908318821;
                found.release();
            } else {
                this.animFlags = null;
                this.model = null;
                this.frameCount = 0;
            }
            this.cachedModel = null;
        } else if (this.cachedModel != null && (this.cachedModel.getFlags() & drawFlags) == drawFlags && -1046527459 * holder.id == 991671797 * this.lastTick) {
            found = this.cachedModel;
        } else {
            if (this.cachedModel != null)
                drawFlags |= this.cachedModel.getFlags();
            // applyWorldState tells the static build whether to produce the world-side pair value.
            ObjectPair pair = holder.buildModel(canvas, drawFlags, (11 != -1113424949 * this.locKind) ? (this.locKind * -1113424949) : 10, (this.locKind * -1113424949 == 11) ? (4 + -1466274599 * this.sizeY) : (-1466274599 * this.sizeY), tile, neighbour, (int) pos.vx, tile.sampleChecked((int) pos.vx, (int) pos.vz, (byte) -16), (int) pos.vz, applyWorldState, this.target, -1758512046);
            if (pair != null) {
                this.cachedModel = found = (Model) pair.key;
                if (applyWorldState) {
                    this.model = (StackOpcodes) pair.value;
                    this.animFlags = null;
                    map.queueEffect(this.model, this.layer, (int) pos.vx, (int) pos.vz, null, 920879604);
                    this.modelDirty = true;
                }
                this.frameCount = found.getFrameCount() * 908318821;
                found.release();
            } else {
                this.animFlags = null;
                this.model = null;
                this.cachedModel = null;
                this.frameCount = 0;
            }
        }
        this.lastTick = holder.id * 806361737;
        return found;
    }

    // Same as loadModel without the error wrapping.
    final Model loadModelFlagged(Canvas2 canvas, int drawFlags, boolean forceRefresh, boolean applyWorldState) {
        // Same resolution as loadModel; a null variant withdraws the world model below.
        ObjectDef holder = this.world.getOrLoadObject(this.locId * 1717507771, -1734364104);
        if (holder.transformIds != null)
            holder = holder.resolveVariant(NodeCache.sharedAzone, client.clientMode * -1733889747 == 4 ? DefinitionLoader.fileStore : NodeCache.sharedAzone, (byte) 48);
        if (null == holder) {
            this.releaseModel(canvas, (byte) 0);
            this.lastTick = -375230045;
            return null;
        }
        if (!this.overlayActive && holder.id * -1046527459 != this.lastTick * 991671797) {
            this.updateSequenceState(true, -1, 0, 0, -310936820);
            this.modelDirty = false;
            this.cachedModel = null;
        }
        this.updateOverlay(this.scene, 1048576);
        if (applyWorldState)
            applyWorldState = applyWorldState & this.renderable & !this.modelDirty & ConfigDefinition.sharedCache.primary.getValue((byte) -1) != 0;
        if (forceRefresh && !applyWorldState) {
            this.lastTick = holder.id * 806361737;
            return null;
        }
        Vector3 pos = this.scene.getTransform().vector;
        World map = client.worldView.getSceneRendererWithFlag(-1522409321);
        // Only reached with modelDirty false, after the gating at the top of the method.
        if (applyWorldState) {
            map.playEffect(this.model, this.layer, (int) pos.vx, (int) pos.vz, this.animFlags, -1690259959);
            this.modelDirty = false;
        }
        TileGrid tile = map.heightMaps[this.layer];
        TileGrid neighbour;
        if (this.useBigTile) {
            neighbour = map.heightMaps[0];
        } else {
            neighbour = (this.layer < 3) ? map.heightMaps[1 + this.layer] : null;
        }
        Model found = null;
        if (this.animSeq.hasSequence(1585948895)) {
            if (applyWorldState)
                drawFlags |= 0x40000;
            found = holder.buildModel(canvas, drawFlags, (11 != this.locKind * -1113424949) ? (-1113424949 * this.locKind) : 10, (11 == this.locKind * -1113424949) ? (4 + -1466274599 * this.sizeY) : (-1466274599 * this.sizeY), tile, neighbour, (int) pos.vx, tile.sampleChecked((int) pos.vx, (int) pos.vz, (byte) -111), (int) pos.vz, this.animSeq, this.target, 1795013612);
            if (null != found) {
                if (applyWorldState) {
                    if (null == this.animFlags)
                        this.animFlags = new boolean[4];
                    this.model = found.bind(this.model);
                    map.queueEffect(this.model, this.layer, (int) pos.vx, (int) pos.vz, this.animFlags, 1147577530);
                    this.modelDirty = true;
                }
                this.frameCount = found.getFrameCount() * 908318821;
                found.release();
            } else {
                this.animFlags = null;
                this.model = null;
                this.frameCount = 0;
            }
            this.cachedModel = null;
        } else if (this.cachedModel != null && (this.cachedModel.getFlags() & drawFlags) == drawFlags && -1046527459 * holder.id == 991671797 * this.lastTick) {
            found = this.cachedModel;
        } else {
            if (this.cachedModel != null)
                drawFlags |= this.cachedModel.getFlags();
            ObjectPair pair = holder.buildModel(canvas, drawFlags, (11 != -1113424949 * this.locKind) ? (this.locKind * -1113424949) : 10, (this.locKind * -1113424949 == 11) ? (4 + -1466274599 * this.sizeY) : (-1466274599 * this.sizeY), tile, neighbour, (int) pos.vx, tile.sampleChecked((int) pos.vx, (int) pos.vz, (byte) -19), (int) pos.vz, applyWorldState, this.target, -2039617425);
            if (pair != null) {
                this.cachedModel = found = (Model) pair.key;
                if (applyWorldState) {
                    this.model = (StackOpcodes) pair.value;
                    this.animFlags = null;
                    map.queueEffect(this.model, this.layer, (int) pos.vx, (int) pos.vz, null, 964176195);
                    this.modelDirty = true;
                }
                this.frameCount = found.getFrameCount() * 908318821;
                found.release();
            } else {
                this.animFlags = null;
                this.model = null;
                this.cachedModel = null;
                this.frameCount = 0;
            }
        }
        this.lastTick = holder.id * 806361737;
        return found;
    }

    // Same as loadModel without the error wrapping.
    final Model loadModelChecked(Canvas2 canvas, int drawFlags, boolean forceRefresh, boolean applyWorldState) {
        // Same resolution as loadModel.
        ObjectDef holder = this.world.getOrLoadObject(this.locId * 1717507771, -2084651800);
        if (holder.transformIds != null)
            holder = holder.resolveVariant(NodeCache.sharedAzone, client.clientMode * -1733889747 == 4 ? DefinitionLoader.fileStore : NodeCache.sharedAzone, (byte) 36);
        if (null == holder) {
            this.releaseModel(canvas, (byte) 0);
            this.lastTick = -375230045;
            return null;
        }
        if (!this.overlayActive && holder.id * -1046527459 != this.lastTick * 991671797) {
            this.updateSequenceState(true, -1, 0, 0, -631105183);
            this.modelDirty = false;
            this.cachedModel = null;
        }
        this.updateOverlay(this.scene, 1048576);
        if (applyWorldState)
            applyWorldState = applyWorldState & this.renderable & !this.modelDirty & ConfigDefinition.sharedCache.primary.getValue((byte) -1) != 0;
        if (forceRefresh && !applyWorldState) {
            this.lastTick = holder.id * 806361737;
            return null;
        }
        Vector3 pos = this.scene.getTransform().vector;
        World map = client.worldView.getSceneRendererWithFlag(-1522409321);
        if (applyWorldState) {
            map.playEffect(this.model, this.layer, (int) pos.vx, (int) pos.vz, this.animFlags, -204355169);
            this.modelDirty = false;
        }
        TileGrid tile = map.heightMaps[this.layer];
        TileGrid neighbour;
        if (this.useBigTile) {
            neighbour = map.heightMaps[0];
        } else {
            neighbour = (this.layer < 3) ? map.heightMaps[1 + this.layer] : null;
        }
        Model found = null;
        // Bit 18 is requested only alongside world state on this path.
        if (this.animSeq.hasSequence(1754758856)) {
            if (applyWorldState)
                drawFlags |= 0x40000;
            found = holder.buildModel(canvas, drawFlags, (11 != this.locKind * -1113424949) ? (-1113424949 * this.locKind) : 10, (11 == this.locKind * -1113424949) ? (4 + -1466274599 * this.sizeY) : (-1466274599 * this.sizeY), tile, neighbour, (int) pos.vx, tile.sampleChecked((int) pos.vx, (int) pos.vz, (byte) -51), (int) pos.vz, this.animSeq, this.target, 1617557066);
            if (null != found) {
                if (applyWorldState) {
                    if (null == this.animFlags)
                        this.animFlags = new boolean[4];
                    this.model = found.bind(this.model);
                    map.queueEffect(this.model, this.layer, (int) pos.vx, (int) pos.vz, this.animFlags, 1606448445);
                    this.modelDirty = true;
                }
                this.frameCount = found.getFrameCount() * 908318821;
                found.release();
            } else {
                this.animFlags = null;
                this.model = null;
                this.frameCount = 0;
            }
            this.cachedModel = null;
        } else if (this.cachedModel != null && (this.cachedModel.getFlags() & drawFlags) == drawFlags && -1046527459 * holder.id == 991671797 * this.lastTick) {
            found = this.cachedModel;
        } else {
            if (this.cachedModel != null)
                drawFlags |= this.cachedModel.getFlags();
            // A null pair clears the cache as well as the world model.
            ObjectPair pair = holder.buildModel(canvas, drawFlags, (11 != -1113424949 * this.locKind) ? (this.locKind * -1113424949) : 10, (this.locKind * -1113424949 == 11) ? (4 + -1466274599 * this.sizeY) : (-1466274599 * this.sizeY), tile, neighbour, (int) pos.vx, tile.sampleChecked((int) pos.vx, (int) pos.vz, (byte) -111), (int) pos.vz, applyWorldState, this.target, -236695652);
            if (pair != null) {
                this.cachedModel = found = (Model) pair.key;
                if (applyWorldState) {
                    this.model = (StackOpcodes) pair.value;
                    this.animFlags = null;
                    map.queueEffect(this.model, this.layer, (int) pos.vx, (int) pos.vz, null, 1708233759);
                    this.modelDirty = true;
                }
                this.frameCount = found.getFrameCount() * 908318821;
                found.release();
            } else {
                this.animFlags = null;
                this.model = null;
                this.cachedModel = null;
                this.frameCount = 0;
            }
        }
        this.lastTick = holder.id * 806361737;
        return found;
    }

    /**
     * Obtains a ClientListener the first time, or after the previous one was released, but only
     * when the model has node templates or tree nodes and the definition resolves to a variant.
     * With a listener, the model is transformed by mat. Then wrap either passes the slots to
     * update or only sets the time, and setCount gets layer, frames and position.
     */
    void drawModel(Canvas2 canvas, Model model, Matrix4 mat, int frames, int x, int z, int yOffset, boolean wrap, int timeVal) {
        try {
            NodeTemplate[] modelSlots = model.getNodeTemplates();
            TreeNode[] treeNodes = model.getTreeNodes();
            if ((null == this.renderer || this.renderer.released) && (modelSlots != null || treeNodes != null)) {
                ObjectDef locType = this.world.getOrLoadObject(1717507771 * this.locId, -1563381409);
                if (locType.transformIds != null) {
                    locType = locType.resolveVariant(NodeCache.sharedAzone, -1733889747 * client.clientMode == 4 ? DefinitionLoader.fileStore : NodeCache.sharedAzone, (byte) 10);
                }

                if (null != locType) {
                    this.renderer = ClientListener.obtain(client.cycle, true);
                }
            }

            if (null != this.renderer) {
                model.applyTransform(mat);
                if (wrap) {
                    this.renderer.update(canvas, client.cycle, modelSlots, treeNodes, false);
                } else {
                    this.renderer.setTime(client.cycle);
                }

                this.renderer.setCount(this.layer, frames, x, z, yOffset);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "qn.u(" + ')');
        }
    }

    /**
     * Same as setTarget, with error wrapping.
     */
    void setTargetReset(ProfileInfo target, byte dummy) {
        try {
            this.target = target;
            this.cachedModel = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "qn.a(" + ')');
        }
    }

    /**
     * Returns the constructor-fixed renderable flag.
     */
    boolean isRenderableNow() { return this.renderable; }

    /**
     * Same staging as playSequence; a later call replaces any overlay still waiting.
     */
    public void queueOverlay(int animId, int delay) {
        this.overlaySeq = null;
        if (delay > 0) {
            this.overlaySeq = new ForwardingHandler(this.scene, false);
            this.overlaySeq.playInternal(animId, delay, 1, false, 716694357);
        } else {
            this.overlayActive = true;
            this.updateSequenceState(false, animId, 1, 0, -1039894779);
        }
    }

    /**
     * Same refresh request as refreshModel.
     */
    void refreshModelAlt(Canvas2 canvas) { this.loadModel(canvas, 262144, true, true, -1942062019); }

    /**
     * Same as releaseModel, without error wrapping.
     */
    void clearModelSlotAlt(Canvas2 canvas) {
        if (null != this.model) {
            Vector3 pos = this.scene.getTransform().vector;
            client.worldView.getSceneRendererWithFlag(-1522409321).playEffect(this.model, this.layer, (int) pos.vx, (int) pos.vz, this.animFlags, -1997058248);
            this.animFlags = null;
            this.model = null;
        }
    }

    /**
     * Mirrors drawModel without error wrapping.
     */
    void drawModelNoTry(Canvas2 canvas, Model model, Matrix4 mat, int frames, int x, int z, int yOffset, boolean wrap) {
        NodeTemplate[] modelSlots = model.getNodeTemplates();
        TreeNode[] treeNodes = model.getTreeNodes();
        if ((null == this.renderer || this.renderer.released) && (modelSlots != null || treeNodes != null)) {
            ObjectDef locType = this.world.getOrLoadObject(1717507771 * this.locId, -1954447698);
            if (locType.transformIds != null)
                locType = locType.resolveVariant(NodeCache.sharedAzone, -1733889747 * client.clientMode == 4 ? DefinitionLoader.fileStore : NodeCache.sharedAzone, (byte) 12);
            if (null != locType)
                this.renderer = ClientListener.obtain(client.cycle, true);
        }
        if (null != this.renderer) {
            model.applyTransform(mat);
            if (wrap) {
                this.renderer.update(canvas, client.cycle, modelSlots, treeNodes, false);
            } else {
                this.renderer.setTime(client.cycle);
            }
            this.renderer.setCount(this.layer, frames, x, z, yOffset);
        }
    }

    /**
     * Mirrors updateOverlay without error wrapping.
     */
    void updateOverlayState(TileScene scene) {
        if (null != this.overlaySeq && this.overlaySeq.hasSequence(613823906)) {
            this.overlaySeq.advance(client.cycle - 118163757 * this.overlayStart, 16711935);
            if (!this.overlaySeq.hasDelay(-219687851)) {
                this.animSeq = this.overlaySeq;
                this.overlayActive = true;
                this.overlayStart = client.cycle * -1085198683;
                return;
            }
        }
        if (this.animSeq.hasSequence(575685026)) {
            if (this.animSeq.advance(client.cycle - 118163757 * this.overlayStart, 16711935)) {
                if (ConfigDefinition.sharedCache.primary.getValue((byte) -1) == 2)
                    this.modelDirty = false;
                if (this.animSeq.isFinished((byte) -22)) {
                    this.animSeq.playAt(-1, (byte) 1);
                    this.overlayActive = false;
                    this.updateSequenceState(false, -1, 0, 0, -887969137);
                }
            }
        } else {
            this.updateSequenceState(false, -1, 0, 0, -828677041);
        }
        this.overlayStart = -1085198683 * client.cycle;
    }

    /**
     * Reads frameCount through its multiplier; 0 stays 0.
     */
    int getFrameCount(byte dummy) {
        try {
            return frameCount * -285271699;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "qn.d(" + ')');
        }
    }

    /**
     * Mirrors updateSequenceState, but writes the chosen loop mode straight into the loopVal
     * parameter.
     */
    void updateSequenceTimed(boolean clearState, int animId, int loopVal, int startFrame) {
        int seqId = animId;
        boolean hasDelay = false;
        boolean isSolid;
        if (seqId == -1) {
            ObjectDef locType = this.world.getOrLoadObject(this.locId * 1717507771, -1802082317);
            ObjectDef baseType = locType;
            if (locType.transformIds != null) {
                locType = locType.resolveVariant(NodeCache.sharedAzone, 4 == client.clientMode * -1733889747 ? DefinitionLoader.fileStore : NodeCache.sharedAzone, (byte) 112);
            }

            if (locType == null) {
                return;
            }

            if (locType == baseType) {
                baseType = null;
            }

            if (locType.hasAnimation(-1079083007)) {
                if (!locType.animationOptional || ConfigDefinition.sharedCache.secondary.getValue(-176876362) == 1) {
                    if (clearState && this.animSeq.hasSequence(267985406) && locType.matchesSlot(this.animSeq.currentSequenceId(1470107747), -500420456)) {
                        return;
                    }

                    if (-1046527459 * locType.id != 991671797 * this.lastTick) {
                        hasDelay = locType.flagReset;
                    }

                    seqId = locType.getSlotIndex(-382553657);
                    isSolid = locType.isSolidFlag((byte) 33);
                    if (isSolid) {
                        loopVal = 0;
                    } else {
                        loopVal = 1;
                    }
                }
            } else if (null != baseType && baseType.hasAnimation(-468932942) && (!baseType.animationOptional || ConfigDefinition.sharedCache.secondary.getValue(844324525) == 1)) {
                if (clearState && this.animSeq.hasSequence(962925052) && baseType.matchesSlot(this.animSeq.currentSequenceId(1401930061), -1654140305)) {
                    return;
                }

                if (991671797 * this.lastTick != -1046527459 * locType.id) {
                    hasDelay = baseType.flagReset;
                }

                seqId = baseType.getSlotIndex(-382553657);
                isSolid = baseType.isSolidFlag((byte) 113);
                if (isSolid) {
                    loopVal = 0;
                } else {
                    loopVal = 1;
                }
            }
        }

        if (-1 == seqId) {
            this.animSeq.playLooped(-1, false, (byte) 79);
        } else {
            this.animSeq.playInternal(seqId, startFrame, loopVal, hasDelay, -1919405794);
            this.overlayStart = client.cycle * -1085198683;
            this.modelDirty = false;
            this.cachedModel = null;
        }
    }

    /**
     * A new array is built on each call, so callers may change it freely.
     */
    static ViewMode[] getDefaultModes(int dummy) {
        try {
            return new ViewMode[]{ViewMode.EXTENDED, ViewMode.NORMAL, ViewMode.SPECIAL};
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "qn.p(" + ')');
        }
    }

    /**
     * Takes the second slot from the top as an entry key and the top slot as a row index, writes
     * column 1 of that row of valuePairs over the key slot, then moves stackPointer. An index
     * outside valuePairs throws and is rethrown wrapped.
     */
    static void popStackLookup(ScriptState state, int dummy) {
        try {
            state.intStack[state.stackPointer * -1658466193 - 2] = ClientUpdater.sharedFrame.getEntry(state.intStack[state.stackPointer * -1658466193 - 2], -1848620427).valuePairs[state.intStack[state.stackPointer * -1658466193 - 1]][1];
            state.stackPointer -= -244478321;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "qn.y(" + ')');
        }
    }

    /**
     * Reads a string from objectLocals after moving counter. If popIntArray returns non-null for
     * it, the last character is removed, and an empty string there would make substring throw. The
     * result is parsed by readArgs into cachedArrayFt, and hasScriptHooks is set.
     */
    static final void setTrimmedString(ClientState clientState, ItemContainer container, ScriptState state, int dummy) {
        try {
            String text = (String) state.objectLocals[(state.counter -= 673486479) * 1858979951];
            if (ScriptArgs.popIntArray(text, state, (byte) 4) != null) {
                text = text.substring(0, text.length() - 1);
            }

            clientState.cachedArrayFt = SlotStateA.readArgs(text, state, 1860139612);
            clientState.hasScriptHooks = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "qn.nb(" + ')');
        }
    }

    /**
     * Reads a key after one pointer adjustment, then writes lookup.probe of it after the opposite
     * adjustment, so stackPointer ends where it started.
     */
    static final void pushLookupResult(ScriptState state, byte dummy) {
        try {
            int key = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.lookup.probe(key, 736407006);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "qn.auf(" + ')');
        }
    }

    static long buildFlagsKey(ItemRef ref, int x, int y, int dummy) {
        try {
            long kindBit = 4194304L;
            long signBit = -9223372036854775808L;
            // The definition is fetched only to read interactType and shadowMode.
            ObjectDef locType = client.worldView.getWorldData(752542442).getOrLoadObject(ref.getId(-2035685646), -1867035004);
            // Key layout: x in bits 0-6, y from bit 7, shape from bit 14, rotation from bit 20,
            // and bit 30 always set. x and y above 127 spill into the next field. For example,
            // x=5, y=3, shape 2 and rotation 1 give 5 + 384 + 32768 + 1048576 = 1081733, plus
            // 1073741824.
            long key = (long) (x | y << 7 | ref.getType(1213039407) << 14 | ref.getRotation((byte) -102) << 20) | 1073741824L;
            // An interactType reading 0 sets bit 63, making the key negative.
            if (0 == locType.interactType * 698353127) {
                key |= signBit;
            }

            // Types whose shadow mode reads as 1 set bit 22.
            if (-1546969821 * locType.shadowMode == 1) {
                key |= kindBit;
            }

            // The id fills bits 32 and up, OR-ed over the flags already set.
            key |= (long) ref.getId(-1749864460) << 32;
            return key;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "qn.r(" + ')');
        }
    }

    /**
     * Stores the int read from the stack into ActionMenu.cycleCounter through its multiplier.
     */
    static final void setCycleCounter(ScriptState state, byte dummy) {
        try {
            ActionMenu.cycleCounter = state.intStack[(state.stackPointer -= -244478321) * -1658466193] * -1533497257;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "qn.aji(" + ')');
        }
    }

    /**
     * Writes Player2.counter, read through its multiplier, into the stack slot the adjusted
     * pointer selects.
     */
    static final void pushPlayerCounter(ScriptState state, int dummy) {
        try {
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = Player2.counter * -55875489;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "qn.amx(" + ')');
        }
    }

}
