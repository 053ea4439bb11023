/*
 * Holds script opcode numbers as short constants, each equal to the number in its name and set in
 * the static block, along with a few script and network handlers. substringOp and drawWindowFrame
 * work on a ScriptState's stacks and queues, and sendPairMessage builds and sends one packet
 * carrying two strings. Each handler wraps a RuntimeException with a location tag through
 * ErrorWrapper; the constructor always throws, so the class is only used through its static
 * members.
 */
package unnamed;

public class ScriptOpcodes {
    static final short opcode1008;

    static final short opcode3;

    static final short opcode4;

    static final short opcode5;

    static final short opcode6;

    static final short opcode8;

    static final short opcode2;

    static final short opcode10;

    static final short opcode11;

    static final short opcode12;

    static final short opcode18;

    static final short opcode15;

    static final short opcode16;

    static final short opcode17;

    static final short opcode25;

    static final short opcode19;

    static final short opcode20;

    static final short opcode21;

    static final short opcode22;

    static final short opcode45;

    static final short opcode51;

    static final short opcode30;

    static final short opcode9;

    static final short opcode1003;

    static final short opcode46;

    static final short opcode47;

    static final short opcode48;

    static final short opcode49;

    static final short opcode50;

    static final short opcode52;

    static final short opcode1006;

    static final short opcode23;

    static final short opcode57;

    static final short opcode58;

    static final short opcode1002;

    static final short opcode60;

    static final short opcode1001;

    static final short opcode13;

    static final short opcode53;

    static final short opcode59;

    static final short opcode44;

    static final short opcode1007;

    static final short opcode1004;

    static final short opcode1009;

    static final short opcode1010;

    static final short opcode1011;

    static final short opcode1012;

    public static int keyWord;

    /**
     * Reads the string from objectLocals and two ints, start then end, from intStack; counter is
     * moved down for the read and back up for the write, so the substring is stored back into
     * objectLocals. A null string, or a start or end outside 0 to length, or start greater than
     * end, throws and is wrapped.
     */
    static final void substringOp(ScriptState state, byte dummy) {
        try {
            String value = (String) state.objectLocals[(state.counter -= 673486479) * 1858979951];
            state.stackPointer -= -488956642;
            int start = state.intStack[state.stackPointer * -1658466193];
            int end = state.intStack[state.stackPointer * -1658466193 + 1];
            state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = value.substring(start, end);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "av.ace(" + ')');
        }
    }

    static final void drawWindowFrame(ScriptState state, int dummy) {
        try {
            ScriptBlock block;
            // debugMode chooses secondaryQueue over primaryQueue; the chosen block's node and
            // source are handed to setVarFromStack together with state.
            if (state.debugMode) {
                block = state.secondaryQueue;
            } else {
                block = state.primaryQueue;
            }

            ScriptBlock current = block;
            ScriptOps4.setVarFromStack(current.node, current.source, state, (byte)10);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "av.fo(" + ')');
        }
    }

    /**
     * Only second is cut, to its first 30 characters, so a 45-character second sends characters 0
     * to 29 while first is always sent whole.
     */
    public static final void sendPairMessage(String first, String second, int dummy) {
        try {
            Connection connection = NetworkManager.getConnection(714991365);
            OutgoingPacket packet = PacketBuilder.create(PacketType.opcode92, connection.cipher, 732606110);
            if (second.length() > 30) {
                second = second.substring(0, 30);
            }

            // Size prefix covers both strings.
            packet.buffer.writeByte(ModelCache2.measureLength(first, -1481527444) + ModelCache2.measureLength(second, -1365385900), 495836373);
            // The strings follow the size byte in the order first, then second, and the packet
            // goes out on the same connection whose cipher built it.
            packet.buffer.writeString(first, (short)-27157);
            packet.buffer.writeString(second, (short)-3974);
            connection.send(packet, 980560183);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "av.ls(" + ')');
        }
    }

    /**
     * new Error() is not a RuntimeException, so the catch never applies and the Error leaves the
     * constructor unwrapped.
     */
    ScriptOpcodes() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "av.<init>(" + ')');
        }
    }

    static {
        // Constants are assigned here instead of inline, and declaration order differs from value
        // order, so find a value by its name, not its position.
        opcode1008 = 1008;
        opcode3 = 3;
        opcode4 = 4;
        opcode5 = 5;
        opcode6 = 6;
        opcode8 = 8;
        opcode2 = 2;
        opcode10 = 10;
        opcode11 = 11;
        opcode12 = 12;
        opcode18 = 18;
        opcode15 = 15;
        opcode16 = 16;
        opcode17 = 17;
        opcode25 = 25;
        opcode19 = 19;
        opcode20 = 20;
        opcode21 = 21;
        opcode22 = 22;
        opcode45 = 45;
        opcode51 = 51;
        opcode30 = 30;
        opcode9 = 9;
        opcode1003 = 1003;
        opcode46 = 46;
        opcode47 = 47;
        opcode48 = 48;
        opcode49 = 49;
        opcode50 = 50;
        opcode52 = 52;
        opcode1006 = 1006;
        opcode23 = 23;
        opcode57 = 57;
        opcode58 = 58;
        opcode1002 = 1002;
        opcode60 = 60;
        opcode1001 = 1001;
        opcode13 = 13;
        opcode53 = 53;
        opcode59 = 59;
        opcode44 = 44;
        opcode1007 = 1007;
        opcode1004 = 1004;
        opcode1009 = 1009;
        opcode1010 = 1010;
        opcode1011 = 1011;
        opcode1012 = 1012;
    }
}
