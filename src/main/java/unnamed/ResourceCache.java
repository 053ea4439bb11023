package unnamed;

public class ResourceCache {

	final Archive store;
	final LruCache cache;

	SettingsDecoder loadEntry(int index) {
		SettingsDecoder entry;
		synchronized(cache) {
			entry = (SettingsDecoder) cache.get(index);
		}
		if(null != entry)
			return entry;
		byte rawData[];
		synchronized(store)
		{
			rawData = store.getFile(
					Constants.directories.index * 1727651363, index, (byte) 64);
		}
		entry = new SettingsDecoder();
		if(null != rawData)
			entry.readAllChecked(new PacketBuffer(rawData), (byte) -67);
		synchronized(cache) {
			cache.put(entry, index);
		}
		return entry;
	}

	SettingsDecoder loadEntryChecked(int index, int signedParams) {
		try {
			SettingsDecoder entry;
			synchronized(cache) {
				entry = (SettingsDecoder) cache.get(index);
			}
			if(null != entry)
				return entry;
			byte rawData[];
			synchronized(store)
			{
				rawData = store.getFile(
						Constants.directories.index * 1727651363, index, (byte) 64);
			}
			entry = new SettingsDecoder();
			if(null != rawData)
				entry.readAllChecked(new PacketBuffer(rawData), (byte) -24);
			synchronized(cache) {
				cache.put(entry, index);
			}
			return entry;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder())
					.append("se.p(").append(')').toString());
		}
	}

	public RenderNode buildRecords(int recordId, int subCount,
			int visibility, int moderation, FileCache recordFactory) {
		SettingsDecoder meta = loadEntryChecked(recordId, 1561130164);
		RenderLayer records[] = null;
		if(null != meta.values) {
			records = new RenderLayer[meta.values.length];
			for(int i = 0; i < records.length; i++) {
				PropertyDecoder raw = recordFactory.loadEntry(meta.values[i], (byte) 38);
				records[i] = new RenderLayer(raw.ambientColour * -472521889, raw.brightness * 81198761,
						raw.originX * 2018409261, -224946803 * raw.originY,
						270295853 * raw.originZ, 870392789 * raw.revision,
						1542862443 * raw.groupId, raw.flagged, 167790431 * raw.extentX,
						-608519131 * raw.extentY, 1731178395 * raw.extentZ);
			}
		}
		RenderNode result = new RenderNode(
				meta.flags * -1574632823, records,
				89294859 * meta.offset, subCount,
				visibility, moderation, meta.kind,
				meta.size * 700791951);
		return result;
	}

	public void flushCache(int signedParams) {
		try {
			synchronized(cache) {
				cache.clear(-1395084115);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder())
					.append("se.a(").append(')').toString());
		}
	}

	public void removeEntry(int index, byte signedByteParam) {
		try {
			synchronized(cache) {
				cache.removeByKey(index);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder())
					.append("se.i(").append(')').toString());
		}
	}

	/**
	 * Ages the cached records one step; those older than age are demoted to soft references, as
	 * the other record caches do on the periodic update.
	 */
	public void update(int age, byte unused) {
		synchronized(cache) {
			cache.expireNodes(age, (short) 0);
		}
	}

	public void clearEntries(int signedParams) {
		try {
			synchronized(cache) {
				cache.expireAll(-2081355634);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder())
					.append("se.q(").append(')').toString());
		}
	}

	SettingsDecoder fetchEntry(int index) {
		SettingsDecoder entry;
		synchronized(cache) {
			entry = (SettingsDecoder) cache.get(index);
		}
		if(null != entry)
			return entry;
		byte rawData[];
		synchronized(store)
		{
			rawData = store.getFile(
					Constants.directories.index * 1727651363, index, (byte) 64);
		}
		entry = new SettingsDecoder();
		if(null != rawData)
			entry.readAllChecked(new PacketBuffer(rawData), (byte) 7);
		synchronized(cache) {
			cache.put(entry, index);
		}
		return entry;
	}

	public RenderNode buildRecordsSafe(int recordId, int subCount,
			int visibility, int moderation, FileCache recordFactory,
			byte signedByteParam) {
		try {
			SettingsDecoder meta = loadEntryChecked(recordId, 1561130164);
			RenderLayer records[] = null;
			if(null != meta.values) {
				records = new RenderLayer[meta.values.length];
				for(int i = 0; i < records.length; i++) {
					PropertyDecoder raw = recordFactory.loadEntry(meta.values[i], (byte) -58);
					records[i] = new RenderLayer(raw.ambientColour * -472521889, raw.brightness * 81198761,
							raw.originX * 2018409261, -224946803 * raw.originY,
							270295853 * raw.originZ, 870392789 * raw.revision,
							1542862443 * raw.groupId, raw.flagged, 167790431 * raw.extentX,
							-608519131 * raw.extentY, 1731178395 * raw.extentZ);
				}
			}
			RenderNode result = new RenderNode(
					meta.flags * -1574632823, records,
					89294859 * meta.offset, subCount,
					visibility, moderation, meta.kind,
					meta.size * 700791951);
			return result;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper
					.wrap(runtimeexception, (new StringBuilder()).append("se.d(")
							.append(')').toString());
		}
	}

	public RenderNode buildRecordsFast(int recordId, int subCount,
			int visibility, int moderation, FileCache recordFactory) {
		SettingsDecoder record = loadEntryChecked(recordId, 1561130164);
		RenderLayer records[] = null;
		if(null != record.values) {
			records = new RenderLayer[record.values.length];
			for(int i = 0; i < records.length; i++) {
				PropertyDecoder element = recordFactory.loadEntry(record.values[i], (byte) 21);
				records[i] = new RenderLayer(element.ambientColour * -472521889,
						element.brightness * 81198761, element.originX * 2018409261,
						-224946803 * element.originY, 270295853 * element.originZ,
						870392789 * element.revision, 1542862443 * element.groupId,
						element.flagged, 167790431 * element.extentX, -608519131 * element.extentY,
						1731178395 * element.extentZ);
			}
		}
		RenderNode result = new RenderNode(
				record.flags * -1574632823,
				records,
				89294859 * record.offset,
				subCount,
				visibility, moderation,
				record.kind, record.size * 700791951);
		return result;
	}

	public RenderNode buildRecordsCopy(int recordId, int subCount,
			int visibility, int moderation, FileCache recordFactory) {
		SettingsDecoder record = loadEntryChecked(recordId, 1561130164);
		RenderLayer records[] = null;
		if(null != record.values) {
			RenderLayer newRecords[] = new RenderLayer[record.values.length];
			for(int i = 0; i < newRecords.length; i++) {
				PropertyDecoder element = recordFactory.loadEntry(record.values[i], (byte) -84);
				newRecords[i] = new RenderLayer(element.ambientColour * -472521889,
						element.brightness * 81198761, element.originX * 2018409261,
						-224946803 * element.originY, 270295853 * element.originZ,
						870392789 * element.revision, 1542862443 * element.groupId,
						element.flagged, 167790431 * element.extentX, -608519131 * element.extentY,
						1731178395 * element.extentZ);
			}
			records = newRecords;
		}
		RenderNode result = new RenderNode(
				record.flags * -1574632823,
				records, 89294859 * record.offset,
				subCount, visibility,
				moderation, record.kind,
				record.size * 700791951);
		return result;
	}

	public void flushPending() {
		synchronized(cache) {
			cache.clear(-1395084115);
		}
	}

	public void flushAll() {
		synchronized(cache) {
			cache.clear(-1395084115);
		}
	}

	public ResourceCache(Config config, Language options,
			Archive store) {
		try {
			cache = new LruCache(16);
			this.store = store;
			this.store.prefetch(
					Constants.directories.index * 1727651363, (byte) 14);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder())
					.append("se.<init>(").append(')').toString());
		}
	}

	public void reset() {
		synchronized(cache) {
			cache.clear(-1395084115);
		}
	}

	public void evict(int recordId) {
		synchronized(cache) {
			cache.remove(recordId, (short) -811);
		}
	}

	public void removeCached(int recordId) {
		synchronized(cache) {
			cache.remove(recordId, (short) 4681);
		}
	}

	public void clearAll() {
		synchronized(cache) {
			cache.expireAll(-1819125437);
		}
	}

	static final void compareStack(ScriptState state, int signedParams) {
		try {
			state.stackPointer -= -488956642;
			int leftValue = state.intStack[state.stackPointer * -1658466193];
			int rightValue = state.intStack[1 + -1658466193 * state.stackPointer];
			ScriptBlock layer;
			if(state.debugMode)
				layer = state.secondaryQueue;
			else
				layer = state.primaryQueue;
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = layer.tryLoad(
					state.menuState.sequenceState, leftValue,
					rightValue, (byte) 115)
					? 1 : 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper
					.wrap(runtimeexception, (new StringBuilder()).append("se.aua(")
							.append(')').toString());
		}
	}

	public static int nextPowerOfTwo(int value, int signedParams) {
		try {
			// Spread the highest set bit into all lower bits, then round up
			value--;
			value |= value >>> 1;
			value |= value >>> 2;
			value |= value >>> 4;
			value |= value >>> 8;
			value |= value >>> 16;
			return value + 1;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper
					.wrap(runtimeexception, (new StringBuilder()).append("se.p(")
							.append(')').toString());
		}
	}

	static void clear(byte check) {
		// Not in this tree: nothing here keeps this state.
	}
}
