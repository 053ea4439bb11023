/*
 * Hands out decoded property entries by id, with an LRU cache in front of an archive. A lookup
 * checks the cache while holding the cache's monitor. On a miss it reads the raw bytes while
 * holding the archive's monitor, decodes them into a new PropertyDecoder and stores that in the
 * cache before returning it. The two monitors are taken one at a time and never nested. The other
 * members clear or expire cache contents under the cache monitor, or move values between a
 * ScriptState int stack and a component.
 */
package unnamed;

@ObfuscatedName("ho")
public class FileCache {

	@ObfuscatedName("d")
	final LruCache cache;

	@ObfuscatedName("p")
	final Archive dataStore;

	/**
	 * When the archive has no data for the id, an empty decoder is still cached and returned, so
	 * later calls for that id hit the cache instead of the archive. Two threads that miss at the
	 * same moment each read and decode, and each stores its own entry.
	 */
	@ObfuscatedName("q")
	public PropertyDecoder fetchIndexEntry(int id) {
		PropertyDecoder entry;

        synchronized (cache) {
			entry = (PropertyDecoder) cache.findObject(id);
        }

		if (null != entry) {
			return entry;
		}

		byte[] data;
        synchronized (dataStore) {
			data = dataStore.getData(1727651363 * ConfigType.PROPERTY.index, id, (byte) 64);
        }

		entry = new PropertyDecoder();

		if (data != null) {
			entry.readAttributes(new PacketBuffer(data), (byte) -11);
		}

        synchronized (cache) {
			cache.putPlain(entry, id);
        }

		return entry;
	}

	@ObfuscatedName("p")
	public PropertyDecoder loadEntry(int id, byte dummy) {
		try {
			PropertyDecoder entry;
            synchronized (cache) {
				entry = (PropertyDecoder) cache.findObject(id);
            }

			if (null != entry) {
				return entry;
			} else {
				byte[] data;
                synchronized (dataStore) {
					data = dataStore.getData(1727651363 * ConfigType.PROPERTY.index, id, (byte) 64);
                }

				entry = new PropertyDecoder();
				if (data != null) {
					entry.readAttributes(new PacketBuffer(data), (byte) 9);
				}

                synchronized (cache) {
					cache.putPlain(entry, id);
					return entry;
                }
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ho.p(" + ')');
		}
	}

	@ObfuscatedName("d")
	public void reset(int dummy) {
		try {
            synchronized (cache) {
				cache.clear(-1395084115);
            }
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ho.d(" + ')');
		}
	}

	/**
	 * Passes count to the cache's expiry step under the cache monitor. evict does the same without
	 * the wrapper.
	 */
	@ObfuscatedName("a")
	public void update(int count, byte dummy) {
		try {
            synchronized (cache) {
				cache.expireNodes(count, (short) 6179);
            }
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ho.a(" + ')');
		}
	}

	@ObfuscatedName("i")
	public void dropAll(short dummy) {
		try {
            synchronized (cache) {
				cache.expireAll(-1908284185);
            }
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ho.i(" + ')');
		}
	}

	public void clear() {
        synchronized (cache) {
			cache.clear(-1395084115);
        }
	}

	public PropertyDecoder getEntry(int id) {
		PropertyDecoder entry;
		synchronized (cache) {
			entry = (PropertyDecoder) cache.findObject(id);
		}

		if (null != entry) {
			return entry;
		}

		byte[] data;
		synchronized (dataStore) {
			data = dataStore.getData(1727651363 * ConfigType.PROPERTY.index, id, (byte) 64);
		}

		entry = new PropertyDecoder();
		if (data != null) {
			entry.readAttributes(new PacketBuffer(data), (byte) -23);
		}

		synchronized (cache) {
			cache.putPlain(entry, id);
			return entry;
		}
	}

	public void trim() {
		synchronized (cache) {
			cache.clear(-1395084115);
		}
	}

	public void compact() {
		synchronized (cache) {
			cache.clear(-1395084115);
		}
	}

	public void flushAll() {
		synchronized (cache) {
			cache.expireAll(-1826787625);
		}
	}

	public void evict(int count) {
		synchronized (cache) {
			cache.expireNodes(count, (short) 8031);
		}
	}

	/**
	 * The archive must be non-null, because its sub-count for the property config type is
	 * requested here, before any lookup.
	 */
	public FileCache(Config source, Language locale, Archive archive) {
		try {
			this.cache = new LruCache(16);

			this.dataStore = archive;
			this.dataStore.getSubCount(1727651363 * ConfigType.PROPERTY.index, (byte) 13);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ho.<init>(" + ')');
		}
	}

	public void discard() {
		synchronized (cache) {
			cache.expireAll(-1754591876);
		}
	}

	public void purge() {
		synchronized (cache) {
			cache.expireAll(-1816941522);
		}
	}

	@ObfuscatedName("dy")
	static final void updateEntityFields(ClientState component, ItemContainer container, ScriptState state, int dummy) {
		try {
			// Moves the stack pointer once by a six-value step, then reads six ints upward from
			// the new pointer, in order: offsetX, offsetY, and contours A, B, C and F.
			state.stackPointer -= -1466869926;
			component.offsetX = state.intStack[state.stackPointer * -1658466193] * -1539672347;
			component.offsetY = -47077063 * state.intStack[-1658466193 * state.stackPointer + 1];
			component.contourA = -238215629 * state.intStack[state.stackPointer * -1658466193 + 2];
			component.contourB = state.intStack[3 + state.stackPointer * -1658466193] * 658817541;
			component.contourC = state.intStack[4 + state.stackPointer * -1658466193] * -1682047145;
			component.contourF = state.intStack[5 + state.stackPointer * -1658466193] * 1403491597;
			Helper.invalidate(component, -1703809885);
			// The component is always invalidated first. The panel and slot notifications follow
			// only when recolorHashSeed reads -1 and the container is not mutable.
			if (-757604573 * component.recolorHashSeed == -1 && !container.mutable) {
				IndexTable.notifyPanel(component.uniqueSeed * 635282719, -1658466193);
				EntityNode.dispatchSlot10(635282719 * component.uniqueSeed);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ho.dy(" + ')');
		}
	}

	@ObfuscatedName("ags")
	static final void pushSentinelValues(ScriptState state, int dummy) {
		try {
			// Moves the pointer by a two-slot step first, then writes -1 twice, each time into the
			// slot just below the pointer after its own move.
			state.stackPointer -= -488956642;
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -1;
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ho.ags(" + ')');
		}

	}
}
