package unnamed;

/**
 * A parameter the hosting page passes to the applet, by name (VmSettings.setCookie reads the two
 * that place the settings cookie).
 */
public class AppletParameter {

	// The values (the parameter names) are not in this tree.
	static AppletParameter cookiePrefix;
	// The value is not in this tree.
	static AppletParameter cookieDomain;

	/**
	 * The name the page value is looked up by; it is fixed once built.
	 */
	final String key;

	AppletParameter(String key) {
		this.key = key;
	}
}
