package unnamed;

/**
 * Holds the build environment the client runs in (live unless set otherwise).
 */
public class ModeBase {
    /**
     * Starts as live. Instances are fixed and built privately, so this is compared by identity.
     */
    static ModeCompare mode = ModeCompare.live;

    // The value is not in this tree.
    static ModeCompare defaultMode;
}
