/*
 * Holds the mixing state for one owner. The constructor sets the default levels, sizes the five
 * per-channel arrays by AudioBuffer.maxChannels, builds eight main and eight side AudioBuffers and
 * marks every activeIds slot as empty. The static helpers are separate from that state: the push
 * methods each write one int onto a ScriptState's intStack, and mixSamples scans two overlapping
 * sample runs. Each method with a try block rethrows a RuntimeException through
 * ErrorWrapper.wrapError with a short tag.
 */
package unnamed;

class MixerState {

	/**
	 * Creates a new state for the given {@link StringOps owner} of this state. Initializes all of
	 * its channel slots.
	 * 
	 * @param ownerIn Owner owning this state.
	 */
	MixerState(SoftwareToolkit ownerIn) {
		try {
			smoothing = 0.85F;
			// Derived from smoothing, so the two add up to 1 (0.85 gives about 0.15). Recompute it
			// whenever smoothing changes.
			inverseSmoothing = 1.0F - smoothing;
			activeCount = 0;
			stackCount = 0;
			paused = false;
			writeIndex = 0;
			readIndex = 0;
			enabled = true;
			mainNode = new Matrix();
			sideBus = new Matrix4();
			mainBus = new Matrix4();
			mainNode2 = new Matrix();
			tailNode = new Matrix();
			// All five per-channel arrays have the same length, so a channel index that is valid
			// for one of them is valid for all.
			channelIds = new int[AudioBuffer.maxChannels];
			channelGains = new float[AudioBuffer.maxChannels];
			channelPans = new float[AudioBuffer.maxChannels];
			channelRates = new float[AudioBuffer.maxChannels];
			channelTargets = new float[AudioBuffer.maxChannels];
			bufferIds = new int[8];
			bufferOffsets = new int[8];
			bufferLengths = new int[8];
			sampleOffsets = new int[10000];
			sampleLengths = new int[10000];
			fadeLevel = 1.0F;
			minGain = 0.0F;
			maxGain = 1.0F;
			bufferLevels = new float[2];
			mainBuffers = new AudioBuffer[8];
			sideBuffers = new AudioBuffer[8];
			smoothedGains = new float[64];
			targetGains = new float[64];
			fadeGains = new float[64];
			pitchGains = new float[64];
			panGains = new float[64];
			mixWeights = new float[3];
			owner = ownerIn;
			bufferSource = new BufferSource(ownerIn, this);

			// Both arrays are filled in step with the same owner, so index i of mainBuffers and
			// sideBuffers refer to a matching pair.
			for (int i = 0; i < 8; ++i) {
				mainBuffers[i] = new AudioBuffer(owner);
				sideBuffers[i] = new AudioBuffer(owner);
			}

			activeIds = new int[AudioBuffer.maxIds];

			// -1 marks a slot that holds no id. Every slot starts empty.
			for (int i = 0; i < AudioBuffer.maxIds; ++i) {
				activeIds[i] = -1;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ag.<init>(" + ')');
		}

	}

	int activeCount;
	int stackCount;
	int channelCount;
	boolean paused;
	int writeIndex;
	int readIndex;
	boolean enabled;
	boolean ready;
	Matrix mainNode;
	Matrix4 mainBus;
	Matrix4 sideBus;
	Matrix mainNode2;
	Matrix tailNode;
	int[] channelIds;
	float[] channelGains;
	float[] channelPans;
	float[] channelRates;
	float[] channelTargets;
	int[] bufferIds;
	int[] bufferOffsets;
	int[] bufferLengths;
	int[] sampleOffsets;
	int[] sampleLengths;
	float masterGain;
	float peakLevel;
	float mixLevel;
	float outputLevel;
	float fadeLevel;
	float minGain;
	float maxGain;
	float bufferLevels[];
	AudioBuffer[] mainBuffers;
	AudioBuffer[] sideBuffers;
	float[] smoothedGains;
	float[] targetGains;
	float[] fadeGains;
	float[] pitchGains;
	float[] panGains;
	float[] mixWeights;
	int[] activeIds;
	SoftwareToolkit owner;
	BufferSource bufferSource;
	Runnable callback;
	static final float UNIT_GAIN = 255.0F;
	float smoothing;
	float inverseSmoothing;


	/**
	 * Creates a new buffer source for this state.
	 */
	void initBuffers(int i) {
		try {
			bufferSource = new BufferSource(owner, this);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ag.p(" + ')');
		}
	}

	/**
	 * Sets the state's callback to the given callback.
	 * 
	 * @param cb Callback to set.
	 */
	void setCallback(Runnable cb) {
		// Replaces any earlier callback. Passing null leaves no callback set.
		callback = cb;
	}

	void setCallback2(Runnable cb) {
		this.callback = cb;
	}

	void setCallback(Runnable cb, int bias) {
		try {
			this.callback = cb;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ag.d(" + ')');
		}
	}

	static final void pushVolume(ScriptState state, int bias) {
		try {
			if (null == Client2.defaultContext) {
				// Moves stackPointer and writes at the index computed from its new value. Every
				// push helper here uses the same step.
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -1;
			} else {
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 1606382459 * Client2.defaultContext.code;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ag.aeh(" + ')');
		}
	}

	static int mixSamples(byte[][] a, byte[][] b, int[] offsets, byte[] volumes, int[] lengths, int indexA, int indexB, int index) {
		try {
			// Row indexB supplies the offset, length and samples from a, and row indexA supplies
			// those from b. Keep this crossing if you edit the method.
			int startA = offsets[indexB];
			int endA = startA + lengths[indexB];
			int startB = offsets[indexA];
			int endB = startB + lengths[indexA];
			int start = startA;
			if (startB > startA) {
				start = startB;
			}

			int end = endA;
			if (endB < endA) {
				end = endB;
			}

			// Masking with 255 reads both volume bytes as unsigned 0..255. The smaller of the two
			// is the starting minimum.
			int maxVolume = volumes[indexB] & 255;
			if ((volumes[indexA] & 255) < maxVolume) {
				maxVolume = volumes[indexA] & 255;
			}

			byte[] sA = a[indexB];
			byte[] sB = b[indexA];
			int sAI = start - startA;
			int sBI = start - startB;

			// smallest summed value over the overlapping range
			for (int i = start; i < end; ++i) {
				// The sample bytes are added as signed values, so each sum lies in -256..254 and
				// can drop below the starting volume.
				int v = sA[sAI++] + sB[sBI++];
				if (v < maxVolume) {
					maxVolume = v;
				}
			}

			// For example, offsets 10 and 15 with lengths 20 and 30 overlap on 15..29, starting at
			// sAI 5 and sBI 0. With no overlap the loop is skipped, and the result is minus the
			// smaller volume.
			return -maxVolume;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ag.a(" + ')');
		}
	}

	static final void pushBoolean(ScriptState state, int bias) {
		try {
			// Pushes 1 when client.scriptFlag is set, otherwise 0.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = client.scriptFlag ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ag.ajk(" + ')');
		}
	}

	static final void pushArrayScale(ScriptState state, int bias) {
		try {
			// The popped index must lie within paramDefs, or the access throws and the error is
			// wrapped.
			int index = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			// This write moves stackPointer back by the amount the pop advanced it. The net depth
			// is unchanged, and the popped slot now holds a value computed from the entry's
			// paramC.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = client.paramDefs[index].paramC * -1847007147;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ag.abr(" + ')');
		}
	}

	static final void pushOne(ScriptState state, int bias) {
		try {
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ag.akh(" + ')');
		}
	}

}
