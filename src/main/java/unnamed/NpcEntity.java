/*
 * Keeps one NPC's client-side state and draws it. That state is a definition that may resolve to a
 * variant through multiChildIds, a step queue in pathX, pathY and queueFlags, six hit damage and
 * delay slots, and tint values drawn at random in the constructor. The teleport and placement
 * methods change position: they either push a walk step onto the queue, or clear the queue and
 * move the transform straight to the tile. Drawing runs in two stages: buildModel (or one of its
 * repeats) fills modelParts[0] and calls buildModelsA, then a draw method renders an optional
 * ground shadow and each part, and empties modelParts again. Hit tests use the same model build,
 * or the definition's primitiveShape when it has one. Many getters read a field from the resolved
 * variant first and fall back to the base definition when the variant is missing or its value is
 * -1.
 */
package unnamed;

/**
 * Client-side NPC actor. It holds the current NPC definition, the randomised tint values chosen at
 * construction, six hit damage/delay slots, and a queue of pending steps (pathX/B/Flags,
 * with index 0 the newest). Most definition-dependent reads resolve multiChildIds first and fall back
 * to the base definition.
 */
public class NpcEntity extends Actor {

    // Read by EntryList.lookupIndexedValue (id, index). The value is not in this tree.
    public static IdTable<IdTable.IntArrayEntry> definitions;

    public static int staticTickCounter = 1132912265;

    public static int staticSerial = 231369049;

   /**
    * Random tint components set by initRandomOffsets and randomizeHitOffsets. The draw methods
    * pass all four to applyTint on every model part when the definition has randomTint set. One
    * NPC therefore keeps the same tint from frame to frame, while another NPC of the same type may
    * differ.
    */
   int hitOffsetX;

   int hitOffsetY;

   int hitOffsetZ;

   /**
    * The jitter range depends on modelDetail at the moment the values are chosen: 0-5 when it is
    * 1, otherwise 0-11.
    */
   int hitOffsetJitter;

   /**
    * Copied from definition.name by the apply methods when setName is true. It keeps its old value
    * when the new definition is null.
    */
   public String displayName;

   /**
    * May be null. The draw, hit-test and size methods return early, or return 0, when it is. The
    * variant lookups such as getLevel, allowsEntry and getConfigId read it directly, so those need
    * a definition applied first.
    */
   public ObjectDefinition3 definition;

   public int baseWalkSpeed = 233252455;

   public int idleTurnRate = -1175494777;

   /**
    * Passed to definition.buildModelCore on every model build; nothing in this class assigns it.
    */
   public ModelCopy speechHandler;

   /**
    * Set from the definition's ambientStrength when an apply method runs with setLevel true.
    */
   public int npcId;

   /**
    * When its read-back value is not -1, it takes priority over the definition's animationId in
    * getConfigId, getTypeA, getTypeB and getTypeC.
    */
   public int cachedSizeOverride = 1513446931;

   /**
    * Cleared by the apply methods when setTarget is true; nothing in this class sets it to a
    * value.
    */
   public ItemSlots interactionTarget;

   /**
    * Six slots addressed by the hit accessors. Any index outside 0-5 throws
    * ArrayIndexOutOfBoundsException, which the wrapped accessors pass on through ErrorWrapper.
    */
   int[] hitDamages = new int[6];

   /**
    * Paired with hitDamages by index; every setter here writes both arrays at the same slot.
    */
   int[] hitDelays = new int[6];

   /**
    * The cycle of the NPC update packet that last listed this NPC (EntryList); stored as
    * cycle * -1222008205, read back * -1537420613.
    */
   public int lastUpdateCycle;

    /**
     * Moves the NPC to a tile. If forceDirect is false and the tile is within 8 tiles on both axes
     * of the newest queued step, it is pushed as a walk step. Otherwise the queue is emptied and
     * the transform jumps straight to the tile. Both paths first stop a running movement sequence
     * and any part effects set to reset. For example, with pathX[0] = 100, tileX = 108 queues a
     * step and tileX = 109 snaps.
     */
    public void teleportToTile(int layer, int tileX, int tileY, boolean forceDirect, int sizeOffset) {
        // plane and flags both start at layer. flags alone is raised by one below, so the two
        // can differ by one. The byte cast keeps only the low 8 bits of layer.
        this.plane = this.flags = (byte) layer;
        // When the map reports the tile as linked below, flags ends up as layer + 1 while
        // plane stays at layer.
        if (client.worldView.getCollisionGrid(2054484688).isWalkableChecked(tileX, tileY, (byte) 96))
            this.flags = (byte) (this.flags + 1);
        // The movement sequence is cut only when one is playing and its sequence record has replay
        // mode 1. targetOffsets is cleared along with it.
        if (this.movementHandler.hasSequence(1490286206) &&
                this.movementHandler.getSequenceRef((byte) -73).cacheB * 934561905 == 1) {
            this.targetOffsets = null;
            this.movementHandler.playAt(-1, (byte) 1);
        }
        // Same rule per part slot. The slot's effect sequence is stopped and its spriteId reset,
        // but only when the effect type has resetsSequence set and its sequence has replayMode 1.
        for (int i = 0; i < this.partSlots.length; i++) {
            // Slots whose spriteId reads back as -1 carry no effect and are skipped.
            if (180471803 * this.partSlots[i].spriteId != -1) {
                SceneObjectType so = ImageSpec.resourceLoader.lookup(180471803 * this.partSlots[i].spriteId, 786283908);
                if (so.interactive && -1954934127 * so.modelColor != -1 &&
                        SceneRenderer.sharedHandle.loadEntry(-1954934127 * so.modelColor, (byte) 14).cacheB * 934561905 == 1) {
                    this.partSlots[i].animator.playAt(-1, (byte) 1);
                    this.partSlots[i].spriteId = -1292512051;
                }
            }
        }
        if (!forceDirect) {
            // The distance is measured from pathX[0]/pathY[0], the newest queued step, not from
            // where the NPC is drawn.
            int dx = tileX - this.pathX[0];
            int dy = tileY - this.pathY[0];
            if (dx >= -8 && dx <= 8 && dy >= -8 && dy <= 8) {
                // tickCounter changes only while its read-back count is under pathX.length - 1.
                // The shift below therefore never writes past the arrays, and a full queue drops
                // its oldest entry instead.
                if (this.tickCounter * 1244747557 < this.pathX.length - 1)
                    this.tickCounter -= 1351947091;
                // Moves each queued step up one slot, starting from the oldest, so index 0 is free
                // for the new step.
                for (int k = this.tickCounter * 1244747557; k > 0; k--) {
                    this.pathX[k] = this.pathX[k - 1];
                    this.pathY[k] = this.pathY[k - 1];
                    this.queueFlags[k] = this.queueFlags[k - 1];
                }
                this.pathX[0] = tileX;
                this.pathY[0] = tileY;
                // Steps queued here always carry the walk code, whatever queueFlags the earlier
                // steps hold.
                this.queueFlags[0] = AttackStyle.walk.code;
                return;
            }
        }
        // The far or forced case discards the whole queue and restarts the step and idle counters.
        this.tickCounter = 0;
        this.pathCounter = 0;
        this.idleTimer = 0;
        this.pathX[0] = tileX;
        this.pathY[0] = tileY;
        // The vector is a pooled copy of the current transform, so vy is kept. Only x and z are
        // replaced, and the copy is recycled after setPosition.
        Vector3 pointA = Vector3.obtainCopy(getTransform().vector);
        // Each tile is 512 units (<< 9) and sizeOffset adds 256 per unit (<< 8). For example,
        // tileX 10 with sizeOffset 1 gives 5120 + 256 = 5376, halfway across tiles 10 and 11.
        pointA.vx = (this.pathX[0] << 9) + (sizeOffset << 8);
        pointA.vz = (this.pathY[0] << 9) + (sizeOffset << 8);
        setPosition(pointA);
        pointA.recycle();
        // Invalidated on every snap, as the apply methods do when a definition is installed.
        if (this.soundHandle != null)
            this.soundHandle.invalidate();
    }

   /**
    * Returns the resolved variant's lightSpread when a variant exists and its value is not -1.
    * Otherwise it returns the base definition's value, which may itself be -1.
    */
   @Override
   public int getLevel() {
      if (null != this.definition.multiChildIds) {
         ObjectDefinition3 def = this.definition.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, -1208983996);
         if (def != null)
             if (def.lightSpread * -433704767 != -1)
                 return -433704767 * def.lightSpread;
      }

      return this.definition.lightSpread * -433704767;
   }

    /**
     * The random tint values are chosen once here, so they stay fixed for the NPC's lifetime
     * unless randomizeHitOffsets runs.
     */
    public NpcEntity(World world, int serialId) {
        super(world, serialId, Picker.menuSlot);
        this.initRandomOffsets(1466366700);
    }

    /**
     * Sets queueTicks and stamps emoteId with client.cycle. buildModel treats emoteId as the start
     * of its alpha ramp and recomputes queueTicks on each build until the ramp ends. The int
     * argument is not used.
     */
    public void startHitSplatFade(int i1) {
        try {
            this.queueTicks = 1254452987;
            this.emoteId = -1756281721 * client.cycle;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alk.iq()");
        }
    }

    /**
     * Installs a definition with name, level and target all updated; the short argument is not
     * used.
     */
    public void applyDefinition(ObjectDefinition3 def, short i2) {
        try {
            this.applyDefinitionFlags(def, true, true, true, -631949702);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alk.ii()");
        }
    }

    /**
     * Installs a definition. setName copies the name, setLevel copies the level into npcId, and
     * setTarget clears interactionTarget. The trailing int is not used.
     */
    public void applyDefinitionFlags(ObjectDefinition3 def, boolean setName, boolean setLevel, boolean setTarget, int i5) {
        try {
            // Client state is reset only when the definition actually changes, the menu is open, and
            // the menu has an entry for this NPC. Re-applying the same definition never triggers it.
            if (this.definition != def && ActionMenu.active
                    && CameraPitch.hasEntryWithKey(-1419426153 * this.index, -1933075033))
                FieldSetOp.resetClientState((byte) 1);
            this.definition = def;
            // A null definition is stored as-is. The name, level and target keep their previous
            // values.
            if (null != this.definition) {
                if (setName)
                    this.displayName = this.definition.name;
                if (setLevel)
                    this.npcId = 732591401 * this.definition.ambientStrength;
                if (setTarget)
                    this.interactionTarget = null;
            }
            // Runs even when def is null or is the definition already held.
            if (null != this.soundHandle)
                this.soundHandle.invalidate();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alk.ib()");
        }
    }

    /**
     * NPCs report no bounds here; getPathAt, findTileAt and getRouteAt also always return null.
     */
    @Override
    public CircleBounds getTileInfo(Canvas2 gl, int i2) {
        try {
            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alk.fj()");
        }
    }

    /**
     * Draws the NPC for one frame and returns the PathWalker from LoadingScreen.acquireBuffer. It
     * returns null when there is no definition or the model cannot be built. The order is: build,
     * matrix, optional shadow, slot allocation, then body parts. modelParts is emptied at the end,
     * so each call depends on a fresh buildModel.
     */
    @Override
    PathWalker findLayerAt(Canvas2 gl, byte b2) {
        try {
            if (null == this.definition)
                return null;
            // buildModel fills modelParts; everything below reads those parts.
            if (!buildModel(gl, 526336, (short) -11754))
                return null;
            Matrix4 nm1 = getMatrix();
            Transform2 t2 = getTransform();
            Matrix4 npcMatrix = gl.getMatrix();
            // The masked facing is passed to both shadow builders.
            int rotation = this.facingInterp.maskPosition(646127904);
            // The tile under the NPC is found by shifting its local x and z right by 9 on the
            // current plane. For example, vx 5376 gives tile column 10.
            SceneNode so1 = this.mapData.nodes[this.plane][(int) t2.vector.vx >> 9][(int) t2.vector.vz >> 9];
            if (null != so1 && null != so1.anim) {
                // bobOffset moves a tenth of the way toward the tile layer each frame, truncated
                // to int. For example, a slot of 100 over a layer of 0 goes 100 → 90 → 81.
                // Truncation means a gap under 10 can still close, as in 3 → 2.
                int slotDelta = this.bobOffset * -817754389 - so1.anim.layer;
                this.bobOffset = -534697533 * (int) (this.bobOffset * -817754389 - slotDelta / 10.0F);
            } else {
                // With no animated node on the tile, bobOffset eases toward 0 by the same tenth
                // each frame: 50 → 45 → 40.
                this.bobOffset = (int) (this.bobOffset * -817754389 - (this.bobOffset * -817754389) / 10.0F) * -534697533;
            }
            npcMatrix.set(nm1);
            // The y translation is -20 minus bobOffset, applied to both the shadow and the body.
            npcMatrix.translate(0.0F, -20 - this.bobOffset * -817754389, 0.0F);
            ObjectDefinition4 graphicsDef = getConfig((short) 6080);
            // Only this resolved definition decides hasShadow and primitiveShape. Shadow colours,
            // mapIcon and the overlay sequence still come from the base definition.
            ObjectDefinition3 resolvedDef = null != this.definition.multiChildIds ?
                    this.definition.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, -1618792695)
                    : this.definition;
            // With a primitiveShape, picking uses that shape through slots[0] and parts render
            // without a slot. Without one, each part gets its own slot.
            boolean baseModelValid = resolvedDef.primitiveShape != null;
            this.active = false;
            PathWalker pw = null;

            // ground shadow, drawn before the body models
            if (ConfigDefinition.sharedCache.entityShadows.getValue((byte) 3) == 1 && resolvedDef.hasShadow &&
                    graphicsDef.drawShadow) {
                // Here the movement handler is passed only when hasDelay is true, the reverse of
                // buildModel, which passes it only when hasDelay is false. pathFinder is used
                // instead when it has a sequence and is disabled, or when no handler was picked.
                ModelModifier ac1 = (this.movementHandler.hasSequence(1541878353) &&
                        this.movementHandler.hasDelay(42407165)) ?
                        this.movementHandler : null;
                OverlayComponent op1 = (this.pathFinder.hasSequence(1540736099) &&
                        (!this.pathFinder.enabled || null == ac1)) ?
                        this.pathFinder : null;
                // The shared default overlay sequence applies unless the definition's own
                // overlaySequenceId is above -1.
                short sequenceId = LoadState.defaults.overlayId;
                byte sequenceFrame = LoadState.defaults.overlayType;
                if (this.definition.overlaySequenceId > -1) {
                    sequenceId = this.definition.overlaySequenceId;
                    sequenceFrame = this.definition.overlaySequenceFrame;
                }
                Model overlayModel;
                // A sequenced floor quad is built only when there is an overlay sequence and
                // modelDetail is 1. Otherwise a plain shadow is built from the definition's two
                // colours and alphas, masked to 16 and 8 bits.
                if (sequenceId > -1 &&
                        ConfigDefinition.sharedCache.modelDetail.getValue((byte) -85) == 1) {
                    overlayModel = NetworkUtil.createFloorQuad(gl,
                            rotation, -893486485 * this.yawAngle, 717425319 * this.slopeY, this.heightMark * 1358284741,
                            this.modelParts[0], sequenceId, sequenceFrame,
                            null != op1 ? op1 : ac1, 1285899123);
                } else {
                    overlayModel = PooledObjectInfo.buildModel(gl,
                            rotation,
                            this.yawAngle * -893486485, this.slopeY * 717425319, this.heightMark * 1358284741,
                            this.definition.mapIcon * 1064386295,
                            this.modelParts[0], this.definition.shadowTopColour & 0xFFFF,
                            this.definition.shadowBottomColour & 0xFFFF,
                            this.definition.shadowTopAlpha & 0xFF, this.definition.shadowBottomAlpha & 0xFF,
                            null != op1 ? op1 : ac1, (byte) -102);
                }
                if (null != overlayModel) {
                    // pw is taken here when a shadow exists. The null check further down takes it
                    // only when none was drawn, so each call acquires exactly one buffer.
                    pw = LoadingScreen.acquireBuffer(
                            isInteractable(1285586152), (byte) -71);
                    this.active = true;
                    // The shadow is drawn with depth writes off (setSmooth), and they are turned
                    // back on straight after. Body models below always write depth.
                    gl.setSmooth(false);
                    if (baseModelValid) {
                        overlayModel.render(npcMatrix, null, 0);
                    } else {
                        // The shadow uses the slot one past the last body model, so slots
                        // needs models.length + 1 entries here.
                        if (null == this.slots ||
                                this.slots.length < 1 + this.modelParts.length)
                            allocateTiles(1 + this.modelParts.length, (byte) -50);
                        overlayModel.render(npcMatrix, this.slots[this.modelParts.length], 0);
                    }
                    gl.setSmooth(true);
                }
            }
            // With a primitiveShape, slots is shrunk to a single entry whenever it is longer, then
            // gl.sampleInto writes slots[0].
            if (baseModelValid) {
                if (null == this.slots || this.slots.length > 1)
                    allocateTiles(1, (byte) -35);
                gl.sampleInto(npcMatrix, this.slots[0], resolvedDef.primitiveShape);
            } else {
                // This branch only grows slots; a longer array left over from a shadow frame is
                // kept.
                if (null == this.slots || this.slots.length < this.modelParts.length)
                    allocateTiles(this.modelParts.length, (byte) -101);
            }
            if (null == pw)
                pw = LoadingScreen.acquireBuffer(
                        isInteractable(1285586152), (byte) -91);
            // updateModelLocal runs on all parts before any tint or render.
            updateModelLocal(gl, this.modelParts, npcMatrix, false, 2146604814);
            for (int m = 0; m < this.modelParts.length; m++) {
                if (null != this.modelParts[m]) {
                    // randomTint is read from the base definition, not the variant.
                    if (this.definition.randomTint)
                        this.modelParts[m].applyTint(-1279434497 * this.hitOffsetX,
                                -610127769 * this.hitOffsetY,
                                2108937105 * this.hitOffsetZ,
                                this.hitOffsetJitter * -475309515);
                    if (baseModelValid) {
                        this.modelParts[m].render(npcMatrix, null, 0);
                    } else {
                        this.modelParts[m].render(npcMatrix, this.slots[m], 0);
                    }
                } else if (!baseModelValid) {
                    // A missing part marks its slot invalid, so picking data left from an earlier
                    // frame is not used.
                    this.slots[m].valid = false;
                }
            }
            // The paint from soundHandle is set only after every part has rendered.
            if (null != this.soundHandle)
                gl.setPaint(this.soundHandle.getPaint());
            // Records whether any part is animated and clears every entry, null or not. active
            // stays true if a shadow was drawn.
            for (int m = 0; m < this.modelParts.length; m++) {
                if (null != this.modelParts[m])
                    this.active |= this.modelParts[m].isAnimated();
                this.modelParts[m] = null;
            }
            // Stamps the tick of this draw.
            this.cycleCounter = client.tickCounter * -897660303;
            return pw;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alk.fw()");
        }
    }

    /**
     * Same rules as applyDefinitionFlags, without the exception wrapper.
     */
    public void applyDefinitionSilent(ObjectDefinition3 def, boolean setName, boolean setLevel, boolean setTarget) {
        if (this.definition != def && ActionMenu.active
                && CameraPitch.hasEntryWithKey(-1419426153 * this.index, -1835436011))
            FieldSetOp.resetClientState((byte) 1);
        this.definition = def;
        if (null != this.definition) {
            if (setName)
                this.displayName = this.definition.name;
            if (setLevel)
                this.npcId = 732591401 * this.definition.ambientStrength;
            if (setTarget)
                this.interactionTarget = null;
        }
        if (null != this.soundHandle)
            this.soundHandle.invalidate();
    }

    /**
     * Every NPC gets the same shared selectable flag, whatever its definition.
     */
    @Override
    public boolean canMoveNow() {
        return LoadState.defaults.selectable;
    }

    /**
     * Pushes one step next to the newest queued step, in the direction given by wp1.values, and
     * stores moveMode as its flag byte. castMode is not used.
     */
    public final void addWaypointDirection(Rotation wp1, int moveMode, int castMode) {
        try {
            int x = this.pathX[0];
            int y = this.pathY[0];
            // Codes 0-7 give the x and y deltas below. For example, head (50, 60) with code 5
            // gives (51, 61). Any other code leaves both unchanged, so the pushed step repeats the
            // head tile.
            switch (-924809665 * wp1.values) {
                case 0:
                    x--;
                    break;
                case 1:
                    x--;
                    y++;
                    break;
                case 2:
                    y++;
                    break;
                case 3:
                    x--;
                    y--;
                    break;
                case 4:
                    y--;
                    break;
                case 5:
                    x++;
                    y++;
                    break;
                case 6:
                    x++;
                    break;
                case 7:
                    x++;
                    y--;
                    break;
            }
            // As in teleportToTile, a running movement sequence with replay mode 1, and any
            // eligible part effects, are stopped before the step is queued.
            if (this.movementHandler.hasSequence(1434474776) &&
                    this.movementHandler.getSequenceRef((byte) -26).cacheB * 934561905 == 1) {
                this.targetOffsets = null;
                this.movementHandler.playAt(-1, (byte) 1);
            }
            for (int i = 0; i < this.partSlots.length; i++) {
                if (180471803 * this.partSlots[i].spriteId != -1) {
                    SceneObjectType s2 = ImageSpec.resourceLoader.lookup(this.partSlots[i].spriteId * 180471803, 2013434193);
                    if (s2.interactive && -1954934127 * s2.modelColor != -1 &&
                            SceneRenderer.sharedHandle.loadEntry(-1954934127 * s2.modelColor, (byte) 15).cacheB * 934561905 == 1) {
                        this.partSlots[i].animator.playAt(-1, (byte) 1);
                        this.partSlots[i].spriteId = -1292512051;
                    }
                }
            }
            // Same capacity rule and shift as the walk path of teleportToTile.
            if (this.tickCounter * 1244747557 < this.pathX.length - 1)
                this.tickCounter -= 1351947091;
            for (int i = 1244747557 * this.tickCounter; i > 0; i--) {
                this.pathX[i] = this.pathX[i - 1];
                this.pathY[i] = this.pathY[i - 1];
                this.queueFlags[i] = this.queueFlags[i - 1];
            }
            this.pathX[0] = x;
            this.pathY[0] = y;
            // The cast keeps only the low 8 bits of moveMode.
            this.queueFlags[0] = (byte) moveMode;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alk.it()");
        }
    }

    /**
     * Same drawing sequence as findLayerAt, without the exception wrapper.
     */
    @Override
    PathWalker getSlotAt(Canvas2 gl) {
        // Returns null without drawing when no definition is set or the model build fails, as in
        // findLayerAt.
        if (null == this.definition)
            return null;
        if (!buildModel(gl, 526336, (short) -26186))
            return null;
        Matrix4 nm1 = getMatrix();
        Transform2 t2 = getTransform();
        Matrix4 npcMatrix = gl.getMatrix();
        int rotation = this.facingInterp.maskPosition(646127904);
        // The same tile lookup as findLayerAt; plane selects the layer of mapData.nodes.
        SceneNode so1 = this.mapData.nodes[this.plane][(int) t2.vector.vx >> 9][(int) t2.vector.vz >> 9];
        if (null != so1 && null != so1.anim) {
            int slotDelta = this.bobOffset * -817754389 - so1.anim.layer;
            this.bobOffset = -534697533 * (int) (this.bobOffset * -817754389 - slotDelta / 10.0F);
        } else {
            this.bobOffset = (int) (this.bobOffset * -817754389 - (this.bobOffset * -817754389) / 10.0F) * -534697533;
        }
        npcMatrix.set(nm1);
        npcMatrix.translate(0.0F, -20 - this.bobOffset * -817754389, 0.0F);
        ObjectDefinition4 graphicsDef = getConfig((short) 565);
        ObjectDefinition3 resolvedDef = null != this.definition.multiChildIds ?
                this.definition.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, -294895852)
                : this.definition;
        boolean baseModelValid = resolvedDef.primitiveShape != null;
        this.active = false;
        PathWalker pw = null;

        if (ConfigDefinition.sharedCache.entityShadows.getValue((byte) 3) == 1 && resolvedDef.hasShadow &&
                graphicsDef.drawShadow) {
            ModelModifier ac1 = (this.movementHandler.hasSequence(2000711612) &&
                    this.movementHandler.hasDelay(370280927)) ?
                    this.movementHandler : null;
            OverlayComponent op1 = (this.pathFinder.hasSequence(442675961) &&
                    (!this.pathFinder.enabled || null == ac1)) ?
                    this.pathFinder : null;
            short sequenceId = LoadState.defaults.overlayId;
            byte sequenceFrame = LoadState.defaults.overlayType;
            if (this.definition.overlaySequenceId > -1) {
                sequenceId = this.definition.overlaySequenceId;
                sequenceFrame = this.definition.overlaySequenceFrame;
            }
            Model overlayModel;
            if (sequenceId > -1 &&
                    ConfigDefinition.sharedCache.modelDetail.getValue((byte) -85) == 1) {
                overlayModel = NetworkUtil.createFloorQuad(gl,
                        rotation, -893486485 * this.yawAngle, 717425319 * this.slopeY, this.heightMark * 1358284741,
                        this.modelParts[0], sequenceId, sequenceFrame,
                        null != op1 ? op1 : ac1, 1340439562);
            } else {
                overlayModel = PooledObjectInfo.buildModel(gl,
                        rotation,
                        this.yawAngle * -893486485, this.slopeY * 717425319, this.heightMark * 1358284741,
                        this.definition.mapIcon * 1064386295,
                        this.modelParts[0], this.definition.shadowTopColour & 0xFFFF,
                        this.definition.shadowBottomColour & 0xFFFF,
                        this.definition.shadowTopAlpha & 0xFF, this.definition.shadowBottomAlpha & 0xFF,
                        null != op1 ? op1 : ac1, (byte) -29);
            }
            if (null != overlayModel) {
                pw = LoadingScreen.acquireBuffer(
                        isInteractable(1285586152), (byte) -119);
                this.active = true;
                gl.setSmooth(false);
                if (baseModelValid) {
                    overlayModel.render(npcMatrix, null, 0);
                } else {
                    if (null == this.slots ||
                            this.slots.length < 1 + this.modelParts.length)
                        allocateTiles(1 + this.modelParts.length, (byte) -78);
                    overlayModel.render(npcMatrix, this.slots[this.modelParts.length], 0);
                }
                gl.setSmooth(true);
            }
        }
        if (baseModelValid) {
            if (null == this.slots || this.slots.length > 1)
                allocateTiles(1, (byte) -46);
            gl.sampleInto(npcMatrix, this.slots[0], resolvedDef.primitiveShape);
        } else {
            if (null == this.slots || this.slots.length < this.modelParts.length)
                allocateTiles(this.modelParts.length, (byte) -52);
        }
        if (null == pw)
            pw = LoadingScreen.acquireBuffer(
                    isInteractable(1285586152), (byte) -39);
        updateModelLocal(gl, this.modelParts, npcMatrix, false, 2107790119);
        for (int m = 0; m < this.modelParts.length; m++) {
            if (null != this.modelParts[m]) {
                if (this.definition.randomTint)
                    this.modelParts[m].applyTint(-1279434497 * this.hitOffsetX,
                            -610127769 * this.hitOffsetY,
                            2108937105 * this.hitOffsetZ,
                            this.hitOffsetJitter * -475309515);
                if (baseModelValid) {
                    this.modelParts[m].render(npcMatrix, null, 0);
                } else {
                    this.modelParts[m].render(npcMatrix, this.slots[m], 0);
                }
            } else if (!baseModelValid) {
                this.slots[m].valid = false;
            }
        }
        if (null != this.soundHandle)
            gl.setPaint(this.soundHandle.getPaint());
        for (int m = 0; m < this.modelParts.length; m++) {
            if (null != this.modelParts[m])
                this.active |= this.modelParts[m].isAnimated();
            this.modelParts[m] = null;
        }
        this.cycleCounter = client.tickCounter * -897660303;
        return pw;
    }

    /**
     * Returns true once any definition has been applied; the int argument is not used.
     */
    public final boolean isDefinitionLoaded(int i1) {
        try {
            if (this.definition == null)
                return false;
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alk.iu()");
        }
    }

    /**
     * Resolution order is cachedSizeOverride, then the variant's animationId, then the base
     * animationId; a -1 at either of the first two steps falls through. buildModel passes this
     * value to buildModelCore.
     */
    @Override
    int getConfigId(short s1) {
        try {
            if (this.cachedSizeOverride * 801694693 != -1)
                return this.cachedSizeOverride * 801694693;
            if (this.definition.multiChildIds != null) {
                ObjectDefinition3 def = this.definition.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, -1051816811);
                if (null != def && -1 != 1178287697 * def.animationId)
                    return def.animationId * 1178287697;
            }
            return this.definition.animationId * 1178287697;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alk.cv()");
        }
    }

    /**
     * Tests whether point tx, ty hits the NPC; tz is not used. A definition with a primitiveShape
     * is tested against that shape alone, without building a model.
     */
    @Override
    boolean canPlaceAt(Canvas2 gl, int tx, int ty, int tz) {
        try {
            if (null == this.definition)
                return false;
            if (this.definition.primitiveShape != null)
                return gl.intersects(tx, ty, getMatrix(), this.definition.primitiveShape, (byte) -49);
            // A failed model build counts as a miss.
            if (!buildModel(gl, 131072, (short) -25653))
                return false;
            Matrix4 nm1 = getMatrix();
            boolean hit = false;
            for (int i = 0; i < this.modelParts.length; i++) {
                if (this.modelParts[i] != null) {
                    // cull is true when mapSize is positive; otherwise sizeRatio decides, and a
                    // sizeRatio of -1 defers to mapIcon == 1. For example, mapSize 0 with
                    // sizeRatio 0 gives false.
                    boolean cull = (151091805 * this.definition.mapSize > 0 || ((-1 ==
                            -914076687 * this.definition.sizeRatio) ? (this.definition.mapIcon *
                            1064386295 == 1) : (1 == -914076687 *
                            this.definition.sizeRatio)));
                    if (this.modelParts[i].hitTest(tx, ty, nm1, cull, 151091805 * this.definition.mapSize)) {
                        hit = true;
                        break;
                    }
                }
            }
            // Parts are cleared even after a hit breaks the loop early, so no built model outlives
            // the test.
            for (int i = 0; i < this.modelParts.length; i++)
                this.modelParts[i] = null;
            return hit;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alk.ge()");
        }
    }

    /**
     * An overlay text whose label is null is reported as no overlay.
     */
    @Override
    public RecordHeader2 getAnimationAt(int i1) {
        try {
            if (this.overlayText != null && null == this.overlayText.label)
                return null;
            return this.overlayText;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alk.cw()");
        }
    }

    /**
     * Reads the base definition only. The draw methods call it after their null check on
     * definition.
     */
    boolean isInteractable(int i1) {
        try {
            return this.definition.interactable;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alk.iw()");
        }
    }

    /**
     * Returns 0 without a definition, otherwise the definition's mapSize. getBaseOffset,
     * getStartIndex and getEndIndex return the same.
     */
    @Override
    int getFlagsAt(int i1) {
        try {
            if (null == this.definition)
                return 0;
            return 151091805 * this.definition.mapSize;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alk.go()");
        }
    }

    @Override
    final boolean isReachable() {
        return false;
    }

    @Override
    final boolean canStep(int i1) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alk.gw()");
        }
    }

    /**
     * Always throws IllegalStateException, here wrapped by ErrorWrapper. connectTiles,
     * reconnectTiles, initTiles, clearLinks, resetTiles and updateEntry throw the same way.
     */
    @Override
    final void linkTiles(Canvas2 gl, TileScene link, int i3, int i4, int i5, boolean z, int i7) {
        try {
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alk.gs()");
        }
    }

    @Override
    final void updateEntry(int i1) {
        try {
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alk.gh()");
        }
    }

    /**
     * b2 is not used; i1 must be a slot from 0 to 5.
     */
    public int getHitDamage(int i1, byte b2) {
        try {
            return this.hitDamages[i1];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alk.io()");
        }
    }

    public int getHitDelay(int i1, int i2) {
        try {
            return this.hitDelays[i1];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alk.ie()");
        }
    }

    /**
     * Writes damage i2 and delay i3 into slot i1; i4 is not used. setHitEntryQuiet,
     * setHitEntryPlain and storeHitEntry do the same without the wrapper.
     */
    public void setHitEntry(int i1, int i2, int i3, int i4) {
        try {
            this.hitDamages[i1] = i2;
            this.hitDelays[i1] = i3;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alk.is()");
        }
    }

    /**
     * Same shared selectable flag as canMoveNow and canMoveAlt.
     */
    @Override
    public boolean canMove(int i1) {
        try {
            return LoadState.defaults.selectable;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alk.cm()");
        }
    }

    /**
     * Same as addWaypointDirection, without the wrapper or the unused third argument.
     */
    public final void addWaypointDirectionSimple(Rotation wp1, int moveMode) {
        int x = this.pathX[0];
        int y = this.pathY[0];
        switch (-924809665 * wp1.values) {
            case 0:
                x--;
                break;
            case 1:
                x--;
                y++;
                break;
            case 2:
                y++;
                break;
            case 3:
                x--;
                y--;
                break;
            case 4:
                y--;
                break;
            case 5:
                x++;
                y++;
                break;
            case 6:
                x++;
                break;
            case 7:
                x++;
                y--;
                break;
        }
        if (this.movementHandler.hasSequence(1709774357) &&
                this.movementHandler.getSequenceRef((byte) 3).cacheB * 934561905 == 1) {
            this.targetOffsets = null;
            this.movementHandler.playAt(-1, (byte) 1);
        }
        for (int i = 0; i < this.partSlots.length; i++) {
            if (180471803 * this.partSlots[i].spriteId != -1) {
                SceneObjectType s2 = ImageSpec.resourceLoader.lookup(this.partSlots[i].spriteId * 180471803, 1612120795);
                if (s2.interactive && -1954934127 * s2.modelColor != -1 &&
                        SceneRenderer.sharedHandle.loadEntry(-1954934127 * s2.modelColor, (byte) 86).cacheB * 934561905 == 1) {
                    this.partSlots[i].animator.playAt(-1, (byte) 1);
                    this.partSlots[i].spriteId = -1292512051;
                }
            }
        }
        if (this.tickCounter * 1244747557 < this.pathX.length - 1)
            this.tickCounter -= 1351947091;
        for (int i = 1244747557 * this.tickCounter; i > 0; i--) {
            this.pathX[i] = this.pathX[i - 1];
            this.pathY[i] = this.pathY[i - 1];
            this.queueFlags[i] = this.queueFlags[i - 1];
        }
        this.pathX[0] = x;
        this.pathY[0] = y;
        this.queueFlags[0] = (byte) moveMode;
    }

    /**
     * Text lasts the frame rate × the shared textDuration. For example, a rate of 50 and a duration of 3
     * gives 150.
     */
    public void sayMessage(String s, int i1, int i2, byte b3) {
        try {
            setOverlayText(s, i1, i2, SpringSolver.getFrameDuration(-722414837) *
                    (LoadState.defaults.contourScale * -972482287), 1053859022);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alk.if()");
        }
    }

    /**
     * This override returns index + 1 (index 0 gives 1). It does not read the hit slots used by
     * getHitDelay(int, int).
     */
    @Override
    public int getHitDelay(int i1) {
        try {
            return 1 + this.index * -1419426153;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alk.ce()");
        }
    }

    @Override
    public ToggleMode getPose(int i1) {
        try {
            return ToggleMode.ON;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alk.p()");
        }
    }

    /**
     * Returns the index read-back itself, one less than the getHitDelay overrides return.
     */
    @Override
    public int getFrameCount(int i1) {
        try {
            return this.index * -1419426153;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alk.d()");
        }
    }

    @Override
    public ToggleMode getAnimator() {
        return ToggleMode.ON;
    }

    public void setHitEntryQuiet(int i1, int i2, int i3) {
        this.hitDamages[i1] = i2;
        this.hitDelays[i1] = i3;
    }

    /**
     * Each call returns a vector from Vector3.obtainEmpty; getBounds and getPivot do the same.
     */
    @Override
    public Vector3 getOffset(int i1) {
        try {
            return Vector3.obtainEmpty();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alk.q()");
        }
    }

    /**
     * Returns false only when the definition has variants and resolveVariant finds none for the
     * current state. A definition without multiChildIds always allows. isRotatable and isStackable
     * use the same test.
     */
    @Override
    public boolean allowsEntry(byte b1) {
        try {
            if (null != this.definition.multiChildIds &&
                    null == this.definition.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, -1876294178))
                return false;
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alk.gv()");
        }
    }

    @Override
    public  ToggleMode getSkeleton() {
        return ToggleMode.ON;
    }

    /**
     * A yaw-only rotation: the facing position is turned into radians through TrigTable, and pitch
     * and roll are 0. getFrame and getModel build the same quaternion.
     */
    @Override
    public Quaternion getMesh() {
        Quaternion rotation = Quaternion.acquire();
        rotation.setEulerAngles(
                TrigTable.indexToRadians(477269945 * this.facingInterp.position),
                0.0F, 0.0F);
        return rotation;
    }

    @Override
    public boolean isRotatable() {
        if (null != this.definition.multiChildIds &&
                null == this.definition.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, 585152426))
            return false;
        return true;
    }

    /**
     * Works like getLevel but for lightRotation, with one more fallback: when the base value is
     * also -1 it uses the superclass result. getInvertedOffset, getReverseOffset and
     * getNegatedDepth repeat this, and all of them fall back to super.getNegatedOffset.
     */
    @Override
    public int getNegatedOffset(byte b2) {
        try {
            if (this.definition.multiChildIds != null) {
                ObjectDefinition3 def = this.definition.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, 1298163271);
                if (def != null &&
                        def.lightRotation * 1673895629 != -1)
                    return 1673895629 * def.lightRotation;
            }
            return (this.definition.lightRotation * 1673895629 != -1)
                    ? (1673895629 * this.definition.lightRotation)
                    : super.getNegatedOffset((byte) 1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alk.bo()");
        }
    }

    /**
     * Same steps as teleportToTile inside the exception wrapper; i6 is not used.
     */
    public void teleportToTileLayered(int layer, int tileX, int tileY, boolean forceDirect, int sizeOffset, int i6) {
        try {
            this.plane = this.flags = (byte) layer;
            if (client.worldView.getCollisionGrid(2054484688).isWalkableChecked(tileX, tileY, (byte) 96))
                this.flags = (byte) (this.flags + 1);
            if (this.movementHandler.hasSequence(31268596) &&
                    this.movementHandler.getSequenceRef((byte) -73).cacheB * 934561905 == 1) {
                this.targetOffsets = null;
                this.movementHandler.playAt(-1, (byte) 1);
            }
            for (int m = 0; m < this.partSlots.length; m++) {
                if (180471803 * this.partSlots[m].spriteId != -1) {
                    SceneObjectType so1 = ImageSpec.resourceLoader.lookup(180471803 * this.partSlots[m].spriteId, 1241040400);
                    if (so1.interactive && -1954934127 * so1.modelColor != -1 &&
                            SceneRenderer.sharedHandle.loadEntry(-1954934127 * so1.modelColor, (byte) 102).cacheB * 934561905 == 1) {
                        this.partSlots[m].animator.playAt(-1, (byte) 1);
                        this.partSlots[m].spriteId = -1292512051;
                    }
                }
            }
            if (!forceDirect) {
                int dx = tileX - this.pathX[0];
                int dy = tileY - this.pathY[0];
                if (dx >= -8 && dx <= 8 && dy >= -8 && dy <= 8) {
                    if (this.tickCounter * 1244747557 < this.pathX.length - 1)
                        this.tickCounter -= 1351947091;
                    for (int n = this.tickCounter * 1244747557; n > 0; n--) {
                        this.pathX[n] = this.pathX[n - 1];
                        this.pathY[n] = this.pathY[n - 1];
                        this.queueFlags[n] = this.queueFlags[n - 1];
                    }
                    this.pathX[0] = tileX;
                    this.pathY[0] = tileY;
                    this.queueFlags[0] = AttackStyle.walk.code;
                    return;
                }
            }
            this.tickCounter = 0;
            this.pathCounter = 0;
            this.idleTimer = 0;
            this.pathX[0] = tileX;
            this.pathY[0] = tileY;
            Vector3 pointB = Vector3.obtainCopy(getTransform().vector);
            pointB.vx = (this.pathX[0] << 9) + (sizeOffset << 8);
            pointB.vz = (this.pathY[0] << 9) + (sizeOffset << 8);
            setPosition(pointB);
            pointB.recycle();
            if (this.soundHandle != null)
                this.soundHandle.invalidate();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alk.ik()");
        }
    }

    /**
     * Builds a WorldTile on the NPC's plane from its local x and z plus the map origin from
     * getOrigin, with vy negated for the height. getOverlay, getPreview and getSprite build the
     * same value.
     */
    @Override
    public WorldTile getIcon() {
        Tile tp = client.worldView.getOrigin(-527268625);
        return PacketStream.obtainPacket(this.plane, (int) getTransform().vector.vx + tp.x * -544543232,
                -(int) getTransform().vector.vy, (int) getTransform()
                .vector.vz + tp.y * -604840448, 193835899);
    }

    @Override
    public WorldTile getOverlay() {
        Tile tp = client.worldView.getOrigin(-849324261);
        return PacketStream.obtainPacket(this.plane, (int) getTransform().vector.vx + tp.x * -544543232,
                -(int) getTransform().vector.vy, (int) getTransform()
                .vector.vz + tp.y * -604840448, -384187837);
    }

    @Override
    final void connectTiles(Canvas2 gl, TileScene link, int i3, int i4, int i5, boolean z) {
        throw new IllegalStateException();
    }

    @Override
    public Quaternion getFrame() {
        Quaternion rotation = Quaternion.acquire();
        rotation.setEulerAngles(
                TrigTable.indexToRadians(477269945 * this.facingInterp.position),
                0.0F, 0.0F);
        return rotation;
    }

    /**
     * Builds the body into modelParts[0] and returns false if the definition yields no model. It
     * picks the animation sources and adds flag bits for offsets, tint and fade. It then builds,
     * records height and radius, fits the model to the terrain and applies tint and alpha. Last,
     * it calls buildModelsA with the caller's original flags. buildModelDirect and rebuildModel
     * repeat it without the wrapper.
     */
    boolean buildModel(Canvas2 gl, int i2, short _sh) {
        try {
            // The caller's flags stay unchanged for buildModelsA; only i2 collects the extra bits.
            int flags = i2;
            ObjectDefinition4 graphicsDef = getConfig((short) 7264);
            // The movement handler is used when it has a sequence that is not delayed. pathFinder
            // is used when it has a sequence and is either disabled or no handler was chosen, so
            // both can be passed together.
            ModelModifier ac1 = (this.movementHandler.hasSequence(252567421) &&
                    !this.movementHandler.hasDelay(1685935555)) ?
                    this.movementHandler : null;
            OverlayComponent op1 = (this.pathFinder.hasSequence(-171940760) &&
                    (!this.pathFinder.enabled || null == ac1)) ?
                    this.pathFinder : null;
            int steps = graphicsDef.offsetX * -1169447703;
            int offsetZ = graphicsDef.offsetZ * 1763496207;
            // Any non-zero offset, shadow or morph level in the graphics config sets the low three
            // flag bits.
            if (0 != steps || 0 != offsetZ || 0 != graphicsDef.shadow * 884959621 || -1293080419 * graphicsDef.morphLevel != 0)
                i2 |= 0x7;
            // Tint applies only while tintStart ≤ cycle < tintEnd and tintAmount is non-zero. For
            // example, a window of 100 to 150 tints at cycle 149 but not at 150.
            boolean hasBase = (0 != this.tintAmount && client.cycle >= -238209385 * this.tintStart && client.cycle < 197837719 * this.tintEnd);
            if (hasBase)
                i2 |= 0x80000;
            boolean revealing = false;
            // A queueTicks read-back of 0 means no fade. Any other value is recomputed from the
            // elapsed cycles on each build.
            if (0 != 1194378957 * this.queueTicks) {
                ObjectDefinition3 def = (null != this.definition.multiChildIds) ?
                        this.definition.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, 699841822)
                        : this.definition;
                if (null != def &&
                        client.cycle < this.emoteId * 951861559 +
                                1591291205 * def.minimapColor) {
                    // Alpha falls in a straight line from 255 toward 0 over the resolved
                    // definition's minimapColor cycles. For example, with 50 cycles and 10
                    // elapsed, 255 - 10 * 255 / 50 = 255 - 51 = 204. When the duration has passed
                    // or the variant is missing, queueTicks drops to 0 and the fade stops.
                    this.queueTicks = -2049927675 * (255 - (client.cycle - this.emoteId * 951861559) * 255 / (1591291205 * def.minimapColor));
                    revealing = true;
                } else {
                    this.queueTicks = 0;
                }
            }
            if (revealing)
                i2 |= 0x100;
            int rotation = this.facingInterp.maskPosition(646127904);
            // getConfigId supplies the override, or the definition's animationId, for this build.
            Model model = this.modelParts[0] =
                    this.definition.buildModelCore(gl, i2, WindowElement.cachedSound,
                            NodeCache.sharedAzone, NodeCache.sharedAzone, ac1, op1,
                            this.bones, this.faceTargets, rotation, this.speechHandler,
                            getConfigId((short) 965), false, -2041938017);
            if (null == model)
                return false;
            // Height and radius are taken before prepare and applyTransform run.
            this.healthRaw = model.getHeight() * -1043988413;
            this.heightOffset = model.getRadius() * 273391313;
            model.prepare();
            applyTransform(model, (byte) 79);
            // Without config offsets, the model is fitted over a square of getSizeCode tiles at
            // 512 units each; for example, size 2 gives 1024 by 1024. With offsets, it uses those
            // plus the config's clipTime and ambientSoundRange, and only then applies yaw, slope
            // and height.
            if (0 == steps && offsetZ == 0) {
                fitToTerrain(rotation, getSizeCode((byte) 1) << 9,
                        getSizeCode((byte) 1) << 9, 0, 0, -1188412880);
            } else {
                fitToTerrain(rotation, steps, offsetZ,
                        825689323 * graphicsDef.clipTime, graphicsDef.ambientSoundRange *
                                -803296649, 1586367873);
                if (-893486485 * this.yawAngle != 0)
                    this.modelParts[0].rotateX(-893486485 * this.yawAngle);
                if (717425319 * this.slopeY != 0)
                    this.modelParts[0].rotateZ(717425319 * this.slopeY);
                if (1358284741 * this.heightMark != 0)
                    this.modelParts[0].translate(0, 1358284741 * this.heightMark, 0);
            }
            // Tint is applied after fitting, with tintAmount cut to its low 8 bits.
            if (hasBase)
                model.applyTint(this.tintHue, this.tintSaturation, this.tintLightness, 0xFF & this.tintAmount);
            // The byte cast keeps the low 8 bits of the computed alpha.
            if (revealing)
                model.setAlpha((byte) (1194378957 * this.queueTicks), null);
            buildModelsA(gl, graphicsDef, flags, steps, offsetZ, rotation, 186906772);
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alk.iy()");
        }
    }

    @Override
    public Vector3 getBounds() {
        return Vector3.obtainEmpty();
    }

    @Override
    public Vector3 getPivot() {
        return Vector3.obtainEmpty();
    }

    @Override
    public CircleBounds getPathAt(Canvas2 gl) {
        return null;
    }

    @Override
    public CircleBounds findTileAt(Canvas2 gl) {
        return null;
    }

    @Override
    public CircleBounds getRouteAt(Canvas2 gl) {
        return null;
    }

    @Override
    public int getInvertedOffset() {
        if (this.definition.multiChildIds != null) {
            ObjectDefinition3 def = this.definition.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, 901447438);
            if (def != null &&
                    def.lightRotation * 1673895629 != -1)
                return 1673895629 * def.lightRotation;
        }
        return (this.definition.lightRotation * 1673895629 != -1)
                ? (this.definition.lightRotation * 1673895629)
                : super.getNegatedOffset((byte) 1);
    }

    @Override
    public int getReverseOffset() {
        if (this.definition.multiChildIds != null) {
            ObjectDefinition3 def = this.definition.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, -1531327458);
            if (def != null &&
                    def.lightRotation * 1673895629 != -1)
                return 1673895629 * def.lightRotation;
        }
        return (this.definition.lightRotation * 1673895629 != -1)
                ? (this.definition.lightRotation * 1673895629)
                : super.getNegatedOffset((byte) 1);
    }

    /**
     * Same order as getConfigId: override, then variant animationId, then base animationId.
     * getTypeA and getTypeB repeat it.
     */
    @Override
    int getTypeC() {
        if (this.cachedSizeOverride * 801694693 != -1)
            return this.cachedSizeOverride * 801694693;
        if (this.definition.multiChildIds != null) {
            ObjectDefinition3 def = this.definition.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, 723005558);
            if (null != def && -1 != 1178287697 * def.animationId)
                return def.animationId * 1178287697;
        }
        return this.definition.animationId * 1178287697;
    }

    /**
     * Same drawing sequence as findLayerAt.
     */
    @Override
    PathWalker getLayerAt(Canvas2 gl) {
        if (null == this.definition)
            return null;
        if (!buildModel(gl, 526336, (short) -235))
            return null;
        Matrix4 nm1 = getMatrix();
        Transform2 t2 = getTransform();
        Matrix4 npcMatrix = gl.getMatrix();
        int rotation = this.facingInterp.maskPosition(646127904);
        // Tile lookup by shifting local x and z right by 9; for example, vz 2560 gives tile row 5.
        SceneNode so1 = this.mapData.nodes[this.plane][(int) t2.vector.vx >> 9][(int) t2.vector.vz >> 9];
        if (null != so1 && null != so1.anim) {
            int slotDelta = this.bobOffset * -817754389 - so1.anim.layer;
            this.bobOffset = -534697533 * (int) (this.bobOffset * -817754389 - slotDelta / 10.0F);
        } else {
            this.bobOffset = (int) (this.bobOffset * -817754389 - (this.bobOffset * -817754389) / 10.0F) * -534697533;
        }
        npcMatrix.set(nm1);
        npcMatrix.translate(0.0F, -20 - this.bobOffset * -817754389, 0.0F);
        ObjectDefinition4 graphicsDef = getConfig((short) 12674);
        ObjectDefinition3 resolvedDef = null != this.definition.multiChildIds ?
                this.definition.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, -438118868)
                : this.definition;
        boolean baseModelValid = resolvedDef.primitiveShape != null;
        this.active = false;
        PathWalker pw = null;

        if (ConfigDefinition.sharedCache.entityShadows.getValue((byte) 3) == 1 && resolvedDef.hasShadow &&
                graphicsDef.drawShadow) {
            ModelModifier ac1 = (this.movementHandler.hasSequence(481992906) &&
                    this.movementHandler.hasDelay(78853313)) ?
                    this.movementHandler : null;
            OverlayComponent op1 = (this.pathFinder.hasSequence(1476952565) &&
                    (!this.pathFinder.enabled || null == ac1)) ?
                    this.pathFinder : null;
            short sequenceId = LoadState.defaults.overlayId;
            byte sequenceFrame = LoadState.defaults.overlayType;
            if (this.definition.overlaySequenceId > -1) {
                sequenceId = this.definition.overlaySequenceId;
                sequenceFrame = this.definition.overlaySequenceFrame;
            }
            Model overlayModel;
            if (sequenceId > -1 &&
                    ConfigDefinition.sharedCache.modelDetail.getValue((byte) -87) == 1) {
                overlayModel = NetworkUtil.createFloorQuad(gl,
                        rotation, -893486485 * this.yawAngle, 717425319 * this.slopeY, this.heightMark * 1358284741,
                        this.modelParts[0], sequenceId, sequenceFrame,
                        null != op1 ? op1 : ac1, 915377394);
            } else {
                overlayModel = PooledObjectInfo.buildModel(gl,
                        rotation,
                        this.yawAngle * -893486485, this.slopeY * 717425319, this.heightMark * 1358284741,
                        this.definition.mapIcon * 1064386295,
                        this.modelParts[0], this.definition.shadowTopColour & 0xFFFF,
                        this.definition.shadowBottomColour & 0xFFFF,
                        this.definition.shadowTopAlpha & 0xFF, this.definition.shadowBottomAlpha & 0xFF,
                        null != op1 ? op1 : ac1, (byte) -8);
            }
            if (null != overlayModel) {
                pw = LoadingScreen.acquireBuffer(
                        isInteractable(1285586152), (byte) -104);
                this.active = true;
                gl.setSmooth(false);
                if (baseModelValid) {
                    overlayModel.render(npcMatrix, null, 0);
                } else {
                    if (null == this.slots ||
                            this.slots.length < 1 + this.modelParts.length)
                        allocateTiles(1 + this.modelParts.length, (byte) -25);
                    overlayModel.render(npcMatrix, this.slots[this.modelParts.length], 0);
                }
                gl.setSmooth(true);
            }
        }
        if (baseModelValid) {
            if (null == this.slots || this.slots.length > 1)
                allocateTiles(1, (byte) -55);
            gl.sampleInto(npcMatrix, this.slots[0], resolvedDef.primitiveShape);
        } else {
            if (null == this.slots || this.slots.length < this.modelParts.length)
                allocateTiles(this.modelParts.length, (byte) -40);
        }
        if (null == pw)
            pw = LoadingScreen.acquireBuffer(
                    isInteractable(1285586152), (byte) -74);
        updateModelLocal(gl, this.modelParts, npcMatrix, false, 2123325199);
        for (int m = 0; m < this.modelParts.length; m++) {
            if (null != this.modelParts[m]) {
                if (this.definition.randomTint)
                    this.modelParts[m].applyTint(-1279434497 * this.hitOffsetX,
                            -610127769 * this.hitOffsetY,
                            2108937105 * this.hitOffsetZ,
                            this.hitOffsetJitter * -475309515);
                if (baseModelValid) {
                    this.modelParts[m].render(npcMatrix, null, 0);
                } else {
                    this.modelParts[m].render(npcMatrix, this.slots[m], 0);
                }
            } else if (!baseModelValid) {
                this.slots[m].valid = false;
            }
        }
        if (null != this.soundHandle)
            gl.setPaint(this.soundHandle.getPaint());
        for (int m = 0; m < this.modelParts.length; m++) {
            if (null != this.modelParts[m])
                this.active |= this.modelParts[m].isAnimated();
            this.modelParts[m] = null;
        }
        this.cycleCounter = client.tickCounter * -897660303;
        return pw;
    }

    @Override
    public boolean canMoveAlt() {
        return LoadState.defaults.selectable;
    }

    /**
     * Updates the parts' local state with the NPC shifted 5 units on y. A dirty model skips the
     * rebuild, and updateModelLocal is told so through modelDirty; otherwise a build with flags 0
     * must succeed first. Parts are cleared afterwards. setTileFlag does the same inside the
     * wrapper.
     */
    @Override
    void unlinkTile(Canvas2 gl) {
        if (null == this.definition)
            return;
        if (!this.modelDirty && !buildModel(gl, 0, (short) -19767))
            return;
        Matrix4 npcMatrix = gl.getMatrix();
        npcMatrix.set(getMatrix());
        npcMatrix.translate(0.0F, -5.0F, 0.0F);
        updateModelLocal(gl, this.modelParts, npcMatrix, this.modelDirty, 2139023324);
        for (int i = 0; i < this.modelParts.length; i++)
            this.modelParts[i] = null;
    }

    /**
     * Same hit test as canPlaceAt, without the wrapper or the tz argument.
     */
    @Override
    boolean checkFlagsAt(Canvas2 gl, int tx, int ty) {
        if (null == this.definition)
            return false;
        if (this.definition.primitiveShape != null)
            return gl.intersects(tx, ty, getMatrix(), this.definition.primitiveShape, (byte) 84);
        if (!buildModel(gl, 131072, (short) -10313))
            return false;
        Matrix4 nm1 = getMatrix();
        boolean hit = false;
        for (int i = 0; i < this.modelParts.length; i++) {
            if (this.modelParts[i] != null) {
                boolean cull = (151091805 * this.definition.mapSize > 0 || ((-1 == -914076687 * this.definition.sizeRatio) ? (this.definition.mapIcon * 1064386295 == 1) : (1 == -914076687 * this.definition.sizeRatio)));
                if (this.modelParts[i].hitTest(tx, ty, nm1, cull, 151091805 * this.definition.mapSize)) {
                    hit = true;
                    break;
                }
            }
        }
        for (int i = 0; i < this.modelParts.length; i++)
            this.modelParts[i] = null;
        return hit;
    }

    @Override
    int getBaseOffset() {
        if (null == this.definition)
            return 0;
        return 151091805 * this.definition.mapSize;
    }

    @Override
    final boolean isLocked() {
        return false;
    }

    @Override
    public WorldTile getPreview() {
        Tile tp = client.worldView.getOrigin(-1407060891);
        return PacketStream.obtainPacket(this.plane, (int) getTransform().vector.vx + tp.x * -544543232,
                -(int) getTransform().vector.vy, (int) getTransform()
                .vector.vz + tp.y * -604840448, 2080348331);
    }

    @Override
    final void reconnectTiles(Canvas2 gl, TileScene link, int i3, int i4, int i5, boolean z) {
        throw new IllegalStateException();
    }

    @Override
    final void initTiles() {
        throw new IllegalStateException();
    }

    @Override
    final void clearLinks() {
        throw new IllegalStateException();
    }

    @Override
    public int getNegatedDepth() {
        if (this.definition.multiChildIds != null) {
            ObjectDefinition3 def = this.definition.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, 451087140);
            if (def != null &&
                    def.lightRotation * 1673895629 != -1)
                return 1673895629 * def.lightRotation;
        }
        return (this.definition.lightRotation * 1673895629 != -1)
                ? (this.definition.lightRotation * 1673895629)
                : super.getNegatedOffset((byte) 1);
    }

    @Override
    int getTypeA() {
        if (this.cachedSizeOverride * 801694693 != -1)
            return this.cachedSizeOverride * 801694693;
        if (this.definition.multiChildIds != null) {
            ObjectDefinition3 def = this.definition.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, -963933055);
            if (null != def && -1 != 1178287697 * def.animationId)
                return def.animationId * 1178287697;
        }
        return this.definition.animationId * 1178287697;
    }

    @Override
    int getTypeB() {
        if (this.cachedSizeOverride * 801694693 != -1)
            return this.cachedSizeOverride * 801694693;
        if (this.definition.multiChildIds != null) {
            ObjectDefinition3 def = this.definition.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, 8941568);
            if (null != def && -1 != 1178287697 * def.animationId)
                return def.animationId * 1178287697;
        }
        return this.definition.animationId * 1178287697;
    }

    /**
     * Returns the index read-back; getWidth2 returns the same.
     */
    @Override
    public int getHeight2() {
        return this.index * -1419426153;
    }

    public void setHitEntryPlain(int i1, int i2, int i3) {
        this.hitDamages[i1] = i2;
        this.hitDelays[i1] = i3;
    }

    @Override
    public ToggleMode getMotion() {
        return ToggleMode.ON;
    }

    /**
     * Same steps as teleportToTile.
     */
    public void teleportToTileAlt(int layer, int tileX, int tileY, boolean forceDirect, int sizeOffset) {
        this.plane = this.flags = (byte) layer;
        if (client.worldView.getCollisionGrid(2054484688).isWalkableChecked(tileX, tileY, (byte) 96))
            this.flags = (byte) (this.flags + 1);
        if (this.movementHandler.hasSequence(1213388328) &&
                this.movementHandler.getSequenceRef((byte) 7).cacheB * 934561905 == 1) {
            this.targetOffsets = null;
            this.movementHandler.playAt(-1, (byte) 1);
        }
        for (int i = 0; i < this.partSlots.length; i++) {
            if (180471803 * this.partSlots[i].spriteId != -1) {
                SceneObjectType so = ImageSpec.resourceLoader.lookup(180471803 * this.partSlots[i].spriteId, 1655738982);
                if (so.interactive && -1954934127 * so.modelColor != -1 &&
                        SceneRenderer.sharedHandle.loadEntry(-1954934127 * so.modelColor, (byte) 24).cacheB * 934561905 == 1) {
                    this.partSlots[i].animator.playAt(-1, (byte) 1);
                    this.partSlots[i].spriteId = -1292512051;
                }
            }
        }
        if (!forceDirect) {
            int dx = tileX - this.pathX[0];
            int dy = tileY - this.pathY[0];
            if (dx >= -8 && dx <= 8 && dy >= -8 && dy <= 8) {
                if (this.tickCounter * 1244747557 < this.pathX.length - 1)
                    this.tickCounter -= 1351947091;
                for (int k = this.tickCounter * 1244747557; k > 0; k--) {
                    this.pathX[k] = this.pathX[k - 1];
                    this.pathY[k] = this.pathY[k - 1];
                    this.queueFlags[k] = this.queueFlags[k - 1];
                }
                this.pathX[0] = tileX;
                this.pathY[0] = tileY;
                this.queueFlags[0] = AttackStyle.walk.code;
                return;
            }
        }
        this.tickCounter = 0;
        this.pathCounter = 0;
        this.idleTimer = 0;
        this.pathX[0] = tileX;
        this.pathY[0] = tileY;
        Vector3 pointA = Vector3.obtainCopy(getTransform().vector);
        pointA.vx = (this.pathX[0] << 9) + (sizeOffset << 8);
        pointA.vz = (this.pathY[0] << 9) + (sizeOffset << 8);
        setPosition(pointA);
        pointA.recycle();
        if (this.soundHandle != null)
            this.soundHandle.invalidate();
    }

    /**
     * Like getHitDelay(int), this returns index + 1; getHitDelayAlt and getOrientation return the
     * same.
     */
    @Override
    public int getHitDelayNow() {
        return 1 + this.index * -1419426153;
    }

    @Override
    public int getHitDelayAlt() {
        return 1 + this.index * -1419426153;
    }

    @Override
    public int getOrientation() {
        return 1 + this.index * -1419426153;
    }

    @Override
    int getStartIndex() {
        if (null == this.definition)
            return 0;
        return 151091805 * this.definition.mapSize;
    }

   @Override
   public int getWidth2() {
      return this.index * -1419426153;
   }

    @Override
    int getEndIndex() {
        if (null == this.definition)
            return 0;
        return 151091805 * this.definition.mapSize;
    }

   /**
    * Same lightSpread lookup as getLevel; getStanceNow, getStanceAlt and getStance repeat it.
    */
   @Override
   public int getLevelAlt() {
      if (null != this.definition.multiChildIds) {
         ObjectDefinition3 def = this.definition.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, -426641050);
         if (def != null)
             if (def.lightSpread * -433704767 != -1)
                 return -433704767 * def.lightSpread;
      }

      return this.definition.lightSpread * -433704767;
   }

   @Override
   public int getStanceNow() {
      if (null != this.definition.multiChildIds) {
         ObjectDefinition3 def = this.definition.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, 922073174);
         if (def != null)
             if (def.lightSpread * -433704767 != -1)
                 return -433704767 * def.lightSpread;
      }

      return this.definition.lightSpread * -433704767;
   }

   @Override
   public int getStanceAlt() {
      if (null != this.definition.multiChildIds) {
         ObjectDefinition3 def = this.definition.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, -195810424);
         if (def != null)
             if (def.lightSpread * -433704767 != -1)
                 return -433704767 * def.lightSpread;
      }

      return this.definition.lightSpread * -433704767;
   }

    @Override
    public RecordHeader2 getAnimation() {
        if (this.overlayText != null && null == this.overlayText.label)
            return null;
        return this.overlayText;
    }

    /**
     * Same as startHitSplatFade: starts the buildModel alpha ramp at the current cycle.
     * clearWalkState does the same.
     */
    public void resetWalkState() {
        this.queueTicks = 1254452987;
        this.emoteId = -1756281721 * client.cycle;
    }

    public void clearWalkState() {
        this.queueTicks = 1254452987;
        this.emoteId = -1756281721 * client.cycle;
    }

    /**
     * Draws new tint values with the same ranges as initRandomOffsets, for use when the NPC should
     * change colour after construction.
     */
    void randomizeHitOffsets() {
        this.hitOffsetX = -863920385 * (32 + (int) (Math.random() * 4.0D));
        this.hitOffsetY = -686429353 * (3 + (int) (Math.random() * 2.0D));
        this.hitOffsetZ = 883772785 * (16 + (int) (Math.random() * 3.0D));
        if (ConfigDefinition.sharedCache.modelDetail.getValue((byte) -126) == 1) {
            this.hitOffsetJitter = -1521178595 * (int) (Math.random() * 6.0D);
        } else {
            this.hitOffsetJitter = -1521178595 * (int) (Math.random() * 12.0D);
        }
    }

    /**
     * setDefinition, assignDefinition and updateDefinition all install the definition with name,
     * level and target updated.
     */
    public void setDefinition(ObjectDefinition3 def, short check) {
        this.applyDefinitionFlags(def, true, true, true, -631949702);
    }

    public void assignDefinition(ObjectDefinition3 def) {
        this.applyDefinitionFlags(def, true, true, true, -631949702);
    }

    public void updateDefinition(ObjectDefinition3 def) {
        this.applyDefinitionFlags(def, true, true, true, -631949702);
    }

    /**
     * Same rules as applyDefinitionFlags, without the exception wrapper.
     */
    public void applyDefinitionDirect(ObjectDefinition3 def, boolean setName, boolean setLevel, boolean setTarget) {
        if (this.definition != def && ActionMenu.active
                && CameraPitch.hasEntryWithKey(-1419426153 * this.index, -1837196375))
            FieldSetOp.resetClientState((byte) 1);
        this.definition = def;
        if (null != this.definition) {
            if (setName)
                this.displayName = this.definition.name;
            if (setLevel)
                this.npcId = 732591401 * this.definition.ambientStrength;
            if (setTarget)
                this.interactionTarget = null;
        }
        if (null != this.soundHandle)
            this.soundHandle.invalidate();
    }

    @Override
    final void resetTiles() {
        throw new IllegalStateException();
    }

    /**
     * Same steps as buildModel, without the wrapper; returns false when the definition yields no
     * model.
     */
    boolean buildModelDirect(Canvas2 gl, int i2) {
        int flags = i2;
        ObjectDefinition4 graphicsDef = getConfig((short) 27538);
        ModelModifier ac1 = (this.movementHandler.hasSequence(399454280) &&
                !this.movementHandler.hasDelay(356781489)) ?
                this.movementHandler : null;
        OverlayComponent op1 = (this.pathFinder.hasSequence(1886056956) &&
                (!this.pathFinder.enabled || null == ac1)) ?
                this.pathFinder : null;
        int steps = graphicsDef.offsetX * -1169447703;
        int offsetZ = graphicsDef.offsetZ * 1763496207;
        if (0 != steps || 0 != offsetZ || 0 != graphicsDef.shadow * 884959621 || -1293080419 * graphicsDef.morphLevel != 0)
            i2 |= 0x7;
        boolean hasBase = (0 != this.tintAmount && client.cycle >= -238209385 * this.tintStart && client.cycle < 197837719 * this.tintEnd);
        if (hasBase)
            i2 |= 0x80000;
        boolean revealing = false;
        if (0 != 1194378957 * this.queueTicks) {
            ObjectDefinition3 def = (null != this.definition.multiChildIds) ?
                    this.definition.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, -61788411)
                    : this.definition;
            if (null != def &&
                    client.cycle < this.emoteId * 951861559 +
                            1591291205 * def.minimapColor) {
                this.queueTicks = -2049927675 * (255 - (client.cycle - this.emoteId * 951861559) * 255 / (1591291205 * def.minimapColor));
                revealing = true;
            } else {
                this.queueTicks = 0;
            }
        }
        if (revealing)
            i2 |= 0x100;
        int rotation = this.facingInterp.maskPosition(646127904);
        Model model = this.modelParts[0] =
                this.definition.buildModelCore(gl, i2, WindowElement.cachedSound,
                        NodeCache.sharedAzone, NodeCache.sharedAzone, ac1, op1,
                        this.bones, this.faceTargets, rotation, this.speechHandler,
                        getConfigId((short) 965), false, -2041938017);
        if (null == model)
            return false;
        this.healthRaw = model.getHeight() * -1043988413;
        this.heightOffset = model.getRadius() * 273391313;
        model.prepare();
        applyTransform(model, (byte) 36);
        if (0 == steps && offsetZ == 0) {
            fitToTerrain(rotation, getSizeCode((byte) 1) << 9,
                    getSizeCode((byte) 1) << 9, 0, 0, -1929434011);
        } else {
            fitToTerrain(rotation, steps, offsetZ,
                    825689323 * graphicsDef.clipTime, graphicsDef.ambientSoundRange *
                            -803296649, -1261797075);
            if (-893486485 * this.yawAngle != 0)
                this.modelParts[0].rotateX(-893486485 * this.yawAngle);
            if (717425319 * this.slopeY != 0)
                this.modelParts[0].rotateZ(717425319 * this.slopeY);
            if (1358284741 * this.heightMark != 0)
                this.modelParts[0].translate(0, 1358284741 * this.heightMark, 0);
        }
        if (hasBase)
            model.applyTint(this.tintHue, this.tintSaturation, this.tintLightness, 0xFF & this.tintAmount);
        if (revealing)
            model.setAlpha((byte) (1194378957 * this.queueTicks), null);
        buildModelsA(gl, graphicsDef, flags, steps, offsetZ, rotation, 115860459);
        return true;
    }

    /**
     * Same steps as buildModel, without the wrapper.
     */
    boolean rebuildModel(Canvas2 gl, int i2) {
        int flags = i2;
        ObjectDefinition4 graphicsDef = getConfig((short) 12783);
        ModelModifier ac1 = (this.movementHandler.hasSequence(1509207034) &&
                !this.movementHandler.hasDelay(-691269512)) ?
                this.movementHandler : null;
        OverlayComponent op1 = (this.pathFinder.hasSequence(2076063925) &&
                (!this.pathFinder.enabled || null == ac1)) ?
                this.pathFinder : null;
        int steps = graphicsDef.offsetX * -1169447703;
        int offsetZ = graphicsDef.offsetZ * 1763496207;
        if (0 != steps || 0 != offsetZ || 0 != graphicsDef.shadow * 884959621 || -1293080419 * graphicsDef.morphLevel != 0)
            i2 |= 0x7;
        boolean hasBase = (0 != this.tintAmount && client.cycle >= -238209385 * this.tintStart && client.cycle < 197837719 * this.tintEnd);
        if (hasBase)
            i2 |= 0x80000;
        boolean revealing = false;
        if (0 != 1194378957 * this.queueTicks) {
            ObjectDefinition3 def = (null != this.definition.multiChildIds) ?
                    this.definition.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, -572153040)
                    : this.definition;
            if (null != def &&
                    client.cycle < this.emoteId * 951861559 +
                            1591291205 * def.minimapColor) {
                this.queueTicks = -2049927675 * (255 - (client.cycle - this.emoteId * 951861559) * 255 / (1591291205 * def.minimapColor));
                revealing = true;
            } else {
                this.queueTicks = 0;
            }
        }
        if (revealing)
            i2 |= 0x100;
        int rotation = this.facingInterp.maskPosition(646127904);
        Model model = this.modelParts[0] =
                this.definition.buildModelCore(gl, i2, WindowElement.cachedSound,
                        NodeCache.sharedAzone, NodeCache.sharedAzone, ac1, op1,
                        this.bones, this.faceTargets, rotation, this.speechHandler,
                        getConfigId((short) 965), false, -2041938017);
        if (null == model)
            return false;
        this.healthRaw = model.getHeight() * -1043988413;
        this.heightOffset = model.getRadius() * 273391313;
        model.prepare();
        applyTransform(model, (byte) 57);
        if (0 == steps && offsetZ == 0) {
            fitToTerrain(rotation, getSizeCode((byte) 1) << 9,
                    getSizeCode((byte) 1) << 9, 0, 0, 1167580507);
        } else {
            fitToTerrain(rotation, steps, offsetZ,
                    825689323 * graphicsDef.clipTime, graphicsDef.ambientSoundRange *
                            -803296649, 1713538458);
            if (-893486485 * this.yawAngle != 0)
                this.modelParts[0].rotateX(-893486485 * this.yawAngle);
            if (717425319 * this.slopeY != 0)
                this.modelParts[0].rotateZ(717425319 * this.slopeY);
            if (1358284741 * this.heightMark != 0)
                this.modelParts[0].translate(0, 1358284741 * this.heightMark, 0);
        }
        if (hasBase)
            model.applyTint(this.tintHue, this.tintSaturation, this.tintLightness, 0xFF & this.tintAmount);
        if (revealing)
            model.setAlpha((byte) (1194378957 * this.queueTicks), null);
        buildModelsA(gl, graphicsDef, flags, steps, offsetZ, rotation, -1056493734);
        return true;
    }

    @Override
    public Quaternion getModel(int i1) {
        try {
            Quaternion rotation = Quaternion.acquire();
            rotation.setEulerAngles(
                    TrigTable.indexToRadians(477269945 * this.facingInterp.position),
                    0.0F, 0.0F);
            return rotation;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alk.i()");
        }
    }

    @Override
    void setTileFlag(Canvas2 gl, int i2) {
        try {
            if (null == this.definition)
                return;
            if (!this.modelDirty && !buildModel(gl, 0, (short) -16690))
                return;
            Matrix4 npcMatrix = gl.getMatrix();
            npcMatrix.set(getMatrix());
            npcMatrix.translate(0.0F, -5.0F, 0.0F);
            updateModelLocal(gl, this.modelParts, npcMatrix, this.modelDirty, 2128486067);
            for (int i = 0; i < this.modelParts.length; i++)
                this.modelParts[i] = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alk.gb()");
        }
    }

    /**
     * b1 is not used; same lookup as getLevel.
     */
    @Override
    public int getStance(byte b1) {
        try {
            if (null != this.definition.multiChildIds) {
                ObjectDefinition3 def = this.definition.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, -2050644284);
                if (def != null && def.lightSpread * -433704767 != -1)
                    return -433704767 * def.lightSpread;
            }
            return this.definition.lightSpread * -433704767;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alk.ch()");
        }
    }

    /**
     * Same steps as teleportToTile.
     */
    public void placeAtTile(int layer, int tileX, int tileY, boolean forceDirect, int sizeOffset) {
        this.plane = this.flags = (byte) layer;
        if (client.worldView.getCollisionGrid(2054484688).isWalkableChecked(tileX, tileY, (byte) 96))
            this.flags = (byte) (this.flags + 1);
        if (this.movementHandler.hasSequence(59095539) &&
                this.movementHandler.getSequenceRef((byte) -15).cacheB * 934561905 == 1) {
            this.targetOffsets = null;
            this.movementHandler.playAt(-1, (byte) 1);
        }
        for (int i = 0; i < this.partSlots.length; i++) {
            if (180471803 * this.partSlots[i].spriteId != -1) {
                SceneObjectType so = ImageSpec.resourceLoader.lookup(180471803 * this.partSlots[i].spriteId, 1291501873);
                if (so.interactive && -1954934127 * so.modelColor != -1 &&
                        SceneRenderer.sharedHandle.loadEntry(-1954934127 * so.modelColor, (byte) 43).cacheB * 934561905 == 1) {
                    this.partSlots[i].animator.playAt(-1, (byte) 1);
                    this.partSlots[i].spriteId = -1292512051;
                }
            }
        }
        if (!forceDirect) {
            int dx = tileX - this.pathX[0];
            int dy = tileY - this.pathY[0];
            if (dx >= -8 && dx <= 8 && dy >= -8 && dy <= 8) {
                if (this.tickCounter * 1244747557 < this.pathX.length - 1)
                    this.tickCounter -= 1351947091;
                for (int k = this.tickCounter * 1244747557; k > 0; k--) {
                    this.pathX[k] = this.pathX[k - 1];
                    this.pathY[k] = this.pathY[k - 1];
                    this.queueFlags[k] = this.queueFlags[k - 1];
                }
                this.pathX[0] = tileX;
                this.pathY[0] = tileY;
                this.queueFlags[0] = AttackStyle.walk.code;
                return;
            }
        }
        this.tickCounter = 0;
        this.pathCounter = 0;
        this.idleTimer = 0;
        this.pathX[0] = tileX;
        this.pathY[0] = tileY;
        Vector3 point = Vector3.obtainCopy(getTransform().vector);
        point.vx = (this.pathX[0] << 9) + (sizeOffset << 8);
        point.vz = (this.pathY[0] << 9) + (sizeOffset << 8);
        setPosition(point);
        point.recycle();
        if (this.soundHandle != null)
            this.soundHandle.invalidate();
    }

    /**
     * True once any definition has been applied.
     */
    public final boolean hasDefinition() {
        if (this.definition == null)
            return false;
        return true;
    }

    /**
     * Same as isInteractable without the wrapper; it needs a definition.
     */
    boolean isDefinitionInteractable() {
        return this.definition.interactable;
    }

    /**
     * Unwrapped slot reads; hitDelayAt and getHitDelayValue are identical. i1 must be from 0 to 5.
     */
    public int hitDamageAt(int i1) {
        return this.hitDamages[i1];
    }

    public int hitDelayAt(int i1) {
        return this.hitDelays[i1];
    }

    public int getHitDelayValue(int i1) {
        return this.hitDelays[i1];
    }

    public void storeHitEntry(int i1, int i2, int i3) {
        this.hitDamages[i1] = i2;
        this.hitDelays[i1] = i3;
    }

    @Override
    public WorldTile getSprite(int i1) {
        try {
            Tile tp = client.worldView.getOrigin(250856778);
            return PacketStream.obtainPacket(this.plane, (int) getTransform().vector.vx + tp.x * -544543232,
                    -(int) getTransform().vector.vy, (int) getTransform()
                    .vector.vz + tp.y * -604840448, -244495853);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alk.a()");
        }
    }

    /**
     * Same as the other constructor, without a serial id.
     */
    public NpcEntity(World world) {
        super(world, Picker.menuSlot);
        this.initRandomOffsets(1466366700);
    }

    /**
     * Same duration rule as sayMessage, without the wrapper.
     */
    public void say(String s, int i1, int i2) {
        setOverlayText(s, i1, i2, SpringSolver.getFrameDuration(828134904) *
                (LoadState.defaults.contourScale * -972482287), 1704362057);
    }

    @Override
    public boolean isStackable() {
        if (null != this.definition.multiChildIds &&
                null == this.definition.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, 1105654972))
            return false;
        return true;
    }

    /**
     * Chooses the four tint values: hitOffsetX 32-35, hitOffsetY 3-4, hitOffsetZ 16-18, and a
     * jitter of 0-5 at modelDetail 1 or 0-11 otherwise. For example, Math.random() = 0.6 gives 32
     * + (int) 2.4 = 34 for x. The int argument is not used.
     */
    void initRandomOffsets(int i1) {
        try {
            this.hitOffsetX = -863920385 * (32 + (int) (Math.random() * 4.0D));
            this.hitOffsetY = -686429353 * (3 + (int) (Math.random() * 2.0D));
            this.hitOffsetZ = 883772785 * (16 + (int) (Math.random() * 3.0D));
            if (ConfigDefinition.sharedCache.modelDetail.getValue((byte) -70) == 1) {
                this.hitOffsetJitter = -1521178595 * (int) (Math.random() * 6.0D);
            } else {
                this.hitOffsetJitter = -1521178595 * (int) (Math.random() * 12.0D);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alk.ip()");
        }
    }

    /**
     * Moves the cached entry for key (11, i1) to the back of its queue; i2 is not used.
     */
    public static void sendEvent(int i1, int i2) {
        try {
            TileCoord.getCachedEntry(11, i1).returnToBackQueue(-1156981175);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alk.az()");
        }
    }

    // Takes a packed coordinate from the int stack and stores its bits 14-27 (the x part).
    static final void unpackCoordX(ScriptState state, int i1) {
        try {
            // The two changes to stackPointer are equal and opposite, so it ends where it started.
            // For example, 3200 << 14 | 3300 = 52432100 yields 3200.
            int packed = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = packed >> 14 & 0x3fff;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "alk.uj()");
        }
    }

    // The team EffectManager compares with the local player's. The value is not in this tree.
    int clanId;

    /**
     * The check argument is not used.
     */
    public int getClanId(byte check) {
        return this.clanId;
    }
}
