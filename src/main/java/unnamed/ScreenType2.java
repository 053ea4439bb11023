/*
 * Defines three ScreenType2 constants with ids 0, 1 and 2, plus static script and session helpers
 * that do not use those constants. Each constant stores its id multiplied by 1672502605. All six
 * IntCoded getters return that stored value times 1679172485, so they give the same number for any
 * given instance. Of the helpers, one writes 0 to a script stack, one runs a queued block, one
 * returns three MathUtil2 states and one sends a packet in one game state.
 */
package unnamed;

public class ScreenType2 implements IntCoded {

    final int value;
    /**
     * Created in its declaration, before the static block builds the other two constants.
     */
    static final ScreenType2 zeroValue = new ScreenType2(0);
    static final ScreenType2 tertiary;
    static final ScreenType2 values;

    @Override
    public int getWidth() {
        return this.value * 1679172485;
    }

    @Override
    public int getId(int dummyArg) {
        try {
            return this.value * 1679172485;
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "ud.d(" + ')');
        }
    }

    ScreenType2(int id) {
        try {
            this.value = id * 1672502605;
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "ud.<init>(" + ')');
        }
    }

    @Override
    public int getOrdinal() {
        return this.value * 1679172485;
    }

    @Override
    public int getCount() {
        return this.value * 1679172485;
    }

    @Override
    public int getHeight() {
        return this.value * 1679172485;
    }

    @Override
    public int getDepth() {
        return this.value * 1679172485;
    }

    /**
     * Returns a new array on each call, ordered by ids 1, 2, 0 rather than by id.
     */
    public static ScreenType2[] listValues() {
        return new ScreenType2[]{tertiary, values, zeroValue};
    }

    static {
        tertiary = new ScreenType2(1);
        values = new ScreenType2(2);
    }

    static final void clearStackSlot(ScriptState state, byte dummyArg) {
        try {
            // Advances stackPointer by one push step and writes 0 into the slot it exposes, the
            // same write pattern ModeType uses for int results.
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "ud.aqt(" + ')');
        }
    }

    public static MathUtil2[] getStates(int dummyArg) {
        try {
            return new MathUtil2[]{MathUtil2.ZERO, MathUtil2.ONE, MathUtil2.TWO};
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "ud.p(" + ')');
        }
    }

    static final void runQueuedEvent(ScriptState state, int dummyArg) {
        try {
            // debugMode selects secondaryQueue, otherwise primaryQueue.
            ScriptBlock block = state.debugMode ? state.secondaryQueue : state.primaryQueue;
            IntValue.setNameFromStack(block.node, block.source, state, (short)1239);
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "ud.nz(" + ')');
        }
    }

    public static void resetSession(int dummyArg) {
        try {
            // Nothing is sent unless gameState multiplied by -1525874127 is 13. After sending,
            // lobbyState becomes Lane.LEFT and pendingName is cleared.
            if (13 != client.gameState * -1525874127) {
                return;
            }

            OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.opcodeT, client.connection.cipher, 736148378);
            client.connection.send(packet, 2012011164);
            SessionManager.lobbyState = Lane.LEFT;
            SessionManager.pendingName = null;
        } catch (RuntimeException error) {
            throw ErrorWrapper.wrapError(error, "ud.e(" + ')');
        }
    }
}
