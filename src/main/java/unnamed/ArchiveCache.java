/*
 * Serves ConfigDefinition objects by id from a small LruCache, decoding them from files of the
 * config group in the archive when the cache misses. Every lookup method follows one path: check
 * the cache under its lock, read the file under the archive lock, decode into a fresh definition,
 * then store it under the cache lock again. The removal, expiry and clearing methods touch only
 * the cache, each holding its monitor. Two static helpers sit alongside: one routes a changed
 * Actor to NPC or player handling, and the other runs a script step that resolves a base value and
 * a packed coordinate pair.
 */
package unnamed;

public class ArchiveCache {
	/**
	 * Source of the raw definition bytes; getFile calls on it are made while holding its monitor.
	 */
	final Archive archive;
	/**
	 * Holds decoded definitions by id; every get, put, remove, expiry and clear on it is done
	 * inside its own monitor.
	 */
	final LruCache lruCache;

	/**
	 * Returns the cached definition for id. On a miss it reads the file, decodes it and caches it,
	 * so later calls for the same id return the same object.
	 */
	public ConfigDefinition loadEntry(int id, int unused) {
		try {
			ConfigDefinition definition = null;
			synchronized (this.lruCache) {
				definition = (ConfigDefinition) this.lruCache.get(id);
			}

			if (null != definition) {
				return definition;
			} else {
				byte[] data = null;
				synchronized (this.archive) {
					// The group index is the stored Constants.configGroup.index times a fixed
					// constant, the same product the constructor prefetches.
					data = this.archive.getFile(1727651363 * Constants.configGroup.index, id, (byte) 64);
				}

				// Built even when data is null, so a missing file yields and caches a default
				// definition, the method never returns null, and that id is not read again until
				// it leaves the cache.
				definition = new ConfigDefinition();
				if (data != null) {
					definition.decodeStream(new PacketBuffer(data), -1788719169);
				}

				// The cache lock is not held during the archive read and decode, so lookups of
				// other ids are not held up by slow file access.
				synchronized (this.lruCache) {
					this.lruCache.put(definition, id);
					return definition;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aal.p(").append(')').toString());
		}
	}

	/**
	 * Drops id from the cache so that the next lookup reads and decodes it from the archive again.
	 */
	public void evictEntry(int id) {
		synchronized (this.lruCache) {
			this.lruCache.remove(id, (short) 24500);
		}
	}

	/**
	 * Ages the cached definitions by count ticks, as every definition cache does in
	 * ScoreComparator.updateCaches.
	 */
	public void update(int count, byte unused) {
		synchronized (this.lruCache) {
			this.lruCache.expireNodes(count, (short) 6179);
		}
	}

	public void reset(int unused) {
		try {
			synchronized (this.lruCache) {
				this.lruCache.clear(-1395084115);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aal.d(").append(')').toString());
		}
	}

	public void discardEntry(int id, byte unused) {
		try {
			synchronized (this.lruCache) {
				this.lruCache.remove(id, (short) -9879);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aal.a(").append(')').toString());
		}
	}

	public void compact(int unused) {
		try {
			synchronized (this.lruCache) {
				this.lruCache.expireAll(-1491774550);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aal.i(").append(')').toString());
		}
	}

	/**
	 * Same path as loadEntry, with a different constant passed to decodeStream and no exception
	 * wrapping.
	 */
	public ConfigDefinition getEntry(int id) {
		ConfigDefinition definition = null;
		synchronized (this.lruCache) {
			definition = (ConfigDefinition) this.lruCache.get(id);
		}

		if (null != definition) {
			return definition;
		} else {
			byte[] data = null;
			synchronized (this.archive) {
				data = this.archive.getFile(1727651363 * Constants.configGroup.index, id, (byte) 64);
			}

			definition = new ConfigDefinition();
			if (data != null) {
				definition.decodeStream(new PacketBuffer(data), 1910376464);
			}

			synchronized (this.lruCache) {
				this.lruCache.put(definition, id);
				return definition;
			}
		}
	}

	public void removeEntry(int id) {
		synchronized (this.lruCache) {
			this.lruCache.remove(id, (short) -611);
		}
	}

	/**
	 * The config group is prefetched here, so it is requested from the archive before the first
	 * lookup needs it.
	 */
	public ArchiveCache(Config config, Language options, Archive archive) {
		try {
			this.lruCache = new LruCache(64);
			this.archive = archive;
			this.archive.prefetch(Constants.configGroup.index * 1727651363, (byte) -52);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aal.<init>(").append(')').toString());
		}
	}

	public void clear() {
		synchronized (this.lruCache) {
			this.lruCache.clear(-1395084115);
		}
	}

	/**
	 * Same lookup, decode and store path as loadEntry.
	 */
	public ConfigDefinition fetchEntry(int id) {
		ConfigDefinition definition = null;
		synchronized (this.lruCache) {
			definition = (ConfigDefinition) this.lruCache.get(id);
		}

		if (null != definition) {
			return definition;
		} else {
			byte[] data = null;
			synchronized (this.archive) {
				data = this.archive.getFile(1727651363 * Constants.configGroup.index, id, (byte) 64);
			}

			definition = new ConfigDefinition();
			if (data != null) {
				definition.decodeStream(new PacketBuffer(data), -524518124);
			}

			synchronized (this.lruCache) {
				this.lruCache.put(definition, id);
				return definition;
			}
		}
	}

	/**
	 * Same lookup, decode and store path as loadEntry.
	 */
	public ConfigDefinition lookupEntry(int id) {
		ConfigDefinition definition = null;
		synchronized (this.lruCache) {
			definition = (ConfigDefinition) this.lruCache.get(id);
		}

		if (null != definition) {
			return definition;
		} else {
			byte[] data = null;
			synchronized (this.archive) {
				data = this.archive.getFile(1727651363 * Constants.configGroup.index, id, (byte) 64);
			}

			definition = new ConfigDefinition();
			if (data != null) {
				definition.decodeStream(new PacketBuffer(data), -1736744917);
			}

			synchronized (this.lruCache) {
				this.lruCache.put(definition, id);
				return definition;
			}
		}
	}

	/**
	 * An NpcEntity is handled only when its definition is set; a Player goes to
	 * OpcodeTable.buildActionMenu; any other Actor is ignored. Both calls get true when the
	 * entity's plane differs from client.sharedBuffer.plane.
	 */
	static void notifyEntityChanged(Actor entity, int unused) {
		try {
			if (entity instanceof NpcEntity) {
				NpcEntity frame = (NpcEntity) entity;
				if (frame.definition != null) {
					ClientHelper.addChatMessages(frame, frame.plane != client.sharedBuffer.plane, (byte) 0);
				}
			} else if (entity instanceof Player) {
				Player player = (Player) entity;
				OpcodeTable.buildActionMenu(player, player.plane != client.sharedBuffer.plane, 1703862554);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aal.f(").append(')').toString());
		}
	}

	/**
	 * Reads two adjacent ints at the lowered stack pointer, a base value and a packed pair, then
	 * writes one result back one slot below the newly lowered pointer.
	 */
	static final void evaluateCoords(ScriptState state, byte unused) {
		try {
			state.stackPointer -= -488956642;
			int base = state.intStack[state.stackPointer * -1658466193];
			int packed = state.intStack[state.stackPointer * -1658466193 + 1];
			// The packed int holds two 14-bit fields; for packed = 3 << 14 | 5 = 49157, high is 3
			// and low is 5.
			int high = packed >> 14 & 16383;
			int low = packed & 16383;
			int result = Picker.findNearestMatch(base, high, low, -2115640466);
			// Any negative result from findNearestMatch is pushed as -1, so callers see a single
			// no-match value.
			if (result < 0) {
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -1;
			} else {
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = result;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aal.ahz(").append(')').toString());
		}
	}
}
