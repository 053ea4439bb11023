package unnamed;

final class Clock implements NameHasher {
   public static ModelCache3 store;
   public static PacketRecord uiState;
   // The values of instance, timer and current are not in this tree.
   public static TickState instance;
   // The value is not in this tree.
   public static PlayTimer timer;
   // The value is not in this tree.
   public static IntSetting current;

   /**
    * Called with the login screen's reset before new credentials are taken.
    */
   static void resetState(byte check) {
      // Not in this tree: nothing here keeps this state.
   }

   /**
    * The byte argument is ignored; 48 is always passed to the hasher. Runtime failures are
    * rethrown wrapped with a tag naming this method.
    */
   @Override
   public long hashName(String string, byte b) {
      try {
         return ComponentOpcode.hashString(string, (byte)48);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "gi.p(" + ')');
      }
   }

   /**
    * Uses 4 as the hasher's byte argument, unlike hashName.
    */
   @Override
   public long hashNameOnly(String string) {
      return ComponentOpcode.hashString(string, (byte)4);
   }

   /**
    * The key argument is unused. The shared flag is cleared before the host slot so both stay in
    * step for the same index.
    */
   public static void resetSlot(int usedBitCount, int key) {
      try {
         Console.flags[usedBitCount] = false;
         InterfaceSlotManager.clearSlot(usedBitCount, -44872716);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "gi.w(" + ')');
      }
   }

   /**
    * Reads two strings from objectLocals and one int from intStack after updating both counters.
    * The int counts as true only when it equals 1.
    */
   static final void executeScriptCall(ScriptState scriptState, byte b) {
      try {
         scriptState.counter -= 1346972958;
         CacheEntry.sendStringPacket((String) scriptState.objectLocals[scriptState.counter * 1858979951], (String) scriptState.objectLocals[1 + 1858979951 * scriptState.counter], "", scriptState.intStack[(scriptState.stackPointer -= -244478321) * -1658466193] == 1,
                 false, (byte)-37);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "gi.aie(" + ')');
      }
   }

   /**
    * The argument is ignored; this returns whatever name is currently pending in SessionManager.
    */
   public static String getLabel(int writerIndex) {
      try {
         return SessionManager.pendingName;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "gi.y(" + ')');
      }
   }

   /**
    * Stores 1 when the option value equals 1 and 0 for any other value.
    */
   static final void pushBooleanResult(ScriptState scriptState, int fromSlot) {
      try {
         scriptState.intStack[(scriptState.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.option.getValue((byte)3) == 1 ? 1 : 0;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "gi.aov(" + ')');
      }
   }

}
