package unnamed;

/**
 * The option ObjectCache.shadowSettings, one byte of the options record in records from version 28 on.
 */
public class ShadowSettings extends ByteSetting {
    public ShadowSettings(int value, ObjectCache source) {
        super(value, source);
    }

    public ShadowSettings(ObjectCache source) {
        super(source);
    }

    /**
     * Only clamps the stored value; the argument is not read.
     */
    public void updateState(byte dummy) {
        clampValue();
    }

    /**
     * The current value; the argument is not read.
     */
    public int getValue(int dummy) {
        return currentValue();
    }
}
