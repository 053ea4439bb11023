package unnamed;

/**
 * Writes a value into the bits lowBit..highBit of one entry's bit field. Wire layout: unsigned
 * short index, int value, unsigned byte lowBit, unsigned byte highBit.
 */
public class TimedRegionUpdate extends StreamCodec {

    int index;
    int value;
    int lowBit;
    int highBit;
    final EntityDefinitionList definitionList;

    TimedRegionUpdate(EntityDefinitionList definitionList) {
        this.definitionList = definitionList;
        // index starts at -1 so that, before parsing, it names no entry; a parsed index is in 0 to
        // 65535.
        index = -1;
    }

    @Override
    void readFrom(PacketBuffer reader, int unused) {
        parseData(reader);
    }

    @Override
    void parseData(PacketBuffer reader) {
        // The reads follow the wire order; swapping any two would shift every field read after
        // them.
        index = reader.readUnsignedShort(-1207314256);
        value = reader.readIntAC((byte) -71);
        lowBit = reader.readUnsignedByte(-971342104);
        highBit = reader.readUnsignedByte(-1888974489);
    }

    @Override
    void writeTo(PropertyStore store, short unused) {
        writeData(store);
    }

    @Override
    void writeData(PropertyStore store) {
        store.setBits(index, value, lowBit, highBit);
    }
}
