package unnamed;

/**
 * The display-size cap of the options record (ObjectCache.modelSettingsAlt), one byte with values
 * 0..2: 0 lets every display mode through, 1 caps the size at 1024 by 768 and 2 admits only 800 by
 * 600 (ResourceCache5 filters the mode list by it). Out-of-range values fall back to 0.
 */
public class ModelSettings extends ByteSetting {
    /**
     * The three legal byte values. Anything outside 0..2 is treated as CAP_NONE.
     */
    public static final int CAP_NONE = 0;
    public static final int CAP_MEDIUM = 1;
    public static final int CAP_SMALL = 2;

    public ModelSettings(int value, ObjectCache source) {
        super(value, source);
    }

    public ModelSettings(ObjectCache source) {
        super(source);
    }

    /**
     * The dummy is unused. Pulls an out-of-range stored value back into range before getValue
     * reads it.
     */
    public void updateState(int dummy) {
        clampValue();
    }

    public int getValue(int dummy) {
        return currentValue();
    }
}
