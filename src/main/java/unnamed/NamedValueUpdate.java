package unnamed;

/**
 * Adds one key to the store's second, key-only list: an optional long (absent when the marker
 * byte is 255) and a nullable name, in the wire layout of LongStringPayload.
 */
public class NamedValueUpdate extends StreamCodec {

    long key;
    String name;
    final EntityDefinitionList definitionList;

    NamedValueUpdate(EntityDefinitionList definitionList) {
        this.definitionList = definitionList;
        // -1 and null mean no key and no name. They stay that way when parseData sees marker 255
        // and a null string.
        key = -1L;
        name = null;
    }

    @Override
    void readFrom(PacketBuffer reader, int unused) {
        parseData(reader);
    }

    @Override
    void parseData(PacketBuffer reader) {
        if (reader.readUnsignedByte(-1486594773) != 255) {
            // Rewinds over the marker byte so the long is read starting from it. Only 255 marks an
            // absent key.
            reader.position -= 442822891;
            key = reader.readLongA(-1374205877);
        }

        name = reader.readNullableStringB((byte) 0);
    }

    @Override
    void writeTo(PropertyStore store, short unused) {
        writeData(store);
    }

    @Override
    void writeData(PropertyStore store) {
        // The key and name go to the store as parsed, -1 and null included.
        store.addExtra(key, name);
    }
}
