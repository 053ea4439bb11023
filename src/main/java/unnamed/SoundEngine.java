/*
 * Provides a Host sound backend. The constructor builds a fixed pool of SoundPlayer voices for
 * each PixelBlendMode from the settings, registers a 44100 and a 22050 AudioMixer, and then starts
 * a mix thread and a feed thread. writeArray, readArray and allocateBuffer pick the mixer nearest
 * the requested rate and register a new PacketBuffer2 with its owner. The byte and size calls act
 * on such a stream under its owner's lock, and do nothing or return 0 for any other object. close,
 * reset and setDefault run a refresh pass over the voices, while finish, setFlag and flushPending
 * stop every voice, wait for all of them to reach Status.ONE, set stopped and join both threads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SoundEngine extends Host {

	/**
	 * Each array is created once in the constructor with the size taken from the settings. Later
	 * code only reorders it in place with Arrays.sort.
	 */
	HashMap/* PixelBlendMode -> SoundPlayer[] */ voices;

	ComponentCache output;

	static final float DEFAULT_GAIN = 2.0F;

	/**
	 * volatile, so the write made by the shutdown methods becomes visible to other threads without
	 * locking.
	 */
	volatile boolean stopped;

	Thread mixThread;

	Thread feedThread;

	/**
	 * Filled in the constructor with the 44100 mixer first, then the 22050 one. The rate lookups
	 * keep the earlier mixer on a tie, so this order decides ties.
	 */
	List<AudioMixer> sampleRates;

	Runnable feedTask;

	Runnable mixTask;

	@Override
	public void putBytes(Object object, byte[] data, int offset, int length) {
		if (null != object && object instanceof PacketBuffer2) {
			PacketBuffer2 stream = (PacketBuffer2) object;
			synchronized (stream.owner) {
				stream.writeEncoded(data , offset , length , -755230129);
			}
		}
	}

	@Override
	public int readInt(Object object, int bias) {
		try {
			if (object != null && object instanceof PacketBuffer2) {
				PacketBuffer2 stream = (PacketBuffer2) object;
				synchronized (stream.owner) {
					// Reports getRemainingByte of the stream under its owner's lock. Any other
					// object gives 0.
					return stream.getRemainingByte((byte) 0);
				}
			} else {
				return 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afz.q(" + ')');
		}
	}

	@Override
	public SoundPlayer getSlot(PixelBlendMode mode) {
		// The state check and start() happen while voices is locked, so they run as one step
		// relative to other code that locks the same map.
		synchronized (voices) {
			SoundPlayer playerArray[] = (SoundPlayer[]) voices.get(mode);
			// A mode absent from the settings has no array and yields null. null is also returned
			// when no player of the mode is in Status.ONE.
			if (playerArray == null) {
				return null;
			}

			for (int i = 0; i < playerArray.length; i++) {
				SoundPlayer voice = playerArray[i];
				if (voice.getStateSynced(1949045929) == Status.ONE) {
					voice.start(-51353707);
					return voice;
				}
			}

			return null;
		}
	}

	/**
	 * Returns the mixer whose rate is closest to rate, or null when no mixer is listed. bestRate is
	 * negative only before the first mixer, so the first one always becomes the starting
	 * candidate. The test is a strict less-than, so a tie keeps the earlier mixer. For example,
	 * 33075 is 11025 away from both rates and gets the 44100 mixer, while 32000 (9950 against
	 * 12100) gets the 22050 one.
	 */
	AudioMixer nearestSampleRate(float rate, byte bias) {
		try {
			float bestRate = -1.0F;
			float bestDelta = Float.MAX_VALUE;
			AudioMixer closest = null;
			Iterator sampleRatesIter = sampleRates.iterator();

			while (sampleRatesIter.hasNext()) {
				AudioMixer nextMixer = (AudioMixer) sampleRatesIter.next();
				float mixerSampleRate = nextMixer.sampleRate;
				float delta = Math.abs(mixerSampleRate - rate);
				if (bestRate < 0.0F || delta < bestDelta) {
					bestRate = mixerSampleRate;
					bestDelta = delta;
					closest = nextMixer;
				}
			}

			return closest;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afz.ar(" + ')');
		}
	}

	/**
	 * Pushes the current map area's id, or -1 when there is no current area.
	 */
	static final void pushCurrentId(ScriptState state, int bias) {
		try {
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = null != MapScene.currentArea
					? MapScene.currentArea.regionId * -431804265 : -1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afz.aho(" + ')');
		}
	}

	@Override
	Object getField(Node entry) {
		return null;
	}

	@Override
	public void setByte(Object object, byte bias) {
		try {
			if (object != null && object instanceof PacketBuffer2) {
				PacketBuffer2 stream = (PacketBuffer2) object;
				synchronized (stream.owner) {
					// Unregisters the stream from its owner under that owner's lock. Other objects
					// are ignored.
					stream.owner.removeStream(stream, 1414150110);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afz.a(" + ')');
		}
	}

	@Override
	public void getBytes(Object object, byte[] data, int offset, int length) {
		if (null != object && object instanceof PacketBuffer2) {
			PacketBuffer2 stream = (PacketBuffer2) object;
			synchronized (stream.owner) {
				stream.writeEncoded(data , offset , length , -454892409);
			}
		}
	}

	@Override
	public void fillBytes(Object object, byte[] data, int offset, int length, byte bias) {
		try {
			if (null != object && object instanceof PacketBuffer2) {
				PacketBuffer2 stream = (PacketBuffer2) object;
				synchronized (stream.owner) {
					stream.writeEncoded(data , offset , length , -1773232610);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afz.i(" + ')');
		}
	}

	@Override
	public SoundPlayer getHandle(PixelBlendMode mode, int bias) {
		try {
			synchronized (voices) {
				SoundPlayer voiceArray[] = (SoundPlayer[]) voices.get(mode);
				if (voiceArray == null) {
					return null;
				}

				for (int i = 0; i < voiceArray.length; i++) {
					SoundPlayer voice = voiceArray[i];
					if (voice.getStateSynced(1706726402) == Status.ONE) {
						voice.start(1142579743);
						return voice;
					}
				}

				return null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afz.e(" + ')');
		}
	}

	@Override
	Object resolveField(Node entry, int bias) {
		try {
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afz.u(" + ')');
		}
	}

	public SoundEngine(VmSettings settings) {
		try {
			stopped = false;
			sampleRates = new ArrayList();
			feedTask = new UpdateLoop2(this);
			mixTask = new EventPoller(this);
			output = new ComponentCache(this);
			voices = new HashMap();
			// Each settings value must be an Integer giving the pool size for its mode. Any other
			// type throws ClassCastException, which the catch wraps.
			Set modeSet = settings.values.keySet();
			Iterator modeIter = modeSet.iterator();

			while (modeIter.hasNext()) {
				PixelBlendMode mode = (PixelBlendMode) modeIter.next();
				int maxInstances = ((Integer) settings.values.get(mode)).intValue();
				voices.put(mode, new SoundPlayer[maxInstances]);
			}

			modeSet = voices.keySet();
			Iterator iter = modeSet.iterator();

			while (iter.hasNext()) {
				PixelBlendMode mode = (PixelBlendMode) iter.next();
				SoundPlayer playerArray[] = (SoundPlayer[]) voices.get(mode);

				for (int i = 0; i < playerArray.length; i++) {
					// Every player gets its own decoder, configured with drawSprite before the
					// player is built around it.
					AudioDecoder codec = new VorbisDecoder(2.0F);
					codec.drawSprite(0, SampleFormat.DEPTH_16A, Endianness.EMPTY, 2);
					SoundPlayer player = new SoundPlayer(mode, 8192, 3, codec, this);
					playerArray[i] = player;
				}
			}

			// For a requested rate R, the nearest of 44100 and 22050 is chosen. R = 30000 is 14100
			// and 7950 away, so it gets the low mixer.
			AudioMixer highMixer = new AudioMixer(this, 44100.0F, 32768);
			AudioMixer lowMixer = new AudioMixer(this, 22050.0F, 16384);
			sampleRates.add(highMixer);
			sampleRates.add(lowMixer);
			// The threads start last, after every field is assigned. The two tasks were given
			// this, so they cannot run against a half-built engine. Priority 10 is
			// Thread.MAX_PRIORITY.
			mixThread = new Thread(mixTask);
			feedThread = new Thread(feedTask);
			mixThread.setPriority(10);
			feedThread.setPriority(10);
			mixThread.start();
			feedThread.start();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afz.<init>(" + ')');
		}
	}

	@Override
	public void storeBytes(Object object, byte[] data, int offset, int length) {
		if (null != object && object instanceof PacketBuffer2) {
			PacketBuffer2 stream = (PacketBuffer2) object;
			synchronized (stream.owner) {
				stream.writeEncoded(data , offset , length , -661172514);
			}
		}
	}

	@Override
	public Object writeArray(int width, int height, SampleFormat format, Endianness endianness,
			int numSamples, float rate) {
		AudioMixer mixer = nearestSampleRate(rate * height, (byte) 2);
		// The mixer is chosen for rate * height. For example, rate 0.5 with height 44100 asks for
		// 22050 and gets the low mixer. A width below 2 is raised to 2, so 1 becomes 2.
		PacketBuffer2 stream = new PacketBuffer2(this, mixer, numSamples, rate * height,
				951647887 * format.bitCount, width < 2 ? 2 : width, SampleFormat.DEPTH_16A == format
						|| format == SampleFormat.DEPTH_8B, endianness == Endianness.UNSET);
		// The new stream is registered under its owner's lock before it is returned. Callers only
		// ever see a stream that is already listed.
		synchronized (stream.owner) {
			stream.owner.addStream(stream, (byte) 26);
		}

		return stream;
	}

	@Override
	public ComponentCache sessionFor(int bias) {
		try {
			return output;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afz.w(" + ')');
		}
	}

	@Override
	public ComponentCache getWriter() {
		return output;
	}

	@Override
	public int sizeOf(Object object) {
		if (object != null && object instanceof PacketBuffer2) {
			PacketBuffer2 stream = (PacketBuffer2) object;
			synchronized (stream.owner) {
				return stream.getRemainingByte((byte) 0);
			}
		} else {
			return 0;
		}
	}

	@Override
	public Object readArray(int width, int sampleRate, SampleFormat sampleFormat,
			Endianness endianness, int numSamples, float rate) {
		// Builds and registers a stream exactly as writeArray does, with sampleRate in place of
		// height.
		AudioMixer mixer = nearestSampleRate(rate * sampleRate, (byte) 2);
		PacketBuffer2 stream = new PacketBuffer2(this, mixer, numSamples, rate * sampleRate,
				951647887 * sampleFormat.bitCount, width < 2 ? 2 : width, SampleFormat.DEPTH_16A == sampleFormat
						|| sampleFormat == SampleFormat.DEPTH_8B, endianness == Endianness.UNSET);
		synchronized (stream.owner) {
			stream.owner.addStream(stream, (byte) 12);
		}

		return stream;
	}

	@Override
	public Object allocateBuffer(int channels, int sampleRate, SampleFormat format,
			Endianness endianness, int samples, float rate, int bias) {
		try {
			// Same construction as writeArray, with any RuntimeException wrapped under its own
			// tag.
			AudioMixer mixer = nearestSampleRate(rate * sampleRate, (byte) 2);
			PacketBuffer2 stream = new PacketBuffer2(this, mixer, samples, rate * sampleRate,
					951647887 * format.bitCount, channels < 2 ? 2 : channels, SampleFormat.DEPTH_16A == format
							|| format == SampleFormat.DEPTH_8B, endianness == Endianness.UNSET);
			synchronized (stream.owner) {
				stream.owner.addStream(stream, (byte) -15);
			}

			return stream;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afz.d(" + ')');
		}
	}

	/**
	 * Uses the same selection rule as nearestSampleRate, but without wrapping. With an empty
	 * sampleRates list it returns null.
	 */
	AudioMixer findSampleRate(float rate) {
		float bestRate = -1.0F;
		float bestDelta = Float.MAX_VALUE;
		AudioMixer closest = null;
		Iterator iterator = sampleRates.iterator();

		while (iterator.hasNext()) {
			AudioMixer mixer = (AudioMixer) iterator.next();
			float mixerSampleRate = mixer.sampleRate;
			float delta = Math.abs(mixerSampleRate - rate);
			if (bestRate < 0.0F || delta < bestDelta) {
				bestRate = mixerSampleRate;
				bestDelta = delta;
				closest = mixer;
			}
		}

		return closest;
	}

	@Override
	public void loadBytes(Object object, byte[] data, int offset, int length) {
		if (null != object && object instanceof PacketBuffer2) {
			PacketBuffer2 stream = (PacketBuffer2) object;
			synchronized (stream.owner) {
				stream.writeEncoded(data , offset , length , -2130524960);
			}
		}
	}

	@Override
	public SoundPlayer getSlotAlt(PixelBlendMode mode) {
		synchronized (voices) {
			SoundPlayer voiceArray[] = (SoundPlayer[]) voices.get(mode);
			if (voiceArray == null) {
				return null;
			}

			for (int i = 0; i < voiceArray.length; i++) {
				SoundPlayer voice = voiceArray[i];
				if (voice.getStateSynced(-152831646) == Status.ONE) {
					voice.start(2066343373);
					return voice;
				}
			}

			return null;
		}
	}

	@Override
	public void copyFromArray(Object object, byte[] data, int offset, int length) {
		if (null != object && object instanceof PacketBuffer2) {
			PacketBuffer2 stream = (PacketBuffer2) object;
			synchronized (stream.owner) {
				stream.writeEncoded(data , offset , length , -991128178);
			}
		}
	}

	/**
	 * Returns the live map, not a copy. The shutdown methods lock on the returned object, the same
	 * one getSlot locks.
	 */
	HashMap voiceMap(int bias) {
		try {
			return voices;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afz.as(" + ')');
		}
	}

	@Override
	public void copyToArray(Object object, byte[] data, int offset, int length) {
		if (null != object && object instanceof PacketBuffer2) {
			PacketBuffer2 stream = (PacketBuffer2) object;
			synchronized (stream.owner) {
				stream.writeEncoded(data , offset , length , -1022690620);
			}
		}
	}

	/**
	 * Empties both MapScene marker collections.
	 */
	public static void clearCaches(int bias) {
		try {
			MapScene.npcMarkers.clear();
			MapScene.objectMarkers.clear();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afz.eh(" + ')');
		}
	}

	@Override
	public void close() {
		// output is refreshed first, before any voice is touched.
		if (null != output) {
			output.refreshAll((byte) 22);
		}

		Iterator modeIter = voices.keySet().iterator();

		while (modeIter.hasNext()) {
			PixelBlendMode mode = (PixelBlendMode) modeIter.next();
			SoundPlayer playerArray[] = (SoundPlayer[]) voices.get(mode);
			// Only modes without alpha are refreshed and possibly sorted. Modes with alpha go
			// straight to the gain walk with their current order.
			if (!mode.hasAlpha) {
				boolean needsSort = false;

				for (int i = 0; i < playerArray.length; i++) {
					playerArray[i].refresh(-1902827247);
					// The non-short-circuit | calls isFinished on every player, even after one has
					// already returned true.
					needsSort = needsSort | playerArray[i].isFinished((byte) -36);
				}

				if (needsSort) {
					// Sorting reorders the shared array in place, so a player's index can change
					// between passes.
					Arrays.sort(playerArray, new ValueComparator(this));
				}
			}

			int numTasks = 6;
			boolean breakNow = false;
			int i = playerArray.length - 1;

			// walk back from the end while players have a negative gain
			while (!breakNow) {
				float gain = playerArray[i].getGain(-842380778);
				Status state = playerArray[i].getStateSynced(168886177);
				// Only a player with negative gain that is in FIVE, THREE or FOUR gets playIfIdle.
				// The first player with gain of 0 or more ends the walk.
				if (gain < 0.0F) {
					if (Status.FIVE == state || Status.THREE == state
							|| Status.FOUR == state) {
						playerArray[i].playIfIdle(673486479);
					}
				} else {
					breakNow = true;
				}

				// i is decremented before the exit test. When the walk stops, i is already one
				// below the player that stopped it, so the loop below never rechecks that player.
				i--;
				if (i < 0) {
					breakNow = true;
				}
			}

			// Covers the remaining indexes down to length - 6, but not below 0. With 10 voices and the walk
			// stopping at index 7, i is 6, so indexes 6, 5 and 4 are checked for FIVE. If the walk
			// has already gone below length - 6, nothing more is done.
			if (i >= playerArray.length - numTasks) {
				for (; i >= playerArray.length - numTasks && i >= 0; i--) {
					if (playerArray[i].getStateSynced(1603656898) == Status.FIVE) {
						playerArray[i].playIfIdle(673486479);
					}
				}
			}
		}
	}

	@Override
	public ComponentCache getReader() {
		return output;
	}

	@Override
	public ComponentCache openSession() {
		return output;
	}

	static final void playSound(ScriptState state, int bias) throws ClientException {
		try {
			int groupId = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			MemberResolver data = WidgetRegistry.getByIndex(groupId, -2077084862);
			if (null == data) {
				// A missing entry throws a bare RuntimeException. The catch wraps it like any
				// other failure in this method.
				throw new RuntimeException();
			} else {
				// Only a non-null entry reaches setCameraMode.
				PlayerState.sharedContext.setCameraMode(data, 763137018);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afz.alk(" + ')');
		}
	}

	@Override
	public void free(Object object) {
		if (object != null && object instanceof PacketBuffer2) {
			PacketBuffer2 stream = (PacketBuffer2) object;
			synchronized (stream.owner) {
				// Unregisters the stream exactly as setByte does.
				stream.owner.removeStream(stream, 567093113);
			}
		}
	}

	@Override
	public void reset() {
		if (null != output) {
			// Runs the same refresh pass as close.
			output.refreshAll((byte) -74);
		}

		Iterator modeIter = voices.keySet().iterator();

		while (modeIter.hasNext()) {
			PixelBlendMode mode = (PixelBlendMode) modeIter.next();
			SoundPlayer playerArray[] = (SoundPlayer[]) voices.get(mode);
			if (!mode.hasAlpha) {
				boolean needsSort = false;

				for (int i = 0; i < playerArray.length; i++) {
					playerArray[i].refresh(-1863626834);
					needsSort = needsSort | playerArray[i].isFinished((byte) 89);
				}

				if (needsSort) {
					Arrays.sort(playerArray, new ValueComparator(this));
				}
			}

			int numTasks = 6;
			boolean breakNow = false;
			int i = playerArray.length - 1;

			// walk back from the end while players have a negative gain
			while (!breakNow) {
				float gain = playerArray[i].getGain(-501588462);
				Status state = playerArray[i].getStateSynced(349968360);
				if (gain < 0.0F) {
					if (Status.FIVE == state || Status.THREE == state || Status.FOUR == state) {
						playerArray[i].playIfIdle(673486479);
					}
				} else {
					breakNow = true;
				}

				i--;
				// This reaches 0 only after index 0 was checked, so every index has been seen
				// once.
				if (i < 0) {
					breakNow = true;
				}
			}

			if (i >= playerArray.length - numTasks) {
				for (; i >= playerArray.length - numTasks && i >= 0; i--) {
					if (playerArray[i].getStateSynced(-218017484) == Status.FIVE) {
						playerArray[i].playIfIdle(673486479);
					}
				}
			}
		}
	}

	@Override
	Object getFieldAlt(Node entry) {
		return null;
	}

	@Override
	public void finish() {
		HashMap voiceMap = voiceMap(-544910106);
		boolean allReady;

		// stop every busy player once, then wait until all of them are idle
		synchronized (voiceMap) {
			// This first pass runs once. Each player not in Status.ONE gets playIfIdle and then
			// stop, while the map stays locked.
			Iterator keyIter = voiceMap.keySet().iterator();

			while (keyIter.hasNext()) {
				PixelBlendMode currentMode = (PixelBlendMode) keyIter.next();
				SoundPlayer playerArray[] = (SoundPlayer[]) voiceMap.get(currentMode);

				for (int i = 0; i < playerArray.length; i++) {
					SoundPlayer player = playerArray[i];
					if (player.getStateSynced(-164581403) != Status.ONE) {
						player.playIfIdle(673486479);
						player.stop((byte) -75);
					}
				}
			}

			// Starting at false forces at least one polling round below.
			allReady = false;
		}

		// Each round locks the map again, refreshes every player not yet in Status.ONE and clears
		// allReady. The method returns only after a round finds all players in Status.ONE.
		while (!allReady) {
			allReady = true;

			synchronized (voiceMap) {
				Iterator keyIter = voiceMap.keySet().iterator();

				while (keyIter.hasNext()) {
					PixelBlendMode currentMode = (PixelBlendMode) keyIter.next();
					SoundPlayer playerArray[] = (SoundPlayer[]) voiceMap.get(currentMode);

					for (int j = 0; j < playerArray.length; j++) {
						SoundPlayer player = playerArray[j];
						if (player.getStateSynced(2126449238) != Status.ONE) {
							player.refresh(-1886084698);
							allReady = false;
						}
					}
				}
			}

			// Runs outside the lock, so other code can take voices between rounds.
			ScriptEngine.flushTicks(10L);
		}

		// stopped is set only after every voice is idle, and then both threads are joined in turn.
		stopped = true;

		try {
			mixThread.join();
		} catch (InterruptedException e) {
			// An interrupt is printed, and the feed thread is still joined afterwards.
			e.printStackTrace();
		}

		try {
			feedThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Uses the same nearest-rate rule as findSampleRate.
	 */
	AudioMixer closestSampleRate(float rate) {
		float bestRate = -1.0F;
		float bestDelta = Float.MAX_VALUE;
		AudioMixer closest = null;
		Iterator iterator = sampleRates.iterator();

		while (iterator.hasNext()) {
			AudioMixer mixer = (AudioMixer) iterator.next();
			float mixerSampleRate = mixer.sampleRate;
			float delta = Math.abs(mixerSampleRate - rate);
			if (bestRate < 0.0F || delta < bestDelta) {
				bestRate = mixerSampleRate;
				bestDelta = delta;
				closest = mixer;
			}
		}

		return closest;
	}

	/**
	 * Returns the live map, not a copy, as voiceTable does.
	 */
	HashMap allVoices() {
		return voices;
	}

	HashMap voiceTable() {
		return voices;
	}

	@Override
	public void setFlag(byte bias) {
		try {
			// Follows the same stop, wait and join sequence as finish, with any RuntimeException
			// wrapped.
			HashMap voiceMap = voiceMap(1870740425);
			boolean allReady;

			synchronized (voiceMap) {
				Iterator keyIter = voiceMap.keySet().iterator();

				while (keyIter.hasNext()) {
					PixelBlendMode currentMode = (PixelBlendMode) keyIter.next();
					SoundPlayer playerArray[] = (SoundPlayer[]) voiceMap.get(currentMode);

					for (int i = 0; i < playerArray.length; i++) {
						SoundPlayer player = playerArray[i];
						if (player.getStateSynced(-798681) != Status.ONE) {
							player.playIfIdle(673486479);
							player.stop((byte) -80);
						}
					}
				}

				allReady = false;
			}

			while (!allReady) {
				allReady = true;

				synchronized (voiceMap) {
					Iterator keyIter = voiceMap.keySet().iterator();

					while (keyIter.hasNext()) {
						PixelBlendMode currentMode = (PixelBlendMode) keyIter.next();
						SoundPlayer playerArray[] = (SoundPlayer[]) voiceMap.get(currentMode);

						for (int j = 0; j < playerArray.length; j++) {
							SoundPlayer player = playerArray[j];
							if (player.getStateSynced(-184450708) != Status.ONE) {
								player.refresh(-1838728497);
								allReady = false;
							}
						}
					}
				}

				ScriptEngine.flushTicks(10L);
			}

			stopped = true;

			try {
				mixThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			try {
				feedThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afz.l(" + ')');
		}
	}

	@Override
	public void setDefault(byte bias) {
		try {
			if (null != output) {
				// Runs the same refresh pass as close, with any RuntimeException wrapped.
				output.refreshAll((byte) -81);
			}

			Iterator modeIter = voices.keySet().iterator();

			while (modeIter.hasNext()) {
				PixelBlendMode mode = (PixelBlendMode) modeIter.next();
				SoundPlayer playerArray[] = (SoundPlayer[]) voices.get(mode);
				if (!mode.hasAlpha) {
					boolean needsSort = false;

					for (int i = 0; i < playerArray.length; i++) {
						playerArray[i].refresh(-1857969201);
						needsSort = needsSort | playerArray[i].isFinished((byte) -63);
					}

					if (needsSort) {
						Arrays.sort(playerArray, new ValueComparator(this));
					}
				}

				int numTasks = 6;
				boolean breakNow = false;
				int i = playerArray.length - 1;

				// walk back from the end while players have a negative gain
				while (!breakNow) {
					float gain = playerArray[i].getGain(-904694263);
					Status state = playerArray[i].getStateSynced(-658646684);
					if (gain < 0.0F) {
						if (Status.FIVE == state || Status.THREE == state
								|| Status.FOUR == state) {
							playerArray[i].playIfIdle(673486479);
						}
					} else {
						breakNow = true;
					}

					i--;
					if (i < 0) {
						breakNow = true;
					}
				}

				if (i >= playerArray.length - numTasks) {
					for (; i >= playerArray.length - numTasks && i >= 0; i--) {
						if (playerArray[i].getStateSynced(-115214863) == Status.FIVE) {
							playerArray[i].playIfIdle(673486479);
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "afz.p(" + ')');
		}
	}

	@Override
	public void flushPending() {
		// Follows the same stop, wait and join sequence as finish.
		HashMap voiceMap = voiceMap(2095505046);
		boolean allReady;

		synchronized (voiceMap) {
			Iterator keyIter = voiceMap.keySet().iterator();

			while (keyIter.hasNext()) {
				PixelBlendMode currentMode = (PixelBlendMode) keyIter.next();
				SoundPlayer playerArray[] = (SoundPlayer[]) voiceMap.get(currentMode);

				for (int i = 0; i < playerArray.length; i++) {
					SoundPlayer player = playerArray[i];
					if (player.getStateSynced(1769755993) != Status.ONE) {
						player.playIfIdle(673486479);
						player.stop((byte) -109);
					}
				}
			}

			allReady = false;
		}

		while (!allReady) {
			allReady = true;

			synchronized (voiceMap) {
				Iterator keyIter = voiceMap.keySet().iterator();

				while (keyIter.hasNext()) {
					PixelBlendMode currentMode = (PixelBlendMode) keyIter.next();
					SoundPlayer playerArray[] = (SoundPlayer[]) voiceMap.get(currentMode);

					for (int j = 0; j < playerArray.length; j++) {
						SoundPlayer player = playerArray[j];
						if (player.getStateSynced(1702268738) != Status.ONE) {
							player.refresh(-1939490305);
							allReady = false;
						}
					}
				}
			}

			ScriptEngine.flushTicks(10L);
		}

		stopped = true;

		try {
			mixThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		try {
			feedThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
