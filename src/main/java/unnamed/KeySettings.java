package unnamed;

/**
 * The option ObjectCache.hudSettings, one byte of the options record in legacy records from version 18 on and every current one.
 */
public class KeySettings extends ByteSetting {
    public KeySettings(int value, ObjectCache source) {
        super(value, source);
    }

    public KeySettings(ObjectCache source) {
        super(source);
    }

    public void updateState(int dummy) {
        // Only clamps the stored value; updating changes nothing else.
        clampValue();
    }

    public int getValue(int dummy) {
        // The argument is ignored.
        return currentValue();
    }
}
