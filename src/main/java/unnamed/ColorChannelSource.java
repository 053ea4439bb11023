/*
 * Presents one setting, channelSetting from ConfigDefinition.sharedCache, as a FloatSource scaled
 * from its integer range into a float by dividing by 255. getMin, getMax, getAverage, getCurrent
 * and sample all return that same current reading. The static readColorMap parses a
 * length-prefixed byte record into a ConditionChecker.
 */
package unnamed;

class ColorChannelSource implements FloatSource {

    /**
     * Stored by the constructor; none of the methods shown here read it.
     */
    final EffectManager manager;

    @Override
    public float getMin() {
        // The division is done in float, so a setting of 255 gives 1.0 and 128 gives about 0.502.
        return ConfigDefinition.sharedCache.channelSetting.getValue(1692942301) / 255.0f;
    }

    @Override
    public float getMax() {
        return ConfigDefinition.sharedCache.channelSetting.getValue(709892006) / 255.0f;
    }

    @Override
    public float getAverage() {
        return ConfigDefinition.sharedCache.channelSetting.getValue(1448445148) / 255.0f;
    }

    ColorChannelSource(EffectManager mgr) {
        this.manager = mgr;
    }

    @Override
    public float sample(byte hint) {
        try {
            return ConfigDefinition.sharedCache.channelSetting.getValue(1064317888) / 255.0f;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ek.p(" + ')');
        }
    }

    @Override
    public float getCurrent() {
        return ConfigDefinition.sharedCache.channelSetting.getValue(1847808980) / 255.0f;
    }

    /**
     * Reads width, height and a count, one unsigned byte each, then count more bytes as data. The
     * data array therefore holds 0 to 255 entries, and a count of 0 gives an empty array.
     */
    static ConditionChecker readColorMap(PacketBuffer r, byte flag) {
        try {
            int w = r.readUnsignedByte(-406135573);
            int h = r.readUnsignedByte(1359645211);
            int len = r.readUnsignedByte(827789674);
            int[] data = new int[len];

            for (int i = 0; i < len; i++) {
                data[i] = r.readUnsignedByte(469031682);
            }

            return new ConditionChecker(w, h, data);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ek.a(" + ')');
        }
    }
}
