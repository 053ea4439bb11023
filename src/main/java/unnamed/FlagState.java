/*
 * Holds a two-valued state (STATE_OFF or STATE_ON) in the inherited stackIndex field, in its
 * encoded form. setAt and reset encode a plain value and store it. The various getters decode it
 * with the same factor. updateState and checkState repair a decoded value that is neither 0 nor 1
 * by replacing it with getKind's value, which is STATE_ON. size, readAt, countAt, lengthOf, peek
 * and probe return the constant STATE_ON, and isEnabled, isReady and isActive return true.
 */
package unnamed;

// stackIndex holds the state multiplied by 1718501881; multiplying by -204165047 reads it back.
public class FlagState extends RenderTarget2 {
    public static final int STATE_ON = 1;
    public static final int STATE_OFF = 0;

    @Override
    void setAt(int value, byte dummy) {
        try {
            // No range check happens on store, so an out-of-range value stays in the field until
            // updateState or checkState runs.
            this.stackIndex = value * 1718501881;
        } catch (RuntimeException e) {
            // Runtime failures are rethrown through ErrorWrapper.wrapError, tagged with a short
            // method label; the other wrapped methods follow the same pattern.
            throw ErrorWrapper.wrapError(e, "ajo.i(" + ')');
        }
    }

    public int getStateValue() {
        return -204165047 * this.stackIndex;
    }

    public void updateState(byte newState) {
        try {
            // Example: a stored value of 5 decodes to 5, which is neither 1 nor 0, so the field is
            // replaced with encoded STATE_ON; a decoded 0 or 1 is left as it is.
            if (-204165047 * stackIndex != STATE_ON && stackIndex * -204165047 != STATE_OFF) {
                stackIndex = 1718501881 * getKind(1726705913);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajo.j(" + ')');
        }
    }

    public boolean isEnabled(int dummy) {
        try {
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajo.n(" + ')');
        }
    }

    @Override
    int getKind(int dummy) {
        try {
            return STATE_ON;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajo.p(" + ')');
        }
    }

    @Override
    public int probe(int state, int dummy) {
        try {
            return STATE_ON;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajo.d(" + ')');
        }
    }

    @Override
    void reset(int value) {
        this.stackIndex = value * 1718501881;
    }

    public int getStateIndex(int dummy) {
        try {
            return -204165047 * this.stackIndex;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajo.y(" + ')');
        }
    }

    public FlagState(int stackIndex, ObjectCache source) {
        super(stackIndex, source);
    }

    @Override
    int size() {
        return STATE_ON;
    }

    @Override
    public int readAt(int state) {
        return STATE_ON;
    }

    @Override
    public int countAt(int state) {
        return STATE_ON;
    }

    @Override
    public int lengthOf(int state) {
        return STATE_ON;
    }

    @Override
    public int peek(int state) {
        return STATE_ON;
    }

    public void checkState() {
        // Same repair as updateState, but without the exception wrapping.
        if (-204165047 * stackIndex != STATE_ON && stackIndex * -204165047 != STATE_OFF) {
            stackIndex = 1718501881 * getKind(2013046631);
        }
    }

    public boolean isReady() {
        return true;
    }

    public boolean isActive() {
        return true;
    }

    public int getCurrentState() {
        return -204165047 * stackIndex;
    }

    public int getStateCode() {
        return -204165047 * stackIndex;
    }

    public FlagState(ObjectCache source) {
        super(source);
    }
}
