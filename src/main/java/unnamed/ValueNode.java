/*
 * Reports the load progress of one named entry of an Archive through the SlotIndex interface. It
 * also holds static script operations that read operands from a ScriptState's int stack and call
 * into shared client objects. The instance part keeps only owner and key, both set once in the
 * constructor. size and indexFor both return 100 once owner.isNamedLoaded reports the entry
 * loaded, and otherwise return owner.loadPercent. Each method except size, peekFirst and peekLast
 * catches RuntimeException and rethrows it through ErrorWrapper.wrap with a short tag string.
 */
package unnamed;

public class ValueNode implements SlotIndex {
    /**
     * peekFirst, peekLast and getAt all return Status.DEFAULT regardless of load state.
     */
    @Override
    public Status peekFirst() {
        return Status.DEFAULT;
    }

    @Override
    public Status peekLast() {
        return Status.DEFAULT;
    }

    final String  key;
    final Archive owner;

    // Reports 100 once the archive entry is fully loaded, otherwise the archive's progress value.
    @Override
    public int size() {
        if (owner.isNamedLoaded(key, -1329936682)) {
            return 100;
        }

        return owner.loadPercent(key, (byte) -65);
    }

    @Override
    public int indexFor(byte dummy) {
        try {
            if(owner.isNamedLoaded(key, -1492282386)) {
                 return 100; }

            return owner.loadPercent(key, (byte) -72);
         }
         catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nn.p(" + ')');
         }
      }

    @Override
    public Status getAt(int i) {
        try {
            return Status.DEFAULT;
         }
         catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nn.d(" + ')');
         }
      }

    ValueNode(Archive owner, String key) {
        try {
            this.owner = owner;
            this.key = key;
         }
         catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nn.<init>(" + ')');
         }
      }

    static void execCompare(ScriptState state, byte dummy) {
        try {
            // Takes the two top int operands: the lower one selects the entry from
            // ClientUpdater.sharedFrame, and the upper one is passed to matches together with
            // NodeCache.sharedAzone. The 1 or 0 result overwrites the lower operand's slot before
            // the pointer moves.
            state.intStack[-1658466193 * state.stackPointer - 2] = ClientUpdater.sharedFrame.getEntry(state.intStack[state.stackPointer * -1658466193 - 2], 234649220).matches(NodeCache.sharedAzone, state.intStack[state.stackPointer * -1658466193 - 1], (byte)86)?1:0;
            state.stackPointer -= -244478321;
         }
         catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nn.c(" + ')');
         }
      }

    static final void dispatchCall(ScriptState state, byte dummy) {
        try {
            // debugMode selects secondaryQueue over primaryQueue; the chosen block's node and
            // source go to MiscHelper.setWidgetBounds along with this state.
            ScriptBlock block = state.debugMode?state.secondaryQueue:state.primaryQueue;
            MiscHelper.setWidgetBounds(block.node, block.source, state, (byte)127);
         }
         catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nn.bl(" + ')');
         }
      }

   static final void execLoad(ScriptState scriptState, byte dummy) {
      try {
         // The pointer is lowered first so both operands are read from its new position: the first
         // selects the WidgetRegistry entry and the second is the config key.
         scriptState.stackPointer -= -488956642;
         int registry = scriptState.intStack[-1658466193 * scriptState.stackPointer];
         int key = scriptState.intStack[-1658466193 * scriptState.stackPointer + 1];
         ConfigEntry configEntry = StreamLoader.sharedLoader.loadEntryFlagged(key, 83149372);
         // The entry's flag decides the result type: flagged entries push a string into
         // objectLocals using the entry's name, and others push an int into intStack using the
         // entry's scaled value.
         if (configEntry.isSpecialFlag(-180582495)) {
            scriptState.objectLocals[(scriptState.counter += 673486479) * 1858979951 - 1] = WidgetRegistry.instance.get(registry, -1810724125).getStringValue(key, configEntry.name, (byte) -10);
         } else {
            scriptState.intStack[(scriptState.stackPointer -= 244478321) * -1658466193 - 1] = WidgetRegistry.instance.get(registry, -86378743).getIntValue(key, 926133733 * configEntry.value, 349083993);
         }

      } catch (RuntimeException runtime) {
         throw ErrorWrapper.wrap(runtime, "nn.adl(" + ')');
      }
   }

    static final void resetFrame(ScriptState state, int dummy) {
        try {
            Graphics2.reset( -1922020381);
         }
         catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nn.ajx(" + ')');
         }
      }

    static final void execAssert(ScriptState state, int dummy) {
        try {
            // Takes two ints; the second counts as true only when it equals 1. A false return from
            // Checker.setToggleFlag becomes a thrown RuntimeException, which the catch below
            // wraps.
            state.stackPointer -= -488956642;
            if(!Checker.setToggleFlag(state.intStack[state.stackPointer * -1658466193], state.intStack[-1658466193 * state.stackPointer + 1] == 1, 873190240)) {
                 throw new RuntimeException();
         }
         }
         catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nn.ahh(" + ')');
         }
      }

    public static int getVersion(int dummy) {
        try {
            return ClientState.slotMode * -510294791;
         }
         catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nn.u(" + ')');
         }
      }

    static void flushStack(int dummy) {
        try {
            ModelCache.modelCache.clear( -1395084115);
         }
         catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nn.a(" + ')');
         }
    }
}
