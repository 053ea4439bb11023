package unnamed;

/**
 * Base of the definition caches that stand on one archive group (ResourceCache3 and the
 * TypedParamCodec caches): keeps the number of entries in the group, 0 when there is no archive.
 */
public abstract class BaseCache {

	int cachedSize;

	BaseCache(Config config, Language language, int count) {
		// Kept scaled by an odd constant; its inverse mod 2^32 gives count back.
		this.cachedSize = count * -1204065617;
	}
}
