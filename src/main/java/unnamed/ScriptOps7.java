/*
 * Creates two fixed instances and hosts four script operations. One clears a ClientState's cached
 * arrays. One pushes a value from the shared config store. One pops four ints into a ClientState's
 * model and flag fields. One pushes the id of the NPC held as menu state.
 */
package unnamed;

public class ScriptOps7 {

    static final ScriptOps7 zeroInstance;

    static final ScriptOps7 oneInstance;

    static {
        zeroInstance = new ScriptOps7(0);
        oneInstance = new ScriptOps7(1);
    }

    /**
     * The argument is ignored, so the two instances differ only by identity.
     */
    ScriptOps7(int value) {
        try {
            // empty
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "hh.<init>(" + ')');
        }
    }

    static final void resetScriptState(ClientState clientState, ItemContainer container, ScriptState state, byte unused) {
        try {
            clientState.clearCachedArrays(937131441);
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "hh.kj(" + ')');
        }
    }

    static final void pushDatabaseValue(ScriptState state, byte unused) {
        try {
            // Pushes a value from the shared config store onto the int stack.
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.store.getValue(1194838828);
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "hh.apw(" + ')');
        }
    }

    static final void popMovementParams(ClientState clientState, ItemContainer container, ScriptState state, byte unused) {
        try {
            // Pop four values from the stack and apply them to the client state.
            state.stackPointer -= -977913284;
            clientState.modelId = 1580629427 * state.intStack[state.stackPointer * -1658466193];
            clientState.modelVariant = state.intStack[1 + state.stackPointer * -1658466193] * -536802869;
            // An operand of exactly 1 selects the first modelType constant; any other value
            // selects the second.
            if (1 == state.intStack[2 + state.stackPointer * -1658466193]) {
                clientState.modelType = 232758475;
            } else {
                clientState.modelType = 2115770776;
            }
            if (state.intStack[state.stackPointer * -1658466193 + 3] == 1) {
                clientState.flagEnabled = true;
            } else {
                clientState.flagEnabled = false;
            }
            // The value is written only when recolorHashSeed reads -1 and the container is not
            // mutable.
            if (-757604573 * clientState.recolorHashSeed == -1 && !container.mutable) {
                Renderer.writeValue(635282719 * clientState.uniqueSeed, (byte) 0);
            }
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "hh.ib(" + ')');
        }
    }

    static final void pushNpcId(ScriptState state, int unused) {
        try {
            // Push the id of the NPC held in the menu state
            NpcEntity npc = (NpcEntity) state.menuState;
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = npc.npcId * -1776320079;
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "hh.avr(" + ')');
        }
    }
}
