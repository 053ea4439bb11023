/*
 * Keeps a list of entries in parallel arrays (an optional long key, an optional string key, a
 * marker byte, a packed bit field, an int value and a flag), a second list that holds only keys,
 * and a keyed table of int, long and string nodes. The constructor fills all three from a
 * PacketBuffer through readBody, and the add and remove methods then edit the arrays in place. The
 * arrays grow five slots at a time and are set to null when a list empties. Each primary add or
 * remove drops the cached sorted order, and removals and marker changes rerun recomputeScan so
 * that freeIndex and scanIndex keep pointing at the tail entry and the first 125 entry. Setters
 * return -1 or false when nothing changed.
 */
package unnamed;

public class PropertyStore {
	static final byte MARK_NONE = 0;
	/**
	 * Marker value that recomputeScan records in scanIndex; setByte blocks changes to the tail
	 * entry unless the scan entry's marker is at least this value.
	 */
	static final byte MARK_HIGH = 125;
	/**
	 * Marker that recomputeScan writes on the entry with the highest marker; setByte refuses to
	 * assign it directly.
	 */
	static final byte MARK_TAIL = 126;
	/**
	 * setByte refuses this value too, and recomputeScan turns a 127 on the top entry into 126.
	 */
	static final byte MARK_MAX = 127;
	public static final byte MARK_UNSET = -1;

	/**
	 * Highest format version that decodeFields and readBody accept; readFields checks the same
	 * bound with a literal 6.
	 */
	static final int MAX_FORMAT = 6;

	/**
	 * Set from bit 0 of the decoded store flags. While it is true, every primary and extra add
	 * must pass a key above zero; while it is false, the key must be zero or below.
	 */
	boolean hasLongs;
	/**
	 * Set from bit 1 of the decoded store flags. While it is true, every add must pass a non-empty
	 * string key; while it is false, the string key must be null or empty.
	 */
	boolean hasStrings;

	/**
	 * Primary entry storage. longKeys/stringKeys are null when the store has no long or string keys.
	 */
	long[] longKeys;
	public String[] stringKeys;
	/**
	 * Per-entry int. It is read as an unsigned short from format 5 on, so decoded values lie in
	 * 0..65535, while adds store any int.
	 */
	public int[] values;
	/**
	 * Per-entry flag changed through setFlag and its copies, which report whether the value
	 * actually changed.
	 */
	public boolean[] flags;

	/**
	 * Secondary key list with its own count. Null when extraCount drops to zero.
	 */
	long[] extraLongs;
	/**
	 * Parallel to extraLongs; the extra list has no markers, bit fields, values or flags.
	 */
	public String[] extraStrings;
	/**
	 * Holds the extra list's length in encoded form; the stream stores it as an unsigned byte, so
	 * a decoded store starts with at most 255 extra entries.
	 */
	public int extraCount;

	/**
	 * Per-entry marker byte; after recomputeScan the entry with the highest marker holds 126, and
	 * setByte never writes 126 or 127.
	 */
	public byte markers[];

	/**
	 * count, extraCount and the other int counters hold encoded values; they are
	 * multiplied by a fixed constant wherever they are read.
	 */
	public int count;
	/**
	 * Int read from the stream header and kept in encoded form.
	 */
	int capacityHint;

	/**
	 * Four signed bytes read in order, typeA to typeD, right after autoSort; this class only
	 * stores them.
	 */
	public byte typeA;
	public byte typeB;
	public byte typeC;
	public byte typeD;

	/**
	 * Cache of entry indices ordered by lower-cased string key. The getSortedOrder family builds
	 * it lazily, and each primary add and remove sets it to null so it is rebuilt on next use.
	 */
	int[] sortedOrder;

	/**
	 * Read as a C string from the header.
	 */
	public String label;

	/**
	 * Header int; for format 3 and below, a non-zero value is adjusted by a fixed amount when it
	 * is read.
	 */
	int legacyFlag;

	/**
	 * Per-entry packed int whose bit ranges getBits, updateBits, setBits and extractBits read and
	 * write; only format 2 and later store it in the stream.
	 */
	int[] bitFields;

	/**
	 * Index, in encoded form, of the entry carrying the 126 tail marker. The code compares its
	 * decoded value with -1 to tell whether a tail exists, and resets it to its initial value when
	 * the list empties.
	 */
	public int freeIndex;
	/**
	 * Index, in encoded form, of the first entry with marker 125 other than the tail, as found by
	 * recomputeScan; setByte reads it to decide whether the tail's marker may change.
	 */
	public int scanIndex;

	long stamp;

	/**
	 * True only when the header byte is exactly 1.
	 */
	public boolean autoSort;

	/**
	 * Keyed int, long and string values kept outside the entry arrays.
	 */
	PlayerState nodes;

	/**
	 * Appends an entry at the end of the primary arrays, growing them when full.
	 */
	void addEntry(long key, String key2, int val) {
		// An empty string key counts as no string key, so it must agree with hasStrings in the
		// same way that null does.
		if (key2 != null && key2.length() == 0) {
			key2 = null;
		}
		// Key presence must match the store's declared key kinds: a positive long key exactly when
		// hasLongs is set, and a string key exactly when hasStrings is set. A mismatch throws with
		// an empty message before anything is changed.
		if (key > 0L != hasLongs) {
			throw new RuntimeException("");
		}
		if ((null != key2) != hasStrings) {
			throw new RuntimeException("");
		}
		// Grows when the needed key array is missing or full, to the decoded count plus five. For
		// example, count 10 with a length-10 array grows every primary array to 15 through one
		// resize call.
		if ((key > 0L && (null == this.longKeys || this.count * -1418494749 >= this.longKeys.length))
				|| (null != key2 && (null == this.stringKeys || this.count * -1418494749 >= this.stringKeys.length))) {
			this.resize(this.count * -1418494749 + 5, -255893607);
		}
		if (null != this.longKeys) {
			this.longKeys[-1418494749 * this.count] = key;
		}
		if (null != this.stringKeys) {
			this.stringKeys[this.count * -1418494749] = key2;
		}
		// While no tail exists (freeIndex reads as -1), the new entry becomes the tail with marker
		// 126 and its index goes into freeIndex; otherwise new entries start at marker 0.
		if (this.freeIndex * 265598925 == -1) {
			this.freeIndex = this.count * 1097201519;
			this.markers[this.count * -1418494749] = 126;
		} else {
			this.markers[-1418494749 * this.count] = 0;
		}
		// The new entry starts with cleared bits, value val and flag false; count is advanced only
		// after every slot is written, so the entry becomes visible complete.
		this.bitFields[this.count * -1418494749] = 0;
		this.values[this.count * -1418494749] = val;
		this.flags[-1418494749 * this.count] = false;
		this.count += 22915275;
		// Adding changes the set of keys, so the cached sorted order is dropped.
		this.sortedOrder = null;
	}

	void appendExtra(long key, String key2, int pad) {
		// Applies the same key checks and five-slot growth as addEntry, but to the extra list,
		// which stores only keys.
		try {
			if ((null != key2) && (key2.length() == 0)) {
				key2 = null;
			}
			if (key > 0L != this.hasLongs) {
				throw new RuntimeException("");
			}
			if ((null != key2) != this.hasStrings) {
				throw new RuntimeException("");
			}
			if (((key > 0L) && ((null == this.extraLongs) || (1597011281 * this.extraCount >= this.extraLongs.length)))
					|| ((null != key2) && ((null == this.extraStrings) || (1597011281 * this.extraCount >= this.extraStrings.length)))) {
				// For example, extraCount 3 with arrays of length 3 grows them to 8.
				this.growExtra(1597011281 * this.extraCount + 5, -725807292);
			}
			if (null != this.extraLongs) {
				this.extraLongs[1597011281 * this.extraCount] = key;
			}
			if (null != this.extraStrings) {
				this.extraStrings[1597011281 * this.extraCount] = key2;
			}
			// extraCount moves only after both keys are stored.
			this.extraCount -= 2127301711;
		} catch (RuntimeException e) {
			// Any runtime failure is rethrown through ErrorWrapper.wrapError with a tag for this
			// method.
			throw ErrorWrapper.wrapError(e, "jh.j(" + ')');
		}
	}

	void addExtra(long key, String key2) {
		// Same steps as appendExtra without the error wrapping; an empty string key is treated as
		// absent.
		if ((null != key2) && (key2.length() == 0)) {
			key2 = null;
		}
		if (key > 0L != this.hasLongs) {
			throw new RuntimeException("");
		}
		if ((null != key2) != this.hasStrings) {
			throw new RuntimeException("");
		}
		if (((key > 0L) && ((null == this.extraLongs) || (1597011281 * this.extraCount >= this.extraLongs.length)))
				|| ((null != key2) && ((null == this.extraStrings) || (1597011281 * this.extraCount >= this.extraStrings.length)))) {
			this.growExtra(1597011281 * this.extraCount + 5, -725807292);
		}
		if (null != this.extraLongs) {
			this.extraLongs[1597011281 * this.extraCount] = key;
		}
		if (null != this.extraStrings) {
			this.extraStrings[1597011281 * this.extraCount] = key2;
		}
		this.extraCount -= 2127301711;
	}

	static void pushComparison(ScriptState state, int unused) {
		try {
			// Looks up an entry of ClientUpdater.sharedFrame using the second int from the top of
			// the stack and tests it with the top int against NodeCache.sharedAzone. The result, 1
			// or 0, replaces the lower of the two operands.
			state.intStack[state.stackPointer * -1658466193 - 2] = ClientUpdater.sharedFrame.getEntry(state.intStack[state.stackPointer * -1658466193 - 2], -1255065507).matches(NodeCache.sharedAzone, state.intStack[-1658466193 * state.stackPointer - 1], (byte) 70) ? 1 : 0;
			// The stackPointer adjustment here is the opposite of the one in pushStateValue.
			state.stackPointer -= -244478321;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "jh.g(" + ')');
		}
	}

	static final void pushStateValue(ScriptState state, int unused) {
		try {
			// stackPointer is adjusted first, and the value from
			// ConfigDefinition.sharedCache.settings.getValue goes into the slot just below the new
			// pointer.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.settings.getValue(1177622154);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "jh.ape(" + ')');
		}
	}

	void addEntryPadded(long key, String key2, int val, int pad) {
		try {
			// Same steps as addEntry: normalise an empty key, check key kinds, grow by five, mark
			// the tail if none exists, then advance count and drop the sort cache. Failures are
			// wrapped with this method's own tag.
			if ((null != key2) && (0 == key2.length())) {
				key2 = null;
			}
			if ((key > 0L) != this.hasLongs) {
				throw new RuntimeException("");
			}
			if ((null != key2) != this.hasStrings) {
				throw new RuntimeException("");
			}
			if (((key > 0L) && ((null == this.longKeys) || (-1418494749 * this.count >= this.longKeys.length)))
					|| ((null != key2) && ((null == this.stringKeys) || (-1418494749 * this.count >= this.stringKeys.length)))) {
				this.resize(5 + count * -1418494749, -255893607);
			}
			if (null != this.longKeys) {
				this.longKeys[-1418494749 * this.count] = key;
			}
			if (null != this.stringKeys) {
				this.stringKeys[-1418494749 * this.count] = key2;
			}
			if (-1 == 265598925 * this.freeIndex) {
				this.freeIndex = this.count * 1097201519;
				this.markers[-1418494749 * this.count] = 126;
			} else {
				this.markers[-1418494749 * this.count] = 0;
			}
			this.bitFields[-1418494749 * this.count] = 0;
			this.values[-1418494749 * this.count] = val;
			this.flags[-1418494749 * this.count] = false;
			this.count += 22915275;
			this.sortedOrder = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "jh.l(" + ')');
		}
	}

	void addEntryFlagged(long key, String key2, int val) {
		// Identical to addEntry: empty keys become null, key kinds are checked, and the arrays
		// grow by five when full.
		if ((null != key2) && (0 == key2.length())) {
			key2 = null;
		}
		if ((key > 0L) != this.hasLongs) {
			throw new RuntimeException("");
		}
		if ((null != key2) != this.hasStrings) {
			throw new RuntimeException("");
		}
		if (((key > 0L) && ((null == this.longKeys) || (-1418494749 * this.count >= this.longKeys.length)))
				|| ((null != key2) && ((null == this.stringKeys) || (-1418494749 * this.count >= this.stringKeys.length)))) {
			this.resize(5 + this.count * -1418494749, -255893607);
		}
		if (null != this.longKeys) {
			this.longKeys[-1418494749 * this.count] = key;
		}
		if (null != this.stringKeys) {
			this.stringKeys[-1418494749 * this.count] = key2;
		}
		if (-1 == 265598925 * this.freeIndex) {
			this.freeIndex = this.count * 1097201519;
			this.markers[this.count * -1418494749] = 126;
		} else {
			this.markers[-1418494749 * this.count] = 0;
		}
		this.bitFields[this.count * -1418494749] = 0;
		this.values[-1418494749 * this.count] = val;
		this.flags[-1418494749 * this.count] = false;
		this.count += 22915275;
		this.sortedOrder = null;
	}

	void appendEntry(long key, String key2, int val) {
		// Identical to addEntry, including the tail marker on the first entry added while no tail
		// exists.
		if ((null != key2) && (0 == key2.length())) {
			key2 = null;
		}
		if ((key > 0L) != this.hasLongs) {
			throw new RuntimeException("");
		}
		if ((null != key2) != this.hasStrings) {
			throw new RuntimeException("");
		}
		if (((key > 0L) && ((null == this.longKeys) || (-1418494749 * this.count >= this.longKeys.length)))
				|| ((null != key2) && ((null == this.stringKeys) || (-1418494749 * this.count >= this.stringKeys.length)))) {
			this.resize(5 + this.count * -1418494749, -255893607);
		}
		if (null != this.longKeys) {
			this.longKeys[-1418494749 * this.count] = key;
		}
		if (null != this.stringKeys) {
			this.stringKeys[-1418494749 * this.count] = key2;
		}
		if (-1 == 265598925 * this.freeIndex) {
			this.freeIndex = this.count * 1097201519;
			this.markers[this.count * -1418494749] = 126;
		} else {
			this.markers[-1418494749 * this.count] = 0;
		}
		this.bitFields[this.count * -1418494749] = 0;
		this.values[-1418494749 * this.count] = val;
		this.flags[-1418494749 * this.count] = false;
		this.count += 22915275;
		this.sortedOrder = null;
	}

	void removeEntry(int index) {
		// index must lie in 0..count-1 of the decoded count; anything else throws before any state
		// changes.
		if ((index < 0) || (index >= -1418494749 * this.count)) {
			throw new RuntimeException("");
		}
		// count is lowered first, so count minus index below is the number of entries after the
		// removed one. For example, count 5 and index 1 give count 4, and 3 entries are copied
		// from 2..4 down to 1..3.
		count -= 22915275;
		this.sortedOrder = null;
		// Removing the last entry drops every primary array and resets freeIndex and scanIndex to
		// the constructor's values; a later add reallocates through resize.
		if (0 == -1418494749 * this.count) {
			this.longKeys = null;
			this.stringKeys = null;
			this.markers = null;
			this.bitFields = null;
			this.values = null;
			this.flags = null;
			this.freeIndex = -412028165;
			this.scanIndex = 1000871753;
		}
		else {
			// Every parallel array shifts by the same amount, so an index keeps naming the same
			// entry in all of them; the old last slot keeps its value.
			System.arraycopy(this.markers, index + 1, this.markers, index, -1418494749 * this.count - index);
			System.arraycopy(this.bitFields, 1 + index, this.bitFields, index, count * -1418494749 - index);
			System.arraycopy(this.values, index + 1, this.values, index, count * -1418494749 - index);
			System.arraycopy(this.flags, index + 1, this.flags, index, -1418494749 * this.count - index);
			if (null != this.longKeys) {
				System.arraycopy(this.longKeys, index + 1, this.longKeys, index, -1418494749 * this.count - index);
			}
			if (null != this.stringKeys) {
				System.arraycopy(this.stringKeys, index + 1, this.stringKeys, index, -1418494749 * this.count - index);
			}
			// The removed or shifted entry may have been the tail or the 125 entry, so both
			// indices are rebuilt from the markers.
			this.recomputeScan(1480216429);
		}
	}

	/**
	 * Removes the extra entry at index, shifting the later entries down by one.
	 */
	void erase(int index) {
		// extraCount is lowered before copying, so the copy length is the number of later entries.
		// For example, 3 entries with index 0 copy 2 entries from 1..2 to 0..1; when the list
		// empties, both arrays are dropped and the next append reallocates them.
		this.extraCount -= -2127301711;
		if (0 == 1597011281 * this.extraCount) {
			this.extraLongs = null;
			this.extraStrings = null;
		} else {
			if (null != this.extraLongs) {
				System.arraycopy(this.extraLongs, 1 + index, this.extraLongs, index, 1597011281 * this.extraCount - index);
			}
			if (null != this.extraStrings) {
				System.arraycopy(this.extraStrings, 1 + index, this.extraStrings, index, this.extraCount * 1597011281 - index);
			}
		}
	}

	/**
	 * Removes the extra entry at index, shifting the later entries down by one.
	 */
	void eraseInline(int index) {
		// Same steps as erase.
		this.extraCount -= -2127301711;
		if (0 == 1597011281 * this.extraCount) {
			this.extraLongs = null;
			this.extraStrings = null;
		} else {
			if (null != this.extraLongs) {
				System.arraycopy(this.extraLongs, index + 1, this.extraLongs, index, 1597011281 * this.extraCount - index);
			}
			if (null != this.extraStrings) {
				System.arraycopy(this.extraStrings, index + 1, this.extraStrings, index, this.extraCount * 1597011281 - index);
			}
		}
	}

	void deleteExtraIndex(int index, int pad) {
		try {
			// Same steps as erase, with failures wrapped under this method's own tag.
			this.extraCount -= -2127301711;
			if (0 == 1597011281 * this.extraCount) {
				this.extraLongs = null;
				this.extraStrings = null;
			} else {
				if (null != this.extraLongs) {
					System.arraycopy(this.extraLongs, index + 1, this.extraLongs, index, 1597011281 * this.extraCount - index);
				}
				if (null != this.extraStrings) {
					System.arraycopy(this.extraStrings, index + 1, this.extraStrings, index, this.extraCount * 1597011281 - index);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "jh.n(" + ')');
		}
	}

	void removeAt(int index, byte offset) {
		try {
			// Same bounds check, shift and rebuild as removeEntry, wrapped with this method's own
			// error tag.
			if ((index < 0) || (index >= -1418494749 * this.count)) {
				throw new RuntimeException("");
			}
			this.count -= 22915275;
			this.sortedOrder = null;
			if (0 == -1418494749 * this.count) {
				this.longKeys = null;
				this.stringKeys = null;
				this.markers = null;
				this.bitFields = null;
				this.values = null;
				this.flags = null;
				this.freeIndex = -412028165;
				this.scanIndex = 1000871753;
			}
			else {
				System.arraycopy(this.markers, index + 1, this.markers, index, -1418494749 * this.count - index);
				System.arraycopy(this.bitFields, index + 1, this.bitFields, index, this.count * -1418494749 - index);
				System.arraycopy(this.values, index + 1, this.values, index, this.count * -1418494749 - index);
				System.arraycopy(this.flags, index + 1, this.flags, index, -1418494749 * this.count - index);
				if (null != this.longKeys) {
					System.arraycopy(this.longKeys, index + 1, this.longKeys, index, -1418494749 * this.count - index);
				}
				if (null != this.stringKeys) {
					System.arraycopy(this.stringKeys, index + 1, this.stringKeys, index, -1418494749 * this.count - index);
				}
				this.recomputeScan(1211499591);
			}
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "jh.v(" + ')');
		}
	}

	/**
	 * Marks the entry with the highest marker as the tail (126) and remembers the
	 * first entry marked 125.
	 */
	void recomputeMarks() {
		// Runs the same scan as recomputeScan without the error wrapping; an empty list only
		// resets both indices.
		if (-1418494749 * this.count == 0) {
			freeIndex = -412028165;
			scanIndex = 1000871753;
		} else {
			this.freeIndex = -412028165;
			this.scanIndex = 1000871753;
			int maxIndex = 0;
			byte max = markers[0];
			for (int i = 1; i < -1418494749 * count; i++) {
				if (markers[i] > max) {
					if (max == 125) {
						this.scanIndex = -1000871753 * maxIndex;
					}
					max = markers[i];
					maxIndex = i;
				} else if ((-1 == 246117639 * this.scanIndex) && (markers[i] == 125)) {
					scanIndex = -1000871753 * i;
				}
			}
			this.freeIndex = 412028165 * maxIndex;
			if (-1 != 265598925 * this.freeIndex) {
				markers[265598925 * this.freeIndex] = 126;
			}
		}
	}

	void recomputeScan(int pad) {
		try {
			// Both indices are cleared before the scan, so positions from before a removal or
			// marker change never survive.
			if (-1418494749 * this.count == 0) {
				this.freeIndex = -412028165;
				this.scanIndex = 1000871753;
			} else {
				this.freeIndex = -412028165;
				this.scanIndex = 1000871753;
				int maxIndex = 0;
				// Entry 0 starts as the maximum, and only a strictly greater marker moves it, so
				// among equal top markers the earliest entry wins.
				byte max = this.markers[0];

				for (int i = 1; i < -1418494749 * this.count; ++i) {
					if (this.markers[i] > max) {
						// A 125 entry that a higher marker overtakes becomes the scan entry, even
						// if a later 125 was already taken. For example, markers [125, 126, 125]
						// give scanIndex 0 and freeIndex 1.
						if (max == 125) {
							this.scanIndex = -1000871753 * maxIndex;
						}

						maxIndex = i;
						max = this.markers[i];
					} else if (-1 == 246117639 * this.scanIndex && this.markers[i] == 125) {
						this.scanIndex = -1000871753 * i;
					}
				}

				// The top entry is then given marker 126 whatever it held. For example, [0, 5, 3]
				// sets freeIndex to 1 and turns its 5 into 126.
				this.freeIndex = 412028165 * maxIndex;
				if (-1 != 265598925 * this.freeIndex) {
					this.markers[265598925 * this.freeIndex] = 126;
				}

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "jh.h(" + ')');
		}
	}

	void decodeFields(PacketBuffer in) {
		// Header layout in order: version byte, flag byte, capacityHint int, legacyFlag int, entry
		// count as an unsigned short, extra count as an unsigned byte, label C string, one skipped
		// int from format 4 on, autoSort byte, and four type bytes.
		int version = in.readUnsignedByte(-457643895);
		// Versions outside 1..MAX_FORMAT throw with the version number as the message, before any
		// field is touched.
		if (version < 1 || version > MAX_FORMAT) {
			throw new RuntimeException("" + version);
		}
		int storeFlags = in.readUnsignedByte(-1726315405);
		// The flags only switch key kinds on; a kind that is already enabled stays enabled even if
		// its bit is clear.
		if ((storeFlags & 1) != 0) {
			this.hasLongs = true;
		}
		if ((storeFlags & 2) != 0) {
			this.hasStrings = true;
		}
		// Arrays for a disabled key kind are dropped, so null means the kind is absent.
		if (!this.hasLongs) {
			this.longKeys = null;
			this.extraLongs = null;
		}
		if (!this.hasStrings) {
			this.stringKeys = null;
			this.extraStrings = null;
		}
		this.capacityHint = in.readIntAC((byte) 15) * 2128132799;
		this.legacyFlag = in.readIntAC((byte) 55) * 613179871;
		if (version <= 3 && 0 != 601922079 * this.legacyFlag) {
			this.legacyFlag -= 855967136;
		}
		this.count = in.readUnsignedShort(-1207314256) * 22915275;
		this.extraCount = in.readUnsignedByte(88744213) * -2127301711;
		this.label = in.readCString(2007858539);
		if (version >= 4) {
			// Format 4 and later carry an extra int that is read only to move past it.
			in.readIntAC((byte) -41);
		}
		this.autoSort = in.readUnsignedByte(574670661) == 1;
		this.typeA = in.readByte(1316354905);
		this.typeB = in.readByte(1207276696);
		this.typeC = in.readByte(-2094570386);
		this.typeD = in.readByte(-2077527172);
		if (-1418494749 * this.count > 0) {
			// Existing arrays are reused when they are already long enough, so a longer array
			// keeps its old slots past count.
			if (this.hasLongs && (this.longKeys == null || this.longKeys.length < -1418494749 * this.count)) {
				this.longKeys = new long[this.count * -1418494749];
			}
			if (this.hasStrings && (this.stringKeys == null || this.stringKeys.length < -1418494749 * this.count)) {
				this.stringKeys = new String[this.count * -1418494749];
			}
			if (this.markers == null || this.markers.length < this.count * -1418494749) {
				this.markers = new byte[-1418494749 * this.count];
			}
			if (null == this.bitFields || this.bitFields.length < this.count * -1418494749) {
				this.bitFields = new int[-1418494749 * this.count];
			}
			if (this.values == null || this.values.length < this.count * -1418494749) {
				this.values = new int[this.count * -1418494749];
			}
			if (null == this.flags || this.flags.length < -1418494749 * this.count) {
				this.flags = new boolean[this.count * -1418494749];
			}
			// Reads each entry in this order: long key, string key, marker, bit field from format
			// 2, value from format 5 (else 0), and flag from format 6 (else false).
			for (int i = 0; i < this.count * -1418494749; i++) {
				if (this.hasLongs) {
					this.longKeys[i] = in.readLongA(-1935785368);
				}
				if (this.hasStrings) {
					this.stringKeys[i] = in.readNullableStringB((byte) 0);
				}
				this.markers[i] = in.readByte(-1310172728);
				if (version >= 2) {
					this.bitFields[i] = in.readIntAC((byte) 12);
				}
				if (version >= 5) {
					this.values[i] = in.readUnsignedShort(-1207314256);
				} else {
					this.values[i] = 0;
				}
				if (version >= 6) {
					this.flags[i] = in.readUnsignedByte(-619625943) == 1;
				} else {
					this.flags[i] = false;
				}
			}
			// The decoded markers may contain several high values, so the tail and scan indices
			// are derived from them rather than read from the stream.
			this.recomputeScan(1090787795);
		}
		// The extra list carries only keys, in the same long-then-string order as the entries.
		if (1597011281 * this.extraCount > 0) {
			if (this.hasLongs && (null == this.extraLongs || this.extraLongs.length < 1597011281 * this.extraCount)) {
				this.extraLongs = new long[1597011281 * this.extraCount];
			}
			if (this.hasStrings && (this.extraStrings == null || this.extraStrings.length < this.extraCount * 1597011281)) {
				this.extraStrings = new String[1597011281 * this.extraCount];
			}
			for (int i = 0; i < 1597011281 * this.extraCount; i++) {
				if (this.hasLongs) {
					this.extraLongs[i] = in.readLongA(-1351678803);
				}
				if (this.hasStrings) {
					this.extraStrings[i] = in.readNullableStringB((byte) 0);
				}
			}
		}
		if (version >= 3) {
			// Format 3 adds the keyed node table: an unsigned short count, then for each node a
			// packed int whose low 30 bits are the key and whose top two bits are the type.
			int nodeCount = in.readUnsignedShort(-1207314256);
			if (nodeCount > 0) {
				// The table size comes from ResourceCache.nextPowerOfTwo for fewer than 16 nodes
				// and is 16 otherwise; the old table is replaced only when nodeCount is above
				// zero.
				nodes = new PlayerState(nodeCount < 16 ? ResourceCache.nextPowerOfTwo(nodeCount, -458910781) : 16);
				while (nodeCount-- > 0) {
					int packed = in.readIntAC((byte) 42);
					int key = 1073741823 & packed;
					// For example, packed 0x40000005 gives key 5 and type 1, so a long follows.
					// Type 3 reads no payload and inserts nothing.
					int type = packed >>> 30;
					if (type == 0) {
						int intValue = in.readIntAC((byte) 16);
						nodes.insertNode(new ValueHolder(intValue), key);
					} else if (type == 1) {
						long longValue = in.readLongA(-2050372037);
						nodes.insertNode(new IdHolder(longValue), key);
					} else if (type == 2) {
						String stringValue = in.readCString(2007858539);
						nodes.insertNode(new ObjectHolder(stringValue), key);
					}
				}
			}
		}
	}

	void readFields(PacketBuffer in) {
		// Reads the same layout with the same steps as decodeFields; the version bound here is the
		// literal 6.
		int version = in.readUnsignedByte(-817097130);
		if (version < 1 || version > 6) {
			throw new RuntimeException("" + version);
		}
		int storeFlags = in.readUnsignedByte(-459851786);
		if ((storeFlags & 1) != 0) {
			this.hasLongs = true;
		}
		if ((storeFlags & 2) != 0) {
			this.hasStrings = true;
		}
		if (!this.hasLongs) {
			this.longKeys = null;
			this.extraLongs = null;
		}
		if (!this.hasStrings) {
			this.stringKeys = null;
			this.extraStrings = null;
		}
		this.capacityHint = in.readIntAC((byte) 46) * 2128132799;
		this.legacyFlag = in.readIntAC((byte) -52) * 613179871;
		if (version <= 3 && 0 != 601922079 * this.legacyFlag) {
			this.legacyFlag -= 855967136;
		}
		// count and extraCount are stored in encoded form, matching how every other method reads
		// them.
		this.count = in.readUnsignedShort(-1207314256) * 22915275;
		this.extraCount = in.readUnsignedByte(1265975704) * -2127301711;
		this.label = in.readCString(2007858539);
		if (version >= 4) {
			in.readIntAC((byte) 35);
		}
		this.autoSort = in.readUnsignedByte(722392631) == 1;
		this.typeA = in.readByte(738026854);
		this.typeB = in.readByte(-884526018);
		this.typeC = in.readByte(-2005645062);
		this.typeD = in.readByte(578269269);
		if (-1418494749 * this.count > 0) {
			if (this.hasLongs && (this.longKeys == null || this.longKeys.length < -1418494749 * this.count)) {
				this.longKeys = new long[this.count * -1418494749];
			}
			if (this.hasStrings && (this.stringKeys == null || this.stringKeys.length < -1418494749 * this.count)) {
				this.stringKeys = new String[this.count * -1418494749];
			}
			if (this.markers == null || this.markers.length < this.count * -1418494749) {
				this.markers = new byte[-1418494749 * this.count];
			}
			if (null == this.bitFields || this.bitFields.length < this.count * -1418494749) {
				this.bitFields = new int[-1418494749 * this.count];
			}
			if (this.values == null || this.values.length < this.count * -1418494749) {
				this.values = new int[this.count * -1418494749];
			}
			if (null == this.flags || this.flags.length < -1418494749 * this.count) {
				this.flags = new boolean[this.count * -1418494749];
			}
			for (int i = 0; i < this.count * -1418494749; i++) {
				if (this.hasLongs) {
					this.longKeys[i] = in.readLongA(-2088930117);
				}
				if (this.hasStrings) {
					this.stringKeys[i] = in.readNullableStringB((byte) 0);
				}
				this.markers[i] = in.readByte(-751591215);
				if (version >= 2) {
					this.bitFields[i] = in.readIntAC((byte) 14);
				}
				if (version >= 5) {
					this.values[i] = in.readUnsignedShort(-1207314256);
				} else {
					this.values[i] = 0;
				}
				if (version >= 6) {
					this.flags[i] = in.readUnsignedByte(-334468558) == 1;
				} else {
					this.flags[i] = false;
				}
			}
			// Derives the tail and scan indices from the freshly read markers.
			this.recomputeScan(1248123428);
		}
		if (1597011281 * this.extraCount > 0) {
			if (this.hasLongs && (null == this.extraLongs || this.extraLongs.length < 1597011281 * this.extraCount)) {
				this.extraLongs = new long[1597011281 * this.extraCount];
			}
			if (this.hasStrings && (this.extraStrings == null || this.extraStrings.length < this.extraCount * 1597011281)) {
				this.extraStrings = new String[1597011281 * this.extraCount];
			}
			for (int i = 0; i < 1597011281 * this.extraCount; i++) {
				if (this.hasLongs) {
					this.extraLongs[i] = in.readLongA(-1803465200);
				}
				if (this.hasStrings) {
					this.extraStrings[i] = in.readNullableStringB((byte) 0);
				}
			}
		}
		if (version >= 3) {
			// The node table replaces any earlier one only when the stream lists at least one
			// node.
			int nodeCount = in.readUnsignedShort(-1207314256);
			if (nodeCount > 0) {
				this.nodes = new PlayerState(nodeCount < 16 ? ResourceCache.nextPowerOfTwo(nodeCount, -1242553155) : 16);
				while (nodeCount-- > 0) {
					int packed = in.readIntAC((byte) 32);
					int key = 1073741823 & packed;
					int type = packed >>> 30;
					if (type == 0) {
						int intValue = in.readIntAC((byte) -70);
						nodes.insertNode(new ValueHolder(intValue), key);
					} else if (type == 1) {
						long longValue = in.readLongA(-2077480491);
						nodes.insertNode(new IdHolder(longValue), key);
					} else if (type == 2) {
						String stringValue = in.readCString(2007858539);
						nodes.insertNode(new ObjectHolder(stringValue), key);
					}
				}
			}
		}
	}

	void readBody(PacketBuffer in, byte pad) {
		try {
			// Reads the same layout as decodeFields and is the variant the constructor calls;
			// failures are wrapped with this method's own tag.
			int version = in.readUnsignedByte(-1576740742);
			if (version < 1 || version > MAX_FORMAT) {
				throw new RuntimeException("" + version);
			}
			int storeFlags = in.readUnsignedByte(1628735374);
			if ((storeFlags & 1) != 0) {
				this.hasLongs = true;
			}
			if ((storeFlags & 2) != 0) {
				this.hasStrings = true;
			}
			if (!this.hasLongs) {
				this.longKeys = null;
				this.extraLongs = null;
			}
			if (!this.hasStrings) {
				this.stringKeys = null;
				this.extraStrings = null;
			}
			this.capacityHint = in.readIntAC((byte) -24) * 2128132799;
			this.legacyFlag = in.readIntAC((byte) -19) * 613179871;
			if (version <= 3 && 0 != 601922079 * this.legacyFlag) {
				this.legacyFlag -= 855967136;
			}
			this.count = in.readUnsignedShort(-1207314256) * 22915275;
			this.extraCount = in.readUnsignedByte(2126898256) * -2127301711;
			this.label = in.readCString(2007858539);
			if (version >= 4) {
				in.readIntAC((byte) 11);
			}
			this.autoSort = in.readUnsignedByte(-148955828) == 1;
			this.typeA = in.readByte(-1878989204);
			this.typeB = in.readByte(-2118212324);
			this.typeC = in.readByte(-341729736);
			this.typeD = in.readByte(-1179912052);
			if (-1418494749 * this.count > 0) {
				if (this.hasLongs && (this.longKeys == null || this.longKeys.length < -1418494749 * this.count)) {
					this.longKeys = new long[this.count * -1418494749];
				}
				if (this.hasStrings && (this.stringKeys == null || this.stringKeys.length < -1418494749 * this.count)) {
					this.stringKeys = new String[this.count * -1418494749];
				}
				if (this.markers == null || this.markers.length < this.count * -1418494749) {
					this.markers = new byte[-1418494749 * this.count];
				}
				if (null == this.bitFields || this.bitFields.length < this.count * -1418494749) {
					this.bitFields = new int[-1418494749 * this.count];
				}
				if (this.values == null || this.values.length < this.count * -1418494749) {
					this.values = new int[this.count * -1418494749];
				}
				if (null == this.flags || this.flags.length < -1418494749 * this.count) {
					this.flags = new boolean[this.count * -1418494749];
				}
				for (int i = 0; i < this.count * -1418494749; i++) {
					if (this.hasLongs) {
						this.longKeys[i] = in.readLongA(-1805933612);
					}
					if (this.hasStrings) {
						this.stringKeys[i] = in.readNullableStringB((byte) 0);
					}
					this.markers[i] = in.readByte(1394239674);
					if (version >= 2) {
						this.bitFields[i] = in.readIntAC((byte) 98);
					}
					if (version >= 5) {
						this.values[i] = in.readUnsignedShort(-1207314256);
					} else {
						this.values[i] = 0;
					}
					if (version >= 6) {
						this.flags[i] = in.readUnsignedByte(1559399949) == 1;
					} else {
						this.flags[i] = false;
					}
				}
				// Called only when the entry count is positive, so an empty stream leaves
				// freeIndex and scanIndex as they were.
				this.recomputeScan(2039970279);
			}
			if (1597011281 * this.extraCount > 0) {
				if (this.hasLongs && (null == this.extraLongs || this.extraLongs.length < 1597011281 * this.extraCount)) {
					this.extraLongs = new long[1597011281 * this.extraCount];
				}
				if (this.hasStrings && (this.extraStrings == null || this.extraStrings.length < this.extraCount * 1597011281)) {
					this.extraStrings = new String[1597011281 * this.extraCount];
				}
				for (int i = 0; i < 1597011281 * this.extraCount; i++) {
					if (this.hasLongs) {
						this.extraLongs[i] = in.readLongA(-1514699363);
					}
					if (this.hasStrings) {
						this.extraStrings[i] = in.readNullableStringB((byte) 0);
					}
				}
			}
			if (version >= 3) {
				int nodeCount = in.readUnsignedShort(-1207314256);
				if (nodeCount > 0) {
					this.nodes = new PlayerState(nodeCount < 16 ? ResourceCache.nextPowerOfTwo(nodeCount, -182913208) : 16);
					while (nodeCount-- > 0) {
						int packed = in.readIntAC((byte) -7);
						int key = 1073741823 & packed;
						// The top two bits pick int, long or string; type 3 is skipped without
						// reading a payload.
						int type = packed >>> 30;
						if (type == 0) {
							int intValue = in.readIntAC((byte) -37);
							nodes.insertNode(new ValueHolder(intValue), key);
						} else if (type == 1) {
							long longValue = in.readLongA(-1839092914);
							nodes.insertNode(new IdHolder(longValue), key);
						} else if (type == 2) {
							String stringValue = in.readCString(2007858539);
							nodes.insertNode(new ObjectHolder(stringValue), key);
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "jh.k(" + ')');
		}
	}

	public PropertyStore(PacketBuffer src) {
		try {
			// readBody overwrites capacityHint, label and legacyFlag. freeIndex and scanIndex keep
			// these empty-store values when the stream has no entries, because recomputeScan runs
			// only for a positive count.
			capacityHint = 0;
			label = null;
			legacyFlag = 0;
			freeIndex = -412028165;
			scanIndex = 1000871753;
			readBody(src, (byte) 115);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "jh.<init>(" + ')');
		}
	}

	public Integer getIntValue(int nodeId) {
		// Returns null when there is no node table, no node under nodeId, or a node of another
		// type; stored ints are encoded and are decoded on read.
		if (nodes == null) {
			return null;
		}
		LinkedNode2 entry = nodes.findEntry(nodeId);
		if (entry != null && entry instanceof ValueHolder) {
			return new Integer(-1823829055 * ((ValueHolder) entry).value);
		}
		return null;
	}

	public Long getLongEntry(int nodeId) {
		// Returns null when there is no table, no node, or a node that is not a long holder.
		if (null == nodes) {
			return null;
		}
		LinkedNode2 node = nodes.findEntry(nodeId);
		if (node != null && node instanceof IdHolder) {
			return new Long(4010135995692582311L * ((IdHolder) node).id);
		}
		return null;
	}

	public String getStringValue(int nodeId) {
		// Returns a node's value only when it is an ObjectHolder; otherwise, or with no table, the
		// result is null.
		if (null == nodes) {
			return null;
		}
		LinkedNode2 node = nodes.findEntry(nodeId);
		if (null != node && node instanceof ObjectHolder) {
			return (String) ((ObjectHolder) node).value;
		}
		return null;
	}

	public String getStringNode(int nodeId) {
		// Same lookup as getStringValue.
		if (null == nodes) {
			return null;
		}
		LinkedNode2 node = nodes.findEntry(nodeId);
		if (null != node && node instanceof ObjectHolder) {
			return (String) ((ObjectHolder) node).value;
		}
		return null;
	}

	int setFlag(int index, boolean value, int pad) {
		try {
			// Returns -1 when the flag already has this value and the index when it changed, so
			// callers can act only on real changes.
			if (value == this.flags[index]) {
				return -1;
			}
			this.flags[index] = value;
			return index;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "jh.c(" + ')');
		}
	}

	/**
	 * Reallocates the primary arrays to newLimit, keeping the current entries.
	 */
	void resize(int newLimit, int pad) {
		try {
			// newLimit must be at least the decoded count or the copy throws; arrays for a
			// disabled key kind are not touched.
			if (hasLongs) {
				if (null != this.longKeys) {
					long[] grown = new long[newLimit];
					System.arraycopy(this.longKeys, 0, grown, 0, count * -1418494749);
					this.longKeys = grown;
				} else {
					this.longKeys = new long[newLimit];
				}
			}
			if (hasStrings) {
				if (null != this.stringKeys) {
					String[] grown = new String[newLimit];
					System.arraycopy(this.stringKeys, 0, grown, 0, count * -1418494749);
					this.stringKeys = grown;
				} else {
					this.stringKeys = new String[newLimit];
				}
			}
			// markers, bitFields, values and flags are reallocated on every call, and created
			// fresh when absent.
			if (null != this.markers) {
				byte[] grown = new byte[newLimit];
				System.arraycopy(this.markers, 0, grown, 0, this.count * -1418494749);
				this.markers = grown;
			} else {
				this.markers = new byte[newLimit];
			}
			if (null != this.bitFields) {
				int[] grown = new int[newLimit];
				System.arraycopy(this.bitFields, 0, grown, 0, -1418494749 * this.count);
				this.bitFields = grown;
			} else {
				this.bitFields = new int[newLimit];
			}
			if (null != this.values) {
				int[] grown = new int[newLimit];
				System.arraycopy(this.values, 0, grown, 0, this.count * -1418494749);
				this.values = grown;
			} else {
				this.values = new int[newLimit];
			}
			if (null != this.flags) {
				boolean[] grown = new boolean[newLimit];
				System.arraycopy(this.flags, 0, grown, 0, -1418494749 * this.count);
				this.flags = grown;
			} else {
				this.flags = new boolean[newLimit];
			}
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "jh.p(" + ')');
		}
	}

	public int getBits(int index, int mask, int offset, int pad) {
		try {
			// offset is the top bit and mask is the shift: bits 0..offset are kept and then
			// shifted right by mask. For example, offset 7 and mask 4 return bits 4..7 as 0..15.
			// offset 31 needs its own case because 1 << 32 wraps to 1 in Java.
			int bitMask = 31 == offset ? -1 : (1 << 1 + offset) - 1;
			return (this.bitFields[index] & bitMask) >>> mask;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "jh.i(" + ')');
		}
	}

	public Integer getInt(int key, int pad) {
		try {
			// Same null-on-miss int lookup as getIntValue, with failures wrapped.
			if (this.nodes == null) {
				return null;
			} else {
				LinkedNode2 node = this.nodes.findEntry(key);
				if (node != null && node instanceof ValueHolder) {
					return new Integer(-1823829055 * ((ValueHolder) node).value);
				} else {
					return null;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "jh.q(" + ')');
		}
	}

	int updateBits(int index, int value, int mask, int offset, short pad) {
		try {
			// Builds a mask of bits mask..offset. For example, mask 4 and offset 7 give 0xFF ^
			// 0x0F = 0xF0; value is then shifted into place and cut to that width, so value 0x1F
			// becomes 0xF0.
			int bitMask = 31 == offset ? -1 : (1 << 1 + offset) - 1;
			bitMask ^= (1 << mask) - 1;
			int newBits = value << mask & bitMask;
			int current = this.bitFields[index];
			// Returns -1 without writing when the range already holds these bits; otherwise only
			// the range is replaced and the index is returned.
			if ((current & bitMask) == newBits) {
				return -1;
			} else {
				this.bitFields[index] = current & ~bitMask | newBits;
				return index;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "jh.b(" + ')');
		}
	}

	public Integer getIntAt(int key) {
		// Same null-on-miss int lookup as getIntValue.
		if (this.nodes == null) {
			return null;
		} else {
			LinkedNode2 node = this.nodes.findEntry(key);
			if (node != null && node instanceof ValueHolder) {
				return new Integer(-1823829055 * ((ValueHolder) node).value);
			} else {
				return null;
			}
		}
	}

	boolean addLongNode(int key, long value) {
		try {
			// Creates the table lazily with size 4. A long node already holding the same value
			// returns false; a different value is updated in place and returns true.
			if (this.nodes != null) {
				LinkedNode2 entry = this.nodes.findEntry(key);
				if (entry != null) {
					if (entry instanceof IdHolder) {
						IdHolder holder = (IdHolder) entry;
						// Stored ids are encoded: the comparison decodes them and the write
						// encodes the new value.
						if (4010135995692582311L * holder.id == value) {
							return false;
						}

						holder.id = value * 3583039867473678871L;
						return true;
					}

					// A node of another type under this key is unlinked and replaced by a new long
					// node, so each key holds one value type.
					entry.unlinkChecked(-808567388);
				}
			} else {
				this.nodes = new PlayerState(4);
			}

			this.nodes.insertNode(new IdHolder(value), key);
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "jh.f(" + ')');
		}
	}

	boolean setLongNode(int key, long value) {
		// Same upsert as addLongNode, without error wrapping.
		if (this.nodes != null) {
			LinkedNode2 entry = this.nodes.findEntry(key);
			if (entry != null) {
				if (entry instanceof IdHolder) {
					IdHolder holder = (IdHolder) entry;
					if (4010135995692582311L * holder.id == value) {
						return false;
					}
					holder.id = value * 3583039867473678871L;
					return true;
				}
				entry.unlinkChecked(138873159);
			}
		} else {
			this.nodes = new PlayerState(4);
		}
		this.nodes.insertNode(new IdHolder(value), key);
		return true;
	}

	boolean putLongNode(int key, long value) {
		// Same upsert as addLongNode, without error wrapping.
		if (this.nodes != null) {
			LinkedNode2 entry = this.nodes.findEntry(key);
			if (entry != null) {
				if (entry instanceof IdHolder) {
					IdHolder holder = (IdHolder) entry;
					if (4010135995692582311L * holder.id == value) {
						return false;
					}
					holder.id = value * 3583039867473678871L;
					return true;
				}
				entry.unlinkChecked(-1653039907);
			}
		} else {
			this.nodes = new PlayerState(4);
		}
		this.nodes.insertNode(new IdHolder(value), key);
		return true;
	}

	boolean setIntNode(int key, int value, byte pad) {
		try {
			// Upsert for an int node: returns false when the same int is already stored, and true
			// after an in-place update, a type replacement or a new insert.
			if (this.nodes != null) {
				LinkedNode2 entry = this.nodes.findEntry(key);
				if (null != entry) {
					if (entry instanceof ValueHolder) {
						ValueHolder holder = (ValueHolder) entry;
						if (-1823829055 * holder.value == value) {
							return false;
						}
						holder.value = value * -1640006591;
						return true;
					}
					entry.unlinkChecked(336343855);
				}
			} else {
				this.nodes = new PlayerState(4);
			}
			this.nodes.insertNode(new ValueHolder(value), key);
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "jh.t(" + ')');
		}
	}

	boolean putIntNode(int key, int value) {
		// Same upsert as setIntNode, without error wrapping.
		if (this.nodes != null) {
			LinkedNode2 entry = this.nodes.findEntry(key);
			if (null != entry) {
				if (entry instanceof ValueHolder) {
					ValueHolder holder = (ValueHolder) entry;
					if (-1823829055 * holder.value == value) {
						return false;
					}
					holder.value = value * -1640006591;
					return true;
				}
				entry.unlinkChecked(-535188229);
			}
		} else {
			this.nodes = new PlayerState(4);
		}
		this.nodes.insertNode(new ValueHolder(value), key);
		return true;
	}

	boolean storeIntNode(int key, int value) {
		// Same upsert as setIntNode, without error wrapping.
		if (this.nodes != null) {
			LinkedNode2 entry = this.nodes.findEntry(key);
			if (null != entry) {
				if (entry instanceof ValueHolder) {
					ValueHolder holder = (ValueHolder) entry;
					if (-1823829055 * holder.value == value) {
						return false;
					}
					holder.value = value * -1640006591;
					return true;
				}
				entry.unlinkChecked(-1613105903);
			}
		} else {
			this.nodes = new PlayerState(4);
		}
		this.nodes.insertNode(new ValueHolder(value), key);
		return true;
	}

	public String getString(int key, int pad) {
		try {
			// Returns the node's value only for an ObjectHolder, and null otherwise.
			if (null == this.nodes) {
				return null;
			}

			LinkedNode2 node = this.nodes.findEntry(key);
			if (null != node && node instanceof ObjectHolder) {
				return (String) ((ObjectHolder) node).value;
			} else {
				return null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "jh.u(" + ')');
		}
	}

	public Long getLong(int key, short pad) {
		try {
			// Returns the decoded id of a long holder, and null otherwise.
			if (null == this.nodes) {
				return null;
			}

			LinkedNode2 node = this.nodes.findEntry(key);
			if (node != null && node instanceof IdHolder) {
				return new Long(4010135995692582311L * ((IdHolder) node).id);
			}

			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "jh.e(" + ')');
		}
	}

	boolean addBitsNode(int index, int value, int mask, int offset, int pad) {
		try {
			// Uses the same mask as updateBits, with mask as the low bit and offset as the high
			// bit.
			int bitMask = (offset == 31 ? -1 : (1 << 1 + offset) - 1) ^ (1 << mask) - 1;
			int newBits = value << mask & bitMask;
			if (nodes != null) {
				LinkedNode2 entry = nodes.findEntry(index);
				if (null != entry) {
					if (entry instanceof ValueHolder) {
						ValueHolder node = (ValueHolder) entry;
						if ((-1823829055 * node.value & bitMask) == newBits) {
							return false;
						}
						// Clears the range, then ORs in the new bits; each step decodes the stored
						// value and encodes the result.
						node.value = -1640006591 * (node.value * -1823829055 & ~bitMask);
						node.value = -1640006591 * (node.value * -1823829055 | newBits);
						return true;
					}
					entry.unlinkChecked(-89387902);
				}
			} else {
				nodes = new PlayerState(4);
			}
			// A new node holds only the new bits, with every bit outside the range zero; for
			// example, value 3 into bits 4..7 stores 0x30.
			nodes.insertNode(new ValueHolder(newBits), index);
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "jh.g(" + ')');
		}
	}

	/**
	 * Writes value into bits lowBit..highBit of the int node stored under key.
	 */
	boolean putNodeBits(int key, int value, int lowBit, int highBit) {
		// For example, lowBit 8 and highBit 15 give (0x1FFFF... cut to 0xFFFF) ^ 0xFF = 0xFF00,
		// and value 0x1AB stores only 0xAB00.
		int bitMask = (highBit == 31 ? -1 : (1 << 1 + highBit) - 1) ^ (1 << lowBit) - 1;
		int newBits = value << lowBit & bitMask;
		if (nodes != null) {
			LinkedNode2 entry = nodes.findEntry(key);
			if (null != entry) {
				if (entry instanceof ValueHolder) {
					ValueHolder node = (ValueHolder) entry;
					if ((-1823829055 * node.value & bitMask) == newBits) {
						return false;
					}
					node.value = -1640006591 * (node.value * -1823829055 & ~bitMask);
					node.value = -1640006591 * (node.value * -1823829055 | newBits);
					return true;
				}
				entry.unlinkChecked(211867642);
			}
		} else {
			nodes = new PlayerState(4);
		}
		nodes.insertNode(new ValueHolder(newBits), key);
		return true;
	}

	boolean storeNodeBits(int key, int value, int lowBit, int highBit) {
		// Same mask, comparison and upsert as putNodeBits.
		int bitMask = (highBit == 31 ? -1 : (1 << 1 + highBit) - 1) ^ (1 << lowBit) - 1;
		int newBits = value << lowBit & bitMask;
		if (nodes != null) {
			LinkedNode2 entry = nodes.findEntry(key);
			if (null != entry) {
				if (entry instanceof ValueHolder) {
					ValueHolder node = (ValueHolder) entry;
					if ((-1823829055 * node.value & bitMask) == newBits) {
						return false;
					}
					node.value = -1640006591 * (node.value * -1823829055 & ~bitMask);
					node.value = -1640006591 * (node.value * -1823829055 | newBits);
					return true;
				}
				entry.unlinkChecked(-328810933);
			}
		} else {
			nodes = new PlayerState(4);
		}
		nodes.insertNode(new ValueHolder(newBits), key);
		return true;
	}

	boolean writeNodeBits(int key, int value, int lowBit, int highBit) {
		// Same mask, comparison and upsert as putNodeBits.
		int bitMask = (highBit == 31 ? -1 : (1 << 1 + highBit) - 1) ^ (1 << lowBit) - 1;
		int newBits = value << lowBit & bitMask;
		if (nodes != null) {
			LinkedNode2 entry = nodes.findEntry(key);
			if (null != entry) {
				if (entry instanceof ValueHolder) {
					ValueHolder node = (ValueHolder) entry;
					if ((-1823829055 * node.value & bitMask) == newBits) {
						return false;
					}
					node.value = -1640006591 * (node.value * -1823829055 & ~bitMask);
					node.value = -1640006591 * (node.value * -1823829055 | newBits);
					return true;
				}
				entry.unlinkChecked(235710266);
			}
		} else {
			nodes = new PlayerState(4);
		}
		nodes.insertNode(new ValueHolder(newBits), key);
		return true;
	}

	boolean updateNodeBits(int key, int value, int lowBit, int highBit) {
		// Same mask, comparison and upsert as putNodeBits.
		int bitMask = (highBit == 31 ? -1 : (1 << 1 + highBit) - 1) ^ (1 << lowBit) - 1;
		int newBits = value << lowBit & bitMask;
		if (nodes != null) {
			LinkedNode2 entry = nodes.findEntry(key);
			if (null != entry) {
				if (entry instanceof ValueHolder) {
					ValueHolder node = (ValueHolder) entry;
					if ((-1823829055 * node.value & bitMask) == newBits) {
						return false;
					}
					node.value = -1640006591 * (node.value * -1823829055 & ~bitMask);
					node.value = -1640006591 * (node.value * -1823829055 | newBits);
					return true;
				}
				entry.unlinkChecked(-327042818);
			}
		} else {
			nodes = new PlayerState(4);
		}
		nodes.insertNode(new ValueHolder(newBits), key);
		return true;
	}

	boolean applyNodeBits(int key, int value, int lowBit, int highBit) {
		// Same mask, comparison and upsert as putNodeBits.
		int bitMask = (highBit == 31 ? -1 : (1 << 1 + highBit) - 1) ^ (1 << lowBit) - 1;
		int newBits = value << lowBit & bitMask;
		if (nodes != null) {
			LinkedNode2 entry = nodes.findEntry(key);
			if (null != entry) {
				if (entry instanceof ValueHolder) {
					ValueHolder node = (ValueHolder) entry;
					if ((-1823829055 * node.value & bitMask) == newBits) {
						return false;
					}
					node.value = -1640006591 * (node.value * -1823829055 & ~bitMask);
					node.value = -1640006591 * (node.value * -1823829055 | newBits);
					return true;
				}
				entry.unlinkChecked(-1002411415);
			}
		} else {
			nodes = new PlayerState(4);
		}
		nodes.insertNode(new ValueHolder(newBits), key);
		return true;
	}

	public int findKey(String key, int pad) {
		try {
			// A null or empty key returns -1 at once, since adds store empty keys as null.
			if (key != null && key.length() != 0) {

				// Linear, case-sensitive scan over the decoded count; if keys repeat, the first
				// equal key wins.
				for (int i = 0; i < -1418494749 * this.count; ++i) {
					if (this.stringKeys[i].equals(key)) {
						return i;
					}
				}

				return -1;
			} else {
				return -1;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "jh.a(" + ')');
		}
	}

	public int[] getSortedOrder(byte pad) {
		try {
			// Built once and cached until an add or remove clears it; callers receive the cached
			// array itself.
			if (null == this.sortedOrder) {
				String[] lowered = new String[-1418494749 * this.count];
				this.sortedOrder = new int[this.count * -1418494749];

				for (int i = 0; i < -1418494749 * this.count; ++i) {
					// Keys are lower-cased only in this copy, so the ordering ignores case while
					// stringKeys keep theirs; null keys stay null.
					lowered[i] = this.stringKeys[i];
					if (null != lowered[i]) {
						lowered[i] = lowered[i].toLowerCase();
					}

					// Starts as the identity order; EntityDefinition.sortKeyedStrings receives the
					// lowered keys together with this array, and the array it leaves is what gets
					// cached.
					this.sortedOrder[i] = i;
				}

				EntityDefinition.sortKeyedStrings(lowered, this.sortedOrder, -1394444441);
			}

			return this.sortedOrder;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "jh.w(" + ')');
		}
	}

	int setByte(int index, byte mark, int pad) {
		try {
			// 126 and 127 belong to the tail logic and are refused with -1.
			if (126 == mark || 127 == mark) {
				return -1;
			} else if (index == this.freeIndex * 265598925
					&& (-1 == this.scanIndex * 246117639 || this.markers[this.scanIndex * 246117639] < 125)) {
				// The tail's marker may change only while a scan entry exists with marker 125 or
				// more; otherwise the request is refused.
				return -1;
			} else if (mark == this.markers[index]) {
				return -1;
			} else {
				this.markers[index] = mark;
				// A new marker can move the tail or the first 125 entry, so both are rebuilt; the
				// entry just set may itself become the tail and be rewritten to 126.
				this.recomputeScan(1992706673);
				return index;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "jh.y(" + ')');
		}
	}

	void growExtra(int newLimit, int pad) {
		try {
			// newLimit must be at least extraCount or the copy throws; only enabled key kinds are
			// reallocated.
			if (hasLongs) {
				if (null != extraLongs) {
					long[] newLongs = new long[newLimit];
					System.arraycopy(this.extraLongs, 0, newLongs, 0, 1597011281 * this.extraCount);
					this.extraLongs = newLongs;
				} else {
					this.extraLongs = new long[newLimit];
				}
			}
			if (hasStrings) {
				if (null != this.extraStrings) {
					String newStrings[] = new String[newLimit];
					System.arraycopy(this.extraStrings, 0, newStrings, 0, this.extraCount * 1597011281);
					this.extraStrings = newStrings;
				} else {
					this.extraStrings = new String[newLimit];
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "jh.d(" + ')');
		}
	}

	void growExtraArrays(int newLimit) {
		// Same reallocation as growExtra, without error wrapping.
		if (hasLongs) {
			if (null != extraLongs) {
				long[] newLongs = new long[newLimit];
				System.arraycopy(this.extraLongs, 0, newLongs, 0, 1597011281 * this.extraCount);
				this.extraLongs = newLongs;
			} else {
				this.extraLongs = new long[newLimit];
			}
		}
		if (hasStrings) {
			if (null != this.extraStrings) {
				String newStrings[] = new String[newLimit];
				System.arraycopy(this.extraStrings, 0, newStrings, 0, this.extraCount * 1597011281);
				this.extraStrings = newStrings;
			} else {
				this.extraStrings = new String[newLimit];
			}
		}
	}

	void ensureExtraCapacity(int newLimit) {
		// Same reallocation as growExtra, without error wrapping.
		if (hasLongs) {
			if (null != extraLongs) {
				long[] newLongs = new long[newLimit];
				System.arraycopy(this.extraLongs, 0, newLongs, 0, 1597011281 * this.extraCount);
				this.extraLongs = newLongs;
			} else {
				this.extraLongs = new long[newLimit];
			}
		}
		if (hasStrings) {
			if (null != this.extraStrings) {
				String newStrings[] = new String[newLimit];
				System.arraycopy(this.extraStrings, 0, newStrings, 0, this.extraCount * 1597011281);
				this.extraStrings = newStrings;
			} else {
				this.extraStrings = new String[newLimit];
			}
		}
	}

	public int[] getSortedKeyOrder() {
		// Same cached, case-insensitive build as getSortedOrder.
		if (null == sortedOrder) {
			String[] lowered = new String[-1418494749 * this.count];
			sortedOrder = new int[this.count * -1418494749];
			for (int i = 0; i < -1418494749 * this.count; ++i) {
				lowered[i] = stringKeys[i];
				if (null != lowered[i]) {
					lowered[i] = lowered[i].toLowerCase();
				}

				sortedOrder[i] = i;
			}

			EntityDefinition.sortKeyedStrings(lowered, sortedOrder, -1394444441);
		}

		return sortedOrder;
	}

	public int[] buildSortedKeyOrder() {
		// Same cached, case-insensitive build as getSortedOrder.
		if (null == sortedOrder) {
			String[] lowered = new String[-1418494749 * this.count];
			sortedOrder = new int[this.count * -1418494749];
			for (int i = 0; i < -1418494749 * this.count; ++i) {
				lowered[i] = stringKeys[i];
				if (null != lowered[i]) {
					lowered[i] = lowered[i].toLowerCase();
				}

				sortedOrder[i] = i;
			}

			EntityDefinition.sortKeyedStrings(lowered, sortedOrder, -1394444441);
		}

		return sortedOrder;
	}

	/**
	 * Searches for an equal matching string within an array.
	 */
	public int searchKey(String string) {
		// Same rules as findKey: null or empty gives -1, and the first equal key wins.
		if ((null == string) || (string.length() == 0)) {
			return -1;
		}
		for (int i = 0; i < -1418494749 * this.count; i++) {
			if (this.stringKeys[i].equals(string)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Searches for an equal matching string within an array.
	 */
	public int indexOf(String key) {
		// Same rules as findKey: null or empty gives -1, and the first equal key wins.
		if ((null == key) || (key.length() == 0)) {
			return -1;
		}
		for (int i = 0; i < -1418494749 * this.count; i++) {
			if (this.stringKeys[i].equals(key)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Searches for an equal matching string within an array.
	 */
	public int lookupIndex(String s) {
		// Same rules as findKey: null or empty gives -1, and the first equal key wins.
		if ((null == s) || (s.length() == 0)) {
			return -1;
		}
		for (int i = 0; i < -1418494749 * this.count; i++) {
			if (this.stringKeys[i].equals(s)) {
				return i;
			}
		}
		return -1;
	}

	public int extractBits(int index, int shift, int width) {
		// width is the top bit and shift is the low bit, as in getBits; for example, shift 0 and
		// width 0 return bit 0 alone.
		int mask = (width == 31) ? -1 : (1 << (width + 1)) - 1;
		return (bitFields[index] & mask) >>> shift;
	}

	public String getStringEntry(int key) {
		// Returns the value only for an ObjectHolder, and null otherwise.
		if (null == nodes) {
			return null;
		}
		LinkedNode2 entry = nodes.findEntry(key);
		if (null != entry && entry instanceof ObjectHolder) {
			return (String) ((ObjectHolder) entry).value;
		}
		return null;
	}

	public Long getLongNode(int key) {
		// Returns the decoded id of a long holder, and null otherwise.
		if (null == nodes) {
			return null;
		}
		LinkedNode2 entry = nodes.findEntry(key);
		if (entry != null && entry instanceof IdHolder) {
			return new Long(4010135995692582311L * ((IdHolder) entry).id);
		}
		return null;
	}

	void growAll(int newCapacity) {
		// Same reallocation as resize, without error wrapping; newCapacity must cover the decoded
		// count.
		if (hasLongs) {
			if (null != longKeys) {
				long[] newArr = new long[newCapacity];
				System.arraycopy(longKeys, 0, newArr, 0, count * -1418494749);
				longKeys = newArr;
			} else {
				longKeys = new long[newCapacity];
			}
		}
		if (hasStrings) {
			if (null != stringKeys) {
				String[] newArr = new String[newCapacity];
				System.arraycopy(stringKeys, 0, newArr, 0, count * -1418494749);
				stringKeys = newArr;
			} else {
				stringKeys = new String[newCapacity];
			}
		}
		if (null != markers) {
			byte[] newArr = new byte[newCapacity];
			System.arraycopy(markers, 0, newArr, 0, count * -1418494749);
			markers = newArr;
		} else {
			markers = new byte[newCapacity];
		}
		if (null != bitFields) {
			int[] newArr = new int[newCapacity];
			System.arraycopy(bitFields, 0, newArr, 0, count * -1418494749);
			bitFields = newArr;
		} else {
			bitFields = new int[newCapacity];
		}
		if (null != values) {
			int[] newArr = new int[newCapacity];
			System.arraycopy(values, 0, newArr, 0, count * -1418494749);
			values = newArr;
		} else {
			values = new int[newCapacity];
		}
		if (null != flags) {
			boolean[] newArr = new boolean[newCapacity];
			System.arraycopy(flags, 0, newArr, 0, count * -1418494749);
			flags = newArr;
		} else {
			flags = new boolean[newCapacity];
		}
	}

	public Integer getIntField(int fieldIndex) {
		// Same null-on-miss int lookup as getIntValue.
		if (nodes == null) {
			return null;
		}
		LinkedNode2 entry = nodes.findEntry(fieldIndex);
		if (entry != null && entry instanceof ValueHolder) {
			return new Integer(-1823829055 * ((ValueHolder) entry).value);
		}
		return null;
	}

	public Integer getIntNode(int key) {
		// Same null-on-miss int lookup as getIntValue.
		if (nodes == null) {
			return null;
		}
		LinkedNode2 entry = nodes.findEntry(key);
		if (entry != null && entry instanceof ValueHolder) {
			return new Integer(-1823829055 * ((ValueHolder) entry).value);
		}
		return null;
	}

	public Long getLongAt(int key) {
		// Returns the decoded id of a long holder, and null otherwise.
		if (null == nodes) {
			return null;
		}
		LinkedNode2 entry = nodes.findEntry(key);
		if (entry != null && entry instanceof IdHolder) {
			return new Long(4010135995692582311L * ((IdHolder) entry).id);
		}
		return null;
	}

	int setFlagC(int index, boolean value) {
		// Returns -1 when unchanged and the index when the flag was flipped.
		if (value == flags[index]) {
			return -1;
		}
		flags[index] = value;
		return index;
	}

	/**
	 * Stores a string node under fieldIndex, cut to 80 characters; null is stored as "".
	 */
	boolean setStringText(int fieldIndex, String newValue) {
		if (null == newValue) {
			newValue = "";
		} else if (newValue.length() > 80) {
			newValue = newValue.substring(0, 80);
		}
		// The table is created with size 4 on first write, as in the other setters.
		if (nodes != null) {
			LinkedNode2 entry = nodes.findEntry(fieldIndex);
			if (entry != null) {
				if (entry instanceof ObjectHolder) {
					ObjectHolder existing = (ObjectHolder) entry;
					// A string node with equal text returns false; different text replaces the
					// node with a new one under the existing node's decoded key, rather than
					// editing it in place.
					if (existing.value instanceof String) {
						if (newValue.equals(existing.value)) {
							return false;
						}
						existing.unlinkChecked(-1100602360);
						nodes.insertNode(new ObjectHolder(newValue), 9213653822186543839L * existing.key);
						return true;
					}
				}
				// Any other node under this key, including a holder of a non-string value, is
				// unlinked and a string node takes its place.
				entry.unlinkChecked(-7695130);
			}
		} else {
			nodes = new PlayerState(4);
		}
		nodes.insertNode(new ObjectHolder(newValue), fieldIndex);
		return true;
	}

	boolean setStringNode(int fieldIndex, String newValue, int pad) {
		try {
			// Same steps as setStringText, with failures wrapped under this method's own tag.
			if (null == newValue) {
				newValue = "";
			} else if (newValue.length() > 80) {
				newValue = newValue.substring(0, 80);
			}
			if (nodes != null) {
				LinkedNode2 entry = nodes.findEntry(fieldIndex);
				if (entry != null) {
					if (entry instanceof ObjectHolder) {
						ObjectHolder existing = (ObjectHolder) entry;
						if (existing.value instanceof String) {
							if (newValue.equals(existing.value)) {
								return false;
							}
							existing.unlinkChecked(128305099);
							nodes.insertNode(new ObjectHolder(newValue), 9213653822186543839L * existing.key);
							return true;
						}
					}
					entry.unlinkChecked(-318352758);
				}
			} else {
				nodes = new PlayerState(4);
			}
			nodes.insertNode(new ObjectHolder(newValue), fieldIndex);
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "jh.z(" + ')');
		}
	}

	int setFlagByKey(int index, boolean value) {
		// Returns -1 when unchanged and the index when the flag was flipped.
		if (value == flags[index]) {
			return -1;
		}
		flags[index] = value;
		return index;
	}

	int updateFlag(int index, boolean value) {
		// Returns -1 when unchanged and the index when the flag was flipped.
		if (value == flags[index]) {
			return -1;
		}
		flags[index] = value;
		return index;
	}

	/**
	 * Writes value into bits lowBit..highBit of the entry's bit field; returns the
	 * index when it changed, else -1.
	 */
	int setBits(int index, int value, int lowBit, int highBit) {
		// For example, lowBit 0 and highBit 31 give -1 ^ 0 = -1, so the whole int is replaced;
		// lowBit 4 and highBit 7 give 0xF0.
		int bitMask = (31 == highBit ? -1 : (1 << highBit + 1) - 1) ^ (1 << lowBit) - 1;
		int newBits = value << lowBit & bitMask;
		int current = this.bitFields[index];
		if ((current & bitMask) == newBits) {
			return -1;
		}
		this.bitFields[index] = current & ~bitMask | newBits;
		return index;
	}
}
