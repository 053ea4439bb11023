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

	Token2(int var1) {
		try {
			this.value = 116832351 * var1;
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrapError(var3, "xn.<init>(" + ')');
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
	public int getId(int var1) {
		try {
			return this.value * 1124180895;
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrapError(var3, "xn.d(" + ')');
		}
	}

	@Override
	public int getWidth() {
		return this.value * 1124180895;
	}

	public static Token2[] values() {
		return new Token2[] { SEVEN, FOUR, FIVE, SIX, EIGHT, THREE, TWO, MINUS_THREE, MINUS_TWO };
	}

	// Pops an int key and pushes the looked-up value onto the object stack.
	static final void pushLookupResult(ScriptState var0, int var1) {
		try {
			int var2 = var0.intStack[(var0.stackPointer -= -244478321) * -1658466193];
			var0.objectLocals[(var0.counter += 673486479) * 1858979951 - 1] = Clock.uiState.getEntry(var2, (byte) -120).getValue(-13734293);
		} catch (RuntimeException var4) {
			throw ErrorWrapper.wrapError(var4, "xn.zh(" + ')');
		}
	}
}
