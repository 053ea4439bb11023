/*
 * Runs an audio update cycle until the shared engine's stopped flag is set. Each pass refreshes
 * every mixer, then asks every player in voiceMap to write its track, skipping keys whose hasAlpha
 * is set, flushes every mixer, and calls ScriptEngine.flushTicks(6L). run, runLoop and runLoopAlt
 * all repeat this pass. Any exception ends the loop, and it is passed to TimeSync.reportError and
 * printed. The class also holds script stack helpers.
 */
package unnamed;

import java.util.HashMap;

class UpdateLoop2 implements Runnable {

	/**
	 * The engine whose stopped flag ends the loop and whose mixers and voices each pass works on.
	 */
	final SoundEngine SoundEngine;
	static IndexedFrame[] cache;

	@Override
	public void run() {
		try {
			try {
				while (!SoundEngine.stopped) {
					for (AudioMixer audioSampleProcessor : SoundEngine.sampleRates)
						audioSampleProcessor.refreshAvailable(-1726216525);

					HashMap<PixelBlendMode, SoundPlayer[]> hashtable = SoundEngine
							.voiceMap(1731542473);
					// The refresh, write and flush steps run in that order on each pass, so every
					// mixer is refreshed before any track is written and flushed only after all of
					// them.
					for (PixelBlendMode audioSource : hashtable.keySet()) {
						if (audioSource.hasAlpha)
							continue;
						SoundPlayer[] sounds = hashtable.get(audioSource);
						for (int j = 0; j < sounds.length; j++)
							sounds[j].writeTrack((byte) -11);
					}

					for (AudioMixer audioSampleProcessor : SoundEngine.sampleRates)
						audioSampleProcessor.flushToLine(2044526626);

					ScriptEngine.flushTicks(6L);
				}
			} catch (Exception exception) {
				TimeSync.reportError(null, exception, -1246253809);
				exception.printStackTrace();
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder("ro.run(")).append(')').toString());
		}
	}

	UpdateLoop2(SoundEngine audiodecodertask) {
		SoundEngine = audiodecodertask;
	}

	/**
	 * Runs the same loop as run, without wrapping a RuntimeException that escapes the handler.
	 */
	public void runLoop() {
		try {
			while (!SoundEngine.stopped) {
				for (AudioMixer audioSampleProcessor : SoundEngine.sampleRates)
					audioSampleProcessor.refreshAvailable(-251556998);

				HashMap<PixelBlendMode, SoundPlayer[]> hashtable = SoundEngine
						.voiceMap(1347252974);
				for (PixelBlendMode audioSource : hashtable.keySet()) {
					if (audioSource.hasAlpha)
						continue;
					SoundPlayer[] sounds = hashtable.get(audioSource);
					for (int j = 0; j < sounds.length; j++)
						sounds[j].writeTrack((byte) -110);
				}

				for (AudioMixer audioSampleProcessor : SoundEngine.sampleRates)
					audioSampleProcessor.flushToLine(1870434175);

				ScriptEngine.flushTicks(6L);
			}
		} catch (Exception exception) {
			TimeSync.reportError(null, exception, -209885210);
			exception.printStackTrace();
		}
	}

	/**
	 * Runs the same loop as runLoop.
	 */
	public void runLoopAlt() {
		try {
			while (!SoundEngine.stopped) {
				for (AudioMixer audioSampleProcessor : SoundEngine.sampleRates)
					audioSampleProcessor.refreshAvailable(1086578573);

				HashMap<PixelBlendMode, SoundPlayer[]> hashtable = SoundEngine
						.voiceMap(598556115);
				for (PixelBlendMode audioSource : hashtable.keySet()) {
					if (audioSource.hasAlpha)
						continue;
					SoundPlayer[] sounds = hashtable.get(audioSource);
					for (int j = 0; j < sounds.length; j++)
						sounds[j].writeTrack((byte) -28);
				}

				for (AudioMixer audioSampleProcessor : SoundEngine.sampleRates)
					audioSampleProcessor.flushToLine(1869752461);

				ScriptEngine.flushTicks(6L);
			}
		} catch (Exception exception) {
			TimeSync.reportError(null, exception, 175551352);
			exception.printStackTrace();
		}
	}

	/**
	 * Pops key and index, then stores the result of NewsFetcher.getNewsValue in the slot that key
	 * came from, so the two arguments are replaced by one result.
	 */
	static final void callTwoArgs(ScriptState scriptState, int i) {
		try {
			scriptState.stackPointer -= -488956642;
			int key = scriptState.intStack[-1658466193
					* scriptState.stackPointer];
			int index = scriptState.intStack[-1658466193
					* scriptState.stackPointer + 1];
			scriptState.intStack[-1658466193
					* (scriptState.stackPointer -= 244478321) - 1] = NewsFetcher
							.getNewsValue(key, index, false, 822185604);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					(new StringBuilder("ro.uo(")).append(')').toString());
		}
	}

	/**
	 * Replaces the year on top of the stack with 1 for a leap year and 0 otherwise. Years before
	 * 1582 use the every-fourth-year rule and later years use the 100 and 400 exceptions; for
	 * example 1500 gives 1, 1900 gives 0 and 2000 gives 1.
	 */
	static final void isLeapYear(ScriptState scriptState, int i) {
		try {
			int year = scriptState.intStack[(scriptState.stackPointer -= -244478321)
					* -1658466193];
			boolean result;
			// Negative years are shifted by one before the test, so -1 gives 0 % 4 = 0 and counts
			// as a leap year.
			if (year < 0) {
				result = 0 == (year + 1) % 4;
			} else if (year < 1582) {
				result = 0 == year % 4;
			} else if (year % 4 != 0) {
				result = false;
			} else if (0 != year % 100) {
				result = true;
			} else {
				result = 0 == year % 400;
			}

			scriptState.intStack[(scriptState.stackPointer -= 244478321)
					* -1658466193 - 1] = result ? 1 : 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					(new StringBuilder("ro.aql(")).append(')').toString());
		}
	}

	/**
	 * Returns 6 once LoadState.defaults.ready is set, otherwise 1.
	 */
	public static int pickScale(byte pCounter) {
		try {
			return LoadState.defaults.ready ? 6 : 1;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder("ro.mb(")).append(')').toString());
		}
	}
}
