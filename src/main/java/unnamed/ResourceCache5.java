/*
 * Loads EquipmentSet objects by id from one archive group into a 64-entry LRU cache, and offers
 * several ways to expire or empty that cache together with a second, 20-entry one. A lookup checks
 * the primary cache, reads bytes under the archive lock, decodes with slotLoader pointing back at
 * this object, and stores the set. Each maintenance method takes the two cache locks one after the
 * other and never holds both. The static members serve script opcodes and build a filtered,
 * deduplicated list of display modes.
 */
package unnamed;

public class ResourceCache5 {

	final Archive archive;
	final LruCache primaryCache;
	LruCache secondaryCache;
	final Archive fallbackArchive;

	/**
	 * Expires id in the primary cache, then in the secondary one; removeEntry and invalidate do
	 * the same.
	 */
	public void evict(int id) {
		synchronized (primaryCache) {
			primaryCache.expireNodes(id, (short) 12686);
		}
		synchronized (secondaryCache) {
			secondaryCache.expireNodes(id, (short) 4855);
		}
	}

	public ResourceCache5(Config config, Language locale, Archive archive, Archive fallbackArchive) {
		try {
			primaryCache =
					new LruCache(64);
			secondaryCache =
					new LruCache(20);
			this.fallbackArchive = fallbackArchive;
			this.archive = archive;
			// archive is used here with no null check, so a null archive throws and is rethrown
			// wrapped.
			this.archive.getSubCount(1727651363 * Constants.BITS_72.index, (byte) -96);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sq.<init>(" + ')');
		}
	}

	/**
	 * clear, reset and flush empty both caches the same way; this one also wraps exceptions.
	 */
	public void clearCaches(int unused) {
		try {
			synchronized (primaryCache) {
				primaryCache.clear(-1395084115);
			}
			synchronized (secondaryCache) {
				secondaryCache.clear(-1395084115);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sq.d(" + ')');
		}
	}

	public void removeEntry(int id, short unused) {
		try {
			synchronized (primaryCache) {
				primaryCache.expireNodes(id, (short) -10734);
			}
			synchronized (secondaryCache) {
				secondaryCache.expireNodes(id, (short) 7353);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sq.a(" + ')');
		}
	}

	/**
	 * Runs expireAll on both caches; sweepAll and compact do the same without wrapping.
	 */
	public void sweep(int unused) {
		try {
			synchronized (primaryCache) {
				primaryCache.expireAll(-1986866340);
			}
			synchronized (secondaryCache) {
				secondaryCache.expireAll(-1497089259);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sq.i(" + ')');
		}
	}

	public EquipmentSet getFrame(int id) {
		EquipmentSet cached;
		synchronized (primaryCache) {
			cached = (EquipmentSet) primaryCache.findObject(id);
		}
		if (null != cached) {
			return cached;
		}

		byte[] data;
		synchronized (archive) {
			data = archive.getData(1727651363 * Constants.BITS_72.index, id, (byte) 64);
		}

		EquipmentSet set = new EquipmentSet();
		// slotLoader is set before readLoop, so the set already refers to this loader while
		// decoding; with null data the set is cached undecoded.
		set.slotLoader = this;
		if (null != data) {
			set.readLoop(new PacketBuffer(data), -1249826189);
		}

		synchronized (primaryCache) {
			primaryCache.putPlain(set, id);
			return set;
		}
	}

	public void clear() {
		synchronized (primaryCache) {
			primaryCache.clear(-1395084115);
		}
		synchronized (secondaryCache) {
			secondaryCache.clear(-1395084115);
		}
	}

	public void reset() {
		synchronized (primaryCache) {
			primaryCache.clear(-1395084115);
		}
		synchronized (secondaryCache) {
			secondaryCache.clear(-1395084115);
		}
	}

	public void sweepAll() {
		synchronized (primaryCache) {
			primaryCache.expireAll(-1729508368);
		}
		synchronized (secondaryCache) {
			secondaryCache.expireAll(-1474007877);
		}
	}

	public void invalidate(int id) {
		synchronized (primaryCache) {
			primaryCache.expireNodes(id, (short) 10108);
		}
		synchronized (secondaryCache) {
			secondaryCache.expireNodes(id, (short) 14688);
		}
	}

	public void flush() {
		synchronized (primaryCache) {
			primaryCache.clear(-1395084115);
		}
		synchronized (secondaryCache) {
			secondaryCache.clear(-1395084115);
		}
	}

	public void compact() {
		synchronized (primaryCache) {
			primaryCache.expireAll(-1606907483);
		}
		synchronized (secondaryCache) {
			secondaryCache.expireAll(-1493296436);
		}
	}

	/**
	 * Same as getFrame, with exceptions wrapped.
	 */
	public EquipmentSet getFrameAt(int id, int unused) {
		try {
			EquipmentSet cached;
			synchronized (primaryCache) {
				cached = (EquipmentSet) primaryCache.findObject(id);
			}
			if (null != cached) {
				return cached;
			}

			byte[] data;
			synchronized (archive) {
				data = archive.getData(1727651363 * Constants.BITS_72.index, id, (byte) 64);
			}

			EquipmentSet set = new EquipmentSet();
			set.slotLoader = this;
			if (null != data) {
				set.readLoop(new PacketBuffer(data), -1249826189);
			}

			synchronized (primaryCache) {
				primaryCache.putPlain(set, id);
				return set;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sq.p(" + ')');
		}
	}

	static final void scriptPushSprite(ScriptState state, byte unused) {
		try {
			int id = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			// The top 16 bits of id pick the ClientWorker.cache entry, passed along with the
			// component found for the whole id.
			SettingActionHandler.applyLinkedTexts(ComponentLookup.lookup(id, -273312437), ClientWorker.cache[id >> 16],
					state, (byte) 111);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sq.ob(" + ')');
		}
	}

	static final void scriptGetSpriteRank(ScriptState state, int unused) {
		try {
			// Reads a component id from the stack, then writes that component's height times a
			// constant back.
			ClientState entity = ComponentLookup.lookup(
					state.intStack[(state.stackPointer -= -244478321) * -1658466193], -2095082727);
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 789625135 * entity.height;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sq.rv(" + ')');
		}
	}

	public static ClientReset[] getDisplayModes(int unused) {
		try {
			// The list is built only on the first call; later calls return the stored array even
			// if the layout setting has changed.
			if (FrameDefinition.cachedArray == null) {
				ClientReset[] modes = FullScreen.readEntries(LinkedNodeList.sharedHandle);
				ClientReset[] unique = new ClientReset[modes.length];

				int count = 0;
				int layout = ConfigDefinition.sharedCache.modelSettingsAlt.getValue(-1556802363);
				for (int idx = 0; idx < modes.length; idx++) {
					ClientReset mode = modes[idx];

					// A mode passes when pendingB is 0 or less or 24 or more, pendingA is at least
					// 800 and pendingD at least 600. Layout 2 also caps them at 800 and 600, so
					// only exactly 800 by 600 passes, and layout 1 caps them at 1024 and 768, so
					// 1280 by 1024 is dropped.
					if ((53503787 * mode.pendingB <= 0 || 53503787 * mode.pendingB >= 24)
							&& 462084707 * mode.pendingA >= 800 && -106879565 * mode.pendingD >= 600
							&& (2 != layout || 462084707 * mode.pendingA <= 800 && -106879565 * mode.pendingD <= 600) && (1 != layout
									|| 462084707 * mode.pendingA <= 1024 && -106879565 * mode.pendingD <= 768)) {
						int slot = 0;

						// Same size already listed: keep the one with the higher value of pendingB
						for (; slot < count; slot++) {
							ClientReset existing = unique[slot];
							if (462084707 * existing.pendingA == 462084707 * mode.pendingA
									&& -106879565 * mode.pendingD == -106879565 * existing.pendingD) {
								// On equal pendingB the entry listed first is kept.
								if (53503787 * mode.pendingB > 53503787 * existing.pendingB) {
									unique[slot] = mode;
								}
								break;
							}
						}

						// No entry of the same size was found, so this mode takes the next free
						// slot; count can never exceed modes.length.
						if (slot == count) {
							unique[count++] = mode;
						}
					}
				}

				// Trims unique to the filled slots before the keys are built.
				FrameDefinition.cachedArray = new ClientReset[count];
				System.arraycopy(unique, 0, FrameDefinition.cachedArray, 0, count);
				int[] keys = new int[FrameDefinition.cachedArray.length];

				// Sort by pixel area
				for (int idx = 0; idx < FrameDefinition.cachedArray.length; idx++) {
					ClientReset mode = FrameDefinition.cachedArray[idx];
					keys[idx] = 462084707 * mode.pendingA * (-106879565 * mode.pendingD);
				}

				Session3.sortParallel(keys, FrameDefinition.cachedArray, (byte) 16);
			}

			return FrameDefinition.cachedArray;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sq.gk(" + ')');
		}
	}

	static final void scriptSetName(ClientState clientState, ItemContainer container, ScriptState scriptState,
			int unused) {
		try {
			// Takes a string from objectLocals, and when popIntArray returns non-null drops its
			// last character before readArgs turns it into cachedArrayEr; hasScriptHooks is set
			// afterwards.
			String s = (String) scriptState.objectLocals[(scriptState.counter -= 673486479) * 1858979951];
			if (ScriptArgs.popIntArray(s, scriptState, (byte) -33) != null) {
				s = s.substring(0, s.length() - 1);
			}
			clientState.cachedArrayEr = SlotStateA.readArgs(s, scriptState, 2094959552);
			clientState.hasScriptHooks = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sq.lj(" + ')');
		}
	}

}
