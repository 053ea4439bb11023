/*
 * Loads FlagDecoder objects by id from one archive group, keeps up to 64 of them in an LRU cache,
 * and adds static script handlers that write results to the script int stack. Each loader checks
 * the cache under the cache lock, reads bytes under the archive lock, decodes outside both locks,
 * then stores the model under the cache lock again. No lock is held across the whole miss, so two
 * threads missing on the same id can each decode and each store a model.
 */
package unnamed;

public class ModelCache4 {

	final Archive archive;
	final LruCache cache;

	FlagDecoder loadModel(int id, byte unused) {
		try {
			FlagDecoder cached;
			synchronized (cache) {
				cached = (FlagDecoder) cache.findObject(id);
			}
			if (cached != null) {
				return cached;
			}

			byte[] data;
			synchronized (archive) {
				data = archive.getData(1727651363 * Constants.BITS_77.index, id, (byte) 64);
			}

			FlagDecoder model = new FlagDecoder();
			// Missing data still yields an empty FlagDecoder, and that empty object is cached, so
			// later calls for this id return it without reading the archive.
			if (data != null) {
				model.readAll(new PacketBuffer(data), (short) 23268);
			}

			synchronized (cache) {
				cache.putPlain(model, id);
				return model;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sr.p(" + ')');
		}
	}

	/**
	 * Same steps as loadModel but without exception wrapping; only the short passed to readAll
	 * differs, and fetchModel below repeats them again.
	 */
	FlagDecoder lookupModel(int id) {
		FlagDecoder cached;
		synchronized (cache) {
			cached = (FlagDecoder) cache.findObject(id);
		}
		if (cached != null) {
			return cached;
		}

		byte[] data;
		synchronized (archive) {
			data = archive.getData(1727651363 * Constants.BITS_77.index, id, (byte) 64);
		}

		FlagDecoder model = new FlagDecoder();
		if (data != null) {
			model.readAll(new PacketBuffer(data), (short) 31972);
		}

		synchronized (cache) {
			cache.putPlain(model, id);
			return model;
		}
	}

	FlagDecoder fetchModel(int id) {
		FlagDecoder cached;
		synchronized (cache) {
			cached = (FlagDecoder) cache.findObject(id);
		}
		if (cached != null) {
			return cached;
		}

		byte[] data;
		synchronized (archive) {
			data = archive.getData(1727651363 * Constants.BITS_77.index, id, (byte) 64);
		}

		FlagDecoder model = new FlagDecoder();
		if (data != null) {
			model.readAll(new PacketBuffer(data), (short) 18891);
		}

		synchronized (cache) {
			cache.putPlain(model, id);
			return model;
		}
	}

	public ModelCache4(Config config, Language locale, Archive archive) {
		try {
			cache =
					new LruCache(64);
			this.archive = archive;
			// A null archive is accepted here and only skips the getSubCount call.
			if (this.archive != null) {
				this.archive.getSubCount(1727651363 * Constants.BITS_77.index, (byte) -30);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sr.<init>(" + ')');
		}
	}

	static final void scriptGetModelProperty(ScriptState scriptState, byte unused) {
		try {
			// debugMode picks which queue's current node is read; its animationId, times a
			// constant, goes into the int stack slot just below the adjusted stack pointer.
			ClientState entity = (scriptState.debugMode ? scriptState.secondaryQueue : scriptState.primaryQueue).node;
			scriptState.intStack[(scriptState.stackPointer -= 244478321) * -1658466193 - 1] = entity.animationId
					* 656348585;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sr.qo(" + ')');
		}
	}

	static final void scriptIsClientReady(ScriptState scriptState, int unused) {
		try {
			scriptState.stackPointer -= -488956642;
			int first = scriptState.intStack[-1658466193 * scriptState.stackPointer];
			int second = scriptState.intStack[1 + scriptState.stackPointer * -1658466193];
			// When FullScreen.enabled is false, nothing is forwarded and 0 is written; otherwise
			// the result is 1 only if Registry.frame is non-null after forwardRequest returns.
			if (FullScreen.enabled) {
				ClientState.forwardRequest(3, first, second, false, 1685970664);
				scriptState.intStack[(scriptState.stackPointer -= 244478321) * -1658466193 - 1] = Registry.frame != null
						? 1
						: 0;
			} else {
				scriptState.intStack[(scriptState.stackPointer -= 244478321) * -1658466193 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sr.aip(" + ')');
		}
	}

	static final void scriptPushModel(ScriptState scriptState, short unused) {
		try {
			int id = scriptState.intStack[(scriptState.stackPointer -= -244478321) * -1658466193];
			// The top 16 bits of id select the ClientWorker.cache entry, e.g. id 0x00050003
			// selects entry 5, while the whole id goes to ComponentLookup.lookup.
			ArrayReverseIterator.popIntoField(ComponentLookup.lookup(id, -1983257356), ClientWorker.cache[id >> 16],
					scriptState, 950723545);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "sr.jo(" + ')');
		}
	}

}
