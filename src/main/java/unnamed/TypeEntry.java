package unnamed;

/**
 * One entry of the table that TypeEntryTable.entries lists: a type id (read as id * 1169046189)
 * and the number of values that follow that id in a component definition (read as
 * valueCount * 1525224291), with the number of bytes a value of this type takes when written
 * (read as writeWidth * 1304785483) and when read back (read as readWidth * 1795849689).
 */
public class TypeEntry {

	/*
	 * The fourteen types BlendMode.getAllVariants lists. Their ids, value counts and widths are
	 * not in this tree, so every field is 0: RenderBase.findDefinition(0) gives FIRST, which reads
	 * and writes no values.
	 */
	public static final TypeEntry FIRST = new TypeEntry();
	/**
	 * Each is a separate instance with every field 0, so they can be told apart only by identity,
	 * never by their fields.
	 */
	public static final TypeEntry SECOND = new TypeEntry();
	public static final TypeEntry THIRD = new TypeEntry();
	public static final TypeEntry FOURTH = new TypeEntry();
	public static final TypeEntry FIFTH = new TypeEntry();
	public static final TypeEntry SIXTH = new TypeEntry();
	public static final TypeEntry SEVENTH = new TypeEntry();
	public static final TypeEntry EIGHTH = new TypeEntry();
	public static final TypeEntry NINTH = new TypeEntry();
	public static final TypeEntry TENTH = new TypeEntry();
	public static final TypeEntry ELEVENTH = new TypeEntry();
	public static final TypeEntry TWELFTH = new TypeEntry();
	public static final TypeEntry THIRTEENTH = new TypeEntry();
	public static final TypeEntry FOURTEENTH = new TypeEntry();

	/*
	 * The types NameFormatter prints by name: PRIMARY and QUATERNARY to SENARY through the string
	 * table args[0] names, SECONDARY and TERTIARY through a definition's label. Which of the
	 * fourteen they are is not in this tree; null matches none, so the value prints as a number.
	 */
	public static final TypeEntry PRIMARY = null;
	/**
	 * A real entry compared with == against these null constants never matches any of them.
	 */
	public static final TypeEntry SECONDARY = null;
	public static final TypeEntry TERTIARY = null;
	public static final TypeEntry QUATERNARY = null;
	public static final TypeEntry QUINARY = null;
	public static final TypeEntry SENARY = null;

	// The value is not in this tree.
	int id;
	// The value is not in this tree.
	int valueCount;
	// The value is not in this tree.
	int writeWidth;
	// The value is not in this tree.
	int readWidth;
}
