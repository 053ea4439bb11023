/*
 * Defines seven fixed Kind instances, each built from an index and a value. All six getters return
 * the same product of value and one constant. Static script helpers reset four PlayerState fields
 * or write a value onto a ScriptState int stack.
 */
package unnamed;

public class Kind implements IntCoded {
   final static Kind KIND_SIX = new Kind(6, 1);
   final static Kind KIND_FOUR = new Kind(4, 2);
   final static Kind KIND_FIVE;
   final static Kind KIND_THREE;
   final static Kind KIND_ONE;
   final static Kind KIND_ZERO;
   final static Kind KIND_TWO;
   final int index;
   final int value;
   static int[] scratchBuffer;

   static {
      KIND_FIVE = new Kind(5, 3);
      KIND_THREE = new Kind(3, 4);
      KIND_ONE = new Kind(1, 5);
      KIND_ZERO = new Kind(0, 6);
      KIND_TWO = new Kind(2, 7);
   }

   /**
    * Builds a new array on each call. Its order does not follow the index arguments: position 0
    * holds the instance built with index 4, so array position is not the index.
    */
   static Kind[] values() {
      return new Kind[]{KIND_FOUR, KIND_TWO, KIND_SIX, KIND_THREE, KIND_ONE, KIND_FIVE,
              KIND_ZERO};
   }

   @Override
   public int getCount() {
      return value * -651281019;
   }

   Kind(int index, int value) {
      try {
         this.index = 630147133 * index;
         this.value = value * 1616786253;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.forwardError(ex, "cx.<init>(" + ')');
      }
   }

   /**
    * The argument is ignored, and the result matches getCount, getOrdinal and the size getters.
    */
   @Override
   public int getId(int dummy) {
      try {
         return value * -651281019;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.forwardError(ex, "cx.d(" + ')');
      }
   }

   @Override
   public int getOrdinal() { return -651281019 * value; }

   @Override
   public int getHeight() {
      return value * -651281019;
   }

   @Override
   public int getWidth() {
      return value * -651281019;
   }

   @Override
   public int getDepth() {
      return value * -651281019;
   }

   /**
    * Clears pathCount and sets syncedIndex, lastTileX and lastTileY to fixed constants.
    */
   static void resetState(byte dummy) {
      try {
         PlayerState.pathCount = 0;
         PlayerState.syncedIndex = 1990963495;
         PlayerState.lastTileX = -909535585;
         PlayerState.lastTileY = 629026549;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.forwardError(ex, "cx.p(" + ')');
      }
   }

   static final void pushConstant(ScriptState script, byte dummy) {
      try {
         script.intStack[-1658466193 * (script.stackPointer -= 244478321) - 1] = MonotonicClock.flag;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.forwardError(ex, "cx.yr(" + ')');
      }
   }

   static final void pushTargetIndex(ScriptState script, int dummy) {
      try {
         // Reads the requested position. When selectedIndex is set, position 0 returns it directly
         // and later positions shift down by one into client.subInterfaces.
         int skip = script.intStack[-1658466193 * (script.stackPointer -= -244478321)];
         IndexCount entry;
         // A root entry counts as present unless client.rootInterface reads as -1. When it is
         // present, position 0 is the root itself and the list walk starts one position earlier.
         if(-1 != client.rootInterface * -959389277) {
            if(0 == skip) {
               script.intStack[-1658466193 * (script.stackPointer -= 244478321) - 1] = -959389277 * client.rootInterface;
               return;
            }

            --skip;
         }

         // Walk the list to the requested position
         for(entry = (IndexCount)client.subInterfaces.rewindNext((byte) -83); skip-- > 0; entry = (IndexCount)client.subInterfaces.nextFromCursor(-150282601)) {
            ;
         }

         script.intStack[-1658466193 * (script.stackPointer -= 244478321) - 1] = -1223449959 * entry.index;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.forwardError(ex, "cx.are(" + ')');
      }
   }
}
