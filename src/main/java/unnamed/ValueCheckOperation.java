/*
 * Holds a state value in stackIndex, kept within STATE_OFF..STATE_FAULT (0 to 3), with getKind's
 * default of 1. The query overrides return 1 when VarpCondition.isCursorType accepts the
 * pathSettingsAlt state value and 3 otherwise, and size reports 1. normalizeStateArg and
 * normalizeState only clamp, with no settings check. pushVolumeCommand is a static script handler
 * that reads three ints from the updated stack pointer and passes them to
 * Packets.handleObjectAction.
 */
package unnamed;

public class ValueCheckOperation extends RenderTarget2 {
    static final int STATE_OFF = 0;
    static final int STATE_ON = 1;
    static final int STATE_FAULT = 3;

    static final void pushVolumeCommand(ScriptState state, int ignored) {
        try {
            // The pointer must move before the reads, because the three ints are read from the new
            // position and the two slots after it.
            state.stackPointer -= -733434963;
            // The first int is shifted into the high 16 bits and ORed with the second. For
            // example, 3 and 5 give 0x30005 (196613); a second value wider than 16 bits would
            // overlap the first. The third int goes through unchanged, together with 7 and an
            // empty string.
            Packets.handleObjectAction(7, state.intStack[state.stackPointer * -1658466193] << 16 | state.intStack[-1658466193 * state.stackPointer + 1], state.intStack[-1658466193 * state.stackPointer + 2], "", -777184815);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajh.arv(" + ')');
        }
    }

    public ValueCheckOperation(ObjectCache cache) {
        super(cache);
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajh.<init>(" + ')');
        }
    }

    @Override
    int size() {
        return 1;
    }

    @Override
    int lengthOf(int index) {
        // Returns 1 on a passing cursor-type check and 3 otherwise. The same rule holds for
        // readAt, probe, countAt and peek.
        return VarpCondition.isCursorType(this.source.pathSettingsAlt.getStateValue(-1518841816), 1175783210) ? 1 : 3;
    }

    @Override
    void setAt(int index, byte ignored) {
        try {
            this.stackIndex = 1718501881 * index;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajh.i(" + ')');
        }
    }

    @Override
    int readAt(int index) {
        return VarpCondition.isCursorType(this.source.pathSettingsAlt.getStateValue(-347861390), 1175783210) ? 1 : 3;
    }

    @Override
    int probe(int first, int second) {
        try {
            return VarpCondition.isCursorType(this.source.pathSettingsAlt.getStateValue(-100086434), 1175783210) ? 1 : 3;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajh.d(" + ')');
        }
    }

    @Override
    int countAt(int index) {
        return VarpCondition.isCursorType(this.source.pathSettingsAlt.getStateValue(-1008994943), 1175783210) ? 1 : 3;
    }

    @Override
    int getKind(int index) {
        try {
            // Ignores its index and returns 1 (STATE_ON), the fallback the clamp restores.
            return 1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajh.p(" + ')');
        }
    }

    @Override
    int peek(int totalIterations) {
        return VarpCondition.isCursorType(this.source.pathSettingsAlt.getStateValue(-1614057645), 1175783210) ? 1 : 3;
    }

    public int getIndex() {
        return this.stackIndex * -204165047;
    }

    public int readIndex(int ignored) {
        try {
            return -204165047 * this.stackIndex;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajh.n(" + ')');
        }
    }

    @Override
    void reset(int totalIterations) {
        this.stackIndex = 1718501881 * totalIterations;
    }

    public ValueCheckOperation(int index, ObjectCache cache) {
        super(index, cache);
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajh.<init>(" + ')');
        }
    }

    public void normalizeStateArg(int ignored) {
        try {
            // Values 0 to 3, including STATE_FAULT, are kept. A read value of 4 or -1 is replaced
            // by getKind's 1.
            if (this.stackIndex * -204165047 < 0 || this.stackIndex * -204165047 > 3) {
                this.stackIndex = 1718501881 * this.getKind(2069262331);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajh.j(" + ')');
        }
    }

    public void normalizeState() {
        // Same clamp as normalizeStateArg, without the exception wrapping.
        if (this.stackIndex * -204165047 < 0 || this.stackIndex * -204165047 > 3) {
            this.stackIndex = 1718501881 * this.getKind(2084139824);
        }
    }
}
