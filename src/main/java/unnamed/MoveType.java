package unnamed;

/**
 * The state of the account request that SessionManager sends: NONE after resetDefaults, PENDING
 * once sendLoginRequest or sendExtendedLogin has queued the packet. Like the other session states
 * (Lane, Token2, ValueEnum, ScriptOp2), NONE carries -2 and the waiting state -3; the instances
 * compare by identity.
 */
public class MoveType {

	/**
	 * Codes -2 and -3 match the other session states. Compare instances by identity, since code
	 * alone does not tell the kinds apart.
	 */
	public static final MoveType NONE = new MoveType(-2);
	public static final MoveType PENDING = new MoveType(-3);
	// The nineteen kinds MoveMode.getAllTypes lists. The values are not in this tree.
	static MoveType FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH, SEVENTH, EIGHTH, NINTH, TENTH, ELEVENTH, TWELFTH, THIRTEENTH, FOURTEENTH, FIFTEENTH, SIXTEENTH, SEVENTEENTH, EIGHTEENTH, NINETEENTH;
	final int code;

	MoveType(int code) {
		this.code = code;
	}

	/**
	 * The argument is unused. Returns the raw code, so NONE gives -2 and PENDING gives -3.
	 */
	public int getId(int dummy) {
		return this.code;
	}
}
