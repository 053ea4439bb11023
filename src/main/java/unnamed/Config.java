package unnamed;

/**
 * The game a build of the client runs, one of six. The cache and definition loaders take it to
 * pick their defaults (FIRST: the sixth default loc option, NPC load mode 1, the level label).
 * code is stored multiplied and read back as code * -288771205; ValueKind.findByCode looks a
 * value up by it.
 */
public class Config {
	/**
	 * Each value is built once, here. Config has no equals, so values compare by identity.
	 */
	public static final Config FIRST = new Config(0);
	public static final Config SECOND = new Config(1);
	public static final Config THIRD = new Config(2);
	public static final Config FOURTH = new Config(3);
	public static final Config FIFTH = new Config(4);
	public static final Config SIXTH = new Config(5);
	/**
	 * The game whose settings objects (ObjectCache.getContext, the session's game) offer their
	 * options in full. Which game that is is not in this tree; null matches no game.
	 */
	public static final Config ACTIVE = null;
	/**
	 * The game in which a limited toggle is held at its high state. Which game that is is not in
	 * this tree; null matches no game, so no toggle is held.
	 */
	public static final Config LIMITED = null;
	/**
	 * The game in which the attack option on players is ranked (deprioritizeHigherLevels and the
	 * team rule). Not in this tree either; null matches no game.
	 */
	public static final Config attackPriorityMode = null;

	/**
	 * The game in which the map view rectangle (MapScene, ObjectPool) is drawn in its lighter
	 * colour. Not in this tree; null matches no game.
	 */
	public static final Config alternateMode = null;

	public final int code;

	/**
	 * The name the game's files are kept under, such as the older preferences file that
	 * PreferenceSlotType.openPreferenceFile falls back to: the game's code in text.
	 */
	public final String name;

	/**
	 * One step of the periodic cache expiry (ScoreComparator, beside the other caches' own
	 * update/expire calls). Config keeps no cache, so there is nothing to expire.
	 */
	static void update(int age, int check) {
	}

	// Spawns a widget graphic (RectElement); Graphics2, which describes it, is not in this tree.
	static void spawnGraphic(int x, int y, int z, int group, int id, int rotation, int configId, int extra, int check) {
		throw new IllegalStateException("Config.spawnGraphic: not in this tree");
	}

	Config(int code) {
		// code keeps the multiplied value, and code * -288771205 gives back the plain 0..5.
		this.code = code * 1438790579;
		// Built from the plain argument, so FIRST is named "0" and SIXTH is named "5".
		this.name = Integer.toString(code);
	}
}
