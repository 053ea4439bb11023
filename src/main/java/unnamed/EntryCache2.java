/*
 * Serves decoded entries built from two archives: the primary store gives each entry's raw bytes,
 * and the secondary store gives an Archive2 that is passed to the BlobDecoder with them. Keys
 * listed in the keys array are preloaded into the entries map by populateEntries and found there
 * by their index. Every other key goes through a 20-slot LruCache whose slot id combines the key
 * with the flag argument. The public getters all go through lookupEntry and return either the
 * decoded object or the Archive2 of the resulting ObjectPair. The count methods report how many of
 * the two stores hold each listed key, out of twice the key count.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class EntryCache2 {

	/**
	 * Holds ObjectPairs for unlisted keys under slot key << 1 | flag, so each key has two slots,
	 * one per flag value.
	 */
	final LruCache cache;

	/**
	 * Maps a key's index in keys, not the key itself, to its preloaded ObjectPair; null until
	 * populateEntries runs and again after clearEntries, resetEntries, dropEntries, discardEntries
	 * or clearMap.
	 */
	Map entries;

	/**
	 * Stored as given, not copied; when null every count is zero and every lookup skips straight
	 * to the cache.
	 */
	final int[] keys;

	final Archive primaryStore;

	final Archive secondaryStore;

	public void clearAll() {
		// clearAll, releaseSlot and clearCache make this same cache call.
		cache.clear(-1395084115);
	}

	static final void invokeHandler(ScriptState state, int unused) {
		try {
			// Reads one int argument from the script int stack; its upper 16 bits index
			// ClientWorker.cache, for example 0x00030005 selects slot 3, while the whole value
			// names the component.
			int arg = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			// The font style is DELTA when the running event handler is Session.sharedRenderer and
			// EPSILON otherwise.
			Component2.loadSourceValue(ComponentLookup.getComponent(arg, -1887146293), ClientWorker.cache[arg >> 16], state, Session.sharedRenderer == state.eventHandler ? FontStyle.DELTA : FontStyle.EPSILON, -179302131);
		} catch (RuntimeException exc) {
			// A RuntimeException is handed to ErrorWrapper.wrapError with a method tag and its
			// result is thrown; the other wrapped methods do the same.
			throw ErrorWrapper.wrapError(exc, "mn.ip(" + ')');
		}
	}

	public void clearEntries() {
		// With the map gone, the count methods query the stores again, but a lookup of a listed
		// key fails until populateEntries runs again.
		entries = null;
	}

	public int countFilesLoaded(boolean forceRefresh) {
		if (null == this.keys) {
			return 0;
		}
		// Without forceRefresh, a filled entries map counts as both stores holding every listed
		// key, so the full total is returned without asking them; countFilesReady and
		// countValidEntries compute the same value.
		if (forceRefresh || null == this.entries) {
			int count = 0;

			// Each key adds one per store that reports it loaded: with 3 keys, all in the primary
			// store and 1 in the secondary, the result is 4 of a possible 6.
			for (int i = 0; i < this.keys.length; i++) {
				int key = this.keys[i];
				if (this.primaryStore.isLoaded(key, 2073450655)) {
					count++;
				}

				if (this.secondaryStore.isLoaded(key, 1874626052)) {
					count++;
				}
			}

			return count;
		} else {
			return this.keys.length * 2;
		}
	}

	public EntryCache2(Archive primaryStore, Archive secondaryStore, int[] keys) {
		try {
			this.cache = new LruCache(20);
			this.entries = null;
			this.primaryStore = primaryStore;
			this.secondaryStore = secondaryStore;
			if (null != keys) {
				this.keys = keys;
			} else {
				this.keys = null;
			}
		} catch (RuntimeException exc) {
			throw ErrorWrapper.wrapError(exc, "mn.<init>(" + ')');
		}
	}

	public int countFilesReady(boolean forceRefresh) {
		if (null == this.keys) {
			return 0;
		}
		if (forceRefresh || null == this.entries) {
			int count = 0;

			for (int i = 0; i < this.keys.length; i++) {
				int key = this.keys[i];
				if (this.primaryStore.isLoaded(key, 1786580381)) {
					count++;
				}

				if (this.secondaryStore.isLoaded(key, 2069047775)) {
					count++;
				}
			}

			return count;
		} else {
			return this.keys.length * 2;
		}
	}

    public int capacityOf(int unused) {
        try {
            if (this.keys == null) {
                return 0;
            }
            // Upper bound for the count methods, one per store for each listed key; slotCount and
            // keySlotCount return the same.
            return this.keys.length * 2;
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrapError(exc, "mn.q(" + ')');
        }
    }

	/**
	 * resolveEntry, loadEntry, findEntry and fetchEntry take the same steps as lookupEntry,
	 * without its exception wrapping.
	 */
	ObjectPair resolveEntry(BlobDecoder decoder, int key, boolean usePool, boolean flag) {
		if (key == -1) {
			return null;
		}

		if (this.keys != null) {
			for (int i = 0; i < this.keys.length; i++) {
				if (this.keys[i] == key) {
					// Needs populateEntries to have filled entries; if entries is null, a listed
					// key raises a NullPointerException here.
					return (ObjectPair) this.entries.get(i);
				}
			}
		}

		// Slot id example: key 5 uses slot 11 with flag true and slot 10 with flag false, so the
		// two decodings of one key are cached apart.
		ObjectPair pair = (ObjectPair) this.cache.findObject(key << 1 | (flag ? 1 : 0));
		if (pair != null) {
			// A pair cached without its Archive2 (usePool false) gets it loaded and stored in
			// place the first time usePool is true; if that load fails, null is returned but the
			// pair stays cached.
			if (usePool && pair.value == null) {
				Archive2 archive = StreamLoader.loadArchive(this.secondaryStore, key, 350497164);
				if (archive == null) {
					return null;
				}

				pair.value = archive;
			}

			return pair;
		} else {
			// On a miss, both the data and the Archive2 must be present; if either is null,
			// nothing is cached and the next call tries again.
			byte[] data = this.primaryStore.getFileData(key, -1658186883);
			if (data == null) {
				return null;
			}

			Archive2 meta = StreamLoader.loadArchive(this.secondaryStore, key, 350497164);
			if (null == meta) {
				return null;
			}

			// The Archive2 is always used for decoding but is kept in the pair only when usePool
			// is true.
			if (usePool) {
				pair = new ObjectPair(decoder.decodeWithLength(data, meta, flag, 442822891), meta);
			} else {
				pair = new ObjectPair(decoder.decodeWithLength(data, meta, flag, 442822891), null);
			}

			this.cache.putPlain(pair, key << 1 | (flag ? 1 : 0));
			return pair;
		}
	}

	ObjectPair loadEntry(BlobDecoder decoder, int key, boolean usePool, boolean flag) {
		if (key == -1) {
			return null;
		}

		if (this.keys != null) {
			for (int i = 0; i < this.keys.length; i++) {
				if (this.keys[i] == key) {
					return (ObjectPair) this.entries.get(i);
				}
			}
		}

		ObjectPair pair = (ObjectPair) this.cache.findObject(key << 1 | (flag ? 1 : 0));
		if (pair != null) {
			if (usePool && pair.value == null) {
				Archive2 archive = StreamLoader.loadArchive(this.secondaryStore, key, 350497164);
				if (archive == null) {
					return null;
				}

				pair.value = archive;
			}

			return pair;
		} else {
			byte[] data = this.primaryStore.getFileData(key, 544218707);
			if (data == null) {
				return null;
			}

			Archive2 meta = StreamLoader.loadArchive(this.secondaryStore, key, 350497164);
			if (null == meta) {
				return null;
			}

			if (usePool) {
				pair = new ObjectPair(decoder.decodeWithLength(data, meta, flag, 442822891), meta);
			} else {
				pair = new ObjectPair(decoder.decodeWithLength(data, meta, flag, 442822891), null);
			}

			this.cache.putPlain(pair, key << 1 | (flag ? 1 : 0));
			return pair;
		}
	}

	ObjectPair findEntry(BlobDecoder decoder, int key, boolean usePool, boolean flag) {
		if (key == -1) {
			return null;
		}

		if (this.keys != null) {
			for (int i = 0; i < this.keys.length; i++) {
				if (this.keys[i] == key) {
					return (ObjectPair) this.entries.get(i);
				}
			}
		}

		ObjectPair pair = (ObjectPair) this.cache.findObject(key << 1 | (flag ? 1 : 0));
		if (pair != null) {
			if (usePool && pair.value == null) {
				Archive2 archive = StreamLoader.loadArchive(this.secondaryStore, key, 350497164);
				if (archive == null) {
					return null;
				}

				pair.value = archive;
			}

			return pair;
		} else {
			byte[] data = this.primaryStore.getFileData(key, 849128610);
			if (data == null) {
				return null;
			}

			Archive2 meta = StreamLoader.loadArchive(this.secondaryStore, key, 350497164);
			if (null == meta) {
				return null;
			}

			if (usePool) {
				pair = new ObjectPair(decoder.decodeWithLength(data, meta, flag, 442822891), meta);
			} else {
				pair = new ObjectPair(decoder.decodeWithLength(data, meta, flag, 442822891), null);
			}

			this.cache.putPlain(pair, key << 1 | (flag ? 1 : 0));
			return pair;
		}
	}

	public int sizeOf(int unused) {
		try {
			// countAll, countSlots, countStored and countPresent also return this non-forced
			// count.
			return this.countValidEntries(false, (byte) 47);
		} catch (RuntimeException exc) {
			throw ErrorWrapper.wrapError(exc, "mn.a(" + ')');
		}
	}

    /**
     * Every public getter calls this; a key of -1 returns null before any store is touched.
     */
    ObjectPair lookupEntry(BlobDecoder decoder, int key, boolean usePool, boolean flag, int unused) {
        try {
            if (key == -1) {
                return null;
            }
            // preloaded keys are served from the map filled by populateEntries
            if (this.keys != null) {
                for (int i = 0; i < this.keys.length; i++) {
                    if (this.keys[i] == key) {
                        return (ObjectPair) this.entries.get(i);
                    }
                }
            }

            ObjectPair pair = (ObjectPair) this.cache.findObject(key << 1 | (flag ? 1 : 0));
            if (pair != null) {
                if (usePool && pair.value == null) {
                    Archive2 archive = StreamLoader.loadArchive(this.secondaryStore, key, 350497164);
                    if (archive == null) {
                        return null;
                    }

                    pair.value = archive;
                }

                return pair;
            } else {
                byte[] data = this.primaryStore.getFileData(key, -715614198);
                if (data == null) {
                    return null;
                }
                Archive2 meta = StreamLoader.loadArchive(this.secondaryStore, key, 350497164);
                if (null == meta) {
                    return null;
                }

                if (usePool) {
                    pair = new ObjectPair(decoder.decodeWithLength(data, meta, flag, 442822891), meta);
                } else {
                    pair = new ObjectPair(decoder.decodeWithLength(data, meta, flag, 442822891), null);
                }
                this.cache.putPlain(pair, key << 1 | (flag ? 1 : 0));
                return pair;
            }
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrapError(exc, "mn.w(" + ')');
        }
    }

	/**
	 * clearIndex, clearBuffer and releaseEntry make this same cache call and leave entries alone.
	 */
	public void clearIndex() {
		this.cache.expireAll(-2097145508);
	}

	public void clearBuffer() {
		this.cache.expireAll(-1803520255);
	}

    public Object getEntryObject(BlobDecoder decoder, int key, boolean usePool, boolean flag, int unused) {
        try {
            ObjectPair pair = this.lookupEntry(decoder, key, usePool, flag, 1534002136);
            if (pair == null) {
                return null;
            }
            // ObjectPair keeps the decoded object in key and the Archive2 in value.
            return pair.key;
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrapError(exc, "mn.e(" + ')');
        }
    }

    public Archive2 getMetaEntry(BlobDecoder decoder, int key, byte unused) {
        try {
            // Always uses usePool and flag true, so the pair carries its Archive2 and shares the
            // flag-true slot with other flag-true lookups; getMeta does the same without wrapping.
            ObjectPair pair = this.lookupEntry(decoder, key, true, true, 1148007999);
            if (null == pair) {
                return null;
            }
            return (Archive2)pair.value;
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrapError(exc, "mn.u(" + ')');
        }
    }

    public Object getValue(BlobDecoder decoder, int key, boolean usePool, boolean flag) {
        ObjectPair pair = this.lookupEntry(decoder, key, usePool, flag, -1725038600);
        if (pair == null) {
            return null;
        }
        return pair.key;
    }

	ObjectPair fetchEntry(BlobDecoder decoder, int key, boolean usePool, boolean flag) {
		if (key == -1) {
			return null;
		}
		if (this.keys != null) {
			for (int i = 0; i < this.keys.length; i++) {
				if (this.keys[i] == key) {
					return (ObjectPair) this.entries.get(i);
				}
			}
		}
		ObjectPair pair = (ObjectPair) this.cache.findObject(key << 1 | (flag ? 1 : 0));
		if (pair != null) {
			if (usePool && pair.value == null) {
				Archive2 metaEntry = StreamLoader.loadArchive(this.secondaryStore, key, 350497164);
				if (metaEntry == null) {
					return null;
				} else {
					pair.value = metaEntry;
				}
			}
			return pair;
		} else {
			byte[] data = this.primaryStore.getFileData(key, -747746274);
			if (data == null) {
				return null;
			} else {
				Archive2 metaEntry = StreamLoader.loadArchive(this.secondaryStore, key, 350497164);
				if (null == metaEntry) {
					return null;
				} else {
					if (usePool) {
						pair = new ObjectPair(decoder.decodeWithLength(data, metaEntry, flag, 442822891), metaEntry);
					} else {
						pair = new ObjectPair(decoder.decodeWithLength(data, metaEntry, flag, 442822891), null);
					}
					this.cache.putPlain(pair, key << 1 | (flag ? 1 : 0));
					return pair;
				}
			}
		}
	}

	public Object getObject(BlobDecoder decoder, int key, boolean usePool, boolean flag) {
		ObjectPair pair = this.lookupEntry(decoder, key, usePool, flag, 1043399162);
		if (pair == null) {
			return null;
		} else {
			return pair.key;
		}
	}

	public Object getDecoded(BlobDecoder decoder, int key, boolean usePool, boolean flag) {
		ObjectPair pair = this.lookupEntry(decoder, key, usePool, flag, -1318208053);
		if (pair == null) {
			return null;
		} else {
			return pair.key;
		}
	}

	public void touchEntry(int slot) {
		// touchEntry, touchSlot, pinSlot, touchValue, touchKey and pinKey each pass their argument
		// to expireNodes and differ only in the short constant.
		this.cache.expireNodes(slot, (short) -17996);
	}

	public static FileStore getPrimaryStore(int unused) {
		try {
			// An unset provider raises an IllegalStateException with an empty message, which is
			// then wrapped like any other.
			if (ProviderHolder.provider == null) {
				throw new IllegalStateException("");
			} else {
				return ProviderHolder.provider;
			}
		} catch (RuntimeException exc) {
			throw ErrorWrapper.wrapError(exc, "mn.d(" + ')');
		}
	}

	public void resetEntries(int unused) {
		try {
			this.entries = null;
		} catch (RuntimeException exc) {
			throw ErrorWrapper.wrapError(exc, "mn.d(" + ')');
		}
	}

	public int countAll() {
		return this.countValidEntries(false, (byte) 46);
	}

	/**
	 * Rebuilds entries from scratch for every listed key, always decoding with flag true and
	 * keeping the Archive2; keys must not be null.
	 */
	public void populateEntries(BlobDecoder decoder, byte flag) {
		try {
			// The map is keyed by index 0 to keys.length - 1, matching the entries.get(i) calls in
			// the lookups.
			this.entries = new HashMap(this.keys.length);
			for (int i = 0; i < this.keys.length; i++) {
				int key = this.keys[i];
				Archive2 meta = StreamLoader.loadArchive(this.secondaryStore, key, 350497164);
				// Null data or a null Archive2 is not checked here and is passed to the decoder as
				// is.
				Object result = decoder.decodeWithLength(this.primaryStore.getFileData(key, -514960480), meta, true, 442822891);
				// The map is assigned before the loop, so an exception part-way leaves it holding
				// only the indexes decoded so far.
				this.entries.put(i, new ObjectPair(result, meta));
			}

		} catch (RuntimeException exc) {
			throw ErrorWrapper.wrapError(exc, "mn.p(" + ')');
		}
	}

	public int countSlots() {
		return this.countValidEntries(false, (byte) 22);
	}

	public int countStored() {
		return this.countValidEntries(false, (byte) 28);
	}

	public int countPresent() {
		return this.countValidEntries(false, (byte) 41);
	}

	public void dropEntries() {
		this.entries = null;
	}

	public void releaseSlot(int unused) {
		try {
			this.cache.clear(-1395084115);
		} catch (RuntimeException exc) {
			throw ErrorWrapper.wrapError(exc, "mn.l(" + ')');
		}
	}

	public void touchSlot(int slot) {
		this.cache.expireNodes(slot, (short) -18294);
	}

	public void discardEntries() {
		this.entries = null;
	}

	public void clearCache() {
		this.cache.clear(-1395084115);
	}

    public void clearMap() {
        this.entries = null;
    }

	public Archive2 getMeta(BlobDecoder decoder, int key) {
		ObjectPair pair = this.lookupEntry(decoder, key, true, true, 733622163);
		if (null == pair) {
			return null;
		} else {
			return (Archive2) pair.value;
		}
	}

	public void releaseEntry(int unused) {
		try {
			this.cache.expireAll(-1519438566);
		} catch (RuntimeException exc) {
			throw ErrorWrapper.wrapError(exc, "mn.h(" + ')');
		}
	}

	public int slotCount() {
		if (this.keys == null) {
			return 0;
		} else {
			return this.keys.length * 2;
		}
	}

	public int countValidEntries(boolean forceRefresh, byte unused) {
		try {
			if (null == this.keys) {
				return 0;
			}
			if (forceRefresh || null == this.entries) {
				int count = 0;

				for (int i = 0; i < this.keys.length; i++) {
					int key = this.keys[i];
					if (this.primaryStore.isLoaded(key, 1802513873)) {
						count++;
					}

					if (this.secondaryStore.isLoaded(key, 2015345858)) {
						count++;
					}
				}

				return count;
			} else {
				return this.keys.length * 2;
			}
		} catch (RuntimeException exc) {
			throw ErrorWrapper.wrapError(exc, "mn.i(" + ')');
		}
	}

	public int keySlotCount() {
		if (this.keys == null) {
			return 0;
		} else {
			return this.keys.length * 2;
		}
	}

	public void pinSlot(int slot) {
		this.cache.expireNodes(slot, (short) -11819);
	}

	public void touchValue(int slot, byte unused) {
		try {
			this.cache.expireNodes(slot, (short) -2480);
		} catch (RuntimeException exc) {
			throw ErrorWrapper.wrapError(exc, "mn.v(" + ')');
		}
	}

    static final void computeCompare(ScriptState state, byte unused) {
        try {
            int arg0 = state.intStack[(state.stackPointer -= -488956642) * -1658466193];
            int arg1 = state.intStack[1 + -1658466193 * state.stackPointer];
            // Reads two adjacent ints and writes the result of Graphics2.compareValues for them
            // back into the int stack.
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = Graphics2.compareValues(arg0, arg1, true, 174600321);
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrapError(exc, "mn.vy(" + ')');
        }
    }

	public void touchKey(int key) {
		this.cache.expireNodes(key, (short) 8654);
	}

	public void pinKey(int key) {
		this.cache.expireNodes(key, (short) 4096);
	}
}
