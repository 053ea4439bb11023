/*
 * Holds static helpers: advanceIndex steps NewsFetcher.newsCacheHelper through
 * LoadingManager.stateSequence, and two script handlers read a component id or pick a queue, then
 * delegate. The constructor always throws Error.
 */
package unnamed;

public class Dispatcher {

   public static final int FIRST_KIND = 1;
   public static final int LAST_KIND = 812;

   Dispatcher() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ma.<init>(" + ')');
      }
   }

   static int advanceIndex(int dummy) {
      try {
         // The current helper's id serves as its index in stateSequence; at the last index nothing
         // changes, and 100 is returned either way.
         int current = -2001385417 * NewsFetcher.newsCacheHelper.id;
         if (current < LoadingManager.stateSequence.length - 1) {
            NewsFetcher.newsCacheHelper = LoadingManager.stateSequence[current + 1];
         }

         return 100;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ma.w(" + ')');
      }
   }

   static final void dispatchOp(ScriptState state, byte dummy) {
      try {
         int componentId = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
         // The id's upper 16 bits pick the cache slot; for example, 327683 >> 16 gives cache[5].
         StampComparator.setBooleanFromStack(ComponentLookup.getComponent(componentId, -1748878168), ClientWorker.cache[componentId >> 16], state, -2091209309);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ma.ck(" + ')');
      }
   }

   static final void dispatchAction(ScriptState state, byte dummy) {
      try {
         ScriptBlock block = state.debugMode ? state.secondaryQueue : state.primaryQueue;
         Chat.handleScriptEvent(block.node, block.source, state, 1286433919);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ma.jb(" + ')');
      }
   }

}
