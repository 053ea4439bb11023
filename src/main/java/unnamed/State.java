package unnamed;

/**
 * Fixed set of ten instances, built only here: the life of an Animator, compared by rank.
 * RESET when built, ASSIGNED once given a target, STARTING until the target is loaded, SPAWNING
 * until a player is made, RUNNING while it plays, FINISHING while it fades out, RELEASED when
 * stopped, WAITING when the play ended or failed, POOLED after finish (free for reuse). HELD is
 * set by no code in the tree; the animator leaves it alone like RESET.
 */
public class State {

    public static final State FINISHING = new State(5);
    public static final State STARTING = new State(2);
    public static final State RESET = new State(0);
    public static final State SPAWNING = new State(3);
    public static final State RUNNING = new State(4);
    public static final State RELEASED = new State(6);
    public static final State WAITING = new State(7);
    public static final State ASSIGNED = new State(1);
    public static final State POOLED = new State(9);
    public static final State HELD = new State(8);
    public final int rank;

    State(int value) {
        try {
            this.rank = value * -1706395083;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ph.<init>(" + ')');
        }
    }

    /**
     * Pops ten ints and applies them to the state in stack order, from offset 0 to 9.
     */
    static final void setEffectParams(ClientState state, ItemContainer container, ScriptState script, byte dummy) {
        try {
            script.stackPointer -= 1850184086;
            state.isRotatable = true;
            // The first three values are clamped to 0..2816. For example, 3000 becomes 2816 and -5
            // becomes 0.
            state.effectRange = Math.max(Math.min(script.intStack[script.stackPointer * -1658466193], 2816), 0) * -1341890495;
            state.fogDistance = -522079049 * Math.max(Math.min(script.intStack[1 + script.stackPointer * -1658466193], 2816), 0);
            state.dataVersion = Math.max(Math.min(script.intStack[2 + script.stackPointer * -1658466193], 2816), 0) * -699123687;
            int red = Math.max(Math.min(script.intStack[-1658466193 * script.stackPointer + 3], 255), 0);
            int green = Math.max(Math.min(script.intStack[4 + -1658466193 * script.stackPointer], 255), 0);
            int blue = Math.max(Math.min(script.intStack[-1658466193 * script.stackPointer + 5], 255), 0);
            // Each channel is clamped to 0..255 and then packed as 0xRRGGBB. For example, 255,
            // 128, 0 gives 0xFF8000, which is 16744448.
            state.scaleX = (-726422257 * ((red << 16) + (green << 8) + blue));
            // Offsets 6 to 9 are stored without clamping.
            state.animSpeed = -296277527 * script.intStack[script.stackPointer * -1658466193 + 6];
            state.rotationSpeed = script.intStack[7 + script.stackPointer * -1658466193] * 1515576997;
            state.shadowRadius = script.intStack[script.stackPointer * -1658466193 + 8] * -1787477851;
            state.wallOffset = script.intStack[-1658466193 * script.stackPointer + 9] * 573870675;
            // Refresh runs only after every field is written, so it sees the full set.
            Helper.invalidate(state, 978123087);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ph.dr(" + ')');
        }
    }
}
