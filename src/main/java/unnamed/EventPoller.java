/*
 * Runs a polling loop for a SoundEngine. While the engine's stopped flag is false, each pass
 * fetches the voice map and ticks every SoundPlayer under each key whose hasAlpha flag is false.
 * After the ticks it calls ScriptEngine.flushTicks(10L) before starting the next pass. The methods
 * run, pollLoop and pollLoopAgain all contain this same loop. Any exception ends the loop for
 * good: it is reported through TimeSync.reportError, printed, and the method returns. Two static
 * script helpers that act on a ScriptState follow.
 */
package unnamed;

import java.util.HashMap;
import java.util.Set;

class EventPoller implements Runnable {

	/**
	 * Set once in the constructor; its stopped flag ends the loop and its voiceMap supplies the
	 * players.
	 */
	final SoundEngine engine;

	EventPoller(SoundEngine engine) {
		this.engine = engine;
	}

	@Override
	public void run() {
		try {
			try {
				while (!((SoundEngine) engine).stopped) {
					// Called on every pass, so each pass ticks whatever the map holds at that
					// moment.
					HashMap voices = engine.voiceMap(2078896828);
					for (PixelBlendMode type : (Set<PixelBlendMode>) voices.keySet()) {
						// Keys with hasAlpha set are skipped, so none of their players is ticked
						// on that pass.
						if (((PixelBlendMode) type).hasAlpha) {
							continue;
						}
						SoundPlayer[] voicePlayers = (SoundPlayer[]) voices.get(type);
						for (int i = 0; i < voicePlayers.length; i++) {
							voicePlayers[i].tickAndYield(-2119418907);
						}
					}
					ScriptEngine.flushTicks(10L);
				}
			} catch (Exception exception) {
				TimeSync.reportError(null, exception, -93216663);
				exception.printStackTrace();
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "rd.run(" + ')');
		}
	}

	public void pollLoop() {
		try {
			while (!((SoundEngine) engine).stopped) {
				HashMap voices = engine.voiceMap(-155788668);
				for (PixelBlendMode type : (Set<PixelBlendMode>) voices.keySet()) {
					if (((PixelBlendMode) type).hasAlpha) {
						continue;
					}
					SoundPlayer[] voicePlayers = (SoundPlayer[]) voices.get(type);
					for (int i = 0; i < voicePlayers.length; i++) {
						voicePlayers[i].tickAndYield(-936943258);
					}
				}
				ScriptEngine.flushTicks(10L);
			}
		} catch (Exception exception) {
			TimeSync.reportError(null, exception, 1136035405);
			exception.printStackTrace();
		}
	}

	public void pollLoopAgain() {
		try {
			while (!((SoundEngine) engine).stopped) {
				HashMap voices = engine.voiceMap(101517866);
				for (PixelBlendMode type : (Set<PixelBlendMode>) voices.keySet()) {
					if (((PixelBlendMode) type).hasAlpha) {
						continue;
					}
					SoundPlayer[] voicePlayers = (SoundPlayer[]) voices.get(type);
					for (int i = 0; i < voicePlayers.length; i++) {
						voicePlayers[i].tickAndYield(-1537623441);
					}
				}
				ScriptEngine.flushTicks(10L);
			}
		} catch (Exception exception) {
			TimeSync.reportError(null, exception, -139875902);
			exception.printStackTrace();
		}
	}

	static final void renderScriptFrame(ScriptState state, short dummy) {
		try {
			ScriptBlock node = state.debugMode ? state.secondaryQueue : state.primaryQueue;
			TextLineType.pushStringField(node.node, node.source, state,
					(byte) -37);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "rd.jc(" + ')');
		}
	}

	static final void resetWidget(ScriptState state, byte dummy) {
		try {
			int widgetId = state.intStack[(state.stackPointer -= -244478321)
					* -1658466193];
			ClientState widget = ComponentLookup.find(widgetId, (byte) -1);
			// Both child definition arrays are cleared together before the widget is passed to
			// Helper.invalidate.
			widget.childDefinitions = null;
			widget.childDefinitionsB = null;
			Helper.invalidate(widget, 1846497442);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "rd.avd(" + ')');
		}
	}
}
