package unnamed;

/**
 * Loads NPC types (ObjectDefinition3) from their archive, caches them, and keeps the caches
 * of the models they build. Every cache is read and written only while holding its own monitor.
 * Ids are split by Constants.BITS_9_7 into group and file.
 */
public class ConfigRegistry {
	final Config gameConfig;
	/**
	 * Opcodes 150-154 (the extra actions) are kept only when this is set.
	 */
	final boolean allowExtraActions;
	final Archive configArchive;
	final Archive modelIndex;
	/**
	 * The render flags, stored * 883516247 by Hud.setRenderFlags (SceneType.applyCameraFlags) and
	 * read as * -1441646489; passed to the canvas for each model built.
	 */
	int modelQuality;
	final LruCache definitionCache;
	final LruCache modelCache;
	final LruCache simpleModelCache;

	public ConfigRegistry(Config gameConfig, Language language, boolean allowExtraActions, Archive configArchive, Archive modelIndex) {
		try {
			// Capacities are 64 types, 50 built models and 5 simple models.
			this.definitionCache = new LruCache(64);
			this.modelCache = new LruCache(50);
			this.simpleModelCache = new LruCache(5);
			this.gameConfig = gameConfig;
			this.allowExtraActions = allowExtraActions;
			this.configArchive = configArchive;
			this.modelIndex = modelIndex;
		} catch (RuntimeException e) {
			// Any runtime failure is rethrown wrapped, with the method name attached.
			throw ErrorWrapper.wrapError(e, "ConfigRegistry.<init>(" + ')');
		}
	}

	/**
	 * The type of the id, decoded on first use; an id without data still gives a type with the
	 * defaults.
	 */
	public ObjectDefinition3 getDefinition(int id, byte dummy) {
		try {
			ObjectDefinition3 def;
			// The lock covers only the lookup. Two threads that miss the same id at once both
			// decode it.
			synchronized (this.definitionCache) {
				def = (ObjectDefinition3) this.definitionCache.findObject(id);
			}
			if (null != def) {
				return def;
			}
			byte[] data;
			// The archive read holds the archive's monitor, not the cache's, so cache lookups are
			// not blocked during a read.
			synchronized (this.configArchive) {
				data = this.configArchive.getData(Constants.BITS_9_7.shiftRight(id, 1337488449), Constants.BITS_9_7.maskBits(id, (byte) -96), (byte) 64);
			}
			def = new ObjectDefinition3();
			// typeId is read as * -4094111.
			def.typeId = id * -729588575;
			def.definitionLoader = this;
			// Missing data is not an error. The type keeps its field defaults.
			if (null != data) {
				def.decodeLoop(new PacketBuffer(data), 1);
			}
			// Runs for decoded types and empty ones alike.
			def.ensureDefaults();
			synchronized (this.definitionCache) {
				// The type is cached only after ensureDefaults, so a reader of the cache never
				// sees one part-built.
				this.definitionCache.putPlain(def, id);
			}
			return def;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ConfigRegistry.getDefinition(" + ')');
		}
	}

	/**
	 * Drops the built models, for a palette change that alters their colours.
	 */
	public void refresh(short dummy) {
		synchronized (this.modelCache) {
			this.modelCache.clear(-1395084115);
		}
		synchronized (this.simpleModelCache) {
			this.simpleModelCache.clear(-1395084115);
		}
	}

	public void clearEntries(int dummy) {
		synchronized (this.definitionCache) {
			this.definitionCache.clear(-1395084115);
		}
		// Clearing the types also drops the models built from them.
		this.refresh((short) 0);
	}

	/**
	 * Releases the expired entries of every cache, as the other holders' trim-all methods do.
	 */
	public void resetAll(byte dummy) {
		synchronized (this.definitionCache) {
			// Each lock is taken and released in turn, never two at once, so these calls cannot
			// deadlock against each other.
			this.definitionCache.expireAll(0);
		}
		synchronized (this.modelCache) {
			this.modelCache.expireAll(0);
		}
		synchronized (this.simpleModelCache) {
			this.simpleModelCache.expireAll(0);
		}
	}

	/**
	 * Ages every cache by amount, dropping the entries that have expired.
	 */
	public void update(int amount, int dummy) {
		synchronized (this.definitionCache) {
			// Each cache is aged under its own lock, one after another.
			this.definitionCache.expireNodes(amount, (short) -6272);
		}
		synchronized (this.modelCache) {
			this.modelCache.expireNodes(amount, (short) -6272);
		}
		synchronized (this.simpleModelCache) {
			this.simpleModelCache.expireNodes(amount, (short) -6272);
		}
	}
}
