/*
 * Keeps a URL with two volatile fields, a byte array and a loaded flag, which the methods here
 * only read. Because the fields are volatile, a thread polling isReady, hasLoaded or isFinished
 * sees writes made on another thread. The class also carries three static script operations. Each
 * takes an id or an entity from a ScriptState and writes one derived int or object back to its
 * stacks.
 */
package unnamed;

import java.net.URL;

public class ResourceLoader {

   /**
    * getData, getBytes and peekData return this same array reference, not a copy.
    */
   volatile byte[] data;
   volatile boolean loaded;
   final URL url;
   public static RenderSettings sharedStore;
   public static int instanceCount;

   byte[] getData() {
      return this.data;
   }

   boolean isReady(byte dummy) {
      try {
         return this.loaded;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ak.p(" + ')');
      }
   }

   byte[] getBytes(int dummy) {
      try {
         return this.data;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ak.d(" + ')');
      }
   }

   byte[] peekData() {
      return this.data;
   }

   boolean hasLoaded() {
      return this.loaded;
   }

   ResourceLoader(URL url) {
      try {
         this.url = url;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ak.<init>(" + ')');
      }
   }

   boolean isFinished() {
      return this.loaded;
   }

   static final void pushCullMode(ScriptState state, int dummy) {
      try {
         ClientState entity = (state.debugMode?state.secondaryQueue:state.primaryQueue).node;
         // Writes the entity's scrollY times 1347531987 into the slot just below the adjusted
         // stack pointer.
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = entity.scrollY * 1347531987;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ak.ph(" + ')');
      }
   }

   static final void pushLocaleValue(ScriptState state, byte dummy) {
      try {
         int id = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
         // The looked-up value goes to objectLocals, indexed by the counter field, not to
         // intStack.
         state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = Locale.cachedState.get(id, 2138183091).value;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ak.afy(" + ')');
      }
   }

   static final void pushFlagCount(ScriptState state, byte dummy) {
      try {
         int id = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
         ComponentDefinition component = StringUtils.sharedHolder.loadEntryIndexed(id, 1327150291);
         if(component.flags == null) {
            // A component with no flags array reports a count of 0 instead of failing on length.
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
         } else {
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = component.flags.length;
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ak.afo(" + ')');
      }
   }

}
