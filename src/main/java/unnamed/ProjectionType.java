/*
 * Fixed set of six constants with ids 0 to 5; each stores its id multiplied by a constant and
 * returns it through getId and five other IntCoded getters that all compute the same value.
 * values() lists them in a set order that is not by id, so a position in that array must not be
 * taken as an id. sortPairs and pushFlag are unrelated helpers.
 */
package unnamed;

public class ProjectionType implements IntCoded {

	static final ProjectionType TYPE_ZERO = new ProjectionType(0);
	static final ProjectionType TYPE_ONE;
	static final ProjectionType TYPE_THREE;
	static final ProjectionType TYPE_FOUR;
	static final ProjectionType TYPE_FIVE;
	static final ProjectionType TYPE_TWO;
	final int value;

	ProjectionType(int id) {
		try {
			this.value = id * 564648517;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ul.<init>(" + ')');
		}
	}

	static {
		TYPE_ONE = new ProjectionType(1);
		TYPE_TWO = new ProjectionType(2);
		TYPE_THREE = new ProjectionType(3);
		TYPE_FOUR = new ProjectionType(4);
		TYPE_FIVE = new ProjectionType(5);
	}

	@Override
	public int getId(int unused) {
		try {
			return 449456269 * this.value;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ul.d(" + ')');
		}
	}

	@Override
	public int getHeight() {
		return 449456269 * this.value;
	}

	@Override
	public int getOrdinal() {
		return 449456269 * this.value;
	}

	@Override
	public int getCount() {
		return 449456269 * this.value;
	}

	@Override
	public int getWidth() {
		return 449456269 * this.value;
	}

	@Override
	public int getDepth() {
		return 449456269 * this.value;
	}

	public static ProjectionType[] values() {
		// The order here is two, three, zero, five, one, four; a lookup by id should scan with
		// getId rather than index this array.
		return new ProjectionType[] { TYPE_TWO, TYPE_THREE, TYPE_ZERO, TYPE_FIVE, TYPE_ONE, TYPE_FOUR };
	}

	public static void sortPairs(int[] keys, float[] first, float[] second, byte unused) {
		try {
			// Sorts the whole keys range and moves the matching entries of both float arrays along
			// with them; first and second must be at least as long as keys, and an empty keys
			// gives the range 0 to -1.
			ArraySorter.sortIntsWithFloats(keys, first, second, 0, keys.length - 1);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ul.l(" + ')');
		}
	}

	static final void pushFlag(ScriptState state, int unused) {
		try {
			// Pushes 1 when the current source sorts automatically, otherwise 0; nothing is
			// popped.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = state.source.autoSort ? 1 : 0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ul.zs(" + ')');
		}
	}
}
