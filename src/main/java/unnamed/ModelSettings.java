package unnamed;

/**
 * The display-size cap of the options record (ObjectCache.modelSettingsAlt), one byte with values
 * 0..2: 0 lets every display mode through, 1 caps the size at 1024 by 768 and 2 admits only 800 by
 * 600 (ResourceCache5 filters the mode list by it). Out-of-range values fall back to 0.
 */
public class ModelSettings extends RenderTarget2 {
    public static final int CAP_NONE = 0;
    public static final int CAP_MEDIUM = 1;
    public static final int CAP_SMALL = 2;

    public ModelSettings(int value, ObjectCache source) {
        super(value, source);
    }

    public ModelSettings(ObjectCache source) {
        super(source);
    }

    public void updateState(int dummy) {
        if (stackIndex * -204165047 < CAP_NONE || stackIndex * -204165047 > CAP_SMALL) {
            stackIndex = getKind(1771678142) * 1718501881;
        }
    }

    public int getValue(int dummy) {
        return stackIndex * -204165047;
    }

    @Override
    int getKind(int dummy) {
        return CAP_NONE;
    }

    @Override
    int probe(int value, int dummy) {
        return 1;
    }

    @Override
    void setAt(int value, byte dummy) {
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
        return 3;
    }
}
