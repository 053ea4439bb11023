package unnamed;

/**
 * The entity definition store's interface: CacheLoader marks each of these members @Override.
 * ModelSource stays the marker of AnimationCache and ModelLoader, which declare none of them.
 */
public interface EntityDefinitionSource {

	/**
	 * CacheLoader overrides every member, so a member added here must be added there as well.
	 */
	void unlink(int id, byte unused);

	void delete(int id);

	void release(int id);

	void discard(int id);

	void evict(int unused);

	void compact();

	void clear();

	void reset(int unused);

	void reap();

	void trim();

	EntityDefinition getOrLoadEntry(int id, byte skipChecks);

	EntityDefinition getEntry(int id);
}
