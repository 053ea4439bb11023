/*
 * Reads a message that names one index and removes that entry from a NamedList in handleEvent or
 * handleUpdate. The body is an unsigned short index, one ignored unsigned byte, then a marker. A
 * marker of 255 means nothing follows; any other value starts a long that is read and discarded.
 * readBody, writeBody and writeValue all read this same layout. Two static helpers update a cached
 * entity and report load progress.
 */
package unnamed;

public class SkippableIntPayload extends MessageHandler {

    final RecordSet recordSet;
    int index;

    @Override
    void handleEvent(NamedList list, byte unused) {
        try {
            list.removeEntry(index * 762823281, -566474097);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amh.d(" + ')');
        }
    }

    @Override
    void writeValue(PacketBuffer reader, int unused) {
        try {
            index = 571195025 * reader.readUnsignedShort(-1207314256);
            // This byte is read only to move past it; its value plays no part.
            reader.readUnsignedByte(1263607942);
            // Whatever the marker, only index is kept; the long is consumed just to leave the
            // reader at the end of the message.
            if (reader.readUnsignedByte(2048506792) != 255) {
                // step back over the marker byte before reading the long
                reader.position -= 442822891;
                reader.readLongA(-1506207723);
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amh.p(" + ')');
        }
    }

    @Override
    void writeBody(PacketBuffer reader) {
        index = 571195025 * reader.readUnsignedShort(-1207314256);
        reader.readUnsignedByte(-26698140);
        if (reader.readUnsignedByte(1825477143) != 255) {
            reader.position -= 442822891;
            reader.readLongA(-1944356976);
        }
    }

    @Override
    void readBody(PacketBuffer reader) {
        index = 571195025 * reader.readUnsignedShort(-1207314256);
        reader.readUnsignedByte(-1693193817);
        if (reader.readUnsignedByte(-723021968) != 255) {
            reader.position -= 442822891;
            reader.readLongA(-2071781873);
        }
    }

    SkippableIntPayload(RecordSet recordSet) {
        try {
            this.recordSet = recordSet;
            index = -571195025;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amh.<init>(" + ')');
        }
    }

    @Override
    void handleUpdate(NamedList list) {
        list.removeEntry(index * 762823281, -977965702);
    }

    static void setIndexAt(int key, int value, int unused) {
        try {
            // retireToFront runs before valueA is set, in the same order as
            // FlagsStatePayload.setFlagsAt.
            EntityNode entity = TileCoord.getCachedEntry(13, key);
            entity.retireToFront((byte) 81);
            entity.valueA = value * -961633103;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amh.af(" + ')');
        }
    }

    public static int getLoadValue(int unused) {
        try {
            // Returns progress straight from the shared loadRunner; a RuntimeException from it is
            // rethrown through wrapError.
            return LoadingManager.loadRunner.progress(-1908721629);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amh.e(" + ')');
        }
    }
}
