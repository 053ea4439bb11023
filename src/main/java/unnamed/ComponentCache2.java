/*
 * Caches ComponentDefinition3 objects by int key in a 64-entry LruCache, beside a second 20-entry
 * LruCache. loadSprite looks in the definition cache first; on a miss it reads the bytes from
 * secondaryStore, decodes them into a new definition that points back at this cache, and stores it
 * under the key. The clear, expire and remove methods apply the same operation to both caches,
 * each under that cache's own monitor, definition cache first. The static methods are script
 * helpers that work on a ScriptState's stacks and on shared globals.
 */
package unnamed;

public class ComponentCache2 {
    final LruCache definitionCache;
    final Archive primaryStore;
    final Archive secondaryStore;
    /**
     * Each maintenance method below applies the same operation to this cache right after the
     * definition cache.
     */
    LruCache fallbackStore = new LruCache(20);
    public static SharedResource sharedResource;

    public void flushCache(int var) {
        try {
            // The two monitors are taken one after the other and never nested, so these methods
            // set no lock order between the caches.
            synchronized (this.definitionCache) {
                // Calls expireAll on both caches, where reset, discardEntry, clearCaches and purge
                // call clear instead.
                this.definitionCache.expireAll(-1910605093);
            }

            synchronized (fallbackStore) {
                fallbackStore.expireAll(-1801398513);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tn.i(").append(')').toString());
        }
    }

    public ComponentDefinition3 loadSprite(int key, byte var) {
        try {
            ComponentDefinition3 definition3;
            // Only the lookup holds the cache monitor; the archive read and the decode below run
            // outside it.
            synchronized (this.definitionCache) {
                definition3 = (ComponentDefinition3) this.definitionCache.findObject(key);
            }

            if (null != definition3) {
                return definition3;
            } else {
                byte[] data;
                synchronized (secondaryStore) {
                    // Reads entry key from the group chosen through Constants.BITS_42, holding the
                    // archive's monitor because other callers share the same archive.
                    data = secondaryStore.getData(1727651363 * Constants.BITS_42.index, key, (byte) 64);
                }

                // A definition is built and cached even when data is null, so a missing entry
                // yields a default definition rather than null, and later calls for that key hit
                // the cache.
                definition3 = new ComponentDefinition3();
                // Set before decoding so the definition holds a back-reference to this cache.
                definition3.store = this;
                if (null != data) {
                    definition3.readOpcodesD(new PacketBuffer(data), (byte) -50);
                }

                synchronized (this.definitionCache) {
                    this.definitionCache.putPlain(definition3, key);
                }

                return definition3;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tn.p(").append(')').toString());
        }
    }

    public void reset() {
        synchronized (this.definitionCache) {
            this.definitionCache.clear(-1395084115);
        }

        synchronized (fallbackStore) {
            fallbackStore.clear(-1395084115);
        }
    }

    /**
     * Calls expireNodes with the same key on both caches.
     */
    public void removeEntry(int key, int var) {
        try {
            synchronized (this.definitionCache) {
                this.definitionCache.expireNodes(key, (short) -13871);
            }

            synchronized (fallbackStore) {
                fallbackStore.expireNodes(key, (short) 29570);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tn.a(").append(')').toString());
        }
    }

    public void discardEntry(int var) {
        try {
            synchronized (this.definitionCache) {
                this.definitionCache.clear(-1395084115);
            }

            synchronized (fallbackStore) {
                fallbackStore.clear(-1395084115);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tn.d(").append(')').toString());
        }
    }

    public void clearCaches() {
        synchronized (this.definitionCache) {
            this.definitionCache.clear(-1395084115);
        }

        synchronized (fallbackStore) {
            fallbackStore.clear(-1395084115);
        }
    }

    public void purge() {
        synchronized (this.definitionCache) {
            this.definitionCache.clear(-1395084115);
        }

        synchronized (fallbackStore) {
            fallbackStore.clear(-1395084115);
        }
    }

    public ComponentCache2(Config config, Language options, Archive secondaryStore, Archive primaryStore) {
        try {
            this.definitionCache = new LruCache(64);
            this.primaryStore = primaryStore;
            this.secondaryStore = secondaryStore;
            // Queries the sub-file count of the same group that loadSprite reads from.
            this.secondaryStore.getSubCount(Constants.BITS_42.index * 1727651363, (byte) -31);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tn.<init>(").append(')').toString());
        }
    }

    public void removeEntryFlag(int key) {
        synchronized (this.definitionCache) {
            this.definitionCache.expireNodes(key, (short) -5728);
        }

        synchronized (fallbackStore) {
            fallbackStore.expireNodes(key, (short) -7316);
        }
    }

    public void flushAll() {
        synchronized (this.definitionCache) {
            this.definitionCache.expireAll(-1727483608);
        }

        synchronized (fallbackStore) {
            fallbackStore.expireAll(-2030458400);
        }
    }

    public void clearQueues() {
        synchronized (this.definitionCache) {
            this.definitionCache.expireAll(-1605626641);
        }

        synchronized (fallbackStore) {
            fallbackStore.expireAll(-1612923690);
        }
    }

    public static Definition getDefinition(int key, int entry, int var) {
        try {
            // The cast throws ClassCastException if the registry holds another type under this
            // key; like any RuntimeException here, ErrorWrapper wraps it.
            DefinitionHistory queue = (DefinitionHistory) Registry.entriesById.get(key);
            return queue.getEntryChecked(entry, (short) 6508);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tn.e(").append(')').toString());
        }
    }

    /**
     * Reads two adjacent long slots after lowering depth. When the first is greater than or equal
     * to the second, seed is moved by the offset stored in branchStack at the current seed;
     * otherwise seed is left alone.
     */
    static final void jumpIfGreater(ScriptState script, int var) {
        try {
            script.depth -= -610933742;
            long firstVal = script.longStack[script.depth * -2115617735];
            long secondVal = script.longStack[(script.depth * -2115617735) + 1];
            if (firstVal >= secondVal) {
                script.seed = script.seed + (554308011 * script.branchStack[-1802477309 * script.seed]);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tn.bq(").append(')').toString());
        }
    }

    static final void resetVisualFlag(ScriptState script, int var) {
        try {
            Flags3.variantFlags = 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tn.aff(").append(')').toString());
        }
    }

    static final void pushLoggedInState(ScriptState script, int var) {
        try {
            // Writes 1 when the login option's value is 1 and 0 for any other value.
            script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.loginOption.getValue(1952120286) == 1 ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("tn.aps(").append(')').toString());
        }
    }
}
