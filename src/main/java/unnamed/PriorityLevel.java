/*
 * Creates two fixed levels and hosts static helpers. clearPendingFlags counts down two shared
 * counters and drops a shared table when its counter reaches zero. popFrame restores the
 * interpreter's locals and rule set from the top saved call frame. The remaining script operations
 * pop a string or an int and either store parsed arguments on a ClientState or push a looked-up
 * identifier.
 */
package unnamed;

import java.io.FileOutputStream;

public class PriorityLevel {

    static final PriorityLevel lowPriority;

    static final PriorityLevel highPriority;

    final int level;

    static String pathPrefix;

    static ClientState currentState;

    static FileOutputStream logStream;

    static {
        // The levels are 0 and 1, each stored scaled by the constructor's multiplier.
        lowPriority = new PriorityLevel(0);
        highPriority = new PriorityLevel(1);
    }

    PriorityLevel(int value) {
        try {
            this.level = -1036476149 * value;
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "hk.<init>(" + ')');
        }
    }

    /**
     * The two flags act independently, and passing both as false changes nothing. A table is
     * nulled only on the call where its counter reads exactly zero.
     */
    public static void clearPendingFlags(boolean clearHigh, boolean clearLow, int unused) {
        try {
            if (clearHigh) {
                RenderCounters.primaryCounter -= 464927095;
                if (0 == RenderCounters.primaryCounter * -675385273) {
                    ColorPalette.hsvTable = null;
                }
            }

            if (clearLow) {
                RenderCounters.secondaryCounter -= -74687351;
                if (0 == RenderCounters.secondaryCounter * 635034041) {
                    LifecycleHandler.values = null;
                }
            }

        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "hk.d(" + ')');
        }
    }

    static final void popFrame(ScriptState state, byte unused) {
        try {
            // An empty call stack makes this a no-op rather than an out-of-range read.
            if (0 == 1834290931 * state.arraySize) {
                return;
            }

            Buffer2 frame = state.callFrames[(state.arraySize -= -1449936325) * 1834290931];
            // ruleSet must be restored before frames and branchStack, because those two are read
            // from the newly restored rule set.
            state.ruleSet = frame.lock;
            state.frames = state.ruleSet.varTypes;
            state.branchStack = state.ruleSet.intValues;
            state.seed = frame.capacity * -384159831;
            state.intLocals = frame.ints;
            state.objectStack = frame.objects;
            state.longLocals = frame.longs;
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "hk.av(" + ')');
        }
    }

    static final void trimLastCharAndStore(ClientState clientState, ItemContainer container, ScriptState state, int unused) {
        try {
            String text = (String) state.objectLocals[(state.counter -= 673486479) * 1858979951];
            // When popIntArray returns non-null, the last character is dropped before parsing. An
            // empty string at this point makes substring throw, which surfaces through
            // ErrorWrapper.
            if (ScriptArgs.popIntArray(text, state, (byte) -25) != null) {
                text = text.substring(0, text.length() - 1);
            }

            clientState.cachedArgs = SlotStateA.readArgs(text, state, 1604049519);
            clientState.hasScriptHooks = true;
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "hk.nh(" + ')');
        }
    }

    static final void pushIdentifier(ScriptState state, byte unused) {
        try {
            // Pop a value, look up its identifier and push the result
            state.stackPointer -= -244478321;
            int value = state.intStack[-1658466193 * state.stackPointer];
            // The identifier replaces the popped value in the same stack slot, so the depth is
            // unchanged.
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = CacheManager.getIdentifier(value, -1748433388);
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "hk.aek(" + ')');
        }
    }
}
