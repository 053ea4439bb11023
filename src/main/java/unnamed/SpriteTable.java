/*
 * Caches SpriteLoader objects by id, decoding them from a source Archive on a miss. It keeps two
 * LRU caches, objectCache for decoded loaders and dataCache. The constructor sizes each at 64, and
 * initCaches, resizeCaches or reinitCaches can replace them. Each cache access holds that cache's
 * own lock, the source archive is locked separately for reads, and no lock is held while another
 * is taken. The eviction, expiry and clearing methods act on objectCache first and then on
 * dataCache.
 */
package unnamed;

public class SpriteTable {
   public static final int DEFAULT_CAPACITY = 64;
   final Archive backupStore;
   final Archive sourceStore;
   /**
    * Both caches also serve as the locks for their own accesses, so replacing a cache also
    * replaces its lock object.
    */
   LruCache dataCache;
   LruCache objectCache;
   public static final int DEFAULT_LIMIT = 64;
   public static Archive sharedStore;
   /**
    * The background worker the loader starts once, when the start step comes.
    */
   public static BackgroundWorker worker;
   /**
    * Eight ints a sprite index; Projectile2 reads the first of each eight (index << 3). Nothing
    * in this tree fills it.
    */
   // The value is not in this tree.
   static int[] data;

   /**
    * Applies the same limit to both caches, taking one lock at a time.
    */
   public void evictEntry(int limit) {
      synchronized (this.objectCache) {
         this.objectCache.expireNodes(limit, (short) 8513);
      }
      synchronized (this.dataCache) {
         this.dataCache.expireNodes(limit, (short) -16249);
      }
   }

   /**
    * On a miss, the new loader gets cache set to this table before decodeSprite runs, so that
    * back-reference is already in place during decoding. A loader is cached even when the archive
    * returns no bytes, in which case it stays undecoded.
    */
   public SpriteLoader loadEntry(int id, int unused) {
      try {
         SpriteLoader loader;
         synchronized (this.objectCache) {
            loader = (SpriteLoader)this.objectCache.findObject(id);
         }
         if (null != loader) {
            return loader;
         } else {
            byte[] data;
            synchronized (this.sourceStore) {
               data = this.sourceStore.getData(Constants.BITS_34.index * 1727651363, id, (byte) 64);
            }
            loader = new SpriteLoader();
            loader.cache = this;
            if (data != null) {
               loader.decodeSprite(new PacketBuffer(data), (byte) 8);
            }
            synchronized (this.objectCache) {
               this.objectCache.putPlain(loader, id);
               return loader;
            }
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "aat.p(" + ')');
      }
   }

   /**
    * Replaces both caches with new empty ones of the given sizes, dropping every cached loader;
    * resizeCaches and reinitCaches do the same without error wrapping.
    */
   public void initCaches(int objectCapacity, int dataCapacity, int unused) {
      try {
         this.objectCache = new LruCache(objectCapacity);
         this.dataCache = new LruCache(dataCapacity);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "aat.d(" + ')');
      }
   }

   /**
    * Clears objectCache and then dataCache, each under its own lock; clearAll does the same
    * without error wrapping.
    */
   public void clearCaches(int unused) {
      try {
         synchronized (this.objectCache) {
            this.objectCache.clear(-1395084115);
         }
         synchronized (this.dataCache) {
            this.dataCache.clear(-1395084115);
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "aat.a(" + ')');
      }
   }

   public void softEvict(int limit, int unused) {
      try {
         synchronized (this.objectCache) {
            this.objectCache.expireNodes(limit, (short) -18302);
         }
         synchronized (this.dataCache) {
            this.dataCache.expireNodes(limit, (short) 5734);
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "aat.i(" + ')');
      }
   }

   public void clearAll() {
      synchronized (this.objectCache) {
         this.objectCache.clear(-1395084115);
      }
      synchronized (this.dataCache) {
         this.dataCache.clear(-1395084115);
      }
   }

   /**
    * Same path as loadEntry without error wrapping; only the flag byte passed to decodeSprite
    * differs.
    */
   public SpriteLoader peekEntry(int id) {
      SpriteLoader loader;
      synchronized (this.objectCache) {
         loader = (SpriteLoader)this.objectCache.findObject(id);
      }
      if (null != loader) {
         return loader;
      } else {
         byte[] data;
         synchronized (this.sourceStore) {
            data = this.sourceStore.getData(Constants.BITS_34.index * 1727651363, id, (byte) 64);
         }
         loader = new SpriteLoader();
         loader.cache = this;
         if (data != null) {
            loader.decodeSprite(new PacketBuffer(data), (byte) -21);
         }
         synchronized (this.objectCache) {
            this.objectCache.putPlain(loader, id);
            return loader;
         }
      }
   }

   public void resizeCaches(int objectCapacity, int dataCapacity) {
      this.objectCache = new LruCache(objectCapacity);
      this.dataCache = new LruCache(dataCapacity);
   }

   public void reinitCaches(int objectCapacity, int dataCapacity) {
      this.objectCache = new LruCache(objectCapacity);
      this.dataCache = new LruCache(dataCapacity);
   }

   /**
    * sourceStore is used at once for the sub-count query, so it must be non-null; within this
    * constructor, backupStore is only stored.
    */
   public SpriteTable(Config source, Language locale, Archive sourceStore, Archive backupStore) {
      try {
         this.objectCache = new LruCache(64);
         this.dataCache = new LruCache(64);
         this.sourceStore = sourceStore;
         this.backupStore = backupStore;
         this.sourceStore.getSubCount(1727651363 * Constants.BITS_34.index, (byte) 15);
         Math.random();
         Math.random();
         Math.random();
         Math.random();
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "aat.<init>(" + ')');
      }
   }

   /**
    * Runs expireAll on objectCache and then on dataCache, as trimAll also does.
    */
   public void resetEntry(int unused) {
      try {
         synchronized (this.objectCache) {
            this.objectCache.expireAll(-1581675027);
         }
         synchronized (this.dataCache) {
            this.dataCache.expireAll(-1470353475);
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "aat.q(" + ')');
      }
   }

   public void trimAll() {
      synchronized (this.objectCache) {
         this.objectCache.expireAll(-2036041867);
      }
      synchronized (this.dataCache) {
         this.dataCache.expireAll(-1987324323);
      }
   }

   /**
    * True for a non-breaking space (160), a plain space (32), an underscore or a hyphen; tabs and
    * other whitespace give false.
    */
   static final boolean isWordSeparator(char character, int unused) {
      try {
         return character == 160 || character == 32 || '_' == character || '-' == character;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "aat.a(" + ')');
      }
   }

   /**
    * Returns -1 when no table is found for id or when slot lies outside table.ids; for example,
    * with three ids, slots 0 to 2 return stored values, while slot 3 or -1 returns -1.
    */
   public static int lookupValue(int id, int slot, boolean flag, byte unused) {
      try {
         PixelTable table = ViewMode.lookupCachedEntry(id, flag, 1111053206);
         return null == table?-1:(slot >= 0 && slot < table.ids.length?table.ids[slot]:-1);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "aat.p(" + ')');
      }
   }
}
