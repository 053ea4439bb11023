/*
 * Drives startup loading as a chain of MenuType stages: the current one lives in
 * NewsFetcher.newsCacheHelper, and the order lives in stateSequence. Each tick, tickProgress calls
 * advanceState, which runs the current stage's work and either returns a 0-100 wait percent or
 * calls advanceTask to move on. tickProgress turns that result into a title, status text and
 * percent for loadRunner, a ClientWorker on the thread in LayoutSpec.worker, and hands it the
 * ArchiveLoadingScreen tasks one at a time. The complete stage stops and joins that thread. The
 * session-ending methods clear stateSequence so the next tick restarts. The last three methods are
 * script ops on a ScriptState int stack.
 */
package unnamed;

import java.util.Map;

/**
 * Holds only static state and static methods. Its one constructor always throws, so no instance is
 * ever created.
 */
public class LoadingManager {
    /**
     * Every stage from MenuType.all, in order. advanceTask uses the current stage's id as its
     * position here and moves to the next element. Null means not started: the tick methods then
     * fill it and reset the current stage to element 0. The session-ending methods set it back to
     * null to force that restart.
     */
    static MenuType[] stateSequence;
    /**
     * Progress weight per slot of ArchiveRegistry.archives, read only in the verifyArchives
     * blocks. The 41 entries add up to 100, so the weighted sum is 100 once every weighted slot
     * reports 100. Slots with weight 0 never move the bar.
     */
    static final int[] stepWeights = new int[]{6, 4, 1, 2, 0, 4, 0, 50, 2, 2, 2, 0, 2, 1, 5, 0, 2, 1, 1, 1, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 3};
    /**
     * One ArchiveLoadingScreen per loading-screen entry, built in checkIndexes in entry order. The
     * tick methods start and submit them one at a time. The field becomes null when a task's start
     * throws or when complete clears it, and it is never assigned when no entries were found.
     */
    static LoadingScreenElement[] pendingTasks;
    /**
     * The cache archive opened in openCache, on the modern or legacy index depending on
     * Platform.isLegacy. checkIndexes reads instanceCount and versions from it, and the first
     * asset loader and the shared ComponentFactory read from it. complete drops the reference.
     */
    static Archive cacheStream;
    /**
     * Built in checkIndexes over indexStream. It supplies the entries and groups for the
     * loading-screen tasks, and its repeats() decides whether awaitTasks also waits on the second
     * task and where the task chain wraps to.
     */
    static ArchiveLoader archiveLoader;
    /**
     * Index of the last submitted task, kept in stored form: every read multiplies it by
     * -1212332261 and every advance adds 523877139. The static block and the non-repeating wrap
     * both store -523877139.
     */
    static int taskIndex;
    /**
     * Archive at ArchiveIds.loaderIndex, opened in openCache. checkIndexes waits for it to be
     * complete, reads the revision from it and builds archiveLoader over it.
     */
    static Archive indexStream;
    /**
     * The loading worker, run on the thread kept in LayoutSpec.worker. It receives stage, texts
     * and percent through reset on every tick and the tasks through submit. It is null before
     * launch, after the error branch and after complete, and the progress getters need it set.
     */
    public static ClientWorker loadRunner;
    /**
     * Used only in the in-progress status text. The completed-stage text appends the percent
     * directly after the title.
     */
    static final String SEPARATOR = " - ";
    /**
     * Set to true by the session-ending methods together with the failure text. The error branch
     * of a tick shows that text only while this is true and then clears it, so the message box
     * appears once per failure.
     */
    static boolean active;
    /**
     * Baseline for the verifyArchives percent, read as 470889033 * progressBaseline. While that
     * reading is negative, verifyArchives replaces it with a value derived from the current
     * weighted sum, and later calls measure against it.
     */
    static int progressBaseline;
    public static byte[][] dataBlocks;
    public static PropertyStore resourceHandle;
    /** The defaults group that loadDefaults reads and createDefinitions hands to the CacheManager. */
    static ObjectDefinition5 graphicsDefaults;

    static {
        // With MiscHelper.enabled, the weights of slots 14 and 40 are folded into slot 0 and
        // zeroed, so the table still totals 100. For example, slot 0 becomes 6 + 5 + 3 = 14.
        if (MiscHelper.enabled) {
            stepWeights[0] += stepWeights[14];
            stepWeights[14] = 0;
            stepWeights[0] += stepWeights[40];
            stepWeights[40] = 0;
        }

        // Initial stored values for the task index and the progress baseline. Every later read of
        // either goes through its multiplier.
        taskIndex = -523877139;
        active = false;
        progressBaseline = 1531617287;
    }

    /**
     * Returns whatever progress the runner reports for this int. loadRunner must be set, which
     * holds after a launch and before complete or the error branch clears it.
     */
    public static int getLoadStep() {
        return loadRunner.progress(-2029694778);
    }

    /**
     * Ends the session with the failure text. Setting active lets the error branch of a tick show
     * that text once. Dropping stateSequence and Physics.pendingModel makes the next tickProgress
     * restart at the first stage with a new SceneObjectLoader. The game state becomes 3 last.
     */
    public static void finishSession() {
        active = true;
        StatusText.topLine = Strings.failureLine1;
        StatusText.statusLine = Strings.failureLine2;
        LogoutHandler.logout(false, 874561175);
        DefinitionHistory.resetStatics((byte) 3);
        stateSequence = null;
        Physics.pendingModel = null;
        ScrollElement.setGameState(3, -1634277072);
    }

    /**
     * Same steps as finishSession. Only the trailing ints passed to logout and setGameState
     * differ.
     */
    public static void stopSession() {
        active = true;
        StatusText.topLine = Strings.failureLine1;
        StatusText.statusLine = Strings.failureLine2;
        LogoutHandler.logout(false, 606979799);
        DefinitionHistory.resetStatics((byte) 3);
        stateSequence = null;
        Physics.pendingModel = null;
        ScrollElement.setGameState(3, 1284290967);
    }

    /**
     * Same failure shutdown as finishSession. Because stateSequence becomes null, a later tick
     * rebuilds it and resets the current stage to its first element.
     */
    public static void endSession() {
        active = true;
        StatusText.topLine = Strings.failureLine1;
        StatusText.statusLine = Strings.failureLine2;
        LogoutHandler.logout(false, 1411937087);
        DefinitionHistory.resetStatics((byte) 3);
        stateSequence = null;
        Physics.pendingModel = null;
        ScrollElement.setGameState(3, 74823760);
    }

    /**
     * Returns the failure-pending flag, which is true from a session-ending method until the error
     * branch of a tick has shown the message. isLoaded and isLoading return the same field.
     */
    public static boolean isActive() {
        return active;
    }

    /**
     * Runs one step of the current stage and returns 0-100. A stage that is still waiting returns
     * early with its own percent and stays current. A finished stage, or a stage with no block
     * here, falls through to advanceTask, which moves on and returns 100. Every block tests
     * newsCacheHelper, which this method reassigns only in advanceTask, so a call runs the block
     * of the stage current on entry unless a called method changes the stage.
     */
    static int advanceState() {
        // While the boot flag is still 0, the first launch argument whose symbol is 's' or 'S'
        // sets the flag to 1 and records bootFlagFromArgs. complete later reads the flag as
        // bootMode and skips the bootDefault submission when the flag came from arguments.
        if (ConfigDefinition.sharedCache.bootFlag.peek(19) == 0) {
            for (int argIndex = 0; argIndex < client.argCount * 543321653; ++argIndex) {
                if (client.args[argIndex].getSymbol(1732442265) == 's' || client.args[argIndex].getSymbol(1317574572) == 'S') {
                    ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.bootFlag, 1, 251019201);
                    client.bootFlagFromArgs = true;
                    ToggleMode.submit(SlotType3.argOverride, (byte) 82);
                    break;
                }
            }
        }

        // The SceneObjectLoader is created once and kept in Physics.pendingModel across calls. The
        // stage returns 0 and stays current until loadSectors reports true.
        if (NewsFetcher.newsCacheHelper == MenuType.openCache) {
            if (null == Physics.pendingModel) {
                Physics.pendingModel = new SceneObjectLoader(PacketBuilder.sharedState, StartupEnv.env, NodeRing.events, ClientUpdates.exponentB, ClientUpdates.keyModulusA);
            }

            if (!Physics.pendingModel.loadSectors(-753469408)) {
                return 0;
            }

            // The game load call and the platform check come before any archive is opened, because
            // the platform result picks which index cacheStream uses.
            ClientBootstrap2.loadGame(0, null, true, 1727850478);
            Widget.useModernIndex = !Platform.isLegacy(-172485407);
            // Only these three archives open here. checkIndexes sums the registry percents of
            // these three slots plus indexStream's own completeness, and the rest wait for
            // openArchives.
            cacheStream = ClientHelper.open(Widget.useModernIndex ? ArchiveIds.modernIndex : ArchiveIds.legacyIndex, false, 1, true, true, (byte) 6);
            indexStream = ClientHelper.open(ArchiveIds.loaderIndex, false, 1, true, true, (byte) 6);
            FontArchives.fonts = ClientHelper.open(ArchiveIds.fontIndex, false, 1, true, true, (byte) 6);
        }

        if (MenuType.checkIndexes == NewsFetcher.newsCacheHelper) {
            // There are four parts of up to 100 each: registry percents for the loader, cache and
            // font slots, plus 100 when indexStream is complete or its percentLoaded otherwise.
            // For example, 100 + 100 + 60 + 80 = 340 returns 85, and the stage stays current.
            boolean indexLoaded = indexStream.isComplete((byte) -45);
            int indexProgress = ArchiveRegistry.archives[ArchiveIds.loaderIndex.id((byte) -28)].percent((byte) 122) + ArchiveRegistry.archives[Widget.useModernIndex ? ArchiveIds.modernIndex.id((byte) -41) : ArchiveIds.legacyIndex.id((byte) -90)].percent((byte) 92) + ArchiveRegistry.archives[ArchiveIds.fontIndex.id((byte) -127)].percent((byte) 94) + (indexLoaded ? 100 : indexStream.percentLoaded(1442450931));
            // four archives at 100% each
            if (indexProgress != 400) {
                return indexProgress / 4;
            }

            // Only when all four parts are at 100 are these values read from the two archives.
            // getCachedLevel, getStoredLevel, getStoredValue and getCachedWidth return them.
            ComponentFactory.instanceCount = cacheStream.getEntry((byte) 33) * -1199047581;
            LoaderInfo.revision = indexStream.getEntry((byte) 77) * -1528938777;
            CacheManager.loadVersions(cacheStream, -1336503525);
            // Entries for the profile setting are tried first, and an empty result falls back to
            // profile 0. If that is empty too, no task array is built.
            int profile = ConfigDefinition.sharedCache.profile.peek(0);
            archiveLoader = new ArchiveLoader(client.mode, Language.current, indexStream);
            ArchiveEntry[] entries = archiveLoader.entriesFor(profile, 1109372999);
            if (entries.length == 0) {
                entries = archiveLoader.entriesFor(0, 1914611258);
            }

            // One ComponentFactory over the cache and font archives is shared by every task.
            ComponentFactory assets = new ComponentFactory(cacheStream, FontArchives.fonts);
            if (entries.length > 0) {
                pendingTasks = new LoadingScreenElement[entries.length];

                for (int taskIdx = 0; taskIdx < pendingTasks.length; ++taskIdx) {
                    // Each entry becomes one ArchiveLoadingScreen holding its loaded group, its start and end
                    // values, and the shared assets. Task order follows entry order, which the
                    // chaining and awaitTasks rely on.
                    pendingTasks[taskIdx] = new ArchiveLoadingScreen(archiveLoader.load(entries[taskIdx].groupId * 1859414507, -2012817381), entries[taskIdx].startValue * -238798739, 794147323 * entries[taskIdx].endValue, assets);
                }
            }
        }

        // The first asset loader reads from the cache and font archives. loadBaseData and
        // awaitTasks use this instance until verifyArchives replaces it with one over sprites.
        if (MenuType.createLoader == NewsFetcher.newsCacheHelper) {
            DataStores.assetLoader = new EntryCache2(cacheStream, FontArchives.fonts, SequenceLoader.getDefaults((byte) 45));
        }

        int loaded;
        // Progress is loaded * 100 / total, so 30 of 120 gives 25. When total is 0 or loaded has
        // reached total, the comparison fails, nothing is divided and the stage completes.
        if (MenuType.loadBaseData == NewsFetcher.newsCacheHelper) {
            loaded = DataStores.assetLoader.sizeOf(581787667);
            int total = DataStores.assetLoader.capacityOf(1969343247);
            if (loaded < total) {
                return loaded * 100 / total;
            }
        }

        // Waits until task 0 reports 100, and also task 1 when there are at least two tasks and
        // archiveLoader repeats. With no tasks there is no wait. Then entries are populated for
        // the screen, interface sprites load, and the game state becomes 8.
        if (NewsFetcher.newsCacheHelper == MenuType.awaitTasks) {
            if (pendingTasks != null && pendingTasks.length > 0) {
                if (pendingTasks[0].progress(966046026) < 100) {
                    return 0;
                }

                if (pendingTasks.length > 1 && archiveLoader.repeats(-1665425210) && pendingTasks[1].progress(720813061) < 100) {
                    return 0;
                }
            }

            DataStores.assetLoader.populateEntries(client.screen, (byte) -4);
            MinimapHintSettings.loadInterfaceSprites(ChartElement.sharedBuffer);
            ScrollElement.setGameState(8, -111351642);
        }

        // Opens every remaining archive in one pass and never waits, so this stage completes on
        // its first call; verifyArchives is where these downloads are awaited. With
        // MiscHelper.enabled the jingle and patch archives are not opened.
        if (NewsFetcher.newsCacheHelper == MenuType.openArchives) {
            SpriteArchives.sprites = ClientHelper.open(ArchiveIds.spriteIndex, false, 1, false, true, (byte) 6);
            SoundBank.secondary = ClientHelper.open(ArchiveIds.soundBankIndex, false, 1, false, true, (byte) 6);
            SoundSamples.samples = ClientHelper.open(ArchiveIds.soundSampleIndex, false, 1, false, true, (byte) 6);
            ConfigArchives.config = ClientHelper.open(ArchiveIds.configIndex, false, 1, true, true, (byte) 6);
            InterfaceArchives.interfaces = ClientHelper.open(ArchiveIds.interfaceIndex, false, 1, true, true, (byte) 6);
            SceneManager.fileStore = ClientHelper.open(ArchiveIds.regionIndex, true, 1, false, true, (byte) 6);
            ModelArchives.models = ClientHelper.open(ArchiveIds.modelIndex, false, 1, false, true, (byte) 6);
            FrameArchives.frames = ClientHelper.open(ArchiveIds.frameIndex, true, 1, false, true, (byte) 6);
            FrameArchives.bases = ClientHelper.open(ArchiveIds.baseIndex, true, 1, false, true, (byte) 6);
            BinaryArchives.binary = ClientHelper.open(ArchiveIds.binaryIndex, false, 1, false, true, (byte) 6);
            MusicArchives.tracks = ClientHelper.open(ArchiveIds.trackIndex, false, 1, true, true, (byte) 6);
            if (!MiscHelper.enabled) {
                MusicArchives.jingles = ClientHelper.open(ArchiveIds.jingleIndex, true, 1, false, false, (byte) 6);
                ConfigArchives.patches = ClientHelper.open(ArchiveIds.patchIndex, true, 1, false, false, (byte) 6);
            }
            TextureArchives.textures = ClientHelper.open(ArchiveIds.textureIndex, false, 1, true, true, (byte) 6);
            EnumArchives.enums = ClientHelper.open(ArchiveIds.enumIndex, false, 1, true, true, (byte) 6);
            EffectArchives.effectData = ClientHelper.open(ArchiveIds.effectIndex, false, 1, true, true, (byte) 6);
            ItemArchives.items = ClientHelper.open(ArchiveIds.itemIndex, false, 1, true, true, (byte) 6);
            SoundEffects.effects = ClientHelper.open(ArchiveIds.soundEffectIndex, false, 1, true, true, (byte) 6);
            AnimArchives.anims = ClientHelper.open(ArchiveIds.animIndex, false, 1, true, true, (byte) 6);
            WorldArchives.world = ClientHelper.open(ArchiveIds.worldIndex, false, 1, true, true, (byte) 6);
            WorldTable.scripts = ClientHelper.open(ArchiveIds.scriptIndex, true, 1, false, true, (byte) 6);
            MapArchives.mapData = ClientHelper.open(ArchiveIds.mapIndex, false, 1, true, true, (byte) 6);
            GroundArchives.ground = ClientHelper.open(ArchiveIds.groundIndex, false, 1, true, true, (byte) 6);
            SkyArchives.sky = ClientHelper.open(ArchiveIds.skyIndex, true, 1, true, true, (byte) 6);
            MiscArchives.misc = ClientHelper.open(ArchiveIds.miscIndex, false, 1, true, true, (byte) 6);
            DataStores.defaults = ClientHelper.open(ArchiveIds.defaultsIndex, true, 1, true, true, (byte) 6);
            CursorArchives.cursors = ClientHelper.open(ArchiveIds.cursorIndex, false, 1, true, true, (byte) 6);
            ExtraArchives.extra = ClientHelper.open(ArchiveIds.extraIndex, true, 1, false, true, (byte) 6);
            WorkerArchives.workerData = ClientHelper.open(ArchiveIds.workerIndex, true, 1, false, true, (byte) 6);
            AuxArchives.aux = ClientHelper.open(ArchiveIds.auxIndex, true, 1, true, true, (byte) 6);
        }

        if (MenuType.verifyArchives == NewsFetcher.newsCacheHelper) {
            // Each non-null slot adds percent * weight / 100, rounded down per slot. For example,
            // slot 7 (weight 50) at 60% adds 30, and slot 2 (weight 1) at 99% adds 0. Null slots
            // add nothing.
            int weighted = 0;

            for (int progress = 0; progress < ArchiveRegistry.archives.length; ++progress) {
                if (null != ArchiveRegistry.archives[progress]) {
                    weighted += ArchiveRegistry.archives[progress].percent((byte) 73) * stepWeights[progress] / 100;
                }
            }

            if (100 != weighted) {
                // While the baseline reads negative it is replaced from the current sum. The
                // return then rescales the sum against it: with a baseline reading 40 and a sum of
                // 70, 100 * (70 - 40) / (100 - 40) = 50.
                if (470889033 * progressBaseline < 0) {
                    progressBaseline = -1531617287 * weighted;
                }

                return 100 * (weighted - progressBaseline * 470889033) / (100 - progressBaseline * 470889033);
            }

            LayerRef.loadHintSettings(SpriteArchives.sprites, -2065354770);
            // Once all weighted archives are at 100, the hint sprite groups are looked up and DataStores.assetLoader
            // is rebuilt over sprites and fonts. This replaces the cache-based loader from
            // createLoader.
            DataStores.assetLoader = new EntryCache2(SpriteArchives.sprites, FontArchives.fonts, SequenceLoader.getDefaults((byte) 66));
        }

        if (NewsFetcher.newsCacheHelper == MenuType.readConfig) {
            // Stays at 0 until the settings file of the defaults archive is available. The
            // EffectManager is created only after that, so waiting calls never replace
            // ScriptEngine.sharedPool.
            byte[] settingsData = DataStores.defaults.getFileData(-1316945805 * DefaultsGroups.settings.value, 1130573219);
            if (null == settingsData) {
                return 0;
            }

            ScriptEngine.sharedPool = new EffectManager();
            if (!MiscHelper.enabled) {
                // With MiscHelper.enabled, the new EffectManager is parsed without this configure call.
                // ScriptEngine.sharedPool must exist before parsePackets applies values to it.
                ScriptEngine.sharedPool.initialize(50, 7340032, (byte) 1);
            }

            parsePackets(settingsData);
            // The parsed settings are applied before the game state changes to 0.
            ScrollElement.setGameState(0, -1980681225);
        }

        // The worker is created and started only if none exists, so a restarted sequence reuses
        // the worker from an earlier pass. This stage never waits.
        if (NewsFetcher.newsCacheHelper == MenuType.startWorker && null == SpriteTable.worker) {
            SpriteTable.worker = new BackgroundWorker(WorkerArchives.workerData);
            WorkerControl.start(SpriteTable.worker, -835255778);
        }

        int totalCount;
        // Returns ArchiveRegistry.overallPercent as its own progress until it reaches 100, and
        // only then decodes the defaults. createDefinitions reads LoadState.defaults.baseX,
        // graphicsDefaults and HeaderElement.sceneTracker, so this stage must come first.
        if (NewsFetcher.newsCacheHelper == MenuType.loadDefaults) {
            loaded = ArchiveRegistry.overallPercent(-862490697);
            if (loaded < 100) {
                return loaded;
            }

            // Parses the defaults file chosen by ModeType.fourth. The result goes to TerrainGrid,
            // not to a field of this class.
            TerrainGrid.parseConfig(DataStores.defaults.getFileData(ModeType.fourth.value * -1316945805, 562020686), -162718628);
            LoadState.defaults = new ObjectDefinition2(DataStores.defaults);
            // The overlay and underlay tables decoded in LoadState.defaults are handed to
            // ModelLoader4 and WorldRenderer right after decoding, so those readers see this
            // pass's values.
            ModelLoader4.bonePairs = LoadState.defaults.overlayTiles;
            WorldRenderer.tileHeights = LoadState.defaults.underlayTiles;
            // The size is copied only when both values are set. A -1 in either leaves
            // client.viewportWidth and client.viewportHeight unchanged.
            if (505261279 * LoadState.defaults.modelWidth != -1 && 2088518217 * LoadState.defaults.modelHeight != -1) {
                client.viewportWidth = LoadState.defaults.modelWidth * 1924999727;
                client.viewportHeight = 166477057 * LoadState.defaults.modelHeight;
            }

            graphicsDefaults = new ObjectDefinition5(DataStores.defaults);
            HeaderElement.sceneTracker = new EntryList(DataStores.defaults);
            LoadState.inputDefaults = new ConfigLoader(DataStores.defaults);
            GameConstants2.sessionRef = new SceneConfig(DataStores.defaults);
            WorldMapBase.settings = new ScriptDecoder(DataStores.defaults);
        }

        // Returns 99, not 0, while the model file named by defaults.baseX is missing, so an
        // interpolated bar sits near this stage's end percent instead of dropping back. A baseX of
        // -1 skips the wait. Everything below is then built in one call.
        if (MenuType.createDefinitions == NewsFetcher.newsCacheHelper) {
            if (-1 != 1505385775 * LoadState.defaults.baseX && !ModelArchives.models.isFileReady(1505385775 * LoadState.defaults.baseX, 0, -412649273)) {
                return 99;
            }

            // The tables are built from the archives opened in openArchives, with client.mode and
            // Language.current passed to those that take them. Several later lines read fields set
            // earlier in this block.
            ResourceLoader.sharedStore = new RenderSettings(SkyArchives.sky);
            AnimSetup.frames = new SpriteImageLoader(FrameArchives.frames, FrameArchives.bases);
            StreamLoader.sharedLoader = new EntryCache(client.mode, Language.current, ConfigArchives.config);
            WindowElement.cachedSound = new CacheManager(client.mode, Language.current, ConfigArchives.config, graphicsDefaults);
            MonotonicClock.sharedStream = new ComponentCache2(client.mode, Language.current, ConfigArchives.config, SpriteArchives.sprites);
            IndexTables.pendingBuffer = new DefinitionLoader2(client.mode, Language.current, EnumArchives.enums);
            VarSetup.vars = new VarTable(client.mode, Language.current, ConfigArchives.config);
            AnimSetup.links = new LinkConfigTable(client.mode, Language.current, ConfigArchives.config);
            LoadState.spriteTable = new SpriteTable(client.mode, Language.current, ConfigArchives.config, SpriteArchives.sprites);
            MapScene.elementTypes = new ModelCache5(client.mode, Language.current, ConfigArchives.config, SpriteArchives.sprites);
            LoadState.modelTable = new CacheLoader(client.mode, Language.current, ConfigArchives.config, ModelArchives.models);
            WeakIdentityMap.cacheLoader = new ArchiveCache(client.mode, Language.current, ConfigArchives.config);
            VmSettings.sharedState = new ModelLoader(client.mode, Language.current, ConfigArchives.config);
            ObjectLoader worldTypes = new ObjectLoader(client.mode, Language.current, true, TextureArchives.textures, ModelArchives.models);
            // The world view gets worldTypes. The loader thread gets a separate
            // ObjectLoader built from the same archives, not the same instance.
            client.worldView.setWorldDataWithFlag(worldTypes, -407515017);
            ModelLoader4.loaderRef.dispatchMessage(new ObjectLoader(client.mode, Language.current, true, TextureArchives.textures, ModelArchives.models), 338742034);
            OpcodeHelper.sharedContext = new StringIntSorter(client.mode, Language.current, ConfigArchives.config);
            LoadState.underlays = new ConfigCache(client.mode, Language.current, ConfigArchives.config);
            ConfigEntry3.registryRef = new ConfigRegistry(client.mode, Language.current, true, EffectArchives.effectData, ModelArchives.models);
            WidgetRegistry.streamCache = new AnimationCache(client.mode, Language.current, true, StreamLoader.sharedLoader, ItemArchives.items, ModelArchives.models);
            ClientUpdater.sharedFrame = new ContentIndex(client.mode, Language.current, ConfigArchives.config, true);
            ModelCache4 soundTable = new ModelCache4(client.mode, Language.current, ConfigArchives.config);
            // The ArchiveCache2 needs the ModelCache4 from the line above, and the AnimationCache
            // needs the EntryCache built earlier. Keep these constructions in this order.
            SceneRenderer.sharedHandle = new ArchiveCache2(client.mode, Language.current, SoundEffects.effects, SoundBank.secondary, SoundSamples.samples, soundTable);
            SceneRenderer4.cameraState = new ResourceCache(client.mode, Language.current, ConfigArchives.config);
            Mode.sharedState = new FileCache(client.mode, Language.current, ConfigArchives.config);
            SampleFormat.soundQueue = new ResourceCache5(client.mode, Language.current, AnimArchives.anims, ModelArchives.models);
            ObjectDecoder.sharedState = new ElementArray(client.mode, Language.current, WorldArchives.world, true);
            WidgetScripts.activeHandler = new ModelCache3(client.mode, Tables.primaryKind, Language.current, ConfigArchives.config);
            LabelElement.sharedTracker = new ResourceCache4(client.mode, SlotType2.KIND_DEFAULT, Language.current, ConfigArchives.config);
            Picker.menuSlot = new ModelCache3(client.mode, Tables.secondKind, Language.current, ConfigArchives.config);
            ClientEvents.eventCache = new ModelCache3(client.mode, Tables.thirdKind, Language.current, ConfigArchives.config);
            Clock.store = new ModelCache3(client.mode, Tables.fourthKind, Language.current, ConfigArchives.config);
            SpriteTable2.spriteCache = new ModelCache3(client.mode, Tables.fifthKind, Language.current, ConfigArchives.config);
            // Merges the six config tables in this fixed order once all of them exist.
            // The ResourceCache3 and the az below read the merged result.
            Map combined = TypedParamCodec.indexByKey(new TypedParamCodec[]{WidgetScripts.activeHandler, LabelElement.sharedTracker, Picker.menuSlot, ClientEvents.eventCache, Clock.store, SpriteTable2.spriteCache});
            FieldCodec.sharedRegistry = new ResourceCache3(client.mode, Language.current, ConfigArchives.config, combined);
            ModelCache.shared = new ModelCache();
            PacketRecord.initializeGlobals(InterfaceArchives.interfaces, ModelArchives.models, SpriteArchives.sprites, FontArchives.fonts, (byte) 51);
            Helper.fallback = new PageLoader(CursorArchives.cursors);
            NodeTable.sharedBuffer = new SequenceLoader(MiscArchives.misc);
            SlotKind.handlers = new ModelLoader3(MiscArchives.misc);
            LogoutActionHandler.cachedState = new ModelCache2(Language.current, MapArchives.mapData, GroundArchives.ground);
            StringUtils.sharedHolder = new Painter2(Language.current, MapArchives.mapData, GroundArchives.ground, new NameFormatter());
            // The az reads HeaderElement.sceneTracker, so loadDefaults must run before this stage.
            NodeCache.sharedAzone = new az(LabelElement.sharedTracker, FieldCodec.sharedRegistry, HeaderElement.sceneTracker.getCount((byte) -7));
            // These calls use objects built above: EventPump takes the ArchiveCache2, EquipmentSet
            // the two misc loaders, and RenderNode the sky settings and frame loader. They must
            // stay after those constructions.
            SceneInit.init((byte) 0);
            EventPump.setSharedState(SceneRenderer.sharedHandle, (short) -10518);
            EquipmentSet.initStreams(SlotKind.handlers, NodeTable.sharedBuffer, -1471661437);
            RenderNode.setDependencies(ModelArchives.models, ResourceLoader.sharedStore, AnimSetup.frames);
            // The Huffman table is fetched from the binary archive by name here, a stage before
            // finishDefinitions releases that archive.
            WidgetRegistry.setProvider(new HuffmanCodec(BinaryArchives.binary.getFile("huffman", "", -910285447)));
            TableMerger.formatter = FormatFactory.create(1891618392);
            // complete reads Tables.systemInfo.memoryMb, so this report must exist before that
            // stage.
            Tables.systemInfo = new HardwareReport(true);
        }

        // Counts loaded sprite archives plus valid asset entries against the maximum hint count
        // plus the asset capacity. For example, 45 of 60 returns 75. The asset loader here is the
        // sprite-based one from verifyArchives.
        if (MenuType.loadDefinitions == NewsFetcher.newsCacheHelper) {
            loaded = RenderTask.countLoadedArchives(SpriteArchives.sprites, (short) -15726) + DataStores.assetLoader.countValidEntries(true, (byte) 41);
            totalCount = MinimapHintSettings.getMaxHintCount() + DataStores.assetLoader.capacityOf(1453696915);
            if (loaded < totalCount) {
                return 100 * loaded / totalCount;
            }
        }

        // Links the scripts with the var, link, world, sorter and underlay tables. The az from
        // createDefinitions fills both of the last two parameters.
        if (NewsFetcher.newsCacheHelper == MenuType.linkDefinitions) {
            WorldSetup.link(WorldTable.scripts, VarSetup.vars, AnimSetup.links, client.worldView.getWorldData(1265490617), OpcodeHelper.sharedContext, LoadState.underlays, NodeCache.sharedAzone, NodeCache.sharedAzone);
        }

        // Builds the TableIndex that sendLoadingMessage adds to, then releases the region, sprite,
        // font and binary archives with the flags shown and marks assets ready.
        if (MenuType.finishDefinitions == NewsFetcher.newsCacheHelper) {
            SceneConfig.index = new TableIndex(WidgetScripts.activeHandler);
            AnimArchives.prepare((byte) 42);
            InputState.handler = InputFactory.create(-1996046545);
            SceneManager.fileStore.release(false, true, (byte) 61);
            SpriteArchives.sprites.release(true, true, (byte) 76);
            FontArchives.fonts.release(true, true, (byte) 107);
            BinaryArchives.binary.release(true, true, (byte) 125);
            client.assetsReady = true;
        }

        // Runs only when defaults.baseY is not -1; otherwise the stage completes at once. The
        // group at baseY must load first, and returning 0 keeps the stage current.
        if (MenuType.loadInterfaces == NewsFetcher.newsCacheHelper && -20238147 * LoadState.defaults.baseY != -1) {
            if (!TextRenderer.loadIndexedResource(-20238147 * LoadState.defaults.baseY, null, (short) 30076)) {
                return 0;
            }

            // The scan does not stop at the first missing sprite: every type-5 component with a
            // modelKey other than -1 is checked on each call.
            boolean ready = true;

            // sprite components (type 5) need their sprite loaded
            for (int componentIdx = 0; componentIdx < ClientWorker.cache[-20238147 * LoadState.defaults.baseY].items.length; ++componentIdx) {
                ClientState component = ClientWorker.cache[-20238147 * LoadState.defaults.baseY].items[componentIdx];
                if (5 == 220203135 * component.layoutType && 556371095 * component.modelKey != -1 && !SpriteArchives.sprites.isFileReady(556371095 * component.modelKey, 0, -1638454769)) {
                    ready = false;
                }
            }

            if (!ready) {
                return 0;
            }
        }

        // Resets the world once. This stage never waits.
        if (NewsFetcher.newsCacheHelper == MenuType.prepareScene) {
            IndexTables.resetWorld(true, (byte) -4);
        }

        // Stops the runner and joins its thread before dropping any reference. If the join is
        // interrupted the method returns 0 and the stage stays current, so the next call stops and
        // joins again.
        if (MenuType.complete == NewsFetcher.newsCacheHelper) {
            loadRunner.stop(-52227419);

            try {
                LayoutSpec.worker.join();
            } catch (InterruptedException interrupted) {
                return 0;
            }

            // With the thread gone, the loading-only references are dropped. The progress getters
            // need a runner after this, and a later tick would launch a new one.
            loadRunner = null;
            LayoutSpec.worker = null;
            cacheStream = null;
            indexStream = null;
            archiveLoader = null;
            pendingTasks = null;
            MemoryTrim.run((short) 255);
            // bootMode is read before the flag is forced to 1, so it reflects the flag as it
            // stood, including a 1 set from launch arguments at the top of this method.
            client.bootMode = ConfigDefinition.sharedCache.bootFlag.peek(74) == 1;
            ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.bootFlag, 1, 2147183612);
            // Boot mode forces pathSettings to 0. Otherwise it is forced to 0 only when
            // pathSettings is still default and the memory value is non-zero and under 512. For
            // example, 384 sets it, while 0 or 1024 leave it unchanged.
            if (client.bootMode) {
                ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.pathSettings, 0, -820619515);
            } else if (ConfigDefinition.sharedCache.pathSettings.isDefault && -973969045 * Tables.systemInfo.memoryMb < 512 && -973969045 * Tables.systemInfo.memoryMb != 0) {
                ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.pathSettings, 0, -677034851);
            }

            // Graphics are applied after pathSettings is settled. The toggle gets 0 in boot mode
            // or the pathSettings state otherwise, and a state of 0 outside boot mode also submits
            // levelUnset.
            GraphicsSetup.apply(1725925234);
            if (client.bootMode) {
                StackUtils.applyToggle(0, false, (byte) 22);
                if (!client.bootFlagFromArgs) {
                    ToggleMode.submit(SlotType3.bootDefault, (byte) 32);
                }
            } else {
                StackUtils.applyToggle(ConfigDefinition.sharedCache.pathSettings.getStateValue(-1463364091), false, (byte) 56);
                if (ConfigDefinition.sharedCache.pathSettings.getStateValue(-420440177) == 0) {
                    ToggleMode.submit(SlotType3.levelUnset, (byte) 63);
                }
            }

            // The window mode request is followed by a second populateEntries, this time with the
            // sprite-based loader, then hint sprites, models and the name icon lists.
            ClientState.forwardRequest(ConfigDefinition.sharedCache.windowMode.peek(353634734), -1, -1, false, 7193154);
            DataStores.assetLoader.populateEntries(client.screen, (byte) -109);
            MinimapHintSettings.loadInterfaceSprites(ChartElement.sharedBuffer);
            MinimapHintSettings.loadModels(ChartElement.sharedBuffer, SpriteArchives.sprites);
            BoxElement.rebuildSpriteLists(Textures.nameIconModels, -1750782867);
        }
        return advanceTask();
    }

    /**
     * Reads the same field as isActive and isLoading.
     */
    public static boolean isLoaded() {
        return active;
    }

    /**
     * Per-tick driver. It starts the sequence and the runner on first use, runs one advanceState
     * step and turns its result into title, status text and percent. It passes these to the runner
     * and submits the next loading-screen task when that task is ready.
     */
    public static void tickProgress() {
        int elapsed;
        // A null sequence means start or restart: the current stage becomes the first element and
        // the interpolation clock is reset.
        if (null == stateSequence) {
            stateSequence = MenuType.all(498939565);
            NewsFetcher.newsCacheHelper = stateSequence[0];
            ScreenBox.lastTime = MonotonicClock.currentTime(-1054002375) * -5092623879453873887L;
        }

        // The runner is launched after the stage is set, because launchLoadThread builds nothing
        // while there is no current stage.
        if (null == loadRunner) {
            launchLoadThread();
        }

        MenuType previous = NewsFetcher.newsCacheHelper;
        elapsed = advanceState();
        // previous is read before advanceState runs. If that call moved
        // LoadState.stage, this comparison picks the error or completed-stage branch instead of
        // the in-progress one.
        if (NewsFetcher.newsCacheHelper == previous) {
            LoadText.title = NewsFetcher.newsCacheHelper.title.get(Language.current, (byte) 0);
            Component2.statusText = LoadText.title;
            if (NewsFetcher.newsCacheHelper.interpolated) {
                // Interpolated stages map advanceState's 0-100 result onto the stage's own range
                // as start + (end - start) * elapsed / 100. For example, start 20, end 60 and
                // elapsed 50 give 40. Stages that do not interpolate keep the last percent.
                ProgressValue.percent = 244047965 * (NewsFetcher.newsCacheHelper.startPercent * 1827063437 + (-339080419 * NewsFetcher.newsCacheHelper.endPercent - 1827063437 * NewsFetcher.newsCacheHelper.startPercent) * elapsed / 100);
            }

            // showPercent appends the separator and the percent, giving the title followed by " -
            // 40%".
            if (NewsFetcher.newsCacheHelper.showPercent) {
                Component2.statusText = Component2.statusText + SEPARATOR + ProgressValue.percent * -1405946891 + "%";
            }
        } else if (NewsFetcher.newsCacheHelper == MenuType.error) {
            // Entering the error stage drops the runner reference and sets game state 19. The
            // message box shows only if a session-ending method set active, and clearing active
            // stops it showing again on later ticks.
            loadRunner = null;
            ScrollElement.setGameState(19, 79219761);
            if (active) {
                active = false;
                MessageBox.show(StatusText.topLine, StatusText.statusLine, "", false, (byte) -89);
            }
        } else {
            // The stage moved on, so the finished stage's completion title and end percent are
            // shown. The interpolation clock restarts when either the finished stage or the new
            // one interpolates.
            LoadText.title = previous.completeTitle.get(Language.current, (byte) 0);
            Component2.statusText = LoadText.title;
            if (NewsFetcher.newsCacheHelper.showPercent) {
                Component2.statusText = Component2.statusText + -339080419 * previous.endPercent + "%";
            }

            ProgressValue.percent = previous.endPercent * 283011465;
            if (NewsFetcher.newsCacheHelper.interpolated || previous.interpolated) {
                ScreenBox.lastTime = MonotonicClock.currentTime(2080575073) * -5092623879453873887L;
            }
        }

        if (loadRunner != null) {
            // The runner gets the clock, both texts, the percent and the current stage every tick.
            // This is skipped when the error branch has just cleared the runner.
            loadRunner.reset(7520978411051014881L * ScreenBox.lastTime, LoadText.title, Component2.statusText, -1405946891 * ProgressValue.percent, NewsFetcher.newsCacheHelper, (byte) 73);
            if (pendingTasks != null) {
                // Only the task right after taskIndex can start: the loop begins one past it, and
                // the condition requires taskIdx - 1 to equal taskIndex. A task goes to the runner
                // only when all of these hold: it reports progress of at least 100,
                // client.gameState is not 3, and the runner is idle.
                for (int taskIdx = -1212332261 * taskIndex + 1; taskIdx < pendingTasks.length; ++taskIdx) {
                    if (pendingTasks[taskIdx].progress(833847194) >= 100 && taskIdx - 1 == -1212332261 * taskIndex && 3 != client.gameState * -1525874127 && loadRunner.isReady(-1470888540)) {
                        try {
                            pendingTasks[taskIdx].start(-228464767);
                        } catch (Exception e) {
                            // If starting a task throws, every remaining task is discarded and the
                            // tick ends before anything is submitted.
                            pendingTasks = null;
                            return;
                        }

                        loadRunner.submit(pendingTasks[taskIdx], (byte) 56);
                        // After a submit the index advances. Once its reading reaches the last
                        // slot and there are several tasks, it is stored as 0 when archiveLoader
                        // repeats, or as the static block's starting value otherwise, so the chain
                        // begins again.
                        taskIndex += 523877139;
                        if (taskIndex * -1212332261 >= pendingTasks.length - 1 && pendingTasks.length > 1) {
                            taskIndex = (archiveLoader.repeats(108577767) ? 0 : -1) * 523877139;
                        }
                    }
                }
            }
        }
    }

    /**
     * Same per-tick steps as tickProgress, on the same static fields. Calling both in one tick
     * would run two advanceState steps.
     */
    public static void tickProgressQueue() {
        int elapsed;
        if (null == stateSequence) {
            stateSequence = MenuType.all(1116717981);
            NewsFetcher.newsCacheHelper = stateSequence[0];
            ScreenBox.lastTime = MonotonicClock.currentTime(-185925520) * -5092623879453873887L;
        }

        if (null == loadRunner) {
            launchLoadThread();
        }

        // previous must be captured before advanceState runs, because the three-way branch below
        // compares against it.
        MenuType previous = NewsFetcher.newsCacheHelper;
        elapsed = advanceState();
        if (NewsFetcher.newsCacheHelper == previous) {
            LoadText.title = NewsFetcher.newsCacheHelper.title.get(Language.current, (byte) 0);
            Component2.statusText = LoadText.title;
            if (NewsFetcher.newsCacheHelper.interpolated) {
                ProgressValue.percent = 244047965 * (NewsFetcher.newsCacheHelper.startPercent * 1827063437 + (-339080419 * NewsFetcher.newsCacheHelper.endPercent - 1827063437 * NewsFetcher.newsCacheHelper.startPercent) * elapsed / 100);
            }

            if (NewsFetcher.newsCacheHelper.showPercent) {
                Component2.statusText = Component2.statusText + SEPARATOR + ProgressValue.percent * -1405946891 + "%";
            }
        } else if (NewsFetcher.newsCacheHelper == MenuType.error) {
            loadRunner = null;
            ScrollElement.setGameState(19, -164185213);
            if (active) {
                active = false;
                MessageBox.show(StatusText.topLine, StatusText.statusLine, "", false, (byte) -72);
            }
        } else {
            LoadText.title = previous.completeTitle.get(Language.current, (byte) 0);
            Component2.statusText = LoadText.title;
            if (NewsFetcher.newsCacheHelper.showPercent) {
                Component2.statusText = Component2.statusText + -339080419 * previous.endPercent + "%";
            }

            // The finished stage's end percent is shown even when the new stage does not
            // interpolate.
            ProgressValue.percent = previous.endPercent * 283011465;
            if (NewsFetcher.newsCacheHelper.interpolated || previous.interpolated) {
                ScreenBox.lastTime = MonotonicClock.currentTime(685675455) * -5092623879453873887L;
            }
        }

        if (loadRunner != null) {
            loadRunner.reset(7520978411051014881L * ScreenBox.lastTime, LoadText.title, Component2.statusText, -1405946891 * ProgressValue.percent, NewsFetcher.newsCacheHelper, (byte) 114);
            if (pendingTasks != null) {
                // At most one task is submitted per call, because the index check can only match
                // the first iteration of this loop.
                for (int taskIdx = -1212332261 * taskIndex + 1; taskIdx < pendingTasks.length; ++taskIdx) {
                    if (pendingTasks[taskIdx].progress(760529114) >= 100 && taskIdx - 1 == -1212332261 * taskIndex && 3 != client.gameState * -1525874127 && loadRunner.isReady(-9837135)) {
                        try {
                            pendingTasks[taskIdx].start(-228464767);
                        } catch (Exception e) {
                            pendingTasks = null;
                            return;
                        }

                        loadRunner.submit(pendingTasks[taskIdx], (byte) 110);
                        taskIndex += 523877139;
                        if (taskIndex * -1212332261 >= pendingTasks.length - 1 && pendingTasks.length > 1) {
                            // The wrap target depends on repeats(): stored 0 when true, or the
                            // same stored value the static block sets when false.
                            taskIndex = (archiveLoader.repeats(426967778) ? 0 : -1) * 523877139;
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates a new ClientWorker seeded with the current stage's title as both texts and with its
     * start percent, then runs it on a new thread stored in LayoutSpec.worker. It does nothing
     * when no stage is set, and the tick methods call it only when loadRunner is null.
     */
    static void launchLoadThread() {
        if (NewsFetcher.newsCacheHelper == null) {
            return;
        }
        loadRunner = new ClientWorker();
        loadRunner.reset(ScreenBox.lastTime * 7520978411051014881L,
                NewsFetcher.newsCacheHelper.title.get(Language.current, (byte) 0),
                NewsFetcher.newsCacheHelper.title.get(Language.current, (byte) 0),
                NewsFetcher.newsCacheHelper.startPercent * 1827063437,
                NewsFetcher.newsCacheHelper,
                (byte) 88);
        LayoutSpec.worker = new Thread(loadRunner, "");
        LayoutSpec.worker.start();
    }

    /**
     * Makes sure a runner exists and, when force is true, wakes it. notifyLoaderAlt and refresh do
     * the same.
     */
    public static void notifyLoaderOther(boolean force) {
        if (null == loadRunner) {
            launchLoadThread();
        }

        if (force) {
            loadRunner.wake(-2101761978);
        }
    }

    /**
     * Same steps as launchLoadThread, including the early return when no stage is set.
     */
    static void startWorkerFor() {
        if (NewsFetcher.newsCacheHelper == null) {
            return;
        }
        loadRunner = new ClientWorker();
        loadRunner.reset(ScreenBox.lastTime * 7520978411051014881L,
                NewsFetcher.newsCacheHelper.title.get(Language.current, (byte) 0),
                NewsFetcher.newsCacheHelper.title.get(Language.current, (byte) 0),
                NewsFetcher.newsCacheHelper.startPercent * 1827063437,
                NewsFetcher.newsCacheHelper,
                (byte) 72);
        LayoutSpec.worker = new Thread(loadRunner, "");
        LayoutSpec.worker.start();
    }

    /**
     * Reads opcodes until a 0 and applies each value to ScriptEngine.sharedPool in the order read.
     * readConfig creates ScriptEngine.sharedPool, so this must not run before that stage. Any opcode other
     * than 0 or 1 is consumed without reading a value.
     */
    static void parsePackets(byte[] scratch) {
        // Reads from the start of the settings data until opcode 0, so a file without a 0 opcode
        // runs off the end of the buffer.
        PacketBuffer reader = new PacketBuffer(scratch);
        // opcode 0 ends the data, opcode 1 carries one value
        while (true) {
            int op = reader.readOpcode(-1948016995);
            if (op == 0) return;
            if (op == 1) {
                // Each value is read as an unsigned 16-bit number, 0 to 65535, and applied
                // immediately, so a later opcode 1 overrides an earlier one only as far as
                // setSizeCode allows.
                int delta = reader.readUnsignedShort(-1207314256);
                ScriptEngine.sharedPool.setSizeCode(delta, 389540505);
            }
        }
    }

    /**
     * Identical to notifyLoaderOther.
     */
    public static void notifyLoaderAlt(boolean force) {
        if (null == loadRunner) {
            launchLoadThread();
        }

        if (force) {
            loadRunner.wake(-2010449459);
        }
    }

    /**
     * Same launch steps as launchLoadThread; any runner already in loadRunner is replaced by the
     * new one.
     */
    static void startWorkerAsync() {
        if (NewsFetcher.newsCacheHelper == null) {
            return;
        }
        loadRunner = new ClientWorker();
        loadRunner.reset(ScreenBox.lastTime * 7520978411051014881L,
                NewsFetcher.newsCacheHelper.title.get(Language.current, (byte) 0),
                NewsFetcher.newsCacheHelper.title.get(Language.current, (byte) 0),
                NewsFetcher.newsCacheHelper.startPercent * 1827063437,
                NewsFetcher.newsCacheHelper,
                (byte) 89);
        LayoutSpec.worker = new Thread(loadRunner, "");
        LayoutSpec.worker.start();
    }

    /**
     * Same as notifyLoaderOther: launch if needed, then wake when force is true.
     */
    public static void refresh(boolean force, int dummy) {
        if (null == loadRunner) {
            launchLoadThread();
        }

        if (force) {
            loadRunner.wake(-2131647787);
        }
    }

    /**
     * Runner progress, like getLoadStep. loadRunner must be set.
     */
    public static int getLoadCount() {
        return loadRunner.progress(-2073995803);
    }

    /**
     * Runner progress, like getLoadStep. loadRunner must be set.
     */
    public static int getLoadTotal() {
        return loadRunner.progress(-1812192499);
    }

    /**
     * Runner progress, like getLoadStep. loadRunner must be set.
     */
    public static int getLoadIndex() {
        return loadRunner.progress(-2015183627);
    }

    /**
     * Same launch steps as launchLoadThread.
     */
    static void startWorkerThread() {
        if (NewsFetcher.newsCacheHelper == null) {
            return;
        }
        loadRunner = new ClientWorker();
        loadRunner.reset(ScreenBox.lastTime * 7520978411051014881L,
                NewsFetcher.newsCacheHelper.title.get(Language.current, (byte) 0),
                NewsFetcher.newsCacheHelper.title.get(Language.current, (byte) 0),
                NewsFetcher.newsCacheHelper.startPercent * 1827063437,
                NewsFetcher.newsCacheHelper,
                (byte) 42);
        LayoutSpec.worker = new Thread(loadRunner, "");
        LayoutSpec.worker.start();
    }

    /**
     * Uses the current stage's id, read as -2001385417 * id, as its index in stateSequence and
     * moves to the next element. At the last element the stage is left unchanged. It always
     * returns 100, so the tick sees a changed stage, except on the last stage, where 100 drives
     * the in-progress branch and an interpolated stage shows its end percent.
     */
    static int advanceTask() {
        int current = -2001385417 * NewsFetcher.newsCacheHelper.id;
        if (current < stateSequence.length - 1) {
            NewsFetcher.newsCacheHelper = stateSequence[current + 1];
        }

        return 100;
    }

    /**
     * Same field as isActive.
     */
    public static boolean isLoading() {
        return active;
    }

    /**
     * Same steps as advanceTask.
     */
    static int advanceTaskQueue() {
        int current = -2001385417 * NewsFetcher.newsCacheHelper.id;
        if (current < stateSequence.length - 1) {
            NewsFetcher.newsCacheHelper = stateSequence[current + 1];
        }

        return 100;
    }

    /**
     * Returns the revision read from indexStream in checkIndexes, through its multiplier. Before
     * that stage runs, the field holds the int default 0, so this returns 0.
     */
    public static int getStoredValue() {
        return LoaderInfo.revision * -1680608041;
    }

    /**
     * Same steps as advanceTask.
     */
    static int advanceTaskIndex() {
        int current = -2001385417 * NewsFetcher.newsCacheHelper.id;
        if (current < stateSequence.length - 1) {
            NewsFetcher.newsCacheHelper = stateSequence[current + 1];
        }

        return 100;
    }

    /**
     * Runs the same stage steps as advanceState on the same static state. Only the trailing int
     * and byte arguments differ, so a change to one stage must be made in advanceState, this
     * method and stepLoadingStateNext alike.
     */
    static int stepLoadingStateAlt() {
        // The argument scan repeats on every call while the boot flag is 0 and stops at the first
        // 's' or 's'-like uppercase 'S' symbol.
        if (ConfigDefinition.sharedCache.bootFlag.peek(6) == 0) {
            for (int argIndex = 0; argIndex < client.argCount * 543321653; ++argIndex) {
                if (client.args[argIndex].getSymbol(799581048) == 's' || client.args[argIndex].getSymbol(1414285323) == 'S') {
                    ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.bootFlag, 1, 1074660362);
                    client.bootFlagFromArgs = true;
                    ToggleMode.submit(SlotType3.argOverride, (byte) 121);
                    break;
                }
            }
        }

        if (NewsFetcher.newsCacheHelper == MenuType.openCache) {
            if (null == Physics.pendingModel) {
                Physics.pendingModel = new SceneObjectLoader(PacketBuilder.sharedState, StartupEnv.env, NodeRing.events, ClientUpdates.exponentB, ClientUpdates.keyModulusA);
            }

            // Returns 0 on each call until the sectors load; the SceneObjectLoader from the first
            // call is reused.
            if (!Physics.pendingModel.loadSectors(-753469408)) {
                return 0;
            }

            ClientBootstrap2.loadGame(0, null, true, -1729874429);
            Widget.useModernIndex = !Platform.isLegacy(1585364789);
            cacheStream = ClientHelper.open(Widget.useModernIndex ? ArchiveIds.modernIndex : ArchiveIds.legacyIndex, false, 1, true, true, (byte) 6);
            indexStream = ClientHelper.open(ArchiveIds.loaderIndex, false, 1, true, true, (byte) 6);
            FontArchives.fonts = ClientHelper.open(ArchiveIds.fontIndex, false, 1, true, true, (byte) 6);
        }

        if (MenuType.checkIndexes == NewsFetcher.newsCacheHelper) {
            // Progress is the mean of four 0-100 parts. For example, 100 + 80 + 100 + 40 = 320
            // returns 80.
            boolean indexLoaded = indexStream.isComplete((byte) -96);
            int indexProgress = ArchiveRegistry.archives[ArchiveIds.loaderIndex.id((byte) -73)].percent((byte) 67) + ArchiveRegistry.archives[Widget.useModernIndex ? ArchiveIds.modernIndex.id((byte) -96) : ArchiveIds.legacyIndex.id((byte) -78)].percent((byte) 62) + ArchiveRegistry.archives[ArchiveIds.fontIndex.id((byte) -16)].percent((byte) 109) + (indexLoaded ? 100 : indexStream.percentLoaded(2119254917));
            // four archives at 100% each
            if (indexProgress != 400) {
                return indexProgress / 4;
            }

            ComponentFactory.instanceCount = cacheStream.getEntry((byte) -35) * -1199047581;
            LoaderInfo.revision = indexStream.getEntry((byte) -85) * -1528938777;
            CacheManager.loadVersions(cacheStream, -1452879438);
            int profile = ConfigDefinition.sharedCache.profile.peek(0);
            archiveLoader = new ArchiveLoader(client.mode, Language.current, indexStream);
            // An empty list for the profile falls back to profile 0. If both are empty, no task
            // array is built.
            ArchiveEntry[] entries = archiveLoader.entriesFor(profile, 960350067);
            if (entries.length == 0) {
                entries = archiveLoader.entriesFor(0, 1909886137);
            }

            ComponentFactory assets = new ComponentFactory(cacheStream, FontArchives.fonts);
            if (entries.length > 0) {
                pendingTasks = new LoadingScreenElement[entries.length];

                for (int taskIdx = 0; taskIdx < pendingTasks.length; ++taskIdx) {
                    // Task i gets entry i's group, start value and end value, so task order
                    // follows entry order.
                    pendingTasks[taskIdx] = new ArchiveLoadingScreen(archiveLoader.load(entries[taskIdx].groupId * 1859414507, 220668695), entries[taskIdx].startValue * -238798739, 794147323 * entries[taskIdx].endValue, assets);
                }
            }
        }

        if (MenuType.createLoader == NewsFetcher.newsCacheHelper) {
            DataStores.assetLoader = new EntryCache2(cacheStream, FontArchives.fonts, SequenceLoader.getDefaults((byte) 58));
        }

        int loaded;
        // For example, 50 loaded of 200 returns 25. Once loaded is no longer below total, the
        // stage completes without dividing.
        if (MenuType.loadBaseData == NewsFetcher.newsCacheHelper) {
            loaded = DataStores.assetLoader.sizeOf(581787667);
            int total = DataStores.assetLoader.capacityOf(-2120992092);
            if (loaded < total) {
                return loaded * 100 / total;
            }
        }

        // With no tasks this stage completes at once. Otherwise task 0, and task 1 when the loader
        // repeats, must report 100 first.
        if (NewsFetcher.newsCacheHelper == MenuType.awaitTasks) {
            if (pendingTasks != null && pendingTasks.length > 0) {
                if (pendingTasks[0].progress(136651568) < 100) {
                    return 0;
                }

                if (pendingTasks.length > 1 && archiveLoader.repeats(1538775391) && pendingTasks[1].progress(605942745) < 100) {
                    return 0;
                }
            }

            DataStores.assetLoader.populateEntries(client.screen, (byte) -66);
            MinimapHintSettings.loadInterfaceSprites(ChartElement.sharedBuffer);
            ScrollElement.setGameState(8, 976051337);
        }

        // This stage never waits: opening happens in a single pass, and verifyArchives tracks the
        // downloads.
        if (NewsFetcher.newsCacheHelper == MenuType.openArchives) {
            SpriteArchives.sprites = ClientHelper.open(ArchiveIds.spriteIndex, false, 1, false, true, (byte) 6);
            SoundBank.secondary = ClientHelper.open(ArchiveIds.soundBankIndex, false, 1, false, true, (byte) 6);
            SoundSamples.samples = ClientHelper.open(ArchiveIds.soundSampleIndex, false, 1, false, true, (byte) 6);
            ConfigArchives.config = ClientHelper.open(ArchiveIds.configIndex, false, 1, true, true, (byte) 6);
            InterfaceArchives.interfaces = ClientHelper.open(ArchiveIds.interfaceIndex, false, 1, true, true, (byte) 6);
            SceneManager.fileStore = ClientHelper.open(ArchiveIds.regionIndex, true, 1, false, true, (byte) 6);
            ModelArchives.models = ClientHelper.open(ArchiveIds.modelIndex, false, 1, false, true, (byte) 6);
            FrameArchives.frames = ClientHelper.open(ArchiveIds.frameIndex, true, 1, false, true, (byte) 6);
            FrameArchives.bases = ClientHelper.open(ArchiveIds.baseIndex, true, 1, false, true, (byte) 6);
            BinaryArchives.binary = ClientHelper.open(ArchiveIds.binaryIndex, false, 1, false, true, (byte) 6);
            MusicArchives.tracks = ClientHelper.open(ArchiveIds.trackIndex, false, 1, true, true, (byte) 6);
            if (!MiscHelper.enabled) {
                MusicArchives.jingles = ClientHelper.open(ArchiveIds.jingleIndex, true, 1, false, false, (byte) 6);
                ConfigArchives.patches = ClientHelper.open(ArchiveIds.patchIndex, true, 1, false, false, (byte) 6);
            }
            TextureArchives.textures = ClientHelper.open(ArchiveIds.textureIndex, false, 1, true, true, (byte) 6);
            EnumArchives.enums = ClientHelper.open(ArchiveIds.enumIndex, false, 1, true, true, (byte) 6);
            EffectArchives.effectData = ClientHelper.open(ArchiveIds.effectIndex, false, 1, true, true, (byte) 6);
            ItemArchives.items = ClientHelper.open(ArchiveIds.itemIndex, false, 1, true, true, (byte) 6);
            SoundEffects.effects = ClientHelper.open(ArchiveIds.soundEffectIndex, false, 1, true, true, (byte) 6);
            AnimArchives.anims = ClientHelper.open(ArchiveIds.animIndex, false, 1, true, true, (byte) 6);
            WorldArchives.world = ClientHelper.open(ArchiveIds.worldIndex, false, 1, true, true, (byte) 6);
            WorldTable.scripts = ClientHelper.open(ArchiveIds.scriptIndex, true, 1, false, true, (byte) 6);
            MapArchives.mapData = ClientHelper.open(ArchiveIds.mapIndex, false, 1, true, true, (byte) 6);
            GroundArchives.ground = ClientHelper.open(ArchiveIds.groundIndex, false, 1, true, true, (byte) 6);
            SkyArchives.sky = ClientHelper.open(ArchiveIds.skyIndex, true, 1, true, true, (byte) 6);
            MiscArchives.misc = ClientHelper.open(ArchiveIds.miscIndex, false, 1, true, true, (byte) 6);
            DataStores.defaults = ClientHelper.open(ArchiveIds.defaultsIndex, true, 1, true, true, (byte) 6);
            CursorArchives.cursors = ClientHelper.open(ArchiveIds.cursorIndex, false, 1, true, true, (byte) 6);
            ExtraArchives.extra = ClientHelper.open(ArchiveIds.extraIndex, true, 1, false, true, (byte) 6);
            WorkerArchives.workerData = ClientHelper.open(ArchiveIds.workerIndex, true, 1, false, true, (byte) 6);
            AuxArchives.aux = ClientHelper.open(ArchiveIds.auxIndex, true, 1, true, true, (byte) 6);
        }

        if (MenuType.verifyArchives == NewsFetcher.newsCacheHelper) {
            int weighted = 0;

            // For example, slot 0 (weight 6) at 50% adds 3, and slot 7 (weight 50) at 100% adds
            // 50. Because each slot rounds down, a small weight below 100% can add 0.
            for (int progress = 0; progress < ArchiveRegistry.archives.length; ++progress) {
                if (null != ArchiveRegistry.archives[progress]) {
                    weighted += ArchiveRegistry.archives[progress].percent((byte) 79) * stepWeights[progress] / 100;
                }
            }

            if (100 != weighted) {
                if (470889033 * progressBaseline < 0) {
                    progressBaseline = -1531617287 * weighted;
                }

                // For example, a baseline reading 20 and a sum of 60 return 100 * 40 / 80 = 50.
                return 100 * (weighted - progressBaseline * 470889033) / (100 - progressBaseline * 470889033);
            }

            LayerRef.loadHintSettings(SpriteArchives.sprites, -1844980379);
            // Replaces the cache-based asset loader. loadDefinitions and complete use this one.
            DataStores.assetLoader = new EntryCache2(SpriteArchives.sprites, FontArchives.fonts, SequenceLoader.getDefaults((byte) 125));
        }

        if (NewsFetcher.newsCacheHelper == MenuType.readConfig) {
            // Returns 0 until the settings file is present, and nothing is created on waiting
            // calls.
            byte[] settingsData = DataStores.defaults.getFileData(-1316945805 * DefaultsGroups.settings.value, 496880858);
            if (null == settingsData) {
                return 0;
            }

            ScriptEngine.sharedPool = new EffectManager();
            if (!MiscHelper.enabled) {
                ScriptEngine.sharedPool.initialize(50, 7340032, (byte) 1);
            }

            parsePackets(settingsData);
            ScrollElement.setGameState(0, 599527678);
        }

        // The null check makes this stage do nothing when the worker survives from an earlier
        // pass.
        if (NewsFetcher.newsCacheHelper == MenuType.startWorker && null == SpriteTable.worker) {
            SpriteTable.worker = new BackgroundWorker(WorkerArchives.workerData);
            WorkerControl.start(SpriteTable.worker, 1387374893);
        }

        int totalCount;
        if (NewsFetcher.newsCacheHelper == MenuType.loadDefaults) {
            // While overall progress is below 100, that value is this stage's progress.
            loaded = ArchiveRegistry.overallPercent(907244490);
            if (loaded < 100) {
                return loaded;
            }

            TerrainGrid.parseConfig(DataStores.defaults.getFileData(ModeType.fourth.value * -1316945805, -1821499904), -162718628);
            LoadState.defaults = new ObjectDefinition2(DataStores.defaults);
            ModelLoader4.bonePairs = LoadState.defaults.overlayTiles;
            WorldRenderer.tileHeights = LoadState.defaults.underlayTiles;
            if (505261279 * LoadState.defaults.modelWidth != -1 && 2088518217 * LoadState.defaults.modelHeight != -1) {
                client.viewportWidth = LoadState.defaults.modelWidth * 1924999727;
                client.viewportHeight = 166477057 * LoadState.defaults.modelHeight;
            }

            graphicsDefaults = new ObjectDefinition5(DataStores.defaults);
            HeaderElement.sceneTracker = new EntryList(DataStores.defaults);
            LoadState.inputDefaults = new ConfigLoader(DataStores.defaults);
            GameConstants2.sessionRef = new SceneConfig(DataStores.defaults);
            WorldMapBase.settings = new ScriptDecoder(DataStores.defaults);
        }

        if (MenuType.createDefinitions == NewsFetcher.newsCacheHelper) {
            // A missing model file holds this stage at 99 rather than 0.
            if (-1 != 1505385775 * LoadState.defaults.baseX && !ModelArchives.models.isFileReady(1505385775 * LoadState.defaults.baseX, 0, -1049064606)) {
                return 99;
            }

            ResourceLoader.sharedStore = new RenderSettings(SkyArchives.sky);
            AnimSetup.frames = new SpriteImageLoader(FrameArchives.frames, FrameArchives.bases);
            StreamLoader.sharedLoader = new EntryCache(client.mode, Language.current, ConfigArchives.config);
            WindowElement.cachedSound = new CacheManager(client.mode, Language.current, ConfigArchives.config, graphicsDefaults);
            MonotonicClock.sharedStream = new ComponentCache2(client.mode, Language.current, ConfigArchives.config, SpriteArchives.sprites);
            IndexTables.pendingBuffer = new DefinitionLoader2(client.mode, Language.current, EnumArchives.enums);
            VarSetup.vars = new VarTable(client.mode, Language.current, ConfigArchives.config);
            AnimSetup.links = new LinkConfigTable(client.mode, Language.current, ConfigArchives.config);
            LoadState.spriteTable = new SpriteTable(client.mode, Language.current, ConfigArchives.config, SpriteArchives.sprites);
            MapScene.elementTypes = new ModelCache5(client.mode, Language.current, ConfigArchives.config, SpriteArchives.sprites);
            LoadState.modelTable = new CacheLoader(client.mode, Language.current, ConfigArchives.config, ModelArchives.models);
            WeakIdentityMap.cacheLoader = new ArchiveCache(client.mode, Language.current, ConfigArchives.config);
            VmSettings.sharedState = new ModelLoader(client.mode, Language.current, ConfigArchives.config);
            ObjectLoader worldTypes = new ObjectLoader(client.mode, Language.current, true, TextureArchives.textures, ModelArchives.models);
            client.worldView.setWorldDataWithFlag(worldTypes, 1903326021);
            ModelLoader4.loaderRef.dispatchMessage(new ObjectLoader(client.mode, Language.current, true, TextureArchives.textures, ModelArchives.models), 1247969492);
            OpcodeHelper.sharedContext = new StringIntSorter(client.mode, Language.current, ConfigArchives.config);
            LoadState.underlays = new ConfigCache(client.mode, Language.current, ConfigArchives.config);
            ConfigEntry3.registryRef = new ConfigRegistry(client.mode, Language.current, true, EffectArchives.effectData, ModelArchives.models);
            WidgetRegistry.streamCache = new AnimationCache(client.mode, Language.current, true, StreamLoader.sharedLoader, ItemArchives.items, ModelArchives.models);
            ClientUpdater.sharedFrame = new ContentIndex(client.mode, Language.current, ConfigArchives.config, true);
            ModelCache4 soundTable = new ModelCache4(client.mode, Language.current, ConfigArchives.config);
            SceneRenderer.sharedHandle = new ArchiveCache2(client.mode, Language.current, SoundEffects.effects, SoundBank.secondary, SoundSamples.samples, soundTable);
            SceneRenderer4.cameraState = new ResourceCache(client.mode, Language.current, ConfigArchives.config);
            Mode.sharedState = new FileCache(client.mode, Language.current, ConfigArchives.config);
            SampleFormat.soundQueue = new ResourceCache5(client.mode, Language.current, AnimArchives.anims, ModelArchives.models);
            ObjectDecoder.sharedState = new ElementArray(client.mode, Language.current, WorldArchives.world, true);
            WidgetScripts.activeHandler = new ModelCache3(client.mode, Tables.primaryKind, Language.current, ConfigArchives.config);
            LabelElement.sharedTracker = new ResourceCache4(client.mode, SlotType2.KIND_DEFAULT, Language.current, ConfigArchives.config);
            Picker.menuSlot = new ModelCache3(client.mode, Tables.secondKind, Language.current, ConfigArchives.config);
            ClientEvents.eventCache = new ModelCache3(client.mode, Tables.thirdKind, Language.current, ConfigArchives.config);
            Clock.store = new ModelCache3(client.mode, Tables.fourthKind, Language.current, ConfigArchives.config);
            SpriteTable2.spriteCache = new ModelCache3(client.mode, Tables.fifthKind, Language.current, ConfigArchives.config);
            Map combined = TypedParamCodec.indexByKey(new TypedParamCodec[]{WidgetScripts.activeHandler, LabelElement.sharedTracker, Picker.menuSlot, ClientEvents.eventCache, Clock.store, SpriteTable2.spriteCache});
            FieldCodec.sharedRegistry = new ResourceCache3(client.mode, Language.current, ConfigArchives.config, combined);
            ModelCache.shared = new ModelCache();
            PacketRecord.initializeGlobals(InterfaceArchives.interfaces, ModelArchives.models, SpriteArchives.sprites, FontArchives.fonts, (byte) 50);
            Helper.fallback = new PageLoader(CursorArchives.cursors);
            NodeTable.sharedBuffer = new SequenceLoader(MiscArchives.misc);
            SlotKind.handlers = new ModelLoader3(MiscArchives.misc);
            LogoutActionHandler.cachedState = new ModelCache2(Language.current, MapArchives.mapData, GroundArchives.ground);
            StringUtils.sharedHolder = new Painter2(Language.current, MapArchives.mapData, GroundArchives.ground, new NameFormatter());
            NodeCache.sharedAzone = new az(LabelElement.sharedTracker, FieldCodec.sharedRegistry, HeaderElement.sceneTracker.getCount((byte) -78));
            SceneInit.init((byte) 0);
            EventPump.setSharedState(SceneRenderer.sharedHandle, (short) -14978);
            EquipmentSet.initStreams(SlotKind.handlers, NodeTable.sharedBuffer, -2133832231);
            RenderNode.setDependencies(ModelArchives.models, ResourceLoader.sharedStore, AnimSetup.frames);
            WidgetRegistry.setProvider(new HuffmanCodec(BinaryArchives.binary.getFile("huffman", "", -1276778046)));
            TableMerger.formatter = FormatFactory.create(-1697150144);
            Tables.systemInfo = new HardwareReport(true);
        }

        if (MenuType.loadDefinitions == NewsFetcher.newsCacheHelper) {
            // For example, 30 sprites plus 60 entries against 40 plus 80 return 100 * 90 / 120 =
            // 75.
            loaded = RenderTask.countLoadedArchives(SpriteArchives.sprites, (short) -8861) + DataStores.assetLoader.countValidEntries(true, (byte) 21);
            totalCount = MinimapHintSettings.getMaxHintCount() + DataStores.assetLoader.capacityOf(-1360995023);
            if (loaded < totalCount) {
                return 100 * loaded / totalCount;
            }
        }

        if (NewsFetcher.newsCacheHelper == MenuType.linkDefinitions) {
            WorldSetup.link(WorldTable.scripts, VarSetup.vars, AnimSetup.links, client.worldView.getWorldData(889323543), OpcodeHelper.sharedContext, LoadState.underlays, NodeCache.sharedAzone, NodeCache.sharedAzone);
        }

        if (MenuType.finishDefinitions == NewsFetcher.newsCacheHelper) {
            SceneConfig.index = new TableIndex(WidgetScripts.activeHandler);
            AnimArchives.prepare((byte) 34);
            InputState.handler = InputFactory.create(689852870);
            SceneManager.fileStore.release(false, true, (byte) 101);
            SpriteArchives.sprites.release(true, true, (byte) 40);
            FontArchives.fonts.release(true, true, (byte) 54);
            BinaryArchives.binary.release(true, true, (byte) 53);
            client.assetsReady = true;
        }

        // Skipped entirely when baseY reads -1.
        if (MenuType.loadInterfaces == NewsFetcher.newsCacheHelper && -20238147 * LoadState.defaults.baseY != -1) {
            if (!TextRenderer.loadIndexedResource(-20238147 * LoadState.defaults.baseY, null, (short) 13638)) {
                return 0;
            }

            boolean ready = true;

            // sprite components (type 5) need their sprite loaded
            for (int componentIdx = 0; componentIdx < ClientWorker.cache[-20238147 * LoadState.defaults.baseY].items.length; ++componentIdx) {
                ClientState component = ClientWorker.cache[-20238147 * LoadState.defaults.baseY].items[componentIdx];
                if (5 == 220203135 * component.layoutType && 556371095 * component.modelKey != -1 && !SpriteArchives.sprites.isFileReady(556371095 * component.modelKey, 0, -1528401576)) {
                    ready = false;
                }
            }

            if (!ready) {
                return 0;
            }
        }

        if (NewsFetcher.newsCacheHelper == MenuType.prepareScene) {
            IndexTables.resetWorld(true, (byte) -111);
        }

        if (MenuType.complete == NewsFetcher.newsCacheHelper) {
            // An interrupted join returns 0, and the stage is retried on the next call, repeating
            // both stop and join.
            loadRunner.stop(678472812);

            try {
                LayoutSpec.worker.join();
            } catch (InterruptedException interrupted) {
                return 0;
            }

            loadRunner = null;
            LayoutSpec.worker = null;
            cacheStream = null;
            indexStream = null;
            archiveLoader = null;
            pendingTasks = null;
            MemoryTrim.run((short) 255);
            // Read before the flag is written to 1.
            client.bootMode = ConfigDefinition.sharedCache.bootFlag.peek(56) == 1;
            ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.bootFlag, 1, 1130763812);
            if (client.bootMode) {
                ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.pathSettings, 0, -1905708905);
            } else if (ConfigDefinition.sharedCache.pathSettings.isDefault && -973969045 * Tables.systemInfo.memoryMb < 512 && -973969045 * Tables.systemInfo.memoryMb != 0) {
                ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.pathSettings, 0, -354614888);
            }

            GraphicsSetup.apply(-1101434779);
            if (client.bootMode) {
                StackUtils.applyToggle(0, false, (byte) 60);
                if (!client.bootFlagFromArgs) {
                    ToggleMode.submit(SlotType3.bootDefault, (byte) 40);
                }
            } else {
                StackUtils.applyToggle(ConfigDefinition.sharedCache.pathSettings.getStateValue(-628261855), false, (byte) -29);
                if (ConfigDefinition.sharedCache.pathSettings.getStateValue(217078607) == 0) {
                    ToggleMode.submit(SlotType3.levelUnset, (byte) 66);
                }
            }

            ClientState.forwardRequest(ConfigDefinition.sharedCache.windowMode.peek(447069331), -1, -1, false, 106839830);
            DataStores.assetLoader.populateEntries(client.screen, (byte) -14);
            MinimapHintSettings.loadInterfaceSprites(ChartElement.sharedBuffer);
            MinimapHintSettings.loadModels(ChartElement.sharedBuffer, SpriteArchives.sprites);
            BoxElement.rebuildSpriteLists(Textures.nameIconModels, -2054013503);
        }
        // Finished stages, and stages with no block here, go on to the next stage.
        return advanceTask();
    }

    /**
     * A third run of the advanceState stage steps, over the same fields and with the same return
     * rules: a stage still waiting returns its percent, and any other stage reaches advanceTask.
     */
    static int stepLoadingStateNext() {
        // Scans launch arguments for an 's' or 'S' symbol only while the boot flag reads 0.
        if (ConfigDefinition.sharedCache.bootFlag.peek(-46) == 0) {
            for (int argIndex = 0; argIndex < client.argCount * 543321653; ++argIndex) {
                if (client.args[argIndex].getSymbol(-633652932) == 's' || client.args[argIndex].getSymbol(-333349259) == 'S') {
                    ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.bootFlag, 1, -1559322095);
                    client.bootFlagFromArgs = true;
                    ToggleMode.submit(SlotType3.argOverride, (byte) 113);
                    break;
                }
            }
        }

        if (NewsFetcher.newsCacheHelper == MenuType.openCache) {
            if (null == Physics.pendingModel) {
                Physics.pendingModel = new SceneObjectLoader(PacketBuilder.sharedState, StartupEnv.env, NodeRing.events, ClientUpdates.exponentB, ClientUpdates.keyModulusA);
            }

            // Waits with 0 until the sector load succeeds; archives are opened only after that.
            if (!Physics.pendingModel.loadSectors(-753469408)) {
                return 0;
            }

            ClientBootstrap2.loadGame(0, null, true, 1253434543);
            Widget.useModernIndex = !Platform.isLegacy(-995590553);
            cacheStream = ClientHelper.open(Widget.useModernIndex ? ArchiveIds.modernIndex : ArchiveIds.legacyIndex, false, 1, true, true, (byte) 6);
            indexStream = ClientHelper.open(ArchiveIds.loaderIndex, false, 1, true, true, (byte) 6);
            FontArchives.fonts = ClientHelper.open(ArchiveIds.fontIndex, false, 1, true, true, (byte) 6);
        }

        if (MenuType.checkIndexes == NewsFetcher.newsCacheHelper) {
            boolean indexLoaded = indexStream.isComplete((byte) -17);
            // Each of the four parts caps at 100, so only 400 means every part is complete.
            int indexProgress = ArchiveRegistry.archives[ArchiveIds.loaderIndex.id((byte) -64)].percent((byte) 104) + ArchiveRegistry.archives[Widget.useModernIndex ? ArchiveIds.modernIndex.id((byte) -113) : ArchiveIds.legacyIndex.id((byte) -83)].percent((byte) 112) + ArchiveRegistry.archives[ArchiveIds.fontIndex.id((byte) -103)].percent((byte) 121) + (indexLoaded ? 100 : indexStream.percentLoaded(2038207197));
            // four archives at 100% each
            if (indexProgress != 400) {
                return indexProgress / 4;
            }

            ComponentFactory.instanceCount = cacheStream.getEntry((byte) -53) * -1199047581;
            LoaderInfo.revision = indexStream.getEntry((byte) 34) * -1528938777;
            CacheManager.loadVersions(cacheStream, -1254185371);
            int profile = ConfigDefinition.sharedCache.profile.peek(0);
            archiveLoader = new ArchiveLoader(client.mode, Language.current, indexStream);
            ArchiveEntry[] entries = archiveLoader.entriesFor(profile, 711815778);
            if (entries.length == 0) {
                entries = archiveLoader.entriesFor(0, 1701079334);
            }

            ComponentFactory assets = new ComponentFactory(cacheStream, FontArchives.fonts);
            if (entries.length > 0) {
                pendingTasks = new LoadingScreenElement[entries.length];

                // One task per entry, all sharing the same ComponentFactory.
                for (int taskIdx = 0; taskIdx < pendingTasks.length; ++taskIdx) {
                    pendingTasks[taskIdx] = new ArchiveLoadingScreen(archiveLoader.load(entries[taskIdx].groupId * 1859414507, 638980670), entries[taskIdx].startValue * -238798739, 794147323 * entries[taskIdx].endValue, assets);
                }
            }
        }

        if (MenuType.createLoader == NewsFetcher.newsCacheHelper) {
            DataStores.assetLoader = new EntryCache2(cacheStream, FontArchives.fonts, SequenceLoader.getDefaults((byte) 48));
        }

        int loaded;
        if (MenuType.loadBaseData == NewsFetcher.newsCacheHelper) {
            loaded = DataStores.assetLoader.sizeOf(581787667);
            int total = DataStores.assetLoader.capacityOf(-1891902818);
            // When total is 0 the stage completes at once, because 0 is not below 0.
            if (loaded < total) {
                return loaded * 100 / total;
            }
        }

        if (NewsFetcher.newsCacheHelper == MenuType.awaitTasks) {
            if (pendingTasks != null && pendingTasks.length > 0) {
                // The first task must report 100 before the screen entries are populated.
                if (pendingTasks[0].progress(1036486749) < 100) {
                    return 0;
                }

                if (pendingTasks.length > 1 && archiveLoader.repeats(120866129) && pendingTasks[1].progress(1232360083) < 100) {
                    return 0;
                }
            }

            DataStores.assetLoader.populateEntries(client.screen, (byte) -18);
            MinimapHintSettings.loadInterfaceSprites(ChartElement.sharedBuffer);
            ScrollElement.setGameState(8, -1996693247);
        }

        if (NewsFetcher.newsCacheHelper == MenuType.openArchives) {
            // All archives are opened here in one call; their loading is measured in the next
            // stage.
            SpriteArchives.sprites = ClientHelper.open(ArchiveIds.spriteIndex, false, 1, false, true, (byte) 6);
            SoundBank.secondary = ClientHelper.open(ArchiveIds.soundBankIndex, false, 1, false, true, (byte) 6);
            SoundSamples.samples = ClientHelper.open(ArchiveIds.soundSampleIndex, false, 1, false, true, (byte) 6);
            ConfigArchives.config = ClientHelper.open(ArchiveIds.configIndex, false, 1, true, true, (byte) 6);
            InterfaceArchives.interfaces = ClientHelper.open(ArchiveIds.interfaceIndex, false, 1, true, true, (byte) 6);
            SceneManager.fileStore = ClientHelper.open(ArchiveIds.regionIndex, true, 1, false, true, (byte) 6);
            ModelArchives.models = ClientHelper.open(ArchiveIds.modelIndex, false, 1, false, true, (byte) 6);
            FrameArchives.frames = ClientHelper.open(ArchiveIds.frameIndex, true, 1, false, true, (byte) 6);
            FrameArchives.bases = ClientHelper.open(ArchiveIds.baseIndex, true, 1, false, true, (byte) 6);
            BinaryArchives.binary = ClientHelper.open(ArchiveIds.binaryIndex, false, 1, false, true, (byte) 6);
            MusicArchives.tracks = ClientHelper.open(ArchiveIds.trackIndex, false, 1, true, true, (byte) 6);
            if (!MiscHelper.enabled) {
                MusicArchives.jingles = ClientHelper.open(ArchiveIds.jingleIndex, true, 1, false, false, (byte) 6);
                ConfigArchives.patches = ClientHelper.open(ArchiveIds.patchIndex, true, 1, false, false, (byte) 6);
            }
            TextureArchives.textures = ClientHelper.open(ArchiveIds.textureIndex, false, 1, true, true, (byte) 6);
            EnumArchives.enums = ClientHelper.open(ArchiveIds.enumIndex, false, 1, true, true, (byte) 6);
            EffectArchives.effectData = ClientHelper.open(ArchiveIds.effectIndex, false, 1, true, true, (byte) 6);
            ItemArchives.items = ClientHelper.open(ArchiveIds.itemIndex, false, 1, true, true, (byte) 6);
            SoundEffects.effects = ClientHelper.open(ArchiveIds.soundEffectIndex, false, 1, true, true, (byte) 6);
            AnimArchives.anims = ClientHelper.open(ArchiveIds.animIndex, false, 1, true, true, (byte) 6);
            WorldArchives.world = ClientHelper.open(ArchiveIds.worldIndex, false, 1, true, true, (byte) 6);
            WorldTable.scripts = ClientHelper.open(ArchiveIds.scriptIndex, true, 1, false, true, (byte) 6);
            MapArchives.mapData = ClientHelper.open(ArchiveIds.mapIndex, false, 1, true, true, (byte) 6);
            GroundArchives.ground = ClientHelper.open(ArchiveIds.groundIndex, false, 1, true, true, (byte) 6);
            SkyArchives.sky = ClientHelper.open(ArchiveIds.skyIndex, true, 1, true, true, (byte) 6);
            MiscArchives.misc = ClientHelper.open(ArchiveIds.miscIndex, false, 1, true, true, (byte) 6);
            DataStores.defaults = ClientHelper.open(ArchiveIds.defaultsIndex, true, 1, true, true, (byte) 6);
            CursorArchives.cursors = ClientHelper.open(ArchiveIds.cursorIndex, false, 1, true, true, (byte) 6);
            ExtraArchives.extra = ClientHelper.open(ArchiveIds.extraIndex, true, 1, false, true, (byte) 6);
            WorkerArchives.workerData = ClientHelper.open(ArchiveIds.workerIndex, true, 1, false, true, (byte) 6);
            AuxArchives.aux = ClientHelper.open(ArchiveIds.auxIndex, true, 1, true, true, (byte) 6);
        }

        if (MenuType.verifyArchives == NewsFetcher.newsCacheHelper) {
            int weighted = 0;

            for (int progress = 0; progress < ArchiveRegistry.archives.length; ++progress) {
                if (null != ArchiveRegistry.archives[progress]) {
                    // Each slot's share is rounded down, so the sum can only reach 100 when every
                    // weighted slot is at 100.
                    weighted += ArchiveRegistry.archives[progress].percent((byte) 71) * stepWeights[progress] / 100;
                }
            }

            if (100 != weighted) {
                // A baseline reading 0 leaves the plain weighted sum as the percent, since 100 *
                // (w - 0) / 100 = w.
                if (470889033 * progressBaseline < 0) {
                    progressBaseline = -1531617287 * weighted;
                }

                return 100 * (weighted - progressBaseline * 470889033) / (100 - progressBaseline * 470889033);
            }

            LayerRef.loadHintSettings(SpriteArchives.sprites, -2132684707);
            DataStores.assetLoader = new EntryCache2(SpriteArchives.sprites, FontArchives.fonts, SequenceLoader.getDefaults((byte) 70));
        }

        if (NewsFetcher.newsCacheHelper == MenuType.readConfig) {
            // A null file keeps the stage current with progress 0.
            byte[] settingsData = DataStores.defaults.getFileData(-1316945805 * DefaultsGroups.settings.value, 196138677);
            if (null == settingsData) {
                return 0;
            }

            ScriptEngine.sharedPool = new EffectManager();
            if (!MiscHelper.enabled) {
                ScriptEngine.sharedPool.initialize(50, 7340032, (byte) 1);
            }

            parsePackets(settingsData);
            ScrollElement.setGameState(0, -1345443017);
        }

        if (NewsFetcher.newsCacheHelper == MenuType.startWorker && null == SpriteTable.worker) {
            // The worker is started only once across passes.
            SpriteTable.worker = new BackgroundWorker(WorkerArchives.workerData);
            WorkerControl.start(SpriteTable.worker, -952004756);
        }

        int totalCount;
        if (NewsFetcher.newsCacheHelper == MenuType.loadDefaults) {
            loaded = ArchiveRegistry.overallPercent(378533464);
            // The overall archive percent doubles as this stage's progress.
            if (loaded < 100) {
                return loaded;
            }

            TerrainGrid.parseConfig(DataStores.defaults.getFileData(ModeType.fourth.value * -1316945805, -1412148780), -162718628);
            LoadState.defaults = new ObjectDefinition2(DataStores.defaults);
            ModelLoader4.bonePairs = LoadState.defaults.overlayTiles;
            WorldRenderer.tileHeights = LoadState.defaults.underlayTiles;
            if (505261279 * LoadState.defaults.modelWidth != -1 && 2088518217 * LoadState.defaults.modelHeight != -1) {
                client.viewportWidth = LoadState.defaults.modelWidth * 1924999727;
                client.viewportHeight = 166477057 * LoadState.defaults.modelHeight;
            }

            graphicsDefaults = new ObjectDefinition5(DataStores.defaults);
            HeaderElement.sceneTracker = new EntryList(DataStores.defaults);
            LoadState.inputDefaults = new ConfigLoader(DataStores.defaults);
            GameConstants2.sessionRef = new SceneConfig(DataStores.defaults);
            WorldMapBase.settings = new ScriptDecoder(DataStores.defaults);
        }

        if (MenuType.createDefinitions == NewsFetcher.newsCacheHelper) {
            // The model file at baseX, when baseX is not -1, must be ready before any definition
            // table is built.
            if (-1 != 1505385775 * LoadState.defaults.baseX && !ModelArchives.models.isFileReady(1505385775 * LoadState.defaults.baseX, 0, -354306401)) {
                return 99;
            }

            ResourceLoader.sharedStore = new RenderSettings(SkyArchives.sky);
            AnimSetup.frames = new SpriteImageLoader(FrameArchives.frames, FrameArchives.bases);
            StreamLoader.sharedLoader = new EntryCache(client.mode, Language.current, ConfigArchives.config);
            WindowElement.cachedSound = new CacheManager(client.mode, Language.current, ConfigArchives.config, graphicsDefaults);
            MonotonicClock.sharedStream = new ComponentCache2(client.mode, Language.current, ConfigArchives.config, SpriteArchives.sprites);
            IndexTables.pendingBuffer = new DefinitionLoader2(client.mode, Language.current, EnumArchives.enums);
            VarSetup.vars = new VarTable(client.mode, Language.current, ConfigArchives.config);
            AnimSetup.links = new LinkConfigTable(client.mode, Language.current, ConfigArchives.config);
            LoadState.spriteTable = new SpriteTable(client.mode, Language.current, ConfigArchives.config, SpriteArchives.sprites);
            MapScene.elementTypes = new ModelCache5(client.mode, Language.current, ConfigArchives.config, SpriteArchives.sprites);
            LoadState.modelTable = new CacheLoader(client.mode, Language.current, ConfigArchives.config, ModelArchives.models);
            WeakIdentityMap.cacheLoader = new ArchiveCache(client.mode, Language.current, ConfigArchives.config);
            VmSettings.sharedState = new ModelLoader(client.mode, Language.current, ConfigArchives.config);
            ObjectLoader worldTypes = new ObjectLoader(client.mode, Language.current, true, TextureArchives.textures, ModelArchives.models);
            // The world view and the loader thread each get their own ObjectLoader over the
            // texture and model archives.
            client.worldView.setWorldDataWithFlag(worldTypes, 287342063);
            ModelLoader4.loaderRef.dispatchMessage(new ObjectLoader(client.mode, Language.current, true, TextureArchives.textures, ModelArchives.models), 677723350);
            OpcodeHelper.sharedContext = new StringIntSorter(client.mode, Language.current, ConfigArchives.config);
            LoadState.underlays = new ConfigCache(client.mode, Language.current, ConfigArchives.config);
            ConfigEntry3.registryRef = new ConfigRegistry(client.mode, Language.current, true, EffectArchives.effectData, ModelArchives.models);
            WidgetRegistry.streamCache = new AnimationCache(client.mode, Language.current, true, StreamLoader.sharedLoader, ItemArchives.items, ModelArchives.models);
            ClientUpdater.sharedFrame = new ContentIndex(client.mode, Language.current, ConfigArchives.config, true);
            ModelCache4 soundTable = new ModelCache4(client.mode, Language.current, ConfigArchives.config);
            SceneRenderer.sharedHandle = new ArchiveCache2(client.mode, Language.current, SoundEffects.effects, SoundBank.secondary, SoundSamples.samples, soundTable);
            SceneRenderer4.cameraState = new ResourceCache(client.mode, Language.current, ConfigArchives.config);
            Mode.sharedState = new FileCache(client.mode, Language.current, ConfigArchives.config);
            SampleFormat.soundQueue = new ResourceCache5(client.mode, Language.current, AnimArchives.anims, ModelArchives.models);
            ObjectDecoder.sharedState = new ElementArray(client.mode, Language.current, WorldArchives.world, true);
            WidgetScripts.activeHandler = new ModelCache3(client.mode, Tables.primaryKind, Language.current, ConfigArchives.config);
            LabelElement.sharedTracker = new ResourceCache4(client.mode, SlotType2.KIND_DEFAULT, Language.current, ConfigArchives.config);
            Picker.menuSlot = new ModelCache3(client.mode, Tables.secondKind, Language.current, ConfigArchives.config);
            ClientEvents.eventCache = new ModelCache3(client.mode, Tables.thirdKind, Language.current, ConfigArchives.config);
            Clock.store = new ModelCache3(client.mode, Tables.fourthKind, Language.current, ConfigArchives.config);
            SpriteTable2.spriteCache = new ModelCache3(client.mode, Tables.fifthKind, Language.current, ConfigArchives.config);
            Map combined = TypedParamCodec.indexByKey(new TypedParamCodec[]{WidgetScripts.activeHandler, LabelElement.sharedTracker, Picker.menuSlot, ClientEvents.eventCache, Clock.store, SpriteTable2.spriteCache});
            FieldCodec.sharedRegistry = new ResourceCache3(client.mode, Language.current, ConfigArchives.config, combined);
            ModelCache.shared = new ModelCache();
            PacketRecord.initializeGlobals(InterfaceArchives.interfaces, ModelArchives.models, SpriteArchives.sprites, FontArchives.fonts, (byte) 120);
            Helper.fallback = new PageLoader(CursorArchives.cursors);
            NodeTable.sharedBuffer = new SequenceLoader(MiscArchives.misc);
            SlotKind.handlers = new ModelLoader3(MiscArchives.misc);
            LogoutActionHandler.cachedState = new ModelCache2(Language.current, MapArchives.mapData, GroundArchives.ground);
            StringUtils.sharedHolder = new Painter2(Language.current, MapArchives.mapData, GroundArchives.ground, new NameFormatter());
            NodeCache.sharedAzone = new az(LabelElement.sharedTracker, FieldCodec.sharedRegistry, HeaderElement.sceneTracker.getCount((byte) -16));
            SceneInit.init((byte) 0);
            EventPump.setSharedState(SceneRenderer.sharedHandle, (short) -24624);
            EquipmentSet.initStreams(SlotKind.handlers, NodeTable.sharedBuffer, -895791478);
            RenderNode.setDependencies(ModelArchives.models, ResourceLoader.sharedStore, AnimSetup.frames);
            WidgetRegistry.setProvider(new HuffmanCodec(BinaryArchives.binary.getFile("huffman", "", -40185391)));
            TableMerger.formatter = FormatFactory.create(-129210042);
            Tables.systemInfo = new HardwareReport(true);
        }

        if (MenuType.loadDefinitions == NewsFetcher.newsCacheHelper) {
            loaded = RenderTask.countLoadedArchives(SpriteArchives.sprites, (short) -8241) + DataStores.assetLoader.countValidEntries(true, (byte) 52);
            totalCount = MinimapHintSettings.getMaxHintCount() + DataStores.assetLoader.capacityOf(1343504700);
            // For example, 10 loaded of 40 returns 25.
            if (loaded < totalCount) {
                return 100 * loaded / totalCount;
            }
        }

        if (NewsFetcher.newsCacheHelper == MenuType.linkDefinitions) {
            WorldSetup.link(WorldTable.scripts, VarSetup.vars, AnimSetup.links, client.worldView.getWorldData(490136170), OpcodeHelper.sharedContext, LoadState.underlays, NodeCache.sharedAzone, NodeCache.sharedAzone);
        }

        if (MenuType.finishDefinitions == NewsFetcher.newsCacheHelper) {
            SceneConfig.index = new TableIndex(WidgetScripts.activeHandler);
            AnimArchives.prepare((byte) 105);
            InputState.handler = InputFactory.create(-462981279);
            // The archives released here keep the flags used in the other two stage methods.
            SceneManager.fileStore.release(false, true, (byte) 72);
            SpriteArchives.sprites.release(true, true, (byte) 58);
            FontArchives.fonts.release(true, true, (byte) 34);
            BinaryArchives.binary.release(true, true, (byte) 99);
            client.assetsReady = true;
        }

        if (MenuType.loadInterfaces == NewsFetcher.newsCacheHelper && -20238147 * LoadState.defaults.baseY != -1) {
            // Returns 0 until the interface group at baseY is loaded.
            if (!TextRenderer.loadIndexedResource(-20238147 * LoadState.defaults.baseY, null, (short) 32597)) {
                return 0;
            }

            boolean ready = true;

            // sprite components (type 5) need their sprite loaded
            for (int componentIdx = 0; componentIdx < ClientWorker.cache[-20238147 * LoadState.defaults.baseY].items.length; ++componentIdx) {
                ClientState component = ClientWorker.cache[-20238147 * LoadState.defaults.baseY].items[componentIdx];
                if (5 == 220203135 * component.layoutType && 556371095 * component.modelKey != -1 && !SpriteArchives.sprites.isFileReady(556371095 * component.modelKey, 0, -839467235)) {
                    ready = false;
                }
            }

            if (!ready) {
                return 0;
            }
        }

        if (NewsFetcher.newsCacheHelper == MenuType.prepareScene) {
            IndexTables.resetWorld(true, (byte) -76);
        }

        if (MenuType.complete == NewsFetcher.newsCacheHelper) {
            // The runner is stopped before the join, otherwise the join would wait on a thread
            // still looping.
            loadRunner.stop(-506128363);

            try {
                LayoutSpec.worker.join();
            } catch (InterruptedException interrupted) {
                return 0;
            }

            loadRunner = null;
            LayoutSpec.worker = null;
            cacheStream = null;
            indexStream = null;
            archiveLoader = null;
            pendingTasks = null;
            MemoryTrim.run((short) 255);
            // The flag's old value decides bootMode, and then the flag is set to 1.
            client.bootMode = ConfigDefinition.sharedCache.bootFlag.peek(94) == 1;
            ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.bootFlag, 1, 1910459725);
            if (client.bootMode) {
                // In boot mode pathSettings is always forced to 0.
                ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.pathSettings, 0, 760739528);
            } else if (ConfigDefinition.sharedCache.pathSettings.isDefault && -973969045 * Tables.systemInfo.memoryMb < 512 && -973969045 * Tables.systemInfo.memoryMb != 0) {
                ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.pathSettings, 0, 448531285);
            }

            GraphicsSetup.apply(1826123936);
            if (client.bootMode) {
                StackUtils.applyToggle(0, false, (byte) -126);
                if (!client.bootFlagFromArgs) {
                    ToggleMode.submit(SlotType3.bootDefault, (byte) 95);
                }
            } else {
                StackUtils.applyToggle(ConfigDefinition.sharedCache.pathSettings.getStateValue(512696052), false, (byte) -41);
                if (ConfigDefinition.sharedCache.pathSettings.getStateValue(-1125439147) == 0) {
                    ToggleMode.submit(SlotType3.levelUnset, (byte) 125);
                }
            }

            ClientState.forwardRequest(ConfigDefinition.sharedCache.windowMode.peek(-4316234), -1, -1, false, 792222835);
            DataStores.assetLoader.populateEntries(client.screen, (byte) -95);
            MinimapHintSettings.loadInterfaceSprites(ChartElement.sharedBuffer);
            MinimapHintSettings.loadModels(ChartElement.sharedBuffer, SpriteArchives.sprites);
            BoxElement.rebuildSpriteLists(Textures.nameIconModels, -1979334057);
        }
        // Reached by every stage that did not return early.
        return advanceTask();
    }

    /**
     * Runner progress, like getLoadStep. loadRunner must be set.
     */
    public static int getLoadProgressAlt() {
        return loadRunner.progress(-1856812203);
    }

    /**
     * Starts every task in order, regardless of its progress, without submitting any to the
     * runner. The array is copied into a local first, so the loop covers the tasks present on
     * entry even if the field changes. A start that throws propagates, and later tasks are not
     * started.
     */
    public static void flushPendingTasks() {
        if (LoadingManager.pendingTasks != null) {
            LoadingScreenElement[] tasks = LoadingManager.pendingTasks;

            for (int taskIdx = 0; taskIdx < tasks.length; ++taskIdx) {
                tasks[taskIdx].start(-228464767);
            }
        }

    }

    /**
     * Builds a query from a fixed key and the client mode's code and adds it to SceneConfig.index.
     * finishDefinitions creates that index, so this must not run before that stage.
     */
    static void sendLoadingMessage() {
        TableQuery query = QueryFactory.create("2", client.mode.code * -288771205, false, -988324393);
        SceneConfig.index.add(query, (byte) 23);
    }

    /**
     * Returns the same value as getStoredValue: the revision read in checkIndexes.
     */
    public static int getCachedWidth() {
        return LoaderInfo.revision * -1680608041;
    }

    /**
     * Returns ComponentFactory.instanceCount, read from the cache archive in checkIndexes. getStoredLevel
     * returns the same value.
     */
    public static int getCachedLevel() {
        return ComponentFactory.instanceCount * -1124965045;
    }

    public static int getStoredLevel() {
        return ComponentFactory.instanceCount * -1124965045;
    }

    /**
     * Always throws an Error. It is not a RuntimeException, so the catch does not intercept it and
     * the Error propagates to the caller.
     */
    LoadingManager() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("io.<init>(").append(')').toString());
        }
    }

    /**
     * Stops the runner, then joins the loader thread, joining again after each interruption until
     * the thread ends. Unlike complete it clears neither reference, so a later tick does not
     * launch a new runner. joinLoadThread and awaitWorker do the same.
     */
    public static void flushPendingTasksAlt() {
        if (null != loadRunner) {
            loadRunner.stop(1730128665);
        }

        if (null != LayoutSpec.worker) {
            while (true) {
                try {
                    LayoutSpec.worker.join();
                    break;
                } catch (InterruptedException ignored) {
                }
            }
        }

    }

    /**
     * Same stop-then-join loop as flushPendingTasksAlt.
     */
    public static void joinLoadThread() {
        if (null != loadRunner) {
            loadRunner.stop(-1206870637);
        }

        if (null != LayoutSpec.worker) {
            while (true) {
                try {
                    LayoutSpec.worker.join();
                    break;
                } catch (InterruptedException ignored) {
                }
            }
        }

    }

    /**
     * Same stop-then-join loop as flushPendingTasksAlt.
     */
    public static void awaitWorker() {
        if (null != loadRunner) {
            loadRunner.stop(896809388);
        }

        if (null != LayoutSpec.worker) {
            while (true) {
                try {
                    LayoutSpec.worker.join();
                    break;
                } catch (InterruptedException ignored) {
                }
            }
        }

    }

    /**
     * Script op taking one int argument. TextLineType.pushStringField writes the result onto the
     * same script state.
     */
    static final void executeScriptCall(ScriptState state, short guard) {
        try {
            // Takes the component id off the int stack. Its high 16 bits select the group in
            // ClientWorker.cache; for example, 0x00050003 selects group 5. Any
            // RuntimeException is rethrown wrapped with the method tag.
            int componentId = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            TextLineType.pushStringField(ComponentLookup.get(componentId, -716970598), ClientWorker.cache[componentId >> 16], state, (byte) -82);
        } catch (RuntimeException e) {
            // Any RuntimeException, such as an out-of-range stack or table index, is rethrown
            // wrapped with this op's tag.
            throw ErrorWrapper.wrap(e, new StringBuilder().append("io.jn(").append(')').toString());
        }

    }

    /**
     * Script op with one int argument, an index into client.friends. It pushes that entry's world
     * when entryListState reads 2 and the index is below friendCount, or 0 otherwise. For example,
     * index 3 with 5 friends pushes friends[3].world.
     */
    static final void pushClientUpdateCount(ScriptState state, byte guard) {
        try {
            int index = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            if (-215015291 * client.entryListState == 2 && index < client.friendCount * 961736107) {
                // The two stackPointer updates cancel, so the pointer ends where it was on entry
                // and the result goes one slot below it.
                state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = client.friends[index].world * 246219629;
            } else {
                state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
            }

        } catch (RuntimeException e) {
            // Errors are rethrown wrapped with this op's tag.
            throw ErrorWrapper.wrap(e, new StringBuilder().append("io.xp(").append(')').toString());
        }
    }

    /**
     * Script op with no argument. It moves the stack pointer by the same step the other ops use to
     * push and writes the extraOption setting one slot below the new pointer.
     */
    static final void pushSettingValue(ScriptState state, byte guard) {
        try {
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.extraOption.peek((short) 255);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("io.apn(").append(')').toString());
        }
    }
}
