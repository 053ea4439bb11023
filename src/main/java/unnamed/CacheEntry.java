package unnamed;

public class CacheEntry {

    int index;
    int frame;

    CacheEntry() {
        try {
        } catch (RuntimeException var2) {
            throw ErrorWrapper.wrapError(var2, "x.<init>(" + ')');
        }
    }

    static final void pushTableValue(ScriptState var0, int var1) {
        try {
            // The mask keeps the index in 0..65535, so -1 becomes 65535: a packed HSL colour, looked
            // up in the HSL-to-RGB table.
            int var3 = var0.intStack[(var0.stackPointer -= -244478321) * -1658466193] & '\uffff';
            var0.intStack[(var0.stackPointer -= 244478321) * -1658466193 - 1] = LifecycleHandler.values[var3];
        } catch (RuntimeException var5) {
            throw ErrorWrapper.wrapError(var5, "x.act(" + ')');
        }
    }

    static void sendStringPacket(String var0, String var1, String var2, boolean var3, boolean var4, byte var5) {
        try {
            Connection var7 = NetworkManager.getConnection(714991365);
            // Without an active stream nothing is sent and no error is raised.
            if(var7.getActiveStream(1206329377) != null) {
                OutgoingPacket var8 = PacketBuilder.createBuffer(PacketType.stringTriple, var7.cipher, 1422366583);

                // The size counts the three encoded strings plus one byte for the flags, matching
                // the writes that follow.
                var8.buffer.writeByte(ModelCache2.measureLength(var0, 818768980) + ModelCache2.measureLength(var1, -1629378117) + ModelCache2.measureLength(var2, 1023086129) + 1, -1769488273);
                var8.buffer.writeString(var0, (short) -3827);
                var8.buffer.writeString(var1, (short) -11107);
                var8.buffer.writeString(var2, (short) -32766);
                // Bit 0 carries var3 and bit 1 carries var4, so both true gives 3.
                int var9 = 0;
                if(var3) {
                    var9 |= 1;
                }

                if(var4) {
                    var9 |= 2;
                }

                var8.buffer.writeByte(var9, 884007042);
                var7.enqueuePacket(var8, -396431714);
            }
        } catch (RuntimeException var10) {
            throw ErrorWrapper.wrapError(var10, "x.t(" + ')');
        }
    }

}
