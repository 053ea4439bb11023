/*
 * Builds the ControlSurface for a ShapeProvider by its kind, handing the two archives to the kinds
 * that take them and one lazily created NewsFetcher to SimplePanel. The six cache getters each
 * create that fetcher on first use and return the same instance afterwards, so every panel built
 * here shares it.
 */
package unnamed;

public class ComponentFactory {

	final Archive primaryStore;
	NewsFetcher cache;
	final Archive secondaryStore;

	static int instanceCount;

	NewsFetcher getCache() {
		if (cache == null) {
			cache = new NewsFetcher();
		}
		return cache;
	}

	NewsFetcher getCacheAlt() {
		if (cache == null) {
			cache = new NewsFetcher();
		}
		return cache;
	}

	NewsFetcher getCacheFor(int guard) {
		try {
			if (cache == null) {
				cache = new NewsFetcher();
			}
			return cache;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "il.d(" + ')');
		}
	}

	NewsFetcher getSharedCache() {
		if (cache == null) {
			cache = new NewsFetcher();
		}
		return cache;
	}

	NewsFetcher cacheInstance() {
		if (cache == null) {
			cache = new NewsFetcher();
		}
		return cache;
	}

	NewsFetcher lazyCache() {
		if (cache == null) {
			cache = new NewsFetcher();
		}
		return cache;
	}

	public ControlSurface createComponent(ShapeProvider source, int guard) {
		try {
			// A null source gives null, as does a kind matched by none of the branches below.
			if (source == null) {
				return null;
			} else {
				// Each branch casts source to the type its kind implies; a mismatch throws
				// ClassCastException, which the catch wraps.
				Renderer2 kind = source.getTypeAt(2002833597);
				if (Renderer2.KIND_P == kind) {
					return new LifecycleHandler((IntValue)source);
				} else if (Renderer2.KIND_Q == kind) {
					// The only branch that receives the shared fetcher instead of the archives.
					return new SimplePanel(this.getCacheFor(-1080031248), (SceneryLocation)source);
				} else if (Renderer2.KIND_E == kind) {
					return new ViewController(this.secondaryStore, (TileSpawn)source);
				} else if (Renderer2.KIND_U == kind) {
					return new CameraScroller(this.secondaryStore, (DecodedEntry)source);
				} else if (Renderer2.KIND_D == kind) {
					return new FrameOverlay(this.secondaryStore, this.primaryStore, (Frame2)source);
				} else if (Renderer2.KIND_A == kind) {
					return new MapIconRenderer(this.secondaryStore, this.primaryStore, (SceneObjectDef)source);
				} else if (Renderer2.KIND_I == kind) {
					return new SpriteOverlay(this.secondaryStore, this.primaryStore, (SpriteDefinition2)source);
				} else if (Renderer2.KIND_W == kind) {
					return new PlayerUpdater(this.secondaryStore, this.primaryStore, (ComponentDef)source);
				} else if (Renderer2.KIND_L == kind) {
					return new ViewportController(this.secondaryStore, (LayerRef)source);
				} else if (Renderer2.KIND_V == kind) {
					return new ScrollableRenderer(this.secondaryStore, this.primaryStore, (ScrollableSpec)source);
				} else {
					return (ControlSurface)(Renderer2.KIND_H == kind ? new StatusHintPanel(this.secondaryStore, this.primaryStore, (LayoutSpec)source) : null);
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "il.p(" + ')');
		}
	}

	/**
	 * The argument order is secondary then primary, the reverse of the field declarations.
	 */
	public ComponentFactory(Archive secondaryStore, Archive primaryStore) {
		super();
		this.secondaryStore = secondaryStore;
		this.primaryStore = primaryStore;
	}

	/**
	 * Steps run in this order, and client.settingsChanged is cleared only after the calendar is applied.
	 * The state argument is unused.
	 */
	static final void resetState(ScriptState state, byte guard) {
		try {
			EntityDefinitionList.configureDatabase(-2116697074);
			EntityDef.flushCache(881081396);
			client.worldView.syncFromClientOrNotify(-2076044734);
			Calendar2.refresh(-1254593888);
			client.settingsChanged = false;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "il.atc(" + ')');
		}
	}
}
