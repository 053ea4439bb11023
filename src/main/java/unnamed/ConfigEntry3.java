/*
 * Holds a record of public counters, flags and names, plus static script operations on a
 * ScriptState. Each operation moves stackPointer or counter by fixed constants and scales the
 * result to index intStack or objectLocals. Any RuntimeException is rethrown wrapped with a short
 * tag.
 */
package unnamed;

public class ConfigEntry3 {
	public int count;
	public int rank;
	public boolean enabled;
	public int sortOrder;
	public boolean visible;
	public String primaryName;
	public String secondaryName;
	public String tooltip;
	public String altText;
	public int level;
	public static ConfigRegistry registryRef;

	/**
	 * Resolves the int read from the stack with ComponentLookup.lookup. It writes that entry's
	 * contourC, times a constant, one slot below the readjusted pointer. A null entry throws
	 * NullPointerException, which is rethrown wrapped.
	 */
	static final void pushStatValue(ScriptState state, int ignored) {
		try {
			ClientState entry = ComponentLookup.lookup(state.intStack[(state.stackPointer -= -244478321) * -1658466193], -1076904423);
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = entry.contourC * -408069017;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, new StringBuilder().append("k.sp(").append(')').toString());
		}
	}

	/**
	 * Writes base + base×percent/100 from two adjacent ints. The math is done in long, so the
	 * product of two ints cannot overflow before the cast back to int. Example: base 200 and
	 * percent 15 give 230; base 7 and percent 10 give 7, because 70/100 truncates to 0.
	 */
	static final void pushPercentOf(ScriptState state, byte ignored) {
		try {
			state.stackPointer -= -488956642;
			long base = (long) state.intStack[state.stackPointer * -1658466193];
			long percent = (long) state.intStack[state.stackPointer * -1658466193 + 1];
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = (int) (base + base * percent / 100L);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, new StringBuilder().append("k.abc(").append(')').toString());
		}
	}

	static final void pushMembershipCheck(ScriptState state, int ignored) {
		try {
			// Both branches write the same slot: 1 when isAllowed(86, …) is true, else 0.
			if (PingWorker.sharedRk.isAllowed(86, 2145216693)) {
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 1;
			} else {
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, new StringBuilder().append("k.afd(").append(')').toString());
		}
	}

	static final void setStringFromStack(ClientState entry, ItemContainer ignored, ScriptState state, int ignored2) {
		try {
			String value = (String) state.objectLocals[(state.counter -= 673486479) * 1858979951];
			// When popIntArray returns non-null, the last character is dropped before readArgs. An
			// empty string on this path would make substring throw, which is rethrown wrapped.
			if (ScriptArgs.popIntArray(value, state, (byte) 84) != null) {
				value = value.substring(0, value.length() - 1);
			}
			entry.cachedArrayEg = SlotStateA.readArgs(value, state, 1494006201);
			entry.hasScriptHooks = true;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, new StringBuilder().append("k.lk(").append(')').toString());
		}
	}

	ConfigEntry3() {
		try {
			;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, new StringBuilder().append("k.<init>(").append(')').toString());
		}
	}
}
