/*
 * A widget holding one unsigned-short index into DefinitionLoader.overlayDefs. Its execute and
 * tickUpdate call apply on that entry. Static helpers sort parallel long and int arrays by key,
 * return a string's length plus two, and run a script op. That op pops three ints and a string,
 * then pushes one int taken from a ConfigTable.
 */
package unnamed;

public class TextElement extends Widget {
   final int slotIndex;

   TextElement(PacketBuffer reader) {
      super(reader);

      try {
         this.slotIndex = reader.readUnsignedShort(-1207314256) * 430618865;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "adt.<init>(" + ')');
      }
   }

   @Override
   public void execute(byte dummy) {
      try {
         DefinitionLoader.overlayDefs[-1098565615 * this.slotIndex].apply(-398653656);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "adt.d(" + ')');
      }
   }

   @Override
   public void tickUpdate() {
      // Same call as execute, but exceptions are not wrapped.
      DefinitionLoader.overlayDefs[-1098565615 * this.slotIndex].apply(-1969751546);
   }

   // Quicksort of the keys; the values are moved alongside their keys.
   static void sortByKey(long[] keys, int[] values, int low, int high, byte dummy) {
      try {
         // Bounds are inclusive. A range of zero or one element returns at once, which ends the
         // recursion.
         if(low < high) {
            // The middle element is the pivot. It is swapped to high so the partition loop can
            // scan low to high-1 without touching it.
            int middle = (low + high) / 2;
            int storeIndex = low;
            long pivot = keys[middle];
            keys[middle] = keys[high];
            keys[high] = pivot;
            int pivotValue = values[middle];
            values[middle] = values[high];
            values[high] = pivotValue;
            // For odd indices the test becomes keys < pivot+1, so keys equal to the pivot go left
            // on odd positions and right on even ones. An array of all 5s therefore splits near
            // the middle instead of to one side. When the pivot is Long.MAX_VALUE the bit is
            // zeroed so pivot+1 cannot overflow.
            int tieBreak = Long.MAX_VALUE == pivot?0:1;

            for(int index = low; index < high; ++index) {
               if(keys[index] < (index & tieBreak) + pivot) {
                  long swapKey = keys[index];
                  keys[index] = keys[storeIndex];
                  keys[storeIndex] = swapKey;
                  int swapValue = values[index];
                  values[index] = values[storeIndex];
                  values[storeIndex++] = swapValue;
               }
            }

            // The pivot moves into storeIndex, its final sorted slot, and both recursive calls
            // exclude it.
            keys[high] = keys[storeIndex];
            keys[storeIndex] = pivot;
            values[high] = values[storeIndex];
            values[storeIndex] = pivotValue;
            sortByKey(keys, values, low, storeIndex - 1, (byte)-120);
            sortByKey(keys, values, 1 + storeIndex, high, (byte)-12);
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "adt.u(" + ')');
      }
   }

   public static int getCodeLength(String text, byte dummy) {
      try {
         // A null text throws NullPointerException, which is wrapped like any other failure.
         return text.length() + 2;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "adt.s(" + ')');
      }
   }

   // Looks up a string key in a config table and pushes one element of the resulting int array.
   static final void execStringArrayOp(ScriptState state, int dummy) {
      try {
         // Pops three ints in push order: key type, table id, element index. Then pops the string
         // key from objectLocals.
         state.stackPointer -= -733434963;
         int expectedKeyType = state.intStack[state.stackPointer * -1658466193];
         int tableId = state.intStack[1 + -1658466193 * state.stackPointer];
         int index = state.intStack[2 + -1658466193 * state.stackPointer];
         String key = (String)state.objectLocals[(state.counter -= 673486479) * 1858979951];
         // Each failing condition throws: a -1 table, a key type mismatch, a value type other than
         // 's', a null result, or an out-of-range index. The catch then wraps the exception.
         if(tableId == -1) {
            throw new RuntimeException();
         } else {
            ConfigTable table = IndexTables.pendingBuffer.getDefinitionSized(tableId, 226384707);
            if(table.firstChar != expectedKeyType) {
               throw new RuntimeException();
            } else if('s' != table.secondChar) {
               throw new RuntimeException();
            } else {
               int[] indices = table.findIndicesChecked(key, (byte)-14);
               if(index >= 0 && null != indices && indices.length > index) {
                  state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = indices[index];
               } else {
                  throw new RuntimeException();
               }
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "adt.xh(" + ')');
      }
   }
}
