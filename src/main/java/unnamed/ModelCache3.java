/*
 * Loads NoopPass definitions by id from an Archive and memoizes them in an LruCache built with 64,
 * using the cache object as the lock for every read, insert, removal and clear. Each lookup
 * variant checks the cache by id. On a miss it reads that id's bytes from the archive group given
 * by the owner's group 1 index, builds a NoopPass, decodes the bytes into it when present, and
 * caches it. The constructor hands the archive group's sub count, or 0 without an archive, to the
 * parent before the cache exists.
 */
package unnamed;

public class ModelCache3 extends TypedParamCodec {

   /**
    * Shared lock for every method here. A lookup holds it across the archive read and decode, so
    * concurrent callers for any id wait.
    */
   final LruCache cache;
   final Archive backingStore;
   protected static BufferedStream2[] pendingSlots;


   /**
    * Calls expireAll, as trimCache, trimIdle and compact also do; clearEntries, clearAllEntries
    * and resetEntries call clear instead.
    */
   public void clearCache() {
      synchronized(this.cache) {
         this.cache.expireAll(-1639482195);
      }
   }

   @Override
   public ScriptNode findDefinitionC(int id) {
      NoopPass definition;
      synchronized(this.cache) {
         // Ids are widened to long keys; removeEntry and removeRange use the same key form.
         definition = (NoopPass)this.cache.findObject((long)id);
         if(null == definition) {
            byte[] data = this.backingStore.getData(1727651363 * this.owner.getGroup((byte)1).index, id, (byte)64);
            definition = new NoopPass(this.owner, id);
            // An id with no data still yields an undecoded NoopPass, which is cached, so repeat
            // lookups of that id skip the archive.
            if(null != data) {
               definition.readOpcodesChecked(new PacketBuffer(data), -1799636918);
            }

            this.cache.putPlain(definition, (long)id);
         }
      }

      return definition;
   }

   public void trimCache() {
      synchronized(this.cache) {
         this.cache.expireAll(-2016360929);
      }
   }

   public void clearEntries(int ignored) {
      try {
         synchronized(this.cache) {
            this.cache.clear(-1395084115);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "aku.x(" + ')');
      }
   }

   public void trimIdle(byte ignored) {
      try {
         synchronized(this.cache) {
            this.cache.expireAll(-1524587536);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "aku.o(" + ')');
      }
   }

   @Override
   public ScriptNode findDefinitionB(int id) {
      NoopPass definition;
      synchronized(this.cache) {
         definition = (NoopPass)this.cache.findObject((long)id);
         if(null == definition) {
            byte[] data = this.backingStore.getData(1727651363 * this.owner.getGroup((byte)1).index, id, (byte)64);
            definition = new NoopPass(this.owner, id);
            if(null != data) {
               definition.readOpcodesChecked(new PacketBuffer(data), -745759187);
            }

            this.cache.putPlain(definition, (long)id);
         }
      }

      return definition;
   }

   /**
    * super runs before cache and backingStore are set, so the parent constructor cannot use them;
    * a null archive gives a count of 0.
    */
   public ModelCache3(Config config, SlotType2 slotType, Language options, Archive archive) {
      super(config, slotType, options, archive != null?archive.getSubCount(1727651363 * slotType.getGroup((byte)1).index, (byte) -110):0);
      try {
         this.cache = new LruCache(64);
         this.backingStore = archive;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "aku.<init>(" + ')');
      }
   }

   @Override
   public ScriptNode findDefinitionA(int id) {
      NoopPass definition;
      synchronized(this.cache) {
         definition = (NoopPass)this.cache.findObject((long)id);
         if(null == definition) {
            byte[] data = this.backingStore.getData(1727651363 * this.owner.getGroup((byte)1).index, id, (byte)64);
            definition = new NoopPass(this.owner, id);
            if(null != data) {
               definition.readOpcodesChecked(new PacketBuffer(data), -1715674984);
            }

            this.cache.putPlain(definition, (long)id);
         }
      }

      return definition;
   }

   @Override
   public ScriptNode findDefinitionD(int id) {
      NoopPass definition;
      synchronized(this.cache) {
         definition = (NoopPass)this.cache.findObject((long)id);
         if(null == definition) {
            byte[] data = this.backingStore.getData(1727651363 * this.owner.getGroup((byte)1).index, id, (byte)64);
            definition = new NoopPass(this.owner, id);
            if(null != data) {
               definition.readOpcodesChecked(new PacketBuffer(data), 420290355);
            }

            this.cache.putPlain(definition, (long)id);
         }
      }

      return definition;
   }

   public void clearAllEntries() {
      synchronized(this.cache) {
         this.cache.clear(-1395084115);
      }
   }

   public void resetEntries() {
      synchronized(this.cache) {
         this.cache.clear(-1395084115);
      }
   }

   /**
    * Drops one id; the next lookup of that id reads and decodes it from the archive again.
    */
   public void removeEntry(int id) {
      synchronized(this.cache) {
         this.cache.remove((long)id, (short) 10621);
      }
   }

   @Override
   public ScriptNode findDefinition(int id, byte ignored) {
      try {
         NoopPass definition;
         synchronized(this.cache) {
            definition = (NoopPass)this.cache.findObject((long)id);
            if(null == definition) {
               byte[] data = this.backingStore.getData(1727651363 * this.owner.getGroup((byte)1).index, id, (byte)64);
               definition = new NoopPass(this.owner, id);
               if(null != data) {
                  definition.readOpcodesChecked(new PacketBuffer(data), -581167585);
               }

               this.cache.putPlain(definition, (long)id);
            }
         }

         return definition;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "aku.a(" + ')');
      }
   }

   public void compact() {
      synchronized(this.cache) {
         this.cache.expireAll(-2129086954);
      }
   }

   /**
    * Removes only the given id, like removeEntry, with failures wrapped.
    */
   public void removeRange(int id, int ignored) {
      try {
         synchronized(this.cache) {
            this.cache.remove((long)id, (short)-15000);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "aku.m(" + ')');
      }
   }
}
