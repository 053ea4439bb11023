/*
 * Abstract linked node for handlers that react to NamedList events and read and write their body
 * through PacketBuffer. It also holds a static opcode classifier and a script handler that pushes
 * a value from the current queue node.
 */
package unnamed;

public abstract class MessageHandler extends LinkedNode2 {

    MessageHandler() {
        super();
    }

    abstract void handleEvent(NamedList event, byte b);

    abstract void handleUpdate(NamedList event);

    abstract void readBody(PacketBuffer buffer);

    abstract void writeBody(PacketBuffer buffer);

    abstract void writeValue(PacketBuffer buffer, int value);

    /**
     * Returns 0 unless opcode equals the SPECIAL range id; then bit 0 of flags gives 1 when clear
     * and 2 when set, so flags 3 gives 2.
     */
    static byte getOpcodeType(int opcode, int flags, int value) {
        try {
            if (opcode != Ranges.SPECIAL.id * -307609735) {
                return 0;
            } else {
                return (byte) (0 == (flags & 1) ? 1 : 2);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ahc.bf(" + ')');
        }
    }

    static final void pushPlayerLevel(ScriptState state, byte unusedScoreB) {
        try {
            // Reads the node of the secondary or primary queue depending on debugMode.
            ClientState entity = (state.debugMode ? state.secondaryQueue : state.primaryQueue).node;
            // The value derived from contourC goes into the slot just below the adjusted pointer.
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -408069017 * entity.contourC;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ahc.ps(").append(')').toString());
        }
    }
}
