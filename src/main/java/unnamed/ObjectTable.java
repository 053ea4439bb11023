/*
 * Static table of NamedDefinition entries addressed by id minus baseId and filled from a byte
 * record. loadFromBytes and loadFromBytesChecked accept only records whose first byte is 2,
 * optionally hand a table section to FieldCodec, then apply countB rank updates. The three
 * loadSlotUpdates variants have identical bodies. The constructor always throws, so the class is
 * only used through its static members.
 */
package unnamed;

public class ObjectTable {
	public static int baseId;
	static final int STATE_NONE = -1;
	static final int STATE_READY = 1;
	static int count;
	static boolean loaded = false;
	static NamedDefinition[] entries;
	public static int countB;
	static final int STATE_TWO = 2;

	static void loadSlotUpdates(PacketBuffer buffer) {
		for (int index = 0; index < 883940411 * countB; index++) {
			// The value is read even when the slot is empty, which keeps the buffer aligned for
			// the next pair; 65535 is stored as -1, which compareEntries treats as an unset rank.
			int slot = buffer.readSmartE((byte) 14);
			int value = buffer.readUnsignedShort(-1207314256);
			if (65535 == value) {
				value = -1;
			}
			if (entries[slot] != null) {
				entries[slot].rank = value * 848157387;
			}
		}
	}

	static void loadSlotUpdatesAlt(PacketBuffer buffer) {
		for (int index = 0; index < 883940411 * countB; index++) {
			int slot = buffer.readSmartE((byte) 14);
			int value = buffer.readUnsignedShort(-1207314256);
			if (65535 == value) {
				value = -1;
			}
			if (entries[slot] != null) {
				entries[slot].rank = value * 848157387;
			}
		}
	}

	public static NamedDefinition getEntry(int id, byte unused) {
		// Returns null before loading and for ids outside baseId up to the LinkedNodeIterator
		// counter bound; an id inside that range indexes entries directly, so entries must reach
		// that far.
		if (loaded && id >= baseId * 992744449 && id <= 710958733 * LinkedNodeIterator.counter) {
			return entries[id - 992744449 * baseId];
		} else {
			return null;
		}
	}

	public static boolean loadFromBytes(byte[] data) {
		PacketBuffer buffer = new PacketBuffer(data);
		// Any format byte other than 2 rejects the record before anything is written into the
		// table.
		if (2 != buffer.readUnsignedByte(-1979308648)) {
			return false;
		}
		boolean hasTable = buffer.readUnsignedByte(1297252376) == 1;
		if (hasTable) {
			FieldCodec.readTable(buffer, 627510894);
		}
		ObjectTable.loadSlotUpdates(buffer);
		return true;
	}

	public static boolean loadFromBytesChecked(byte[] data) {
		PacketBuffer buffer = new PacketBuffer(data);
		if (2 != buffer.readUnsignedByte(1956477915)) {
			return false;
		}
		boolean hasTable = buffer.readUnsignedByte(-1344109725) == 1;
		if (hasTable) {
			FieldCodec.readTable(buffer, 1294808529);
		}
		ObjectTable.loadSlotUpdates(buffer);
		return true;
	}

	static void loadSlotUpdatesLegacy(PacketBuffer buffer) {
		for (int index = 0; index < 883940411 * countB; index++) {
			int slot = buffer.readSmartE((byte) 14);
			int value = buffer.readUnsignedShort(-1207314256);
			if (65535 == value) {
				value = -1;
			}
			if (entries[slot] != null) {
				entries[slot].rank = value * 848157387;
			}
		}
	}

	ObjectTable() throws Throwable {
		try {
			// Always throws Error, which the RuntimeException handler does not catch, so no
			// instance can be made.
			throw new Error();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ui.<init>(" + ')');
		}
	}

	public static void requestLoad(ScriptFrame frame, int unused) {
		try {
			ComponentDefinition3.runScript(frame, 200000, (byte) -97);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ui.a(" + ')');
		}
	}
}
