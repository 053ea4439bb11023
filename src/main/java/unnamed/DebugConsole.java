package unnamed;

/**
 * Output side of the developer console: lines go into ClientCounters.lines, where index 0 is the
 * newest one (ProfileInfo.drawOverlay draws the line at scrollOffset lowest).
 */
// Integer fields are stored multiplied by a constant; reads multiply by its inverse.
public class DebugConsole {

	/**
	 * Adds text as the newest line. Older lines move up one index, and once the array is full the
	 * oldest falls off.
	 */
	static void addLine(String text, int check) {
		String[] lines = ClientCounters.lines;
		// Copying from the end down moves each line before it is overwritten, and the last line is
		// dropped.
		for (int i = lines.length - 1; i > 0; i--) {
			lines[i] = lines[i - 1];
		}
		lines[0] = text;
		// The count grows only while it is below the array's length.
		if (ClientCounters.lineCount * -1854474913 < lines.length) {
			ClientCounters.lineCount += 1228842655;
		}
	}
}
