/*
 * Reads two ints and two unsigned bytes from a PacketBuffer and forwards all four to
 * PropertyStore.addBitsNode, each scaled by a fixed multiplier. parseData and writeData are
 * unwrapped twins of readFrom and writeTo and use the same order and the same multipliers.
 */
package unnamed;

/**
 * Wire layout: int, int, unsigned byte, unsigned byte, passed to addBitsNode in that order.
 */
public class FourIntPayload extends StreamCodec {

    /**
     * The fields are declared out of order; the wire order is first, second, third, fourth, as
     * read in parseData.
     */
    int third;
    int first;
    int fourth;
    int second;
    final EntityDefinitionList definitionList;
    public static int globalValue;

    @Override
    void writeData(PropertyStore store) {
        store.addBitsNode(-434047791 * first, 1813058119 * second, 1416001527 * third, 250733811 * fourth, -2131696673);
    }

    FourIntPayload(EntityDefinitionList definitionList) {
        try {
            this.definitionList = definitionList;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amt.<init>(" + ')');
        }
    }

    @Override
    void writeTo(PropertyStore store, short unused) {
        try {
            store.addBitsNode(-434047791 * first, second * 1813058119, third * 1416001527, 250733811 * fourth, -2127353730);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amt.d(" + ')');
        }
    }

    @Override
    void parseData(PacketBuffer reader) {
        first = reader.readIntAC((byte) -71) * 620225585;
        second = reader.readIntAC((byte) -72) * 841152375;
        // third and fourth come from single unsigned bytes, so before scaling they lie in 0..255.
        third = reader.readUnsignedByte(-971342104) * -264013369;
        fourth = reader.readUnsignedByte(-1888974489) * 1182651451;
    }

    @Override
    void readFrom(PacketBuffer reader, int unused) {
        try {
            first = reader.readIntAC((byte) -38) * 620225585;
            second = reader.readIntAC((byte) -73) * 841152375;
            third = reader.readUnsignedByte(-542143913) * -264013369;
            fourth = 1182651451 * reader.readUnsignedByte(1904425896);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amt.p(" + ')');
        }
    }
}
