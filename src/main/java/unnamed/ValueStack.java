/*
 * Declares an iterable store of int, long and Object values addressed by index, with push, remove
 * and clear operations. Since only signatures are given, the meaning of the extra and flag
 * parameters rests with each implementation.
 */
package unnamed;

public interface ValueStack extends Iterable {

	void setInt(int index, int value);

	void setIntTriple(int index, int value, int extra);

	int getInt(int index);

	void setLong(int index, long value);

	int getIntAt(int index);

	void setObject(int index, Object value, int extra);

	void clear(byte flag);

	void removeTop(int index);

	long getLong(int index);

	int getShort(int index);

	int getByte(int index);

	/**
	 * Unlike the other int setters, pushInt takes no index.
	 */
	void pushInt(int value);

	int getFlag(int index, byte flag);

	long getLongAt(int index);

	Object getObject(int index, short flag);

	void setLongAt(int index, long value);

	long getLongValue(int index);

	void setLongSlot(int index, long value);

	long getLongPair(int index, int extra);

	void putLong(int index, long value);

	Object getObjectAt(int index);

	void setObjectAt(int index, Object value);

	void setObjectAlt(int index, Object value);

	void clearAll();

	void reset();

	void removeAt(int index);

	long getLongEntry(int index);

	void setIntAlt(int index, int value);
}
