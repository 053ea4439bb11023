/*
 * Defines three fixed LocShape constants and a set of static helpers. Each constant keeps its
 * opcode and flags scaled by a constant, and every IntCoded accessor reads flags through one
 * shared multiplier. The three values methods each build a new array in DEFAULT, SECONDARY,
 * TERTIARY order. The script handlers move the ScriptState int stack by scaled steps, and the type
 * tests sort integer type codes into fixed sets.
 */
package unnamed;

public class LocShape implements IntCoded {

	public final int opcode;

	public static final LocShape DEFAULT = new LocShape(0, 1);

	final int flags;

	static final LocShape SECONDARY = new LocShape(1, 2);

	static final LocShape TERTIARY = new LocShape(2, 0);

	public static Archive sharedList;

	public int getOrdinal() {
		// getOrdinal, getId, getHeight, getCount, getWidth and getDepth all return this same
		// decoded flags value, so they cannot be told apart by result.
		return flags * -1280458291;
	}

	public int getId(int dummy) {
		try {
			return flags * -1280458291;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, ("tq.d(" + ')'));
		}
	}

	public int getHeight() {
		return flags * -1280458291;
	}

	public int getCount() {
		return flags * -1280458291;
	}

	/**
	 * A fresh array is built on each call, so a caller that changes it leaves the constants and
	 * later calls unaffected.
	 */
	static LocShape[] values() {
		return (new LocShape[]{ LocShape.DEFAULT,
				LocShape.SECONDARY, TERTIARY });
	}

	public int getWidth() {
		return flags * -1280458291;
	}

	public int getDepth() {
		return flags * -1280458291;
	}

	/**
	 * Both fields are stored pre-multiplied, so any code that reads opcode or flags must use the
	 * matching read multiplier, as the accessors do for flags.
	 */
	LocShape(int opcode, int flags) {
		try {
			this.opcode = opcode * 781772673;
			this.flags = flags * 874320645;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, ("tq.<init>(" + ')'));
		}
	}

	static LocShape[] valuesCopy() {
		return (new LocShape[]{ LocShape.DEFAULT,
				LocShape.SECONDARY, TERTIARY });
	}

	static LocShape[] valuesAlt() {
		return (new LocShape[]{ LocShape.DEFAULT,
				LocShape.SECONDARY, TERTIARY });
	}

	/**
	 * Pops two ints, x then y. The pop happens before the null check, so both values are consumed
	 * even when there is no appearance to update.
	 */
	static final void scriptSetLocation(ScriptState state, byte dummy) {
		try {
			state.stackPointer -= -488956642;
			int x = state.intStack[-1658466193 * state.stackPointer];
			int y = state.intStack[-1658466193 * state.stackPointer + 1];
			if (client.sharedBuffer.appearance == null)
				return;

			client.sharedBuffer.appearance.setSlot(x, y,
					WidgetRegistry.streamCache, (short) 24645);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, ("tq.bo(" + ')'));
		}
	}

	/**
	 * Takes the WorldTile at the decremented counter slot and pushes its decoded coordY onto the
	 * int stack.
	 */
	static final void scriptGetItemWidth(ScriptState state, int dummy) {
		try {
			WorldTile tile = (WorldTile) state.objectLocals[((state.counter
					-= 673486479) * 1858979951)];
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1]
					= (tile.coordY * 1540680107);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, ("tq.uf(" + ')'));
		}
	}

	/**
	 * True only for the codes 7, 11, 12, 17 and 18.
	 */
	static boolean isWallType(int type, int dummy) {
		try {
			return (type == 17 || type == 18 || type == 12 || 7 == type
					|| 11 == type);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, ("tq.er(" + ')'));
		}
	}

	static boolean isDiagonalType(int type, byte dummy) {
		try {
			return type == 14 || 7 == type;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, ("tq.eo(" + ')'));
		}
	}

	/**
	 * True for 17 through 22 and for 1004, and false for every other code.
	 */
	static boolean isSpecialType(int type, byte dummy) {
		try {
			if ((type != 18 && type != 19 && type != 20 && type != 21
					&& type != 22 && type != 1004))
				return 17 == type;
			else
				return true;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, ("tq.bt(" + ')'));
		}
	}

	/**
	 * Drops one int from the stack without reading it.
	 */
	static final void scriptPopLocal(ScriptState state, byte dummy) {
		try {
			state.stackPointer -= -244478321;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, ("tq.ai(" + ')'));
		}
	}
}
