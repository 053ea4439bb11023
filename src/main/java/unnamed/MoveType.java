package unnamed;

/**
 * The state of the account request that SessionManager sends: NONE after resetDefaults, PENDING
 * once sendLoginRequest or sendExtendedLogin has queued the packet. Like the other session states
 * (Lane, Token2, ValueEnum, ScriptOp2), NONE carries -2 and the waiting state -3; the instances
 * compare by identity.
 */
public class MoveType {

	public static final MoveType NONE = new MoveType(-2);
	public static final MoveType PENDING = new MoveType(-3);
	static final MoveType FIRST = new MoveType(1);
	static final MoveType SECOND = new MoveType(2);
	static final MoveType THIRD = new MoveType(3);
	static final MoveType FOURTH = new MoveType(4);
	static final MoveType FIFTH = new MoveType(5);
	static final MoveType SIXTH = new MoveType(6);
	static final MoveType SEVENTH = new MoveType(7);
	static final MoveType EIGHTH = new MoveType(8);
	static final MoveType NINTH = new MoveType(9);
	static final MoveType TENTH = new MoveType(10);
	static final MoveType ELEVENTH = new MoveType(11);
	static final MoveType TWELFTH = new MoveType(12);
	static final MoveType THIRTEENTH = new MoveType(13);
	static final MoveType FOURTEENTH = new MoveType(14);
	static final MoveType FIFTEENTH = new MoveType(15);
	static final MoveType SIXTEENTH = new MoveType(16);
	static final MoveType SEVENTEENTH = new MoveType(17);
	static final MoveType EIGHTEENTH = new MoveType(18);
	static final MoveType NINETEENTH = new MoveType(19);
	final int code;

	MoveType(int code) {
		this.code = code;
	}

	public int getId(int dummy) {
		return this.code;
	}
}
