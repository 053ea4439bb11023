package unnamed;

/**
 * The player mode PositionTracker picks health-bar sprites by; the mode is Player.moveType, whose
 * default (DEFAULT in the first commit) is ScriptValue.NONE.
 */
final class PlayerMode {

	// Which of ScriptValue.FIRST and SECOND is the alternate mode. The value is not in this tree.
	static ScriptValue ALTERNATE;

	/**
	 * Never instantiated; the class only holds ALTERNATE.
	 */
	private PlayerMode() {
	}
}
