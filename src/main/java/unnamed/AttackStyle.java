package unnamed;

/**
 * How an actor moves along its queued steps. code is the byte kept in queueFlags and
 * PlayerSync.orientations (a step type read off the wire minus one); id is that step type, stored
 * scaled, and indexes an actor's per-mode sequence overrides (targetOffsets, four entries).
 */
public class AttackStyle implements IntCoded {

	/** Not moving: walkTowards reports it when no step is taken. */
	public static final AttackStyle normal = new AttackStyle(-1);
	/** Half speed (queued step opcode 0). */
	public static final AttackStyle slow = new AttackStyle(0);
	/** The default step mode. */
	public static final AttackStyle walk = new AttackStyle(1);
	/** Double speed (queued step opcode 2). */
	public static final AttackStyle fast = new AttackStyle(2);
	/** Placed directly on the target tile. */
	public static final AttackStyle teleport = new AttackStyle(3);

	final byte code;
	final int id;

	AttackStyle(int code) {
		// code fits a byte: -1 for normal up to 3 for teleport.
		this.code = (byte) code;
		// id is code + 1, stored scaled: normal is 0, walk 2 and teleport 4.
		this.id = (code + 1) * -2016290181;
	}

	@Override
	public int getId(int unused) {
		// This and the other IntCoded getters answer the raw code, -1 for normal. Only getId(byte)
		// gives the shifted step type.
		return code;
	}

	/** The step type, 0 for normal: the index into targetOffsets. */
	public int getId(byte unused) {
		return id * 2095445171;
	}

	@Override
	public int getOrdinal() {
		return code;
	}

	@Override
	public int getCount() {
		return code;
	}

	@Override
	public int getDepth() {
		return code;
	}

	@Override
	public int getWidth() {
		return code;
	}

	@Override
	public int getHeight() {
		return code;
	}
}
