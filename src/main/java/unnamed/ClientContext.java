package unnamed;

/**
 * The loader of SceneObjectType (ImageSpec.resourceLoader): each type it builds keeps it as
 * context for the model archive, the built-model cache and the model detail passed to the canvas.
 * The archive the types themselves are read from is not in this tree, so the lookups throw.
 */
public class ClientContext {
	// The value is not in this tree.
	Archive modelArchive;
	/**
	 * Holds at most 50 built models; every method here locks on it before touching it or
	 * modelDetail.
	 */
	final LruCache modelCache = new LruCache(50);
	/** Stored * 97871953 (setRenderFlags), read as * 443343025. */
	int modelDetail;

	SceneObjectType lookup(int id, int ignored) {
		throw new IllegalStateException("ClientContext.lookup: not in this tree");
	}

	SceneObjectType lookupType(int id, int ignored) {
		throw new IllegalStateException("ClientContext.lookupType: not in this tree");
	}

	SceneObjectType getObjectType(int id, int ignored) {
		throw new IllegalStateException("ClientContext.getObjectType: not in this tree");
	}

	SceneObjectType get(int id, int ignored) {
		throw new IllegalStateException("ClientContext.get: not in this tree");
	}

	/**
	 * Keeps the render flags that the types built here pass to the canvas (SceneType applies them
	 * to every loader) and drops the models built with the old ones.
	 */
	void setRenderFlags(int flags, byte check) {
		// The store and the clear happen under one lock, so no model built with the old detail
		// survives the change.
		synchronized (this.modelCache) {
			// Stored * 97871953 and read * 443343025, which undoes the multiplier and gives back
			// flags.
			this.modelDetail = flags * 97871953;
			this.modelCache.clear(-1395084115);
		}
	}

	/** Drops every built model. */
	void flush(int ignored) {
		synchronized (this.modelCache) {
			this.modelCache.clear(-1395084115);
		}
	}

	/** Ages the model cache by amount, dropping the entries that have expired. */
	void update(int amount, byte ignored) {
		synchronized (this.modelCache) {
			this.modelCache.expireNodes(amount, (short) -6272);
		}
	}

	/** Releases the expired models. */
	void discardAll(int ignored) {
		synchronized (this.modelCache) {
			// Releases only the expired entries, unlike clear, which drops every model.
			this.modelCache.expireAll(0);
		}
	}
}
