/*
 * Reads an optional long, a nullable string and an unsigned short, then passes them to
 * PropertyStore.addEntryPadded, with the two numbers scaled by constants. A leading byte of 255
 * means the long is absent; any other byte is the first byte of the long. parseData and writeData
 * mirror readFrom and writeTo without error wrapping.
 */
package unnamed;

/**
 * Like LongStringPayload, but with a trailing unsigned short that becomes the third argument of
 * addEntryPadded.
 */
public class LongStringIntPayload extends StreamCodec {

    int extra;
    String text;
    long timestamp;
    final EntityDefinitionList definitionList;

    @Override
    void writeTo(PropertyStore store, short unused) {
        try {
            store.addEntryPadded(3810527117981540087L * timestamp, text, extra * -509015011, -1303195469);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amn.d(" + ')');
        }
    }

    @Override
    void readFrom(PacketBuffer reader, int unused) {
        try {
            // When the marker is 255, timestamp keeps its previous value (the constructor's preset
            // on a new object) and reading goes straight on to the string.
            if (reader.readUnsignedByte(733067642) != 255) {
                // step back over the marker byte before reading the long
                reader.position -= 442822891;
                timestamp = -1438308982720445753L * reader.readLongA(-1698851564);
            }

            text = reader.readNullableStringB((byte) 0);
            extra = 384702005 * reader.readUnsignedShort(-1207314256);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amn.p(" + ')');
        }
    }

    LongStringIntPayload(EntityDefinitionList definitionList) {
        try {
            this.definitionList = definitionList;
            // text starts null and extra starts at 0, so a write before any read passes null and a
            // zero third argument.
            timestamp = 1438308982720445753L;
            text = null;
            extra = 0;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amn.<init>(" + ')');
        }
    }

    @Override
    void parseData(PacketBuffer reader) {
        if (reader.readUnsignedByte(-854592859) != 255) {
            reader.position -= 442822891;
            timestamp = -1438308982720445753L * reader.readLongA(-2010025457);
        }

        text = reader.readNullableStringB((byte) 0);
        extra = 384702005 * reader.readUnsignedShort(-1207314256);
    }

    @Override
    void writeData(PropertyStore store) {
        store.addEntryPadded(3810527117981540087L * timestamp, text, extra * -509015011, -1731220889);
    }
}
