/*
 * Keeps a state in the inherited stackIndex, written through 1718501881 and read through
 * -204165047 as in BinaryStateMachine. It accepts the range 0 to 4 and falls back to getKind(),
 * which is 3, when a clamp call finds the value outside that range. The static runWidgetHandler
 * does not touch that state; it hands script execution to SlotKind.
 */
package unnamed;

public class RangeStepper extends RenderTarget2 {
    @Override
    void reset(int value) {
        super.stackIndex = 1718501881 * value;
    }

    public RangeStepper(int value, ObjectCache cache) {
        super(value, cache);
    }

    public void clampState(int unused) {
        try {
            // The bounds are inclusive: 0 and 4 stay, while -1 or 5 become 3.
            if(-204165047 * super.stackIndex < 0 || super.stackIndex * -204165047 > 4) {
                super.stackIndex = getKind(1771272512) * 1718501881;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aij.j(" + ')');
        }
    }

    @Override
    int getKind(int unused) {
        try {
            // The fallback value used by all three clamp variants; size() also returns 3.
            return 3;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aij.p(" + ')');
        }
    }

    public void clampStateNow() {
        if(-204165047 * super.stackIndex < 0 || super.stackIndex * -204165047 > 4) {
            super.stackIndex = getKind(1778367656) * 1718501881;
        }
    }

    @Override
    void setAt(int value, byte unused) {
        try {
            // Writes without clamping, so a value such as 9 stays until a clamp call runs.
            super.stackIndex = 1718501881 * value;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aij.i(" + ')');
        }
    }

    public int getIndexValue(int unused) {
        try {
            return -204165047 * super.stackIndex;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aij.n(" + ')');
        }
    }

    @Override
    int countAt(int unused) {
        return 1;
    }

    public RangeStepper(ObjectCache cache) {
        super(cache);
    }

    public void clampStateQuiet() {
        if(-204165047 * super.stackIndex < 0 || super.stackIndex * -204165047 > 4) {
            super.stackIndex = getKind(1958636197) * 1718501881;
        }
    }

    @Override
    int probe(int unused, int unusedToo) {
        try {
            return 1;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aij.d(" + ')');
        }
    }

    @Override
    int readAt(int unused) {
        return 1;
    }

    public int getCurrentIndex() {
        return -204165047 * super.stackIndex;
    }

    @Override
    int lengthOf(int unused) {
        return 1;
    }

    @Override
    int peek(int unused) {
        return 1;
    }

    public int getIndexCopy() {
        return -204165047 * super.stackIndex;
    }

    @Override
    int size() {
        return 3;
    }

    static final void runWidgetHandler(ScriptState state, int unused) {
        try {
            // debugMode picks secondaryQueue over primaryQueue, and the chosen block's node and
            // source go to runScriptJump with the fixed arguments true and 2.
            ScriptBlock layer = state.debugMode?state.secondaryQueue:state.primaryQueue;
            SlotKind.runScriptJump(layer.node, layer.source, true, 2, state, 877105099);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aij.gr(" + ')');
        }
    }
}
