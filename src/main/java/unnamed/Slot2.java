/*
 * Defines fifteen constant instances and a set of static helpers. The constructor discards its
 * int, so the constants carry no state and differ only by identity. values() returns them in
 * declaration order, except that FIVE_SECOND comes last. The helpers read ints from a ScriptState,
 * look things up in shared client tables and write a result back, or reset PathWalker.pool, or
 * requeue a cached entry.
 */
package unnamed;

import java.util.Stack;

public class Slot2 {
   public static final Slot2 EIGHT = new Slot2(8);
   public static final Slot2 EIGHTEEN = new Slot2(18);
   public static final Slot2 NEG_ONE = new Slot2(-1);
   public static final Slot2 NEG_ONE_SECOND = new Slot2(-1);
   public static final Slot2 THREE = new Slot2(3);
   public static final Slot2 FIVE = new Slot2(5);
   public static final Slot2 SEVEN = new Slot2(7);
   public static final Slot2 NINE = new Slot2(9);
   public static final Slot2 TEN = new Slot2(10);
   public static final Slot2 SEVEN_SECOND = new Slot2(7);
   public static final Slot2 FIVE_SECOND = new Slot2(5);
   public static final Slot2 SEVEN_THIRD = new Slot2(7);
   public static final Slot2 TWO = new Slot2(2);
   public static final Slot2 TWENTY_ONE = new Slot2(21);
   public static final Slot2 SIX = new Slot2(6);
   /**
    * The argument is not kept, so SEVEN, SEVEN_SECOND and SEVEN_THIRD can be told apart only by
    * reference.
    */
   Slot2(int value) {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mc.<init>(" + ')');
      }
   }

   /**
    * Builds a new array on each call, so callers may change it without affecting others.
    */
   public static Slot2[] values() {
      return new Slot2[]{EIGHT, EIGHTEEN, NEG_ONE, NEG_ONE_SECOND, THREE, FIVE, SEVEN, NINE, TEN, SEVEN_SECOND, SEVEN_THIRD, TWO, TWENTY_ONE, SIX, FIVE_SECOND};
   }

   public static SlotType[] getTypes(int dummy) {
      try {
         return new SlotType[]{SlotType.SLOT_ALT, SlotType.SLOT_PLAIN, SlotType.FLAG_DEFAULT_SLOT};
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mc.p(" + ')');
      }
   }

   static void arrayLength(ScriptState state, int dummy) {
      try {
         ByteUtils definition = ClientUpdater.sharedFrame.getEntry(state.intStack[-1658466193 * (state.stackPointer -= -244478321)], -1638058143);
         // Stores 0 when the entry has no entries array, otherwise the array's length.
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = definition.entries == null ? 0 : definition.entries.length;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mc.b(" + ')');
      }
   }

   static final void checkWidgetMatch(ScriptState state, int dummy) {
      try {
         // Both ints are read after the two-step adjustment: the lower slot holds the key and the
         // next one the expected index.
         state.stackPointer -= -488956642;
         int key = state.intStack[-1658466193 * state.stackPointer];
         int expectedIndex = state.intStack[1 + -1658466193 * state.stackPointer];
         IndexCount handle = (IndexCount) client.subInterfaces.findEntry(key);
         // Stores 1 only when a handle exists and its index matches; a missing key gives 0.
         if (null != handle && expectedIndex == handle.index * -1223449959) {
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 1;
         } else {
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mc.sf(" + ')');
      }
   }

   static final void setVolume(ScriptState state, int dummy) throws ClientException {
      try {
         state.stackPointer -= -488956642;
         int channel = state.intStack[state.stackPointer * -1658466193];
         // Float division maps the second int to a scale; for example, 750 gives 0.75F and 1 gives
         // 0.001F.
         float volume = (float)state.intStack[1 + state.stackPointer * -1658466193] / 1000.0F;
         PlayerState.sharedContext.setLayerAndScaleG(channel, volume, (byte) 7);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mc.alr(" + ')');
      }
   }

   public static void resetStack(int dummy) {
      try {
         // Swaps in a new empty Stack while holding the old one's monitor.
         synchronized (PathWalker.pool) {
            PathWalker.pool = new Stack<>();
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mc.a(" + ')');
      }
   }

   static final void dispatchCommand(ScriptState state, byte dummy) {
      try {
         int componentId = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
         // The id's upper 16 bits choose the ClientWorker.cache slot, as in Dispatcher.dispatchOp.
         SceneNode.setScriptString(ComponentLookup.getComponent(componentId, -614036199), ClientWorker.cache[componentId >> 16], state, 2105108318);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mc.ie(" + ')');
      }
   }

   public static void sendCommand(int id, int dummy) {
      try {
         // Looks up the entry cached under 13 and id, then calls returnToBackQueue on it.
         TileCoord.getCachedEntry(13, id).returnToBackQueue(1403700915);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mc.av(" + ')');
      }
   }

}
