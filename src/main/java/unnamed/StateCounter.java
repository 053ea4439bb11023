/*
 * Holds one counter in the inherited stackIndex field, stored scaled: it is read as -204165047 *
 * stackIndex and written as 1718501881 * value. The methods advance, retreat, reverse, tick, pause
 * and resume each do the same step. A counter reading neither 0 nor 1 is rewritten from getKind(),
 * which here returns 1, while 0 and 1 are left alone. The size, count, length, peek, read and
 * probe overrides here report 1.
 */
package unnamed;

public class StateCounter extends RenderTarget2 {
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;

    public void advance() {
        // A counter of 1 already matches getKind() and 0 is kept as it is; any other reading, say
        // 5, becomes 1.
        if (1 != -204165047 * this.stackIndex) {
            if (0 != this.stackIndex * -204165047) {
                var kind = this.getKind(1762204024);
                this.stackIndex = 1718501881 * kind;
            }
        }
    }

    public void retreat() {
        if (1 != -204165047 * this.stackIndex) {
            if (0 != this.stackIndex * -204165047) {
                var kind = this.getKind(1706315458);
                this.stackIndex = 1718501881 * kind;
            }
        }
    }

    @Override
    int getKind(int unused) {
        try {
            return 1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "akc.p(" + ')');
        }
    }

    public void reverse() {
        if (1 != -204165047 * this.stackIndex) {
            if (0 != this.stackIndex * -204165047) {
                var kind = this.getKind(2126357942);
                this.stackIndex = 1718501881 * kind;
            }
        }
    }

    public StateCounter(ObjectCache cache) {
        super(cache);

        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "akc.<init>(" + ')');
        }
    }

    /**
     * Same step as advance, with RuntimeExceptions rethrown through ErrorWrapper.wrapError.
     */
    public void tick(int unused) {
        try {
            if (1 != -204165047 * this.stackIndex) {
                if (0 != this.stackIndex * -204165047) {
                    int kind = this.getKind(1752073911);
                    this.stackIndex = 1718501881 * kind;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "akc.j(" + ')');
        }
    }

    /**
     * Returns the counter in readable form by applying the read factor to the stored field.
     */
    public int getCounter(byte unused) {
        try {
            return -204165047 * this.stackIndex;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "akc.n(" + ')');
        }
    }

    @Override
    void reset(int value) {
        this.stackIndex = 1718501881 * value;
    }

    @Override
    int size() {
        return 1;
    }

    @Override
    void setAt(int value, byte unused) {
        try {
            this.stackIndex = 1718501881 * value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "akc.i(" + ')');
        }
    }

    @Override
    int countAt(int unused) {
        return 1;
    }

    @Override
    int lengthOf(int unused) {
        return 1;
    }

    @Override
    int peek(int unused) {
        return 1;
    }

    public StateCounter(int capacity, ObjectCache cache) {
        super(capacity, cache);

        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "akc.<init>(" + ')');
        }
    }

    public void pause() {
        if (1 != -204165047 * this.stackIndex) {
            if (0 != this.stackIndex * -204165047) {
                var kind = this.getKind(1671614620);
                this.stackIndex = 1718501881 * kind;
            }
        }
    }

    @Override
    int readAt(int unused) {
        return 1;
    }

    public void resume() {
        if (1 != -204165047 * this.stackIndex) {
            if (0 != this.stackIndex * -204165047) {
                var kind = this.getKind(1742803333);
                this.stackIndex = 1718501881 * kind;
            }
        }
    }

    @Override
    int probe(int unused, int unused2) {
        try {
            return 1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "akc.d(" + ')');
        }
    }
}
