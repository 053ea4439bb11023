/*
 * Reads a C string followed by an int that is read and dropped, and on write sets the string as
 * the PropertyStore's label. parseData and writeData mirror readFrom and writeTo without error
 * wrapping.
 */
package unnamed;

public class StringPayload extends StreamCodec {

    final EntityDefinitionList definitionList;
    String value;

    @Override
    void writeData(PropertyStore store) {
        store.label = value;
    }

    StringPayload(EntityDefinitionList definitionList) {
        try {
            this.definitionList = definitionList;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amd.<init>(" + ')');
        }
    }

    @Override
    void writeTo(PropertyStore store, short unused) {
        try {
            store.label = value;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amd.d(" + ')');
        }
    }

    @Override
    void parseData(PacketBuffer reader) {
        value = reader.readCString(2007858539);
        // The int is consumed only so that the reader ends past the whole message.
        reader.readIntAC((byte) -59);
    }

    @Override
    void readFrom(PacketBuffer reader, int unused) {
        try {
            value = reader.readCString(2007858539);
            reader.readIntAC((byte) 82);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amd.p(" + ')');
        }
    }
}
