package unnamed;

/**
 * The eighteen stages of loading, in id order. Each has an id, the titles shown while it runs and
 * once it is done, a percent range, whether the percent is shown and whether it is interpolated.
 */
public class MenuType {

	static final MenuType finishDefinitions;
	static final MenuType openCache;
	static final MenuType complete;
	static final MenuType readConfig;
	static final MenuType startWorker;
	static final MenuType createLoader;
	static final MenuType awaitTasks;
	static final MenuType openArchives;
	static final MenuType verifyArchives;
	static final MenuType loadBaseData;
	static final MenuType error;
	static final MenuType checkIndexes;
	static final MenuType loadDefaults;
	static final MenuType prepareScene;
	static final MenuType loadDefinitions;
	static final MenuType createDefinitions;
	static final MenuType linkDefinitions;
	static final MenuType loadInterfaces;
	// The stage before which ClientWorker keeps refreshing the loading screen. The value is not in this tree.
	static MenuType readyStage;
	public final int id;
	final Config2 title;
	final Config2 completeTitle;
	final int startPercent;
	final int endPercent;
	final boolean showPercent;
	final boolean interpolated;

	/**
	 * Returns a new array on each call, ordered by constructor id from openCache (0) to error
	 * (17), so an entry's position equals its id. The argument is unused.
	 */
	static MenuType[] allForId(int guard) {
		try {
			return new MenuType[]{openCache, checkIndexes, createLoader, loadBaseData, awaitTasks, openArchives, verifyArchives, readConfig, startWorker, loadDefaults, createDefinitions, loadDefinitions, linkDefinitions, finishDefinitions, loadInterfaces, prepareScene, complete, error};
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ik.p(" + ')');
		}
	}

	/**
	 * The id and both sizes are stored scaled. Every read must apply the factor paired with these,
	 * or it gets a meaningless number.
	 */
	MenuType(int id, Config2 title, Config2 completeTitle, int startPercent, int endPercent, boolean showPercent, boolean interpolated) {
		super();
		// values are kept scaled by fixed multipliers
		this.id = id * 1909779847;
		this.title = title;
		this.completeTitle = completeTitle;
		this.startPercent = -1066570683 * startPercent;
		this.endPercent = endPercent * 512298805;
		this.showPercent = showPercent;
		this.interpolated = interpolated;
	}

	/**
	 * Single-size form: both config sets are the same, the range is size..size, showPercent is true and
	 * interpolated is false. openCache gets 2..2, for example.
	 */
	MenuType(int id, Config2 type, int size) {
		this(id, type, type, size, size, true, false);
	}

	/**
	 * Same contents and order as allForId. Keep all three lists in step when a kind is added.
	 */
	static MenuType[] all(int guard) {
		return new MenuType[]{openCache, checkIndexes, createLoader, loadBaseData, awaitTasks, openArchives, verifyArchives, readConfig, startWorker, loadDefaults, createDefinitions, loadDefinitions, linkDefinitions, finishDefinitions, loadInterfaces, prepareScene, complete, error};
	}

	/**
	 * Range form with the default flags, showPercent true and interpolated false.
	 */
	MenuType(int id, Config2 title, Config2 completeTitle, int startPercent, int endPercent) {
		this(id, title, completeTitle, startPercent, endPercent, true, false);
	}

	static MenuType[] allValues() {
		return new MenuType[]{openCache, checkIndexes, createLoader, loadBaseData, awaitTasks, openArchives, verifyArchives, readConfig, startWorker, loadDefaults, createDefinitions, loadDefinitions, linkDefinitions, finishDefinitions, loadInterfaces, prepareScene, complete, error};
	}

	/**
	 * Pushes SlotType2.selectorRank onto the int stack.
	 */
	static final void pushSentinel(ScriptState state, int guard) {
		try {
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = SlotType2.selectorRank;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ik.xy(" + ')');
		}
	}

	/**
	 * Pops a map id and pushes that map's sizeX. Pushes 0 when the lookup returns null.
	 */
	static final void pushOpValue(ScriptState state, byte guard) {
		try {
			CollisionMap2 map = MapScene.getAreaById(state.intStack[(state.stackPointer -= -244478321) * -1658466193]);
			if (null == map) {
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
			} else {
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = map.sizeX * -2058009649;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ik.aga(" + ')');
		}
	}

	/**
	 * Returns a new array of all 31 stats. The order here does not follow the name suffixes.
	 */
	static ObjectDefinition[] allObjectDefinitions(int guard) {
		try {
			return new ObjectDefinition[]{ObjectDefinition.STAT_6, ObjectDefinition.STAT_1, ObjectDefinition.STAT_3, ObjectDefinition.STAT_22, ObjectDefinition.STAT_5, ObjectDefinition.STAT_2, ObjectDefinition.STAT_8, ObjectDefinition.STAT_14, ObjectDefinition.STAT_7, ObjectDefinition.STAT_17, ObjectDefinition.STAT_31, ObjectDefinition.STAT_9, ObjectDefinition.STAT_18, ObjectDefinition.STAT_15, ObjectDefinition.STAT_25, ObjectDefinition.STAT_28, ObjectDefinition.STAT_11, ObjectDefinition.STAT_27, ObjectDefinition.STAT_20, ObjectDefinition.STAT_29, ObjectDefinition.STAT_30, ObjectDefinition.STAT_26, ObjectDefinition.STAT_10, ObjectDefinition.STAT_16, ObjectDefinition.STAT_4, ObjectDefinition.STAT_19, ObjectDefinition.STAT_21, ObjectDefinition.STAT_24, ObjectDefinition.STAT_13, ObjectDefinition.STAT_12, ObjectDefinition.STAT_23};
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ik.p(" + ')');
		}
	}

	static {
		// Ids 0 to 8 use PRIMARY_SET and ids 9 to 17 use SECONDARY_SET. Only verifyArchives and
		// loadDefaults set interpolated. Neighbouring ranges share an end, as in checkIndexes 2..3 and loadBaseData
		// 3..4.
		openCache = new MenuType(0, Config2.PRIMARY_SET, 2);
		checkIndexes = new MenuType(1, Config2.PRIMARY_SET, Config2.PRIMARY_SET, 2, 3);
		createLoader = new MenuType(2, Config2.PRIMARY_SET, 3);
		loadBaseData = new MenuType(3, Config2.PRIMARY_SET, Config2.PRIMARY_SET, 3, 4);
		awaitTasks = new MenuType(4, Config2.PRIMARY_SET, 4);
		openArchives = new MenuType(5, Config2.PRIMARY_SET, Config2.PRIMARY_SET, 4, 5);
		verifyArchives = new MenuType(6, Config2.PRIMARY_SET, Config2.PRIMARY_SET, 5, 98, true,true);
		readConfig = new MenuType(7, Config2.PRIMARY_SET, 99);
		startWorker = new MenuType(8, Config2.PRIMARY_SET, 100);
		loadDefaults = new MenuType(9, Config2.SECONDARY_SET, Config2.SECONDARY_SET, 0, 92, true, true);
		createDefinitions = new MenuType(10, Config2.SECONDARY_SET, Config2.SECONDARY_SET, 92, 93);
		loadDefinitions = new MenuType(11, Config2.SECONDARY_SET, Config2.SECONDARY_SET, 94, 95);
		linkDefinitions = new MenuType(12, Config2.SECONDARY_SET, Config2.SECONDARY_SET, 96, 97);
		finishDefinitions = new MenuType(13, Config2.SECONDARY_SET, 97);
		loadInterfaces = new MenuType(14, Config2.SECONDARY_SET, 97);
		prepareScene = new MenuType(15, Config2.SECONDARY_SET, 100);
		complete = new MenuType(16, Config2.SECONDARY_SET, 100);
		error = new MenuType(17, Config2.SECONDARY_SET, 100);
	}
}
