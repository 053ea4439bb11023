/*
 * Script interpreter operations that take arguments from a ScriptState's int stack and push
 * results onto its int or object stack. The constructor always throws, so only the static methods
 * are used.
 */
package unnamed;

public class ScriptOperations {
	public static final int TYPE_SIX = 6;

	ScriptOperations() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "uh.<init>(" + ')');
		}
	}

	static final void execFormat(ScriptState state, int unused) {
		try {
			// Pops an int, converts it to epoch milliseconds and pushes the date text, formatted
			// for the current language, onto the object stack.
			state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = DateFormatter.formatDate(FrameCounter.toEpochMillis(state.intStack[(state.stackPointer -= -244478321) * -1658466193], (byte) -15), Language.current.getId(-1242102347), -1121912971);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "uh.acf(" + ')');
		}
	}

	static final void applyToggle(ScriptState state, byte unused) {
		try {
			// Only an argument of exactly 1 stores 1; any other value, such as 2 or -1, stores 0.
			// The setting is written before Calendar2.refresh runs, and the changed flag is
			// cleared last.
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.currentKey, state.intStack[(state.stackPointer -= -244478321) * -1658466193] == 1 ? 1 : 0, 1624560712);
			Calendar2.refresh(-1789162545);
			client.settingsChanged = false;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "uh.anh(" + ')');
		}
	}

	static final void getOptionName(ScriptState state, int unused) {
		try {
			state.stackPointer -= -488956642;
			int id = state.intStack[-1658466193 * state.stackPointer];
			int option = state.intStack[-1658466193 * state.stackPointer + 1];
			EntityDef definition = WidgetRegistry.streamCache.loadDefinition(id, 1090829971);
			// Options 1 to 5 map to actions[0] to actions[4]; an option outside that range or an
			// empty action slot pushes an empty string, so exactly one object is pushed either
			// way.
			if (option >= 1 && option <= 5 && null != definition.actions[option - 1]) {
				state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = definition.actions[option - 1];
			} else {
				state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = "";
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "uh.adn(" + ')');
		}
	}
}
