package unnamed;

/**
 * Start-up state kept for the loading stages: the hardware report made once while loading, which
 * the login packets and the memory checks read.
 */
public class Tables {

	/**
	 * Made once while loading and null before then, so the login packets and memory checks must
	 * run after it is set.
	 */
	public static HardwareReport systemInfo;

	/**
	 * The kinds of the five config-archive tables LoadingManager builds as ModelCache3 besides the
	 * SlotType2.KIND_DEFAULT one. The value is not in this tree.
	 */
	// The value is not in this tree.
	public static SlotType2 primaryKind;
	// The value is not in this tree.
	public static SlotType2 secondKind;
	// The value is not in this tree.
	public static SlotType2 thirdKind;
	// The value is not in this tree.
	public static SlotType2 fourthKind;
	// The value is not in this tree.
	public static SlotType2 fifthKind;
}
