/*
 * Tracks a level from LEVEL_NONE to LEVEL_HIGH in the inherited stackIndex, and answers the
 * RenderTarget2 queries from a cursor-type check on source.pathSettingsAlt. countAt, lengthOf,
 * peek, readAt and probe return 1 when VarpCondition.isCursorType accepts the current state value
 * and 3 otherwise. isReady, isEnabled, isActive and isLocked return that check directly. onTick
 * and the four normalize methods run the same two-step clamp, which falls back to getKind's
 * LEVEL_NONE. resetRegistry is static and acts on Registry, not on the instance.
 */
package unnamed;

public class FlagCheckOperation extends RenderTarget2 {
    public static final int LEVEL_NONE = 0;
    static final int LEVEL_HIGH = 2;

    public int getIndex() {
        return -204165047 * this.stackIndex;
    }

    public FlagCheckOperation(ObjectCache cache) {
        super(cache);
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajl.<init>(" + ')');
        }
    }

    public void onTick(byte ignored) {
        try {
            // First step: the level drops to LEVEL_NONE only when path settings are enabled and
            // the state value fails the cursor-type check. When settings are disabled, the level
            // is left as it is.
            if (this.source.pathSettingsAlt.isEnabled(-1822154709) && !VarpCondition.isCursorType(this.source.pathSettingsAlt.getStateValue(-192870839), 1175783210)) {
                this.stackIndex = 1718501881 * LEVEL_NONE;
            }

            // Second step: a read level below 0 or above LEVEL_HIGH is reset to getKind's
            // LEVEL_NONE. A read level of 3 or -1 becomes 0; a level of 2 is kept.
            if (this.stackIndex * -204165047 < 0 || this.stackIndex * -204165047 > LEVEL_HIGH) {
                this.stackIndex = 1718501881 * this.getKind(1836183202);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajl.j(" + ')');
        }
    }

    @Override
    int getKind(int index) {
        try {
            // Ignores its index and always returns LEVEL_NONE, the fallback used by the clamp.
            return LEVEL_NONE;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajl.p(" + ')');
        }
    }

    public boolean isReady() {
        return VarpCondition.isCursorType(this.source.pathSettingsAlt.getStateValue(519727235), 1175783210);
    }

    /**
     * Clears Registry's id map and both caches, then zeroes idCounter. All four are static, so the
     * reset affects every user of Registry, not just this instance.
     */
    public static void resetRegistry(byte ignored) {
        try {
            Registry.entriesById.clear();
            Registry.primaryCache.clearBuckets(-1389979949);
            Registry.secondaryCache.clear(-488839357);
            Registry.idCounter = 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajl.l(" + ')');
        }
    }

    @Override
    public int probe(int first, int second) {
        try {
            // Both arguments are ignored; the answer comes only from the cursor-type check on the
            // current state value.
            return VarpCondition.isCursorType(this.source.pathSettingsAlt.getStateValue(-413295403), 1175783210) ? 1 : 3;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajl.d(" + ')');
        }
    }

    @Override
    public void setAt(int index, byte ignored) {
        try {
            // Stores the index in the scaled form that readIndex, getIndex, getRank and getCount
            // all decode with the same factor.
            this.stackIndex = 1718501881 * index;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajl.i(" + ')');
        }
    }

    public int readIndex(int ignored) {
        try {
            return -204165047 * this.stackIndex;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajl.y(" + ')');
        }
    }

    @Override
    public void reset(int totalIterations) {
        this.stackIndex = totalIterations * 1718501881;
    }

    @Override
    int size() {
        // Reports 0, unlike DirectionOperation and ValueCheckOperation, which report 1.
        return 0;
    }

    @Override
    public int readAt(int index) {
        return VarpCondition.isCursorType(this.source.pathSettingsAlt.getStateValue(-1633741558), 1175783210) ? 1 : 3;
    }

    public boolean isEnabled(int ignored) {
        try {
            return VarpCondition.isCursorType(this.source.pathSettingsAlt.getStateValue(-1988906085), 1175783210);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajl.n(" + ')');
        }
    }

    public void normalizeState() {
        if (this.source.pathSettingsAlt.isEnabled(-1169066039) && !VarpCondition.isCursorType(this.source.pathSettingsAlt.getStateValue(274769388), 1175783210)) {
            this.stackIndex = 1718501881 * LEVEL_NONE;
        }

        if (this.stackIndex * -204165047 < 0 || this.stackIndex * -204165047 > LEVEL_HIGH) {
            this.stackIndex = 1718501881 * this.getKind(2097306059);
        }

    }

    @Override
    public int peek(int totalIterations) {
        return VarpCondition.isCursorType(this.source.pathSettingsAlt.getStateValue(-110648479), 1175783210) ? 1 : 3;
    }

    public void normalizeIndex() {
        // Same two-step clamp as onTick, keyed by its own argument values.
        if (this.source.pathSettingsAlt.isEnabled(-1274512881) && !VarpCondition.isCursorType(this.source.pathSettingsAlt.getStateValue(-1639314453), 1175783210)) {
            this.stackIndex = 1718501881 * LEVEL_NONE;
        }

        if (this.stackIndex * -204165047 < 0 || this.stackIndex * -204165047 > LEVEL_HIGH) {
            this.stackIndex = 1718501881 * this.getKind(1768503719);
        }

    }

    public void normalizeBase() {
        // Same two-step clamp as onTick.
        if (this.source.pathSettingsAlt.isEnabled(779845649) && !VarpCondition.isCursorType(this.source.pathSettingsAlt.getStateValue(-2101493002), 1175783210)) {
            this.stackIndex = 1718501881 * LEVEL_NONE;
        }

        if (this.stackIndex * -204165047 < 0 || this.stackIndex * -204165047 > LEVEL_HIGH) {
            this.stackIndex = 1718501881 * this.getKind(1997426847);
        }

    }

    @Override
    public int countAt(int index) {
        return VarpCondition.isCursorType(this.source.pathSettingsAlt.getStateValue(322869998), 1175783210) ? 1 : 3;
    }

    public void normalizeGroup() {
        // Same two-step clamp as onTick.
        if (this.source.pathSettingsAlt.isEnabled(932446296) && !VarpCondition.isCursorType(this.source.pathSettingsAlt.getStateValue(-602541973), 1175783210)) {
            this.stackIndex = 1718501881 * LEVEL_NONE;
        }

        if (this.stackIndex * -204165047 < 0 || this.stackIndex * -204165047 > LEVEL_HIGH) {
            this.stackIndex = 1718501881 * this.getKind(1920439021);
        }

    }

    public boolean isActive() {
        return VarpCondition.isCursorType(this.source.pathSettingsAlt.getStateValue(-813641397), 1175783210);
    }

    public boolean isLocked() {
        return VarpCondition.isCursorType(this.source.pathSettingsAlt.getStateValue(-911576582), 1175783210);
    }

    @Override
    public int lengthOf(int dt) {
        return VarpCondition.isCursorType(this.source.pathSettingsAlt.getStateValue(667938500), 1175783210) ? 1 : 3;
    }

    public int getRank() {
        // Returns the same value as getIndex, readIndex and getCount.
        return -204165047 * this.stackIndex;
    }

    public FlagCheckOperation(int index, ObjectCache cache) {
        super(index, cache);
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajl.<init>(" + ')');
        }
    }

    public int getCount() {
        return -204165047 * this.stackIndex;
    }
}
