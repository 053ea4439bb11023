/*
 * Turns texture descriptors into GlTexture2 objects built from pixels supplied by a CollisionMap3,
 * and caches them in an LruCache keyed by the descriptor's seed product. Each load first tries the
 * cache. A readiness check then asks the source whether it can supply pixels for the requested
 * size. Only after that are float, int or index pixels fetched, along the same three-way branch
 * the check used. New textures take wrap flags from the descriptor, and a size of -1 means the
 * size derived from dec.counter.
 */
package unnamed;

public class TextureLoader {
    final CollisionMap3 textureSource;
    /**
     * One cache is shared by every load method, so a texture loaded through any of them is found
     * by all the others.
     */
    final LruCache  textureCache = new LruCache(6291456, 256);
    final GlContext context;

    void clearAll() {
        this.textureCache.clear(-1395084115);
    }

    /**
     * Runs the same check as isTextureReady; it differs only in the byte given to isSpecialMode.
     */
    boolean isSpriteReady(GameConstants dec, int dimension) {
        if(dimension == -1) {
            dimension = -1183005005 * dec.counter;
        }

        return dec.enabled && this.context.supportsFloatTextures()?this.textureSource.canPlaceAt(dec.seed * 1855810045, LayerType.DEFAULT, 0.7F, dimension, dimension, false, (byte)10):(dec.defaultState == MathUtil2.ONE && LoadingScreen.isSpecialMode(dec.pendingByte, (byte)27)?this.textureSource.canPlaceAt(dec.seed * 1855810045, LayerType.FIXED, 0.7F, dimension, dimension, true, (byte)10):this.textureSource.canPlaceAt(dec.seed * 1855810045, LayerType.RESIZABLE, 0.7F, dimension, dimension, false, (byte)10));
    }

    GlTexture2 loadTexture(GameConstants dec, int size) {
        // The cache key is the seed product alone, so a hit returns the cached texture whatever
        // size is requested. For example, a texture first built at 64 is returned for a later
        // request of 128.
        GlTexture2 texture = (GlTexture2)this.textureCache.findObject(dec.seed * 1855810045);
        if(texture != null) {
            return texture;
        } else if(!this.isTextureReady(dec, size)) {
            return null;
        } else {
            // Resolved after the readiness check, which resolves -1 the same way itself, so both
            // use the same size.
            if(size == -1) {
                size = -1183005005 * dec.counter;
            }

            GlTexture2 loaded;
            // Float pixels are used only when dec.enabled is set and the context supports float
            // textures. Otherwise int pixels come from getIntRowShort in the special mode, or from
            // getIndexRowSized.
            if(dec.enabled && this.context.supportsFloatTextures()) {
                float[] pixel = this.textureSource.getFloatRowByte(dec.seed * 1855810045, 0.7F, size, size, false, (byte)114);
                loaded = new GlTexture2(this.context, GlTexture.TARGET_2D, PixelFormat.TYPE_SIX, TextureSize.FLOAT, size, size, dec.mask != 0, pixel, PixelFormat.TYPE_SIX);
            } else {
                int[] crop;
                if(dec.defaultState == MathUtil2.ONE && LoadingScreen.isSpecialMode(dec.pendingByte, (byte)7)) {
                    crop = this.textureSource.getIntRowShort(dec.seed * 1855810045, 0.7F, size, size, true, (short)-10208);
                } else {
                    crop = this.textureSource.getIndexRowSized(dec.seed * 1855810045, 0.7F, size, size, false, 2080228392);
                }

                loaded = new GlTexture2(this.context, GlTexture.TARGET_2D, size, size, dec.mask != 0, crop, 0, 0, false);
            }

            loaded.setWrap(dec.stepByte == 1, dec.phaseByte == 1);
            // The third argument is the size squared; for a 64 by 64 texture this passes 4096.
            this.textureCache.putEvicting(loaded, dec.seed * 1855810045, size * size, -1368458781);
            return loaded;
        }
    }

    boolean isTextureReady(GameConstants dec, int dimension) {
        if(dimension == -1) {
            dimension = -1183005005 * dec.counter;
        }

        // The three branches pick LayerType DEFAULT, FIXED (with the true flag) or RESIZABLE.
        // These match the float, getIntRowShort and getIndexRowSized branches of the load methods,
        // so readiness is tested against the pixels that will actually be fetched.
        return dec.enabled && this.context.supportsFloatTextures()?this.textureSource.canPlaceAt(dec.seed * 1855810045, LayerType.DEFAULT, 0.7F, dimension, dimension, false, (byte)10):(dec.defaultState == MathUtil2.ONE && LoadingScreen.isSpecialMode(dec.pendingByte, (byte) -5)?this.textureSource.canPlaceAt(dec.seed * 1855810045, LayerType.FIXED, 0.7F, dimension, dimension, true, (byte)10):this.textureSource.canPlaceAt(dec.seed * 1855810045, LayerType.RESIZABLE, 0.7F, dimension, dimension, false, (byte)10));
    }

    TextureLoader(GlContext context, CollisionMap3 textureSource) {
        this.context = context;
        this.textureSource = textureSource;
    }

    /**
     * Same effect as clearAll; every cached texture is dropped.
     */
    void resetCache() {
        this.textureCache.clear(-1395084115);
    }

    /**
     * Same call as trimCacheAll apart from the short argument.
     */
    void trimCache() {
        this.textureCache.expireNodes(5, (short)6604);
    }

    /**
     * Like loadTextureCached, loadTextureSimple and loadTextureFast, this always requests the
     * dec.counter size rather than passing -1.
     */
    GlTexture2 loadTextureAuto(GameConstants dec) {
        return this.loadTexture(dec, dec.counter * -1183005005);
    }

    GlTexture2 loadTextureCached(GameConstants dec) {
        return this.loadTexture(dec, dec.counter * -1183005005);
    }

    /**
     * Same steps as loadTexture. It differs only in the constant passed to putEvicting and the
     * bytes passed to getFloatRowByte and getIntRowShort.
     */
    GlTexture2 loadTextureSized(GameConstants dec, int bucket) {
        GlTexture2 texture = (GlTexture2)this.textureCache.findObject(dec.seed * 1855810045);
        if(texture != null) {
            return texture;
        } else if(!this.isTextureReady(dec, bucket)) {
            return null;
        } else {
            if(bucket == -1) {
                bucket = dec.counter * -1183005005;
            }

            GlTexture2 loaded;
            if(dec.enabled && this.context.supportsFloatTextures()) {
                float[] floatPixels = this.textureSource.getFloatRowByte(dec.seed * 1855810045, 0.7F, bucket, bucket, false, (byte) 93);
                loaded = new GlTexture2(this.context, GlTexture.TARGET_2D, PixelFormat.TYPE_SIX, TextureSize.FLOAT, bucket, bucket, dec.mask != 0, floatPixels, PixelFormat.TYPE_SIX);
            } else {
                int[] pixels;
                if(dec.defaultState == MathUtil2.ONE && LoadingScreen.isSpecialMode(dec.pendingByte, (byte) -77)) {
                    pixels = this.textureSource.getIntRowShort(dec.seed * 1855810045, 0.7F, bucket, bucket, true, (short) 7441);
                } else {
                    pixels = this.textureSource.getIndexRowSized(dec.seed * 1855810045, 0.7F, bucket, bucket, false, 2080228392);
                }

                loaded = new GlTexture2(this.context, GlTexture.TARGET_2D, bucket, bucket, dec.mask != 0, pixels, 0, 0, false);
            }

            loaded.setWrap(dec.stepByte == 1, dec.phaseByte == 1);
            this.textureCache.putEvicting(loaded, dec.seed * 1855810045, bucket * bucket, -1655021313);
            return loaded;
        }
    }

    /**
     * Another copy of the loadTexture steps with different constant arguments. An edit to one load
     * path must be repeated in the others to keep them in step.
     */
    GlTexture2 loadTextureAtlas(GameConstants dec, int size) {
        GlTexture2 texture = (GlTexture2)this.textureCache.findObject(dec.seed * 1855810045);
        if(texture != null) {
            return texture;
        } else if(!this.isTextureReady(dec, size)) {
            return null;
        } else {
            if(size == -1) {
                size = dec.counter * -1183005005;
            }

            GlTexture2 loaded;
            if(dec.enabled && this.context.supportsFloatTextures()) {
                float[] floatPixels = this.textureSource.getFloatRowByte(dec.seed * 1855810045, 0.7F, size, size, false, (byte) 86);
                loaded = new GlTexture2(this.context, GlTexture.TARGET_2D, PixelFormat.TYPE_SIX, TextureSize.FLOAT, size, size, dec.mask != 0, floatPixels, PixelFormat.TYPE_SIX);
            } else {
                int[] pixels;
                if(dec.defaultState == MathUtil2.ONE && LoadingScreen.isSpecialMode(dec.pendingByte, (byte)-10)) {
                    pixels = this.textureSource.getIntRowShort(dec.seed * 1855810045, 0.7F, size, size, true, (short)12242);
                } else {
                    pixels = this.textureSource.getIndexRowSized(dec.seed * 1855810045, 0.7F, size, size, false, 2080228392);
                }

                loaded = new GlTexture2(this.context, GlTexture.TARGET_2D, size, size, dec.mask != 0, pixels, 0, 0, false);
            }

            loaded.setWrap(dec.stepByte == 1, dec.phaseByte == 1);
            this.textureCache.putEvicting(loaded, dec.seed * 1855810045, size * size, -947192498);
            return loaded;
        }
    }

    GlTexture2 loadTextureSimple(GameConstants dec) {
        return this.loadTexture(dec, dec.counter * -1183005005);
    }

    /**
     * Does not look in textureCache; it is the same source check as isTextureReady.
     */
    boolean isTextureCached(GameConstants dec, int bucket) {
        if(bucket == -1) {
            bucket = -1183005005 * dec.counter;
        }

        return dec.enabled && this.context.supportsFloatTextures()?this.textureSource.canPlaceAt(dec.seed * 1855810045, LayerType.DEFAULT, 0.7F, bucket, bucket, false, (byte)10):(dec.defaultState == MathUtil2.ONE && LoadingScreen.isSpecialMode(dec.pendingByte, (byte) -2)?this.textureSource.canPlaceAt(dec.seed * 1855810045, LayerType.FIXED, 0.7F, bucket, bucket, true, (byte)10):this.textureSource.canPlaceAt(dec.seed * 1855810045, LayerType.RESIZABLE, 0.7F, bucket, bucket, false, (byte)10));
    }

    /**
     * Same source check as isTextureReady, with its own byte for isSpecialMode.
     */
    boolean isTextureLoaded(GameConstants dec, int bucket) {
        if(bucket == -1) {
            bucket = -1183005005 * dec.counter;
        }

        return dec.enabled && this.context.supportsFloatTextures()?this.textureSource.canPlaceAt(dec.seed * 1855810045, LayerType.DEFAULT, 0.7F, bucket, bucket, false, (byte)10):(dec.defaultState == MathUtil2.ONE && LoadingScreen.isSpecialMode(dec.pendingByte, (byte) -20)?this.textureSource.canPlaceAt(dec.seed * 1855810045, LayerType.FIXED, 0.7F, bucket, bucket, true, (byte)10):this.textureSource.canPlaceAt(dec.seed * 1855810045, LayerType.RESIZABLE, 0.7F, bucket, bucket, false, (byte)10));
    }

    void trimCacheAll() {
        this.textureCache.expireNodes(5, (short)21105);
    }

    GlTexture2 loadTextureFast(GameConstants dec) {
        return this.loadTexture(dec, dec.counter * -1183005005);
    }
}
