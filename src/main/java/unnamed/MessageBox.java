package unnamed;

/**
 * Shows a message of up to three lines: the start-up failure that LoadingManager and HuffmanCodec
 * show once (StatusText's two lines and an empty third).
 */
public class MessageBox {

	/** The lines last shown, non-empty ones only; null before the first show. */
	static String[] lines;

	/**
	 * wait and check are not read. Null and empty lines are dropped, so lines ends up with zero to
	 * three entries.
	 */
	static void show(String top, String status, String extra, boolean wait, byte check) {
		java.util.List<String> shown = new java.util.ArrayList<String>();
		for (String line : new String[] {top, status, extra}) {
			if (line != null && !line.isEmpty()) {
				shown.add(line);
			}
		}
		// Replaces the previous lines outright; this is an empty array when all three inputs are
		// null or empty.
		lines = shown.toArray(new String[0]);
		// No drawn box is in this tree, so the lines go to the console.
		for (String line : lines) {
			System.err.println(line);
		}
	}
}
