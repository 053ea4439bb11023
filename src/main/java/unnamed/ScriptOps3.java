/*
 * Static script-interpreter helpers: turning a direction value, starting a script by id with one
 * string and one int argument, resuming a state's current block, and an opcode that reads a
 * definition parameter onto the int or object stack. They share no fields and work through a
 * ScriptState passed in or obtained.
 */
package unnamed;

public class ScriptOps3 {

    ScriptOps3() throws Throwable {
        try {
            // Error is not a RuntimeException, so it escapes the catch and construction always
            // fails.
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hb.<init>(" + ')');
        }
    }

    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    public static final int FLAG_THREE = 3;
    public static final int FLAG_FOUR = 4;

    /**
     * op 9 turns d one step forward modulo 4 and ops 10 and 11 one step back; + binds tighter than
     * &, so d=3 with op 9 gives 0 and d=0 with op 10 gives 3. Other ops return d unmasked.
     */
    static int rotate(int d, int op, int Unused) {
        try {
            if (op == 9)
                d = 1 + d & 3;
            if (op == 10)
                d = 3 + d & 3;
            if (11 == op)
                d = 3 + d & 3;
            return d;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hb.p(" + ')');
        }
    }

    /**
     * Returns quietly when no record exists for id; otherwise sizes a fresh frame from the record
     * and seeds slot 0 of each array before running.
     */
    public static void loadRecord(int id, String newsTitle, int var2, int Unused) {
        try {
            MethodInfo rec = SceneNode.lookupMethodInfo(id, -1333217458);
            if (rec == null)
                return;

            ScriptState st = FloatIntSorter.obtainFrame((byte) -42);
            st.intLocals = new int[rec.maxLocals * -127314223];
            st.objectStack = new String[rec.maxStack * -738891401];

            st.objectStack[0] = newsTitle;
            st.intLocals[0] = var2;

            ScriptOpsB.runScript(rec, 200000, st, (short) -29069);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hb.j(" + ')');
        }
    }

    static final void runScript(ScriptState state, byte Unused) {
        try {
            // debugMode selects the secondary queue, otherwise the primary one.
            ScriptBlock block = state.debugMode ? state.secondaryQueue : state.primaryQueue;
            SlotKind.runScriptJump(block.node, block.source, false, 1, state, 247428626);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hb.ha(" + ')');
        }
    }

    static final void executeOp(ScriptState state, int Unused) {
        try {
            state.stackPointer -= -488956642;

            // Pops two ints: a picks the item definition, b the param key.
            int a = state.intStack[state.stackPointer * -1658466193];
            int b = state.intStack[state.stackPointer * -1658466193 + 1];

            ConfigEntry e = StreamLoader.sharedLoader.loadEntryFlagged(b, -724398114);

            // The entry's flag decides the result type: a string parameter goes to objectLocals,
            // otherwise the int parameter, looked up with e.value, is pushed back onto the int
            // stack.
            if (e.isSpecialFlag(1920810473)) {
                state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = WidgetRegistry.streamCache.loadDefinition(a, -2070616163).getParamString(b, e.name, (byte) 4);
            } else {
                state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = WidgetRegistry.streamCache.loadDefinition(a, -1710234503).getParamInt(b, 926133733 * e.value, 311281167);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hb.aet(" + ')');
        }
    }
}
