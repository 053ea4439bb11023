package unnamed;

/**
 * Sets the flag of one entry. Wire layout: unsigned short index, then a byte that is 1 for true.
 */
public class FlagUpdate extends StreamCodec {

    int index;
    boolean value;
    final EntityDefinitionList definitionList;

    FlagUpdate(EntityDefinitionList definitionList) {
        this.definitionList = definitionList;
        // -1 until parseData has read an index.
        index = -1;
    }

    @Override
    void readFrom(PacketBuffer reader, int unused) {
        // Both read paths share parseData, so they stay in step.
        parseData(reader);
    }

    @Override
    void parseData(PacketBuffer reader) {
        index = reader.readUnsignedShort(-1207314256);
        // Only a byte of exactly 1 reads as true; 0 and 2..255 read as false.
        value = reader.readUnsignedByte(-971342104) == 1;
    }

    @Override
    void writeTo(PropertyStore store, short unused) {
        writeData(store);
    }

    @Override
    void writeData(PropertyStore store) {
        store.setFlag(index, value, 0);
    }
}
