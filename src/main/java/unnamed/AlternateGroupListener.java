package unnamed;

/**
 * Volume of the alternate sound group (EffectManager.registerHandlers): the stored 0..255 level of
 * ObjectCache.energySlot divided by 255, as ClientUpdater and ColorChannel do for their groups.
 */
class AlternateGroupListener implements FloatSource {

    final EffectManager manager;

    AlternateGroupListener(EffectManager manager) {
        this.manager = manager;
    }

    @Override
    public float sample(byte dummy) {
        return ConfigDefinition.sharedCache.energySlot.getCount(-1130486137) / 255.0F;
    }

    @Override
    public float getMin() {
        return ConfigDefinition.sharedCache.energySlot.getCount(1525318370) / 255.0F;
    }

    @Override
    public float getMax() {
        return ConfigDefinition.sharedCache.energySlot.getCount(-731129432) / 255.0F;
    }

    @Override
    public float getAverage() {
        return ConfigDefinition.sharedCache.energySlot.getCount(209358113) / 255.0F;
    }

    @Override
    public float getCurrent() {
        return ConfigDefinition.sharedCache.energySlot.getCount(865011234) / 255.0F;
    }
}
