package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Holds an entry list, extras and a parameter map read from one packet record. Several numeric
 * fields are stored multiplied by a constant and multiplied again by their getters, so read them
 * only through those getters.
 */
public class PacketRecord {

    final ArrayList entries;
    final MapBackedStore lookup;
    static final int TYPE_PLAIN = 1;
    boolean locked;
    /**
     * Holds the index times 731189403, never the plain index; read it through getSelectedIndex or
     * getSelectedIndexValue.
     */
    int selectedIndex;
    /**
     * Holds the constructor's id times -4751187967208278445; hashCode and getKeyHash multiply by
     * 421765696419855835 and keep the low 32 bits.
     */
    final long uid;
    boolean sticky;
    /**
     * Holds a count times -2076805931, wrapping at 32 bits. Subtracting 2076805931, as the release
     * and decrement methods do, turns count times -2076805931 into (count + 1) times it, so the
     * underlying count goes up by one.
     */
    int pending;
    final String name;
    static final int TYPE_DEFAULT = 1;
    final boolean enabled;
    final ArrayList extras;
    /**
     * Holds the signed short from the wire times 1793446721; the four weight getters multiply by
     * 1939389633 to read it.
     */
    final int weight;
    /**
     * Holds the read long times 7510572196130991091; getSerial, getSerialId and getSerialNumber
     * all multiply by 8196616151255835963 to read it.
     */
    final long serial;
    static final int FLAG_FOURTH = 4;
    static final int FLAG_SECOND = 2;
    static Registry registry;
    /** The window focus: GameShell's focus events set it and the session reset raises it. */
    public static boolean strictMode;

    /**
     * Changes only the entry's owner and does not recompute the selected index; the other
     * single-entry setOwner methods behave the same way.
     */
    void setEntryActive(int index, boolean active, int unused) {
        ((ObjectState) this.entries.get(index)).setOwner(active ? Priority.NORMAL : Priority.NONE, 1117529580);
    }

    /**
     * isEnabled, canUse and isReady all return bit 1 of the flags byte.
     */
    public boolean isEnabled() {
        return this.enabled;
    }

    void deactivateEntry(int index) {
        ((ObjectState) this.entries.get(index)).setHidden(false, (byte) 3);
    }

    void releasePending() {
        // See pending: this adds one to the underlying count.
        this.pending -= 2076805931;
    }

    void releaseSlot() {
        // Identical to releasePending, decrementPendingCount and decrementPendingFor.
        this.pending -= 2076805931;
    }

    /**
     * A RuntimeException in these methods is rethrown through ErrorWrapper with a short tag, so
     * callers never see the raw exception.
     */
    public boolean canUse(int stage) {
        try {
            return this.enabled;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "fd.q(" + ')');
        }
    }

    /**
     * Sets the width, then calls setHidden with true. Unlike applyEntryValue, this does not
     * recompute the selection.
     */
    void configureEntry(int index, int value, int unused) {

        try {
            ObjectState entry = (ObjectState) this.entries.get(index);
            entry.setWidth(value, -2094673882);
            entry.setHidden(true, (byte) 3);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "fd.f(" + ')');
        }
    }

    public long getSerial(int stage) {
        try {
            // getSerialId and getSerialNumber return the same value without the error wrapping.
            return 8196616151255835963L * this.serial;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "fd.u(" + ')');
        }
    }

    void addExtra(OptionalText extra) {
        this.extras.add(extra);
    }

    /**
     * Selects the first entry with the largest getVariantAlt value. A tie keeps the earlier index
     * because the comparison is strict; for example, values 3, 7, 7 select index 1. An empty list,
     * or one where every value is -1 or lower, stores -1.
     */
    void updateSelectedIndex(short stage) {
        try {
            int max = -1;
            int bestIndex = -1;

            for (int scan = 0; scan < this.entries.size(); ++scan) {
                ObjectState entry = (ObjectState) this.entries.get(scan);
                int slot = entry.getVariantAlt(-1899465929);
                if (max < slot) {
                    max = slot;
                    bestIndex = scan;
                }
            }

            this.selectedIndex = 731189403 * bestIndex;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "fd.w(" + ')');
        }
    }

    /**
     * Returns -1 when no entry qualified, and getEntry maps -1 to null.
     */
    public int getSelectedIndex(int stage) {
        try {
            return 1156339091 * this.selectedIndex;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "fd.l(" + ')');
        }
    }

    /**
     * Recomputes the selection after the variant write, as setEntryValue and applyEntryValueAt
     * also do.
     */
    void applyEntryValue(int index, int value, int unused) {
        try {
            ObjectState entry = (ObjectState) this.entries.get(index);
            entry.setVariant(value, (byte) -117);
            this.updateSelectedIndex((short) 31330);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "fd.g(" + ')');
        }
    }

    /**
     * Only -1 maps to null. Any other index outside the list throws, and the failure is rethrown
     * wrapped.
     */
    public ObjectState getEntry(int index, byte unused) {
        try {
            return -1 == index ? null : (ObjectState) this.entries.get(index);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "fd.h(" + ')');
        }
    }

    /**
     * The view is read-only but live, so later changes to extras show through it.
     */
    public List getExtras(byte unused) {
        try {
            return Collections.unmodifiableList(this.extras);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "fd.d(" + ')');
        }
    }

    /**
     * Makes a new accessor on every call, always over this buffer's lookup map.
     */
    public StorageAccess createStream(byte unused) {
        try {
            return new SlotAccessor(SlotType2.KIND_9, this.lookup);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "fd.n(" + ')');
        }
    }

    /**
     * Calls copyFrom on the entry already at index. The list keeps that same object, and the
     * selection is not recomputed.
     */
    void setEntry(int index, ObjectState entry, int unused) {
        try {
            ((ObjectState) this.entries.get(index)).copyFrom(entry, 981465215);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "fd.o(" + ')');
        }
    }

    /**
     * Later entries shift down one index. The selection is recomputed so it never points past the
     * end or at a shifted entry.
     */
    void removeEntry(int index, int unused) {
        try {
            // An index outside the list throws before the selection is touched, and the wrap
            // rethrows it.
            this.entries.remove(index);
            this.updateSelectedIndex((short) 31113);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "fd.c(" + ')');
        }
    }

    public String getName() {
        return this.name;
    }

    public int getWeight(byte unused) {
        try {
            return this.weight * 1939389633;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "fd.e(" + ')');
        }
    }

    public String getLabel(int unused) {
        try {
            return this.name;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "fd.j(" + ')');
        }
    }

    public long getSerialId() {
        return 8196616151255835963L * this.serial;
    }

    void resetEntry(int index, int unused) {
        try {
            ((ObjectState) this.entries.get(index)).setHidden(false, (byte) 3);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "fd.z(" + ')');
        }
    }

    void queueExtra(OptionalText extra, int unused) {
        try {
            this.extras.add(extra);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "fd.b(" + ')');
        }
    }

    void setEntryIndex(int index, int target, byte unused) {
        try {
            ((ObjectState) this.entries.get(index)).setIndexPair(target, -96780610);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "fd.r(" + ')');
        }
    }

    public List getEntries(byte unused) {
        try {
            return Collections.unmodifiableList(this.entries);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "fd.p(" + ')');
        }
    }

    /**
     * Sets every entry's owner to HIGH, whereas clear and its copies use LOW. None of
     * them touch the selection.
     */
    void resetAllEntries(int unused) {
        try {
            Iterator iterator = this.entries.iterator();

            while (iterator.hasNext()) {
                ObjectState entry = (ObjectState) iterator.next();
                entry.setOwner(Priority.HIGH, -1366281136);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "fd.m(" + ')');
        }
    }

    /**
     * Fields are read in a fixed wire order. Reordering any read, or dropping one whose value is
     * discarded, misaligns every read after it.
     */
    public PacketRecord(long utf8ArrayId, PacketBuffer packet, boolean initResource, DefinitionSource defaultContainer) {
        try {
            // This is 731189403 times -1, the value updateSelectedIndex stores when nothing is
            // selected.
            this.selectedIndex = -731189403;
            this.uid = utf8ArrayId * -4751187967208278445L;
            int configVersion = packet.readUnsignedByte(-292398953);
            // Only version 1 is accepted; 0 or anything above 1 throws before any other field is
            // read.
            if (configVersion <= 0 || configVersion > 1) {
                throw new IllegalStateException("");
            }

            int flags = packet.readUnsignedByte(1090926821);
            // Bit 1 is enabled, bit 2 sticky and bit 4 locked; other bits are ignored. For
            // example, flags 5 gives enabled and locked.
            this.enabled = (flags & 1) != 0;
            this.sticky = 0 != (flags & 2);
            this.locked = 0 != (flags & 4);
            // These four are read in wire order: an int, a long, a C string, then a signed short.
            // The short ranges from -32768 to 32767, so the weight can be negative.
            this.pending = packet.readIntAC((byte) 5) * -2076805931;
            this.serial = packet.readLongA(-1971253793) * 7510572196130991091L;
            this.name = packet.readCString(2007858539);
            this.weight = packet.readSignedShort(-1852664359) * 1793446721;
            // This int and the following long are not kept, but they must still be consumed to
            // reach the entry count.
            packet.readIntAC((byte) 62);
            packet.readLongA(-1697980563);
            // Counts are unsigned shorts, so a record holds 0 to 65535 entries. A count of 0
            // leaves the list empty and the selection at -1.
            int numEntries = packet.readUnsignedShort(-1207314256);
            this.entries = new ArrayList(numEntries);

            // sticky and locked must already be set here because each entry and each extra is
            // built with them.
            for (int i = 0; i < numEntries; ++i) {
                this.entries.add(new ObjectState(packet, this.sticky, this.locked, defaultContainer));
            }

            // This count also ranges from 0 to 65535. An empty extras list is still created, never
            // null.
            int optionCount = packet.readUnsignedShort(-1207314256);
            this.extras = new ArrayList(optionCount);

            for (int i = 0; i < optionCount; ++i) {
                this.extras.add(new OptionalText(packet, this.sticky, this.locked));
            }

            // The map is built from the same third block that decodes each parameter entry below.
            this.lookup = new MapBackedStore(defaultContainer.getBlockThird((byte) -90));
            int paramLength = packet.readUnsignedShort(-1207314256);
            for (int i = 0; i < paramLength; ++i) {
                HashKey hashKey = defaultContainer.getBlockThird((byte) -123).readParam(packet, 213724135);
                // The map key is the id field times -1207783521, not the field as read.
                this.lookup.setObject(-1207783521 * hashKey.id, hashKey.value, 1442505359);
            }

            // Five trailing unsigned shorts are consumed only when initResource is false. The flag
            // must match the record's layout or the next read starts misaligned.
            if (!initResource) {
                // The five shorts take 10 bytes, and their values are discarded.
                packet.readUnsignedShort(-1207314256);
                packet.readUnsignedShort(-1207314256);
                packet.readUnsignedShort(-1207314256);
                packet.readUnsignedShort(-1207314256);
                packet.readUnsignedShort(-1207314256);
            }

            // Runs last so the selection covers every entry just read.
            this.updateSelectedIndex((short) 31184);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "fd.<init>(" + ')');
        }
    }

    public List listEntries() {
        // listEntries and getEntryList return the same live read-only view as getEntries, without
        // the error wrapping.
        return Collections.unmodifiableList(entries);
    }

    public List getEntryList() {
        return Collections.unmodifiableList(entries);
    }

    int getPendingCount() {
        // Same decoding as getPendingValue: the stored field times 1854874749.
        return pending * 1854874749;
    }

    void decrementPendingCount() {
        pending -= 2076805931;
    }

    void applyEntryValueAt(int index, int value) {
        ObjectState entry = (ObjectState) entries.get(index);
        entry.setVariant(value, (byte) -110);
        updateSelectedIndex((short) 6757);
    }

    /**
     * Every append recomputes the selection, since the new entry may hold the largest value.
     */
    void addObject(ObjectState entry, int unused) {
        try {
            entries.add(entry);
            updateSelectedIndex((short) 9609);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "fd.y(" + ')');
        }
    }

    public boolean isReady() {
        return enabled;
    }

    void clearAllEntries() {
        for (Object obj : entries) {
            ObjectState entry = (ObjectState) obj;
            // This sets HIGH, as resetAllEntries does, not LOW as clear does.
            entry.setOwner(Priority.HIGH, -452723129);
        }
    }

    void decrementPendingFor(int unused) {
        try {
            pending -= 2076805931;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "fd.i(" + ')');
        }
    }

    public int getWeightValue() {
        return weight * 1939389633;
    }

    public int getWeightCount() {
        return weight * 1939389633;
    }

    public long getSerialNumber() {
        return serial * 8196616151255835963L;
    }

    public String getDisplayName() {
        return name;
    }

    /**
     * Returns the same value as hashCode: uid times a constant, truncated to its low 32 bits.
     */
    public int getKeyHash() {
        return (int) (uid * 421765696419855835L);
    }

    /**
     * Uses the same rule as updateSelectedIndex; keep the two in step.
     */
    void recomputeSelectedIndex() {
        int max = -1;
        int bestIndex = -1;
        for (int scan = 0; scan < entries.size(); scan++) {
            ObjectState entry = (ObjectState) entries.get(scan);
            int slot = entry.getVariantAlt(-1816412264);
            if (max < slot) {
                max = slot;
                bestIndex = scan;
            }
        }
        selectedIndex = 731189403 * bestIndex;
    }

    public int getSelectedIndexValue() {
        return selectedIndex * 1156339091;
    }

    /**
     * An empty list gives NONE. If the first entry's rank, scaled by -208109487, is 0 or 2, that
     * owner is returned as is. Otherwise the result is NONE if any entry's owner is NONE, and
     * NORMAL if none is.
     */
    public Priority getAggregateState() {
        if (entries.isEmpty()) {
            return Priority.NONE;
        } else {
            Priority first = ((ObjectState) entries.get(0)).getOwner((short) -3464);
            // Only the first entry's rank decides whether the scan runs; the ranks of later
            // entries are never read.
            switch (-208109487 * first.rank) {
                case 0:
                case 2:
                    return first;
                default:
                    // The scan starts at the first entry again and stops at the first NONE owner.
                    for (Object obj : entries) {
                        ObjectState entry = (ObjectState) obj;
                        if (entry.getOwner((short) 10638) == Priority.NONE) {
                            return Priority.NONE;
                        }
                    }

                    return Priority.NORMAL;
            }
        }
    }

    public ObjectState getEntryAt(int index) {
        // Same as getEntry but unwrapped, so an out-of-range index throws
        // IndexOutOfBoundsException directly. findEntry and getEntryOrNull behave the same way.
        return -1 == index ? null : (ObjectState) entries.get(index);
    }

    int getPendingValue(byte unused) {
        try {
            return pending * 1854874749;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "fd.a(" + ')');
        }
    }

    public ObjectState findEntry(int index) {
        return -1 == index ? null : (ObjectState) entries.get(index);
    }

    void removeExtra(int index, int unused) {
        try {
            // index is an int, so ArrayList.remove(int) removes by position; an Integer would
            // remove by equality instead. An index outside the list throws.
            extras.remove(index);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "fd.t(" + ')');
        }
    }

    /**
     * Uses the same rule as getAggregateState, with errors wrapped.
     */
    public Priority getState(int unused) {
        try {
            if (entries.isEmpty()) {
                return Priority.NONE;
            } else {
                Priority first = ((ObjectState) entries.get(0)).getOwner((short) -14906);
                switch (-208109487 * first.rank) {
                    case 0:
                    case 2:
                        return first;
                    default:
                        for (Object obj : entries) {
                            ObjectState entry = (ObjectState) obj;
                            if (entry.getOwner((short) 11638) == Priority.NONE) {
                                return Priority.NONE;
                            }
                        }

                        return Priority.NORMAL;
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "fd.v(" + ')');
        }
    }

    public String getTitle() {
        return name;
    }

    public StorageAccess createReader() {
        return new SlotAccessor(SlotType2.KIND_9, lookup);
    }

    void appendEntry(ObjectState entry) {
        // Same as addObject without the wrapping; pushEntry and insertEntry are identical.
        entries.add(entry);
        updateSelectedIndex((short) 16730);
    }

    void pushEntry(ObjectState entry) {
        entries.add(entry);
        updateSelectedIndex((short) 24476);
    }

    void insertEntry(ObjectState entry) {
        entries.add(entry);
        updateSelectedIndex((short) 27256);
    }

    public int getWeightTotal() {
        return weight * 1939389633;
    }

    public ObjectState getEntryOrNull(int index) {
        return -1 == index ? null : (ObjectState) entries.get(index);
    }

    void removeExtraAt(int index) {
        // Removing an extra never changes the selection, which depends only on the entries.
        extras.remove(index);
    }

    void dropExtraAt(int index) {
        extras.remove(index);
    }

    void attachExtra(OptionalText extra) {
        extras.add(extra);
    }

    void setEntryValue(int index, int value) {
        ObjectState entry = (ObjectState) entries.get(index);
        entry.setVariant(value, (byte) -43);
        updateSelectedIndex((short) 31228);
    }

    void configureEntryAt(int index, int value) {
        ObjectState entry = (ObjectState) entries.get(index);
        // Same as configureEntry but unwrapped; the selection is not recomputed.
        entry.setWidth(value, -2125749922);
        entry.setHidden(true, (byte) 3);
    }

    void setEntryState(int index, boolean active) {
        ObjectState entry = (ObjectState) entries.get(index);
        entry.setOwner(active ? Priority.NORMAL : Priority.NONE, -199554948);
    }

    void setFlag(int index, boolean active, int unused) {
        try {
            ObjectState entry = (ObjectState) entries.get(index);
            entry.setOwner(active ? Priority.NORMAL : Priority.NONE, -1975210111);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "fd.k(" + ')');
        }
    }

    void setEntryFlag(int index, boolean active) {
        ObjectState entry = (ObjectState) entries.get(index);
        entry.setOwner(active ? Priority.NORMAL : Priority.NONE, -777786836);
    }

    void setEntryActiveFlag(int index, boolean active) {
        ObjectState entry = (ObjectState) entries.get(index);
        entry.setOwner(active ? Priority.NORMAL : Priority.NONE, 942496844);
    }

    void setEntryReady(int index, boolean active) {
        ObjectState entry = (ObjectState) entries.get(index);
        entry.setOwner(active ? Priority.NORMAL : Priority.NONE, -106167409);
    }

    void clear(int unused) {
        try {
            Iterator iterator = entries.iterator();
            while (iterator.hasNext()) {
                Object obj = iterator.next();
                ObjectState entry = (ObjectState) obj;
                // clear, markAllEntriesAgain and markAllEntriesOnce all set LOW.
                entry.setOwner(Priority.LOW, 1933947338);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "fd.x(" + ')');
        }
    }

    void setEntryFlagUnchecked(int index, boolean active) {
        ObjectState entry = (ObjectState) entries.get(index);
        entry.setOwner(active ? Priority.NORMAL : Priority.NONE, 280880771);
    }

    @Override
    public int hashCode() {
        try {
            // Depends only on uid, so two records read with the same id hash alike, whatever their
            // entries.
            return (int) (uid * 421765696419855835L);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "fd.hashCode(" + ')');
        }
    }

    void setEntryIndexAt(int index, int value) {
        ObjectState entry = (ObjectState) entries.get(index);
        entry.setIndexPair(value, -1068136634);
    }

    void markAllEntriesAgain() {
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            ObjectState entry = (ObjectState) obj;
            entry.setOwner(Priority.LOW, -141513084);
        }
    }

    void markAllEntriesOnce() {
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            ObjectState entry = (ObjectState) obj;
            entry.setOwner(Priority.LOW, -243649355);
        }
    }

    void setEntryIndexFor(int index, int value) {
        ObjectState entry = (ObjectState) entries.get(index);
        entry.setIndexPair(value, 70176006);
    }

    /**
     * Both arrays are sized from the instances archive's count, so instances must be non-null.
     * spare is not used.
     */
    public static void initializeGlobals(Archive instances, Archive data, Archive bufferArchive, Archive spare, byte unused) {
        try {
            // The three globals are assigned before the count is read. A null instances therefore
            // leaves them set when the wrapped failure is thrown.
            SceneObjectFinder.instanceCache = instances;
            ScriptLinkedHandler.archive = data;
            ModeFlag.buffer = bufferArchive;
            // Fresh arrays replace any earlier ones, one slot per instance. Every container slot
            // starts null and every flag starts false.
            ClientWorker.cache = new ItemContainer[SceneObjectFinder.instanceCache.getCount(475514231)];
            Console.flags = new boolean[SceneObjectFinder.instanceCache.getCount(707611597)];
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "fd.p(" + ')');
        }
    }

    /**
     * The stack pointer moves by -244478321 and then by +244478321, so the net depth is unchanged.
     * The slot that held the id receives the state's value scaled by 608392941.
     */
    static final void loadStackValue(ScriptState script, int unused) {
        try {
            ClientState state = ComponentLookup.lookup(script.intStack[(script.stackPointer -= -244478321) * -1658466193], -1418030176);
            script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = state.offsetX * 608392941;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "fd.se(" + ')');
        }
    }

    /**
     * Pops one id. ClientWorker.cache must already be set, for example by initializeGlobals. A
     * negative id, or one whose high bits reach past the cache length, throws on the array access.
     */
    static final void executeStackOp(ScriptState script, int unused) {
        try {
            int id = script.intStack[(script.stackPointer -= -244478321) * -1658466193];
            // The lookup takes the whole id, while the container index uses only its high bits.
            // For example, id 196613 (3 * 65536 + 5) selects cache[3].
            ClientState state = ComponentLookup.lookup(id, -553155643);
            // the high 16 bits of the id select the container
            FrameHeader.execute(state, ClientWorker.cache[id >> 16], script, -1224088005);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "fd.es(" + ')');
        }
    }
}
