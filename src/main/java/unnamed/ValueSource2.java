package unnamed;

public interface ValueSource2 {

	/**
	 * LOW and NORMAL share the value 1, and HIGH and URGENT share 2, so code comparing against
	 * these cannot tell the pairs apart.
	 */
	public static final int PRIORITY_LOW = 1;
	public static final int PRIORITY_NORMAL = 1;
	public static final int PRIORITY_HIGH = 2;
	public static final int PRIORITY_URGENT = 2;
	public static final int PRIORITY_CRITICAL = 3;
	public static final int PRIORITY_MAX = 4;
	public static final int PRIORITY_NONE = 0;

	public abstract int getWeight();

	public abstract int getDepth();

	public abstract int getSlot(int index);

	public abstract int getWidth();

	public abstract int getHeight();

	public abstract long getStamp();

	public abstract int getFlags();

	public abstract int getOffset(int index);

	public abstract int getLength();

	public abstract int getKind();

	public abstract char getFirstChar();

	public abstract char getSecondChar();

	public abstract int getTier(byte dummy);

	public abstract long getMask();

	public abstract char getCharAt(int index);

	public abstract long getSeed();

	public abstract long getStartTime();

	public abstract long getEndTime();

	public abstract int getCycle();

	public abstract long getDelay(int index);

	public abstract int getRank();

	public abstract char getLastChar();
}
