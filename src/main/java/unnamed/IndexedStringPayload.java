/*
 * Reads an int index and a C string label from a PacketBuffer and hands them to
 * PropertyStore.setStringNode, with the index multiplied by a constant on both the read and the
 * write side. parseData and writeData repeat readFrom and writeTo without the error wrapping.
 */
package unnamed;

public class IndexedStringPayload extends StreamCodec {

    final EntityDefinitionList definitionList;
    String label;
    int index;
    static int counter = 0;

    @Override
    void writeData(PropertyStore store) {
        store.setStringNode(740063279 * index, label, 1557056528);
    }

    IndexedStringPayload(EntityDefinitionList definitionList) {
        try {
            this.definitionList = definitionList;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amc.<init>(" + ')');
        }
    }

    @Override
    void writeTo(PropertyStore store, short unused) {
        try {
            store.setStringNode(740063279 * index, label, 1533203748);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amc.d(" + ')');
        }
    }

    @Override
    void parseData(PacketBuffer reader) {
        // The string must follow the int on the wire; reading label first would misread the
        // message.
        index = reader.readIntAC((byte) -46) * 298569423;
        label = reader.readCString(2007858539);
    }

    @Override
    void readFrom(PacketBuffer reader, int unused) {
        try {
            index = reader.readIntAC((byte) -7) * 298569423;
            label = reader.readCString(2007858539);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amc.p(" + ')');
        }
    }
}
