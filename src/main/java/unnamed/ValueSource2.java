/*
 * Declares priority constants and accessors for a symbol, timestamp, width, flags and count, and
 * most accessors appear several times under different names. The constants pair up in value: LOW
 * and NORMAL are both 1, and HIGH and URGENT are both 2, so comparing values cannot tell either
 * pair apart.
 */
package unnamed;

public interface ValueSource2 {

	public static final int PRIORITY_LOW = 1;
	public static final int PRIORITY_NORMAL = 1;
	public static final int PRIORITY_HIGH = 2;
	public static final int PRIORITY_URGENT = 2;
	public static final int PRIORITY_CRITICAL = 3;
	public static final int PRIORITY_MAX = 4;
	public static final int PRIORITY_NONE = 0;

	public abstract char getSymbol(int i);

	public abstract long getTimestamp(int i);

	public abstract int getWidth(byte i);

	public abstract int getFlags(int i);

	public abstract int getCount(int i);

	public abstract int width();

	public abstract int widthValue();

	public abstract int getCurrentWidth();

	public abstract long timestamp();

	public abstract int currentWidth();

	public abstract int getWidthValue();

	public abstract char symbol();

	public abstract long timestampValue();

	public abstract char symbolValue();

	public abstract long getCurrentTimestamp();

	public abstract int flags();

	public abstract long currentTimestamp();

	public abstract long getTimestampValue();

	public abstract char getCurrentSymbol();

	public abstract int count();

	public abstract int flagsValue();

	public abstract int getCurrentFlags();
}
