package unnamed;

/**
 * Volume of the effects sound group (EffectManager.registerHandlers): the stored 0..255 level of
 * ObjectCache.scoreSlot divided by 255, as ClientUpdater and ColorChannel do for their groups.
 */
class EffectsGroupListener implements FloatSource {

    final EffectManager manager;

    EffectsGroupListener(EffectManager manager) {
        this.manager = manager;
    }

    @Override
    public float sample(byte dummy) {
        return ConfigDefinition.sharedCache.scoreSlot.getCount(-1130486137) / 255.0F;
    }

    @Override
    public float getMin() {
        return ConfigDefinition.sharedCache.scoreSlot.getCount(1525318370) / 255.0F;
    }

    @Override
    public float getMax() {
        return ConfigDefinition.sharedCache.scoreSlot.getCount(-731129432) / 255.0F;
    }

    @Override
    public float getAverage() {
        return ConfigDefinition.sharedCache.scoreSlot.getCount(209358113) / 255.0F;
    }

    @Override
    public float getCurrent() {
        return ConfigDefinition.sharedCache.scoreSlot.getCount(865011234) / 255.0F;
    }
}
