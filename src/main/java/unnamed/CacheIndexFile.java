/*
 * Stores variable-length entries in a data file cut into 520-byte sectors, with a second index
 * file that gives each entry's length and first sector in six bytes. Reads look up the index entry
 * and then follow the chain of sectors. Before copying a sector's payload, they check its header
 * for the entry id, the chunk number and the group byte. Writes first try to overwrite the chain
 * an entry already has and, if that pass fails, write a fresh chain at the end of the data file.
 * Every read and write locks dataFile while it uses the static scratch buffer. Two static helpers
 * follow: one pops an int from a script stack to reset a component, the other projects and draws a
 * loaded element's outline, sprite and label.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

/**
 * Entry n of the index sits at byte 6n, and its chain links sectors of the data file through
 * next-sector fields in each sector header; a link of 0 ends the chain.
 */
public final class CacheIndexFile {
    /**
     * One 520-byte buffer shared by every instance, sized for a whole sector: an 8-byte header
     * plus 512 payload bytes, or a 10-byte header plus 510. It also holds six-byte index entries.
     * Methods of this class touch it only inside a block synchronized on their own dataFile.
     */
    static byte[] scratch = new byte[520];
    /**
     * Stored multiplied by one constant in the constructor. Every use multiplies it by another
     * constant, and that product is what each sector header carries in its last byte, what reads
     * compare against and what toString returns.
     */
    int groupId;
    /**
     * Holds the sector data and also serves as the lock object for every read and write in this
     * class.
     */
    CacheReader dataFile = null;
    /**
     * Six bytes per entry: a three-byte length, then a three-byte first sector, both big-endian.
     */
    CacheReader indexFile = null;
    /**
     * Stored scaled in the constructor; multiplied by 956709993, it gives the largest entry length
     * that reads accept and that put and putData allow.
     */
    int maxSectors = -1117294168;

    /**
     * Construct a new file, giving it the id passed to it
     *
     * @param id        The file's id
     * @param dataFile  The file holding the sector data
     * @param indexFile The file holding the index entries
     * @param maxSize   The maximum size an entry of this file may have
     */
    public CacheIndexFile(int id, CacheReader dataFile, CacheReader indexFile, int maxSize) {
        try {
            // Both int fields are stored multiplied by a constant and multiplied again wherever
            // they are read, so any new code that assigns them has to apply the same scaling.
            this.groupId = -249229041 * id;
            this.dataFile = dataFile;
            this.indexFile = indexFile;
            this.maxSectors = -838659111 * maxSize;
        } catch (RuntimeException e) {
            // Any RuntimeException is passed to ErrorWrapper.wrap together with a fixed string,
            // and the returned exception is thrown instead.
            throw ErrorWrapper.wrap(e, "rn.<init>(" + ')');
        }
    }

    /**
     * Return a byte array containing the file's data, or null if it could not be found
     *
     * @return A byte array containing the file's data, or null if it could not be found
     */
    public byte[] readData(int archiveId) {
        // Holding the dataFile lock keeps each seek-then-read pair and the shared scratch contents
        // together for the whole call.
        synchronized (dataFile) {
            try {
                // Entry n occupies index bytes 6n to 6n+5, so the index must be at least 6n+6
                // bytes long. For archiveId 3 that is 24 bytes. A shorter index means the entry
                // does not exist and null is returned.
                if (indexFile.length(-1915912920) < 6 + archiveId * 6) {
                    return null;
                }

                indexFile.seek(6 * archiveId);
                indexFile.read(scratch, 0, 6, -1592748698);

                // The length is rebuilt big-endian from bytes 0 to 2, so bytes 00 04 10 give 1040.
                // Bytes 3 to 5 give the first sector in the same way.
                int size = ((scratch[1] & 0xff) << 8) + ((scratch[0] & 0xff) << 16) + (scratch[2] & 0xff);
                int sector = (scratch[3] & 0xff) << 16 | (scratch[4] & 0xff) << 8 | (scratch[5] & 0xff);
                // A negative length, or one above the limit derived from maxSectors, is treated as
                // a corrupt entry and yields null.
                if (size < 0 || size > 956709993 * maxSectors) {
                    return null;
                }

                // Sector 0 is never a valid first sector because 0 ends a chain. A sector past the
                // data file's length counted in 520-byte units is rejected: with a 5200-byte data
                // file, sectors 1 through 10 pass.
                if (sector <= 0 || sector > dataFile.length(-1752780582) / 520L) {
                    return null;
                }

                // Each loop pass copies one sector's payload and advances offset until size bytes
                // have arrived. A size of 0 skips the loop and returns an empty array once the
                // first-sector check has passed.
                byte[] data = new byte[size];
                int offset = 0;
                int chunk = 0;
                while (offset < size) {
                    // Reaching a zero link before all bytes are read means the chain is shorter
                    // than the index claims.
                    if (sector == 0) {
                        return null;
                    }

                    // The long multiplication keeps the byte position from overflowing int for
                    // large sector numbers.
                    dataFile.seek(sector * 520L);
                    int remaining = size - offset;
                    int actualSize;
                    int actualId;
                    int actualChunk;
                    int nextSector;
                    int actualIndex;
                    // Ids above 65535 do not fit a two-byte id field. Those entries use a 10-byte
                    // header with a four-byte id and carry 510 payload bytes per sector; smaller
                    // ids use an 8-byte header and 512 bytes. Either way a full sector is 520
                    // bytes.
                    if (archiveId > 65535) {
                        if (remaining > 510) {
                            remaining = 510;
                        }

                        actualSize = 10;
                        // Only the header plus the bytes still needed are read, so the last sector
                        // of a chain may be partial.
                        dataFile.read(scratch, 0, remaining + actualSize, -1592748698);
                        // Long-header layout, all big-endian: id in bytes 0 to 3, chunk number in
                        // 4 and 5, next sector in 6 to 8, group byte in 9.
                        actualId = ((scratch[2] & 0xff) << 8)
                                + ((scratch[0] & 0xff) << 24)
                                + ((scratch[1] & 0xff) << 16)
                                + (scratch[3] & 0xff);
                        actualChunk = ((scratch[4] & 0xff) << 8) + (scratch[5] & 0xff);
                        nextSector = (scratch[8] & 0xff) + ((scratch[6] & 0xff) << 16) + ((scratch[7] & 0xff) << 8);
                        actualIndex = scratch[9] & 0xff;
                    } else {
                        if (remaining > 512) {
                            remaining = 512;
                        }

                        actualSize = 8;
                        dataFile.read(scratch, 0, remaining + actualSize, -1592748698);
                        // Short-header layout: id in bytes 0 and 1, chunk number in 2 and 3, next
                        // sector in 4 to 6, group byte in 7.
                        actualId = ((scratch[1] & 0xff) + ((scratch[0] & 0xff) << 8));
                        actualChunk = ((scratch[2] & 0xff) << 8) + (scratch[3] & 0xff);
                        nextSector = ((scratch[4] & 0xff) << 16) + (scratch[6] & 0xff) + ((scratch[5] & 0xff) << 8);
                        actualIndex = scratch[7] & 0xff;
                    }

                    // The sector must name this entry, be the expected chunk in sequence (0, 1, 2
                    // and so on) and carry this file's group byte. Any mismatch means the chain
                    // has run into other data, so null is returned.
                    if (archiveId != actualId || chunk != actualChunk || actualIndex != -1738293777 * groupId) {
                        return null;
                    }

                    // A next sector of 0 passes this test because it ends the chain; only negative
                    // or out-of-range links are rejected here.
                    if (nextSector < 0 || nextSector > dataFile.length(2092573057) / 520L) {
                        return null;
                    }

                    // The payload starts right after the header. For a 1040-byte entry with a
                    // short id, the passes copy 512, 512 and then 16 bytes, from chunks 0, 1 and
                    // 2.
                    int aRemaining = actualSize + remaining;
                    for (int i = actualSize; i < aRemaining; ++i) {
                        data[offset++] = scratch[i];
                    }

                    chunk++;
                    sector = nextSector;
                }
                return data;
            } catch (IOException e) {
                // Any IOException from either reader turns into a null result rather than an
                // exception.
                return null;
            }
        }
    }

    /**
     * Return a byte array containing the file's data, or null if it could not be found
     *
     * @return A byte array containing the file's data, or null if it could not be found
     */
    public byte[] readDataChecked(int archiveId, byte unused) {
        // Runs the same index lookup and chain walk as readData, with the same null results. A
        // RuntimeException is wrapped the same way the constructor wraps one.
        try {
            synchronized (dataFile) {
                try {
                    if (indexFile.length(-907402753) < 6 + archiveId * 6) {
                        return null;
                    }

                    indexFile.seek(6 * archiveId);
                    indexFile.read(scratch, 0, 6, -1592748698);

                    // The grouping differs from readData but the value is the same: byte 0 shifted
                    // 16, plus byte 1 shifted 8, plus byte 2.
                    int size = ((scratch[1] & 0xff) + ((scratch[0] & 0xff) << 8) << 8) + (scratch[2] & 0xff);
                    int sector = (scratch[3] & 0xff) << 16 | (scratch[4] & 0xff) << 8 | scratch[5] & 0xff;
                    if (size < 0 || size > 956709993 * maxSectors) {
                        return null;
                    }

                    // Same bounds as readData: sector 0 or a sector beyond the data file's sector
                    // count gives null.
                    if (sector <= 0 || sector > dataFile.length(976542117) / 520L) {
                        return null;
                    }

                    byte[] data = new byte[size];
                    int offset = 0;
                    int chunk = 0;
                    while (offset < size) {
                        if (sector == 0) {
                            return null;
                        }

                        dataFile.seek(520L * sector);
                        int remaining = size - offset;
                        int actualSize;
                        int actualId;
                        int actualChunk;
                        int nextSector;
                        int actualIndex;
                        // With a long id, a 1040-byte entry needs three sectors carrying 510, 510
                        // and 20 bytes.
                        if (archiveId > 65535) {
                            if (remaining > 510) {
                                remaining = 510;
                            }

                            actualSize = 10;
                            dataFile.read(scratch, 0, remaining + actualSize, -1592748698);
                            actualId = ((scratch[0] & 0xff) << 24) + ((scratch[1] & 0xff) << 16) + (((scratch[2] & 0xff) << 8) + (scratch[3] & 0xff));
                            actualChunk = ((scratch[4] & 0xff) << 8) + (scratch[5] & 0xff);
                            nextSector = ((scratch[8] & 0xff) + ((scratch[6] & 0xff) << 16)) + ((scratch[7] & 0xff) << 8);
                            actualIndex = scratch[9] & 0xff;
                        } else {
                            if (remaining > 512) {
                                remaining = 512;
                            }

                            actualSize = 8;
                            dataFile.read(scratch, 0, remaining + actualSize, -1592748698);
                            actualId = (scratch[1] & 0xff) + ((scratch[0] & 0xff) << 8);
                            actualChunk = (scratch[3] & 0xff) + ((scratch[2] & 0xff) << 8);
                            nextSector = (scratch[6] & 0xff) + ((scratch[4] & 0xff) << 16) + ((scratch[5] & 0xff) << 8);
                            actualIndex = scratch[7] & 0xff;
                        }

                        // The id, chunk order and group byte must all match, exactly as in
                        // readData.
                        if (archiveId != actualId || chunk != actualChunk || actualIndex != -1738293777 * groupId) {
                            return null;
                        }

                        if (nextSector < 0 || nextSector > dataFile.length(1628384529) / 520L) {
                            return null;
                        }

                        int aRemaining = actualSize + remaining;
                        for (int i = actualSize; i < aRemaining; ++i) {
                            data[offset++] = scratch[i];
                        }

                        chunk++;
                        sector = nextSector;
                    }
                    return data;
                } catch (IOException e) {
                    return null;
                }
            }
        } catch (RuntimeException e) {
            // The wrapped exception carries this method's own fixed string.
            throw ErrorWrapper.wrap(e, "rn.p(" + ')');
        }
    }

    /**
     * Put a data array to the file
     *
     * @param data   The data to be put
     * @param length The length of the data
     * @return    True if it succeeded, false otherwise
     */
    public boolean put(int archiveId, byte[] data, int length, int unused) {
        try {
            synchronized (dataFile) {
                // Out-of-range lengths throw instead of returning false. The message joins the
                // group value, archiveId and length with commas.
                if (length < 0 || length > maxSectors * 956709993) {
                    throw new IllegalArgumentException("" + -1738293777 * groupId + ',' + archiveId + ',' + length);
                }

                // The first pass (true) rewrites the sectors the index already points to. It
                // returns false when the index has no entry, the first sector is out of range, a
                // header belongs to something else or I/O fails, and then the second pass (false)
                // writes a fresh chain at the end of the data file. Java monitors are reentrant,
                // so the nested lock on dataFile does not block.
                boolean bool = writeDataChecked(archiveId, data, length, true, 1566706742);
                if (!bool) {
                    bool = writeDataChecked(archiveId, data, length, false, -58413171);
                }
                return bool;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rn.d(" + ')');
        }
    }

    @Override
    public String toString() {
        try {
            // Returns the scaled group value as decimal text, the same string idString returns.
            return "" + -1738293777 * groupId;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rn.toString(" + ')');
        }
    }

    /**
     * Return the file's id
     *
     * @return The id
     */
    public String idString() {
        return "" + -1738293777 * groupId;
    }

    /**
     * Return a byte array containing the file's data, or null if it could not be found
     *
     * @return A byte array containing the file's data, or null if it could not be found
     */
    public byte[] readIndexed(int archiveId) {
        // Follows the same index lookup and sector-chain walk as readData, giving null for a
        // missing, oversized or broken entry and for any IOException.
        synchronized (dataFile) {
            try {
                if (indexFile.length(-149620940) < 6 + archiveId * 6) {
                    return null;
                }

                indexFile.seek(6 * archiveId);
                indexFile.read(scratch, 0, 6, -1592748698);

                // Three-byte big-endian length, as in readData.
                int size = ((scratch[1] & 0xff) << 8) + ((scratch[0] & 0xff) << 16) + (scratch[2] & 0xff);
                int sector = (scratch[3] & 0xff) << 16 | (scratch[4] & 0xff) << 8 | scratch[5] & 0xff;
                if (size < 0 || size > 956709993 * maxSectors) {
                    return null;
                }

                if (sector <= 0 || sector > dataFile.length(952456577) / 520L) {
                    return null;
                }

                byte[] data = new byte[size];
                int offset = 0;
                int chunk = 0;
                while (offset < size) {
                    if (sector == 0) {
                        return null;
                    }

                    dataFile.seek(sector * 520L);
                    int remaining = size - offset;
                    int actualSize;
                    int actualId;
                    int actualChunk;
                    int nextSector;
                    int actualIndex;
                    if (archiveId > 65535) {
                        if (remaining > 510) {
                            remaining = 510;
                        }

                        actualSize = 10;
                        dataFile.read(scratch, 0, remaining + actualSize, -1592748698);
                        actualId = ((scratch[2] & 0xff) << 8)
                                + ((scratch[0] & 0xff) << 24)
                                + ((scratch[1] & 0xff) << 16)
                                + (scratch[3] & 0xff);
                        actualChunk = ((scratch[4] & 0xff) << 8) + (scratch[5] & 0xff);
                        nextSector = (scratch[8] & 0xff) + ((scratch[6] & 0xff) << 16) + ((scratch[7] & 0xff) << 8);
                        actualIndex = scratch[9] & 0xff;
                    } else {
                        if (remaining > 512) {
                            remaining = 512;
                        }

                        actualSize = 8;
                        dataFile.read(scratch, 0, remaining + actualSize, -1592748698);
                        actualId = ((scratch[1] & 0xff) + ((scratch[0] & 0xff) << 8));
                        actualChunk = ((scratch[2] & 0xff) << 8) + (scratch[3] & 0xff);
                        nextSector = ((scratch[4] & 0xff) << 16) + (scratch[6] & 0xff) + ((scratch[5] & 0xff) << 8);
                        actualIndex = scratch[7] & 0xff;
                    }

                    if (archiveId != actualId || chunk != actualChunk || actualIndex != -1738293777 * groupId) {
                        return null;
                    }

                    if (nextSector < 0 || nextSector > dataFile.length(-2049370727) / 520L) {
                        return null;
                    }

                    int aRemaining = actualSize + remaining;
                    for (int i = actualSize; i < aRemaining; ++i) {
                        data[offset++] = scratch[i];
                    }

                    chunk++;
                    sector = nextSector;
                }

                return data;
            } catch (IOException e) {
                return null;
            }
        }

    }

    /**
     * When allocatedSector is true, the method reuses the sectors the existing index entry names.
     * When it is false, it starts a new chain at the end of the data file. Returns false when
     * reuse is impossible or I/O fails.
     */
    boolean writeData(int archiveId, byte[] data, int length, boolean allocatedSector) {
        synchronized (dataFile) {
            try {
                int sector;
                if (allocatedSector) {
                    // Reuse needs an existing index entry, so the index must reach byte 6n+6.
                    if (indexFile.length(1389229155) < 6 * archiveId + 6) {
                        return false;
                    }

                    indexFile.seek(6 * archiveId);
                    indexFile.read(scratch, 0, 6, -1592748698);
                    // Only the old sector bytes 3 to 5 matter here, because the length is replaced
                    // below.
                    sector = ((scratch[4] & 0xff) << 8) + ((scratch[3] & 0xff) << 16) + (scratch[5] & 0xff);
                    if (sector <= 0 || sector > dataFile.length(-1200541423) / 520L) {
                        return false;
                    }
                } else {
                    // Adding 519 before dividing by 520 rounds up to whole sectors, which gives
                    // the first sector past all existing data: a 1040-byte file yields 2 and a
                    // 1041-byte file yields 3.
                    sector = (int) ((519L + dataFile.length(20543967)) / 520L);
                    // Sector 0 is reserved as the end-of-chain marker, so an empty data file
                    // starts at sector 1.
                    if (0 == sector) {
                        sector = 1;
                    }
                }

                // The index entry is written before any sector, with the new length and the first
                // sector. If a later step fails, the entry already records the new length.
                scratch[0] = (byte) (length >> 16);
                scratch[1] = (byte) (length >> 8);
                scratch[2] = (byte) length;
                scratch[3] = (byte) (sector >> 16);
                scratch[4] = (byte) (sector >> 8);
                scratch[5] = (byte) sector;
                indexFile.seek(archiveId * 6);
                indexFile.write(scratch, 0, 6, 2118832395);

                int offset = 0;
                int chunk = 0;
                // A length of 0 still rewrites the index entry but writes no sectors.
                while (offset < length) {
                    int nextSector = 0;
                    if (allocatedSector) {
                        // On the reuse path, the old header at this sector is read to confirm that
                        // the sector belongs to this entry and to learn where the old chain
                        // continues.
                        dataFile.seek(sector * 520L);
                        int actualId;
                        int actualChunk;
                        int actualIndex;
                        if (archiveId > 65535) {
                            try {
                                dataFile.read(scratch, 0, 10, -1592748698);
                            } catch (EOFException e) {
                                return true;
                            }

                            actualId = ((scratch[2] & 0xff) << 8) + (((scratch[1] & 0xff) << 16) + ((scratch[0] & 0xff) << 24)) + (scratch[3] & 0xff);
                            actualChunk = ((scratch[4] & 0xff) << 8) + (scratch[5] & 0xff);
                            nextSector = (scratch[8] & 0xff) + ((scratch[6] & 0xff) << 16) + ((scratch[7] & 0xff) << 8);
                            actualIndex = scratch[9] & 0xff;
                        } else {
                            try {
                                dataFile.read(scratch, 0, 8, -1592748698);
                            } catch (EOFException e) {
                                return true;
                            }

                            actualId = (scratch[1] & 0xff) + ((scratch[0] & 0xff) << 8);
                            actualChunk = ((scratch[2] & 0xff) << 8) + (scratch[3] & 0xff);
                            nextSector = ((scratch[5] & 0xff) << 8) + (((scratch[4] & 0xff) << 16)) + (scratch[6] & 0xff);
                            actualIndex = scratch[7] & 0xff;
                        }

                        // A header naming another entry, chunk or group makes the method return
                        // false without writing this sector.
                        if (actualId != archiveId || chunk != actualChunk || -1738293777 * groupId != actualIndex) {
                            return false;
                        }

                        // An old link beyond the data file's sector count also returns false.
                        if (nextSector < 0 || nextSector > dataFile.length(240668044) / 520L) {
                            return false;
                        }
                    }

                    // When the old chain has no further sector, or when appending, the next sector
                    // is taken from the current end of the file. allocatedSector becomes false so
                    // later chunks skip the header check.
                    if (nextSector == 0) {
                        allocatedSector = false;
                        nextSector = (int) ((dataFile.length(-82187968) + 519L) / 520L);
                        if (0 == nextSector) {
                            nextSector++;
                        }

                        // On the first appended chunk, the current sector came from the same file
                        // length and has not been written yet, so both values match. Bumping the
                        // next sector stops it linking to itself: with a 1040-byte file the
                        // current sector is 2 and the next becomes 3.
                        if (sector == nextSector) {
                            nextSector++;
                        }
                    }

                    if (archiveId > 65535) {
                        // If the rest fits in this sector, the link is set to 0 and the chain ends
                        // here, discarding any next sector computed above.
                        if (length - offset <= 510) {
                            nextSector = 0;
                        }

                        // The header goes into scratch and is written first, then the payload
                        // comes straight from data at offset, so each sector is a header followed
                        // by up to 510 bytes.
                        scratch[0] = (byte) (archiveId >> 24);
                        scratch[1] = (byte) (archiveId >> 16);
                        scratch[2] = (byte) (archiveId >> 8);
                        scratch[3] = (byte) archiveId;
                        scratch[4] = (byte) (chunk >> 8);
                        scratch[5] = (byte) chunk;
                        scratch[6] = (byte) (nextSector >> 16);
                        scratch[7] = (byte) (nextSector >> 8);
                        scratch[8] = (byte) nextSector;
                        scratch[9] = (byte) (-1738293777 * groupId);
                        dataFile.seek(520L * sector);
                        dataFile.write(scratch, 0, 10, 2118832395);

                        int blockLength = length - offset;
                        if (blockLength > 510) {
                            blockLength = 510;
                        }

                        dataFile.write(data, offset, blockLength, 2118832395);
                        offset += blockLength;
                    } else {
                        // With a short id a sector holds 512 payload bytes, so the chain ends once
                        // 512 or fewer remain.
                        if (length - offset <= 512) {
                            nextSector = 0;
                        }

                        // Same header as the long form but with a two-byte id, 8 bytes in all.
                        scratch[0] = (byte) (archiveId >> 8);
                        scratch[1] = (byte) archiveId;
                        scratch[2] = (byte) (chunk >> 8);
                        scratch[3] = (byte) chunk;
                        scratch[4] = (byte) (nextSector >> 16);
                        scratch[5] = (byte) (nextSector >> 8);
                        scratch[6] = (byte) nextSector;
                        scratch[7] = (byte) (groupId * -1738293777);
                        dataFile.seek(520L * sector);
                        dataFile.write(scratch, 0, 8, 2118832395);

                        int blockLength = length - offset;
                        if (blockLength > 512) {
                            blockLength = 512;
                        }

                        dataFile.write(data, offset, blockLength, 2118832395);
                        offset += blockLength;
                    }

                    // Chunk numbers must rise by one per sector because readers compare them
                    // against their own count.
                    sector = nextSector;
                    chunk++;
                }

                return true;
            } catch (IOException e) {
                // An IOException reports false, possibly after part of the entry and its index
                // entry have already been written.
                return false;
            }
        }
    }

    /**
     * Runs the same overwrite-or-append sequence as writeData and is the method put and putData
     * call. A RuntimeException is wrapped with this method's fixed string.
     */
    boolean writeDataChecked(int archiveId, byte[] data, int length, boolean allocatedSector, int unused) {
        try {
            synchronized (dataFile) {
                int sector;
                try {
                    if (allocatedSector) {
                        if (indexFile.length(1168306843) < 6 * archiveId + 6) {
                            return false;
                        }

                        indexFile.seek(archiveId * 6);
                        indexFile.read(scratch, 0, 6, -1592748698);
                        // The old first sector comes from index bytes 3 to 5, and it must lie
                        // within the data file.
                        sector = ((scratch[4] & 255) << 8) + ((scratch[3] & 255) << 16) + (scratch[5] & 255);
                        if (sector <= 0 || sector > dataFile.length(664819119) / 520L) {
                            return false;
                        }
                    } else {
                        // Appending starts at the rounded-up end of the data file, and never at
                        // sector 0.
                        sector = (int) ((519L + dataFile.length(-1698099114)) / 520L);
                        if (0 == sector) {
                            ++sector;
                        }
                    }

                    // The six-byte index entry is rewritten before the chain, as in writeData.
                    scratch[0] = (byte) (length >> 16);
                    scratch[1] = (byte) (length >> 8);
                    scratch[2] = (byte) length;
                    scratch[3] = (byte) (sector >> 16);
                    scratch[4] = (byte) (sector >> 8);
                    scratch[5] = (byte) sector;
                    indexFile.seek(6 * archiveId);
                    indexFile.write(scratch, 0, 6, 2118832395);
                    int offset = 0;

                    // chunk counts sectors from 0 and goes into each header for readers to check.
                    for (int chunk = 0; offset < length; ++chunk) {
                        int nextSector = 0;
                        if (allocatedSector) {
                            dataFile.seek(520L * sector);
                            int actualId;
                            int actualChunk;
                            int actualIndex;
                            if (archiveId > 65535) {
                                try {
                                    dataFile.read(scratch, 0, 10, -1592748698);
                                } catch (EOFException e) {
                                    return true;
                                }

                                actualId = (scratch[3] & 255) + ((scratch[2] & 255) << 8)
                                        + (((scratch[0] & 255) << 24) + ((scratch[1] & 255) << 16));
                                actualChunk = (scratch[5] & 255) + ((scratch[4] & 255) << 8);
                                nextSector = ((scratch[6] & 255) << 16) + (scratch[8] & 255) + ((scratch[7] & 255) << 8);
                                actualIndex = scratch[9] & 255;
                            } else {
                                try {
                                    dataFile.read(scratch, 0, 8, -1592748698);
                                } catch (EOFException e) {
                                    return true;
                                }

                                actualId = (scratch[1] & 255) + ((scratch[0] & 255) << 8);
                                actualChunk = ((scratch[2] & 255) << 8) + (scratch[3] & 255);
                                nextSector = ((scratch[5] & 255) << 8) + ((scratch[4] & 255) << 16) + (scratch[6] & 255);
                                actualIndex = scratch[7] & 255;
                            }

                            // A foreign or out-of-order header fails this pass so that put or
                            // putData can retry by appending.
                            if (actualId != archiveId || chunk != actualChunk || groupId * -1738293777 != actualIndex) {
                                return false;
                            }

                            if (nextSector < 0 || nextSector > dataFile.length(180000687) / 520L) {
                                return false;
                            }
                        }

                        // Switching to append mode here covers both a new chain and an old chain
                        // that turns out too short for the new length.
                        if (0 == nextSector) {
                            allocatedSector = false;
                            nextSector = (int) ((519L + dataFile.length(-611921955)) / 520L);
                            if (0 == nextSector) {
                                ++nextSector;
                            }

                            // Keeps a fresh chain's first sector from naming itself as its
                            // successor.
                            if (sector == nextSector) {
                                ++nextSector;
                            }
                        }

                        int blockLength;
                        if (archiveId > 65535) {
                            // Up to 510 remaining bytes fit in one long-header sector, so this
                            // sector gets a 0 link.
                            if (length - offset <= 510) {
                                nextSector = 0;
                            }

                            scratch[0] = (byte) (archiveId >> 24);
                            scratch[1] = (byte) (archiveId >> 16);
                            scratch[2] = (byte) (archiveId >> 8);
                            scratch[3] = (byte) archiveId;
                            scratch[4] = (byte) (chunk >> 8);
                            scratch[5] = (byte) chunk;
                            scratch[6] = (byte) (nextSector >> 16);
                            scratch[7] = (byte) (nextSector >> 8);
                            scratch[8] = (byte) nextSector;
                            scratch[9] = (byte) (groupId * -1738293777);
                            dataFile.seek(sector * 520L);
                            dataFile.write(scratch, 0, 10, 2118832395);
                            blockLength = length - offset;
                            if (blockLength > 510) {
                                blockLength = 510;
                            }

                            dataFile.write(data, offset, blockLength, 2118832395);
                            offset += blockLength;
                        } else {
                            // Up to 512 remaining bytes fit in one short-header sector, so this
                            // sector gets a 0 link.
                            if (length - offset <= 512) {
                                nextSector = 0;
                            }

                            scratch[0] = (byte) (archiveId >> 8);
                            scratch[1] = (byte) archiveId;
                            scratch[2] = (byte) (chunk >> 8);
                            scratch[3] = (byte) chunk;
                            scratch[4] = (byte) (nextSector >> 16);
                            scratch[5] = (byte) (nextSector >> 8);
                            scratch[6] = (byte) nextSector;
                            scratch[7] = (byte) (groupId * -1738293777);
                            dataFile.seek(sector * 520L);
                            dataFile.write(scratch, 0, 8, 2118832395);
                            blockLength = length - offset;
                            if (blockLength > 512) {
                                blockLength = 512;
                            }

                            dataFile.write(data, offset, blockLength, 2118832395);
                            offset += blockLength;
                        }

                        // Moves to the sector just linked; after the last chunk this is 0 and the
                        // loop ends because offset has reached length.
                        sector = nextSector;
                    }

                    return true;
                } catch (IOException e) {
                    // I/O failure reports false so the caller can try the append pass.
                    return false;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rn.a(" + ')');
        }
    }

    /**
     * Checks the length, tries the overwrite pass, then the append pass, as put does but without
     * wrapping RuntimeExceptions.
     */
    public boolean putData(int archiveId, byte[] data, int length) {
        synchronized (dataFile) {
            // Throws IllegalArgumentException for negative lengths or lengths above the maxSectors
            // limit.
            if (length < 0 || length > maxSectors * 956709993) {
                throw new IllegalArgumentException("" + -1738293777 * groupId + ',' + archiveId + ',' + length);
            }

            // If the overwrite pass fails, the append pass writes a new chain and rewrites the
            // index entry again.
            boolean written = writeDataChecked(archiveId, data, length, true, 1228865470);
            if (!written) {
                written = writeDataChecked(archiveId, data, length, false, 333371524);
            }

            return written;
        }
    }

    /**
     * Runs the same overwrite-or-append sequence as writeData: index entry first, then one header
     * and payload per sector.
     */
    boolean writeChain(int archiveId, byte[] data, int length, boolean allocatedSector) {
        synchronized (dataFile) {
            try {
                int sector;
                if (allocatedSector) {
                    if (indexFile.length(1433973619) < 6 * archiveId + 6) {
                        return false;
                    }

                    indexFile.seek(6 * archiveId);
                    indexFile.read(scratch, 0, 6, -1592748698);
                    // Big-endian sector from index bytes 3 to 5 of the old entry.
                    sector = ((scratch[4] & 255) << 8) + ((scratch[3] & 255) << 16) + (scratch[5] & 255);
                    if (sector <= 0 || sector > dataFile.length(1026626932) / 520L) {
                        return false;
                    }
                } else {
                    // Rounds the file length up to whole sectors; an empty file gives 0, which is
                    // moved to 1.
                    sector = (int) ((519L + dataFile.length(-548069831)) / 520L);
                    if (0 == sector) {
                        ++sector;
                    }
                }

                scratch[0] = (byte) (length >> 16);
                scratch[1] = (byte) (length >> 8);
                scratch[2] = (byte) length;
                scratch[3] = (byte) (sector >> 16);
                scratch[4] = (byte) (sector >> 8);
                scratch[5] = (byte) sector;
                indexFile.seek(6 * archiveId);
                indexFile.write(scratch, 0, 6, 2118832395);
                int offset = 0;

                // Each pass writes one sector and advances offset by at most 510 or 512 bytes.
                for (int chunk = 0; offset < length; ++chunk) {
                    int nextSector = 0;
                    if (allocatedSector) {
                        dataFile.seek(520L * sector);
                        int actualId;
                        int actualChunk;
                        int actualIndex;
                        if (archiveId > 65535) {
                            try {
                                // Only the 10-byte header is read here, because the payload will
                                // be overwritten.
                                dataFile.read(scratch, 0, 10, -1592748698);
                            } catch (EOFException e) {
                                return true;
                            }

                            actualId = ((scratch[3] & 255) + ((scratch[2] & 255) << 8)) + (((scratch[1] & 255) << 16) + ((scratch[0] & 255) << 24));
                            actualChunk = (scratch[5] & 255) + ((scratch[4] & 255) << 8);
                            nextSector = (scratch[8] & 255) + ((scratch[6] & 255) << 16) + ((scratch[7] & 255) << 8);
                            actualIndex = scratch[9] & 255;
                        } else {
                            try {
                                dataFile.read(scratch, 0, 8, -1592748698);
                            } catch (EOFException e) {
                                return true;
                            }

                            actualId = ((scratch[1] & 255) + ((scratch[0] & 255) << 8));
                            actualChunk = ((scratch[2] & 255) << 8) + (scratch[3] & 255);
                            nextSector = ((scratch[4] & 255) << 16) + ((scratch[5] & 255) << 8) + (scratch[6] & 255);
                            actualIndex = scratch[7] & 255;
                        }

                        // Any header mismatch returns false without writing this sector.
                        if (actualId != archiveId || chunk != actualChunk || groupId * -1738293777 != actualIndex) {
                            return false;
                        }

                        if (nextSector < 0 || nextSector > dataFile.length(698767894) / 520L) {
                            return false;
                        }
                    }

                    // From here on new sectors come from the end of the data file and no old
                    // headers are read.
                    if (nextSector == 0) {
                        allocatedSector = false;
                        nextSector = (int) ((519L + dataFile.length(1103905771)) / 520L);
                        if (0 == nextSector) {
                            ++nextSector;
                        }

                        // Stops the first fresh sector from linking to itself, since both values
                        // come from the same file length.
                        if (sector == nextSector) {
                            ++nextSector;
                        }
                    }

                    if (archiveId > 65535) {
                        // The final sector of a long-id chain carries a 0 link.
                        if (length - offset <= 510) {
                            nextSector = 0;
                        }

                        scratch[0] = (byte) (archiveId >> 24);
                        scratch[1] = (byte) (archiveId >> 16);
                        scratch[2] = (byte) (archiveId >> 8);
                        scratch[3] = (byte) archiveId;
                        scratch[4] = (byte) (chunk >> 8);
                        scratch[5] = (byte) chunk;
                        scratch[6] = (byte) (nextSector >> 16);
                        scratch[7] = (byte) (nextSector >> 8);
                        scratch[8] = (byte) nextSector;
                        scratch[9] = (byte) (groupId * -1738293777);
                        dataFile.seek(520L * sector);
                        dataFile.write(scratch, 0, 10, 2118832395);

                        int blockLength = length - offset;
                        if (blockLength > 510) {
                            blockLength = 510;
                        }

                        dataFile.write(data, offset, blockLength, 2118832395);
                        offset += blockLength;
                    } else {
                        // The final sector of a short-id chain carries a 0 link.
                        if (length - offset <= 512) {
                            nextSector = 0;
                        }

                        scratch[0] = (byte) (archiveId >> 8);
                        scratch[1] = (byte) archiveId;
                        scratch[2] = (byte) (chunk >> 8);
                        scratch[3] = (byte) chunk;
                        scratch[4] = (byte) (nextSector >> 16);
                        scratch[5] = (byte) (nextSector >> 8);
                        scratch[6] = (byte) nextSector;
                        scratch[7] = (byte) (groupId * -1738293777);
                        dataFile.seek(520L * sector);
                        dataFile.write(scratch, 0, 8, 2118832395);

                        int blockLength = length - offset;
                        if (blockLength > 512) {
                            blockLength = 512;
                        }

                        dataFile.write(data, offset, blockLength, 2118832395);
                        offset += blockLength;
                    }

                    // chunk is advanced by the for statement after this assignment.
                    sector = nextSector;
                }

                return true;
            } catch (IOException e) {
                // An IOException ends the write with false.
                return false;
            }
        }
    }

    /**
     * Subtracts a constant from scriptState.stackPointer, reads intStack at the new pointer times
     * another constant, and passes the component that value selects, the ClientWorker.cache entry
     * at its upper 16 bits and the script state to Renderer2.resetGroupState.
     */
    static final void handleAction(ScriptState scriptState,
                                   int unused) {
        try {
            int action = scriptState.intStack[(scriptState.stackPointer -= -244478321) * -1658466193];
            // The upper 16 bits select the cache slot: a value of 0x00050003 uses cache[5].
            Renderer2.resetGroupState(ComponentLookup.getComponent(action, -2037499532), ClientWorker.cache[action >> 16],
                    scriptState, -823295269);
        } catch (RuntimeException e) {
            // A RuntimeException is wrapped with this method's fixed string and rethrown.
            throw ErrorWrapper.wrap(e, "rn.gq(" + ')');
        }
    }

    /**
     * Loads the element type for id, possibly resolves it to another type, and then draws its
     * outline polygon, its sprite and its text label around x, y on canvas. Nothing is drawn when
     * the type is missing, disabled or fails isVisible.
     */
    static void drawModel(Canvas2 canvas,
                          CharUtil clipMask,
                          ClientState drawState,
                          int x,
                          int y,
                          int offsetX,
                          int offsetY,
                          int id,
                          byte unused) {
        try {
            LocType model = MapScene.elementTypes.loadModel(id, -220352449);
            // A type with a sourceTable that passes isVisible is replaced by what resolve returns.
            // The following test also checks that result for null.
            if (null != model && null != model.sourceTable && model.isVisible(NodeCache.sharedAzone, NodeCache.sharedAzone, 2127126396)) {
                model = model.resolve(NodeCache.sharedAzone, NodeCache.sharedAzone, -1632648669);
            }

            if (null != model && model.enabled && model.isVisible(NodeCache.sharedAzone, NodeCache.sharedAzone, 2106977253)) {
                if (null != model.bounds) {
                    // res holds projected screen points interleaved as x, y, one point for each
                    // pair in model.bounds.
                    int[] res = new int[model.bounds.length];
                    for (int i = 0; i < res.length / 2; ++i) {
                        int angle;
                        // The angle depends on VarpCondition.tickCount times its factor. Value 6
                        // uses a heading from PlayerState.sharedContext plus client.yawOffset, 2
                        // uses client.cameraYaw alone, and anything else uses cameraYaw plus
                        // yawOffset. Masking with 0x3fff keeps the angle in 0 to 16383 as an index
                        // into the trig tables.
                        if (VarpCondition.tickCount * 387947611 == 6) {
                            angle = (int) (2607.5945876176133 * PlayerState.sharedContext.computeHeading(2022953111)) + 920752287 * client.yawOffset & 0x3fff;
                        } else if (2 == 387947611 * VarpCondition.tickCount) {
                            angle = (int) client.cameraYaw & 0x3fff;
                        } else {
                            angle = (int) client.cameraYaw + 920752287 * client.yawOffset & 0x3fff;
                        }

                        int sin = TrigTable.sine[angle];
                        int cos = TrigTable.cosine[angle];
                        // Outside mode 2, both factors are scaled by 256/(zoom+256): a zoom term
                        // of 256 halves them, and 0 leaves them unchanged.
                        if (VarpCondition.tickCount * 387947611 != 2) {
                            sin = 256 * sin / (client.zoomLevel * 1930878681 + 256);
                            cos = 256 * cos / (1930878681 * client.zoomLevel + 256);
                        }

                        // Each bound pair is multiplied by 4, shifted by offsetX and offsetY,
                        // rotated with sin and cos, shifted right 14 bits, and placed about the
                        // centre of drawState using half its scaled width and height. The y term
                        // is subtracted, so positive rotated y moves the point up the screen.
                        res[i * 2] = x + 208508383 * drawState.width / 2
                                + (sin * (offsetY + 4 * model.bounds[1 + 2 * i]) + cos * (offsetX + 4 * model.bounds[2 * i]) >> 14);
                        res[1 + 2 * i] = y + 789625135 * drawState.height / 2
                                - (cos * (offsetY + 4 * model.bounds[1 + 2 * i]) - (offsetX + 4 * model.bounds[2 * i]) * sin >> 14);
                    }

                    // The polygon is filled only when getRenderedModel returns interval tables for
                    // canvas, whose starts and lengths arrays are passed to fillPolygon along with
                    // boundsParam.
                    IntervalTable clipBounds = drawState.getRenderedModel(canvas, 210712329);
                    if (clipBounds != null) {
                        Rasterizer.fillPolygon(canvas, res, -724063545 * model.boundsParam,
                                clipBounds.starts, clipBounds.lengths);
                    }

                    int x1;
                    int y1;
                    // A positive colorA selects the drawDashedLine methods with the three colour
                    // fields; otherwise the drawLine methods are used.
                    if (model.colorA * 39300595 > 0) {
                        // The loop joins point i to point i+1, so n points give n-1 edges here;
                        // the closing edge from the last point back to the first is drawn after
                        // the loop.
                        for (int i = 0; i < res.length / 2 - 1; ++i) {
                            x1 = res[2 * i];
                            y1 = res[1 + 2 * i];
                            int x2 = res[2 * (1 + i)];
                            int y2 = res[1 + 2 * (i + 1)];
                            // draw each edge from left to right
                            if (x2 < x1) {
                                int tempX = x1;
                                int tempY = y1;
                                x1 = x2;
                                y1 = y2;
                                x2 = tempX;
                                y2 = tempY;
                            } else if (x1 == x2 && y2 < y1) {
                                int tempY = y1;
                                y1 = y2;
                                y2 = tempY;
                            }

                            // With a clipMask, the clipped variant also receives the mask and the
                            // x, y origin.
                            if (null != clipMask) {
                                canvas.drawDashedLineClipped(x1, y1, x2, y2,
                                        model.extraValues[255 & model.flagBytes[i]],
                                        1, clipMask, x, y, model.colorA * 39300595,
                                        -1859006873 * model.colorB,
                                        782362993 * model.colorC);
                            } else {
                                // Each edge's value comes from extraValues indexed by flagBytes[i]
                                // read as an unsigned byte, so byte values 128 to 255 give indexes
                                // 128 to 255 rather than negatives.
                                canvas.drawDashedLine(x1, y1, x2, y2, model.extraValues[model.flagBytes[i] & 0xff],
                                        1, 39300595 * model.colorA, -1859006873 * model.colorB,
                                        782362993 * model.colorC);
                            }
                        }

                        // The closing edge from the last point to the first uses the last flag
                        // byte and the same left-to-right ordering.
                        x1 = res[-2 + res.length];
                        y1 = res[res.length - 1];
                        int x2 = res[0];
                        int y2 = res[1];
                        if (x2 < x1) {
                            int temp = x1;
                            int temp2 = y1;
                            x1 = x2;
                            y1 = y2;
                            x2 = temp;
                            y2 = temp2;
                        } else if (x1 == x2 && y2 < y1) {
                            int temp2 = y1;
                            y1 = y2;
                            y2 = temp2;
                        }

                        if (null != clipMask) {
                            canvas.drawDashedLineClipped(x1, y1, x2, y2, model.extraValues[model.flagBytes[-1 + model.flagBytes.length] & 0xff],
                                    1, clipMask, x, y, model.colorA * 39300595, -1859006873 * model.colorB,
                                    782362993 * model.colorC);
                        } else {
                            canvas.drawDashedLine(x1, y1, x2, y2, model.extraValues[255
                                    & model.flagBytes[model.flagBytes.length - 1]],
                                    1, 39300595 * model.colorA, -1859006873 * model.colorB,
                                    782362993 * model.colorC);
                        }
                    } else if (null != clipMask) {
                        // Without colorA, each edge is a single clipped line using the same
                        // flag-byte lookup.
                        for (int i = 0; i < res.length / 2 - 1; ++i) {
                            x1 = res[i * 2];
                            y1 = res[1 + i * 2];
                            canvas.drawLineClipped(x1, y1, res[(1 + i) * 2], res[1 + 2 * (i + 1)],
                                    model.extraValues[model.flagBytes[i] & 0xff],
                                    1, clipMask, x, y);
                        }

                        // Closes the outline from the last point back to the first.
                        canvas.drawLineClipped(res[res.length - 2], res[res.length - 1], res[0],
                                res[1], model.extraValues[model.flagBytes[model.flagBytes.length - 1] & 0xff],
                                1, clipMask, x, y);
                    } else {
                        // Unclipped solid edges, drawn in order with no endpoint swapping.
                        for (int i = 0; i < res.length / 2 - 1; ++i) {
                            canvas.drawLine(res[i * 2], res[1 + i * 2], res[(1 + i) * 2],
                                    res[1 + 2 * (i + 1)],
                                    model.extraValues[model.flagBytes[i] & 0xff], 1);
                        }

                        canvas.drawLine(res[res.length - 2], res[-1 + res.length],
                                res[0], res[1], model.extraValues[255 & model.flagBytes[-1 + model.flagBytes.length]], 1);
                    }
                }

                // sprite stays null unless the scaled modelId is not -1 and getModelFlagged
                // returns one; its height is reused for the label below.
                Pixmap sprite = null;
                if (model.modelId * -502851359 != -1) {
                    sprite = model.getModelFlagged(canvas, false, (byte) 18);
                    if (null != sprite) {
                        // A positive scaled densityLevel is passed; otherwise the scaled default
                        // from LoadState.defaults.mapIcon is used.
                        GameRenderer.drawSprite(drawState, clipMask, x, y, offsetX, offsetY, sprite,
                                model.densityLevel * -704732103 > 0 ? model.densityLevel * -704732103
                                        : LoadState.defaults.mapIcon * -1841533571,
                                model.horizontalAlignment, model.verticalAlignment, -179569715);
                    }
                }

                if (null != model.modelName) {
                    // spriteDim stays 0 when no sprite was drawn.
                    int spriteDim = 0;
                    if (sprite != null) {
                        spriteDim = sprite.getHeight();
                    }

                    // The text renderer and archive start as the default pair and are replaced
                    // when the scaled scale field is 1 or 2; any other value keeps the defaults.
                    TextRenderer texture = WidgetUtils.sharedHandler;
                    Archive2 sampler = ConfigEntry2.sharedCache;
                    if (1 == model.scale * -1209491061) {
                        texture = FlagPreset.activeSlot;
                        sampler = ScriptFrame.activeScript;
                    }

                    if (2 == -1209491061 * model.scale) {
                        texture = FontHolder.fontB12;
                        sampler = GraphicElement.loader;
                    }

                    // Draws modelName through the chosen pair, passing the sprite height and the
                    // scaled elevation.
                    NodeLookup.drawLabel(drawState, clipMask, x, y, offsetX, offsetY, spriteDim,
                            model.modelName, texture, sampler, model.elevation * -1114662799, (short) 24451);
                }
            }
        } catch (RuntimeException e) {
            // A RuntimeException is wrapped with this method's fixed string and rethrown.
            throw ErrorWrapper.wrap(e, "rn.g(" + ')');
        }
    }
}
