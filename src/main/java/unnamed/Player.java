/*
 * Represents a player character in the world scene: it decodes titles, names, rank, health values,
 * team data, timed effect slots and the body and item appearance from server buffers, keeps a
 * waypoint path queue, and builds and draws the player's models with a shadow, hint arrows and an
 * eased vertical offset. Each update reader rewinds the buffer to 0, reads a flags byte, resizes
 * and recentres the actor, then calls readModels, which fills the lazily created ModelLoader4
 * appearance. The draw and hit-test methods need that appearance, because they go through
 * isReadyFor, which builds modelParts[0] from it. Each draw path fills modelParts, renders them
 * into slots and then sets every entry to null, so every call builds them again. Movement goes
 * through walkToTile or its twins, which either queue a waypoint or place the actor directly
 * through resetPosition when the target or current head tile lies outside the map.
 */
package unnamed;

/**
 * Extends Actor and reads and writes its path arrays (pathX, pathY, queueFlags), counters,
 * facingInterp and model slot arrays directly, so these members must keep the sizes and meanings
 * Actor gives them.
 */
public class Player extends Actor {

    /**
     * Created on the first appearance decode by readModels or its twins and reused after that.
     * While it is null, the draw, hit-test and ready checks return early, and getSizeCode falls
     * back to the base actor size.
     */
    public ModelLoader4 appearance;

    /**
     * Taken from bit 0 of the update flags byte; readModels passes the comparison bodyType == 1 to
     * configureChecked as a boolean.
     */
    public byte bodyType;

    /**
     * Read only when bit 64 of the update flags byte is set, and set to null otherwise, so an
     * update without the bit removes any earlier prefix. The full-name builders put it in front of
     * the chosen name.
     */
    String titlePrefix;

    /**
     * Read only when bit 128 of the update flags byte is set, and set to null otherwise; the
     * full-name builders append it after the chosen name.
     */
    String titleSuffix;

    /**
     * Each update reader overwrites it with displayName, so after any update the two match;
     * getAnimationAt passes this field to the friend-list check.
     */
    public String name;

    /**
     * Stored encoded from one unsigned byte of each update; when the rank-update flag (bit 4) is
     * set, targetTick is derived from it instead of being read.
     */
    public int rank;

    /**
     * Eight slots in which -1 means empty. The effect readers fill slot i only when bit i of the
     * leading mask byte is set, so one byte covers all eight slots.
     */
    public int[] effectIds;

    /**
     * Runs parallel to effectIds: an unsigned short duration per filled slot, or -1 when the slot
     * is empty.
     */
    public int[] effectDurations;

    /**
     * Nonzero when a team block follows in the update buffer. Zero makes the readers call
     * Packets.clearTeam and read nothing more.
     */
    public int extraInfoFlag;

    /**
     * Read from one byte when the rank-update flag is clear; a byte of 255 is replaced by the same
     * fixed value that both constructors and the rank-update branch store.
     */
    public int healthScale;

    /**
     * Reset to the same fixed encoded value on every walk or path-step call, and set to that value
     * by both constructors.
     */
    public int lastMoveTick;

    /**
     * An unsigned short read only when the rank-update flag is set, with 65535 replaced by a fixed
     * value; without the flag it is set to 0.
     */
    public int healthTarget;

    public boolean pendingRemoval;

    /**
     * When true, isReadyFor and prepareModels ignore the pathFinder overlay and skip the
     * buildModelsA pass.
     */
    public boolean skipAnimation;

    /**
     * Reset to 0 at the start of every appearance decode, then set from the byte after an NPC form
     * marker or from a worn item's nonzero animationSpeed, the last such item winning. getTeam
     * returns it decoded.
     */
    public int pendingDelay;

    /**
     * The first of five team-block values. A change in any of them, in feetSlot or in
     * extraInfoFlag between two updates triggers AnimatedObject.refreshNpcAnimation.
     */
    public int teamId;

    public int teamRank;

    public int teamColour;

    public int teamIcon;

    /**
     * Copied from rank when the rank-update flag is set, otherwise read from its own byte.
     */
    public int targetTick;

    /**
     * The last value of the team block, one unsigned byte, compared with its previous value like
     * the four team shorts.
     */
    public int feetSlot;

    /**
     * An unsigned short read after the ten colour bytes of the appearance block; getConfigId and
     * getTypeA, getTypeB and getTypeC all return it decoded.
     */
    int stanceId;

    public ScriptValue moveType;

    /**
     * Read with readName in every update reader. When this player is client.sharedBuffer it is
     * also copied to LocGraphics.storedName.
     */
    public String displayName;

    // Read by ViewController.pushDisplayFlag through Cache.maskPosition (its check value,
    // 646127904, is the one every maskPosition call passes). Which of the actor's three Cache
    // fields it is (facingInterp, rotateTimer, strafeTimer) the tree does not say. The value is
    // not in this tree.
    public Cache levelSetting;

    /**
     * The team from the appearance (an item's team, or the byte after an NPC form), 0 when the
     * player is in no team.
     */
    public int getTeam(final int check) {
        // Decodes pendingDelay, so the result is 0 until an appearance decode sets it; the check
        // argument plays no part.
        return -1943679739 * this.pendingDelay;
    }

    @Override
    public Quaternion getModel(final int check) {
        // Builds a yaw-only rotation: facingInterp.position is turned into radians by TrigTable,
        // and pitch and roll stay 0.
        try {
            // Quaternion.acquire hands out a pooled instance that the caller receives and owns.
            final Quaternion rotation = Quaternion.acquire();
            rotation.setEulerAngles(TrigTable.indexToRadians(477269945 * this.facingInterp.position), 0.0F, 0.0F);
            return rotation;
        } catch (final RuntimeException e) {
            // Any runtime failure is rethrown through ErrorWrapper.wrap with a tag naming this
            // method; every try block in this class follows this pattern.
            throw ErrorWrapper.wrap(e, "alr.i(" + ')');
        }
    }

    @Override
    public WorldTile getIcon() {
        // World coordinates are the local scene position plus the world view's origin tile scaled
        // by a fixed factor on X and Z; the Y component is negated.
        final Tile base = client.worldView.getOrigin(573379982);
        return PacketStream.obtainPacket(plane, (int) getTransform().vector.vx + base.x * -544543232, -(int) getTransform().vector.vy, (int) getTransform().vector.vz + base.y * -604840448, 316526823);
    }

    @Override
    public int getSizeCode(final byte check) {
        try {
            // When the appearance has a form id (sequenceId not -1), the size comes from that form
            // definition's mapIcon field; otherwise the base actor size applies.
            if (appearance != null && appearance.sequenceId * -2073943615 != -1) {
                return ConfigEntry3.registryRef.getDefinition(appearance.sequenceId * -2073943615, (byte) 7).mapIcon * 1064386295;
            }
            return super.getSizeCode((byte) 1);
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alr.bc(" + ')');
        }
    }

    /**
     * Places the actor directly on a tile with an empty path queue, using the same steps as moveTo
     * and resetPosition.
     */
    public void teleportTo(final int tileX, final int tileZ) {
        // Clearing the counters empties the waypoint queue, so the new tile becomes the only
        // entry.
        tickCounter = 0;
        pathCounter = 0;
        idleTimer = 0;
        pathX[0] = tileX;
        pathY[0] = tileZ;
        final int size = getSizeCode((byte) 1);
        final Vector3 position = Vector3.obtainCopy(getTransform().vector);
        // A tile is 512 units, and half a tile per unit of size puts the actor at the centre of
        // its footprint: tile (10, 4) with size 1 gives (5376, 2304), and with size 2 gives (5632,
        // 2560).
        position.vx = 512 * pathX[0] + size * 256;
        position.vz = 256 * size + 512 * pathY[0];
        // setPosition receives the copied vector, which goes back to its pool afterwards.
        setPosition(position);
        position.release();
        // Only when this player is client.sharedBuffer is the world map loader marked for reset
        // after the jump.
        if (client.sharedBuffer == this) {
            client.worldView.getMapLoaderWithFlag(-1139182876).markReset(-1726534570);
        }
        // Any attached sound handle is invalidated, since its position no longer matches.
        if (null != soundHandle) {
            soundHandle.invalidate();
        }
    }

    /**
     * Queues a waypoint at index 0, moving earlier entries one index toward the end of pathX,
     * pathY and queueFlags.
     */
    final void pushWaypoint(final int tileX, final int tileZ, final byte type, final int check) {
        try {
            // The count only advances while it is below pathX.length - 1, so once the queue is
            // full the shift drops the entry at the last index instead of growing past the array.
            if (1244747557 * tickCounter < pathX.length - 1) {
                tickCounter -= 1351947091;
            }
            // Copies downward from the count to 1, so each entry moves before its slot is
            // overwritten and index 0 is left free for the new tile.
            for (int i = 1244747557 * tickCounter; i > 0; i--) {
                pathX[i] = pathX[i - 1];
                pathY[i] = pathY[i - 1];
                queueFlags[i] = queueFlags[i - 1];
            }
            pathX[0] = tileX;
            pathY[0] = tileZ;
            // The type byte travels with its tile in queueFlags at the same index.
            queueFlags[0] = type;
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alr.ie(" + ')');
        }
    }

    /**
     * Marks every effect slot empty with -1. Both constructors call it, so a new player starts
     * with -1 everywhere rather than the array default of 0.
     */
    void resetEffectSlots(final int check) {
        try {
            int i;
            for (i = 0; i < this.effectIds.length; ++i) {
                this.effectIds[i] = -1;
            }

            for (i = 0; i < this.effectDurations.length; ++i) {
                this.effectDurations[i] = -1;
            }

        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alr.ib(" + ')');
        }
    }

    @Override
    public CircleBounds getPathAt(final Canvas2 scene) {
        // Always null for a player.
        return null;
    }

    @Override
    PathWalker findLayerAt(final Canvas2 scene, final byte check) {
        try {
            // Flag 2048 is passed to isReadyFor, which must build modelParts[0]; without an
            // appearance or a model nothing is drawn and null is returned.
            if (null != this.appearance && this.isReadyFor(scene, 2048, 2025527613)) {
                final Matrix4 matrix = scene.getMatrix();
                final Matrix4 canvas = this.getMatrix();
                final Transform2 current = this.getTransform();
                // The heading from facingInterp, read once and shared by the shadow builders
                // below.
                final int angle = this.facingInterp.maskPosition(646127904);
                // Shifting a position right by 9 turns scene units into tile indices (512 units
                // per tile): x 5376 gives tile 10.
                final SceneNode tile = this.mapData.nodes[this.plane][(int) current.vector.vx >> 9][(int) current.vector.vz >> 9];
                if (null != tile && null != tile.anim) {
                    // Eases the vertical offset a tenth of the way toward the layer height of the scene tile
                    // on the node each frame, so stepping onto it is not a jump.
                    final int difference = -817754389 * this.bobOffset - tile.anim.layer;
                    // Example: an offset of 30 over a tile layer of 10 gives a difference of 20
                    // and a new offset of 28; the float result is truncated to int.
                    this.bobOffset = -534697533 * (int) (this.bobOffset * -817754389 - difference / 10.0F);
                } else {
                    // With no scene tile under the player, the offset decays by a tenth per frame back
                    // toward zero.
                    this.bobOffset = (int) (this.bobOffset * -817754389 - -817754389 * this.bobOffset / 10.0F) * -534697533;
                }

                // The shadow is drawn from a copy of the actor matrix moved by -20 minus the eased
                // offset on Y.
                matrix.copyFrom(canvas);
                matrix.translate(0.0F, -20 - -817754389 * this.bobOffset, 0.0F);
                PathWalker renderable = null;
                // Cleared here and set again if a shadow is drawn or any part reports alpha.
                this.active = false;
                // A shadow needs the shadow setting at 1, the actor config's drawShadow, and, when
                // a form id is set, that form definition's hasShadow.
                if (ConfigDefinition.sharedCache.shadowSetting.getValue((byte) 3) == 1 && this.getConfig((short) 29748).drawShadow && (this.appearance.sequenceId * -2073943615 == -1 || ConfigEntry3.registryRef.getDefinition(this.appearance.sequenceId * -2073943615, (byte) 7).hasShadow)) {
                    // For the shadow, the movement sequence serves as modifier only while it has a
                    // delay; the pathFinder overlay is chosen unless it is enabled while such a
                    // modifier exists, and a chosen overlay takes precedence when passed on.
                    final ModelModifier modifier = this.movementHandler.isActive() && this.movementHandler.hasDelay(792886335) ? this.movementHandler : null;
                    final OverlayComponent effect = this.pathFinder.isActive() && (!this.pathFinder.enabled || modifier == null) ? this.pathFinder : null;
                    // The default shadow id and size come from LoadState.defaults; a form
                    // definition replaces both with its overlay sequence id and frame.
                    short shadowId = LoadState.defaults.overlayId;
                    byte shadowSize = LoadState.defaults.overlayType;
                    if (this.appearance.sequenceId * -2073943615 != -1) {
                        shadowId = ConfigEntry3.registryRef.getDefinition(this.appearance.sequenceId * -2073943615, (byte) 7).overlaySequenceId;
                        shadowSize = ConfigEntry3.registryRef.getDefinition(this.appearance.sequenceId * -2073943615, (byte) 7).overlaySequenceFrame;
                    }

                    Object placeholder = null;
                    final Model shadow;
                    // A shadow id above -1 with model detail 1 builds a quad shadow shaped from
                    // modelParts[0]; otherwise PooledObjectInfo builds a generic shadow with fixed
                    // parameters.
                    if (shadowId > -1 && ConfigDefinition.sharedCache.modelDetail.getValue((byte) -43) == 1) {
                        shadow = ModelFactory.buildQuadModel(scene, angle, -893486485 * this.yawAngle, 717425319 * this.slopeY, 1358284741 * this.heightMark, this.modelParts[0], shadowId, shadowSize, effect != null ? effect : modifier, 255059601);
                    } else {
                        shadow = PooledObjectInfo.buildModel(scene, angle, this.yawAngle * -893486485, this.slopeY * 717425319, 1358284741 * this.heightMark, 1, this.modelParts[0], 0, 0, 160, 240, null != effect ? effect : modifier, (byte) -1);
                    }

                    if (null != shadow) {
                        // The shadow renders into the extra slot after the parts, so slots must
                        // hold modelParts.length + 1 entries before it is used.
                        if (null == this.slots || this.slots.length < 1 + this.modelParts.length) {
                            this.allocateTiles(1 + this.modelParts.length, (byte) -123);
                        }

                        renderable = PathWalker.acquire(true);
                        this.active = true;
                        // Depth writes are off while the shadow renders, so it leaves no depth for
                        // later geometry to be tested against.
                        scene.setDepthWrite(false);
                        shadow.render(matrix, this.slots[this.modelParts.length], 0);
                        scene.setDepthWrite(true);
                    }
                }

                // Hint arrows are drawn only around the player that is client.sharedBuffer. The
                // loop runs over client.hintArrows from last to first and skips null entries and
                // those whose arrow model id is -1.
                if (this == client.sharedBuffer) {
                    for (int i = client.hintArrows.length - 1; i >= 0; --i) {
                        final ModelCache hint = client.hintArrows[i];
                        if (null != hint && hint.rotation * 513622901 != -1) {
                            // Type 1 points at an NPC found by id in client.actorList. Its squared
                            // range 92160000 is 9600 squared, so the arrow shows up to 9600 units
                            // away.
                            if (342115527 * hint.frameIndex == 1) {
                                final ObjectHolder node = (ObjectHolder) client.actorList.findEntry(hint.width * 1371768913);
                                if (node != null) {
                                    final Vector3 delta = Vector3.difference(((NpcEntity) node.value).getTransform().vector, client.sharedBuffer.getTransform().vector);
                                    final int deltaX = (int) delta.vx;
                                    final int deltaZ = (int) delta.vz;
                                    this.drawHintArrow(scene, matrix, this.modelParts[0], deltaX, deltaZ, hint.rotation * 513622901, 92160000L);
                                }
                            }

                            // Type 2 points at a fixed scene position; the range is the decoded
                            // padY in tiles shifted left by 9 into units, then squared for
                            // comparison with the squared distance.
                            if (2 == hint.frameIndex * 342115527) {
                                final Vector3 origin = client.sharedBuffer.getTransform().vector;
                                // The offsets are held as long so that squaring them in
                                // drawHintArrow does not overflow int.
                                final long deltaX = -771893561 * hint.padX - (int) origin.vx;
                                final long deltaZ = hint.flags * -974478155 - (int) origin.vz;
                                // Example: padY 10 gives 5120 units, and the squared range
                                // 26214400.
                                final long range = hint.padY * 1098298997 << 9;
                                this.drawHintArrow(scene, matrix, this.modelParts[0], deltaX, deltaZ, 513622901 * hint.rotation, range * range);
                            }

                            // Type 10 points at another player by slot index, after a bounds check
                            // against client.players; an empty slot draws nothing.
                            if (10 == hint.frameIndex * 342115527 && 1371768913 * hint.width >= 0 && 1371768913 * hint.width < client.players.length) {
                                final Player player = client.players[1371768913 * hint.width];
                                if (player != null) {
                                    final Vector3 delta = Vector3.difference(player.getTransform().vector, client.sharedBuffer.getTransform().vector);
                                    final int deltaX = (int) delta.vx;
                                    final int deltaZ = (int) delta.vz;
                                    this.drawHintArrow(scene, matrix, this.modelParts[0], deltaX, deltaZ, hint.rotation * 513622901, 92160000L);
                                }
                            }
                        }
                    }
                }

                // The parts are drawn from a fresh copy of the actor matrix, moved by -5 instead
                // of the shadow's -20, plus the eased offset.
                matrix.copyFrom(canvas);
                matrix.translate(0.0F, -5 - this.bobOffset * -817754389, 0.0F);
                // slots grows only when it is too short for the parts, so an array already
                // enlarged for the shadow slot is kept.
                if (null == this.slots || this.slots.length < this.modelParts.length) {
                    this.allocateTiles(this.modelParts.length, (byte) -112);
                }

                // A renderable is returned even when no shadow was drawn.
                if (null == renderable) {
                    renderable = PathWalker.acquire(true);
                }

                // Passes the parts with the dirty flag false, so they are treated as freshly
                // built.
                this.updateModelLocal(scene, this.modelParts, matrix, false, 2129366162);

                for (int i = 0; i < this.modelParts.length; i++) {
                    if (this.modelParts[i] != null) {
                        // Only client.sharedBuffer's parts render in mode 1. A null part marks its
                        // slot invalid instead of rendering.
                        this.modelParts[i].render(matrix, this.slots[i], this == client.sharedBuffer ? 1 : 0);
                    } else {
                        this.slots[i].valid = false;
                    }
                }

                if (null != this.soundHandle) {
                    scene.setPaint(this.soundHandle.getPaint());
                }

                // Any part with alpha leaves active true, and every entry is set to null
                // afterwards, so the next draw must rebuild through isReadyFor.
                for (int i = 0; i < this.modelParts.length; i++) {
                    if (this.modelParts[i] != null) {
                        this.active |= this.modelParts[i].hasAlpha();
                    }

                    this.modelParts[i] = null;
                }

                // Records the client tick at which this player was last drawn.
                this.cycleCounter = client.tickCounter * -897660303;
                return renderable;
            } else {
                return null;
            }
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alr.fw(" + ')');
        }
    }

    @Override
    final void initTiles() {
        // Always throws IllegalStateException, so no caller may reach it on a Player.
        throw new IllegalStateException();
    }

    @Override
    public boolean canMoveNow() {
        // Returns the shared LoadState.defaults.selectable flag, which is the same for every
        // player.
        return LoadState.defaults.selectable;
    }

    /**
     * Builds the player's main model into modelParts[0] and fits it to the terrain; it returns
     * false when the appearance yields no model. The draw and hit-test methods call it first and
     * clear modelParts afterwards.
     */
    boolean isReadyFor(final Canvas2 scene, int flags, final int check) {
        try {
            // The caller's flags are kept before the adjustments below, because buildModelsA
            // receives the original set.
            final int requestedFlags = flags;
            final ObjectDefinition4 state = this.getConfig((short) 6964);
            // Here the movement sequence becomes the modifier only when it has no delay, the
            // opposite of the shadow choice in the draw methods.
            final ModelModifier modifier = this.movementHandler.isActive() && !this.movementHandler.hasDelay(2044866408) ? this.movementHandler : null;
            // skipAnimation also suppresses the pathFinder overlay for the main model.
            final OverlayComponent effect = this.pathFinder.isActive() && !this.skipAnimation && (!this.pathFinder.enabled || null == modifier) ? this.pathFinder : null;
            final int width = state.offsetX * -1169447703;
            final int length = 1763496207 * state.offsetZ;
            // Any config footprint, shadow or morph level turns on the flag bits 1, 2 and 4 before
            // the model is built.
            if (width != 0 || 0 != length || 884959621 * state.shadow != 0 || state.morphLevel * -1293080419 != 0) {
                flags |= 7;
            }

            final int angle = this.facingInterp.maskPosition(646127904);
            // A tint applies only while the client cycle lies within [tintStart, tintEnd). It also asks
            // getModel for flag 0x80000 so the tint can be applied.
            final boolean fading = 0 != this.tintAmount && client.cycle >= -238209385 * this.tintStart && client.cycle < 197837719 * this.tintEnd;
            if (fading) {
                flags |= 0x80000;
            }

            // The built model is stored in modelParts[0]; the caller draws or hit-tests it and
            // then clears the array.
            final Model model = this.modelParts[0] = this.appearance.getModel(scene, flags, WindowElement.cachedSound, LoadState.modelTable, ConfigEntry3.registryRef, WidgetRegistry.streamCache, NodeCache.sharedAzone, NodeCache.sharedAzone, modifier, effect, this.bones, this.faceTargets, angle, true, LoadingManager.graphicsDefaults, -1609945730);
            final int freeMemory = SettingsStore.getAvailableMemory(1172538412);
            // With fewer than 96 frame samples and an available memory figure above 50, caches are
            // cleared through LayerType.
            if (FrameTimer.sampleCount * -1605991467 < 96 && freeMemory > 50) {
                LayerType.clearCaches(-1345208071);
            }

            // Outside live mode with less than 50 available, the pool in BufferPool.buffers is
            // sized to 50 minus that figure, in 102400-byte arrays: 30 available means 20 arrays
            // are reserved.
            if (ModeBase.mode != ModeCompare.live && freeMemory < 50) {
                final int wanted = 50 - freeMemory;
                // Grows the reserve by allocating at the current count and then advancing it,
                // until the count reaches the wanted number.
                while (wanted > 729104291 * client.reservedBuffers) {
                    BufferPool.buffers[client.reservedBuffers * 729104291] = new byte[102400];
                    client.reservedBuffers -= 1941640181;
                }

                // Shrinks the reserve by stepping the count back and setting that slot to null, so
                // surplus arrays can be collected.
                while (wanted < client.reservedBuffers * 729104291) {
                    client.reservedBuffers -= -1941640181;
                    BufferPool.buffers[client.reservedBuffers * 729104291] = null;
                }
            } else if (ModeBase.mode != ModeCompare.live) {
                BufferPool.buffers = new byte[50][];
                client.reservedBuffers = 0;
            }

            // Callers treat false as nothing to draw or hit; the memory and cache steps above have
            // already run.
            if (null == model) {
                return false;
            } else {
                // The model's height and width are stored encoded before the terrain fit changes
                // the model.
                this.healthRaw = model.getHeight() * -1043988413;
                this.heightOffset = model.getWidth() * 273391313;
                model.updateBounds();
                this.applyTransform(model, (byte) 81);
                // Without a config footprint, the terrain fit uses the actor size in units (size
                // << 9, so size 2 gives 1024) and no extra parameters. Otherwise the config
                // footprint drives it, and the resulting yaw, slope and height are applied to the
                // model.
                if (width == 0 && 0 == length) {
                    this.fitToTerrain(angle, this.getSizeCode((byte) 1) << 9, this.getSizeCode((byte) 1) << 9, 0, 0, -1398985709);
                } else {
                    this.fitToTerrain(angle, width, length, 825689323 * state.clipTime, -803296649 * state.ambientSoundRange, 1075803302);
                    if (this.yawAngle * -893486485 != 0) {
                        model.rotateX(-893486485 * this.yawAngle);
                    }

                    if (0 != this.slopeY * 717425319) {
                        model.rotateZ(this.slopeY * 717425319);
                    }

                    if (this.heightMark * 1358284741 != 0) {
                        model.translate(0, this.heightMark * 1358284741, 0);
                    }
                }

                // The tint uses only the low 8 bits of tintAmount.
                if (fading) {
                    model.applyTint(this.tintHue, this.tintSaturation, this.tintLightness, this.tintAmount & 255);
                }

                // Receives the original caller flags, not the adjusted set used for the main
                // model.
                if (!this.skipAnimation) {
                    this.buildModelsA(scene, state, requestedFlags, width, length, angle, -1379471516);
                }
                return true;
            }
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alr.it(" + ')');
        }
    }

    // ValueKind.pushUserValue; the tree does not say which of the player's strings it reads.
    public String readString(int check) {
        throw new IllegalStateException("alr.readString: not in this tree");
    }

    /**
     * Joins prefix, chosen name and suffix, treating a null prefix as empty and skipping a null
     * suffix. Example: prefix "Sir ", name "Ann" and no suffix give "Sir Ann". A null chosen name
     * becomes the text "null" through Java string concatenation.
     */
    public String getFullName(final boolean useDisplayName, final int check) {
        try {
            String prefix = "";
            if (this.titlePrefix != null) {
                prefix = this.titlePrefix;
            }

            String full;
            if (useDisplayName) {
                full = prefix + this.displayName;
            } else {
                full = prefix + this.name;
            }

            if (null != this.titleSuffix) {
                full = full + this.titleSuffix;
            }

            return full;
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alr.ik(" + ')');
        }
    }

    /**
     * Returns displayName or name unchanged; after any update reader both hold the same string.
     */
    public String selectName(final boolean useDisplayName, final int check) {
        try {
            return useDisplayName ? this.displayName : this.name;
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alr.iu(" + ')');
        }
    }

    /**
     * Decodes one appearance and status block and applies it to this player. The buffer must hold
     * exactly this block, since reading starts at position 0.
     */
    public final void readFullUpdate(final PacketBuffer buffer, final byte check) {
        try {
            // Rewinding to 0 means the whole buffer is read as one update, whatever was read from
            // it before.
            buffer.position = 0;
            // Flag bits: 1 is the body type, 4 the rank update, bits 3 to 5 the size minus one, 64
            // a prefix and 128 a suffix. Example: 0xC5 (197) gives body type 1, a rank update,
            // size 1, and both titles.
            final int flags = buffer.readUnsignedByte(181577838);
            final byte bodyFlag = (byte) (flags & 1);
            final boolean rankUpdate = (flags & 4) != 0;
            // previousSize comes from the base actor, while the new size below comes from
            // this.getSizeCode, which a form definition can override.
            final int previousSize = super.getSizeCode((byte) 1);
            // Size is 1 + ((flags >> 3) & 7), ranging from 1 to 8; flags 0x18 give size 4.
            this.setSize(1 + (flags >> 3 & 7), (byte) -29);
            final boolean xFlag = (flags & 64) != 0;
            final boolean yFlag = 0 != (flags & 128);
            final Vector3 position = Vector3.obtainCopy(this.getTransform().vector);
            // Shifts X and Z by half a tile (256 units) per unit of size change, so the footprint
            // centre follows the new size: growing from 1 to 3 shifts each axis by 512.
            position.vx += (float) (this.getSizeCode((byte) 1) - previousSize << 8);
            position.vz += (float) (this.getSizeCode((byte) 1) - previousSize << 8);
            this.setPosition(position);
            position.release();
            if (xFlag) {
                this.titlePrefix = buffer.readString(-1494712140);
            } else {
                this.titlePrefix = null;
            }

            if (yFlag) {
                this.titleSuffix = buffer.readString(2010830282);
            } else {
                this.titleSuffix = null;
            }

            // statusFlag is set only by a byte of exactly 1, and live mode with a modeLevel of 2
            // or more always forces it off.
            this.statusFlag = buffer.readByte(-1984420110) == 1;
            if (ModeBase.mode == ModeCompare.live && -2009623703 * client.modeLevel >= 2) {
                this.statusFlag = false;
            }

            // The appearance block comes next in the buffer, so readModels must consume it
            // completely before the name is read.
            this.readModels(buffer, bodyFlag, 272017939);
            this.displayName = buffer.readName(2007858539);
            this.name = this.displayName;
            if (this == client.sharedBuffer) {
                LocGraphics.storedName = this.displayName;
            }

            this.rank = buffer.readUnsignedByte(-1035186789) * -1345416879;
            // With the rank-update flag, one short is read for healthTarget and the other two
            // values are derived; without it, two bytes are read instead, so the two branches
            // consume different lengths.
            if (rankUpdate) {
                this.healthTarget = buffer.readUnsignedShort(-1207314256) * -287327197;
                // A short of 65535 is replaced by a fixed value rather than kept.
                if (65535 == this.healthTarget * -1493380213) {
                    this.healthTarget = 287327197;
                }

                // targetTick is derived from the rank just read, and healthScale takes its
                // default.
                this.targetTick = -1671094483 * this.rank;
                this.healthScale = 729741523;
            } else {
                this.healthTarget = 0;
                // healthTarget is 0 here, and a scale byte of 255 becomes the same default as in
                // the other branch.
                this.targetTick = buffer.readUnsignedByte(694348440) * -1679992259;
                this.healthScale = buffer.readUnsignedByte(469492419) * -729741523;
                if (255 == this.healthScale * 1714151589) {
                    this.healthScale = 729741523;
                }
            }

            // The previous flag and team values are captured before reading, so any change can be
            // detected afterwards.
            final int previousFlag = 1416584505 * this.extraInfoFlag;
            this.extraInfoFlag = buffer.readUnsignedByte(965505137) * 1459388681;
            if (1416584505 * this.extraInfoFlag != 0) {
                final int previousTeamId = 1187984459 * this.teamId;
                final int previousTeamRank = this.teamRank * 1056472221;
                final int previousTeamColour = -1406378983 * this.teamColour;
                final int previousTeamIcon = this.teamIcon * -649540547;
                final int previousTeamFlags = this.feetSlot * -2114629393;
                // Four unsigned shorts and a byte make up the team block, read in this fixed
                // order.
                this.teamId = buffer.readUnsignedShort(-1207314256) * 815396195;
                this.teamRank = buffer.readUnsignedShort(-1207314256) * -1628837451;
                this.teamColour = buffer.readUnsignedShort(-1207314256) * -2135474135;
                this.teamIcon = buffer.readUnsignedShort(-1207314256) * -64148715;
                this.feetSlot = buffer.readUnsignedByte(-763069576) * -1096819185;
                // Refreshes the animation only when one of the six values differs from the last
                // update, so repeating an identical block does nothing.
                if (previousFlag != 1416584505 * this.extraInfoFlag || this.teamId * 1187984459 != previousTeamId || 1056472221 * this.teamRank != previousTeamRank || -1406378983 * this.teamColour != previousTeamColour || -649540547 * this.teamIcon != previousTeamIcon || previousTeamFlags != -2114629393 * this.feetSlot) {
                    AnimatedObject.refreshNpcAnimation(this, (short) -5505);
                }
            } else {
                // A zero flag reads no team block and clears the team, so the buffer must end here
                // for this case.
                Packets.clearTeam(this, (byte) 0);
            }
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alr.ip(" + ')');
        }
    }

    public void sayText(final String text, final int colour, final int effect) {
        // The overhead text duration is the configured chat duration scaled by
        // SpringSolver.getFrameDuration.
        this.setOverlayText(text, colour, effect, SpringSolver.getFrameDuration(1035350058) * (-1620316371 * LoadState.defaults.sizeY), 532770304);
    }

    /**
     * Same layout and field order as readFullUpdate.
     */
    public final void readLocalUpdate(final PacketBuffer buffer) {
        // Same steps as readFullUpdate, but runtime failures propagate unwrapped.
        buffer.position = 0;
        final int flags = buffer.readUnsignedByte(654583796);
        final byte bodyFlag = (byte) (flags & 1);
        final boolean rankUpdate = (flags & 4) != 0;
        final int previousSize = super.getSizeCode((byte) 1);
        // The buffer must start with the flags byte, because position was just reset to 0.
        this.setSize(1 + (flags >> 3 & 7), (byte) -41);
        final boolean xFlag = (flags & 64) != 0;
        final boolean yFlag = 0 != (flags & 128);
        final Vector3 position = Vector3.obtainCopy(this.getTransform().vector);
        position.vx += (float) (this.getSizeCode((byte) 1) - previousSize << 8);
        position.vz += (float) (this.getSizeCode((byte) 1) - previousSize << 8);
        this.setPosition(position);
        position.release();
        if (xFlag) {
            this.titlePrefix = buffer.readString(1249778417);
        } else {
            this.titlePrefix = null;
        }

        if (yFlag) {
            this.titleSuffix = buffer.readString(1111175904);
        } else {
            this.titleSuffix = null;
        }

        this.statusFlag = buffer.readByte(-1968113326) == 1;
        if (ModeBase.mode == ModeCompare.live && -2009623703 * client.modeLevel >= 2) {
            this.statusFlag = false;
        }

        // Reads the appearance block between the status byte and the name, exactly as
        // readFullUpdate does.
        this.readModels(buffer, bodyFlag, -813617262);
        this.displayName = buffer.readName(2007858539);
        this.name = this.displayName;
        if (this == client.sharedBuffer) {
            LocGraphics.storedName = this.displayName;
        }

        this.rank = buffer.readUnsignedByte(425438355) * -1345416879;
        if (rankUpdate) {
            this.healthTarget = buffer.readUnsignedShort(-1207314256) * -287327197;
            if (65535 == this.healthTarget * -1493380213) {
                this.healthTarget = 287327197;
            }

            this.targetTick = -1671094483 * this.rank;
            this.healthScale = 729741523;
        } else {
            this.healthTarget = 0;
            this.targetTick = buffer.readUnsignedByte(1027312698) * -1679992259;
            this.healthScale = buffer.readUnsignedByte(1124507211) * -729741523;
            if (255 == this.healthScale * 1714151589) {
                this.healthScale = 729741523;
            }
        }

        final int previousFlag = 1416584505 * this.extraInfoFlag;
        this.extraInfoFlag = buffer.readUnsignedByte(-1325997427) * 1459388681;
        if (1416584505 * this.extraInfoFlag != 0) {
            final int previousTeamId = 1187984459 * this.teamId;
            final int previousTeamRank = this.teamRank * 1056472221;
            final int previousTeamColour = -1406378983 * this.teamColour;
            final int previousTeamIcon = this.teamIcon * -649540547;
            final int previousTeamFlags = this.feetSlot * -2114629393;
            this.teamId = buffer.readUnsignedShort(-1207314256) * 815396195;
            this.teamRank = buffer.readUnsignedShort(-1207314256) * -1628837451;
            this.teamColour = buffer.readUnsignedShort(-1207314256) * -2135474135;
            this.teamIcon = buffer.readUnsignedShort(-1207314256) * -64148715;
            this.feetSlot = buffer.readUnsignedByte(-403720087) * -1096819185;
            if (previousFlag != 1416584505 * this.extraInfoFlag || this.teamId * 1187984459 != previousTeamId || 1056472221 * this.teamRank != previousTeamRank || -1406378983 * this.teamColour != previousTeamColour || -649540547 * this.teamIcon != previousTeamIcon || previousTeamFlags != -2114629393 * this.feetSlot) {
                AnimatedObject.refreshNpcAnimation(this, (short) -2797);
            }
        } else {
            // No team block follows when the flag is 0.
            Packets.clearTeam(this, (byte) 0);
        }

    }

    public final boolean hasAppearance(final byte check) {
        try {
            // True once any appearance decode has run, since nothing here sets appearance back to
            // null.
            return null != this.appearance;
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alr.is(" + ')');
        }
    }

    @Override
    public int getSize(final byte check) {
        // The same size rule as getSizeCode, without the exception wrapping.
        if (this.appearance != null && this.appearance.sequenceId * -2073943615 != -1) {
            return ConfigEntry3.registryRef.getDefinition(this.appearance.sequenceId * -2073943615, (byte) 7).mapIcon * 1064386295;
        }
        return super.getSizeCode((byte) 1);
    }

    @Override
    int getConfigId(final short check) {
        try {
            // Returns the decoded stanceId; readModels passes this value to configureChecked as
            // the config id.
            return this.stanceId * 1215484057;
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alr.cv(" + ')');
        }
    }

    @Override
    public int getStance(final byte check) {
        try {
            // Always -1 for a player.
            return -1;
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alr.ch(" + ')');
        }
    }

    @Override
    boolean canPlaceAt(final Canvas2 scene, final int x, final int y, final int check) {
        try {
            if (null == this.appearance || !this.isReadyFor(scene, 131072, 784698457)) {
                return false;
            } else {
                final Matrix4 canvas = this.getMatrix();
                boolean hit = false;

                // Null parts are skipped, so only built parts can report a hit.
                for (int i = 0; i < this.modelParts.length; i++) {
                    if (null != this.modelParts[i] && this.modelParts[i].hitTest(x, y, canvas, true, 0)) {
                        hit = true;
                        break;
                    }
                }

                // Every entry is set to null whether or not a part was hit, so the next caller
                // must rebuild through isReadyFor.
                for (int i = 0; i < this.modelParts.length; i++) {
                    this.modelParts[i] = null;
                }

                return hit;
            }
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alr.ge(" + ')');
        }
    }

    @Override
    final boolean canStep(final int check) {
        try {
            // Always false for a player.
            return false;
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alr.gw(" + ')');
        }
    }

    @Override
    final void linkTiles(final Canvas2 scene, final TileScene sprite, final int x, final int y, final int z, final boolean flag, final int check) {
        try {
            // Always throws, and the wrapping turns the IllegalStateException into the
            // ErrorWrapper result.
            throw new IllegalStateException();
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alr.gs(" + ')');
        }
    }

    @Override
    final void updateEntry(final int check) {
        try {
            // Always throws, wrapped the same way as linkTiles.
            throw new IllegalStateException();
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alr.gh(" + ')');
        }
    }

    @Override
    public boolean canMove(final int check) {
        try {
            // Returns the same shared flag as canMoveNow, with failures wrapped.
            return LoadState.defaults.selectable;
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alr.cm(" + ')');
        }
    }

    /**
     * The overhead text is returned when menu mode is 0 or 3, or in mode 1 only if the name is on the list.
     * Overhead text whose label is null always yields null.
     */
    @Override
    public RecordHeader2 getAnimationAt(final int check) {
        try {
            if (null != this.overlayText) {
                if (this.overlayText.label == null) {
                    return null;
                } else if (client.menuMode * -1429671401 == 0 || 3 == -1429671401 * client.menuMode || 1 == client.menuMode * -1429671401 && GlyphRenderer.isFriendName(this.name, 208508383)) {
                    return this.overlayText;
                }
            }

            return null;
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alr.cw(" + ')');
        }
    }

    public void showText(final String text, final int colour, final int effect, final int check) {
        try {
            // The same overlay call as sayText, with failures wrapped.
            this.setOverlayText(text, colour, effect, SpringSolver.getFrameDuration(991269919) * (-1620316371 * LoadState.defaults.sizeY), 141712996);
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alr.if(" + ')');
        }
    }

    @Override
    public ToggleMode getPose(final int check) {
        try {
            // Always ToggleMode.OFF for a player.
            return ToggleMode.OFF;
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alr.p(" + ')');
        }
    }

    @Override
    public int getFrameCount(final int check) {
        try {
            // Returns the decoded actor index, as getWidth2 and getHeight2 also do.
            return -1419426153 * this.index;
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alr.d(" + ')');
        }
    }

    @Override
    public WorldTile getSprite(final int check) {
        try {
            final Tile base = client.worldView.getOrigin(1869517105);
            // Computes the same world coordinates as getIcon, with failures wrapped.
            return PacketStream.obtainPacket(this.plane, (int) this.getTransform().vector.vx + base.x * -544543232, -((int) this.getTransform().vector.vy), (int) this.getTransform().vector.vz + base.y * -604840448, -1299594079);
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alr.a(" + ')');
        }
    }

    @Override
    public int getWidth2() {
        return -1419426153 * this.index;
    }

    @Override
    public Vector3 getOffset(final int check) {
        try {
            // Returns a pooled empty vector from Vector3.obtainEmpty.
            return Vector3.obtainEmpty();
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alr.q(" + ')');
        }
    }

    @Override
    public int getHitDelay(final int check) {
        try {
            // -index - 1 is the bitwise complement of the index, so index 5 gives -6 and results
            // never overlap the non-negative indices.
            return -(-1419426153 * this.index) - 1;
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alr.ce(" + ')');
        }
    }

    @Override
    final boolean isLocked() {
        return false;
    }

    @Override
    public ToggleMode getAnimator() {
        return ToggleMode.OFF;
    }

    @Override
    public Quaternion getFrame() {
        final Quaternion rotation = Quaternion.acquire();
        rotation.setEulerAngles(TrigTable.indexToRadians(477269945 * this.facingInterp.position), 0.0F, 0.0F);
        return rotation;
    }

    @Override
    public int getHeight2() {
        return -1419426153 * this.index;
    }

    /**
     * Draws without a shadow, hints or bob offset. With modelDirty set, the existing models are
     * drawn without being rebuilt.
     */
    @Override
    void setTileFlag(final Canvas2 scene, final int check) {
        try {
            if (null != this.appearance) {
                // Flags 0 request a plain build; when modelDirty is set, isReadyFor is skipped by
                // short-circuit evaluation, and the dirty flag goes on to updateModelLocal.
                if (this.modelDirty || this.isReadyFor(scene, 0, 701463990)) {
                    final Matrix4 matrix = scene.getMatrix();
                    // setFrom copies the actor matrix into the scene matrix before the fixed -5
                    // offset is applied.
                    matrix.setFrom(this.getMatrix());
                    matrix.translate(0.0F, -5.0F, 0.0F);
                    this.updateModelLocal(scene, this.modelParts, matrix, this.modelDirty, 2103784468);

                    // The parts are set to null after the update, as in the other draw paths.
                    for (int i = 0; i < this.modelParts.length; i++) {
                        this.modelParts[i] = null;
                    }
                }
            }
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alr.gb(" + ')');
        }
    }

    @Override
    public WorldTile getOverlay() {
        // The same world coordinates as getIcon, computed from the current transform on each call.
        final Tile base = client.worldView.getOrigin(-1254492625);
        return PacketStream.obtainPacket(this.plane, (int) this.getTransform().vector.vx + base.x * -544543232, -((int) this.getTransform().vector.vy), (int) this.getTransform().vector.vz + base.y * -604840448, -932075795);
    }

    /**
     * Builds a player for a given index; fields get fixed defaults, and the team fields start at
     * fixed encoded values that differ from the 0 in extraInfoFlag.
     */
    public Player(final World world, final int index) {
        super(world, index, LabelElement.sharedTracker);
        try {
            bodyType = 0;
            effectIds = new int[8];
            effectDurations = new int[8];
            rank = 0;
            targetTick = 0;
            // healthScale starts at the value the update readers store when the scale byte is 255
            // or the rank flag is set.
            healthScale = 729741523;
            healthTarget = 0;
            lastMoveTick = 1981338097;
            skipAnimation = false;
            pendingDelay = 0;
            teamId = -815396195;
            teamRank = 1628837451;
            teamColour = 2135474135;
            teamIcon = 64148715;
            extraInfoFlag = 0;
            feetSlot = -516017935;
            moveType = ScriptValue.NONE;
            statusFlag = false;
            pendingRemoval = false;
            // Runs after both effect arrays exist, setting every slot to -1.
            resetEffectSlots(804942210);
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alr.<init>(" + ')');
        }
    }

    @Override
    public WorldTile getPreview() {
        // The same world coordinates as getIcon, with a different check argument.
        final Tile base = client.worldView.getOrigin(1861839);
        return PacketStream.obtainPacket(this.plane, (int) this.getTransform().vector.vx + base.x * -544543232, -((int) this.getTransform().vector.vy), (int) this.getTransform().vector.vz + base.y * -604840448, -1182373560);
    }

    @Override
    final void resetTiles() {
        // Always throws IllegalStateException.
        throw new IllegalStateException();
    }

    @Override
    public Quaternion getMesh() {
        // The same yaw-only rotation as getModel, without exception wrapping.
        final Quaternion rotation = Quaternion.acquire();
        rotation.setEulerAngles(TrigTable.indexToRadians(477269945 * this.facingInterp.position), 0.0F, 0.0F);
        return rotation;
    }

    @Override
    public Vector3 getBounds() {
        // A pooled empty vector, as getOffset and getPivot also return.
        return Vector3.obtainEmpty();
    }

    @Override
    public Vector3 getPivot() {
        return Vector3.obtainEmpty();
    }

    /**
     * Same queue shift as pushWaypoint without the exception wrapping: the count advances only
     * below pathX.length - 1, and the new tile lands at index 0.
     */
    final void addWaypoint(final int tileX, final int tileZ, final byte type) {
        if (1244747557 * tickCounter < pathX.length - 1) {
            tickCounter -= 1351947091;
        }
        for (int i = 1244747557 * tickCounter; i > 0; i--) {
            pathX[i] = pathX[i - 1];
            pathY[i] = pathY[i - 1];
            queueFlags[i] = queueFlags[i - 1];
        }
        pathX[0] = tileX;
        pathY[0] = tileZ;
        queueFlags[0] = type;
    }

    public String getDisplayName(final boolean useDisplayName) {
        // Same choice as selectName, unwrapped.
        return useDisplayName ? this.displayName : this.name;
    }

    @Override
    public ToggleMode getSkeleton() {
        // Always ToggleMode.OFF.
        return ToggleMode.OFF;
    }

    /**
     * Same layout and field order as readFullUpdate.
     */
    public final void readAppearanceUpdate(final PacketBuffer buffer) {
        // Same steps as readFullUpdate; runtime failures propagate unwrapped.
        buffer.position = 0;
        final int flags = buffer.readUnsignedByte(-825286094);
        final byte bodyFlag = (byte) (flags & 1);
        final boolean rankUpdate = (flags & 4) != 0;
        final int previousSize = super.getSizeCode((byte) 1);
        // Size again comes from bits 3 to 5 plus one, so flags 0x38 give the maximum of 8.
        this.setSize(1 + (flags >> 3 & 7), (byte) -128);
        final boolean xFlag = (flags & 64) != 0;
        final boolean yFlag = 0 != (flags & 128);
        final Vector3 position = Vector3.obtainCopy(this.getTransform().vector);
        position.vx += (float) (this.getSizeCode((byte) 1) - previousSize << 8);
        position.vz += (float) (this.getSizeCode((byte) 1) - previousSize << 8);
        this.setPosition(position);
        position.release();
        if (xFlag) {
            this.titlePrefix = buffer.readString(2080685597);
        } else {
            this.titlePrefix = null;
        }

        if (yFlag) {
            this.titleSuffix = buffer.readString(-1978500509);
        } else {
            this.titleSuffix = null;
        }

        this.statusFlag = buffer.readByte(859946649) == 1;
        if (ModeBase.mode == ModeCompare.live && -2009623703 * client.modeLevel >= 2) {
            this.statusFlag = false;
        }

        // The appearance block is consumed here, before the name.
        this.readModels(buffer, bodyFlag, -660349707);
        this.displayName = buffer.readName(2007858539);
        this.name = this.displayName;
        if (this == client.sharedBuffer) {
            LocGraphics.storedName = this.displayName;
        }

        this.rank = buffer.readUnsignedByte(265494035) * -1345416879;
        if (rankUpdate) {
            this.healthTarget = buffer.readUnsignedShort(-1207314256) * -287327197;
            if (65535 == this.healthTarget * -1493380213) {
                this.healthTarget = 287327197;
            }

            this.targetTick = -1671094483 * this.rank;
            this.healthScale = 729741523;
        } else {
            this.healthTarget = 0;
            this.targetTick = buffer.readUnsignedByte(1989429048) * -1679992259;
            this.healthScale = buffer.readUnsignedByte(1770898149) * -729741523;
            if (255 == this.healthScale * 1714151589) {
                this.healthScale = 729741523;
            }
        }

        final int previousFlag = 1416584505 * this.extraInfoFlag;
        // A zero here means no team block follows, so the buffer ends after this byte.
        this.extraInfoFlag = buffer.readUnsignedByte(-82823673) * 1459388681;
        if (1416584505 * this.extraInfoFlag != 0) {
            final int previousTeamId = 1187984459 * this.teamId;
            final int previousTeamRank = this.teamRank * 1056472221;
            final int previousTeamColour = -1406378983 * this.teamColour;
            final int previousTeamIcon = this.teamIcon * -649540547;
            final int previousTeamFlags = this.feetSlot * -2114629393;
            this.teamId = buffer.readUnsignedShort(-1207314256) * 815396195;
            this.teamRank = buffer.readUnsignedShort(-1207314256) * -1628837451;
            this.teamColour = buffer.readUnsignedShort(-1207314256) * -2135474135;
            this.teamIcon = buffer.readUnsignedShort(-1207314256) * -64148715;
            this.feetSlot = buffer.readUnsignedByte(1156604151) * -1096819185;
            if (previousFlag != 1416584505 * this.extraInfoFlag || this.teamId * 1187984459 != previousTeamId || 1056472221 * this.teamRank != previousTeamRank || -1406378983 * this.teamColour != previousTeamColour || -649540547 * this.teamIcon != previousTeamIcon || previousTeamFlags != -2114629393 * this.feetSlot) {
                AnimatedObject.refreshNpcAnimation(this, (short) -15307);
            }
        } else {
            Packets.clearTeam(this, (byte) 0);
        }

    }

    /**
     * Renders one frame with the same steps as findLayerAt, without exception wrapping; null means
     * no appearance or no model.
     */
    @Override
    PathWalker getSlotAt(final Canvas2 scene) {
        if (null != this.appearance && this.isReadyFor(scene, 2048, -834659995)) {
            final Matrix4 matrix = scene.getMatrix();
            final Matrix4 canvas = this.getMatrix();
            final Transform2 current = this.getTransform();
            final int angle = this.facingInterp.maskPosition(646127904);
            // Scene units become tile indices by the shift of 9; the node at this tile decides
            // whether the offset eases toward its layer or decays to 0.
            final SceneNode tile = this.mapData.nodes[this.plane][(int) current.vector.vx >> 9][(int) current.vector.vz >> 9];
            if (null != tile && null != tile.anim) {
                final int difference = -817754389 * this.bobOffset - tile.anim.layer;
                this.bobOffset = -534697533 * (int) (this.bobOffset * -817754389 - difference / 10.0F);
            } else {
                this.bobOffset = (int) (this.bobOffset * -817754389 - -817754389 * this.bobOffset / 10.0F) * -534697533;
            }

            matrix.copyFrom(canvas);
            matrix.translate(0.0F, -20 - -817754389 * this.bobOffset, 0.0F);
            PathWalker renderable = null;
            this.active = false;
            // The same three shadow conditions as in findLayerAt: the setting at 1, the config's
            // drawShadow, and the form's hasShadow.
            if (ConfigDefinition.sharedCache.shadowSetting.getValue((byte) 3) == 1 && this.getConfig((short) 24226).drawShadow && (this.appearance.sequenceId * -2073943615 == -1 || ConfigEntry3.registryRef.getDefinition(this.appearance.sequenceId * -2073943615, (byte) 7).hasShadow)) {
                final ModelModifier modifier = this.movementHandler.isActive() && this.movementHandler.hasDelay(-54777693) ? this.movementHandler : null;
                final OverlayComponent effect = this.pathFinder.isActive() && (!this.pathFinder.enabled || modifier == null) ? this.pathFinder : null;
                short shadowId = LoadState.defaults.overlayId;
                byte shadowSize = LoadState.defaults.overlayType;
                if (this.appearance.sequenceId * -2073943615 != -1) {
                    shadowId = ConfigEntry3.registryRef.getDefinition(this.appearance.sequenceId * -2073943615, (byte) 7).overlaySequenceId;
                    shadowSize = ConfigEntry3.registryRef.getDefinition(this.appearance.sequenceId * -2073943615, (byte) 7).overlaySequenceFrame;
                }

                Object placeholder = null;
                final Model shadow;
                // The quad shadow is used only at model detail 1 with a shadow id above -1.
                if (shadowId > -1 && ConfigDefinition.sharedCache.modelDetail.getValue((byte) -94) == 1) {
                    shadow = ModelFactory.buildQuadModel(scene, angle, -893486485 * this.yawAngle, 717425319 * this.slopeY, 1358284741 * this.heightMark, this.modelParts[0], shadowId, shadowSize, effect != null ? effect : modifier, 490075768);
                } else {
                    shadow = PooledObjectInfo.buildModel(scene, angle, this.yawAngle * -893486485, this.slopeY * 717425319, 1358284741 * this.heightMark, 1, this.modelParts[0], 0, 0, 160, 240, null != effect ? effect : modifier, (byte) -38);
                }

                if (null != shadow) {
                    // The shadow needs one slot beyond the parts, allocated before it renders.
                    if (null == this.slots || this.slots.length < 1 + this.modelParts.length) {
                        this.allocateTiles(1 + this.modelParts.length, (byte) -108);
                    }

                    renderable = PathWalker.acquire(true);
                    this.active = true;
                    // Depth writes are turned back on after the shadow, before the parts are
                    // drawn.
                    scene.setDepthWrite(false);
                    shadow.render(matrix, this.slots[this.modelParts.length], 0);
                    scene.setDepthWrite(true);
                }
            }

            // Hint arrows are drawn only for the client.sharedBuffer player.
            if (this == client.sharedBuffer) {
                for (int i = client.hintArrows.length - 1; i >= 0; --i) {
                    final ModelCache hint = client.hintArrows[i];
                    if (null != hint && hint.rotation * 513622901 != -1) {
                        if (342115527 * hint.frameIndex == 1) {
                            final ObjectHolder node = (ObjectHolder) client.actorList.findEntry(hint.width * 1371768913);
                            if (node != null) {
                                final Vector3 delta = Vector3.difference(((NpcEntity) node.value).getTransform().vector, client.sharedBuffer.getTransform().vector);
                                final int deltaX = (int) delta.vx;
                                final int deltaZ = (int) delta.vz;
                                this.drawHintArrow(scene, matrix, this.modelParts[0], deltaX, deltaZ, hint.rotation * 513622901, 92160000L);
                            }
                        }

                        if (2 == hint.frameIndex * 342115527) {
                            final Vector3 origin = client.sharedBuffer.getTransform().vector;
                            final long deltaX = -771893561 * hint.padX - (int) origin.vx;
                            final long deltaZ = hint.flags * -974478155 - (int) origin.vz;
                            // The range in tiles becomes units through the shift of 9, then is
                            // squared in the call.
                            final long range = hint.padY * 1098298997 << 9;
                            this.drawHintArrow(scene, matrix, this.modelParts[0], deltaX, deltaZ, 513622901 * hint.rotation, range * range);
                        }

                        // The index is checked against both bounds of client.players before the
                        // lookup.
                        if (10 == hint.frameIndex * 342115527 && 1371768913 * hint.width >= 0 && 1371768913 * hint.width < client.players.length) {
                            final Player player = client.players[1371768913 * hint.width];
                            if (player != null) {
                                final Vector3 delta = Vector3.difference(player.getTransform().vector, client.sharedBuffer.getTransform().vector);
                                final int deltaX = (int) delta.vx;
                                final int deltaZ = (int) delta.vz;
                                this.drawHintArrow(scene, matrix, this.modelParts[0], deltaX, deltaZ, hint.rotation * 513622901, 92160000L);
                            }
                        }
                    }
                }
            }

            matrix.copyFrom(canvas);
            matrix.translate(0.0F, -5 - this.bobOffset * -817754389, 0.0F);
            // The slots may already be long enough from the shadow step.
            if (null == this.slots || this.slots.length < this.modelParts.length) {
                this.allocateTiles(this.modelParts.length, (byte) -25);
            }

            if (null == renderable) {
                renderable = PathWalker.acquire(true);
            }

            this.updateModelLocal(scene, this.modelParts, matrix, false, 2130284556);

            for (int i = 0; i < this.modelParts.length; i++) {
                if (this.modelParts[i] != null) {
                    // Mode 1 only for client.sharedBuffer; otherwise mode 0.
                    this.modelParts[i].render(matrix, this.slots[i], this == client.sharedBuffer ? 1 : 0);
                } else {
                    this.slots[i].valid = false;
                }
            }

            if (null != this.soundHandle) {
                scene.setPaint(this.soundHandle.getPaint());
            }

            for (int i = 0; i < this.modelParts.length; i++) {
                if (this.modelParts[i] != null) {
                    this.active |= this.modelParts[i].hasAlpha();
                }

                // Every part reference is dropped after its alpha check.
                this.modelParts[i] = null;
            }

            // Stamps the current client tick after drawing.
            this.cycleCounter = client.tickCounter * -897660303;
            return renderable;
        } else {
            return null;
        }
    }

    @Override
    void unlinkTile(final Canvas2 scene) {
        // Same steps as setTileFlag, without the exception wrapping.
        if (null != this.appearance) {
            if (this.modelDirty || this.isReadyFor(scene, 0, -1699104230)) {
                final Matrix4 matrix = scene.getMatrix();
                matrix.setFrom(this.getMatrix());
                matrix.translate(0.0F, -5.0F, 0.0F);
                // The dirty flag passes through, so an unchanged set of parts can be reused.
                this.updateModelLocal(scene, this.modelParts, matrix, this.modelDirty, 2139646644);

                for (int i = 0; i < this.modelParts.length; i++) {
                    this.modelParts[i] = null;
                }
            }
        }
    }

    @Override
    boolean checkFlagsAt(final Canvas2 scene, final int x, final int y) {
        // Same hit test as canPlaceAt without the exception wrapping; flag 131072 is passed to the
        // build.
        if (null == this.appearance || !this.isReadyFor(scene, 131072, 2114558583)) {
            return false;
        } else {
            final Matrix4 canvas = this.getMatrix();
            boolean hit = false;

            for (int i = 0; i < this.modelParts.length; i++) {
                if (null != this.modelParts[i] && this.modelParts[i].hitTest(x, y, canvas, true, 0)) {
                    hit = true;
                    break;
                }
            }

            // Cleared in every case once the build has succeeded.
            for (int i = 0; i < this.modelParts.length; i++) {
                this.modelParts[i] = null;
            }

            return hit;
        }
    }

    @Override
    final boolean isReachable() {
        // Always false for a player.
        return false;
    }

    @Override
    public CircleBounds findTileAt(final Canvas2 scene) {
        return null;
    }

    /**
     * Queues a step toward (tileX, tileZ), first stopping running sequences whose definitions have
     * cacheB 1.
     */
    public final void pushPathStep(final int tileX, final int tileZ, final byte type) {
        // A running movement sequence whose definition has cacheB 1 is stopped with playAt(-1) and
        // targetOffsets set to null before the new step.
        if (movementHandler.isActive()) {
            if (movementHandler.getSequenceRef((byte) -35).cacheB * 934561905 == 1) {
                targetOffsets = null;
                movementHandler.playAt(-1, (byte) 1);
            }
        }

        // Each part slot with a sprite whose definition is interactive and names a sequence with
        // cacheB 1 has its animator stopped and its spriteId reset to a fixed value.
        for (int i = 0; i < partSlots.length; i++) {
            if (-1 != partSlots[i].spriteId * 180471803) {
                final SceneObjectType state = ImageSpec.resourceLoader.lookup(180471803 * partSlots[i].spriteId, 1560869125);
                if (state.interactive && -1954934127 * state.modelColor != -1 && SceneRenderer.sharedHandle.loadEntry(state.modelColor * -1954934127, (byte) 102).cacheB * 934561905 == 1) {
                    partSlots[i].animator.playAt(-1, (byte) 1);
                    partSlots[i].spriteId = -1292512051;
                }
            }
        }

        // The move tick marker is reset on every call, whether the step is queued or the actor is
        // placed directly.
        this.lastMoveTick = 1981338097;
        // A target outside the map is placed directly with resetPosition; with a map 64 wide,
        // tileX 64 is already outside.
        if (tileX >= 0 && tileX < client.worldView.getMapWidth((short) 5168) && tileZ >= 0 && tileZ < client.worldView.getMapHeight(1529318686)) {
            // A head tile outside the map cannot start a path, so the actor is placed directly on
            // the target and nothing is queued.
            if (this.pathX[0] < 0 || this.pathX[0] >= client.worldView.getMapWidth((short) 3068) || this.pathY[0] < 0 || this.pathY[0] >= client.worldView.getMapHeight(1529318686)) {
                this.resetPosition(tileX, tileZ, -508258055);
                return;
            }

            // Both tiles lie inside the map here, so the step is added to the front of the queue.
            this.pushWaypoint(tileX, tileZ, type, -130651825);
        } else {
            this.resetPosition(tileX, tileZ, 36651583);
        }
    }

    @Override
    final void connectTiles(final Canvas2 scene, final TileScene sprite, final int x, final int y, final int z, final boolean flag) {
        // Always throws IllegalStateException.
        throw new IllegalStateException();
    }

    @Override
    final void clearLinks() {
        // Always throws IllegalStateException.
        throw new IllegalStateException();
    }

    /**
     * Same placement as teleportTo and resetPosition: counters cleared and the actor centred on
     * the tile.
     */
    public void moveTo(final int tileX, final int tileZ, final int check) {
        this.tickCounter = 0;
        this.pathCounter = 0;
        this.idleTimer = 0;
        this.pathX[0] = tileX;
        this.pathY[0] = tileZ;
        final int size = this.getSizeCode((byte) 1);
        final Vector3 position = Vector3.obtainCopy(this.getTransform().vector);
        // Tile (3, 7) with size 1 gives x 1792 and z 3840.
        position.vx = 512 * this.pathX[0] + size * 256;
        position.vz = 256 * size + 512 * this.pathY[0];
        this.setPosition(position);
        position.release();
        // The map loader is reset only for the client.sharedBuffer player.
        if (client.sharedBuffer == this) {
            client.worldView.getMapLoaderWithFlag(1674592335).markReset(1100576953);
        }

        if (null != this.soundHandle) {
            this.soundHandle.invalidate();
        }

    }

    /**
     * A third frame renderer with the same steps as findLayerAt, without exception wrapping.
     */
    @Override
    PathWalker getLayerAt(final Canvas2 scene) {
        if (null != this.appearance && this.isReadyFor(scene, 2048, -1339972134)) {
            final Matrix4 matrix = scene.getMatrix();
            final Matrix4 canvas = this.getMatrix();
            final Transform2 current = this.getTransform();
            final int angle = this.facingInterp.maskPosition(646127904);
            // A node missing at this tile index, or one without anim, makes the offset decay
            // toward 0.
            final SceneNode tile = this.mapData.nodes[this.plane][(int) current.vector.vx >> 9][(int) current.vector.vz >> 9];
            if (null != tile && null != tile.anim) {
                final int difference = -817754389 * this.bobOffset - tile.anim.layer;
                this.bobOffset = -534697533 * (int) (this.bobOffset * -817754389 - difference / 10.0F);
            } else {
                this.bobOffset = (int) (this.bobOffset * -817754389 - -817754389 * this.bobOffset / 10.0F) * -534697533;
            }

            matrix.copyFrom(canvas);
            matrix.translate(0.0F, -20 - -817754389 * this.bobOffset, 0.0F);
            PathWalker renderable = null;
            this.active = false;
            // All three shadow conditions must hold, or the player is drawn without one.
            if (ConfigDefinition.sharedCache.shadowSetting.getValue((byte) 3) == 1 && this.getConfig((short) 18113).drawShadow && (this.appearance.sequenceId * -2073943615 == -1 || ConfigEntry3.registryRef.getDefinition(this.appearance.sequenceId * -2073943615, (byte) 7).hasShadow)) {
                final ModelModifier modifier = this.movementHandler.isActive() && this.movementHandler.hasDelay(1925494870) ? this.movementHandler : null;
                final OverlayComponent effect = this.pathFinder.isActive() && (!this.pathFinder.enabled || modifier == null) ? this.pathFinder : null;
                short shadowId = LoadState.defaults.overlayId;
                byte shadowSize = LoadState.defaults.overlayType;
                if (this.appearance.sequenceId * -2073943615 != -1) {
                    shadowId = ConfigEntry3.registryRef.getDefinition(this.appearance.sequenceId * -2073943615, (byte) 7).overlaySequenceId;
                    shadowSize = ConfigEntry3.registryRef.getDefinition(this.appearance.sequenceId * -2073943615, (byte) 7).overlaySequenceFrame;
                }

                Object placeholder = null;
                final Model shadow;
                // Model detail other than 1 always uses the generic shadow, even with a valid
                // shadow id.
                if (shadowId > -1 && ConfigDefinition.sharedCache.modelDetail.getValue((byte) -60) == 1) {
                    shadow = ModelFactory.buildQuadModel(scene, angle, -893486485 * this.yawAngle, 717425319 * this.slopeY, 1358284741 * this.heightMark, this.modelParts[0], shadowId, shadowSize, effect != null ? effect : modifier, 296344729);
                } else {
                    shadow = PooledObjectInfo.buildModel(scene, angle, this.yawAngle * -893486485, this.slopeY * 717425319, 1358284741 * this.heightMark, 1, this.modelParts[0], 0, 0, 160, 240, null != effect ? effect : modifier, (byte) -125);
                }

                if (null != shadow) {
                    if (null == this.slots || this.slots.length < 1 + this.modelParts.length) {
                        this.allocateTiles(1 + this.modelParts.length, (byte) -86);
                    }

                    renderable = PathWalker.acquire(true);
                    this.active = true;
                    scene.setDepthWrite(false);
                    // The shadow uses the slot just past the last part.
                    shadow.render(matrix, this.slots[this.modelParts.length], 0);
                    scene.setDepthWrite(true);
                }
            }

            if (this == client.sharedBuffer) {
                for (int i = client.hintArrows.length - 1; i >= 0; --i) {
                    final ModelCache hint = client.hintArrows[i];
                    // Entries with arrow model id -1 are skipped.
                    if (null != hint && hint.rotation * 513622901 != -1) {
                        if (342115527 * hint.frameIndex == 1) {
                            final ObjectHolder node = (ObjectHolder) client.actorList.findEntry(hint.width * 1371768913);
                            if (node != null) {
                                final Vector3 delta = Vector3.difference(((NpcEntity) node.value).getTransform().vector, client.sharedBuffer.getTransform().vector);
                                final int deltaX = (int) delta.vx;
                                final int deltaZ = (int) delta.vz;
                                this.drawHintArrow(scene, matrix, this.modelParts[0], deltaX, deltaZ, hint.rotation * 513622901, 92160000L);
                            }
                        }

                        if (2 == hint.frameIndex * 342115527) {
                            final Vector3 origin = client.sharedBuffer.getTransform().vector;
                            final long deltaX = -771893561 * hint.padX - (int) origin.vx;
                            final long deltaZ = hint.flags * -974478155 - (int) origin.vz;
                            // The squared range below is computed as long from this shifted value.
                            final long range = hint.padY * 1098298997 << 9;
                            this.drawHintArrow(scene, matrix, this.modelParts[0], deltaX, deltaZ, 513622901 * hint.rotation, range * range);
                        }

                        if (10 == hint.frameIndex * 342115527 && 1371768913 * hint.width >= 0 && 1371768913 * hint.width < client.players.length) {
                            final Player player = client.players[1371768913 * hint.width];
                            if (player != null) {
                                final Vector3 delta = Vector3.difference(player.getTransform().vector, client.sharedBuffer.getTransform().vector);
                                final int deltaX = (int) delta.vx;
                                final int deltaZ = (int) delta.vz;
                                this.drawHintArrow(scene, matrix, this.modelParts[0], deltaX, deltaZ, hint.rotation * 513622901, 92160000L);
                            }
                        }
                    }
                }
            }

            matrix.copyFrom(canvas);
            matrix.translate(0.0F, -5 - this.bobOffset * -817754389, 0.0F);
            // The slots array must cover every part index used in the render loop below.
            if (null == this.slots || this.slots.length < this.modelParts.length) {
                this.allocateTiles(this.modelParts.length, (byte) -122);
            }

            if (null == renderable) {
                renderable = PathWalker.acquire(true);
            }

            // Passed as freshly built, with the dirty flag false.
            this.updateModelLocal(scene, this.modelParts, matrix, false, 2103938846);

            for (int i = 0; i < this.modelParts.length; i++) {
                if (this.modelParts[i] != null) {
                    this.modelParts[i].render(matrix, this.slots[i], this == client.sharedBuffer ? 1 : 0);
                } else {
                    this.slots[i].valid = false;
                }
            }

            if (null != this.soundHandle) {
                scene.setPaint(this.soundHandle.getPaint());
            }

            // active ends true if a shadow was drawn or any part has alpha.
            for (int i = 0; i < this.modelParts.length; i++) {
                if (this.modelParts[i] != null) {
                    this.active |= this.modelParts[i].hasAlpha();
                }

                this.modelParts[i] = null;
            }

            this.cycleCounter = client.tickCounter * -897660303;
            return renderable;
        } else {
            return null;
        }
    }

    @Override
    int getTypeA() {
        // Returns the decoded stanceId, as getConfigId does.
        return this.stanceId * 1215484057;
    }

    @Override
    int getTypeB() {
        // Same value as getTypeA.
        return this.stanceId * 1215484057;
    }

    /**
     * Draws one arrow model pointing from this player toward a target offset, within a distance
     * band.
     */
    void drawHintArrow(final Canvas2 scene, final Matrix4 matrix, final Model model, final long deltaX, final long deltaZ, final int arrowModelId, final long maxDistanceSquared) {
        try {
            // The squared distance is compared directly, so no square root is needed.
            final long distanceSquared = deltaZ * deltaZ + deltaX * deltaX;
            // Arrows are hidden within one tile (262144 is 512 squared) and beyond the given
            // squared range, so a target exactly 512 units away still shows an arrow.
            if (distanceSquared >= 262144L && distanceSquared <= maxDistanceSquared) {
                // 2607.59... = 16384 / (2 * PI): radians to the client's 14-bit angle units
                final Model arrow = Tile.loadTileModel(scene, (int) (Math.atan2(deltaX, deltaZ) * 2607.5945876176133 - this.facingInterp.maskPosition(646127904)) & 0x3fff, yawAngle * -893486485, slopeY * 717425319, heightMark * 1358284741, arrowModelId, 1202176364);
                // loadTileModel may return null, and then nothing is drawn. The heading passed is
                // target bearing minus facing, masked to 14 bits: a target straight along +Z gives
                // atan2 0, and with facing 4096 the result is (0 - 4096) & 0x3fff = 12288.
                if (arrow != null) {
                    // Depth writes are off for the arrow and turned back on afterwards.
                    scene.setDepthWrite(false);
                    arrow.render(matrix, null, 0);
                    scene.setDepthWrite(true);
                }

            }
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alr.iy(" + ')');
        }
    }

    @Override
    public ToggleMode getMotion() {
        // Always ToggleMode.OFF.
        return ToggleMode.OFF;
    }

    @Override
    public boolean canMoveAlt() {
        // Returns the same shared flag as canMoveNow.
        return LoadState.defaults.selectable;
    }

    @Override
    public RecordHeader2 getAnimation() {
        // The same rule as getAnimationAt without the wrapping: a null label gives null, and
        // otherwise menuMode 0 or 3, or 1 with a listed name, returns the text.
        if (null != this.overlayText) {
            if (this.overlayText.label == null) {
                return null;
            } else if (client.menuMode * -1429671401 == 0 || 3 == -1429671401 * client.menuMode || 1 == client.menuMode * -1429671401 && GlyphRenderer.isFriendName(this.name, 208508383)) {
                return this.overlayText;
            }
        }

        return null;
    }

    @Override
    public int getHitDelayNow() {
        // The complement of the index: index 0 gives -1.
        return -(-1419426153 * this.index) - 1;
    }

    @Override
    public int getHitDelayAlt() {
        // Same value as getHitDelayNow.
        return -(-1419426153 * this.index) - 1;
    }

    @Override
    public int getOrientation() {
        // Same complement as getHitDelay, so index 7 gives -8.
        return -(-1419426153 * this.index) - 1;
    }

    /**
     * Decodes an appearance block with the same steps as readModels, without exception wrapping.
     */
    public void decodeAppearance(final PacketBuffer buffer, final byte bodyType, final int check) {
        this.bodyType = bodyType;
        int npcId = -1;
        pendingDelay = 0;
        // One entry per slot in graphicsDefaults.recolorFrom; slots marked 1 read nothing from the
        // buffer and stay 0.
        final int[] parts = new int[LoadingManager.graphicsDefaults.recolorFrom.length];
        final DecodedLayout[] customizations = new DecodedLayout[LoadingManager.graphicsDefaults.recolorFrom.length];
        final EntityDef[] items = new EntityDef[LoadingManager.graphicsDefaults.recolorFrom.length];
        for (int slot = 0; slot < LoadingManager.graphicsDefaults.recolorFrom.length; slot++) {
            if (LoadingManager.graphicsDefaults.recolorFrom[slot] != 1) {
                // A first byte of 0 is a one-byte empty slot; otherwise a second byte completes a
                // 16-bit value.
                final int high = buffer.readUnsignedByte(-1624468357);
                if (0 == high) {
                    parts[slot] = 0;
                } else {
                    final int value = (high << 8) + buffer.readUnsignedByte(-1679412665);
                    // 65535 in the first slot means the player is shown as an NPC
                    if (0 == slot && value == 65535) {
                        // The NPC id, a smart value, and one byte for pendingDelay follow, and the
                        // loop stops, so no later slot reads anything.
                        npcId = buffer.readSmart(-1600184957);
                        pendingDelay = buffer.readUnsignedByte(-508180315) * 1429206989;
                        break;
                    }
                    // Values from 16384 are items: the item id is value - 16384 with bit 30 set,
                    // so 16500 gives item 116. Lower values are body kits stored as value - 256
                    // with the sign bit set, so 300 gives kit 44.
                    if (value >= 16384) {
                        final int itemId = value - 16384;
                        parts[slot] = itemId | 0x40000000;
                        // The item definition is loaded here because the customisation decoder and
                        // the animation speed below need it.
                        items[slot] = WidgetRegistry.streamCache.loadDefinition(itemId, -684284839);
                        final int renderId = 81830225 * items[slot].animationSpeed;
                        if (0 != renderId) {
                            // A later item with a nonzero speed overwrites an earlier one.
                            pendingDelay = 1429206989 * renderId;
                        }
                    } else {
                        parts[slot] = value - 256 | 0x80000000;
                    }
                }
            }
        }
        if (npcId == -1) {
            // Customisations are read only when no NPC form was set. Bit n of the 16-bit mask
            // covers the nth slot whose recolorFrom is 0, counting only those slots, so with slots
            // 0 and 2 eligible, bit 1 selects slot 2.
            final int customMask = buffer.readUnsignedShort(-1207314256);
            int bit = 0;
            for (int slot = 0; slot < LoadingManager.graphicsDefaults.recolorFrom.length; slot++) {
                if (LoadingManager.graphicsDefaults.recolorFrom[slot] == 0) {
                    if (0 != (customMask & 1 << bit)) {
                        // items[slot] is null when that slot held a kit or nothing.
                        customizations[slot] = DecodedLayout.decodeWithFlags(items[slot], buffer, 1246049637);
                    }
                    bit++;
                }
            }
        }
        // Ten colour bytes always follow. An index outside row i of WorldRenderer.tileHeights
        // falls back to 0, so with a row length of 5, the value 7 becomes 0.
        final int[] colours = new int[10];
        for (int i = 0; i < 10; i++) {
            int colour = buffer.readUnsignedByte(-1048143562);
            if (WorldRenderer.tileHeights.length < 1 || colour < 0 || colour >= WorldRenderer.tileHeights[i][0].length) {
                colour = 0;
            }
            colours[i] = colour;
        }
        // The stance id is the last field of the block.
        stanceId = buffer.readUnsignedShort(-1207314256) * 1390838697;
        if (null == appearance) {
            // The appearance is created only once and reconfigured on later decodes.
            appearance = new ModelLoader4();
        }
        // The previous form id and colour array are captured before configureChecked, so changes
        // can be detected below.
        final int previousNpcId = -2073943615 * appearance.sequenceId;
        final int[] previousColours = appearance.animFrames;
        appearance.configureChecked(getConfigId((short) 965), parts, customizations, colours, 1 == this.bodyType, npcId, -258629241);
        // Entering, leaving or changing an NPC form recentres the actor on pathX[0] and pathY[0]
        // with the possibly changed size: tile 10 with size 1 gives 5376.
        if (previousNpcId != npcId) {
            final Vector3 position = Vector3.obtainCopy(getTransform().vector);
            position.vx = (pathX[0] << 9) + (getSizeCode((byte) 1) << 8);
            position.vz = (pathY[0] << 9) + (getSizeCode((byte) 1) << 8);
            setPosition(position);
            position.release();
        }
        // Only for the local player, and only when a previous colour array exists, does a changed
        // colour clear the streamCache caches; the loop stops at the first difference.
        if (client.localPlayerIndex * -1170901053 == -1419426153 * index && previousColours != null) {
            for (int i = 0; i < colours.length; i++) {
                if (previousColours[i] != colours[i]) {
                    WidgetRegistry.streamCache.clearAllCachesAlt(344934968);
                    break;
                }
            }
        }
        // Any attached sound handle is invalidated after every decode.
        if (soundHandle != null) {
            soundHandle.invalidate();
        }
        // An enabled pathFinder sequence that the new config does not contain is stopped and
        // disabled.
        if (pathFinder.isActive() && pathFinder.enabled && !getConfig((short) 1574).containsIdChecked(pathFinder.currentSequenceId(1484133306), (byte) -10)) {
            pathFinder.playAt(-1, (byte) 1);
            pathFinder.enabled = false;
        }
    }

    @Override
    int getTypeC() {
        // Same value as getTypeA.
        return this.stanceId * 1215484057;
    }

    /**
     * Same layout and field order as readFullUpdate.
     */
    public final void readBonuses(final PacketBuffer buffer) {
        // Same steps as readFullUpdate without the exception wrapping; the buffer is read from
        // position 0.
        buffer.position = 0;
        final int flags = buffer.readUnsignedByte(-1098159786);
        final byte bodyFlag = (byte) (flags & 1);
        final boolean rankUpdate = (flags & 4) != 0;
        final int previousSize = super.getSizeCode((byte) 1);
        // Bits 3 to 5 plus one: flags 0x08 give size 2.
        this.setSize(1 + (flags >> 3 & 7), (byte) -16);
        final boolean xFlag = (flags & 64) != 0;
        final boolean yFlag = 0 != (flags & 128);
        final Vector3 position = Vector3.obtainCopy(this.getTransform().vector);
        // A change from size 2 to size 1 moves each axis back by 256.
        position.vx += (float) (this.getSizeCode((byte) 1) - previousSize << 8);
        position.vz += (float) (this.getSizeCode((byte) 1) - previousSize << 8);
        this.setPosition(position);
        position.release();
        if (xFlag) {
            this.titlePrefix = buffer.readString(-1529237143);
        } else {
            this.titlePrefix = null;
        }

        if (yFlag) {
            this.titleSuffix = buffer.readString(1678011770);
        } else {
            this.titleSuffix = null;
        }

        this.statusFlag = buffer.readByte(-1681513684) == 1;
        // Live mode at modeLevel 2 or above clears the flag regardless of the byte.
        if (ModeBase.mode == ModeCompare.live && -2009623703 * client.modeLevel >= 2) {
            this.statusFlag = false;
        }

        this.readModels(buffer, bodyFlag, 492261708);
        this.displayName = buffer.readName(2007858539);
        this.name = this.displayName;
        if (this == client.sharedBuffer) {
            LocGraphics.storedName = this.displayName;
        }

        this.rank = buffer.readUnsignedByte(-357453899) * -1345416879;
        if (rankUpdate) {
            // This branch reads a short where the other reads two bytes.
            this.healthTarget = buffer.readUnsignedShort(-1207314256) * -287327197;
            if (65535 == this.healthTarget * -1493380213) {
                this.healthTarget = 287327197;
            }

            this.targetTick = -1671094483 * this.rank;
            this.healthScale = 729741523;
        } else {
            this.healthTarget = 0;
            this.targetTick = buffer.readUnsignedByte(1465770731) * -1679992259;
            this.healthScale = buffer.readUnsignedByte(-1109968771) * -729741523;
            if (255 == this.healthScale * 1714151589) {
                this.healthScale = 729741523;
            }
        }

        final int previousFlag = 1416584505 * this.extraInfoFlag;
        this.extraInfoFlag = buffer.readUnsignedByte(784829929) * 1459388681;
        // The team block is read only when the flag is nonzero.
        if (1416584505 * this.extraInfoFlag != 0) {
            final int previousTeamId = 1187984459 * this.teamId;
            final int previousTeamRank = this.teamRank * 1056472221;
            final int previousTeamColour = -1406378983 * this.teamColour;
            final int previousTeamIcon = this.teamIcon * -649540547;
            final int previousTeamFlags = this.feetSlot * -2114629393;
            this.teamId = buffer.readUnsignedShort(-1207314256) * 815396195;
            this.teamRank = buffer.readUnsignedShort(-1207314256) * -1628837451;
            this.teamColour = buffer.readUnsignedShort(-1207314256) * -2135474135;
            this.teamIcon = buffer.readUnsignedShort(-1207314256) * -64148715;
            this.feetSlot = buffer.readUnsignedByte(1282767487) * -1096819185;
            if (previousFlag != 1416584505 * this.extraInfoFlag || this.teamId * 1187984459 != previousTeamId || 1056472221 * this.teamRank != previousTeamRank || -1406378983 * this.teamColour != previousTeamColour || -649540547 * this.teamIcon != previousTeamIcon || previousTeamFlags != -2114629393 * this.feetSlot) {
                AnimatedObject.refreshNpcAnimation(this, (short) -25566);
            }
        } else {
            Packets.clearTeam(this, (byte) 0);
        }

    }

    /**
     * Same layout and field order as readFullUpdate.
     */
    public final void readPlayerUpdate(final PacketBuffer buffer) {
        // Same steps as readFullUpdate without the exception wrapping.
        buffer.position = 0;
        final int flags = buffer.readUnsignedByte(574085039);
        final byte bodyFlag = (byte) (flags & 1);
        final boolean rankUpdate = (flags & 4) != 0;
        final int previousSize = super.getSizeCode((byte) 1);
        // Size from bits 3 to 5 plus one, between 1 and 8.
        this.setSize(1 + (flags >> 3 & 7), (byte) -95);
        final boolean xFlag = (flags & 64) != 0;
        final boolean yFlag = 0 != (flags & 128);
        final Vector3 position = Vector3.obtainCopy(this.getTransform().vector);
        position.vx += (float) (this.getSizeCode((byte) 1) - previousSize << 8);
        position.vz += (float) (this.getSizeCode((byte) 1) - previousSize << 8);
        this.setPosition(position);
        position.release();
        if (xFlag) {
            this.titlePrefix = buffer.readString(-198851337);
        } else {
            this.titlePrefix = null;
        }

        if (yFlag) {
            this.titleSuffix = buffer.readString(-2057051377);
        } else {
            this.titleSuffix = null;
        }

        this.statusFlag = buffer.readByte(221134430) == 1;
        if (ModeBase.mode == ModeCompare.live && -2009623703 * client.modeLevel >= 2) {
            this.statusFlag = false;
        }

        // The appearance block is consumed between the status byte and the name.
        this.readModels(buffer, bodyFlag, 2059353685);
        this.displayName = buffer.readName(2007858539);
        this.name = this.displayName;
        if (this == client.sharedBuffer) {
            LocGraphics.storedName = this.displayName;
        }

        this.rank = buffer.readUnsignedByte(-123990643) * -1345416879;
        if (rankUpdate) {
            // 65535 is the one value that is replaced.
            this.healthTarget = buffer.readUnsignedShort(-1207314256) * -287327197;
            if (65535 == this.healthTarget * -1493380213) {
                this.healthTarget = 287327197;
            }

            this.targetTick = -1671094483 * this.rank;
            this.healthScale = 729741523;
        } else {
            this.healthTarget = 0;
            this.targetTick = buffer.readUnsignedByte(-1475855866) * -1679992259;
            this.healthScale = buffer.readUnsignedByte(2083895946) * -729741523;
            if (255 == this.healthScale * 1714151589) {
                this.healthScale = 729741523;
            }
        }

        final int previousFlag = 1416584505 * this.extraInfoFlag;
        this.extraInfoFlag = buffer.readUnsignedByte(700709038) * 1459388681;
        if (1416584505 * this.extraInfoFlag != 0) {
            final int previousTeamId = 1187984459 * this.teamId;
            final int previousTeamRank = this.teamRank * 1056472221;
            final int previousTeamColour = -1406378983 * this.teamColour;
            final int previousTeamIcon = this.teamIcon * -649540547;
            final int previousTeamFlags = this.feetSlot * -2114629393;
            this.teamId = buffer.readUnsignedShort(-1207314256) * 815396195;
            this.teamRank = buffer.readUnsignedShort(-1207314256) * -1628837451;
            this.teamColour = buffer.readUnsignedShort(-1207314256) * -2135474135;
            this.teamIcon = buffer.readUnsignedShort(-1207314256) * -64148715;
            this.feetSlot = buffer.readUnsignedByte(333241210) * -1096819185;
            // Any one of the six values changing triggers a refresh.
            if (previousFlag != 1416584505 * this.extraInfoFlag || this.teamId * 1187984459 != previousTeamId || 1056472221 * this.teamRank != previousTeamRank || -1406378983 * this.teamColour != previousTeamColour || -649540547 * this.teamIcon != previousTeamIcon || previousTeamFlags != -2114629393 * this.feetSlot) {
                AnimatedObject.refreshNpcAnimation(this, (short) -16918);
            }
        } else {
            Packets.clearTeam(this, (byte) 0);
        }

    }

    /**
     * Same joining as getFullName without the exception wrapping.
     */
    public String formatFullName(final boolean useDisplayName) {
        String prefix = "";
        if (this.titlePrefix != null) {
            prefix = this.titlePrefix;
        }

        String full;
        if (useDisplayName) {
            full = prefix + this.displayName;
        } else {
            full = prefix + this.name;
        }

        if (null != this.titleSuffix) {
            full = full + this.titleSuffix;
        }

        return full;
    }

    /**
     * Builds a player without an index, with the same defaults and effect reset as the indexed
     * constructor.
     */
    public Player(final World world) {
        super(world, LabelElement.sharedTracker);
        try {
            bodyType = 0;
            effectIds = new int[8];
            effectDurations = new int[8];
            rank = 0;
            targetTick = 0;
            healthScale = 729741523;
            healthTarget = 0;
            lastMoveTick = 1981338097;
            skipAnimation = false;
            pendingDelay = 0;
            teamId = -815396195;
            teamRank = 1628837451;
            teamColour = 2135474135;
            teamIcon = 64148715;
            extraInfoFlag = 0;
            feetSlot = -516017935;
            moveType = ScriptValue.NONE;
            statusFlag = false;
            pendingRemoval = false;
            // The effect arrays must exist before this call.
            resetEffectSlots(-1282904981);
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alr.<init>(" + ')');
        }
    }

    /**
     * Rewinds to 0 and reads an 8-bit mask, then a byte id and an unsigned short duration for each
     * set bit in slot order. Mask 0x05 reads slots 0 and 2 and empties the other six.
     */
    public void readEffects(final PacketBuffer buffer, final byte check) {
        buffer.position = 0;
        final int mask = buffer.readUnsignedByte(1563052015);
        for (int slot = 0; slot < this.effectIds.length; slot++) {
            // Every slot is written, either with read values or with -1, so no effect survives
            // from an earlier call.
            if ((mask & 1 << slot) != 0) {
                final int effectId = buffer.readUnsignedByte(768720885);
                final int effectDuration = buffer.readUnsignedShort(-1207314256);
                this.effectIds[slot] = effectId;
                this.effectDurations[slot] = effectDuration;
            } else {
                this.effectIds[slot] = -1;
                this.effectDurations[slot] = -1;
            }
        }
    }

    /**
     * Same reset as resetEffectSlots, unwrapped.
     */
    void clearEffectSlots() {
        for (int i = 0; i < this.effectIds.length; i++) {
            this.effectIds[i] = -1;
        }
        for (int i = 0; i < this.effectDurations.length; i++) {
            this.effectDurations[i] = -1;
        }
    }

    /**
     * The same arrow drawing as drawHintArrow without the exception wrapping: arrows show between
     * one tile and the given squared range.
     */
    void renderHintArrow(final Canvas2 scene, final Matrix4 matrix, final Model model, final long deltaX, final long deltaZ, final int arrowModelId, final long maxDistanceSquared) {
        final long distanceSquared = deltaZ * deltaZ + deltaX * deltaX;
        if (distanceSquared >= 262144L && distanceSquared <= maxDistanceSquared) {
            // The bearing minus the facing, masked to 0 to 16383.
            final Model arrow = Tile.loadTileModel(scene, (int) (Math.atan2(deltaX, deltaZ) * 2607.5945876176133 - this.facingInterp.maskPosition(646127904)) & 0x3fff, yawAngle * -893486485, slopeY * 717425319, heightMark * 1358284741, arrowModelId, 1675223485);
            if (arrow != null) {
                scene.setDepthWrite(false);
                arrow.render(matrix, null, 0);
                scene.setDepthWrite(true);
            }
        }
    }

    /**
     * The same arrow drawing as drawHintArrow without the wrapping.
     */
    void showHintArrow(final Canvas2 scene, final Matrix4 matrix, final Model model, final long deltaX, final long deltaZ, final int arrowModelId, final long maxDistanceSquared) {
        final long distanceSquared = deltaZ * deltaZ + deltaX * deltaX;
        // 262144 is 512 squared, so targets on the same tile get no arrow.
        if (distanceSquared >= 262144L && distanceSquared <= maxDistanceSquared) {
            final Model arrow = Tile.loadTileModel(scene, (int) (Math.atan2(deltaX, deltaZ) * 2607.5945876176133 - this.facingInterp.maskPosition(646127904)) & 0x3fff, yawAngle * -893486485, slopeY * 717425319, heightMark * 1358284741, arrowModelId, 1570100028);
            if (arrow != null) {
                scene.setDepthWrite(false);
                arrow.render(matrix, null, 0);
                scene.setDepthWrite(true);
            }
        }
    }

    /**
     * Builds and fits the main model with the same steps as isReadyFor, without exception
     * wrapping; the model is left in modelParts[0].
     */
    boolean prepareModels(final Canvas2 scene, int flags) {
        final int requestedFlags = flags;
        final ObjectDefinition4 state = this.getConfig((short) 11912);
        final ModelModifier modifier = this.movementHandler.isActive() && !this.movementHandler.hasDelay(234091887) ? this.movementHandler : null;
        final OverlayComponent effect = this.pathFinder.isActive() && !this.skipAnimation && (!this.pathFinder.enabled || null == modifier) ? this.pathFinder : null;
        final int width = state.offsetX * -1169447703;
        final int length = 1763496207 * state.offsetZ;
        // Any footprint, shadow or morph value turns on the low three flag bits.
        if (width != 0 || 0 != length || 884959621 * state.shadow != 0 || state.morphLevel * -1293080419 != 0) {
            flags |= 7;
        }

        final int angle = this.facingInterp.maskPosition(646127904);
        // The tint applies only while the client cycle lies between its start and end.
        final boolean fading = 0 != this.tintAmount && client.cycle >= -238209385 * this.tintStart && client.cycle < 197837719 * this.tintEnd;
        if (fading) {
            flags |= 0x80000;
        }

        final Model model = this.modelParts[0] = this.appearance.getModel(scene, flags, WindowElement.cachedSound, LoadState.modelTable, ConfigEntry3.registryRef, WidgetRegistry.streamCache, NodeCache.sharedAzone, NodeCache.sharedAzone, modifier, effect, this.bones, this.faceTargets, angle, true, LoadingManager.graphicsDefaults, -1609945730);
        final int freeMemory = SettingsStore.getAvailableMemory(1245130203);
        if (FrameTimer.sampleCount * -1605991467 < 96 && freeMemory > 50) {
            LayerType.clearCaches(-219323811);
        }

        if (ModeBase.mode != ModeCompare.live && freeMemory < 50) {
            final int wanted = 50 - freeMemory;
            // Allocates 102400-byte arrays until the reserve matches the wanted count.
            while (wanted > 729104291 * client.reservedBuffers) {
                BufferPool.buffers[client.reservedBuffers * 729104291] = new byte[102400];
                client.reservedBuffers -= 1941640181;
            }

            while (wanted < client.reservedBuffers * 729104291) {
                client.reservedBuffers -= -1941640181;
                BufferPool.buffers[client.reservedBuffers * 729104291] = null;
            }
        } else if (ModeBase.mode != ModeCompare.live) {
            // Outside live mode with at least 50 available, the pool is reset to an empty 50-slot
            // array.
            BufferPool.buffers = new byte[50][];
            client.reservedBuffers = 0;
        }

        if (null == model) {
            return false;
        }
        this.healthRaw = model.getHeight() * -1043988413;
        this.heightOffset = model.getWidth() * 273391313;
        model.updateBounds();
        this.applyTransform(model, (byte) 73);
        // Size 1 with no footprint gives a 512 by 512 fit area.
        if (width == 0 && 0 == length) {
            this.fitToTerrain(angle, this.getSizeCode((byte) 1) << 9, this.getSizeCode((byte) 1) << 9, 0, 0, 221488604);
        } else {
            this.fitToTerrain(angle, width, length, 825689323 * state.clipTime, -803296649 * state.ambientSoundRange, 1871579714);
            if (this.yawAngle * -893486485 != 0) {
                model.rotateX(-893486485 * this.yawAngle);
            }

            if (0 != this.slopeY * 717425319) {
                model.rotateZ(this.slopeY * 717425319);
            }

            if (this.heightMark * 1358284741 != 0) {
                model.translate(0, this.heightMark * 1358284741, 0);
            }
        }

        if (fading) {
            model.applyTint(this.tintHue, this.tintSaturation, this.tintLightness, this.tintAmount & 255);
        }

        // skipAnimation suppresses this second build pass.
        if (!this.skipAnimation) {
            this.buildModelsA(scene, state, requestedFlags, width, length, angle, 359808694);
        }
        return true;
    }

    @Override
    public CircleBounds getRouteAt(final Canvas2 scene) {
        // Always null.
        return null;
    }

    /**
     * Same joining as getFullName without the exception wrapping.
     */
    public String buildFullName(final boolean useDisplayName) {
        String prefix = "";
        if (this.titlePrefix != null) {
            prefix = this.titlePrefix;
        }

        String full;
        if (useDisplayName) {
            full = prefix + this.displayName;
        } else {
            full = prefix + this.name;
        }

        if (null != this.titleSuffix) {
            full = full + this.titleSuffix;
        }

        return full;
    }

    public String getNameOf(final boolean useDisplayName) {
        // Same choice as selectName.
        return useDisplayName ? this.displayName : this.name;
    }

    /**
     * Decodes an appearance block with the same steps as readModels, without the check argument or
     * exception wrapping.
     */
    public void parseAppearance(final PacketBuffer buffer, final byte bodyType) {
        this.bodyType = bodyType;
        int npcId = -1;
        pendingDelay = 0;
        final int[] parts = new int[LoadingManager.graphicsDefaults.recolorFrom.length];
        final DecodedLayout[] customizations = new DecodedLayout[LoadingManager.graphicsDefaults.recolorFrom.length];
        final EntityDef[] items = new EntityDef[LoadingManager.graphicsDefaults.recolorFrom.length];
        for (int slot = 0; slot < LoadingManager.graphicsDefaults.recolorFrom.length; slot++) {
            if (LoadingManager.graphicsDefaults.recolorFrom[slot] != 1) {
                final int high = buffer.readUnsignedByte(802463892);
                if (0 == high) {
                    parts[slot] = 0;
                } else {
                    final int value = (high << 8) + buffer.readUnsignedByte(215758465);
                    // 65535 is recognised only in slot 0; elsewhere it is read as an item value.
                    if (0 == slot && value == 65535) {
                        npcId = buffer.readSmart(-1905362071);
                        pendingDelay = buffer.readUnsignedByte(827636642) * 1429206989;
                        break;
                    }
                    if (value >= 16384) {
                        final int itemId = value - 16384;
                        parts[slot] = itemId | 0x40000000;
                        items[slot] = WidgetRegistry.streamCache.loadDefinition(itemId, -1060977696);
                        final int renderId = 81830225 * items[slot].animationSpeed;
                        if (0 != renderId) {
                            pendingDelay = 1429206989 * renderId;
                        }
                    } else {
                        // A value of 256 gives kit 0 with the sign bit set, so a kit slot is never
                        // 0, which is the empty marker.
                        parts[slot] = value - 256 | 0x80000000;
                    }
                }
            }
        }
        if (npcId == -1) {
            // The mask is read only when no NPC form was decoded.
            final int customMask = buffer.readUnsignedShort(-1207314256);
            int bit = 0;
            for (int slot = 0; slot < LoadingManager.graphicsDefaults.recolorFrom.length; slot++) {
                if (LoadingManager.graphicsDefaults.recolorFrom[slot] == 0) {
                    if (0 != (customMask & 1 << bit)) {
                        customizations[slot] = DecodedLayout.decodeWithFlags(items[slot], buffer, 1246049637);
                    }
                    bit++;
                }
            }
        }
        final int[] colours = new int[10];
        for (int i = 0; i < 10; i++) {
            int colour = buffer.readUnsignedByte(1748695639);
            // Out-of-range colours are stored as 0 instead of being rejected.
            if (WorldRenderer.tileHeights.length < 1 || colour < 0 || colour >= WorldRenderer.tileHeights[i][0].length) {
                colour = 0;
            }
            colours[i] = colour;
        }
        stanceId = buffer.readUnsignedShort(-1207314256) * 1390838697;
        if (null == appearance) {
            appearance = new ModelLoader4();
        }
        final int previousNpcId = -2073943615 * appearance.sequenceId;
        final int[] previousColours = appearance.animFrames;
        appearance.configureChecked(getConfigId((short) 965), parts, customizations, colours, 1 == this.bodyType, npcId, 726895825);
        // A form change recentres the actor on its head waypoint.
        if (previousNpcId != npcId) {
            final Vector3 position = Vector3.obtainCopy(getTransform().vector);
            position.vx = (pathX[0] << 9) + (getSizeCode((byte) 1) << 8);
            position.vz = (pathY[0] << 9) + (getSizeCode((byte) 1) << 8);
            setPosition(position);
            position.release();
        }
        if (client.localPlayerIndex * -1170901053 == -1419426153 * index && previousColours != null) {
            for (int i = 0; i < colours.length; i++) {
                if (previousColours[i] != colours[i]) {
                    WidgetRegistry.streamCache.clearAllCachesAlt(344934968);
                    break;
                }
            }
        }
        if (soundHandle != null) {
            soundHandle.invalidate();
        }
        // The pathFinder sequence is checked against the config of the new stance.
        if (pathFinder.isActive() && pathFinder.enabled && !getConfig((short) 22928).containsIdChecked(pathFinder.currentSequenceId(1407462960), (byte) -97)) {
            pathFinder.playAt(-1, (byte) 1);
            pathFinder.enabled = false;
        }
    }

    /**
     * Queues a step like pushPathStep, with the map test written the other way round, and wraps
     * failures.
     */
    public final void moveAlong(final int tileX, final int tileZ, final byte type, final int check) {
        try {
            // Stops a running movement sequence whose definition has cacheB 1 and sets
            // targetOffsets to null.
            if (movementHandler.isActive() && movementHandler.getSequenceRef((byte) -58).cacheB * 934561905 == 1) {
                targetOffsets = null;
                movementHandler.playAt(-1, (byte) 1);
            }
            for (int i = 0; i < partSlots.length; i++) {
                // Only part slots with a sprite are checked.
                if (-1 != partSlots[i].spriteId * 180471803) {
                    final SceneObjectType state = ImageSpec.resourceLoader.lookup(180471803 * partSlots[i].spriteId, 1929561411);
                    if (state.interactive && -1954934127 * state.modelColor != -1 && SceneRenderer.sharedHandle.loadEntry(-1954934127 * state.modelColor, (byte) 60).cacheB * 934561905 == 1) {
                        partSlots[i].animator.playAt(-1, (byte) 1);
                        partSlots[i].spriteId = -1292512051;
                    }
                }
            }
            lastMoveTick = 1981338097;
            if (tileX >= 0 && tileX < client.worldView.getMapWidth((short) 16902) && tileZ >= 0 && tileZ < client.worldView.getMapHeight(1529318686)) {
                // With the target inside the map, the step is queued only if the current head tile
                // is inside too; otherwise the actor is placed on the target.
                if (pathX[0] >= 0 && pathX[0] < client.worldView.getMapWidth((short) 9282) && pathY[0] >= 0 && pathY[0] < client.worldView.getMapHeight(1529318686)) {
                    pushWaypoint(tileX, tileZ, type, -130651825);
                } else {
                    resetPosition(tileX, tileZ, -705189167);
                }
            } else {
                // A target outside the map is placed directly as well.
                resetPosition(tileX, tileZ, 1381401027);
            }
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alr.iw(" + ')');
        }
    }

    /**
     * The same step handling as pushPathStep, unwrapped.
     */
    public final void walkToTile(final int tileX, final int tileZ, final byte type) {
        if (movementHandler.isActive() && movementHandler.getSequenceRef((byte) -121).cacheB * 934561905 == 1) {
            targetOffsets = null;
            movementHandler.playAt(-1, (byte) 1);
        }

        for (int i = 0; i < partSlots.length; i++) {
            if (-1 != partSlots[i].spriteId * 180471803) {
                final SceneObjectType state = ImageSpec.resourceLoader.lookup(180471803 * partSlots[i].spriteId, 1017113964);
                if (state.interactive && -1954934127 * state.modelColor != -1 && SceneRenderer.sharedHandle.loadEntry(state.modelColor * -1954934127, (byte) 97).cacheB * 934561905 == 1) {
                    partSlots[i].animator.playAt(-1, (byte) 1);
                    partSlots[i].spriteId = -1292512051;
                }
            }
        }

        this.lastMoveTick = 1981338097;
        // The map bounds come from client.worldView on each call.
        if (tileX >= 0 && tileX < client.worldView.getMapWidth((short) 12381) && tileZ >= 0 && tileZ < client.worldView.getMapHeight(1529318686)) {
            if (this.pathX[0] < 0 || this.pathX[0] >= client.worldView.getMapWidth((short) 7026) || this.pathY[0] < 0 || this.pathY[0] >= client.worldView.getMapHeight(1529318686)) {
                this.resetPosition(tileX, tileZ, -171351066);
                return;
            }

            // Queues through the wrapped pushWaypoint.
            pushWaypoint(tileX, tileZ, type, -130651825);
        } else {
            // A target outside the map resets the actor there and clears the queue.
            this.resetPosition(tileX, tileZ, 1416352927);
        }
    }

    @Override
    final void reconnectTiles(final Canvas2 scene, final TileScene sprite, final int x, final int y, final int z, final boolean flag) {
        // Always throws IllegalStateException.
        throw new IllegalStateException();
    }

    @Override
    public int getSizeAlt() {
        // The same size rule as getSizeCode: a form's mapIcon value, or the base size.
        if (this.appearance != null && this.appearance.sequenceId * -2073943615 != -1) {
            return ConfigEntry3.registryRef.getDefinition(this.appearance.sequenceId * -2073943615, (byte) 7).mapIcon * 1064386295;
        }
        return super.getSizeCode((byte) 1);
    }

    /**
     * Same queue shift as pushWaypoint without the exception wrapping.
     */
    final void appendWaypoint(final int tileX, final int tileZ, final byte type) {
        if (1244747557 * tickCounter < pathX.length - 1) {
            tickCounter -= 1351947091;
        }
        for (int i = 1244747557 * tickCounter; i > 0; i--) {
            pathX[i] = pathX[i - 1];
            pathY[i] = pathY[i - 1];
            queueFlags[i] = queueFlags[i - 1];
        }
        pathX[0] = tileX;
        pathY[0] = tileZ;
        queueFlags[0] = type;
    }

    @Override
    public int getLevelAlt() {
        // Always -1.
        return -1;
    }

    public final boolean hasModelReady() {
        // True once appearance data has been decoded, like the other presence checks.
        return null != this.appearance;
    }

    public final boolean isModelLoaded() {
        return this.appearance != null;
    }

    public final boolean hasAppearanceData() {
        return this.appearance != null;
    }

    public final boolean isAppearanceSet() {
        return this.appearance != null;
    }

    /**
     * Places the actor on (tileX, tileZ) with an empty queue; the walk methods call it when a tile
     * lies outside the map.
     */
    public void resetPosition(final int tileX, final int tileZ, final int check) {
        try {
            this.tickCounter = 0;
            this.pathCounter = 0;
            this.idleTimer = 0;
            this.pathX[0] = tileX;
            this.pathY[0] = tileZ;
            final int size = this.getSizeCode((byte) 1);
            final Vector3 position = Vector3.obtainCopy(this.getTransform().vector);
            // Centred on the footprint: tile (0, 0) with size 3 gives (768, 768).
            position.vx = 512 * this.pathX[0] + size * 256;
            position.vz = 256 * size + 512 * this.pathY[0];
            this.setPosition(position);
            position.release();
            // Only the client.sharedBuffer player marks the map loader for reset.
            if (client.sharedBuffer == this) {
                client.worldView.getMapLoaderWithFlag(-1275289232).markReset(-619565973);
            }

            if (null != this.soundHandle) {
                this.soundHandle.invalidate();
            }

        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alr.io(" + ')');
        }
    }

    /**
     * Reads the appearance block: part slots, optional customisations, ten colours and the stance
     * id, then reconfigures the appearance and reacts to changes.
     */
    public void readModels(final PacketBuffer buffer, final byte bodyType, final int check) {
        try {
            this.bodyType = bodyType;
            int npcId = -1;
            pendingDelay = 0;
            final int[] parts = new int[LoadingManager.graphicsDefaults.recolorFrom.length];
            final DecodedLayout[] customizations = new DecodedLayout[LoadingManager.graphicsDefaults.recolorFrom.length];
            final EntityDef[] items = new EntityDef[LoadingManager.graphicsDefaults.recolorFrom.length];
            for (int slot = 0; slot < LoadingManager.graphicsDefaults.recolorFrom.length; slot++) {
                if (LoadingManager.graphicsDefaults.recolorFrom[slot] != 1) {
                    // The two bytes 0x40 0x74 form 0x4074, which is 16500, so item 116 is worn in
                    // the slot.
                    final int high = buffer.readUnsignedByte(1002354426);
                    if (0 == high) {
                        parts[slot] = 0;
                    } else {
                        final int value = (high << 8) + buffer.readUnsignedByte(-715115200);
                        // The 0xFF 0xFF marker in slot 0 switches to an NPC form and ends slot
                        // reading.
                        if (0 == slot && value == 65535) {
                            npcId = buffer.readSmart(-1547045177);
                            pendingDelay = buffer.readUnsignedByte(-511641865) * 1429206989;
                            break;
                        }
                        // 16384 is the first item value; a value of 16383 is still a kit.
                        if (value >= 16384) {
                            final int itemId = value - 16384;
                            parts[slot] = itemId | 0x40000000;
                            items[slot] = WidgetRegistry.streamCache.loadDefinition(itemId, -1356713463);
                            final int renderId = 81830225 * items[slot].animationSpeed;
                            if (0 != renderId) {
                                pendingDelay = 1429206989 * renderId;
                            }
                        } else {
                            parts[slot] = value - 256 | 0x80000000;
                        }
                    }
                }
            }
            if (npcId == -1) {
                // The 16-bit mask is read only without an NPC form.
                final int customMask = buffer.readUnsignedShort(-1207314256);
                int bit = 0;
                for (int slot = 0; slot < LoadingManager.graphicsDefaults.recolorFrom.length; slot++) {
                    if (LoadingManager.graphicsDefaults.recolorFrom[slot] == 0) {
                        if (0 != (customMask & 1 << bit)) {
                            // Each set bit makes DecodedLayout consume a customisation block for
                            // that slot.
                            customizations[slot] = DecodedLayout.decodeWithFlags(items[slot], buffer, 1246049637);
                        }
                        bit++;
                    }
                }
            }
            final int[] colours = new int[10];
            for (int i = 0; i < 10; i++) {
                // Each colour is one byte, checked against the tile height row for its index.
                int colour = buffer.readUnsignedByte(-1668390921);
                if (WorldRenderer.tileHeights.length < 1 || colour < 0 || colour >= WorldRenderer.tileHeights[i][0].length) {
                    colour = 0;
                }
                colours[i] = colour;
            }
            // The stance id becomes the config id passed to configureChecked.
            stanceId = buffer.readUnsignedShort(-1207314256) * 1390838697;
            if (null == appearance) {
                appearance = new ModelLoader4();
            }
            final int previousNpcId = -2073943615 * appearance.sequenceId;
            final int[] previousColours = appearance.animFrames;
            // The stance, parts, customisations, colours, body flag and form id all go into the
            // appearance here.
            appearance.configureChecked(getConfigId((short) 965), parts, customizations, colours, 1 == this.bodyType, npcId, 1204164111);
            // The position is reset only when the form id differs from the one held before this
            // decode.
            if (previousNpcId != npcId) {
                final Vector3 position = Vector3.obtainCopy(getTransform().vector);
                position.vx = (pathX[0] << 9) + (getSizeCode((byte) 1) << 8);
                position.vz = (pathY[0] << 9) + (getSizeCode((byte) 1) << 8);
                setPosition(position);
                position.release();
            }
            // A colour change clears the caches only for the local player.
            if (client.localPlayerIndex * -1170901053 == -1419426153 * index && previousColours != null) {
                for (int i = 0; i < colours.length; i++) {
                    if (previousColours[i] != colours[i]) {
                        WidgetRegistry.streamCache.clearAllCachesAlt(344934968);
                        break;
                    }
                }
            }
            if (soundHandle != null) {
                soundHandle.invalidate();
            }
            // An enabled pathFinder sequence missing from the current config is stopped and
            // disabled.
            if (pathFinder.isActive() && pathFinder.enabled && !getConfig((short) 26798).containsIdChecked(pathFinder.currentSequenceId(1127705237), (byte) -75)) {
                pathFinder.playAt(-1, (byte) 1);
                pathFinder.enabled = false;
            }
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alr.iq(" + ')');
        }
    }

    @Override
    public int getStanceNow() {
        // Always -1.
        return -1;
    }

    @Override
    public int getStanceAlt() {
        // Always -1.
        return -1;
    }

    @Override
    public CircleBounds getTileInfo(final Canvas2 scene, final int check) {
        try {
            // Always null, with failures wrapped.
            return null;
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alr.fj(" + ')');
        }
    }

    @Override
    public int getLevel() {
        // Always -1.
        return -1;
    }

    public void speakText(final String text, final int colour, final int effect) {
        // Same overlay duration as sayText.
        this.setOverlayText(text, colour, effect, SpringSolver.getFrameDuration(-760613910) * (-1620316371 * LoadState.defaults.sizeY), 1170865222);
    }

    public void displayText(final String text, final int colour, final int effect) {
        // Same overlay duration as sayText.
        this.setOverlayText(text, colour, effect, SpringSolver.getFrameDuration(-455997144) * (-1620316371 * LoadState.defaults.sizeY), 1989843620);
    }

    public void chatText(final String text, final int colour, final int effect) {
        // Same overlay duration as sayText.
        this.setOverlayText(text, colour, effect, SpringSolver.getFrameDuration(803418881) * (-1620316371 * LoadState.defaults.sizeY), -7140228);
    }

    /**
     * Same effect decoding as readEffects, with failures wrapped; the buffer is read from position
     * 0.
     */
    public void readExtendedInfo(final PacketBuffer buffer, final byte check) {
        try {
            buffer.position = 0;
            final int mask1 = buffer.readUnsignedByte(-294497198);
            for (int slot = 0; slot < this.effectIds.length; slot++) {
                // A set bit reads a byte id and a short duration; a clear bit empties the slot, so
                // the mask 0x80 fills only slot 7.
                if ((mask1 & 1 << slot) != 0) {
                    final int effect_id = buffer.readUnsignedByte(812208455);
                    final int effect_duration = buffer.readUnsignedShort(-1207314256);
                    this.effectIds[slot] = effect_id;
                    this.effectDurations[slot] = effect_duration;
                } else {
                    this.effectIds[slot] = -1;
                    this.effectDurations[slot] = -1;
                }
            }

        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alr.ii(" + ')');
        }
    }
}
