package unnamed;

public class ResourceCache {

	final Archive store;
	final LruCache cache;

	EntryDefinition loadEntry(int index) {
		EntryDefinition entry;
		synchronized(cache) {
			entry = (EntryDefinition) cache.get(index);
		}
		if(null != entry)
			return entry;
		byte rawData[];
		synchronized(store)
		{
			rawData = store.getFile(
					Constants.directories.id * 1727651363, index, (byte) 64);
		}
		entry = new EntryDefinition();
		if(null != rawData)
			entry.decode(new PacketBuffer(rawData), (byte) -67);
		synchronized(cache) {
			cache.put(entry, index);
		}
		return entry;
	}

	EntryDefinition loadEntryChecked(int index, int signedParams) {
		try {
			EntryDefinition entry;
			synchronized(cache) {
				entry = (EntryDefinition) cache.get(index);
			}
			if(null != entry)
				return entry;
			byte rawData[];
			synchronized(store)
			{
				rawData = store.getFile(
						Constants.directories.id * 1727651363, index, (byte) 64);
			}
			entry = new EntryDefinition();
			if(null != rawData)
				entry.decode(new PacketBuffer(rawData), (byte) -24);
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
			int visibility, int moderation, PartLoader recordFactory) {
		EntryDefinition meta = loadEntryChecked(recordId, 1561130164);
		RenderLayer records[] = null;
		if(null != meta.partIds) {
			records = new RenderLayer[meta.partIds.length];
			for(int i = 0; i < records.length; i++) {
				PartDefinition raw = recordFactory.get(meta.partIds[i], (byte) 38);
				records[i] = new RenderLayer(raw.id * -472521889, raw.x * 81198761,
						raw.y * 2018409261, -224946803 * raw.z,
						270295853 * raw.rotationX, 870392789 * raw.rotationY,
						1542862443 * raw.rotationZ, raw.flags, 167790431 * raw.scaleX,
						-608519131 * raw.scaleY, 1731178395 * raw.scaleZ);
			}
		}
		RenderNode result = new RenderNode(
				meta.typeId * -1574632823, records,
				89294859 * meta.modelId, subCount,
				visibility, moderation, meta.settings,
				meta.priority * 700791951);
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

	EntryDefinition fetchEntry(int index) {
		EntryDefinition entry;
		synchronized(cache) {
			entry = (EntryDefinition) cache.get(index);
		}
		if(null != entry)
			return entry;
		byte rawData[];
		synchronized(store)
		{
			rawData = store.getFile(
					Constants.directories.id * 1727651363, index, (byte) 64);
		}
		entry = new EntryDefinition();
		if(null != rawData)
			entry.decode(new PacketBuffer(rawData), (byte) 7);
		synchronized(cache) {
			cache.put(entry, index);
		}
		return entry;
	}

	public RenderNode buildRecordsSafe(int recordId, int subCount,
			int visibility, int moderation, PartLoader recordFactory,
			byte signedByteParam) {
		try {
			EntryDefinition meta = loadEntryChecked(recordId, 1561130164);
			RenderLayer records[] = null;
			if(null != meta.partIds) {
				records = new RenderLayer[meta.partIds.length];
				for(int i = 0; i < records.length; i++) {
					PartDefinition raw = recordFactory.get(meta.partIds[i], (byte) -58);
					records[i] = new RenderLayer(raw.id * -472521889, raw.x * 81198761,
							raw.y * 2018409261, -224946803 * raw.z,
							270295853 * raw.rotationX, 870392789 * raw.rotationY,
							1542862443 * raw.rotationZ, raw.flags, 167790431 * raw.scaleX,
							-608519131 * raw.scaleY, 1731178395 * raw.scaleZ);
				}
			}
			RenderNode result = new RenderNode(
					meta.typeId * -1574632823, records,
					89294859 * meta.modelId, subCount,
					visibility, moderation, meta.settings,
					meta.priority * 700791951);
			return result;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper
					.wrap(runtimeexception, (new StringBuilder()).append("se.d(")
							.append(')').toString());
		}
	}

	public RenderNode buildRecordsFast(int recordId, int subCount,
			int visibility, int moderation, PartLoader recordFactory) {
		EntryDefinition record = loadEntryChecked(recordId, 1561130164);
		RenderLayer records[] = null;
		if(null != record.partIds) {
			records = new RenderLayer[record.partIds.length];
			for(int i = 0; i < records.length; i++) {
				PartDefinition element = recordFactory.get(record.partIds[i], (byte) 21);
				records[i] = new RenderLayer(element.id * -472521889,
						element.x * 81198761, element.y * 2018409261,
						-224946803 * element.z, 270295853 * element.rotationX,
						870392789 * element.rotationY, 1542862443 * element.rotationZ,
						element.flags, 167790431 * element.scaleX, -608519131 * element.scaleY,
						1731178395 * element.scaleZ);
			}
		}
		RenderNode result = new RenderNode(
				record.typeId * -1574632823,
				records,
				89294859 * record.modelId,
				subCount,
				visibility, moderation,
				record.settings, record.priority * 700791951);
		return result;
	}

	public RenderNode buildRecordsCopy(int recordId, int subCount,
			int visibility, int moderation, PartLoader recordFactory) {
		EntryDefinition record = loadEntryChecked(recordId, 1561130164);
		RenderLayer records[] = null;
		if(null != record.partIds) {
			RenderLayer newRecords[] = new RenderLayer[record.partIds.length];
			for(int i = 0; i < newRecords.length; i++) {
				PartDefinition element = recordFactory.get(record.partIds[i], (byte) -84);
				newRecords[i] = new RenderLayer(element.id * -472521889,
						element.x * 81198761, element.y * 2018409261,
						-224946803 * element.z, 270295853 * element.rotationX,
						870392789 * element.rotationY, 1542862443 * element.rotationZ,
						element.flags, 167790431 * element.scaleX, -608519131 * element.scaleY,
						1731178395 * element.scaleZ);
			}
			records = newRecords;
		}
		RenderNode result = new RenderNode(
				record.typeId * -1574632823,
				records, 89294859 * record.modelId,
				subCount, visibility,
				moderation, record.settings,
				record.priority * 700791951);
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
					Constants.directories.id * 1727651363, (byte) 14);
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
			cache.expireNodes(recordId, (short) -811);
		}
	}

	public void removeCached(int recordId) {
		synchronized(cache) {
			cache.expireNodes(recordId, (short) 4681);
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
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = layer.check(
					state.session.interfaces, leftValue,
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

}
