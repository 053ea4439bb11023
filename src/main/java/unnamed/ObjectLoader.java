/*
 * Loads object definitions by id from an index archive and keeps them in an LRU object cache next
 * to model, sprite and animation caches; it also holds static script and effect helpers. On a
 * lookup the object cache is checked first. On a miss the raw bytes are read from indexStore and
 * decoded into a fresh ObjectDef seeded with a copy of the default options; the definition is then
 * finished and cached. Whether members-only definitions keep their options and models depends on
 * membersAllowed, so each setter that flips it clears all caches to force a rebuild. Revision
 * setters clear the three other caches but keep the object cache, and every cache is locked on
 * itself, one at a time.
 */
package unnamed;

public class ObjectLoader {

    final Language settings;
    /**
     * Read only when a definition is built. A definition cached under one value keeps its stripped
     * or full form until the caches are cleared.
     */
    boolean membersAllowed;
    /**
     * Checked only in the constructor, where it picks the default options.
     */
    final Config cacheType;
    /**
     * Source of raw definition bytes, and also the lock held for the whole of each read.
     */
    final Archive indexStore;
    final Archive dataStore;
    /**
     * Stored through a multiplier. Each setter that changes it also clears the model, sprite and
     * animation caches.
     */
    int revision;
    /**
     * Not final: createPrimary and resizePrimary swap in a new, empty cache of the requested size.
     */
    LruCache objectCache;
    final LruCache modelCache;
    /**
     * Equals the capacity the constructor gives objectCache, although the constructor writes that
     * capacity as a literal.
     */
    public static final int DEFAULT_CACHE_SIZE = 256;
    final LruCache animationCache;
    final LruCache spriteCache;
    /**
     * A six-entry template cloned into each new definition, so edits to one definition's options
     * never reach this array or any other definition.
     */
    final String[] defaultOptions;
    /**
     * Replaced with four empty slots by each full clear.
     */
    MeshBuilder[] pendingQueue;
    /**
     * Reset to a pair of nulls together with pendingQueue.
     */
    ObjectPair pendingRequests;

    /**
     * Clears all four caches and resets the pending slots only when the value actually changes;
     * setting the same value keeps everything cached.
     */
    public void setMembersAllowed(boolean allowed) {
        if (this.membersAllowed != allowed) {
            this.membersAllowed = allowed;
            this.clearCaches(676864412);
        }
    }

    /**
     * An id with no archive data still yields a definition built only from defaults. That
     * definition is finished and cached like any other.
     */
    public ObjectDef getOrLoadObject(int id, int dummy) {
        try {
            ObjectDef def;

            // The lock covers only the lookup and is released during the archive read, so two
            // threads that miss on the same id may each build a definition before one is stored.
            synchronized (this.objectCache) {
                def = (ObjectDef) objectCache.findObject(id);
            }

            if (null != def) {
                return def;
            }

            byte[] data;

            synchronized (this.indexStore) {
                // Both getData arguments are derived from id through Constants.BITS_6_8.
                data = this.indexStore.getData(Constants.BITS_6_8.shiftRight(id, 1337488449), Constants.BITS_6_8.maskBits(id, (byte) -96), (byte) 64);
            }

            def = new ObjectDef();
            def.id = -2138861515 * id;
            def.loader = this;
            // Cloned so each definition owns its own options array.
            def.options = this.defaultOptions.clone();

            if (data != null) {
                def.decodeData(new PacketBuffer(data), -1591400327);
            }

            // finish runs after decoding and before the members check, so it sees the full decoded
            // options and models.
            def.finish(-1203230723);

            // Dynamic definitions get cacheSlot 0 whatever value decoding set.
            if (def.dynamic) {
                def.cacheSlot = 0;
            }

            // With members content off, members-only definitions lose their options and models.
            // Because this stripped form is cached, turning members on later relies on the cache
            // clear that the setters perform.
            if (!this.membersAllowed && def.membersOnly) {
                def.options = null;
                def.models = null;
            }

            // Stored under the raw id, the same key used for the lookup above.
            synchronized (this.objectCache) {
                this.objectCache.putPlain(def, id);
            }

            return def;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ty.p(" + ')');
        }
    }

    /**
     * Same as setMembersAllowed, except that runtime failures from clearing are wrapped through
     * ErrorWrapper.
     */
    public void setMembersAllowedAndClear(boolean allowed, int dummy) {
        try {
            if (this.membersAllowed != allowed) {
                this.membersAllowed = allowed;
                this.clearCaches(894134231);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ty.d(" + ')');
        }
    }

    /**
     * Records the new value and clears the model, sprite and animation caches, each under its own
     * lock. objectCache and the pending slots are kept.
     */
    public void setGeneration(int value, byte dummy) {
        try {
            this.revision = -913640993 * value;
            synchronized (this.modelCache) {
                this.modelCache.clear(-1395084115);
            }

            synchronized (this.spriteCache) {
                this.spriteCache.clear(-1395084115);
            }

            synchronized (this.animationCache) {
                this.animationCache.clear(-1395084115);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ty.a(" + ')');
        }
    }

    /**
     * Replaces objectCache with a new, empty cache of the given capacity, which drops every cached
     * definition. The old cache object is not cleared.
     */
    public void createPrimary(int size, byte dummy) {
        try {
            this.objectCache = new LruCache(size);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ty.i(" + ')');
        }
    }

    /**
     * Empties all four caches, then replaces the pending queue and the request pair with fresh
     * empty ones.
     */
    public void clearCaches(int dummy) {
        try {
            synchronized (this.objectCache) {
                this.objectCache.clear(-1395084115);
            }

            synchronized (this.modelCache) {
                this.modelCache.clear(-1395084115);
            }

            synchronized (this.spriteCache) {
                this.spriteCache.clear(-1395084115);
            }

            synchronized (this.animationCache) {
                this.animationCache.clear(-1395084115);
            }

            this.pendingQueue = new MeshBuilder[4];
            this.pendingRequests = new ObjectPair(null, null);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ty.q(" + ')');
        }
    }

    /**
     * Calls expireNodes with the same amount on every cache, objectCache included; how that amount
     * is applied is left to LruCache.
     */
    public void evictFromCaches(int amount, int dummy) {
        try {
            synchronized (this.objectCache) {
                this.objectCache.expireNodes(amount, (short) -2977);
            }

            synchronized (this.modelCache) {
                this.modelCache.expireNodes(amount, (short) -6272);
            }

            synchronized (this.spriteCache) {
                this.spriteCache.expireNodes(amount, (short) 10402);
            }

            synchronized (this.animationCache) {
                this.animationCache.expireNodes(amount, (short) -9554);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ty.e(" + ')');
        }
    }

    /**
     * Runs expireAll on all four caches but, unlike clearCaches, leaves pendingQueue and
     * pendingRequests alone.
     */
    public void softFlush(int dummy) {
        try {
            synchronized (this.objectCache) {
                this.objectCache.expireAll(-1914086247);
            }

            synchronized (this.modelCache) {
                this.modelCache.expireAll(-1473520785);
            }

            synchronized (this.spriteCache) {
                this.spriteCache.expireAll(-2053878701);
            }

            synchronized (this.animationCache) {
                this.animationCache.expireAll(-1558447118);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ty.u(" + ')');
        }
    }

    /**
     * Follows the same steps as getOrLoadObject without error wrapping, and it reads and fills
     * objectCache, not modelCache.
     */
    public ObjectDef getOrLoadModel(int id) {
        ObjectDef def;

        synchronized (this.objectCache) {
            def = (ObjectDef) objectCache.findObject(id);
        }

        if (null != def) {
            return def;
        } else {
            byte[] data;

            synchronized (this.indexStore) {
                data = this.indexStore.getData(Constants.BITS_6_8.shiftRight(id, 1337488449), Constants.BITS_6_8.maskBits(id, (byte) -49), (byte) 64);
            }

            def = new ObjectDef();
            def.id = -2138861515 * id;
            def.loader = this;
            def.options = this.defaultOptions.clone();

            if (data != null) {
                def.decodeData(new PacketBuffer(data), -1631046845);
            }

            def.finish(-1203230723);

            if (def.dynamic) {
                def.cacheSlot = 0;
            }

            if (!this.membersAllowed && def.membersOnly) {
                def.options = null;
                def.models = null;
            }

            synchronized (this.objectCache) {
                this.objectCache.putPlain(def, id);
            }

            return def;
        }
    }

    /**
     * Identical to getOrLoadModel; lookups go through objectCache, not spriteCache.
     */
    public ObjectDef getOrLoadSprite(int id) {
        ObjectDef def;

        synchronized (this.objectCache) {
            def = (ObjectDef) objectCache.findObject(id);
        }

        if (null != def) {
            return def;
        } else {
            byte[] data;

            synchronized (this.indexStore) {
                data = this.indexStore.getData(Constants.BITS_6_8.shiftRight(id, 1337488449), Constants.BITS_6_8.maskBits(id, (byte) -117), (byte) 64);
            }

            def = new ObjectDef();
            def.id = -2138861515 * id;
            def.loader = this;
            def.options = this.defaultOptions.clone();

            if (data != null) {
                def.decodeData(new PacketBuffer(data), -1484331162);
            }

            def.finish(-1203230723);

            if (def.dynamic) {
                def.cacheSlot = 0;
            }

            if (!this.membersAllowed && def.membersOnly) {
                def.options = null;
                def.models = null;
            }

            synchronized (this.objectCache) {
                this.objectCache.putPlain(def, id);
            }

            return def;
        }
    }

    /**
     * Sets capacities of 256 for objects, 500 for models, 30 for sprites and 50 for animations.
     */
    public ObjectLoader(Config cacheType, Language settings, boolean membersAllowed, Archive indexStore, Archive dataStore) {
        try {
            this.objectCache = new LruCache(256);
            this.modelCache = new LruCache(500);
            this.spriteCache = new LruCache(30);
            this.animationCache = new LruCache(50);
            this.pendingQueue = new MeshBuilder[4];
            this.pendingRequests = new ObjectPair(null, null);
            this.cacheType = cacheType;
            this.settings = settings;
            this.membersAllowed = membersAllowed;
            this.indexStore = indexStore;
            this.dataStore = dataStore;

            // A null indexStore skips this step, but the load methods lock and read indexStore, so
            // they need it to be non-null.
            if (null != this.indexStore) {
                int lastGroup = this.indexStore.getCount(-1075512907) - 1;
                Constants.BITS_6_8.getBitValue(1943511906);
                this.indexStore.getSubCount(lastGroup, (byte) -111);
            }

            // Config.FIRST fills the sixth option slot with text from Config2.lastOptionText for
            // the given language; any other type leaves all six slots null.
            if (this.cacheType == Config.FIRST) {
                this.defaultOptions = new String[]{null, null, null, null, null, Config2.lastOptionText.get(this.settings, (byte) 0)};
            } else {
                this.defaultOptions = new String[]{null, null, null, null, null, null};
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ty.<init>(" + ')');
        }
    }

    /**
     * Same change-only behaviour as setMembersAllowed.
     */
    public void updateMembersAllowed(boolean allowed) {
        if (this.membersAllowed != allowed) {
            this.membersAllowed = allowed;
            this.clearCaches(661340626);
        }
    }

    /**
     * Same change-only behaviour as setMembersAllowed.
     */
    public void refreshMembersAllowed(boolean allowed) {
        if (this.membersAllowed != allowed) {
            this.membersAllowed = allowed;
            this.clearCaches(1140380381);
        }
    }

    /**
     * Same effect as setGeneration without error wrapping; setRevisionB and setRevisionC repeat it
     * line for line.
     */
    public void setRevisionA(int value) {
        this.revision = -913640993 * value;
        synchronized (this.modelCache) {
            this.modelCache.clear(-1395084115);
        }

        synchronized (this.spriteCache) {
            this.spriteCache.clear(-1395084115);
        }

        synchronized (this.animationCache) {
            this.animationCache.clear(-1395084115);
        }
    }

    public void setRevisionB(int value) {
        this.revision = -913640993 * value;
        synchronized (this.modelCache) {
            this.modelCache.clear(-1395084115);
        }

        synchronized (this.spriteCache) {
            this.spriteCache.clear(-1395084115);
        }

        synchronized (this.animationCache) {
            this.animationCache.clear(-1395084115);
        }
    }

    public void setRevisionC(int value) {
        this.revision = -913640993 * value;
        synchronized (this.modelCache) {
            this.modelCache.clear(-1395084115);
        }

        synchronized (this.spriteCache) {
            this.spriteCache.clear(-1395084115);
        }

        synchronized (this.animationCache) {
            this.animationCache.clear(-1395084115);
        }
    }

    /**
     * Same as softFlush without error wrapping.
     */
    public void flush() {
        synchronized (this.objectCache) {
            this.objectCache.expireAll(-1548148079);
        }

        synchronized (this.modelCache) {
            this.modelCache.expireAll(-1938166491);
        }

        synchronized (this.spriteCache) {
            this.spriteCache.expireAll(-1644265526);
        }

        synchronized (this.animationCache) {
            this.animationCache.expireAll(-1684490247);
        }
    }

    /**
     * Same as createPrimary without error wrapping.
     */
    public void resizePrimary(int size) {
        this.objectCache = new LruCache(size);
    }

    /**
     * Same as evictFromCaches without error wrapping. trimModelCaches, trimSpriteCaches and
     * trimAnimationCaches likewise trim all four caches, not only the one named.
     */
    public void trimCaches(int amount) {
        synchronized (this.objectCache) {
            this.objectCache.expireNodes(amount, (short) -15113);
        }

        synchronized (this.modelCache) {
            this.modelCache.expireNodes(amount, (short) 21881);
        }

        synchronized (this.spriteCache) {
            this.spriteCache.expireNodes(amount, (short) -10545);
        }

        synchronized (this.animationCache) {
            this.animationCache.expireNodes(amount, (short) -1193);
        }
    }

    /**
     * Same as clearCaches without error wrapping; clearAllCachesDeep does exactly the same.
     */
    public void clearAllCaches() {
        synchronized (this.objectCache) {
            this.objectCache.clear(-1395084115);
        }

        synchronized (this.modelCache) {
            this.modelCache.clear(-1395084115);
        }

        synchronized (this.spriteCache) {
            this.spriteCache.clear(-1395084115);
        }

        synchronized (this.animationCache) {
            this.animationCache.clear(-1395084115);
        }

        this.pendingQueue = new MeshBuilder[4];
        this.pendingRequests = new ObjectPair(null, null);
    }

    public void trimModelCaches(int amount) {
        synchronized (this.objectCache) {
            this.objectCache.expireNodes(amount, (short) -10847);
        }

        synchronized (this.modelCache) {
            this.modelCache.expireNodes(amount, (short) 21462);
        }

        synchronized (this.spriteCache) {
            this.spriteCache.expireNodes(amount, (short) 3150);
        }

        synchronized (this.animationCache) {
            this.animationCache.expireNodes(amount, (short) -10988);
        }
    }

    public void trimSpriteCaches(int amount) {
        synchronized (this.objectCache) {
            this.objectCache.expireNodes(amount, (short) -20036);
        }

        synchronized (this.modelCache) {
            this.modelCache.expireNodes(amount, (short) 13926);
        }

        synchronized (this.spriteCache) {
            this.spriteCache.expireNodes(amount, (short) 24402);
        }

        synchronized (this.animationCache) {
            this.animationCache.expireNodes(amount, (short) -17238);
        }
    }

    public void trimAnimationCaches(int amount) {
        synchronized (this.objectCache) {
            this.objectCache.expireNodes(amount, (short) -16451);
        }

        synchronized (this.modelCache) {
            this.modelCache.expireNodes(amount, (short) -119);
        }

        synchronized (this.spriteCache) {
            this.spriteCache.expireNodes(amount, (short) -24738);
        }

        synchronized (this.animationCache) {
            this.animationCache.expireNodes(amount, (short) -6263);
        }
    }

    /**
     * Identical to getOrLoadModel, and it too uses objectCache.
     */
    public ObjectDef getOrLoadAnimation(int id) {
        ObjectDef def;

        synchronized (this.objectCache) {
            def = (ObjectDef) objectCache.findObject(id);
        }

        if (null != def) {
            return def;
        } else {
            byte[] data;

            synchronized (this.indexStore) {
                data = this.indexStore.getData(Constants.BITS_6_8.shiftRight(id, 1337488449), Constants.BITS_6_8.maskBits(id, (byte) 6), (byte) 64);
            }

            def = new ObjectDef();
            def.id = -2138861515 * id;
            def.loader = this;
            def.options = this.defaultOptions.clone();

            if (data != null) {
                def.decodeData(new PacketBuffer(data), -1302949682);
            }

            def.finish(-1203230723);

            if (def.dynamic) {
                def.cacheSlot = 0;
            }

            if (!this.membersAllowed && def.membersOnly) {
                def.options = null;
                def.models = null;
            }

            synchronized (this.objectCache) {
                this.objectCache.putPlain(def, id);
            }

            return def;
        }
    }

    public void clearAllCachesDeep() {
        synchronized (this.objectCache) {
            this.objectCache.clear(-1395084115);
        }

        synchronized (this.modelCache) {
            this.modelCache.clear(-1395084115);
        }

        synchronized (this.spriteCache) {
            this.spriteCache.clear(-1395084115);
        }

        synchronized (this.animationCache) {
            this.animationCache.clear(-1395084115);
        }

        this.pendingQueue = new MeshBuilder[4];
        this.pendingRequests = new ObjectPair(null, null);
    }

    /**
     * Same as flush.
     */
    public void flushAll() {
        synchronized (this.objectCache) {
            this.objectCache.expireAll(-1884101974);
        }

        synchronized (this.modelCache) {
            this.modelCache.expireAll(-1926035467);
        }

        synchronized (this.spriteCache) {
            this.spriteCache.expireAll(-1485827899);
        }

        synchronized (this.animationCache) {
            this.animationCache.expireAll(-2018174123);
        }
    }

    /**
     * Takes one id from the int stack and resolves a component from it with ComponentLookup.find.
     * It passes that component along with the ClientWorker.cache entry picked by the id's upper 16
     * bits, so 0x00050003 selects entry 5. An id with the top bit set gives a negative index, and
     * the resulting exception is wrapped.
     */
    static final void executeDbOp(ScriptState state, int dummy) {
        try {
            int id = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            ComponentHandler.setFlagFromStack(ComponentLookup.find(id, -580277195), ClientWorker.cache[id >> 16], state, 1505308949);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ty.db(" + ')');
        }
    }

    /**
     * Takes an id from the int stack and writes one result back. The two stack-pointer updates
     * cancel, so the stack depth is unchanged.
     */
    static final void resolveParamValue(ScriptState state, int dummy) {
        try {
            int id = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            EntityDef definition = WidgetRegistry.streamCache.loadDefinition(id, -237927982);

            // When animationIdD reads -1 and animationFrameD reads as non-negative, the frame
            // value is written; otherwise the id itself is written, so ids that don't match pass
            // through unchanged.
            if (definition.animationIdD * 842514295 == -1 && -815885433 * definition.animationFrameD >= 0) {
                state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = definition.animationFrameD * -815885433;
            } else {
                state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = id;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ty.adu(" + ')');
        }
    }

    /**
     * Never reads state: it only resets StereoPanner2 with the value returned by
     * UpdateLoop2.pickScale.
     */
    static final void pushStatus(ScriptState state, byte dummy) {
        try {
            StereoPanner2.reset(UpdateLoop2.pickScale((byte) 39), 21498649);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ty.ajy(" + ')');
        }
    }

    /**
     * Takes an id from the int stack and stores the loaded definition's name in the next
     * objectLocals slot, advancing counter.
     */
    static final void pushObjectField(ScriptState state, byte dummy) {
        try {
            int id = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = WidgetRegistry.streamCache.loadDefinition(id, 1238348938).name;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ty.adb(" + ')');
        }
    }

    /**
     * Gets the entry for key from TileCoord.getCachedEntry with the fixed first argument 4 and
     * calls retireToFront on it. It then overwrites its three values, each through its own
     * multiplier.
     */
    static void configureEffect(int key, int valueA, int valueB, int valueC, byte dummy) {
        try {
            EntityNode entry = TileCoord.getCachedEntry(4, key);
            entry.retireToFront((byte) 63);
            entry.valueA = -961633103 * valueA;
            entry.valueB = -23545305 * valueB;
            entry.valueC = -1929223407 * valueC;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ty.ac(" + ')');
        }
    }

}
