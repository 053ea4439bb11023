/*
 * Holds a flag, FLAG_CLEAR or FLAG_SET, in stackIndex. The query overrides return FLAG_SET (1)
 * when VarpCondition.isCursorType accepts the pathSettingsAlt state value and 3 otherwise. Six
 * methods (normalizeState, refreshState, onTick, clampState, validateState and ensureValidState)
 * run the same two steps: first clear the flag when path settings are enabled but the check fails,
 * then reset any read value outside 0..FLAG_SET to getKind's FLAG_CLEAR. Three static helpers sit
 * beside the flag logic: bindContext sets SessionManager fields, and pushBaseValue and runOnTarget
 * operate on a ScriptState.
 */
package unnamed;

public class RangeCheckOperation extends RenderTarget2 {
    public static final int FLAG_SET = 1;
    public static final int FLAG_CLEAR = 0;

    public void normalizeState() {
        // First step: only enabled settings whose state value fails the cursor-type check clear
        // the flag; disabled settings leave it alone.
        if (this.source.pathSettingsAlt.isEnabled(48780209) && !VarpCondition.isCursorType(this.source.pathSettingsAlt.getStateValue(-1565917622), 1175783210)) {
            this.stackIndex = 1718501881 * FLAG_CLEAR;
        }

        // Second step: a read value of 2 or -1 is replaced by FLAG_CLEAR, so only 0 and 1 survive.
        if (this.stackIndex * -204165047 < 0 || this.stackIndex * -204165047 > FLAG_SET) {
            this.stackIndex = 1718501881 * this.getKind(1720478391);
        }

    }

    public void refreshState() {
        // Same two steps as normalizeState, keyed by its own argument values.
        if (this.source.pathSettingsAlt.isEnabled(-1541458567) && !VarpCondition.isCursorType(this.source.pathSettingsAlt.getStateValue(-232726873), 1175783210)) {
            this.stackIndex = 1718501881 * FLAG_CLEAR;
        }

        if (this.stackIndex * -204165047 < 0 || this.stackIndex * -204165047 > FLAG_SET) {
            this.stackIndex = 1718501881 * this.getKind(1756344461);
        }

    }

    public void onTick(int dt) {
        try {
            // Same two steps as normalizeState; dt is unused and failures are wrapped.
            if (this.source.pathSettingsAlt.isEnabled(1496408328) && !VarpCondition.isCursorType(this.source.pathSettingsAlt.getStateValue(-1138042207), 1175783210)) {
                this.stackIndex = 1718501881 * FLAG_CLEAR;
            }

            if (this.stackIndex * -204165047 < 0 || this.stackIndex * -204165047 > FLAG_SET) {
                this.stackIndex = 1718501881 * this.getKind(1841750057);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajj.j(" + ')');
        }
    }

    public void clampState() {
        // Same two steps as normalizeState.
        if (this.source.pathSettingsAlt.isEnabled(120675930) && !VarpCondition.isCursorType(this.source.pathSettingsAlt.getStateValue(-727158650), 1175783210)) {
            this.stackIndex = 1718501881 * FLAG_CLEAR;
        }

        if (this.stackIndex * -204165047 < 0 || this.stackIndex * -204165047 > FLAG_SET) {
            this.stackIndex = 1718501881 * this.getKind(1822845233);
        }

    }

    public void validateState() {
        // Same two steps as normalizeState.
        if (this.source.pathSettingsAlt.isEnabled(-1041098954) && !VarpCondition.isCursorType(this.source.pathSettingsAlt.getStateValue(-2147124231), 1175783210)) {
            this.stackIndex = 1718501881 * FLAG_CLEAR;
        }

        if (this.stackIndex * -204165047 < 0 || this.stackIndex * -204165047 > FLAG_SET) {
            this.stackIndex = 1718501881 * this.getKind(1805863128);
        }

    }

    /**
     * Stores the lane as SessionManager.lobbyState and nulls pendingName in the same call, so a
     * name pending from before the switch is dropped.
     */
    static void bindContext(Lane lane, int ignored) {
        try {
            SessionManager.lobbyState = lane;
            SessionManager.pendingName = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajj.g(" + ')');
        }
    }

    public void ensureValidState() {
        // Same two steps as normalizeState.
        if (this.source.pathSettingsAlt.isEnabled(1211470153) && !VarpCondition.isCursorType(this.source.pathSettingsAlt.getStateValue(-718144523), 1175783210)) {
            this.stackIndex = 1718501881 * FLAG_CLEAR;
        }

        if (this.stackIndex * -204165047 < 0 || this.stackIndex * -204165047 > FLAG_SET) {
            this.stackIndex = 1718501881 * this.getKind(1789467406);
        }

    }

    static final void pushBaseValue(ScriptState state, int ignored) {
        try {
            // The compound assignment runs before the index is computed, so the write lands one
            // slot below the position derived from the updated pointer. The value written is
            // Player2.baseValue multiplied by 881927537.
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 881927537 * Player2.baseValue;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajj.amj(" + ')');
        }
    }

    static final void runOnTarget(ScriptState state, int ignored) {
        try {
            // useAlternate picks which target is dispatched. The chosen target must be non-null,
            // since both of its ids are read. The handler (hh.ib) sits by this op's name (ajj.it)
            // and its popped twin's (oe.iy), as component-op handlers do.
            ScriptBlock target = state.debugMode ? state.secondaryQueue : state.primaryQueue;
            // The node and source come from the same chosen block, so the pair passed on always
            // belongs together.
            ScriptOps7.popMovementParams(target.node, target.source, state, (byte) 1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajj.it(" + ')');
        }
    }

    @Override
    public int countAt(int index) {
        // Returns FLAG_SET (1) on a passing check and 3 otherwise. The same rule holds for peek,
        // readAt, lengthOf and probe.
        return VarpCondition.isCursorType(this.source.pathSettingsAlt.getStateValue(-1480391919), 1175783210) ? FLAG_SET : 3;
    }

    public boolean isReady() {
        return VarpCondition.isCursorType(this.source.pathSettingsAlt.getStateValue(-1291979057), 1175783210);
    }

    public boolean isEnabled(byte ignored) {
        try {
            return VarpCondition.isCursorType(this.source.pathSettingsAlt.getStateValue(-1339856669), 1175783210);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajj.n(" + ')');
        }
    }

    @Override
    int size() {
        return 0;
    }

    @Override
    public int peek(int dt) {
        return VarpCondition.isCursorType(this.source.pathSettingsAlt.getStateValue(-554912558), 1175783210) ? FLAG_SET : 3;
    }

    @Override
    public int readAt(int index) {
        return VarpCondition.isCursorType(this.source.pathSettingsAlt.getStateValue(-1165365084), 1175783210) ? FLAG_SET : 3;
    }

    public int getRank() {
        return -204165047 * this.stackIndex;
    }

    @Override
    int getKind(int index) {
        try {
            // Ignores its index and returns FLAG_CLEAR, the fallback used by the clamp.
            return FLAG_CLEAR;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajj.p(" + ')');
        }
    }

    public int getIndex() {
        // Returns the same value as getRank, getCurrentIndex and readIndex.
        return this.stackIndex * -204165047;
    }

    public int getCurrentIndex() {
        return -204165047 * this.stackIndex;
    }

    public int readIndex(byte ignored) {
        try {
            return -204165047 * this.stackIndex;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajj.y(" + ')');
        }
    }

    public RangeCheckOperation(ObjectCache cache) {
        super(cache);
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajj.<init>(" + ')');
        }
    }

    @Override
    public int lengthOf(int dt) {
        return VarpCondition.isCursorType(this.source.pathSettingsAlt.getStateValue(-1042024771), 1175783210) ? FLAG_SET : 3;
    }

    @Override
    void reset(int totalIterations) {
        this.stackIndex = 1718501881 * totalIterations;
    }

    @Override
    void setAt(int index, byte ignored) {
        try {
            this.stackIndex = 1718501881 * index;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajj.i(" + ')');
        }
    }

    @Override
    public int probe(int first, int second) {
        try {
            return VarpCondition.isCursorType(this.source.pathSettingsAlt.getStateValue(-1649110940), 1175783210) ? FLAG_SET : 3;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajj.d(" + ')');
        }
    }

    public RangeCheckOperation(int index, ObjectCache cache) {
        super(index, cache);
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajj.<init>(" + ')');
        }
    }
}
