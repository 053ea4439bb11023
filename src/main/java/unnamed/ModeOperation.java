/*
 * Holds a mode value from MODE_DEFAULT to MODE_ALT in stackIndex, and never consults path settings
 * or context. countAt, peek, readAt, lengthOf and probe depend only on their first argument: they
 * return 2 when it is 2 and 1 for any other value. onTick, normalizeState and normalizeIndex only
 * clamp, resetting an out-of-range read value to getKind's 0. alwaysTrue, isAlwaysReady and
 * isAlwaysEnabled return true unconditionally.
 */
package unnamed;

public class ModeOperation extends RenderTarget2 {
    static final int MODE_ALT = 2;
    static final int MODE_DEFAULT = 0;

    @Override
    int size() {
        return 0;
    }

    @Override
    public int countAt(int index) {
        // Only an index of exactly 2 maps to 2. countAt(0), countAt(1) and countAt(7) all give 1.
        return 2 == index ? 2 : 1;
    }

    @Override
    void reset(int totalIterations) {
        this.stackIndex = 1718501881 * totalIterations;
    }

    @Override
    int getKind(int index) {
        try {
            // Ignores its index and returns 0, i.e. MODE_DEFAULT, the fallback the clamp restores.
            return 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajk.p(" + ')');
        }
    }

    @Override
    public int peek(int dt) {
        return 2 == dt ? 2 : 1;
    }

    public int readIndex(int ignored) {
        try {
            return -204165047 * this.stackIndex;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajk.y(" + ')');
        }
    }

    public boolean alwaysTrue(byte ignored) {
        try {
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajk.n(" + ')');
        }
    }

    @Override
    public int readAt(int index) {
        return 2 == index ? 2 : 1;
    }

    @Override
    void setAt(int index, byte ignored) {
        try {
            this.stackIndex = index * 1718501881;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajk.i(" + ')');
        }
    }

    @Override
    public int probe(int first, int second) {
        try {
            // Only first is compared; second never affects the result.
            return 2 == first ? 2 : 1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajk.d(" + ')');
        }
    }

    public ModeOperation(int index, ObjectCache cache) {
        super(index, cache);
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajk.<init>(" + ')');
        }
    }

    @Override
    public int lengthOf(int dt) {
        return 2 == dt ? 2 : 1;
    }

    public void onTick(byte ignored) {
        try {
            // A read value below 0 or above 2 (MODE_ALT) is reset to getKind's 0. For example, 3
            // becomes 0, while 2 is kept.
            if (this.stackIndex * -204165047 < 0 || this.stackIndex * -204165047 > 2) {
                this.stackIndex = 1718501881 * this.getKind(1876653463);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajk.j(" + ')');
        }
    }

    public void normalizeState() {
        // Same clamp as onTick, without the exception wrapping.
        if (this.stackIndex * -204165047 < 0 || this.stackIndex * -204165047 > 2) {
            this.stackIndex = 1718501881 * this.getKind(1642384982);
        }
    }

    public int getIndex() {
        return this.stackIndex * -204165047;
    }

    public void normalizeIndex() {
        if (this.stackIndex * -204165047 < 0 || this.stackIndex * -204165047 > 2) {
            this.stackIndex = 1718501881 * this.getKind(1838497689);
        }
    }

    public boolean isAlwaysReady() {
        return true;
    }

    public boolean isAlwaysEnabled() {
        return true;
    }

    public ModeOperation(ObjectCache cache) {
        super(cache);
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajk.<init>(" + ')');
        }
    }
}
