package unnamed;

public class BrowserLauncher {
	// Shows url in the named window through the applet context; false without one or on failure.
	static boolean open(String url, int mode, String target, int ignored) {
		try {
			java.applet.AppletContext context = MoveMode.applet == null ? null : MoveMode.applet.getAppletContext();
			if (context == null) {
				return false;
			}
			// new URL throws on a malformed url; the catch turns that, like any other failure,
			// into false.
			context.showDocument(new java.net.URL(url), target);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
