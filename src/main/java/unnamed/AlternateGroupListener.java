package unnamed;

/**
 * Volume of the alternate sound group (EffectManager.registerHandlers): a stored 0..255 level
 * divided by 255, as ClientUpdater and ColorChannel do for their groups.
 */
class AlternateGroupListener implements FloatSource {

    // Which stored setting is this group's level: the index of one of ObjectCache's five 0..255
    // slots, in the order the record stores them (scoreSlot, ammoSlot, healthSlot, armorSlot,
    // energySlot). The value is not in this tree.
    static int level;

    final EffectManager manager;

    AlternateGroupListener(EffectManager manager) {
        this.manager = manager;
    }

    // The slot that level names, looked up at each read, as loading a record replaces the slots.
    static BoundedCounter slot() {
        ObjectCache cache = ConfigDefinition.sharedCache;
        return new BoundedCounter[] {cache.scoreSlot, cache.ammoSlot, cache.healthSlot, cache.armorSlot, cache.energySlot}[level];
    }

    @Override
    public float sample(byte dummy) {
        return slot().getCount(-1130486137) / 255.0F;
    }

    @Override
    public float getMin() {
        return slot().getCount(1525318370) / 255.0F;
    }

    @Override
    public float getMax() {
        return slot().getCount(-731129432) / 255.0F;
    }

    @Override
    public float getAverage() {
        return slot().getCount(209358113) / 255.0F;
    }

    @Override
    public float getCurrent() {
        return slot().getCount(865011234) / 255.0F;
    }
}
