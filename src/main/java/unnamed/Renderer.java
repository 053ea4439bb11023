/*
 * Reads one unsigned short and, on write, passes it to PropertyStore.removeAt scaled by a
 * constant; parseData and writeData match readFrom and writeTo without error wrapping. writeValue
 * is a separate static helper that fetches the cached entry for 4 and key and calls
 * returnToBackQueue on it.
 */
package unnamed;

public class Renderer extends StreamCodec {

    final EntityDefinitionList definitionList;
    // The shadow renderer SceneManager gives the world when the detail level is not 0. The value
    // is not in this tree.
    static Object defaultShadow;
    int value;

    @Override
    void parseData(PacketBuffer reader) {
        // parseData multiplies before the read and readFrom after it, but the product is the same.
        value = reader.readUnsignedShort(-1207314256) * -1153377147;
    }

    @Override
    void readFrom(PacketBuffer reader, int unused) {
        try {
            value = -1153377147 * reader.readUnsignedShort(-1207314256);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amq.p(" + ')');
        }
    }

    Renderer(EntityDefinitionList definitionList) {
        try {
            this.definitionList = definitionList;
            // Because value is preset, a write before any read still passes removeAt a fixed
            // index.
            value = 1153377147;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amq.<init>(" + ')');
        }
    }

    @Override
    void writeTo(PropertyStore store, short unused) {
        try {
            store.removeAt(1226619981 * value, (byte) 81);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amq.d(" + ')');
        }
    }

    @Override
    void writeData(PropertyStore store) {
        store.removeAt(1226619981 * value, (byte) 29);
    }

    public static void writeValue(int key, byte unused) {
        try {
            EntityNode node = TileCoord.getCachedEntry(4, key);
            node.returnToBackQueue(-140573345);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amq.w(" + ')');
        }
    }
}
