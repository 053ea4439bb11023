/*
 * Static helpers that run or attach scripts for widgets; constructing the class always ends in an
 * Error. scheduleAll builds a fresh ScriptFrame for each widget that has a non-null cachedArrayEo
 * and runs it at once. The stack helpers read a ScriptState to set widget flags or script arrays.
 */
package unnamed;

public class WidgetScripts {

	public static ModelCache3 activeHandler;

	WidgetScripts() throws Throwable {
		try {
			// Error is not a RuntimeException, so the catch below never sees it and the Error
			// leaves the constructor unwrapped.
			throw new Error();
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "rc.<init>(" + ')');
		}
	}

	static public void scheduleAll(ClientState[] widgets, int id) {
		try {
			for (int i = 0; i < widgets.length; i++) {
				ClientState widget = widgets[i];
				// Widgets without cachedArrayEo are skipped. A null element in widgets fails with
				// a NullPointerException, which is wrapped with a tag.
				if (widget.cachedArrayEo != null) {
					ScriptFrame script = new ScriptFrame();
					script.argsStack = widget;
					script.stack = widget.cachedArrayEo;
					ComponentDefinition3.runScript(script, 2000000, (byte) 1);
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "rc.q(" + ')');
		}
	}

	static final void setFlagFromStack(ClientState widget, ItemContainer widgetIndex, ScriptState state, int dummy) {
		try {
			// Only a value of exactly 1 sets isInteractive; 0, 2 or any other value clears it.
			widget.isInteractive = state.intStack[(state.stackPointer -= -244478321)
					* -1658466193] == 1;
			Helper.invalidate(widget, 142422838);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "rc.cx(" + ')');
		}
	}

	static final void setTextFromStack(ClientState widget, ItemContainer widgetIndex, ScriptState state, int dummy) {
		try {
			String text = (String) state.objectLocals[(state.counter -= 673486479)
					* 1858979951];
			int[] events = ScriptArgs.popIntArray(text, state, (byte) -120);
			// As in ScriptRunner.setStringAttr, the last character is cut when popIntArray returns
			// an array, but the parsed result goes to cachedArrayFc instead.
			if (null != events) {
				text = text.substring(0, text.length() - 1);
			}
			widget.cachedArrayFc = SlotStateA.readArgs(text, state,
					1976561241);
			widget.hasScriptHooks = true;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "rc.mx(" + ')');
		}
	}

	static final void executeScript(ScriptState state, int dummy) {
		try {
			MovementScripts.spawnModel(state, state.menuState, -67947995);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "rc.akm(" + ')');
		}
	}

	// Component op handler, called by FlaggedNode.updateWidgetA (ux.dl) with the active component;
	// not in this tree.
	static final void handleWidget(ClientState component, ItemContainer group, ScriptState state, int unused) {
		throw new IllegalStateException("WidgetScripts.handleWidget: not in this tree");
	}
}
