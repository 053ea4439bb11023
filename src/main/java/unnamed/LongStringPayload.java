/*
 * Reads an optional long and a nullable string, then passes them to PropertyStore.addEntryPadded
 * with 0 as the third argument. A first byte of 255 marks the long as absent. parseData and
 * writeData repeat readFrom and writeTo without error wrapping.
 */
package unnamed;

public class LongStringPayload extends StreamCodec {

    long timestamp;
    String text;
    final EntityDefinitionList definitionList;

    @Override
    void readFrom(PacketBuffer reader, int unused) {
        try {
            // With a 255 marker only one byte is used before the string, and timestamp keeps its
            // earlier value.
            if (reader.readUnsignedByte(-2094198598) != 255) {
                // step back over the marker byte before reading the long
                reader.position -= 442822891;
                timestamp = 5606619636140396597L * reader.readLongA(-1675438132);
            }

            text = reader.readNullableStringB((byte) 0);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amj.p(" + ')');
        }
    }

    @Override
    void writeData(PropertyStore store) {
        store.addEntryPadded(7764279871882658333L * timestamp, text, 0, -1631203520);
    }

    @Override
    void writeTo(PropertyStore store, short unused) {
        try {
            store.addEntryPadded(timestamp * 7764279871882658333L, text, 0, -2124588767);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amj.d(" + ')');
        }
    }

    LongStringPayload(EntityDefinitionList definitionList) {
        try {
            this.definitionList = definitionList;
            // A write before any read forwards this preset timestamp and a null text to
            // addEntryPadded.
            timestamp = -5606619636140396597L;
            text = null;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amj.<init>(" + ')');
        }
    }

    @Override
    void parseData(PacketBuffer reader) {
        if (reader.readUnsignedByte(-1486594773) != 255) {
            reader.position -= 442822891;
            timestamp = 5606619636140396597L * reader.readLongA(-1374205877);
        }

        text = reader.readNullableStringB((byte) 0);
    }
}
