/*
 * Loads CharIndexTable entries by id through a 64-entry LruCache, decoding raw bytes from one of
 * two archives on a miss. Ids below 32768 read from the model archive by id. Higher ids read from
 * the animation archive by their low 15 bits and get applyHighBitAt after decoding. loadModel and
 * getModel follow the same path, and only loadModel wraps RuntimeExceptions. The static helpers
 * act on script state or shared settings.
 */
package unnamed;

public class ModelCache2 {
    final LruCache cache;
    final Archive animStore;
    final Archive modelStore;
    static final int FIRST_STORE_BASE = 0;
    static final int SECOND_STORE_OFFSET = 32768;
    public static int sharedCount = 0;
    static int[] lookupTable;

    public ModelCache2(Language options, Archive modelStore, Archive animStore) {
        try {
            // Holds 64 tables; beyond that, eviction is left to LruCache.
            this.cache = new LruCache(64);
            this.modelStore = modelStore;
            this.animStore = animStore;
            // Either archive may be null here, but a later load whose id maps to a null archive
            // throws NullPointerException.
            if(null != this.modelStore) {
                this.modelStore.prefetch(FIRST_STORE_BASE, (byte) -30);
            }

            if(null != this.animStore) {
                this.animStore.prefetch(FIRST_STORE_BASE, (byte) -117);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oj.<init>(" + ')');
        }
    }

    public CharIndexTable loadModel(int id, int dummy) {
        try {
            CharIndexTable cached = (CharIndexTable) this.cache.get(id);
            if (null != cached) {
                return cached;
            } else {
                byte[] data;
                // For example, id 32770 reads entry 2 of animStore (32770 & 0x7fff), while id 2
                // reads entry 2 of modelStore. Each is cached under its own id.
                if (id >= SECOND_STORE_OFFSET) {
                    data = this.animStore.read(FIRST_STORE_BASE, id & 0x7fff, (byte) 64);
                } else {
                    data = this.modelStore.read(FIRST_STORE_BASE, id, (byte) 64);
                }

                CharIndexTable model = new CharIndexTable();
                // Missing data still yields an empty table, and that table is cached, so a missing
                // id is not read again until it is evicted.
                if (data != null) {
                    model.readOptionsLoop(new PacketBuffer(data), -287265197);
                }

                if (id >= SECOND_STORE_OFFSET) {
                    model.applyHighBitAt(918691317);
                }

                // put takes the value first and the key second.
                this.cache.put(model, id);
                return model;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oj.p(" + ')');
        }
    }

    /**
     * Same lookup and decoding as loadModel, but exceptions propagate unwrapped.
     */
    public CharIndexTable getModel(int id) {
        CharIndexTable cached = (CharIndexTable) this.cache.get(id);
        if (null != cached) {
            return cached;
        } else {
            byte[] data;
            if (id >= SECOND_STORE_OFFSET) {
                data = this.animStore.read(FIRST_STORE_BASE, id & 0x7fff, (byte) 64);
            } else {
                data = this.modelStore.read(FIRST_STORE_BASE, id, (byte) 64);
            }

            CharIndexTable model = new CharIndexTable();
            if (data != null) {
                model.readOptionsLoop(new PacketBuffer(data), 24120194);
            }

            if (id >= SECOND_STORE_OFFSET) {
                model.applyHighBitAt(-1217157649);
            }

            this.cache.put(model, id);
            return model;
        }
    }

    static final void popStackPointer(ScriptState state, int dummy) {
        try {
            // Moves the pointer without reading the slot it passes.
            state.stackPointer = state.stackPointer - -244478321;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oj.awq(" + ')');
        }
    }

    static final void setSetting(ScriptState state, byte dummy) {
        try {
            // The int read from the stack becomes the new pendingValue setting, and refresh runs
            // only after the store.
            ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.pendingValue, state.intStack[(state.stackPointer = state.stackPointer - -244478321) * -1658466193], -457659329);
            ClientUtil.refresh(-2112840639);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oj.aoe(" + ')');
        }
    }

    public static SupportedKind[] getSupportedKinds(short dummy) {
        try {
            // Builds a new array on each call, so a caller may modify it; the order is always A to
            // F.
            return new SupportedKind[]{SupportedKind.A, SupportedKind.B, SupportedKind.C, SupportedKind.D, SupportedKind.E, SupportedKind.F};
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oj.p(" + ')');
        }
    }

    public static int measureLength(String text, int dummy) {
        try {
            // Returns one more than the character count, so "abc" gives 4. A null text throws and
            // is rethrown through ErrorWrapper.
            return text.length() + 1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oj.m(" + ')');
        }
    }
}
