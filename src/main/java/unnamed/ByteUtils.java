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
	int weight;
	int primaryValue;
	int tertiaryValue;
	int value;
	int spriteId;
	boolean flagged;
	public String primaryText;
	public String secondaryText;
	public String displayName;
	public int[] intValues;
	/**
	 * Rows of two ints, read as [row][0] and [row][1].
	 */
	public int[][] valuePairs;
	public int[][] entries;
	public String[] values;
	public String[] objectValues;
	public String[] extraObjectValues;
	/**
	 * Keyed parameters: ints in ValueHolder nodes, strings in ObjectHolder nodes.
	 */
	PlayerState params;

	/**
	 * The parameter stored under key, or defaultValue when there are no parameters or none under
	 * that key.
	 */
	public int getIntParam(int key, int defaultValue, int check) {
		if (null == this.params) {
			return defaultValue;
		}
		ValueHolder holder = (ValueHolder) this.params.findEntry((long) key);
		if (null == holder) {
			return defaultValue;
		}
		return -1823829055 * holder.value;
	}

	/**
	 * Same lookup as getIntParam for a string parameter.
	 */
	public String getStringParam(int key, String defaultValue, int check) {
		if (null == this.params) {
			return defaultValue;
		}
		ObjectHolder holder = (ObjectHolder) this.params.findEntry((long) key);
		if (null == holder) {
			return defaultValue;
		}
		return (String) holder.value;
	}
}
