package unnamed;

/**
 * Stores a long under a key among the store's keyed nodes. Wire layout: int key, long value.
 */
public class LongValueUpdate extends StreamCodec {

    int key;
    long value;
    final EntityDefinitionList definitionList;

    LongValueUpdate(EntityDefinitionList definitionList) {
        this.definitionList = definitionList;
    }

    @Override
    void readFrom(PacketBuffer reader, int unused) {
        // The unused argument is dropped, so both read paths parse exactly the same way.
        parseData(reader);
    }

    @Override
    void parseData(PacketBuffer reader) {
        // The read order must match the wire: key first, then value.
        key = reader.readIntAC((byte) -4);
        value = reader.readLongA(-1374205877);
    }

    @Override
    void writeTo(PropertyStore store, short unused) {
        writeData(store);
    }

    @Override
    void writeData(PropertyStore store) {
        store.setLongNode(key, value);
    }
}
