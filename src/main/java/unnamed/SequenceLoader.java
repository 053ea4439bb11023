/*
 * Loads EntityDefinition2 records from group 0 of an Archive through an LruCache created with 64.
 * findByPair, findByIndex, findByOffset and findByCode are synchronized on the loader, so each
 * cache check, decode and insert runs as one step per loader. On a miss they read the bytes,
 * decode them with readBlock when present, run recalculateBlendA, cache the entry and return it.
 * The static helpers return fresh arrays of enum constants or of scaled static values.
 */
package unnamed;

public class SequenceLoader implements ObjectLookup {
   LruCache cache;
   Archive archive;

   @Override
   public synchronized EntityDefinition2 findByPair(int id, int check) {
      try {
         EntityDefinition2 entry = (EntityDefinition2)this.cache.findObject(id);
         if(null != entry) {
            return entry;
         } else {
            byte[] data = this.archive.getData(0, id, (byte)64);
            entry = new EntityDefinition2();
            if(data != null) {
               entry.readBlock(new PacketBuffer(data), (byte)18);
            }

            // Runs on every newly created entry, whether or not any data was decoded into it.
            entry.recalculateBlendA((byte)0);
            this.cache.putPlain(entry, id);
            return entry;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lg.p(" + ')');
      }
   }

   /**
    * Same path as findByPair, without the wrapping catch.
    */
   @Override
   public synchronized EntityDefinition2 findByIndex(int id) {
      EntityDefinition2 entry = (EntityDefinition2)this.cache.findObject(id);
      if(null != entry) {
         return entry;
      } else {
         byte[] data = this.archive.getData(0, id, (byte)64);
         entry = new EntityDefinition2();
         if(data != null) {
            entry.readBlock(new PacketBuffer(data), (byte)13);
         }

         entry.recalculateBlendA((byte)0);
         this.cache.putPlain(entry, id);
         return entry;
      }
   }

   public void trim() {
      this.cache.clear(-1395084115);
   }

   public void purge() {
      this.cache.clear(-1395084115);
   }

   /**
    * Empties the whole cache, as trim, purge and clear also do.
    */
   public void clearAt(int check) {
      try {
         this.cache.clear(-1395084115);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lg.d(" + ')');
      }
   }

   public void clear() {
      this.cache.clear(-1395084115);
   }

   public SequenceLoader(Archive archive) {
      try {
         this.cache = new LruCache(64);
         this.archive = archive;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lg.<init>(" + ')');
      }
   }

   @Override
   public synchronized EntityDefinition2 findByOffset(int id) {
      EntityDefinition2 entry = (EntityDefinition2)this.cache.findObject(id);
      if(null != entry) {
         return entry;
      } else {
         byte[] data = this.archive.getData(0, id, (byte)64);
         entry = new EntityDefinition2();
         if(data != null) {
            entry.readBlock(new PacketBuffer(data), (byte)105);
         }

         entry.recalculateBlendA((byte)0);
         this.cache.putPlain(entry, id);
         return entry;
      }
   }

   @Override
   public synchronized EntityDefinition2 findByCode(int id) {
      EntityDefinition2 entry = (EntityDefinition2)this.cache.findObject(id);
      if(null != entry) {
         return entry;
      } else {
         byte[] data = this.archive.getData(0, id, (byte)64);
         entry = new EntityDefinition2();
         if(data != null) {
            entry.readBlock(new PacketBuffer(data), (byte)58);
         }

         entry.recalculateBlendA((byte)0);
         this.cache.putPlain(entry, id);
         return entry;
      }
   }

   /**
    * A new array is built on each call, in the order DEFAULT, ALTERNATE, NONE.
    */
   static Priority2[] getValues(int check) {
      try {
         return new Priority2[]{Priority2.DEFAULT, Priority2.ALTERNATE, Priority2.NONE};
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lg.p(" + ')');
      }
   }

   public static int[] getDefaults(byte check) {
      try {
         // Each of the three static values is multiplied by its own constant as the new array is
         // built.
         return new int[]{199199009 * MinimapHintSettings.interfaceP11, MinimapHintSettings.interfaceP12 * 1080161087, SequenceException.instanceCount * -722311347};
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lg.a(" + ')');
      }
   }
}
