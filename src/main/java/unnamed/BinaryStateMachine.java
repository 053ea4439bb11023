/*
 * Keeps a two-valued state in the stackIndex field inherited from RenderTarget2, writing it
 * through the multiplier 1718501881 and reading it back through -204165047 everywhere in this
 * class. The advanceState methods put the state back to getKind() whenever the value read is
 * neither STATE_LOW nor STATE_HIGH. Every other override reports a fixed size of 1.
 */
package unnamed;

public class BinaryStateMachine extends RenderTarget2 {

    public static final int STATE_LOW = 0;
    public static final int STATE_HIGH = 1;

    static int lastInstanceIndex;

    @Override
    int getKind(int unused) {
        try {
            return 1;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aii.p(" + ')');
        }
    }

    public BinaryStateMachine(int value, ObjectCache cache) {
        super(value, cache);
    }

    @Override
    void reset(int value) {
        // Stores value with no range check, so an out-of-range value stays until an advanceState
        // call replaces it.
        super.stackIndex = 1718501881 * value;
    }

    @Override
    int peek(int unused) {
        return 1;
    }

    @Override
    int probe(int unused, int unusedToo) {
        try {
            return 1;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aii.d(" + ')');
        }
    }

    @Override
    void setAt(int value, byte unused) {
        try {
            super.stackIndex = value * 1718501881;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aii.i(" + ')');
        }
    }

    public int getIndex(int unused) {
        try {
            return super.stackIndex * -204165047;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aii.n(" + ')');
        }
    }

    @Override
    int lengthOf(int unused) {
        return 1;
    }

    @Override
    int size() {
        return 1;
    }

    @Override
    int readAt(int unused) {
        return 1;
    }

    @Override
    int countAt(int unused) {
        return 1;
    }

    public BinaryStateMachine(ObjectCache cache) {
        super(cache);
    }

    public void advanceState(int unused) {
        try {
            // Any value read back other than 0 or 1, for example 7, is replaced with getKind(); 0
            // and 1 are left alone.
            if(1 != super.stackIndex * -204165047 && 0 != super.stackIndex * -204165047) {
                super.stackIndex = getKind(1762718746) * 1718501881;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aii.j(" + ')');
        }
    }

    public void advanceStateNow() {
        if(1 != super.stackIndex * -204165047 && 0 != super.stackIndex * -204165047) {
            super.stackIndex = getKind(1682384376) * 1718501881;
        }
    }

    public void advanceStateQuiet() {
        if(1 != super.stackIndex * -204165047 && 0 != super.stackIndex * -204165047) {
            super.stackIndex = getKind(1906592405) * 1718501881;
        }
    }

    public int getState() {
        // Same read as getIndex, without the exception wrapping.
        return super.stackIndex * -204165047;
    }
}
