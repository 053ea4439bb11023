/*
 * Keeps a state bounded by two ObjectType keys, stored encoded in the inherited stackIndex field.
 * refreshState and updateState decode the field and check it against the FIRST and SECOND keys,
 * both decoded with the same factor. A value below FIRST or above SECOND is reset to getKind's
 * value, which is the FIRST key. size also reports the FIRST key, while probe, readAt, countAt,
 * lengthOf and peek return 1. The static getActiveSession returns NetworkUtil.sharedCache, or
 * ScriptOp2.NONE when that cache is null.
 */
package unnamed;

// stackIndex holds the state multiplied by 1718501881; multiplying by -204165047 reads it back.
public class RangeState extends RenderTarget2 {
    @Override
    int probe(int state, int dummy) {
        try {
            return 1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajn.d(" + ')');
        }
    }

    public void refreshState() {
        // Both bounds are inclusive and are read from the enum on every call; a decoded value
        // equal to either key is kept.
        if (stackIndex * -204165047 < -423170817 * ObjectType.FIRST.key || stackIndex * -204165047 > ObjectType.SECOND.key * -423170817) {
            stackIndex = 1718501881 * getKind(1872527697);
        }
    }

    public void updateState(int value) {
        try {
            if (stackIndex * -204165047 < -423170817 * ObjectType.FIRST.key || stackIndex * -204165047 > ObjectType.SECOND.key * -423170817) {
                stackIndex = getKind(1916297916) * 1718501881;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajn.j(" + ')');
        }
    }

    public RangeState(int stackIndex, ObjectCache source) {
        super(stackIndex, source);
    }

    @Override
    void reset(int value) {
        this.stackIndex = value * 1718501881;
    }

    @Override
    void setAt(int value, byte dummy) {
        try {
            this.stackIndex = value * 1718501881;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajn.i(" + ')');
        }
    }

    public int getState(int dummy) {
        try {
            return this.stackIndex * -204165047;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajn.n(" + ')');
        }
    }

    @Override
    int getKind(int type) {
        try {
            // The fallback is the lower bound, so any out-of-range state, whether too low or too
            // high, lands on the FIRST key.
            return ObjectType.FIRST.key * -423170817;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajn.p(" + ')');
        }
    }

    @Override
    int size() {
        return ObjectType.FIRST.key * -423170817;
    }

    @Override
    int readAt(int state) {
        return 1;
    }

    @Override
    int countAt(int state) {
        return 1;
    }

    @Override
    int lengthOf(int state) {
        return 1;
    }

    @Override
    int peek(int state) {
        return 1;
    }

    public RangeState(ObjectCache source) {
        super(source);
    }

    public int getStateValue() {
        return this.stackIndex * -204165047;
    }

    public static ScriptOp2 getActiveSession(int dummy) {
        try {
            // When the shared cache is unset, the function returns ScriptOp2.NONE in its place
            // instead of null.
            if (NetworkUtil.sharedCache == null) {
                return ScriptOp2.NONE;
            }
            return NetworkUtil.sharedCache;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajn.l(" + ')');
        }
    }
}
