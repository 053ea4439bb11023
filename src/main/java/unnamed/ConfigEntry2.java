/*
 * Holds a named config entry (name, id, index, label, timestamp) and three script-side operations.
 * One runs a component's scripts for an id taken from the stack, one sets a fade duration from a
 * stack value, and one parses raw bytes into a MethodInfo.
 */
package unnamed;

public class ConfigEntry2 {

    public final String name;
    public final int id;
    public final int index;
    public final String label;
    public final long timestamp;
    static Archive2 sharedCache;
    public static final int TYPE_SMALL = 4318;
    public static final int TYPE_MEDIUM = 4098;
    public static final int TYPE_LARGE = 32902;
    public static final int NONE = -1;
    public static final int ZERO = 0;

    public ConfigEntry2(int id, String name, int index, String label, long timestamp, boolean flag) {
        try {
            // id, index and timestamp are stored multiplied by fixed constants, not as passed; the
            // int and long products wrap on overflow, so the fields never hold the raw arguments.
            this.id = id * 1230068473;
            this.name = name;
            this.index = -1197003327 * index;
            this.label = label;
            this.timestamp = timestamp * -3575997145628231415L;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cd.<init>(" + ')');
        }
    }

    static final void openInterface(ScriptState script, int unused) {
        try {
            // The id from the script stack is resolved by ComponentLookup, and that component's
            // scripts run against this same ScriptState.
            int componentId = script.intStack[(script.stackPointer -= -244478321) * -1658466193];
            ComponentScripts.run(ComponentLookup.getComponent(componentId, -264203206), script, (byte) 14);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cd.je(" + ')');
        }
    }

    static final void setFadeDuration(ScriptState script, byte unused) throws ClientException {
        try {
            int value = script.intStack[(script.stackPointer -= -244478321) * -1658466193];
            // The stack value is divided by 1000 in float arithmetic, so 2500 gives 2.5 and 1
            // gives 0.001 instead of truncating to zero.
            PlayerState.sharedContext.setDuration((float) value / 1000.0F, -1672644443);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cd.alw(" + ')');
        }
    }

    /**
     * Wraps the raw bytes in a PacketBuffer and parses them as a MethodInfo with the shared value source.
     */
    static MethodInfo openArchive(byte[] data, int unused) {
        try {
            return new MethodInfo(new PacketBuffer(data), ComponentOpcode.cachedState);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cd.i(" + ')');
        }
    }
}
