/*
 * Serialises a settings-update packet from the fields inherited from ImageSpec and queues it on
 * client.connection. onActivate, onSelect and onCancel each build the same packet with the same
 * field order and encodings, so a layout change has to be made in all three. The constructor
 * clamps three values before they reach ImageSpec. The two static helpers are independent of that
 * packet: one tests a character against the allowed sets, and the other writes offsets into a
 * cached entry.
 */
package unnamed;

public class SettingsPacketSender extends ImageSpec implements ActionListener {

    @Override
    public void onActivate() {
        OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.settingsUpdate, client.connection.cipher, -243269336);
        // The two flags share one byte: flipY gives bit 2 and flipX gives bit 1, so both true
        // sends 3 and both false sends 0.
        int flipYBit = flipY ? 2 : 0;
        int flipXBit = flipX ? 1 : 0;
        packet.buffer.writeByte(flipYBit | flipXBit, -912234121);
        // Each field goes through the write method named for its byte order or transform, and the
        // order of these calls is the order of the fields in the packet.
        packet.buffer.writeShortLE(-439150089 * depth, 607117199);
        packet.buffer.writeIntMiddle(153723509 * offsetY, 118521571);
        packet.buffer.writeShortAdd(1575923965 * padding, 547602445);
        packet.buffer.writeShort(719030153 * width, -1725064931);
        packet.buffer.writeInt(-1209748107 * layer, (byte) 24);
        packet.buffer.writeByte(-1202699973 * super.height, -2009150731);
        packet.buffer.writeByteComplement(698313073 * offsetX, (byte)14);
        client.connection.addPacket(packet, 1421665413);
    }

    @Override
    public void onSelect(int index) {
        try {
            OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.settingsUpdate, client.connection.cipher, 1216827212);
            int flipYBit = flipY ? 2 : 0;
            int flipXBit = flipX ? 1 : 0;
            packet.buffer.writeByte(flipYBit | flipXBit, -823220307);
            packet.buffer.writeShortLE(-439150089 * depth, -1702405031);
            packet.buffer.writeIntMiddle(153723509 * offsetY, 1894856904);
            packet.buffer.writeShortAdd(1575923965 * padding, -279436437);
            packet.buffer.writeShort(719030153 * width, -796082159);
            packet.buffer.writeInt(-1209748107 * super.layer, (byte) 44);
            packet.buffer.writeByte(-1202699973 * super.height, -805446701);
            packet.buffer.writeByteComplement(698313073 * offsetX, (byte)14);
            client.connection.addPacket(packet, -93805373);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aih.p(" + ')');
        }
    }

    @Override
    public void onCancel() {
        OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.settingsUpdate, client.connection.cipher, 389219272);
        int flipYBit = flipY ? 2 : 0;
        int flipXBit = flipX ? 1 : 0;
        packet.buffer.writeByte(flipYBit | flipXBit, -1949766003);
        packet.buffer.writeShortLE(-439150089 * depth, -865099934);
        packet.buffer.writeIntMiddle(153723509 * offsetY, 812208629);
        packet.buffer.writeShortAdd(1575923965 * padding, -102389938);
        packet.buffer.writeShort(719030153 * width, -1589969511);
        packet.buffer.writeInt(-1209748107 * layer, (byte) 63);
        packet.buffer.writeByte(-1202699973 * super.height, -1283823150);
        packet.buffer.writeByteComplement(698313073 * offsetX, (byte)14);
        client.connection.addPacket(packet, 1024868915);
    }

    SettingsPacketSender(int depth, int offsetY, int padding, int width, int layer, int height, boolean flipY, boolean flipX, int offsetX) {
        // padding is capped at 65535, and layer and offsetX at 255; for example, padding 70000
        // arrives as 65535. No lower bound is applied, so negative values pass through unchanged.
        super(depth, offsetY, padding > 65535 ? 65535 : padding, width, layer > 255 ? 255 : layer, height, flipY, flipX, offsetX > 255 ? 255 : offsetX);
    }

    /**
     * Rejects ISO control characters first and accepts letters and digits as StaticHelpers judges
     * them. It then searches symbols and then extended in order; a character in neither array, or
     * two empty arrays, gives false.
     */
    static final boolean isAllowedChar(char character, int unused) {
        try {
            if(Character.isISOControl(character)) {
                return false;
            } else if(StaticHelpers.isAlphanumeric(character, -1444720218)) {
                return true;
            } else {
                char[] symbols = AllowedCharacters.symbols;

                for (char allowed : symbols) {
                    if (allowed == character) {
                        return true;
                    }
                }

                char[] extended = AllowedCharacters.extended;

                for (char allowed : extended) {
                    if (allowed == character) {
                        return true;
                    }
                }

                return false;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aih.d(" + ')');
        }
    }

    static void applyWidgetOffsets(int id, int offsetX, int offsetY, byte unused) {
        try {
            // Fetches the entry of kind 11 for id and moves it with retireToFront, and only then
            // stores offsetX and offsetY into valueA and valueB through their multipliers.
            EntityNode node = TileCoord.getCachedEntry(11, id);
            node.retireToFront((byte)62);
            node.valueA = offsetX * -961633103;
            node.valueB = offsetY * -23545305;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aih.al(" + ')');
        }
    }
}
