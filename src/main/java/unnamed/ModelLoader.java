/*
 * Loads model data by id from one archive group through a 64-entry LRU cache. getModel,
 * getModelById and fetchModel follow the same path. Each first looks the id up in the cache under
 * the cache's lock. On a miss it reads the file bytes under the archive's lock, decodes them into
 * a new ModelData and stores that in the cache. The two locks are taken separately, so two threads
 * missing on one id may both load it, and the later put replaces the earlier entry.
 */
package unnamed;

public class ModelLoader implements ModelSource {

	final Archive archive;
	final LruCache cache;

	public ModelLoader(Config config, Language options, Archive archive) {
		try {
			this.cache = new LruCache(64);
			this.archive = archive;
			// The result of getSubCount is discarded, and config and options are not kept.
			this.archive.getSubCount(Constants.models.index * 1727651363, (byte) 27);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "aad.<init>(" + ')');
		}
	}

	public ModelData getModel(int id, int unused) {
		try {
			ModelData cached;
			synchronized (this.cache) {
				cached = (ModelData) this.cache.get(id);
			}

			if (cached != null) {
				return cached;
			} else {
				byte[] data;
				synchronized (this.archive) {
					data = this.archive.getFile(Constants.models.index * 1727651363, id, (byte) 64);
				}

				ModelData loaded = new ModelData();
				// A missing file still gives an empty ModelData, and that is cached too, so later
				// calls for the id return it without asking the archive again.
				if (null != data) {
					loaded.decodeAll(new PacketBuffer(data), -1988967210);
				}

				synchronized (this.cache) {
					this.cache.put(loaded, id);
					return loaded;
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "aad.p(" + ')');
		}
	}

	public ModelData getModelById(int id) {
		ModelData cached;
		synchronized (this.cache) {
			cached = (ModelData) this.cache.get(id);
		}

		if (cached != null) {
			return cached;
		} else {
			byte[] data;
			synchronized (this.archive) {
				data = this.archive.getFile(Constants.models.index * 1727651363, id, (byte) 64);
			}

			ModelData loaded = new ModelData();
			if (null != data) {
				loaded.decodeAll(new PacketBuffer(data), -1694780628);
			}

			synchronized (this.cache) {
				this.cache.put(loaded, id);
				return loaded;
			}
		}
	}

	public ModelData fetchModel(int id) {
		ModelData cached;
		synchronized (this.cache) {
			cached = (ModelData) this.cache.get(id);
		}

		if (cached != null) {
			return cached;
		} else {
			byte[] data;
			synchronized (this.archive) {
				data = this.archive.getFile(Constants.models.index * 1727651363, id, (byte) 64);
			}

			ModelData loaded = new ModelData();
			if (null != data) {
				loaded.decodeAll(new PacketBuffer(data), -1750941799);
			}

			synchronized (this.cache) {
				this.cache.put(loaded, id);
				return loaded;
			}
		}
	}

	static boolean isSpecialType(int type, byte unused) {
		try {
			return 1 == type || type == 14;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "aad.ej(" + ')');
		}
	}

	static final void sendPlaceholderMessage(ScriptState state, int unused) {
		try {
			// The pointer first drops by three slots. The first popped int becomes the high 16
			// bits and the second is ORed in below them: 3 and 7 give 3 << 16 | 7 = 196615. The
			// third is passed as is, together with an empty string.
			state.stackPointer -= -733434963;
			Packets.handleObjectAction(10, state.intStack[-1658466193 * state.stackPointer] << 16 | state.intStack[1 + state.stackPointer * -1658466193], state.intStack[-1658466193 * state.stackPointer + 2], "", -777184815);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "aad.ark(" + ')');
		}
	}
}
