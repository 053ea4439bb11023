/*
 * Loads Projectile2 definitions by id from group 1 of an Archive, keeping them in an LruCache
 * created with 64. lookupByKey, lookupById and lookupByIndex share one path. On a cache hit they
 * return the entry. On a miss they read the bytes, decode them into a new entry, compute derived
 * values, cache the entry and return it. Each clearing method empties the whole cache. The static
 * methods instead pop values from a ScriptState int stack and act on them.
 */
package unnamed;

public class ModelLoader3 implements ProjectileSource {
   LruCache cache;
   Archive archive;

   public void trim() {
      this.cache.clear(-1395084115);
   }

   /**
    * If the archive returns null data, a default entry is still built, given derived values and
    * cached. Later lookups of that id then return it from the cache until the cache is cleared.
    */
   @Override
   public Projectile2 lookupByKey(int id, int check) {
      try {
         Projectile2 entry = (Projectile2)this.cache.findObject(id);
         if(null != entry) {
            return entry;
         } else {
            byte[] data = this.archive.getData(1, id, (byte)64);
            entry = new Projectile2();
            entry.tag = 561557739 * id;
            if(null != data) {
               entry.readOpsWithArg(new PacketBuffer(data), -1038820904);
            }

            // Runs after decoding, and also for entries that received no data, so every cached
            // entry has gone through this step.
            entry.computeDerivedSized(433727884);
            this.cache.putPlain(entry, id);
            return entry;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lf.p(" + ')');
      }
   }

   /**
    * Same load-and-cache path as lookupByKey, without the wrapping catch.
    */
   @Override
   public Projectile2 lookupById(int id) {
      Projectile2 entry = (Projectile2)this.cache.findObject(id);
      if(null != entry) {
         return entry;
      } else {
         byte[] data = this.archive.getData(1, id, (byte)64);
         entry = new Projectile2();
         entry.tag = 561557739 * id;
         if(null != data) {
            entry.readOpsWithArg(new PacketBuffer(data), -1038820904);
         }

         entry.computeDerivedSized(433727884);
         this.cache.putPlain(entry, id);
         return entry;
      }
   }

   public void clearAt(int check) {
      try {
         this.cache.clear(-1395084115);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lf.d(" + ')');
      }
   }

   public void clear() {
      this.cache.clear(-1395084115);
   }

   public void flush() {
      this.cache.clear(-1395084115);
   }

   public ModelLoader3(Archive archive) {
      try {
         this.cache = new LruCache(64);
         this.archive = archive;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lf.<init>(" + ')');
      }
   }

   public void purge() {
      this.cache.clear(-1395084115);
   }

   /**
    * Same load-and-cache path again, without the wrapping catch.
    */
   @Override
   public Projectile2 lookupByIndex(int id) {
      Projectile2 entry = (Projectile2)this.cache.findObject(id);
      if(null != entry) {
         return entry;
      } else {
         byte[] data = this.archive.getData(1, id, (byte)64);
         entry = new Projectile2();
         entry.tag = 561557739 * id;
         if(null != data) {
            entry.readOpsWithArg(new PacketBuffer(data), -1038820904);
         }

         entry.computeDerivedSized(433727884);
         this.cache.putPlain(entry, id);
         return entry;
      }
   }

   public static NamedDefinition createDefault(int check) {
      try {
         // Session3.cursor is reset to 0 before the pending value is popped and returned.
         Session3.cursor = 0;
         return AnimationSlot.popPending(-1099437812);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lf.u(" + ')');
      }
   }

   static final void dispatchOpcode(ScriptState state, int check) {
      try {
         int[] stack = state.intStack;
         // Pops one component id and resolves the component from it. The container index is the
         // id's top 16 bits. Example: 0x00050003 selects container 5.
         int index = (state.stackPointer -= -244478321) * -1658466193;
         int value = stack[0 + index];
         ClientState entry = ComponentLookup.lookup(value, -2132627764);
         ItemContainer container = ClientWorker.cache[value >> 16];
         ScriptOps7.resetScriptState(entry, container, state, (byte)-7);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lf.lz(" + ')');
      }
   }

   static final void pushArrayElement(ScriptState state, int check) {
      try {
         int[] stack = state.intStack;
         // Pops an index, then writes source.values[index] into the freed slot, so stack depth ends
         // unchanged. An out-of-range index throws and is wrapped.
         int index = (state.stackPointer -= -244478321) * -1658466193;
         int value = stack[0 + index];
         stack = state.intStack;
         index = (state.stackPointer -= 244478321) * -1658466193;
         stack[0 + index - 1] = state.source.values[value];
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lf.aaj(" + ')');
      }
   }

   static final void runScript(ScriptState state, int check) {
      try {
         int[] stack = state.intStack;
         // Pops one component id, resolves it, and hands the component and the state to
         // setArrayElement.
         int index = (state.stackPointer -= -244478321) * -1658466193;
         int value = stack[0 + index];
         ClientState entry = ComponentLookup.lookup(value, -1480350335);
         SceneNode.setArrayElement(entry, state, 1753258583);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lf.rp(" + ')');
      }
   }
}
