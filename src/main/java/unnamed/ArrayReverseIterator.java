/*
 * Adapts an array of XpTable entries to java.util.Iterator through one cursor field, and also
 * holds unrelated static helpers for the script interpreter, list sorting and number display. next
 * and its copies takePrevious, takeLast, takeBack and takeFromEnd each change the cursor in place
 * and then read items at the resulting index. hasNext and its three copies only compare the cursor
 * with the array length, so callers must check before reading. Removal and insertion are refused,
 * and many methods rethrow runtime failures through ErrorWrapper with a short tag.
 */
package unnamed;

import java.util.Iterator;

public class ArrayReverseIterator implements Iterator {

	/**
	 * Backing array given to the constructor; it is assigned directly, so later changes to that
	 * array are seen by the iterator.
	 */
	XpTable[] items;
	/**
	 * Left at its default of zero by the constructor; every read multiplies it by 175995503 and
	 * every step subtracts 1461771121, so it should only be changed through these methods.
	 */
	int cursor;

	public Object takePrevious() {
		// There is no bounds check of its own: calling it when hasNext is false ends in
		// ArrayIndexOutOfBoundsException, and the cursor has already been changed by then.
		return items[(this.cursor -= 1461771121) * 175995503 - 1];
	}

	@Override
	public boolean hasNext() {
		try {
			return 175995503 * this.cursor < this.items.length;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ug.hasNext(" + ')');
		}
	}

	@Override
	public Object next() {
		try {
			// The cursor is updated before the array read, so a failed read still leaves it moved;
			// the exception reaches the caller wrapped and tagged with the method.
			return this.items[(this.cursor -= 1461771121) * 175995503 - 1];
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ug.next(" + ')');
		}
	}

	public boolean hasPrevious() {
		return 175995503 * this.cursor < this.items.length;
	}

	public boolean hasMorePrevious() {
		return 175995503 * this.cursor < this.items.length;
	}

	public boolean hasAnotherPrevious() {
		return 175995503 * this.cursor < this.items.length;
	}

	@Override
	public void remove() {
		try {
			// Removal is never supported; the throw is caught by the handler below and leaves
			// through the wrapper like any other runtime failure.
			throw new UnsupportedOperationException();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ug.remove(" + ')');
		}
	}

	public Object takeLast() {
		return this.items[(this.cursor -= 1461771121) * 175995503 - 1];
	}

	public Object takeBack() {
		return this.items[(this.cursor -= 1461771121) * 175995503 - 1];
	}

	public void rejectUpdate() {
		throw new UnsupportedOperationException();
	}

	ArrayReverseIterator(XpTable[] items) {
		try {
			this.items = items;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ug.<init>(" + ')');
		}
	}

	public void rejectInsert() {
		throw new UnsupportedOperationException();
	}

	public Object takeFromEnd() {
		return this.items[(this.cursor -= 1461771121) * 175995503 - 1];
	}

	/**
	 * Ignores both arguments: it releases Animator resources and turns off the compact menu
	 * layout.
	 */
	static final void clearFlags(ScriptState state, byte unused) {
		try {
			Animator.clearResources((byte) 20);
			ActionMenu.compactLayout = false;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ug.aiv(" + ')');
		}
	}

	static final void popIntoField(ClientState target, ItemContainer container, ScriptState state, int unused) {
		try {
			// Pops one int from the script stack and stores it, multiplied by a constant, as the
			// target's footprint type; container is not used.
			target.footprintType = state.intStack[(state.stackPointer -= -244478321) * -1658466193] * -932431231;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ug.jy(" + ')');
		}
	}

	/**
	 * Three-way comparison that orders NamedDefinition entries by the column chosen with mode; a
	 * negative result places first before second. flag decides where placeholder values go: with
	 * flag false an unset rank of -1 becomes 2001, so ranks -1 and 5 give 2001 - 5 = 1996 and the
	 * unset one sorts last, while with flag true the result is -1 - 5 = -6 and it sorts first. Any
	 * mode outside 1 to 8 falls back to the weight difference.
	 */
	static int compareEntries(NamedDefinition first, NamedDefinition second, int mode, boolean flag, byte unused) {
		try {
			if (mode == 1) {
				int firstValue = 206519011 * first.rank;
				int secondValue = 206519011 * second.rank;
				if (!flag) {
					if (-1 == firstValue) {
						firstValue = 2001;
					}
					if (secondValue == -1) {
						secondValue = 2001;
					}
				}
				return firstValue - secondValue;
			}
			if (mode == 2) {
				return ReadAheadBuffer.compareText(first.getCachedName(-1658466193), second.getCachedName(-1658466193), Language.current, 413131129);
			}
			if (3 == mode) {
				// A description of exactly "-" goes to the end when flag is false and to the start
				// when it is true, whatever the other text is; two such entries compare equal.
				if (first.description.equals("-")) {
					if (second.description.equals("-")) {
						return 0;
					}
					return flag ? -1 : 1;
				}
				if (second.description.equals("-")) {
					return flag ? 1 : -1;
				}
				return ReadAheadBuffer.compareText(first.description, second.description, Language.current, -459384170);
			}
			if (mode == 4) {
				// Modes 4 to 7 share one pattern: an entry whose predicate holds sorts after one
				// whose predicate fails, and two entries that agree compare equal.
				return first.isMarked((byte) 4) ? second.isMarked((byte) 12) ? 0 : 1 : second.isMarked((byte) 64) ? -1 : 0;
			}
			if (mode == 5) {
				return first.isActive((byte) -33) ? second.isActive((byte) 101) ? 0 : 1 : second.isActive((byte) 20) ? -1 : 0;
			}
			if (6 == mode) {
				return first.isShared(462084707) ? second.isShared(462084707) ? 0 : 1 : second.isShared(462084707) ? -1 : 0;
			}
			if (mode == 7) {
				return first.isPinned(-1740862477) ? second.isPinned(-1740862477) ? 0 : 1 : second.isPinned(-1740862477) ? -1 : 0;
			}
			if (8 == mode) {
				int firstValue = 620395575 * first.groupId;
				int secondValue = second.groupId * 620395575;
				// Group ids use 1000 and -1 as swappable placeholders: with flag set a 1000
				// becomes -1 and moves forward, otherwise a -1 becomes 1000 and moves back.
				if (flag) {
					if (1000 == firstValue) {
						firstValue = -1;
					}
					if (secondValue == 1000) {
						secondValue = -1;
					}
				} else {
					if (-1 == firstValue) {
						firstValue = 1000;
					}
					if (secondValue == -1) {
						secondValue = 1000;
					}
				}
				return firstValue - secondValue;
			}
			return first.weight * 1657526625 - 1657526625 * second.weight;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ug.n(" + ')');
		}
	}

	static final void runCommand(ScriptState state, byte unused) {
		try {
			// Drops two ints at once; type comes from the lower of the two slots and argument from
			// the upper.
			state.stackPointer -= -488956642;
			int type = state.intStack[-1658466193 * state.stackPointer];
			int argument = state.intStack[-1658466193 * state.stackPointer + 1];
			String text = (String) state.objectLocals[(state.counter -= 673486479) * 1858979951];
			// Type 99 sends the text to the debug console and 98 uses it as a label; every other
			// type becomes a message that also carries argument.
			if (99 == type) {
				DebugConsole.addLine(text, -187479246);
			} else if (98 == type) {
				Oscillator.setLabel(text, (byte) -124);
			} else {
				ScriptOpHandler.showMessage(type, argument, "", "", "", text, 65280);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ug.tq(" + ')');
		}
	}

	/**
	 * Digits are grouped in threes from the right, then the grouped length picks one of three
	 * coloured forms. 1234567 becomes "1,234,567", length 9, so the thousands branch keeps "1,234"
	 * and adds the suffix and the full figure in brackets; 12345678 becomes "12,345,678", length
	 * 10, giving "12" with the millions suffix. Values up to 99,999 stay at length 6 or less and
	 * are shown whole.
	 */
	static final String formatNumber(int value, int unused) {
		try {
			String text = Integer.toString(value);
			// Stopping at position > 0 keeps a separator from being put in front of the leading
			// group.
			for (int position = text.length() - 3; position > 0; position -= 3) {
				text = text.substring(0, position) + ScriptOps6.COMMA + text.substring(position);
			}
			if (text.length() > 9) {
				return " " + PacketBuffer.colorTag(65408, 1690232790) + text.substring(0, text.length() - 8) + Config2.millionsSuffix.get(Language.current, (byte) 0) + " (" + text + ")" + ScriptOps6.COLOR_END_TAG;
			}
			if (text.length() > 6) {
				return " " + PacketBuffer.colorTag(16777215, 1690232790) + text.substring(0, text.length() - 4) + Config2.thousandsSuffix.get(Language.current, (byte) 0) + " (" + text + ")" + ScriptOps6.COLOR_END_TAG;
			}
			return " " + PacketBuffer.colorTag(16776960, 1690232790) + text + ScriptOps6.COLOR_END_TAG;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ug.kv(" + ')');
		}
	}

	/**
	 * Linear scan returning the first mode whose id, multiplied by -1792202137, equals the
	 * argument, or null when none matches.
	 */
	public static CompressionMode findById(int id, int unused) {
		try {
			CompressionMode[] modes = CompressionMode.getAllModes();
			for (int index = 0; index < modes.length; index++) {
				CompressionMode mode = modes[index];
				if (id == mode.id * -1792202137) {
					return mode;
				}
			}
			return null;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ug.d(" + ')');
		}
	}
}
