/*
 * Holds a small integer setting in the inherited stackIndex field and answers the RenderTarget2
 * queries from the source context. The value is stored multiplied by 1718501881, and every getter
 * multiplies by -204165047 when reading it back. countAt, lengthOf, peek, readAt and probe ignore
 * their arguments. Each returns 1 when its getContext lookup equals Config.ACTIVE and 3 otherwise.
 * normalizeState, normalizeDirection and onTick share one two-step clamp, and getKind supplies the
 * default that the clamp restores.
 */
package unnamed;

public class DirectionOperation extends RenderTarget2 {
    public static final int DIR_FORWARD = 1;
    public static final int DIR_BACKWARD = 0;
    static short lastDirection;

    @Override
    int size() {
        return 1;
    }

    @Override
    public int countAt(int index) {
        // The index argument plays no part; the result depends only on this getContext lookup, so
        // every index gets the same answer.
        return this.source.getContext(924648266) == Config.ACTIVE ? 1 : 3;
    }

    @Override
    void reset(int totalIterations) {
        // Stores totalIterations in the same scaled form that setAt uses, so readIndex, getIndex
        // and getDirection read it through the shared -204165047 factor.
        this.stackIndex = 1718501881 * totalIterations;
    }

    public void normalizeState() {
        // When this context is not ACTIVE, the line below stores 1718501881, exactly what setAt(1)
        // would store, so the setting falls back to 1.
        if (this.source.getContext(931992018) != Config.ACTIVE) {
            this.stackIndex = 1718501881;
        }

        // Second step: any read value other than 0 or 1 is replaced by getKind's default of 1. A
        // read value of 2 becomes 1, while 0 and 1 pass unchanged.
        if (this.stackIndex * -204165047 != 0 && -204165047 * this.stackIndex != 1) {
            this.stackIndex = 1718501881 * this.getKind(2058879695);
        }

    }

    @Override
    void setAt(int index, byte ignored) {
        try {
            this.stackIndex = 1718501881 * index;
        } catch (RuntimeException e) {
            // The wrapped exception carries a tag naming this method, so the failure can be traced
            // to its source.
            throw ErrorWrapper.wrapError(e, "aji.i(" + ')');
        }
    }

    public int getDirection() {
        return -204165047 * this.stackIndex;
    }

    @Override
    public int lengthOf(int index) {
        return this.source.getContext(1224969268) == Config.ACTIVE ? 1 : 3;
    }

    public boolean isForward(byte ignored) {
        try {
            return this.source.getContext(-1360417344) == Config.ACTIVE;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aji.n(" + ')');
        }
    }

    @Override
    int getKind(int index) {
        try {
            // Ignores its index and returns 1, the default that the normalize methods and onTick
            // restore.
            return 1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aji.p(" + ')');
        }
    }

    public int readIndex(byte ignored) {
        try {
            return -204165047 * this.stackIndex;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aji.y(" + ')');
        }
    }

    public void normalizeDirection() {
        // Same two-step clamp as normalizeState, keyed by a different getContext argument.
        if (this.source.getContext(2133103403) != Config.ACTIVE) {
            this.stackIndex = 1718501881;
        }

        if (this.stackIndex * -204165047 != 0 && -204165047 * this.stackIndex != 1) {
            this.stackIndex = 1718501881 * this.getKind(1786349205);
        }

    }

    @Override
    public int peek(int totalIterations) {
        return this.source.getContext(792802752) == Config.ACTIVE ? 1 : 3;
    }

    @Override
    public int readAt(int index) {
        return this.source.getContext(2128890084) == Config.ACTIVE ? 1 : 3;
    }

    public boolean isReversed() {
        return this.source.getContext(-1330179398) == Config.ACTIVE;
    }

    public void onTick(int dt) {
        try {
            // Same clamp as normalizeState. dt is not used, and any runtime failure is rethrown
            // through ErrorWrapper.
            if (this.source.getContext(1226249188) != Config.ACTIVE) {
                this.stackIndex = 1718501881;
            }

            if (this.stackIndex * -204165047 != 0 && -204165047 * this.stackIndex != 1) {
                this.stackIndex = 1718501881 * this.getKind(2076965530);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aji.j(" + ')');
        }
    }

    public int getIndex() {
        return -204165047 * this.stackIndex;
    }

    public boolean isActive() {
        return this.source.getContext(144784280) == Config.ACTIVE;
    }

    public DirectionOperation(int index, ObjectCache cache) {
        // Both constructors only forward to RenderTarget2; the empty try exists solely to route a
        // failure through ErrorWrapper.
        super(index, cache);
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aji.<init>(" + ')');
        }
    }

    public DirectionOperation(ObjectCache cache) {
        super(cache);
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aji.<init>(" + ')');
        }
    }

    @Override
    public int probe(int first, int second) {
        try {
            return this.source.getContext(1098864976) == Config.ACTIVE ? 1 : 3;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "aji.d(" + ')');
        }
    }
}
