package unnamed;

public class BrowserLauncher {
	// Opening a URL through the applet's browser is not in this tree.
	static boolean open(String url, int mode, String target, int ignored) {
		throw new IllegalStateException("BrowserLauncher.open: not in this tree");
	}
}
