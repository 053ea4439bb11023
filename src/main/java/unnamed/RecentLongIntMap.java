/*
 * Keeps up to ten long-to-int pairs in insertion order and saves them in the preference file
 * opened with "3" and client.mode.name. load reads the whole file and parses it through the
 * PacketBuffer constructor, falling back to an empty map on any Exception. Each put drops the
 * oldest entry when a new key would go past ten, then rewrites the file through saveToStore. The
 * stored form is a version byte of 1, a count byte, then a long key and an int value per entry.
 * The static script helpers push a record-exists flag and set scroll state.
 */
package unnamed;

import java.io.EOFException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class RecentLongIntMap {

    static final int maxSize = 1;
    /**
     * Cap used by the lettered put methods; putWithEvictionChecked writes 10 as a literal, so the
     * two must change together.
     */
    static final int limit = 10;
    /**
     * Default LinkedHashMap keeps insertion order, so the first entry from the iterator is the
     * oldest key, and putting an existing key again leaves it where it was.
     */
    LinkedHashMap entries;

    boolean hasKey(long key) {
        return entries.containsKey(key);
    }

    RecentLongIntMap(PacketBuffer reader) {
        this.initFrom(reader);
    }

    void putWithEvictionChecked(long key, int value, int unused) {

        try {
            // Evicts only when the map is full and the key is new: with 10 entries a new key
            // removes the oldest and the size stays 10, while updating an existing key removes
            // nothing.
            if (this.entries.size() >= 10 && !this.entries.containsKey(key)) {
                Iterator iterator = this.entries.entrySet().iterator();
                iterator.next();
                iterator.remove();
            }

            this.entries.put(key, value);
            // Every put rewrites the whole file, so a save failure loses nothing in memory but
            // leaves the file behind.
            this.saveToStore(2145329740);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "f.d(" + ')');
        }
    }

    /**
     * Writes the same format as writeBody but has no wrapping catch.
     */
    void writeEntries(PacketBuffer writer) {
        writer.writeByte(1, 1998859434);
        writer.writeByte(this.entries.size(), 778574325);
        Iterator iterator = this.entries.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            writer.writeLong((Long) entry.getKey());
            writer.writeInt((Integer) entry.getValue(), (byte) 112);
        }

    }

    boolean containsKeyChecked(long key) {
        try {
            return this.entries.containsKey(key);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "f.a(" + ')');
        }
    }

    /**
     * A missing key makes get return null and the Integer unboxing throws NullPointerException, so
     * callers check hasKey first.
     */
    int getValue(long key) {
        try {
            return (Integer) this.entries.get(key);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "f.i(" + ')');
        }
    }

    /**
     * Opens the file for writing, builds the body in a 5000-byte buffer and writes the bytes up to
     * its position. Any Exception is swallowed after closing the file; other Throwables close it
     * and are rethrown.
     */
    void saveToStore(int unused) {
        try {
            LimitedRandomAccessFile access = null;

            try {
                access = PreferenceSlotType.openPreferenceFile("3", client.mode.name, true, 920987031);
                PacketBuffer writer = new PacketBuffer(5000);
                this.writeBody(writer, (byte) -98);
                access.writeBounded(writer.data, 0, writer.position * -108120125, 1013401120);
            } catch (Exception exception) {
                try {
                    if (null != access)
                        access.closeFile(-129937861);
                } catch (Exception e) {
                }
                return;
            } catch (Throwable throwable) {
                try {
                    if (null != access)
                        access.closeFile(-25877748);
                } catch (Exception e) {
                }
                throw throwable;
            }
            // Closing on success is done outside the try so a close error cannot reach the
            // Exception handler above.
            try {
                if (null != access)
                    access.closeFile(-742134481);
            } catch (Exception e) {
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "f.e(" + ')');
        }
    }

    /**
     * Starts with an empty map through initFrom(null) rather than reading a file.
     */
    RecentLongIntMap() {
        super();
        this.initEmpty();
    }

    void writeBody(PacketBuffer writer, byte unused) {
        try {
            writer.writeByte(1, 1233166262);
            writer.writeByte(this.entries.size(), 974248359);
            Iterator iterator = this.entries.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                writer.writeLong((Long) entry.getKey());
                writer.writeInt((Integer) entry.getValue(), (byte) 82);
            }

        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "f.p(" + ')');
        }
    }

    void putWithEvictionA(long key, int value) {
        if (entries.size() >= limit && !entries.containsKey(key)) {
            Iterator iterator = entries.entrySet().iterator();
            iterator.next();

            iterator.remove();
        }
        entries.put(key, value);
        saveToStore(2100366552);
    }

    void putWithEvictionB(long key, int value) {
        if (entries.size() >= limit && !entries.containsKey(key)) {
            Iterator iterator = entries.entrySet().iterator();
            iterator.next();

            iterator.remove();
        }
        entries.put(key, value);

        saveToStore(2010837195);
    }

    void putWithEvictionC(long key, int value) {
        if (entries.size() >= limit && !entries.containsKey(key)) {
            Iterator iterator = entries.entrySet().iterator();
            iterator.next();

            iterator.remove();
        }
        entries.put(key, value);
        saveToStore(2054635142);
    }

    boolean isPresent(long key) {
        return entries.containsKey(key);
    }

    int readValue(long key) {
        return (Integer) entries.get(key);
    }

    boolean hasKeyFlag(long key) {
        return entries.containsKey(key);
    }

    void putWithEvictionD(long key, int value) {
        if (entries.size() >= limit && !entries.containsKey(key)) {
            Iterator iterator = entries.entrySet().iterator();
            iterator.next();
            iterator.remove();
        }
        entries.put(key, value);
        saveToStore(2034819814);
    }

    int readCached(long key) {
        return (Integer) entries.get(key);
    }

    int readStored(long key) {
        return (Integer) entries.get(key);
    }

    int readBuffered(long key) {
        return (Integer) entries.get(key);
    }

    /**
     * Opens the file read-only and sizes the buffer to its length; an Exception anywhere,
     * including a missing file, gives an empty map instead.
     */
    public static RecentLongIntMap load() {
        LimitedRandomAccessFile access = null;
        RecentLongIntMap loaded;

        try {
            access = PreferenceSlotType.openPreferenceFile("3", client.mode.name, false, -916558078);
            byte[] data = new byte[(int) access.getLengthChecked(681516486)];

            int read;
            // read may return fewer bytes than asked, so the loop continues from the new offset
            // until the buffer is full; -1 before that ends in EOFException and the empty-map
            // fallback.
            for (int offset = 0; offset < data.length; offset += read) {
                read = access.readChecked(data, offset, data.length - offset, (byte) 0);
                if (-1 == read) {
                    throw new EOFException();
                }
            }

            // Parsing goes through initFrom, which keeps a map empty if the version byte is not 1.
            loaded = new RecentLongIntMap(new PacketBuffer(data));
        } catch (Exception exception) {
            RecentLongIntMap empty = new RecentLongIntMap();
            try {
                if (null != access) {
                    access.closeFile(1398823511);
                }
            } catch (Exception e) {
            }
            return empty;
        } catch (Throwable throwable) {
            try {
                if (null != access) {
                    access.closeFile(-178807723);
                }
            } catch (Exception e) {
            }
            throw throwable;
        }
        try {
            if (null != access) {
                access.closeFile(1560976074);
            }
        } catch (Exception e) {
        }
        return loaded;
    }

    /**
     * Replaces a record id on the script stack with 1 if EntryRegistry.records holds it and 0
     * otherwise.
     */
    static final void pushHasRecord(final ScriptState state, final int unused) {
        try {
            final int recordId;
            recordId = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            if (null != EntryRegistry.records) {
                RecordEntry record;
                record = EntryRegistry.records.lookup(recordId);

                // The second adjustment undoes the first, leaving stackPointer as on entry, and
                // the flag goes at that pointer minus one.
                state.intStack[(state.stackPointer -= 244478321) * -1658466193
                        - 1] = ((null != record) ? 1 : 0);
            } else {
                // With no registry loaded the answer is always 0.
                state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "f.ahy(" + ')');
        }
    }

    /**
     * value goes into Fonts.scrollX, the MapScene scroll targets are set to fixed values, then
     * clampCameraState runs on the new state.
     */
    static void setSessionState(int value, int unused) {
        try {
            Fonts.scrollX = 1012705463 * value;
            MapScene.scrollTargetX = 1393970299;
            MapScene.scrollTargetY = 697035581;
            ClientStateHandler.clampCameraState(411680150);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "f.er(" + ')');
        }
    }

    /**
     * Returns LoaderInfo.revision times a constant.
     */
    public static int getSessionCount(int unused) {
        try {
            return LoaderInfo.revision * -1680608041;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "f.n(" + ')');
        }
    }

    /**
     * A fresh map is created before any check, so a null reader, null data or a version other than
     * 1 leaves an empty map. Duplicate keys in the data keep the later value at the first key's
     * position.
     */
    private void initFrom(PacketBuffer reader) {

        try {
            this.entries = new LinkedHashMap();
            if (null != reader && null != reader.data) {
                int version = reader.readUnsignedByte(-1235824225);
                if (version <= 0 || version > 1) {
                    return;
                }

                int count = reader.readUnsignedByte(-1784028435);

                for (int i = 0; i < count; ++i) {
                    long key = reader.readLong(-1544455266);
                    int value = reader.readInt((byte) -25);
                    this.entries.put(key, value);
                }

            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "f.<init>(" + ')');
        }
    }

    private void initEmpty() {
        try {
            this.initFrom((PacketBuffer) null);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "f.<init>(" + ')');
        }
    }

}
