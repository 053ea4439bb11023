package unnamed;

/**
 * One of ParticleEmitter's two triangle buffers: the three vertices particles spawn between and
 * the centroid last computed from them. The centroid fields keep the multiplier pairs that
 * ParticleEmitter and Projectile write and read; nothing else in the tree reads the nine vertex
 * fields, which are named by their callers in declaration order.
 */
public class Coordinate {

	int x1;
	int y1;
	int z1;
	int x2;
	int y2;
	int z2;
	int x3;
	int y3;
	int z3;
	int centerX;
	int centerY;
	int centerZ;

	/**
	 * Equal when the centroids match, and every other field is ignored. The three methods below
	 * test the same thing, but only this one wraps exceptions such as a null argument.
	 */
	boolean samePositionAs(Coordinate coordinate, int i) {
		try {
			if (1011127133 * coordinate.centerX == centerX * 1011127133
					&& -1606978023 * centerY == coordinate.centerY * -1606978023
					&& centerZ * -2079476093 == coordinate.centerZ * -2079476093)
			{
				return true;
			}
			return false;
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "vi.p(" + ')');
		}
	}

	Coordinate() {
		try {
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "vi.<init>(" + ')');
		}
	}

	boolean isAtPosition(Coordinate coordinate) {
		if (1011127133 * coordinate.centerX == centerX * 1011127133
				&& -1606978023 * centerY == coordinate.centerY * -1606978023
				&& centerZ * -2079476093 == coordinate.centerZ * -2079476093)
		{
			return true;
		}
		return false;
	}

	boolean sameCoords(Coordinate coordinate) {
		if (1011127133 * coordinate.centerX == centerX * 1011127133
				&& -1606978023 * centerY == coordinate.centerY * -1606978023
				&& centerZ * -2079476093 == coordinate.centerZ * -2079476093)
		{
			return true;
		}
		return false;
	}

	boolean matchesCoords(Coordinate coordinate) {
		if (1011127133 * coordinate.centerX == centerX * 1011127133
				&& -1606978023 * centerY == coordinate.centerY * -1606978023
				&& centerZ * -2079476093 == coordinate.centerZ * -2079476093)
		{
			return true;
		}
		return false;
	}

	static final void storeArrayValue(ScriptState scriptstate, int i) {
		try {
			int arrayId = (scriptstate.branchStack[scriptstate.seed
					* -1802477309]);
			scriptstate.stackPointer -= -488956642;
			int slot = (scriptstate.intStack[scriptstate.stackPointer
					* -1658466193]);
			// The bound is frameSizes[arrayId], not the array length. An out-of-range slot raises
			// a RuntimeException, which is wrapped below.
			if (slot < 0 || slot >= scriptstate.frameSizes[arrayId])
			{
				throw new RuntimeException();
			}
			// The value comes from the stack slot just after the index.
			scriptstate.intArrays[arrayId][slot] = (scriptstate.intStack[(scriptstate.stackPointer
					* -1658466193) + 1]);
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "vi.ax(" + ')');
		}
	}

	static final void applyBooleanFromStack(ClientState clientstate,
			ItemContainer itemcontainer, ScriptState scriptstate, byte i) {
		try {
			// Only a popped value of exactly 1 sets the flag; any other value clears it.
			clientstate.shadowed = (((scriptstate.intStack[((scriptstate.stackPointer -= (-244478321))
					* -1658466193)]))) == 1;
			// Invalidation runs after the flag is set, so it sees the new value.
			Helper.invalidate(clientstate, 2054208998);
			if (((clientstate.recolorHashSeed * -757604573) == ((-1)))
					&& !itemcontainer.mutable)
			{
				SpeedAnimator.applyMode(
						clientstate.uniqueSeed * 635282719, (byte) 1);
			}
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "vi.gj(" + ')');
		}
	}
}
