/*
 * Builds square sprites from descriptors through RenderContext and CollisionMap3 helpers and keeps
 * them in an LruCache keyed by size and seed. A load first checks the cache, then asks
 * canLoadSprite whether the pixel source is ready. Using the same conditions, it picks a float or
 * int pixel path, sets flip flags and stores the sprite with cost size×size. The remaining members
 * clear or expire the cache; the static clear empties the shared instance when one exists.
 */
package unnamed;

public class TextureCache {
	/**
	 * Reports whether float textures are supported and turns pixel arrays into sprites.
	 */
	final RenderContext textureLoader;
	/**
	 * Supplies pixel arrays for a seed and the canPlaceAt readiness check.
	 */
	final CollisionMap3 renderContext;
	LruCache cache;

	/**
	 * The cache that scenes build on (see Session); unloadClient empties it with the renderer.
	 */
	// The value is not in this tree.
	static TextureCache shared;

	/**
	 * Returns without effect when there is no shared instance.
	 */
	static void clear(int check) {
		if (shared != null) {
			shared.clearCache();
		}
	}

	TextureCache(RenderContext textureLoader, CollisionMap3 renderContext) {
		// Each stored sprite is charged size×size against this cache, as loadSprite passes that
		// value to putEvicting.
		cache = new LruCache(6291456, 256);
		this.textureLoader = textureLoader;
		this.renderContext = renderContext;
	}

	void resetCache() {
		cache.clear(-1395084115);
	}

	/**
	 * trimCache, clearCacheLarge, trimCacheSmall and trimCacheLarge all call expireNodes(5, …) and
	 * differ only in the second argument. resetCache, clearCache, flushCache and resetCacheAlt all
	 * call clear.
	 */
	void trimCache() {
		cache.expireNodes(5, (short) 12624);
	}

	void clearCache() {
		cache.clear(-1395084115);
	}

	void clearCacheLarge() {
		cache.expireNodes(5, (short) -29413);
	}

	void flushCache() {
		cache.clear(-1395084115);
	}

	PixelSurface getSprite(GameConstants desc) {
		// Passes the size that loadSprite would substitute for -1, so the cache key is built from
		// the real size.
		return loadSprite(desc, desc.counter * -1183005005);
	}

	PixelSurface getSpriteCached(GameConstants desc) {
		return loadSprite(desc, desc.counter * -1183005005);
	}

	PixelSurface loadSprite(GameConstants desc, int size) {
		// The key is computed in int and then widened: size 64 and seed 5 give 64<<16 | 5 =
		// 4194309. A size of -1 is keyed before the substitution below, so it gets a different key
		// than the same explicit size.
		long key = size << 16 | desc.seed * 1855810045;
		PixelSurface cached = (PixelSurface) cache.findObject(key);
		if (cached != null) {
			return cached;
		}
		// A source that is not ready returns null without caching anything, so the next call
		// checks again.
		if (!canLoadSprite(desc, size)) {
			return null;
		}
		// -1 means use the descriptor's own size.
		if (size == -1) {
			size = desc.counter * -1183005005;
		}
		PixelSurface sprite;
		// The branch choice must match canLoadSprite. The float path needs both the descriptor
		// flag and float texture support. The int path picks its source by the descriptor state.
		if (desc.enabled && textureLoader.supportsFloatTextures()) {
			float[] pixels = renderContext.getFloatRowByte(desc.seed * 1855810045, 0.7F, size, size, false, (byte) 107);
			sprite = textureLoader.createSpriteFromFloats(PixelFormat.TYPE_SIX, size, size, true, pixels);
		} else {
			int[] pixels;
			// The int path uses getIntRowShort, passing true, only when defaultState is
			// MathUtil2.ONE and isSpecialMode accepts pendingByte. Otherwise it uses
			// getIndexRowSized.
			if (desc.defaultState == MathUtil2.ONE && LoadingScreen.isSpecialMode(desc.pendingByte, (byte) 25)) {
				pixels = renderContext.getIntRowShort(desc.seed * 1855810045, 0.7F, size, size, true, (short) 9463);
			} else {
				pixels = renderContext.getIndexRowSized(desc.seed * 1855810045, 0.7F, size, size, false, 2080228392);
			}
			sprite = textureLoader.createIntTexture(size, size, true, pixels);
		}
		// Flip flags are set before caching, so cache hits return sprites that are already
		// flipped.
		sprite.setFlipped(desc.stepByte == 1, desc.phaseByte == 1);
		// The cost is size×size, for example 4096 for size 64.
		cache.putEvicting(sprite, key, size * size, -2067277165);
		return sprite;
	}

	/**
	 * Does the same lookup, readiness check, build, flip and store as loadSprite, and only the
	 * trailing helper arguments differ. It reads and writes the same cache keys.
	 */
	PixelSurface loadSpriteVariantU(GameConstants desc, int size) {
		long key = size << 16 | desc.seed * 1855810045;
		PixelSurface cached = (PixelSurface) cache.findObject(key);
		if (cached != null) {
			return cached;
		}
		if (!canLoadSprite(desc, size)) {
			return null;
		}
		if (size == -1) {
			size = desc.counter * -1183005005;
		}
		PixelSurface sprite;
		if (desc.enabled && textureLoader.supportsFloatTextures()) {
			float[] pixels = renderContext.getFloatRowByte(desc.seed * 1855810045, 0.7F, size, size, false, (byte) 47);
			sprite = textureLoader.createSpriteFromFloats(PixelFormat.TYPE_SIX, size, size, true, pixels);
		} else {
			int[] pixels;
			if (desc.defaultState == MathUtil2.ONE && LoadingScreen.isSpecialMode(desc.pendingByte, (byte) -66)) {
				pixels = renderContext.getIntRowShort(desc.seed * 1855810045, 0.7F, size, size, true, (short) 3960);
			} else {
				pixels = renderContext.getIndexRowSized(desc.seed * 1855810045, 0.7F, size, size, false, 2080228392);
			}
			sprite = textureLoader.createIntTexture(size, size, true, pixels);
		}
		sprite.setFlipped(desc.stepByte == 1, desc.phaseByte == 1);
		cache.putEvicting(sprite, key, size * size, -2046109548);
		return sprite;
	}

	/**
	 * Another copy of loadSprite's steps, sharing its cache keys.
	 */
	PixelSurface loadSpriteVariantW(GameConstants desc, int size) {
		long key = size << 16 | desc.seed * 1855810045;
		PixelSurface cached = (PixelSurface) cache.findObject(key);
		if (cached != null) {
			return cached;
		}
		if (!canLoadSprite(desc, size)) {
			return null;
		}
		if (size == -1) {
			size = desc.counter * -1183005005;
		}
		PixelSurface sprite;
		if (desc.enabled && textureLoader.supportsFloatTextures()) {
			float[] pixels = renderContext.getFloatRowByte(desc.seed * 1855810045, 0.7F, size, size, false, (byte) 106);
			sprite = textureLoader.createSpriteFromFloats(PixelFormat.TYPE_SIX, size, size, true, pixels);
		} else {
			int[] pixels;
			if (desc.defaultState == MathUtil2.ONE && LoadingScreen.isSpecialMode(desc.pendingByte, (byte) 64)) {
				pixels = renderContext.getIntRowShort(desc.seed * 1855810045, 0.7F, size, size, true, (short) 15167);
			} else {
				pixels = renderContext.getIndexRowSized(desc.seed * 1855810045, 0.7F, size, size, false, 2080228392);
			}
			sprite = textureLoader.createIntTexture(size, size, true, pixels);
		}
		sprite.setFlipped(desc.stepByte == 1, desc.phaseByte == 1);
		cache.putEvicting(sprite, key, size * size, -1290468731);
		return sprite;
	}

	/**
	 * Another copy of loadSprite's steps, sharing its cache keys.
	 */
	PixelSurface loadSpriteVariantL(GameConstants desc, int size) {
		long key = size << 16 | desc.seed * 1855810045;
		PixelSurface cached = (PixelSurface) cache.findObject(key);
		if (cached != null) {
			return cached;
		}
		if (!canLoadSprite(desc, size)) {
			return null;
		}
		if (size == -1) {
			size = desc.counter * -1183005005;
		}
		PixelSurface sprite;
		if (desc.enabled && textureLoader.supportsFloatTextures()) {
			float[] pixels = renderContext.getFloatRowByte(desc.seed * 1855810045, 0.7F, size, size, false, (byte) 30);
			sprite = textureLoader.createSpriteFromFloats(PixelFormat.TYPE_SIX, size, size, true, pixels);
		} else {
			int[] pixels;
			if (desc.defaultState == MathUtil2.ONE && LoadingScreen.isSpecialMode(desc.pendingByte, (byte) -39)) {
				pixels = renderContext.getIntRowShort(desc.seed * 1855810045, 0.7F, size, size, true, (short) 24356);
			} else {
				pixels = renderContext.getIndexRowSized(desc.seed * 1855810045, 0.7F, size, size, false, 2080228392);
			}
			sprite = textureLoader.createIntTexture(size, size, true, pixels);
		}
		sprite.setFlipped(desc.stepByte == 1, desc.phaseByte == 1);
		cache.putEvicting(sprite, key, size * size, -1776331757);
		return sprite;
	}

	void resetCacheAlt() {
		cache.clear(-1395084115);
	}

	void trimCacheSmall() {
		cache.expireNodes(5, (short) 5748);
	}

	/**
	 * Identical to canLoadSprite apart from the argument passed to isSpecialMode.
	 */
	boolean canLoadSpriteAlt(GameConstants desc, int size) {
		if (size == -1) {
			size = desc.counter * -1183005005;
		}
		if (desc.enabled && textureLoader.supportsFloatTextures()) {
			return renderContext.canPlaceAt(desc.seed * 1855810045, LayerType.DEFAULT, 0.7F, size, size, false, (byte) 10);
		}
		if (desc.defaultState == MathUtil2.ONE && LoadingScreen.isSpecialMode(desc.pendingByte, (byte) 50)) {
			return renderContext.canPlaceAt(desc.seed * 1855810045, LayerType.FIXED, 0.7F, size, size, true, (byte) 10);
		}
		return renderContext.canPlaceAt(desc.seed * 1855810045, LayerType.RESIZABLE, 0.7F, size, size, false, (byte) 10);
	}

	/**
	 * Mirrors loadSprite's branch choice. The float path checks with LayerType.DEFAULT, the
	 * special int path with FIXED, and the rest with RESIZABLE. The boolean matches the one each
	 * pixel call passes, true only on the FIXED path.
	 */
	boolean canLoadSprite(GameConstants desc, int size) {
		if (size == -1) {
			size = desc.counter * -1183005005;
		}
		if (desc.enabled && textureLoader.supportsFloatTextures()) {
			return renderContext.canPlaceAt(desc.seed * 1855810045, LayerType.DEFAULT, 0.7F, size, size, false, (byte) 10);
		}
		if (desc.defaultState == MathUtil2.ONE && LoadingScreen.isSpecialMode(desc.pendingByte, (byte) -55)) {
			return renderContext.canPlaceAt(desc.seed * 1855810045, LayerType.FIXED, 0.7F, size, size, true, (byte) 10);
		}
		return renderContext.canPlaceAt(desc.seed * 1855810045, LayerType.RESIZABLE, 0.7F, size, size, false, (byte) 10);
	}

	void trimCacheLarge() {
		cache.expireNodes(5, (short) 13674);
	}
}
