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

	// The input poll that runs before the input queues are sent (SyncTaskHub.sendPlayerUpdate,
	// ClientUpdater.sendClientState) is not in this tree.
	static void tick(int check) {
		throw new IllegalStateException("Settings.tick: not in this tree");
	}

	// What the ground detail setting applies as flags 0, 512 or 2
	// (LocationDefinition.handleModeChange) is not in this tree.
	static void applyFlags(int flags, int check) {
		throw new IllegalStateException("Settings.applyFlags: not in this tree");
	}
}
