/*
 * Declares only abstract methods, so all behaviour comes from implementing classes, and nothing
 * here fixes what an index means or which values are valid. Callers get, add, insert, take and
 * remove PacketBuffer entries either by int position or by the entry object itself, and read
 * flags, counts and sizes. They also obtain Animator values through getCursor and getSlot, and
 * Status values through getRecord, getRecordAt and getCurrentRecord. The parameters each method
 * receives pass straight to the implementation, which decides how they are used.
 */
package unnamed;

/**
 * Contract for an indexed store of PacketBuffer entries and ScriptResult records, with state flags
 * and cursor or slot access by index.
 */
public interface ItemEntry {

    PixelBlendMode getPrimaryStack();

    boolean isEmpty();

    int readVarInt(byte dummyArg);

    void writeFlag(byte dummyArg);

    byte[] readBytes(int index, byte dummyArg);

    int readInt(int index);

    PacketBuffer getEntry(int index);

    void setMode(boolean enabled, byte dummyArg);

    void putEntry(PacketBuffer entry, int index);

    PixelBlendMode getSecondaryStack(byte dummyArg);

    int getCapacity();

    boolean hasRange(int start, int end);

    int getOffset(int index);

    boolean isReady(int index);

    boolean isLocked(int index);

    boolean isClosed(byte dummyArg);

    void reset();

    Animator getCursor();

    Status getRecord();

    void flush();

    boolean isDirty();

    boolean isValid();

    void removeEntry(PacketBuffer entry);

    byte[] readRawBytes(int index);

    Status getRecordAt(int index);

    PixelBlendMode getTertiaryStack();

    int getCount();

    void addEntry(PacketBuffer entry);

    PacketBuffer findEntry(int index, byte dummyArg);

    void insertEntry(PacketBuffer entry);

    PacketBuffer takeEntry(int index);

    Status getCurrentRecord();

    boolean isPending(int index);

    boolean isAvailable(int index);

    int getLimit();

    boolean isFull();

    boolean isEnabled();

    int getSize();

    void setEnabled(boolean enabled);

    void setVisible(boolean visible);

    void setActive(boolean active);

    void setSelected(boolean selected);

    boolean isSelected();

    boolean isActiveState();

    int getIndex();

    int getWidth();

    boolean hasNext();

    Animator getSlot(int index);
}
