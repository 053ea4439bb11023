/*
 * Defines nine fixed Token2 constants with the values -3, -2 and 2 to 8, each read back through
 * the IntCoded getters. A script helper turns an int key into an entry on the object stack.
 */
package unnamed;

public class Token2 implements IntCoded {

	static final Token2 FIVE;
	static final Token2 SIX;
	static final Token2 TWO;
	public static final Token2 THREE;
	static final Token2 FOUR;
	public static final Token2 MINUS_THREE;
	public static final Token2 MINUS_TWO;
	final int value;
	static final Token2 SEVEN;
	static final Token2 EIGHT;

	static {
		MINUS_TWO = new Token2(-2);
		SEVEN = new Token2(7);
		EIGHT = new Token2(8);
		MINUS_THREE = new Token2(-3);
		TWO = new Token2(2);
		THREE = new Token2(3);
		FOUR = new Token2(4);
		FIVE = new Token2(5);
		SIX = new Token2(6);
	}

	Token2(int value) {
		try {
			// The value is stored through a multiplier that every getter pairs with, so all six
			// getters return the value passed here.
			this.value = 116832351 * value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xn.<init>(" + ')');
		}
	}

	@Override
	public int getDepth() {
		return this.value * 1124180895;
	}

	@Override
	public int getHeight() {
		return this.value * 1124180895;
	}

	@Override
	public int getOrdinal() {
		return this.value * 1124180895;
	}

	@Override
	public int getCount() {
		return this.value * 1124180895;
	}

	@Override
	public int getId(int dummy) {
		try {
			return this.value * 1124180895;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xn.d(" + ')');
		}
	}

	@Override
	public int getWidth() {
		return this.value * 1124180895;
	}

	public static Token2[] values() {
		// Builds a fresh array on each call in this fixed order, which differs from declaration
		// order, so callers may index or change it freely.
		return new Token2[] { SEVEN, FOUR, FIVE, SIX, EIGHT, THREE, TWO, MINUS_THREE, MINUS_TWO };
	}

	// Pops an int key and pushes the looked-up value onto the object stack.
	static final void pushLookupResult(ScriptState state, int dummy) {
		try {
			// Reads the key at the adjusted int stack pointer, then writes the entry's value to
			// the object slot just below the advanced counter.
			int key = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = Clock.uiState.getEntry(key, (byte) -120).getValue(-13734293);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xn.zh(" + ')');
		}
	}
}
