package unnamed;

/**
 * The owners under which ScriptOpsB.runScript puts a script's var storages into
 * ScriptState.handles / nameMap (read back by decodedValue.owner, a SlotType2).
 */
public class Keys {

	// The value is not in this tree.
	public static SlotType2 primary;
	// The value is not in this tree.
	public static SlotType2 secondary;
	// The value is not in this tree.
	public static SlotType2 tertiary;
	// The value is not in this tree.
	public static SlotType2 extra;
	// The value is not in this tree.
	public static SlotType2 callFrame;
	// The value is not in this tree.
	public static SlotType2 clock;
	// The value is not in this tree.
	public static SlotType2 targetKey;
	// The value is not in this tree.
	public static SlotType2 SELECTION;

	/**
	 * A no-op: the check value is ignored, and every field, the owner keys included, is left as it
	 * was.
	 */
	static void refreshLayout(short check) {
		// Not in this tree: nothing here keeps this state.
	}
}
