/*
 * Runs handlers for a script interpreter on a ScriptState. Each handler reads entry ids and
 * indexes from intStack at offsets computed from stackPointer, fetches the entry through
 * ClientUpdater.sharedFrame.getEntry, and writes back a field, an array element, an array length
 * or a 1/0 test result against NodeCache.sharedAzone. Int results go into intStack, and object
 * results go into objectLocals after counter is advanced. The lookup handlers also consult
 * StreamLoader.sharedLoader config entries to choose between a string and an int result. wrapError
 * attaches context tags to a WrappedException, and the report methods forward to
 * TimeSync.reportError.
 */
package unnamed;

public final class ErrorWrapper {

	/**
	 * Reads the entry id from the slot two below the scaled stackPointer and the index from the
	 * slot one below, then writes 1 or 0 from isIndexSatisfied over the id's slot.
	 */
	static void execTestV(ScriptState state) {
		state.intStack[-1658466193 * state.stackPointer - 2] =
				ClientUpdater.sharedFrame.getEntry(state.intStack[-1658466193 * state.stackPointer - 2], -1228622444)
						.isIndexSatisfied(NodeCache.sharedAzone, state.intStack[-1658466193 * state.stackPointer - 1], (byte) 85)
						? 1
						: 0;
		// This adjustment comes after both reads because every offset is computed from the current
		// stackPointer; doing it first would shift both operands to other slots.
		state.stackPointer -= -244478321;
	}

	/**
	 * The first compound assignment adjusts stackPointer and reads the id at the adjusted offset;
	 * the second subtracts the opposite constant, so stackPointer ends where it started and the
	 * length lands one below the original scaled pointer.
	 */
	static void execArrayLengthY(ScriptState state) {
		ByteUtils widgetDef = ClientUpdater.sharedFrame.getEntry(state.intStack[(state.stackPointer -= -244478321) * -1658466193], -1046225590);
		// A null entries array gives 0 instead of throwing, so an entry without that array reports
		// a length of zero.
		state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] =
				widgetDef.entries == null ? 0 : widgetDef.entries.length;
	}

	/**
	 * Counter is advanced before the store, and the object is written at one below its scaled
	 * value; the id and index come from the two slots under the scaled stackPointer.
	 */
	static void execLoadObjArray(ScriptState state) {
		state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] =
				ClientUpdater.sharedFrame.getEntry(state.intStack[-1658466193 * state.stackPointer - 2], 636274105).objectValues[state.intStack[-1658466193 * state.stackPointer - 1]];
		// The step here is twice the constant used after the one-index tests, matching the two int
		// operands read.
		state.stackPointer -= -488956642;
	}

	static void execGetFieldE(ScriptState state) {
		// stackPointer is not touched, so the multiplied primaryValue sits where the id was.
		state.intStack[-1658466193 * state.stackPointer - 1] =
				ClientUpdater.sharedFrame.getEntry(state.intStack[-1658466193 * state.stackPointer - 1], -356115846).primaryValue * 1313893677;
	}

	static void execArrayLengthH(ScriptState state) {
		// Uses the same cancelling pair of stackPointer adjustments as execArrayLengthY but counts
		// intValues, with null reported as 0.
		ByteUtils widgetDef = ClientUpdater.sharedFrame.getEntry(state.intStack[(state.stackPointer -= -244478321) * -1658466193], -1227599875);
		state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] =
				null == widgetDef.intValues ? 0 : widgetDef.intValues.length;
	}

	static void execTestH(ScriptState state) {
		// Follows the layout of execTestV, but the 1/0 comes from isIndexEnabled.
		state.intStack[state.stackPointer * -1658466193 - 2] =
				ClientUpdater.sharedFrame.getEntry(state.intStack[-1658466193 * state.stackPointer - 2], -1396876326)
						.isIndexEnabled(NodeCache.sharedAzone, state.intStack[-1658466193 * state.stackPointer - 1], (byte) 9)
						? 1
						: 0;
		state.stackPointer -= -244478321;
	}

	/**
	 * Swaps the frame id in the top slot for its weight, in place.
	 */
	static void execGetFieldL(ScriptState state) {
		state.intStack[-1658466193 * state.stackPointer - 1] =
				ClientUpdater.sharedFrame.getEntry(state.intStack[-1658466193 * state.stackPointer - 1], -1300956061).weight * -591978415;
	}

	static void execArrayLengthH2(ScriptState state) {
		// The body matches execArrayLengthH apart from the getEntry argument.
		ByteUtils widgetDef = ClientUpdater.sharedFrame.getEntry(state.intStack[(state.stackPointer -= -244478321) * -1658466193], -6797005);
		state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] =
				null == widgetDef.intValues ? 0 : widgetDef.intValues.length;
	}

	static void execTestV2(ScriptState state) {
		state.intStack[-1658466193 * state.stackPointer - 2] =
				ClientUpdater.sharedFrame.getEntry(state.intStack[-1658466193 * state.stackPointer - 2], -1336957578)
						.isIndexSatisfied(NodeCache.sharedAzone, state.intStack[-1658466193 * state.stackPointer - 1], (byte) 64)
						? 1
						: 0;
		state.stackPointer -= -244478321;
	}

	static void execArrayLengthH3(ScriptState scriptState3) {
		ByteUtils widgetDef = ClientUpdater.sharedFrame.getEntry(scriptState3.intStack[(scriptState3.stackPointer -= -244478321) * -1658466193], -1620187011);
		scriptState3.intStack[(scriptState3.stackPointer -= 244478321) * -1658466193 - 1] =
				null == widgetDef.intValues ? 0 : widgetDef.intValues.length;
	}

	static void execLoadIntArray(ScriptState state) {
		// Unlike the length handlers there is no null check: a null intValues throws
		// NullPointerException, and an index outside it throws ArrayIndexOutOfBoundsException.
		state.intStack[state.stackPointer * -1658466193 - 2] =
				ClientUpdater.sharedFrame.getEntry(state.intStack[state.stackPointer * -1658466193 - 2], -1429822115).intValues[state.intStack[-1658466193 * state.stackPointer - 1]];
		state.stackPointer -= -244478321;
	}

	static void execLoadIntArray2(ScriptState state) {
		state.intStack[state.stackPointer * -1658466193 - 2] =
				ClientUpdater.sharedFrame.getEntry(state.intStack[state.stackPointer * -1658466193 - 2], -531172582).intValues[state.intStack[-1658466193 * state.stackPointer - 1]];
		state.stackPointer -= -244478321;
	}

	static void execLoadIntArray3(ScriptState state) {
		state.intStack[state.stackPointer * -1658466193 - 2] =
				ClientUpdater.sharedFrame.getEntry(state.intStack[state.stackPointer * -1658466193 - 2], 108291888).intValues[state.intStack[-1658466193 * state.stackPointer - 1]];
		state.stackPointer -= -244478321;
	}

	static void execLoadIntArray4(ScriptState state) {
		state.intStack[state.stackPointer * -1658466193 - 2] =
				ClientUpdater.sharedFrame.getEntry(state.intStack[state.stackPointer * -1658466193 - 2], 289397944).intValues[state.intStack[-1658466193 * state.stackPointer - 1]];
		state.stackPointer -= -244478321;
	}

	static void execTestH2(ScriptState state) {
		// Has the same effect as execTestH.
		state.intStack[state.stackPointer * -1658466193 - 2] =
				ClientUpdater.sharedFrame.getEntry(state.intStack[-1658466193 * state.stackPointer - 2], -1670479912)
						.isIndexEnabled(NodeCache.sharedAzone, state.intStack[-1658466193 * state.stackPointer - 1], (byte) 38)
						? 1
						: 0;
		state.stackPointer -= -244478321;
	}

	static void execGetFieldE2(ScriptState state) {
		state.intStack[-1658466193 * state.stackPointer - 1] =
				ClientUpdater.sharedFrame.getEntry(state.intStack[-1658466193 * state.stackPointer - 1], -1574444905).primaryValue * 1313893677;
	}

	static void execGetFieldW(ScriptState state) {
		// The boolean flagged becomes 1 or 0 in the slot that held the id.
		state.intStack[-1658466193 * state.stackPointer - 1] =
				ClientUpdater.sharedFrame.getEntry(state.intStack[state.stackPointer * -1658466193 - 1], -697698209).flagged ? 1 : 0;
	}

	static void execGetFieldN(ScriptState state) {
		// Replaces the id with tertiaryValue times the shown multiplier, in place.
		state.intStack[state.stackPointer * -1658466193 - 1] =
				ClientUpdater.sharedFrame.getEntry(state.intStack[state.stackPointer * -1658466193 - 1], -774515283).tertiaryValue * -1677613397;
	}

	static void execGetFieldN2(ScriptState state) {
		state.intStack[state.stackPointer * -1658466193 - 1] =
				ClientUpdater.sharedFrame.getEntry(state.intStack[state.stackPointer * -1658466193 - 1], -1661657314).tertiaryValue * -1677613397;
	}

	static void execArrayLengthJ(ScriptState state) {
		// Counts rows, so a valuePairs holding three rows gives 3 whatever each row's length.
		ByteUtils widgetDef = ClientUpdater.sharedFrame.getEntry(state.intStack[(state.stackPointer -= -244478321) * -1658466193], -2077883667);
		state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] =
				widgetDef.valuePairs == null ? 0 : widgetDef.valuePairs.length;
	}

	static void execTestN(ScriptState state) {
		// Has the same shape as execTestV, with the answer from isIndexReached.
		state.intStack[state.stackPointer * -1658466193 - 2] =
				ClientUpdater.sharedFrame.getEntry(state.intStack[-1658466193 * state.stackPointer - 2], 124631405)
						.isIndexReached(NodeCache.sharedAzone, state.intStack[-1658466193 * state.stackPointer - 1], (byte) 66)
						? 1
						: 0;
		state.stackPointer -= -244478321;
	}

	static void execLoadJArray0(ScriptState state) {
		// Picks element 0 of the selected row: index 2 reads valuePairs[2][0], while
		// execLoadJArray1 reads valuePairs[2][1] from the same operands.
		state.intStack[state.stackPointer * -1658466193 - 2] =
				ClientUpdater.sharedFrame.getEntry(state.intStack[state.stackPointer * -1658466193 - 2], -364603711).valuePairs[state.intStack[state.stackPointer * -1658466193 - 1]][0];
		state.stackPointer -= -244478321;
	}

	/**
	 * Pops a target and a config id. Pushes the config's string or int value,
	 * taken from the target when the target is not -1.
	 */
	static void execLookupTyped(ScriptState state) {
		// Both operands are read relative to the adjusted pointer, with the target at its offset
		// and the id one slot above.
		state.stackPointer -= -488956642;
		int target = state.intStack[state.stackPointer * -1658466193];
		int id = state.intStack[-1658466193 * state.stackPointer + 1];
		// The config entry is fetched by id alone, and its flag decides whether a string or an int
		// is produced.
		ConfigEntry entry = StreamLoader.sharedLoader.loadEntryFlagged(id, -255900503);

		if (entry.isSpecialFlag(496169085)) {
			String name = entry.name;
			// A target of -1 pushes the config's own name; any other target asks that frame
			// entry's getStringParam with the id and the name.
			if (-1 == target) {
				state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = name;
			} else {
				state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] =
						ClientUpdater.sharedFrame.getEntry(target, -1195531835).getStringParam(id, name, 747750133);
			}
		} else {
			// Only the int branch moves stackPointer back by half of the first adjustment before
			// writing; the string branch leaves it as the first adjustment set it, since its
			// result goes to objectLocals.
			int intValue = 926133733 * entry.value;
			if (-1 == target) {
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = intValue;
			} else {
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] =
						ClientUpdater.sharedFrame.getEntry(target, -126787682).getIntParam(id, intValue, -2126511573);
			}
		}
	}

	ErrorWrapper() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException exception) {
			throw wrapError(exception, "wr.<init>(" + ')');
		}
	}

	static void execLoadJArray1(ScriptState state) {
		// Reads element 1 of the row, with the same operand layout as execLoadJArray0.
		state.intStack[state.stackPointer * -1658466193 - 2] =
				ClientUpdater.sharedFrame.getEntry(state.intStack[state.stackPointer * -1658466193 - 2], -679405701).valuePairs[state.intStack[state.stackPointer * -1658466193 - 1]][1];
		state.stackPointer -= -244478321;
	}

	static void execTestV3(ScriptState state) {
		state.intStack[-1658466193 * state.stackPointer - 2] =
				ClientUpdater.sharedFrame.getEntry(state.intStack[-1658466193 * state.stackPointer - 2], -271639844)
						.isIndexSatisfied(NodeCache.sharedAzone, state.intStack[-1658466193 * state.stackPointer - 1], (byte) 5)
						? 1
						: 0;
		state.stackPointer -= -244478321;
	}

	static void execGetFieldA2(ScriptState state) {
		// The stackPointer adjustment happens inside the index expression, so the id is read at
		// the adjusted offset before primaryText is stored in objectLocals.
		state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] =
				ClientUpdater.sharedFrame.getEntry(state.intStack[(state.stackPointer -= -244478321) * -1658466193], -1826034036).primaryText;
	}

	static void execTestU(ScriptState state) {
		// In this one-operand test, isSatisfied takes no index, so the id's slot is overwritten
		// with 1 or 0 and stackPointer stays put.
		state.intStack[-1658466193 * state.stackPointer - 1] =
				ClientUpdater.sharedFrame.getEntry(state.intStack[state.stackPointer * -1658466193 - 1], -1954880384)
						.isSatisfied(NodeCache.sharedAzone, (byte) 1)
						? 1 : 0;
	}

	static void execLoadJArray2(ScriptState state) {
		// Reads element 1 just as execLoadJArray1 does.
		state.intStack[state.stackPointer * -1658466193 - 2] =
				ClientUpdater.sharedFrame.getEntry(state.intStack[state.stackPointer * -1658466193 - 2], 171654116).valuePairs[state.intStack[state.stackPointer * -1658466193 - 1]][1];
		state.stackPointer -= -244478321;
	}

	static void execTestJ(ScriptState state) {
		state.intStack[state.stackPointer * -1658466193 - 2] =
				ClientUpdater.sharedFrame.getEntry(state.intStack[state.stackPointer * -1658466193 - 2], 150383544)
						.isIndexAllowed(NodeCache.sharedAzone, state.intStack[-1658466193 * state.stackPointer - 1], (byte) 12)
						? 1
						: 0;
		state.stackPointer -= -244478321;
	}

	static void execLoadKArray(ScriptState state) {
		// Works like execLoadObjArray but reads extraObjectValues, again with no null or bounds
		// check on the array.
		state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] =
				ClientUpdater.sharedFrame.getEntry(state.intStack[-1658466193 * state.stackPointer - 2], 240611551).extraObjectValues[state.intStack[state.stackPointer * -1658466193 - 1]];
		state.stackPointer -= -488956642;
	}

	static void execLoadKArray2(ScriptState state) {
		state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] =
				ClientUpdater.sharedFrame.getEntry(state.intStack[-1658466193 * state.stackPointer - 2], 106414499).extraObjectValues[state.intStack[state.stackPointer * -1658466193 - 1]];
		state.stackPointer -= -488956642;
	}

	static void execLoadKArray3(ScriptState state) {
		state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] =
				ClientUpdater.sharedFrame.getEntry(state.intStack[-1658466193 * state.stackPointer - 2], -732306949).extraObjectValues[state.intStack[state.stackPointer * -1658466193 - 1]];
		state.stackPointer -= -488956642;
	}

	static void execTestN2(ScriptState state) {
		state.intStack[state.stackPointer * -1658466193 - 2] =
				ClientUpdater.sharedFrame.getEntry(state.intStack[-1658466193 * state.stackPointer - 2], -1176850313)
						.isIndexReached(NodeCache.sharedAzone, state.intStack[-1658466193 * state.stackPointer - 1], (byte) 30)
						? 1
						: 0;
		state.stackPointer -= -244478321;
	}

	static void execTestN3(ScriptState state) {
		state.intStack[state.stackPointer * -1658466193 - 2] =
				ClientUpdater.sharedFrame.getEntry(state.intStack[-1658466193 * state.stackPointer - 2], -1647156767)
						.isIndexReached(NodeCache.sharedAzone, state.intStack[-1658466193 * state.stackPointer - 1], (byte) 66)
						? 1
						: 0;
		state.stackPointer -= -244478321;
	}

	static void execTestE(ScriptState state) {
		// The isEnabled result replaces the id in place, leaving stackPointer unchanged.
		state.intStack[state.stackPointer * -1658466193 - 1] =
				ClientUpdater.sharedFrame.getEntry(state.intStack[-1658466193 * state.stackPointer - 1], -1607085737).isEnabled(NodeCache.sharedAzone, 631683280)
						? 1 : 0;
	}

	static void execTestW(ScriptState state) {
		// Works the same way with isAllowed.
		state.intStack[state.stackPointer * -1658466193 - 1] =
				ClientUpdater.sharedFrame.getEntry(state.intStack[state.stackPointer * -1658466193 - 1], -389099712).isAllowed(NodeCache.sharedAzone, -1069028074)
						? 1 : 0;
	}

	static void execArrayLengthJ2(ScriptState state) {
		ByteUtils widgetDef = ClientUpdater.sharedFrame.getEntry(state.intStack[(state.stackPointer -= -244478321) * -1658466193], -546050208);
		state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] =
				widgetDef.valuePairs == null ? 0 : widgetDef.valuePairs.length;
	}

	static void execTestH3(ScriptState state) {
		state.intStack[state.stackPointer * -1658466193 - 2] =
				ClientUpdater.sharedFrame.getEntry(state.intStack[-1658466193 * state.stackPointer - 2], -391468479)
						.isIndexEnabled(NodeCache.sharedAzone, state.intStack[-1658466193 * state.stackPointer - 1], (byte) 115)
						? 1
						: 0;
		state.stackPointer -= -244478321;
	}

	static void execTestU2(ScriptState state) {
		state.intStack[-1658466193 * state.stackPointer - 1] =
				ClientUpdater.sharedFrame.getEntry(state.intStack[state.stackPointer * -1658466193 - 1], -338683844)
						.isSatisfied(NodeCache.sharedAzone, (byte) 1)
						? 1 : 0;
	}

	static void execTestU3(ScriptState state) {
		state.intStack[-1658466193 * state.stackPointer - 1] =
				ClientUpdater.sharedFrame.getEntry(state.intStack[state.stackPointer * -1658466193 - 1], -1063974920)
						.isSatisfied(NodeCache.sharedAzone, (byte) 1)
						? 1
						: 0;
	}

	static void execGetFieldD2(ScriptState state) {
		// Follows the pattern of execGetFieldA2 but stores secondaryText.
		state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] =
				ClientUpdater.sharedFrame.getEntry(state.intStack[(state.stackPointer -= -244478321) * -1658466193], -140739538).secondaryText;
	}

	/**
	 * Pops a target and a config id. Pushes the config's string or int value,
	 * taken from the target when the target is not -1.
	 */
	static void execLookupTyped2(ScriptState state) {
		state.stackPointer -= -488956642;
		int target = state.intStack[state.stackPointer * -1658466193];
		int id = state.intStack[-1658466193 * state.stackPointer + 1];
		ConfigEntry entry = StreamLoader.sharedLoader.loadEntryFlagged(id, 237026991);

		if (entry.isSpecialFlag(698452827)) {
			String name = entry.name;
			if (-1 == target) {
				state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = name;
			} else {
				state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] =
						ClientUpdater.sharedFrame.getEntry(target, -136800962).getStringParam(id, name, -286979408);
			}
		} else {
			int intValue = 926133733 * entry.value;
			if (-1 == target) {
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = intValue;
			} else {
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] =
						ClientUpdater.sharedFrame.getEntry(target, -738429458).getIntParam(id, intValue, -2145621962);
			}
		}
	}

	static void execLookupTyped3(ScriptState state) {
		state.stackPointer -= -488956642;
		int target = state.intStack[state.stackPointer * -1658466193];
		int id = state.intStack[-1658466193 * state.stackPointer + 1];
		// Applies the logic of execLookupTyped: string configs go to objectLocals and int configs
		// to intStack, each taken from the target entry unless the target is -1.
		ConfigEntry configType = StreamLoader.sharedLoader.loadEntryFlagged(id, -1716344623);

		if (configType.isSpecialFlag(909193265)) {
			String name = configType.name;
			if (-1 == target) {
				state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = name;
			} else {
				state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] =
						ClientUpdater.sharedFrame.getEntry(target, -899264310).getStringParam(id, name, 604599727);
			}
		} else {
			int value = 926133733 * configType.value;
			if (-1 == target) {
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = value;
			} else {
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] =
						ClientUpdater.sharedFrame.getEntry(target, -664154593).getIntParam(id, value, -1669914027);
			}
		}
	}

	static final void resetClientState(ScriptState state, byte dummy) {
		try {
			// Any value other than exactly 1, such as 2 or -1, is stored as 0 under the cache's
			// own valueKey.
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.valueKey, state.intStack[(state.stackPointer -= -244478321) * -1658466193] == 1 ? 1 : 0, 1970220604);
			ClientUtil.refresh( 589916800);
			Calendar2.refresh( -63981382);
			// The flag is cleared last, so if either refresh throws it stays set and the exception
			// is wrapped with this method's tag.
			client.settingsChanged = false;
		} catch (RuntimeException exception) {
			throw wrapError(exception, "wr.anf(" + ')');
		}
	}

	public static WrappedException wrapError(Throwable throwable, String string) {
		try {
			WrappedException wrappedException;
			// An existing WrappedException is reused and its context extended with a space and the
			// new tag, so context "X" becomes "X wr.anf()"; anything else is wrapped once in a new
			// WrappedException.
			if (throwable instanceof WrappedException) {
				wrappedException = (WrappedException) throwable;
				wrappedException.context = wrappedException.context + ' ' + string;
			} else {
				wrappedException = new WrappedException(throwable, string);
			}
			// The value is returned rather than thrown, and callers throw it themselves, as the
			// catch blocks in this class do.
			return wrappedException;
		} catch (RuntimeException exception) {
			throw wrapError(exception, "wr.d(" + ')');
		}
	}

	public static WrappedException wrap(Throwable throwable, String string) {
		// wrap and forwardError only delegate, so all three give the same chaining behavior.
		return wrapError(throwable, string);
	}

	public static WrappedException forwardError(Throwable throwable, String string) {
		return wrapError(throwable, string);
	}

	/**
	 * Logs the message and the throwable's trace and sends them as TimeSync.reportError does.
	 */
	public static void report(String message, Throwable exception, int dummy) {
		// Forwards unchanged to TimeSync.reportError, as reportError below does.
		TimeSync.reportError(message, exception, dummy);
	}

	public static void reportError(String message, Throwable exception, int dummy) {
		TimeSync.reportError(message, exception, dummy);
	}

	/**
	 * Reports a load failure: the level's id, the detail and the code lead the message.
	 */
	public static void report(LogLevel level, String detail, int code, Throwable cause, int dummy) {
		// Parts are joined with single spaces, so detail "load" and code 5 give the level id
		// followed by " load 5".
		TimeSync.reportError(level.getId(0) + " " + detail + " " + code, cause, dummy);
	}
}
