package unnamed;

/**
 * The build environment the client runs against: live, or one of the test environments whose
 * web addresses get a suffix (see Packets.buildUrl). ModeBase.mode holds the current one.
 */
public final class ModeCompare {
    /**
     * The constructor is private, so these are the only named instances and identity comparison
     * holds. name is the text toString returns.
     */
    static final ModeCompare live = new ModeCompare("live");
    static final ModeCompare trc = new ModeCompare("trc");
    static final ModeCompare qa = new ModeCompare("qa");
    static final ModeCompare wip = new ModeCompare("wip");
    static final ModeCompare ti = new ModeCompare("ti");
    static final ModeCompare demo = new ModeCompare("demo");
    static final ModeCompare local = new ModeCompare("local");
    final String name;

    private ModeCompare(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }

    // The value is not in this tree.
    static ModeCompare FULL;
    // The value is not in this tree.
    static ModeCompare mode;

    // Which modes a flag includes is not in this tree.
    boolean includes(ModeFlag flag, byte check) {
        // Throws on every call, so no caller can use it to test whether a flag covers a mode.
        throw new IllegalStateException("ModeCompare.includes: not in this tree");
    }
}
