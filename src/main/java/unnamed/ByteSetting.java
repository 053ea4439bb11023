package unnamed;

/**
 * A one-byte option of the options record (ObjectCache) that keeps the values 0..2; any other
 * value, and a missing byte, fall back to 0, as in ModelSettings. The subclasses only name the
 * field and the check-value forms its callers use.
 */
public abstract class ByteSetting extends RenderTarget2 {
    public static final int VALUE_MIN = 0;
    public static final int VALUE_MAX = 2;

    ByteSetting(int value, ObjectCache source) {
        super(value, source);
    }

    ByteSetting(ObjectCache source) {
        super(source);
    }

    /** Replaces a stored value outside VALUE_MIN..VALUE_MAX by getKind. */
    void clampValue() {
        // stackIndex is stored scaled and -204165047 reads it back. Any value but 0, 1 or 2, such
        // as 3 or -1, becomes getKind's fallback.
        if (stackIndex * -204165047 < VALUE_MIN || stackIndex * -204165047 > VALUE_MAX) {
            stackIndex = getKind(1771678142) * 1718501881;
        }
    }

    int currentValue() {
        return stackIndex * -204165047;
    }

    @Override
    int getKind(int dummy) {
        return VALUE_MIN;
    }

    @Override
    int probe(int value, int dummy) {
        return 1;
    }

    @Override
    void setAt(int value, byte dummy) {
        // No range check on store; an out-of-range value stays until clampValue runs.
        stackIndex = value * 1718501881;
    }

    @Override
    int peek(int dummy) {
        return 1;
    }

    @Override
    void reset(int value) {
        stackIndex = value * 1718501881;
    }

    @Override
    int readAt(int dummy) {
        return 1;
    }

    @Override
    int countAt(int dummy) {
        return 1;
    }

    @Override
    int lengthOf(int dummy) {
        return 1;
    }

    @Override
    int size() {
        // Values 0..2 give three choices.
        return VALUE_MAX + 1;
    }
}
