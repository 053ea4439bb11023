package unnamed;

/**
 * Volume of the focus (music) sound group (EffectManager.registerHandlers): a stored 0..255 level
 * divided by 255, as ClientUpdater and ColorChannel do for their groups.
 */
class FocusGroupListener implements FloatSource {

    // Which stored setting (ObjectCache has five 0..255 slots) is this group's level. The value is
    // not in this tree.
    static int level;

    final EffectManager manager;

    FocusGroupListener(EffectManager manager) {
        this.manager = manager;
    }

    @Override
    public float sample(byte dummy) {
        // Every reading gives the same value from the static level, not from the manager: 255
        // gives 1.0 and 0 gives 0.0.
        return level / 255.0F;
    }

    @Override
    public float getMin() {
        return level / 255.0F;
    }

    @Override
    public float getMax() {
        return level / 255.0F;
    }

    @Override
    public float getAverage() {
        return level / 255.0F;
    }

    @Override
    public float getCurrent() {
        return level / 255.0F;
    }
}
