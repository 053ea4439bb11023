/*
 * Node for a doubly linked list keyed by a long, followed by static script helpers. A node counts
 * as linked exactly when prev is non-null. Each unlink variant joins its two neighbours to each
 * other and then clears both of its own links. Each one returns at once when prev is null, so a
 * second call does nothing. The unlink and isLinked methods repeat the same logic under different
 * names, and the two Checked forms also wrap a RuntimeException. The other helpers read a
 * ScriptState, look up widgets or definitions, and format or compute values.
 */
package unnamed;

public class LinkedNode2 {

	/**
	 * Must be non-null whenever prev is non-null, because unlinking writes next.prev without
	 * checking next.
	 */
	public LinkedNode2 next;
	public long key;
	/**
	 * null means the node is in no list; this is the only field the link tests read.
	 */
	public LinkedNode2 prev;

	public void unlinkChecked(int dummy) {
		try {
			if (prev == null) {
				return;
			}
			prev.next = next;
			next.prev = prev;
			next = null;
			prev = null;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "rh.v(" + ')');
		}
	}

	public void unlink() {
		if (prev == null) {
			return;
		}
		prev.next = next;
		next.prev = prev;
		next = null;
		prev = null;
	}

	public void unlink(int dummy) {
		unlinkChecked(dummy);
	}

	public boolean isLinkedChecked(int dummy) {
		try {
			if (prev == null) {
				return false;
			}
			return true;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "rh.h(" + ')');
		}
	}

	public void unlinkNode() {
		if (prev == null) {
			return;
		}
		prev.next = next;
		next.prev = prev;
		next = null;
		prev = null;
	}

	public boolean isLinked() {
		if (prev == null) {
			return false;
		}
		return true;
	}

	public void removeFromList() {
		if (prev == null) {
			return;
		}
		prev.next = next;
		next.prev = prev;
		next = null;
		prev = null;
	}

	public void detach() {
		if (prev == null) {
			return;
		}
		prev.next = next;
		next.prev = prev;
		next = null;
		prev = null;
	}

	public void clearLinks() {
		if (prev == null) {
			return;
		}
		prev.next = next;
		next.prev = prev;
		next = null;
		prev = null;
	}

	public boolean isNotDetached() {
		if (prev == null) {
			return false;
		}
		return true;
	}

	public void remove() {
		if (prev == null) {
			return;
		}
		prev.next = next;
		next.prev = prev;
		next = null;
		prev = null;
	}

	public static boolean isInLevelRange(int level, byte dummy) {
		try {
			// Both bounds are inclusive, so a level equal to either one passes.
			return level >= -307609735 * Ranges.MIN_DIALOG.id
					&& level <= Ranges.MAX_DIALOG.id * -307609735;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "rh.h(" + ')');
		}
	}

	static void convertIntStat(ScriptState state, int dummy) {
		try {
			// Reads and overwrites the same intStack slot and leaves stackPointer unchanged, so
			// the raw id is replaced in place by the scaled weight of its entry.
			int raw = state.intStack[-1658466193 * state.stackPointer
					- 1];
			int converted = ClientUpdater.sharedFrame.getEntry(raw,
					-1715289224).weight * -591978415;
			state.intStack[-1658466193 * state.stackPointer - 1] = converted;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "rh.e(" + ')');
		}
	}

	static final void updateEntityFieldsFromStack(ScriptState state, int dummy) {
		try {
			int widgetId = state.intStack[(state.stackPointer -= -244478321)
					* -1658466193];
			ClientState widget = ComponentLookup.lookup(widgetId, -969755455);
			// widgetId >> 16 picks the ItemContainer; an id of 0x00050003 uses cache slot 5.
			ItemContainer container = ClientWorker.cache[widgetId >> 16];
			FileCache.updateEntityFields(widget, container, state, 1790695481);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "rh.dp(" + ')');
		}
	}

	static final void setEcValue(ClientState widget, ItemContainer widgetIndex, ScriptState state, byte dummy) {
		try {
			int value = state.intStack[(state.stackPointer -= -244478321)
					* -1658466193];
			widget.actionMode = value * -1026971033;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "rh.ic(" + ')');
		}
	}

	static final void pushBoolResult(ScriptState state, int dummy) {
		try {
			// Writes 1 when the counters report enabled and 0 otherwise.
			int result = ConfigDefinition.sharedCache.counters.isEnabled(-2010323863) ? 1 : 0;
			state.intStack[(state.stackPointer -= 244478321)
					* -1658466193 - 1] = result;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "rh.atu(" + ')');
		}
	}

	// Formats the timestamp as dd/mm/yy.
	static String formatDate(long timestamp, int base, int dummy) {
		try {
			Cp1252.setDateTime(timestamp);
			int day = Calendar2.calendar.get(5);
			int month = Calendar2.calendar.get(2) + 1;
			int year = Calendar2.calendar.get(1);
			// Integer.toString makes the whole expression a string concatenation; without it, day
			// / 10 + day % 10 would be added as ints. Each field prints as two digits: day 7 gives
			// "07", and year % 100 keeps only the last two digits, so a year ending in 05 prints
			// "05".
			return Integer.toString(day / 10) + day % 10 + "/" + month / 10
					+ month % 10 + "/" + year % 100 / 10 + year % 10;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "rh.i(" + ')');
		}
	}

	// Weighted average: corners 1/16, sides 1/8, centre 1/4.
	static final int smoothNoise(int x, int y, byte dummy) {
		try {
			int a = Packets.noiseHash(x - 1, y - 1, (byte) -101)
					+ Packets.noiseHash(x + 1, y - 1, (byte) -29)
					+ Packets.noiseHash(x - 1, y + 1, (byte) -101)
					+ Packets.noiseHash(x + 1, y + 1, (byte) -29);
			int b = Packets.noiseHash(x - 1, y, (byte) -59)
					+ Packets.noiseHash(x + 1, y, (byte) -64)
					+ Packets.noiseHash(x, y - 1, (byte) -66)
					+ Packets.noiseHash(x, y + 1, (byte) -28);
			int c = Packets.noiseHash(x, y, (byte) -113);
			// Each group is divided on its own, so truncation happens three times: sums a = 31, b
			// = 15 and c = 7 give 1 + 1 + 1 = 3.
			return a / 16 + b / 8 + c / 4;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "rh.o(" + ')');
		}
	}

	public static ViewState readEntry(PacketBuffer reader, byte dummy) {
		try {
			ViewState entry = new ViewState();
			// The unsigned short is stored in index in scaled form and read back through another
			// factor to load the matching definition.
			entry.index = reader.readUnsignedShort(-1207314256)
					* 1749838983;
			entry.definition = StringUtils.sharedHolder.loadEntryIndexed(1703450935
					* entry.index, 1327150291);
			return entry;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "rh.p(" + ')');
		}
	}
}
