package unnamed;

/**
 * The option ObjectCache.effectSettings, one byte of the options record in records from version 33 on.
 */
public class EffectSettings extends ByteSetting {
    public EffectSettings(int value, ObjectCache source) {
        super(value, source);
    }

    public EffectSettings(ObjectCache source) {
        super(source);
    }

    public void updateState(byte dummy) {
        // Updating only clamps the stored value; dummy is ignored.
        clampValue();
    }

    public int getValue(int dummy) {
        // dummy is ignored.
        return currentValue();
    }
}
