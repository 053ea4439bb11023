/*
 * Holds a listener that, on each of its four callbacks, applies a stored count to a numbered entry
 * of a PacketRecord and then finishes that entry, together with a set of static script operations.
 * The listener reads its slot and count from a PacketBuffer once, at construction, and keeps them
 * fixed after that. Most static operations pop their arguments from a ScriptState's int stack and
 * push or write their result back onto it. Other helpers resolve group ids for queued table
 * entries one request at a time, blend camera globals toward targets with a cubic ease, and decide
 * when an actor's selection is replaced.
 */
package unnamed;

/**
 * All four callbacks make the same pair of calls, so the record gets the same write whichever
 * event fires; only onUpdate wraps a RuntimeException through ErrorWrapper.
 */
public class ScriptOpsA implements ListenerCallbacks {
    final int slot;
    final int count;
    final PacketCodec owner;

    @Override
    public void onSelect(PacketRecord buffer) {
        buffer.applyEntryValue(slot * -170803585, count * -1347881461, -1567261739);
        buffer.getEntry(-170803585 * slot, (byte) -67).finish(-350338655);
    }

    @Override
    public void onUpdate(PacketRecord buffer, int i) {
        try {
            buffer.applyEntryValue(slot * -170803585, count * -1347881461, -1567261739);
            buffer.getEntry(-170803585 * slot, (byte) -26).finish(1707991552);
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrap(exc, "ff.p(" + ')');
        }
    }

    @Override
    public void onEnter(PacketRecord buffer) {
        buffer.applyEntryValue(slot * -170803585, count * -1347881461, -1567261739);
        buffer.getEntry(-170803585 * slot, (byte) -8).finish(1076187824);
    }

    /**
     * The slot is read as an unsigned short and then the count as a byte, so the stream must hold
     * them in that order.
     */
    ScriptOpsA(PacketCodec codec, PacketBuffer reader) {
        try {
            owner = codec;
            slot = reader.readUnsignedShort(-1207314256) * -1832124033;
            count = reader.readByte(-514445396) * -1884592733;
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrap(exc, "ff.<init>(" + ')');
        }
    }

    @Override
    public void onLeave(PacketRecord buffer) {
        buffer.applyEntryValue(slot * -170803585, count * -1347881461, -1567261739);
        buffer.getEntry(-170803585 * slot, (byte) -96).finish(-1054877971);
    }

    /**
     * Pops one int. The whole value is resolved through ComponentLookup, while its upper 16 bits
     * pick the ClientWorker.cache entry; for example, 0x00050003 >> 16 selects entry 5.
     */
    static final void invokeLookup(ScriptState state, int i) {
        try {
            int value = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            WidgetScripts.setFlagFromStack(ComponentLookup.lookup(value, -572915966), ClientWorker.cache[value >> 16], state, 776711059);
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrap(exc, "ff.ca(" + ')');
        }
    }

    /**
     * Pops and splits the value the same way as invokeLookup, but the resolved component and cache
     * entry are passed to KeyedStore.setClientString.
     */
    static final void invokeSend(ScriptState state, int i) {
        try {
            int value = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            KeyedStore.setClientString(ComponentLookup.lookup(value, -303980477), ClientWorker.cache[value >> 16], state, 621134529);
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrap(exc, "ff.jf(" + ')');
        }
    }

    /**
     * Pushes 1 when client.stateCode * -2031873835 lies in the inclusive range 5 to 9, and 0
     * otherwise; for example, 9 gives 1 and 10 gives 0. Nothing is popped first.
     */
    static final void pushNmInRange(ScriptState state, byte i) {
        try {
            if (client.stateCode * -2031873835 >= 5 && client.stateCode * -2031873835 <= 9) {
                state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 1;
            } else {
                state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
            }
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrap(exc, "ff.vm(" + ')');
        }
    }

    // Resolves state ids of queued slot entries; stops while an archive is not ready yet.
    public static void processPendingQueue(int i) {
        try {
            if (!Session3.enabled) return;
            // If the cursor is behind ObjectTable.baseId it jumps forward to it, so entries below
            // the base are never visited.
            if (Session3.loadIndex * 840088187 < 992744449 * ObjectTable.baseId) {
                Session3.loadIndex = 528748723 * ObjectTable.baseId;
            }
            // Session3.loadIndex is kept between calls, so a call that stops early resumes at the
            // same entry next time.
            while (Session3.loadIndex * 840088187 < 710958733 * LinkedNodeIterator.counter) {
                NamedDefinition entry = ObjectTable.getEntry(Session3.loadIndex * 840088187, (byte) -56);
                // Missing entries and entries whose groupId is already set are stepped over
                // without opening an archive.
                if (null == entry || entry.groupId * 620395575 != -1) {
                    Session3.loadIndex -= 1507715917;
                    continue;
                }
                // Only one lookup is outstanding at a time. The request stays in
                // Session3.pendingRequest, so later calls poll it instead of queuing another.
                if (Session3.pendingRequest == null) {
                    Session3.pendingRequest = client.nameLookup.queueHostWithFlag(entry.displayName, 1654292482);
                }
                int id = Session3.pendingRequest.hash * 101039519;
                // A hash of -1 means the request has no answer yet. The loop stops with the cursor
                // and the request unchanged, so the same entry is retried on the next call.
                if (-1 == id) break;
                entry.groupId = -165545593 * id;
                // The cursor advances and the request is cleared only after a result is stored, so
                // the next entry gets a fresh lookup.
                Session3.loadIndex -= 1507715917;
                Session3.pendingRequest = null;
            }
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrap(exc, "ff.p(" + ')');
        }
    }

    /**
     * Replaces the top int in place with 1 or 0, according to whether the entry looked up by that
     * id has the flag for Constants.defaultEntry; the stack depth does not change.
     */
    static void pushFlagTest(ScriptState state, int i) {
        try {
            state.intStack[state.stackPointer * -1658466193 - 1] = SceneState.state.lookup(state.intStack[-1658466193 * state.stackPointer - 1], -815439281).isFlagSet(Constants.defaultEntry, -2119674215) ? 1 : 0;
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrap(exc, "ff.h(" + ')');
        }
    }

    // Eases the camera values toward their targets over 100 frames.
    static final void applyCameraInterp(int i, int dummy2) {
        try {
            // delta is the number of cycles since the snapshot was taken.
            int lastFrame = 1455744789 * client.cycleSnapshot;
            int frame = client.cycle;
            int delta = frame - lastFrame;
            // Once 100 or more cycles have passed, the easing is over: the tick values are reset
            // and no blending is done.
            if (delta >= 100) {
                VarpCondition.tickCount = 2015638483 * UpdateLoop2.pickScale((byte) -39);
                HeaderElement.tickFlag = 965250537;
                InputState.totalWeight = 1414003965;
            } else {
                int tickScale = 100 - delta;
                // Cubic ease-out: delta 50 gives tickScale 50, so 1 - 125000/1000000 = 0.875;
                // delta 0 gives 0. The int cube peaks at 100^3 = 1000000, which fits in an int.
                float progress = 1.0F - tickScale * tickScale * tickScale / 1000000.0F;
                int rotation;
                // Scale mode 6 blends toward targets taken from the shared context's pitch,
                // heading and material location. Any other mode blends the values already held in
                // the globals toward their saved bases.
                if (UpdateLoop2.pickScale((byte) -21) == 6) {
                    WorldTile location = PlayerState.sharedContext.getControllerAlt(-1106347597).getMaterial((byte) -90);
                    Tile point = client.worldView.getOrigin(1192584421);
                    // Both angles are masked with 0x3fff, so they fall in 0..16383 before being
                    // stored.
                    ObjectDefinition2.loadCounter = ((int) (PlayerState.sharedContext.computePitch((short) 8192) * 2607.5945876176133) & 0x3fff) * -1057356211;
                    EventQueue.tickCount = ((int) (PlayerState.sharedContext.computeHeading(1096780155) * -2607.5945876176133) & 0x3fff) * 564092739;
                    CameraPitch.lastTime = 0;
                    // The zoom target is viewW / (4 * tan(pitch / 2)), blended from the saved
                    // value by progress.
                    client.zoom = (int) (WidgetRegistry.savedValue * 894495777 + ((int) (-1842274367 * client.viewW / (4.0 * Math.tan(PlayerState.sharedContext.getPitch(738774434) / 2.0F))) - WidgetRegistry.savedValue * 894495777) * progress) * 1478296619;
                    ScriptOpcodes.keyWord = (int) (progress * (location.coordX * 950175855 - point.x * -544543232 - ClientUpdater.sharedCounter * 1698592925) + ClientUpdater.sharedCounter * 1698592925) * -802966441;
                    ObjectDefinition5.cacheKey = 952618495 * (int) (StateSnapshot.savedCount * 807674845 + (-(location.coordY * 1540680107) - 807674845 * StateSnapshot.savedCount) * progress);
                    NodeHandler.sharedLimit = (int) (progress * (-1266772003 * location.coordZ - point.y * -604840448 - StateMirror.mirroredValue * 1017587059) + StateMirror.mirroredValue * 1017587059) * -1719414651;
                    // The angle difference is masked to 0..16383 and then folded into -8192..8192
                    // so the blend takes the shorter way round; for example, 12000 becomes 12000 -
                    // 16384 = -4384.
                    rotation = -(1304405355 * EventQueue.tickCount) - 1086174067 * TickMirror.savedTickCount & 0x3fff;
                    if (rotation > 8192) {
                        rotation -= 16384;
                    } else if (rotation < -8192) {
                        rotation += 16384;
                    }
                } else {
                    int height = (int) client.cameraPitch;
                    // Height is the largest of cameraPitch, cameraZoom >> 8 and, when
                    // shake slot 4 is active, its amount plus 128.
                    if (-224073525 * client.cameraZoom >> 8 > height) {
                        height = -224073525 * client.cameraZoom >> 8;
                    }
                    if (client.shakeActive[4] && client.shakeAmount[4] + 128 > height) {
                        height = client.shakeAmount[4] + 128;
                    }
                    // Yaw plus offset, wrapped into 0..16383 by the mask.
                    int intensity = (int) client.cameraYaw + client.offsetZ * 292201989 & 0x3fff;
                    Vector3 pos = client.sharedBuffer.getTransform().vector;
                    // The distance argument is (600 + 3 * (height >> 3)) << 2, because + binds
                    // tighter than <<; height 512 gives (600 + 192) << 2 = 3168.
                    ModelModifier.applyCameraPosition(ObjectDefinition2.nextId * 821657291,
                            World.sampleHeight((int) pos.vx, (int) pos.vz, -627155893 * SpriteLoader.nextHandle, (byte) -100) - client.cameraXOffset * -1215072637,
                            Node.instanceCount * -117982705, height, intensity, 600 + 3 * (height >> 3) << 2, i, 1196193384);
                    // Each global is pulled toward its saved base as base + (current - base) *
                    // progress, so progress 0 leaves only the base and progress 1 keeps the
                    // current value.
                    ScriptOpcodes.keyWord = (int) (progress * (-1394444441 * ScriptOpcodes.keyWord - 1698592925 * ClientUpdater.sharedCounter) + ClientUpdater.sharedCounter * 1698592925) * -802966441;
                    ObjectDefinition5.cacheKey = 952618495 * (int) (progress * (628371967 * ObjectDefinition5.cacheKey - StateSnapshot.savedCount * 807674845) + StateSnapshot.savedCount * 807674845);
                    NodeHandler.sharedLimit = -1719414651 * (int) ((-915953587 * NodeHandler.sharedLimit - 1017587059 * StateMirror.mirroredValue) * progress + StateMirror.mirroredValue * 1017587059);
                    ObjectDefinition2.loadCounter = -1057356211 * (int) (progress * (-1449745787 * ObjectDefinition2.loadCounter - ClientState.savedLoadCounter * -1417649297) + -1417649297 * ClientState.savedLoadCounter);
                    rotation = 1304405355 * EventQueue.tickCount;
                    rotation = rotation - TickMirror.savedTickCount * 1086174067;
                    if (rotation > 8192) {
                        rotation -= 16384;
                    } else if (rotation < -8192) {
                        rotation += 16384;
                    }
                }
                // Both branches meet here: the signed rotation is scaled by progress and added to
                // the saved tick count, and the next line masks the sum back into 0..16383.
                EventQueue.tickCount = (int) (progress * rotation + TickMirror.savedTickCount * 1086174067) * 564092739;
                EventQueue.tickCount = 564092739 * (EventQueue.tickCount * 1304405355 & 0x3fff);
                // Zoom is blended here after both branches, so in mode 6 the value set inside the
                // branch is blended toward the saved value once more.
                client.zoom = (int) ((-227566973 * client.zoom - WidgetRegistry.savedValue * 894495777) * progress + 894495777 * WidgetRegistry.savedValue) * 1478296619;
            }
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrap(exc, "ff.ga(" + ')');
        }
    }

    // Takes the new selection when it outranks the current one or when every entry is cleared.
    public static void setSelection(Actor state, int[] selected, int flags, boolean isInventory, byte i) {
        try {
            // If the new selection equals the current one and the movement handler has a sequence,
            // that sequence's yaw field decides the action: 1 restarts it, 2 clears its elapsed
            // time, and any other value leaves it alone.
            if (null != state.targetOffsets) {
                boolean sameSelection = true;
                // Assumes selected is at least as long as state.targetOffsets; a shorter array throws
                // an index error.
                for (int i2 = 0; i2 < state.targetOffsets.length; i2++) {
                    if (selected[i2] != state.targetOffsets[i2]) {
                        sameSelection = false;
                        break;
                    }
                }
                ModelModifier wrapper = state.movementHandler;
                if (sameSelection && wrapper.hasSequence(-71430762)) {
                    int type = -940494607 * state.movementHandler.getSequenceRef((byte) -77).yaw;
                    if (1 == type) {
                        wrapper.resetToSequence(flags, (byte) -9);
                    }
                    if (type == 2) {
                        wrapper.clearElapsed(-995378370);
                    }
                }
            }
            // Stays true only when every entry of selected is -1; for example, {-1, -1} is then
            // taken whatever the current selection ranks.
            boolean selectionChanged = true;
            for (int i2 = 0; i2 < selected.length; i2++) {
                if (-1 != selected[i2]) {
                    selectionChanged = false;
                }
                // The new array is taken when there is no current selection, when the old slot is
                // -1, or when the new slot's widthScale is at least the old one's. After a
                // replacement, later slots compare the new array with itself, which always passes.
                if (state.targetOffsets == null || state.targetOffsets[i2] == -1 || SceneRenderer.sharedHandle.loadEntry(selected[i2], (byte) 31).widthScale * 1887558359 >= 1887558359 * SceneRenderer.sharedHandle.loadEntry(state.targetOffsets[i2], (byte) 31).widthScale) {
                    state.targetOffsets = selected;
                    state.movementHandler.setDelayWithPad(flags, -731402525);
                    if (isInventory) {
                        // pathCounter is refreshed from tickCounter only for inventory selections.
                        state.pathCounter = state.tickCounter * 1842828293;
                    }
                }
            }
            if (selectionChanged) {
                state.targetOffsets = selected;
                state.movementHandler.setDelayWithPad(flags, -731402525);
                if (isInventory) {
                    state.pathCounter = 1842828293 * state.tickCounter;
                }
            }
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrap(exc, "ff.jk(" + ')');
        }
    }

    /**
     * Returns the enabled flag of the matching option as 1 or 0, or -1 when the id matches none of
     * the three options. If two option ids are equal, the first match wins.
     */
    public static int resolveOption(int id, int value) {
        try {
            if (MapScene.optionIdA * -746316241 == id) {
                return MapScene.optionAEnabled ? 1 : 0;
            }
            if (id == -358325477 * MapScene.optionIdB) {
                return MapScene.optionBEnabled ? 1 : 0;
            }
            if (MapScene.optionIdC * -1171596849 == id) {
                return MapScene.optionCEnabled ? 1 : 0;
            }
            return -1;
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrap(exc, "ff.fh(" + ')');
        }
    }

    /**
     * Reads the array id just below the top and the index on top, and overwrites the array id with
     * that element. For example, [.., 7, 3] becomes [.., element 3 of entry 7].
     */
    static void pushArrayElement(ScriptState state, byte i) {
        try {
            state.intStack[state.stackPointer * -1658466193 - 2] = SceneState.state.lookup(state.intStack[state.stackPointer * -1658466193 - 2], 646414015).elements[state.intStack[-1658466193 * state.stackPointer - 1]];
            // The pop comes after the write, so the index is still in place while the element is
            // read.
            state.stackPointer -= -244478321;
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrap(exc, "ff.w(" + ')');
        }
    }
}
