package unnamed;

/**
 * Runs a developer-console command (the typed console line, or one built by VideoElement) and
 * draws the console's overlay over the tile grid. The command handling and the overlay are not in
 * this tree.
 */
public class UrlLauncher {

	/**
	 * Every call throws IllegalStateException, whatever the arguments, so a caller either catches
	 * it or stops here.
	 */
	static void handleInput(String command, boolean fromScript, boolean keepInput, int ignored) {
		throw new IllegalStateException("UrlLauncher.handleInput: not in this tree");
	}

	static void open(String command, boolean flagA, boolean flagB, int ignored) {
		throw new IllegalStateException("UrlLauncher.open: not in this tree");
	}

	static void drawOverlay(int x, int y, int width, int height, int ignored) {
		throw new IllegalStateException("UrlLauncher.drawOverlay: not in this tree");
	}
}
