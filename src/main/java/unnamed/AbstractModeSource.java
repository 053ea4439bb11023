/*
 * Declares an abstract linked node (it extends LinkedNode2) that names seven mode values, MODE_A
 * to MODE_G as 0 to 6, plus MODE_NONE as -1, and lists the accessors each subclass must supply.
 * Its two static checks accept only the first three of these values.
 */
package unnamed;

public abstract class AbstractModeSource extends LinkedNode2 {

	static final int MODE_D = 3;

	public static final int MODE_A = 0;

	public static final int MODE_G = 6;

	public static final int MODE_C = 2;

	static final int MODE_F = 5;

	public static final int MODE_NONE = -1;

	static final int MODE_B = 1;

	static final int MODE_E = 4;

	public abstract int getAlpha(int i);

	/**
	 * This returns true only for 0, 1 and 2, which are MODE_A, MODE_B and MODE_C. MODE_D to MODE_G
	 * and MODE_NONE all give false.
	 */
	public static boolean isValidMode(int i) {
		if (i == 0 || i == 1 || 2 == i) {
			return true;
		}
		return false;
	}

	public abstract int getDepth(int i);

	public abstract int getOffset(int i);

	public abstract int getPriority(byte i);

	public abstract long getTimeAt(int i);

	public abstract void setLimit(int i);

	public abstract int getYValue();

	public abstract int getWidthValue();

	public abstract int getMax();

	/**
	 * This uses the same test as isValidMode, so the two always agree for every input.
	 */
	public static boolean isKnownMode(int i) {
		if (i == 0 || i == 1 || 2 == i) {
			return true;
		}
		return false;
	}

	public abstract long getKey();

	public abstract int getLength2();

	/**
	 * The try block is empty, so construction only runs the LinkedNode2 constructor.
	 */
	AbstractModeSource() {
		try {
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ahh.<init>(" + ')');
        }
	}

	public abstract int getIndexValue();

	public abstract void clear();

	public abstract void reset();

	public abstract int getOrder();

	public abstract long getTime();
}
