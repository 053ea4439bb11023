/*
 * Packet-decoded widget whose execute and tickUpdate pass its group id, column, row, variant and
 * string argument, plus an entry resolved from them, to Slot.enqueueEntry under the current
 * SpriteLoader handle. The file also declares the Switch and ClearTarget interfaces and a static
 * no-op ClearTarget. It holds a helper that builds five numbered option strings and a script
 * operation that pushes a component's var index.
 */
package unnamed;

public class ChartElement extends Widget {

	final String
		argument;

	final int
		columnX;

	final int
		rowY;

	final int
		groupId;

	final int
		variant;

	public static Canvas2
		sharedBuffer;

	// What WorldLoader.toggleSetting switches and what ScrollElement clears on a change of game
	// state are not in this tree; only the members their callers use are declared.
	public interface Switch {
		boolean isOn();

		boolean canTurnOn();

		void turnOff();
	}

	public interface ClearTarget {
		void clear();
	}

	// The value is not in this tree.
	public static Switch chart;

	// ScrollElement.setGameState clears it on the way into the loading states.
	public static final ClearTarget shared = new ClearTarget() {
		@Override
		public void clear() {
			// Not in this tree: nothing here keeps this state.
		}
	};

	@Override
	public void execute(byte ctx) {
		try {
			Slot.enqueueEntry(-627155893 * SpriteLoader.nextHandle, -543446267 * this.groupId, this.columnX * 78768189, Resources.resolveEntry(-543446267 * this.groupId, 78768189 * this.columnX, SpriteLoader.nextHandle * -627155893, (byte) -80), -1847296357 * this.variant, 1870915557 * this.rowY, this.argument, 898378441);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "adc.d(" + ')');
		}
	}

	ChartElement(PacketBuffer buf) {
		super(buf);
		try {
			// Wire order: group id, column, a C string argument, an int for the row, then the
			// variant.
			this.groupId = buf.readUnsignedShort(-1207314256) * 2128046541;
			this.columnX = buf.readUnsignedShort(-1207314256) * -295440619;
			this.argument = buf.readCString(2007858539);
			this.rowY = buf.readIntAC((byte) 21) * -158204435;
			this.variant = buf.readUnsignedShort(-1207314256) * -2058864749;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "adc.<init>(" + ')');
		}
	}

	@Override
	public void tickUpdate() {
		Slot.enqueueEntry(-627155893 * SpriteLoader.nextHandle, -543446267 * this.groupId, this.columnX * 78768189, Resources.resolveEntry(-543446267 * this.groupId, 78768189 * this.columnX, SpriteLoader.nextHandle * -627155893, (byte) -58), -1847296357 * this.variant, 1870915557 * this.rowY, this.argument, 898378441);
	}

	static final String[] buildPrefixedArray(String[] args, byte ctx) {
		try {
			// The result always has five entries, each prefixed with its index and a space: args
			// {"Take", null, ...} gives "0 Take", "1 " and so on. A non-null args must hold at
			// least five elements.
			String[] ops = new String[5];

			for (int i = 0; i < 5; ++i) {
				ops[i] = i + " ";
				if (args != null && null != args[i]) {
					ops[i] = ops[i] + args[i];
				}
			}

			return ops;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "adc.kx(" + ')');
		}
	}

	static final void pushNodeBuffer(ScriptState state, int ctx) {
		try {
			// Finds the component named by the int at the moved stack pointer, then moves the
			// pointer again and writes the component's scaled varIndex into the slot just below
			// it.
			ClientState clientState = ComponentLookup.find(
					state.intStack[(state.stackPointer -= -244478321) * -1658466193], -1939312278);
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = clientState.varIndex * 155138603;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "adc.rk(" + ')');
		}
	}
}
