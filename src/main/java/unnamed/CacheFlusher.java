/*
 * Holds an AnimatedModelEntity reference and has two static helpers. One pushes the script
 * source's typeB onto a ScriptState int stack. The other evicts one id from the shared model cache
 * and the shared frame cache.
 */
package unnamed;

public class CacheFlusher extends LinkNode {
   AnimatedModelEntity source;

   public CacheFlusher(AnimatedModelEntity source) {
      this.source = source;
   }

   static final void pushLocalValue(ScriptState state, byte extra) {
      try {
         // Pushes source.typeB, moving the stack pointer and writing into the slot just below it.
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = state.source.typeB;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ani.zz(").append(')').toString());
      }
   }

   public static void flushCaches(int id, byte extra) {
      try {
         // Each removal runs under its own cache's monitor. The two locks are taken one after the
         // other and never nested.
         synchronized(ModelLoader4.modelCache) {
            ModelLoader4.modelCache.remove(id, (short) -8337);
         }

         synchronized(ModelLoader4.frameCache) {
            ModelLoader4.frameCache.remove(id, (short) 10294);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ani.n(").append(')').toString());
      }
   }

}
