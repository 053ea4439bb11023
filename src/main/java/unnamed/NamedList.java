/*
 * Reads a named list of Component2 entries from a PacketBuffer, and then supports name lookups,
 * appends, removals and a cached sorted order. A header flags byte decides the layout. Bit 1 means
 * each entry is preceded by a long, which is skipped. Bit 2 means each entry carries a name. Bit 4
 * means an explicit format version byte follows; otherwise the version defaults to 2. readHeader,
 * readBody and readLegacy parse this same layout. Every mutation clears sortedOrder, so the next
 * request rebuilds it from the current names.
 */
package unnamed;

import java.util.BitSet;

public class NamedList extends LinkedNode2 {
	boolean readOnly;
	public byte typeA;
	public byte typeB;
	public Component2[] entries;
	/**
	 * A lazily built index permutation of entries by name; it is null whenever it must be rebuilt.
	 */
	int[] sortedOrder;
	boolean hasExtra;
	long lastStamp;
	public int count;
	public String name;

	static {
		new BitSet(65536);
	}

	/**
	 * Copies the first count entries into a new array of length i, so i must be at least count, or
	 * arraycopy throws.
	 */
	void grow(int i) {
		if (entries != null) {
			System.arraycopy(entries, 0, entries = new Component2[i], 0, 1825381759 * count);
		} else
			entries = new Component2[i];
	}

	/**
	 * readOnly is set before parsing, so entry names are always read when a list comes from this
	 * constructor, whatever flag bit 2 says.
	 */
	public NamedList(PacketBuffer buf) {
		try {
			this.readOnly = true;
			this.count = 0;
			this.name = null;
			readBody(buf, -1321873718);
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "ahr.<init>(" + ')');
		}
	}

	void readHeader(PacketBuffer buf) {
		int flags = buf.readUnsignedByte(-1371628679);
		if (0 != (flags & 1))
			this.hasExtra = true;
		if ((flags & 2) != 0)
			this.readOnly = true;
		int formatVersion = 2;
		if ((flags & 4) != 0)
			formatVersion = buf.readUnsignedByte(1903409604);
		// After the flags come two longs (the key and the stamp), a C-string name, one byte that
		// is skipped, the two type bytes and an unsigned short entry count.
		this.key = 923883784606114079L * buf.readLongA(-1407503633);
		this.lastStamp = -5784367715578731017L * buf.readLongA(-1622412033);
		this.name = buf.readCString(2007858539);
		buf.readUnsignedByte(-1710839031);
		this.typeB = buf.readByte(1533985687);
		this.typeA = buf.readByte(1941380717);
		this.count = 946643583 * buf.readUnsignedShort(-1207314256);
		// With a count of zero, entries is left untouched; for a fresh list it stays null, and the
		// lookups simply find nothing.
		if (this.count * 1825381759 > 0) {
			this.entries = new Component2[1825381759 * this.count];
			for (int index = 0; index < 1825381759 * this.count; index++) {
				Component2 component = new Component2();
				if (this.hasExtra)
					buf.readLongA(-1773079589);
				if (this.readOnly)
					component.name = buf.readCString(2007858539);
				component.flags = buf.readByte(2105185223);
				component.count = -1748068447 * buf.readUnsignedShort(-1207314256);
				// Version 3 and later add one trailing byte per entry, which is read and discarded
				// to keep the buffer aligned.
				if (formatVersion >= 3)
					buf.readUnsignedByte(-1996078490);
				this.entries[index] = component;
			}
		}
	}

	/**
	 * Shifts the tail left over the removed slot. For example, with count 4 and idx 1, count
	 * becomes 3, and entries 2 and 3 move to slots 1 and 2. When the last entry is removed, the
	 * array is dropped to null.
	 */
	void removeEntry(int idx, int dummy) {
		try {
			this.count -= 946643583;
			if (1825381759 * this.count == 0)
				this.entries = null;
			else
				System.arraycopy(this.entries, 1 + idx, this.entries, idx, this.count * 1825381759 - idx);
			this.sortedOrder = null;
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "ahr.i(" + ')');
		}
	}

	/**
	 * A case-insensitive linear search that returns the first match. A null string never matches,
	 * so the result is -1. An entry with a null name raises a wrapped exception.
	 */
	public int indexOf(final String string, int dummy) {
		try {
			for (int index = 0; index < 1825381759 * count; index++) {
				if (entries[index].name.equalsIgnoreCase(string))
					return index;
			}
			return -1;
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "ahr.q(" + ')');
		}
	}

	/**
	 * On the first call, builds an identity index array next to the entry names and hands both to
	 * EntityDefinition.sortKeyedStrings. The array is then cached until a mutation clears it.
	 */
	public int[] getSortedOrder(int i) {
		try {
			if (this.sortedOrder == null) {
				String[] strings = new String[this.count * 1825381759];

				this.sortedOrder = new int[this.count * 1825381759];
				for (int index = 0; index < this.count * 1825381759; index++) {
					strings[index] = this.entries[index].name;
					this.sortedOrder[index] = index;
				}
				EntityDefinition.sortKeyedStrings(strings, this.sortedOrder, -1394444441);
			}
			return this.sortedOrder;
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "ahr.d(" + ')');
		}
	}

	/**
	 * The parser used by the constructor. Any failure while reading is rethrown through
	 * ErrorWrapper with this method's tag.
	 */
	void readBody(final PacketBuffer buf, int dummy) {
		try {
			int flags = buf.readUnsignedByte(1802188777);
			if (0 != (flags & 1))
				this.hasExtra = true;
			if ((flags & 2) != 0)
				this.readOnly = true;
			int formatVersion = 2;
			if ((flags & 4) != 0)
				formatVersion = buf.readUnsignedByte(144330297);
			this.key = 923883784606114079L * buf.readLongA(-1564770306);
			this.lastStamp = -5784367715578731017L * buf.readLongA(-2025766931);
			this.name = buf.readCString(2007858539);
			buf.readUnsignedByte(-26978713);
			this.typeB = buf.readByte(271948004);
			this.typeA = buf.readByte(1756950450);
			this.count = 946643583 * buf.readUnsignedShort(-1207314256);
			if (this.count * 1825381759 > 0) {
				this.entries = new Component2[1825381759 * this.count];
				for (int index = 0; index < 1825381759 * this.count; index++) {
					Component2 component = new Component2();
					if (this.hasExtra)
						buf.readLongA(-2134882305);
					if (this.readOnly)
						component.name = buf.readCString(2007858539);
					component.flags = buf.readByte(1990640990);
					component.count = -1748068447 * buf.readUnsignedShort(-1207314256);
					if (formatVersion >= 3)
						buf.readUnsignedByte(-1288796096);
					this.entries[index] = component;
				}
			}
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "ahr.e(" + ')');
		}
	}

	/**
	 * The same cached computation as getSortedOrder. Callers receive the cached array itself, so
	 * changing it changes what later callers see.
	 */
	public int[] buildSortedOrder() {
		if (this.sortedOrder == null) {
			String[] strings = new String[this.count * 1825381759];

			this.sortedOrder = new int[this.count * 1825381759];
			for (int index = 0; index < this.count * 1825381759; index++) {
				strings[index] = this.entries[index].name;
				this.sortedOrder[index] = index;
			}
			EntityDefinition.sortKeyedStrings(strings, this.sortedOrder, -1394444441);
		}
		return this.sortedOrder;
	}

	/**
	 * The resize used by append2, which passes count + 5 as the new length.
	 */
	void resize(int i, int dummy) {
		try {
			if (this.entries != null) {
				System.arraycopy(this.entries, 0, this.entries = new Component2[i], 0, 1825381759 * this.count);
			} else
				this.entries = new Component2[i];
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "ahr.p(" + ')');
		}
	}

	/**
	 * The same removal as removeEntry. idx must be below the old count, or the arraycopy length
	 * goes negative and throws.
	 */
	void removeAt(int idx) {
		this.count -= 946643583;
		if (1825381759 * this.count == 0)
			this.entries = null;
		else
			System.arraycopy(this.entries, 1 + idx, this.entries, idx, this.count * 1825381759 - idx);
		this.sortedOrder = null;
	}

	void deleteAt(int idx) {
		this.count -= 946643583;
		if (1825381759 * this.count == 0)
			this.entries = null;
		else
			System.arraycopy(this.entries, 1 + idx, this.entries, idx, this.count * 1825381759 - idx);
		this.sortedOrder = null;
	}

	/**
	 * Grows the array by five slots whenever it is full or missing. For example, a count of 5 with
	 * length 5 becomes length 10. The count is then incremented, and the component is stored in
	 * the new last slot.
	 */
	void append2(Component2 component, int i) {
		try {
			if (this.entries == null || this.count * 1825381759 >= this.entries.length)
				resize(this.count * 1825381759 + 5, 289247591);
			this.entries[(this.count += 946643583) * 1825381759 - 1] = component;
			this.sortedOrder = null;
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "ahr.a(" + ')');
		}
	}

	public int findName(final String name) {
		for (int i = 0; i < 1825381759 * this.count; i++) {
			if (this.entries[i].name.equalsIgnoreCase(name))
				return i;
		}
		return -1;
	}

	/**
	 * Returns the index of the entry with the given name,
	 * or -1 if no matching entry is found.
	 */
	public int lookupName(final String name) {
		// Returns the first case-insensitive match, as indexOf does.
		for (int i = 0; i < 1825381759 * this.count; i++) {
			if (this.entries[i].name.equalsIgnoreCase(name))
				return i;
		}
		return -1;
	}

	void reallocate(int i) {
		if (this.entries != null) {
			System.arraycopy(this.entries, 0, this.entries = new Component2[i], 0, 1825381759 * this.count);
		} else
			this.entries = new Component2[i];
	}

	/**
	 * Parses the same layout as readBody, but without the exception wrapping.
	 */
	void readLegacy(PacketBuffer buf) {
		int flags = buf.readUnsignedByte(739378066);
		if (0 != (flags & 1))
			this.hasExtra = true;
		if ((flags & 2) != 0)
			this.readOnly = true;
		int formatVersion = 2;
		if ((flags & 4) != 0)
			formatVersion = buf.readUnsignedByte(-481439423);
		this.key = 923883784606114079L * buf.readLongA(-1573252743);
		this.lastStamp = -5784367715578731017L * buf.readLongA(-1542275431);
		this.name = buf.readCString(2007858539);
		buf.readUnsignedByte(-812354000);
		this.typeB = buf.readByte(469810983);
		this.typeA = buf.readByte(288246763);
		this.count = 946643583 * buf.readUnsignedShort(-1207314256);
		if (this.count * 1825381759 > 0) {
			this.entries = new Component2[1825381759 * this.count];
			for (int index = 0; index < 1825381759 * this.count; index++) {
				Component2 component = new Component2();
				if (this.hasExtra)
					buf.readLongA(-1567866712);
				if (this.readOnly)
					component.name = buf.readCString(2007858539);
				component.flags = buf.readByte(1108339997);
				component.count = -1748068447 * buf.readUnsignedShort(-1207314256);
				if (formatVersion >= 3)
					buf.readUnsignedByte(-1535360139);
				this.entries[index] = component;
			}
		}
	}

	/**
	 * Gets or creates the marker for key and refreshes its index and frame from MapScene's
	 * lifeTicks and fadeTicks. The put is needed so that a newly created entry is stored.
	 */
	public static void cacheEntry(int key, int dummy) {
		try {
			CacheEntry entry = (CacheEntry) MapScene.npcMarkers.get(key);
			if (entry == null)
				entry = new CacheEntry();
			entry.index = MapScene.lifeTicks * -1365609461;
			entry.frame = -1766996693 * MapScene.fadeTicks;
			MapScene.npcMarkers.put(key, entry);
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "ahr.eb(" + ')');
		}
	}

	/**
	 * Replaces the shared WidgetRegistry.loader for all later users.
	 */
	public static void setGlobalHandler(HuffmanCodec handler, int i) {
		try {
			WidgetRegistry.loader = handler;
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "ahr.p(" + ')');
		}
	}

	/** Pushed by StringPair.pushField; nothing in this tree sets it. The value is not in this tree. */
	public int value;
}
