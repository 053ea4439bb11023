/*
 * Serves ConfigDef pages by id from one archive index, keeping decoded pages in an LruCache, and
 * holds static helpers for script execution, a paired string/int sort and client interface reset.
 * Each page lookup first checks the cache under its lock, then reads raw bytes under the archive's
 * lock, decodes them into a new ConfigDef and stores it back in the cache. The cache and archive
 * locks are never held at the same time. The various clear, trim and remove methods only touch the
 * cache, so later lookups read from the archive again.
 */
package unnamed;

public class StringIntSorter {

    /**
     * Set once in the constructor from the archive's sub-entry count for the same index that the
     * page lookups read.
     */
    public int count;
    final LruCache cache;
    final Archive store;

    /**
     * A missing archive entry still yields a page: decoding is skipped, but mixState runs and the
     * default page is cached, so later calls for that id skip the archive.
     */
    public ConfigDef getCachedPage(int pageId) {
        ConfigDef cached;
        synchronized (cache) {
            cached = (ConfigDef) cache.findObject(pageId);
        }
        if (null != cached) return cached;
        byte[] data;
        synchronized (store) {
            // The archive lock is taken only after the cache lock is released, so a slow read
            // never blocks other cache users.
            data = store.getData(Constants.BITS_4.index * 1727651363, pageId, (byte) 64);
        }
        ConfigDef page = new ConfigDef();
        // The id is stored on the page before decoding, so decodeAll and mixState can see it.
        page.scratch = 2121472059 * pageId;
        if (null != data) page.decodeAll(new PacketBuffer(data), (byte) -70);
        page.mixState(1515898002);
        synchronized (cache) {
            cache.putPlain(page, pageId);
        }
        return page;
    }
    /**
     * Drops only this id's cached page, so the next lookup rebuilds it from the archive.
     */
    public void removeEntry(int pageId) {
        synchronized (cache) {
            cache.expireNodes(pageId, (short) 7248);
        }
    }

    public void clear(byte flag) {
        try {
            synchronized (cache) {
                cache.clear(-1395084115);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "vr.d(" + ')');
        }
    }

    public void update(int pageId, byte flag) {
        try {
            synchronized (cache) {
                cache.expireNodes(pageId, (short) 12740);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "vr.a(" + ')');
        }
    }



    /**
     * The pageId argument plays no part; every cached node is expired.
     */
    public void trimCache(int pageId) {
        try {
            synchronized (cache) {
                cache.expireAll(-1802904613);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "vr.i(" + ')');
        }
    }

    /**
     * Same cache-then-archive path as getCachedPage; only the flag passed to decodeAll differs.
     */
    public ConfigDef fetchPage(int pageId) {
        ConfigDef cached;
        synchronized (cache) {
            cached = (ConfigDef) cache.findObject(pageId);
        }
        if (null != cached) return cached;
        byte[] data;
        synchronized (store) {
            data = store.getData(Constants.BITS_4.index * 1727651363, pageId, (byte) 64);
        }
        ConfigDef page = new ConfigDef();
        page.scratch = 2121472059 * pageId;
        if (null != data) page.decodeAll(new PacketBuffer(data), (byte) -32);
        page.mixState(1515898002);
        synchronized (cache) {
            cache.putPlain(page, pageId);
        }
        return page;
    }

    public StringIntSorter(Config config, Language options, Archive archive) {
        try {
            // The cache is built with 64; lookups above that size leave eviction to LruCache.
            cache = new LruCache(64);
            this.store = archive;
            count = this.store.getSubCount(1727651363 * Constants.BITS_4.index, (byte) 72) * -1043038663;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "vr.<init>(" + ')');
        }
    }

    public void clearAll() {
        synchronized (cache) {
            cache.clear(-1395084115);
        }
    }

    public void reset() {
        synchronized (cache) {
            cache.clear(-1395084115);
        }
    }

    /**
     * Same path as fetchPage, with failures rethrown through ErrorWrapper; extra is not read.
     */
    public ConfigDef lookupPage(int pageId, int extra) {
        try {
            ConfigDef cached;
            synchronized (cache) {
                cached = (ConfigDef) cache.findObject(pageId);
            }
            if (null != cached) return cached;
            byte[] data;
            synchronized (store) {
                data = store.getData(Constants.BITS_4.index * 1727651363, pageId, (byte) 64);
            }
            ConfigDef page = new ConfigDef();
            page.scratch = 2121472059 * pageId;
            if (null != data)
                page.decodeAll(new PacketBuffer(data), (byte) -62);
            page.mixState(1515898002);
            synchronized (cache) {
                cache.putPlain(page, pageId);
            }
            return page;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "vr.p(" + ')');
        }
    }

    public void flushCache() {
        synchronized (cache) {
            cache.expireAll(-2096172554);
        }
    }

    // Quicksort over the string keys, moving the paired ints along with them.
    static void sortByKey(String[] strings, int[] ints, int low, int high, int seed) {
        try {
            if (low < high) {
                int mid = (high + low) / 2;
                int storeIndex = low;
                String pivot = strings[mid];
                strings[mid] = strings[high];
                strings[high] = pivot;
                int pivotInt = ints[mid];
                ints[mid] = ints[high];
                ints[high] = pivotInt;
                // storeIndex marks the first slot not yet known to be below the pivot; each swap
                // keeps ints[i] paired with strings[i].
                for (int j = low; j < high; j++) {
                    if (pivot == null || null != strings[j]
                            && strings[j].compareTo(pivot) < (j & 1)) {
                        String tmp = strings[j];
                        strings[j] = strings[storeIndex];
                        strings[storeIndex] = tmp;
                        int tmpInt = ints[j];
                        ints[j] = ints[storeIndex];
                        ints[storeIndex++] = tmpInt;
                    }
                }
                // The pivot goes into storeIndex, its final slot, and both sides are then sorted
                // without it.
                strings[high] = strings[storeIndex];
                strings[storeIndex] = pivot;
                ints[high] = ints[storeIndex];
                ints[storeIndex] = pivotInt;
                sortByKey(strings, ints, low, storeIndex - 1, -2139441841);
                sortByKey(strings, ints, 1 + storeIndex, high, -1628027191);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "vr.i(" + ')');
        }
    }

    public static void runScript(VarType2 varType, int primaryId, int secondaryId, SceneObjectFinder finder, SpawnedSprite sprite, byte flag) {
        try {
            ScriptState state = FloatIntSorter.obtainFrame((byte) -127);
            // The sprite is attached only while populateRouteData runs, then detached so the frame
            // stops referencing it.
            state.stateMachine = sprite;
            SerialDecoder.populateRouteData(varType, primaryId, secondaryId, state, (byte) 64);
            state.stateMachine = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "vr.l(" + ')');
        }
    }



    static final void executeInstruction(ScriptState state, int unused) {
        try {
            // Pops one int operand from the script stack.
            int value = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            // value >> 16 uses the upper 16 bits as the cache index, for example 0x00030005
            // selects entry 3; the full value picks the component.
            WidgetScripts.setTextFromStack(ComponentLookup.getComponent(value, -659311481), ClientWorker.cache[value >> 16], state, -297263048);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "vr.mm(" + ')');
        }
    }

    static final void applyStringOperand(ClientState clientState, ItemContainer container, ScriptState state, int unused) {
        try {
            String name = (String) state.objectLocals[(state.counter -= 673486479) * 1858979951];
            // A non-null int array means the name carried a suffix, so its last character is
            // dropped before readArgs.
            int[] ints = ScriptArgs.popIntArray(name, state, (byte) -41);
            if (ints != null) name = name.substring(0, name.length() - 1);
            clientState.cachedArgs = SlotStateA.readArgs(name, state, 1180511276);
            clientState.decodedInts = ints;
            // The args and ints are stored together and flagged so hook handling can find them.
            clientState.hasScriptHooks = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "vr.md(" + ')');
        }
    }

    static final void applyByteOperands(ClientState clientState, ItemContainer container, ScriptState state, byte flag) {
        try {
            // Pops two stack slots at once; the first and second are read from the new top.
            state.stackPointer -= -488956642;
            MapBaseX.runSlot(clientState, 10,
                    new byte[]{(byte) state.intStack[-1658466193 * state.stackPointer]},
                    new byte[]{(byte) state.intStack[1 + -1658466193 * state.stackPointer]},
                    state, 1227947545);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "vr.kq(" + ')');
        }
    }

    static void resetClientState(boolean reset, int unused) {
        try {
            if (reset) {
                // -1 means no root interface is open, so there is nothing to reset.
                if (-1 != -959389277 * client.rootInterface) Clock.resetSlot(-959389277 * client.rootInterface, -1773563490);
                for (IndexCount entry = (IndexCount) client.subInterfaces.rewindNext((byte) -57); null != entry;
                     entry = (IndexCount) client.subInterfaces.nextFromCursor(-575180710)) {
                    // If the entry is no longer linked, iteration restarts from the head rather
                    // than following a stale cursor.
                    if (!entry.isLinkedChecked(1567011180))
                        entry = (IndexCount) client.subInterfaces.rewindNext((byte) -54);
                    // Restarting on an empty list gives null, which ends the walk.
                    if (null == entry) break;
                    TaskRunner.refreshLinkedItems(entry, true, false, (byte) 0);
                }
                client.rootInterface = -749820427;
                // Discards the old sub-interface list after every entry was refreshed, then sets
                // up a fresh one with 8.
                client.subInterfaces = new PlayerState(8);
                DefinitionLoader.allocateArrays((byte) 64);
                client.rootInterface = 1166080451 * LoadState.defaults.baseZ;
                // Opening steps run only when the defaults supply a root interface.
                if (-1 != client.rootInterface * -959389277) {
                    SimpleOp.sendClientFlags(false, 1970799293);
                    CharUtil.enableAllTabs((byte) -55);
                    TypeTag.processIndex(client.rootInterface * -959389277, null, -127862020);
                }
            }
            // Set whether or not reset is true, so a redraw is always requested.
            Player2.redrawRequired = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "vr.ee(" + ')');
        }
    }
}
