/*
 * Static script operations that move values between a ScriptState's int stack, its int locals and
 * client components. There are also two shared instances whose constructor sets no fields. The two
 * block runners pick secondaryQueue when debugMode is set and primaryQueue otherwise, then pass
 * that block's node and source on together with the state.
 */
package unnamed;

public class StackOps {

    final static StackOps primary = new StackOps();
    final static StackOps secondary = new StackOps();

    StackOps() {
        try {
            return;
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "u.<init>(" + ')');
        }
    }

    static final void storeStackValue(ScriptState state, int dummyArg) {
        try {
            // Java evaluates the intLocals index before the right-hand side. So branchStack is
            // read at the scaled seed first, and then one value is taken from intStack and stored
            // there.
            state.intLocals[state.branchStack[state.seed * -1802477309]] = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "u.at(" + ')');
        }
    }

    static final void loadItemField(ScriptState state, byte dummyArg) {
        try {
            // The pop and push adjustments cancel out and leave stackPointer where it started, so
            // this operation consumes the component id and produces the scaled interactType
            // without changing the stack depth.
            ClientState component = ComponentLookup.getComponent(state.intStack[(state.stackPointer -= -244478321) * -1658466193], -1858770329);
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -1442918967 * component.interactType;
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "u.rd(" + ')');
        }
    }

    static final void runScriptBlock(ScriptState state, int dummyArg) {
        try {
            ScriptBlock block = state.debugMode ? state.secondaryQueue : state.primaryQueue;
            Cache.setBrightness(block.node, block.source, state, 1725713836);
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "u.eq(" + ')');
        }
    }

    static final void runLayoutBlock(ScriptState state, int dummyArg) {
        try {
            ScriptBlock block = state.debugMode ? state.secondaryQueue : state.primaryQueue;
            ColorChannel.setInputText(block.node, block.source, state, 1233696711);
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "u.ls(" + ')');
        }
    }

    public static void notifyStatus(int statusIndex, int dummyArg) {
        try {
            // Fetches the entry from TileCoord.getCachedEntry with 9 as the first argument and
            // statusIndex as the second, then calls returnToBackQueue on it.
            TileCoord.getCachedEntry(9, statusIndex).returnToBackQueue(1124357352);
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "u.o(" + ')');
        }
    }
}
