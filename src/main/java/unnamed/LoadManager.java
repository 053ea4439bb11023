package unnamed;

/**
 * The option ObjectCache.worldSettings, one byte of the options record in legacy records from version 7 on and every current one.
 */
public class LoadManager extends ByteSetting {
    public LoadManager(int value, ObjectCache source) {
        super(value, source);
    }

    public LoadManager(ObjectCache source) {
        super(source);
    }

    /**
     * The argument is not read; an update only runs clampValue.
     */
    public void updateState(int dummy) {
        clampValue();
    }

    /**
     * The byte argument is not read; the value comes straight from currentValue.
     */
    public int getValue(byte dummy) {
        return currentValue();
    }

    // The load-state script op (DateFormats.updateLoadState); not in this tree.
    static void update(int check) {
        throw new IllegalStateException("LoadManager.update: not in this tree");
    }
}
