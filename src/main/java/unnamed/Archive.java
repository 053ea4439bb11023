/*
 * Serves files out of an archive of numbered groups, each packing one or more files. The index is
 * fetched from source on first use and sizes two caches: entries holds each group's raw bytes as
 * fetched, and subEntries holds the files split out of them. A read checks ids against the index
 * and fetches raw bytes on demand. It decrypts them when keys are given, decompresses them, splits
 * them by the size table at the end of the payload, and then drops cached files as the mode
 * requires. Names are lowercased and hashed to find ids, progress methods average per-group
 * percentages from source, and static helpers decompress one record and run a few script
 * operations.
 */
package unnamed;

public final class Archive {
	/**
	 * Cache policies tested by the decode and read paths. With 0, decoded files are stored through
	 * ModeType.wrapBytes and kept. With 1, a file is dropped after it is read. With 2, only the
	 * requested file is decoded, and the group's files are dropped after the read.
	 */
	public static final int MODE_SHARED = 1;
	static final int MODE_NONE = 0;
	static final int MODE_EXCLUSIVE = 2;
	/**
	 * Shared by every instance; the inflate branch of decompressBytes synchronizes on it because
	 * this one decompressor object serves all callers and threads.
	 */
	static GzipDecompressor decodeLock;
	/**
	 * Upper bound on the sizes read from a record header, applied through a multiplier. While it
	 * is 0, as the static block leaves it, the product is 0 and only negative sizes are rejected.
	 */
	static int maxEntrySize;
	/**
	 * When true, bad group or file ids make the validity checks throw IllegalArgumentException
	 * carrying the ids instead of returning false.
	 */
	static boolean verbose;
	// stored encoded; the real mode is mode * -1259709793
	int mode;
	/**
	 * True keeps raw group bytes as plain arrays and frees them as soon as they are decoded; false
	 * stores them through ModeType.wrapBytes and keeps them after decoding.
	 */
	boolean storeRaw;
	/**
	 * Null until one of the ensure methods gets it from source. It holds the per-group tables
	 * keyLengths (slot capacity), keyCounts (file count) and keyOffsets (file ids, or null), plus
	 * the name indexes.
	 */
	IndexTable index;
	/**
	 * Raw, still packed bytes per group, indexed by group id; a null slot means not fetched yet,
	 * or freed after decoding when storeRaw is set.
	 */
	Object[] entries;
	/**
	 * Decoded files per group, each inner array sized by keyLengths[group] and indexed by file id
	 * rather than by position in the group.
	 */
	Object[][] subEntries;
	/**
	 * Supplies the index, the raw bytes of each group, per-group progress values and the flag
	 * updates.
	 */
	OpcodeHelper source;
	static {
		verbose = false;
		maxEntrySize = 0;
		decodeLock = new GzipDecompressor();
	}

	/**
	 * The index starts null, so the first validity check or lookup fetches it. A mode outside 0 to
	 * 2 is rejected before any field is set, and that error, like any other RuntimeException here,
	 * is rethrown through ErrorWrapper.wrapError with a tag for this constructor.
	 */
	public Archive(OpcodeHelper opcodeHelper, boolean z, int i) {
		try {
			this.index = null;
			if (i < 0 || i > 2) {
				throw new IllegalArgumentException("");
			}
			this.source = opcodeHelper;
			this.storeRaw = z;
			this.mode = i * -1405468321;
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrapError(runtimeException, new StringBuilder().append("os.<init>(").append(')').toString());
		}
	}

	/**
	 * Drops the decoded files of one group but keeps its raw bytes in entries, so the next read
	 * decodes the group again without a fetch; x is not read.
	 */
	public synchronized void clearSubCache(int i, int x) {
		try {
			if (isValidEntry(i, (byte) -49)) {
				// subEntries is set together with index, so after isValidEntry has passed this
				// test only guards the slot write.
				if (subEntries != null) {
					this.subEntries[i] = null;
				}

			}
		} catch (RuntimeException re) {
			throw ErrorWrapper.wrapError(re, new StringBuilder().append("os.z(").append(')').toString());
		}
	}

	/**
	 * Same as clearSubCache without the exception wrapping; unloadGroup, unload and remove forward
	 * here.
	 */
	public synchronized void clearGroupCache(int group) {
		if (!isValidEntry(group, (byte) 5)) {
			return;
		}
		if (subEntries != null) {
			subEntries[group] = null;
		}
	}

	/**
	 * Fetches the index on first use and sizes both caches from its slot count. A null index
	 * returns false and leaves the field null, so a later call tries again; once an index is set,
	 * this method does not rebuild it or the caches.
	 */
	synchronized boolean loadIndex() {
		if (null == index) {
			index = source.getEntry((short) -23225);
			if (index == null) {
				return false;
			}
			entries = new Object[index.slotCount * 266934555];
			subEntries = new Object[index.slotCount * 266934555][];
		}

		return true;
	}

	/**
	 * Same steps as loadIndex, with a different constant passed to source.getEntry.
	 */
	synchronized boolean ensureIndex() {
		if (null == index) {
			index = source.getEntry((short) -24792);
			if (index == null) {
				return false;
			}
			entries = new Object[index.slotCount * 266934555];
			subEntries = new Object[index.slotCount * 266934555][];
		}

		return true;
	}

	/**
	 * The gate that the validity checks, lookups and progress methods call before touching index
	 * or the caches. It returns false while source cannot supply the index, and each caller maps
	 * that to its own default: false, null, 0 or -1; x is not read.
	 */
	synchronized boolean ensureLoaded(int x) {
		try {
			if (null == index) {
				index = source.getEntry((short) -10346);
				if (index == null) {
					return false;
				}
				// entries and subEntries always get the same length here, so a group id in range
				// for one is in range for the other.
				entries = new Object[index.slotCount * 266934555];
				subEntries = new Object[index.slotCount * 266934555][];
			}

			return true;
		} catch (RuntimeException re) {
			throw ErrorWrapper.wrapError(re, new StringBuilder().append("os.p(").append(')').toString());
		}
	}

	/**
	 * Fetches group i's raw bytes from source into entries, as a plain array when storeRaw is set
	 * and as a ModeType.wrapBytes holder otherwise. The slot may still be null afterwards, which
	 * is how the callers of loadEntry tell that source had nothing yet.
	 */
	synchronized void loadRawEntry(int i) {
		if (storeRaw) {
			entries[i] = source.readBytesB(i, -2031810286);
		} else {
			entries[i] = ModeType.wrapBytes(source.readBytesB(i, 1681437744), false, -1052710686);
		}
	}

	/**
	 * The fetch used by the on-demand paths (ensureEntry, isFileReady, loadAll, getSubBytes and
	 * their variants). It overwrites the slot unconditionally, so callers test for null first to
	 * avoid fetching twice; path is not read.
	 */
	synchronized void loadEntry(int entry, int path) {
		try {
			if (storeRaw) {
				entries[entry] = source.readBytesB(entry, -678180222);
			} else {
				entries[entry] = ModeType.wrapBytes(source.readBytesB(entry, -866663064), false, 2105843344);
			}
		} catch (RuntimeException re) {
			throw ErrorWrapper.wrapError(re, new StringBuilder().append("os.q(").append(')').toString());
		}
	}

	/**
	 * Same as loadRawEntry.
	 */
	synchronized void loadEntryData(int i) {
		if (storeRaw) {
			entries[i] = source.readBytesB(i, -1061757744);
		} else {
			entries[i] = ModeType.wrapBytes(source.readBytesB(i, 739176259), false, 92903089);
		}
	}

	/**
	 * A group id is valid when the index is loaded, the id lies inside keyLengths and that group's
	 * slot capacity is nonzero. Example: keyLengths {3, 0, 1} makes ids 0 and 2 valid, and 1, 3
	 * and -1 invalid. b is not read.
	 */
	synchronized boolean isValidEntry(int i, byte b) {
		try {
			if (!ensureLoaded(-1225458083)) {
				return false;
			}
			if (i >= 0 && i < index.keyLengths.length && 0 != index.keyLengths[i]) {
				return true;
			}
			if (verbose) {
				throw new IllegalArgumentException(Integer.toString(i));
			}
			return false;
		} catch (RuntimeException re) {
			throw ErrorWrapper.wrapError(re, new StringBuilder().append("os.a(").append(')').toString());
		}
	}

	/**
	 * Checks the file id against the group's slot capacity keyLengths[group], not against its file
	 * count, so any id below the capacity passes whether or not keyOffsets lists it. A group with
	 * capacity 0 rejects every file, since file must be at least 0. path is not read.
	 */
	public synchronized boolean isValidSubEntry(int group, int file, int path) {
		try {
			if (!ensureLoaded(-809692540)) {
				return false;
			}
			if (group >= 0 && file >= 0 && group < index.keyLengths.length && file < index.keyLengths[group]) {
				return true;
			}
			if (verbose) {
				throw new IllegalArgumentException(new StringBuilder().append(group).append(" ").append(file).toString());
			}
			return false;
		} catch (RuntimeException re) {
			throw ErrorWrapper.wrapError(re, new StringBuilder().append("os.i(").append(')').toString());
		}
	}

	/**
	 * Same check as isValidSubEntry, without the exception wrapping.
	 */
	public synchronized boolean isValidPair(int group, int file) {
		if (!ensureLoaded(-1664605986)) {
			return false;
		}
		if (group >= 0 && file >= 0 && group < index.keyLengths.length && file < index.keyLengths[group]) {
			return true;
		}
		if (verbose) {
			throw new IllegalArgumentException(new StringBuilder().append(group).append(" ").append(file).toString());
		}
		return false;
	}

	/**
	 * Same check as isValidSubEntry, without the exception wrapping.
	 */
	public synchronized boolean isInBounds(int group, int file) {
		if (!ensureLoaded(1941680794)) {
			return false;
		}
		if (group >= 0 && file >= 0 && group < index.keyLengths.length && file < index.keyLengths[group]) {
			return true;
		}
		if (verbose) {
			throw new IllegalArgumentException(new StringBuilder().append(group).append(" ").append(file).toString());
		}
		return false;
	}

	/**
	 * Same check as isValidSubEntry, without the exception wrapping.
	 */
	public synchronized boolean inRange(int group, int file) {
		if (!ensureLoaded(-2060097450)) {
			return false;
		}
		if (group >= 0 && file >= 0 && group < index.keyLengths.length && file < index.keyLengths[group]) {
			return true;
		}
		if (verbose) {
			throw new IllegalArgumentException(new StringBuilder().append(group).append(" ").append(file).toString());
		}
		return false;
	}

	/**
	 * True once group i's raw bytes are in entries, fetching them now if they are missing. Returns
	 * false for an invalid id, or when the fetch still leaves the slot empty; a later call fetches
	 * again.
	 */
	public synchronized boolean ensureEntry(int i) {
		if (!isValidEntry(i, (byte) -16)) {
			return false;
		}
		if (entries[i] != null) {
			return true;
		}
		loadEntry(i, -1962480284);
		if (null != entries[i]) {
			return true;
		}
		return false;
	}

	/**
	 * Same as ensureEntry.
	 */
	public synchronized boolean ensureEntryLoaded(int i) {
		if (!isValidEntry(i, (byte) 48)) {
			return false;
		}
		if (entries[i] != null) {
			return true;
		}
		loadEntry(i, -2123437820);
		if (null != entries[i]) {
			return true;
		}
		return false;
	}

	/**
	 * Tells whether getSubBytes can serve the file without waiting. A decoded copy or the group's
	 * raw bytes are enough; otherwise it makes one fetch. It never decodes, so true does not
	 * promise that the payload will decompress. artBase is not read.
	 */
	public synchronized boolean isFileReady(int group, int file, int artBase) {
		try {
			if (!isValidSubEntry(group, file, 1194565390)) {
				return false;
			}
			if (null != subEntries[group] && subEntries[group][file] != null) {
				return true;
			}
			if (null != entries[group]) {
				return true;
			}
			loadEntry(group, -2023057228);
			if (entries[group] != null) {
				return true;
			}
			return false;
		} catch (RuntimeException re) {
			throw ErrorWrapper.wrapError(re, new StringBuilder().append("os.l(").append(')').toString());
		}
	}

	/**
	 * Fetches every group listed in index.entryIds that is not yet in memory. It keeps going past
	 * failures, so one pass requests all of them, and returns false if any is still missing.
	 * Example: ids {0, 4, 7} with 4 unavailable fetches 0 and 7 and returns false. b is not read.
	 */
	public synchronized boolean loadAll(byte b) {
		try {
			if (!ensureLoaded(594884778)) {
				return false;
			}
			boolean loaded = true;
			for (int k = 0; k < index.entryIds.length; k++) {
				int id = index.entryIds[k];
				if (null == entries[id]) {
					loadEntry(id, -2096221940);
					if (null == entries[id]) {
						loaded = false;
					}
				}
			}
			return loaded;
		} catch (RuntimeException re) {
			throw ErrorWrapper.wrapError(re, new StringBuilder().append("os.j(").append(')').toString());
		}
	}

	// Splits a group's packed data into its file slots, decrypting it first when keys are given
	synchronized boolean decodeEntry(int group, int file, int[] keys, byte b) {
		// Needs the raw bytes already present. It returns false rather than fetching, so callers
		// such as getSubBytes can call loadEntry and retry.
		try {
			if (!isValidEntry(group, (byte) -77)) {
				return false;
			}
			if (null == entries[group]) {
				return false;
			}
			// keyCounts gives how many files the group holds. keyOffsets lists their ids, or is
			// null when the ids are just 0 to count-1. Example: count 3 with ids {0, 4, 9} needs a
			// slot array longer than 9, and that array is sized by keyLengths.
			int fileCount = index.keyCounts[group];
			int[] fileIds = index.keyOffsets[group];
			if (subEntries[group] == null) {
				subEntries[group] = new Object[index.keyLengths[group]];
			}
			Object[] files = subEntries[group];
			// If every listed file is already decoded there is nothing to do; a single missing
			// file sends the whole group through decryption and decompression again.
			boolean complete = true;
			for (int slot = 0; slot < fileCount; slot++) {
				int id;
				if (null == fileIds) {
					id = slot;
				} else {
					id = fileIds[slot];
				}
				if (files[id] == null) {
					complete = false;
					break;
				}
			}
			if (complete) {
				return true;
			}
			byte[] data;
			// A null key array, or four zeros, means the group is read as it is. Otherwise the
			// header is read first: one unsigned byte for the compression id and an int length.
			// Decryption then starts at offset 5, past those two fields, with length + 5 as the
			// range for an uncompressed payload and length + 9 otherwise; the four extra bytes
			// match the unpacked size that compressed headers carry.
			if (keys != null && (0 != keys[0] || keys[1] != 0 || 0 != keys[2] || keys[3] != 0)) {
				data = TerrainGrid.toByteArray(entries[group], true, 1748416775);
				PacketBuffer reader = new PacketBuffer(data);
				int compressionId = reader.readUnsignedByte(1634736438);
				int length = reader.readIntAC((byte) -22);
				reader.decryptXteaB(keys, 5, length + (compressionId == CompressionType.UNCOMPRESSED.getId(-1242102347) ? 5 : 9), (byte) 68);
			} else {
				data = TerrainGrid.toByteArray(entries[group], false, 1658932222);
			}
			byte[] unpacked;
			// A decompression failure is rethrown with the key presence, group id, data length,
			// two checksums over the data (with and without its last two bytes), the group's
			// primary value and the index checksum in the message.
			try {
				unpacked = CompressionMode.decompressBytes(data, 1076592241);
			} catch (RuntimeException re) {
				throw ErrorWrapper.wrapError(re, (null != keys) + " " + group + " " + data.length + " " + ObjectDefinition4.checksum(data, data.length, (byte) 5) + " " + ObjectDefinition4.checksum(data, data.length - 2, (byte) 4) + " " + index.primaryValues[group] + " " + -577183587 * index.checksum);
			}
			// With storeRaw the raw bytes are freed as soon as they are unpacked, so decoding this
			// group again needs a fresh loadEntry.
			if (storeRaw) {
				entries[group] = null;
			}
			if (fileCount > 1) {
				// Every mode but 2 splits out all files of the group at once.
				if (mode * -1259709793 != 2) {
					// The last byte is the chunk count. Before it sit chunkCount * fileCount size
					// values of four bytes each, and the file data fills everything ahead of that
					// table. Example: 20 unpacked bytes ending in 1, with two files: end is 19 and
					// chunkStart is 19 - 8 = 11, so bytes 0 to 10 are file data.
					int end = unpacked.length;
					end--;
					int chunkCount = unpacked[end] & 0xff;
					int chunkStart = end - 4 * (fileCount * chunkCount);
					PacketBuffer reader = new PacketBuffer(unpacked);
					int[] sizes = new int[fileCount];
					reader.position = 442822891 * chunkStart;
					// Within a chunk each value read is added to a running size, so each value is
					// the difference from the previous file's piece in that chunk; sizes[slot]
					// then sums a file's pieces over all chunks. Example: one chunk with values 5
					// and 1 gives sizes 5 and 6, which fill the 11 data bytes.
					for (int chunk = 0; chunk < chunkCount; chunk++) {
						int size = 0;
						for (int slot = 0; slot < fileCount; slot++) {
							size += reader.readIntAC((byte) 66);
							sizes[slot] += size;
						}
					}
					// The second pass allocates each file at its full size, then resets sizes so
					// that it serves as each file's write offset while the table is read again.
					byte[][] buffers = new byte[fileCount][];
					for (int slot = 0; slot < fileCount; slot++) {
						buffers[slot] = new byte[sizes[slot]];
						sizes[slot] = 0;
					}
					// Rereading the same table from the same place makes the running size advance
					// exactly as it did in the first pass.
					reader.position = 442822891 * chunkStart;
					int offset = 0;
					for (int chunk = 0; chunk < chunkCount; chunk++) {
						int size = 0;
						for (int slot = 0; slot < fileCount; slot++) {
							size += reader.readIntAC((byte) -15);
							// Data is laid out chunk by chunk and, inside a chunk, file by file,
							// so offset only moves forward through unpacked. Example: sizes 5 and
							// 6 put file 0 at bytes 0 to 4 and file 1 at bytes 5 to 10.
							System.arraycopy(unpacked, offset, buffers[slot], sizes[slot], size);
							sizes[slot] += size;
							offset += size;
						}
					}
					// Each slot is stored under its file id: wrapped through ModeType.wrapBytes in
					// mode 0, as a plain array in the other modes.
					for (int slot = 0; slot < fileCount; slot++) {
						int id;
						if (fileIds == null) {
							id = slot;
						} else {
							id = fileIds[slot];
						}
						if (mode * -1259709793 == 0) {
							files[id] = ModeType.wrapBytes(buffers[slot], false, 1295671969);
						} else {
							files[id] = buffers[slot];
						}
					}
				} else {
					// Mode 2 extracts only the requested file. One pass over the table sums that
					// file's pieces over all chunks, and a second pass copies just those pieces.
					int end = unpacked.length;
					end--;
					int chunkCount = unpacked[end] & 0xff;
					int chunkStart = end - chunkCount * fileCount * 4;
					PacketBuffer reader = new PacketBuffer(unpacked);
					int total = 0;
					int target = 0;
					reader.position = chunkStart * 442822891;
					for (int chunk = 0; chunk < chunkCount; chunk++) {
						int size = 0;
						for (int slot = 0; slot < fileCount; slot++) {
							size += reader.readIntAC((byte) -56);
							int id;
							if (null == fileIds) {
								id = slot;
							} else {
								id = fileIds[slot];
							}
							// target records only the matching id; it stays 0 when file is not
							// listed in the group.
							if (id == file) {
								total += size;
								target = id;
							}
						}
					}
					// A file that is absent or empty leaves its slot null and still reports
					// success; getSubBytes then returns null for it.
					if (0 == total) {
						return true;
					}
					// Only the requested file is stored, so the other slots of this group stay
					// empty in mode 2.
					byte[] result = new byte[total];
					int outputOffset = 0;
					reader.position = chunkStart * 442822891;
					int inputOffset = 0;
					for (int chunk = 0; chunk < chunkCount; chunk++) {
						int size = 0;
						for (int slot = 0; slot < fileCount; slot++) {
							size += reader.readIntAC((byte) -51);
							int id;
							if (null == fileIds) {
								id = slot;
							} else {
								id = fileIds[slot];
							}
							if (file == id) {
								System.arraycopy(unpacked, inputOffset, result, outputOffset, size);
								outputOffset += size;
							}
							// inputOffset advances for every piece, matched or not, so it stays
							// aligned with the chunk-by-chunk data layout.
							inputOffset += size;
						}
					}
					files[target] = result;
				}
			} else {
				// A single-file group is the whole unpacked payload, stored under its one id with
				// no size table read.
				int id;
				if (fileIds == null) {
					id = 0;
				} else {
					id = fileIds[0];
				}
				if (mode * -1259709793 == 0) {
					files[id] = ModeType.wrapBytes(unpacked, false, -338776263);
				} else {
					files[id] = unpacked;
				}
			}
			return true;
		} catch (RuntimeException re) {
			throw ErrorWrapper.wrapError(re, new StringBuilder().append("os.r(").append(')').toString());
		}
	}

	/**
	 * Resolves one index in one of two ways. When the archive has exactly one group, i is a file
	 * id in group 0; otherwise i must be a group with exactly one file slot, read as file 0.
	 * Example: keyLengths {1, 1, 5} maps i = 1 to group 1 file 0, while i = 2 throws a
	 * RuntimeException. Only ids are checked and nothing is loaded.
	 */
	public boolean isEntryPresent(int i) {
		if (!ensureLoaded(1283732470)) {
			return false;
		}
		if (1 == index.keyLengths.length) {
			return isValidSubEntry(0, i, 1691959659);
		}
		if (!isValidEntry(i, (byte) 84)) {
			return false;
		}
		if (index.keyLengths[i] == 1) {
			return isValidSubEntry(i, 0, 762951608);
		}
		throw new RuntimeException();
	}

	/**
	 * Like isEntryPresent, but it asks isFileReady, which may load the raw group from source.
	 */
	public synchronized boolean isEntryLoaded(int i) {
		if (!ensureLoaded(1114708336)) {
			return false;
		}
		if (1 == index.keyLengths.length) {
			return isFileReady(0, i, -1727762638);
		}
		if (!isValidEntry(i, (byte) -68)) {
			return false;
		}
		if (1 == index.keyLengths[i]) {
			return isFileReady(i, 0, -2086756540);
		}
		// A group holding more than one file slot cannot be named by a single index.
		throw new RuntimeException();
	}

	/**
	 * Same as isEntryPresent.
	 */
	public boolean isEntryReady(int i) {
		if (!ensureLoaded(1088370593)) {
			return false;
		}
		if (1 == index.keyLengths.length) {
			return isValidSubEntry(0, i, 412105120);
		}
		if (!isValidEntry(i, (byte) -67)) {
			return false;
		}
		if (index.keyLengths[i] == 1) {
			return isValidSubEntry(i, 0, 1450144774);
		}
		throw new RuntimeException();
	}

	/**
	 * Same as isEntryPresent.
	 */
	public boolean isEntryReadable(int i) {
		if (!ensureLoaded(1071951740)) {
			return false;
		}
		if (1 == index.keyLengths.length) {
			return isValidSubEntry(0, i, 1600615425);
		}
		if (!isValidEntry(i, (byte) 54)) {
			return false;
		}
		if (index.keyLengths[i] == 1) {
			return isValidSubEntry(i, 0, 1015405719);
		}
		throw new RuntimeException();
	}

	/**
	 * Same as ensureEntry.
	 */
	public synchronized boolean isEntryAvailable(int i) {
		if (!isValidEntry(i, (byte) 70)) {
			return false;
		}
		if (entries[i] != null) {
			return true;
		}
		loadEntry(i, -1984285022);
		if (null != entries[i]) {
			return true;
		}
		return false;
	}

	/**
	 * Same as isEntryPresent.
	 */
	public boolean isEntryUsable(int i) {
		if (!ensureLoaded(-1698512011)) {
			return false;
		}
		if (1 == index.keyLengths.length) {
			return isValidSubEntry(0, i, 1494322095);
		}
		if (!isValidEntry(i, (byte) -43)) {
			return false;
		}
		if (index.keyLengths[i] == 1) {
			return isValidSubEntry(i, 0, 523385660);
		}
		throw new RuntimeException();
	}

	/**
	 * Same as ensureEntry with exceptions wrapped; the name-based checks such as isNamedReady
	 * resolve a group name and then call this, so they also fetch. b is not read.
	 */
	public synchronized boolean isEntryCached(int i, byte b) {
		try {
			if (!isValidEntry(i, (byte) 46)) {
				return false;
			}
			if (entries[i] != null) {
				return true;
			}
			loadEntry(i, -2030434742);
			if (null != entries[i]) {
				return true;
			}
			return false;
		} catch (RuntimeException re) {
			throw ErrorWrapper.wrapError(re, new StringBuilder().append("os.h(").append(')').toString());
		}
	}

	/**
	 * Names are lowercased before hashing, so lookups ignore case. An unknown file gives a
	 * negative id, which isFileReady rejects.
	 */
	boolean isFileInGroupLoaded(String group, String file, byte b) {
		try {
			if (!ensureLoaded(262639019)) {
				return false;
			}
			String lowerGroup = group.toLowerCase();
			String lowerFile = file.toLowerCase();
			// lookupChecked gives a negative id for an unknown group name, and isValidEntry turns
			// that into false, or into an exception when verbose is set.
			int groupId = index.flagIndex.lookupChecked(ActorCheckOp.hashString(lowerGroup, -1975409665), 1683206077);
			if (!isValidEntry(groupId, (byte) -4)) {
				return false;
			}
			// This reads subIndexes for the group directly, so the file-name tables must not have
			// been cleared by release.
			int fileId = index.subIndexes[groupId].lookupChecked(ActorCheckOp.hashString(lowerFile, 271577116), 1683206077);
			return isFileReady(groupId, fileId, -561841041);
		} catch (RuntimeException re) {
			throw ErrorWrapper.wrapError(re, new StringBuilder().append("os.ae(").append(')').toString());
		}
	}

	/**
	 * If a group is found under the empty name, name is looked up as a file inside that group;
	 * otherwise name is taken as a group with an empty file name.
	 */
	public boolean isNamedAvailable(String name) {
		if (-1 != indexOfString("", (byte) 2)) {
			return isFileInGroupLoaded("", name, (byte) 52);
		}
		return isFileInGroupLoaded(name, "", (byte) 52);
	}

	/**
	 * Same as isFileReady(int, int, int).
	 */
	public synchronized boolean isAvailable(int group, int file) {
		if (!isValidSubEntry(group, file, 1809430963)) {
			return false;
		}
		if (null != subEntries[group] && subEntries[group][file] != null) {
			return true;
		}
		if (null != entries[group]) {
			return true;
		}
		loadEntry(group, -1782051101);
		if (entries[group] != null) {
			return true;
		}
		return false;
	}

	/**
	 * Single-index form of isFileReady, resolving i as isEntryPresent does; isGroupReady and
	 * contains forward here. x is not read.
	 */
	public synchronized boolean isLoaded(int i, int x) {
		try {
			if (!ensureLoaded(1920764768)) {
				return false;
			}
			if (1 == index.keyLengths.length) {
				return isFileReady(0, i, -1401604339);
			}
			if (!isValidEntry(i, (byte) 34)) {
				return false;
			}
			if (1 == index.keyLengths[i]) {
				return isFileReady(i, 0, -1902120589);
			}
			throw new RuntimeException();
		} catch (RuntimeException re) {
			throw ErrorWrapper.wrapError(re, new StringBuilder().append("os.v(").append(')').toString());
		}
	}

	/**
	 * Returns the group's file ids: keyOffsets when the index lists them, else a new array 0 to
	 * keyCounts-1. Example: keyCounts 3 with no list gives {0, 1, 2}. A listed array is the
	 * index's own reference, so callers must not change it. path is not read.
	 */
	public synchronized int[] getSubIndexesChecked(int key, int path) {
		try {
			if (!isValidEntry(key, (byte) 67)) {
				return null;
			}
			int[] ids = index.keyOffsets[key];
			if (null == ids) {
				ids = new int[index.keyCounts[key]];
				for (int i = 0; i < ids.length; i++) {
					ids[i] = i;
				}

			}
			return ids;
		} catch (RuntimeException re) {
			throw ErrorWrapper.wrapError(re, new StringBuilder().append("os.b(").append(')').toString());
		}
	}

	/**
	 * Same as getSubIndexesChecked, without the exception wrapping.
	 */
	public synchronized int[] getFileIds(int group) {
		if (!isValidEntry(group, (byte) 15)) {
			return null;
		}
		int[] ids = index.keyOffsets[group];
		if (null == ids) {
			ids = new int[index.keyCounts[group]];
			for (int i = 0; i < ids.length; i++) {
				ids[i] = i;
			}
		}
		return ids;
	}

	/**
	 * Same as getSubIndexesChecked, without the exception wrapping.
	 */
	public synchronized int[] listFileIds(int group) {
		if (!isValidEntry(group, (byte) 67)) {
			return null;
		}
		int[] ids = index.keyOffsets[group];
		if (null == ids) {
			ids = new int[index.keyCounts[group]];
			for (int i = 0; i < ids.length; i++) {
				ids[i] = i;
			}
		}
		return ids;
	}

	/**
	 * Same as getSubBytes, without the exception wrapping.
	 */
	public synchronized byte[] getSubData(int entry, int sub, int[] cipher) {
		if (!isValidSubEntry(entry, sub, 1889151670)) {
			return null;
		}
		byte[] data = null;
		if ((null == subEntries[entry] || subEntries[entry][sub] == null) && !decodeEntry(entry, sub, cipher, (byte) 126)) {
			loadEntry(entry, -1597697645);
			if (!decodeEntry(entry, sub, cipher, (byte) 71)) {
				return null;
			}
		}
		if (null == subEntries[entry]) {
			throw new RuntimeException("");
		}
		if (subEntries[entry][sub] != null) {
			data = TerrainGrid.toByteArray(subEntries[entry][sub], false, -1591050198);
			if (null == data) {
				throw new RuntimeException("");
			}
		}
		if (null != data) {
			if (mode * -1259709793 == 1) {
				subEntries[entry][sub] = null;
				if (1 == index.keyLengths[entry]) {
					subEntries[entry] = null;
				}
			} else if (2 == mode * -1259709793) {
				subEntries[entry] = null;
			}
		}

		return data;
	}

	/**
	 * Same as getSubBytes, without the exception wrapping.
	 */
	public synchronized byte[] fetchSubData(int key, int subKey, int[] cipher) {
		if (!isValidSubEntry(key, subKey, 1192441917)) {
			return null;
		}
		byte[] data = null;
		if ((null == subEntries[key] || subEntries[key][subKey] == null) && !decodeEntry(key, subKey, cipher, (byte) 63)) {
			loadEntry(key, -1962342692);
			if (!decodeEntry(key, subKey, cipher, (byte) 84)) {
				return null;
			}
		}
		if (null == subEntries[key]) {
			throw new RuntimeException("");
		}
		if (subEntries[key][subKey] != null) {
			data = TerrainGrid.toByteArray(subEntries[key][subKey], false, -1626268612);
			if (null == data) {
				throw new RuntimeException("");
			}
		}
		if (null != data) {
			if (mode * -1259709793 == 1) {
				subEntries[key][subKey] = null;
				if (1 == index.keyLengths[key]) {
					subEntries[key] = null;
				}
			} else if (2 == mode * -1259709793) {
				subEntries[key] = null;
			}
		}
		return data;
	}

	/**
	 * The main read path. It returns one decoded file, fetching and decoding the group as needed,
	 * then applies the mode's eviction. keys may be null for unencrypted groups. Returns null for
	 * bad ids, for a group source cannot supply yet, or for a file with no data; i is not read.
	 */
	public synchronized byte[] getSubBytes(int group, int file, int[] keys, int i) {
		try {
			if (!isValidSubEntry(group, file, 120062261)) {
				return null;
			}
			byte[] data = null;
			// decodeEntry fails only for an invalid id or absent raw bytes. One loadEntry followed
			// by a second decode therefore covers the absent case, and null comes back if the
			// fetch still yielded nothing.
			if ((null == subEntries[group] || subEntries[group][file] == null) && !decodeEntry(group, file, keys, (byte) 13)) {
				loadEntry(group, -1965732394);
				if (!decodeEntry(group, file, keys, (byte) 111)) {
					return null;
				}
			}
			// After a successful decode the group's slot array exists; its absence is treated as
			// an error.
			if (null == subEntries[group]) {
				throw new RuntimeException("");
			}
			if (subEntries[group][file] != null) {
				// toByteArray turns the stored object, wrapped or plain, into bytes; a null result
				// is treated as an error too.
				data = TerrainGrid.toByteArray(subEntries[group][file], false, -518046357);
				if (null == data) {
					throw new RuntimeException("");
				}
			}
			// Eviction after a hit. Mode 1 drops the file just read, and also the whole slot array
			// when the group has only one slot. Mode 2 drops the whole array, since decoding in
			// that mode fills only the requested file. Mode 0 keeps everything for later reads.
			if (null != data) {
				if (mode * -1259709793 == 1) {
					subEntries[group][file] = null;
					if (1 == index.keyLengths[group]) {
						subEntries[group] = null;
					}
				} else if (2 == mode * -1259709793) {
					subEntries[group] = null;
				}
			}
			return data;
		} catch (RuntimeException rex) {
			throw ErrorWrapper.wrapError(rex, new StringBuilder().append("os.w(").append(')').toString());
		}
	}

	/**
	 * Reports 0 for an invalid group and 100 when its raw bytes are in memory; otherwise it
	 * returns whatever source.readIndex reports for the group.
	 */
	synchronized int getEntryPercent(int entry) {
		if (!isValidEntry(entry, (byte) 47)) {
			return 0;
		}
		if (null != entries[entry]) {
			return 100;
		}
		return source.readIndex(entry, (byte) 98);
	}

	/**
	 * Same as getEntryPercent with exceptions wrapped; the percentage totals and the named
	 * progress methods call this once per group. b is not read.
	 */
	synchronized int getEntryProgress(int key, byte b) {
		try {
			if (!isValidEntry(key, (byte) -32)) {
				return 0;
			}
			if (null != entries[key]) {
				return 100;
			}
			return source.readIndex(key, (byte) 111);
		} catch (RuntimeException re) {
			throw ErrorWrapper.wrapError(re, new StringBuilder().append("os.n(").append(')').toString());
		}
	}

	/**
	 * Averages progress over groups with at least one file, giving each 100 points. Example:
	 * keyCounts {2, 0, 1, 4} with progress 100, 50 and 0 gives 100 * 150 / 300 = 50. It returns
	 * 100 when no group has files and 0 when the index is missing.
	 */
	public synchronized int getOverallPercent() {
		if (!ensureLoaded(1933888917)) {
			return 0;
		}
		int total = 0;
		int progress = 0;
		for (int i = 0; i < entries.length; i++) {
			if (index.keyCounts[i] > 0) {
				total += 100;
				progress += getEntryProgress(i, (byte) 125);
			}
		}
		if (total == 0) {
			return 100;
		}
		return 100 * progress / total;
	}

	/**
	 * Same as getOverallPercent.
	 */
	public synchronized int getCachePercent() {
		if (!ensureLoaded(1689925214)) {
			return 0;
		}
		int total = 0;
		int progress = 0;
		for (int i = 0; i < entries.length; i++) {
			if (index.keyCounts[i] > 0) {
				total += 100;
				progress += getEntryProgress(i, (byte) 124);
			}
		}
		if (total == 0) {
			return 100;
		}
		return 100 * progress / total;
	}

	/**
	 * Slot capacity of the group, which can exceed its file count when file ids have gaps; 0 for
	 * an invalid group.
	 */
	public int getSubSize(int i) {
		if (!isValidEntry(i, (byte) -19)) {
			return 0;
		}
		return index.keyLengths[i];
	}

	/**
	 * Same as getSubSize.
	 */
	public int getFileCount(int group) {
		if (!isValidEntry(group, (byte) 55)) {
			return 0;
		}
		return index.keyLengths[group];
	}

	/**
	 * Same as getSubSize with exceptions wrapped; b is not read.
	 */
	public int getSubCount(int i, byte b) {
		try {
			if (!isValidEntry(i, (byte) -3)) {
				return 0;
			}
			return index.keyLengths[i];
		} catch (RuntimeException rex) {
			throw ErrorWrapper.wrapError(rex, new StringBuilder().append("os.g(").append(')').toString());
		}
	}

	/**
	 * Number of group slots, counting groups with no slots; -1 while the index cannot be fetched.
	 */
	public int getEntryTotal() {
		if (!ensureLoaded(1624244620)) {
			return -1;
		}
		return index.keyLengths.length;
	}

	/**
	 * Same as getEntryTotal.
	 */
	public int getGroupCount(int unused) {
		if (!ensureLoaded(185939744)) {
			return -1;
		}
		return index.keyLengths.length;
	}

	/**
	 * Same as getEntryTotal with exceptions wrapped.
	 */
	public int getCount(int i) {
		try {
			if (!ensureLoaded(-22248314)) {
				return -1;
			}
			return index.keyLengths.length;
		} catch (RuntimeException rex) {
			throw ErrorWrapper.wrapError(rex, new StringBuilder().append("os.f(").append(')').toString());
		}
	}

	/**
	 * Drops the name tables held by the index: names clears the group-name tables and subNames the
	 * file-name tables. The name lookups read these tables with no null check, so call this only
	 * after the last name lookup. b is not read.
	 */
	public void release(boolean names, boolean subNames, byte b) {
		try {
			if (!ensureLoaded(2145928302)) {
				return;
			}
			if (names) {
				index.flagValues = null;
				index.flagIndex = null;
			}
			if (subNames) {
				index.subValues = null;
				index.subIndexes = null;
			}
		} catch (RuntimeException re) {
			throw ErrorWrapper.wrapError(re, new StringBuilder().append("os.k(").append(')').toString());
		}
	}

	/**
	 * Same as release(boolean, boolean, byte).
	 */
	public void clearCache(boolean names, boolean subNames) {
		if (!ensureLoaded(287556075)) {
			return;
		}
		if (names) {
			index.flagValues = null;
			index.flagIndex = null;
		}
		if (subNames) {
			index.subValues = (null);
			index.subIndexes = null;
		}
	}

	/**
	 * Same as release(boolean, boolean, byte).
	 */
	public void resetCache(boolean names, boolean subNames) {
		if (!ensureLoaded(2024373264)) {
			return;
		}
		if (names) {
			index.flagValues = null;
			index.flagIndex = null;
		}
		if (subNames) {
			index.subValues = (null);
			index.subIndexes = null;
		}
	}

	/**
	 * Unlike the other index readers, this throws IllegalStateException when the index is
	 * unavailable instead of returning a default; the value is the index checksum scaled the same
	 * way as in the decode error messages.
	 */
	public int getRevision() {
		if (!ensureLoaded(-1632798986)) {
			throw new IllegalStateException("");
		}
		return index.checksum * -577183587;
	}

	/**
	 * Same as getRevision with exceptions wrapped; b is not read.
	 */
	public int getEntry(byte b) {
		try {
			if (!ensureLoaded(-1179199419)) {
				throw new IllegalStateException("");
			}
			return index.checksum * -577183587;
		} catch (RuntimeException re) {
			throw ErrorWrapper.wrapError(re, new StringBuilder().append("os.d(").append(')').toString());
		}
	}

	/**
	 * Forwards i to source.setFlagValue; evictEntry and discardEntry do the same with a different
	 * constant.
	 */
	public void release(int i) {
		source.setFlagValue(i, (short) -11476);
	}

	/**
	 * Same as release(int) with a different constant passed to source.
	 */
	public void evictEntry(int i) {
		source.setFlagValue(i, (short) 1995);
	}

	/**
	 * Same as release(int) with a different constant, with exceptions wrapped; b is not read.
	 */
	public void discardEntry(int i, byte b) {
		try {
			source.setFlagValue(i, (short) -6519);
		} catch (RuntimeException re) {
			throw ErrorWrapper.wrapError(re, new StringBuilder().append("os.e(").append(')').toString());
		}
	}

	/**
	 * True when the lowercased name hashes to a known group. Unlike indexOfName, it does not ask
	 * isValidEntry, so a group with no slots still counts and verbose never makes it throw.
	 */
	public boolean containsKey(String name) {
		if (!ensureLoaded(-277507655)) {
			return false;
		}
		String lowerName = name.toLowerCase();
		int groupId = index.flagIndex.lookupChecked(ActorCheckOp.hashString(lowerName, 4398680), 1683206077);
		if (groupId >= 0) {
			return true;
		}
		return false;
	}

	/**
	 * Same as containsKey.
	 */
	public boolean containsName(String name) {
		if (!ensureLoaded(-2102260862)) {
			return false;
		}
		String lowerName = name.toLowerCase();
		if (this.index.flagIndex.lookupChecked(ActorCheckOp.hashString(lowerName, 10918182), 1683206077) < 0) {
			return false;
		}
		return true;
	}

	/**
	 * Same as containsKey with exceptions wrapped; b is not read.
	 */
	public boolean hasFile(String name, byte b) {
		try {
			if (!ensureLoaded(199241131)) {
				return false;
			}
			String lowerName = name.toLowerCase();
			if (this.index.flagIndex.lookupChecked(ActorCheckOp.hashString(lowerName, 572052491), 1683206077) < 0) {
				return false;
			}
			return true;
		} catch (RuntimeException re) {
			throw ErrorWrapper.wrapError(re, new StringBuilder().append("os.o(").append(')').toString());
		}
	}

	/**
	 * Group id for a name, or -1 when the index is missing, the name is unknown or the group has
	 * no slots; with verbose on, an unknown name throws from isValidEntry instead.
	 */
	public int indexOfPath(String name) {
		if (!ensureLoaded(693195235)) {
			return -1;
		}
		String hex = name.toLowerCase();
		int index = this.index.flagIndex.lookupChecked(ActorCheckOp.hashString(hex, -29772551), 1683206077);
		if (!isValidEntry(index, (byte) 57)) {
			return -1;
		}
		return index;
	}

	/**
	 * Takes an already hashed group name in x and so skips lowercasing and hashing; otherwise it
	 * works as indexOfPath does. y is not read.
	 */
	public int indexOfEntry(int x, int y) {
		try {
			if (!ensureLoaded(-2041321978)) {
				return -1;
			}
			int groupId = this.index.flagIndex.lookupChecked(x, 1683206077);
			if (!isValidEntry(groupId, (byte) -85)) {
				return -1;
			}
			return groupId;
		} catch (RuntimeException re) {
			throw ErrorWrapper.wrapError(re, new StringBuilder().append("os.m(").append(')').toString());
		}
	}

	/**
	 * Same as indexOfPath.
	 */
	public int indexOfName(String name) {
		if (!ensureLoaded(-2069909592)) {
			return -1;
		}
		String lowerName = name.toLowerCase();
		int groupId = this.index.flagIndex.lookupChecked(ActorCheckOp.hashString(lowerName, 929842059), 1683206077);
		if (!isValidEntry(groupId, (byte) -9)) {
			return -1;
		}
		return groupId;
	}

	/**
	 * Same as indexOfPath with exceptions wrapped; the name-based checks call it with an empty
	 * name to test for a group under that name.
	 */
	public int indexOfString(String name, byte b) {
		try {
			if (!ensureLoaded(1043879209)) {
				return -1;
			}
			String lowerName = name.toLowerCase();
			int groupId = this.index.flagIndex.lookupChecked(ActorCheckOp.hashString(lowerName, -1258119004), 1683206077);
			if (!isValidEntry(groupId, (byte) -67)) {
				return -1;
			}
			return groupId;
		} catch (RuntimeException re) {
			throw ErrorWrapper.wrapError(re, new StringBuilder().append("os.x(").append(')').toString());
		}
	}

	/**
	 * Same as indexOfPath.
	 */
	public int indexOfLabel(String label) {
		if (!ensureLoaded(2128122633)) {
			return -1;
		}
		String hashLabel = label.toLowerCase();
		int index = this.index.flagIndex.lookupChecked(ActorCheckOp.hashString(hashLabel, -1052342357), 1683206077);
		if (!isValidEntry(index, (byte) 41)) {
			return -1;
		}
		return index;
	}

	/**
	 * Same as indexOfPath.
	 */
	public int indexOfKey(String name) {
		if (!ensureLoaded(-687699433)) {
			return -1;
		}
		String lowerName = name.toLowerCase();
		int groupId = this.index.flagIndex.lookupChecked(ActorCheckOp.hashString(lowerName, 815790721), 1683206077);
		if (!isValidEntry(groupId, (byte) -107)) {
			return -1;
		}
		return groupId;
	}

	/**
	 * Same as isLoaded, without the exception wrapping.
	 */
	public synchronized boolean isLoadedEntry(int i) {
		if (!ensureLoaded(-1836596884)) {
			return false;
		}
		if (1 == index.keyLengths.length) {
			return isFileReady(0, i, -1861824855);
		}
		if (!isValidEntry(i, (byte) -7)) {
			return false;
		}
		if (1 == index.keyLengths[i]) {
			return isFileReady(i, 0, -336872168);
		}
		throw new RuntimeException();
	}

	/**
	 * Same as isFileInGroupLoaded, without the exception wrapping.
	 */
	boolean ensureNamedSub(String group, String file) {
		if (!ensureLoaded(-501000133)) {
			return false;
		}
		String lowerGroup = group.toLowerCase();
		String lowerFile = file.toLowerCase();
		int groupId = this.index.flagIndex.lookupChecked(ActorCheckOp.hashString(lowerGroup, 211319448), 1683206077);
		if (!isValidEntry(groupId, (byte) 32)) {
			return false;
		}
		int fileId = this.index.subIndexes[groupId].lookupChecked(ActorCheckOp.hashString(lowerFile, -740668859), 1683206077);
		return isFileReady(groupId, fileId, -1258157798);
	}

	/**
	 * Same as containsKey.
	 */
	public boolean hasName(String name) {
		if (!ensureLoaded(1179778638)) {
			return false;
		}
		String lowerName = name.toLowerCase();
		if (this.index.flagIndex.lookupChecked(ActorCheckOp.hashString(lowerName, -987600718), 1683206077) < 0) {
			return false;
		}
		return true;
	}

	/**
	 * Same as isNamedAvailable with exceptions wrapped; priority is not read.
	 */
	public boolean isNamedLoaded(String name, int priority) {
		try {
			if (-1 != indexOfString("", (byte) 2)) {
				return isFileInGroupLoaded("", name, (byte) 52);
			}
			return isFileInGroupLoaded(name, "", (byte) 52);
		} catch (RuntimeException re) {
			throw ErrorWrapper.wrapError(re, new StringBuilder().append("os.av(").append(')').toString());
		}
	}

	/**
	 * Checks that both names resolve, group first and then file, without loading anything or
	 * checking slot capacity. A negative group id returns before subIndexes is indexed. i is not
	 * read.
	 */
	public boolean hasNamedFile(String group, String file, int i) {
		try {
			if (!ensureLoaded(216193970)) {
				return false;
			}
			String lowerGroup = group.toLowerCase();
			String lowerFile = file.toLowerCase();
			int groupId = this.index.flagIndex.lookupChecked(ActorCheckOp.hashString(lowerGroup, 193212085), 1683206077);
			if (groupId < 0) {
				return false;
			}
			if (this.index.subIndexes[groupId].lookupChecked(ActorCheckOp.hashString(lowerFile, -344747678), 1683206077) < 0) {
				return false;
			}
			return true;
		} catch (RuntimeException re) {
			throw ErrorWrapper.wrapError(re, new StringBuilder().append("os.s(").append(')').toString());
		}
	}

	/**
	 * Same as hasNamedFile, without the exception wrapping.
	 */
	public boolean containsNamedFile(String group, String file) {
		if (!ensureLoaded(-341878566)) {
			return false;
		}
		String lowerGroup = group.toLowerCase();
		String lowerFile = file.toLowerCase();
		int groupId = this.index.flagIndex.lookupChecked(ActorCheckOp.hashString(lowerGroup, 199657933), 1683206077);
		if (groupId < 0) {
			return false;
		}
		if (this.index.subIndexes[groupId].lookupChecked(ActorCheckOp.hashString(lowerFile, -1068770638), 1683206077) < 0) {
			return false;
		}
		return true;
	}

	/**
	 * Same as hasNamedFile, without the exception wrapping.
	 */
	public boolean isNamedSubPresent(String group, String file) {
		if (!ensureLoaded(-120310681)) {
			return false;
		}
		String lowerGroup = group.toLowerCase();
		String lowerFile = file.toLowerCase();
		int groupId = this.index.flagIndex.lookupChecked(ActorCheckOp.hashString(lowerGroup, 246851972), 1683206077);
		if (groupId < 0) {
			return false;
		}
		int fileId = this.index.subIndexes[groupId].lookupChecked(ActorCheckOp.hashString(lowerFile, 60845283), 1683206077);
		if (fileId < 0) {
			return false;
		}
		return true;
	}

	/**
	 * Same as hasNamedFile, without the exception wrapping.
	 */
	public boolean hasGroupFile(String group, String file) {
		if (!ensureLoaded(-739605113)) {
			return false;
		}
		String lowerGroup = group.toLowerCase();
		String lowerFile = file.toLowerCase();
		int groupId = this.index.flagIndex.lookupChecked(ActorCheckOp.hashString(lowerGroup, -299705968), 1683206077);
		if (groupId < 0) {
			return false;
		}
		if (this.index.subIndexes[groupId].lookupChecked(ActorCheckOp.hashString(lowerFile, 1050233536), 1683206077) < 0) {
			return false;
		}
		return true;
	}

	/**
	 * Resolves both names and reads through getData. An unknown file name gives a negative id,
	 * which isValidSubEntry in getSubBytes rejects, so null comes back unless verbose makes it
	 * throw. i is not read.
	 */
	public synchronized byte[] getNamedFileData(String group, String file, int i) {
		try {
			if (!ensureLoaded(-1877820920)) {
				return null;
			}
			String lowerGroup = group.toLowerCase();
			String lowerFile = file.toLowerCase();
			int groupId = this.index.flagIndex.lookupChecked(ActorCheckOp.hashString(lowerGroup, -1979114399), 1683206077);
			if (!isValidEntry(groupId, (byte) -30)) {
				return null;
			}
			return getData(groupId, this.index.subIndexes[groupId].lookupChecked(ActorCheckOp.hashString(lowerFile, -1405658609), 1683206077), (byte) 64);
		} catch (RuntimeException re) {
			throw ErrorWrapper.wrapError(re, new StringBuilder().append("os.az(").append(')').toString());
		}
	}

	/**
	 * Same as getNamedFileData, without the exception wrapping.
	 */
	public synchronized byte[] getFileByName(String group, String file) {
		if (!ensureLoaded(270556786)) {
			return null;
		}
		String lowerGroup = group.toLowerCase();
		String lowerFile = file.toLowerCase();
		int groupId = this.index.flagIndex.lookupChecked(ActorCheckOp.hashString(lowerGroup, -781464916), 1683206077);
		if (!isValidEntry(groupId, (byte) 67)) {
			return null;
		}
		return getData(groupId, this.index.subIndexes[groupId].lookupChecked(ActorCheckOp.hashString(lowerFile, 710891568), 1683206077), (byte) 64);
	}

	/**
	 * Unencrypted read of one file through getSubBytes.
	 */
	public byte[] getRawData(int group, int file) {
		return getSubBytes(group, file, null, 43935576);
	}

	/**
	 * Same as getRawData.
	 */
	public byte[] readData(int group, int file) {
		return getSubBytes(group, file, null, 43935576);
	}

	/**
	 * Progress of the named group. An unknown name gives a negative id and so 0, unless verbose
	 * makes isValidEntry throw. b is not read.
	 */
	public int getNamedProgress(String name, byte b) {
		try {
			if (!ensureLoaded(1382946442)) {
				return 0;
			}
			String hex = name.toLowerCase();
			int index = this.index.flagIndex.lookupChecked(ActorCheckOp.hashString(hex, 915933410), 1683206077);
			return getEntryProgress(index, (byte) 120);
		} catch (RuntimeException re) {
			throw ErrorWrapper.wrapError(re, new StringBuilder().append("os.as(").append(')').toString());
		}
	}

	/**
	 * Single-index read, resolving key as isEntryPresent does; a group with several slots throws.
	 * id is not read.
	 */
	public synchronized byte[] getFileData(int key, int id) {
		try {
			if (!ensureLoaded(-2116020369)) {
				return null;
			}
			if (index.keyLengths.length == 1) {
				return getData(0, key, (byte) 64);
			}
			if (!isValidEntry(key, (byte) 75)) {
				return null;
			}
			if (1 == index.keyLengths[key]) {
				return getData(key, 0, (byte) 64);
			}
			throw new RuntimeException();
		} catch (RuntimeException re) {
			throw ErrorWrapper.wrapError(re, new StringBuilder().append("os.c(").append(')').toString());
		}
	}

	/**
	 * Unencrypted read: keys go to getSubBytes as null, so encrypted groups must be read through
	 * getSubBytes with their keys. b is not read.
	 */
	public byte[] getData(int key, int index, byte b) {
		try {
			return getSubBytes(key, index, null, 43935576);
		} catch (RuntimeException re) {
			throw ErrorWrapper.wrapError(re, new StringBuilder().append("os.u(").append(')').toString());
		}
	}

	/**
	 * Same as isEntryPresent with exceptions wrapped; x is not read.
	 */
	public boolean isSubReady(int i, int x) {
		try {
			if (!ensureLoaded(-1851831035)) {
				return false;
			}
			if (1 == index.keyLengths.length) {
				return isValidSubEntry(0, i, 1601452596);
			}
			if (!isValidEntry(i, (byte) 14)) {
				return false;
			}
			if (index.keyLengths[i] == 1) {
				return isValidSubEntry(i, 0, 926204058);
			}
			throw new RuntimeException();
		} catch (RuntimeException re) {
			throw ErrorWrapper.wrapError(re, new StringBuilder().append("os.t(").append(')').toString());
		}
	}

	/**
	 * Gets the cached node for i with TileCoord.getCachedEntry, moves it with retireToFront and
	 * stores value in valueA through a multiplier; x is not read.
	 */
	static void setVarp(int i, int value, int x) {
		try {
			EntityNode pendingLightingCount = TileCoord.getCachedEntry(1, i);
			pendingLightingCount.retireToFront((byte) 8);
			pendingLightingCount.valueA = value * -961633103;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("os.ap(").append(')').toString());
		}
	}

	/**
	 * Uses the secondary queue when debugMode is set and the primary one otherwise, and passes
	 * that block's node and source, with the state, to ModeFlag.applyName.
	 */
	static final void applyActiveTarget(ScriptState scriptState, int i) {
		try {
			ScriptBlock target = scriptState.debugMode ? scriptState.secondaryQueue : scriptState.primaryQueue;
			ModeFlag.applyName(target.node, target.source, scriptState, 890273357);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("os.ef(").append(')').toString());
		}
	}

	static final void addLight(ScriptState scriptState, byte b) throws ClientException {
		try {
			// Moves the stack pointer back and reads four consecutive ints from its new position:
			// x, y, z and a time.
			scriptState.stackPointer -= -977913284;
			int x = scriptState.intStack[scriptState.stackPointer * -1658466193];
			int y = scriptState.intStack[scriptState.stackPointer * -1658466193 + 1];
			int z = scriptState.intStack[-1658466193 * scriptState.stackPointer + 2];
			int time = scriptState.intStack[3 + scriptState.stackPointer * -1658466193];
			Vector3 vector = Vector3.obtain(x, y, z);
			// A component given as -1 becomes positive infinity; other values pass through
			// unchanged.
			if (-1.0F == vector.vx) {
				vector.vx = Float.POSITIVE_INFINITY;
			}
			if (vector.vy == -1.0F) {
				vector.vy = Float.POSITIVE_INFINITY;
			}
			if (vector.vz == -1.0F) {
				vector.vz = Float.POSITIVE_INFINITY;
			}
			PlayerState.sharedContext.setTarget(vector, -338082054);
			// The time arrives in thousandths and is passed on divided by 1000, so 2500 becomes
			// 2.5F.
			PlayerState.sharedContext.setTime(time / 1000.0F, -1000346743);
			// The vector came from Vector3.obtain and is handed back only after both setters have
			// run.
			vector.recycle();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("os.ali(").append(')').toString());
		}
	}

	// Reads the header (compression kind, sizes) and returns the unpacked payload
	static final byte[] decompressBytes(byte[] bytes) {
		PacketBuffer reader = new PacketBuffer(bytes);
		RecordHeader header = new RecordHeader(reader);
		CompressionType compression = header.getKindChecked(1927686143);
		int compressedSize = header.getSizeChecked((byte) 57);
		// The stored size must be non-negative and, while maxEntrySize is nonzero, no larger than
		// the scaled limit. A failed check throws a bare RuntimeException, which the decode paths
		// wrap with group details.
		if (compressedSize >= 0 && (-673639777 * maxEntrySize == 0 || compressedSize <= maxEntrySize * -673639777)) {
			// An uncompressed record is copied straight from the reader, with no second size read.
			if (compression == CompressionType.UNCOMPRESSED) {
				byte[] data = new byte[compressedSize];
				reader.readBytesAW(data, 0, compressedSize, (byte) 14);
				return data;
			}
			// Compressed records carry a second size, the unpacked length, which gets the same
			// bounds check and sizes the output array.
			int size = header.getIdChecked(-2091313429);
			if (size >= 0 && (-673639777 * maxEntrySize == 0 || size <= maxEntrySize * -673639777)) {
				byte[] output = new byte[size];
				// BZIP2 decodes from the whole input array using the compressed size; any other
				// kind goes through the shared inflater, under its lock.
				if (compression == CompressionType.BZIP2) {
					BzipCodec.decompressInto(output, size, bytes, compressedSize, 9);
				} else {
					synchronized (decodeLock) {
						decodeLock.inflateInto(reader, output, 207806935);
					}
				}
				return output;
			}
			throw new RuntimeException();
		}
		throw new RuntimeException();
	}

	/**
	 * Same as decompressBytes.
	 */
	static final byte[] decompressBytesCopy(byte[] bytes) {
		PacketBuffer reader = new PacketBuffer(bytes);
		RecordHeader header = new RecordHeader(reader);
		CompressionType compression = header.getKindChecked(1732547858);
		int compressedSize = header.getSizeChecked((byte) 117);
		if (compressedSize >= 0 && (-673639777 * maxEntrySize == 0 || compressedSize <= maxEntrySize * -673639777)) {
			if (compression == CompressionType.UNCOMPRESSED) {
				byte[] data = new byte[compressedSize];
				reader.readBytesAW(data, 0, compressedSize, (byte) 14);
				return data;
			}
			int size = header.getIdChecked(-2092722775);
			if (size >= 0 && (-673639777 * maxEntrySize == 0 || size <= maxEntrySize * -673639777)) {
				byte[] output = new byte[size];
				if (compression == CompressionType.BZIP2) {
					BzipCodec.decompressInto(output, size, bytes, compressedSize, 9);
				} else {
					synchronized (decodeLock) {
						decodeLock.inflateInto(reader, output, -1565133855);
					}
				}
				return output;
			}
			throw new RuntimeException();
		}
		throw new RuntimeException();
	}

	/**
	 * Resolves a group name and asks isEntryCached, which fetches the raw bytes when they are
	 * missing. An unknown name gives a negative id and so false, unless verbose is set.
	 */
	public boolean isNamedReady(String name) {
		if (!ensureLoaded(1510320927)) {
			return false;
		}
		String hex = name.toLowerCase();
		int id = index.flagIndex.lookupChecked(ActorCheckOp.hashString(hex, -1142672237), 1683206077);
		return isEntryCached(id, (byte) -51);
	}

	/**
	 * Same as isNamedReady.
	 */
	public boolean isGroupCached(String name) {
		if (!ensureLoaded(-1948068365)) {
			return false;
		}
		String lowerName = name.toLowerCase();
		return isEntryCached(index.flagIndex.lookupChecked(ActorCheckOp.hashString(lowerName, 757341672), 1683206077), (byte) -79);
	}

	/**
	 * Same as isNamedReady.
	 */
	public boolean isNamedEntryCached(String name) {
		if (!ensureLoaded(-1831158751)) {
			return false;
		}
		String lowerName = name.toLowerCase();
		return isEntryCached(index.flagIndex.lookupChecked(ActorCheckOp.hashString(lowerName, -646581788), 1683206077), (byte) -86);
	}

	/**
	 * Same as getFileData, without the exception wrapping.
	 */
	public synchronized byte[] getRawEntry(int group) {
		if (!ensureLoaded(1118820163)) {
			return null;
		}
		if (index.keyLengths.length == 1) {
			return getData(0, group, (byte) 64);
		}
		if (!isValidEntry(group, (byte) -32)) {
			return null;
		}
		if (1 == index.keyLengths[group]) {
			return getData(group, 0, (byte) 64);
		}
		throw new RuntimeException();
	}

	/**
	 * Same as isNamedReady with exceptions wrapped; priority is not read.
	 */
	public boolean isFileReady(String name, int priority) {
		try {
			if (!ensureLoaded(-1303060616)) {
				return false;
			}
			String lowerName = name.toLowerCase();
			int groupId = this.index.flagIndex.lookupChecked(ActorCheckOp.hashString(lowerName, -1312614322), 1683206077);
			return isEntryCached(groupId, (byte) -37);
		} catch (RuntimeException re) {
			throw ErrorWrapper.wrapError(re, new StringBuilder().append("os.au(").append(')').toString());
		}
	}

	/**
	 * Same as isFileReady(int, int, int).
	 */
	public synchronized boolean isSubAvailable(int group, int file) {
		if (!isValidSubEntry(group, file, 1540622027)) {
			return false;
		}
		if (null != subEntries[group] && subEntries[group][file] != null) {
			return true;
		}
		if (null != entries[group]) {
			return true;
		}
		loadEntry(group, -1781192294);
		if (entries[group] != null) {
			return true;
		}
		return false;
	}

	/**
	 * Same as isFileReady(int, int, int).
	 */
	public synchronized boolean isSubLoaded(int group, int file) {
		if (!isValidSubEntry(group, file, 1926918949)) {
			return false;
		}
		if (null != subEntries[group] && subEntries[group][file] != null) {
			return true;
		}
		if (null != entries[group]) {
			return true;
		}
		loadEntry(group, -1875345859);
		if (entries[group] != null) {
			return true;
		}
		return false;
	}

	/**
	 * Same as isFileReady(int, int, int).
	 */
	public synchronized boolean isSubCached(int group, int file) {
		if (!isValidSubEntry(group, file, 1283558682)) {
			return false;
		}
		if (null != subEntries[group] && subEntries[group][file] != null) {
			return true;
		}
		if (null != entries[group]) {
			return true;
		}
		loadEntry(group, -1720704518);
		if (entries[group] != null) {
			return true;
		}
		return false;
	}

	/**
	 * Same as isFileReady(int, int, int).
	 */
	public synchronized boolean isSubStored(int group, int file) {
		if (!isValidSubEntry(group, file, 297977984)) {
			return false;
		}
		if (null != subEntries[group] && subEntries[group][file] != null) {
			return true;
		}
		if (null != entries[group]) {
			return true;
		}
		loadEntry(group, -1663152277);
		if (entries[group] != null) {
			return true;
		}
		return false;
	}

	/**
	 * Same as getOverallPercent with exceptions wrapped; i is not read.
	 */
	public synchronized int getProgress(int i) {
		try {
			if (!ensureLoaded(-2089664216)) {
				return 0;
			}
			int total = 0;
			int progress = 0;
			for (int k = 0; k < entries.length; k++) {
				if (index.keyCounts[k] > 0) {
					total += 100;
					progress += getEntryProgress(k, (byte) 113);
				}
			}
			if (total == 0) {
				return 100;
			}
			return 100 * progress / total;
		} catch (RuntimeException re) {
			throw ErrorWrapper.wrapError(re, new StringBuilder().append("os.y(").append(')').toString());
		}
	}

	/**
	 * Same as getNamedProgress.
	 */
	public int getFileProgress(String name) {
		if (!ensureLoaded(297219243)) {
			return 0;
		}
		String lowerName = name.toLowerCase();
		int index = this.index.flagIndex.lookupChecked(ActorCheckOp.hashString(lowerName, 1044884861), 1683206077);
		return getEntryProgress(index, (byte) 117);
	}

	/**
	 * Same as isNamedAvailable.
	 */
	public boolean isAnyLoaded(String name) {
		if (-1 != indexOfString("", (byte) 2)) {
			return isFileInGroupLoaded("", name, (byte) 52);
		}
		return isFileInGroupLoaded(name, "", (byte) 52);
	}

	/**
	 * Same as getOverallPercent.
	 */
	public synchronized int getLoadPercent() {
		if (!ensureLoaded(942134642)) {
			return 0;
		}
		int total = 0;
		int progress = 0;
		for (int i = 0; i < entries.length; i++) {
			if (index.keyCounts[i] > 0) {
				total += 100;
				progress += getEntryProgress(i, (byte) 119);
			}
		}
		if (total == 0) {
			return 100;
		}
		return 100 * progress / total;
	}

	/**
	 * Same as getEntryPercent.
	 */
	synchronized int getEntryStatus(int entry) {
		if (!isValidEntry(entry, (byte) -19)) {
			return 0;
		}
		if (null != entries[entry]) {
			return 100;
		}
		return source.readIndex(entry, (byte) 83);
	}

	/**
	 * Same as getNamedProgress.
	 */
	public int getNamedPercent(String name) {
		if (!ensureLoaded(-1581244862)) {
			return 0;
		}
		String hex = name.toLowerCase();
		int index = this.index.flagIndex.lookupChecked(ActorCheckOp.hashString(hex, 399522574), 1683206077);
		return getEntryProgress(index, (byte) 119);
	}

	/**
	 * Same as getOverallPercent.
	 */
	public synchronized int getTotalProgress() {
		if (!ensureLoaded(-437152393)) {
			return 0;
		}
		int total = 0;
		int progress = 0;
		for (int i = 0; i < entries.length; i++) {
			if (index.keyCounts[i] > 0) {
				total += 100;
				progress += getEntryProgress(i, (byte) 120);
			}
		}
		if (total == 0) {
			return 100;
		}
		return 100 * progress / total;
	}

	/**
	 * Same as getFileData, without the exception wrapping.
	 */
	public synchronized byte[] getEntryBytes(int group) {
		if (!ensureLoaded(877806600)) {
			return null;
		}
		if (index.keyLengths.length == 1) {
			return getData(0, group, (byte) 64);
		}
		if (!isValidEntry(group, (byte) -27)) {
			return null;
		}
		if (1 == index.keyLengths[group]) {
			return getData(group, 0, (byte) 64);
		}
		throw new RuntimeException();
	}

	/**
	 * Same steps as decodeEntry. Only a decompression failure is wrapped here; other runtime
	 * exceptions pass through as they are.
	 */
	synchronized boolean decodeSub(int group, int file, int[] keys) {
		if (!isValidEntry(group, (byte) -6)) {
			return false;
		}
		if (null == entries[group]) {
			return false;
		}
		int fileCount = index.keyCounts[group];
		int[] fileIds = index.keyOffsets[group];
		if (subEntries[group] == null) {
			subEntries[group] = new Object[index.keyLengths[group]];
		}
		Object[] files = subEntries[group];
		boolean complete = true;
		for (int slot = 0; slot < fileCount; slot++) {
			int id;
			if (null == fileIds) {
				id = slot;
			} else {
				id = fileIds[slot];
			}
			if (files[id] == null) {
				complete = false;
				break;
			}
		}
		if (complete) {
			return true;
		}
		byte[] data;
		if (keys != null && (0 != keys[0] || keys[1] != 0 || 0 != keys[2] || keys[3] != 0)) {
			data = TerrainGrid.toByteArray(entries[group], true, 1094281716);
			PacketBuffer reader = new PacketBuffer(data);
			int compressionId = reader.readUnsignedByte(-890047023);
			int length = reader.readIntAC((byte) 52);
			reader.decryptXteaB(keys, 5, length + (compressionId == CompressionType.UNCOMPRESSED.getId(-1242102347) ? 5 : 9), (byte) 64);
		} else {
			data = TerrainGrid.toByteArray(entries[group], false, -709454202);
		}
		byte[] unpacked;
		try {
			unpacked = CompressionMode.decompressBytes(data, 1646036855);
		} catch (RuntimeException re) {
			throw ErrorWrapper.wrapError(re,
					(null != keys) + " " + group + " " + data.length + " " + ObjectDefinition4.checksum(data, data.length, (byte) 40) + " " +
							ObjectDefinition4.checksum(data, data.length - 2, (byte) -64) + " " + index.primaryValues[group] + " " + -577183587 * index.checksum);
		}
		if (storeRaw) {
			entries[group] = null;
		}
		if (fileCount > 1) {
			if (mode * -1259709793 != 2) {
				int end = unpacked.length;
				end--;
				int chunkCount = unpacked[end] & 0xff;
				int chunkStart = end - 4 * (fileCount * chunkCount);
				PacketBuffer reader = new PacketBuffer(unpacked);
				int[] sizes = new int[fileCount];
				reader.position = 442822891 * chunkStart;
				for (int chunk = 0; chunk < chunkCount; chunk++) {
					int size = 0;
					for (int slot = 0; slot < fileCount; slot++) {
						size += reader.readIntAC((byte) 46);
						sizes[slot] += size;
					}
				}
				byte[][] buffers = (new byte[fileCount][]);
				for (int slot = 0; slot < fileCount; slot++) {
					buffers[slot] = new byte[sizes[slot]];
					sizes[slot] = 0;
				}
				reader.position = 442822891 * chunkStart;
				int offset = 0;
				for (int chunk = 0; chunk < chunkCount; chunk++) {
					int size = 0;
					for (int slot = 0; slot < fileCount; slot++) {
						size += reader.readIntAC((byte) -88);
						System.arraycopy(unpacked, offset, buffers[slot], sizes[slot], size);
						sizes[slot] += size;
						offset += size;
					}
				}
				for (int slot = 0; slot < fileCount; slot++) {
					int id;
					if (fileIds == null) {
						id = slot;
					} else {
						id = fileIds[slot];
					}
					if (mode * -1259709793 == 0) {
						files[id] = ModeType.wrapBytes(buffers[slot], false, 1001262365);
					} else {
						files[id] = buffers[slot];
					}
				}
			} else {
				int end = unpacked.length;
				end--;
				int chunkCount = unpacked[end] & 0xff;
				int chunkStart = end - chunkCount * fileCount * 4;
				PacketBuffer reader = new PacketBuffer(unpacked);
				int total = 0;
				int target = 0;
				reader.position = chunkStart * 442822891;
				for (int chunk = 0; chunk < chunkCount; chunk++) {
					int size = 0;
					for (int slot = 0; slot < fileCount; slot++) {
						size += reader.readIntAC((byte) 93);
						int id;
						if (null == fileIds) {
							id = slot;
						} else {
							id = fileIds[slot];
						}
						if (id == file) {
							total += size;
							target = id;
						}
					}
				}
				if (0 == total) {
					return true;
				}
				byte[] result = new byte[total];
				int outputOffset = 0;
				reader.position = chunkStart * 442822891;
				int inputOffset = 0;
				for (int chunk = 0; chunk < chunkCount; chunk++) {
					int size = 0;
					for (int slot = 0; slot < fileCount; slot++) {
						size += reader.readIntAC((byte) 0);
						int id;
						if (null == fileIds) {
							id = slot;
						} else {
							id = fileIds[slot];
						}
						if (file == id) {
							System.arraycopy(unpacked, inputOffset, result, outputOffset, size);
							outputOffset += size;
						}
						inputOffset += size;
					}
				}
				files[target] = result;
			}
		} else {
			int id;
			if (fileIds == null) {
				id = 0;
			} else {
				id = fileIds[0];
			}
			if (mode * -1259709793 == 0) {
				files[id] = ModeType.wrapBytes(unpacked, false, 2078650783);
			} else {
				files[id] = unpacked;
			}
		}
		return true;
	}

	/**
	 * Same steps as decodeEntry. Only a decompression failure is wrapped here; other runtime
	 * exceptions pass through as they are.
	 */
	synchronized boolean decodeGroup(int group, int file, int[] keys) {
		if (!isValidEntry(group, (byte) -35)) {
			return false;
		}
		if (null == entries[group]) {
			return false;
		}
		int fileCount = index.keyCounts[group];
		int[] fileIds = index.keyOffsets[group];
		if (subEntries[group] == null) {
			subEntries[group] = new Object[index.keyLengths[group]];
		}
		Object[] files = subEntries[group];
		boolean complete = true;
		for (int slot = 0; slot < fileCount; slot++) {
			int id;
			if (null == fileIds) {
				id = slot;
			} else {
				id = fileIds[slot];
			}
			if (files[id] == null) {
				complete = false;
				break;
			}
		}
		if (complete) {
			return true;
		}
		byte[] data;
		if (keys != null && (0 != keys[0] || keys[1] != 0 || 0 != keys[2] || keys[3] != 0)) {
			data = TerrainGrid.toByteArray(entries[group], true, -1754121873);
			PacketBuffer reader = new PacketBuffer(data);
			int compressionId = reader.readUnsignedByte(452306564);
			int length = reader.readIntAC((byte) -18);
			reader.decryptXteaB(keys, 5, length + (compressionId == CompressionType.UNCOMPRESSED.getId(-1242102347) ? 5 : 9), (byte) 52);
		} else {
			data = TerrainGrid.toByteArray(entries[group], false, 491250110);
		}
		byte[] unpacked;
		try {
			unpacked = CompressionMode.decompressBytes(data, 1236840454);
		} catch (RuntimeException re) {
			throw ErrorWrapper.wrapError(re,
					(null != keys) + " " + group + " " + data.length + " " + ObjectDefinition4.checksum(data, data.length, (byte) 78) + " " +
							ObjectDefinition4.checksum(data, data.length - 2, (byte) -39) + " " + index.primaryValues[group] + " " + -577183587 * index.checksum);
		}
		if (storeRaw) {
			entries[group] = null;
		}
		if (fileCount > 1) {
			if (mode * -1259709793 != 2) {
				int end = unpacked.length;
				end--;
				int chunkCount = unpacked[end] & 0xff;
				int chunkStart = end - 4 * (fileCount * chunkCount);
				PacketBuffer reader = new PacketBuffer(unpacked);
				int[] sizes = new int[fileCount];
				reader.position = 442822891 * chunkStart;
				for (int chunk = 0; chunk < chunkCount; chunk++) {
					int size = 0;
					for (int slot = 0; slot < fileCount; slot++) {
						size += reader.readIntAC((byte) 46);
						sizes[slot] += size;
					}
				}
				byte[][] buffers = (new byte[fileCount][]);
				for (int slot = 0; slot < fileCount; slot++) {
					buffers[slot] = new byte[sizes[slot]];
					sizes[slot] = 0;
				}
				reader.position = 442822891 * chunkStart;
				int offset = 0;
				for (int chunk = 0; chunk < chunkCount; chunk++) {
					int size = 0;
					for (int slot = 0; slot < fileCount; slot++) {
						size += reader.readIntAC((byte) -5);
						System.arraycopy(unpacked, offset, buffers[slot], sizes[slot], size);
						sizes[slot] += size;
						offset += size;
					}
				}
				for (int slot = 0; slot < fileCount; slot++) {
					int id;
					if (fileIds == null) {
						id = slot;
					} else {
						id = fileIds[slot];
					}
					if (mode * -1259709793 == 0) {
						files[id] = ModeType.wrapBytes(buffers[slot], false, -2080299415);
					} else {
						files[id] = buffers[slot];
					}
				}
			} else {
				int end = unpacked.length;
				end--;
				int chunkCount = unpacked[end] & 0xff;
				int chunkStart = end - chunkCount * fileCount * 4;
				PacketBuffer reader = new PacketBuffer(unpacked);
				int total = 0;
				int target = 0;
				reader.position = chunkStart * 442822891;
				for (int chunk = 0; chunk < chunkCount; chunk++) {
					int size = 0;
					for (int slot = 0; slot < fileCount; slot++) {
						size += reader.readIntAC((byte) 48);
						int id;
						if (null == fileIds) {
							id = slot;
						} else {
							id = fileIds[slot];
						}
						if (id == file) {
							total += size;
							target = id;
						}
					}
				}
				if (0 == total) {
					return true;
				}
				byte[] result = new byte[total];
				int outputOffset = 0;
				reader.position = chunkStart * 442822891;
				int inputOffset = 0;
				for (int chunk = 0; chunk < chunkCount; chunk++) {
					int size = 0;
					for (int slot = 0; slot < fileCount; slot++) {
						size += reader.readIntAC((byte) 92);
						int id;
						if (null == fileIds) {
							id = slot;
						} else {
							id = fileIds[slot];
						}
						if (file == id) {
							System.arraycopy(unpacked, inputOffset, result, outputOffset, size);
							outputOffset += size;
						}
						inputOffset += size;
					}
				}
				files[target] = result;
			}
		} else {
			int id;
			if (fileIds == null) {
				id = 0;
			} else {
				id = fileIds[0];
			}
			if (mode * -1259709793 == 0) {
				files[id] = ModeType.wrapBytes(unpacked, false, -1599385172);
			} else {
				files[id] = unpacked;
			}
		}
		return true;
	}

	/**
	 * Same steps as decodeEntry. Only a decompression failure is wrapped here; other runtime
	 * exceptions pass through as they are.
	 */
	synchronized boolean decodeSubEntry(int group, int file, int[] keys) {
		if (!isValidEntry(group, (byte) 80)) {
			return false;
		}
		if (null == entries[group]) {
			return false;
		}
		int fileCount = index.keyCounts[group];
		int[] fileIds = index.keyOffsets[group];
		if (subEntries[group] == null) {
			subEntries[group] = new Object[index.keyLengths[group]];
		}
		Object[] files = subEntries[group];
		boolean complete = true;
		for (int slot = 0; slot < fileCount; slot++) {
			int id;
			if (null == fileIds) {
				id = slot;
			} else {
				id = fileIds[slot];
			}
			if (files[id] == null) {
				complete = false;
				break;
			}
		}
		if (complete) {
			return true;
		}
		byte[] buffer;
		if (keys != null && (0 != keys[0] || keys[1] != 0 || 0 != keys[2] || keys[3] != 0)) {
			buffer = TerrainGrid.toByteArray(entries[group], true, -1165607139);
			PacketBuffer reader = new PacketBuffer(buffer);
			int compressType = reader.readUnsignedByte(-1178661724);
			int len = reader.readIntAC((byte) -22);
			reader.decryptXteaB(keys, 5, len + (compressType == CompressionType.UNCOMPRESSED.getId(-1242102347) ? 5 : 9), (byte) 64);
		} else {
			buffer = TerrainGrid.toByteArray(entries[group], false, 1070696750);
		}
		byte[] decompressed;
		try {
			decompressed = CompressionMode.decompressBytes(buffer, -1441629476);
		} catch (RuntimeException re) {
			throw ErrorWrapper.wrapError(re, (null != keys) + " " + group + " " + buffer.length + " " + ObjectDefinition4.checksum(buffer, buffer.length, (byte) -45) + " " + ObjectDefinition4.checksum(buffer, buffer.length - 2, (byte) -35) + " " + index.primaryValues[group] + " " + -577183587 * index.checksum);
		}
		if (storeRaw) {
			entries[group] = null;
		}
		if (fileCount > 1) {
			if (mode * -1259709793 != 2) {
				int end = decompressed.length;
				--end;
				int chunkCount = decompressed[end] & 255;
				int chunkStart = end - 4 * (fileCount * chunkCount);
				PacketBuffer reader = new PacketBuffer(decompressed);
				int[] sizes = new int[fileCount];
				reader.position = chunkStart * 442822891;
				for (int chunk = 0; chunk < chunkCount; ++chunk) {
					int size = 0;
					for (int slot = 0; slot < fileCount; ++slot) {
						size += reader.readIntAC((byte) -31);
						sizes[slot] += size;
					}
				}
				byte[][] buffers = new byte[fileCount][];
				for (int slot = 0; slot < fileCount; ++slot) {
					buffers[slot] = new byte[sizes[slot]];
					sizes[slot] = 0;
				}
				reader.position = chunkStart * 442822891;
				int offset = 0;
				for (int chunk = 0; chunk < chunkCount; ++chunk) {
					int size = 0;
					for (int slot = 0; slot < fileCount; ++slot) {
						size += reader.readIntAC((byte) -11);
						System.arraycopy(decompressed, offset, buffers[slot], sizes[slot], size);
						sizes[slot] += size;
						offset += size;
					}
				}
				for (int slot = 0; slot < fileCount; ++slot) {
					int id;
					if (fileIds == null) {
						id = slot;
					} else {
						id = fileIds[slot];
					}
					if (mode * -1259709793 == 0) {
						files[id] = ModeType.wrapBytes(buffers[slot], false, -217607396);
					} else {
						files[id] = buffers[slot];
					}
				}
			} else {
				int end = decompressed.length;
				--end;
				int chunkCount = decompressed[end] & 255;
				int chunkStart = end - chunkCount * fileCount * 4;
				PacketBuffer reader = new PacketBuffer(decompressed);
				int total = 0;
				int target = 0;
				reader.position = chunkStart * 442822891;
				for (int chunk = 0; chunk < chunkCount; ++chunk) {
					int size = 0;
					for (int slot = 0; slot < fileCount; ++slot) {
						size += reader.readIntAC((byte) 37);
						int id;
						if (null == fileIds) {
							id = slot;
						} else {
							id = fileIds[slot];
						}
						if (id == file) {
							total += size;
							target = id;
						}
					}
				}
				if (0 == total) {
					return true;
				}
				byte[] result = new byte[total];
				int outputOffset = 0;
				reader.position = chunkStart * 442822891;
				int inputOffset = 0;
				for (int chunk = 0; chunk < chunkCount; ++chunk) {
					int size = 0;
					for (int slot = 0; slot < fileCount; ++slot) {
						size += reader.readIntAC((byte) 49);
						int id;
						if (null == fileIds) {
							id = slot;
						} else {
							id = fileIds[slot];
						}
						if (file == id) {
							System.arraycopy(decompressed, inputOffset, result, outputOffset, size);
							outputOffset += size;
						}
						inputOffset += size;
					}
				}
				files[target] = result;
			}
		} else {
			int id;
			if (fileIds == null) {
				id = 0;
			} else {
				id = fileIds[0];
			}
			if (mode * -1259709793 == 0) {
				files[id] = ModeType.wrapBytes(decompressed, false, -413016812);
			} else {
				files[id] = decompressed;
			}
		}
		return true;
	}

	/**
	 * Same steps as decodeEntry. Only a decompression failure is wrapped here; other runtime
	 * exceptions pass through as they are.
	 */
	synchronized boolean decodeSubGroup(int group, int file, int[] keys) {
		if (!isValidEntry(group, (byte) -22)) {
			return false;
		}
		if (null == entries[group]) {
			return false;
		}
		int fileCount = this.index.keyCounts[group];
		int[] fileIds = this.index.keyOffsets[group];
		if (subEntries[group] == null) {
			subEntries[group] = new Object[this.index.keyLengths[group]];
		}
		Object[] files = this.subEntries[group];
		boolean loadedAllSubs = true;
		for (int slot = 0; slot < fileCount; slot++) {
			int id;
			if (null == fileIds) {
				id = slot;
			} else {
				id = fileIds[slot];
			}
			if (files[id] == null) {
				loadedAllSubs = false;
				break;
			}
		}
		if (loadedAllSubs) {
			return true;
		}
		byte[] buffer;
		if (keys != null && (0 != keys[0] || keys[1] != 0 || 0 != keys[2] || keys[3] != 0)) {
			buffer = TerrainGrid.toByteArray(this.entries[group], true, -377562541);
			PacketBuffer reader = new PacketBuffer(buffer);
			int compressionId = reader.readUnsignedByte(-511506586);
			int srclen = reader.readIntAC((byte) -98);
			reader.decryptXteaB(keys, 5, srclen + (compressionId == CompressionType.UNCOMPRESSED.getId(-1242102347) ? 5 : 9), (byte) -60);
		} else {
			buffer = TerrainGrid.toByteArray(entries[group], false, -1413600896);
		}
		byte[] bs;
		try {
			bs = CompressionMode.decompressBytes(buffer, 529214329);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception,
					(null != keys) + " " + group + " " + buffer.length + " " + ObjectDefinition4.checksum(buffer, buffer.length, (byte) 6) + " " +
							ObjectDefinition4.checksum(buffer, buffer.length - 2, (byte) 36) + " " + this.index.primaryValues[group] + " " + -577183587 * this.index.checksum);
		}
		if (storeRaw) {
			this.entries[group] = null;
		}
		if (fileCount > 1) {
			if (mode * -1259709793 != 2) {
				int chunkStart = bs.length;
				chunkStart--;
				int chunkCount = bs[chunkStart] & 0xff;
				// Same arithmetic as in decodeEntry, done in place on chunkStart: length - 1,
				// minus four bytes per table value.
				chunkStart -= 4 * (fileCount * chunkCount);
				PacketBuffer reader = new PacketBuffer(bs);
				int[] sizes = new int[fileCount];
				reader.position = chunkStart * 442822891;
				for (int chunk = 0; chunk < chunkCount; chunk++) {
					int size = 0;
					for (int slot = 0; slot < fileCount; slot++) {
						size += reader.readIntAC((byte) 27);
						sizes[slot] += size;
					}
				}
				byte[][] data = (new byte[fileCount][]);
				for (int slot = 0; slot < fileCount; slot++) {
					data[slot] = new byte[sizes[slot]];
					sizes[slot] = 0;
				}
				reader.position = chunkStart * 442822891;
				int offset = 0;
				for (int chunk = 0; chunk < chunkCount; chunk++) {
					int size = 0;
					for (int slot = 0; slot < fileCount; slot++) {
						size += reader.readIntAC((byte) 43);
						System.arraycopy(bs, offset, data[slot], sizes[slot], size);
						sizes[slot] += size;
						offset += size;
					}
				}
				for (int slot = 0; slot < fileCount; slot++) {
					int offsetIndex;
					if (fileIds == null) {
						offsetIndex = slot;
					} else {
						offsetIndex = fileIds[slot];
					}
					if (mode * -1259709793 == 0) {
						files[offsetIndex] = ModeType.wrapBytes(data[slot], false, 484748957);
					} else {
						files[offsetIndex] = data[slot];
					}
				}
			} else {
				int chunkStart = bs.length;
				chunkStart--;
				int chunkCount = bs[chunkStart] & 0xff;
				chunkStart -= chunkCount * fileCount * 4;
				PacketBuffer reader = new PacketBuffer(bs);
				int total = 0;
				int target = 0;
				reader.position = chunkStart * 442822891;
				for (int chunk = 0; chunk < chunkCount; chunk++) {
					int size = 0;
					for (int slot = 0; slot < fileCount; slot++) {
						size += reader.readIntAC((byte) -22);
						int offsetIndex;
						if (null == fileIds) {
							offsetIndex = slot;
						} else {
							offsetIndex = fileIds[slot];
						}
						if (offsetIndex == file) {
							total += size;
							target = offsetIndex;
						}
					}
				}
				if (0 == total) {
					return true;
				}
				byte[] result = new byte[total];
				int outputOffset = 0;
				reader.position = chunkStart * 442822891;
				int inputOffset = 0;
				for (int chunk = 0; chunk < chunkCount; chunk++) {
					int size = 0;
					for (int slot = 0; slot < fileCount; slot++) {
						size += reader.readIntAC((byte) -57);
						int offsetIndex;
						if (null == fileIds) {
							offsetIndex = slot;
						} else {
							offsetIndex = fileIds[slot];
						}
						if (file == offsetIndex) {
							System.arraycopy(bs, inputOffset, result, outputOffset, size);
							outputOffset += size;
						}
						inputOffset += size;
					}
				}
				files[target] = result;
			}
		} else {
			int offsetIndex;
			if (fileIds == null) {
				offsetIndex = 0;
			} else {
				offsetIndex = fileIds[0];
			}
			if (mode * -1259709793 == 0) {
				files[offsetIndex] = ModeType.wrapBytes(bs, false, 1365125454);
			} else {
				files[offsetIndex] = bs;
			}
		}
		return true;
	}

	/**
	 * Forwards to loadAll, so it fetches missing groups rather than only checking them.
	 */
	public boolean isComplete(byte b) {
		return loadAll(b);
	}

	/**
	 * Forwards to getOverallPercent; i is not read.
	 */
	public int percentLoaded(int i) {
		return getOverallPercent();
	}

	/**
	 * Single-index read through getFileData.
	 */
	public byte[] getFile(int key, int i) {
		return getFileData(key, i);
	}

	/**
	 * Named read through getNamedFileData.
	 */
	public byte[] getFile(String group, String file, int i) {
		return getNamedFileData(group, file, i);
	}

	/**
	 * Unencrypted read through getData.
	 */
	public byte[] getFile(int group, int file, byte b) {
		return getData(group, file, b);
	}

	/**
	 * Same as getFile(int, int, byte).
	 */
	public byte[] read(int group, int file, byte b) {
		return getData(group, file, b);
	}

	/**
	 * Forwards to isLoaded, which may fetch raw bytes.
	 */
	public boolean isGroupReady(int key, int i) {
		return isLoaded(key, i);
	}

	/**
	 * Same as isGroupReady.
	 */
	public boolean contains(int key, int i) {
		return isLoaded(key, i);
	}

	/**
	 * Forwards to getNamedProgress.
	 */
	public int loadPercent(String name, byte b) {
		return getNamedProgress(name, b);
	}

	/**
	 * Asks for the group's raw bytes now, so a later read finds them in memory.
	 */
	public void prefetch(int group, int i) {
		ensureEntry(group);
	}

	/**
	 * Frees only the group's decoded files; its raw bytes stay in entries.
	 */
	public void unloadGroup(int group, int i) {
		clearGroupCache(group);
	}

	/**
	 * Same as unloadGroup.
	 */
	public void unload(int group, byte b) {
		clearGroupCache(group);
	}

	public void remove(int group, int i) {
		// Same as unloadGroup.
		clearGroupCache(group);
	}
}
