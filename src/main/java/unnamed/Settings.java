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

	/**
	 * The sound slot TimerElement passes when it makes its sprite: read with resolve(-416286443),
	 * as the other callers of createSprite read theirs (GameContext.instance, SpriteSlot). Which
	 * slot it is, is not in this tree.
	 */
	// The value is not in this tree.
	public static SpriteSlot active;

	/**
	 * Readies the input queue that SyncTaskHub.sendPlayerUpdate and ClientUpdater.sendClientState
	 * send right after this call: makes it on first use. Nothing in this tree adds to it, so its
	 * count stays as it is.
	 */
	static void tick(int check) {
		// Made once with 128 entries; later calls leave an existing array and its contents
		// untouched.
		if (client.timedEvents == null) {
			client.timedEvents = new ValueSource2[128];
		}
	}

	// What the ground detail setting applies as flags 0, 512 or 2
	// (LocationDefinition.handleModeChange) is not in this tree.
	static void applyFlags(int flags, int check) {
		// Always throws IllegalStateException; the flags and check are not read.
		throw new IllegalStateException("Settings.applyFlags: not in this tree");
	}

	// Lays out the top-level components of interface groupId (and, through updateNpcs, their children) against width x height.
	static void applyFlags(int groupId, int width, int height, boolean flag, byte check) {
		// Lays out nothing while the group's resource is not loaded; this call does not retry the
		// layout later.
		if (TextRenderer.loadIndexedResource(groupId, null, (short) 20321)) {
			CacheLoader2.updateNpcs(ClientWorker.cache[groupId].items, -1, width, height, flag, 566363360);
		}
	}
}
