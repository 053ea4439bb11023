package unnamed;

/**
 * A parameter the hosting page passes to the applet, by name (VmSettings.setCookie reads the two
 * that place the settings cookie).
 */
public class AppletParameter {

	static final AppletParameter cookiePrefix = new AppletParameter("cookieprefix");
	static final AppletParameter cookieDomain = new AppletParameter("cookiedomain");

	final String key;

	AppletParameter(String key) {
		this.key = key;
	}
}
