package unnamed;

/**
 * The window targets a URL can be opened in through the applet's browser (BrowserLauncher.open).
 * Their names are not in this tree.
 */
public class BrowserTargets {
	/**
	 * One shared instance, created when the class is loaded.
	 */
	static final BrowserTargets DEFAULT = new BrowserTargets();

	String getName(int check) {
		throw new IllegalStateException("BrowserTargets.getName: not in this tree");
	}
}
