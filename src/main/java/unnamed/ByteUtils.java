package unnamed;

/**
 * One entry of a ContentIndex group: the config record that ContentIndex.getEntry returns and
 * the script ops read field by field. Each int field is stored multiplied by a constant and read
 * back through its inverse (weight by -591978415, primaryValue by 1313893677, tertiaryValue by
 * -1677613397, value by 971138997, spriteId by 313209825).
 */
public class ByteUtils {
	/**
	 * The index that loaded this entry; ContentIndex sets it right after finishDecode.
	 */
	ContentIndex owner;
	/**
	 * Summed over the matching entries by ContentIndex.countMatching.
	 */
	// The value is not in this tree.
	int weight;
	// The value is not in this tree.
	int primaryValue;
	// The value is not in this tree.
	int tertiaryValue;
	// The value is not in this tree.
	int value;
	// The value is not in this tree.
	int spriteId;
	// The value is not in this tree.
	boolean flagged;
	// The value is not in this tree.
	public String primaryText;
	// The value is not in this tree.
	public String secondaryText;
	// The value is not in this tree.
	public String displayName;
	// The value is not in this tree.
	public int[] intValues;
	/**
	 * Rows of two ints, read as [row][0] and [row][1].
	 */
	// The value is not in this tree.
	public int[][] valuePairs;
	// The value is not in this tree.
	public int[][] entries;
	// The value is not in this tree.
	public String[] values;
	// The value is not in this tree.
	public String[] objectValues;
	// The value is not in this tree.
	public String[] extraObjectValues;
	/**
	 * Keyed parameters: ints in ValueHolder nodes, strings in ObjectHolder nodes.
	 */
	// The value is not in this tree.
	PlayerState params;

	/**
	 * The parameter stored under key, or defaultValue when there are no parameters or none under
	 * that key.
	 */
	public int getIntParam(int key, int defaultValue, int check) {
		// No parameter table is handled like a missing key.
		if (null == this.params) {
			return defaultValue;
		}
		// The int key is widened to long for the lookup; a key holding a string parameter fails
		// this cast.
		ValueHolder holder = (ValueHolder) this.params.findEntry((long) key);
		if (null == holder) {
			return defaultValue;
		}
		// The holder keeps the value scaled; -1823829055 turns it back into the stored int.
		return -1823829055 * holder.value;
	}

	/**
	 * Same lookup as getIntParam for a string parameter.
	 */
	public String getStringParam(int key, String defaultValue, int check) {
		if (null == this.params) {
			return defaultValue;
		}
		// A key holding an int parameter fails this cast; use getIntParam for those.
		ObjectHolder holder = (ObjectHolder) this.params.findEntry((long) key);
		if (null == holder) {
			return defaultValue;
		}
		return (String) holder.value;
	}

	/*
	 * The record's decoder, its finishing pass and its tests against a stats holder (az) are not
	 * in this tree, and nothing in it tells the record layout or what each test compares, so each
	 * of these throws, as az.f's default case does for an opcode it has no case for.
	 */

	void decode(PacketBuffer buffer, int check) {
		throw new IllegalStateException("ByteUtils.decode: not in this tree");
	}

	void finishDecode(int check) {
		throw new IllegalStateException("ByteUtils.finishDecode: not in this tree");
	}

	boolean matches(Evaluator evaluator, byte check) {
		throw new IllegalStateException("ByteUtils.matches: not in this tree");
	}

	boolean matches(Evaluator evaluator, int check) {
		throw new IllegalStateException("ByteUtils.matches: not in this tree");
	}

	boolean matches(az stats, int index, byte check) {
		throw new IllegalStateException("ByteUtils.matches: not in this tree");
	}

	boolean checkCondition(az stats, int index, byte check) {
		throw new IllegalStateException("ByteUtils.checkCondition: not in this tree");
	}

	boolean isIndexSatisfied(az stats, int index, byte check) {
		throw new IllegalStateException("ByteUtils.isIndexSatisfied: not in this tree");
	}

	boolean isIndexEnabled(az stats, int index, byte check) {
		throw new IllegalStateException("ByteUtils.isIndexEnabled: not in this tree");
	}

	boolean isIndexReached(az stats, int index, byte check) {
		throw new IllegalStateException("ByteUtils.isIndexReached: not in this tree");
	}

	boolean isIndexAllowed(az stats, int index, byte check) {
		throw new IllegalStateException("ByteUtils.isIndexAllowed: not in this tree");
	}

	boolean isSatisfied(az stats, byte check) {
		throw new IllegalStateException("ByteUtils.isSatisfied: not in this tree");
	}

	boolean isEnabled(az stats, int check) {
		throw new IllegalStateException("ByteUtils.isEnabled: not in this tree");
	}

	boolean isAllowed(az stats, int check) {
		throw new IllegalStateException("ByteUtils.isAllowed: not in this tree");
	}

	boolean testFlag(az stats, int check) {
		throw new IllegalStateException("ByteUtils.testFlag: not in this tree");
	}

	/*
	 * Static routines the callers reach through this class. None of them is in this tree and
	 * nothing in it tells what they do, so each throws.
	 */

	static int toSize(int width, int check) {
		throw new IllegalStateException("ByteUtils.toSize: not in this tree");
	}

	static void setRenderFlags(int flags, byte check) {
		throw new IllegalStateException("ByteUtils.setRenderFlags: not in this tree");
	}

	static void drawInterface(ClientState[] components, int parentId, int clipLeft, int clipTop, int clipRight, int clipBottom, int offsetX, int offsetY, int rectIndex, boolean whole, int check) {
		throw new IllegalStateException("ByteUtils.drawInterface: not in this tree");
	}

	static void drawComponent(ClientState component, int parentId, int clipLeft, int clipTop, int clipRight, int clipBottom, int cycle, int tick, int mode, boolean whole, int check) {
		throw new IllegalStateException("ByteUtils.drawComponent: not in this tree");
	}
}
