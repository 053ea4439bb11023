/*
 * Holds a keyed table of parameters decoded from a PacketBuffer, where each value is either a
 * string or an int. readAll reads opcode bytes until a zero. Only opcode 249 carries data: a count
 * byte, then that many entries, each made of a type byte, a key read with readMedium, and the
 * value. The entries go into a PlayerState table created on first use. The getters look a key up
 * and return the caller's default when there is no table or no entry for that key.
 */
package unnamed;

public class ParamTable extends LinkNode {

	/**
	 * Created by the first 249 field and sized by ResourceCache.nextPowerOfTwo of that field's
	 * count; later 249 fields add to the same table.
	 */
	PlayerState table;

	/**
	 * Decodes one field; any opcode other than 249 is skipped and consumes no bytes.
	 */
	void readEntries(PacketBuffer buffer, int lower, int index) {
		try {
			if (lower == 249) {
				int size = buffer.readUnsignedByte(-470662917);
				if (null == table) {
					int tableSize = ResourceCache.nextPowerOfTwo(size, -1380453437);
					table = new PlayerState(tableSize);
				}
				for (int i = 0; i < size; i++) {
					// A type byte of 1 marks a string value; any other value marks an int read
					// with readIntAC.
					boolean isString = buffer.readUnsignedByte(-761565651) == 1;
					int key = buffer.readMedium(-763633444);
					LinkedNode2 value;
					if (isString) {
						value = new ObjectHolder(buffer.readCString(2007858539));
					} else {
						value = new ValueHolder(buffer.readIntAC((byte) 14));
					}
					table.insertNode(value, key);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					new StringBuilder().append("any.d(").append(')').toString());
		}
	}

	/**
	 * Decodes fields until a zero opcode byte, which is consumed; runtime failures are rethrown
	 * wrapped with a tag string.
	 */
	void readAll(PacketBuffer buffer, int unused) {
		try {
			for (;;) {
				int opcode = buffer.readUnsignedByte(-1583397612);
				if (opcode == 0) {
					break;
				}
				readEntries(buffer, opcode, 978571846);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					new StringBuilder().append("any.p(").append(')').toString());
		}
	}

	/**
	 * Returns the string stored under key, or the given string when no table exists or the key is
	 * absent.
	 */
	public String getString(int key, String string) {
		if (null == table) {
			return string;
		}
		ObjectHolder type = (ObjectHolder) table.findEntry(key);
		if (type == null) {
			return string;
		}
		return (String) type.value;
	}

	/**
	 * Same lookup as getString.
	 */
	public String getStringCopy(int key, String string) {
		if (null == table) {
			return string;
		}
		ObjectHolder type = (ObjectHolder) table.findEntry(key);
		if (type == null) {
			return string;
		}
		return (String) type.value;
	}

	/**
	 * Same lookup as getString, with runtime failures wrapped.
	 */
	public String getStringSafe(int key, String string, byte unused) {
		try {
			if (null == table) {
				return string;
			}
			ObjectHolder type = (ObjectHolder) table.findEntry(key);
			if (type == null) {
				return string;
			}
			return (String) type.value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					new StringBuilder().append("any.i(").append(')').toString());
		}
	}

	/**
	 * Same decoding as readEntries, without error wrapping.
	 */
	void readEntriesCopy(PacketBuffer buffer, int opcode) {
		if (opcode == 249) {
			int size = buffer.readUnsignedByte(-125231296);
			if (null == table) {
				int tableSize = ResourceCache.nextPowerOfTwo(size, -735346209);
				table = new PlayerState(tableSize);
			}
			for (int i = 0; i < size; i++) {
				boolean isString = buffer.readUnsignedByte(-1794066921) == 1;
				int key = buffer.readMedium(-20892112);
				LinkedNode2 value;
				if (isString) {
					value = new ObjectHolder(buffer.readCString(2007858539));
				} else {
					value = new ValueHolder(buffer.readIntAC((byte) -14));
				}
				table.insertNode(value, key);
			}
		}
	}

	/**
	 * Same decoding as readEntries, without error wrapping.
	 */
	void readEntriesCopy2(PacketBuffer buffer, int opcode) {
		if (opcode == 249) {
			int size = buffer.readUnsignedByte(-953407815);
			if (null == table) {
				int tableSize = ResourceCache.nextPowerOfTwo(size, -493073255);
				table = new PlayerState(tableSize);
			}
			for (int i = 0; i < size; i++) {
				boolean isString = buffer.readUnsignedByte(1296063402) == 1;
				int key = buffer.readMedium(382425869);
				LinkedNode2 value;
				if (isString) {
					value = new ObjectHolder(buffer.readCString(2007858539));
				} else {
					value = new ValueHolder(buffer.readIntAC((byte) -98));
				}
				table.insertNode(value, key);
			}
		}
	}

	/**
	 * Returns the int stored under key, derived from the holder's value field, or defaultValue
	 * when no table or entry exists. The default is returned exactly as given.
	 */
	public int getInt(int key, int defaultValue) {
		if (table == null) {
			return defaultValue;
		}
		ValueHolder type = (ValueHolder) table.findEntry(key);
		if (type == null) {
			return defaultValue;
		}
		return -1823829055 * type.value;
	}

	/**
	 * Same lookup as getInt, with runtime failures wrapped.
	 */
	public int getIntSafe(int key, int defaultValue, int unused) {
		try {
			if (table == null) {
				return defaultValue;
			}
			ValueHolder type = (ValueHolder) table.findEntry(key);
			if (type == null) {
				return defaultValue;
			}
			return -1823829055 * type.value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					new StringBuilder().append("any.a(").append(')').toString());
		}
	}

	/**
	 * Same lookup as getString.
	 */
	public String getStringOrDefault(int key, String string) {
		if (null == table) {
			return string;
		}
		ObjectHolder type = (ObjectHolder) table.findEntry(key);
		if (type == null) {
			return string;
		}
		return (String) type.value;
	}

	/**
	 * Starts with no table; the first 249 field creates it.
	 */
	ParamTable() {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					new StringBuilder().append("any.<init>(").append(')').toString());
		}
	}
}
