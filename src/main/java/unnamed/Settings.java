package unnamed;

/**
 * Shared state set at start-up and read by text drawing: the icon sprites that " <img=n>" tags in
 * text name by slot, and the host name the applet was loaded from.
 */
public class Settings {

	/**
	 * Icon sprites by slot. BoxElement sizes it for the loaded name icons plus 10 spare slots;
	 * the tag builders fill the slots after the loaded ones, a later call overwriting earlier ones.
	 */
	public static Pixmap[] iconSprites;

	/**
	 * Host of the applet's code base, or null when it has none; set by OptionMode.setHostApplet.
	 */
	public static String host;
}
