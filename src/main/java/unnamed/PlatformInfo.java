package unnamed;

/**
 * Holds an index, a count and two flags. Each value has several getters that all return the same
 * thing.
 */
public class PlatformInfo {

	boolean visible;

	int count;
	int index;
	boolean enabled;

	/**
	 * Every index getter uses this same read multiplier. Any direct write to index must use the
	 * constructor's multiplier, or all of these getters disagree with it.
	 */
	public int getIndex() {
		return this.index * 1684156407;
	}

	public boolean isVisible() {
		return this.visible;
	}

	public int getCount(int var1) {
		try {
			return this.count * -1109060239;
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrapError(var3, "xi.d(" + ')');
		}
	}

	public boolean isEnabled(byte var1) {
		try {
			return this.enabled;
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrapError(var3, "xi.a(" + ')');
		}
	}

	public boolean isVisibleFlag(short var1) {
		try {
			return this.visible;
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrapError(var3, "xi.i(" + ')');
		}
	}

	public int getIndexCopy() {
		return this.index * 1684156407;
	}

	/**
	 * index and count are stored through multipliers that the getters pair with; enabled and
	 * visible are stored as given.
	 */
	PlatformInfo(int index, int count, boolean enabled, boolean visible) {
		try {
			this.index = index * -1598471737;
			this.count = 1761807249 * count;
			this.enabled = enabled;
			this.visible = visible;
		} catch (RuntimeException var6) {
			throw ErrorWrapper.wrapError(var6, "xi.<init>(" + ')');
		}
	}

	public int getIndexByte(byte var1) {
		try {
			return this.index * 1684156407;
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrapError(var3, "xi.p(" + ')');
		}
	}

	public int getIndexWide() {
		return this.index * 1684156407;
	}

	public boolean isEnabledCopy() {
		return this.enabled;
	}

	public boolean isEnabledAlt() {
		return this.enabled;
	}

	public boolean isEnabledFlag() {
		return this.enabled;
	}

	public int getIndexAlt() {
		return this.index * 1684156407;
	}

	public boolean isVisibleCopy() {
		return this.visible;
	}

	// Pops two operands from the int stack and pushes the looked-up result.
	static final void binaryOp(ScriptState state, int var1) {
		try {
			state.stackPointer -= -488956642;
			// Operands are read in push order: id comes from the lower slot and slot from the
			// slot above it.
			int id = state.intStack[state.stackPointer * -1658466193];
			int slot = state.intStack[1 + state.stackPointer * -1658466193];
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = SpriteTable.lookupValue(id, slot, false, (byte) -85);
		} catch (RuntimeException var5) {
			throw ErrorWrapper.wrapError(var5, "xi.ur(" + ')');
		}
	}
}
