/*
 * Holds an ItemContainer together with one ClientState taken from it, which the script handlers in
 * Rotation and TaskRunner pass on. Every tryLoad variant either sets both fields and returns true,
 * or calls reset and returns false, so the two fields are both set or both null. The container
 * variants look the id up with getItemSafe in the given container. The global variants ask
 * BoxHitFalloffEffect.getChildComponent and take the container from ClientWorker.cache. getNode
 * and fetchNode fetch the node again from source by its uniqueSeed, so they need a successful load
 * first.
 */
package unnamed;

public class ScriptBlock {

   ItemContainer source;
   ClientState node;


   void reset(int unused) {
      try {
         this.source = null;
         this.node = null;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wb.i(" + ')');
      }
   }

   ClientState getNode(int unused) {
      try {
         // After reset or a failed load both fields are null, so this throws a
         // NullPointerException, which is wrapped; fetchNode throws it unwrapped.
         return this.source.getItemSafe(this.node.uniqueSeed * 635282719, (byte)-1);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wb.p(" + ')');
      }
   }

   ScriptBlock() {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wb.<init>(" + ')');
      }
   }

   boolean tryLoad(ItemContainer container, int id, int subId, byte unused) {
      try {
         // A null container and a missing item both end in reset, clearing any pair held from an
         // earlier load.
         if(container != null) {
            ClientState loaded = container.getItemSafe(id, (byte)-1);
            if(loaded != null) {
               this.source = container;
               this.node = loaded;
               return true;
            }
         }

         this.reset(-1203946232);
         return false;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wb.a(" + ')');
      }
   }

   boolean tryLoadFrom(ItemContainer container, int id, int subId) {
      if(container != null) {
         ClientState loaded = container.getItemSafe(id, (byte)-1);
         if(loaded != null) {
            this.source = container;
            this.node = loaded;
            return true;
         }
      }

      this.reset(-419310343);
      return false;
   }

   ClientState fetchNode() {
      return this.source.getItemSafe(this.node.uniqueSeed * 635282719, (byte)-1);
   }

   boolean tryLoadGlobal(int id, int childId) {
      ClientState loaded = BoxHitFalloffEffect.getChildComponent(id, childId, (byte)101);
      if(loaded != null) {
         // The container index is the top 16 bits of the id, e.g. id 0x002A0007 gives cache[42];
         // the node comes from getChildComponent, not from that container.
         this.source = ClientWorker.cache[id >> 16];
         this.node = loaded;
         return true;
      } else {
         this.reset(518094759);
         return false;
      }
   }

   boolean tryLoadById(int id, int childId) {
      ClientState loaded = BoxHitFalloffEffect.getChildComponent(id, childId, (byte)14);
      if(loaded != null) {
         this.source = ClientWorker.cache[id >> 16];
         this.node = loaded;
         return true;
      } else {
         this.reset(192680334);
         return false;
      }
   }

   boolean tryLoadByKey(int id, int childId) {
      ClientState loaded = BoxHitFalloffEffect.getChildComponent(id, childId, (byte)125);
      if(loaded != null) {
         this.source = ClientWorker.cache[id >> 16];
         this.node = loaded;
         return true;
      } else {
         this.reset(-598525973);
         return false;
      }
   }

   boolean tryLoadByIndex(int id, int childId, byte unused) {
      try {
         ClientState loaded = BoxHitFalloffEffect.getChildComponent(id, childId, (byte)17);
         if(loaded != null) {
            this.source = ClientWorker.cache[id >> 16];
            this.node = loaded;
            return true;
         } else {
            this.reset(-173530643);
            return false;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wb.d(" + ')');
      }
   }

   boolean tryLoadIn(ItemContainer container, int id, int subId) {
      if(container != null) {
         ClientState loaded = container.getItemSafe(id, (byte)-1);
         if(loaded != null) {
            this.source = container;
            this.node = loaded;
            return true;
         }
      }

      this.reset(-110287672);
      return false;
   }

   boolean tryLoadAt(ItemContainer container, int id, int subId) {
      if(container != null) {
         ClientState loaded = container.getItemSafe(id, (byte)-1);
         if(loaded != null) {
            this.source = container;
            this.node = loaded;
            return true;
         }
      }

      this.reset(160962247);
      return false;
   }

   /**
    * Same as reset, without the wrapper.
    */
   void clear() {
      this.source = null;
      this.node = null;
   }

   static final void invokeOpcode(ScriptState state, int unused) {
      try {
         // Pops the component id; the same id supplies both the component and, through its top 16
         // bits, its container.
         int componentId = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
         ClientState component = ComponentLookup.lookup(componentId, -722601319);
         ItemContainer container = ClientWorker.cache[componentId >> 16];
         StringIntSorter.applyByteOperands(component, container, state, (byte)14);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wb.ko(" + ')');
      }
   }
}
