/*
 * Abstract base for scene entities that keeps one actor's tile bounds, facing, timed event queue,
 * attached spot animations, effect list, overhead text and script sequence. The tick methods
 * (tickMovement and its twins) advance facingInterp toward facingAngle at a rate taken from
 * getConfig, then move rotateTimer and strafeTimer, which applyRotation and its twins use to tilt
 * a built model. The buildModels methods fill modelParts[1..5] from partSlots and the fitToTerrain
 * tilt. The buildModel methods merge a model array into the soundHandle session, together with the
 * bounds that tick, onStart, onUpdate and onStop recompute from position and size. Many int fields
 * are stored multiplied by one constant and read by multiplying with a paired one, so any new
 * write or read must use the same pair as the existing code.
 */
package unnamed;

public abstract class Actor extends TileRegionEntity implements RenderSource {

    public int idleTimer;
    public int stepCounter;
    /**
     * First of five parallel event-queue arrays (ids, priorities, args, extras, times), each sized
     * to the decoded LoadState slot count; an enqueue method writes all five at the one index it
     * chooses.
     */
    public int[] queuedIds;
    /**
     * Footprint size, stored times -786661693 and read times 276144619; the constructor's value
     * reads back as 1, and each step above 1 widens the bounds box by 256 units.
     */
    int size;
    public int cycleCounter;
    /**
     * Read times -946975637; getPlaneOffset, getDepth, getHeight and getWidth report a read value
     * of -32768 as 0 and pass any other value through.
     */
    int healthRaw;
    /**
     * Read times -970491343; in the offset methods -32768 selects the default base of 200, and any
     * other value is negated.
     */
    int heightOffset;
    public boolean visible;
    /** A player's hidden flag from its appearance block (Player.readFullUpdate); hides its overhead bars and icons and its minimap dot. */
    public boolean statusFlag;
    public int zOffset;
    public int speedParam;
    public int ticksRemaining;
    /**
     * Pitch written by the fitToTerrain methods as a 14-bit angle, stored times 1411080771 and
     * read times -893486485; passed to getModel for parts that have no slot offset.
     */
    int yawAngle;
    public byte moveDirection;
    /**
     * Ground height term from fitToTerrain, written times -800841971 and read times 1358284741,
     * and passed to getModel beside yawAngle and slopeY.
     */
    int heightMark;
    /**
     * Colour override sent in the update blocks: hue, saturation, lightness and strength (0 means
     * none). It shows while the client cycle lies in tintStart (times -238209385) up to tintEnd
     * (times 197837719).
     */
    public byte tintHue;
    public byte tintSaturation;
    public byte tintLightness;
    public byte tintAmount;
    public int tintStart;
    public int tintEnd;
    public int plane2;
    // The group PositionTracker lets actors on another plane share with the local player. The value
    // is not in this tree.
    public int groupId;
    /** Index in the player or NPC list, stored times -1527867097. */
    public int index;
    /**
     * Created lazily by setOverlayText or setOverlay; its label stays until a tick method counts
     * state down to 0 and nulls it.
     */
    RecordHeader2 overlayText;
    /**
     * Starts false; isBlockedAt, isEmpty, isBridgeAt, isOpen, isWaterAt and canFollow all return
     * it, so changing it flips all six answers together.
     */
    boolean active;
    /**
     * One slot per attached spot animation, PART_COUNT long; slot i feeds modelParts[i + 1] in the
     * buildModels methods.
     */
    public SpotAnimSlot[] partSlots;
    /**
     * Priority of each queued event; with a type-1 definition a full queue replaces its lowest
     * priority only when the new priority is higher.
     */
    public int[] queuedPriorities;
    int bobOffset;
    /**
     * SpanList nodes kept in ascending owner.modelIndex order; addProjectile, addEffect and
     * addOverlayAt cap the count at the decoded LoadState sizeX.
     */
    public LinkedNodeList projectiles;
    public int[] queuedExtras;
    /**
     * Sized to the graphics-defaults recolorFrom length, the same length partMasks and faceTargets
     * use.
     */
    public final ActorEffect[] bones;
    public int animationId;
    /**
     * One value or -1 per entry, rebuilt from bit masks by applyPartFilter and
     * setPartMasksFast/Slow; null after a call with null values.
     */
    public int[] partMasks;
    public int[] targetOffsets;
    public OverlayComponent pathFinder;
    public ModelModifier movementHandler;
    public int stuckCounter;
    /**
     * Expiry time of each queued event; a slot counts as free once its time is not later than the
     * time passed to an enqueue method.
     */
    public int[] queuedTimes;
    public int deltaTicks;
    public int targetX;
    public int targetY;

    public int offsetX;
    public byte gait;
    public int maxSpeed;
    /**
     * Tilt about the model's X axis, moved by the tick methods and applied by applyRotation; its
     * position is read times 477269945.
     */
    public Cache rotateTimer;
    public int attackDelay;
    public int hitDelay;
    public byte priority;
    public byte moveMode;
    /**
     * Current yaw; its position, read times 477269945, moves toward facingAngle each tick and is
     * set straight to it by the face methods.
     */
    public Cache facingInterp;
    static final int DEFAULT_SPEED = 20;
    /**
     * Start point of the round-robin free-slot search; it wraps modulo the slot count and resets
     * to 0 when every slot is free.
     */
    byte queueCursor;
    int queueTicks;
    public int hitSplatCount;
    int emoteId;
    /**
     * One yaw per entry for rotateTowards and the adjustYaw methods, -1 for an entry that has no
     * target of its own; the whole array is null while no entry is set.
     */
    public int[] faceTargets;
    /**
     * Sized by the constructor's paramScale, like pathX and pathY.
     */
    public byte[] queueFlags;
    /**
     * Turn rate read times -1360146959; used for both rate arguments when the config's
     * animationIndex is 0, and a nonzero value also lets the face and turn methods act without
     * force.
     */
    public int facingTarget;
    /**
     * Target yaw, written times -1619425789 and read times 921949355; the face methods keep it in
     * 0..16383, while faceTarget and its twins may push it outside that range so that the shorter
     * way round is taken.
     */
    public int facingAngle;
    /**
     * Tilt about the model's Z axis, partner of rotateTimer, moved toward the config's morphLevel
     * while turning.
     */
    public Cache strafeTimer;
    /**
     * Number of spot-animation slots; modelParts has one more entry because slot i maps to index i
     * + 1.
     */
    static final int PART_COUNT = 5;
    public int soundVolume;
    public int tickCounter;
    /**
     * Path coordinate buffers, both of length paramScale (10 from the short constructor).
     */
    public int[] pathX;
    public int[] pathY;
    /**
     * Sequence asked for by setSequence, read times 1184705357 with -1 meaning none; hasSequence
     * loads it on demand.
     */
    int pendingSequenceId;
    /**
     * Roll from fitToTerrain, written times 1725299991 and read times 717425319, clamped by
     * maxRoll.
     */
    int slopeY;
    public int pathCounter;
    public int pathSteps;
    /**
     * Render session fed by the buildModel methods; a new one is obtained when it is null or
     * released, and releaseModel and finalize mark it dirty.
     */
    ClientListener soundHandle;
    /**
     * Set to true whenever a buildModel call pushes new templates and nodes into soundHandle.
     */
    boolean modelDirty;
    public int speed2;
    /**
     * Six entries; the buildModels methods fill or clear indexes 1 to 5 from partSlots.
     */
    public Model[] modelParts;
    public final ValueStack renderer;
    /**
     * State loaded by loadSequence; set back to null by clearSequence and its twins, together with
     * activeSequenceId.
     */
    public ItemContainer sequenceState;
    /**
     * Sequence whose state is loaded, written times 1369591719 and read times -816224233;
     * -1369591719 is -1 in that encoding (-1 times 1369591719).
     */
    public int activeSequenceId;
    public int[] queuedArgs;
    public ObjectStoreAccessor movementController;
    /**
     * Counted down once each time a link from this actor is drawn (PositionTracker); stored
     * multiplied, decremented with -= -1705021299 and read as linkCounter * 1417663045.
     */
    int linkCounter;

    /**
     * Sets the target yaw to facingAngle masked to 0..16383 and places facingInterp there at once.
     * The call does nothing unless force is set, the config has a turn rate (animationIndex) or
     * facingTarget is nonzero. Example: 16390 is stored as 6.
     */
    public void faceDirection(int facingAngle, boolean force) {
        ObjectDefinition4 objectComposition = this.getConfig((short) 27961);
        if (force || 0 != objectComposition.animationIndex * 53420279 || -1360146959 * this.facingTarget != 0) {
            this.facingAngle = -1619425789 * (facingAngle & 0x3fff);
            this.facingInterp.setPosition(this.facingAngle * 921949355, (byte) 90);
        }
    }

    /**
     * Delegates with paramScale 10, which sizes pathX, pathY and queueFlags.
     */
    Actor(World world, TypedParamCodec codec) {
        this(world, 10, codec);
    }

    /**
     * Returns the read healthRaw, with -32768 turned into 0; a read value of 35 returns 35.
     */
    @Override
    public int getPlaneOffset(byte check) {
        try {
            if (-32768 == this.healthRaw * -946975637) {
                return 0;
            } else {
                return this.healthRaw * -946975637;
            }
        } catch (RuntimeException runtimeexception) {
            // A RuntimeException goes to ErrorWrapper.wrapError with a tag naming this method, and
            // the value it returns is thrown instead; every wrapped method below follows the same
            // pattern.
            throw ErrorWrapper.wrapError(runtimeexception, "aec.bd(" + ')');
        }
    }

    /**
     * Chooses one queue slot and writes the event there. A slot whose queuedTimes is not later
     * than time is free. If any slot is free, the search walks round-robin from queueCursor and
     * takes the first free one. If all are busy, the definition type decides: -1 drops the event,
     * 0 takes the earliest expiry, 1 takes the lowest priority only when that priority is below
     * the new one, and any other type takes slot 0. Example: times [5,12,3,20], time 10, cursor 1:
     * slot 1 is busy, slot 2 is chosen, and the cursor becomes 3.
     */
    public final void enqueueEventA(int paramId, int priority, int paramA, int paramB, int time, int queueTime) {
        // pick a free slot round-robin, or replace the weakest entry when all slots are busy
        boolean allFree = true;
        boolean allBusy = true;
        // allFree ends true only if no slot outlives time, and allBusy only if every slot does;
        // both scans use the decoded LoadState slot count.
        for (int i = 0; i < -350132049 * LoadState.defaults.slotCount; i++) {
            if (this.queuedTimes[i] > time) {
                allFree = false;
                continue;
            }
            allBusy = false;
        }
        int maxBy = -1;
        int type = -1;
        int delay = 0;
        // A negative paramId skips the definition lookup, so type stays -1 and delay stays 0; such
        // an event is dropped when every slot is busy.
        if (paramId >= 0) {
            ComponentDefinition3 definition = MonotonicClock.sharedStream.loadSprite(paramId, (byte) -1);
            type = 2079513443 * definition.heightAdjust;
            delay = definition.duration * -2083615781;
        }
        if (!allBusy) {
            // With nothing pending the cursor restarts at 0, so an emptied queue fills from slot 0
            // upward.
            if (allFree) {
                this.queueCursor = 0;
            }
            for (int i = 0; i < -350132049 * LoadState.defaults.slotCount; i++) {
                int find = this.queueCursor;
                // The cursor advances before the free check, so after a hit it points at the slot
                // after the chosen one, wrapping at the slot count.
                this.queueCursor = (byte) ((this.queueCursor + 1) % (LoadState.defaults.slotCount * -350132049));
                if (this.queuedTimes[find] > time) {
                    continue;
                }
                maxBy = find;
                break;
            }
        } else {
            if (type == -1) {
                return;
            }
            // Slot 0 is the default victim; for types other than 0 and 1 the loop below never
            // moves it.
            maxBy = 0;
            int find = 0;
            if (0 == type) {
                find = this.queuedTimes[0];
            } else if (type == 1) {
                find = this.queuedPriorities[0];
            }
            // Strict less-than keeps the lowest index among ties. With type 0 and times
            // [15,12,12], slot 1 is replaced.
            for (int i = 1; i < -350132049 * LoadState.defaults.slotCount; i++) {
                if (type == 0) {
                    if (this.queuedTimes[i] >= find) {
                        continue;
                    }
                    maxBy = i;
                    find = this.queuedTimes[i];
                    continue;
                }
                if (1 != type || this.queuedPriorities[i] >= find) {
                    continue;
                }
                maxBy = i;
                find = this.queuedPriorities[i];
            }
            // Priority guard for type 1: with lowest priorities [4,2,7], a new priority of 3
            // replaces slot 1, while a new priority of 2 ties and is dropped.
            if (type == 1 && find >= priority) {
                return;
            }
        }
        // maxBy is still -1 only if the free-slot walk found nothing.
        if (maxBy < 0) {
            return;
        }
        this.queuedIds[maxBy] = paramId;
        this.queuedPriorities[maxBy] = priority;
        this.queuedArgs[maxBy] = paramA;
        this.queuedExtras[maxBy] = paramB;
        // Expiry is the definition's duration plus the call's time and queueTime; delay 4, time
        // 100 and queueTime 2 free the slot from time 106 on.
        this.queuedTimes[maxBy] = delay + time + queueTime;
    }

    /**
     * Returns active.
     */
    @Override
    boolean isBlockedAt(byte check) {
        try {
            return this.active;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.bu(" + ')');
        }
    }

    /**
     * Same -32768 to 0 rule as getPlaneOffset.
     */
    @Override
    public int getDepth() {
        if (-32768 == this.healthRaw * -946975637) {
            return 0;
        } else {
            return this.healthRaw * -946975637;
        }
    }

    /**
     * Same rule as faceDirection, inside the error wrapper; with force false, a zero config
     * animationIndex and a zero facingTarget, the call changes nothing.
     */
    public void faceTowardsFlagged(int facingAngle, boolean force, byte check) {
        try {
            ObjectDefinition4 objectComposition = this.getConfig((short) 5373);
            if (force || 0 != objectComposition.animationIndex * 53420279 || -1360146959 * this.facingTarget != 0) {
                this.facingAngle = -1619425789 * (facingAngle & 0x3fff);
                this.facingInterp.setPosition(this.facingAngle * 921949355, (byte) 25);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.f(" + ')');
        }
    }

    public abstract RecordHeader2 getAnimationAt(int index);

    /**
     * Rebuilds partMasks from two parallel arrays: bit n of masks[k] gives entry n the value
     * values[k], later pairs override earlier ones, and entries no bit reaches stay -1. masks
     * needs at least values.length entries. Example with length 4, values [7,9] and masks [0b0101,
     * 0b0110]: after the first pair the entries are [7,-1,7,-1], after the second [7,9,9,-1].
     */
    public void applyPartFilter(int[] values, int[] masks, int check) {
        try {
            // The array is allocated once, at the recolorFrom length; null values clears it and
            // returns before any work.
            if (null == this.partMasks && values != null) {
                this.partMasks = new int[LoadingManager.graphicsDefaults.recolorFrom.length];
            } else if (values == null) {
                this.partMasks = null;
                return;
            }
            // Each call starts from all -1, so entries set by an earlier call do not carry over.
            for (int j = 0; j < this.partMasks.length; j++) {
                this.partMasks[j] = -1;
            }
            for (int k = 0; k < values.length; k++) {
                int l = masks[k];
                for (int i1 = 0; i1 < this.partMasks.length; i1++) {
                    // The mask shifts once per entry, so bits at or above the array length are
                    // never examined.
                    if (0 != (l & 1)) {
                        this.partMasks[i1] = values[k];
                    }
                    l >>= 1;
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.k(" + ')');
        }
    }

    /**
     * Moves faceTargets[i] one step toward yaw j and returns true once it arrives. The step is
     * 256, or the config's modelTypes[i] when positive. A j of -1 moves the entry back toward the
     * value from facingInterp.maskPosition instead; within one step it sets the entry to -1, and
     * nulls the array once no entry is left. Direction follows the shorter way on the 16384
     * circle. Example with entry 16000, j 200 and step 256: 16256, then 128, then 200 with true.
     */
    public boolean rotateTowards(int i, int j, byte check) {
        try {
            // A j of -1 with no array returns at once, so releasing never allocates.
            if (null == this.faceTargets) {
                if (j == -1) {
                    return true;
                }
                this.faceTargets = new int[LoadingManager.graphicsDefaults.recolorFrom.length];
                for (int k = 0; k < LoadingManager.graphicsDefaults.recolorFrom.length; k++) {
                    this.faceTargets[k] = -1;
                }
            }
            ObjectDefinition4 objectComposition = this.getConfig((short) 21363);
            int i2 = 256;
            if (null != objectComposition.modelTypes && objectComposition.modelTypes[i] > 0) {
                i2 = objectComposition.modelTypes[i];
            }
            if (j == -1) {
                // Entry already at -1: nothing to release.
                if (this.faceTargets[i] == -1) {
                    return true;
                }
                int j2 = this.facingInterp.maskPosition(646127904);
                int k2 = this.faceTargets[i];
                int l2 = j2 - k2;
                // Within one step: this entry is released, and the array is kept while any other
                // entry is still set.
                if (l2 >= -i2 && l2 <= i2) {
                    this.faceTargets[i] = -1;
                    for (int i3 = 0; i3 < LoadingManager.graphicsDefaults.recolorFrom.length; i3++) {
                        if (this.faceTargets[i3] != -1) {
                            return true;
                        }
                    }
                    this.faceTargets = null;
                    return true;
                }
                // A difference in (0, 8192] or at most -8192 adds the step, any other subtracts
                // it; the result is masked back to 0..16383.
                if (l2 > 0 && l2 <= 8192 || l2 <= -8192) {
                    this.faceTargets[i] = i2 + k2 & 0x3fff;
                } else {
                    this.faceTargets[i] = k2 - i2 & 0x3fff;
                }
                return false;
            }
            // A fresh target starts from the current facing value, not from 0.
            if (-1 == this.faceTargets[i]) {
                this.faceTargets[i] = this.facingInterp.maskPosition(646127904);
            }
            int k1 = this.faceTargets[i];
            int l1 = j - k1;
            // Within one step: the entry is set exactly to j, so it never overshoots.
            if (l1 >= -i2 && l1 <= i2) {
                this.faceTargets[i] = j;
                return true;
            }
            if (l1 > 0 && l1 <= 8192 || l1 <= -8192) {
                this.faceTargets[i] = k1 + i2 & 0x3fff;
            } else {
                this.faceTargets[i] = k1 - i2 & 0x3fff;
            }
            return false;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.r(" + ')');
        }
    }

    /**
     * Supplies the id that getConfig and getConfigOrDefault look up; -1 selects
     * CacheManager.sentinel.
     */
    abstract int getConfigId(short check);

    /**
     * Starts or keeps the spot animation in partSlots[i]. If the slot already holds the same
     * interactive object with a sequence, the loaded LocDefinition yaw decides: 0 leaves it
     * untouched and 2 calls clearElapsed on its animator. A different object with a sequence is
     * refused when its widthScale is below the current one's. Otherwise the slot stores obj,
     * slotIndex, the high 16 bits of rot as lift and dex as angle, and plays the low 16 bits of
     * rot. Example: rot 0x00030040 gives lift 3 and 64 as the second argument to playInternal.
     */
    public final void setTargetAction(int obj, int rot, int dex, int slotIndex, boolean flip, int i, byte check) {
        try {
            SpotAnimSlot worn = this.partSlots[i];
            int oldObj = worn.spriteId * 180471803;
            // The guards apply only when both the new and the current object are set; an empty
            // slot or obj -1 goes straight to the write.
            if (-1 != obj && -1 != oldObj) {
                if (oldObj == obj) {
                    SceneObjectType type = ImageSpec.resourceLoader.lookup(obj, 1409648991);
                    if (type.interactive && type.modelColor * -1954934127 != -1) {
                        LocDefinition loc = SceneRenderer.sharedHandle.loadEntry(type.modelColor * -1954934127, (byte) 74);
                        // Definition yaw 0: the running animation is kept as it is.
                        if (loc.yaw * -940494607 == 0) {
                            return;
                        }
                        // Definition yaw 2: the animation is kept but its elapsed time is cleared;
                        // any other yaw falls through and plays again.
                        if (loc.yaw * -940494607 == 2) {
                            worn.animator.clearElapsed(-995378370);
                            return;
                        }
                    }
                } else {
                    SceneObjectType newType = ImageSpec.resourceLoader.lookup(obj, 837449396);
                    SceneObjectType oldType = ImageSpec.resourceLoader.lookup(oldObj, 1620706597);
                    if (newType.modelColor * -1954934127 != -1 && oldType.modelColor * -1954934127 != -1) {
                        LocDefinition newLoc = SceneRenderer.sharedHandle.loadEntry(newType.modelColor * -1954934127, (byte) 106);
                        LocDefinition oldLoc = SceneRenderer.sharedHandle.loadEntry(-1954934127 * oldType.modelColor, (byte) 82);
                        // A lower widthScale loses and the current object stays; an equal or
                        // higher one replaces it.
                        if (newLoc.widthScale * 1887558359 < 1887558359 * oldLoc.widthScale) {
                            return;
                        }
                    }
                }
            }
            // Play mode is 2 for a non-interactive object, 1 when flip is set (checked last, so it
            // wins), else 0; obj -1 keeps 0 and plays sequence -1.
            int yaw = 0;
            if (obj != -1 && !ImageSpec.resourceLoader.lookup(obj, 831706673).interactive) {
                yaw = 2;
            }
            if (-1 != obj && flip) {
                yaw = 1;
            }
            // Fields are written encoded and read back with their paired multipliers in the
            // buildModels methods.
            worn.spriteId = 1292512051 * obj;
            worn.slot = slotIndex * 1460701567;
            // The signed shift keeps the sign, so a negative rot gives a negative lift.
            worn.lift = (rot >> 16) * 1344308939;
            worn.angle = 1222565689 * dex;
            worn.animator.playInternal(obj != -1 ? ImageSpec.resourceLoader.lookup(obj, 1040713082).modelColor * -1954934127 : -1, rot & 0xffff, yaw, false, 193714354);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.bf(" + ')');
        }
    }

    /**
     * Zeroes tickCounter and pathCounter together; resetCounters2 does the same without the
     * wrapper.
     */
    public final void resetCounters(int check) {
        try {
            this.tickCounter = 0;
            this.pathCounter = 0;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.bw(" + ')');
        }
    }

    /**
     * Same slot choice and write as enqueueEventA, inside the error wrapper. Full-queue trace with
     * type 0, times [15,12,18] and time 10: every slot outlives 10, so slot 1, the earliest
     * expiry, is overwritten.
     */
    public final void enqueueEventB(int paramId, int priority, int paramA, int paramB, int time, int queueTime, int check) {
        try {
            boolean allFree = true;
            boolean allBusy = true;
            for (int i = 0; i < -350132049 * LoadState.defaults.slotCount; i++) {
                if (this.queuedTimes[i] > time) {
                    allFree = false;
                    continue;
                }
                allBusy = false;
            }
            int maxBy = -1;
            int type = -1;
            int delay = 0;
            if (paramId >= 0) {
                ComponentDefinition3 definition = MonotonicClock.sharedStream.loadSprite(paramId, (byte) 7);
                type = 2079513443 * definition.heightAdjust;
                delay = definition.duration * -2083615781;
            }
            if (!allBusy) {
                if (allFree) {
                    this.queueCursor = 0;
                }
                for (int i = 0; i < -350132049 * LoadState.defaults.slotCount; i++) {
                    int find = this.queueCursor;
                    this.queueCursor = (byte) ((this.queueCursor + 1) % (LoadState.defaults.slotCount * -350132049));
                    if (this.queuedTimes[find] > time) {
                        continue;
                    }
                    maxBy = find;
                    break;
                }
            } else {
                if (type == -1) {
                    return;
                }
                maxBy = 0;
                int find = 0;
                if (0 == type) {
                    find = this.queuedTimes[0];
                } else if (type == 1) {
                    find = this.queuedPriorities[0];
                }
                for (int i = 1; i < -350132049 * LoadState.defaults.slotCount; i++) {
                    if (type == 0) {
                        if (this.queuedTimes[i] >= find) {
                            continue;
                        }
                        maxBy = i;
                        find = this.queuedTimes[i];
                        continue;
                    }
                    if (1 != type || this.queuedPriorities[i] >= find) {
                        continue;
                    }
                    maxBy = i;
                    find = this.queuedPriorities[i];
                }
                if (type == 1 && find >= priority) {
                    return;
                }
            }
            if (maxBy < 0) {
                return;
            }
            this.queuedIds[maxBy] = paramId;
            this.queuedPriorities[maxBy] = priority;
            this.queuedArgs[maxBy] = paramA;
            this.queuedExtras[maxBy] = paramB;
            this.queuedTimes[maxBy] = delay + time + queueTime;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.br(" + ')');
        }
    }

    /**
     * Adds a span to the node owned by projectileId's set, or creates that node. The scan counts
     * the list and remembers the insert point and the node with the greatest textureIndex above
     * the new set's. A full list (size at least the decoded sizeX) with no such node drops the
     * call. Otherwise the new node is linked in, and if the list was full that greatest node is
     * unlinked, so the length stays at the cap. Example: cap 2, textures [5,9], new 7: insert,
     * then drop the 9.
     */
    public final void addProjectile(int projectileId, int src, int dst, int hDiff, int vSrc, int zSrc, byte check) {
        try {
            EquipmentSet set = SampleFormat.soundQueue.getFrameAt(projectileId, 1306644588);
            SpanList prevAdd = null;
            SpanList notFull = null;
            int maxVal = 927064117 * set.textureIndex;
            int size = 0;
            // The first node with the same owner takes the span and ends the call, so these add
            // methods never hold two nodes for one set.
            for (SpanList node = (SpanList) this.projectiles.nextNodeForward(1351666888); null != node; node = (SpanList) this.projectiles.nextCachedChecked(1823765335)) {
                size++;
                if (node.owner == set) {
                    node.addSpanC(src + hDiff, vSrc, zSrc, dst, -1571754111);
                    return;
                }
                // prevAdd ends as the last node whose owner modelIndex is at most the new set's,
                // so the new node goes after its equals and the order stays ascending.
                if (1807460275 * node.owner.modelIndex <= set.modelIndex * 1807460275) {
                    prevAdd = node;
                }
                // maxVal starts at the new set's own textureIndex, so only a node with a strictly
                // greater one can be evicted.
                if (node.owner.textureIndex * 927064117 > maxVal) {
                    notFull = node;
                    maxVal = node.owner.textureIndex * 927064117;
                }
            }
            // The list is full and nothing outranks the new set, so nothing is added.
            if (notFull == null && size >= -1028424239 * LoadState.defaults.sizeX) {
                return;
            }
            SpanList added = new SpanList(set);
            // No node has a smaller or equal modelIndex, so the new node becomes the head.
            if (prevAdd == null) {
                this.projectiles.insertFirst(added, (byte) -77);
            } else {
                ViewportController.linkNode(added, prevAdd, -612042003);
            }
            added.addSpanC(hDiff + src, vSrc, zSrc, dst, -1319798048);
            // size counts the list before insertion; a full list evicts notFull, which the check
            // above guarantees is set.
            if (size >= -1028424239 * LoadState.defaults.sizeX) {
                notFull.unlink(1754106789);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.bk(" + ')');
        }
    }

    /**
     * Unlinks the first node owned by projectileId's set and returns at once, so the iteration
     * never continues from an unlinked node; an id with no node changes nothing.
     */
    public final void removeProjectile(int projectileId, int check) {
        try {
            EquipmentSet set = SampleFormat.soundQueue.getFrameAt(projectileId, 2056942851);
            for (SpanList node = (SpanList) this.projectiles.nextNodeForward(1345517106); node != null; node = (SpanList) this.projectiles.nextCachedChecked(-894948106)) {
                if (node.owner == set) {
                    node.unlink(682568206);
                    return;
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.bx(" + ')');
        }
    }

    /**
     * Recomputes the tile bounds around the position: each edge is pos.vx or pos.vz, minus or plus
     * unit, shifted right 9. Example: size 1 and pos.vx 6400 give minX 12 and maxX 12, and size 2
     * gives 11 and 13.
     */
    @Override
    public void onStop() {
        // The shift binds looser than the minus, so this is 240 + ((size - 1) << 8): 240 for size
        // 1, 496 for size 2.
        int unit = 240 + (this.size * 276144619 - 1 << 8);
        Transform2 transformComponent = this.getTransform();
        Vector3 pos = transformComponent.vector;
        this.minX = (short) (((int) pos.vx - unit) >> 9);
        this.minY = (short) (((int) pos.vz - unit) >> 9);
        this.maxX = (short) (((int) pos.vx + unit) >> 9);
        this.maxY = (short) (((int) pos.vz + unit) >> 9);
    }

    /**
     * Same removal as removeProjectile, without the wrapper.
     */
    public final void removeProjectileById(int projectileId) {
        EquipmentSet set = SampleFormat.soundQueue.getFrameAt(projectileId, -683695616);
        for (SpanList node = (SpanList) this.projectiles.nextNodeForward(200222652); node != null; node = (SpanList) this.projectiles.nextCachedChecked(861041164)) {
            if (node.owner == set) {
                node.unlink(1886274888);
                return;
            }
        }
    }

    // Script op on the menu actor (LocRenderable.pushChildResult); nothing in the tree says which
    // value it reads.
    public int getValue(byte check) {
        throw new IllegalStateException("aec.getValue: not in this tree");
    }

    /**
     * Returns size in its read form.
     */
    public int getSizeCode(byte check) {
        try {
            return 276144619 * this.size;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.bc(" + ')');
        }
    }

    /**
     * Stores size in the encoded form that the bounds methods and getSize read back.
     */
    public void setSize(int size, byte check) {
        this.size = -786661693 * size;
    }

    /**
     * Tilts the model about its middle: it moves down by half the model's getHeight, rotates about
     * X by rotateTimer and about Z by strafeTimer (each masked to 14 bits), then moves back up.
     * With both readings 0 the model is not touched.
     */
    void applyTransform(Model model, byte check) {
        try {
            int i = this.rotateTimer.position * 477269945;
            int j = 477269945 * this.strafeTimer.position;
            if (i != 0 || 0 != j) {
                int k = model.getHeight() / 2;
                model.translate(0, -k, 0);
                model.rotateX(i & 0x3fff);
                model.rotateZ(j & 0x3fff);
                model.translate(0, k, 0);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.bj(" + ')');
        }
    }

    /**
     * Rebuilds modelParts[i + 1] for each spot-animation slot. If the slot index has a modelIds
     * entry in the config, the part comes from getModelSimple and is moved by the summed modelIds
     * and textureSets offsets, turned by the slot's own yaw. Otherwise getModel receives the part
     * angle and the terrain tilt from fitToTerrain. A lift raises the part after either path.
     */
    void buildModelsA(Canvas2 canvas, ObjectDefinition4 objectComposition, int baseFlags, int mojRotationX, int reportFlags, int mojRotationY, int mojRotationZ) {
        try {
            for (int i = 0; i < this.partSlots.length; i++) {
                // Slots 0 to 4 pass part types 2, 5, 1, 7 and 8 to the model lookup; any further
                // slot would pass 0.
                int partType = 0;
                if (i == 0) {
                    partType = 2;
                } else if (1 == i) {
                    partType = 5;
                } else if (2 == i) {
                    partType = 1;
                } else if (3 == i) {
                    partType = 7;
                } else if (i == 4) {
                    partType = 8;
                }
                SpotAnimSlot part = this.partSlots[i];
                // An empty slot, or an animator with a delay, clears its entry, so the array never
                // keeps an earlier model for it.
                if (-1 == part.spriteId * 180471803 || part.animator.hasDelay(-701452285)) {
                    this.modelParts[i + 1] = null;
                    continue;
                }
                SceneObjectType type = ImageSpec.resourceLoader.lookup(180471803 * part.spriteId, 1420385543);
                // Flags are ORed onto baseFlags: 5 for an angle, 2 for a lift, 7 for a slot index
                // (7 already covers the bits of 5 and 2).
                int replyflags = baseFlags;
                if (part.angle * -1040949495 != 0) {
                    replyflags |= 5;
                }
                if (part.lift * 47197923 != 0) {
                    replyflags |= 2;
                }
                if (part.slot * 1706374783 >= 0) {
                    replyflags |= 7;
                }
                // A slot index with a modelIds entry takes the simple model plus offsets; every
                // other part goes to getModel with the tilt fields.
                if (part.slot * 1706374783 >= 0 && null != objectComposition.modelIds && null != objectComposition.modelIds[part.slot * 1706374783]) {
                    this.modelParts[i + 1] = type.getModelSimple(canvas, replyflags, part.animator, (byte) partType, -483250106);
                    Model model = this.modelParts[i + 1];
                    if (null == model) {
                        continue;
                    }
                    int k = 0;
                    int l = 0;
                    int i1 = 0;
                    if (null != objectComposition.modelIds && null != objectComposition.modelIds[part.slot * 1706374783]) {
                        k += objectComposition.modelIds[part.slot * 1706374783][0];
                        l += objectComposition.modelIds[part.slot * 1706374783][1];
                        i1 += objectComposition.modelIds[part.slot * 1706374783][2];
                    }
                    if (null != objectComposition.textureSets && null != objectComposition.textureSets[part.slot * 1706374783]) {
                        k += objectComposition.textureSets[part.slot * 1706374783][0];
                        l += objectComposition.textureSets[part.slot * 1706374783][1];
                        i1 += objectComposition.textureSets[part.slot * 1706374783][2];
                    }
                    // Only a nonzero x or z offset needs turning; the y offset l is never rotated.
                    if (i1 != 0 || k != 0) {
                        int angle = mojRotationY;
                        // A set faceTargets entry for this slot index replaces mojRotationY, so
                        // the part follows its own yaw.
                        if (null != this.faceTargets && -1 != this.faceTargets[part.slot * 1706374783]) {
                            angle = this.faceTargets[part.slot * 1706374783];
                        }
                        // Angle difference masked to 14 bits; a difference of 0 skips rotateY.
                        int i2 = angle + part.angle * -1560786944 - mojRotationY & 0x3fff;
                        if (0 != i2) {
                            model.rotateY(i2);
                        }
                        // The offset pair goes through the sin and cos tables, and the products
                        // are scaled back down with >> 14.
                        int j2 = TrigTable.sinTable[i2];
                        int k2 = TrigTable.cosTable[i2];
                        int l2 = k2 * k + j2 * i1 >> 14;
                        i1 = k2 * i1 - j2 * k >> 14;
                        k = l2;
                    }
                    model.translate(k, l, i1);
                    // The lift raises the part by lift << 2 after the offset, so lift 3 moves y by
                    // -12.
                    if (0 != 47197923 * part.lift) {
                        model.translate(0, -(47197923 * part.lift) << 2, 0);
                    }
                } else {
                    // Parts without a slot offset are built with the terrain pitch, roll and
                    // height from fitToTerrain; a null model skips the lift.
                    this.modelParts[i + 1] = type.getModel(canvas, replyflags, -1560786944 * part.angle, this.yawAngle * -893486485, 717425319 * this.slopeY, 1358284741 * this.heightMark, part.animator, (byte) partType, (byte) 0);
                    if (null != this.modelParts[i + 1] && 47197923 * part.lift != 0) {
                        this.modelParts[i + 1].translate(0, -(47197923 * part.lift) << 2, 0);
                    }
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.bh(" + ')');
        }
    }

    /**
     * Loads sequenceId's state unless it is already active. A null result returns false. A
     * successful load records the id and passes the items to WidgetScripts.scheduleAll.
     */
    boolean loadSequence(int sequenceId, byte check) {
        try {
            // Already active: no reload and no rescheduling.
            if (this.activeSequenceId * -816224233 == sequenceId) {
                return true;
            }
            this.sequenceState = Language.loadGroup(sequenceId, null, null, true, (byte) -123);
            // A failed load leaves the previous active id and state in place.
            if (null == this.sequenceState) {
                return false;
            }
            this.activeSequenceId = sequenceId * 1369591719;
            // Items are scheduled only on a fresh load, never on the early true return.
            WidgetScripts.scheduleAll(this.sequenceState.items, 268686642);
            return true;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.ci(" + ')');
        }
    }

    /**
     * Resolves the config through getConfigId: -1 gives the shared CacheManager.sentinel, any
     * other id gives the cached entry.
     */
    public ObjectDefinition4 getConfig(short check) {
        try {
            int i = getConfigId((short) 965);
            if (i == -1) {
                return CacheManager.sentinel;
            } else {
                return WindowElement.cachedSound.getEntry(i, (byte) 36);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.ba(" + ')');
        }
    }

    /**
     * Builds a height from a base plus the tile's anim layer. The base is the config's clipMask
     * when it reads other than -1, else 200 when the read heightOffset is -32768, else the negated
     * heightOffset. Example: heightOffset -150 and a layer of 20 give 170.
     */
    @Override
    public int getNegatedOffset(byte check) {
        try {
            ObjectDefinition4 objectComposition = this.getConfig((short) 12273);
            int i;
            if (-1 != objectComposition.clipMask * 1609054029) {
                i = 1609054029 * objectComposition.clipMask;
            } else if (-970491343 * this.heightOffset == -32768) {
                i = 200;
            } else {
                i = -(-970491343 * this.heightOffset);
            }
            Transform2 transformComponent = this.getTransform();
            int j = (int) transformComponent.vector.vx >> 9;
            int k = (int) transformComponent.vector.vz >> 9;
            // The tile lookup needs mapData and a tile index from 1 to map size - 1 on both axes;
            // outside that range the base alone is returned.
            if (null != this.mapData && j >= 1 && k >= 1 && j <= client.worldView.getMapWidth((short) 1455) - 1 && k <= client.worldView.getMapHeight(1529318686) - 1) {
                SceneNode node = this.mapData.nodes[this.plane][j][k];
                // Only a node with an anim adds its layer.
                if (node != null && null != node.anim) {
                    int l = node.anim.layer;
                    return i + l;
                }
            }
            return i;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.bo(" + ')');
        }
    }

    public abstract int getStance(byte check);

    /**
     * Counts the overlay state down once per call while a label is shown; when the read state
     * reaches 0 the label is nulled, and that also stops any further countdown.
     */
    public void tickSpotAnim(byte check) {
        try {
            if (this.overlayText != null && this.overlayText.label != null) {
                this.overlayText.state -= -1683384697;
                if (0 == 943410999 * this.overlayText.state) {
                    this.overlayText.label = null;
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.cb(" + ')');
        }
    }

    /**
     * Same stepping as rotateTowards. Release trace with step 256: entry 500 against facing value
     * 1000 differs by 500, so the entry moves to 756; at the next call the difference is 244, and
     * the entry is released with true.
     */
    public boolean adjustYawA(int i, int j) {
        if (null == this.faceTargets) {
            if (j == -1) {
                return true;
            }
            this.faceTargets = new int[LoadingManager.graphicsDefaults.recolorFrom.length];
            for (int k = 0; k < LoadingManager.graphicsDefaults.recolorFrom.length; k++) {
                this.faceTargets[k] = -1;
            }
        }
        ObjectDefinition4 objectComposition = this.getConfig((short) 11728);
        int i2 = 256;
        if (null != objectComposition.modelTypes && objectComposition.modelTypes[i] > 0) {
            i2 = objectComposition.modelTypes[i];
        }
        if (j == -1) {
            if (this.faceTargets[i] == -1) {
                return true;
            }
            int j2 = this.facingInterp.maskPosition(646127904);
            int k2 = this.faceTargets[i];
            int l2 = j2 - k2;
            if (l2 >= -i2 && l2 <= i2) {
                this.faceTargets[i] = -1;
                for (int i3 = 0; i3 < LoadingManager.graphicsDefaults.recolorFrom.length; i3++) {
                    if (this.faceTargets[i3] != -1) {
                        return true;
                    }
                }
                this.faceTargets = null;
                return true;
            }
            if (l2 > 0 && l2 <= 8192 || l2 <= -8192) {
                this.faceTargets[i] = i2 + k2 & 0x3fff;
            } else {
                this.faceTargets[i] = k2 - i2 & 0x3fff;
            }
            return false;
        }
        if (-1 == this.faceTargets[i]) {
            this.faceTargets[i] = this.facingInterp.maskPosition(646127904);
        }
        int k1 = this.faceTargets[i];
        int l1 = j - k1;
        if (l1 >= -i2 && l1 <= i2) {
            this.faceTargets[i] = j;
            return true;
        }
        if (l1 > 0 && l1 <= 8192 || l1 <= -8192) {
            this.faceTargets[i] = k1 + i2 & 0x3fff;
        } else {
            this.faceTargets[i] = k1 - i2 & 0x3fff;
        }
        return false;
    }

    /**
     * Moves facingInterp toward facingAngle and returns how far its read position changed in this
     * call. The rates are the config's animationIndex and transform, or facingTarget for both when
     * animationIndex is 0. The boolean from advanceScrollChecked chooses between moving the tilt
     * timers toward their leaning targets and settling them back to 0.
     */
    public int tickMovement() {
        ObjectDefinition4 objectComposition = this.getConfig((short) 14959);
        // Position before the step, kept for the change that is returned.
        int mask1 = this.facingInterp.position * 477269945;
        boolean movement;
        if (53420279 * objectComposition.animationIndex != 0) {
            movement = this.facingInterp.advanceScrollChecked(this.facingAngle * 921949355, objectComposition.animationIndex * 53420279, objectComposition.transform * 1381682283, -1390393915);
        } else {
            movement = this.facingInterp.advanceScrollChecked(this.facingAngle * 921949355, this.facingTarget * -1360146959, this.facingTarget * -1360146959, -1390393915);
        }
        int mask2 = 477269945 * this.facingInterp.position - mask1;
        // stuckCounter grows on each call in which the position changed, and a call without change
        // resets it and places facingInterp exactly on facingAngle.
        if (mask2 != 0) {
            this.stuckCounter += 1645935075;
        } else {
            this.stuckCounter = 0;
            this.facingInterp.setPosition(this.facingAngle * 921949355, (byte) 64);
        }
        if (movement) {
            // rotateTimer aims at +shadow for a positive change and -shadow otherwise; a zOffset
            // rate of 0 leaves it as it is on this branch.
            if (358967127 * objectComposition.zOffset != 0) {
                if (mask2 > 0) {
                    this.rotateTimer.advanceScrollChecked(884959621 * objectComposition.shadow, objectComposition.zOffset * 358967127, -2062675983 * objectComposition.lightAmount, -1390393915);
                } else {
                    this.rotateTimer.advanceScrollChecked(-(objectComposition.shadow * 884959621), objectComposition.zOffset * 358967127, -2062675983 * objectComposition.lightAmount, -1390393915);
                }
            }
            if (0 != 6152741 * objectComposition.lightX) {
                this.strafeTimer.advanceScrollChecked(objectComposition.morphLevel * -1293080419, 6152741 * objectComposition.lightX, 1690415427 * objectComposition.lightZ, -1390393915);
            }
        } else {
            // Settling: a nonzero rate moves each timer back toward 0, and a zero rate sets 0 at
            // once.
            if (objectComposition.zOffset * 358967127 != 0) {
                this.rotateTimer.advanceScrollChecked(0, objectComposition.zOffset * 358967127, -2062675983 * objectComposition.lightAmount, -1390393915);
            } else {
                this.rotateTimer.setPosition(0, (byte) 69);
            }
            if (objectComposition.lightX * 6152741 != 0) {
                this.strafeTimer.advanceScrollChecked(0, 6152741 * objectComposition.lightX, 1690415427 * objectComposition.lightZ, -1390393915);
            } else {
                this.strafeTimer.setPosition(0, (byte) 68);
            }
        }
        return mask2;
    }

    /**
     * Shows text over the actor with the given size, flags and duration.
     */
    public void setOverlayText(String text, int size, int flags, int duration, int check) {
        try {
            // The record is created once and reused, so later calls only overwrite label, size,
            // flags and state.
            if (this.overlayText == null) {
                this.overlayText = new RecordHeader2();
            }
            this.overlayText.label = text;
            this.overlayText.size = size * 1215871145;
            this.overlayText.flags = 58961549 * flags;
            // duration is written to index first and state is derived from index, so both start
            // from the same duration.
            this.overlayText.state = (this.overlayText.index = 684586517 * duration) * -1148879573;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.ct(" + ')');
        }
    }

    /**
     * Moves the actor to the given scene position at once, the same way Player.teleportTo sets it.
     */
    void teleportTo(int x, float y, int z) {
        final Vector3 position = Vector3.obtainCopy(getTransform().vector);
        position.vx = x;
        position.vy = y;
        position.vz = z;
        setPosition(position);
        // The pooled copy is released right after setPosition, so it must not be touched after
        // this line.
        position.release();
    }

    /**
     * Records a new pending sequence; the actual load waits for hasSequence. Example: active 5,
     * pending 5, call with 7: nothing is cleared and pending becomes 7.
     */
    public void setSequence(int sequenceId, int check) {
        try {
            // Clears only when the active id differs from the pending one, so a loaded sequence
            // that matches pending survives the switch.
            if (this.activeSequenceId * -816224233 != 1184705357 * this.pendingSequenceId) {
                this.clearSequence((byte) -111);
            }
            this.pendingSequenceId = -125827707 * sequenceId;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.ck(" + ')');
        }
    }

    /**
     * False when nothing is pending; otherwise it defers to loadSequence, which returns true at
     * once when the pending id is already active.
     */
    boolean hasSequence(int check) {
        try {
            if (-1 == 1184705357 * this.pendingSequenceId) {
                return false;
            } else {
                return this.loadSequence(1184705357 * this.pendingSequenceId, (byte) 20);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.cy(" + ')');
        }
    }

    /**
     * Same list rule as addProjectile without the wrapper; a set already in the list only gains a
     * span, whatever the length.
     */
    public final void addEffect(int graphicsDefinition, int src, int dst, int hSrc, int vSrc, int zSrc) {
        EquipmentSet set = SampleFormat.soundQueue.getFrameAt(graphicsDefinition, -507239684);

        SpanList prevAdd = null;
        SpanList notFull = null;
        int maxVal = 927064117 * set.textureIndex;
        int size = 0;
        for (SpanList node = (SpanList) this.projectiles.nextNodeForward(-1944950287); null != node; node = (SpanList) this.projectiles.nextCachedChecked(-306329431)) {
            size++;
            if (node.owner == set) {
                node.addSpanC(src + hSrc, vSrc, zSrc, dst, -1593514284);
                return;
            }
            if (1807460275 * node.owner.modelIndex <= set.modelIndex * 1807460275) {
                prevAdd = node;
            }
            if (node.owner.textureIndex * 927064117 > maxVal) {
                notFull = node;
                maxVal = node.owner.textureIndex * 927064117;
            }
        }

        if (notFull == null && size >= -1028424239 * LoadState.defaults.sizeX) {
            return;
        }

        SpanList added = new SpanList(set);
        if (prevAdd == null) {
            this.projectiles.insertFirst(added, (byte) -120);
        } else {
            ViewportController.linkNode(added, prevAdd, -891618037);
        }

        added.addSpanC(hSrc + src, vSrc, zSrc, dst, -2041476378);
        if (size >= -1028424239 * LoadState.defaults.sizeX) {
            notFull.unlink(1907712933);
        }
    }

    /**
     * Frees the interface slot of the active sequence and drops its state; with nothing active the
     * call does nothing.
     */
    void clearSequence(byte check) {
        try {
            if (this.activeSequenceId * -816224233 != -1) {
                InterfaceSlotManager.clearSlot(this.activeSequenceId * -816224233, -2127089460);

                this.sequenceState = null;

                // -1 in loadSequence's encoding (-1 times 1369591719).
                this.activeSequenceId = -1369591719;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.cr(" + ')');
        }
    }

    /**
     * Same height rule as getNegatedOffset. Example: a config clipMask reading 90 and no anim on
     * the tile give 90, whatever heightOffset holds.
     */
    @Override
    public int getInvertedOffset() {
        int i;
        ObjectDefinition4 objectComposition = this.getConfig((short) 28766);
        if (-1 != objectComposition.clipMask * 1609054029) {
            i = 1609054029 * objectComposition.clipMask;
        } else if (-970491343 * this.heightOffset == -32768) {
            i = 200;
        } else {
            i = -(-970491343 * this.heightOffset);
        }
        Transform2 transformComponent = this.getTransform();
        int j = (int) transformComponent.vector.vx >> 9;
        int k = (int) transformComponent.vector.vz >> 9;
        if (null != this.mapData && j >= 1 && k >= 1 && j <= client.worldView.getMapWidth((short) 11635) - 1 && k <= client.worldView.getMapHeight(1529318686) - 1) {
            SceneNode node = this.mapData.nodes[this.plane][j][k];
            if (node != null && null != node.anim) {
                int l = node.anim.layer;
                return i + l;
            }
        }
        return i;
    }

    /**
     * Without a loadable sequence it sets client.redrawFlags[slot], or every flag when slot is -1;
     * with one it draws the sequence's items view through ByteUtils.drawInterface.
     */
    public void sendSound(int slot, int value1, int value2, int value3, int value4, int value5, int value6, int check) {
        try {
            if (!this.hasSequence(-1061695192)) {
                if (-1 != slot) {
                    client.redrawFlags[slot] = true;
                } else {
                    // slot -1 means all; the loop marks 102 flags, so any other slot must be a
                    // valid index into redrawFlags.
                    for (int i = 0; i < 102; i++) {
                        client.redrawFlags[i] = true;
                    }
                }
            } else {
                ByteUtils.drawInterface(this.sequenceState.getItemsView((byte) 25), -1, value1, value2, value3, value4, value5, value6, slot, false, -1989812709);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.cp(" + ')');
        }
    }

    /**
     * Does nothing when no sequence can be loaded; otherwise passes its items and the coordinates
     * to CacheLoader2.updateNpcs.
     */
    public void sendLocation(int x, int y, boolean flag, int check) {
        try {
            if (!this.hasSequence(-1467320538)) {
                return;
            }
            CacheLoader2.updateNpcs(this.sequenceState.items, -1, x, y, flag, 566363360);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.cf(" + ')');
        }
    }

    public abstract int getHitDelay(int check);

    /**
     * Builds the absolute tile: position shifted right 9, plus the read world origin. Example:
     * pos.vx 6400 and origin x 3200 give 12 + 3200 = 3212.
     */
    public Tile getTileLocation(int check) {
        try {
            Transform2 transformComponent = this.getTransform();
            Vector3 vec3 = transformComponent.vector;
            Tile base = client.worldView.getOrigin(1750478268);
            int i = ((int) vec3.vx >> 9) + base.x * 1173341559;
            int j = ((int) vec3.vz >> 9) + -2081556113 * base.y;
            return new Tile(this.plane, i, j);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.cx(" + ')');
        }
    }

    /**
     * Returns unshifted units. -544543232 equals 1173341559 * 512 in 32-bit arithmetic, and
     * -604840448 equals -2081556113 * 512, so the origin tile is scaled by 512 before pos.vx and
     * pos.vz are added.
     */
    public WorldTile getWorldLocation(int check) {
        try {
            Transform2 transformComponent = this.getTransform();
            Vector3 vec3 = transformComponent.vector;
            Tile base = client.worldView.getOrigin(-1652995413);
            int i = (int) vec3.vx + -544543232 * base.x;
            // pos.vy passes through with no origin offset.
            int j = (int) vec3.vy;
            int k = (int) vec3.vz + -604840448 * base.y;
            return new WorldTile(this.plane, i, j, k);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.ca(" + ')');
        }
    }

    /**
     * Marks the render session dirty when the actor is collected, as releaseModel does on demand.
     */
    @Override
    protected void finalize() {
        try {
            if (null != this.soundHandle) {
                this.soundHandle.markDirty();
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.finalize(" + ')');
        }
    }

    public abstract int getLevel();

    /**
     * Always false for actors.
     */
    @Override
    boolean canMoveHere() {
        return false;
    }

    @Override
    boolean isEmpty() {
        return this.active;
    }

    /**
     * Marks the render session dirty, when one exists.
     */
    void releaseModel() {
        if (null != this.soundHandle) {
            this.soundHandle.markDirty();
        }
    }

    @Override
    boolean isBridgeAt() {
        return this.active;
    }

    @Override
    boolean isOpen() {
        return this.active;
    }

    /**
     * Does nothing without a loadable sequence; otherwise hands the state, its items view and the
     * eight values to client.renderWidget.
     */
    public void sendPlayerEffect(int value1, int value2, int value3, int value4, int value5, int value6, int value7, int value8) {
        if (!this.hasSequence(572639438)) {
            return;
        }
        client.renderWidget(this.sequenceState, this.sequenceState.getItemsView((byte) 30), -1, value1, value2, value3, value4, value5, value6, value7, value8);
    }

    /**
     * Same release as clearSequence, without the wrapper.
     */
    void resetSequence() {
        if (this.activeSequenceId * -816224233 != -1) {
            InterfaceSlotManager.clearSlot(this.activeSequenceId * -816224233, 156747083);
            this.sequenceState = null;
            this.activeSequenceId = -1369591719;
        }
    }

    /**
     * Same -32768 to 0 rule as getPlaneOffset.
     */
    @Override
    public int getHeight() {
        if (-32768 == this.healthRaw * -946975637) {
            return 0;
        } else {
            return this.healthRaw * -946975637;
        }
    }

    /**
     * Same -32768 to 0 rule as getPlaneOffset.
     */
    @Override
    public int getWidth() {
        if (-32768 == this.healthRaw * -946975637) {
            return 0;
        } else {
            return this.healthRaw * -946975637;
        }
    }

    /**
     * Same as setOverlayText without the wrapper; a second call while a label shows restarts its
     * countdown from the new duration.
     */
    public void setOverlay(String text, int size, int flags, int duration) {
        if (this.overlayText == null) {
            this.overlayText = new RecordHeader2();
        }
        this.overlayText.label = text;
        this.overlayText.size = size * 1215871145;
        this.overlayText.flags = 58961549 * flags;
        this.overlayText.state = (this.overlayText.index = 684586517 * duration) * -1148879573;
    }

    /**
     * Retargets facingAngle to angle i by the shorter way from the current facingInterp position;
     * it acts only with a config turn rate or a nonzero facingTarget. Example: position 100 and i
     * 16300 give a difference of 16200, so facingAngle becomes 100 - 184 = -84; i 3000 gives 3000.
     */
    public void faceTarget(int i, int check) {
        try {
            if (0 != 53420279 * this.getConfig((short) 1633).animationIndex || this.facingTarget * -1360146959 != 0) {
                this.facingInterp.wrapPositionAt(-979855500);
                // The mask puts the difference in 0..16383; above 8192 the opposite direction is
                // shorter, so its complement is subtracted instead.
                int j = i - 477269945 * this.facingInterp.position & 0x3fff;
                if (j > 8192) {
                    this.facingAngle = (this.facingInterp.position * 477269945 - (16384 - j)) * -1619425789;
                } else {
                    this.facingAngle = (j + this.facingInterp.position * 477269945) * -1619425789;
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.g(" + ')');
        }
    }

    /**
     * Same as getNegatedOffset; with mapData null, or the tile in row or column 0, only the base
     * value is returned.
     */
    @Override
    public int getNegatedDepth() {
        int i;
        ObjectDefinition4 objectComposition = this.getConfig((short) 1649);
        if (-1 != objectComposition.clipMask * 1609054029) {
            i = 1609054029 * objectComposition.clipMask;
        } else if (-970491343 * this.heightOffset == -32768) {
            i = 200;
        } else {
            i = -(-970491343 * this.heightOffset);
        }
        Transform2 transformComponent = this.getTransform();
        int j = (int) transformComponent.vector.vx >> 9;
        int k = (int) transformComponent.vector.vz >> 9;
        if (null != this.mapData && j >= 1 && k >= 1 && j <= client.worldView.getMapWidth((short) 25194) - 1 && k <= client.worldView.getMapHeight(1529318686) - 1) {
            SceneNode node = this.mapData.nodes[this.plane][j][k];
            if (node != null && null != node.anim) {
                int l = node.anim.layer;
                return i + l;
            }
        }
        return i;
    }

    /**
     * Same shorter-way retarget as faceTarget. Example: position 16000 and angle 200 give a
     * difference of 584, so facingAngle becomes 16584, above 16383, rather than 200.
     */
    public void turnTo(int facingAngle) {
        if (0 != 53420279 * this.getConfig((short) 10817).animationIndex || this.facingTarget * -1360146959 != 0) {
            this.facingInterp.wrapPositionAt(-622475539);
            int i = facingAngle - 477269945 * this.facingInterp.position & 0x3fff;
            if (i > 8192) {
                this.facingAngle = (this.facingInterp.position * 477269945 - (16384 - i)) * -1619425789;
            } else {
                this.facingAngle = (i + this.facingInterp.position * 477269945) * -1619425789;
            }
        }
    }

    /**
     * Same as faceTarget; turn is used as an absolute angle, and the difference is measured after
     * facingInterp.wrapPositionAt runs.
     */
    public void turnBy(int turn) {
        if (0 != 53420279 * this.getConfig((short) 7250).animationIndex || this.facingTarget * -1360146959 != 0) {
            this.facingInterp.wrapPositionAt(647014487);
            int i = turn - 477269945 * this.facingInterp.position & 0x3fff;
            if (i > 8192) {
                this.facingAngle = (this.facingInterp.position * 477269945 - (16384 - i)) * -1619425789;
            } else {
                this.facingAngle = (i + this.facingInterp.position * 477269945) * -1619425789;
            }
        }
    }

    /**
     * Same as faceTarget; a difference of exactly 8192 stays on the positive side, so position 0
     * and angle 8192 give 8192.
     */
    public void turnRelative(int turn) {
        if (0 != 53420279 * this.getConfig((short) 13742).animationIndex || this.facingTarget * -1360146959 != 0) {
            this.facingInterp.wrapPositionAt(-1082995864);
            int i = turn - 477269945 * this.facingInterp.position & 0x3fff;
            if (i > 8192) {
                this.facingAngle = (this.facingInterp.position * 477269945 - (16384 - i)) * -1619425789;
            } else {
                this.facingAngle = (i + this.facingInterp.position * 477269945) * -1619425789;
            }
        }
    }

    public abstract boolean canMove(int check);

    /**
     * Same tick as tickMovement inside the error wrapper; the returned change is positive or
     * negative with the direction in which facingInterp moved.
     */
    public int tickAndMove(int check) {
        try {
            ObjectDefinition4 configComposition = this.getConfig((short) 18499);
            int i = this.facingInterp.position * 477269945;
            boolean movement;
            if (53420279 * configComposition.animationIndex != 0) {
                movement = this.facingInterp.advanceScrollChecked(this.facingAngle * 921949355, configComposition.animationIndex * 53420279, configComposition.transform * 1381682283, -1390393915);
            } else {
                movement = this.facingInterp.advanceScrollChecked(this.facingAngle * 921949355, this.facingTarget * -1360146959, this.facingTarget * -1360146959, -1390393915);
            }
            int j = 477269945 * this.facingInterp.position - i;
            if (j != 0) {
                this.stuckCounter += 1645935075;
            } else {
                this.stuckCounter = 0;
                this.facingInterp.setPosition(this.facingAngle * 921949355, (byte) 52);
            }
            if (movement) {
                if (358967127 * configComposition.zOffset != 0) {
                    if (j > 0) {
                        this.rotateTimer.advanceScrollChecked(884959621 * configComposition.shadow, configComposition.zOffset * 358967127, -2062675983 * configComposition.lightAmount, -1390393915);
                    } else {
                        this.rotateTimer.advanceScrollChecked(-(configComposition.shadow * 884959621), configComposition.zOffset * 358967127, -2062675983 * configComposition.lightAmount, -1390393915);
                    }
                }
                if (0 != 6152741 * configComposition.lightX) {
                    this.strafeTimer.advanceScrollChecked(configComposition.morphLevel * -1293080419, 6152741 * configComposition.lightX, 1690415427 * configComposition.lightZ, -1390393915);
                }
            } else {
                if (configComposition.zOffset * 358967127 != 0) {
                    this.rotateTimer.advanceScrollChecked(0, configComposition.zOffset * 358967127, -2062675983 * configComposition.lightAmount, -1390393915);
                } else {
                    this.rotateTimer.setPosition(0, (byte) 120);
                }
                if (configComposition.lightX * 6152741 != 0) {
                    this.strafeTimer.advanceScrollChecked(0, 6152741 * configComposition.lightX, 1690415427 * configComposition.lightZ, -1390393915);
                } else {
                    this.strafeTimer.setPosition(0, (byte) 107);
                }
            }
            return j;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.z(" + ')');
        }
    }

    /**
     * Same rule as faceDirection. Example: -1 is stored as 16383, because the mask keeps the low
     * 14 bits.
     */
    public void faceDirectionNow(int i, boolean force) {
        ObjectDefinition4 objectComposition = this.getConfig((short) 7648);
        if (force || 0 != objectComposition.animationIndex * 53420279 || -1360146959 * this.facingTarget != 0) {
            this.facingAngle = -1619425789 * (i & 0x3fff);
            this.facingInterp.setPosition(this.facingAngle * 921949355, (byte) 74);
        }
    }

    /**
     * Same as sendSound without the wrapper; slot must be -1 or a valid index into
     * client.redrawFlags.
     */
    public void sendAnimationSound(int slot, int value1, int value2, int value3, int value4, int value5, int value6) {
        if (!this.hasSequence(-1005069909)) {
            if (-1 != slot) {
                client.redrawFlags[slot] = true;
            } else {
                for (int i = 0; i < 102; i++) {
                    client.redrawFlags[i] = true;
                }
            }
        } else {
            ByteUtils.drawInterface(this.sequenceState.getItemsView((byte) 21), -1, value1, value2, value3, value4, value5, value6, slot, false, -1698871553);
        }
    }

    /**
     * Same tick as tickMovement. With no change it returns 0, sets stuckCounter to 0 and places
     * facingInterp on facingAngle, and the timers still take the branch chosen by
     * advanceScrollChecked's result.
     */
    public int tickPathStep() {
        ObjectDefinition4 def = getConfig((short) 179);
        int mask1 = this.facingInterp.position * 477269945;
        boolean movement;
        if (53420279 * def.animationIndex != 0) {
            movement = this.facingInterp.advanceScrollChecked(this.facingAngle * 921949355, def.animationIndex * 53420279, def.transform * 1381682283, -1390393915);
        } else {
            movement = this.facingInterp.advanceScrollChecked(this.facingAngle * 921949355, this.facingTarget * -1360146959, this.facingTarget * -1360146959, -1390393915);
        }
        int mask2 = 477269945 * this.facingInterp.position - mask1;
        if (mask2 != 0) {
            this.stuckCounter += 1645935075;
        } else {
            this.stuckCounter = 0;
            this.facingInterp.setPosition(this.facingAngle * 921949355, (byte) 64);
        }
        if (movement) {
            if (358967127 * def.zOffset != 0) {
                if (mask2 > 0) {
                    this.rotateTimer.advanceScrollChecked(884959621 * def.shadow, 358967127 * def.zOffset, -2062675983 * def.lightAmount, -1390393915);
                } else {
                    this.rotateTimer.advanceScrollChecked(-(def.shadow * 884959621), def.zOffset * 358967127, -2062675983 * def.lightAmount, -1390393915);
                }
            }
            if (0 != 6152741 * def.lightX) {
                this.strafeTimer.advanceScrollChecked(def.morphLevel * -1293080419, 6152741 * def.lightX, 1690415427 * def.lightZ, -1390393915);
            }
        } else {
            if (def.zOffset * 358967127 != 0) {
                this.rotateTimer.advanceScrollChecked(0, def.zOffset * 358967127, -2062675983 * def.lightAmount, -1390393915);
            } else {
                this.rotateTimer.setPosition(0, (byte) 39);
            }
            if (def.lightX * 6152741 != 0) {
                this.strafeTimer.advanceScrollChecked(0, 6152741 * def.lightX, 1690415427 * def.lightZ, -1390393915);
            } else {
                this.strafeTimer.setPosition(0, (byte) 35);
            }
        }
        return mask2;
    }

    /**
     * Same tick as tickMovement. With a config zOffset rate of 0 and a false result from
     * advanceScrollChecked, rotateTimer is set to 0 at once.
     */
    public int tickMovementOne() {
        ObjectDefinition4 objectComposition = this.getConfig((short) 2616);
        int mask1 = this.facingInterp.position * 477269945;
        boolean movement;
        if (53420279 * objectComposition.animationIndex != 0) {
            movement = this.facingInterp.advanceScrollChecked(this.facingAngle * 921949355, objectComposition.animationIndex * 53420279, objectComposition.transform * 1381682283, -1390393915);
        } else {
            movement = this.facingInterp.advanceScrollChecked(this.facingAngle * 921949355, this.facingTarget * -1360146959, this.facingTarget * -1360146959, -1390393915);
        }
        int mask2 = 477269945 * this.facingInterp.position - mask1;
        if (mask2 != 0) {
            this.stuckCounter += 1645935075;
        } else {
            this.stuckCounter = 0;
            this.facingInterp.setPosition(this.facingAngle * 921949355, (byte) 68);
        }
        if (movement) {
            if (358967127 * objectComposition.zOffset != 0) {
                if (mask2 > 0) {
                    this.rotateTimer.advanceScrollChecked(884959621 * objectComposition.shadow, objectComposition.zOffset * 358967127, -2062675983 * objectComposition.lightAmount, -1390393915);
                } else {
                    this.rotateTimer.advanceScrollChecked(-(objectComposition.shadow * 884959621), objectComposition.zOffset * 358967127, -2062675983 * objectComposition.lightAmount, -1390393915);
                }
            }
            if (0 != 6152741 * objectComposition.lightX) {
                this.strafeTimer.advanceScrollChecked(objectComposition.morphLevel * -1293080419, 6152741 * objectComposition.lightX, 1690415427 * objectComposition.lightZ, -1390393915);
            }
        } else {
            if (objectComposition.zOffset * 358967127 != 0) {
                this.rotateTimer.advanceScrollChecked(0, objectComposition.zOffset * 358967127, -2062675983 * objectComposition.lightAmount, -1390393915);
            } else {
                this.rotateTimer.setPosition(0, (byte) 65);
            }
            if (objectComposition.lightX * 6152741 != 0) {
                this.strafeTimer.advanceScrollChecked(0, 6152741 * objectComposition.lightX, 1690415427 * objectComposition.lightZ, -1390393915);
            } else {
                this.strafeTimer.setPosition(0, (byte) 29);
            }
        }
        return mask2;
    }

    /**
     * Same mask rule as applyPartFilter without the wrapper; partType plays the role of masks.
     */
    public void setPartMasksFast(int[] values, int[] partType) {
        if (null == this.partMasks && values != null) {
            this.partMasks = new int[LoadingManager.graphicsDefaults.recolorFrom.length];
        } else if (values == null) {
            this.partMasks = null;
            return;
        }
        for (int i = 0; i < this.partMasks.length; i++) {
            this.partMasks[i] = -1;
        }
        for (int j = 0; j < values.length; j++) {
            int k = partType[j];
            for (int l = 0; l < this.partMasks.length; l++) {
                if (0 != (k & 1)) {
                    this.partMasks[l] = values[j];
                }
                k >>= 1;
            }
        }
    }

    /**
     * Same mask rule as setPartMasksFast. Example: a single value 4 with mask 0 leaves every entry
     * at -1.
     */
    public void setPartMasksSlow(int[] values, int[] partType) {
        if (null == this.partMasks && values != null) {
            this.partMasks = new int[LoadingManager.graphicsDefaults.recolorFrom.length];
        } else if (values == null) {
            this.partMasks = null;
            return;
        }
        for (int i = 0; i < this.partMasks.length; i++) {
            this.partMasks[i] = -1;
        }
        for (int j = 0; j < values.length; j++) {
            int k = partType[j];
            for (int l = 0; l < this.partMasks.length; l++) {
                if (0 != (k & 1)) {
                    this.partMasks[l] = values[j];
                }
                k >>= 1;
            }
        }
    }

    /**
     * Same stepping as rotateTowards, with the step held in varB. Trace with a config step of
     * 1000: entry 0 and j 15000 differ by 15000, above 8192, so the entry moves to 15384; the next
     * difference of -384 lies within the step and sets 15000.
     */
    public boolean adjustYawB(int i, int j) {
        if (null == this.faceTargets) {
            if (j == -1) {
                return true;
            }
            this.faceTargets = new int[LoadingManager.graphicsDefaults.recolorFrom.length];
            for (int k = 0; k < LoadingManager.graphicsDefaults.recolorFrom.length; k++) {
                this.faceTargets[k] = -1;
            }
        }
        ObjectDefinition4 configComposition = this.getConfig((short) 21759);
        int varB = 256;
        if (null != configComposition.modelTypes && configComposition.modelTypes[i] > 0) {
            varB = configComposition.modelTypes[i];
        }
        if (j == -1) {
            if (this.faceTargets[i] == -1) {
                return true;
            }
            int j2 = this.facingInterp.maskPosition(646127904);
            int k2 = this.faceTargets[i];
            int l2 = j2 - k2;
            if (l2 >= -varB && l2 <= varB) {
                this.faceTargets[i] = -1;
                for (int i3 = 0; i3 < LoadingManager.graphicsDefaults.recolorFrom.length; i3++) {
                    if (this.faceTargets[i3] != -1) {
                        return true;
                    }
                }
                this.faceTargets = null;
                return true;
            }
            if (l2 > 0 && l2 <= 8192 || l2 <= -8192) {
                this.faceTargets[i] = varB + k2 & 0x3fff;
            } else {
                this.faceTargets[i] = k2 - varB & 0x3fff;
            }
            return false;
        }
        if (-1 == this.faceTargets[i]) {
            this.faceTargets[i] = this.facingInterp.maskPosition(646127904);
        }
        int k1 = this.faceTargets[i];
        int l1 = j - k1;
        if (l1 >= -varB && l1 <= varB) {
            this.faceTargets[i] = j;
            return true;
        }
        if (l1 > 0 && l1 <= 8192 || l1 <= -8192) {
            this.faceTargets[i] = k1 + varB & 0x3fff;
        } else {
            this.faceTargets[i] = k1 - varB & 0x3fff;
        }
        return false;
    }

    /**
     * Same rule as faceDirection; with force false, a nonzero facingTarget alone is enough for the
     * call to act.
     */
    public void faceDirectionLater(int facingAngle, boolean force) {
        ObjectDefinition4 objectComposition = this.getConfig((short) 32753);
        if (force || 0 != objectComposition.animationIndex * 53420279 || -1360146959 * this.facingTarget != 0) {
            this.facingAngle = -1619425789 * (facingAngle & 0x3fff);
            this.facingInterp.setPosition(this.facingAngle * 921949355, (byte) 63);
        }
    }

    /**
     * Same rules as setTargetAction without the wrapper. obj -1 skips every guard, stores -1
     * through the same encoding and plays sequence -1 with mode 0.
     */
    public final void setTarget(int obj, int rot, int dex, int slotIndex, boolean flip, int i) {
        SpotAnimSlot worn = this.partSlots[i];
        int oldObj = worn.spriteId * 180471803;
        if (-1 != obj && -1 != oldObj) {
            if (oldObj == obj) {
                SceneObjectType type = ImageSpec.resourceLoader.lookup(obj, 2093900147);
                if (type.interactive && type.modelColor * -1954934127 != -1) {
                    LocDefinition loc = SceneRenderer.sharedHandle.loadEntry(type.modelColor * -1954934127, (byte) 2);
                    if (loc.yaw * -940494607 == 0) {
                        return;
                    }

                    if (loc.yaw * -940494607 == 2) {
                        worn.animator.clearElapsed(-995378370);
                        return;
                    }
                }
            } else {
                SceneObjectType newType = ImageSpec.resourceLoader.lookup(obj, 1811766805);
                SceneObjectType oldType = ImageSpec.resourceLoader.lookup(oldObj, 1234602200);
                if (newType.modelColor * -1954934127 != -1 && oldType.modelColor * -1954934127 != -1) {
                    LocDefinition newLoc = SceneRenderer.sharedHandle.loadEntry(newType.modelColor * -1954934127, (byte) 113);
                    LocDefinition oldLoc = SceneRenderer.sharedHandle.loadEntry(-1954934127 * oldType.modelColor, (byte) 69);
                    if (newLoc.widthScale * 1887558359 < 1887558359 * oldLoc.widthScale) {
                        return;
                    }
                }
            }
        }
        int yaw = 0;
        if (obj != -1 && !ImageSpec.resourceLoader.lookup(obj, 1985885828).interactive) {
            yaw = 2;
        }
        if (-1 != obj && flip) {
            yaw = 1;
        }
        worn.spriteId = 1292512051 * obj;
        worn.slot = slotIndex * 1460701567;
        worn.lift = (rot >> 16) * 1344308939;
        worn.angle = 1222565689 * dex;
        worn.animator.playInternal(obj != -1 ? ImageSpec.resourceLoader.lookup(obj, 1213776928).modelColor * -1954934127 : -1, rot & 0xffff, yaw, false, 1673542098);
    }

    /**
     * Same stepping as rotateTowards. No modelTypes array, or a non-positive entry, keeps the step
     * at 256; i must be a valid index into faceTargets and, when present, modelTypes.
     */
    public boolean adjustYawC(int i, int j) {
        if (null == this.faceTargets) {
            if (j == -1) {
                return true;
            }
            this.faceTargets = new int[LoadingManager.graphicsDefaults.recolorFrom.length];
            for (int k = 0; k < LoadingManager.graphicsDefaults.recolorFrom.length; k++) {
                this.faceTargets[k] = -1;
            }
        }
        ObjectDefinition4 objectComposition = this.getConfig((short) 1042);
        int i2 = 256;
        if (null != objectComposition.modelTypes && objectComposition.modelTypes[i] > 0) {
            i2 = objectComposition.modelTypes[i];
        }
        if (j == -1) {
            if (this.faceTargets[i] == -1) {
                return true;
            }
            int j2 = this.facingInterp.maskPosition(646127904);
            int k2 = this.faceTargets[i];
            int l2 = j2 - k2;
            if (l2 >= -i2 && l2 <= i2) {
                this.faceTargets[i] = -1;
                for (int i3 = 0; i3 < LoadingManager.graphicsDefaults.recolorFrom.length; i3++) {
                    if (this.faceTargets[i3] != -1) {
                        return true;
                    }
                }
                this.faceTargets = null;
                return true;
            }
            if (l2 > 0 && l2 <= 8192 || l2 <= -8192) {
                this.faceTargets[i] = i2 + k2 & 0x3fff;
            } else {
                this.faceTargets[i] = k2 - i2 & 0x3fff;
            }
            return false;
        }
        if (-1 == this.faceTargets[i]) {
            this.faceTargets[i] = this.facingInterp.maskPosition(646127904);
        }
        int k1 = this.faceTargets[i];
        int l1 = j - k1;
        if (l1 >= -i2 && l1 <= i2) {
            this.faceTargets[i] = j;
            return true;
        }
        if (l1 > 0 && l1 <= 8192 || l1 <= -8192) {
            this.faceTargets[i] = k1 + i2 & 0x3fff;
        } else {
            this.faceTargets[i] = k1 - i2 & 0x3fff;
        }
        return false;
    }

    /**
     * Merges the parts of models into the render session. With flag false, each non-null model
     * gets applyMatrix, then its node templates and tree nodes are gathered and counted. With flag
     * true only the session time moves. Either way an existing session then receives the plane and
     * the tile bounds. Example: template arrays of lengths 2, none and 3 become one array of 5, in
     * model order.
     */
    void buildModel(Canvas2 canvas, Model[] models, Matrix4 matrix, boolean flag) {
        if (!flag) {
            // gather the parts of every model and merge them into one render session
            int i = 0;
            int j = 0;
            int k = 0;
            int l = 0;
            int i1 = -1;
            int j1 = -1;
            NodeTemplate[][] cs = new NodeTemplate[models.length][];
            TreeNode[][] mas = new TreeNode[models.length][];
            for (int k1 = 0; k1 < models.length; k1++) {
                if (null == models[k1]) {
                    continue;
                }
                models[k1].applyMatrix(matrix);
                cs[k1] = models[k1].getNodeTemplates();
                mas[k1] = models[k1].getTreeNodes();
                // i counts models with templates and j their total length; k and l do the same for
                // tree nodes; i1 and j1 remember the last contributor of each.
                if (null != cs[k1]) {
                    i1 = k1;
                    i++;
                    j += cs[k1].length;
                }
                if (mas[k1] != null) {
                    j1 = k1;
                    k++;
                    l += mas[k1].length;
                }
            }
            // A new session is taken only when something will be sent; with no contributors and no
            // session, this path does nothing more.
            if ((null == this.soundHandle || this.soundHandle.released) && (i > 0 || k > 0)) {
                this.soundHandle = ClientListener.obtain(client.cycle, true);
            }
            if (this.soundHandle != null) {
                NodeTemplate[] templates = null;
                // With one contributor its own array is handed over uncopied; with none the result
                // is an empty array of length 0.
                if (i == 1) {
                    templates = cs[i1];
                } else {
                    templates = new NodeTemplate[j];
                    int l1 = 0;
                    for (int i2 = 0; i2 < models.length; i2++) {
                        if (null != cs[i2]) {
                            System.arraycopy(cs[i2], 0, templates, l1, cs[i2].length);
                            l1 += cs[i2].length;
                        }
                    }
                }
                TreeNode[] nodes = null;
                if (k == 1) {
                    nodes = mas[j1];
                } else {
                    nodes = new TreeNode[l];
                    int j2 = 0;
                    for (int k2 = 0; k2 < models.length; k2++) {
                        if (null != mas[k2]) {
                            System.arraycopy(mas[k2], 0, nodes, j2, mas[k2].length);
                            j2 += mas[k2].length;
                        }
                    }
                }
                this.soundHandle.update(canvas, client.cycle, templates, nodes, false);
                // Records that fresh data reached the session.
                this.modelDirty = true;
            }
        } else if (this.soundHandle != null) {
            // Cached path: the models are not read at all; only the session's time moves to
            // client.cycle.
            this.soundHandle.setTime(client.cycle);
        }
        // setCount runs on both paths, so bounds recomputed by tick reach the session even when
        // the models are unchanged.
        if (null != this.soundHandle) {
            this.soundHandle.setCount(this.plane, this.minX, this.maxX, this.minY, this.maxY);
        }
    }

    /**
     * Same merge as buildModel. Example: one model with 4 templates and another with only tree
     * nodes pass the first one's template array and the second one's node array as they are.
     */
    void buildModelAlt(Canvas2 canvas, Model[] models, Matrix4 matrix, boolean flag) {
        if (!flag) {
            int i = 0;
            int j = 0;
            int k = 0;
            int l = 0;
            int i1 = -1;
            int j1 = -1;
            NodeTemplate[][] cs = new NodeTemplate[models.length][];
            TreeNode[][] mas = new TreeNode[models.length][];
            for (int k1 = 0; k1 < models.length; k1++) {
                if (null == models[k1]) {
                    continue;
                }
                models[k1].applyMatrix(matrix);
                cs[k1] = models[k1].getNodeTemplates();
                mas[k1] = models[k1].getTreeNodes();
                if (null != cs[k1]) {
                    i1 = k1;
                    i++;
                    j += cs[k1].length;
                }
                if (mas[k1] != null) {
                    j1 = k1;
                    k++;
                    l += mas[k1].length;
                }
            }
            if ((null == this.soundHandle || this.soundHandle.released) && (i > 0 || k > 0)) {
                this.soundHandle = ClientListener.obtain(client.cycle, true);
            }
            if (this.soundHandle != null) {
                NodeTemplate[] templates = null;
                if (i == 1) {
                    templates = cs[i1];
                } else {
                    templates = new NodeTemplate[j];
                    int l1 = 0;
                    for (int i2 = 0; i2 < models.length; i2++) {
                        if (null != cs[i2]) {
                            System.arraycopy(cs[i2], 0, templates, l1, cs[i2].length);
                            l1 += cs[i2].length;
                        }
                    }
                }
                TreeNode[] nodes = null;
                if (k == 1) {
                    nodes = mas[j1];
                } else {
                    nodes = new TreeNode[l];
                    int j2 = 0;
                    for (int k2 = 0; k2 < models.length; k2++) {
                        if (null != mas[k2]) {
                            System.arraycopy(mas[k2], 0, nodes, j2, mas[k2].length);
                            j2 += mas[k2].length;
                        }
                    }
                }
                this.soundHandle.update(canvas, client.cycle, templates, nodes, false);
                this.modelDirty = true;
            }
        } else if (this.soundHandle != null) {
            this.soundHandle.setTime(client.cycle);
        }
        if (null != this.soundHandle) {
            this.soundHandle.setCount(this.plane, this.minX, this.maxX, this.minY, this.maxY);
        }
    }

    /**
     * Same merge as buildModel; with flag true and no session, nothing is called at all.
     */
    void buildModelAlt2(Canvas2 canvas, Model[] models, Matrix4 matrix, boolean flag) {
        if (!flag) {
            int i = 0;
            int j = 0;
            int k = 0;
            int l = 0;
            int i1 = -1;
            int j1 = -1;
            NodeTemplate[][] cs = new NodeTemplate[models.length][];
            TreeNode[][] mas = new TreeNode[models.length][];
            for (int k1 = 0; k1 < models.length; k1++) {
                if (null == models[k1]) {
                    continue;
                }
                models[k1].applyMatrix(matrix);
                cs[k1] = models[k1].getNodeTemplates();
                mas[k1] = models[k1].getTreeNodes();
                if (null != cs[k1]) {
                    i1 = k1;
                    i++;
                    j += cs[k1].length;
                }
                if (mas[k1] != null) {
                    j1 = k1;
                    k++;
                    l += mas[k1].length;
                }
            }
            if ((null == this.soundHandle || this.soundHandle.released) && (i > 0 || k > 0)) {
                this.soundHandle = ClientListener.obtain(client.cycle, true);
            }
            if (this.soundHandle != null) {
                NodeTemplate[] templates = null;
                if (i == 1) {
                    templates = cs[i1];
                } else {
                    templates = new NodeTemplate[j];
                    int l1 = 0;
                    for (int i2 = 0; i2 < models.length; i2++) {
                        if (null != cs[i2]) {
                            System.arraycopy(cs[i2], 0, templates, l1, cs[i2].length);
                            l1 += cs[i2].length;
                        }
                    }
                }
                TreeNode[] nodes = null;
                if (k == 1) {
                    nodes = mas[j1];
                } else {
                    nodes = new TreeNode[l];
                    int j2 = 0;
                    for (int k2 = 0; k2 < models.length; k2++) {
                        if (null != mas[k2]) {
                            System.arraycopy(mas[k2], 0, nodes, j2, mas[k2].length);
                            j2 += mas[k2].length;
                        }
                    }
                }
                this.soundHandle.update(canvas, client.cycle, templates, nodes, false);
                this.modelDirty = true;
            }
        } else if (this.soundHandle != null) {
            this.soundHandle.setTime(client.cycle);
        }
        if (null != this.soundHandle) {
            this.soundHandle.setCount(this.plane, this.minX, this.maxX, this.minY, this.maxY);
        }
    }

    /**
     * Same as setTargetAction. Replacement guard example: the current object's sequence has
     * widthScale 5 and the new one's 3, so the call returns and the slot keeps the current object.
     */
    public final void setTargetSpot(int obj, int rot, int dex, int slotIndex, boolean flip, int i) {
        SpotAnimSlot worn = this.partSlots[i];
        int oldObj = worn.spriteId * 180471803;
        if (-1 != obj && -1 != oldObj) {
            if (oldObj == obj) {
                SceneObjectType type = ImageSpec.resourceLoader.lookup(obj, 1118271460);
                if (type.interactive && type.modelColor * -1954934127 != -1) {
                    LocDefinition loc = SceneRenderer.sharedHandle.loadEntry(type.modelColor * -1954934127, (byte) 60);
                    if (loc.yaw * -940494607 == 0) {
                        return;
                    }

                    if (loc.yaw * -940494607 == 2) {
                        worn.animator.clearElapsed(-995378370);
                        return;
                    }
                }
            } else {
                SceneObjectType newType = ImageSpec.resourceLoader.lookup(obj, 1178569853);
                SceneObjectType oldType = ImageSpec.resourceLoader.lookup(oldObj, 1269336735);
                if (newType.modelColor * -1954934127 != -1 && oldType.modelColor * -1954934127 != -1) {
                    LocDefinition newLoc = SceneRenderer.sharedHandle.loadEntry(newType.modelColor * -1954934127, (byte) 66);
                    LocDefinition oldLoc = SceneRenderer.sharedHandle.loadEntry(-1954934127 * oldType.modelColor, (byte) 123);
                    if (newLoc.widthScale * 1887558359 < 1887558359 * oldLoc.widthScale) {
                        return;
                    }
                }
            }
        }
        int yaw = 0;
        if (obj != -1 && !ImageSpec.resourceLoader.lookup(obj, 1193271048).interactive) {
            yaw = 2;
        }
        if (-1 != obj && flip) {
            yaw = 1;
        }
        worn.spriteId = 1292512051 * obj;
        worn.slot = slotIndex * 1460701567;
        worn.lift = (rot >> 16) * 1344308939;
        worn.angle = 1222565689 * dex;
        worn.animator.playInternal(obj != -1 ? ImageSpec.resourceLoader.lookup(obj, 864781529).modelColor * -1954934127 : -1, rot & 0xffff, yaw, false, -562731834);
    }

    @Override
    boolean isWaterAt() {
        return this.active;
    }

    /**
     * Same bounds rule as onStop, inside the error wrapper.
     */
    @Override
    public void tick(int check) {
        try {
            int unit = 240 + (this.size * 276144619 - 1 << 8);
            Transform2 transformComponent = this.getTransform();
            Vector3 pos = transformComponent.vector;
            this.minX = (short) (((int) pos.vx - unit) >> 9);
            this.minY = (short) (((int) pos.vz - unit) >> 9);
            this.maxX = (short) (((int) pos.vx + unit) >> 9);
            this.maxY = (short) (((int) pos.vz + unit) >> 9);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.bg(" + ')');
        }
    }

    public final void resetCounters2() {
        this.tickCounter = 0;
        this.pathCounter = 0;
    }

    /**
     * Same as enqueueEventA without the wrapper. When every time is at most the call's time,
     * allFree stays true, the cursor resets, slot 0 is taken and the cursor moves to 1.
     */
    public final void enqueueEventC(int paramId, int priority, int paramA, int paramB, int time, int queueTime) {

        boolean allFree = true;
        boolean allBusy = true;
        for (int i = 0; i < -350132049 * LoadState.defaults.slotCount; i++) {
            if (this.queuedTimes[i] > time) {
                allFree = false;
                continue;
            }
            allBusy = false;
        }
        int maxBy = -1;
        int type = -1;
        int delay = 0;
        if (paramId >= 0) {
            ComponentDefinition3 definition = MonotonicClock.sharedStream.loadSprite(paramId, (byte) 59);
            type = 2079513443 * definition.heightAdjust;
            delay = definition.duration * -2083615781;
        }
        if (!allBusy) {
            if (allFree) {
                this.queueCursor = 0;
            }
            for (int i = 0; i < -350132049 * LoadState.defaults.slotCount; i++) {
                int find = this.queueCursor;
                this.queueCursor = (byte) ((this.queueCursor + 1) % (LoadState.defaults.slotCount * -350132049));
                if (this.queuedTimes[find] > time) {
                    continue;
                }
                maxBy = find;
                break;
            }
        } else {
            if (type == -1) {
                return;
            }
            maxBy = 0;
            int find = 0;
            if (0 == type) {
                find = this.queuedTimes[0];
            } else if (type == 1) {
                find = this.queuedPriorities[0];
            }
            for (int i = 1; i < -350132049 * LoadState.defaults.slotCount; i++) {
                if (type == 0) {
                    if (this.queuedTimes[i] >= find) {
                        continue;
                    }
                    maxBy = i;
                    find = this.queuedTimes[i];
                    continue;
                }
                if (1 != type || this.queuedPriorities[i] >= find) {
                    continue;
                }
                maxBy = i;
                find = this.queuedPriorities[i];
            }
            if (type == 1 && find >= priority) {
                return;
            }
        }
        if (maxBy < 0) {
            return;
        }
        this.queuedIds[maxBy] = paramId;
        this.queuedPriorities[maxBy] = priority;
        this.queuedArgs[maxBy] = paramA;
        this.queuedExtras[maxBy] = paramB;
        this.queuedTimes[maxBy] = delay + time + queueTime;
    }

    /**
     * Returns active, like isBlockedAt.
     */
    @Override
    boolean canFollow() {
        return this.active;
    }

    /**
     * Same stepping as rotateTowards. A difference of exactly 8192 counts as positive, so entry 0
     * with j 8192 moves up to 256 rather than down.
     */
    public boolean adjustYawD(int i, int j) {
        if (null == this.faceTargets) {
            if (j == -1) {
                return true;
            }
            this.faceTargets = new int[LoadingManager.graphicsDefaults.recolorFrom.length];
            for (int k = 0; k < LoadingManager.graphicsDefaults.recolorFrom.length; k++) {
                this.faceTargets[k] = -1;
            }
        }
        ObjectDefinition4 objectComposition = this.getConfig((short) 9661);
        int i2 = 256;
        if (null != objectComposition.modelTypes && objectComposition.modelTypes[i] > 0) {
            i2 = objectComposition.modelTypes[i];
        }
        if (j == -1) {
            if (this.faceTargets[i] == -1) {
                return true;
            }
            int j2 = this.facingInterp.maskPosition(646127904);
            int k2 = this.faceTargets[i];
            int l2 = j2 - k2;
            if (l2 >= -i2 && l2 <= i2) {
                this.faceTargets[i] = -1;
                for (int i3 = 0; i3 < LoadingManager.graphicsDefaults.recolorFrom.length; i3++) {
                    if (this.faceTargets[i3] != -1) {
                        return true;
                    }
                }
                this.faceTargets = null;
                return true;
            }
            if (l2 > 0 && l2 <= 8192 || l2 <= -8192) {
                this.faceTargets[i] = i2 + k2 & 0x3fff;
            } else {
                this.faceTargets[i] = k2 - i2 & 0x3fff;
            }
            return false;
        }
        if (-1 == this.faceTargets[i]) {
            this.faceTargets[i] = this.facingInterp.maskPosition(646127904);
        }
        int k1 = this.faceTargets[i];
        int l1 = j - k1;
        if (l1 >= -i2 && l1 <= i2) {
            this.faceTargets[i] = j;
            return true;
        }
        if (l1 > 0 && l1 <= 8192 || l1 <= -8192) {
            this.faceTargets[i] = k1 + i2 & 0x3fff;
        } else {
            this.faceTargets[i] = k1 - i2 & 0x3fff;
        }
        return false;
    }

    /**
     * Same merge as buildModel inside the error wrapper; cached selects the setTime path, and here
     * k and l count templates while j and i1 count tree nodes.
     */
    void updateModelLocal(Canvas2 canvas, Model[] models, Matrix4 matrix, boolean cached, int check) {
        try {
            if (!cached) {
                int j = 0;
                int k = 0;
                int l = 0;
                int i1 = 0;
                int j1 = -1;
                int k1 = -1;
                NodeTemplate[][] cs = new NodeTemplate[models.length][];
                TreeNode[][] mas = new TreeNode[models.length][];
                for (int l1 = 0; l1 < models.length; l1++) {
                    if (null == models[l1]) {
                        continue;
                    }
                    models[l1].applyMatrix(matrix);
                    cs[l1] = models[l1].getNodeTemplates();
                    mas[l1] = models[l1].getTreeNodes();
                    if (null != cs[l1]) {
                        j1 = l1;
                        k++;
                        l += cs[l1].length;
                    }
                    if (mas[l1] != null) {
                        k1 = l1;
                        j++;
                        i1 += mas[l1].length;
                    }
                }
                if ((null == this.soundHandle || this.soundHandle.released) && (k > 0 || j > 0)) {
                    this.soundHandle = ClientListener.obtain(client.cycle, true);
                }
                if (this.soundHandle != null) {
                    NodeTemplate[] templates = null;
                    if (k == 1) {
                        templates = cs[j1];
                    } else {
                        templates = new NodeTemplate[l];
                        int j2 = 0;
                        for (int k2 = 0; k2 < models.length; k2++) {
                            if (null != cs[k2]) {
                                System.arraycopy(cs[k2], 0, templates, j2, cs[k2].length);
                                j2 += cs[k2].length;
                            }
                        }
                    }
                    TreeNode[] nodes = null;
                    if (j == 1) {
                        nodes = mas[k1];
                    } else {
                        nodes = new TreeNode[i1];
                        int l2 = 0;
                        for (int i3 = 0; i3 < models.length; i3++) {
                            if (null != mas[i3]) {
                                System.arraycopy(mas[i3], 0, nodes, l2, mas[i3].length);
                                l2 += mas[i3].length;
                            }
                        }
                    }
                    this.soundHandle.update(canvas, client.cycle, templates, nodes, false);
                    this.modelDirty = true;
                }
            } else if (this.soundHandle != null) {
                this.soundHandle.setTime(client.cycle);
            }
            if (null != this.soundHandle) {
                this.soundHandle.setCount(this.plane, this.minX, this.maxX, this.minY, this.maxY);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.x(" + ')');
        }
    }

    /**
     * Same removal as removeProjectile; an id whose set is not in the list changes nothing.
     */
    public final void removeOverlay(int overlayId) {
        EquipmentSet set = SampleFormat.soundQueue.getFrameAt(overlayId, -70221524);
        for (SpanList node = (SpanList) this.projectiles.nextNodeForward(-1946026276); node != null; node = (SpanList) this.projectiles.nextCachedChecked(160928063)) {
            if (node.owner == set) {
                node.unlink(714225842);
                return;
            }
        }
    }

    /**
     * Same list rule as addProjectile. With room left, a set whose modelIndex is below every
     * node's goes to the head through insertFirst.
     */
    public final void addOverlayAt(int overlayId, int src, int dst, int hSrc, int vSrc, int zSrc) {

        EquipmentSet set = SampleFormat.soundQueue.getFrameAt(overlayId, 1988844320);

        SpanList prevAdd = null;
        SpanList notFull = null;
        int maxVal = 927064117 * set.textureIndex;
        int size = 0;
        for (SpanList node = (SpanList) this.projectiles.nextNodeForward(1865144688); null != node; node = (SpanList) this.projectiles.nextCachedChecked(117057296)) {
            size++;
            if (node.owner == set) {
                node.addSpanC(src + hSrc, vSrc, zSrc, dst, -1676999746);
                return;
            }
            if (1807460275 * node.owner.modelIndex <= set.modelIndex * 1807460275) {
                prevAdd = node;
            }
            if (node.owner.textureIndex * 927064117 > maxVal) {
                notFull = node;
                maxVal = node.owner.textureIndex * 927064117;
            }
        }

        if (notFull == null && size >= -1028424239 * LoadState.defaults.sizeX) {
            return;
        }

        SpanList added = new SpanList(set);
        if (prevAdd == null) {
            this.projectiles.insertFirst(added, (byte) -47);
        } else {
            ViewportController.linkNode(added, prevAdd, 235390366);
        }

        added.addSpanC(hSrc + src, vSrc, zSrc, dst, -1952500105);
        if (size >= -1028424239 * LoadState.defaults.sizeX) {
            notFull.unlink(1005536704);
        }
    }

    /**
     * Same encoding as setSize.
     */
    public void setSizeRaw(int size) {
        this.size = -786661693 * size;
    }

    /**
     * Always false for actors.
     */
    @Override
    boolean isSolidAt(int check) {
        try {
            return false;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.bp(" + ')');
        }
    }

    /**
     * Same bounds rule as onStop.
     */
    @Override
    public void onStart() {
        int unit = 240 + (this.size * 276144619 - 1 << 8);
        Transform2 transformComponent = this.getTransform();
        Vector3 pos = transformComponent.vector;
        this.minX = (short) (((int) pos.vx - unit) >> 9);
        this.minY = (short) (((int) pos.vz - unit) >> 9);
        this.maxX = (short) (((int) pos.vx + unit) >> 9);
        this.maxY = (short) (((int) pos.vz + unit) >> 9);
    }

    public abstract int getOrientation();

    /**
     * Same bounds rule as onStop; pos.vy plays no part in the box.
     */
    @Override
    public void onUpdate() {
        int unit = 240 + (this.size * 276144619 - 1 << 8);
        Transform2 transformComponent = this.getTransform();
        Vector3 pos = transformComponent.vector;
        this.minX = (short) (((int) pos.vx - unit) >> 9);
        this.minY = (short) (((int) pos.vz - unit) >> 9);
        this.maxX = (short) (((int) pos.vx + unit) >> 9);
        this.maxY = (short) (((int) pos.vz + unit) >> 9);
    }

    /**
     * Same mid-height tilt as applyTransform, without the wrapper.
     */
    void applyRotation(Model model) {
        int i = this.rotateTimer.position * 477269945;
        int j = 477269945 * this.strafeTimer.position;
        if (i != 0 || 0 != j) {
            int k = model.getHeight() / 2;
            model.translate(0, -k, 0);
            model.rotateX(i & 0x3fff);
            model.rotateZ(j & 0x3fff);
            model.translate(0, k, 0);
        }
    }

    /**
     * Same tilt as applyTransform; rotateX runs before rotateZ, and swapping them would change the
     * result for combined tilts.
     */
    void applyRotationAlt(Model model) {
        int i = this.rotateTimer.position * 477269945;
        int j = 477269945 * this.strafeTimer.position;
        if (i != 0 || 0 != j) {
            int k = model.getHeight() / 2;
            model.translate(0, -k, 0);
            model.rotateX(i & 0x3fff);
            model.rotateZ(j & 0x3fff);
            model.translate(0, k, 0);
        }
    }

    /**
     * The event arrays are sized from eventSlots now, and the enqueue methods loop over the live
     * count. The path arrays use paramScale, which is 10 from the short constructor.
     */
    Actor(World world, int paramScale, TypedParamCodec codec) {
        super(world, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, (byte) 0);
        // index reads back as -1: 1527867097 is -1 times -1527867097.
        index = 1527867097;
        // size reads back as 1, the value setSize(1) would store.
        size = -786661693;
        healthRaw = -2195456;
        heightOffset = 815235072;
        visible = true;
        zOffset = 0;
        speedParam = -1120293253;
        ticksRemaining = 0;
        bobOffset = 0;
        queueCursor = 0;
        // All five queue arrays take the same decoded slot count that bounds the enqueue loops.
        queuedIds = new int[-350132049 * LoadState.defaults.slotCount];
        queuedPriorities = new int[LoadState.defaults.slotCount * -350132049];
        queuedTimes = new int[LoadState.defaults.slotCount * -350132049];
        queuedArgs = new int[LoadState.defaults.slotCount * -350132049];
        queuedExtras = new int[-350132049 * LoadState.defaults.slotCount];
        projectiles = new LinkedNodeList();
        animationId = 33613065;
        targetOffsets = null;
        pathFinder = new OverlayComponent(this, false);
        movementHandler = new ForwardingHandler(this, false);
        tintStart = -373664039;
        tintEnd = 331617241;
        gait = 0;
        emoteId = 1756281721;
        queueTicks = 0;
        hitSplatCount = 0;
        stuckCounter = 0;
        facingTarget = 58921216;
        facingInterp = new Cache();
        rotateTimer = new Cache();
        strafeTimer = new Cache();
        tickCounter = 0;
        idleTimer = 0;
        pathCounter = 0;
        pathSteps = 0;
        modelDirty = false;
        active = false;
        // Both ids start at -1 in their encodings (-1 times 1369591719 and -1 times -125827707),
        // so nothing is loaded and nothing is pending.
        activeSequenceId = -1369591719;
        pendingSequenceId = 125827707;
        movementController = new ObjectStoreAccessor(this);
        pathX = new int[paramScale];
        pathY = new int[paramScale];
        queueFlags = new byte[paramScale];
        // PART_COUNT + 1 entries, since part slot i maps to modelParts[i + 1].
        modelParts = new Model[PART_COUNT + 1];
        partSlots = new SpotAnimSlot[PART_COUNT];
        // Every slot gets its own SpotAnimSlot, so the build and set methods never meet a null
        // slot.
        for (int i = 0; i < PART_COUNT; i++) {
            partSlots[i] = new SpotAnimSlot(this);
        }

        bones = new ActorEffect[LoadingManager.graphicsDefaults.recolorFrom.length];

        // The final renderer is a MapBackedStore over the codec that was passed in.
        this.renderer = new MapBackedStore(codec);
    }

    /**
     * Same part build as buildModelsA without the wrapper; the six-argument form has no
     * mojRotationZ.
     */
    void buildModelsB(Canvas2 canvas, ObjectDefinition4 objectComposition, int baseFlags, int mojRotationX, int reportFlags, int mojRotationY) {
        for (int i = 0; i < this.partSlots.length; i++) {
            int partType = 0;
            if (i == 0) {
                partType = 2;
            } else if (1 == i) {
                partType = 5;
            } else if (2 == i) {
                partType = 1;
            } else if (3 == i) {
                partType = 7;
            } else if (i == 4) {
                partType = 8;
            }
            SpotAnimSlot part = this.partSlots[i];
            if (-1 == part.spriteId * 180471803 || part.animator.hasDelay(-16972516)) {
                this.modelParts[i + 1] = null;
                continue;
            }
            SceneObjectType type = ImageSpec.resourceLoader.lookup(180471803 * part.spriteId, 1357121519);
            int replyflags = baseFlags;
            if (part.angle * -1040949495 != 0) {
                replyflags |= 5;
            }
            if (part.lift * 47197923 != 0) {
                replyflags |= 2;
            }
            if (part.slot * 1706374783 >= 0) {
                replyflags |= 7;
            }
            if (part.slot * 1706374783 >= 0 && null != objectComposition.modelIds && null != objectComposition.modelIds[part.slot * 1706374783]) {
                this.modelParts[i + 1] = type.getModelSimple(canvas, replyflags, part.animator, (byte) partType, -483250106);
                Model model = this.modelParts[i + 1];
                if (null == model) {
                    continue;
                }
                int k = 0;
                int l = 0;
                int i1 = 0;
                if (null != objectComposition.modelIds && null != objectComposition.modelIds[part.slot * 1706374783]) {
                    k += objectComposition.modelIds[part.slot * 1706374783][0];
                    l += objectComposition.modelIds[part.slot * 1706374783][1];
                    i1 += objectComposition.modelIds[part.slot * 1706374783][2];
                }
                if (null != objectComposition.textureSets && null != objectComposition.textureSets[part.slot * 1706374783]) {
                    k += objectComposition.textureSets[part.slot * 1706374783][0];
                    l += objectComposition.textureSets[part.slot * 1706374783][1];
                    i1 += objectComposition.textureSets[part.slot * 1706374783][2];
                }
                if (i1 != 0 || k != 0) {
                    int angle = mojRotationY;
                    if (null != this.faceTargets && -1 != this.faceTargets[part.slot * 1706374783]) {
                        angle = this.faceTargets[part.slot * 1706374783];
                    }
                    int i2 = angle + part.angle * -1560786944 - mojRotationY & 0x3fff;
                    if (0 != i2) {
                        model.rotateY(i2);
                    }
                    int j2 = TrigTable.sinTable[i2];
                    int k2 = TrigTable.cosTable[i2];
                    int l2 = k2 * k + j2 * i1 >> 14;
                    i1 = k2 * i1 - j2 * k >> 14;
                    k = l2;
                }
                model.translate(k, l, i1);
                if (0 != 47197923 * part.lift) {
                    model.translate(0, -(47197923 * part.lift) << 2, 0);
                }
            } else {
                this.modelParts[i + 1] = type.getModel(canvas, replyflags, -1560786944 * part.angle, this.yawAngle * -893486485, 717425319 * this.slopeY, 1358284741 * this.heightMark, part.animator, (byte) partType, (byte) 0);
                if (null != this.modelParts[i + 1] && 47197923 * part.lift != 0) {
                    this.modelParts[i + 1].translate(0, -(47197923 * part.lift) << 2, 0);
                }
            }
        }
    }

    /**
     * Same part build as buildModelsA. Offset trace: modelIds [10,0,0] and textureSets [6,0,4] for
     * the slot sum to k 16, l 0 and i1 4; since k is nonzero the pair is turned before translate.
     */
    void buildModelsC(Canvas2 canvas, ObjectDefinition4 objectComposition, int baseFlags, int mojRotationX, int reportFlags, int mojRotationY) {
        for (int i = 0; i < this.partSlots.length; i++) {
            int partType = 0;
            if (i == 0) {
                partType = 2;
            } else if (1 == i) {
                partType = 5;
            } else if (2 == i) {
                partType = 1;
            } else if (3 == i) {
                partType = 7;
            } else if (i == 4) {
                partType = 8;
            }
            SpotAnimSlot part = this.partSlots[i];
            if (-1 == part.spriteId * 180471803 || part.animator.hasDelay(1084175951)) {
                this.modelParts[i + 1] = null;
                continue;
            }
            SceneObjectType type = ImageSpec.resourceLoader.lookup(180471803 * part.spriteId, 2049256305);
            int replyflags = baseFlags;
            if (part.angle * -1040949495 != 0) {
                replyflags |= 5;
            }
            if (part.lift * 47197923 != 0) {
                replyflags |= 2;
            }
            if (part.slot * 1706374783 >= 0) {
                replyflags |= 7;
            }
            if (part.slot * 1706374783 >= 0 && null != objectComposition.modelIds && null != objectComposition.modelIds[part.slot * 1706374783]) {
                this.modelParts[i + 1] = type.getModelSimple(canvas, replyflags, part.animator, (byte) partType, -483250106);
                Model model = this.modelParts[i + 1];
                if (null == model) {
                    continue;
                }
                int k = 0;
                int l = 0;
                int i1 = 0;
                if (null != objectComposition.modelIds && null != objectComposition.modelIds[part.slot * 1706374783]) {
                    k += objectComposition.modelIds[part.slot * 1706374783][0];
                    l += objectComposition.modelIds[part.slot * 1706374783][1];
                    i1 += objectComposition.modelIds[part.slot * 1706374783][2];
                }
                if (null != objectComposition.textureSets && null != objectComposition.textureSets[part.slot * 1706374783]) {
                    k += objectComposition.textureSets[part.slot * 1706374783][0];
                    l += objectComposition.textureSets[part.slot * 1706374783][1];
                    i1 += objectComposition.textureSets[part.slot * 1706374783][2];
                }
                if (i1 != 0 || k != 0) {
                    int angle = mojRotationY;
                    if (null != this.faceTargets && -1 != this.faceTargets[part.slot * 1706374783]) {
                        angle = this.faceTargets[part.slot * 1706374783];
                    }
                    int i2 = angle + part.angle * -1560786944 - mojRotationY & 0x3fff;
                    if (0 != i2) {
                        model.rotateY(i2);
                    }
                    int j2 = TrigTable.sinTable[i2];
                    int k2 = TrigTable.cosTable[i2];
                    int l2 = k2 * k + j2 * i1 >> 14;
                    i1 = k2 * i1 - j2 * k >> 14;
                    k = l2;
                }
                model.translate(k, l, i1);
                if (0 != 47197923 * part.lift) {
                    model.translate(0, -(47197923 * part.lift) << 2, 0);
                }
            } else {
                this.modelParts[i + 1] = type.getModel(canvas, replyflags, -1560786944 * part.angle, this.yawAngle * -893486485, 717425319 * this.slopeY, 1358284741 * this.heightMark, part.animator, (byte) partType, (byte) 0);
                if (null != this.modelParts[i + 1] && 47197923 * part.lift != 0) {
                    this.modelParts[i + 1].translate(0, -(47197923 * part.lift) << 2, 0);
                }
            }
        }
    }

    /**
     * Same part build as buildModelsA. A slot index with no modelIds entry goes to getModel with
     * the terrain tilt and part angle, and a null model there skips the lift.
     */
    void buildModelsD(Canvas2 canvas, ObjectDefinition4 objectComposition, int baseFlags, int mojRotationX, int reportFlags, int mojRotationY) {
        for (int i = 0; i < this.partSlots.length; i++) {
            int partType = 0;
            if (i == 0) {
                partType = 2;
            } else if (1 == i) {
                partType = 5;
            } else if (2 == i) {
                partType = 1;
            } else if (3 == i) {
                partType = 7;
            } else if (i == 4) {
                partType = 8;
            }
            SpotAnimSlot part = this.partSlots[i];
            if (-1 == part.spriteId * 180471803 || part.animator.hasDelay(2057339794)) {
                this.modelParts[i + 1] = null;
                continue;
            }
            SceneObjectType type = ImageSpec.resourceLoader.lookup(180471803 * part.spriteId, 1276920559);
            int replyflags = baseFlags;
            if (part.angle * -1040949495 != 0) {
                replyflags |= 5;
            }
            if (part.lift * 47197923 != 0) {
                replyflags |= 2;
            }
            if (part.slot * 1706374783 >= 0) {
                replyflags |= 7;
            }
            if (part.slot * 1706374783 >= 0 && null != objectComposition.modelIds && null != objectComposition.modelIds[part.slot * 1706374783]) {
                this.modelParts[i + 1] = type.getModelSimple(canvas, replyflags, part.animator, (byte) partType, -483250106);
                Model model = this.modelParts[i + 1];
                if (null == model) {
                    continue;
                }
                int k = 0;
                int l = 0;
                int i1 = 0;
                if (null != objectComposition.modelIds && null != objectComposition.modelIds[part.slot * 1706374783]) {
                    k += objectComposition.modelIds[part.slot * 1706374783][0];
                    l += objectComposition.modelIds[part.slot * 1706374783][1];
                    i1 += objectComposition.modelIds[part.slot * 1706374783][2];
                }
                if (null != objectComposition.textureSets && null != objectComposition.textureSets[part.slot * 1706374783]) {
                    k += objectComposition.textureSets[part.slot * 1706374783][0];
                    l += objectComposition.textureSets[part.slot * 1706374783][1];
                    i1 += objectComposition.textureSets[part.slot * 1706374783][2];
                }
                if (i1 != 0 || k != 0) {
                    int angle = mojRotationY;
                    if (null != this.faceTargets && -1 != this.faceTargets[part.slot * 1706374783]) {
                        angle = this.faceTargets[part.slot * 1706374783];
                    }
                    int i2 = angle + part.angle * -1560786944 - mojRotationY & 0x3fff;
                    if (0 != i2) {
                        model.rotateY(i2);
                    }
                    int j2 = TrigTable.sinTable[i2];
                    int k2 = TrigTable.cosTable[i2];
                    int l2 = k2 * k + j2 * i1 >> 14;
                    i1 = k2 * i1 - j2 * k >> 14;
                    k = l2;
                }
                model.translate(k, l, i1);
                if (0 != 47197923 * part.lift) {
                    model.translate(0, -(47197923 * part.lift) << 2, 0);
                }
            } else {
                this.modelParts[i + 1] = type.getModel(canvas, replyflags, -1560786944 * part.angle, this.yawAngle * -893486485, 717425319 * this.slopeY, 1358284741 * this.heightMark, part.animator, (byte) partType, (byte) 0);
                if (null != this.modelParts[i + 1] && 47197923 * part.lift != 0) {
                    this.modelParts[i + 1].translate(0, -(47197923 * part.lift) << 2, 0);
                }
            }
        }
    }

    /**
     * Sets pitch, roll and height from four ground samples under a width by length footprint
     * turned by angle. Pitch is atan2 of back minus front over length, and roll is atan2 of left
     * minus right over width; both are then clamped. Negative angles wrap to values near 16384.
     * heightMark ends as half the smaller diagonal corner sum minus pos.vy.
     */
    void fitToTerrainA(int angle, int width, int length, int maxPitch, int maxRoll) {
        // tilt the actor to follow the terrain height at the four corners of its footprint
        Vector3 pos = this.getTransform().vector;
        // Centre tile of the bounds, halved with >> 1, passed with every corner to getRouteCost.
        int centerX = this.minX + this.maxX >> 1;
        int centerZ = this.maxY + this.minY >> 1;
        int sin = TrigTable.sinTable[angle];
        int cos = TrigTable.cosTable[angle];
        // Corner offsets in the unturned frame; integer division rounds odd sizes toward zero, so
        // width 5 gives -2 and 2.
        int x1 = -width / 2;
        int z1 = -length / 2;
        // Each offset is turned by angle through the tables, shifted right 14 and added to pos.vx
        // and pos.vz.
        int height1 = ObjectDefinition2.getRouteCost((int) pos.vx + (sin * z1 + x1 * cos >> 14), (z1 * cos - sin * x1 >> 14) + (int) pos.vz, centerX, centerZ, this.plane, -716893963);
        int x2 = width / 2;
        int z2 = -length / 2;
        int height2 = ObjectDefinition2.getRouteCost((int) pos.vx + (z2 * sin + x2 * cos >> 14), (int) pos.vz + (cos * z2 - sin * x2 >> 14), centerX, centerZ, this.plane, 357521567);
        int x3 = -width / 2;
        int z3 = length / 2;
        int height3 = ObjectDefinition2.getRouteCost((z3 * sin + cos * x3 >> 14) + (int) pos.vx, (int) pos.vz + (z3 * cos - sin * x3 >> 14), centerX, centerZ, this.plane, 1872348936);
        int x4 = width / 2;
        int z4 = length / 2;
        int height4 = ObjectDefinition2.getRouteCost((sin * z4 + x4 * cos >> 14) + (int) pos.vx, (int) pos.vz + (cos * z4 - x4 * sin >> 14), centerX, centerZ, this.plane, 606980408);
        // back and front are the lower of the two corners at negative and positive length offsets;
        // right and left are the lower at positive and negative width offsets.
        int back = height1 < height2 ? height1 : height2;
        int front = height3 < height4 ? height3 : height4;
        int right = height2 < height4 ? height2 : height4;
        int left = height1 < height3 ? height1 : height3;
        // 2607.5945876176133 is 16384 / (2π), converting radians into 14-bit angle units; a
        // back-front drop of 64 over length 256 gives atan2 ≈ 0.245 rad, which becomes 638.
        this.yawAngle = ((int) (Math.atan2(back - front, length) * 2607.5945876176133) & 0x3fff) * 1411080771;
        this.slopeY = ((int) (Math.atan2(left - right, width) * 2607.5945876176133) & 0x3fff) * 1725299991;
        // Clamp with maxPitch 300: 500 becomes 300, and 16000 (a small negative tilt) becomes
        // 16084; a maxPitch of 0 turns the clamp off.
        if (this.yawAngle * -893486485 != 0 && maxPitch != 0) {
            int limit = 16384 - maxPitch;
            if (this.yawAngle * -893486485 > 8192) {
                if (-893486485 * this.yawAngle < limit) {
                    this.yawAngle = limit * 1411080771;
                }
            } else if (-893486485 * this.yawAngle > maxPitch) {
                this.yawAngle = 1411080771 * maxPitch;
            }
        }
        // Roll follows the same clamp with maxRoll.
        if (0 != 717425319 * this.slopeY && 0 != maxRoll) {
            int limit = 16384 - maxRoll;
            if (717425319 * this.slopeY > 8192) {
                if (this.slopeY * 717425319 < limit) {
                    this.slopeY = 1725299991 * limit;
                }
            } else if (717425319 * this.slopeY > maxRoll) {
                this.slopeY = 1725299991 * maxRoll;
            }
        }
        // Example: corners 100, 120, 110 and 130 give diagonal sums 230 and 230, so the stored
        // value is 115 - pos.vy.
        this.heightMark = -800841971 * (height4 + height1);
        if (height3 + height2 < 1358284741 * this.heightMark) {
            this.heightMark = -800841971 * (height2 + height3);
        }
        this.heightMark = ((1358284741 * this.heightMark >> 1) - (int) pos.vy) * -800841971;
    }

    /**
     * Same as setTargetAction; flip forces mode 1 even for a non-interactive object, because it is
     * tested after the mode-2 test.
     */
    public final void setTargetFlagged(int obj, int rot, int dex, int slotIndex, boolean flip, int i) {

        SpotAnimSlot worn = this.partSlots[i];
        int oldObj = worn.spriteId * 180471803;
        if (-1 != obj && -1 != oldObj) {
            if (oldObj == obj) {
                SceneObjectType type = ImageSpec.resourceLoader.lookup(obj, 799093529);
                if (type.interactive && type.modelColor * -1954934127 != -1) {
                    LocDefinition loc = SceneRenderer.sharedHandle.loadEntry(type.modelColor * -1954934127, (byte) 53);
                    if (loc.yaw * -940494607 == 0) {
                        return;
                    }

                    if (loc.yaw * -940494607 == 2) {
                        worn.animator.clearElapsed(-995378370);
                        return;
                    }
                }
            } else {
                SceneObjectType newType = ImageSpec.resourceLoader.lookup(obj, 1824553902);
                SceneObjectType oldType = ImageSpec.resourceLoader.lookup(oldObj, 1669110917);
                if (newType.modelColor * -1954934127 != -1 && oldType.modelColor * -1954934127 != -1) {
                    LocDefinition newLoc = SceneRenderer.sharedHandle.loadEntry(newType.modelColor * -1954934127, (byte) 113);
                    LocDefinition oldLoc = SceneRenderer.sharedHandle.loadEntry(-1954934127 * oldType.modelColor, (byte) 50);
                    if (newLoc.widthScale * 1887558359 < 1887558359 * oldLoc.widthScale) {
                        return;
                    }
                }
            }
        }
        int yaw = 0;
        if (obj != -1 && !ImageSpec.resourceLoader.lookup(obj, 1440338621).interactive) {
            yaw = 2;
        }
        if (-1 != obj && flip) {
            yaw = 1;
        }
        worn.spriteId = 1292512051 * obj;
        worn.slot = slotIndex * 1460701567;
        worn.lift = (rot >> 16) * 1344308939;
        worn.angle = 1222565689 * dex;
        worn.animator.playInternal(obj != -1 ? ImageSpec.resourceLoader.lookup(obj, 907306398).modelColor * -1954934127 : -1, rot & 0xffff, yaw, false, 517242818);
    }

    /**
     * Same lookup as getConfig.
     */
    public ObjectDefinition4 getConfigOrDefault() {
        int i = getConfigId((short) 965);
        if (i == -1) {
            return CacheManager.sentinel;
        } else {
            return WindowElement.cachedSound.getEntry(i, (byte) 17);
        }
    }

    abstract int getTypeA();

    abstract int getTypeB();

    /**
     * Same as fitToTerrainA. Roll trace with width 512: left 140 and right 100 give atan2(40, 512)
     * ≈ 0.078 rad, about 203 in 14-bit units.
     */
    void fitToTerrainB(int angle, int width, int length, int maxPitch, int maxRoll) {
        Vector3 pos = this.getTransform().vector;
        int centerX = this.minX + this.maxX >> 1;
        int centerZ = this.maxY + this.minY >> 1;
        int sin = TrigTable.sinTable[angle];
        int cos = TrigTable.cosTable[angle];
        int x1 = -width / 2;
        int z1 = -length / 2;
        int height1 = ObjectDefinition2.getRouteCost((int) pos.vx + (sin * z1 + x1 * cos >> 14), (z1 * cos - sin * x1 >> 14) + (int) pos.vz, centerX, centerZ, this.plane, -1806341500);
        int x2 = width / 2;
        int z2 = -length / 2;
        int height2 = ObjectDefinition2.getRouteCost((int) pos.vx + (z2 * sin + x2 * cos >> 14), (int) pos.vz + (cos * z2 - sin * x2 >> 14), centerX, centerZ, this.plane, 37443429);
        int x3 = -width / 2;
        int z3 = length / 2;
        int height3 = ObjectDefinition2.getRouteCost((z3 * sin + cos * x3 >> 14) + (int) pos.vx, (int) pos.vz + (z3 * cos - sin * x3 >> 14), centerX, centerZ, this.plane, 789794394);
        int x4 = width / 2;
        int z4 = length / 2;
        int height4 = ObjectDefinition2.getRouteCost((sin * z4 + x4 * cos >> 14) + (int) pos.vx, (int) pos.vz + (cos * z4 - x4 * sin >> 14), centerX, centerZ, this.plane, 1767726311);
        int back = height1 < height2 ? height1 : height2;
        int front = height3 < height4 ? height3 : height4;
        int right = height2 < height4 ? height2 : height4;
        int left = height1 < height3 ? height1 : height3;
        this.yawAngle = ((int) (Math.atan2(back - front, length) * 2607.5945876176133) & 0x3fff) * 1411080771;
        this.slopeY = ((int) (Math.atan2(left - right, width) * 2607.5945876176133) & 0x3fff) * 1725299991;
        if (this.yawAngle * -893486485 != 0 && maxPitch != 0) {
            int limit = 16384 - maxPitch;
            if (this.yawAngle * -893486485 > 8192) {
                if (-893486485 * this.yawAngle < limit) {
                    this.yawAngle = limit * 1411080771;
                }
            } else if (-893486485 * this.yawAngle > maxPitch) {
                this.yawAngle = 1411080771 * maxPitch;
            }
        }
        if (0 != 717425319 * this.slopeY && 0 != maxRoll) {
            int limit = 16384 - maxRoll;
            if (717425319 * this.slopeY > 8192) {
                if (this.slopeY * 717425319 < limit) {
                    this.slopeY = 1725299991 * limit;
                }
            } else if (717425319 * this.slopeY > maxRoll) {
                this.slopeY = 1725299991 * maxRoll;
            }
        }
        this.heightMark = -800841971 * (height4 + height1);
        if (height3 + height2 < 1358284741 * this.heightMark) {
            this.heightMark = -800841971 * (height2 + height3);
        }
        this.heightMark = ((1358284741 * this.heightMark >> 1) - (int) pos.vy) * -800841971;
    }

    /**
     * Same countdown as tickSpotAnim, without the wrapper; with no record or no label it does
     * nothing.
     */
    public void tickOverlayText() {
        if (this.overlayText != null && this.overlayText.label != null) {
            this.overlayText.state -= -1683384697;
            if (0 == 943410999 * this.overlayText.state) {
                this.overlayText.label = null;
            }
        }
    }

    /**
     * Same countdown as tickSpotAnim.
     */
    public void tickOverlayTextAlt() {
        if (this.overlayText != null && this.overlayText.label != null) {
            this.overlayText.state -= -1683384697;
            if (0 == 943410999 * this.overlayText.state) {
                this.overlayText.label = null;
            }
        }
    }

    public abstract boolean canMoveNow();

    public abstract boolean canMoveAlt();

    public abstract RecordHeader2 getAnimation();

    /**
     * Same height rule as getNegatedOffset; a read heightOffset of -32768 gives the base 200.
     */
    @Override
    public int getReverseOffset() {
        int i;
        ObjectDefinition4 objectComposition = this.getConfig((short) 17412);
        if (-1 != objectComposition.clipMask * 1609054029) {
            i = 1609054029 * objectComposition.clipMask;
        } else if (-970491343 * this.heightOffset == -32768) {
            i = 200;
        } else {
            i = -(-970491343 * this.heightOffset);
        }
        Transform2 transformComponent = this.getTransform();
        int j = (int) transformComponent.vector.vx >> 9;
        int k = (int) transformComponent.vector.vz >> 9;
        if (null != this.mapData && j >= 1 && k >= 1 && j <= client.worldView.getMapWidth((short) 29694) - 1 && k <= client.worldView.getMapHeight(1529318686) - 1) {
            SceneNode node = this.mapData.nodes[this.plane][j][k];
            if (node != null && null != node.anim) {
                int l = node.anim.layer;
                return i + l;
            }
        }
        return i;
    }

    /**
     * Same as setSequence. Example: nothing loaded (-1) and pending 9 differ, so clearSequence
     * runs but finds nothing active.
     */
    public void setSequenceId(int sequenceId) {
        if (this.activeSequenceId * -816224233 != 1184705357 * this.pendingSequenceId) {
            this.clearSequence((byte) -92);
        }
        this.pendingSequenceId = -125827707 * sequenceId;
    }

    /**
     * Same release as clearSequence.
     */
    void clearSequenceNow() {
        if (this.activeSequenceId * -816224233 != -1) {
            InterfaceSlotManager.clearSlot(this.activeSequenceId * -816224233, -527085968);
            this.sequenceState = null;
            this.activeSequenceId = -1369591719;
        }
    }

    /**
     * Same encoding as setSize, inside the error wrapper.
     */
    public void updateSize(int size, byte check) {
        try {
            this.size = -786661693 * size;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.by(" + ')');
        }
    }

    /**
     * Same as sendPlayerEffect.
     */
    public void sendPlayerEffectAlt(int value1, int value2, int value3, int value4, int value5, int value6, int value7, int value8) {
        if (!this.hasSequence(-2032133792)) {
            return;
        }
        client.renderWidget(this.sequenceState, this.sequenceState.getItemsView((byte) 2), -1, value1, value2, value3, value4, value5, value6, value7, value8);
    }

    /**
     * Same as sendPlayerEffect, inside the error wrapper.
     */
    public void sendPlayerEffectChecked(int value1, int value2, int value3, int value4, int value5, int value6, int value7, int value8, byte check) {
        try {
            if (!this.hasSequence(1522139330)) {
                return;
            }
            client.renderWidget(this.sequenceState, this.sequenceState.getItemsView((byte) 29), -1, value1, value2, value3, value4, value5, value6, value7, value8);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.cn(" + ')');
        }
    }

    abstract int getTypeC();

    /**
     * Same as sendLocation without the wrapper.
     */
    public void sendLocationAlt(int x, int y, boolean flag) {
        if (!this.hasSequence(1199303871)) {
            return;
        }
        CacheLoader2.updateNpcs(this.sequenceState.items, -1, x, y, flag, 566363360);
    }

    public abstract int getStanceNow();

    public abstract int getStanceAlt();

    public abstract int getHitDelayNow();

    /**
     * Same tile rule as getTileLocation, without the wrapper.
     */
    public Tile getTile(int check) {
        Vector3 vec3 = this.getTransform().vector;
        Tile base = client.worldView.getOrigin(1603388579);
        int i = ((int) vec3.vx >> 9) + base.x * 1173341559;
        int j = ((int) vec3.vz >> 9) + -2081556113 * base.y;
        return new Tile(this.plane, i, j);
    }

    /**
     * Same tile rule as getTileLocation.
     */
    public Tile getTileNow() {
        Vector3 vec3 = this.getTransform().vector;
        Tile base = client.worldView.getOrigin(1468845447);
        int i = ((int) vec3.vx >> 9) + base.x * 1173341559;
        int j = ((int) vec3.vz >> 9) + -2081556113 * base.y;
        return new Tile(this.plane, i, j);
    }

    /**
     * Same as fitToTerrainA. On level ground, with all corners equal, pitch and roll are 0, no
     * clamp runs, and heightMark is that corner value minus pos.vy.
     */
    void fitToTerrainC(int angle, int width, int length, int maxPitch, int maxRoll) {
        Vector3 pos = this.getTransform().vector;
        int centerX = this.minX + this.maxX >> 1;
        int centerZ = this.maxY + this.minY >> 1;
        int sin = TrigTable.sinTable[angle];
        int cos = TrigTable.cosTable[angle];
        int x1 = -width / 2;
        int z1 = -length / 2;
        int height1 = ObjectDefinition2.getRouteCost((int) pos.vx + (sin * z1 + x1 * cos >> 14), (z1 * cos - sin * x1 >> 14) + (int) pos.vz, centerX, centerZ, this.plane, -1016980691);
        int x2 = width / 2;
        int z2 = -length / 2;
        int height2 = ObjectDefinition2.getRouteCost((int) pos.vx + (z2 * sin + x2 * cos >> 14), (int) pos.vz + (cos * z2 - sin * x2 >> 14), centerX, centerZ, this.plane, -1139369398);
        int x3 = -width / 2;
        int z3 = length / 2;
        int height3 = ObjectDefinition2.getRouteCost((z3 * sin + cos * x3 >> 14) + (int) pos.vx, (int) pos.vz + (z3 * cos - sin * x3 >> 14), centerX, centerZ, this.plane, 1772463920);
        int x4 = width / 2;
        int z4 = length / 2;
        int height4 = ObjectDefinition2.getRouteCost((sin * z4 + x4 * cos >> 14) + (int) pos.vx, (int) pos.vz + (cos * z4 - x4 * sin >> 14), centerX, centerZ, this.plane, -160963027);
        int back = height1 < height2 ? height1 : height2;
        int front = height3 < height4 ? height3 : height4;
        int right = height2 < height4 ? height2 : height4;
        int left = height1 < height3 ? height1 : height3;
        this.yawAngle = ((int) (Math.atan2(back - front, length) * 2607.5945876176133) & 0x3fff) * 1411080771;
        this.slopeY = ((int) (Math.atan2(left - right, width) * 2607.5945876176133) & 0x3fff) * 1725299991;
        if (this.yawAngle * -893486485 != 0 && maxPitch != 0) {
            int limit = 16384 - maxPitch;
            if (this.yawAngle * -893486485 > 8192) {
                if (-893486485 * this.yawAngle < limit) {
                    this.yawAngle = limit * 1411080771;
                }
            } else if (-893486485 * this.yawAngle > maxPitch) {
                this.yawAngle = 1411080771 * maxPitch;
            }
        }
        if (0 != 717425319 * this.slopeY && 0 != maxRoll) {
            int limit = 16384 - maxRoll;
            if (717425319 * this.slopeY > 8192) {
                if (this.slopeY * 717425319 < limit) {
                    this.slopeY = 1725299991 * limit;
                }
            } else if (717425319 * this.slopeY > maxRoll) {
                this.slopeY = 1725299991 * maxRoll;
            }
        }
        this.heightMark = -800841971 * (height4 + height1);
        if (height3 + height2 < 1358284741 * this.heightMark) {
            this.heightMark = -800841971 * (height2 + height3);
        }
        this.heightMark = ((1358284741 * this.heightMark >> 1) - (int) pos.vy) * -800841971;
    }

    /**
     * Same tile rule as getTileLocation.
     */
    public Tile getTileAlt() {
        Vector3 vec3 = this.getTransform().vector;
        Tile base = client.worldView.getOrigin(-495369685);
        int i = ((int) vec3.vx >> 9) + base.x * 1173341559;
        int j = ((int) vec3.vz >> 9) + -2081556113 * base.y;
        return new Tile(this.plane, i, j);
    }

    /**
     * Same unit rule as getWorldLocation.
     */
    public WorldTile getWorldTile() {
        Vector3 vec3 = this.getTransform().vector;
        Tile base = client.worldView.getOrigin(-1690795835);
        int i = (int) vec3.vx + -544543232 * base.x;
        int j = (int) vec3.vy;
        int k = -604840448 * base.y + (int) vec3.vz;
        return new WorldTile(this.plane, i, j, k);
    }

    /**
     * Same unit rule as getWorldLocation.
     */
    public WorldTile getWorldTileNow() {
        Vector3 vec3 = this.getTransform().vector;
        Tile base = client.worldView.getOrigin(277316060);
        int i = (int) vec3.vx + -544543232 * base.x;
        int j = (int) vec3.vy;
        int k = -604840448 * base.y + (int) vec3.vz;
        return new WorldTile(this.plane, i, j, k);
    }

    /**
     * Same unit rule as getWorldLocation.
     */
    public WorldTile getWorldTileAlt() {
        Vector3 vec3 = this.getTransform().vector;
        Tile base = client.worldView.getOrigin(876323186);
        int i = (int) vec3.vx + -544543232 * base.x;
        int j = (int) vec3.vy;
        int k = -604840448 * base.y + (int) vec3.vz;
        return new WorldTile(this.plane, i, j, k);
    }

    /**
     * Returns size in its read form, as getSizeCode does.
     */
    public int getSize(byte check) {
        return 276144619 * this.size;
    }

    /**
     * Same read as getSizeCode.
     */
    public int getSizeAlt() {
        return 276144619 * this.size;
    }

    /**
     * Same tile rule as getTileLocation.
     */
    public Tile getTileAlt2() {
        Vector3 vec3 = this.getTransform().vector;
        Tile base = client.worldView.getOrigin(-1755074420);
        int i = ((int) vec3.vx >> 9) + base.x * 1173341559;
        int j = ((int) vec3.vz >> 9) + -2081556113 * base.y;
        return new Tile(this.plane, i, j);
    }

    public abstract int getHitDelayAlt();

    public abstract int getLevelAlt();

    /**
     * Same as fitToTerrainA inside the error wrapper; angle indexes the sin and cos tables
     * directly, so it must be a valid table index.
     */
    void fitToTerrain(int angle, int width, int length, int maxPitch, int maxRoll, int check) {
        try {
            Vector3 pos = this.getTransform().vector;
            int centerX = this.minX + this.maxX >> 1;
            int centerZ = this.maxY + this.minY >> 1;
            int sin = TrigTable.sinTable[angle];
            int cos = TrigTable.cosTable[angle];
            int x1 = -width / 2;
            int z1 = -length / 2;
            int height1 = ObjectDefinition2.getRouteCost((int) pos.vx + (sin * z1 + x1 * cos >> 14), (z1 * cos - sin * x1 >> 14) + (int) pos.vz, centerX, centerZ, this.plane, -2056575754);
            int x2 = width / 2;
            int z2 = -length / 2;
            int height2 = ObjectDefinition2.getRouteCost((int) pos.vx + (z2 * sin + x2 * cos >> 14), (int) pos.vz + (cos * z2 - sin * x2 >> 14), centerX, centerZ, this.plane, 1189373205);
            int x3 = -width / 2;
            int z3 = length / 2;
            int height3 = ObjectDefinition2.getRouteCost((z3 * sin + cos * x3 >> 14) + (int) pos.vx, (int) pos.vz + (z3 * cos - sin * x3 >> 14), centerX, centerZ, this.plane, 2084078166);
            int x4 = width / 2;
            int z4 = length / 2;
            int height4 = ObjectDefinition2.getRouteCost((sin * z4 + x4 * cos >> 14) + (int) pos.vx, (int) pos.vz + (cos * z4 - x4 * sin >> 14), centerX, centerZ, this.plane, 149746058);
            int back = height1 < height2 ? height1 : height2;
            int front = height3 < height4 ? height3 : height4;
            int right = height2 < height4 ? height2 : height4;
            int left = height1 < height3 ? height1 : height3;
            this.yawAngle = ((int) (Math.atan2(back - front, length) * 2607.5945876176133) & 0x3fff) * 1411080771;
            this.slopeY = ((int) (Math.atan2(left - right, width) * 2607.5945876176133) & 0x3fff) * 1725299991;
            if (this.yawAngle * -893486485 != 0 && maxPitch != 0) {
                int limit = 16384 - maxPitch;
                if (this.yawAngle * -893486485 > 8192) {
                    if (-893486485 * this.yawAngle < limit) {
                        this.yawAngle = limit * 1411080771;
                    }
                } else if (-893486485 * this.yawAngle > maxPitch) {
                    this.yawAngle = 1411080771 * maxPitch;
                }
            }
            if (0 != 717425319 * this.slopeY && 0 != maxRoll) {
                int limit = 16384 - maxRoll;
                if (717425319 * this.slopeY > 8192) {
                    if (this.slopeY * 717425319 < limit) {
                        this.slopeY = 1725299991 * limit;
                    }
                } else if (717425319 * this.slopeY > maxRoll) {
                    this.slopeY = 1725299991 * maxRoll;
                }
            }
            this.heightMark = -800841971 * (height4 + height1);
            if (height3 + height2 < 1358284741 * this.heightMark) {
                this.heightMark = -800841971 * (height2 + height3);
            }
            this.heightMark = ((1358284741 * this.heightMark >> 1) - (int) pos.vy) * -800841971;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.bl(" + ')');
        }
    }

    /**
     * Starts the watcher once. It returns false when WatcherStarter.available() is false or
     * throws. Otherwise it creates WatcherStarter.instance, runs a TaskRunner on a new daemon
     * thread and returns true. A later call after a success throws IllegalStateException.
     */
    public static boolean startWatcher(int check) {
        try {
            try {
                // Catching Throwable turns even an Error from the availability check into a plain
                // false.
                if (!WatcherStarter.available()) {
                    return false;
                }
            } catch (Throwable throwable) {
                return false;
            }
            if (null != WatcherStarter.instance) {
                throw new IllegalStateException("");
            } else {
                WatcherStarter.instance = new WatcherStarter();
                Thread thread = new Thread(new TaskRunner());
                // A daemon thread does not keep the JVM running once the other threads end.
                thread.setDaemon(true);
                thread.start();
                return true;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "aec.e(" + ')');
        }
    }
}
