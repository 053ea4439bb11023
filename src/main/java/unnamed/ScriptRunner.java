/*
 * Holds parallel ids and values arrays read from an Archive, plus static script helpers. loadIds
 * and loadValues work alike. Each finds a file by key and reads every child entry in order: an int
 * id, an unsigned short and an unsigned byte flag. It stores the id and the short at the same
 * index. colorForDelta maps a difference to one of nine color tags, and the other helpers read a
 * ScriptState to set widget fields or the calendar.
 */
package unnamed;

import java.util.Date;

public class ScriptRunner {

	public int[] ids;
	/**
	 * Kept in scaled form: the arrays are sized from it by a fixed product, and lowering it by one
	 * step of the constructor's factor removes one live entry.
	 */
	public int count;
	public int[] values;

	public ScriptRunner(int countHint) {
		try {
			count = countHint * 170691259;
			// ids and values always get the same length, fixed here even if count later shrinks.
			ids = new int[count * -1249826189];
			values = new int[count * -1249826189];
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "rj.<init>(" + ')');
		}
	}

	public static ScriptRunner loadIds(Archive source, String key,
			boolean skipDuplicates) {
		int fileId = source.indexOfString(key, (byte) 2);
		// A key that is not found in the archive gives an empty runner rather than an error.
		if (fileId == -1) {
			return new ScriptRunner(0);
		}
		int[] childIndexes = source.getSubIndexesChecked(fileId, 357751040);
		ScriptRunner result = new ScriptRunner(childIndexes.length);
		int writeIndex = 0;
		int entry = 0;
		// Each dropped entry lowers count by one unit while entry still advances, so entry never
		// passes childIndexes.length. With 4 children and 1 dropped, the loop stops after reading
		// all 4, with writeIndex at 3.
		while (writeIndex < result.count * -1249826189) {
			PacketBuffer entryData = new PacketBuffer(source.getData(fileId,
					childIndexes[entry++], (byte) 64));
			int id = entryData.readIntAC((byte) -8);
			int bonus = entryData.readUnsignedShort(-1207314256);
			int duplicateFlag = entryData.readUnsignedByte(-1312443255);
			// Flagged entries are dropped and the count shrinks instead.
			if (!skipDuplicates && duplicateFlag == 1) {
				result.count -= 170691259;
				continue;
			}
			result.ids[writeIndex] = id;
			result.values[writeIndex] = bonus;
			writeIndex++;
		}
		// Slots from the final count up to the array length stay 0, so readers must stop at count.
		return result;
	}

	public static ScriptRunner loadValues(Archive source, String key,
			boolean skipDuplicates) {
		int fileId = source.indexOfString(key, (byte) 2);
		if (fileId == -1) {
			return new ScriptRunner(0);
		}
		int[] childIndexes = source.getSubIndexesChecked(fileId, -960372817);
		ScriptRunner result = new ScriptRunner(childIndexes.length);
		int writeIndex = 0;
		int entry = 0;
		// Same bound as in loadIds: entry stays within childIndexes because each dropped entry
		// lowers the count.
		while (writeIndex < result.count * -1249826189) {
			PacketBuffer entryData = new PacketBuffer(source.getData(fileId,
					childIndexes[entry++], (byte) 64));
			int id = entryData.readIntAC((byte) -59);
			int bonus = entryData.readUnsignedShort(-1207314256);
			int duplicateFlag = entryData.readUnsignedByte(-494143925);
			// Flagged entries are dropped and the count shrinks instead.
			if (!skipDuplicates && duplicateFlag == 1) {
				result.count -= 170691259;
				continue;
			}
			result.ids[writeIndex] = id;
			result.values[writeIndex] = bonus;
			writeIndex++;
		}
		return result;
	}

	static String colorForDelta(int value, int threshold, int dummy) {
		try {
			// The bands by delta = threshold - value are: below -9, -9 to -7, -6 to -4, -3 to -1,
			// exactly 0, 1 to 3, 4 to 6, 7 to 9, and above 9. For example, value 12 with threshold
			// 5 gives delta -7 and the second tag.
			int delta = threshold - value;
			if (delta < -9) {
				return HuffmanCodec.colorTag(16711680, 1690232790);
			}
			if (delta < -6) {
				return HuffmanCodec.colorTag(16723968, 1690232790);
			}
			if (delta < -3) {
				return HuffmanCodec.colorTag(16740352, 1690232790);
			}
			if (delta < 0) {
				return HuffmanCodec.colorTag(16756736, 1690232790);
			}
			if (delta > 9) {
				return HuffmanCodec.colorTag(65280, 1690232790);
			}
			if (delta > 6) {
				return HuffmanCodec.colorTag(4259584, 1690232790);
			}
			if (delta > 3) {
				return HuffmanCodec.colorTag(8453888, 1690232790);
			}
			if (delta > 0) {
				return HuffmanCodec.colorTag(12648192, 1690232790);
			}
			return HuffmanCodec.colorTag(16776960, 1690232790);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "rj.br(" + ')');
		}
	}

	static final void updateCacheEntry(ScriptState state, int dummy) {
		try {
			// debugMode picks secondaryQueue. The block's node and source go to
			// LinkedNode2.setEcValue, which stores an int from intStack into the node's
			// actionMode.
			ScriptBlock queueEntry = state.debugMode ? state.secondaryQueue
					: state.primaryQueue;
			LinkedNode2.setEcValue(queueEntry.node, queueEntry.source,
					state, (byte) 0);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "rj.im(" + ')');
		}
	}

	static void setCalendarTime(long timestamp) {
		try {
			// Sets calendarB, the calendar that formatDate reads when primary is set.
			Calendar2.calendarB.setTime(new Date(timestamp));
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "rj.e(" + ')');
		}
	}

	static final void setStringAttr(ClientState widget, ItemContainer widgetIndex, ScriptState state, int dummy) {
		try {
			String raw = (String) state.objectLocals[(state.counter -= 673486479)
					* 1858979951];
			int[] events = ScriptArgs.popIntArray(raw, state, (byte) -98);
			// When popIntArray returns an array, the last character of raw is cut before readArgs
			// parses the string.
			if (null != events) {
				raw = raw.substring(0, raw.length() - 1);
			}
			widget.cachedArrayEz = SlotStateA.readArgs(raw, state,
					1705136227);
			widget.hasScriptHooks = true;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "rj.mz(" + ')');
		}
	}

	static final void drawPixelRow(ScriptState state, byte dummy) {
		try {
			int width = state.intStack[(state.stackPointer -= -733434963)
					* -1658466193];
			int height = state.intStack[-1658466193
					* state.stackPointer + 1];
			int pixelColor = state.intStack[2
					+ state.stackPointer * -1658466193];
			ComponentLookup.lookup(width, -1514950554);
			ItemContainer container = ClientWorker.cache[width >>> 16];
			// width's high 16 bits pick the ItemContainer and its low 16 bits go on as lightCount,
			// so 0x00050003 gives slot 5 and child 3.
			int lightCount = width & 0xffff;
			NodeHandler.appendChildNode(container, lightCount, height,
					pixelColor, state.debugMode, state, -317052792);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "rj.bz(" + ')');
		}
	}

	// Component op handler, called by SceneLocation with the active component; not in this tree.
	static final void execute(ClientState component, ItemContainer group, ScriptState state, int unused) {
		throw new IllegalStateException("ScriptRunner.execute: not in this tree");
	}
}
