/*
 * Keeps a toggle state between STATE_OFF and LIMIT_HIGH (0 to 2), stored encoded in the inherited
 * stackIndex field. clampState, updateState, refreshState, checkState and resetState run the same
 * two steps. First, if source's context is Config.LIMITED, the field is forced to LIMIT_HIGH. Then
 * any decoded value outside 0 to 2 is replaced with getKind's default, STATE_ON. setAt and reset
 * write without checks, and size, readAt, countAt, peek, lengthOf and probe return STATE_ON.
 */
package unnamed;

// stackIndex holds the state multiplied by 1718501881; multiplying by -204165047 reads it back.
public class ToggleState2 extends RenderTarget2 {
    /**
     * LIMIT_HIGH is the upper bound of the valid range and also the value forced under a LIMITED
     * context; since it is above STATE_ON, 2 is a third valid state.
     */
    static final int LIMIT_HIGH = 2;
    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;

    public void clampState() {
        // The LIMITED override runs before the range check, so in that context the check sees a
        // decoded 2, which is within range, and keeps it.
        if (source.getContext(-490773128) == Config.LIMITED) {
            stackIndex = LIMIT_HIGH * 1718501881;
        }

        // Example: outside LIMITED, a decoded -1 or 3 becomes 1, while 0, 1 and 2 are kept.
        if (stackIndex * -204165047 < STATE_OFF || stackIndex * -204165047 > LIMIT_HIGH) {
            stackIndex = getKind(1953241825) * 1718501881;
        }
    }

    @Override
    int getKind(int toggleState) {
        try {
            return STATE_ON;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajm.p(" + ')');
        }
    }

    @Override
    int probe(int state, int dummy) {
        try {
            return STATE_ON;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajm.d(" + ')');
        }
    }

    public void updateState(int newState) {
        try {
            if (this.source.getContext(-1913300071) == Config.LIMITED) {
                this.stackIndex = LIMIT_HIGH * 1718501881;
            }

            if (this.stackIndex * -204165047 < STATE_OFF || this.stackIndex * -204165047 > LIMIT_HIGH) {
                this.stackIndex = this.getKind(2080794370) * 1718501881;
            }

        } catch (RuntimeException e) {
            // A failure in either getContext or getKind is wrapped with the updateState tag.
            throw ErrorWrapper.wrapError(e, "ajm.j(" + ')');
        }
    }

    public int getStateIndex(short dummy) {
        try {
            return this.stackIndex * -204165047;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajm.n(" + ')');
        }
    }

    public int getStateValue() {
        return this.stackIndex * -204165047;
    }

    @Override
    int size() {
        return STATE_ON;
    }

    @Override
    int readAt(int state) {
        return STATE_ON;
    }

    @Override
    int countAt(int state) {
        return STATE_ON;
    }

    @Override
    int peek(int state) {
        return STATE_ON;
    }

    @Override
    int lengthOf(int state) {
        return STATE_ON;
    }

    @Override
    void reset(int value) {
        this.stackIndex = value * 1718501881;
    }

    public void refreshState() {
        if (this.source.getContext(-1506939656) == Config.LIMITED) {
            this.stackIndex = LIMIT_HIGH * 1718501881;
        }

        if (this.stackIndex * -204165047 < STATE_OFF || this.stackIndex * -204165047 > LIMIT_HIGH) {
            this.stackIndex = this.getKind(1945376284) * 1718501881;
        }

    }

    public void checkState() {
        if (this.source.getContext(2100834705) == Config.LIMITED) {
            this.stackIndex = LIMIT_HIGH * 1718501881;
        }

        if (this.stackIndex * -204165047 < STATE_OFF || this.stackIndex * -204165047 > LIMIT_HIGH) {
            this.stackIndex = this.getKind(1655909323) * 1718501881;
        }

    }

    @Override
    void setAt(int value, byte dummy) {
        try {
            this.stackIndex = value * 1718501881;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajm.i(" + ')');
        }
    }

    public void resetState() {
        if (this.source.getContext(-735131691) == Config.LIMITED) {
            this.stackIndex = LIMIT_HIGH * 1718501881;
        }

        if (this.stackIndex * -204165047 < STATE_OFF || this.stackIndex * -204165047 > LIMIT_HIGH) {
            this.stackIndex = this.getKind(1707118315) * 1718501881;
        }

    }

    public ToggleState2(int stackIndex, ObjectCache source) {
        super(stackIndex, source);
    }

    public ToggleState2(ObjectCache source) {
        super(source);
    }
}
