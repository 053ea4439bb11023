/*
 * Holds two int fields and two static helpers. pushTableValue takes one value off a ScriptState
 * int stack and pushes the LifecycleHandler.values entry for its low 16 bits. sendStringPacket
 * writes three strings and a flags byte into a stringTriple packet and queues it on the current
 * connection. Each method rethrows runtime errors through ErrorWrapper.wrapError with a short tag.
 */
package unnamed;

public class CacheEntry {

    int index;
    int frame;

    CacheEntry() {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "x.<init>(" + ')');
        }
    }

    static final void pushTableValue(ScriptState state, int unused) {
        try {
            // The mask keeps the index in 0..65535, so -1 becomes 65535: a packed HSL colour, looked
            // up in the HSL-to-RGB table.
            int hsl = state.intStack[(state.stackPointer -= -244478321) * -1658466193] & '\uffff';
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = LifecycleHandler.values[hsl];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "x.act(" + ')');
        }
    }

    static void sendStringPacket(String first, String second, String third, boolean lowFlag, boolean highFlag, byte unused) {
        try {
            Connection connection = NetworkManager.getConnection(714991365);
            // With no active stream nothing is built or sent, and the caller is not told.
            if(connection.getActiveStream(1206329377) != null) {
                OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.stringTriple, connection.cipher, 1422366583);

                // The single length byte counts the three measured strings plus one for the
                // trailing flags byte, so it must stay in step with what is written after it.
                packet.buffer.writeByte(ModelCache2.measureLength(first, 818768980) + ModelCache2.measureLength(second, -1629378117) + ModelCache2.measureLength(third, 1023086129) + 1, -1769488273);
                packet.buffer.writeString(first, (short) -3827);
                packet.buffer.writeString(second, (short) -11107);
                packet.buffer.writeString(third, (short) -32766);
                // Bit 0 carries lowFlag and bit 1 carries highFlag, so both true gives 3.
                int flags = 0;
                if(lowFlag) {
                    flags |= 1;
                }

                if(highFlag) {
                    flags |= 2;
                }

                packet.buffer.writeByte(flags, 884007042);
                connection.enqueuePacket(packet, -396431714);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "x.t(" + ')');
        }
    }

}
