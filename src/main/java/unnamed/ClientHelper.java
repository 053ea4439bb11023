/*
 * Static helpers that drive the client's graphics settings through the shared ConfigDefinition
 * cache: fixed low-detail presets, benchmark-driven quality selection, and saving and loading the
 * cache state in the preference file. buildOptionsBuffer runs renderer benchmarks and records
 * flags and scores in a ClientSettings. It then passes the chosen score to writeQualityTier, which
 * maps it to a tier code, writes the path setting and refreshes the client. The presets write all
 * values, then call saveSettingsToFile, then set client.settingsChanged. The class also holds
 * script opcode handlers that pop from and push to ScriptState's int stack, NPC menu entry
 * building, archive opening and a poller for startup sprites and fonts.
 */
package unnamed;

import java.awt.Image;
import java.io.IOException;

public class ClientHelper {
    /**
     * Benchmark ceiling for tier 2 in writeQualityOptions, which compares against the literal
     * 1004; a score above 503 and up to 1004 gives tier 2.
     */
    static final int BENCHMARK_LIMIT_TIER_2 = 1004;
    /**
     * Score floor for tier 4: writeQualityTier and writeQualityTierAlt pick tier code 4 only for
     * scores strictly above 100000.
     */
    static final int SCORE_LIMIT_TIER_4 = 100000;
    /**
     * Lower benchmark results mean higher tiers in writeQualityOptions: a score of 104 or less
     * gives tier 4.
     */
    static final int BENCHMARK_LIMIT_TIER_4 = 104;
    static final int SCORE_LIMIT_TIER_2 = 10000;
    static final int BENCHMARK_LIMIT_TIER_3 = 503;
    /**
     * Weight on benchmark B's result in buildOptionsBuffer before it is compared with A's; a B
     * result of 80000 becomes 104000.
     */
    static final float OPTION_B_SCORE_FACTOR = 1.3F;
    /**
     * Minimum driver version for device id 4318 in buildOptionsBuffer; a lower version clears
     * benchmark A and records flag 256.
     */
    static final long MIN_DRIVER_VERSION_4318 = 64425238954L;
    /**
     * Minimum driver version for device id 4098 in buildOptionsBuffer; a lower version clears
     * benchmark A and records flag 512.
     */
    static final long MIN_DRIVER_VERSION_4098 = 60129613779L;
    static final int SCORE_LIMIT_TIER_3 = 50000;

    /**
     * When set, buildOptionsBuffer skips benchmark A and records flag 16.
     */
    public static boolean disableOptionA = false;
    /**
     * When set, buildOptionsBuffer never runs benchmark B on any platform and records flag 32.
     */
    public static boolean disableOptionB = false;

    /**
     * When set, buildOptionsBuffer skips benchmark C and records flag 16384.
     */
    static boolean disableEffects = false;

    /**
     * Always ends by throwing: the Error raised in the try is not a RuntimeException, so the
     * handler never catches it and no instance is ever built.
     */
    ClientHelper() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ah.<init>(" + ')');
        }
    }

    /**
     * Writes a fixed low-detail preset into the shared config cache in a set order: quality values
     * first, the audio value derived from CompressionMode.NONE, a buffer reset, frame rate and
     * scaling, display mode 2 and cpuUsage 1. It then saves the cache and marks settings as
     * changed.
     */
    public static void applyDefaultSettings(boolean updatePacket) {
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.detailLevel, 1, -263415155);
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.textureQuality, 1, -1446395213);
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.shadowQuality, 0, 674173994);
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.waterQuality, 0, 782285640);
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.fogEnabled, 0, 484903903);
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.bloomEnabled, 0, 359090079);
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.antiAliasing, 0, 689771515);
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.ambientOcclusion, 0, 1547071119);
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.depthOfField, 0, 1707562063);
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.particleQuality, 0, -1397703558);
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.groundBlending, 0, -547668604);
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.groundDecoration, 0, -1671041250);
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.characterShadows, 0, -1855643292);
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.flickeringEffects, 0, 670273130);
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.lightDetail, 0, -1159790540);
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.audioSettings, CompressionMode.NONE.id * -1792202137, -324779448);
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.textureFiltering, 0, 669309686);

        // The shared buffer is reset only when it exists and is both open and active, so the
        // preset still applies when it is absent.
        if (null != ChartElement.sharedBuffer && ChartElement.sharedBuffer.isOpen() && ChartElement.sharedBuffer.isActive()) {
            ChartElement.sharedBuffer.reset();
        }

        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.frameRateCap, 0, -1935886995);
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.interfaceScaling, 0, 1459215048);
        // The gamma step comes after the frame rate and scaling writes, as in the other presets,
        // and before the display mode is changed.
        StampComparator.selectDisplayMode((byte) 38);
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.displayMode, 2, -1446914769);
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.cpuUsage, 1, -1913217750);
        SceneType.applyCameraFlags((byte) 0);
        // Saving comes after every write, so the file holds the complete preset rather than a
        // partial state.
        saveSettingsToFile();

        // Set last, so anything watching this flag sees values that are already written and saved.
        client.settingsChanged = true;
    }

    /**
     * Applies the same values in the same order as applyDefaultSettings; only the trailing
     * argument of each call and the byte passed to selectDisplayMode differ.
     */
    public static void resetDisplayState(boolean updatePacket) {
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.detailLevel, 1, -1468973492);
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.textureQuality, 1, -101845679);
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.shadowQuality, 0, 1910613702);
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.waterQuality, 0, 450523767);
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.fogEnabled, 0, 59643043);
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.bloomEnabled, 0, -1799619797);
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.antiAliasing, 0, -630476337);
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.ambientOcclusion, 0, -252588637);
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.depthOfField, 0, 584518876);
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.particleQuality, 0, 420623622);
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.groundBlending, 0, -970811684);
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.groundDecoration, 0, -448379964);
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.characterShadows, 0, -2122502608);
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.flickeringEffects, 0, -800791840);
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.lightDetail, 0, -2071689648);
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.audioSettings, CompressionMode.NONE.id * -1792202137, -412252606);
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.textureFiltering, 0, -716948311);

        if (null != ChartElement.sharedBuffer && ChartElement.sharedBuffer.isOpen() && ChartElement.sharedBuffer.isActive()) {
            ChartElement.sharedBuffer.reset();
        }

        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.frameRateCap, 0, -751315448);
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.interfaceScaling, 0, -526423457);
        StampComparator.selectDisplayMode((byte) -71);
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.displayMode, 2, 540187859);
        ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.cpuUsage, 1, -30440668);
        SceneType.applyCameraFlags((byte) 0);
        saveSettingsToFile();

        client.settingsChanged = true;
    }

    /**
     * Picks a quality tier from a live benchmark when enough frames have been timed, writes it to
     * out and to the shared cache, and refreshes the client. Lower scores give higher tiers: a
     * score of 300 is above 104 but at most 503, so tier 3 and SettingsDecoder.applySettings are
     * chosen.
     */
    static void writeQualityOptions(ClientSettings out) {
        out.setFilter(0, 643683871);
        int tier;
        int benchScore;
        // With fewer than 96 timed samples no benchmark runs; tier 1 is used and flag 64 marks
        // this fallback in out.
        if (FrameTimer.sampleCount * -1605991467 >= 96) {
            benchScore = ModelLoader4.benchmarkRender(1960985909);
            if (benchScore <= 104) {
                tier = 4;
                IndexTable.refreshCacheFlags(1960439690);
            } else if (benchScore <= 503) {
                tier = 3;
                SettingsDecoder.applySettings((byte) 0);
            } else if (benchScore <= 1004) {
                tier = 2;
                EntityDefinitionList.configureDatabase(-2083663618);
            } else {
                tier = 1;
                OutgoingPacket.resetSettings(true, 2134500374);
            }
            // The raw benchmark score goes into slot 0 of out, next to the tier recorded at the
            // end.
            out.setSlots(0, benchScore, 1284000604);
        } else {
            tier = 1;
            OutgoingPacket.resetSettings(true, -30229842);
            out.addFlags(64, 436924896);
        }

        // A nonzero path state is overwritten with 0 and the toggle is applied; when it is already
        // 0, only the flag on pathSettingsAlt is set.
        if (ConfigDefinition.sharedCache.pathSettingsAlt.getStateValue(200197482) != 0) {
            ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.pathSettings, 0, 227606873);
            StackUtils.applyToggle(0, false, (byte) 2);
        } else {
            ConfigDefinition.sharedCache.setFlag(ConfigDefinition.sharedCache.pathSettingsAlt, true, 221604972);
        }

        // The refresh follows the cache writes so the new values take effect before the tier is
        // recorded.
        ClientUtil.refresh(1436464242);
        out.setModeWide(tier, -437917472);
    }

    /**
     * Creates a buffer, lets EffectManager write its state into it, and returns the buffer's
     * result for this call's argument; the three getPacketStatus methods differ only in that
     * argument.
     */
    public static int getPacketStatusA() {
        OutBuffer out = BufferFactory.create(1291549472);
        EffectManager.applyState(out, 1602010788);
        return out.getResult(92609038);
    }

    public static int getPacketStatusB() {
        OutBuffer out = BufferFactory.create(1291549472);
        EffectManager.applyState(out, 1602010788);
        return out.getResult(-978191728);
    }

    public static int getPacketStatusC() {
        OutBuffer out = BufferFactory.create(1291549472);
        EffectManager.applyState(out, 1602010788);
        return out.getResult(-1328197395);
    }

    /**
     * Script handler that pops three ints and calls Packets.handleObjectAction with 3, the first
     * two packed into one value and the third passed alone. The first goes in the high 16 bits and
     * the second in the low 16: first 5 and second 12 give 5 << 16 | 12 = 327692.
     */
    static final void executeStackOp(ScriptState state, int i) {
        try {
            state.stackPointer -= -733434963;
            // The operands come from consecutive slots starting at the lowered pointer, so they
            // are read in the order they were pushed.
            int first = state.intStack[state.stackPointer * -1658466193];
            int second = state.intStack[1 + state.stackPointer * -1658466193];
            int third = state.intStack[2 + state.stackPointer * -1658466193];
            Packets.handleObjectAction(3, first << 16 | second, third, "", -777184815);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ah.arn(" + ')');
        }
    }

    /**
     * Pushes a whole-second duration: monotonic time minus the session timer offset minus a value
     * derived from worldSeed, divided by 1000. Integer division truncates before the cast, so a
     * difference of 125400 gives 125.
     */
    static final void pushSessionSeconds(ScriptState state, int i) {
        try {
            // The pointer is adjusted first, and the result is stored in the slot just below the
            // new pointer.
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = (int) ((MonotonicClock.currentTime(-976869175)
                    - Session.timer.getOffset(-2065716379) - ScriptSlot.worldSeed * -5440371659773651461L) / 1000L);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ah.zu(" + ')');
        }
    }

    /**
     * Pops a component id and passes three things to Chat.handleScriptEvent: the looked-up
     * component, the cache entry chosen by the id's high 16 bits, and the script state. An id of
     * 327683 has high bits 5, so ClientWorker.cache[5] is used.
     */
    static final void dispatchScriptCall(ScriptState state, int i) {
        try {
            int componentId = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            Chat.handleScriptEvent(ComponentLookup.lookup(componentId, -1780224273), ClientWorker.cache[componentId >> 16], state, 1563220392);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ah.jv(" + ')');
        }
    }

    /**
     * Fetches archive archiveId through Physics.pendingModel, stores the loader in
     * ArchiveRegistry.archives under the archive's id, and optionally preloads it. It returns the
     * loader wrapped in a new Archive with cacheGroups and cacheMode. Opening the same id again
     * replaces the stored loader.
     */
    public static Archive open(ArchiveId archiveId, boolean cacheGroups, int cacheMode, boolean unusedFlag, boolean preload, byte b) {
        try {
            // The registry array is created on the first call, sized by WorldTable.archiveCount;
            // an id at or above that size throws and is wrapped below.
            if (ArchiveRegistry.archives == null) {
                ArchiveRegistry.archives = new DataLoader[WorldTable.archiveCount((byte) 73)];
            }
            CacheIndexFile diskStore = null;
            int id = archiveId.getId((byte) -50);
            // A disk store is only used when a cache data file is open and disk caching is allowed
            if (null != client.cacheDataFile && !CacheFlags.noDiskCache) {
                diskStore = new CacheIndexFile(id, client.cacheDataFile, CacheIndexFiles.files[id], 2000000);
            }
            // diskStore is still null when disk caching was not possible, and is passed on as is,
            // together with the archive's priority.
            ArchiveRegistry.archives[id] = Physics.pendingModel.fetchSector(id, diskStore, RoutePath.sharedHolder, archiveId.getPriority(540173135), (byte) 102);
            if (preload) {
                ArchiveRegistry.archives[id].preload(-687819178);
            }
            return new Archive(ArchiveRegistry.archives[id], cacheGroups, cacheMode);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ah.et(" + ')');
        }
    }

    /**
     * Serializes the shared config cache and writes it to the preference file for client.mode. Any
     * exception while opening or writing is ignored, and the method returns normally.
     */
    public static void saveSettingsToFile() {
        LimitedRandomAccessFile cacheFileAccess = null;
        try {
            cacheFileAccess = PreferenceSlotType.openPreferenceFile("", client.mode.name, true, 1913546967);
            PacketBuffer byteReader = ConfigDefinition.sharedCache.writeState(-500403580);
            // Only the length taken from the buffer's position is written, so unused capacity
            // after the serialized state does not reach the file.
            cacheFileAccess.writeBounded(byteReader.data, 0, byteReader.position * -108120125, 1013401120);
        } catch (Exception exception) {
        }

        // Closing has its own try, so the file is released even when the write failed; a failure
        // to close is ignored too.
        try {
            if (null != cacheFileAccess) {
                cacheFileAccess.closeFile(825610894);
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Performs the same steps as saveSettingsToFile: serialize the shared cache, write it to the
     * preference file for client.mode, close the file, and ignore failures at each stage.
     */
    public static void writeConfigFile() {
        LimitedRandomAccessFile cacheFileAccess = null;
        try {
            cacheFileAccess = PreferenceSlotType.openPreferenceFile("", client.mode.name, true, 751488941);
            PacketBuffer byteReader = ConfigDefinition.sharedCache.writeState(-1593476379);
            cacheFileAccess.writeBounded(byteReader.data, 0, byteReader.position * -108120125, 1013401120);
        } catch (Exception exception) {
        }
        try {
            if (null != cacheFileAccess) {
                cacheFileAccess.closeFile(1681577335);
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Adds action menu entries for an NPC, but adds nothing once the menu holds 400 or more
     * entries. When sendPacket is true, the name and level text are built but no entry is added,
     * since both entry-adding branches require it to be false.
     */
    static void addChatMessages(NpcEntity scriptCallFrame, boolean sendPacket, byte i) {
        try {
            if (891295323 * ActionMenu.entryCount >= 400) {
                return;
            }
            ObjectDefinition3 scriptNode = scriptCallFrame.definition;
            String text = scriptCallFrame.displayName;
            // An NPC with variants is replaced by the variant resolved from the current state. If
            // no variant resolves, no entries are added; otherwise the variant's name replaces the
            // display name.
            if (scriptNode.multiChildIds != null) {
                scriptNode = scriptNode.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, 45908233);

                if (null == scriptNode) {
                    return;
                }

                text = scriptNode.name;
            }


            // Only definitions marked solid get entries.
            if (!scriptNode.solid) {
                return;
            }

            // A nonzero npcId adds a coloured level suffix. Its colour comes from comparing npcId
            // with the local rank, and its label depends on client.mode and the current language.
            if (-1776320079 * scriptCallFrame.npcId != 0) {
                String levelText = (Config.FIRST == client.mode ? Config2.levelLabel : Config2.secondaryLevelLabel).get(Language.current, (byte) 0);
                text = text + ScriptRunner.colorForDelta(-1776320079 * scriptCallFrame.npcId, 1734039473 * client.sharedBuffer.rank, -631611284) + ScriptOps6.OPEN_PAREN + levelText + scriptCallFrame.npcId * -1776320079 + ScriptOps6.CLOSE_PAREN;
            }

            // In target mode, one type-8 entry joins the selected action and name to this NPC; the
            // normal options below are still added afterwards.
            if (client.targetModeActive && !sendPacket) {
                ConfigEntry paramType = -1479396119 * LogoutActionHandler.pendingCount != -1 ? StreamLoader.sharedLoader.loadEntryFlagged(-1479396119 * LogoutActionHandler.pendingCount, -1452466071) : null;
                // The entry needs bit 2 of the instance count. When a param entry is configured,
                // the NPC's value for that param must also differ from the configured value.
                if (0 != (-1584676143 * InputState.instanceCount & 2) && (null == paramType || scriptNode.getParamOr(-1479396119 * LogoutActionHandler.pendingCount, paramType.value * 926133733, 1216346505) != paramType.value * 926133733)) {
                    NodeLookup.submitRequest(client.selectedAction, client.selectedName + " " + ScriptOps6.ACTION_ARROW + " " + HuffmanCodec.colorTag(16776960, 1690232790) + text, BinaryStateMachine.lastInstanceIndex * -374590559, 8, -1, -1419426153 * scriptCallFrame.index, 0, 0, true, false, scriptCallFrame.index * -1419426153, false, -2088279515);
                }
            }

            if (!sendPacket) {
                String[] interactionOptions = scriptNode.actions;
                // With hideUnusedOptions set, the options are replaced by buildPrefixedArray's
                // result before any entry is built; a null result adds no options.
                if (client.hideUnusedOptions) {
                    interactionOptions = ChartElement.buildPrefixedArray(interactionOptions, (byte) -5);
                }

                if (interactionOptions != null) {
                    // Options are added from the last index down to the first.
                    for (int optionIndex = interactionOptions.length - 1; optionIndex >= 0; --optionIndex) {
                        // Null options are skipped. When loadMode is nonzero, the cancel and
                        // walk-here texts are skipped here too, and only loadMode 1 adds them back
                        // in the second pass.
                        if (null != interactionOptions[optionIndex] && (0 == scriptNode.loadMode || !interactionOptions[optionIndex].equalsIgnoreCase(Config2.cancelText.get(Language.current, (byte) 0)) && !interactionOptions[optionIndex].equalsIgnoreCase(Config2.walkHereText.get(Language.current, (byte) 0)))) {
                            // Indices 0 to 4 map to types 9 to 13 and index 5 to 1003; higher
                            // indices keep type 0.
                            int type = 0;
                            int colour = 1257745633 * client.defaultCursor;
                            if (optionIndex == 0) {
                                type = 9;
                            }

                            if (1 == optionIndex) {
                                type = 10;
                            }

                            if (2 == optionIndex) {
                                type = 11;
                            }

                            if (optionIndex == 3) {
                                type = 12;
                            }

                            if (4 == optionIndex) {
                                type = 13;
                            }

                            if (optionIndex == 5) {
                                type = 1003;
                            }

                            // A per-option value from getMultiIdChecked replaces the default
                            // cursor value unless it is -1.
                            int interactionColor = scriptNode.getMultiIdChecked(optionIndex, -2089234010);
                            if (interactionColor != -1) {
                                colour = interactionColor;
                            }

                            // For the cancel option, viewDistance is passed instead of the colour
                            // value.
                            NodeLookup.submitRequest(interactionOptions[optionIndex], HuffmanCodec.colorTag(16776960, 1690232790) + text, interactionOptions[optionIndex].equalsIgnoreCase(Config2.cancelText.get(Language.current, (byte) 0)) ? -373359017 * scriptNode.viewDistance : colour, type, -1, -1419426153 * scriptCallFrame.index, 0, 0, true, false, scriptCallFrame.index * -1419426153, false, -2088279515);
                        }
                    }

                    // Second pass for loadMode 1 only: it adds just the cancel and walk-here
                    // options, in ascending order, with their opcodes raised by the priority
                    // offset.
                    if (scriptNode.loadMode == 1) {
                        for (int optionIndex = 0; optionIndex < interactionOptions.length; ++optionIndex) {
                            if (interactionOptions[optionIndex] != null && (interactionOptions[optionIndex].equalsIgnoreCase(Config2.cancelText.get(Language.current, (byte) 0)) || interactionOptions[optionIndex].equalsIgnoreCase(Config2.walkHereText.get(Language.current, (byte) 0)))) {
                                // Targets above the local player's level get deprioritised combat options
                                int priority = 0;
                                // The offset applies only when npcId is greater than the local
                                // rank.
                                if (scriptCallFrame.npcId * -1776320079 > 1734039473 * client.sharedBuffer.rank) {
                                    priority = 2000;
                                }

                                short opcode = 0;
                                int colour = client.defaultCursor * 1257745633;
                                if (0 == optionIndex) {
                                    opcode = 9;
                                }

                                if (optionIndex == 1) {
                                    opcode = 10;
                                }

                                if (2 == optionIndex) {
                                    opcode = 11;
                                }

                                if (optionIndex == 3) {
                                    opcode = 12;
                                }

                                if (4 == optionIndex) {
                                    opcode = 13;
                                }

                                if (5 == optionIndex) {
                                    opcode = 1003;
                                }

                                // Type 0, used for indices above 5, is never raised; otherwise the
                                // offset is added, so index 1 with the offset gives 10 + 2000 =
                                // 2010.
                                if (0 != opcode) {
                                    opcode += priority;
                                }

                                int interactionColor = scriptNode.getMultiIdChecked(optionIndex, -2089234010);
                                if (interactionColor != -1) {
                                    colour = interactionColor;
                                }

                                NodeLookup.submitRequest(interactionOptions[optionIndex], HuffmanCodec.colorTag(16776960, 1690232790) + text, interactionOptions[optionIndex].equalsIgnoreCase(Config2.cancelText.get(Language.current, (byte) 0)) ? -373359017 * scriptNode.viewDistance : colour, opcode, -1, scriptCallFrame.index * -1419426153, 0, 0, true, false, -1419426153 * scriptCallFrame.index, false, -2088279515);
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ah.bu(" + ')');
        }
    }

    /**
     * Loads whichever of the five startup sprites and fonts are still null, each only once its
     * group reports loaded, and returns true only when all five are present. Assets loaded on
     * earlier calls are kept, so callers can poll until it returns true.
     */
    static boolean ensureArchivesLoaded(int slot) {
        try {
            boolean loaded = true;

            if (null == CornerSprites.corner) {
                if (SpriteArchives.sprites.isLoaded(SessionController.backgroundGroup * 538170761, 2112611655)) {
                    CornerSprites.corner = RasterLoader.loadFirstSprite(SpriteArchives.sprites, 538170761 * SessionController.backgroundGroup);
                } else {
                    loaded = false;
                }
            }

            if (EdgeSprites.edge == null) {
                if (SpriteArchives.sprites.isLoaded(SessionController.logoGroup * -58715055, 1890593991)) {
                    EdgeSprites.edge = RasterLoader.loadFirstSprite(SpriteArchives.sprites, -58715055 * SessionController.logoGroup);
                } else {
                    loaded = false;
                }
            }

            if (null == TextureSize.background) {
                if (SpriteArchives.sprites.isLoaded(TooltipAssets.backgroundId * -1632803479, 2043235292)) {
                    TextureSize.background = RasterLoader.loadFirstSprite(SpriteArchives.sprites, -1632803479 * TooltipAssets.backgroundId);
                } else {
                    loaded = false;
                }
            }

            if (SessionController.tooltipFont == null) {
                if (FontArchives.fonts.isLoaded(-2075098883 * SessionController.fontGroup, 1868172249)) {
                    SessionController.tooltipFont = StreamLoader.loadArchive(FontArchives.fonts, -2075098883 * SessionController.fontGroup, 350497164);
                } else {
                    loaded = false;
                }
            }

            // The glyph sprites come from the sprite archive, using the same group as the tooltip
            // font, which comes from the font archive.
            if (null == FontGlyphs.glyphs) {
                if (SpriteArchives.sprites.isLoaded(-2075098883 * SessionController.fontGroup, 1860817516)) {
                    FontGlyphs.glyphs = RasterLoader.loadSprites(SpriteArchives.sprites, SessionController.fontGroup * -2075098883);
                } else {
                    loaded = false;
                }
            }

            // One missing asset makes the result false, but the other available assets are still
            // loaded during this call.
            return loaded;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ah.d(" + ')');
        }
    }

    // Runs the preview benchmark of every enabled option and picks the mode from the results
    static ClientSettings buildOptionsBuffer() {
        // Flags in out record which benchmarks were disabled, passed or failed; the results of A,
        // B and C go into slots 1, 3 and 5.
        ClientSettings out = new ClientSettings();

        boolean disableB;
        int paramA = 0;
        int paramB = 0;
        int paramC = 0;
        boolean runPreviewA;
        boolean runPreviewC;
        // disableB actually means "run benchmark B" and is true only on platforms whose OS name
        // starts with "win". A set disableOptionB forces it off.
        if (SystemInfo.OS_NAME.startsWith("win")) {
            disableB = true;
            runPreviewA = true;
            runPreviewC = true;
        } else {
            disableB = false;
            runPreviewA = true;
            runPreviewC = true;
        }

        if (disableOptionA) {
            out.addFlags(16, -1167052601);
            runPreviewA = false;
        }

        if (disableOptionB) {
            out.addFlags(32, 419473454);
            disableB = false;
        }

        if (disableEffects) {
            out.addFlags(16384, -880197705);
            runPreviewC = false;
        }

        // When A and B are both off, the default graphics from ModelCopy.applyGraphics apply
        // whatever runPreviewC says.
        if (runPreviewA || disableB) {
            int resultB = -1;
            int resultA = -1;
            int resultC = -1;

            // B runs first because its device check can clear runPreviewA before benchmark A is
            // reached.
            if (disableB) {
                try {
                    // Each benchmark sets benchmarkMode to its own mode, refreshes, then measures.
                    // It counts as passed only if the path state afterwards equals that mode; for
                    // B that is mode 3, recorded as flag 4.
                    ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.benchmarkMode, 3, 970591751);

                    ClientUtil.refresh(860982653);
                    resultB = Benchmark.measure(3, 1000, (short) -1214);
                    if (ConfigDefinition.sharedCache.pathSettingsAlt.getStateValue(-579775727) == 3) {
                        out.addFlags(4, -936554969);

                        ConfigEntry2 deviceInfo = ChartElement.sharedBuffer.currentEntry();
                        // The driver version is kept in the low 48 bits
                        long driverVersion = 1032472853904139577L * deviceInfo.timestamp & 0xffffffffffffL;
                        boolean supported;
                        // Only device ids 4098 and 4318 are checked; any other id leaves
                        // runPreviewA unchanged.
                        switch (648169289 * deviceInfo.id) {
                            case 4098:
                                supported = driverVersion >= 60129613779L;
                                runPreviewA &= supported;
                                if (!supported) {
                                    out.addFlags(512, -1619710131);
                                }
                                break;
                            case 4318:
                                supported = driverVersion >= 64425238954L;
                                runPreviewA &= supported;
                                if (!supported) {
                                    out.addFlags(256, 2130962455);
                                }

                        }
                    }
                } catch (Exception e) {
                    // Any exception during B is recorded as flag 4096; resultB stays -1 only when
                    // the failure comes before the measurement returns.
                    out.addFlags(4096, 2101968046);
                }
            }

            // C passes with mode 5 and flag 8192 and fails with flag 32768; its result only goes
            // into slot 5.
            if (runPreviewC) {
                try {
                    ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.benchmarkMode, 5, 1896825990);
                    ClientUtil.refresh(1498451845);
                    resultC = Benchmark.measure(5, 1000, (short) 29051);
                    if (ConfigDefinition.sharedCache.pathSettingsAlt.getStateValue(-1332259002) == 5) {
                        out.addFlags(8192, -273352477);
                    }
                } catch (Exception e) {
                    out.addFlags(32768, 683648208);
                }
            }

            // A passes with mode 1 and flag 2 and fails with flag 2048.
            if (runPreviewA) {
                try {
                    ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.benchmarkMode, 1, 369848921);
                    ClientUtil.refresh(-969383792);
                    resultA = Benchmark.measure(1, 1000, (short) 8315);
                    if (ConfigDefinition.sharedCache.pathSettingsAlt.getStateValue(-982018806) == 1) {
                        out.addFlags(2, 108365824);
                    }
                } catch (Exception e) {
                    out.addFlags(2048, -198576086);
                }
            }

            // benchmarkMode is returned to 0 after all benchmarks, before the early return below.
            ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.benchmarkMode, 0, -653569244);
            // With neither A nor B measured, the default graphics apply and no result slots are
            // written.
            if (resultA == -1 && -1 == resultB) {
                ModelCopy.applyGraphics(out, 1665763148);
                return out;
            }

            out.setSlots(3, resultB, 1284000604);
            out.setSlots(1, resultA, 1284000604);
            out.setSlots(5, resultC, 1284000604);

            // B's result is weighted by 1.3 and truncated; an unmeasured -1 becomes (int) -1.3 =
            // -1, so it still reads as unmeasured.
            paramC = (int) (resultB * 1.3F);

            // Target 3 is chosen when the weighted B exceeds A, or when both exceed 100000. For B
            // 80000 and A 90000, the weighted B is 104000, above A, so target 3 gets A's 90000 and
            // tier code 3.
            if (paramC > 100000 && resultA > 100000 || paramC > resultA) {
                writeQualityTier(out, 3, resultA == -1 ? paramC : resultA, 1638685938);
            } else {
                // Otherwise target 1 gets the weighted B, or A's result when B was unmeasured; for
                // example, A at 5000 gives tier code 1.
                writeQualityTier(out, 1, -1 == paramC ? resultA : paramC, 441850585);
            }

            return out;
        } else {
            ModelCopy.applyGraphics(out,  -794984758);
            return out;
        }
    }

    /**
     * Maps the score passed as tier to a tier code and applies that tier's preset. It writes
     * target as the path setting when the current state differs, otherwise it sets the flag on
     * pathSettingsAlt. It then refreshes and records the tier code in out. Thresholds are strict:
     * 100000 gives tier code 3 and 100001 gives 4.
     */
    static void writeQualityTier(ClientSettings out, int target, int tier, int dummy) {
        out.setFilter(target, 643683871);
        int tierCode;
        if (tier > 100000) {
            tierCode = 4;
            IndexTable.refreshCacheFlags(1164623829);
        } else if (tier > 50000) {
            tierCode = 3;
            SettingsDecoder.applySettings((byte) 0);
        } else if (tier > 10000) {
            tierCode = 2;
            EntityDefinitionList.configureDatabase(-2072123282);
        } else {
            tierCode = 1;
            OutgoingPacket.resetSettings(true, 1472526329);
        }

        if (ConfigDefinition.sharedCache.pathSettingsAlt.getStateValue(-377303022) != target) {
            ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.pathSettings, target, -139164686);
            StackUtils.applyToggle(target, false, (byte) 55);
        } else {
            ConfigDefinition.sharedCache.setFlag(ConfigDefinition.sharedCache.pathSettingsAlt, true, -1230409579);
        }

        // The refresh follows all cache writes, as in writeQualityOptions.
        ClientUtil.refresh(-1555479147);
        out.setModeWide(tierCode, -437917472);
    }

    /**
     * Reads the whole preference file for client.mode and builds an ObjectCache from it. If
     * opening, reading or parsing fails, the cache built from client.mode alone is returned
     * instead.
     */
    static ObjectCache loadCachedArchive() {
        ObjectCache target = new ObjectCache(client.mode, 0);
        LimitedRandomAccessFile file = null;

        try {
            file = PreferenceSlotType.openPreferenceFile("", client.mode.name, false, 941265543);
            // The array is sized from the file length, so the whole file is read into one array.
            byte[] hd = new byte[(int) file.getLengthChecked(614035568)];

            int offset;
            // readChecked can return fewer bytes than asked, so reading repeats until the array is
            // full; -1 means the file ended early and aborts through IOException.
            for (int position = 0; position < hd.length; position += offset) {
                offset = file.readChecked(hd, position, hd.length - position, (byte) 0);
                if (offset == -1) {
                    throw new IOException();
                }
            }

            // target is replaced only after a complete read, so a short file never produces a
            // cache.
            target = new ObjectCache(new PacketBuffer(hd), client.mode, 0);
        } catch (Exception e) {
        }

        try {
            if (null != file) {
                file.closeFile(-1752715511);
            }
        } catch (Exception e) {
        }

        return target;
    }

    public static Image cachedImage;

    /**
     * Same score-to-tier mapping and the same cache writes as writeQualityTier, without the
     * trailing int argument.
     */
    static void writeQualityTierAlt(ClientSettings out, int target, int tier) {
        out.setFilter(target, 643683871);
        int tierCode;
        if (tier > 100000) {
            tierCode = 4;
            IndexTable.refreshCacheFlags(1442595600);
        } else if (tier > 50000) {
            tierCode = 3;
            SettingsDecoder.applySettings((byte) 0);
        } else if (tier > 10000) {
            tierCode = 2;
            EntityDefinitionList.configureDatabase(-2109515875);
        } else {
            tierCode = 1;
            OutgoingPacket.resetSettings(true, -1870959702);
        }

        if (ConfigDefinition.sharedCache.pathSettingsAlt.getStateValue(-903241746) != target) {
            ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.pathSettings, target, 1483165127);
            StackUtils.applyToggle(target, false, (byte) -22);
        } else {
            ConfigDefinition.sharedCache.setFlag(ConfigDefinition.sharedCache.pathSettingsAlt, true, -173559246);
        }

        ClientUtil.refresh(-360678606);
        out.setModeWide(tierCode, -437917472);
    }
}
