/*
 * Turns a numeric value into a label string, choosing the source by TypeEntry variant. All three
 * format methods use the same mapping. For PRIMARY, QUATERNARY, QUINARY and SENARY, args[0]
 * selects a definition and the value selects a string within it. For SECONDARY and TERTIARY, the
 * value is a definition id and its label is returned. Any other variant gives null. The static
 * helpers sort paired arrays, pop script-stack arguments, wrap an index into range and render a
 * widget container.
 */
package unnamed;

public class NameFormatter implements Formatter {
   @Override
   public String formatFirst(TypeEntry variant, int[] args, long value) {
      try {
         if(TypeEntry.PRIMARY == variant) {
            // The long value is cast to int, so values outside int range wrap around before the
            // lookup.
            return IndexTables.pendingBuffer.getDefinitionSized(args[0], -146501106).getString((int)value, (byte)0);
         } else if(TypeEntry.SECONDARY == variant || TypeEntry.TERTIARY == variant) {
            return WidgetRegistry.streamCache.loadDefinition((int)value, 484823557).label;
         } else {
            return TypeEntry.QUATERNARY != variant && TypeEntry.QUINARY != variant && TypeEntry.SENARY != variant?null:IndexTables.pendingBuffer.getDefinitionSized(args[0], -890006876).getString((int)value, (byte)0);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "li.p(" + ')');
      }
   }

   @Override
   public String formatSecond(TypeEntry variant, int[] args, long value) {
      // The same mapping as formatFirst, written as one nested conditional, without the wrapping
      // catch.
      return TypeEntry.PRIMARY == variant?IndexTables.pendingBuffer.getDefinitionSized(args[0], -348027848).getString((int)value, (byte)0):(TypeEntry.SECONDARY != variant && TypeEntry.TERTIARY != variant?(TypeEntry.QUATERNARY != variant && TypeEntry.QUINARY != variant && TypeEntry.SENARY != variant?null:IndexTables.pendingBuffer.getDefinitionSized(args[0], -488141395).getString((int)value, (byte)0)):WidgetRegistry.streamCache.loadDefinition((int)value, -2129881058).label);
   }

   @Override
   public String formatThird(TypeEntry variant, int[] args, long value) {
      // Identical mapping again. Only the constants passed to the lookups differ.
      return TypeEntry.PRIMARY == variant?IndexTables.pendingBuffer.getDefinitionSized(args[0], -1514715718).getString((int)value, (byte)0):(TypeEntry.SECONDARY != variant && TypeEntry.TERTIARY != variant?(TypeEntry.QUATERNARY != variant && TypeEntry.QUINARY != variant && TypeEntry.SENARY != variant?null:IndexTables.pendingBuffer.getDefinitionSized(args[0], 1101818290).getString((int)value, (byte)0)):WidgetRegistry.streamCache.loadDefinition((int)value, 853435518).label);
   }

   public static void sortArrays(long[] keys, Object[] values, short check) {
      try {
         // Covers the whole array as the range 0 to length-1. An empty keys array gives the range
         // 0 to -1.
         InputState.sortPairs(keys, values, 0, keys.length - 1, -1828471418);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "li.n(" + ')');
      }
   }

   static final void popAndCall(ScriptState state, int check) {
      try {
         // Pops one int and passes it to release on the shared pool.
         state.stackPointer -= -244478321;
         int id = state.intStack[state.stackPointer * -1658466193];
         ScriptEngine.sharedPool.release(id, -2070689789);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "li.tb(" + ')');
      }
   }

   static final void popThreeAndCall(ScriptState state, int check) {
      try {
         // Pops a block in a single step and reads three consecutive slots from its start, so
         // first, second and third come out in the order they were pushed.
         state.stackPointer -= -733434963;
         int first = state.intStack[-1658466193 * state.stackPointer];
         int second = state.intStack[-1658466193 * state.stackPointer + 1];
         int third = state.intStack[state.stackPointer * -1658466193 + 2];
         ScriptEngine.sharedPool.spawnAt(first, second, third, -2034648832);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "li.ud(" + ')');
      }
   }

   // Remainder of value by size, shifted into range for negative values.
   static int wrapIndex(int value, int size, byte check) {
      try {
         // For negative values, (value>>>31) adds 1 before the remainder and the mask adds size-1
         // afterwards, so any positive size gives a result in 0..size-1. Examples: -1 with size 8
         // gives 0+7=7, -3 with size 8 gives -2+7=5, and 5 with size 8 gives 5.
         return ((value >>> 31) + value) % size + (value >> 31 & size - 1);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "li.e(" + ')');
      }
   }

   static final void processWidget(IndexCount component, int id, int clipLeft, int clipTop, int clipRight, int clipBottom, int offsetX, int offsetY, int parentWidth, int parentHeight, int check) {
      try {
         // Returns at once while the resource for this id is not loaded, so nothing is drawn.
         if(!TextRenderer.loadIndexedResource(id, null, (short)10668)) {
            return;
         }

         // A component that fails isValid is refreshed instead, and nothing is rendered on this
         // call.
         if(component != null && !component.isValid((byte)-81)) {
            TaskRunner.refreshLinkedItems(component, true, false, (byte)0);
            return;
         }

         ItemContainer container = ClientWorker.cache[id];
         ClientState[] items = container.getItemsView((byte)-37);
         // The container is indexed directly by id, and the whole item view is rendered inside the
         // given clip rectangle and offsets.
         client.renderWidget(container, items, -1, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, parentWidth, parentHeight);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "li.ka(" + ')');
      }
   }
}
