/*
 * Holds one int read from a PacketBuffer through readIntAC, built by either decode or readFrom,
 * which differ only in the constant they pass. Each of the three ShapeProvider getters returns
 * Renderer2.KIND_P. The static script helpers set a component's args from a string, copy an object
 * entry onto objectLocals and route a queued block to HashKey2.readIntoSlot.
 */
package unnamed;

/**
 * Wraps one int read from a PacketBuffer. The three type getters ignore their input and always
 * return Renderer2.DEFAULT_KIND.
 */
public class IntValue implements ShapeProvider {

   /**
    * Stores the read int multiplied by the constructor's constant, not the raw value.
    */
   public final int value;

   public static IntValue decode(PacketBuffer reader) {
      int raw = reader.readIntAC((byte) 21);
      return new IntValue(raw);
   }

   @Override
   public Renderer2 getTypeAt(int index) {
      try {
         return Renderer2.KIND_P;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lx.d(" + ')');
      }
   }

   IntValue(int raw) {
      try {
         this.value = raw * -813271641;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lx.<init>(" + ')');
      }
   }

   public static IntValue readFrom(PacketBuffer reader) {
      int raw = reader.readIntAC((byte) -3);
      return new IntValue(raw);
   }

   @Override
   public Renderer2 getPrimaryType() {
      return Renderer2.KIND_P;
   }

   @Override
   public Renderer2 getSecondaryType() {
      return Renderer2.KIND_P;
   }

   static final void setNameFromStack(ClientState component, ItemContainer container, ScriptState state, short dummy) {
      try {
         state.counter -= 673486479;
         String name = (String)state.objectLocals[1858979951 * state.counter];
         // When popIntArray gives non-null, the last character is dropped before parsing, so "abc"
         // becomes "ab"; an empty name at that point throws, and the catch wraps it.
         if (ScriptArgs.popIntArray(name, state, (byte) 50) != null) {
            name = name.substring(0, name.length() - 1);
         }

         component.cachedArgs = SlotStateA.readArgs(name, state, 1344869695);
         component.hasScriptHooks = true;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lx.no(" + ')');
      }
   }

   static void pushStaticField(ScriptState state, int dummy) {
      try {
         // The top two ints are read in place, the lower as the entry id and the upper as the
         // index into objectValues; the final adjustment is twice the single step used elsewhere,
         // which releases both.
         state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = ClientUpdater.sharedFrame.getEntry(state.intStack[-1658466193 * state.stackPointer - 2], 132841344).objectValues[state.intStack[-1658466193 * state.stackPointer - 1]];
         state.stackPointer -= -488956642;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lx.t(" + ')');
      }
   }

   static final void dispatchEvent(ScriptState state, int dummy) {
      try {
         ScriptBlock block = state.debugMode ? state.secondaryQueue : state.primaryQueue;
         HashKey2.readIntoSlot(block.node, block.source, state, -1846647585);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lx.ee(" + ')');
      }
   }

}
