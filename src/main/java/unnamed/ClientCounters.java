package unnamed;

/**
 * State of the developer console (its lines, scroll position, typed input and caret, a pending
 * pause of a command script) and the texture provider the render nodes draw with.
 */
public class ClientCounters {
	/**
	 * Console lines, newest at index 0 (DebugConsole.addLine drops the oldest once all 100 are in
	 * use); lineCount of them are in use (counts below are stored scaled).
	 */
	public static String[] lines = new String[100];

	static {
		// TextLineType.extractSelectedText searches every slot, so unused slots hold "" rather
		// than null.
		java.util.Arrays.fill(lines, "");
	}
	/**
	 * lineCount and scrollOffset are stored scaled, not as raw counts.
	 */
	public static int lineCount;
	public static int scrollOffset;
	// The value is not in this tree.
	public static int lineHeight;
	// The value is not in this tree.
	public static int inputHeight;
	// The value is not in this tree.
	public static int alpha;
	/**
	 * The typed input line and the caret position in it (scaled by -1657766131).
	 */
	public static String inputText = "";
	/**
	 * The caret index into inputText, stored scaled by -1657766131; raw 0 puts it before the first
	 * character.
	 */
	public static int cursor;
	/**
	 * Which "--> " line (counting from 1) is picked as selectedText; 0 picks none.
	 */
	// The value is not in this tree.
	public static int selectedIndex;
	public static String selectedText = "";
	/**
	 * A command script paused by "pause N": the index to resume at and the time to resume.
	 */
	public static int pauseIndex;
	/**
	 * The time to resume at; pauseIndex is the script command execution continues from.
	 */
	public static long pauseDeadline;
	public static CollisionMap3 textureProvider;
	/** Created on first use by ClientInit.initialize; while active, counter counts from 0. */
	public static ClientCounters instance;
	public static boolean active;
	/**
	 * Counts from 0 only while active is true.
	 */
	public static int counter;
}
