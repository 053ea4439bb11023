/*
 * Moves an enabled flag and four signed bytes between a PacketBuffer and a PropertyStore. readFrom
 * and parseData read them in one fixed order, and writeTo and writeData copy them onto the store's
 * autoSort and typeA to typeD fields. The wrapped methods do the same work as the unwrapped ones,
 * but rethrow any RuntimeException through ErrorWrapper.wrapError with a tag. setFlagsAt is a
 * separate helper that updates a cached entity found by a 64-bit key.
 */
package unnamed;

public class FlagsStatePayload extends StreamCodec {

    final EntityDefinitionList definitionList;
    byte flagA;
    byte flagB;
    byte flagC;
    boolean enabled;
    byte flagD;

    FlagsStatePayload(EntityDefinitionList definitionList) {
        try {
            this.definitionList = definitionList;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amf.<init>(" + ')');
        }
    }

    @Override
    void readFrom(PacketBuffer reader, int unused) {
        try {
            // Only a byte equal to 1 sets enabled; 0, 2 and 255 all give false. The enabled byte
            // comes first, then A, B, C and D, and the sender must use the same order.
            enabled = reader.readUnsignedByte(-1916369794) == 1;
            flagA = reader.readByte(-223383231);
            flagB = reader.readByte(-662354318);
            flagC = reader.readByte(-1708502813);
            flagD = reader.readByte(-365682133);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amf.p(" + ')');
        }
    }

    @Override
    void writeTo(PropertyStore store, short unused) {
        try {
            store.autoSort = enabled;
            store.typeA = flagA;
            store.typeB = flagB;
            store.typeC = flagC;
            store.typeD = flagD;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amf.d(" + ')');
        }
    }

    @Override
    void parseData(PacketBuffer reader) {
        enabled = reader.readUnsignedByte(801688011) == 1;
        flagA = reader.readByte(-196860179);
        flagB = reader.readByte(1442118278);
        flagC = reader.readByte(-886650597);
        flagD = reader.readByte(-1839736301);
    }

    @Override
    void writeData(PropertyStore store) {
        store.autoSort = enabled;
        store.typeA = flagA;
        store.typeB = flagB;
        store.typeC = flagC;
        store.typeD = flagD;
    }

    static void setFlagsAt(int low, int high, int valueA, int valueB, int unused) {
        try {
            // The key puts high in the upper 32 bits and low in the lower ones, so high 1 and low
            // 5 give 0x100000005. low must not be negative, because it sign-extends and sets every
            // upper bit whatever high is.
            EntityNode entity = TileCoord.getCachedEntry(17, (long) high << 32 | (long) low);
            entity.retireToFront((byte) 71);
            entity.valueA = -961633103 * valueA;
            entity.valueB = valueB * -23545305;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amf.bn(" + ')');
        }
    }
}
