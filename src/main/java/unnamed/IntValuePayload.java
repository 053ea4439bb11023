/*
 * Reads one unsigned short from a PacketBuffer and, on write, passes it to
 * PropertyStore.deleteExtraIndex scaled by a constant. parseData and writeData do the same as
 * readFrom and writeTo without error wrapping.
 */
package unnamed;

public class IntValuePayload extends StreamCodec {

    final EntityDefinitionList definitionList;
    int value;

    @Override
    void readFrom(PacketBuffer reader, int unused) {
        try {
            value = reader.readUnsignedShort(-1207314256) * 1089465475;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amm.p(" + ')');
        }
    }

    IntValuePayload(EntityDefinitionList definitionList) {
        try {
            this.definitionList = definitionList;
            // Because value is preset, a write before any read still calls deleteExtraIndex with a
            // fixed argument rather than one derived from 0.
            value = -1089465475;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amm.<init>(" + ')');
        }
    }

    @Override
    void writeTo(PropertyStore store, short unused) {
        try {
            store.deleteExtraIndex(-970407381 * value, -1561733488);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amm.d(" + ')');
        }
    }

    @Override
    void parseData(PacketBuffer reader) {
        value = reader.readUnsignedShort(-1207314256) * 1089465475;
    }

    @Override
    void writeData(PropertyStore store) {
        store.deleteExtraIndex(-970407381 * value, -1927447547);
    }
}
