/*
 * Groups static script helpers and opcode numbers. h records a tick counter, then clears the
 * ModelLoader4 frame and model caches, each under its own lock. popPairIntoFields and
 * applyNamedOption consume ScriptState stacks and write ClientState fields or attributes. k sends
 * a cached TileCoord entry to the back of its queue. The opcode constants are declared out of
 * numeric order; each name matches its value.
 */
package unnamed;

public class ScriptOpcodes2 {

    ScriptOpcodes2() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "mu.<init>(" + ')');
        }
    }

    public static void h(int i, int dummy) {
        try {
            EffectSpawn.lastTickCounter = i * 925734597;
            // Each cache is cleared while holding that cache's own monitor, but the two clears are
            // separate, so another thread can see the frames cleared before the models.
            synchronized(ModelLoader4.frameCache) {
                ModelLoader4.frameCache.clear(-1395084115);
            }

            synchronized(ModelLoader4.modelCache) {
                ModelLoader4.modelCache.clear(-1395084115);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "mu.h(" + ')');
        }
    }

    static final void popPairIntoFields(ClientState clientState, ItemContainer sharedContainer, ScriptState scriptState, byte dummy) {
        try {
            // Pop order matters: the top value goes to varbitIdHigh and the one beneath it to
            // varbitIdLow.
            clientState.varbitIdHigh = scriptState.intStack[(scriptState.stackPointer -= -244478321) * -1658466193] * -1054302075;
            clientState.varbitIdLow = scriptState.intStack[(scriptState.stackPointer -= -244478321) * -1658466193] * -1091026621;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "mu.jt(" + ')');
        }
    }

    static final void applyNamedOption(ClientState clientState, ItemContainer sharedContainer, ScriptState scriptState, int dummy) {
        try {
            // One int comes off the int stack and one string off the object stack, each through
            // its own counter.
            int popped = scriptState.intStack[(scriptState.stackPointer -= -244478321) * -1658466193];
            String text = (String) scriptState.objectLocals[(scriptState.counter -= 673486479) * 1858979951];
            // Text equal to the name of the entry loaded for this id removes the attribute; any
            // other text is stored under the id.
            if (!StreamLoader.sharedLoader.loadEntryFlagged(popped, -2031038607).name.equals(text)) {
                clientState.setAttributeStringSized(popped, text, -154615666);
            } else {
                clientState.removeAttribute(popped, 348587953);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "mu.fx(" + ')');
        }
    }

    public static void k(int idx, int dummy) {
        try {
            // Entry 7 is looked up with idx, and its returnToBackQueue is called without a null
            // check.
            TileCoord.getCachedEntry(7, idx).returnToBackQueue(990118920);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "mu.k(" + ')');
        }
    }

    public static Archive activeScreen;

    public static final int OPCODE_1 = 1;

    public static final int OPCODE_2 = 2;

    public static final int OPCODE_3 = 3;

    public static final int OPCODE_4 = 4;

    public static final int OPCODE_5 = 5;

    public static final int OPCODE_6 = 6;

    public static final int OPCODE_7 = 7;

    public static final int OPCODE_8 = 8;

    public static final int OPCODE_9 = 9;

    public static final int OPCODE_10 = 10;

    static final int OPCODE_23 = 23;

    public static final int OPCODE_27 = 27;

    public static final int OPCODE_24 = 24;

    public static final int OPCODE_34 = 34;

    public static final int OPCODE_30 = 30;

    public static final int OPCODE_11 = 11;

    public static final int OPCODE_12 = 12;

    public static final int OPCODE_13 = 13;

    public static final int OPCODE_14 = 14;

    public static final int OPCODE_15 = 15;

    public static final int OPCODE_16 = 16;

    public static final int OPCODE_17 = 17;

    public static final int OPCODE_18 = 18;

    public static final int OPCODE_21 = 21;

    public static final int OPCODE_22 = 22;

    public static final int OPCODE_20 = 20;

    public static final int OPCODE_33 = 33;

    public static final int OPCODE_35 = 35;

    public static final int OPCODE_36 = 36;

    public static final int OPCODE_32 = 32;

    public static final int OPCODE_31 = 31;

    public static final int OPCODE_28 = 28;

    public static final int OPCODE_37 = 37;

    public static final int OPCODE_29 = 29;

    public static final int OPCODE_38 = 38;

    public static final int OPCODE_39 = 39;

    public static final int OPCODE_25 = 25;

    public static final int OPCODE_26 = 26;

    public static final int OPCODE_40 = 40;

    public static final int OPCODE_41 = 41;

    public static final int OPCODE_42 = 42;

}
