/*
 * Reads an unsigned short and a signed byte from a PacketBuffer and passes them to
 * PropertyStore.setByte, with the short scaled by a constant. The unwrapped parseData and
 * writeData match readFrom and writeTo.
 */
package unnamed;

public class IntBytePayload extends StreamCodec {

    int ticks;
    byte mode;
    final EntityDefinitionList definitionList;

    @Override
    void writeData(PropertyStore store) {
        store.setByte(-161629989 * ticks, mode, 2132019043);
    }

    IntBytePayload(EntityDefinitionList definitionList) {
        try {
            this.definitionList = definitionList;
            // Because ticks is preset, a write before any read still passes a fixed first
            // argument; mode starts at 0.
            ticks = -782205779;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amb.<init>(" + ')');
        }
    }

    @Override
    void writeTo(PropertyStore store, short unused) {
        try {
            store.setByte(-161629989 * ticks, mode, 2132019043);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amb.d(" + ')');
        }
    }

    @Override
    void readFrom(PacketBuffer reader, int unused) {
        try {
            // The short is unsigned, so ticks is always scaled from a value in 0..65535, never
            // from a negative one.
            ticks = reader.readUnsignedShort(-1207314256) * 782205779;
            mode = reader.readByte(831895927);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amb.p(" + ')');
        }
    }

    @Override
    void parseData(PacketBuffer reader) {
        ticks = reader.readUnsignedShort(-1207314256) * 782205779;
        mode = reader.readByte(1565462591);
    }
}
