/*
 * Builds, caches and refreshes DataLoader sectors for an archive index. The main index is
 * requested as node 255/255 from archiveLoader and parsed into mapDefinitions with the RSA
 * exponent and modulus, after which lookupSector or resolveSector lazily creates one loader per
 * entry. The refresh methods process and tick every existing loader, keep polling the main index
 * until it parses, then fetch the updated index once through indexStore and mark the state stale.
 * The reset methods drop the parsed index and the pending request and queue a new fetch. Loaders
 * already built are kept and receive the new entry data when the index is parsed again.
 */
package unnamed;

import java.math.BigInteger;

/**
 * Keeps one DataLoader per position of a CacheIndex parsed from the archive. A second index,
 * fetched through indexStore, is compared against loaders that have a handler, and that comparison
 * sets their suspended flag. Every method that polls returns at once and is meant to be called
 * again on a later frame.
 */
public class SceneObjectLoader {
    /**
     * Set after the updated index has been fetched and handled, whether or not it parsed. While it
     * is true the refresh methods make no new request. It is cleared whenever the main index is
     * parsed and by each reset method.
     */
    boolean stale = false;
    /**
     * When null, no updated index is ever requested and new loaders get no indexStore.
     */
    ClientInit indexStore;
    RequestWorker cacheSource;
    BigInteger rsaExponent;
    /**
     * Indexed by entry position. It is allocated from the first parsed index and kept across later
     * parses, with null in slots whose loader was never requested.
     */
    DataLoader[] sectors;
    /**
     * Request for the main index. Parsing waits while its active flag is set, and null means a
     * request must still be queued.
     */
    ByteBufferView archive;
    BigInteger rsaModulus;
    /**
     * Null until the main index parses. Sector lookups throw while it is null.
     */
    CacheIndex mapDefinitions;
    SceneBase2 archiveLoader;
    /**
     * Request for the updated index. It is cleared after its data is handled so that only one
     * comparison runs per load.
     */
    ArchiveSource pendingRequest;
    /**
     * Last parsed updated index. The reset methods do not clear it, so loaders created after a
     * reset can still be compared against it.
     */
    CacheIndex updatedDefinitions;
    public static Archive sharedStore;

    /**
     * Returns the cached loader at var1, or builds one from the main-index entry, caches it and
     * returns it. It throws a bare RuntimeException if the index is not loaded or var1 is outside
     * sectors. var5 decides whether the loader gets indexStore. var4 is passed straight to the
     * DataLoader.
     */
    DataLoader lookupSector(int var1, CacheIndexFile var2, CacheIndexFile var3, boolean var4, boolean var5) {
        if (this.mapDefinitions == null) {
            throw new RuntimeException();
        } else if (var1 >= 0 && var1 < this.sectors.length) {
            if (this.sectors[var1] != null) {
                return this.sectors[var1];
            } else {
                CacheEntry3 var6 = this.mapDefinitions.entries[var1];
                DataLoader var7 = new DataLoader(var1, var2, var3, this.archiveLoader, var5 ? this.indexStore : null, this.cacheSource, var6.idMod * 682562521, var6.data, 1283485181 * var6.extraId, var4, var6.sizeMod * 1280067853);
                this.sectors[var1] = var7;
                // The refresh methods compare loaders against the updated index only once. A
                // loader created later gets the same comparison here, with setSuspended given the
                // result of matchesSignature on its updated entry.
                if (null != this.updatedDefinitions && var5) {
                    CacheEntry3 var8 = this.updatedDefinitions.entries[var1];
                    this.sectors[var1].setSuspended(this.sectors[var1].matchesSignature(var8.idMod * 682562521, var8.data, var8.extraId * 1283485181, var8.sizeMod * 1280067853, -726125225), -240558451);
                }

                return var7;
            }
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Polls the main index and returns true only once mapDefinitions is set. If no request exists,
     * it queues one unless archiveLoader reports enough already queued. In either case it returns
     * false until the request is no longer active. Calling it again after success is cheap and
     * parses nothing.
     */
    public boolean loadSectors(int var1) {
        try {
            if (null != this.mapDefinitions) {
                return true;
            } else {
                if (this.archive == null) {
                    if (this.archiveLoader.hasEnoughQueued(-1051672025)) {
                        return false;
                    }

                    this.archive = this.archiveLoader.createNode(255, 255, (byte)0, true, 571438528);
                }

                if (this.archive.active) {
                    return false;
                } else {
                    // The completed request's data is parsed with the RSA values, so a failure in
                    // CacheIndex propagates through ErrorWrapper and leaves mapDefinitions null
                    // for a retry.
                    PacketBuffer var2 = new PacketBuffer(this.archive.getDataRange((byte)-41));
                    this.mapDefinitions = new CacheIndex(var2, this.rsaExponent, this.rsaModulus);
                    // sectors is allocated only on the first parse, so existing loaders survive a
                    // reload. The loop below reads the new entries by sectors.length, so a later
                    // index must have at least as many entries as the first.
                    if (null == this.sectors) {
                        this.sectors = new DataLoader[this.mapDefinitions.entries.length];
                    } else {
                        for (int var3 = 0; var3 < this.sectors.length; ++var3) {
                            if (null != this.sectors[var3]) {
                                CacheEntry3 var4 = this.mapDefinitions.entries[var3];
                                this.sectors[var3].replaceData(var4.idMod * 682562521, var4.data, 1283485181 * var4.extraId, 1280067853 * var4.sizeMod, 969724522);
                                // Loaders with a handler are set not suspended. Clearing stale
                                // below lets the next refresh fetch the updated index again and
                                // redo the comparison.
                                if (this.sectors[var3].hasHandler(-658039866)) {
                                    this.sectors[var3].setSuspended(false, -240558451);
                                }
                            }
                        }
                    }

                    this.stale = false;
                    return true;
                }
            }
        } catch (RuntimeException var5) {
            throw ErrorWrapper.wrapError(var5, "om.p(" + ')');
        }
    }

    /**
     * Drops the parsed index and the pending updated-index request and clears stale, so the next
     * refresh starts loading again. The main index is queued now unless archiveLoader already has
     * enough queued, in which case loadSectors queues it later. sectors and updatedDefinitions are
     * left as they are.
     */
    public void reset(byte var1) {
        try {
            this.mapDefinitions = null;
            this.archive = null;
            this.pendingRequest = null;
            this.stale = false;
            if (!this.archiveLoader.hasEnoughQueued(-333425787)) {
                this.archive = this.archiveLoader.createNode(255, 255, (byte)0, true, -1637026256);
            }

        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrapError(var3, "om.d(" + ')');
        }
    }

    /**
     * Delegates to resolveSector with true as its fourth argument and var4 as the flag that
     * decides whether the loader gets indexStore. var5 is not used.
     */
    public DataLoader fetchSector(int var1, CacheIndexFile var2, CacheIndexFile var3, boolean var4, byte var5) {
        try {
            return this.resolveSector(var1, var2, var3, true, var4, -1299979041);
        } catch (RuntimeException var7) {
            throw ErrorWrapper.wrapError(var7, "om.a(" + ')');
        }
    }

    /**
     * Same delegation as fetchSector, without the error-wrapping layer.
     */
    public DataLoader obtainSector(int var1, CacheIndexFile var2, CacheIndexFile var3, boolean var4) {
        return this.resolveSector(var1, var2, var3, true, var4, -1299979041);
    }

    /**
     * Per-frame step that returns at once if no index has been parsed yet. It first runs
     * processPrefetch on every existing loader, then ticks each one in a second pass, so all
     * prefetches finish before any tick. It then polls the main index, or, once the index is
     * loaded, indexStore exists and stale is false, drives the single fetch of the updated index.
     */
    public void refreshSectors(int var1) {
        try {
            if (null == this.sectors) {
                return;
            }

            int var2;
            for (var2 = 0; var2 < this.sectors.length; ++var2) {
                if (this.sectors[var2] != null) {
                    this.sectors[var2].processPrefetch(921708568);
                }
            }

            for (var2 = 0; var2 < this.sectors.length; ++var2) {
                if (null != this.sectors[var2]) {
                    this.sectors[var2].tick(1764300439);
                }
            }

            if (this.mapDefinitions == null) {
                this.loadSectors(-753469408);
            } else if (null != this.indexStore && !this.stale) {
                // The first call after loading only queues the request. A later call consumes it
                // once it is no longer active.
                if (this.pendingRequest == null) {
                    this.pendingRequest = this.indexStore.requestIndex((byte)0);
                } else if (!this.pendingRequest.active) {
                    byte[] var3 = this.pendingRequest.getDataRange((byte)36);

                    try {
                        // Loaders without a handler are left untouched. For the others,
                        // setSuspended receives matchesSignature against the same position in the
                        // updated index.
                        this.updatedDefinitions = new CacheIndex(new PacketBuffer(var3), this.rsaExponent, this.rsaModulus);

                        for (var2 = 0; var2 < this.sectors.length; ++var2) {
                            if (this.sectors[var2] != null && this.sectors[var2].hasHandler(-1676842998)) {
                                CacheEntry3 var4 = this.updatedDefinitions.entries[var2];
                                this.sectors[var2].setSuspended(this.sectors[var2].matchesSignature(var4.idMod * 682562521, var4.data, var4.extraId * 1283485181, 1280067853 * var4.sizeMod, -726125225), -240558451);
                            }
                        }
                    } catch (Exception var6) {
                        for (var2 = 0; var2 < this.sectors.length; ++var2) {
                            if (null != this.sectors[var2] && this.sectors[var2].hasHandler(793344548)) {
                                this.sectors[var2].setSuspended(false, -240558451);
                            }
                        }
                    }

                    // Both outcomes discard the request and set stale, so the updated index is not
                    // fetched again until the main index is parsed again or a reset runs.
                    this.pendingRequest = null;
                    this.stale = true;
                }
            }
        } catch (RuntimeException var7) {
            throw ErrorWrapper.wrapError(var7, "om.q(" + ')');
        }
    }

    /**
     * Same steps and results as loadSectors, but exceptions propagate unwrapped.
     */
    public boolean loadIndex() {
        if (null != this.mapDefinitions) {
            return true;
        } else {
            if (this.archive == null) {
                if (this.archiveLoader.hasEnoughQueued(616980451)) {
                    return false;
                }

                this.archive = this.archiveLoader.createNode(255, 255, (byte)0, true, -1070392879);
            }

            if (this.archive.active) {
                return false;
            } else {
                PacketBuffer var1 = new PacketBuffer(this.archive.getDataRange((byte)-114));
                this.mapDefinitions = new CacheIndex(var1, this.rsaExponent, this.rsaModulus);
                if (null == this.sectors) {
                    this.sectors = new DataLoader[this.mapDefinitions.entries.length];
                } else {
                    for (int var2 = 0; var2 < this.sectors.length; ++var2) {
                        if (null != this.sectors[var2]) {
                            CacheEntry3 var3 = this.mapDefinitions.entries[var2];
                            this.sectors[var2].replaceData(var3.idMod * 682562521, var3.data, 1283485181 * var3.extraId, 1280067853 * var3.sizeMod, 1998973242);
                            if (this.sectors[var2].hasHandler(-1147844383)) {
                                this.sectors[var2].setSuspended(false, -240558451);
                            }
                        }
                    }
                }

                this.stale = false;
                return true;
            }
        }
    }

    /**
     * Same steps and results as loadSectors, but exceptions propagate unwrapped.
     */
    public boolean tryLoad() {
        if (null != this.mapDefinitions) {
            return true;
        } else {
            if (this.archive == null) {
                if (this.archiveLoader.hasEnoughQueued(868828704)) {
                    return false;
                }

                this.archive = this.archiveLoader.createNode(255, 255, (byte)0, true, 792556128);
            }

            if (this.archive.active) {
                return false;
            } else {
                PacketBuffer var1 = new PacketBuffer(this.archive.getDataRange((byte)-7));
                this.mapDefinitions = new CacheIndex(var1, this.rsaExponent, this.rsaModulus);
                if (null == this.sectors) {
                    this.sectors = new DataLoader[this.mapDefinitions.entries.length];
                } else {
                    for (int var2 = 0; var2 < this.sectors.length; ++var2) {
                        if (null != this.sectors[var2]) {
                            CacheEntry3 var3 = this.mapDefinitions.entries[var2];
                            this.sectors[var2].replaceData(var3.idMod * 682562521, var3.data, 1283485181 * var3.extraId, 1280067853 * var3.sizeMod, 475381431);
                            if (this.sectors[var2].hasHandler(-305134732)) {
                                this.sectors[var2].setSuspended(false, -240558451);
                            }
                        }
                    }
                }

                this.stale = false;
                return true;
            }
        }
    }

    /**
     * Same per-frame sequence as refreshSectors: prefetch all, tick all, then poll the main index
     * or handle the updated index once. It has no error wrapping.
     */
    public void refreshAll() {
        if (null != this.sectors) {
            int var1;
            for (var1 = 0; var1 < this.sectors.length; ++var1) {
                if (this.sectors[var1] != null) {
                    this.sectors[var1].processPrefetch(921708568);
                }
            }

            for (var1 = 0; var1 < this.sectors.length; ++var1) {
                if (null != this.sectors[var1]) {
                    this.sectors[var1].tick(1764300439);
                }
            }

            if (this.mapDefinitions == null) {
                this.loadSectors(-753469408);
            } else if (null != this.indexStore && !this.stale) {
                if (this.pendingRequest == null) {
                    this.pendingRequest = this.indexStore.requestIndex((byte)0);
                } else if (!this.pendingRequest.active) {
                    byte[] var2 = this.pendingRequest.getDataRange((byte)-88);

                    try {
                        this.updatedDefinitions = new CacheIndex(new PacketBuffer(var2), this.rsaExponent, this.rsaModulus);

                        for (var1 = 0; var1 < this.sectors.length; ++var1) {
                            if (this.sectors[var1] != null && this.sectors[var1].hasHandler(-414305091)) {
                                CacheEntry3 var3 = this.updatedDefinitions.entries[var1];
                                this.sectors[var1].setSuspended(this.sectors[var1].matchesSignature(var3.idMod * 682562521, var3.data, var3.extraId * 1283485181, 1280067853 * var3.sizeMod, -726125225), -240558451);
                            }
                        }
                    } catch (Exception var4) {
                        for (var1 = 0; var1 < this.sectors.length; ++var1) {
                            if (null != this.sectors[var1] && this.sectors[var1].hasHandler(-1114027249)) {
                                this.sectors[var1].setSuspended(false, -240558451);
                            }
                        }
                    }

                    this.pendingRequest = null;
                    this.stale = true;
                }
            }
        }
    }

    /**
     * Same effect as reset, with no error wrapping.
     */
    public void clearState() {
        this.mapDefinitions = null;
        this.archive = null;
        this.pendingRequest = null;
        this.stale = false;
        if (!this.archiveLoader.hasEnoughQueued(-841609651)) {
            this.archive = this.archiveLoader.createNode(255, 255, (byte)0, true, 1489872395);
        }

    }

    /**
     * Queues the main index at once, unless archiveLoader already has enough queued. If indexStore
     * is given, it also queues the updated index at once, so that request may already be complete
     * by the time the main index parses.
     */
    public SceneObjectLoader(SceneBase2 var1, ClientInit var2, RequestWorker var3, BigInteger var4, BigInteger var5) {
        try {
            this.stale = false;
            this.archiveLoader = var1;
            this.indexStore = var2;
            this.cacheSource = var3;
            this.rsaExponent = var4;
            this.rsaModulus = var5;
            if (!this.archiveLoader.hasEnoughQueued(-1449476384)) {
                this.archive = this.archiveLoader.createNode(255, 255, (byte)0, true, -485124050);
            }

            if (this.indexStore != null) {
                this.pendingRequest = this.indexStore.requestIndex((byte)0);
            }

        } catch (RuntimeException var7) {
            throw ErrorWrapper.wrapError(var7, "om.<init>(" + ')');
        }
    }

    /**
     * Same effect as reset, with no error wrapping.
     */
    public void resetState() {
        this.mapDefinitions = null;
        this.archive = null;
        this.pendingRequest = null;
        this.stale = false;
        if (!this.archiveLoader.hasEnoughQueued(-565262659)) {
            this.archive = this.archiveLoader.createNode(255, 255, (byte)0, true, 440536007);
        }

    }

    /**
     * Same lookup-or-create logic as lookupSector. Here, though, the range and not-loaded errors
     * are wrapped by ErrorWrapper with a location tag. An index outside sectors throws rather than
     * growing the array.
     */
    DataLoader resolveSector(int var1, CacheIndexFile var2, CacheIndexFile var3, boolean var4, boolean var5, int var6) {
        try {
            if (this.mapDefinitions == null) {
                throw new RuntimeException();
            } else if (var1 >= 0 && var1 < this.sectors.length) {
                if (this.sectors[var1] != null) {
                    return this.sectors[var1];
                } else {
                    CacheEntry3 var7 = this.mapDefinitions.entries[var1];
                    DataLoader var8 = new DataLoader(var1, var2, var3, this.archiveLoader, var5 ? this.indexStore : null, this.cacheSource, var7.idMod * 682562521, var7.data, 1283485181 * var7.extraId, var4, var7.sizeMod * 1280067853);
                    this.sectors[var1] = var8;
                    if (null != this.updatedDefinitions && var5) {
                        CacheEntry3 var9 = this.updatedDefinitions.entries[var1];
                        this.sectors[var1].setSuspended(this.sectors[var1].matchesSignature(var9.idMod * 682562521, var9.data, var9.extraId * 1283485181, var9.sizeMod * 1280067853, -726125225), -240558451);
                    }

                    return var8;
                }
            } else {
                throw new RuntimeException();
            }
        } catch (RuntimeException var10) {
            throw ErrorWrapper.wrapError(var10, "om.i(" + ')');
        }
    }

    /**
     * Same per-frame sequence as refreshSectors: prefetch all, tick all, then poll the main index
     * or handle the updated index once. It has no error wrapping.
     */
    public void refreshCached() {
        if (null != this.sectors) {
            int var1;
            for (var1 = 0; var1 < this.sectors.length; ++var1) {
                if (this.sectors[var1] != null) {
                    this.sectors[var1].processPrefetch(921708568);
                }
            }

            for (var1 = 0; var1 < this.sectors.length; ++var1) {
                if (null != this.sectors[var1]) {
                    this.sectors[var1].tick(1764300439);
                }
            }

            if (this.mapDefinitions == null) {
                this.loadSectors(-753469408);
            } else if (null != this.indexStore && !this.stale) {
                if (this.pendingRequest == null) {
                    this.pendingRequest = this.indexStore.requestIndex((byte)0);
                } else if (!this.pendingRequest.active) {
                    byte[] var2 = this.pendingRequest.getDataRange((byte)103);

                    try {
                        this.updatedDefinitions = new CacheIndex(new PacketBuffer(var2), this.rsaExponent, this.rsaModulus);

                        for (var1 = 0; var1 < this.sectors.length; ++var1) {
                            if (this.sectors[var1] != null && this.sectors[var1].hasHandler(-1377186186)) {
                                CacheEntry3 var3 = this.updatedDefinitions.entries[var1];
                                this.sectors[var1].setSuspended(this.sectors[var1].matchesSignature(var3.idMod * 682562521, var3.data, var3.extraId * 1283485181, 1280067853 * var3.sizeMod, -726125225), -240558451);
                            }
                        }
                    } catch (Exception var4) {
                        for (var1 = 0; var1 < this.sectors.length; ++var1) {
                            if (null != this.sectors[var1] && this.sectors[var1].hasHandler(-1289863176)) {
                                this.sectors[var1].setSuspended(false, -240558451);
                            }
                        }
                    }

                    this.pendingRequest = null;
                    this.stale = true;
                }
            }
        }
    }

    /**
     * Adds menu entries for one entity in a fixed order. First comes the target-mode entry, then
     * widget options 9 down to 5, then the displayed-name option, then options 4 down to 0, and
     * last the examine entry. Each submitRequest call passes the entity name, its lodLevel, its
     * two seeds, and a code that differs by kind: 58, 1007, 25, 57 and 30.
     */
    static void addEntityMenu(ClientState var0, int var1, int var2, int var3) {
        try {
            if (client.targetModeActive) {
                // an id of -1 means nothing is selected
                ConfigEntry var4 = LogoutActionHandler.pendingCount * -1479396119 != -1 ? StreamLoader.sharedLoader.loadEntryFlagged(-1479396119 * LogoutActionHandler.pendingCount, -1627664914) : null;
                // The target entry is added only if the entity is targetable, bit 32 of the
                // InputState flags is set, and either no config entry is selected or the entity's
                // attribute for that entry differs from the entry's value.
                if (client.getPackedFlags(var0).isTargetable(-1901036908) && (-1584676143 * InputState.instanceCount & 32) != 0 && (var4 == null || var0.getAttributeInt(-1479396119 * LogoutActionHandler.pendingCount, var4.value * 926133733, -1539992766) != 926133733 * var4.value)) {
                    NodeLookup.submitRequest(client.selectedAction, client.selectedName + " " + ScriptOps6.ACTION_ARROW + " " + var0.name, -374590559 * BinaryStateMachine.lastInstanceIndex, 58, 1282559741 * var0.lodLevel, 0L, var0.recolorHashSeed * -757604573, var0.uniqueSeed * 635282719, true, false, -757604573 * var0.recolorHashSeed << 32 | 635282719 * var0.uniqueSeed, false, -2088279515);
                }
            }

            int var5;
            String var6;
            // Options in slots 9 to 5 are submitted with code 1007 and slots 4 to 0 with code 57.
            // Each passes its slot plus one and its group value. A null option is skipped.
            for (var5 = 9; var5 >= 5; --var5) {
                var6 = ActionMenu.getWidgetOption(var0, var5);
                if (var6 != null) {
                    NodeLookup.submitRequest(var6, var0.name, ComponentDef.getGroupValue(var0, var5, -1421847561), 1007, 1282559741 * var0.lodLevel, var5 + 1, -757604573 * var0.recolorHashSeed, 635282719 * var0.uniqueSeed, true, false, var0.recolorHashSeed * -757604573 << 32 | 635282719 * var0.uniqueSeed, false, -2088279515);
                }
            }

            var6 = ScriptOp2.getDisplayedName(var0, -645425164);
            if (null != var6) {
                NodeLookup.submitRequest(var6, var0.name, -1487796863 * var0.footprintType, 25, 1282559741 * var0.lodLevel, 0L, var0.recolorHashSeed * -757604573, var0.uniqueSeed * 635282719, true, false, var0.recolorHashSeed * -757604573 << 32 | var0.uniqueSeed * 635282719, false, -2088279515);
            }

            for (var5 = 4; var5 >= 0; --var5) {
                String var7 = ActionMenu.getWidgetOption(var0, var5);
                if (var7 != null) {
                    NodeLookup.submitRequest(var7, var0.name, ComponentDef.getGroupValue(var0, var5, -767011558), 57, 1282559741 * var0.lodLevel, 1 + var5, -757604573 * var0.recolorHashSeed, 635282719 * var0.uniqueSeed, true, false, var0.recolorHashSeed * -757604573 << 32 | 635282719 * var0.uniqueSeed, false, -2088279515);
                }
            }

            // The entity's own actionVerb is used when set. Otherwise the examine text for the
            // current language is used. Both use code 30 and an id of -1.
            if (client.getPackedFlags(var0).hasExamineOption(1392598138)) {
                if (null != var0.actionVerb) {
                    NodeLookup.submitRequest(var0.actionVerb, "", -1, 30, var0.lodLevel * 1282559741, 0L, var0.recolorHashSeed * -757604573, 635282719 * var0.uniqueSeed, true, false, var0.recolorHashSeed * -757604573 << 32 | 635282719 * var0.uniqueSeed, false, -2088279515);
                } else {
                    NodeLookup.submitRequest(Config2.examineOption.get(Language.current, (byte)0), "", -1, 30, 1282559741 * var0.lodLevel, 0L, var0.recolorHashSeed * -757604573, var0.uniqueSeed * 635282719, true, false, var0.recolorHashSeed * -757604573 << 32 | 635282719 * var0.uniqueSeed, false, -2088279515);
                }
            }

        } catch (RuntimeException var8) {
            throw ErrorWrapper.wrapError(var8, "om.g(" + ')');
        }
    }

    /**
     * Takes a component id from the top of the script int stack, looks the component up through
     * ComponentLookup and pushes its animationId.
     */
    static final void pushItemCount(ScriptState var0, int var1) {
        try {
            ClientState var2 = ComponentLookup.forId(var0.intStack[(var0.stackPointer -= -244478321) * -1658466193], -289013294);
            var0.intStack[(var0.stackPointer -= 244478321) * -1658466193 - 1] = var2.animationId * 656348585;
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrapError(var3, "om.so(" + ')');
        }
    }

    static final void pushMinusOne(ScriptState var0, byte var1) {
        try {
            var0.intStack[(var0.stackPointer -= 244478321) * -1658466193 - 1] = -1;
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrapError(var3, "om.agp(" + ')');
        }
    }

    /**
     * Pops a component id and passes the looked-up component to ScriptOps4.setVarFromStack,
     * together with the cache entry picked by the id's upper 16 bits and the script state. For
     * example, id 0x00050003 uses ClientWorker.cache[5].
     */
    static final void invokeDisplayAction(ScriptState var0, short var1) {
        try {
            int var2 = var0.intStack[(var0.stackPointer -= -244478321) * -1658466193];
            ScriptOps4.setVarFromStack(ComponentLookup.forId(var2, -2100696197), ClientWorker.cache[var2 >> 16], var0, (byte)-5);
        } catch (RuntimeException var4) {
            throw ErrorWrapper.wrapError(var4, "om.fl(" + ')');
        }
    }
}
