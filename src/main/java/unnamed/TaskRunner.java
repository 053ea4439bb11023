/*
 * Runs the Runnable stored in WatcherStarter.pendingRunnable once and then clears that shared
 * field, ignoring any Throwable the Runnable throws. run, shutdownTask and stopTask all do this;
 * only run wraps failures of the clearing step. The remaining static methods are script handlers
 * that push onto or pop from ScriptState.intStack, a Slot2 array factory, and a recursive routine
 * that detaches a sub-interface entry and every entry linked under it.
 */
package unnamed;

final class TaskRunner implements Runnable {

   public static Language pendingTask;


   @Override
   public void run() {
      try {
         try {
            // A null field also ends here, since the NullPointerException is caught, and the field
            // is still set to null afterwards.
            WatcherStarter.pendingRunnable.run();
         } catch (Throwable error) {
            ;
         }

         WatcherStarter.pendingRunnable = null;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wf.run(" + ')');
      }
   }

   public void shutdownTask() {
      try {
         WatcherStarter.pendingRunnable.run();
      } catch (Throwable error) {
         ;
      }

      WatcherStarter.pendingRunnable = null;
   }

   public void stopTask() {
      try {
         WatcherStarter.pendingRunnable.run();
      } catch (Throwable error) {
         ;
      }

      WatcherStarter.pendingRunnable = null;
   }

   static final void pushSettingValue(ScriptState state, short unused) {
      try {
         // Pushes without popping: the value is written one below the scaled updated pointer.
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.settings.getValue(-1016356876);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wf.aqu(" + ')');
      }
   }

   static final void sendMessage(ScriptState state, int unused) {
      try {
         // Pops three ints at once; first and second are packed as first<<16 | second, e.g. 548
         // and 12 give 35913740, so second must lie in 0..65535 to leave first intact.
         state.stackPointer -= -733434963;
         int first = state.intStack[state.stackPointer * -1658466193];
         int second = state.intStack[state.stackPointer * -1658466193 + 1];
         int third = state.intStack[state.stackPointer * -1658466193 + 2];
         int packed = first << 16 | second;
         Packets.handleObjectAction(8, packed, third, "", -777184815);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wf.ary(" + ')');
      }
   }

   static final void pushClientValue(ScriptState state, byte unused) {
      try {
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = client.resetCountdown * -2043198287;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wf.vb(" + ')');
      }
   }

   public static Slot2[] getValues(byte unused) {
      try {
         // Returns a new array of fifteen constants in a fixed order on each call, so callers may
         // modify it.
         return new Slot2[]{Slot2.EIGHT, Slot2.EIGHTEEN, Slot2.NEG_ONE, Slot2.NEG_ONE_SECOND, Slot2.THREE, Slot2.FIVE, Slot2.SEVEN, Slot2.NINE, Slot2.TEN, Slot2.SEVEN_SECOND, Slot2.SEVEN_THIRD, Slot2.TWO, Slot2.TWENTY_ONE, Slot2.SIX, Slot2.FIVE_SECOND};
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wf.p(" + ')');
      }
   }

   public static final void refreshLinkedItems(IndexCount node, boolean resetSlot, boolean keepInterface, byte unused) {
      try {
         // Index and key are read before unlink, so the steps below use values taken from the node
         // while it was still linked.
         int index = node.index * -1223449959;
         int componentKey = (int)(node.key * 9213653822186543839L);
         node.unlink(172126435);
         if(resetSlot) {
            Clock.resetSlot(index, 195063948);
         }

         ByteStreamReader.removeNodesWithKey(index, 847924091);
         ClientState component = ComponentLookup.lookup(componentKey, -813384330);
         if(component != null) {
            Helper.invalidate(component, 181673611);
         }

         ConfigDef.flushCacheQueue(1810071594);
         // Unless keepInterface is set, the root interface is reloaded whenever its id is not -1.
         if(!keepInterface && -959389277 * client.rootInterface != -1) {
            NetworkManager.loadInterface(-959389277 * client.rootInterface, 1, 2112565623);
         }

         NodeIterator2 iterator = new NodeIterator2(client.subInterfaces);
         for(IndexCount child = (IndexCount)iterator.first(-737076767); child != null; child = (IndexCount)iterator.next()) {
            // A child the recursive close below has unlinked restarts the walk from the first
            // node, as the other walks over client.subInterfaces do. An empty table returns.
            if(!child.isLinkedChecked(881735056)) {
               child = (IndexCount)iterator.first(183354691);
               if(null == child) {
                  return;
               }
            }

            // children linked to the removed entry are refreshed as well
            if(3 == child.count * 294966513 && (int)(9213653822186543839L * child.key) >>> 16 == index) {
               refreshLinkedItems(child, true, keepInterface, (byte)0);
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wf.lb(" + ')');
      }
   }

   static final void applyPanelCommand(ScriptState state, int unused) {
      try {
         // Same queue choice as applyPanel in Rotation; node and source go to
         // ComponentHandler.setFlagFromStack in that order.
         ScriptBlock block = state.debugMode?state.secondaryQueue:state.primaryQueue;
         ComponentHandler.setFlagFromStack(block.node, block.source, state, 675510572);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wf.dh(" + ')');
      }
   }
}
