/*
 * Represents three alignment values, compared by reference, with methods that turn an item size
 * and a bound into a starting offset. Several static script operations also live here; each takes
 * its arguments from ScriptState's int or object stacks and stores results on the int stack, and
 * one of them always throws.
 */
package unnamed;

public class SpriteDefinition {

   static final SpriteDefinition CENTER;
   /**
    * values() orders these LEFT, RIGHT, CENTER, so decoded bytes 0, 1 and 2 pick them in that
    * order; CENTER is created in the static block at the end.
    */
   static final SpriteDefinition LEFT = new SpriteDefinition();
   static final SpriteDefinition RIGHT = new SpriteDefinition();


   /**
    * The span is the larger of bounds and client.canvasWidth times a constant. LEFT gives 0,
    * CENTER gives span minus size, and RIGHT gives half of that, rounded toward zero: with span
    * 800 and size 200 they give 0, 600 and 300. Any other instance gives 0, and a size larger than
    * the span gives a negative offset.
    */
   public int startOffset(int size, int bounds) {
      final int span = client.canvasWidth * -958661803 > bounds?client.canvasWidth * -958661803:bounds;
      return LEFT == this
            ? 0
            : (CENTER == this
            ? span - size
            : (RIGHT == this? (span - size) / 2:0));
   }

   /**
    * Computes the same value as startOffset; so do centerOffset, endOffset, spanOffset and
    * leadingOffset below.
    */
   public int startOffsetClipped(int size, int bounds, int dummy) {
      try {
         final int span = client.canvasWidth * -958661803 > bounds?client.canvasWidth * -958661803:bounds;
         return LEFT == this
               ? 0
               : (CENTER == this
               ? span - size
               : (RIGHT == this? (span - size) / 2:0));
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ls.d(" + ')');
      }
   }

   SpriteDefinition() {
      try {
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ls.<init>(" + ')');
      }
   }

   public static SpriteDefinition[] values() {
      return new SpriteDefinition[]{LEFT, RIGHT, CENTER};
   }

   public int centerOffset(int size, int bounds) {
      final int span = client.canvasWidth * -958661803 > bounds?client.canvasWidth * -958661803:bounds;
      return LEFT == this
            ? 0
            : (CENTER == this
            ? span - size
            : (RIGHT == this? (span - size) / 2:0));
   }

   public int endOffset(int size, int bounds) {
      final int span = client.canvasWidth * -958661803 > bounds?client.canvasWidth * -958661803:bounds;
      return LEFT == this
            ? 0
            : (CENTER == this
            ? span - size
            : (RIGHT == this? (span - size) / 2:0));
   }

   public int spanOffset(int size, int bounds) {
      final int span = client.canvasWidth * -958661803 > bounds?client.canvasWidth * -958661803:bounds;
      return LEFT == this
            ? 0
            : (CENTER == this
            ? span - size
            : (RIGHT == this? (span - size) / 2:0));
   }

   public int leadingOffset(int size, int bounds) {
      final int span = client.canvasWidth * -958661803 > bounds?client.canvasWidth * -958661803:bounds;
      return LEFT == this
            ? 0
            : (CENTER == this
            ? span - size
            : (RIGHT == this? (span - size) / 2:0));
   }

   /**
    * A negative result from resolveOption counts as failure and is thrown instead of being pushed.
    */
   static final void execIntOp(ScriptState state, int dummy) {
      try {
         int input = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
         int result = ScriptOpsA.resolveOption(input, 1567618485);
         if(result < 0) {
            throw new RuntimeException();
         } else {
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = result;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ls.ahg(" + ')');
      }
   }

   /**
    * Pushes 1 only when accountState is enabled and sharedBuffer is ready; && skips isReady when
    * the first check fails.
    */
   static final void pushMembershipFlag(ScriptState state, int dummy) {
      try {
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.accountState.isEnabled(-1594873049) && ChartElement.sharedBuffer.isReady()?1:0;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ls.aty(" + ')');
      }
   }

   /**
    * Always throws; the catch rewraps the exception through ErrorWrapper.
    */
   static final void throwOp(ScriptState state, int dummy) {
      try {
         throw new RuntimeException("");
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ls.ago(" + ')');
      }
   }

   /**
    * Takes a string from objectLocals, finds its index in state.eventHandler and stores that int
    * on the int stack.
    */
   static final void lookupStringOp(ScriptState state, int dummy) {
      try {
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = state.eventHandler.indexOf((String)state.objectLocals[(state.counter -= 673486479) * 1858979951], -1086543884);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ls.aaa(" + ')');
      }
   }

   /**
    * With no match, two -1 values are stored. Otherwise it stores the scaled slotId, then (originX
    * + scaled slotCount) << 14 | scaled slotIndex << 28 | (originY + scaled slotKind). An x part
    * of 100, index 1 and y part of 50 give 268435456 + 1638400 + 50 = 270073906. An x or y part of
    * 16384 or more spills into the next field.
    */
   static final void pushLocation(ScriptState state, byte dummy) {
      try {
         SlotConfig slot = SceneObject2.findMatch(1899472850);
         if(null == slot) {
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -1;
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -1;
         } else {
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = slot.slotId * 1049159937;
            int packed = MapScene.originX + slot.slotCount * -547594891 << 14 | 1737903745 * slot.slotIndex << 28 | MapScene.originY + slot.slotKind * -1897067683;
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = packed;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ls.agt(" + ')');
      }
   }

   static {
      CENTER = new SpriteDefinition();
   }
}
