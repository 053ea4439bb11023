package unnamed;

/**
 * The option ObjectCache.textureSettings, one byte of the options record in every record; the legacy layout stores it twice and keeps the larger.
 */
public class TextureSettings extends ByteSetting {
    public TextureSettings(int value, ObjectCache source) {
        super(value, source);
    }

    public TextureSettings(ObjectCache source) {
        super(source);
    }

    public void updateState(int dummy) {
        // This is the only method here that calls clampValue; getValue returns the value as
        // stored.
        clampValue();
    }

    public int getValue(byte dummy) {
        return currentValue();
    }
}
