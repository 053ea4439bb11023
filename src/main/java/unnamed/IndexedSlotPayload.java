/*
 * Reads a slot update (slot number, kind byte, count, a skipped long and a C string label) and
 * applies it to the Component2 at that slot in a NamedList. readBody, writeBody and writeValue all
 * read this same layout. handleUpdate and handleEvent both apply it. clearSlot is a separate
 * static teardown of the shared WorldRenderer.
 */
package unnamed;

public class IndexedSlotPayload extends MessageHandler {

    int count;
    byte kind;
    int slot;
    String label;
    final RecordSet recordSet;

    /**
     * Overwrites flags, count and name of an existing entry. The array index is slot times a
     * constant; an index outside entries throws, and so does a null entry.
     */
    @Override
    void handleUpdate(NamedList list) {
        Component2 component = list.entries[slot * -1346890559];
        component.flags = kind;
        component.count = 1035561311 * count;
        component.name = label;
    }

    IndexedSlotPayload(RecordSet recordSet) {
        try {
            this.recordSet = recordSet;
            slot = 1865778367;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amg.<init>(" + ')');
        }
    }

    @Override
    void handleEvent(NamedList list, byte unused) {
        try {
            Component2 component = list.entries[slot * -1346890559];
            component.flags = kind;
            component.count = 1035561311 * count;
            component.name = label;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amg.d(" + ')');
        }
    }

    @Override
    void readBody(PacketBuffer reader) {
        slot = reader.readUnsignedShort(-1207314256) * -1865778367;
        kind = reader.readByte(-1073536727);
        count = reader.readUnsignedShort(-1207314256) * -861233409;
        // The long is read only to move past it, so that label starts at the right byte.
        reader.readLongA(-1805245149);
        label = reader.readCString(2007858539);
    }

    @Override
    void writeValue(PacketBuffer reader, int unused) {
        try {
            slot = reader.readUnsignedShort(-1207314256) * -1865778367;
            kind = reader.readByte(-2096219609);
            count = reader.readUnsignedShort(-1207314256) * -861233409;
            reader.readLongA(-2124891686);
            label = reader.readCString(2007858539);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amg.p(" + ')');
        }
    }

    @Override
    void writeBody(PacketBuffer reader) {
        slot = reader.readUnsignedShort(-1207314256) * -1865778367;
        kind = reader.readByte(-795255655);
        count = reader.readUnsignedShort(-1207314256) * -861233409;
        reader.readLongA(-1368118190);
        label = reader.readCString(2007858539);
    }

    static void clearSlot(int unused) {
        try {
            // A second call finds renderer null and does nothing. destroy runs before both static
            // fields are cleared.
            if (WorldRenderer.renderer != null) {
                WorldRenderer.renderer.destroy((byte) -70);
                WorldRenderer.renderer = null;
                WorldRenderer.surface = null;
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amg.a(" + ')');
        }
    }
}
