package unnamed;

/**
 * Eviction listener of EffectManager's large chunk store (LruCache.setListener). An evicted value
 * is a ChunkedResource's chunk list; the resource looks its list up again by key, so nothing of
 * the manager refers to it and nothing needs releasing.
 */
class CacheListener implements Handler {

    final EffectManager manager;

    CacheListener(EffectManager manager) {
        this.manager = manager;
    }

    /**
     * All three callbacks do nothing: the resource finds its chunk list again by key, so an
     * evicted list needs no release.
     */
    @Override
    public void accept(Object value) {
    }

    @Override
    public void reject(Object value) {
    }

    @Override
    public void acceptWithFlag(Object value, int flag) {
    }
}
