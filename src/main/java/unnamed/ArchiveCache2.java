/*
 * Serves decoded LocDefinition entries and ModelLoader2 records from two LruCache instances, each
 * guarded by locking on the cache object itself. A definition lookup checks smallCache first. On a
 * miss it reads raw bytes from the store archive, decodes them and caches the result. Record
 * lookups get or create an entry in largeCache and return it only once its models load. The clear,
 * purge and removeEntry methods act on both caches in turn, and the static methods are script
 * operations that read operands from and write results to a ScriptState's stacks.
 */
package unnamed;

public class ArchiveCache2 {
	/**
	 * Holds LocDefinition entries keyed by hash; every access in this class is inside synchronized
	 * (smallCache).
	 */
	final LruCache smallCache;
	/**
	 * May be null, as the constructor checks; reads lock on the archive object itself.
	 */
	final Archive store;
	final ModelCache4 provider;
	/**
	 * Holds ModelLoader2 records keyed by hash, locked the same way as smallCache.
	 */
	final LruCache largeCache;
	public static client instance;

	/**
	 * Takes each cache lock separately, so the two locks are never held together; flush and
	 * clearAll perform the same steps.
	 */
	public void clearBoth() {
		synchronized (this.smallCache) {
			this.smallCache.clear(-1395084115);
		}
		synchronized (this.largeCache) {
			this.largeCache.clear(-1395084115);
		}
	}

	/**
	 * Runs purge on each cache in turn, as purge and resetBoth also do; any RuntimeException is
	 * rethrown through ErrorWrapper.wrap with a tag naming this method.
	 */
	public void flushBoth(byte b) {
		try {
			synchronized (this.smallCache) {
				this.smallCache.purge(-1769199464);
			}
			synchronized (this.largeCache) {
				this.largeCache.purge(-1857680556);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sv.q(" + ')');
		}
	}

	/**
	 * The three locks (cache, store, cache) are taken one after another, never nested, so a slow
	 * archive read does not block other threads' cache hits.
	 */
	public LocDefinition loadEntry(int hash, byte b) {
		LocDefinition entry;
		try {
			synchronized (this.smallCache) {
				entry = (LocDefinition) this.smallCache.get(hash);
			}
			if (entry != null) {
				return entry;
			} else {
				byte[] data;
				synchronized (this.store) {
					// Both the group and the file within store are derived from hash through
					// Constants.entryIndex.
					data = this.store.read(Constants.entryIndex.shiftRight(hash, 1337488449),Constants.entryIndex.maskBits(hash, (byte) 0), (byte) 64);
				}

				// A null read still yields a definition: it keeps its defaults, gets refreshCaches
				// and is cached like any other, so later lookups for this hash do not read the
				// store again.
				LocDefinition created = new LocDefinition();
				created.cacheFlagA = -1968168609 * hash;
				created.loader = this;
				if (null != data) {
					created.readOpcodes(new PacketBuffer(data), -1658466193);
				}

				// refreshCaches runs whether or not data was decoded.
				created.refreshCaches(1716372921);
				synchronized (this.smallCache) {
					this.smallCache.put(created, hash);
				}
				return created;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sv.p(" + ')');
		}
	}

	public void flush(int b) {
		try {
			synchronized (this.smallCache) {
				this.smallCache.clear(-1395084115);
			}
			synchronized (this.largeCache) {
				this.largeCache.clear(-1395084115);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sv.a(" + ')');
		}
	}

	/**
	 * Passes the same hash to expireNodes on both caches, each under its own lock.
	 */
	public void removeEntry(int hash, int b) {
		try {
			synchronized (this.smallCache) {
				this.smallCache.expireNodes(hash, (short) 15755);
			}
			synchronized (this.largeCache) {
				this.largeCache.expireNodes(hash, (short) 11221);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sv.i(" + ')');
		}
	}

	/**
	 * Gets or creates the record in largeCache, then returns it only if loadModels reports true,
	 * otherwise null. The new record stays cached either way, so a later call retries loadModels
	 * on the same object. findRecord, peekRecord and queryRecord follow the same steps.
	 */
	public ModelLoader2 getRecord(int key) {
		synchronized (this.largeCache) {
			ModelLoader2 record = (ModelLoader2) this.largeCache.get(key);
			if (null == record) {
				record = new ModelLoader2(key);
				this.largeCache.put(record, key);
			}

			// loadModels runs while the largeCache lock is held, so other record lookups wait for
			// it to finish.
			return record.loadModels(1817503089) ? record : null;
		}
	}

	/**
	 * Same lookup-or-build steps as loadEntry, without wrapping exceptions.
	 */
	public LocDefinition fetchEntry(int hash) {
		LocDefinition entry;
		synchronized (this.smallCache) {
			entry = (LocDefinition) this.smallCache.get(hash);
		}

		if (entry != null) {
			return entry;
		} else {
			byte[] entryData;
			synchronized (this.store) {
				entryData = this.store.read(Constants.entryIndex.shiftRight(hash, 1337488449), Constants.entryIndex.maskBits(hash, (byte) 4), (byte) 64);
			}

			LocDefinition created = new LocDefinition();
			created.cacheFlagA = -1968168609 * hash;
			created.loader = this;
			if (null != entryData) {
				created.readOpcodes(new PacketBuffer(entryData),
						-1658466193);
			}

			created.refreshCaches(1954356429);
			synchronized (this.smallCache) {
				this.smallCache.put(created, hash);
			}
			return created;
		}
	}

	public ModelLoader2 findRecord(int hash) {
		synchronized (this.largeCache) {
			ModelLoader2 record = (ModelLoader2) this.largeCache.get(hash);
			if (null == record) {
				record = new ModelLoader2(hash);
				this.largeCache.put(record, hash);
			}

			return record.loadModels(1878056238) ? record : null;
		}
	}

	public ModelLoader2 peekRecord(int hash, int dummy) {
		try {
			synchronized (this.largeCache) {
				ModelLoader2 record = (ModelLoader2) this.largeCache.get(hash);
				if (null == record) {
					record = new ModelLoader2(hash);
					this.largeCache.put(record, hash);
				}

				return record.loadModels(1498256788) ? record : null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sv.d(" + ')');
		}
	}

	public ModelLoader2 queryRecord(int hash) {
		synchronized (this.largeCache) {
			ModelLoader2 record = (ModelLoader2) this.largeCache.get(hash);
			if (null == record) {
				record = new ModelLoader2(hash);
				this.largeCache.put(record, hash);
			}

			return record.loadModels(70258408) ? record : null;
		}
	}

	public void purge() {
		synchronized (this.smallCache) {
			this.smallCache.purge(-1768158909);
		}
		synchronized (this.largeCache) {
			this.largeCache.purge(-1677370299);
		}
	}

	public void clearAll() {
		synchronized (this.smallCache) {
			this.smallCache.clear(-1395084115);
		}
		synchronized (this.largeCache) {
			this.largeCache.clear(-1395084115);
		}
	}

	public void resetBoth() {
		synchronized (this.smallCache) {
			this.smallCache.purge(-1860521046);
		}
		synchronized (this.largeCache) {
			this.largeCache.purge(-2096120061);
		}
	}

	/**
	 * Both caches are created first so that every lock target is a final, non-null object before
	 * any method can run.
	 */
	public ArchiveCache2(Config config, Language options, Archive store,
			Archive primary, Archive secondary, ModelCache4 provider) {
		try {
			this.smallCache = new LruCache(64);
			this.largeCache = new LruCache(100);
			this.store = store;
			this.provider = provider;
			if (null != this.store) {
				// With a group count of 0 this prefetches group -1.
				int lastGroup = this.store.getCount(-952134279) - 1;
				Constants.entryIndex.getBitValue(1577948547);
				this.store.prefetch(lastGroup, (byte) -41);
			}

			// primary and secondary go only to this static ModelLoader2 call and are not kept in
			// fields of this object.
			ModelLoader2.setArchives(primary, secondary, 2);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sv.<init>(" + ')');
		}
	}

	/**
	 * Takes a string from objectLocals and an int that counts as true only when it equals 1,
	 * passes both to LruCache.searchNames, then writes StatusHintPanel.instanceCount back to
	 * intStack. Each pointer adjustment sits inside its index expression, so the order of these
	 * statements decides which slots are read and written.
	 */
	static final void runCheck(ScriptState state, byte b) {
		try {
			String url = (String) state.objectLocals[(state.counter -= 673486479) * 1858979951];
			boolean flag = state.intStack[(state.stackPointer -= -244478321) * -1658466193] == 1;

			LruCache.searchNames(url, flag, -857204243);
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = StatusHintPanel.instanceCount * -273407857;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sv.afq(" + ')');
		}
	}

	/**
	 * Reads nothing; writes levelOption's current value into the int stack slot below the adjusted
	 * pointer.
	 */
	static final void pushValue(ScriptState state, int b) {
		try {
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.levelOption
					.getValue(-2101524662);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sv.apq(" + ')');
		}
	}

	/**
	 * A null object prints as the text null.
	 */
	static final void printString(ScriptState state, byte b) {
		try {
			Object message = state.objectLocals[(state.counter -= 673486479) * 1858979951];
			System.out.println(message);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sv.aiy(" + ')');
		}
	}

	/**
	 * Reads a component id, looks the component up and writes its layoutX back; if the lookup
	 * yields null, the field read throws and is rethrown wrapped.
	 */
	static final void pushLevel(ScriptState state, int b) {
		try {
			int componentId =state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			ClientState component = ComponentLookup.lookup(componentId, -1470071592);
			state.intStack[(state.stackPointer -= 244478321)* -1658466193 - 1] = 1692269745 * component.layoutX;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sv.rj(" + ')');
		}
	}

	// Quicksort on the names, moving each paired value along with its name
	static void sortPairs(String[] names, short[] values, int lo,
			int hi, int b) {
		try {
			if (lo < hi) {
				// The middle element is the pivot; it is parked, with its value, at hi so that the
				// scan covers lo to hi - 1.
				int middle = (lo + hi) / 2;
				int storeIndex = lo;
				String pivot = names[middle];
				names[middle] = names[hi];
				names[hi] = pivot;
				short pivotValue = values[middle];
				values[middle] = values[hi];
				values[hi] = pivotValue;

				// Matching elements are swapped down to storeIndex, and values gets the same swap
				// so that each name keeps its value; storeIndex advances only after the value
				// swap. A null pivot moves every element, while a null name with a non-null pivot
				// stays on the right.
				for (int index = lo; index < hi; ++index) {
					if (pivot == null
							|| null != names[index]
							&& names[index].compareTo(pivot) < (index & 1)) {
						String swapName = names[index];
						names[index] = names[storeIndex];
						names[storeIndex] = swapName;
						short swapValue = values[index];
						values[index] = values[storeIndex];
						values[storeIndex++] = swapValue;
					}
				}

				// Puts the pivot into its final slot, then sorts each side; a range with lo >= hi
				// ends the recursion. Both arrays need at least hi + 1 entries.
				names[hi] = names[storeIndex];
				names[storeIndex] = pivot;
				values[hi] = values[storeIndex];
				values[storeIndex] = pivotValue;
				sortPairs(names, values, lo, storeIndex - 1, -87464532);
				sortPairs(names, values, storeIndex + 1, hi, -87464532);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sv.d(" + ')');
		}
	}

	/**
	 * Reads a profile id and writes 1 if WidgetRegistry's entry for it is enabled, otherwise 0.
	 */
	static final void pushFlag(ScriptState state, int b) {
		try {

			int profile = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = WidgetRegistry.instance.get(profile, 93659037).enabled ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sv.adj(" + ')');
		}
	}
}
