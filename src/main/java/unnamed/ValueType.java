/*
 * Pairs an index with a value code and returns that value from every IntCoded getter, so getId,
 * getHeight, getOrdinal, getWidth, getCount and getDepth all return the same number. Eighteen
 * fixed instances cover indexes 0 to 17 with values 100 to 117. values(), copyValues() and
 * allValues() each return a new array of them in the same declaration order. The class also holds
 * a helper that adds a node to a PlayerState for a value it does not yet hold.
 */
package unnamed;

public class ValueType implements IntCoded {
	final int index;
	final int value;

	@Override
	public int getId(int unused) {
		try {
			return 2113979273 * this.value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zb.d(" + ')');
		}
	}

	ValueType(int index, int value) {
		try {
			// Both fields are stored multiplied by constants, and every getter multiplies value by
			// 2113979273 on the way out; no getter here returns index.
			this.index = -1305923075 * index;
			this.value = 1015456441 * value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zb.<init>(" + ')');
		}
	}

	@Override
	public int getHeight() {
		return 2113979273 * this.value;
	}

	@Override
	public int getOrdinal() {
		return 2113979273 * this.value;
	}

	@Override
	public int getWidth() {
		return 2113979273 * this.value;
	}

	@Override
	public int getCount() {
		return 2113979273 * this.value;
	}

	@Override
	public int getDepth() {
		return 2113979273 * this.value;
	}

	/**
	 * Declaration order differs from index order, and the array methods keep declaration order, so
	 * a position in the returned array is not the index; for example, element 0 is type9 with
	 * index 9.
	 */
	static final ValueType type9 = new ValueType(9, 105);
	static final ValueType type1 = new ValueType(1, 102);
	static final ValueType type12 = new ValueType(12, 112);
	static final ValueType type15 = new ValueType(15, 111);
	static final ValueType type0 = new ValueType(0, 110);
	static final ValueType type4 = new ValueType(4, 101);
	static final ValueType type2 = new ValueType(2, 117);
	static final ValueType type3 = new ValueType(3, 108);
	static final ValueType type5 = new ValueType(5, 113);
	static final ValueType type13 = new ValueType(13, 107);
	static final ValueType type17 = new ValueType(17, 104);
	static final ValueType type14 = new ValueType(14, 103);
	static final ValueType type11 = new ValueType(11, 109);
	static final ValueType type10 = new ValueType(10, 114);
	static final ValueType type6 = new ValueType(6, 100);
	static final ValueType type16 = new ValueType(16, 106);
	static final ValueType type7 = new ValueType(7, 115);
	static final ValueType type8 = new ValueType(8, 116);

	/**
	 * A new array is built on each call, so a caller may change its copy without affecting the
	 * others.
	 */
	static ValueType[] values() {
		return new ValueType[] { type9, type1, type12, type15, type0, type4, type2, type3, type5, type13, type17, type14,
				type11, type10, type6, type16, type7, type8 };
	}

	static ValueType[] copyValues() {
		return new ValueType[] { type9, type1, type12, type15, type0, type4, type2, type3, type5, type13, type17, type14,
				type11, type10, type6, type16, type7, type8 };
	}

	static ValueType[] allValues() {
		return new ValueType[] { type9, type1, type12, type15, type0, type4, type2, type3, type5, type13, type17, type14,
				type11, type10, type6, type16, type7, type8 };
	}

	/**
	 * Inserts an empty LinkedNode2 under value unless value is -1 or findEntry already finds an
	 * entry for it, so a value that is found is not added again.
	 */
	static final void addIfAbsent(int value, PlayerState engineState, byte unused) {
		try {
			if (value != -1) {
				LinkedNode2 existing = engineState.findEntry(value);
				if (existing == null) {
					LinkedNode2 node = new LinkedNode2();
					engineState.insertNode(node, value);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zb.u(" + ')');
		}
	}
}
