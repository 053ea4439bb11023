package unnamed;

/**
 * Fixed table of eighteen menu kinds. Each has an id, two config sets, a size range and two flags.
 */
public class MenuType {

	static final MenuType PLAIN;
	static final MenuType EMPTY;
	static final MenuType TOOLTIP;
	static final MenuType MAIN_ITEM;
	static final MenuType STAT_BAR;
	static final MenuType SKILL_BAR;
	static final MenuType INV_SLOT;
	static final MenuType EQUIP_SLOT;
	static final MenuType BANK_SLOT;
	static final MenuType TAB_SKILLS;
	static final MenuType TEXT_ENTRY;
	static final MenuType FULL;
	static final MenuType OVERLAY_TOP;
	static final MenuType OVERLAY_BOTTOM;
	static final MenuType GRID_CELL;
	static final MenuType LIST_ROW;
	static final MenuType ROOT_NODE;
	static final MenuType OVERLAY_SIDE;
	public final int id;
	final Config2 primaryType;
	final Config2 secondaryType;
	final int minSize;
	final int maxSize;
	final boolean flagA;
	final boolean flagB;

	/**
	 * Returns a new array on each call, ordered by constructor id from EMPTY (0) to TEXT_ENTRY
	 * (17), so an entry's position equals its id. The argument is unused.
	 */
	static MenuType[] allForId(int guard) {
		try {
			return new MenuType[]{EMPTY, FULL, SKILL_BAR, TAB_SKILLS, INV_SLOT, EQUIP_SLOT, BANK_SLOT, MAIN_ITEM, STAT_BAR, OVERLAY_TOP, LIST_ROW, GRID_CELL, ROOT_NODE, PLAIN, OVERLAY_SIDE, OVERLAY_BOTTOM, TOOLTIP, TEXT_ENTRY};
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ik.p(" + ')');
		}
	}

	/**
	 * The id and both sizes are stored scaled. Every read must apply the factor paired with these,
	 * or it gets a meaningless number.
	 */
	MenuType(int id, Config2 primaryType, Config2 secondaryType, int minSize, int maxSize, boolean flagA, boolean flagB) {
		super();
		// values are kept scaled by fixed multipliers
		this.id = id * 1909779847;
		this.primaryType = primaryType;
		this.secondaryType = secondaryType;
		this.minSize = -1066570683 * minSize;
		this.maxSize = maxSize * 512298805;
		this.flagA = flagA;
		this.flagB = flagB;
	}

	/**
	 * Single-size form: both config sets are the same, the range is size..size, flagA is true and
	 * flagB is false. EMPTY gets 2..2, for example.
	 */
	MenuType(int id, Config2 type, int size) {
		this(id, type, type, size, size, true, false);
	}

	/**
	 * Same contents and order as allForId. Keep all three lists in step when a kind is added.
	 */
	static MenuType[] all() {
		return new MenuType[]{EMPTY, FULL, SKILL_BAR, TAB_SKILLS, INV_SLOT, EQUIP_SLOT, BANK_SLOT, MAIN_ITEM, STAT_BAR, OVERLAY_TOP, LIST_ROW, GRID_CELL, ROOT_NODE, PLAIN, OVERLAY_SIDE, OVERLAY_BOTTOM, TOOLTIP, TEXT_ENTRY};
	}

	/**
	 * Range form with the default flags, flagA true and flagB false.
	 */
	MenuType(int id, Config2 primaryType, Config2 secondaryType, int minSize, int maxSize) {
		this(id, primaryType, secondaryType, minSize, maxSize, true, false);
	}

	static MenuType[] allValues() {
		return new MenuType[]{EMPTY, FULL, SKILL_BAR, TAB_SKILLS, INV_SLOT, EQUIP_SLOT, BANK_SLOT, MAIN_ITEM, STAT_BAR, OVERLAY_TOP, LIST_ROW, GRID_CELL, ROOT_NODE, PLAIN, OVERLAY_SIDE, OVERLAY_BOTTOM, TOOLTIP, TEXT_ENTRY};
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
			CollisionMap2 map = CollisionMapIndex.lookup(state.intStack[(state.stackPointer -= -244478321) * -1658466193]);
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
		// Ids 0 to 8 use PRIMARY_SET and ids 9 to 17 use SECONDARY_SET. Only BANK_SLOT and
		// OVERLAY_TOP set flagB. Neighbouring ranges share an end, as in FULL 2..3 and TAB_SKILLS
		// 3..4.
		EMPTY = new MenuType(0, Config2.PRIMARY_SET, 2);
		FULL = new MenuType(1, Config2.PRIMARY_SET, Config2.PRIMARY_SET, 2, 3);
		SKILL_BAR = new MenuType(2, Config2.PRIMARY_SET, 3);
		TAB_SKILLS = new MenuType(3, Config2.PRIMARY_SET, Config2.PRIMARY_SET, 3, 4);
		INV_SLOT = new MenuType(4, Config2.PRIMARY_SET, 4);
		EQUIP_SLOT = new MenuType(5, Config2.PRIMARY_SET, Config2.PRIMARY_SET, 4, 5);
		BANK_SLOT = new MenuType(6, Config2.PRIMARY_SET, Config2.PRIMARY_SET, 5, 98, true,true);
		MAIN_ITEM = new MenuType(7, Config2.PRIMARY_SET, 99);
		STAT_BAR = new MenuType(8, Config2.PRIMARY_SET, 100);
		OVERLAY_TOP = new MenuType(9, Config2.SECONDARY_SET, Config2.SECONDARY_SET, 0, 92, true, true);
		LIST_ROW = new MenuType(10, Config2.SECONDARY_SET, Config2.SECONDARY_SET, 92, 93);
		GRID_CELL = new MenuType(11, Config2.SECONDARY_SET, Config2.SECONDARY_SET, 94, 95);
		ROOT_NODE = new MenuType(12, Config2.SECONDARY_SET, Config2.SECONDARY_SET, 96, 97);
		PLAIN = new MenuType(13, Config2.SECONDARY_SET, 97);
		OVERLAY_SIDE = new MenuType(14, Config2.SECONDARY_SET, 97);
		OVERLAY_BOTTOM = new MenuType(15, Config2.SECONDARY_SET, 100);
		TOOLTIP = new MenuType(16, Config2.SECONDARY_SET, 100);
		TEXT_ENTRY = new MenuType(17, Config2.SECONDARY_SET, 100);
	}
}
