package unnamed;

/**
 * The scopes a setting is kept in (ValueTracker.getTypes lists all five), and the scope a new
 * source is given.
 */
public class SettingsStore {
	/**
	 * Five distinct instances told apart by identity; none carries data of its own.
	 */
	public static final SettingsStore local = new SettingsStore();
	public static final SettingsStore session = new SettingsStore();
	public static final SettingsStore account = new SettingsStore();
	public static final SettingsStore world = new SettingsStore();
	public static final SettingsStore global = new SettingsStore();
	// The value is not in this tree.
	public static SettingsStore defaultType;

	SettingsStore() {
	}

	/**
	 * The heap still available to the client, in MB: the maximum heap less what is in use.
	 */
	public static int getAvailableMemory(int ignored) {
		Runtime runtime = Runtime.getRuntime();
		// Used heap is total less free, and dividing by 1048576 gives whole MB rounded down: max
		// 256 MB, total 128 MB, free 32 MB gives 160.
		return (int) ((runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory())) / 1048576L);
	}
}
