/*
 * Holds one entry with a width, timestamp, symbol, flags and count as a LinkedNode2 that
 * implements ValueSource2. It also hosts a script handler that reads an item's events value from a
 * cached container. Each numeric field is stored in raw form, and every getter for that field
 * multiplies it by one fixed constant. The many getters that share a field therefore all return
 * the same result.
 */
package unnamed;

public final class CellState extends LinkedNode2 implements ValueSource2 {

	/**
	 * This is the raw width; every width getter returns 171740497 times this value, so code that
	 * reads the field directly sees the stored form, not the width.
	 */
	int width;

	/**
	 * This is the raw timestamp; every timestamp getter multiplies it by 4633132031498920767L in
	 * 64-bit arithmetic, where overflow wraps silently.
	 */
	long timestamp;

	/**
	 * This is the only field returned unchanged, by getSymbol, symbol, symbolValue and
	 * getCurrentSymbol alike.
	 */
	char symbol;

	/**
	 * This is the raw flags; getFlags, flags, flagsValue and getCurrentFlags all return -109177663
	 * times it.
	 */
	int flags;

	static final int NONE = -1;

	/**
	 * This is the raw count; getCount and count both return -1598694331 times it.
	 */
	int count;

	@Override
	public char getSymbol(int i) {
		try {
            return this.symbol;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ahe.d(" + ')');
        }
	}

	@Override
	public long getTimestamp(int i) {
		try {
            return 4633132031498920767L * this.timestamp;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ahe.i(" + ')');
        }
	}

	@Override
	public int getWidth(byte i) {
		try {
            return 171740497 * this.width;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ahe.p(" + ')');
        }
	}

	@Override
	public int getFlags(int i) {
		try {
            return -109177663 * this.flags;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ahe.a(" + ')');
        }
	}

	@Override
	public int getCount(int i) {
		try {
            return -1598694331 * this.count;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ahe.q(" + ')');
        }
	}

	@Override
	public int width() {
		return 171740497 * this.width;
	}

	@Override
	public int widthValue() {
		return 171740497 * this.width;
	}

	@Override
	public int getCurrentWidth() {
		return 171740497 * this.width;
	}

	@Override
	public long timestamp() {
		return 4633132031498920767L * this.timestamp;
	}

	@Override
	public int currentWidth() {
		return 171740497 * this.width;
	}

	@Override
	public int getWidthValue() {
		return 171740497 * this.width;
	}

	@Override
	public char symbol() {
		return this.symbol;
	}

	@Override
	public long timestampValue() {
		return 4633132031498920767L * this.timestamp;
	}

	@Override
	public char symbolValue() {
		return this.symbol;
	}

	@Override
	public long getCurrentTimestamp() {
		return 4633132031498920767L * this.timestamp;
	}

	@Override
	public int flags() {
		return -109177663 * this.flags;
	}

	@Override
	public long currentTimestamp() {
		return 4633132031498920767L * this.timestamp;
	}

	@Override
	public long getTimestampValue() {
		return 4633132031498920767L * this.timestamp;
	}

	@Override
	public char getCurrentSymbol() {
		return this.symbol;
	}

	@Override
	public int count() {
		return -1598694331 * this.count;
	}

	@Override
	public int flagsValue() {
		return -109177663 * this.flags;
	}

	CellState() {
		try {
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ahe.<init>(" + ')');
        }
	}

	@Override
	public int getCurrentFlags() {
		return -109177663 * this.flags;
	}

	/**
	 * This script handler takes a container id and a slot index from the int stack and pushes that
	 * slot's events value. It pushes 0 instead when ClientWorker.cache holds no container for the
	 * id.
	 */
	static final void pushFieldFlags(ScriptState cs, byte signature) {
		try {
            // This drops the pointer by two slots, so the id sits at the decoded pointer and the
            // index in the slot above it.
            cs.stackPointer -= -488956642;
            int id = cs.intStack[(cs.stackPointer * -1658466193)];
            int index = cs.intStack[1 + -1658466193 * cs.stackPointer];
            ItemContainer view = ClientWorker.cache[id];
            if (view == null) {
                // This moves the pointer up one slot and writes into the slot just below it, so
                // the net effect is two values popped and one pushed.
                cs.stackPointer -= 244478321;
                cs.intStack[(cs.stackPointer * -1658466193) - 1] = 0;
            } else {
                cs.stackPointer -= 244478321;
                // An index outside items raises ArrayIndexOutOfBoundsException, and a null slot
                // raises NullPointerException; the catch rethrows both through ErrorWrapper.
                cs.intStack[(cs.stackPointer * -1658466193) - 1] = (view.items[index].events * -1891910927);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ahe.art(" + ')');
        }
	}
}
