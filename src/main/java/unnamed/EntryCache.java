/*
 * Caches decoded ConfigEntry records by id in front of an Archive. A lookup first checks an LRU
 * cache of 64 under the cache's own lock. On a miss it reads the raw bytes from the archive under
 * the archive's lock, decodes them into a new entry and stores that entry back in the cache. The
 * two locks are taken one after the other and never nested. The remaining methods only pass
 * eviction, expiry or clearing to the cache while holding its lock, so they do not interleave with
 * a lookup.
 */
package unnamed;

public class EntryCache {
   /**
    * LRU store keyed by id, and also the lock object for every cache access in this class.
    */
   final LruCache cache;
   final Archive store;

   public EntryCache(Config source, Language locale, Archive store) {
      try {
         this.cache = new LruCache(64);
         this.store = store;
         // The archive may be null here, in which case the sub-count query is skipped.
         if (null != this.store) {
            this.store.getSubCount(1727651363 * Constants.BITS_11.index, (byte) 14);
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "aar.<init>(" + ')');
      }
   }

   /**
    * Returns the cached entry for id, or decodes and caches a new one. When the archive has no
    * bytes for id, a default ConfigEntry is still created and cached, so later calls get that same
    * undecoded entry without asking the archive again.
    */
   public ConfigEntry loadEntry(int id) {
      ConfigEntry entry;
      synchronized (this.cache) {
         entry = (ConfigEntry) this.cache.findObject(id);
      }
      if (entry != null) {
         return entry;
      } else {
         byte[] data;
         // The archive lock is taken only after the cache lock has been released, so a slow read
         // does not hold the cache lock.
         synchronized (this.store) {
            data = this.store.getData(1727651363 * Constants.BITS_11.index, id, (byte) 64);
         }
         entry = new ConfigEntry();
         if (null != data) {
            entry.readAllWithCheck(new PacketBuffer(data), (byte) 1);
         }
         synchronized (this.cache) {
            this.cache.putPlain(entry, id);
            return entry;
         }
      }
   }

   /**
    * Same lookup, decode and cache path as loadEntry, but any RuntimeException goes through
    * ErrorWrapper.wrapError before it is rethrown.
    */
   public ConfigEntry loadEntryFlagged(int id, int unused) {
      try {
         ConfigEntry entry;
         synchronized (this.cache) {
            entry = (ConfigEntry) this.cache.findObject(id);
         }
         if (entry != null) {
            return entry;
         } else {
            byte[] data;
            synchronized (this.store) {
               data = this.store.getData(1727651363 * Constants.BITS_11.index, id, (byte) 64);
            }
            entry = new ConfigEntry();
            if (null != data) {
               entry.readAllWithCheck(new PacketBuffer(data), (byte) 1);
            }
            synchronized (this.cache) {
               this.cache.putPlain(entry, id);
               return entry;
            }
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "aar.p(" + ')');
      }
   }

   /**
    * Hands limit to the cache's expireNodes while holding the cache lock; evictEntry and
    * removeEntry make the same call.
    */
   public void touchEntry(int limit, int unused) {
      try {
         synchronized (this.cache) {
            this.cache.expireNodes(limit, (short) 3548);
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "aar.a(" + ')');
      }
   }

   /**
    * Empties the cache while holding its lock; clearAll and clearEntries make the same call.
    */
   public void clearEntry(int unused) {
      try {
         synchronized (this.cache) {
            this.cache.clear(-1395084115);
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "aar.d(" + ')');
      }
   }

   /**
    * Runs the cache's expireAll while holding the cache lock, as trimAll and resetAll also do.
    */
   public void flushEntry(int unused) {
      try {
         synchronized (this.cache) {
            this.cache.expireAll(-1598676595);
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "aar.i(" + ')');
      }
   }

   public void evictEntry(int limit) {
      synchronized (this.cache) {
         this.cache.expireNodes(limit, (short) -8083);
      }
   }

   public ConfigEntry peekEntry(int id) {
      ConfigEntry entry;
      synchronized (this.cache) {
         entry = (ConfigEntry) this.cache.findObject(id);
      }
      if (entry != null) {
         return entry;
      } else {
         byte[] data;
         synchronized (this.store) {
            data = this.store.getData(1727651363 * Constants.BITS_11.index, id, (byte) 64);
         }
         entry = new ConfigEntry();
         if (null != data) {
            entry.readAllWithCheck(new PacketBuffer(data), (byte) 1);
         }
         synchronized (this.cache) {
            this.cache.putPlain(entry, id);
            return entry;
         }
      }
   }

   public void clearAll() {
      synchronized (this.cache) {
         this.cache.clear(-1395084115);
      }
   }

   public void removeEntry(int limit) {
      synchronized (this.cache) {
         this.cache.expireNodes(limit, (short) -1828);
      }
   }

   public void clearEntries() {
      synchronized (this.cache) {
         this.cache.clear(-1395084115);
      }
   }

   public void trimAll() {
      synchronized (this.cache) {
         this.cache.expireAll(-1950005653);
      }
   }

   public void resetAll() {
      synchronized (this.cache) {
         this.cache.expireAll(-1801691086);
      }
   }
}
