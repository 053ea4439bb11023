/*
 * Runs the client's sprite and sound effects. It pools Animator objects, caches ItemEntry loaders
 * per item id, builds a tree of gain nodes through Client2, and tracks one focus sprite whose key
 * is reported to the server with SET_FOCUS and CLEAR_FOCUS packets. initialize must run first,
 * because it sets ready, and most entry points return null or do nothing until then. Sprites come
 * from createSprite, which draws on the entities pool, and trackSprite registers them in
 * activeSprites; the per-frame sweep finishes and untracks them once it finds them RELEASED or
 * WAITING, with extra rules for focus sprites. The focus fields currentKey, focusEntity, busy and
 * focusSerial are shared by the switch, start, clear and sweep methods, and the static helpers at
 * the end work on a ScriptState stack, login fields and a cached entry instead of instance state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class EffectManager {

    static final int NONE = 0;
    static final int TILE_SPAN = 4096;
    static final int BLOCK_SIZE = 8192;
    static final int UPPER_LIMIT = 16384;
    static final int CHUNK_SIZE = 8192;
    static final int MAX_LIMIT = 16384;
    static final int SPAN_LIMIT = 4096;

    public static int tickCounter;
    public static Renderer sharedRenderer;

    /**
     * Holds every Animator this manager has obtained, busy or idle. obtainSprite and the methods
     * like it scan this list for a POOLED one to reuse, and they append a new one only while the
     * list is shorter than maxCount. No method in this class removes from it, so the sweep can
     * iterate it while untracking sprites.
     */
    List entities;
    /**
     * Holds the sprites the sweep must eventually finish. trackSprite and attachSprite append
     * without checking for an existing entry. The sweep and the focus methods take sprites out
     * with List.remove, which drops one occurrence per call.
     */
    List activeSprites;
    /**
     * Non-members item entries keyed by item id. getOrCreateCache fills it when members is false,
     * and findCached consults it only after largeStore misses.
     */
    HashMap secondaryCache;
    /**
     * Members item entries keyed by item id. findCached consults it after smallStore misses.
     */
    HashMap primaryCache;
    /**
     * Entries waiting to leave the two maps. Each sweep removes them from their map and then
     * clears the list, so each queued entry is handled once.
     */
    List expired;
    /**
     * LRU stores checked before the maps: findCached uses largeStore for non-members keys and
     * smallStore for members keys. initialize sizes largeStore from its argument and gives
     * smallStore 10 entries.
     */
    LruCache largeStore;
    LruCache smallStore;

    /**
     * Pool cap, written as cacheSize times 1250745299 and read back times 909980763. Every access
     * in this class uses that pair, so a new read or write must use the same constants.
     */
    int maxCount;
    /**
     * Set true only as the last step of initialize. Until then the stores are null and the gain
     * tree does not exist, and methods that check this flag return early.
     */
    boolean ready;

    /**
     * Focus sprite started by setFocus. Once it is RUNNING, the sweep sends its key in a SET_FOCUS
     * packet, and targetSent holds that to one packet until setFocus or the sweep clears it.
     */
    Animator focusEntity;
    boolean targetSent;
    /**
     * Listeners that createSprite hands to positional sprites by projection: instanceA gets
     * walkHandler, instanceD gets idleHandler, instanceP gets runHandler and instanceI gets
     * flyHandler.
     */
    Listener walkHandler;
    Listener idleHandler;
    Listener runHandler;
    Listener flyHandler;
    /**
     * Local player position used as the origin of range checks, refreshed each sweep with vy
     * forced to 0. It stays null until a sweep finds a player transform.
     */
    Vector3 cameraOffset;

    /**
     * Maps a layer id to an ElementList of sprites; addSpriteToLayer creates buckets on first use.
     * When the sweep finishes a non-focus sprite, it removes it from the first bucket that holds
     * it.
     */
    HashMap layerBuckets;
    /**
     * Key of the current focus, written as key times -866560631 and read back times 768323769.
     * Resets store 866560631, which is what the write rule gives for a key of -1.
     */
    int currentKey;
    /**
     * Sprite that plays currentKey, or null after a reset. startSpriteC calls releaseAll on it
     * before starting an ALT_FOCUS sprite.
     */
    Animator currentEntity;
    /**
     * True while an ALT_FOCUS sprite from startSpriteC plays. It blocks further startSpriteC calls
     * and makes switchSprite start new focus sprites without refreshState. The sweep clears it
     * when that ALT_FOCUS sprite stops.
     */
    boolean busy;
    /**
     * Key of the ALT_FOCUS sprite that set busy, written times 1049077685 and read back times
     * 1107381917. The reset value -1049077685 is what the write rule gives for -1.
     */
    int focusSerial;
    /**
     * Focus id that switchSprite sends to the ALTERNATE tag instead of the FOCUS slot. It is
     * written times 116352907 and read back times -81164253.
     */
    int sizeCode;

    /**
     * Passed unchanged to ColorChannel.createRenderer each time a new ItemEntry is built.
     */
    LruCache loaderHandle;

    /**
     * Sets the payload before listing the sprite, because the sweep finishes only sprites whose
     * payload is this manager. Does the same as trackSprite, without the error wrapping.
     */
    public void attachSprite(Animator sprite) {
        sprite.setPayload(this, -1479189915);
        activeSprites.add(sprite);
    }

    /**
     * Returns the live expired list itself. Anything added to it leaves the maps on the next
     * sweep.
     */
    List getExpired(int dummy) {
        try {
            return expired;
        } catch (RuntimeException e) {
            // A runtime failure is rethrown through ErrorWrapper.wrap with a tag string for this
            // method. Most methods in the class are wrapped the same way.
            throw ErrorWrapper.wrap(e, "fp.d(" + ')');
        }
    }

    LruCache getLargeStore(int dummy) {
        try {
            return largeStore;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.a(" + ')');
        }
    }

    LruCache getSmallStore(short dummy) {
        try {
            return smallStore;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.i(" + ')');
        }
    }

    /**
     * Finds the entry for itemId or builds one. A new entry goes into primaryCache when heavy is
     * true and secondaryCache otherwise, so a second call with the same id and flag returns the
     * same object. Returns null before initialize.
     */
    ItemEntry loadCacheEntry(int itemId, boolean heavy) {
        if (!ready) {
            return null;
        } else {
            ItemEntry entry = findCached(itemId, heavy, 1250712298);
            if (null == entry) {
                ScriptOpsC callback = new ScriptOpsC(this);
                // A new entry gets MembersKind.MEMBERS or FreeKind.FREE to match the heavy flag,
                // plus a new ScriptOpsC callback bound to this manager.
                entry = ColorChannel.createRenderer(
                    heavy ? MembersKind.MEMBERS : FreeKind.FREE,
                    itemId,
                    callback,
                    heavy,
                    loaderHandle,
                    1513123845
                );
                // New entries go into the plain maps, not the LRU stores, and leave them only
                // through the expired list.
                if (heavy) {
                    primaryCache.put(itemId, entry);
                } else {
                    secondaryCache.put(itemId, entry);
                }
            }

            return entry;
        }
    }

    /**
     * Creates the lists, maps and one listener per projection. Stores, pool cap and the gain tree
     * are left to initialize, so a new manager is not yet ready.
     */
    public EffectManager() {
        try {
            this.entities = new ArrayList();
            this.activeSprites = new ArrayList();
            this.secondaryCache = new HashMap();
            this.primaryCache = new HashMap();
            this.expired = new ArrayList();
            this.layerBuckets = new HashMap();
            this.focusEntity = null;
            this.targetSent = false;
            this.walkHandler = new StereoPanner2(this);
            this.idleHandler = new BoxHitFalloffEffect(this);
            this.runHandler = new RangeFadeEffect(this);
            this.flyHandler = new StereoPanner(this);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.<init>(" + ')');
        }
    }

    /**
     * Adds gain node key under parentId unless key already exists. Passing the ROOT tag's id as
     * parentId means the node has no parent and is sent as -1; any other parent must already
     * exist, or nothing is added. This method does not check ready.
     */
    public void spawnEffectAt(int key, int parentId, int delay) {
        int sentinel = SpriteTag.ROOT.resolve(240899922);
        if (Client2.lookupNodeA(key, -1028152560) != null) {
            return;
        }
        if (parentId == sentinel || Client2.lookupNodeA(parentId, -1240066870) != null) {
            // delay is scaled by 1/65536 to get the starting value: 65536 gives 1.0 and 49152
            // gives 0.75.
            Client2.applyEffect(key, parentId == sentinel ? -1 : parentId, 1.5258789e-05F * delay, null, -97597581);
        }
    }

    /**
     * Per-frame sweep. It refreshes the range origin, flags cache entries, drops expired ones and
     * sends a pending SET_FOCUS. It then advances every pooled animator and finishes the stopped
     * ones this manager owns. updateFrame and updateFrameAlt make the same decisions.
     */
    public void updateSprites(byte dummy) {
        try {
            if (!ready) {
                return;
            }

            Client2.reset();
            if (null != client.sharedBuffer && null != client.sharedBuffer.getTransform()) {
                // Only x and z are copied and y stays 0, so isWithinRange measures horizontal
                // distance for positions that also carry y 0, as every position built in this
                // class does.
                if (null == cameraOffset) {
                    cameraOffset = new Vector3();
                }

                cameraOffset.vx = client.sharedBuffer.getTransform().vector.vx;
                cameraOffset.vy = 0.0F;
                cameraOffset.vz = client.sharedBuffer.getTransform().vector.vz;
            }

            // Every entry in both maps gets writeFlag each frame, members and non-members alike,
            // before expired entries are removed.
            for (ItemEntry item : (Collection<ItemEntry>) this.secondaryCache.values()) {
                item.writeFlag((byte) -1);
            }

            for (ItemEntry item : (Collection<ItemEntry>) this.primaryCache.values()) {
                item.writeFlag((byte) -1);
            }

            // isClosed picks which map to remove from, and readVarInt gives the item id key.
            // Removing a key the map does not hold changes nothing.
            for (ItemEntry item : (List<ItemEntry>) this.expired) {
                if (item.isClosed((byte) 1)) {
                    this.primaryCache.remove(item.readVarInt((byte) -11));
                } else {
                    this.secondaryCache.remove(item.readVarInt((byte) -32));
                }
            }

            // The list is cleared only after the loop, so it is not changed while being iterated;
            // entries queued later wait for the next frame.
            this.expired.clear();
            // SET_FOCUS for focusEntity goes out at most once until targetSent is cleared. It is
            // sent only when the focus sprite is RUNNING, the connection has a cipher and the game
            // state passes isTerminalCode; otherwise the next frame tries again.
            if (
                this.focusEntity != null &&
                this.focusEntity.getState(1354645886) == State.RUNNING &&
                false == this.targetSent &&
                null != client.connection.cipher &&
                Bzip2Decoder.isTerminalCode(client.gameState * -1525874127, -775592288)
            ) {
                OutgoingPacket packet = PacketBuilder.create(
                    PacketType.SET_FOCUS,
                    client.connection.cipher,
                    322792380
                );
                packet.buffer.writeValue(this.focusEntity.getTarget((short) -293).readVarInt((byte) -23), (byte) 10);
                client.connection.send(packet, -196734873);
                this.targetSent = true;
            }

            // Iterates entities, not activeSprites. Each pooled animator is ticked and updated
            // every frame, but only those whose payload is this manager are finished here. The
            // loop changes only activeSprites and bucket lists, so iterating entities stays valid.
            for (Animator sprite : (List<Animator>) this.entities) {
                sprite.tickTimer(1485960214);
                sprite.spawnAndUpdate(1594976477);
                State state = sprite.getState(1925987360);
                if (sprite.getPayload(-1496759330) == this) {
                    // A still-live sprite on the FOCUS slot that is not FINISHING is stepped with
                    // 150 once the gain product along the focus chain is 1e-4 or less. For
                    // example, the focus slot's 0.75 under a group faded to 0.0001 gives 0.000075,
                    // which triggers it.
                    if (state != State.RELEASED && state != State.WAITING) {
                        if (
                            sprite.getState(1890429633) != State.FINISHING &&
                            sprite.getPositionA((byte) -95) == SpriteSlot.FOCUS.resolve(-416286443) &&
                            (
                                this.getLayerGain(SpriteSlot.FOCUS.resolve(-416286443), (byte) 0) > 1.0E-4F ? 1 : 0
                            ) ==
                            0
                        ) {
                            sprite.step(150, -1412292878);
                        }
                        continue;
                    }
                    // Focus sprites that have stopped follow separate rules, so that currentKey,
                    // focusEntity and busy stay in step with what is still playing.
                    if (
                        sprite.getTag(1055644704) == SpriteKind.FOCUS ||
                        sprite.getTag(1915530009) == SpriteKind.ALT_FOCUS
                    ) {
                        // The stopped sprite is setFocus's focusEntity. Clearing targetSent lets
                        // the next focus sprite get its own SET_FOCUS from this sweep.
                        if (this.focusEntity == sprite) {
                            this.targetSent = false;
                            this.focusEntity = null;
                            sprite.finish((byte) -11);
                            this.activeSprites.remove(sprite);
                            continue;
                        }

                        int dimmedKey = sprite.getTarget((short) -12962).readVarInt((byte) 37);
                        // dimmed is true when the focus chain's gain product is above zero.
                        boolean dimmed =
                            this.getLayerGain(SpriteSlot.FOCUS.resolve(-416286443), (byte) 0) > 0.0F;
                        // When not busy and the gain is above zero, the stopped sprite is
                        // finished. If it held currentKey, CLEAR_FOCUS carrying that key goes out
                        // first and currentKey is reset, so the end is reported once.
                        if (false == this.busy && dimmed) {
                            if (dimmedKey == this.currentKey * 768323769) {
                                this.sendFocusPacket(dimmedKey, (byte) 64);
                                this.currentKey = 866560631;
                            }

                            sprite.finish((byte) 9);
                            this.activeSprites.remove(sprite);
                            continue;
                        }

                        // The stopped sprite is the ALT_FOCUS one that set busy. busy and
                        // focusSerial are reset, and then the first FOCUS animator that is
                        // STARTING, SPAWNING or RUNNING, or that is RELEASED and holds currentKey,
                        // is brought back. Because && binds tighter than ||, the key test applies
                        // only to the RELEASED case.
                        if (this.focusSerial * 1107381917 == dimmedKey) {
                            this.focusSerial = -1049077685;
                            this.busy = false;
                            sprite.finish((byte) -9);
                            this.activeSprites.remove(sprite);

                            for (Animator candidate : (List<Animator>) this.entities) {
                                if (
                                    candidate.getTag(1077644822) == SpriteKind.FOCUS &&
                                    (
                                        candidate.getTarget((short) -8753).readVarInt((byte) 47) ==
                                        this.currentKey * 768323769 &&
                                        candidate.getState(2085746261) == State.RELEASED ||
                                        candidate.getState(1834890971) == State.STARTING ||
                                        candidate.getState(1550841463) == State.SPAWNING ||
                                        candidate.getState(1303380902) == State.RUNNING
                                    )
                                ) {
                                    // A RELEASED candidate is resumed with resumeAll; one that is
                                    // starting or running gets refreshState instead.
                                    if (candidate.getState(1512230819) == State.RELEASED) {
                                        candidate.resumeAll(-906972753);
                                    } else {
                                        candidate.refreshState(-1329458266);
                                    }
                                    break;
                                }
                            }
                            continue;
                        }

                        // While busy with the gain above zero, the stopped sprite is finished
                        // unless it holds currentKey, so the current focus survives until the
                        // ALT_FOCUS sprite ends. At a gain of zero or below it stays in
                        // activeSprites and is checked again next frame.
                        if (dimmed) {
                            if (!this.busy || this.currentKey * 768323769 != dimmedKey) {
                                sprite.finish((byte) -31);
                                this.activeSprites.remove(sprite);
                            }

                            if (false == this.busy && this.currentKey * 768323769 == dimmedKey) {
                                this.currentKey = 866560631;
                                this.currentEntity = null;
                            }
                        }
                        continue;
                    }

                    // Any other owned sprite that stopped is removed from the first layer bucket
                    // containing it, and then finished and untracked.
                    for (Integer layerKey : (Set<Integer>) this.layerBuckets.keySet()) {
                        ElementList bucket = (ElementList) this.layerBuckets.get(layerKey);
                        if (bucket.getItemView((byte) 32).contains(sprite)) {
                            bucket.removeItem(sprite, -1727757522);
                            break;
                        }
                    }

                    sprite.finish((byte) 42);
                    this.activeSprites.remove(sprite);
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.u(" + ')');
        }
    }

    /**
     * Calls ScriptRunner3.flush and nothing else, as flushBuffers, flushCaches and flushPending
     * also do.
     */
    public void clearAll(int dummy) {
        try {
            ScriptRunner3.flush((byte) -97);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.w(" + ')');
        }
    }

    /**
     * Puts the sprite in the bucket for layerId and creates the bucket on first use. A null sprite
     * is ignored, and a sprite already in the bucket is left alone, so its timer is not restarted.
     * This method does not check ready.
     */
    public void addSpriteToLayer(Animator sprite, int layerId, int speedMax, int dummy) {
        try {
            if (null == sprite) {
                return;
            }

            ElementList bucket = (ElementList) this.layerBuckets.get(layerId);
            if (null == bucket) {
                bucket = new ElementList(this);
                this.layerBuckets.put(layerId, bucket);
            }

            if (!bucket.containsItem(sprite, (byte) 113)) {
                // The timer is armed before the sprite joins the bucket, with true as its second
                // argument; spawnEffect's delayed start passes false.
                sprite.setTimer(speedMax, true, -380856501);
                bucket.addItem(sprite, (short) 13637);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.l(" + ')');
        }
    }

    /**
     * Returns the first POOLED animator in entities after starting it with the entry, or else a
     * new one from entry.getSlot appended to entities. When nothing is POOLED, counter ends equal
     * to the pool size, so the pool stops growing at maxCount: with maxCount 8 and eight busy
     * animators it returns null. A new animator is returned as built, without a start call.
     */
    Animator obtainSprite(ItemEntry entry) {
        if (!ready) {
            return null;
        }

        int counter = 0;
        Iterator it = entities.iterator();

        Animator candidate;
        do {
            if (!it.hasNext()) {
                if (counter >= maxCount * 909980763) {
                    return null;
                }
                Animator newAnim = entry.getSlot(1947529385);
                entities.add(newAnim);
                return newAnim;
            }

            ++counter;
            candidate = (Animator) it.next();
        } while (candidate.getState(2074184986) != State.POOLED);

        candidate.start(entry, 1529960151);
        return candidate;
    }

    /**
     * Calls refreshState on every sprite in the layer's bucket that is not suspended. A layer
     * without a bucket is ignored.
     */
    public void resetLayer(int layerId, int dummy) {
        try {
            ElementList bucket = (ElementList) layerBuckets.get(layerId);
            if (bucket == null) {
                return;
            }

            for (Animator sprite : (List<Animator>) bucket.getItemView((byte) 32)) {
                if (!sprite.isSuspended(-824326717)) {
                    sprite.refreshState(898504853);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.v(" + ')');
        }
    }

    /**
     * Does the same as resetLayer, without the error wrapping.
     */
    public void releaseLayer(int layerId) {
        ElementList bucket = (ElementList) layerBuckets.get(layerId);
        if (bucket == null) {
            return;
        }

        for (Animator sprite : (List<Animator>) bucket.getItemView((byte) 32)) {
            if (!sprite.isSuspended(-1761511650)) {
                sprite.refreshState(-1352386244);
            }
        }
    }

    /**
     * Builds the gain tree, called from initialize and initializeSafe. Five groups hang off ROOT:
     * EFFECTS starts at 0.2, AUXILIARY_GROUP at 0.8 and the rest at 1.0, each with its own
     * listener. Slots hang off the groups at 1.0, and AUXILIARY_PRIMARY and AUXILIARY_SECONDARY
     * hang off the AUXILIARY slot. Each parent is added before its children, matching the parent
     * check that spawnAt makes before applyEffect.
     */
    void registerHandlers(byte dummy) {
        try {
            EffectsGroupListener effectsListener = new EffectsGroupListener(this);
            FocusGroupListener focusListener = new FocusGroupListener(this);
            AlternateGroupListener alternateListener = new AlternateGroupListener(this);
            ClientUpdater updater = new ClientUpdater(this);
            ColorChannel factory = new ColorChannel(this);
            // Starting values multiply down the chain in getLayerGain. For example, a sound on
            // WORLD_EFFECT under EFFECTS starts at 1.0 × 0.2 = 0.2, times whatever ROOT
            // contributes.
            Client2.applyEffect(SpriteTag.EFFECTS.resolve(1960184737), SpriteTag.ROOT.resolve(1819049141), 0.2F, effectsListener, -1958863706);
            Client2.applyEffect(SpriteTag.FOCUS_GROUP.resolve(639043011), SpriteTag.ROOT.resolve(-317056830), 1.0F, focusListener, 1601550958);
            Client2.applyEffect(SpriteTag.ALTERNATE.resolve(471919362), SpriteTag.ROOT.resolve(-116643293), 1.0F, alternateListener, 1656636756);
            Client2.applyEffect(SpriteTag.AUXILIARY_GROUP.resolve(1484526762), SpriteTag.ROOT.resolve(-426102209), 0.8F, updater, 323538156);
            Client2.applyEffect(SpriteTag.BACKGROUND_GROUP.resolve(649630926), SpriteTag.ROOT.resolve(660504719), 1.0F, factory, -1689894434);
            Client2.applyEffect(SpriteSlot.FOCUS.resolve(-416286443), SpriteTag.FOCUS_GROUP.resolve(-1464216027), 1.0F, null, 1090240079);
            Client2.applyEffect(SpriteSlot.BACKGROUND.resolve(-416286443), SpriteTag.BACKGROUND_GROUP.resolve(-176627979), 1.0F, null, -1864888513);
            Client2.applyEffect(SpriteSlot.MINOR_EFFECT.resolve(-416286443), SpriteTag.EFFECTS.resolve(1607100623), 1.0F, null, 269947030);
            Client2.applyEffect(SpriteSlot.SELF_EFFECT.resolve(-416286443), SpriteTag.EFFECTS.resolve(1621996295), 1.0F, null, -917842313);
            Client2.applyEffect(SpriteSlot.WORLD_EFFECT.resolve(-416286443), SpriteTag.EFFECTS.resolve(-2085762007), 1.0F, null, -72700051);
            Client2.applyEffect(SpriteSlot.EXTRA_EFFECT.resolve(-416286443), SpriteTag.EFFECTS.resolve(-1533811620), 1.0F, null, 1837171747);
            Client2.applyEffect(SpriteSlot.SPARE_EFFECT.resolve(-416286443), SpriteTag.EFFECTS.resolve(-999094882), 1.0F, null, -1133954494);
            Client2.applyEffect(SpriteSlot.AUXILIARY.resolve(-416286443), SpriteTag.AUXILIARY_GROUP.resolve(-1344743449), 1.0F, null, 1702775048);
            // These two sub-slots sit under the AUXILIARY slot, so their product also includes
            // AUXILIARY_GROUP's 0.8.
            Client2.applyEffect(SpriteSlot.AUXILIARY_PRIMARY.resolve(-416286443), SpriteSlot.AUXILIARY.resolve(-416286443), 1.0F, null, 531881811);
            Client2.applyEffect(SpriteSlot.AUXILIARY_SECONDARY.resolve(-416286443), SpriteSlot.AUXILIARY.resolve(-416286443), 1.0F, null, 1758663587);
            // The FOCUS slot's target is then moved to 0.75. This step needs the FOCUS node to
            // exist, so it must stay after that node is added.
            Client2.lookupNodeA(SpriteSlot.FOCUS.resolve(-416286443), -1839855797).setTarget(0.75F, -1839674072);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.n(" + ')');
        }
    }

    /**
     * Takes an animator from the pool and configures it, but does not start or track it;
     * spawnEffect and the focus methods do that. Returns null before initialize, for a null
     * source, when a positional sprite is out of range, or when the pool is full.
     */
    public Animator createSprite(
        SpriteKind effectKind,
        Object source,
        int itemId,
        int loops,
        int opacity,
        int slot,
        GameRenderer projection,
        float model0,
        float model1,
        Vector3 position,
        int ownerId,
        int duration,
        boolean members,
        int dummy
    ) {
        try {
            if (!ready) {
                return null;
            }

            if (source == null) {
                return null;
            }

            // Opacity is clamped to 0..255 and later divided by 255: 300 becomes 1.0, -5 becomes
            // 0.0 and 128 about 0.502.
            int opacityByte = Math.max(0, Math.min(opacity, 255));
            int durationValue = Math.max(0, duration);
            // Only positional projections (anything other than instanceQ) are range-checked, from
            // cameraOffset to position with model1 as the limit. For example, a camera at the
            // origin and a position of (300,0,400) are 500 apart, which passes with model1 600 but
            // not with 500.
            if (GameRenderer.instanceQ != projection && !this.isWithinRange(this.cameraOffset, position, model1, (byte) -27)) {
                return null;
            }

            // A duration of 0 or less becomes 255, so the scale factor is 1.0; 510 would give 2.0.
            if (durationValue <= 0) {
                durationValue = 255;
            }

            float opacityVal = (float) opacityByte / 255.0F;
            float durationFactor = (float) durationValue / 255.0F;

            // The item entry is looked up or built first and then handed to the pool, which
            // restarts a POOLED animator with it or makes a new one.
            Animator sprite = obtainSpriteD(getOrCreateCache(itemId, members, 129446861), (byte) -31);
            if (null == sprite) {
                return null;
            }

            // The payload is the caller's source. The sweeps finish only sprites whose payload is
            // this manager, and trackSprite later overwrites it with this manager anyway.
            sprite.setPayload(source, 223876166);
            sprite.setPositionB(slot, (short) 3553);

            // Positional setup: the model position, model0 as alpha, model1 as speed, and the
            // listener that matches the projection. A positional projection that none of the
            // branches recognises keeps this setup but has its visible flag cleared.
            if (GameRenderer.instanceQ != projection) {
                sprite.setVisibleFlagA(true, (byte) -15);
                sprite.setModel(position, -926663850);
                sprite.setAlpha(model0, (byte) 72);
                sprite.setSpeed(model1, (byte) -63);

                if (projection == GameRenderer.instanceD) {
                    sprite.setHandler(idleHandler, (byte) -34);
                } else if (projection == GameRenderer.instanceI) {
                    sprite.setHandler(flyHandler, (byte) -73);
                } else if (projection == GameRenderer.instanceA) {
                    sprite.setHandler(walkHandler, (byte) -29);
                } else if (projection == GameRenderer.instanceP) {
                    sprite.setHandler(runHandler, (byte) -105);
                } else {
                    sprite.setVisibleFlagA(false, (byte) -117);
                }
            }

            // Progress starts at the opacity fraction with a time of 0, so it applies at once.
            sprite.setProgress(opacityVal, 0, (byte) -89);
            // loops becomes a flag and an offset: 1 gives (false, 0), 0 gives (false, 0), 3 gives
            // (true, 2) and -1 gives (true, -1). A negative count keeps its value and turns the
            // flag on.
            boolean flag = loops > 1 || loops < 0;
            int offsetVal = loops > 0 ? loops - 1 : loops;
            sprite.setMirrored(flag, offsetVal, 155519278);
            sprite.setScale(durationFactor, -1886080571);
            sprite.setTag(effectKind, -1243027272);
            return sprite;

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.o(" + ')');
        }
    }

    /**
     * Steps every sprite in the layer's bucket with 50, suspended ones included; a layer without a
     * bucket is ignored. dimLayerA to dimLayerD and notifyMatchingA do the same.
     */
    public void dimLayer(int layerId) {
        ElementList bucket = (ElementList) layerBuckets.get(layerId);
        if (bucket == null) {
            return;
        }

        for (Animator sprite : (List<Animator>) bucket.getItemView((byte) 32)) {
            sprite.step(50, -851102281);
        }
    }

    /**
     * Reads sizeCode back through its read multiplier; getSizeCodeValue and getSizeCodeC return
     * the same value.
     */
    public int getSizeCode() {
        return -81164253 * sizeCode;
    }

    /**
     * Steps with 50 each tracked sprite whose positionA Priority.areRelated links to target.
     * notifyLayerMatch, notifyMatchB and notifyMatchC do the same.
     */
    public void notifyMatching(int target, int dummy) {
        try {
            for (Animator sprite : (List<Animator>) activeSprites) {
                if (Priority.areRelated(sprite.getPositionA((byte) -119), target, -722868093)) {
                    sprite.step(50, 360609238);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.t(" + ')');
        }
    }

    /**
     * Runs releaseKey for each key in array order. A null array or an uninitialised manager does
     * nothing, and releaseKey skips negative keys one at a time.
     */
    void releaseAll(int[] keys, byte dummy) {
        try {
            if (!ready) {
                return;
            }

            if (null == keys) {
                return;
            }

            for (int index = 0; index < keys.length; ++index) {
                int key = keys[index];
                releaseKey(key, 1679716416);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.g(" + ')');
        }
    }

    /**
     * Makes sure a non-members entry exists for key by calling getOrCreateCache, which builds and
     * stores one when it is missing; the entry is not returned. Negative keys and calls before
     * initialize are ignored.
     */
    public void releaseKey(int key, int dummy) {
        try {
            if (!ready) {
                return;
            }
            if (key < 0) {
                return;
            }
            this.getOrCreateCache(key, false, -368690771);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.f(" + ')');
        }
    }

    /**
     * Two-level lookup: heavy keys try smallStore and then primaryCache, other keys try largeStore
     * and then secondaryCache. Returns null when neither level holds the key or the manager is not
     * ready, and it creates or moves nothing.
     */
    ItemEntry findCached(int key, boolean heavy, int dummy) {
        try {
            if (!ready) {
                return null;
            }

            ItemEntry out = (ItemEntry) (heavy ? smallStore.get(key) : largeStore.get(key));
            if (out == null) {
                out = (ItemEntry) (
                    heavy ? primaryCache.get(key) : secondaryCache.get(key)
                );
            }

            return out;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.z(" + ')');
        }
    }

    /**
     * Finds or builds an entry the same way loadCacheEntry does, with members choosing the map. A
     * new entry goes into the plain map, so findCached returns it on the next call.
     */
    ItemEntry getOrCreateCache(int itemId, boolean members, int cacheType) {
        try {
            if (!ready) {
                return null;
            }

            ItemEntry entry = findCached(itemId, members, -454603527);
            if (null == entry) {
                ScriptOpsC callback = new ScriptOpsC(this);
                entry = ColorChannel.createRenderer(
                    members ? MembersKind.MEMBERS : FreeKind.FREE,
                    itemId,
                    callback,
                    members,
                    loaderHandle,
                    -759411248
                );
                if (members) {
                    primaryCache.put(itemId, entry);
                } else {
                    secondaryCache.put(itemId, entry);
                }
            }

            return entry;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.k(" + ')');
        }
    }

    /**
     * Multiplies the current values from layerId's node up through each parent to the top. For
     * example, 0.5 under 0.8 under 1.0 gives 0.4. When lookupNodeA finds no node, the loop never
     * runs and the result is 1.0.
     */
    float getLayerGain(int layerId, byte dummy) {
        try {
            Node node = Client2.lookupNodeA(layerId, -2052925577);
            float gain = 1.0F;

            while (null != node) {
                gain *= node.getCurrentValue(-944193178);
                node = (Node) node.getParent(1948849101);
            }

            return gain;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.b(" + ')');
        }
    }

    /**
     * Sets this manager as the payload and appends the sprite to activeSprites without checking
     * for an existing entry. From then on the sweep finishes and removes it.
     */
    public void trackSprite(Animator sprite, byte dummy) {
        try {
            sprite.setPayload(this, -658631903);
            this.activeSprites.add(sprite);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.x(" + ')');
        }
    }

    // Not in this tree: the script op li.tb (NameFormatter.popAndCall) releases an id; trackSprite tracks a sprite.
    public void release(int id, int check) {
        throw new IllegalStateException("EffectManager.release: not in this tree");
    }

    /**
     * True only when the distance from origin to target is strictly below maxDist. A difference of
     * (3,0,4) has length 5, which fails against 5 and passes against 5.1.
     */
    boolean isWithinRange(Vector3 origin, Vector3 target, float maxDist, byte dummy) {
        try {
            Vector3 diff = Vector3.difference(target, origin);
            return !(diff.length() >= maxDist);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.m(" + ')');
        }
    }

    /**
     * Calls updateIfReady on every sprite in the bucket, whether suspended or not. dimLayerE and
     * notifyLayerStop do the same.
     */
    public void stopLayerSprites(int layerId) {
        ElementList bucket = (ElementList) layerBuckets.get(layerId);
        if (null == bucket) {
            return;
        }

        for (Animator sprite : (List<Animator>) bucket.getItemView((byte) 32)) {
            sprite.updateIfReady(-1455589790);
        }
    }

    /**
     * Returns the live activeSprites field, not a copy, so changes made by callers show up in the
     * sweep.
     */
    List getSprites(int dummy) {
        try {
            return activeSprites;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.p(" + ')');
        }
    }

    /**
     * Replaces focusEntity with a new non-positional FOCUS sprite for key. Does nothing when key
     * already equals currentKey, and it leaves currentKey and currentEntity as they are.
     */
    public void setFocus(int key, int opacity, int dummy) {
        try {
            if (key == this.currentKey * 768323769) {
                return;
            }

            if (this.focusEntity != null) {
                // The old focus sprite is stepped with 0 and handed to trackSprite, so the sweep
                // finishes it once it stops.
                this.focusEntity.step(0, 522685965);
                this.trackSprite(this.focusEntity, (byte) 73);
                this.focusEntity = null;
            }

            // Uses members entries, loops 0, full duration and instanceQ, so no range check
            // applies and the position may be null.
            Animator sprite = this.createSprite(
                SpriteKind.FOCUS,
                this,
                key,
                0,
                opacity,
                SpriteSlot.FOCUS.resolve(-416286443),
                GameRenderer.instanceQ,
                0.0F,
                0.0F,
                null,
                0,
                255,
                true,
                -840767013
            );

            // The new sprite is not added to activeSprites here. Its payload is still this
            // manager, so the sweep reaches it through entities; if creation failed, focusEntity
            // stays null.
            if (null != sprite) {
                sprite.updateIfReady(-632123359);
                this.focusEntity = sprite;
            }

            // Cleared even when no sprite was made, so the next RUNNING focusEntity gets its own
            // SET_FOCUS from the sweep.
            this.targetSent = false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.az(" + ')');
        }
    }

    /**
     * Does the same as spawnEffectAt, with error wrapping; spawnIfAbsentA and spawnIfAbsentB do it
     * too.
     */
    public void spawnAt(int key, int parentId, int delay, int dummy) {
        try {
            int sentinel = SpriteTag.ROOT.resolve(-349711242);
            if (Client2.lookupNodeA(key, -403816964) != null) {
                return;
            }

            if (parentId == sentinel || Client2.lookupNodeA(parentId, -1161376504) != null) {
                // For example, a delay of 32768 gives a starting value of 0.5 for the new node.
                Client2.applyEffect(
                    key,
                    parentId == sentinel ? -1 : parentId,
                    1.5258789E-5F * (float) delay,
                    null,
                    -865151038
                );
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.y(" + ')');
        }
    }

    /**
     * Stores code through the write multiplier; switchSprite compares focus ids against the value
     * read back.
     */
    public void setSizeCode(int code, int dummy) {
        try {
            sizeCode = 116352907 * code;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.av(" + ')');
        }
    }

    public int getSizeCodeValue(int dummy) {
        try {
            return -81164253 * sizeCode;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.au(" + ')');
        }
    }

    /**
     * Sends CLEAR_FOCUS carrying key, but only when the connection has a cipher and the game state
     * passes isTerminalCode. Otherwise the packet is neither sent nor kept for later.
     */
    void sendFocusPacket(int key, byte dummy) {
        try {
            if (
                null != client.connection.cipher &&
                Bzip2Decoder.isTerminalCode(-1525874127 * client.gameState, -775592288)
            ) {
                OutgoingPacket pkt = PacketBuilder.create(
                    PacketType.CLEAR_FOCUS,
                    client.connection.cipher,
                    1218388872
                );
                pkt.buffer.writeValue(key, (byte) 98);
                client.connection.send(pkt, 1701397601);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.as(" + ')');
        }
    }

    /**
     * Plays one sound from definition.groups[effectIndex] for actor. It skips a null definition,
     * null groups or entry, an index past the end, an actor on a different plane from the local
     * player, and an actor whose allowsEntry is false. effectIndex must not be negative, because
     * no check guards against that.
     */
    public void spawnHitEffect(LocDefinition definition, int effectIndex, Actor actor) {
        if (null == definition || null == definition.groups) {
            return;
        }

        if (effectIndex >= definition.groups.length || null == definition.groups[effectIndex]) {
            return;
        }

        if (actor.plane != ((Player) client.sharedBuffer).plane) {
            return;
        }

        if (false == actor.allowsEntry((byte) -17)) {
            return;
        }

        // The first value packs three fields: bits 8 and up give the sound id, bits 5–7 the value
        // later passed as loops, and bits 0–4 the priority. For example, 4660 gives id 18, loops 1
        // and priority 20.
        int spriteId = definition.groups[effectIndex][0] >> 8;
        int layer = definition.groups[effectIndex][0] >> 5 & 7;
        int priority = definition.groups[effectIndex][0] & 31;

        // With more than one value, a random index is drawn. Index 0 keeps the packed id, and any
        // other index uses that value as a raw id; with three values, each index has a
        // one-in-three chance.
        if (definition.groups[effectIndex].length > 1) {
            int idx = (int) (Math.random() * (double) definition.groups[effectIndex].length);
            if (idx > 0) {
                spriteId = definition.groups[effectIndex][idx];
            }
        }

        // Size defaults to 256. With both scale arrays present, it is drawn from scalesX up to but
        // not including scalesY, so 100 and 200 give 100..199. The size is passed as duration, so
        // 256 becomes a factor of about 1.004.
        int sizeBase = 256;
        if (null != definition.scalesX && definition.scalesY != null) {
            sizeBase = (int) (Math.random() * (double) (definition.scalesY[effectIndex] - definition.scalesX[effectIndex])) + definition.scalesX[effectIndex];
        }

        // Opacity comes from the opacities array, or 255 when there is none.
        int alpha = null == definition.opacities ? 255 : definition.opacities[effectIndex];

        // Priority 0 plays only for the local player, as a HIT sound on SELF_EFFECT without a
        // position; for any other actor nothing is played.
        if (priority == 0) {
            if (client.sharedBuffer == actor) {
                this.spawnEffect(
                    SpriteKind.HIT,
                    spriteId,
                    layer,
                    alpha,
                    SpriteSlot.SELF_EFFECT.resolve(-416286443),
                    GameRenderer.instanceQ,
                    0.0F,
                    0.0F,
                    null,
                    actor.index,
                    sizeBase,
                    0,
                    1199390454
                );
                return;
            }
            return;
        }

        // Non-zero priorities depend on settings: the local player's sounds need selfEffects to be
        // non-zero, and every other actor's need otherEffects to be non-zero.
        if (actor == client.sharedBuffer) {
            if (ConfigDefinition.sharedCache.selfEffects.getValue(1648582824) == 0) {
                return;
            }
        } else if (ConfigDefinition.sharedCache.otherEffects.getValue(523407615) == 0) {
            return;
        }

        // When the definition's percentage reads as anything but -1, an actor whose team is
        // non-zero and differs from both the local player's team and cameraLock has its opacity
        // scaled by that percentage and clamped. For example, 200 at 50 gives 100, and 200 at 150
        // gives 300, clamped to 255. Actors of other types keep team 0 and are not scaled.
        if (-1 != definition.zoom * 2093231261) {
            int team = 0;
            if (actor instanceof Player) {
                team = ((Player) actor).getTeam(-998440613);
            } else if (actor instanceof NpcEntity) {
                team = ((NpcEntity) actor).getClanId((byte) -43);
            } else if (actor instanceof ObjectEntity) {
                team = ((ObjectEntity) actor).getClanId((short) 12665);
            }

            if (
                team != 0 &&
                team != client.sharedBuffer.getTeam(-998440613) &&
                team != 1723294403 * client.cameraLock
            ) {
                alpha = alpha * (definition.zoom * 2093231261) / 100;
                if (alpha < 0) {
                    alpha = 0;
                } else if (alpha > 255) {
                    alpha = 255;
                }
            }
        }

        // The position is snapped: 256 is subtracted and the result is rounded down to a multiple
        // of 512. So vx 1300 gives 1024, and vx 200 gives -512, because the arithmetic shift
        // rounds down.
        Vector3 pos = actor.getTransform().vector;
        int gridX = ((int) pos.vx - 256) >> 9;
        int gridZ = ((int) pos.vz - 256) >> 9;
        Vector3 encoded = new Vector3(gridX << 9, 0.0F, gridZ << 9);
        // The actor index goes into the top byte, so index 5 gives 83886080.
        int encodedIdx = actor.index << 24;

        // Priority times 512 becomes the range limit and the speed, so priority 20 gives 10240.
        // Other actors' sounds use instanceA, with walkHandler and the range check; the local
        // player's use instanceQ and skip both.
        this.spawnEffect(
            SpriteKind.DIRECTED,
            spriteId,
            layer,
            alpha,
            SpriteSlot.WORLD_EFFECT.resolve(-416286443),
            client.sharedBuffer != actor ? GameRenderer.instanceA : GameRenderer.instanceQ,
            0.0F,
            priority << 9,
            encoded,
            encodedIdx,
            sizeBase,
            0,
            1606102087
        );
    }

    /**
     * Switches the focus to focusId without a position by calling switchSprite.
     */
    public void startSprite(int focusId, int opacity, byte dummy) {
        try {
            this.switchSprite(focusId, opacity, false, 0, 0, 0, 0, 0, 155166448);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.aj(" + ')');
        }
    }

    /**
     * Makes focusId the current focus, reusing a playing sprite where it can, and reports it with
     * SET_FOCUS. Does nothing before initialize or when focusId already equals currentKey.
     */
    public void switchSprite(int focusId, int opacity, boolean positioned, int ownerId, int posX, int posZ, int model0, int model1, int dummy) {
        try {
            if (!ready) {
                return;
            }
            if (focusId == this.currentKey * 768323769) {
                return;
            }

            // Check for existing focus entity matching the key
            Animator existing = this.findFocusSprite((byte) 8);
            // A RUNNING FOCUS sprite that is already tracked with this key is adopted as current,
            // with no new sprite and no packet.
            if (
                null != existing &&
                existing.getTarget((short) 18943).readVarInt((byte) 16) == focusId
            ) {
                this.currentEntity = existing;
                this.currentKey = existing.getTarget((short) 3538).readVarInt((byte) 31) * -866560631;
                return;
            }

            // Dim other focus sprites if key is set
            boolean hasFocus = false;
            // Tracked FOCUS sprites are stepped with 2000 only when currentKey reads as 0 or more;
            // hasFocus records that this happened.
            if (this.currentKey * 768323769 >= 0) {
                for (Animator other : (List<Animator>) this.activeSprites) {
                    if (other.getTag(1230700208) == SpriteKind.FOCUS) {
                        other.step(2000, -1211717195);
                        hasFocus = true;
                    }
                }
            }

            // The current focus is cleared before a replacement is found, so if creation fails
            // there is no current focus even though the old FOCUS sprites were already stepped.
            this.currentEntity = null;
            this.currentKey = 866560631;
            Animator sprite = null;

            // Reuse focus entity if key matches
            if (
                null != this.focusEntity &&
                null != this.focusEntity.getTarget((short) -23414) &&
                this.focusEntity.getTarget((short) -2309).readVarInt((byte) -17) == focusId &&
                this.focusEntity.getState(1134005555) == State.RUNNING
            ) {
                // focusEntity is reused when it plays this key and is RUNNING. It is taken out of
                // focusEntity, so the sweep no longer sends SET_FOCUS for it.
                sprite = this.focusEntity;
                this.focusEntity = null;
                this.targetSent = false;
            }

            if (null == sprite) {
                // A new sprite starts at opacity 0 when old focus sprites were stepped, and is
                // faded up below. The id that equals sizeCode goes to the ALTERNATE tag; any other
                // id goes to the FOCUS slot.
                if (positioned) {
                    // A positioned focus uses instanceP, which means runHandler and a range check
                    // from cameraOffset to (posX, 0, posZ) with model1 as the limit, and model0 as
                    // alpha.
                    sprite = this.createSprite(
                        SpriteKind.FOCUS,
                        this,
                        focusId,
                        0,
                        hasFocus ? 0 : opacity,
                        focusId == -81164253 * this.sizeCode
                            ? SpriteTag.ALTERNATE.resolve(-1144598469)
                            : SpriteSlot.FOCUS.resolve(-416286443),
                        GameRenderer.instanceP,
                        (float) model0,
                        (float) model1,
                        new Vector3((float) posX, 0.0F, (float) posZ),
                        ownerId,
                        255,
                        true,
                        -840767013
                    );
                } else {
                    sprite = this.createSprite(
                        SpriteKind.FOCUS,
                        this,
                        focusId,
                        0,
                        hasFocus ? 0 : opacity,
                        -81164253 * this.sizeCode == focusId
                            ? SpriteTag.ALTERNATE.resolve(-1648799066)
                            : SpriteSlot.FOCUS.resolve(-416286443),
                        GameRenderer.instanceQ,
                        0.0F,
                        0.0F,
                        null,
                        0,
                        255,
                        true,
                        -840767013
                    );
                }
            }

            if (null != sprite) {
                // When not busy, the sprite fades to opacity/255 over 2000 if it started at 0, and
                // then gets refreshState; opacity 128 fades to about 0.502. When busy, it only
                // gets updateIfReady, and only if its rank, read through the same multiplier on
                // both sides, is below RUNNING's; the ALT_FOCUS sprite stays in front.
                if (!this.busy) {
                    if (hasFocus) {
                        sprite.setProgress((float) opacity / 255.0F, 2000, (byte) -110);
                    }
                    sprite.refreshState(1263830391);
                } else if (
                    sprite.getState(1351823816).rank * -694908899 <
                    State.RUNNING.rank * -694908899
                ) {
                    sprite.updateIfReady(-426388967);
                }

                // The sprite is tracked and made current, and the key is stored through the write
                // multiplier. The packet carries the value read back.
                this.trackSprite(sprite, (byte) 27);
                this.currentEntity = sprite;
                this.currentKey = focusId * -866560631;

                // Send focus packet to server
                if (
                    null != client.connection.cipher &&
                    Bzip2Decoder.isTerminalCode(
                        -1525874127 * client.gameState,
                        -775592288
                    )
                ) {
                    // Sent only when the connection has a cipher and the game state passes;
                    // otherwise there is no packet and no retry.
                    OutgoingPacket pkt = PacketBuilder.create(
                        PacketType.SET_FOCUS,
                        client.connection.cipher,
                        1225959194
                    );
                    pkt.buffer.writeValue(this.currentKey * 768323769, (byte) 104);
                    client.connection.send(pkt, 1124160717);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.ak(" + ')');
        }
    }

    /**
     * Same test as isWithinRange: true only when the distance is strictly below maxDist.
     */
    boolean isInRangeCheck(Vector3 origin, Vector3 target, float maxDist) {
        return !(Vector3.difference(target, origin).length() >= maxDist);
    }

    /**
     * Steps tracked FOCUS sprites with 500 in list order until it reaches the one holding
     * currentKey, which is stepped too. It then sends CLEAR_FOCUS for that key and stops, so FOCUS
     * sprites later in the list are not stepped. The current focus is reset even when nothing
     * matched.
     */
    public void clearCurrent(byte dummy) {
        try {
            for (Animator sprite : (List<Animator>) this.activeSprites) {
                if (sprite.getTag(712467036) == SpriteKind.FOCUS) {
                    sprite.step(500, 1560834337);
                    if (
                        sprite.getTarget((short) -1296).readVarInt((byte) -41) ==
                        768323769 * this.currentKey
                    ) {
                        this.sendFocusPacket(
                            768323769 * this.currentKey,
                            (byte) 7
                        );
                        break;
                    }
                }
            }

            this.currentEntity = null;
            this.currentKey = 866560631;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.ap(" + ')');
        }
    }

    /**
     * Same pool search as obtainSprite: it reuses a POOLED animator, or grows the pool while it is
     * below maxCount.
     */
    Animator obtainSpriteAlt(ItemEntry entry) {
        if (!ready) {
            return null;
        }

        int counter = 0;
        Iterator it = entities.iterator();

        Animator candidate;
        do {
            if (!it.hasNext()) {
                if (counter >= maxCount * 909980763) {
                    return null;
                }

                Animator newAnim = entry.getSlot(1947529385);
                entities.add(newAnim);
                return newAnim;
            }

            ++counter;
            candidate = (Animator) it.next();
        } while (candidate.getState(1993663603) != State.POOLED);

        candidate.start(entry, 128738457);
        return candidate;
    }

    /**
     * Same rules and output as spawnHitEffect, with error wrapping; handleLoc calls it for actor
     * targets.
     */
    public void applySequence(LocDefinition definition, int effectIndex, Actor actor, int dummy) {
        try {
            if (null == definition || null == definition.groups) {
                return;
            }

            if (effectIndex >= definition.groups.length || null == definition.groups[effectIndex]) {
                return;
            }

            if (actor.plane != ((Player) client.sharedBuffer).plane) {
                return;
            }

            if (false == actor.allowsEntry((byte) 15)) {
                return;
            }

            int spriteId = definition.groups[effectIndex][0] >> 8;
            int layer = definition.groups[effectIndex][0] >> 5 & 7;
            int priority = definition.groups[effectIndex][0] & 31;

            if (definition.groups[effectIndex].length > 1) {
                int idx = (int) (Math.random() * (double) definition.groups[effectIndex].length);
                if (idx > 0) {
                    spriteId = definition.groups[effectIndex][idx];
                }
            }

            int sizeBase = 256;
            if (null != definition.scalesX && definition.scalesY != null) {
                sizeBase = (int) (Math.random() * (double) (definition.scalesY[effectIndex] - definition.scalesX[effectIndex])) + definition.scalesX[effectIndex];
            }

            int alpha = null == definition.opacities ? 255 : definition.opacities[effectIndex];

            if (priority == 0) {
                if (client.sharedBuffer == actor) {
                    this.spawnEffect(
                        SpriteKind.HIT,
                        spriteId,
                        layer,
                        alpha,
                        SpriteSlot.SELF_EFFECT.resolve(-416286443),
                        GameRenderer.instanceQ,
                        0.0F,
                        0.0F,
                        null,
                        actor.index,
                        sizeBase,
                        0,
                        -11150232
                    );
                    return;
                }
                return;
            }

            if (actor == client.sharedBuffer) {
                if (ConfigDefinition.sharedCache.selfEffects.getValue(-156377517) == 0) {
                    return;
                }
            } else if (ConfigDefinition.sharedCache.otherEffects.getValue(1653794769) == 0) {
                return;
            }

            if (-1 != definition.zoom * 2093231261) {
                int team = 0;
                if (actor instanceof Player) {
                    team = ((Player) actor).getTeam(-998440613);
                } else if (actor instanceof NpcEntity) {
                    team = ((NpcEntity) actor).getClanId((byte) -116);
                } else if (actor instanceof ObjectEntity) {
                    team = ((ObjectEntity) actor).getClanId((short) 23222);
                }

                if (
                    team != 0 &&
                    team != client.sharedBuffer.getTeam(-998440613) &&
                    team != 1723294403 * client.cameraLock
                ) {
                    alpha = alpha * (definition.zoom * 2093231261) / 100;
                    if (alpha < 0) {
                        alpha = 0;
                    } else if (alpha > 255) {
                        alpha = 255;
                    }
                }
            }

            Vector3 pos = actor.getTransform().vector;
            int gridX = ((int) pos.vx - 256) >> 9;
            int gridZ = ((int) pos.vz - 256) >> 9;
            Vector3 encoded = new Vector3(gridX << 9, 0.0F, gridZ << 9);
            int encodedIdx = actor.index << 24;

            this.spawnEffect(
                SpriteKind.DIRECTED,
                spriteId,
                layer,
                alpha,
                SpriteSlot.WORLD_EFFECT.resolve(-416286443),
                client.sharedBuffer != actor ? GameRenderer.instanceA : GameRenderer.instanceQ,
                0.0F,
                priority << 9,
                encoded,
                encodedIdx,
                sizeBase,
                0,
                127818569
            );
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.ah(" + ')');
        }
    }

    /**
     * Creates a non-members sprite with this manager as the source. It starts the sprite now when
     * delayMs is 0, or arms its timer with delayMs otherwise. Either way the sprite is tracked so
     * the sweep can finish it; nothing happens before initialize or when createSprite returns
     * null.
     */
    public void spawnEffect(
        SpriteKind effectKind,
        int itemId,
        int loops,
        int opacity,
        int slot,
        GameRenderer projection,
        float model0,
        float model1,
        Vector3 position,
        int ownerId,
        int duration,
        int delayMs,
        int dummy
    ) {
        try {
            if (!ready) {
                return;
            }

            Animator sprite = this.createSprite(
                effectKind,
                this,
                itemId,
                loops,
                opacity,
                slot,
                projection,
                model0,
                model1,
                position,
                ownerId,
                duration,
                false,
                -840767013
            );
            if (null != sprite) {
                if (delayMs == 0) {
                    sprite.refreshState(2146527880);
                } else {
                    sprite.setTimer(delayMs, false, -380856501);
                }

                this.trackSprite(sprite, (byte) 120);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.s(" + ')');
        }
    }

    // spawnEffect's shape with a Slot for the kind (TerrainGrid's area sounds, NodeIterator,
    // ViewController): which SpriteKind each Slot stands for is not in this tree.
    public void play(Slot kind, int itemId, int loops, int opacity, int slot, GameRenderer projection, float model0, float model1, Vector3 position, int ownerId, int duration, int delayMs, int dummy) {
        throw new IllegalStateException("EffectManager.play: not in this tree");
    }

    public void submit(Slot kind, int itemId, int loops, int opacity, int slot, GameRenderer projection, float model0, float model1, Vector3 position, int ownerId, int duration, int delayMs, int dummy) {
        throw new IllegalStateException("EffectManager.submit: not in this tree");
    }

    /**
     * Returns the live activeSprites field. getSpriteView, getSpriteSnapshot, getSpriteCopy,
     * getSpriteRefs and getSpritesAll return the same list, and none of them copies it.
     */
    List getSpriteList() {
        return activeSprites;
    }

    List getSpriteView() {
        return activeSprites;
    }

    List getSpriteSnapshot() {
        return activeSprites;
    }

    List getSpriteCopy() {
        return activeSprites;
    }

    /**
     * Plays an AREA sound on WORLD_EFFECT from the definition, with no actor, plane, settings or
     * range checks. Only the sound id, the loop bits, the size and the opacity are read from it,
     * and the low five bits are not used. instanceQ means no position is needed.
     */
    public void spawnSimpleHit(LocDefinition definition, int effectIndex) {
        if (definition == null || null == definition.groups) return;
        if (effectIndex >= definition.groups.length || definition.groups[effectIndex] == null) return;

        int spriteId = definition.groups[effectIndex][0] >> 8;
        int layer = definition.groups[effectIndex][0] >> 5 & 7;

        if (definition.groups[effectIndex].length > 1) {
            int idx = (int) (Math.random() * definition.groups[effectIndex].length);
            if (idx > 0) {
                spriteId = definition.groups[effectIndex][idx];
            }
        }

        int sizeBase = 256;
        if (null != definition.scalesX && definition.scalesY != null) {
            sizeBase = (int) (definition.scalesX[effectIndex] + Math.random() * (definition.scalesY[effectIndex] - definition.scalesX[effectIndex]));
        }

        int alpha = definition.opacities == null ? 255 : definition.opacities[effectIndex];

        this.spawnEffect(
            SpriteKind.AREA,
            spriteId,
            layer,
            alpha,
            SpriteSlot.WORLD_EFFECT.resolve(-416286443),
            GameRenderer.instanceQ,
            0.0F, 0.0F, null, 0,
            sizeBase, 0,
            -46271494
        );
    }

    List getSpriteRefs() {
        return activeSprites;
    }

    /**
     * Returns the live expired list; getExpiredSnapshot and getExpiredCopy return the same object.
     */
    List getExpiredView() {
        return expired;
    }

    List getExpiredSnapshot() {
        return expired;
    }

    List getExpiredCopy() {
        return expired;
    }

    /**
     * Each store getter returns the field itself. largeStore serves non-members lookups and
     * smallStore serves members lookups.
     */
    LruCache getLargeStoreA() {
        return largeStore;
    }

    LruCache getLargeStoreB() {
        return largeStore;
    }

    LruCache getLargeStoreC() {
        return largeStore;
    }

    LruCache getSmallStoreA() {
        return smallStore;
    }

    LruCache getSmallStoreC() {
        return smallStore;
    }

    LruCache getSmallStoreD() {
        return smallStore;
    }

    LruCache getSmallStoreE() {
        return smallStore;
    }

    /**
     * Same steps as clearCurrent, without error wrapping: FOCUS sprites are stepped with 500 up to
     * and including the one holding currentKey, CLEAR_FOCUS is sent, and the focus is reset.
     */
    public void resetTarget() {
        for (Animator sprite : (List<Animator>) this.activeSprites) {
            if (sprite.getTag(987425185) == SpriteKind.FOCUS) {
                sprite.step(500, 1036084695);
                if (
                    sprite.getTarget((short) -17039).readVarInt((byte) -74) ==
                    768323769 * this.currentKey
                ) {
                    this.sendFocusPacket(
                        768323769 * this.currentKey,
                        (byte) -77
                    );
                    break;
                }
            }
        }

        this.currentEntity = null;
        this.currentKey = 866560631;
    }

    /**
     * Null until a sweep has seen the local player's transform.
     */
    Vector3 getCameraOffset() {
        return cameraOffset;
    }

    Vector3 getCameraOffsetA() {
        return cameraOffset;
    }

    /**
     * Same steps as spawnSimpleHit, with error wrapping; handleLoc uses it for targets that are
     * not actors. For non-negative spans, adding scalesX before truncation gives the same sizes as
     * spawnHitEffect's order.
     */
    public void spawnSimpleEffect(LocDefinition definition, int effectIndex, int dummy) {
        try {
            if (null == definition || null == definition.groups) {
                return;
            }

            if (effectIndex >= definition.groups.length || null == definition.groups[effectIndex]) {
                return;
            }

            int spriteId = definition.groups[effectIndex][0] >> 8;
            int layer = definition.groups[effectIndex][0] >> 5 & 7;

            if (definition.groups[effectIndex].length > 1) {
                int idx = (int) (Math.random() * (double) definition.groups[effectIndex].length);
                if (idx > 0) {
                    spriteId = definition.groups[effectIndex][idx];
                }
            }

            int sizeBase = 256;
            if (null != definition.scalesX && definition.scalesY != null) {
                sizeBase =
                    (int) (
                        (double) definition.scalesX[effectIndex] +
                        Math.random() *
                        (double) (definition.scalesY[effectIndex] - definition.scalesX[effectIndex])
                    );
            }

            int alpha = definition.opacities == null ? 255 : definition.opacities[effectIndex];

            this.spawnEffect(
                SpriteKind.AREA,
                spriteId,
                layer,
                alpha,
                SpriteSlot.WORLD_EFFECT.resolve(-416286443),
                GameRenderer.instanceQ,
                0.0F,
                0.0F,
                null,
                0,
                sizeBase,
                0,
                1844421013
            );
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.ai(" + ')');
        }
    }

    /**
     * Same sweep as updateSprites, without error wrapping and written with an early continue and
     * else branches; the decisions for each sprite match.
     */
    public void updateFrame() {
        if (!ready) {
            return;
        }

        Client2.reset();

        if (client.sharedBuffer != null && client.sharedBuffer.getTransform() != null) {
            if (null == cameraOffset) {
                cameraOffset = new Vector3();
            }

            cameraOffset.vx = client.sharedBuffer.getTransform().vector.vx;
            cameraOffset.vy = 0.0F;
            cameraOffset.vz =
                client.sharedBuffer.getTransform().vector.vz;
        }

        for (ItemEntry item : (Collection<ItemEntry>) secondaryCache.values()) {
            item.writeFlag((byte) -1);
        }

        for (ItemEntry item : (Collection<ItemEntry>) primaryCache.values()) {
            item.writeFlag((byte) -1);
        }

        for (ItemEntry item : (List<ItemEntry>) expired) {
            if (item.isClosed((byte) 1)) {
                primaryCache.remove(item.readVarInt((byte) 36));
            } else {
                secondaryCache.remove(
                    item.readVarInt((byte) -15)
                );
            }
        }

        expired.clear();

        if (
            focusEntity != null &&
            focusEntity.getState(1603416363) == State.RUNNING &&
            false == targetSent &&
            null != client.connection.cipher &&
            Bzip2Decoder.isTerminalCode(
                client.gameState * -1525874127,
                -775592288
            )
        ) {
            OutgoingPacket pkt = PacketBuilder.create(
                PacketType.SET_FOCUS,
                client.connection.cipher,
                -134978864
            );
            pkt.buffer.writeValue(
                focusEntity.getTarget((short) 8498).readVarInt((byte) -24),
                (byte) 74
            );
            client.connection.send(pkt, 174632330);
            targetSent = true;
        }

        for (Animator sprite : (List<Animator>) entities) {
            sprite.tickTimer(-1024310482);
            sprite.spawnAndUpdate(1594976477);

            State state = sprite.getState(1686375268);
            // Sprites owned by other sources were ticked above but are otherwise left alone.
            if (sprite.getPayload(-1496759330) != this) {
                continue;
            }

            if (
                state != State.RELEASED && state != State.WAITING
            ) {
                if (
                    sprite.getState(1472519424) != State.FINISHING &&
                    sprite.getPositionA((byte) -92) ==
                    SpriteSlot.FOCUS.resolve(-416286443) &&
                    (
                        this.getLayerGain(SpriteSlot.FOCUS.resolve(-416286443), (byte) 0) > 1.0E-4F ? 1 : 0
                    ) ==
                    0
                ) {
                    sprite.step(150, -673650468);
                }
            } else if (
                sprite.getTag(1875624014) == SpriteKind.FOCUS ||
                sprite.getTag(666071424) == SpriteKind.ALT_FOCUS
            ) {
                if (focusEntity == sprite) {
                    targetSent = false;
                    focusEntity = null;
                    sprite.finish((byte) 62);
                    activeSprites.remove(sprite);
                    continue;
                }

                int targetKey = sprite.getTarget((short) -19422).readVarInt((byte) 56);

                // Gain product above zero along the focus chain; it decides between finishing now
                // and waiting.
                boolean darkened =
                    this.getLayerGain(SpriteSlot.FOCUS.resolve(-416286443), (byte) 0) > 0.0F;
                if (false == busy && darkened) {
                    if (targetKey == currentKey * 768323769) {
                        this.sendFocusPacket(targetKey, (byte) 71);
                        currentKey = 866560631;
                    }

                    sprite.finish((byte) 46);
                    activeSprites.remove(sprite);
                    continue;
                }

                // The sprite carries the serial of the busy ALT_FOCUS sprite: busy ends, and the
                // first matching FOCUS animator is brought back as in updateSprites.
                if (focusSerial * 1107381917 == targetKey) {
                    this.focusSerial = -1049077685;
                    busy = false;
                    sprite.finish((byte) 1);
                    activeSprites.remove(sprite);

                    for (Animator candidate : (List<Animator>) entities) {
                        if (
                            candidate.getTag(1973471719) == SpriteKind.FOCUS &&
                            (
                                candidate.getTarget((short) 3718).readVarInt((byte) -93) ==
                                this.currentKey *
                                768323769 &&
                                candidate.getState(2138161621) == State.RELEASED ||
                                candidate.getState(1091017428) == State.STARTING ||
                                candidate.getState(1457436713) ==
                                State.SPAWNING ||
                                candidate.getState(1985389618) == State.RUNNING
                            )
                        ) {
                            if (candidate.getState(1995769160) == State.RELEASED) {
                                candidate.resumeAll(-529022110);
                            } else {
                                candidate.refreshState(-1402227369);
                            }
                            break;
                        }
                    }
                    continue;
                }

                if (darkened) {
                    if (
                        !this.busy || this.currentKey * 768323769 != targetKey
                    ) {
                        sprite.finish((byte) 31);
                        activeSprites.remove(sprite);
                    }

                    if (false == this.busy && this.currentKey * 768323769 == targetKey) {
                        this.currentKey = 866560631;
                        this.currentEntity = null;
                    }
                }
            } else {
                // A non-focus owned sprite leaves its first matching bucket before being finished.
                for (Integer layerId : (Set<Integer>) layerBuckets.keySet()) {
                    ElementList bucket = (ElementList) layerBuckets.get(layerId);
                    if (
                        bucket.getItemView((byte) 32).contains(sprite)
                    ) {
                        bucket.removeItem(sprite, -1727757522);
                        break;
                    }
                }

                sprite.finish((byte) -13);
                activeSprites.remove(sprite);
            }
        }
    }

    /**
     * A third sweep that makes the same decisions as updateFrame, step for step.
     */
    public void updateFrameAlt() {
        if (!ready) {
            return;
        }

        Client2.reset();

        if (client.sharedBuffer != null && client.sharedBuffer.getTransform() != null) {
            if (null == cameraOffset) {
                cameraOffset = new Vector3();
            }

            cameraOffset.vx = client.sharedBuffer.getTransform().vector.vx;
            cameraOffset.vy = 0.0F;
            cameraOffset.vz =
                client.sharedBuffer.getTransform().vector.vz;
        }

        for (ItemEntry item : (Collection<ItemEntry>) secondaryCache.values()) {
            item.writeFlag((byte) -1);
        }

        for (ItemEntry item : (Collection<ItemEntry>) primaryCache.values()) {
            item.writeFlag((byte) -1);
        }

        for (ItemEntry item : (List<ItemEntry>) expired) {
            if (item.isClosed((byte) 1)) {
                primaryCache.remove(item.readVarInt((byte) 3));
            } else {
                secondaryCache.remove(
                    item.readVarInt((byte) -37)
                );
            }
        }

        expired.clear();

        if (
            focusEntity != null &&
            focusEntity.getState(1642812716) == State.RUNNING &&
            false == targetSent &&
            null != client.connection.cipher &&
            Bzip2Decoder.isTerminalCode(
                client.gameState * -1525874127,
                -775592288
            )
        ) {
            OutgoingPacket pkt = PacketBuilder.create(
                PacketType.SET_FOCUS,
                client.connection.cipher,
                -441665804
            );
            pkt.buffer.writeValue(
                focusEntity.getTarget((short) -11044).readVarInt((byte) -97),
                (byte) 34
            );
            client.connection.send(pkt, 675278038);
            targetSent = true;
        }

        for (Animator sprite : (List<Animator>) entities) {
            sprite.tickTimer(1991525774);
            sprite.spawnAndUpdate(1594976477);

            State state = sprite.getState(1608481792);
            if (sprite.getPayload(-1496759330) != this) {
                continue;
            }

            if (
                state != State.RELEASED && state != State.WAITING
            ) {
                if (
                    sprite.getState(1219576108) !=
                    State.FINISHING &&
                    sprite.getPositionA((byte) -56) ==
                    SpriteSlot.FOCUS.resolve(-416286443) &&
                    (
                        this.getLayerGain(SpriteSlot.FOCUS.resolve(-416286443), (byte) 0) > 1.0E-4F ? 1 : 0
                    ) ==
                    0
                ) {
                    sprite.step(150, -60742790);
                }
            } else if (
                sprite.getTag(1251172587) == SpriteKind.FOCUS ||
                sprite.getTag(535121718) ==
                SpriteKind.ALT_FOCUS
            ) {
                if (focusEntity == sprite) {
                    targetSent = false;
                    focusEntity = null;
                    sprite.finish((byte) 28);
                    activeSprites.remove(sprite);
                    continue;
                }

                int targetKey = sprite.getTarget((short) 3980).readVarInt((byte) 74);

                boolean darkened =
                    this.getLayerGain(SpriteSlot.FOCUS.resolve(-416286443), (byte) 0) > 0.0F;
                if (false == busy && darkened) {
                    if (targetKey == currentKey * 768323769) {
                        this.sendFocusPacket(targetKey, (byte) 48);
                        currentKey = 866560631;
                    }

                    sprite.finish((byte) -57);
                    activeSprites.remove(sprite);
                    continue;
                }

                if (focusSerial * 1107381917 == targetKey) {
                    this.focusSerial = -1049077685;
                    busy = false;
                    sprite.finish((byte) 1);
                    activeSprites.remove(sprite);

                    for (Animator candidate : (List<Animator>) entities) {
                        if (
                            candidate.getTag(-452278218) ==
                            SpriteKind.FOCUS &&
                            (
                                candidate.getTarget((short) -14255).readVarInt((byte) -46) ==
                                this.currentKey *
                                768323769 &&
                                candidate.getState(1429317410) == State.RELEASED ||
                                candidate.getState(1363401554) == State.STARTING ||
                                candidate.getState(2088429185) ==
                                State.SPAWNING ||
                                candidate.getState(1512615836) == State.RUNNING
                            )
                        ) {
                            if (candidate.getState(1868221905) == State.RELEASED) {
                                candidate.resumeAll(-1872614394);
                            } else {
                                candidate.refreshState(1183610052);
                            }
                            break;
                        }
                    }
                    continue;
                }

                if (darkened) {
                    if (
                        !this.busy || this.currentKey * 768323769 != targetKey
                    ) {
                        sprite.finish((byte) 10);
                        activeSprites.remove(sprite);
                    }

                    if (false == this.busy && this.currentKey * 768323769 == targetKey) {
                        this.currentKey = 866560631;
                        this.currentEntity = null;
                    }
                }
            } else {
                for (Integer layerId : (Set<Integer>) layerBuckets.keySet()) {
                    ElementList bucket = (ElementList) layerBuckets.get(layerId);
                    if (
                        bucket.getItemView((byte) 32).contains(sprite)
                    ) {
                        bucket.removeItem(sprite, -1727757522);
                        break;
                    }
                }

                sprite.finish((byte) -6);
                activeSprites.remove(sprite);
            }
        }
    }

    /**
     * Each flush method only calls ScriptRunner3.flush.
     */
    public void flushBuffers() {
        ScriptRunner3.flush((byte) -39);
    }

    public void flushCaches() {
        ScriptRunner3.flush((byte) -111);
    }

    public void flushPending() {
        ScriptRunner3.flush((byte) -67);
    }

    /**
     * Same steps as addSpriteToLayer, without error wrapping; placeSprite does the same again.
     */
    public void addSpriteAtLayer(Animator target, int layerId, int speedMax) {
        if (null == target) {
            return;
        }
        ElementList layerBucket = (ElementList) layerBuckets.get(layerId);
        if (null == layerBucket) {
            layerBucket = new ElementList(this);
            layerBuckets.put(layerId, layerBucket);
        }

        if (!layerBucket.containsItem(target, (byte) 122)) {
            target.setTimer(speedMax, true, -380856501);
            layerBucket.addItem(target, (short) -26221);
        }
    }

    public void placeSprite(Animator target, int layerId, int speedMax) {
        if (null == target) {
            return;
        }
        ElementList layerBucket = (ElementList) layerBuckets.get(layerId);
        if (null == layerBucket) {
            layerBucket = new ElementList(this);
            layerBuckets.put(layerId, layerBucket);
        }

        if (!layerBucket.containsItem(target, (byte) 127)) {
            target.setTimer(speedMax, true, -380856501);
            layerBucket.addItem(target, (short) 3085);
        }
    }

    /**
     * Same steps as releaseLayer: a missing bucket is ignored, and sprites that are not suspended
     * get refreshState.
     */
    public void releaseLayerSafely(int layerId) {
        ElementList bucket = (ElementList) layerBuckets.get(layerId);
        if (bucket == null) {
            return;
        }
        for (Animator sprite : (List<Animator>) bucket.getItemView((byte) 32)) {
            if (!sprite.isSuspended(-30989690)) {
                sprite.refreshState(-1885202013);
            }
        }
    }

    /**
     * One-time setup. A second call returns at once, so the stores and the gain tree are built
     * only once.
     */
    public void initialize(int cacheSize, int storeCapacity, byte dummy) {
        try {
            if (ready) {
                return;
            }

            maxCount = 1250745299 * cacheSize;
            // largeStore gets the caller's capacity plus a second argument of 100, and smallStore
            // a fixed 10. Only largeStore gets a CacheListener bound to this manager.
            largeStore = new LruCache(storeCapacity, 100);
            smallStore = new LruCache(10);
            largeStore.setListener(new CacheListener(this), 1653928995);
            // Client2 is initialised before registerHandlers adds nodes through it.
            Client2.initialise(new VmSettings(Host.instance));
            registerHandlers((byte) -42);
            // currentKey gets its reset value before ready is set, so no focus is current at the
            // start.
            currentKey = 866560631;
            // ready is set last. If any step above throws, it stays false and a later call runs
            // the whole setup again.
            ready = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.e(" + ')');
        }
    }

    public void dimLayerA(int layerId) {
        ElementList bucket = (ElementList) layerBuckets.get(layerId);
        if (bucket == null) {
            return;
        }
        for (Animator sprite : (List<Animator>) bucket.getItemView((byte) 32)) {
            sprite.step(50, 829898824);
        }
    }

    public void dimLayerB(int layerId) {
        ElementList bucket = (ElementList) layerBuckets.get(layerId);
        if (bucket == null) {
            return;
        }
        for (Animator sprite : (List<Animator>) bucket.getItemView((byte) 32)) {
            sprite.step(50, 1651563395);
        }
    }

    /**
     * Builds the same gain tree as registerHandlers, without error wrapping; buildHandlers and
     * buildHandlersB do the same.
     */
    void buildHandlersC() {
        EffectsGroupListener effectsListener = new EffectsGroupListener(this);
        FocusGroupListener focusListener = new FocusGroupListener(this);
        AlternateGroupListener alternateListener = new AlternateGroupListener(this);
        ClientUpdater updater = new ClientUpdater(this);
        ColorChannel factory = new ColorChannel(this);
        Client2.applyEffect(SpriteTag.EFFECTS.resolve(-139525407), SpriteTag.ROOT.resolve(273404577), 0.2F, effectsListener, -862186823);
        Client2.applyEffect(SpriteTag.FOCUS_GROUP.resolve(580760232), SpriteTag.ROOT.resolve(924895779), 1.0F, focusListener, -236481378);
        Client2.applyEffect(SpriteTag.ALTERNATE.resolve(1272159985), SpriteTag.ROOT.resolve(1958648329), 1.0F, alternateListener, 1672302828);
        Client2.applyEffect(SpriteTag.AUXILIARY_GROUP.resolve(-52094967), SpriteTag.ROOT.resolve(-176487651), 0.8F, updater, 2123803900);
        Client2.applyEffect(SpriteTag.BACKGROUND_GROUP.resolve(1007945833), SpriteTag.ROOT.resolve(-389670939), 1.0F, factory, 225016132);
        Client2.applyEffect(SpriteSlot.FOCUS.resolve(-416286443), SpriteTag.FOCUS_GROUP.resolve(-411090156), 1.0F, null, 353934588);
        Client2.applyEffect(SpriteSlot.BACKGROUND.resolve(-416286443), SpriteTag.BACKGROUND_GROUP.resolve(1587575666), 1.0F, null, -851520318);
        Client2.applyEffect(SpriteSlot.MINOR_EFFECT.resolve(-416286443), SpriteTag.EFFECTS.resolve(-149526813), 1.0F, null, -430348827);
        Client2.applyEffect(SpriteSlot.SELF_EFFECT.resolve(-416286443), SpriteTag.EFFECTS.resolve(1501871413), 1.0F, null, 1087148274);
        Client2.applyEffect(SpriteSlot.WORLD_EFFECT.resolve(-416286443), SpriteTag.EFFECTS.resolve(-1595496751), 1.0F, null, 1369448233);
        Client2.applyEffect(SpriteSlot.EXTRA_EFFECT.resolve(-416286443), SpriteTag.EFFECTS.resolve(263758281), 1.0F, null, 1582030708);
        Client2.applyEffect(SpriteSlot.SPARE_EFFECT.resolve(-416286443), SpriteTag.EFFECTS.resolve(-565590192), 1.0F, null, 786991232);
        Client2.applyEffect(SpriteSlot.AUXILIARY.resolve(-416286443), SpriteTag.AUXILIARY_GROUP.resolve(-1619515190), 1.0F, null, 2030141080);
        Client2.applyEffect(SpriteSlot.AUXILIARY_PRIMARY.resolve(-416286443), SpriteSlot.AUXILIARY.resolve(-416286443), 1.0F, null, -2033603344);
        Client2.applyEffect(SpriteSlot.AUXILIARY_SECONDARY.resolve(-416286443), SpriteSlot.AUXILIARY.resolve(-416286443), 1.0F, null, 389364451);
        Client2.lookupNodeA(SpriteSlot.FOCUS.resolve(-416286443), -981178791).setTarget(0.75F, -1495273665);
    }

    public void dimLayerC(int layerId) {
        ElementList bucket = (ElementList) layerBuckets.get(layerId);
        if (bucket == null) {
            return;
        }
        for (Animator sprite : (List<Animator>) bucket.getItemView((byte) 32)) {
            sprite.step(50, 1208541395);
        }
    }

    public void dimLayerD(int layerId) {
        ElementList bucket = (ElementList) layerBuckets.get(layerId);
        if (bucket == null) {
            return;
        }
        for (Animator sprite : (List<Animator>) bucket.getItemView((byte) 32)) {
            sprite.step(50, -220532040);
        }
    }

    /**
     * Same filters and output as spawnHitEffect; spawnHitEffectC matches them too.
     */
    public void spawnHitEffectB(LocDefinition definition, int effectIndex, Actor actor) {
        if (null == definition || null == definition.groups) {
            return;
        }

        if (effectIndex >= definition.groups.length || null == definition.groups[effectIndex]) {
            return;
        }

        if (actor.plane != ((Player) client.sharedBuffer).plane) {
            return;
        }

        if (false == actor.allowsEntry((byte) -107)) {
            return;
        }

        int spriteId = definition.groups[effectIndex][0] >> 8;
        int layer = definition.groups[effectIndex][0] >> 5 & 7;
        int priority = definition.groups[effectIndex][0] & 31;

        if (definition.groups[effectIndex].length > 1) {
            int idx = (int) (Math.random() * (double) definition.groups[effectIndex].length);
            if (idx > 0) {
                spriteId = definition.groups[effectIndex][idx];
            }
        }

        int sizeBase = 256;
        if (null != definition.scalesX && definition.scalesY != null) {
            sizeBase = (int) (Math.random() * (double) (definition.scalesY[effectIndex] - definition.scalesX[effectIndex])) + definition.scalesX[effectIndex];
        }

        int alpha = null == definition.opacities ? 255 : definition.opacities[effectIndex];

        if (priority == 0) {
            if (client.sharedBuffer == actor) {
                this.spawnEffect(
                    SpriteKind.HIT,
                    spriteId,
                    layer,
                    alpha,
                    SpriteSlot.SELF_EFFECT.resolve(-416286443),
                    GameRenderer.instanceQ,
                    0.0F,
                    0.0F,
                    null,
                    actor.index,
                    sizeBase,
                    0,
                    559954591
                );
                return;
            }
            return;
        }

        if (actor == client.sharedBuffer) {
            if (ConfigDefinition.sharedCache.selfEffects.getValue(1072554851) == 0) {
                return;
            }
        } else if (ConfigDefinition.sharedCache.otherEffects.getValue(912518357) == 0) {
            return;
        }

        if (-1 != definition.zoom * 2093231261) {
            int team = 0;
            if (actor instanceof Player) {
                team = ((Player) actor).getTeam(-998440613);
            } else if (actor instanceof NpcEntity) {
                team = ((NpcEntity) actor).getClanId((byte) -76);
            } else if (actor instanceof ObjectEntity) {
                team = ((ObjectEntity) actor).getClanId((short) 20660);
            }

            if (
                team != 0 &&
                team != client.sharedBuffer.getTeam(-998440613) &&
                team != 1723294403 * client.cameraLock
            ) {
                alpha = alpha * (definition.zoom * 2093231261) / 100;
                if (alpha < 0) {
                    alpha = 0;
                } else if (alpha > 255) {
                    alpha = 255;
                }
            }
        }

        Vector3 pos = actor.getTransform().vector;
        int gridX = ((int) pos.vx - 256) >> 9;
        int gridZ = ((int) pos.vz - 256) >> 9;
        Vector3 encoded = new Vector3(gridX << 9, 0.0F, gridZ << 9);
        int encodedIdx = actor.index << 24;

        this.spawnEffect(
            SpriteKind.DIRECTED,
            spriteId,
            layer,
            alpha,
            SpriteSlot.WORLD_EFFECT.resolve(-416286443),
            client.sharedBuffer != actor ? GameRenderer.instanceA : GameRenderer.instanceQ,
            0.0F,
            priority << 9,
            encoded,
            encodedIdx,
            sizeBase,
            0,
            208073687
        );
    }

    /**
     * Calls startSprite at full opacity 255; startSpriteNoFade and startSpriteB do the same.
     */
    public void startSpriteDefault(int focusId, int dummy) {
        try {
            this.startSprite(focusId, 255, (byte) 57);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.ar(" + ')');
        }
    }

    public void notifyLayerMatch(int target) {
        for (Animator sprite : (List<Animator>) this.activeSprites) {
            if (
                Priority.areRelated(
                    sprite.getPositionA((byte) -54),
                    target,
                    -372020969
                )
            ) {
                sprite.step(50, -235533887);
            }
        }
    }

    /**
     * Same setup as initialize, without error wrapping.
     */
    public void initializeSafe(int cacheSize, int storeCapacity) {
        if (ready) {
            return;
        }

        maxCount = 1250745299 * cacheSize;
        largeStore = new LruCache(storeCapacity, 100);
        smallStore = new LruCache(10);
        largeStore.setListener(new CacheListener(this), 1066504271);
        Client2.initialise(new VmSettings(Host.instance));
        registerHandlers((byte) 24);
        currentKey = 866560631;
        ready = true;
    }

    /**
     * Sets the target of layerId's gain node to level/65536, so 32768 gives 0.5; an id with no
     * node is ignored. setLayerScale and setSpeedB do the same.
     */
    public void setSpriteScale(int layerId, int level, int dummy) {
        try {
            Node node = Client2.lookupNodeA(layerId, -1167239789);
            if (null != node) {
                node.setTarget(1.5258789E-5F * (float) level, -306432183);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.c(" + ')');
        }
    }

    /**
     * Same as releaseAll: null arrays and an uninitialised manager are ignored, and each key goes
     * to releaseKey. releaseKeysB, releaseKeysC and releaseKeysD match it.
     */
    void releaseKeysA(int[] keys) {
        if (!ready) {
            return;
        }

        if (null == keys) {
            return;
        }

        for (int index = 0; index < keys.length; ++index) {
            int key = keys[index];
            releaseKey(key, 1679716416);
        }
    }

    public void spawnIfAbsentA(int key, int parentId, int delay) {
        int sentinel = SpriteTag.ROOT.resolve(514828136);
        if (Client2.lookupNodeA(key, -530657855) != null) {
            return;
        }

        if (parentId == sentinel || Client2.lookupNodeA(parentId, -1563958490) != null) {
            Client2.applyEffect(
                key,
                parentId == sentinel ? -1 : parentId,
                1.5258789E-5F * (float) delay,
                null,
                1506776507
            );
        }
    }

    public void spawnIfAbsentB(int key, int parentId, int delay) {
        int sentinel = SpriteTag.ROOT.resolve(959847959);
        if (Client2.lookupNodeA(key, -1021521689) != null) {
            return;
        }

        if (parentId == sentinel || Client2.lookupNodeA(parentId, -462382935) != null) {
            Client2.applyEffect(
                key,
                parentId == sentinel ? -1 : parentId,
                1.5258789E-5F * (float) delay,
                null,
                705542199
            );
        }
    }

    public void setLayerScale(int layerId, int level) {
        Node node = Client2.lookupNodeA(layerId, -911027646);
        if (null != node) {
            node.setTarget(1.5258789E-5F * (float) level, -392031628);
        }
    }

    List getSpritesAll() {
        return activeSprites;
    }

    float getLayerGainB(int layerId) {
        Node node = Client2.lookupNodeA(layerId, -2088747664);
        float gain = 1.0F;

        while (null != node) {
            gain *= node.getCurrentValue(1109845033);
            node = (Node) node.getParent(1751993596);
        }

        return gain;
    }

    public void notifyMatchB(int target) {
        for (Animator sprite : (List<Animator>) this.activeSprites) {
            if (
                Priority.areRelated(
                    sprite.getPositionA((byte) -57),
                    target,
                    1735182887
                )
            ) {
                sprite.step(50, 689427893);
            }
        }
    }

    public void notifyMatchC(int target) {
        for (Animator sprite : (List<Animator>) this.activeSprites) {
            if (
                Priority.areRelated(
                    sprite.getPositionA((byte) -65),
                    target,
                    -1295403368
                )
            ) {
                sprite.step(50, 801509563);
            }
        }
    }

    /**
     * Reads currentKey back through its read multiplier; getCurrentKeyB and getCurrentKeyD return
     * the same value.
     */
    public int getCurrentKey() {
        return currentKey * 768323769;
    }

    public void startSpriteNoFade(int focusId) {
        this.startSprite(focusId, 255, (byte) 50);
    }

    /**
     * Returns the first tracked sprite, in list order, that is tagged FOCUS and RUNNING, or null
     * when there is none.
     */
    Animator findFocusSprite(byte dummy) {
        try {
            for (Animator past : (List<Animator>) this.activeSprites) {
                if (
                    past.getTag(1491642698) == SpriteKind.FOCUS &&
                    past.getState(1171122849) == State.RUNNING
                ) {
                    return past;
                }
            }

            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.at(" + ')');
        }
    }

    void releaseKeysC(int[] keys) {
        if (!ready) {
            return;
        }
        if (null == keys) {
            return;
        }
        for (int index = 0; index < keys.length; ++index) {
            int key = keys[index];
            releaseKey(key, 1679716416);
        }
    }

    void releaseKeysB(int[] keys) {
        if (!ready) {
            return;
        }
        if (null == keys) {
            return;
        }

        for (int index = 0; index < keys.length; ++index) {
            int key = keys[index];
            releaseKey(key, 1679716416);
        }
    }

    /**
     * Lookup only, like findCached: returns null when neither level holds the key, and builds
     * nothing.
     */
    ItemEntry getOrCreateCacheB(int key, boolean heavy) {
        if (!ready) {
            return null;
        }

        ItemEntry out = (ItemEntry) (heavy ? smallStore.get(key) : largeStore.get(key));
        if (out == null) {
            out = (ItemEntry) (
                heavy ? primaryCache.get(key) : secondaryCache.get(key)
            );
        }

        return out;
    }

    /**
     * Same find-or-build as getOrCreateCache, with members choosing the map.
     */
    ItemEntry getOrCreateCacheC(int itemId, boolean members) {
        if (!ready) {
            return null;
        }

        ItemEntry entry = this.findCached(itemId, members, 2040439029);
        if (null == entry) {
            ScriptOpsC callback = new ScriptOpsC(this);
            entry = ColorChannel.createRenderer(
                members ? MembersKind.MEMBERS : FreeKind.FREE,
                itemId,
                callback,
                members,
                this.loaderHandle,
                168507024
            );
            if (members) {
                this.primaryCache.put(itemId, entry);
            } else {
                this.secondaryCache.put(itemId, entry);
            }
        }

        return entry;
    }

    public void dimLayerE(int layerId) {
        ElementList bucket = (ElementList) layerBuckets.get(layerId);
        if (null == bucket) {
            return;
        }
        for (Animator sprite : (List<Animator>) bucket.getItemView((byte) 32)) {
            sprite.updateIfReady(765776135);
        }
    }

    /**
     * Same pool rule as obtainSprite, written with a for-each loop: idx reaches the pool size only
     * when no animator was POOLED, and only then is the cap checked.
     */
    Animator obtainSpriteB(ItemEntry entry) {
        if (!ready) {
            return null;
        }
        int idx = 0;
        for (Animator sprite : (List<Animator>) entities) {
            idx++;
            if (sprite.getState(1311115957) == State.POOLED) {
                sprite.start(entry, -720207795);
                return sprite;
            }
        }
        if (idx >= maxCount * 909980763) {
            return null;
        }
        Animator sprite2 = entry.getSlot(1947529385);
        entities.add(sprite2);
        return sprite2;
    }

    public void setSpeedB(int layerId, int level) {
        Node node = Client2.lookupNodeA(layerId, -1366680758);
        if (null != node) {
            node.setTarget(1.5258789E-5F * (float) level, -2122285343);
        }
    }

    public int getCurrentKeyB(byte dummy) {
        try {
            return currentKey * 768323769;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.ae(" + ')');
        }
    }

    Animator obtainSpriteC(ItemEntry entry) {
        if (!ready) {
            return null;
        }
        int idx = 0;
        for (Animator sprite : (List<Animator>) entities) {
            idx++;
            if (sprite.getState(1866430189) == State.POOLED) {
                sprite.start(entry, -1366539100);
                return sprite;
            }
        }
        if (idx >= maxCount * 909980763) {
            return null;
        }
        Animator sprite2 = entry.getSlot(1947529385);
        entities.add(sprite2);
        return sprite2;
    }

    void buildHandlers() {
        EffectsGroupListener effectsListener = new EffectsGroupListener(this);
        FocusGroupListener focusListener = new FocusGroupListener(this);
        AlternateGroupListener alternateListener = new AlternateGroupListener(this);
        ClientUpdater updater = new ClientUpdater(this);
        ColorChannel factory = new ColorChannel(this);
        Client2.applyEffect(SpriteTag.EFFECTS.resolve(1841668246), SpriteTag.ROOT.resolve(-1397153889), 0.2F, effectsListener, -704010526);
        Client2.applyEffect(SpriteTag.FOCUS_GROUP.resolve(2046785006), SpriteTag.ROOT.resolve(1516441929), 1.0F, focusListener, 896924066);
        Client2.applyEffect(SpriteTag.ALTERNATE.resolve(789279241), SpriteTag.ROOT.resolve(-2134613187), 1.0F, alternateListener, -2098227921);
        Client2.applyEffect(SpriteTag.AUXILIARY_GROUP.resolve(-1315596212), SpriteTag.ROOT.resolve(1690988324), 0.8F, updater, -1094067073);
        Client2.applyEffect(SpriteTag.BACKGROUND_GROUP.resolve(1676049185), SpriteTag.ROOT.resolve(-737187395), 1.0F, factory, -1603940048);
        Client2.applyEffect(SpriteSlot.FOCUS.resolve(-416286443), SpriteTag.FOCUS_GROUP.resolve(-1063581880), 1.0F, null, 1909657096);
        Client2.applyEffect(SpriteSlot.BACKGROUND.resolve(-416286443), SpriteTag.BACKGROUND_GROUP.resolve(-2043812194), 1.0F, null, 1343190482);
        Client2.applyEffect(SpriteSlot.MINOR_EFFECT.resolve(-416286443), SpriteTag.EFFECTS.resolve(923513893), 1.0F, null, -655702200);
        Client2.applyEffect(SpriteSlot.SELF_EFFECT.resolve(-416286443), SpriteTag.EFFECTS.resolve(-386479861), 1.0F, null, -376092770);
        Client2.applyEffect(SpriteSlot.WORLD_EFFECT.resolve(-416286443), SpriteTag.EFFECTS.resolve(-1764464368), 1.0F, null, -1346560431);
        Client2.applyEffect(SpriteSlot.EXTRA_EFFECT.resolve(-416286443), SpriteTag.EFFECTS.resolve(-937201208), 1.0F, null, 1939803605);
        Client2.applyEffect(SpriteSlot.SPARE_EFFECT.resolve(-416286443), SpriteTag.EFFECTS.resolve(1001613226), 1.0F, null, -452383281);
        Client2.applyEffect(SpriteSlot.AUXILIARY.resolve(-416286443), SpriteTag.AUXILIARY_GROUP.resolve(518715874), 1.0F, null, -214995854);
        Client2.applyEffect(SpriteSlot.AUXILIARY_PRIMARY.resolve(-416286443), SpriteSlot.AUXILIARY.resolve(-416286443), 1.0F, null, -1009637993);
        Client2.applyEffect(SpriteSlot.AUXILIARY_SECONDARY.resolve(-416286443), SpriteSlot.AUXILIARY.resolve(-416286443), 1.0F, null, -1318498490);
        Client2.lookupNodeA(SpriteSlot.FOCUS.resolve(-416286443), -1239997050).setTarget(0.75F, -254090646);
    }

    public void attachSpriteB(Animator sprite) {
        sprite.setPayload(this, 734439904);
        this.activeSprites.add(sprite);
    }

    void releaseKeysD(int[] keys) {
        if (!ready) {
            return;
        }

        if (null == keys) {
            return;
        }

        for (int index = 0; index < keys.length; ++index) {
            int key = keys[index];
            releaseKey(key, 1679716416);
        }
    }

    boolean isInRangeCheckB(Vector3 origin, Vector3 target, float maxDist) {
        return !(Vector3.difference(target, origin).length() >= maxDist);
    }

    /**
     * Same setup as createSprite, without error wrapping. The range test is folded into one
     * enclosing if, so an out-of-range positional sprite falls through to the final null.
     */
    public Animator createSpriteB(
        SpriteKind effectKind,
        Object source,
        int itemId,
        int loops,
        int opacity,
        int slot,
        GameRenderer projection,
        float model0,
        float model1,
        Vector3 position,
        int ownerId,
        int duration,
        boolean members
    ) {
        if (!ready) {
            return null;
        }

        if (source == null) {
            return null;
        }

        int opacityByte = Math.max(0, Math.min(opacity, 255));
        int durationValue = Math.max(0, duration);
        if (!(GameRenderer.instanceQ != projection && !this.isWithinRange(this.cameraOffset, position, model1, (byte) 1))) {
            if (durationValue <= 0) {
                durationValue = 255;
            }

            float opacityVal = (float) opacityByte / 255.0F;
            float durationFactor = (float) durationValue / 255.0F;

            Animator sprite = obtainSpriteD(
                getOrCreateCache(itemId, members, -751993590),
                (byte) -109
            );
            if (null == sprite) {
                return null;
            }
            sprite.setPayload(source, 224203947);
            sprite.setPositionB(slot, (short) 3553);
            if (GameRenderer.instanceQ != projection) {
                sprite.setVisibleFlagA(true, (byte) -12);
                sprite.setModel(position, -926339524);
                sprite.setAlpha(model0, (byte) 49);
                sprite.setSpeed(model1, (byte) -5);
                if (projection == GameRenderer.instanceD) {
                    sprite.setHandler(idleHandler, (byte) -63);
                } else if (projection == GameRenderer.instanceI) {
                    sprite.setHandler(flyHandler, (byte) -107);
                } else if (projection == GameRenderer.instanceA) {
                    sprite.setHandler(walkHandler, (byte) 30);
                } else if (projection == GameRenderer.instanceP) {
                    sprite.setHandler(runHandler, (byte) -88);
                } else {
                    sprite.setVisibleFlagA(false, (byte) -55);
                }
            }
            sprite.setProgress(opacityVal, 0, (byte) -96);
            boolean flag = loops > 1 || loops < 0;
            int offsetVal = loops > 0 ? loops - 1 : loops;
            sprite.setMirrored(flag, offsetVal, 155519278);
            sprite.setScale(durationFactor, -2101044532);
            sprite.setTag(effectKind, 2066661868);
            return sprite;
        }
        return null;
    }

    /**
     * Same steps as createSpriteB.
     */
    public Animator createSpriteC(
        SpriteKind effectKind,
        Object source,
        int itemId,
        int loops,
        int opacity,
        int slot,
        GameRenderer projection,
        float model0,
        float model1,
        Vector3 position,
        int ownerId,
        int duration,
        boolean members
    ) {
        if (!ready) {
            return null;
        }

        if (source == null) {
            return null;
        }

        int opacityByte = Math.max(0, Math.min(opacity, 255));
        int durationValue = Math.max(0, duration);
        if (!(GameRenderer.instanceQ != projection && !this.isWithinRange(this.cameraOffset, position, model1, (byte) 45))) {
            if (durationValue <= 0) {
                durationValue = 255;
            }

            float opacityVal = (float) opacityByte / 255.0F;
            float durationFactor = (float) durationValue / 255.0F;

            Animator sprite = obtainSpriteD(
                getOrCreateCache(itemId, members, -155812791),
                (byte) -30
            );
            if (null == sprite) {
                return null;
            }
            sprite.setPayload(source, 603937105);
            sprite.setPositionB(slot, (short) 3553);
            if (GameRenderer.instanceQ != projection) {
                sprite.setVisibleFlagA(true, (byte) -95);
                sprite.setModel(position, 16159451);
                sprite.setAlpha(model0, (byte) 95);
                sprite.setSpeed(model1, (byte) -128);
                if (projection == GameRenderer.instanceD) {
                    sprite.setHandler(idleHandler, (byte) 36);
                } else if (projection == GameRenderer.instanceI) {
                    sprite.setHandler(flyHandler, (byte) -64);
                } else if (projection == GameRenderer.instanceA) {
                    sprite.setHandler(walkHandler, (byte) -57);
                } else if (projection == GameRenderer.instanceP) {
                    sprite.setHandler(runHandler, (byte) 3);
                } else {
                    sprite.setVisibleFlagA(false, (byte) -116);
                }
            }
            sprite.setProgress(opacityVal, 0, (byte) -68);
            boolean flag = loops > 1 || loops < 0;
            int offsetVal = loops > 0 ? loops - 1 : loops;
            sprite.setMirrored(flag, offsetVal, 155519278);
            sprite.setScale(durationFactor, -2028431395);
            sprite.setTag(effectKind, 376151672);
            return sprite;
        }
        return null;
    }

    /**
     * Same as spawnEffect without error wrapping: a delay of 0 starts the sprite now, any other
     * value arms its timer, and the sprite is tracked.
     */
    public void spawnDirect(
        SpriteKind effectKind,
        int itemId,
        int loops,
        int opacity,
        int slot,
        GameRenderer projection,
        float model0,
        float model1,
        Vector3 position,
        int ownerId,
        int duration,
        int delayMs
    ) {
        if (!ready) {
            return;
        }

        Animator sprite = this.createSprite(
            effectKind,
            this,
            itemId,
            loops,
            opacity,
            slot,
            projection,
            model0,
            model1,
            position,
            ownerId,
            duration,
            false,
            -840767013
        );
        if (null != sprite) {
            if (delayMs == 0) {
                sprite.refreshState(368276362);
            } else {
                sprite.setTimer(delayMs, false, -380856501);
            }

            this.trackSprite(sprite, (byte) 33);
        }
    }

    public int getCurrentKeyD() {
        return currentKey * 768323769;
    }

    /**
     * Steps each sprite in the bucket for layerId with 50, like dimLayer; it does not consult
     * Priority.
     */
    public void notifyMatchingA(int layerId, byte dummy) {
        try {
            ElementList bucket = (ElementList) layerBuckets.get(layerId);
            if (bucket == null) {
                return;
            }
            for (
                Animator sprite : (List<Animator>) bucket.getItemView((byte) 32)
            ) {
                sprite.step(50, 1027114092);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.h(" + ')');
        }
    }

    /**
     * Stores code through the same write multiplier as setSizeCode.
     */
    public void setSizeCodeB(int code) {
        sizeCode = 116352907 * code;
    }

    LruCache getSmallStoreB() {
        return smallStore;
    }

    public int getSizeCodeC() {
        return -81164253 * sizeCode;
    }

    /**
     * Same as sendFocusPacket: CLEAR_FOCUS goes out only with a cipher and a passing game state.
     */
    void sendFocusPacketB(int key) {
        if (
            null != client.connection.cipher &&
            Bzip2Decoder.isTerminalCode(-1525874127 * client.gameState, -775592288)
        ) {
            OutgoingPacket pkt = PacketBuilder.create(
                PacketType.CLEAR_FOCUS,
                client.connection.cipher,
                1136078102
            );
            pkt.buffer.writeValue(key, (byte) 36);
            client.connection.send(pkt, 2135118021);
        }
    }

    void buildHandlersB() {
        EffectsGroupListener effectsListener = new EffectsGroupListener(this);
        FocusGroupListener focusListener = new FocusGroupListener(this);
        AlternateGroupListener alternateListener = new AlternateGroupListener(this);
        ClientUpdater updater = new ClientUpdater(this);
        ColorChannel factory = new ColorChannel(this);
        Client2.applyEffect(SpriteTag.EFFECTS.resolve(638225187), SpriteTag.ROOT.resolve(796805765), 0.2F, effectsListener, -1383672779);
        Client2.applyEffect(SpriteTag.FOCUS_GROUP.resolve(-1548538729), SpriteTag.ROOT.resolve(-421797430), 1.0F, focusListener, -148441601);
        Client2.applyEffect(SpriteTag.ALTERNATE.resolve(-1786119087), SpriteTag.ROOT.resolve(-1750526840), 1.0F, alternateListener, -1217513086);
        Client2.applyEffect(SpriteTag.AUXILIARY_GROUP.resolve(2099060771), SpriteTag.ROOT.resolve(30121248), 0.8F, updater, 305901887);
        Client2.applyEffect(SpriteTag.BACKGROUND_GROUP.resolve(1748756150), SpriteTag.ROOT.resolve(190531411), 1.0F, factory, -1979665877);
        Client2.applyEffect(SpriteSlot.FOCUS.resolve(-416286443), SpriteTag.FOCUS_GROUP.resolve(-355704875), 1.0F, null, 45768872);
        Client2.applyEffect(SpriteSlot.BACKGROUND.resolve(-416286443), SpriteTag.BACKGROUND_GROUP.resolve(-282031859), 1.0F, null, -1178710966);
        Client2.applyEffect(SpriteSlot.MINOR_EFFECT.resolve(-416286443), SpriteTag.EFFECTS.resolve(1463822786), 1.0F, null, 1076609518);
        Client2.applyEffect(SpriteSlot.SELF_EFFECT.resolve(-416286443), SpriteTag.EFFECTS.resolve(852613177), 1.0F, null, -1349790481);
        Client2.applyEffect(SpriteSlot.WORLD_EFFECT.resolve(-416286443), SpriteTag.EFFECTS.resolve(1346814851), 1.0F, null, 4235494);
        Client2.applyEffect(SpriteSlot.EXTRA_EFFECT.resolve(-416286443), SpriteTag.EFFECTS.resolve(2110688653), 1.0F, null, -475451720);
        Client2.applyEffect(SpriteSlot.SPARE_EFFECT.resolve(-416286443), SpriteTag.EFFECTS.resolve(-135220174), 1.0F, null, -1153632111);
        Client2.applyEffect(SpriteSlot.AUXILIARY.resolve(-416286443), SpriteTag.AUXILIARY_GROUP.resolve(1286808668), 1.0F, null, 49054037);
        Client2.applyEffect(SpriteSlot.AUXILIARY_PRIMARY.resolve(-416286443), SpriteSlot.AUXILIARY.resolve(-416286443), 1.0F, null, -686156488);
        Client2.applyEffect(SpriteSlot.AUXILIARY_SECONDARY.resolve(-416286443), SpriteSlot.AUXILIARY.resolve(-416286443), 1.0F, null, 2065093156);
        Client2.lookupNodeA(SpriteSlot.FOCUS.resolve(-416286443), -2125561236).setTarget(0.75F, -312159739);
    }

    public void startSpriteB(int focusId) {
        this.startSprite(focusId, 255, (byte) 32);
    }

    /**
     * Calls switchSprite without a position, with imageCode as the opacity.
     */
    public void switchSpriteDefault(int focusId, int imageCode) {
        this.switchSprite(focusId, imageCode, false, 0, 0, 0, 0, 0, -197135723);
    }

    /**
     * Same steps as switchSprite without error wrapping, returning early when no sprite is made.
     * viewX and viewY become the x and z of the position, and imageCode is the opacity.
     */
    public void switchSpriteA(
        int focusId,
        int imageCode,
        boolean positioned,
        int ownerId,
        int viewX,
        int viewY,
        int model0,
        int model1
    ) {
        if (!ready) {
            return;
        }
        if (focusId == this.currentKey * 768323769) {
            return;
        }

        Animator existing = this.findFocusSprite((byte) 8);
        if (
            null !=
            existing &&
            existing.getTarget((short) 17850).readVarInt((byte) 18) ==
            focusId
        ) {
            this.currentEntity = existing;
            this.currentKey = existing.getTarget((short) 808).readVarInt((byte) -1) * -866560631;
            return;
        }

        boolean hasFocus = false;
        if (this.currentKey * 768323769 >= 0) {
            for (Animator sprite : (List<Animator>) this.activeSprites) {
                if (sprite.getTag(1879376873) == SpriteKind.FOCUS) {
                    sprite.step(2000, -1659824607);
                    hasFocus = true;
                }
            }
        }

        this.currentEntity = null;
        this.currentKey = 866560631;
        Animator sprite = null;
        if (
            null != this.focusEntity &&
            null != this.focusEntity.getTarget((short) 13344) &&
            this.focusEntity.getTarget((short) 5503).readVarInt((byte) 88) ==
            focusId &&
            this.focusEntity.getState(1710685930) == State.RUNNING
        ) {
            sprite = this.focusEntity;
            this.focusEntity = null;
            this.targetSent = false;
        }

        if (null == sprite) {
            if (positioned) {
                sprite = this.createSprite(
                    SpriteKind.FOCUS,
                    this,
                    focusId,
                    0,
                    hasFocus ? 0 : imageCode,
                    focusId == -81164253 * this.sizeCode
                        ? SpriteTag.ALTERNATE.resolve(-1547298129)
                        : SpriteSlot.FOCUS.resolve(-416286443),
                    GameRenderer.instanceP,
                    (float) model0,
                    (float) model1,
                    new Vector3((float) viewX, 0.0F, (float) viewY),
                    ownerId,
                    255,
                    true,
                    -840767013
                );
            } else {
                sprite = this.createSprite(
                    SpriteKind.FOCUS,
                    this,
                    focusId,
                    0,
                    hasFocus ? 0 : imageCode,
                    -81164253 * this.sizeCode == focusId
                        ? SpriteTag.ALTERNATE.resolve(-1293347398)
                        : SpriteSlot.FOCUS.resolve(-416286443),
                    GameRenderer.instanceQ,
                    0.0F,
                    0.0F,
                    null,
                    0,
                    255,
                    true,
                    -840767013
                );
            }
        }

        if (null == sprite) {
            return;
        }

        if (!this.busy) {
            if (hasFocus) {
                sprite.setProgress(
                    (float) imageCode / 255.0F,
                    2000,
                    (byte) -94
                );
            }
            sprite.refreshState(-1906893336);
        } else if (
            sprite.getState(1525318669).rank * -694908899 <
            State.RUNNING.rank * -694908899
        ) {
            sprite.updateIfReady(-991360776);
        }

        this.trackSprite(sprite, (byte) 54);
        this.currentEntity = sprite;
        this.currentKey = focusId * -866560631;
        if (
            null != client.connection.cipher &&
            Bzip2Decoder.isTerminalCode(
                -1525874127 * client.gameState,
                -775592288
            )
        ) {
            OutgoingPacket pkt = PacketBuilder.create(
                PacketType.SET_FOCUS,
                client.connection.cipher,
                -1891244049
            );
            pkt.buffer.writeValue(this.currentKey * 768323769, (byte) 37);
            client.connection.send(pkt, 1678126940);
        }
    }

    /**
     * Same steps as switchSpriteA.
     */
    public void switchSpriteB(
        int focusId,
        int imageCode,
        boolean positioned,
        int ownerId,
        int viewX,
        int viewY,
        int model0,
        int model1
    ) {
        if (!ready) {
            return;
        }
        if (focusId == this.currentKey * 768323769) {
            return;
        }

        Animator existing = this.findFocusSprite((byte) 8);
        if (
            null !=
            existing &&
            existing.getTarget((short) -15654).readVarInt((byte) -39) ==
            focusId
        ) {
            this.currentEntity = existing;
            this.currentKey = existing.getTarget((short) 4680).readVarInt((byte) 101) * -866560631;
            return;
        }

        boolean hasFocus = false;
        if (this.currentKey * 768323769 >= 0) {
            for (Animator sprite : (List<Animator>) this.activeSprites) {
                if (sprite.getTag(1605699698) == SpriteKind.FOCUS) {
                    sprite.step(2000, -187013786);
                    hasFocus = true;
                }
            }
        }

        this.currentEntity = null;
        this.currentKey = 866560631;
        Animator sprite = null;
        if (
            null != this.focusEntity &&
            null != this.focusEntity.getTarget((short) 8834) &&
            this.focusEntity.getTarget((short) 7528).readVarInt((byte) 21) ==
            focusId &&
            this.focusEntity.getState(2092368562) == State.RUNNING
        ) {
            sprite = this.focusEntity;
            this.focusEntity = null;
            this.targetSent = false;
        }

        if (null == sprite) {
            if (positioned) {
                sprite = this.createSprite(
                    SpriteKind.FOCUS,
                    this,
                    focusId,
                    0,
                    hasFocus ? 0 : imageCode,
                    focusId == -81164253 * this.sizeCode
                        ? SpriteTag.ALTERNATE.resolve(-421285317)
                        : SpriteSlot.FOCUS.resolve(-416286443),
                    GameRenderer.instanceP,
                    (float) model0,
                    (float) model1,
                    new Vector3((float) viewX, 0.0F, (float) viewY),
                    ownerId,
                    255,
                    true,
                    -840767013
                );
            } else {
                sprite = this.createSprite(
                    SpriteKind.FOCUS,
                    this,
                    focusId,
                    0,
                    hasFocus ? 0 : imageCode,
                    -81164253 * this.sizeCode == focusId
                        ? SpriteTag.ALTERNATE.resolve(1494581965)
                        : SpriteSlot.FOCUS.resolve(-416286443),
                    GameRenderer.instanceQ,
                    0.0F,
                    0.0F,
                    null,
                    0,
                    255,
                    true,
                    -840767013
                );
            }
        }

        if (null == sprite) {
            return;
        }

        if (!this.busy) {
            if (hasFocus) {
                sprite.setProgress(
                    (float) imageCode / 255.0F,
                    2000,
                    (byte) -125
                );
            }
            sprite.refreshState(706899722);
        } else if (
            sprite.getState(1987611972).rank * -694908899 <
            State.RUNNING.rank * -694908899
        ) {
            sprite.updateIfReady(-501922393);
        }

        this.trackSprite(sprite, (byte) 42);
        this.currentEntity = sprite;
        this.currentKey = focusId * -866560631;
        if (
            null != client.connection.cipher &&
            Bzip2Decoder.isTerminalCode(
                -1525874127 * client.gameState,
                -775592288
            )
        ) {
            OutgoingPacket pkt = PacketBuilder.create(
                PacketType.SET_FOCUS,
                client.connection.cipher,
                -1419683274
            );
            pkt.buffer.writeValue(this.currentKey * 768323769, (byte) 111);
            client.connection.send(pkt, -205417995);
        }
    }

    /**
     * Same search as findFocusSprite: the first FOCUS sprite that is RUNNING, or null.
     */
    Animator findFocusSpriteB() {
        for (Animator past : (List<Animator>) this.activeSprites) {
            if (
                past.getTag(-254966421) == SpriteKind.FOCUS &&
                past.getState(2137478798) == State.RUNNING
            ) {
                return past;
            }
        }
        return null;
    }

    /**
     * Same steps as clearCurrent, written with continue; clearCurrentB and clearCurrentC match it.
     */
    public void clearCurrentA() {
        for (Animator sprite : (List<Animator>) this.activeSprites) {
            if (sprite.getTag(869497669) != SpriteKind.FOCUS) {
                continue;
            }
            sprite.step(500, -1284787123);
            if (
                sprite.getTarget((short) -30726).readVarInt((byte) -37) ==
                768323769 * this.currentKey
            ) {
                this.sendFocusPacket(
                    768323769 * this.currentKey,
                    (byte) -18
                );
                break;
            }
        }

        this.currentEntity = null;
        this.currentKey = 866560631;
    }

    public void clearCurrentB() {
        for (Animator sprite : (List<Animator>) this.activeSprites) {
            if (sprite.getTag(1898095680) != SpriteKind.FOCUS) {
                continue;
            }
            sprite.step(500, 113802877);
            if (
                sprite.getTarget((short) -17456).readVarInt((byte) 49) ==
                768323769 * this.currentKey
            ) {
                this.sendFocusPacket(
                    768323769 * this.currentKey,
                    (byte) -82
                );
                break;
            }
        }

        this.currentEntity = null;
        this.currentKey = 866560631;
    }

    public void clearCurrentC() {
        for (Animator sprite : (List<Animator>) this.activeSprites) {
            if (sprite.getTag(1333517073) != SpriteKind.FOCUS) {
                continue;
            }
            sprite.step(500, 1805571761);
            if (
                sprite.getTarget((short) 4556).readVarInt((byte) -3) ==
                768323769 * this.currentKey
            ) {
                this.sendFocusPacket(
                    768323769 * this.currentKey,
                    (byte) 59
                );
                break;
            }
        }

        this.currentEntity = null;
        this.currentKey = 866560631;
    }

    /**
     * The pool search that createSprite and the methods like it call. It follows the same rule as
     * obtainSprite, with error wrapping.
     */
    Animator obtainSpriteD(ItemEntry entry, byte dummy) {
        try {
            if (!ready) {
                return null;
            }

            int counter = 0;
            Iterator it = entities.iterator();

            Animator candidate;
            do {
                if (!it.hasNext()) {
                    // For example, maxCount 4 with four animators none of which is POOLED returns
                    // null, which createSprite passes back to its caller.
                    if (counter >= maxCount * 909980763) {
                        return null;
                    }

                    Animator newAnim = entry.getSlot(1947529385);
                    entities.add(newAnim);
                    return newAnim;
                }

                ++counter;
                candidate = (Animator) it.next();
            } while (
                candidate.getState(1125903722) != State.POOLED
            );

            // A reused animator is restarted with the new entry; a new one from getSlot is
            // returned as built.
            candidate.start(entry, -394031169);
            return candidate;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.r(" + ')');
        }
    }

    /**
     * Starts an ALT_FOCUS sprite over the current focus and keeps the manager busy until the sweep
     * sees that sprite stop. Ignored before initialize, while already busy, at opacity 0, or for
     * focusId -1.
     */
    public void startSpriteC(int focusId, int opacity, int dummy) {
        try {
            if (!ready) {
                return;
            }
            if (busy) {
                return;
            }

            if (0 == opacity) {
                return;
            }

            if (-1 == focusId) {
                return;
            }

            // busy is known to be false here, so a current focus sprite, if there is one, always
            // gets releaseAll before the new sprite starts.
            if (!busy && null != currentEntity) {
                currentEntity.releaseAll(633535699);
            }

            // Uses the FOCUS slot, members entries, no position and full duration.
            Animator sprite = this.createSprite(
                SpriteKind.ALT_FOCUS,
                this,
                focusId,
                0,
                opacity,
                SpriteSlot.FOCUS.resolve(-416286443),
                GameRenderer.instanceQ,
                0.0F,
                0.0F,
                null,
                0,
                255,
                true,
                -840767013
            );

            // busy and focusSerial are set only when a sprite was made, so a failed create leaves
            // the manager free. The sweep matches focusSerial against a stopped sprite's key to
            // end the busy period.
            if (null != sprite) {
                sprite.refreshState(578537467);
                this.trackSprite(sprite, (byte) 12);
                this.busy = true;
                this.focusSerial = 1049077685 * focusId;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.aq(" + ')');
        }
    }

    /**
     * Same filters and output as spawnHitEffect.
     */
    public void spawnHitEffectC(LocDefinition definition, int effectIndex, Actor actor) {
        if (null == definition || null == definition.groups) {
            return;
        }

        if (effectIndex >= definition.groups.length || null == definition.groups[effectIndex]) {
            return;
        }

        if (actor.plane != ((Player) client.sharedBuffer).plane) {
            return;
        }

        if (false == actor.allowsEntry((byte) 22)) {
            return;
        }

        int spriteId = definition.groups[effectIndex][0] >> 8;
        int layer = definition.groups[effectIndex][0] >> 5 & 7;
        int priority = definition.groups[effectIndex][0] & 31;

        if (definition.groups[effectIndex].length > 1) {
            int idx = (int) (Math.random() * (double) definition.groups[effectIndex].length);
            if (idx > 0) {
                spriteId = definition.groups[effectIndex][idx];
            }
        }

        int sizeBase = 256;
        if (null != definition.scalesX && definition.scalesY != null) {
            sizeBase = (int) (Math.random() * (double) (definition.scalesY[effectIndex] - definition.scalesX[effectIndex])) + definition.scalesX[effectIndex];
        }

        int alpha = null == definition.opacities ? 255 : definition.opacities[effectIndex];

        if (priority == 0) {
            if (client.sharedBuffer == actor) {
                this.spawnEffect(
                    SpriteKind.HIT,
                    spriteId,
                    layer,
                    alpha,
                    SpriteSlot.SELF_EFFECT.resolve(-416286443),
                    GameRenderer.instanceQ,
                    0.0F,
                    0.0F,
                    null,
                    actor.index,
                    sizeBase,
                    0,
                    1345844307
                );
                return;
            }
            return;
        }

        if (actor == client.sharedBuffer) {
            if (ConfigDefinition.sharedCache.selfEffects.getValue(1355243977) == 0) {
                return;
            }
        } else if (ConfigDefinition.sharedCache.otherEffects.getValue(-80137667) == 0) {
            return;
        }

        if (-1 != definition.zoom * 2093231261) {
            int team = 0;
            if (actor instanceof Player) {
                team = ((Player) actor).getTeam(-998440613);
            } else if (actor instanceof NpcEntity) {
                team = ((NpcEntity) actor).getClanId((byte) -127);
            } else if (actor instanceof ObjectEntity) {
                team = ((ObjectEntity) actor).getClanId((short) 11583);
            }

            if (
                team != 0 &&
                team != client.sharedBuffer.getTeam(-998440613) &&
                team != 1723294403 * client.cameraLock
            ) {
                alpha = alpha * (definition.zoom * 2093231261) / 100;
                if (alpha < 0) {
                    alpha = 0;
                } else if (alpha > 255) {
                    alpha = 255;
                }
            }
        }

        Vector3 pos = actor.getTransform().vector;
        int gridX = ((int) pos.vx - 256) >> 9;
        int gridZ = ((int) pos.vz - 256) >> 9;
        Vector3 encoded = new Vector3(gridX << 9, 0.0F, gridZ << 9);
        int encodedIdx = actor.index << 24;

        this.spawnEffect(
            SpriteKind.DIRECTED,
            spriteId,
            layer,
            alpha,
            SpriteSlot.WORLD_EFFECT.resolve(-416286443),
            client.sharedBuffer != actor ? GameRenderer.instanceA : GameRenderer.instanceQ,
            0.0F,
            priority << 9,
            encoded,
            encodedIdx,
            sizeBase,
            0,
            81905856
        );
    }

    /**
     * Same as stopLayerSprites with error wrapping: each sprite in the bucket gets updateIfReady.
     */
    public void notifyLayerStop(int layerId, byte dummy) {
        try {
            ElementList bucket = (ElementList) layerBuckets.get(layerId);
            if (null == bucket) {
                return;
            }

            for (
                Animator sprite : (List<Animator>) bucket.getItemView((byte) 32)
            ) {
                sprite.updateIfReady(779052440);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.j(" + ')');
        }
    }

    Vector3 getCameraOffsetB(int dummy) {
        try {
            return cameraOffset;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.q(" + ')');
        }
    }

    /**
     * Same steps as startSpriteC, without error wrapping.
     */
    public void startSpriteD(int focusId, int opacity) {
        if (!ready) {
            return;
        }
        if (busy) {
            return;
        }

        if (0 == opacity) {
            return;
        }

        if (-1 == focusId) {
            return;
        }

        if (!busy && null != currentEntity) {
            currentEntity.releaseAll(584518957);
        }

        Animator sprite = this.createSprite(
            SpriteKind.ALT_FOCUS,
            this,
            focusId,
            0,
            opacity,
            SpriteSlot.FOCUS.resolve(-416286443),
            GameRenderer.instanceQ,
            0.0F,
            0.0F,
            null,
            0,
            255,
            true,
            -840767013
        );

        if (null != sprite) {
            sprite.refreshState(-1629772538);
            this.trackSprite(sprite, (byte) 98);
            this.busy = true;
            this.focusSerial = 1049077685 * focusId;
        }
    }

    // Writes the effect state into the status getters' buffer (ClientHelper.getPacketStatusA..C,
    // LookupEntry.readSettingsValue call it by this name with that buffer).
    public static void applyState(OutBuffer state, int dummy) {
        try {
            // Delegates entirely to SpawnMode.apply; no instance is involved.
            SpawnMode.apply(state, -976236744);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.p(" + ')');
        }
    }

    static final void executeStackOp(
        ScriptState scriptContext,
        int dummy
    ) {
        try {
            // pops one value from the encoded stack pointer
            scriptContext.stackPointer -= -244478321;
            // The popped int is a component id whose upper 16 bits select the ClientWorker.cache
            // group; for example, 327683 selects group 5.
            int componentId = scriptContext.intStack[
                scriptContext.stackPointer * -1658466193
            ];
            // The looked-up component, its cache group and the script state are all handed to
            // MiscHelper.setWidgetBounds.
            MiscHelper.setWidgetBounds(
                ComponentLookup.lookup(componentId, -1396802701),
                ClientWorker.cache[componentId >> 16],
                scriptContext,
                (byte) 127
            );
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.bh(" + ')');
        }
    }

    static final void pushIntLiteral(ScriptState state, int dummy) {
        try {
            // pushes one value onto the encoded stack pointer
            state.stackPointer -= 244478321;
            // The new top slot, one below the pointer, receives the otherEffects setting, the same
            // value spawnHitEffect checks for other actors' sounds.
            state.intStack[state.stackPointer * -1658466193 - 1] =
                ConfigDefinition.sharedCache.otherEffects.getValue(1345863857);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.apv(" + ')');
        }
    }

    static final void createAnim(ScriptState state, byte dummy) {
        try {
            // Drops the pointer by three steps, since 733434963 is three times the single step
            // 244478321. The three ints from the new top upwards are then read as kind, amount and
            // duration.
            state.stackPointer -= -733434963;
            int kindCode = state.intStack[-1658466193 * state.stackPointer];
            int secondArg = state.intStack[-1658466193 * state.stackPointer + 1];
            int durationArg =
                state.intStack[state.stackPointer * -1658466193 + 2];

            BlendMode projection = BlendMode.byId(kindCode);
            float amount = (float) secondArg;
            // For HIGHLIGHT, FOURTH and FIFTH, the amount is an angle index converted by
            // TrigTable.indexToRadians; every other kind takes it as a plain number.
            if (
                projection == BlendMode.HIGHLIGHT ||
                projection == BlendMode.FOURTH ||
                BlendMode.FIFTH == projection
            ) {
                amount = TrigTable.indexToRadians(secondArg);
            }

            // Duration arrives in milliseconds and is stored in seconds, so 1500 gives 1.5. The
            // request id comes from the shared context's nextId.
            SineTransform request = new SineTransform(
                PlayerState.sharedContext.nextId((byte) 50),
                projection,
                amount,
                (float) durationArg / 1000.0F
            );

            // The request is registered with the shared context before its slot is pushed back to
            // the script.
            PlayerState.sharedContext.addNode(request, -454820716);

            // Overall, three ints are consumed and one is produced: the request's slot, stored
            // through its own multiplier.
            state.stackPointer -= 244478321;
            state.intStack[state.stackPointer * -1658466193 - 1] =
                627076313 * request.slot;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.alx(" + ')');
        }
    }

    /**
     * Prepares a login from saved tokens. loginState and network are set first. When pendingData
     * exists, its first two ints become savedToken and then token; otherwise the earlier tokens
     * remain. A saved token that reads negative runs setCameraOffset(35) and returns false, and
     * any other value returns the result of setLoginCredentials with that token.
     */
    static boolean tryLogin(int dummy) {
        try {
            Player2.loginState = -1842094601;
            Player2.network = client.connection;
            if (client.pendingData != null) {
                PacketBuffer reader = new PacketBuffer(client.pendingData);
                // Each int is widened to long before its multiplier is applied, and the two
                // readInt calls consume the data in order.
                Player2.savedToken = (long) reader.readInt((byte) -1867171299) * 9197633418845442457L;
                Player2.token = (long) reader.readInt((byte) -1946568188) * 6362116444006596325L;
            }

            if (Player2.savedToken * -4275401369414176087L < 0L) {
                RangeActionHandler.setCameraOffset(35, -685807711);
                return false;
            } else {
                return InterfaceOps.setLoginCredentials(
                    false,
                    true,
                    "",
                    "",
                    -4275401369414176087L * Player2.savedToken
                );
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.t(" + ')');
        }
    }

    static void sendPacket(int x, int y, int dummy) {
        try {
            // Takes cached entry 14 and moves it to the front with retireToFront, then stores x
            // and y in it through their multipliers.
            EntityNode sceneObject = TileCoord.getCachedEntry(14, 0L);
            sceneObject.retireToFront((byte) 91);
            sceneObject.valueA = x * -961633103;
            sceneObject.valueB = y * -23545305;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fp.bm(" + ')');
        }
    }

    /**
     * The sequence callbacks of a scene entity (ForwardingHandler) come here as OverlayComponent's
     * come to applySequence for an actor; other entities take spawnSimpleEffect.
     */
    public void handleLoc(LocDefinition definition, int effectIndex, TileScene target, int dummy) {
        // The type test decides the path: an Actor gets the plane, settings, team and range
        // handling, and anything else gets a plain AREA sound.
        if (target instanceof Actor) {
            this.applySequence(definition, effectIndex, (Actor) target, dummy);
            return;
        }
        // fp.ai, which nothing else calls: the same groups, scales and opacities without an actor.
        this.spawnSimpleEffect(definition, effectIndex, dummy);
    }

    // Not in this tree: the song packet's handler (ScriptDecoder, MIDI_SONG).
    public void setSong(int songId, byte dummy) {
        throw new IllegalStateException("EffectManager.setSong: not in this tree");
    }

    // Not in this tree: the queued-song packet's handler (ScriptDecoder, MIDI_SONG_QUEUED).
    public void queueSong(int songId, int dummy) {
        throw new IllegalStateException("EffectManager.queueSong: not in this tree");
    }

    // Not in this tree: the jingle packet's handler (ScriptDecoder, PLAY_JINGLE).
    public void playTrack(int trackId, byte dummy) {
        throw new IllegalStateException("EffectManager.playTrack: not in this tree");
    }

    // Not in this tree: a script op with one int (GameRenderer.popAndDispatch).
    public void dispatch(int value, byte dummy) {
        throw new IllegalStateException("EffectManager.dispatch: not in this tree");
    }

    // Not in this tree: a script op with two ints (SoundPlayer.executeVmCall).
    public void execute(int first, int second, int dummy) {
        throw new IllegalStateException("EffectManager.execute: not in this tree");
    }

    // Not in this tree: what is done with a key handed over under this check value (878660252:
    // GraphicElement's task steps and script op 600); releaseKey, the preload, has its own (1679716416).
    public void clear(int key, int dummy) {
        throw new IllegalStateException("EffectManager.clear: not in this tree");
    }

    // Not in this tree: called for each id of a type-1 record that ViewController reads.
    public void discard(int id, int dummy) {
        throw new IllegalStateException("EffectManager.discard: not in this tree");
    }
}
