/*
 * A keyed table of String or Integer values decoded from a PacketBuffer, with a default string, a
 * default int and two chars. The read loops pull opcodes until 0 and pass each one to readEntry,
 * which fills either a sparse map or a dense slot array. Key lookups use the dense array whenever
 * it exists, fall back to the sparse map, and return the defaults when nothing is stored. Reverse
 * lookups from a value to its keys go through valueIndex, which buildIndexChecked builds on the
 * first such call and does not rebuild. For that reason, all entries should be read before the
 * first reverse lookup.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class ConfigTable {

	/**
	 * Set by opcodes 1 and 2, each from a single byte passed through Cp1252.decodeChar.
	 */
	public char firstChar;
	public char secondChar;
	/**
	 * The entry count declared by the last opcode 5 to 8. Every store multiplies the read short by
	 * 1262549319, and every read multiplies count by 383967351, so new code should use the same
	 * factors.
	 */
	int count;
	/**
	 * Maps an Integer key to a String or an Integer. It is consulted only while denseValues is
	 * null.
	 */
	Map sparseValues;
	/**
	 * Returned by the string getters when a key has no value. The constructor sets it to the text
	 * "null", not to a null reference.
	 */
	String defaultString;
	/**
	 * Stored as readInt times -1188179049 and read back as defaultInt times 1126816807.
	 */
	int defaultInt;
	/**
	 * A slot-indexed store in which a null slot means no entry. Its length comes from opcode 7 or
	 * 8 and can exceed the number of filled slots.
	 */
	Object[] denseValues;

	// Maps each stored value to the keys that hold it; built lazily.
	HashMap valueIndex;

	/**
	 * Returns the keys that hold value, or null when count is zero or the value is absent. Dense
	 * keys come out in ascending slot order; for example, slots 2 and 5 holding equal strings give
	 * [2, 5]. The array returned is the one stored in the index, so writing to it changes later
	 * results.
	 */
	public int[] findIndices(Object value) {
		if (383967351 * count == 0) {
			return null;
		} else {
			if (null == valueIndex) {
				this.buildIndexChecked((byte)108);
			}

			return (int[]) valueIndex.get(value);
		}
	}

	/**
	 * readEntry reads no payload for a nonzero opcode outside 1 to 8, so the next byte is taken as
	 * the following opcode.
	 */
	void readEntries(PacketBuffer reader, int dummy) {
		try {
			int opcode;

			do {
				opcode = reader.readOpcode(-1459395284);
				if (opcode == 0) {
					return;
				}

				this.readEntry(reader, opcode, -816484509);
			} while (true);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "yl.p(" + ')');
		}
	}

	/**
	 * Same loop as readEntries, without the exception wrapper.
	 */
	void readEntriesLoop(PacketBuffer reader) {
		int opcode;

		do {
			opcode = reader.readOpcode(1307193175);
			if (opcode == 0) {
				return;
			}

			this.readEntry(reader, opcode, -816484509);
		} while (true);
	}

	/**
	 * Groups keys by value into valueIndex. Dense slots are scanned in ascending order, and sparse
	 * entries in hash-map order. Throws IllegalStateException when neither store exists.
	 */
	void buildIndex() {
		HashMap grouped = new HashMap();
		int index = 0;
		Iterator iterator;
		Object value;
		Entry entry;
		if (null != denseValues) {
			for (index = 0; index < denseValues.length; ++index) {
				if (null != denseValues[index]) {
					value = denseValues[index];
					List indices = (List)grouped.get(value);
					if (null == indices) {
						indices = new LinkedList();
						grouped.put(value, indices);
					}

					// Values are grouped by equals and hashCode, so equal strings in different
					// slots share one list.
					indices.add(new Integer(index));
				}
			}
		} else {
			if (null == sparseValues) {
				// Reached when no opcode 5 to 8 has been read.
				throw new IllegalStateException();
			}

			iterator = sparseValues.entrySet().iterator();

			while (iterator.hasNext()) {
				entry = (Entry)iterator.next();
				value = entry.getValue();
				List keys = (List)grouped.get(value);
				if (null == keys) {
					keys = new LinkedList();
					grouped.put(value, keys);
				}

				keys.add(entry.getKey());
			}
		}

		// valueIndex is replaced only after grouping finishes, so an exception above leaves any
		// earlier index in place.
		valueIndex = new HashMap();
		iterator = grouped.entrySet().iterator();

		while (iterator.hasNext()) {
			entry = (Entry)iterator.next();
			List list = (List)entry.getValue();
			int[] keyArray = new int[list.size()];
			int position = 0;

			// The loop body is empty. The update expression unboxes each Integer into the next
			// position of keyArray.
			for (Iterator listIterator = list.iterator(); listIterator.hasNext(); keyArray[position++] = (Integer) listIterator.next()) {
			}

			// Sparse keys come from a hash map, so their order has to be restored.
			if (null == denseValues) {
				Arrays.sort(keyArray);
			}

			valueIndex.put(entry.getKey(), keyArray);
		}

	}

	/**
	 * Returns the stored Integer, or defaultInt times 1126816807 when the key is absent. A String
	 * stored under the key throws ClassCastException, which is then wrapped.
	 */
	public int getInt(int key, int dummy) {
		try {
			Object value = this.getValue(key, (byte)14);
			return null == value ? 1126816807 * defaultInt : (Integer)value;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "yl.a(" + ')');
		}
	}

	/**
	 * When the dense array exists it decides the result, and any key out of range, including a
	 * negative one, yields null instead of throwing. Otherwise the key is boxed and looked up in
	 * the sparse map.
	 */
	Object getValue(int key, byte dummy) {
		try {
			if (null != denseValues) {
				return key >= 0 && key < denseValues.length ? denseValues[key] : null;
			} else {
				return null != sparseValues ? sparseValues.get(new Integer(key)) : null;
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "yl.q(" + ')');
		}
	}

	/**
	 * Returns true when some key holds value. A table whose count is zero answers false without
	 * building the index.
	 */
	public boolean containsValue(Object value, int dummy) {
		try {
			if (383967351 * count == 0) {
				return false;
			} else {
				if (null == valueIndex) {
					this.buildIndexChecked((byte)71);
				}

				return valueIndex.containsKey(value);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "yl.e(" + ')');
		}
	}

	/**
	 * Same lookup as getValue, without the wrapper.
	 */
	Object getRaw(int key) {
		return null != denseValues ? (key >= 0 && key < denseValues.length ? denseValues[key] : null) : (null != sparseValues ? sparseValues.get(new Integer(key)) : null);
	}

	public int getCount(int dummy) {
		try {
			return 383967351 * count;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "yl.w(" + ')');
		}
	}

	/**
	 * The index builder that every reverse lookup in this class calls. Its steps match buildIndex.
	 */
	void buildIndexChecked(byte dummy) {
		try {
			HashMap grouped = new HashMap();
			Object value;
			int index;
			Iterator iterator;
			Entry entry;
			if (denseValues != null) {
				for (index = 0; index < denseValues.length; ++index) {
					if (null != denseValues[index]) {
						value = denseValues[index];
						List indices = (List)grouped.get(value);
						if (null == indices) {
							indices = new LinkedList();
							grouped.put(value, indices);
						}

						indices.add(new Integer(index));
					}
				}
			} else {
				if (null == sparseValues) {
					throw new IllegalStateException();
				}

				iterator = sparseValues.entrySet().iterator();

				while (iterator.hasNext()) {
					entry = (Entry)iterator.next();
					value = entry.getValue();
					List keys = (List)grouped.get(value);
					if (null == keys) {
						keys = new LinkedList();
						grouped.put(value, keys);
					}

					keys.add(entry.getKey());
				}
			}

			valueIndex = new HashMap();
			iterator = grouped.entrySet().iterator();

			while (iterator.hasNext()) {
				entry = (Entry)iterator.next();
				List list = (List)entry.getValue();
				int[] keyArray = new int[list.size()];
				// index is reused as the write position and is reset for each value's list.
				index = 0;

				for (Iterator listIterator = list.iterator(); listIterator.hasNext(); keyArray[index++] = (Integer) listIterator.next()) {
				}

				if (null == denseValues) {
					Arrays.sort(keyArray);
				}

				valueIndex.put(entry.getKey(), keyArray);
			}

		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "yl.l(" + ')');
		}
	}

	void readEntriesAlt(PacketBuffer reader) {
		int opcode;

		do {
			opcode = reader.readOpcode(-1791553188);
			if (opcode == 0) {
				return;
			}

			this.readEntry(reader, opcode, -816484509);
		} while (true);
	}

	public int[] lookupIndices(Object value) {
		if (383967351 * count == 0) {
			return null;
		} else {
			if (null == valueIndex) {
				this.buildIndexChecked((byte)108);
			}

			return (int[]) valueIndex.get(value);
		}
	}

	/**
	 * Decodes one opcode exactly as readEntry does, without the wrapper.
	 */
	void readFieldA(PacketBuffer reader, int opcode) {
		if (opcode == 1) {
			firstChar = Cp1252.decodeChar(reader.readByte(2043333037), (byte)-117);
		} else if (opcode == 2) {
			secondChar = Cp1252.decodeChar(reader.readByte(492118915), (byte)-47);
		} else if (opcode == 3) {
			defaultString = reader.readString(2007858539);
		} else if (4 == opcode) {
			defaultInt = reader.readInt((byte)-24) * -1188179049;
		} else if (5 == opcode || opcode == 6) {
			// Opcode 5 stores String values and opcode 6 stores Integer values. A duplicate key
			// keeps its last value, but count still includes every pair read.
			count = reader.readUnsignedShort(-1207314256) * 1262549319;
			sparseValues = new HashMap(383967351 * count);

			for (int i = 0; i < 383967351 * count; ++i) {
				int key = reader.readInt((byte)-86);
				Object value;
				if (5 == opcode) {
					value = reader.readString(2007858539);
				} else {
					value = new Integer(reader.readInt((byte)62));
				}

				sparseValues.put(new Integer(key), value);
			}
		} else if (7 == opcode || opcode == 8) {
			// The array length is read first and the entry count second. A slot at or beyond the
			// length throws ArrayIndexOutOfBoundsException; for example, length 4 with slot 4.
			int length = reader.readUnsignedShort(-1207314256);
			count = reader.readUnsignedShort(-1207314256) * 1262549319;
			denseValues = new Object[length];

			for (int i = 0; i < count * 383967351; ++i) {
				int slot = reader.readUnsignedShort(-1207314256);
				if (opcode == 7) {
					denseValues[slot] = reader.readString(2007858539);
				} else {
					denseValues[slot] = new Integer(reader.readInt((byte)-61));
				}
			}
		}

	}

	/**
	 * Same decoding as readFieldA.
	 */
	void readFieldB(PacketBuffer reader, int opcode) {
		if (opcode == 1) {
			firstChar = Cp1252.decodeChar(reader.readByte(-1647389938), (byte)-18);
		} else if (opcode == 2) {
			secondChar = Cp1252.decodeChar(reader.readByte(-1987334524), (byte)-38);
		} else if (opcode == 3) {
			defaultString = reader.readString(2007858539);
		} else if (4 == opcode) {
			defaultInt = reader.readInt((byte)36) * -1188179049;
		} else if (5 == opcode || opcode == 6) {
			count = reader.readUnsignedShort(-1207314256) * 1262549319;
			sparseValues = new HashMap(383967351 * count);

			for (int i = 0; i < 383967351 * count; ++i) {
				int key = reader.readInt((byte)-114);
				Object value;
				if (5 == opcode) {
					value = reader.readString(2007858539);
				} else {
					value = new Integer(reader.readInt((byte)-67));
				}

				sparseValues.put(new Integer(key), value);
			}
		} else if (7 == opcode || opcode == 8) {
			int length = reader.readUnsignedShort(-1207314256);
			count = reader.readUnsignedShort(-1207314256) * 1262549319;
			denseValues = new Object[length];

			for (int i = 0; i < count * 383967351; ++i) {
				int slot = reader.readUnsignedShort(-1207314256);
				if (opcode == 7) {
					denseValues[slot] = reader.readString(2007858539);
				} else {
					denseValues[slot] = new Integer(reader.readInt((byte)-28));
				}
			}
		}

	}

	/**
	 * Same result as getInt, without the wrapper.
	 */
	public int getIntOrDefault(int key) {
		Object value = this.getValue(key, (byte)14);
		return null == value ? 1126816807 * defaultInt : (Integer)value;
	}

	public int getIntAt(int key) {
		Object value = this.getValue(key, (byte)14);
		return null == value ? defaultInt * 1126816807 : (Integer)value;
	}

	public int getIntValue(int key) {
		Object value = this.getValue(key, (byte)14);
		return null == value ? defaultInt * 1126816807 : (Integer)value;
	}

	/**
	 * Returns defaultString for a missing key. An Integer stored under the key throws
	 * ClassCastException.
	 */
	public String getString(int key, byte unused) {
		Object value = this.getValue(key, (byte)14);
		return value == null ? defaultString : (String)value;
	}

	Object getRawAt(int key) {
		return null != denseValues ? (key >= 0 && key < denseValues.length ? denseValues[key] : null) : (null != sparseValues ? sparseValues.get(new Integer(key)) : null);
	}

	/**
	 * Starts empty. Because count is zero, every reverse lookup returns null or false until an
	 * opcode from 5 to 8 has been read.
	 */
	ConfigTable() {
		try {
			defaultString = "null";
			count = 0;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "yl.<init>(" + ')');
		}
	}

	/**
	 * Despite its name, this tests whether value is among the stored values, using the index.
	 */
	public boolean containsKey(Object value) {
		if (383967351 * count == 0) {
			return false;
		} else {
			if (null == valueIndex) {
				this.buildIndexChecked((byte)104);
			}

			return valueIndex.containsKey(value);
		}
	}

	public boolean hasIndex(Object value) {
		if (383967351 * count == 0) {
			return false;
		} else {
			if (null == valueIndex) {
				this.buildIndexChecked((byte)65);
			}

			return valueIndex.containsKey(value);
		}
	}

	public int[] findIndicesChecked(Object value, byte dummy) {
		try {
			if (383967351 * count == 0) {
				return null;
			} else {
				if (null == valueIndex) {
					this.buildIndexChecked((byte)116);
				}

				return (int[]) valueIndex.get(value);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "yl.u(" + ')');
		}
	}

	/**
	 * Returns the declared count, which can exceed the number of distinct sparse keys when keys
	 * repeat.
	 */
	public int size() {
		return 383967351 * count;
	}

	public String getStringChecked(int key, byte dummy) {
		try {
			Object value = this.getValue(key, (byte)14);
			return value == null ? defaultString : (String)value;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "yl.i(" + ')');
		}
	}

	// Opcodes 1-4 set the defaults, 5/6 fill the sparse map, 7/8 the dense array.
	void readEntry(PacketBuffer reader, int opcode, int dummy) {
		try {
			int index;
			if (opcode == 1) {
				firstChar = Cp1252.decodeChar(reader.readByte(-1642394523), (byte)-128);
			} else if (opcode == 2) {
				secondChar = Cp1252.decodeChar(reader.readByte(129868655), (byte)-64);
			} else if (opcode == 3) {
				defaultString = reader.readString(2007858539);
			} else if (4 == opcode) {
				defaultInt = reader.readInt((byte)-57) * -1188179049;
			} else if (5 == opcode || opcode == 6) {
				// Nothing here clears valueIndex, so an index built before this opcode keeps
				// answering from the earlier entries.
				count = reader.readUnsignedShort(-1207314256) * 1262549319;
				sparseValues = new HashMap(383967351 * count);

				for (index = 0; index < 383967351 * count; ++index) {
					int key = reader.readInt((byte)38);
					Object value;
					if (5 == opcode) {
						value = reader.readString(2007858539);
					} else {
						value = new Integer(reader.readInt((byte)-15));
					}

					sparseValues.put(new Integer(key), value);
				}
			} else if (7 == opcode || opcode == 8) {
				// index holds the array length here.
				index = reader.readUnsignedShort(-1207314256);
				count = reader.readUnsignedShort(-1207314256) * 1262549319;
				// A new array replaces any earlier dense one. A sparse map from an earlier opcode
				// 5 or 6 remains but is no longer consulted, because getValue checks denseValues
				// first.
				denseValues = new Object[index];

				for (int i = 0; i < count * 383967351; ++i) {
					int slot = reader.readUnsignedShort(-1207314256);
					if (opcode == 7) {
						denseValues[slot] = reader.readString(2007858539);
					} else {
						denseValues[slot] = new Integer(reader.readInt((byte)34));
					}
				}
			}

		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "yl.d(" + ')');
		}
	}

	public int getLength() {
		return 383967351 * count;
	}

	/**
	 * Same grouping as buildIndexChecked, without the wrapper.
	 */
	void buildIndexUnchecked() {
		HashMap grouped = new HashMap();
		int index = 0;
		Iterator iterator;
		Object value;
		Entry entry;
		if (null != denseValues) {
			for (index = 0; index < denseValues.length; ++index) {
				if (null != denseValues[index]) {
					value = denseValues[index];
					List indices = (List)grouped.get(value);
					if (null == indices) {
						indices = new LinkedList();
						grouped.put(value, indices);
					}

					indices.add(new Integer(index));
				}
			}
		} else {
			if (null == sparseValues) {
				throw new IllegalStateException();
			}

			iterator = sparseValues.entrySet().iterator();

			while (iterator.hasNext()) {
				entry = (Entry)iterator.next();
				value = entry.getValue();
				List keys = (List)grouped.get(value);
				if (null == keys) {
					keys = new LinkedList();
					grouped.put(value, keys);
				}

				keys.add(entry.getKey());
			}
		}

		valueIndex = new HashMap();
		iterator = grouped.entrySet().iterator();

		while (iterator.hasNext()) {
			entry = (Entry)iterator.next();
			List list = (List)entry.getValue();
			int[] keyArray = new int[list.size()];
			int position = 0;

			for (Iterator listIterator = list.iterator(); listIterator.hasNext(); keyArray[position++] = (Integer) listIterator.next()) {
			}

			if (null == denseValues) {
				Arrays.sort(keyArray);
			}

			valueIndex.put(entry.getKey(), keyArray);
		}

	}

	public int[] findIndicesRaw(Object value) {
		if (383967351 * count == 0) {
			return null;
		} else {
			if (null == valueIndex) {
				this.buildIndexChecked((byte)84);
			}

			return (int[]) valueIndex.get(value);
		}
	}
}
