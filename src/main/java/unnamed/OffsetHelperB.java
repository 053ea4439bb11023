package unnamed;

/**
 * The value type of a var (ScriptNode.target, read by opcode 5 as an id looked up in entries):
 * its id and its base ValueKind (INTEGER, LONG, STRING, OBJECT), whose valueType the typed
 * stores check values against. The list of types is not in this tree, so no instance is made
 * here.
 */
public class OffsetHelperB implements IntCoded {

	// The value is not in this tree.
	static OffsetHelperB NONE;
	// The value is not in this tree.
	static OffsetHelperB DEFAULT;
	/** The type whose vars DefaultDecoder reads as strings. The value is not in this tree. */
	static OffsetHelperB objectTarget;

	// The value is not in this tree.
	int id;
	// The value is not in this tree.
	ValueKind kind;

	// The list of var types is not in this tree.
	static OffsetHelperB[] entries(int check) {
		// Every caller fails here, so looking up a var's type by id, as opcode 5 does, always
		// throws.
		throw new IllegalStateException("OffsetHelperB.entries: not in this tree");
	}

	/** The base kind of the values of this type. */
	public ValueKind getKind(int check) {
		return this.kind;
	}

	/** Same as getKind. */
	public ValueKind getValueKind(int check) {
		return this.kind;
	}

	/** The id, as getId (Picker reads it as PreferenceSlotType reads getId). */
	public int getValue(int check) {
		return this.id;
	}

	@Override
	public int getId(int check) {
		return this.id;
	}

	/**
	 * All six IntCoded getters return the id, so ordinal, count, depth, width and height always
	 * equal getId.
	 */
	@Override
	public int getOrdinal() {
		return this.id;
	}

	@Override
	public int getCount() {
		return this.id;
	}

	@Override
	public int getDepth() {
		return this.id;
	}

	@Override
	public int getWidth() {
		return this.id;
	}

	@Override
	public int getHeight() {
		return this.id;
	}
}
