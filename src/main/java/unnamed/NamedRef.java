/*
 * Reads a name entry from a buffer and copies it into a new Component2 appended to a NamedList.
 * The entry starts with an optional long, then a nullable name, an unsigned short index, a signed
 * byte kind and a trailing long that is read and dropped. writeValue and writeBody also read
 * rather than write, using the same layout as readBody.
 */
package unnamed;

public class NamedRef extends MessageHandler {

    // Fields
    final RecordSet owner;
    int index;
    byte kind;
    String name;

    // Methods
    @Override
    void writeValue(PacketBuffer buf, int dummy) {
        try {
            // Byte 255 marks an absent long and is consumed. Any other byte is the long's first
            // byte, so the cursor steps back one before the long is read and dropped.
            if (buf.readUnsignedByte(-157084590) != 255) {
                buf.position -= 442822891;
                buf.readLongA(-1838700795);
            }
            this.name = buf.readNullableStringB((byte)0);
            // index is stored multiplied by a constant, and handleEvent multiplies it back before
            // use.
            this.index = buf.readUnsignedShort(-1207314256) * -911722327;
            this.kind = buf.readByte(1073688329);
            buf.readLongA(-1461518914);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "anc.p(" + ')');
        }
    }

    @Override
    void readBody(PacketBuffer buf) {
        if (buf.readUnsignedByte(-547210201) != 255) {
            buf.position -= 442822891;
            buf.readLongA(-1817037796);
        }
        this.name = buf.readNullableStringB((byte)0);
        this.index = buf.readUnsignedShort(-1207314256) * -911722327;
        this.kind = buf.readByte(-1131871904);
        buf.readLongA(-1347058026);
    }

    @Override
    void handleEvent(NamedList target, byte dummy) {
        try {
            // Each call appends a fresh Component2, so two calls add two entries holding the same
            // data.
            Component2 bubble = new Component2();
            bubble.name = this.name;
            bubble.count = 893676089 * this.index;
            bubble.flags = this.kind;
            target.append2(bubble, 1908814700);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "anc.d(" + ')');
        }
    }

    @Override
    void writeBody(PacketBuffer buf) {
        if (buf.readUnsignedByte(1462139320) != 255) {
            buf.position -= 442822891;
            buf.readLongA(-1553847959);
        }
        this.name = buf.readNullableStringB((byte)0);
        this.index = buf.readUnsignedShort(-1207314256) * -911722327;
        this.kind = buf.readByte(1174753961);
        buf.readLongA(-1532015884);
    }

    NamedRef(RecordSet parent) {
        try {
            this.owner = parent;
            // name stays null until one of the read methods runs.
            this.name = null;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "anc.<init>(" + ')');
        }
    }

    @Override
    void handleUpdate(NamedList target) {
        // Same copy into target as handleEvent, without wrapping.
        Component2 bubble = new Component2();
        bubble.name = this.name;
        bubble.count = 893676089 * this.index;
        bubble.flags = this.kind;
        target.append2(bubble, -968625957);
    }
}
