/*
 * Plays one sound whose bytes start with four fixed signature bytes, five header ints and a block
 * table. Encoded blocks go to an AudioDecoder, decoded PCM comes back into a ring of QueuedChunk
 * slots, and each chunk is scaled by channel gain, volume and scale before being copied into an
 * output handle from the Host. A load method parses the header; tick or updateVolume submits
 * blocks through fillBuffer and runs fades; tickAndYield pumps the decoder and stages chunks
 * through updateTracks; writeTrack drains the ring into the handle. When the owner is an Animator,
 * decoded chunks are stored in its ItemEntry target and later copied back from there instead of
 * being read from the decoder. The file also holds static script-stack handlers, an interface-tab
 * opener, a frame lookup and a string-packet sender that do not touch player state.
 */
package unnamed;

import java.awt.Container;

/**
 * Plays one sound at a time. It is fed either from a whole in-memory byte array or chunk by chunk
 * from a ByteArrayProvider. Decoded audio is staged in a ring of QueuedChunk slots and written out to an
 * opened decoder handle. Most int and long fields are stored multiplied by a fixed factor, and
 * every read multiplies by the matching factor, so any new write must use the same factor as the
 * existing writes to that field.
 */
public class SoundPlayer {

	/**
	 * Stored encoded; updateGainFromDecoder decodes it to find the widget node whose composed
	 * values set scale and gain.
	 */
	int soundId;
	/**
	 * Current volume, a factor in applyGain and in the gain computed by updateGainFromDecoder;
	 * during a fade tick moves it toward targetVolume and clamps it to 0..1.
	 */
	float volume;
	/**
	 * Composed product of the sound's node, or 1 when there is no node; applyGain multiplies it
	 * with volume and the channel gain.
	 */
	float scale;
	/**
	 * Last gain from updateGainFromDecoder; -1 marks an inaudible or reset player, and
	 * updateTracks starts output only once this is not negative.
	 */
	float gain;
	/**
	 * Per-output-channel multipliers, created by a load as two entries of 1.0; null before any
	 * load, which hasAudibleSamples reports as silent.
	 */
	float[] channelGains;
	boolean looping;
	/**
	 * Loop limit, stored encoded and compared with budget; a negative decoded value lets
	 * updateTracks keep looping without end.
	 */
	int maxSize;
	float rate;
	/**
	 * Chunk source for a streamed sound; fillBuffer uses it only when data is null, which every
	 * load method ensures when a loader is given.
	 */
	ByteArrayProvider loader;
	/**
	 * Index into blockOffsets of the next loader chunk to submit; wraps to 0 after the last block.
	 */
	int segmentIndex;
	/**
	 * Byte offset in data of the block piece fillBuffer is submitting.
	 */
	int playPos;
	/**
	 * Takes encoded blocks through submit and hands back decoded PCM through read; its
	 * DecoderState steers fillBuffer and updateTracks.
	 */
	AudioDecoder audioOutput;
	/**
	 * Playback Status; code compares states through their order field, decoded on both sides.
	 */
	Status state;
	/**
	 * fillBuffer submits only while this is true and clears it after each submit, so a further
	 * block goes out only after something sets it true again.
	 */
	boolean playing;
	/**
	 * Set by updateGainFromDecoder whenever the stored gain changes and cleared by reset;
	 * isFinished returns it.
	 */
	boolean finished;
	Listener listener;
	/**
	 * Ring of staged decoded chunks sized from maxVoices; updateTracks writes at slotIndex and
	 * writeTrack reads at currentSlot, and a full slot blocks staging until writeTrack frees it.
	 */
	QueuedChunk[] tracks;
	/**
	 * True when the Animator owner's target reported ready at load; such sounds replay chunks from
	 * the owner's storage when it has them.
	 */
	boolean cacheable;
	/**
	 * Ring read position used by writeTrack; advanced modulo tracks.length when a chunk is used
	 * up.
	 */
	int currentSlot;
	/**
	 * Sample count at which a repeat loop pass begins; on passes after the first, samples before
	 * it are skipped.
	 */
	int startThreshold;
	/**
	 * Sample count at which each loop pass ends; the chunk crossing it receives an endOffset.
	 */
	int stopThreshold;
	int sampleCount;
	int channels;
	/**
	 * Number of entries in the block table read by a load; fillBuffer stops and submits an end
	 * marker once its block counter reaches it.
	 */
	int blockCount;
	/**
	 * Absolute byte offset in data where each block starts, built by summing lengths from the end
	 * of the table.
	 */
	int[] blockStarts;
	int[] blockLengths;
	/**
	 * Per-block value from the header that fillBuffer passes to loader.getChunk to fetch that
	 * block of a streamed sound.
	 */
	int[] blockOffsets;
	/**
	 * Encoded byte count of the header including the block table; a streamed first chunk is
	 * submitted from here on.
	 */
	int headerLength;
	/**
	 * Ring size; updateTracks treats a ring with this many filled slots as ready to start output.
	 */
	int maxVoices;
	/**
	 * Set by pause and cleared when the sound finishes; notifyIfAudible calls the listener only
	 * while it is true.
	 */
	boolean stalled;
	/**
	 * Bytes per decoder read in updateTracks, size passed to allocateBuffer, and the free count
	 * finish waits for before freeing the handle.
	 */
	int bufferSize;
	/**
	 * Allocates, reads, fills and frees the output handle, and supplies the session used to find
	 * the sound's node.
	 */
	Host cache;
	/**
	 * Opposite of cacheable for an Animator owner; loop-start trimming, loop-end marking and
	 * replay happen only when it is false.
	 */
	boolean streaming;
	/**
	 * While true, writeTrack returns at once and nothing is written to the output handle.
	 */
	boolean suspended;
	/**
	 * Attachment given to a load; only an Animator owner enables chunk storage and the owner-data
	 * checks.
	 */
	Object owner;
	/**
	 * Output handle from Host.allocateBuffer, created on the first successful load and kept across
	 * loads until finish frees it.
	 */
	Object decoder;
	/**
	 * Whole in-memory sound including its header; null for a streamed sound.
	 */
	byte[] data;
	/**
	 * Encoded count of bytes of the current slot already written to the output handle.
	 */
	int readOffset;
	/**
	 * Samples staged in the current loop pass; compared with the start and stop thresholds and
	 * reset to 0 when a pass ends.
	 */
	int bytesQueued;
	/**
	 * Running total of samples read from the decoder; a newly read chunk is kept only while this
	 * exceeds bytesQueued.
	 */
	int lookahead;
	/**
	 * When true updateTracks stops reading from the decoder, and the ring emptying then counts as
	 * the end of input.
	 */
	boolean locked;
	/**
	 * Encoded index of the next in-memory block fillBuffer submits.
	 */
	int blockIndex;
	/**
	 * Encoded ring write position used by updateTracks.
	 */
	int slotIndex;
	/**
	 * Set once per load when output may begin; writeTrack writes nothing until then.
	 */
	boolean fadingOut;
	/**
	 * Encoded bytes of the current in-memory block already submitted; reset when the block is
	 * counted as done.
	 */
	int bytesWritten;
	/**
	 * Volume a fade ends at; notifyIfAudible calls the listener only when volume has reached it.
	 */
	float targetVolume;
	/**
	 * Encoded clock time at which the current fade ends; once the clock passes it tick snaps
	 * volume to targetVolume.
	 */
	long fadeEnd;
	/**
	 * Encoded clock time the fade began; the interpolation measures elapsed time from here.
	 */
	long startTime;
	/**
	 * Volume when the fade began, the starting point of the linear interpolation.
	 */
	float startVolume;
	/**
	 * Index of the next chunk in owner storage; advanced per staged chunk and reset to 0 when a
	 * loop pass ends.
	 */
	int idleCounter;
	/**
	 * Encoded count of loop passes marked, compared with maxSize to decide whether more passes are
	 * due.
	 */
	int budget;
	static NodeRing sharedBuffer;

	/**
	 * Starts in IDLE with no sound loaded. The callback is registered before reset() because
	 * reset() calls audioOutput.stop().
	 */
	public SoundPlayer(PixelBlendMode environment, int bufferSize, int maxVoices, AudioDecoder audioOutput, Host cache) {
		try {
			readOffset = 0;
			bytesQueued = 0;
			lookahead = 0;
			blockIndex = 0;
			slotIndex = 0;
			bytesWritten = 0;
			targetVolume = 0.0F;
			fadeEnd = 0L;
			startTime = 0L;
			startVolume = 0.0F;
			idleCounter = 0;
			budget = 0;
			this.cache = cache;
			setState(Status.IDLE, -882974471);
			this.bufferSize = bufferSize * 1138036741;
			this.maxVoices = maxVoices * -1792384397;
			this.audioOutput = audioOutput;
			currentSlot = 0;
			playing = false;
			this.audioOutput.setListener(new PlayerCallback(this));
			reset((byte) -33);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.<init>(" + ')');
		}
	}

	/**
	 * Returns the player to an unloaded state under its monitor and stops the decoder. It leaves
	 * the output handle, state, streaming and suspended as they are; finish frees the handle and
	 * sets IDLE.
	 */
	void reset(byte unused) {
		try {
			synchronized (this) {
				data = null;
				soundId = 0;
				volume = 0.0F;
				scale = 0.0F;
				looping = false;
				maxSize = 0;
				rate = 1.0F;
				loader = null;
				segmentIndex = 0;
				playPos = 0;
				// Each staged chunk is released before the ring is dropped.
				if (null != tracks) {
					for (int index = 0; index < tracks.length; ++index) {
						if (null != tracks[index]) {
							tracks[index].release(2030633474);
						}
					}
				}

				tracks = null;
				cacheable = false;
				currentSlot = 0;
				startThreshold = 0;
				stopThreshold = 0;
				sampleCount = 0;
				channels = 0;
				blockCount = 0;
				blockStarts = null;
				blockLengths = null;
				blockOffsets = null;
				headerLength = 0;
				stalled = false;
				audioOutput.stop();
				playing = false;
				listener = null;
				owner = null;
				readOffset = 0;
				bytesQueued = 0;
				lookahead = 0;
				locked = false;
				blockIndex = 0;
				slotIndex = 0;
				fadingOut = false;
				bytesWritten = 0;
				// Gain -1 keeps updateTracks from starting output until updateGainFromDecoder
				// computes an audible gain.
				setGain(-1.0F, (short) -3576);
				finished = false;
				targetVolume = 0.0F;
				fadeEnd = 0L;
				startTime = 0L;
				startVolume = 0.0F;
				idleCounter = 0;
				budget = 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.ai(" + ')');
		}
	}

	/**
	 * Moves a player at READY or later to STOPPED and does nothing when it is already STOPPED or
	 * not yet READY; playAgain, play, playLocked, playSynced and playIfIdle run the same test and
	 * transition.
	 */
	public void playNow() {
		synchronized (this) {
			if (this.getStateSynced(214779329) == Status.STOPPED || this.getStateSynced(-1069660815).order * -1991000497 < Status.READY.order * -1991000497) {
				return;
			}

			this.setState(Status.STOPPED, -2042587092);
		}
	}

	/**
	 * Same test and transition as playNow.
	 */
	public void playAgain() {
		synchronized (this) {
			if (this.getStateSynced(1210577264) == Status.STOPPED || this.getStateSynced(-601132463).order * -1991000497 < Status.READY.order * -1991000497) {
				return;
			}

			this.setState(Status.STOPPED, -1969761232);
		}
	}

	/**
	 * Moves a player below READY to READY; at READY or later it throws, and the exception is
	 * wrapped with this method's tag.
	 */
	public void start(int unused) {
		try {
			if (this.getStateSynced(-855502798).order * -1991000497 >= Status.READY.order * -1991000497) {
				throw new RuntimeException("");
			} else {
				this.setState(Status.READY, -1192425988);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.q(" + ')');
		}
	}

	/**
	 * Requires a player at READY or later, else throws; sets CLOSING so the next tick or
	 * updateVolume runs finish.
	 */
	public void stop(byte unused) {
		try {
			if (this.getStateSynced(1306911306).order * -1991000497 < Status.READY.order * -1991000497) {
				throw new RuntimeException("");
			}
			// The owner is dropped before CLOSING is set, so owner lookups return nothing from
			// here on.
			owner = null;
			this.setState(Status.CLOSING, -1207228740);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.e(" + ')');
		}
	}

	/**
	 * Same as start without wrapping; startImmediate and startLater are identical.
	 */
	public void startNext() {
		if (this.getStateSynced(2054043320).order * -1991000497 >= Status.READY.order * -1991000497) {
			throw new RuntimeException("");
		} else {
			this.setState(Status.READY, -1610825400);
		}
	}

	/**
	 * Same as startNext.
	 */
	public void startImmediate() {
		if (this.getStateSynced(-994063341).order * -1991000497 >= Status.READY.order * -1991000497) {
			throw new RuntimeException("");
		} else {
			this.setState(Status.READY, -779063112);
		}
	}

	/**
	 * Same as startNext.
	 */
	public void startLater() {
		if (this.getStateSynced(499969435).order * -1991000497 >= Status.READY.order * -1991000497) {
			throw new RuntimeException("");
		} else {
			this.setState(Status.READY, -1627532176);
		}
	}

	/**
	 * Same test and transition as playNow, written as a positive condition.
	 */
	public void play() {
		synchronized (this) {
			if (this.getStateSynced(424315818) != Status.STOPPED && this.getStateSynced(1247971149).order * -1991000497 >= Status.READY.order * -1991000497) {
				this.setState(Status.STOPPED, -1700127117);
			}
		}
	}

	/**
	 * Same as playNow.
	 */
	public void playLocked() {
		synchronized (this) {
			if (this.getStateSynced(967685109) == Status.STOPPED || this.getStateSynced(1837577161).order * -1991000497 < Status.READY.order * -1991000497) {
				return;
			}

			this.setState(Status.STOPPED, -1967594858);
		}
	}

	/**
	 * Parses a sound header and prepares playback under the monitor. With a loader the header
	 * comes from chunk 0 and the rest of that chunk is submitted at once; without one, soundData
	 * holds the whole sound and playing is set so fillBuffer sends its blocks. Returns false when
	 * no header bytes exist or the output handle cannot be allocated, and throws on a wrong
	 * signature. loadSoundAlt, loadSoundB, loadSoundC and loadSoundD repeat these steps.
	 */
	boolean loadSound(byte[] soundData, ByteArrayProvider loader, int soundId, float volume, boolean unused, boolean looping, int maxSize, float rate, Object attachment) {
		synchronized (this) {
			// A loader wins over soundData; clearing data matters because fillBuffer checks data
			// first and would otherwise read the in-memory path.
			if (loader != null) {
				data = null;
				this.loader = loader;
			} else {
				data = soundData;
			}

			owner = attachment;
			this.soundId = -1451212869 * soundId;
			this.volume = volume;
			this.looping = looping;
			this.maxSize = maxSize * 807630105;
			this.rate = rate;
			byte[] header = null;
			// When neither source is present the header stays null.
			if (data != null) {
				header = data;
			} else if (null != this.loader) {
				segmentIndex = 0;
				// segmentIndex is 0 here, so the header is read from chunk 0.
				header = this.loader.getChunk(segmentIndex * 133767805);
			}

			if (header == null) {
				// header is null on this branch, so the method returns false without touching
				// state.
				return header != null;
			} else {
				PacketBuffer reader = new PacketBuffer(header);
				// Four fixed signature bytes must open the header; any other value reaches the
				// throw in the else branch.
				if (reader.readByte(-1199489469) == 74 && reader.readByte(590777246) == 65 && reader.readByte(-1371348852) == 71 && reader.readByte(1425616285) == 65) {
					// Five ints follow in this order: loop start threshold, loop stop threshold,
					// channel count, sample count and block count, each stored encoded.
					startThreshold = reader.readInt((byte) -88) * 951790523;
					stopThreshold = reader.readInt((byte) -42) * -75665843;
					channels = reader.readInt((byte) 70) * 1787891363;
					sampleCount = reader.readInt((byte) -87) * 1040783539;
					blockCount = reader.readInt((byte) 57) * 1990361503;
					// The handle is allocated only when none exists, so a later load reuses the
					// handle from an earlier one.
					if (decoder == null) {
						decoder = cache.allocateBuffer(sampleCount * -2015930757, channels * -1573186293, audioOutput.getSampleFormat(), audioOutput.getByteOrder(), bufferSize * 1659714765, this.rate, -246823828);
						// Allocation failure marks the player FINISHED and returns before any
						// block table or ring exists.
						if (decoder == null) {
							this.setState(Status.FINISHED, -1062136670);
							return false;
						}
					}

					blockStarts = new int[blockCount * 1944083039];
					blockLengths = new int[blockCount * 1944083039];
					blockOffsets = new int[blockCount * 1944083039];
					// Block data starts right after the table, two ints per block, so the first
					// start is the reader position plus the table size.
					int offset = reader.position * -108120125 + blockCount * -1627204872;

					for (int block = 0; block < blockCount * 1944083039; ++block) {
						blockStarts[block] = offset;
						blockLengths[block] = reader.readInt((byte) 82);
						blockOffsets[block] = reader.readInt((byte) 89);
						// Starts accumulate lengths: with lengths 100, 50 and 70 and a first start
						// S, the blocks start at S, S+100 and S+150.
						offset += blockLengths[block];
					}

					// Reader now sits after the table, so this records where block data begins.
					headerLength = reader.position * -1429968243;
					tracks = new QueuedChunk[maxVoices * 652874427];
					// Two output channels at unity gain; applyGain cycles through them per sample.
					channelGains = new float[2];

					for (int channel = 0; channel < channelGains.length; ++channel) {
						channelGains[channel] = 1.0F;
					}

					// For an Animator owner, the target's readiness decides cacheable and
					// streaming; for any other owner both keep their previous values.
					if (this.owner instanceof Animator) {
						cacheable = ((Animator) this.owner).getTarget((short) -18276).isReady(-1385292768);
						streaming = !cacheable;
					}

					// Gives the decoder its loop limit only when looping (0 otherwise) plus the
					// decoded start and stop thresholds.
					audioOutput.setLoop(streaming, this.looping ? this.maxSize * -1244326103 : 0, startThreshold * 431284595, stopThreshold * 1524202117);
					// Streamed: the part of chunk 0 after the header is copied into a pooled
					// buffer and submitted as the first encoded data, so fillBuffer continues from
					// the next segment.
					if (this.loader != null) {
						// For example a 1000-byte chunk 0 with a 64-byte header leaves 936 bytes
						// to submit.
						int remaining = reader.data.length - headerLength * 1435910031;
						byte[] body = BufferPool.takeBuffer(remaining, true, (byte) -124);
						System.arraycopy(reader.data, 1435910031 * headerLength, body, 0, remaining);
						reader.data = body;
						// Position is set to the byte count so the decoder reads the whole copy.
						reader.position = remaining * 442822891;
						audioOutput.submit(reader);
						segmentIndex -= 557652267;
					} else {
						// In-memory sounds submit nothing here; fillBuffer sends the first block
						// on the next tick.
						playing = true;
					}

					return true;
				} else {
					throw new RuntimeException("");
				}
			}
		}
	}

	/**
	 * Same steps as loadSound.
	 */
	boolean loadSoundAlt(byte[] soundData, ByteArrayProvider loader, int soundId, float volume, boolean unused, boolean looping, int maxSize, float rate, Object attachment) {
		synchronized (this) {
			if (loader != null) {
				data = null;
				this.loader = loader;
			} else {
				data = soundData;
			}

			owner = attachment;
			this.soundId = -1451212869 * soundId;
			this.volume = volume;
			this.looping = looping;
			this.maxSize = maxSize * 807630105;
			this.rate = rate;
			byte[] header = null;
			if (data != null) {
				header = data;
			} else if (null != this.loader) {
				segmentIndex = 0;
				header = this.loader.getChunk(segmentIndex * 133767805);
			}

			if (header == null) {
				return header != null;
			} else {
				PacketBuffer reader = new PacketBuffer(header);
				if (reader.readByte(-1375734123) == 74 && reader.readByte(166392794) == 65 && reader.readByte(1879766714) == 71 && reader.readByte(785215345) == 65) {
					startThreshold = reader.readInt((byte) -91) * 951790523;
					stopThreshold = reader.readInt((byte) 21) * -75665843;
					channels = reader.readInt((byte) 42) * 1787891363;
					sampleCount = reader.readInt((byte) 67) * 1040783539;
					blockCount = reader.readInt((byte) 39) * 1990361503;
					if (decoder == null) {
						decoder = cache.allocateBuffer(sampleCount * -2015930757, channels * -1573186293, audioOutput.getSampleFormat(), audioOutput.getByteOrder(), bufferSize * 1659714765, this.rate, -1454231659);
						if (decoder == null) {
							this.setState(Status.FINISHED, -777285199);
							return false;
						}
					}

					blockStarts = new int[blockCount * 1944083039];
					blockLengths = new int[blockCount * 1944083039];
					blockOffsets = new int[blockCount * 1944083039];
					int offset = blockCount * -1627204872 + reader.position * -108120125;

					for (int block = 0; block < blockCount * 1944083039; ++block) {
						blockStarts[block] = offset;
						blockLengths[block] = reader.readInt((byte) -72);
						blockOffsets[block] = reader.readInt((byte) 78);
						offset += blockLengths[block];
					}

					headerLength = reader.position * -1429968243;
					tracks = new QueuedChunk[maxVoices * 652874427];
					channelGains = new float[2];

					for (int channel = 0; channel < channelGains.length; ++channel) {
						channelGains[channel] = 1.0F;
					}

					if (this.owner instanceof Animator) {
						cacheable = ((Animator) this.owner).getTarget((short) 190).isReady(-1596061252);
						streaming = !cacheable;
					}

					audioOutput.setLoop(streaming, this.looping ? this.maxSize * -1244326103 : 0, startThreshold * 431284595, stopThreshold * 1524202117);
					if (this.loader != null) {
						int remaining = reader.data.length - headerLength * 1435910031;
						byte[] body = BufferPool.takeBuffer(remaining, true, (byte) -55);
						System.arraycopy(reader.data, 1435910031 * headerLength, body, 0, remaining);
						reader.data = body;
						reader.position = remaining * 442822891;
						audioOutput.submit(reader);
						segmentIndex -= 557652267;
					} else {
						playing = true;
					}

					return true;
				} else {
					throw new RuntimeException("");
				}
			}
		}
	}

	/**
	 * Same steps as loadSound.
	 */
	boolean loadSoundB(byte[] soundData, ByteArrayProvider loader, int soundId, float volume, boolean unused, boolean looping, int maxSize, float rate, Object attachment) {
		synchronized (this) {
			if (loader != null) {
				data = null;
				this.loader = loader;
			} else {
				data = soundData;
			}

			owner = attachment;
			this.soundId = -1451212869 * soundId;
			this.volume = volume;
			this.looping = looping;
			this.maxSize = maxSize * 807630105;
			this.rate = rate;
			byte[] header = null;
			if (data != null) {
				header = data;
			} else if (null != this.loader) {
				segmentIndex = 0;
				header = this.loader.getChunk(segmentIndex * 133767805);
			}

			if (header == null) {
				return header != null;
			} else {
				PacketBuffer reader = new PacketBuffer(header);
				if (reader.readByte(-1800763344) == 74 && reader.readByte(741919476) == 65 && reader.readByte(-1639903799) == 71 && reader.readByte(1744113123) == 65) {
					startThreshold = reader.readInt((byte) -23) * 951790523;
					stopThreshold = reader.readInt((byte) 6) * -75665843;
					channels = reader.readInt((byte) 38) * 1787891363;
					sampleCount = reader.readInt((byte) -105) * 1040783539;
					blockCount = reader.readInt((byte) -86) * 1990361503;
					if (decoder == null) {
						decoder = cache.allocateBuffer(sampleCount * -2015930757, channels * -1573186293, audioOutput.getSampleFormat(), audioOutput.getByteOrder(), bufferSize * 1659714765, this.rate, -1700639365);
						if (decoder == null) {
							this.setState(Status.FINISHED, -1893301666);
							return false;
						}
					}

					blockStarts = new int[blockCount * 1944083039];
					blockLengths = new int[blockCount * 1944083039];
					blockOffsets = new int[blockCount * 1944083039];
					int offset = blockCount * -1627204872 + reader.position * -108120125;

					for (int block = 0; block < blockCount * 1944083039; ++block) {
						blockStarts[block] = offset;
						blockLengths[block] = reader.readInt((byte) -95);
						blockOffsets[block] = reader.readInt((byte) -22);
						offset += blockLengths[block];
					}

					headerLength = reader.position * -1429968243;
					tracks = new QueuedChunk[maxVoices * 652874427];
					channelGains = new float[2];

					for (int channel = 0; channel < channelGains.length; ++channel) {
						channelGains[channel] = 1.0F;
					}

					if (this.owner instanceof Animator) {
						cacheable = ((Animator) this.owner).getTarget((short) 929).isReady(-1416073281);
						streaming = !cacheable;
					}

					audioOutput.setLoop(streaming, this.looping ? this.maxSize * -1244326103 : 0, startThreshold * 431284595, stopThreshold * 1524202117);
					if (this.loader != null) {
						int remaining = reader.data.length - headerLength * 1435910031;
						byte[] body = BufferPool.takeBuffer(remaining, true, (byte) -61);
						System.arraycopy(reader.data, 1435910031 * headerLength, body, 0, remaining);
						reader.data = body;
						reader.position = remaining * 442822891;
						audioOutput.submit(reader);
						segmentIndex -= 557652267;
					} else {
						playing = true;
					}

					return true;
				} else {
					throw new RuntimeException("");
				}
			}
		}
	}

	/**
	 * Same steps as loadSound.
	 */
	boolean loadSoundC(byte[] soundData, ByteArrayProvider loader, int soundId, float volume, boolean unused, boolean looping, int maxSize, float rate, Object attachment) {
		synchronized (this) {
			if (loader != null) {
				data = null;
				this.loader = loader;
			} else {
				data = soundData;
			}

			owner = attachment;
			this.soundId = -1451212869 * soundId;
			this.volume = volume;
			this.looping = looping;
			this.maxSize = maxSize * 807630105;
			this.rate = rate;
			byte[] header = null;
			if (data != null) {
				header = data;
			} else if (null != this.loader) {
				segmentIndex = 0;
				header = this.loader.getChunk(segmentIndex * 133767805);
			}

			if (header == null) {
				return header != null;
			} else {
				PacketBuffer reader = new PacketBuffer(header);
				if (reader.readByte(-1679198912) == 74 && reader.readByte(713548473) == 65 && reader.readByte(281139536) == 71 && reader.readByte(-1592244279) == 65) {
					startThreshold = reader.readInt((byte) -85) * 951790523;
					stopThreshold = reader.readInt((byte) -43) * -75665843;
					channels = reader.readInt((byte) 48) * 1787891363;
					sampleCount = reader.readInt((byte) -74) * 1040783539;
					blockCount = reader.readInt((byte) -57) * 1990361503;
					if (decoder == null) {
						decoder = cache.allocateBuffer(sampleCount * -2015930757, channels * -1573186293, audioOutput.getSampleFormat(), audioOutput.getByteOrder(), bufferSize * 1659714765, this.rate, 291626275);
						if (decoder == null) {
							this.setState(Status.FINISHED, -1090808908);
							return false;
						}
					}

					blockStarts = new int[blockCount * 1944083039];
					blockLengths = new int[blockCount * 1944083039];
					blockOffsets = new int[blockCount * 1944083039];
					int offset = blockCount * -1627204872 + reader.position * -108120125;

					for (int block = 0; block < blockCount * 1944083039; ++block) {
						blockStarts[block] = offset;
						blockLengths[block] = reader.readInt((byte) 105);
						blockOffsets[block] = reader.readInt((byte) 29);
						offset += blockLengths[block];
					}

					headerLength = reader.position * -1429968243;
					tracks = new QueuedChunk[maxVoices * 652874427];
					channelGains = new float[2];

					for (int channel = 0; channel < channelGains.length; ++channel) {
						channelGains[channel] = 1.0F;
					}

					if (this.owner instanceof Animator) {
						cacheable = ((Animator) this.owner).getTarget((short) -7273).isReady(-871369548);
						streaming = !cacheable;
					}

					audioOutput.setLoop(streaming, this.looping ? this.maxSize * -1244326103 : 0, startThreshold * 431284595, stopThreshold * 1524202117);
					if (this.loader != null) {
						int remaining = reader.data.length - headerLength * 1435910031;
						byte[] body = BufferPool.takeBuffer(remaining, true, (byte) -124);
						System.arraycopy(reader.data, 1435910031 * headerLength, body, 0, remaining);
						reader.data = body;
						reader.position = remaining * 442822891;
						audioOutput.submit(reader);
						segmentIndex -= 557652267;
					} else {
						playing = true;
					}

					return true;
				} else {
					throw new RuntimeException("");
				}
			}
		}
	}

	/**
	 * Same test and transition as play.
	 */
	public void playSynced() {
		synchronized (this) {
			if (this.getStateSynced(1130921165) != Status.STOPPED && this.getStateSynced(530221469).order * -1991000497 >= Status.READY.order * -1991000497) {
				this.setState(Status.STOPPED, -1465604115);
			}
		}
	}

	/**
	 * Same as playNow, with errors wrapped.
	 */
	public void playIfIdle(int unused) {
		try {
			synchronized (this) {
				if (this.getStateSynced(1830879755) == Status.STOPPED || this.getStateSynced(1091419117).order * -1991000497 < Status.READY.order * -1991000497) {
					return;
				}

				this.setState(Status.STOPPED, -1621138189);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.h(" + ')');
		}
	}

	/**
	 * Sets the mode flag of the Animator owner's target to true; updateTracks calls it when a
	 * cacheable sound finishes. No effect without an Animator owner or target.
	 */
	void refreshOwner(int unused) {
		try {
			synchronized (this) {
				if (null != owner && owner instanceof Animator) {
					ItemEntry target = ((Animator) owner).getTarget((short) -6757);
					if (null != target) {
						target.setMode(true, (byte) 0);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.aq(" + ')');
		}
	}

	/**
	 * Same as reset(byte) without error wrapping.
	 */
	void reset() {
		synchronized (this) {
			data = null;
			soundId = 0;
			volume = 0.0F;
			scale = 0.0F;
			looping = false;
			maxSize = 0;
			rate = 1.0F;
			loader = null;
			segmentIndex = 0;
			playPos = 0;
			if (null != tracks) {
				for (int index = 0; index < tracks.length; ++index) {
					if (null != tracks[index]) {
						tracks[index].release(-397446350);
					}
				}
			}

			tracks = null;
			cacheable = false;
			currentSlot = 0;
			startThreshold = 0;
			stopThreshold = 0;
			sampleCount = 0;
			channels = 0;
			blockCount = 0;
			blockStarts = null;
			blockLengths = null;
			blockOffsets = null;
			headerLength = 0;
			stalled = false;
			audioOutput.stop();
			playing = false;
			listener = null;
			owner = null;
			readOffset = 0;
			bytesQueued = 0;
			lookahead = 0;
			locked = false;
			blockIndex = 0;
			slotIndex = 0;
			fadingOut = false;
			bytesWritten = 0;
			setGain(-1.0F, (short) -17957);
			finished = false;
			targetVolume = 0.0F;
			fadeEnd = 0L;
			startTime = 0L;
			startVolume = 0.0F;
			idleCounter = 0;
			budget = 0;
		}
	}

	/**
	 * Same as fillBuffer without error wrapping.
	 */
	void fillQueue() {
		synchronized (this) {
			int ownerLength = getOwnerLength(808316472);
			if (cacheable && ownerLength > idleCounter * 686215653 && audioOutput.isReady()) {
				return;
			}
			DecoderState decoderState = audioOutput.getState();
			if (playing && decoderState != DecoderState.FULL) {
				if (null != data) {
					if (blockIndex * 1528322139 >= blockCount * 1944083039) {
						audioOutput.submit((PacketBuffer) null);
						blockIndex = 0;
					} else {
						if (playPos * -935099239 < 1435910031 * headerLength) {
							playPos = headerLength * -2034968985;
						}

						playPos = (bytesWritten * -28057489 + blockStarts[blockIndex * 1528322139]) * -725839959;
						int blockLength = blockLengths[blockIndex * 1528322139];
						int chunkLength = blockLength;
						int end = bytesWritten * -28057489 + chunkLength > blockLength ? blockLength + blockStarts[blockIndex * 1528322139] : playPos * -935099239 + chunkLength;
						bytesWritten += (chunkLength + playPos * -935099239 > data.length ? data.length - playPos * -935099239 : chunkLength) * 1036091023;
						PacketBuffer chunk = new PacketBuffer(end - playPos * -935099239, true);
						if (this.data == null) {
							throw new RuntimeException("");
						}

						if (chunk.data == null) {
							throw new RuntimeException("");
						}

						chunk.writeBytes(this.data, playPos * -935099239, end - playPos * -935099239, -1337443338);
						audioOutput.submit(chunk);
						this.setPlaying(false, -264979003);
						if (bytesWritten * -28057489 >= blockLength) {
							blockIndex += 153950163;
							bytesWritten = 0;
						}
					}
				} else if (null != loader) {
					if (segmentIndex * 133767805 >= blockCount * 1944083039) {
						segmentIndex = 0;
						audioOutput.submit((PacketBuffer) null);
					} else {
						byte[] chunkData = loader.getChunk(blockOffsets[segmentIndex * 133767805]);
						if (chunkData != null) {
							PacketBuffer chunk = new PacketBuffer(chunkData);
							chunk.position = chunkData.length * 442822891;
							audioOutput.submit(chunk);
							this.setPlaying(false, -264979003);
							segmentIndex -= 557652267;
						}
					}
				}
			}
		}
	}

	/**
	 * Submits at most one piece of encoded data to the decoder per call, under the monitor. An
	 * in-memory sound sends the next block from data; a streamed one sends the loader chunk named
	 * by blockOffsets; after the last block a null submit marks the end and the counter wraps to
	 * 0.
	 */
	void fillBuffer(int unused) {
		try {
			synchronized (this) {
				// Skips all work when a cacheable sound's owner already holds more than
				// idleCounter chunks and the decoder is ready, because updateTracks will copy
				// those chunks from the owner.
				int ownerLength = getOwnerLength(808316472);
				if (cacheable && ownerLength > idleCounter * 686215653 && audioOutput.isReady()) {
					return;
				}
				DecoderState decoderState = audioOutput.getState();
				// Nothing is submitted until playing is set or while the decoder reports FULL.
				if (playing && decoderState != DecoderState.FULL) {
					if (null != data) {
						if (blockIndex * 1528322139 >= blockCount * 1944083039) {
							audioOutput.submit((PacketBuffer) null);
							blockIndex = 0;
						} else {
							if (playPos * -935099239 < 1435910031 * headerLength) {
								playPos = headerLength * -2034968985;
							}

							// Piece start is the block start plus bytes already sent from this
							// block, e.g. start 48 and 0 sent gives 48.
							playPos = (bytesWritten * -28057489 + blockStarts[blockIndex * 1528322139]) * -725839959;
							int blockLength = blockLengths[blockIndex * 1528322139];
							// chunkLength is the whole block length, so both branches below yield
							// the block's end: start 48 and length 100 give end 148 and a 100-byte
							// piece.
							int chunkLength = blockLength;
							int end = bytesWritten * -28057489 + chunkLength > blockLength ? blockLength + blockStarts[blockIndex * 1528322139] : playPos * -935099239 + chunkLength;
							// Adds the block length to the sent count, capped to the bytes left in
							// data when the block runs past its end.
							bytesWritten += (chunkLength + playPos * -935099239 > data.length ? data.length - playPos * -935099239 : chunkLength) * 1036091023;
							// Buffer sized to the piece; writeBytes fills it from data before it
							// is submitted.
							PacketBuffer chunk = new PacketBuffer(end - playPos * -935099239, true);
							if (this.data == null) {
								throw new RuntimeException("");
							}

							if (chunk.data == null) {
								throw new RuntimeException("");
							}

							chunk.writeBytes(this.data, playPos * -935099239, end - playPos * -935099239, -1337443338);
							audioOutput.submit(chunk);
							this.setPlaying(false, -264979003);
							// Once the sent count covers the block, the next call moves to the
							// following block from its start.
							if (bytesWritten * -28057489 >= blockLength) {
								blockIndex += 153950163;
								bytesWritten = 0;
							}
						}
					} else if (null != loader) {
						// After the last segment the index wraps to 0 and a null submit marks the
						// end of input.
						if (segmentIndex * 133767805 >= blockCount * 1944083039) {
							segmentIndex = 0;
							audioOutput.submit((PacketBuffer) null);
						} else {
							// A null chunk leaves segmentIndex and playing unchanged, so the same
							// block is requested again on the next call.
							byte[] chunkData = loader.getChunk(blockOffsets[segmentIndex * 133767805]);
							if (chunkData != null) {
								PacketBuffer chunk = new PacketBuffer(chunkData);
								// Position set to the length so the decoder reads the whole chunk.
								chunk.position = chunkData.length * 442822891;
								audioOutput.submit(chunk);
								this.setPlaying(false, -264979003);
								segmentIndex -= 557652267;
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.z(" + ')');
		}
	}

	/**
	 * Per-tick driver. Below STARTING it does nothing; at CLOSING it runs finish; otherwise it
	 * submits encoded data, advances any fade, recomputes gain and, below STOPPED, notifies the
	 * listener. updateVolume runs the same steps with wrapping.
	 */
	void tick(byte unused) {
		if (this.getStateSynced(-349388337).order * -1991000497 >= Status.STARTING.order * -1991000497) {
			if (this.getStateSynced(-173774195) == Status.CLOSING) {
				this.finish((byte) 0);
			} else {
				this.fillBuffer(-1899917713);
				// A fade is running whenever volume differs from targetVolume.
				if (volume != targetVolume) {
					long now = MonotonicClock.currentTime(-1085844481);
					// Past the end time the fade snaps to its target, so the last step never
					// overshoots.
					if (now > fadeEnd * -2791399143093824261L) {
						volume = targetVolume;
					} else {
						// Linear rate per clock unit: from 0.2 to 1.0 over 400 units gives 0.002,
						// so 100 units in the volume is 0.4.
						float step = (targetVolume - startVolume) / (-2791399143093824261L * fadeEnd - startTime * -4960456236128857051L);
						volume = startVolume + (now - startTime * -4960456236128857051L) * step;
						// Clamped to 0..1 whatever the start and target volumes are.
						volume = Math.max(0.0F, Math.min(1.0F, volume));
					}
				}

				this.updateGainFromDecoder(-90649123);
				// Listener notifications are skipped from STOPPED on.
				if (this.getStateSynced(-650051819).order * -1991000497 < Status.STOPPED.order * -1991000497) {
					this.notifyIfAudible((byte) 6);
				}
			}
		}
	}

	/**
	 * Between STARTING and STOPPED, and while hasAudibleSamples holds, pumps the decoder and
	 * stages chunks under the monitor, then yields the thread after releasing it.
	 */
	public void tickAndYield(int unused) {
		try {
			if (this.getStateSynced(35959923).order * -1991000497 >= Status.STARTING.order * -1991000497 && this.getStateSynced(1168522446).order * -1991000497 < Status.STOPPED.order * -1991000497 && this.hasAudibleSamples((byte) -33)) {
				synchronized (this) {
					audioOutput.pump();
					this.updateTracks((byte) 29);
				}

				// Yields outside the synchronized block so the monitor is free while other threads
				// run.
				Thread.yield();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.s(" + ')');
		}
	}

	/**
	 * Stages decoded PCM into the slot at slotIndex, then decides whether output may begin or the
	 * sound is done. A cacheable sound whose owner holds chunk idleCounter copies that chunk;
	 * otherwise one buffer is read from the decoder, unless a cacheable sound's owner target is
	 * locked. Sample totals drive loop trimming, and fresh chunks of a cacheable sound are stored
	 * in the owner. updateTracks2 and updateTracks3 repeat these steps without wrapping.
	 */
	void updateTracks(byte unused) {
		try {
			// Before any load, or after reset, there is no ring and nothing to do.
			if (null == tracks) {
				return;
			}
			boolean allEmpty = true;
			DecoderState decoderState = audioOutput.getState();
			// Staging happens only while the decoder is ready; the finish checks below still run.
			if (audioOutput.isReady()) {
				// Owner storage is used only when it has a chunk at idleCounter; otherwise the
				// decoder branch below may run.
				if (cacheable && this.hasOwnerData(idleCounter * 686215653, 795711385)) {
					// A full slot is left alone until writeTrack frees it.
					if (tracks[slotIndex * 468186643] == null) {
						PacketBuffer cached = this.copyOwnerBuffer(idleCounter * 686215653, 1573671804);
						if (cached != null) {
							tracks[slotIndex * 468186643] = new QueuedChunk(this, cached, false);
							int frameSize = audioOutput.getOutputChannels();
							// Sample count of the chunk: its byte length divided by output
							// channels, then converted; 4096 bytes on 2 channels become
							// bytesToSamples(2048).
							int samples = audioOutput.bytesToSamples(tracks[slotIndex * 468186643].buffer.position * -108120125 / frameSize);
							bytesQueued += samples * -1737451257;
							// On repeat passes (budget above 0) of a non-streaming looped sound,
							// chunks wholly before startThreshold are dropped, and the chunk that
							// crosses it starts at the crossing. Example: threshold 1000, a
							// 500-sample chunk taking the total from 700 to 1200 gets startOffset
							// equal to 300 samples' bytes.
							if (!streaming && looping && budget * -1635204567 > 0) {
								if (bytesQueued * -1563589449 < startThreshold * 431284595) {
									tracks[slotIndex * 468186643] = null;
								} else if (bytesQueued * -1563589449 >= startThreshold * 431284595 && -1563589449 * bytesQueued - samples < startThreshold * 431284595) {
									tracks[slotIndex * 468186643].startOffset = audioOutput.samplesToBytes((bytesQueued * -1563589449 - startThreshold * 431284595) * frameSize) * 503243821;
								}
							}

							// Moves to the next stored chunk for the next call.
							idleCounter += 1087505389;
							// When the pass reaches stopThreshold and passes remain (budget below
							// maxSize, or maxSize negative), the chunk ends at the stop point and
							// the counters restart. Example: threshold 5000, a 600-sample chunk
							// reaching 5300 gets endOffset for 300 samples.
							if (!streaming && looping && bytesQueued * -1563589449 >= stopThreshold * 1524202117 && (budget * -1635204567 < maxSize * -1244326103 || maxSize * -1244326103 < 0)) {
								int remaining = samples - (bytesQueued * -1563589449 - stopThreshold * 1524202117);
								tracks[slotIndex * 468186643].endOffset = audioOutput.samplesToBytes(remaining * frameSize) * 1727624485;
								idleCounter = 0;
								bytesQueued = 0;
								budget -= 371066343;
							}

							// The write position advances only when the slot kept a chunk,
							// wrapping modulo the ring length, so slot 3 of 4 moves to 0.
							if (tracks[468186643 * slotIndex] != null) {
								slotIndex -= 1616624613;
								slotIndex = -1616624613 * (468186643 * slotIndex % tracks.length);
							}
						}
					}
				} else if (!this.ownerReady(-903530582) || !cacheable) {
					// available is the decoder's queued sample count; bufferSamples turns
					// bufferSize bytes into the read length.
					int available = audioOutput.getQueuedSamples();
					int bufferSamples = audioOutput.bytesToSamples(bufferSize * 1659714765);
					// No read while locked or while the current slot is still full.
					if (false == locked && null == tracks[slotIndex * 468186643]) {
						if (decoderState != DecoderState.ENDED && available > 0) {
							// A null read leaves the slot empty and adds 0 samples.
							PacketBuffer decoded = this.fetchTrack(bufferSamples, (byte) 0);
							tracks[slotIndex * 468186643] = decoded != null ? new QueuedChunk(this, decoded, false) : null;
							int length = null != tracks[468186643 * slotIndex] ? tracks[468186643 * slotIndex].buffer.position * -108120125 : 0;
							int frameSize = audioOutput.getOutputChannels();
							int samples = audioOutput.bytesToSamples(length / frameSize);
							// lookahead counts every sample read; bytesQueued counts only samples
							// kept in the current pass.
							lookahead += samples * -679325047;
							// A read chunk is kept only when lookahead now exceeds bytesQueued;
							// otherwise the else branch clears the slot.
							if (1632945081 * lookahead > bytesQueued * -1563589449) {
								bytesQueued += samples * -1737451257;
								int left = available - samples;
								if (false == streaming && looping && budget * -1635204567 > 0) {
									if (bytesQueued * -1563589449 < startThreshold * 431284595) {
										tracks[slotIndex * 468186643] = null;
									} else if (bytesQueued * -1563589449 >= startThreshold * 431284595 && bytesQueued * -1563589449 - samples < startThreshold * 431284595) {
										tracks[slotIndex * 468186643].startOffset = audioOutput.samplesToBytes(frameSize * (bytesQueued * -1563589449 - startThreshold * 431284595)) * 503243821;
									}
								}

								if (null != tracks[468186643 * slotIndex]) {
									// A cacheable sound whose owner lacks chunk idleCounter stores
									// a copy of this chunk there, so later passes read it from the
									// owner.
									if (cacheable && !this.hasOwnerData(686215653 * idleCounter, 1777357828)) {
										this.sendToOwner(tracks[468186643 * slotIndex].buffer, (short) -22861);
									}

									// Same loop-end marking as the owner branch, except this test
									// also lets budget equal maxSize.
									if (false == streaming && looping && bytesQueued * -1563589449 >= stopThreshold * 1524202117 && (budget * -1635204567 <= maxSize * -1244326103 || maxSize * -1244326103 < 0)) {
										int remaining = samples - (-1563589449 * bytesQueued - stopThreshold * 1524202117);
										tracks[slotIndex * 468186643].endOffset = audioOutput.samplesToBytes(remaining * frameSize) * 1727624485;
										idleCounter = 0;
										budget -= 371066343;
										bytesQueued = 0;
									} else {
										idleCounter += 1087505389;
									}

									// Write position advances only for a kept chunk, modulo the
									// ring length.
									slotIndex -= 1616624613;
									slotIndex = 468186643 * slotIndex % tracks.length * -1616624613;
								}
							} else {
								// Chunk not kept: slot cleared and the write position stays.
								tracks[slotIndex * 468186643] = null;
							}
						} else if (DecoderState.ENDED == decoderState && looping && !streaming && (budget * -1635204567 < maxSize * -1244326103 || maxSize * -1244326103 < 0)) {
							audioOutput.replay(true);
						}
					}
				}
			}

			int filled = 0;

			for (int index = 0; index < tracks.length; ++index) {
				if (tracks[index] != null) {
					++filled;
					allEmpty = false;
				}
			}

			// Output starts once gain is not negative and the ring holds maxVoices chunks or the
			// decoder is ENDED or FULL; fadingOut stays true until reset, so PLAYING is set once
			// per load from here.
			if (!fadingOut && this.getGain(-1354299680) >= 0.0F && (filled >= 652874427 * maxVoices || decoderState == DecoderState.ENDED || DecoderState.FULL == decoderState)) {
				fadingOut = true;
				this.setState(Status.PLAYING, -712033875);
			}

			// Finished when the decoder is ready, no slot is filled, input is spent (owner target
			// locked, locked set, or decoder ENDED) and no pass is due: not looping, or
			// non-streaming with budget at a non-negative maxSize.
			if (audioOutput.isReady() && allEmpty && (this.ownerReady(-516377207) || locked || decoderState == DecoderState.ENDED)
					&& (false == looping || false == streaming && budget * -1635204567 >= -1244326103 * maxSize && maxSize * -1244326103 >= 0)) {
				this.setState(Status.FINISHED, -1367175689);
				stalled = false;
				if (cacheable) {
					this.refreshOwner(638644432);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.az(" + ')');
		}
	}

	/**
	 * Returns the flag that updateGainFromDecoder sets whenever the gain changes.
	 */
	public boolean isFinished(byte unused) {
		try {
			return finished;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.t(" + ')');
		}
	}

	public boolean isFinished() {
		return finished;
	}

	/**
	 * Runs updateVolume while holding the monitor.
	 */
	public void refresh(int unused) {
		try {
			synchronized (this) {
				updateVolume((byte) 42);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.g(" + ')');
		}
	}

	/**
	 * Same steps as tick, with errors wrapped.
	 */
	void updateVolume(byte unused) {
		try {
			if (this.getStateSynced(449291226).order * -1991000497 >= Status.STARTING.order * -1991000497) {
				if (this.getStateSynced(1268472636) == Status.CLOSING) {
					this.finish((byte) 0);
				} else {
					this.fillBuffer(-1729842350);
					if (volume != targetVolume) {
						long now = MonotonicClock.currentTime(-1872855720);
						if (now > fadeEnd * -2791399143093824261L) {
							volume = targetVolume;
						} else {
							float step = (targetVolume - startVolume) / (-2791399143093824261L * fadeEnd - startTime * -4960456236128857051L);
							volume = startVolume + (now - startTime * -4960456236128857051L) * step;
							volume = Math.max(0.0F, Math.min(1.0F, volume));
						}
					}

					this.updateGainFromDecoder(-90649123);
					if (this.getStateSynced(531811425).order * -1991000497 < Status.STOPPED.order * -1991000497) {
						this.notifyIfAudible((byte) 118);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.f(" + ')');
		}
	}

	float getVolume(int unused) {
		try {
			return volume;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.w(" + ')');
		}
	}

	public float getGain(int unused) {
		try {
			return gain;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.c(" + ')');
		}
	}

	public float getGain() {
		return gain;
	}

	/**
	 * True when any channel gain times volume reaches 1e-5. Below that, still true when some
	 * channel gain and targetVolume both reach 1e-5, so a fade up from silence counts: gains {1,
	 * 0}, volume 0 and target 0.5 give true. False before any load.
	 */
	boolean hasAudibleSamples(byte unused) {
		try {
			if (channelGains == null) {
				return false;
			} else {
				float loudest = 0.0F;
				float peak = 0.0F;

				for (int channel = 0; channel < channelGains.length; ++channel) {
					float channelGain = channelGains[channel];
					if (channelGain * volume > loudest) {
						loudest = channelGain * volume;
					}

					if (channelGain > peak) {
						peak = channelGain;
					}
				}

				// loudest is below the threshold here, so only a pending fade can make the sound
				// audible.
				if (loudest < 1.0E-5F) {
					return peak >= 1.0E-5F && targetVolume >= 1.0E-5F;
				} else {
					return true;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.n(" + ')');
		}
	}

	/**
	 * Same test as hasAudibleSamples.
	 */
	boolean hasAudibleChannels() {
		if (channelGains == null) {
			return false;
		} else {
			float loudest = 0.0F;
			float peak = 0.0F;

			for (int channel = 0; channel < channelGains.length; ++channel) {
				float channelGain = channelGains[channel];
				if (channelGain * volume > loudest) {
					loudest = channelGain * volume;
				}

				if (channelGain > peak) {
					peak = channelGain;
				}
			}

			if (loudest < 1.0E-5F) {
				return peak >= 1.0E-5F && targetVolume >= 1.0E-5F;
			} else {
				return true;
			}
		}
	}

	/**
	 * True only in FINISHED; isActive, isActiveC, isCompleted, hasCompleted and isWaiting test the
	 * same state.
	 */
	boolean isRunning(int unused) {
		try {
			return Status.FINISHED == state;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.i(" + ')');
		}
	}

	boolean isActive() {
		return Status.FINISHED == state;
	}

	void setState(Status newState, int unused) {
		try {
			state = newState;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.d(" + ')');
		}
	}

	public Status getState() {
		return state;
	}

	/**
	 * True only in STOPPED; isStopped and isComplete test the same state.
	 */
	boolean hasEnded(short unused) {
		try {
			return state == Status.STOPPED;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.a(" + ')');
		}
	}

	boolean isStopped() {
		return state == Status.STOPPED;
	}

	boolean isActiveC() {
		return Status.FINISHED == state;
	}

	boolean isCompleted() {
		return Status.FINISHED == state;
	}

	boolean hasCompleted() {
		return Status.FINISHED == state;
	}

	/**
	 * Calls the listener with owner and channelGains only while stalled, at STARTING or later but
	 * below FINISHED, and with no fade running. notifyIfAudible2 and notifyIfAudible3 are
	 * identical.
	 */
	void notifyIfAudible(byte unused) {
		try {
			if (stalled && this.getStateSynced(284102260).order * -1991000497 >= Status.STARTING.order * -1991000497 && this.getStateSynced(-1184920808).order * -1991000497 < Status.FINISHED.order * -1991000497 && listener != null && volume == targetVolume) {
				listener.process(owner, channelGains, null, -1443920793);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.x(" + ')');
		}
	}

	void notifyIfAudible2() {
		if (stalled && this.getStateSynced(-1322908408).order * -1991000497 >= Status.STARTING.order * -1991000497 && this.getStateSynced(-1123830441).order * -1991000497 < Status.FINISHED.order * -1991000497 && listener != null && volume == targetVolume) {
			listener.process(owner, channelGains, null, 1817405428);
		}
	}

	void notifyIfAudible3() {
		if (stalled && this.getStateSynced(-273159414).order * -1991000497 >= Status.STARTING.order * -1991000497 && this.getStateSynced(216818119).order * -1991000497 < Status.FINISHED.order * -1991000497 && listener != null && volume == targetVolume) {
			listener.process(owner, channelGains, null, -586440133);
		}
	}

	/**
	 * Reads state with no locking.
	 */
	public Status getStateSynced(int unused) {
		try {
			return state;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.p(" + ')');
		}
	}

	/**
	 * Computes the output gain: the node for soundId gives scale as its composed product and gain
	 * as its composed value times volume times the loudest channel gain. Without a node scale is 1
	 * and the base is 0.1, so volume 0.5 with gains {1, 0.8} gives 0.05. An inaudible sound gets
	 * -1. updateGain is the same without wrapping.
	 */
	void updateGainFromDecoder(int unused) {
		try {
			Node node = cache.sessionFor(2081514230).findWidgetById(517385587 * soundId, -1197985330);
			scale = node != null ? node.getComposedProduct(-1223912286) : 1.0F;
			float newGain = (null != node ? node.getComposedValue(-994343937) : 0.1F) * volume;
			// With channels the peak search starts at 0; an empty array leaves 1.
			float peak = channelGains.length > 0 ? 0.0F : 1.0F;

			for (int channel = 0; channel < channelGains.length; ++channel) {
				if (channelGains[channel] > peak) {
					peak = channelGains[channel];
				}
			}

			newGain *= peak;
			// -1 keeps updateTracks from starting output for a silent sound.
			if (!this.hasAudibleSamples((byte) -102)) {
				newGain = -1.0F;
			}

			// Only a changed gain is stored, and that also sets finished.
			if (this.getGain(-1124983654) != newGain) {
				this.setGain(newGain, (short) -5406);
				finished = true;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.y(" + ')');
		}
	}

	/**
	 * Same as updateGainFromDecoder without error wrapping.
	 */
	void updateGain() {
		Node node = cache.sessionFor(1097337114).findWidgetById(517385587 * soundId, -1197985330);
		scale = node != null ? node.getComposedProduct(-1338367978) : 1.0F;
		float newGain = (null != node ? node.getComposedValue(-194245238) : 0.1F) * volume;
		float peak = channelGains.length > 0 ? 0.0F : 1.0F;

		for (int channel = 0; channel < channelGains.length; ++channel) {
			if (channelGains[channel] > peak) {
				peak = channelGains[channel];
			}
		}

		newGain *= peak;
		if (!this.hasAudibleSamples((byte) -28)) {
			newGain = -1.0F;
		}

		if (this.getGain(-1377532138) != newGain) {
			this.setGain(newGain, (short) -23407);
			finished = true;
		}
	}

	/**
	 * Moves a player below STARTING, and not STOPPED, into STARTING, sets stalled so notifications
	 * can fire, then notifies and recomputes gain. pauseFade and pauseFadeChecked run the same
	 * steps.
	 */
	void pause(int unused) {
		try {
			if (this.getStateSynced(-1363122300) == Status.STOPPED) {
				return;
			}
			// States at STARTING or later are left unchanged, so repeated calls are harmless.
			if (this.getStateSynced(850161727).order * -1991000497 >= Status.STARTING.order * -1991000497) {
				return;
			}
			this.setState(Status.STARTING, -1264094438);
			stalled = true;
			this.notifyIfAudible((byte) 43);
			this.updateGainFromDecoder(-90649123);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.r(" + ')');
		}
	}

	/**
	 * Runs pause while holding the monitor; pauseLocked does the same.
	 */
	void pauseSynced(byte unused) {
		try {
			synchronized (this) {
				this.pause(-1796405263);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.v(" + ')');
		}
	}

	/**
	 * Same as pauseSynced without wrapping.
	 */
	void pauseLocked() {
		synchronized (this) {
			this.pause(-2016395069);
		}
	}

	/**
	 * When the decoder is STOPPED, frees the output handle once its Host count reaches bufferSize,
	 * the value writeTrack treats as free space, and returns to IDLE; with no handle it goes IDLE
	 * at once. reset runs afterward whatever the decoder state. finishNow and finishAndReset are
	 * identical.
	 */
	void finish(byte unused) {
		try {
			synchronized (this) {
				// While the decoder is not STOPPED the handle and state are kept; only reset runs.
				if (audioOutput.getState() == DecoderState.STOPPED) {
					if (null != decoder) {
						// A handle with less than bufferSize free is kept and the state does not
						// change.
						if (cache.readInt(decoder, 2070928903) >= bufferSize * 1659714765) {
							cache.free(decoder);
							decoder = null;
							this.setState(Status.IDLE, -2083165125);
						}
					} else {
						// No handle to free, so IDLE is set directly.
						this.setState(Status.IDLE, -1968090294);
					}
				}
			}

			// Called after the synchronized block; reset takes the monitor itself.
			this.reset((byte) 46);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.k(" + ')');
		}
	}

	/**
	 * Same as finish without wrapping.
	 */
	void finishNow() {
		synchronized (this) {
			if (audioOutput.getState() == DecoderState.STOPPED) {
				if (null != decoder) {
					if (cache.readInt(decoder, 938656009) >= bufferSize * 1659714765) {
						cache.free(decoder);
						decoder = null;
						this.setState(Status.IDLE, -1441791473);
					}
				} else {
					this.setState(Status.IDLE, -1527761363);
				}
			}
		}

		this.reset((byte) 43);
	}

	/**
	 * Same as finish without wrapping.
	 */
	void finishAndReset() {
		synchronized (this) {
			if (audioOutput.getState() == DecoderState.STOPPED) {
				if (null != decoder) {
					if (cache.readInt(decoder, 1408837854) >= bufferSize * 1659714765) {
						cache.free(decoder);
						decoder = null;
						this.setState(Status.IDLE, -1574808079);
					}
				} else {
					this.setState(Status.IDLE, -1540172183);
				}
			}
		}

		this.reset((byte) 72);
	}

	/**
	 * Stores the listener and, when it is not null, calls it once straight away with the current
	 * owner and channelGains. bindListener2, bindListenerA, bindListenerB and bindListenerC do the
	 * same.
	 */
	void setListener(Listener listener, int unused) {
		try {
			this.listener = listener;
			if (null != this.listener) {
				this.listener.process(owner, channelGains, null, -628331617);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.j(" + ')');
		}
	}

	/**
	 * Written under the monitor.
	 */
	void setGain(float gain, short unused) {
		try {
			synchronized (this) {
				this.gain = gain;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.b(" + ')');
		}
	}

	/**
	 * Copies the filled part of a decoded chunk, from 0 to its position, into a new array and
	 * stores it in the Animator owner's target. The separate array keeps the stored bytes apart
	 * from the staged chunk that writeTrack scales in place. sendToOwner2 and sendToOwner3 are
	 * identical.
	 */
	void sendToOwner(PacketBuffer reader, short unused) {
		try {
			if (null != owner && owner instanceof Animator) {
				ItemEntry target = ((Animator) owner).getTarget((short) -20992);
				// Position is decoded to get the byte count; the new buffer keeps the encoded
				// position as is.
				byte[] copy = new byte[reader.position * -108120125];
				System.arraycopy(reader.data, 0, copy, 0, reader.position * -108120125);
				PacketBuffer chunk = new PacketBuffer(copy);
				chunk.position = reader.position * 1;
				target.putEntry(chunk, -1471078691);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.ar(" + ')');
		}
	}

	/**
	 * Same as sendToOwner without wrapping.
	 */
	void sendToOwner2(PacketBuffer reader) {
		if (null != owner && owner instanceof Animator) {
			ItemEntry target = ((Animator) owner).getTarget((short) -27526);
			byte[] copy = new byte[reader.position * -108120125];
			System.arraycopy(reader.data, 0, copy, 0, reader.position * -108120125);
			PacketBuffer chunk = new PacketBuffer(copy);
			chunk.position = reader.position * 1;
			target.putEntry(chunk, -1471078691);
		}
	}

	boolean isComplete() {
		return state == Status.STOPPED;
	}

	/**
	 * Used by fillBuffer to clear playing after each submit.
	 */
	void setPlaying(boolean playing, int unused) {
		try {
			this.playing = playing;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.ae(" + ')');
		}
	}

	void setPlaying(boolean playing) {
		this.playing = playing;
	}

	/**
	 * Same as refreshOwner without wrapping.
	 */
	void flushPendingLocked() {
		synchronized (this) {
			if (null != owner && owner instanceof Animator) {
				ItemEntry target = ((Animator) owner).getTarget((short) -19399);
				if (null != target) {
					target.setMode(true, (byte) 0);
				}
			}
		}
	}

	/**
	 * Builds a new buffer sized to the owner's stored chunk at index and writes that chunk into
	 * it; returns null without an Animator owner. copyOwnerBuffer2 to copyOwnerBuffer5 are
	 * identical.
	 */
	PacketBuffer copyOwnerBuffer(int index, int unused) {
		try {
			if (owner != null && owner instanceof Animator) {
				PacketBuffer source = ((Animator) owner).getTarget((short) -1704).findEntry(index, (byte) -17);
				PacketBuffer copy = new PacketBuffer(source.position * -108120125, true);
				copy.writeBuffer(source, 151023831);
				return copy;
			} else {
				return null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.aj(" + ')');
		}
	}

	/**
	 * Same as copyOwnerBuffer.
	 */
	PacketBuffer copyOwnerBuffer2(int index) {
		if (owner != null && owner instanceof Animator) {
			PacketBuffer source = ((Animator) owner).getTarget((short) -5030).findEntry(index, (byte) -27);
			PacketBuffer copy = new PacketBuffer(source.position * -108120125, true);
			copy.writeBuffer(source, 151023831);
			return copy;
		} else {
			return null;
		}
	}

	/**
	 * Same as copyOwnerBuffer.
	 */
	PacketBuffer copyOwnerBuffer3(int index) {
		if (owner != null && owner instanceof Animator) {
			PacketBuffer source = ((Animator) owner).getTarget((short) -10495).findEntry(index, (byte) -76);
			PacketBuffer copy = new PacketBuffer(source.position * -108120125, true);
			copy.writeBuffer(source, 151023831);
			return copy;
		} else {
			return null;
		}
	}

	/**
	 * Same as copyOwnerBuffer.
	 */
	PacketBuffer copyOwnerBuffer4(int index) {
		if (owner != null && owner instanceof Animator) {
			PacketBuffer source = ((Animator) owner).getTarget((short) 8958).findEntry(index, (byte) -94);
			PacketBuffer copy = new PacketBuffer(source.position * -108120125, true);
			copy.writeBuffer(source, 151023831);
			return copy;
		} else {
			return null;
		}
	}

	/**
	 * Same as copyOwnerBuffer.
	 */
	PacketBuffer copyOwnerBuffer5(int index) {
		if (owner != null && owner instanceof Animator) {
			PacketBuffer source = ((Animator) owner).getTarget((short) -13209).findEntry(index, (byte) 48);
			PacketBuffer copy = new PacketBuffer(source.position * -108120125, true);
			copy.writeBuffer(source, 151023831);
			return copy;
		} else {
			return null;
		}
	}

	/**
	 * Reads up to length samples of decoded PCM; fetchBuffer and its numbered twins do the same.
	 */
	PacketBuffer fetchTrack(int length, byte unused) {
		try {
			return audioOutput.read(length);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.as(" + ')');
		}
	}

	/**
	 * Whether the Animator owner's target holds a chunk at index; false for any other owner.
	 * ownerHasData and ownerHasData2 are the same.
	 */
	boolean hasOwnerData(int index, int unused) {
		try {
			return owner != null && owner instanceof Animator ? ((Animator) owner).getTarget((short) -9177).hasRange(index, -1197639439) : false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.ak(" + ')');
		}
	}

	/**
	 * Offset reported by the Animator owner's target, 0 without one; fillBuffer compares it with
	 * idleCounter.
	 */
	int getOwnerLength(int unused) {
		try {
			return null != owner && owner instanceof Animator ? ((Animator) owner).getTarget((short) -19280).getOffset(171402201) : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.at(" + ')');
		}
	}

	/**
	 * Whether the Animator owner's target is locked, read under the monitor; false without an
	 * Animator owner or target.
	 */
	boolean ownerReady(int unused) {
		try {
			synchronized (this) {
				if (null != owner && owner instanceof Animator) {
					ItemEntry target = ((Animator) owner).getTarget((short) 15199);
					if (target != null) {
						return target.isLocked(-108120125);
					}
				}

				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.ap(" + ')');
		}
	}

	/**
	 * Same as ownerReady without wrapping.
	 */
	boolean isOwnerReady() {
		synchronized (this) {
			if (null != owner && owner instanceof Animator) {
				ItemEntry target = ((Animator) owner).getTarget((short) 5162);
				if (target != null) {
					return target.isLocked(-108120125);
				}
			}

			return false;
		}
	}

	/**
	 * Returns the owner set by a load; getOwner, getOwnerObject and getAttachment do the same.
	 */
	Object getOwner(int unused) {
		try {
			return owner;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.ah(" + ')');
		}
	}

	Object getOwner() {
		return owner;
	}

	Object getOwnerObject() {
		return owner;
	}

	Object getAttachment(int unused) {
		return owner;
	}

	/**
	 * Same steps as updateTracks without error wrapping.
	 */
	void updateTracks2() {
		if (null == tracks) {
			return;
		}
		boolean allEmpty = true;
		DecoderState decoderState = audioOutput.getState();
		if (audioOutput.isReady()) {
			if (cacheable && this.hasOwnerData(idleCounter * 686215653, -411585465)) {
				if (tracks[slotIndex * 468186643] == null) {
					PacketBuffer cached = this.copyOwnerBuffer(686215653 * idleCounter, -279742897);
					if (cached != null) {
						tracks[slotIndex * 468186643] = new QueuedChunk(this, cached, false);
						int frameSize = audioOutput.getOutputChannels();
						int samples = audioOutput.bytesToSamples(tracks[slotIndex * 468186643].buffer.position * -108120125 / frameSize);
						bytesQueued += -1737451257 * samples;
						if (!streaming && looping && budget * -1635204567 > 0) {
							if (bytesQueued * -1563589449 < startThreshold * 431284595) {
								tracks[slotIndex * 468186643] = null;
							} else if (bytesQueued * -1563589449 >= startThreshold * 431284595 && -1563589449 * bytesQueued - samples < startThreshold * 431284595) {
								tracks[slotIndex * 468186643].startOffset = audioOutput.samplesToBytes((bytesQueued * -1563589449 - startThreshold * 431284595) * frameSize) * 503243821;
							}
						}

						idleCounter += 1087505389;
						if (!streaming && looping && bytesQueued * -1563589449 >= stopThreshold * 1524202117 && (budget * -1635204567 < maxSize * -1244326103 || maxSize * -1244326103 < 0)) {
							int remaining = samples - (-1563589449 * bytesQueued - stopThreshold * 1524202117);
							tracks[slotIndex * 468186643].endOffset = audioOutput.samplesToBytes(remaining * frameSize) * 1727624485;
							idleCounter = 0;
							bytesQueued = 0;
							budget -= 371066343;
						}

						if (tracks[468186643 * slotIndex] != null) {
							slotIndex -= 1616624613;
							slotIndex = -1616624613 * (468186643 * slotIndex % tracks.length);
						}
					}
				}
			} else if (!this.ownerReady(-1340872637) || !cacheable) {
				int available = audioOutput.getQueuedSamples();
				int bufferSamples = audioOutput.bytesToSamples(bufferSize * 1659714765);
				if (false == locked && null == tracks[slotIndex * 468186643]) {
					if (decoderState != DecoderState.ENDED && available > 0) {
						PacketBuffer decoded = this.fetchTrack(bufferSamples, (byte) 0);
						tracks[slotIndex * 468186643] = decoded != null ? new QueuedChunk(this, decoded, false) : null;
						int length = null != tracks[468186643 * slotIndex] ? -108120125 * tracks[468186643 * slotIndex].buffer.position : 0;
						int frameSize = audioOutput.getOutputChannels();
						int samples = audioOutput.bytesToSamples(length / frameSize);
						lookahead += samples * -679325047;
						if (lookahead * 1632945081 > bytesQueued * -1563589449) {
							bytesQueued += samples * -1737451257;
							int left = available - samples;
							if (false == streaming && looping && budget * -1635204567 > 0) {
								if (bytesQueued * -1563589449 < startThreshold * 431284595) {
									tracks[slotIndex * 468186643] = null;
								} else if (bytesQueued * -1563589449 >= startThreshold * 431284595 && bytesQueued * -1563589449 - samples < startThreshold * 431284595) {
									tracks[slotIndex * 468186643].startOffset = audioOutput.samplesToBytes(frameSize * (bytesQueued * -1563589449 - startThreshold * 431284595)) * 503243821;
								}
							}

							if (null != tracks[468186643 * slotIndex]) {
								if (cacheable && !this.hasOwnerData(686215653 * idleCounter, 1827980850)) {
									this.sendToOwner(tracks[468186643 * slotIndex].buffer, (short) -24129);
								}

								if (false == streaming && looping && bytesQueued * -1563589449 >= stopThreshold * 1524202117 && (budget * -1635204567 <= maxSize * -1244326103 || maxSize * -1244326103 < 0)) {
									int remaining = samples - (-1563589449 * bytesQueued - stopThreshold * 1524202117);
									tracks[slotIndex * 468186643].endOffset = audioOutput.samplesToBytes(remaining * frameSize) * 1727624485;
									idleCounter = 0;
									budget -= 371066343;
									bytesQueued = 0;
								} else {
									idleCounter += 1087505389;
								}

								slotIndex -= 1616624613;
								slotIndex = 468186643 * slotIndex % tracks.length * -1616624613;
							}
						} else {
							tracks[slotIndex * 468186643] = null;
						}
					} else if (DecoderState.ENDED == decoderState && looping && !streaming && (budget * -1635204567 < maxSize * -1244326103 || maxSize * -1244326103 < 0)) {
						audioOutput.replay(true);
					}
				}
			}
		}

		int filled = 0;

		for (int index = 0; index < tracks.length; ++index) {
			if (tracks[index] != null) {
				++filled;
				allEmpty = false;
			}
		}

		if (!fadingOut && this.getGain(-943830605) >= 0.0F && (filled >= 652874427 * maxVoices || decoderState == DecoderState.ENDED || DecoderState.FULL == decoderState)) {
			fadingOut = true;
			this.setState(Status.PLAYING, -1125947563);
		}

		if (audioOutput.isReady() && allEmpty && (this.ownerReady(-1584146063) || locked || decoderState == DecoderState.ENDED)
				&& (false == looping || false == streaming && budget * -1635204567 >= -1244326103 * maxSize && maxSize * -1244326103 >= 0)) {
			this.setState(Status.FINISHED, -954055817);
			stalled = false;
			if (cacheable) {
				this.refreshOwner(1515232670);
			}
		}
	}

	/**
	 * True only in FINISHED.
	 */
	boolean isWaiting() {
		return Status.FINISHED == state;
	}

	/**
	 * Same as setListener.
	 */
	void bindListener2(Listener listener) {
		this.listener = listener;
		if (null != this.listener) {
			this.listener.process(owner, channelGains, null, -1416126820);
		}
	}

	/**
	 * Drains the chunk at currentSlot into the output handle, at most as many bytes as the handle
	 * reports free. It honours the chunk's startOffset and endOffset (a negative value means
	 * none), scales the bytes in place, writes them, and frees the slot once the chunk is used up.
	 * writeTrack2 is the same without wrapping.
	 */
	public void writeTrack(byte unused) {
		try {
			synchronized (this) {
				if (suspended) {
					return;
				}
				if (decoder == null) {
					return;
				}
				// Free space in the handle; with none nothing is written.
				int available = cache.readInt(decoder, 1204151445);
				if (available <= 0) {
					return;
				}
				// Writes only after updateTracks sets fadingOut. count is the smaller of the free
				// space and the bytes left: 1000 free with 596 left of a 4096-byte chunk gives
				// 596.
				if (tracks != null && null != tracks[-152822285 * currentSlot] && fadingOut) {
					int count = available + -1251845457 * readOffset > -108120125 * tracks[-152822285 * currentSlot].buffer.position
							? -108120125 * tracks[currentSlot * -152822285].buffer.position - -1251845457 * readOffset : available;
					// When startOffset falls inside the range about to be written, the read jumps
					// to it and count is worked out again: readOffset 0, startOffset 800 and 1000
					// free on 4096 bytes give readOffset 800 and count 1000.
					if (-1251845457 * readOffset < tracks[-152822285 * currentSlot].startOffset * -416478299 && count + -1251845457 * readOffset > tracks[currentSlot * -152822285].startOffset * -416478299 && tracks[currentSlot * -152822285].startOffset * -416478299 >= 0) {
						// Adds the gap between startOffset and readOffset, leaving readOffset at
						// startOffset.
						readOffset += tracks[-152822285 * currentSlot].startOffset * 1146635243 - 1 * readOffset;
						count = readOffset * -1251845457 + available > -108120125 * tracks[-152822285 * currentSlot].buffer.position
								? tracks[currentSlot * -152822285].buffer.position * -108120125 - -1251845457 * readOffset : available;
					}

					// Caps the write at endOffset: readOffset 800, count 1000 and endOffset 1500
					// give count 700.
					if (count + readOffset * -1251845457 > tracks[-152822285 * currentSlot].endOffset * -302801235 && tracks[-152822285 * currentSlot].endOffset * -302801235 >= 0) {
						count = -302801235 * tracks[-152822285 * currentSlot].endOffset - readOffset * -1251845457;
					}

					// Gain is applied to exactly the bytes about to be written, in the chunk's own
					// array.
					this.applyGain(tracks[currentSlot * -152822285].buffer.data, -1251845457 * readOffset, count + readOffset * -1251845457, (byte) -42);
					// Copies count bytes from readOffset into the handle.
					cache.fillBytes(decoder, tracks[currentSlot * -152822285].buffer.data, readOffset * -1251845457, count, (byte) 78);
					readOffset += count * -1574224817;
					int leftover = available - count;
					// A chunk is done when the read reaches its end or its endOffset; its slot is
					// freed so updateTracks can fill it again.
					if (readOffset * -1251845457 >= tracks[-152822285 * currentSlot].buffer.position * -108120125 || readOffset * -1251845457 >= -302801235 * tracks[currentSlot * -152822285].endOffset && -302801235 * tracks[currentSlot * -152822285].endOffset >= 0) {
						tracks[-152822285 * currentSlot].release(2054151157);
						tracks[-152822285 * currentSlot] = null;
						// The read position advances modulo the ring length and restarts at byte 0
						// of the next chunk.
						currentSlot -= 1926249669;
						currentSlot = currentSlot * -152822285 % tracks.length * -1926249669;
						readOffset = 0;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.av(" + ')');
		}
	}

	/**
	 * Same as writeTrack without error wrapping.
	 */
	public void writeTrack2() {
		synchronized (this) {
			if (suspended) {
				return;
			}
			if (decoder == null) {
				return;
			}
			int available = cache.readInt(decoder, 187254613);
			if (available <= 0) {
				return;
			}
			if (tracks != null && null != tracks[-152822285 * currentSlot] && fadingOut) {
				int count = available + -1251845457 * readOffset > -108120125 * tracks[-152822285 * currentSlot].buffer.position
						? -108120125 * tracks[currentSlot * -152822285].buffer.position - -1251845457 * readOffset : available;
				if (-1251845457 * readOffset < tracks[-152822285 * currentSlot].startOffset * -416478299 && count + -1251845457 * readOffset > tracks[currentSlot * -152822285].startOffset * -416478299 && tracks[currentSlot * -152822285].startOffset * -416478299 >= 0) {
					readOffset += tracks[-152822285 * currentSlot].startOffset * 1146635243 - 1 * readOffset;
					count = readOffset * -1251845457 + available > -108120125 * tracks[-152822285 * currentSlot].buffer.position
							? tracks[currentSlot * -152822285].buffer.position * -108120125 - -1251845457 * readOffset : available;
				}

				if (count + readOffset * -1251845457 > tracks[-152822285 * currentSlot].endOffset * -302801235 && tracks[-152822285 * currentSlot].endOffset * -302801235 >= 0) {
					count = -302801235 * tracks[-152822285 * currentSlot].endOffset - readOffset * -1251845457;
				}

				this.applyGain(tracks[currentSlot * -152822285].buffer.data, -1251845457 * readOffset, count + readOffset * -1251845457, (byte) 41);
				cache.fillBytes(decoder, tracks[currentSlot * -152822285].buffer.data, readOffset * -1251845457, count, (byte) 78);
				readOffset += count * -1574224817;
				int leftover = available - count;
				if (readOffset * -1251845457 >= tracks[-152822285 * currentSlot].buffer.position * -108120125 || readOffset * -1251845457 >= -302801235 * tracks[currentSlot * -152822285].endOffset && -302801235 * tracks[currentSlot * -152822285].endOffset >= 0) {
					tracks[-152822285 * currentSlot].release(1430556991);
					tracks[-152822285 * currentSlot] = null;
					currentSlot -= 1926249669;
					currentSlot = currentSlot * -152822285 % tracks.length * -1926249669;
					readOffset = 0;
				}
			}
		}
	}

	/**
	 * Scales PCM bytes in place from start up to end, taking channels in turn from channelGains
	 * for each sample. factor is channel gain times volume times scale; 16-bit samples are
	 * multiplied by factor squared and 8-bit ones by factor, and any other width throws.
	 * applyGain2 and applyGain3 are the same.
	 */
	void applyGain(byte[] samples, int start, int end, byte unused) {
		try {
			int position = start;
			int channel = 0;
			// Sample width in bits, decoded from the sample format.
			int bits = audioOutput.getSampleFormat().bitCount * 951647887;
			while (position < samples.length && position < end) {
				// Recomputed per sample, so each channel takes its own gain.
				float factor = channelGains[channel] * (volume * scale);
				if (16 == bits) {
					// Little-endian signed 16-bit: bytes 0x00, 0x10 read as 4096; factor 0.5
					// multiplies it by 0.25 to 1024, written back as 0x00, 0x04.
					int value = (int) (((samples[position] & 255) + (samples[position + 1] << 8)) * (factor * factor));
					samples[position++] = (byte) value;
					samples[position++] = (byte) (value >> 8);
				} else {
					if (bits != 8) {
						throw new RuntimeException("");
					}

					// 8-bit samples are signed bytes, multiplied by factor and cut back to a byte.
					byte value = (byte) (int) (samples[position] * factor);
					samples[position++] = value;
				}

				channel++;
				// Cycles channels, so with two gains the samples alternate between channel 0 and
				// channel 1.
				channel %= channelGains.length;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.au(" + ')');
		}
	}

	/**
	 * Same as applyGain without error wrapping.
	 */
	void applyGain3(byte[] samples, int start, int end) {
		int position = start;
		int channel = 0;
		int bits = audioOutput.getSampleFormat().bitCount * 951647887;
		while (position < samples.length && position < end) {
			float factor = channelGains[channel] * (volume * scale);
			if (16 == bits) {
				int value = (int) (((samples[position] & 255) + (samples[position + 1] << 8)) * (factor * factor));
				samples[position++] = (byte) value;
				samples[position++] = (byte) (value >> 8);
			} else {
				if (bits != 8) {
					throw new RuntimeException("");
				}

				byte value = (byte) (int) (samples[position] * factor);
				samples[position++] = value;
			}

			channel++;
			channel %= channelGains.length;
		}
	}

	/**
	 * Starts a linear volume fade for tick to advance; fadeTo is the same with wrapping.
	 */
	void setFade(float newVolume, int duration) {
		// A non-positive duration sets the volume at once and clears both fade times, so tick sees
		// no fade.
		if (duration <= 0) {
			volume = newVolume;
			targetVolume = volume;
			startTime = 0L;
			fadeEnd = 0L;
		} else {
			// The fade runs from the current volume, so a fade begun mid-fade continues from
			// wherever volume now is.
			startVolume = volume;
			targetVolume = newVolume;
			startTime = MonotonicClock.currentTime(222363363) * -7674992621487462483L;
			// End time is start plus duration, both encoded; a 300-unit fade begun at clock 1000
			// ends at 1300.
			fadeEnd = (duration + -4960456236128857051L * startTime) * -7467212083228649933L;
		}
	}

	float getVolumeValue() {
		return volume;
	}

	/**
	 * Same steps as pause without wrapping.
	 */
	void pauseFade() {
		if (this.getStateSynced(757574782) == Status.STOPPED) {
			return;
		}
		if (this.getStateSynced(701605541).order * -1991000497 >= Status.STARTING.order * -1991000497) {
			return;
		}
		this.setState(Status.STARTING, -1487756623);
		stalled = true;
		this.notifyIfAudible((byte) 35);
		this.updateGainFromDecoder(-90649123);
	}

	/**
	 * Same steps as updateTracks without error wrapping.
	 */
	void updateTracks3() {
		if (null == tracks) {
			return;
		}
		boolean allEmpty = true;
		DecoderState decoderState = audioOutput.getState();
		if (audioOutput.isReady()) {
			if (cacheable && this.hasOwnerData(idleCounter * 686215653, 1257376420)) {
				if (tracks[slotIndex * 468186643] == null) {
					PacketBuffer cached = this.copyOwnerBuffer(686215653 * idleCounter, -1407980671);
					if (cached != null) {
						tracks[slotIndex * 468186643] = new QueuedChunk(this, cached, false);
						int frameSize = audioOutput.getOutputChannels();
						int samples = audioOutput.bytesToSamples(tracks[slotIndex * 468186643].buffer.position * -108120125 / frameSize);
						bytesQueued += -1737451257 * samples;
						if (!streaming && looping && budget * -1635204567 > 0) {
							if (bytesQueued * -1563589449 < startThreshold * 431284595) {
								tracks[slotIndex * 468186643] = null;
							} else if (bytesQueued * -1563589449 >= startThreshold * 431284595 && -1563589449 * bytesQueued - samples < startThreshold * 431284595) {
								tracks[slotIndex * 468186643].startOffset = audioOutput.samplesToBytes((bytesQueued * -1563589449 - startThreshold * 431284595) * frameSize) * 503243821;
							}
						}

						idleCounter += 1087505389;
						if (!streaming && looping && bytesQueued * -1563589449 >= stopThreshold * 1524202117 && (budget * -1635204567 < maxSize * -1244326103 || maxSize * -1244326103 < 0)) {
							int remaining = samples - (-1563589449 * bytesQueued - stopThreshold * 1524202117);
							tracks[slotIndex * 468186643].endOffset = audioOutput.samplesToBytes(remaining * frameSize) * 1727624485;
							idleCounter = 0;
							bytesQueued = 0;
							budget -= 371066343;
						}

						if (tracks[468186643 * slotIndex] != null) {
							slotIndex -= 1616624613;
							slotIndex = -1616624613 * (468186643 * slotIndex % tracks.length);
						}
					}
				}
			} else if (!this.ownerReady(-365495653) || !cacheable) {
				int available = audioOutput.getQueuedSamples();
				int bufferSamples = audioOutput.bytesToSamples(bufferSize * 1659714765);
				if (false == locked && null == tracks[slotIndex * 468186643]) {
					if (decoderState != DecoderState.ENDED && available > 0) {
						PacketBuffer decoded = this.fetchTrack(bufferSamples, (byte) 0);
						tracks[slotIndex * 468186643] = decoded != null ? new QueuedChunk(this, decoded, false) : null;
						int length = null != tracks[468186643 * slotIndex] ? -108120125 * tracks[468186643 * slotIndex].buffer.position : 0;
						int frameSize = audioOutput.getOutputChannels();
						int samples = audioOutput.bytesToSamples(length / frameSize);
						lookahead += samples * -679325047;
						if (lookahead * 1632945081 > bytesQueued * -1563589449) {
							bytesQueued += samples * -1737451257;
							int left = available - samples;
							if (false == streaming && looping && budget * -1635204567 > 0) {
								if (bytesQueued * -1563589449 < startThreshold * 431284595) {
									tracks[slotIndex * 468186643] = null;
								} else if (bytesQueued * -1563589449 >= startThreshold * 431284595 && bytesQueued * -1563589449 - samples < startThreshold * 431284595) {
									tracks[slotIndex * 468186643].startOffset = audioOutput.samplesToBytes(frameSize * (bytesQueued * -1563589449 - startThreshold * 431284595)) * 503243821;
								}
							}

							if (null != tracks[468186643 * slotIndex]) {
								if (cacheable && !this.hasOwnerData(686215653 * idleCounter, 1800883219)) {
									this.sendToOwner(tracks[468186643 * slotIndex].buffer, (short) -31737);
								}

								if (false == streaming && looping && bytesQueued * -1563589449 >= stopThreshold * 1524202117 && (budget * -1635204567 <= maxSize * -1244326103 || maxSize * -1244326103 < 0)) {
									int remaining = samples - (-1563589449 * bytesQueued - stopThreshold * 1524202117);
									tracks[slotIndex * 468186643].endOffset = audioOutput.samplesToBytes(remaining * frameSize) * 1727624485;
									idleCounter = 0;
									budget -= 371066343;
									bytesQueued = 0;
								} else {
									idleCounter += 1087505389;
								}

								slotIndex -= 1616624613;
								slotIndex = 468186643 * slotIndex % tracks.length * -1616624613;
							}
						} else {
							tracks[slotIndex * 468186643] = null;
						}
					} else if (DecoderState.ENDED == decoderState && looping && !streaming && (budget * -1635204567 < maxSize * -1244326103 || maxSize * -1244326103 < 0)) {
						audioOutput.replay(true);
					}
				}
			}
		}

		int filled = 0;

		for (int index = 0; index < tracks.length; ++index) {
			if (tracks[index] != null) {
				++filled;
				allEmpty = false;
			}
		}

		if (!fadingOut && this.getGain(-554154480) >= 0.0F && (filled >= 652874427 * maxVoices || decoderState == DecoderState.ENDED || DecoderState.FULL == decoderState)) {
			fadingOut = true;
			this.setState(Status.PLAYING, -1331637084);
		}

		if (audioOutput.isReady() && allEmpty && (this.ownerReady(-873576311) || locked || decoderState == DecoderState.ENDED)
				&& (false == looping || false == streaming && budget * -1635204567 >= -1244326103 * maxSize && maxSize * -1244326103 >= 0)) {
			this.setState(Status.FINISHED, -1600833507);
			stalled = false;
			if (cacheable) {
				this.refreshOwner(778912948);
			}
		}
	}

	/**
	 * Same as fetchTrack.
	 */
	PacketBuffer fetchBuffer(int length) {
		return audioOutput.read(length);
	}

	/**
	 * Same as fillBuffer without error wrapping.
	 */
	void fillQueue3() {
		synchronized (this) {
			int ownerLength = getOwnerLength(808316472);
			if (cacheable && ownerLength > idleCounter * 686215653 && audioOutput.isReady()) {
				return;
			}
			DecoderState decoderState = audioOutput.getState();
			if (playing && decoderState != DecoderState.FULL) {
				if (null != data) {
					if (blockIndex * 1528322139 >= blockCount * 1944083039) {
						audioOutput.submit((PacketBuffer) null);
						blockIndex = 0;
					} else {
						if (playPos * -935099239 < 1435910031 * headerLength) {
							playPos = headerLength * -2034968985;
						}

						playPos = (bytesWritten * -28057489 + blockStarts[blockIndex * 1528322139]) * -725839959;
						int blockLength = blockLengths[blockIndex * 1528322139];
						int chunkLength = blockLength;
						int end = bytesWritten * -28057489 + chunkLength > blockLength ? blockLength + blockStarts[blockIndex * 1528322139] : playPos * -935099239 + chunkLength;
						bytesWritten += (chunkLength + playPos * -935099239 > data.length ? data.length - playPos * -935099239 : chunkLength) * 1036091023;
						PacketBuffer chunk = new PacketBuffer(end - playPos * -935099239, true);
						if (this.data == null) {
							throw new RuntimeException("");
						}

						if (chunk.data == null) {
							throw new RuntimeException("");
						}

						chunk.writeBytes(this.data, playPos * -935099239, end - playPos * -935099239, -1337443338);
						audioOutput.submit(chunk);
						this.setPlaying(false, -264979003);
						if (bytesWritten * -28057489 >= blockLength) {
							blockIndex += 153950163;
							bytesWritten = 0;
						}
					}
				} else if (null != loader) {
					if (segmentIndex * 133767805 >= blockCount * 1944083039) {
						segmentIndex = 0;
						audioOutput.submit((PacketBuffer) null);
					} else {
						byte[] chunkData = loader.getChunk(blockOffsets[segmentIndex * 133767805]);
						if (chunkData != null) {
							PacketBuffer chunk = new PacketBuffer(chunkData);
							chunk.position = chunkData.length * 442822891;
							audioOutput.submit(chunk);
							this.setPlaying(false, -264979003);
							segmentIndex -= 557652267;
						}
					}
				}
			}
		}
	}

	/**
	 * Same as hasOwnerData.
	 */
	boolean ownerHasData(int index) {
		return owner != null && owner instanceof Animator ? ((Animator) owner).getTarget((short) -23334).hasRange(index, -1772239063) : false;
	}

	boolean ownerHasData2(int index) {
		return owner != null && owner instanceof Animator ? ((Animator) owner).getTarget((short) -20735).hasRange(index, -1678463356) : false;
	}

	/**
	 * Sets state directly, like setState.
	 */
	void setStateDirect(Status newState) {
		state = newState;
	}

	/**
	 * Sets gain under the monitor, like setGain.
	 */
	void setGainDirect(float directGain) {
		synchronized (this) {
			this.gain = directGain;
		}
	}

	/**
	 * Same as setListener.
	 */
	void bindListenerA(Listener listener) {
		this.listener = listener;
		if (null != this.listener) {
			this.listener.process(owner, channelGains, null, 1214999956);
		}
	}

	void bindListenerB(Listener listener) {
		this.listener = listener;
		if (null != this.listener) {
			this.listener.process(owner, channelGains, null, 1029572870);
		}
	}

	void bindListenerC(Listener listener) {
		this.listener = listener;
		if (null != this.listener) {
			this.listener.process(owner, channelGains, null, 971751653);
		}
	}

	/**
	 * Stops writeTrack from writing until clearSuspended, resume or unsuspend clears the flag;
	 * suspend does the same.
	 */
	void markSuspended(int unused) {
		try {
			suspended = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.m(" + ')');
		}
	}

	void suspend() {
		suspended = true;
	}

	/**
	 * Lets writeTrack write again; resume and unsuspend do the same.
	 */
	void clearSuspended(int unused) {
		try {
			suspended = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.o(" + ')');
		}
	}

	void resume() {
		suspended = false;
	}

	void unsuspend(int unused) {
		suspended = false;
	}

	/**
	 * Same as tickAndYield without error wrapping.
	 */
	public void tickAndYield2() {
		if (this.getStateSynced(2037789397).order * -1991000497 >= Status.STARTING.order * -1991000497 && this.getStateSynced(24212623).order * -1991000497 < Status.STOPPED.order * -1991000497 && this.hasAudibleSamples((byte) -103)) {
			synchronized (this) {
				audioOutput.pump();
				this.updateTracks((byte) 3);
			}

			Thread.yield();
		}
	}

	/**
	 * Same as fetchTrack.
	 */
	PacketBuffer fetchBuffer2(int length) {
		return audioOutput.read(length);
	}

	/**
	 * Same as applyGain without error wrapping.
	 */
	void applyGain2(byte[] samples, int start, int end) {
		int position = start;
		int channel = 0;
		int bits = audioOutput.getSampleFormat().bitCount * 951647887;
		while (position < samples.length && position < end) {
			float factor = channelGains[channel] * (volume * scale);
			if (16 == bits) {
				int value = (int) (((samples[position] & 255) + (samples[position + 1] << 8)) * (factor * factor));
				samples[position++] = (byte) value;
				samples[position++] = (byte) (value >> 8);
			} else {
				if (bits != 8) {
					throw new RuntimeException("");
				}

				byte value = (byte) (int) (samples[position] * factor);
				samples[position++] = value;
			}

			channel++;
			channel %= channelGains.length;
		}
	}

	/**
	 * Same as fillBuffer without error wrapping.
	 */
	void fillQueue32() {
		synchronized (this) {
			int ownerLength = getOwnerLength(808316472);
			if (cacheable && ownerLength > idleCounter * 686215653 && audioOutput.isReady()) {
				return;
			}
			DecoderState decoderState = audioOutput.getState();
			if (playing && decoderState != DecoderState.FULL) {
				if (null != data) {
					if (blockIndex * 1528322139 >= blockCount * 1944083039) {
						audioOutput.submit((PacketBuffer) null);
						blockIndex = 0;
					} else {
						if (playPos * -935099239 < 1435910031 * headerLength) {
							playPos = headerLength * -2034968985;
						}

						playPos = (bytesWritten * -28057489 + blockStarts[blockIndex * 1528322139]) * -725839959;
						int blockLength = blockLengths[blockIndex * 1528322139];
						int chunkLength = blockLength;
						int end = bytesWritten * -28057489 + chunkLength > blockLength ? blockLength + blockStarts[blockIndex * 1528322139] : playPos * -935099239 + chunkLength;
						bytesWritten += (chunkLength + playPos * -935099239 > data.length ? data.length - playPos * -935099239 : chunkLength) * 1036091023;
						PacketBuffer chunk = new PacketBuffer(end - playPos * -935099239, true);
						if (this.data == null) {
							throw new RuntimeException("");
						}

						if (chunk.data == null) {
							throw new RuntimeException("");
						}

						chunk.writeBytes(this.data, playPos * -935099239, end - playPos * -935099239, -1337443338);
						audioOutput.submit(chunk);
						this.setPlaying(false, -264979003);
						if (bytesWritten * -28057489 >= blockLength) {
							blockIndex += 153950163;
							bytesWritten = 0;
						}
					}
				} else if (null != loader) {
					if (segmentIndex * 133767805 >= blockCount * 1944083039) {
						segmentIndex = 0;
						audioOutput.submit((PacketBuffer) null);
					} else {
						byte[] chunkData = loader.getChunk(blockOffsets[segmentIndex * 133767805]);
						if (chunkData != null) {
							PacketBuffer chunk = new PacketBuffer(chunkData);
							chunk.position = chunkData.length * 442822891;
							audioOutput.submit(chunk);
							this.setPlaying(false, -264979003);
							segmentIndex -= 557652267;
						}
					}
				}
			}
		}
	}

	/**
	 * Same as fetchTrack.
	 */
	PacketBuffer fetchBuffer3(int length) {
		return audioOutput.read(length);
	}

	PacketBuffer fetchBuffer4(int length) {
		return audioOutput.read(length);
	}

	PacketBuffer fetchBuffer5(int length) {
		return audioOutput.read(length);
	}

	/**
	 * Same as setFade with error wrapping.
	 */
	void fadeTo(float newVolume, int duration, int unused) {
		try {
			if (duration <= 0) {
				volume = newVolume;
				targetVolume = volume;
				startTime = 0L;
				fadeEnd = 0L;
			} else {
				startVolume = volume;
				targetVolume = newVolume;
				startTime = MonotonicClock.currentTime(-1845908448) * -7674992621487462483L;
				fadeEnd = (duration + -4960456236128857051L * startTime) * -7467212083228649933L;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.u(" + ')');
		}
	}

	/**
	 * Same as getOwnerLength; getOwnerLength3 and getOwnerLength4 are identical.
	 */
	int getOwnerLengthChecked() {
		return null != owner && owner instanceof Animator ? ((Animator) owner).getTarget((short) 9061).getOffset(2099642456) : 0;
	}

	/**
	 * Same steps as pause.
	 */
	void pauseFadeChecked() {
		if (this.getStateSynced(-735300715) == Status.STOPPED) {
			return;
		}
		if (this.getStateSynced(754331649).order * -1991000497 >= Status.STARTING.order * -1991000497) {
			return;
		}
		this.setState(Status.STARTING, -1495388472);
		stalled = true;
		this.notifyIfAudible((byte) 97);
		this.updateGainFromDecoder(-90649123);
	}

	/**
	 * Same as refreshOwner.
	 */
	void refreshOwner2() {
		synchronized (this) {
			if (null != owner && owner instanceof Animator) {
				ItemEntry target = ((Animator) owner).getTarget((short) 10464);
				if (null != target) {
					target.setMode(true, (byte) 0);
				}
			}
		}
	}

	/**
	 * Same as reset(byte); resetState2 and resetState3 are identical.
	 */
	void reset2() {
		synchronized (this) {
			data = null;
			soundId = 0;
			volume = 0.0F;
			scale = 0.0F;
			looping = false;
			maxSize = 0;
			rate = 1.0F;
			loader = null;
			segmentIndex = 0;
			playPos = 0;
			if (null != tracks) {
				for (int index = 0; index < tracks.length; ++index) {
					if (null != tracks[index]) {
						tracks[index].release(612984370);
					}
				}
			}

			tracks = null;
			cacheable = false;
			currentSlot = 0;
			startThreshold = 0;
			stopThreshold = 0;
			sampleCount = 0;
			channels = 0;
			blockCount = 0;
			blockStarts = null;
			blockLengths = null;
			blockOffsets = null;
			headerLength = 0;
			stalled = false;
			audioOutput.stop();
			playing = false;
			listener = null;
			owner = null;
			readOffset = 0;
			bytesQueued = 0;
			lookahead = 0;
			locked = false;
			blockIndex = 0;
			slotIndex = 0;
			fadingOut = false;
			bytesWritten = 0;
			setGain(-1.0F, (short) -26365);
			finished = false;
			targetVolume = 0.0F;
			fadeEnd = 0L;
			startTime = 0L;
			startVolume = 0.0F;
			idleCounter = 0;
			budget = 0;
		}
	}

	/**
	 * Same as getOwnerLength.
	 */
	int getOwnerLength3() {
		return null != owner && owner instanceof Animator ? ((Animator) owner).getTarget((short) -2650).getOffset(-1234552516) : 0;
	}

	/**
	 * Same as reset(byte).
	 */
	void resetState2() {
		synchronized (this) {
			data = null;
			soundId = 0;
			volume = 0.0F;
			scale = 0.0F;
			looping = false;
			maxSize = 0;
			rate = 1.0F;
			loader = null;
			segmentIndex = 0;
			playPos = 0;
			if (null != tracks) {
				for (int index = 0; index < tracks.length; ++index) {
					if (null != tracks[index]) {
						tracks[index].release(-142944392);
					}
				}
			}

			tracks = null;
			cacheable = false;
			currentSlot = 0;
			startThreshold = 0;
			stopThreshold = 0;
			sampleCount = 0;
			channels = 0;
			blockCount = 0;
			blockStarts = null;
			blockLengths = null;
			blockOffsets = null;
			headerLength = 0;
			stalled = false;
			audioOutput.stop();
			playing = false;
			listener = null;
			owner = null;
			readOffset = 0;
			bytesQueued = 0;
			lookahead = 0;
			locked = false;
			blockIndex = 0;
			slotIndex = 0;
			fadingOut = false;
			bytesWritten = 0;
			setGain(-1.0F, (short) -13914);
			finished = false;
			targetVolume = 0.0F;
			fadeEnd = 0L;
			startTime = 0L;
			startVolume = 0.0F;
			idleCounter = 0;
			budget = 0;
		}
	}

	/**
	 * Same as reset(byte).
	 */
	void resetState3() {
		synchronized (this) {
			data = null;
			soundId = 0;
			volume = 0.0F;
			scale = 0.0F;
			looping = false;
			maxSize = 0;
			rate = 1.0F;
			loader = null;
			segmentIndex = 0;
			playPos = 0;
			if (null != tracks) {
				for (int index = 0; index < tracks.length; ++index) {
					if (null != tracks[index]) {
						tracks[index].release(1907911129);
					}
				}
			}

			tracks = null;
			cacheable = false;
			currentSlot = 0;
			startThreshold = 0;
			stopThreshold = 0;
			sampleCount = 0;
			channels = 0;
			blockCount = 0;
			blockStarts = null;
			blockLengths = null;
			blockOffsets = null;
			headerLength = 0;
			stalled = false;
			audioOutput.stop();
			playing = false;
			listener = null;
			owner = null;
			readOffset = 0;
			bytesQueued = 0;
			lookahead = 0;
			locked = false;
			blockIndex = 0;
			slotIndex = 0;
			fadingOut = false;
			bytesWritten = 0;
			setGain(-1.0F, (short) -13577);
			finished = false;
			targetVolume = 0.0F;
			fadeEnd = 0L;
			startTime = 0L;
			startVolume = 0.0F;
			idleCounter = 0;
			budget = 0;
		}
	}

	/**
	 * Same as sendToOwner.
	 */
	void sendToOwner3(PacketBuffer reader) {
		if (null != owner && owner instanceof Animator) {
			ItemEntry target = ((Animator) owner).getTarget((short) 22495);
			byte[] copy = new byte[reader.position * -108120125];
			System.arraycopy(reader.data, 0, copy, 0, reader.position * -108120125);
			PacketBuffer chunk = new PacketBuffer(copy);
			chunk.position = reader.position * 1;
			target.putEntry(chunk, -1471078691);
		}
	}

	/**
	 * Same as getOwnerLength.
	 */
	int getOwnerLength4() {
		return null != owner && owner instanceof Animator ? ((Animator) owner).getTarget((short) 2402).getOffset(1767549219) : 0;
	}

	/**
	 * Same steps as loadSound, with errors wrapped.
	 */
	boolean loadSoundD(byte[] soundData, ByteArrayProvider loader, int soundId, float volume, boolean unused, boolean looping, int maxSize, float rate, Object attachment, int unused2) {
		try {
			synchronized (this) {
				if (loader != null) {
					data = null;
					this.loader = loader;
				} else {
					data = soundData;
				}

				owner = attachment;
				this.soundId = -1451212869 * soundId;
				this.volume = volume;
				this.looping = looping;
				this.maxSize = maxSize * 807630105;
				this.rate = rate;
				byte[] header = null;
				if (data != null) {
					header = data;
				} else if (null != this.loader) {
					segmentIndex = 0;
					header = this.loader.getChunk(segmentIndex * 133767805);
				}

				if (header == null) {
					return header != null;
				} else {
					PacketBuffer reader = new PacketBuffer(header);
					if (reader.readByte(-1703139619) == 74 && reader.readByte(-528102576) == 65 && reader.readByte(-350401490) == 71 && reader.readByte(1983936016) == 65) {
						startThreshold = reader.readInt((byte) -13) * 951790523;
						stopThreshold = reader.readInt((byte) 16) * -75665843;
						channels = reader.readInt((byte) -71) * 1787891363;
						sampleCount = reader.readInt((byte) -15) * 1040783539;
						blockCount = reader.readInt((byte) -30) * 1990361503;
						if (decoder == null) {
							decoder = cache.allocateBuffer(sampleCount * -2015930757, channels * -1573186293, audioOutput.getSampleFormat(), audioOutput.getByteOrder(), bufferSize * 1659714765, this.rate, -299579983);
							if (decoder == null) {
								this.setState(Status.FINISHED, -1473377841);
								return false;
							}
						}

						blockStarts = new int[blockCount * 1944083039];
						blockLengths = new int[blockCount * 1944083039];
						blockOffsets = new int[blockCount * 1944083039];
						int offset = blockCount * -1627204872 + reader.position * -108120125;

						for (int block = 0; block < blockCount * 1944083039; ++block) {
							blockStarts[block] = offset;
							blockLengths[block] = reader.readInt((byte) 8);
							blockOffsets[block] = reader.readInt((byte) -12);
							offset += blockLengths[block];
						}

						headerLength = reader.position * -1429968243;
						tracks = new QueuedChunk[maxVoices * 652874427];
						channelGains = new float[2];

						for (int channel = 0; channel < channelGains.length; ++channel) {
							channelGains[channel] = 1.0F;
						}

						if (this.owner instanceof Animator) {
							cacheable = ((Animator) this.owner).getTarget((short) -4450).isReady(-1509354217);
							streaming = !cacheable;
						}

						audioOutput.setLoop(streaming, this.looping ? this.maxSize * -1244326103 : 0, startThreshold * 431284595, stopThreshold * 1524202117);
						if (this.loader != null) {
							int remaining = reader.data.length - headerLength * 1435910031;
							byte[] body = BufferPool.takeBuffer(remaining, true, (byte) -92);
							System.arraycopy(reader.data, 1435910031 * headerLength, body, 0, remaining);
							reader.data = body;
							reader.position = remaining * 442822891;
							audioOutput.submit(reader);
							segmentIndex -= 557652267;
						} else {
							playing = true;
						}

						return true;
					} else {
						throw new RuntimeException("");
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.l(" + ')');
		}
	}

	/**
	 * Script handler: pops two ints off the script int stack and passes them, in push order, to
	 * ScriptEngine.sharedPool.execute.
	 */
	static final void executeVmCall(ScriptState state, int unused) {
		try {
			// The encoded decrement moves the pointer back past both operands, which are then read
			// at the new top and the slot after it.
			state.stackPointer -= -488956642;
			int first = state.intStack[state.stackPointer * -1658466193];
			int second = state.intStack[1 + state.stackPointer * -1658466193];
			ScriptEngine.sharedPool.execute(first, second, -2065723733);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.up(" + ')');
		}
	}

	/**
	 * Script handler: pops an int and a packed coordinate and hands them to
	 * DateFormatter.setViewState with false.
	 */
	static final void opCodeSetFlag(ScriptState state, int unused) {
		try {
			state.stackPointer -= -488956642;
			int first = state.intStack[state.stackPointer * -1658466193];
			int packed = state.intStack[1 + state.stackPointer * -1658466193];
			// Unpacks two 14-bit fields, bits 14 to 27 and bits 0 to 13: packed 49157, which is (3
			// << 14) | 5, gives 3 and 5.
			DateFormatter.setViewState(first, packed >> 14 & 16383, packed & 16383, false, -2063465230);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.ahf(" + ')');
		}
	}

	/**
	 * Script handler: pops a packed coordinate and an id, scans the object list for that tile, and
	 * pushes 1 when an entry's regionId matches, else 0.
	 */
	static final void opCodeCheckContains(ScriptState state, byte unused) {
		try {
			state.stackPointer -= -488956642;
			int packed = state.intStack[state.stackPointer * -1658466193];
			int id = state.intStack[state.stackPointer * -1658466193 + 1];
			// Same 14-bit unpacking as opCodeSetFlag.
			EntryList2 objects = TileLookup.getObjects(packed >> 14 & 16383, packed & 16383);
			boolean found = false;

			for (CollisionMap2 entry = (CollisionMap2) objects.first(-2074032713); null != entry; entry = (CollisionMap2) objects.next(-1515004742)) {
				// Stops at the first match; an empty list leaves found false.
				if (id == entry.regionId * -431804265) {
					found = true;
					break;
				}
			}

			if (found) {
				// Pushes the result by stepping the pointer back up and writing at the slot just
				// below the new top.
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 1;
			} else {
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.ahi(" + ')');
		}
	}

	/**
	 * Places handle as the sub-interface under parentId, refreshes any handle already there, and
	 * invalidates the parent and any pending component. Unless silent, it processes the new index
	 * and reloads the root interface. Returns the same handle.
	 */
	public static final IndexCount openInterfaceTab(int parentId, IndexCount handle, int[] keys, boolean silent, byte unused) {
		try {
			IndexCount previous = (IndexCount) client.subInterfaces.findEntry(parentId);
			// The flag tells the refresh whether the old handle has a different index from the new
			// one.
			if (null != previous) {
				TaskRunner.refreshLinkedItems(previous, -1223449959 * previous.index != handle.index * -1223449959, silent, (byte) 0);
			}

			// The new handle is inserted only after the old one is refreshed.
			client.subInterfaces.insertNode(handle, parentId);
			// The new handle's widget children are cleared with keys before any redraw or input
			// forwarding.
			ActionMenu.clearWidgetChildren(handle.index * -1223449959, keys, -577952497);
			ClientState component = ComponentLookup.find(parentId, -1369806374);
			if (null != component) {
				Helper.invalidate(component, -1085287556);
			}

			// A pending component is invalidated once and then cleared so it is not handled again.
			if (null != client.pendingComponent) {
				Helper.invalidate(client.pendingComponent, 1109258056);
				client.pendingComponent = null;
			}

			// The same menu refresh that closing a handle runs (TaskRunner.refreshLinkedItems).
			ConfigDef.flushCacheQueue(1628043220);
			if (null != component) {
				// The cache slot is the high 16 bits of the parent's decoded uniqueSeed; input
				// forwarding is enabled only when not silent.
				SceneEntity.forwardInput(ClientWorker.cache[635282719 * component.uniqueSeed >>> 16], component, !silent, (byte) 12);
			}

			// Silent opens skip index processing and the root reload.
			if (!silent) {
				TypeTag.processIndex(-1223449959 * handle.index, keys, -337291646);
			}

			// -1 marks that no root interface is set, so there is nothing to reload.
			if (!silent && -959389277 * client.rootInterface != -1) {
				NetworkManager.loadInterface(client.rootInterface * -959389277, 1, 2112565623);
			}

			return handle;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.lj(" + ')');
		}
	}

	/**
	 * Returns the first set container in order: Registry.frame, then GameShell.frame, then
	 * GameShell.applet.
	 */
	public static Container getFrameContainer(byte unused) {
		try {
			if (null != Registry.frame) {
				return Registry.frame;
			} else if (GameShell.frame != null) {
				return GameShell.frame;
			} else {
				return GameShell.applet;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.b(" + ')');
		}
	}

	/**
	 * Script handler: pops a String from the script object stack and sends it in a STRING_INPUT
	 * packet, a length byte then the text.
	 */
	static final void sendStringPacket(ScriptState state, int unused) {
		try {
			// Moves the object-stack counter down one encoded step and reads the string at the new
			// top.
			String text = (String) state.objectLocals[(state.counter -= 673486479) * 1858979951];
			OutgoingPacket packet = PacketBuilder.create(PacketType.STRING_INPUT, client.connection.cipher, -2110712472);
			// The length byte is one more than the character count, so "abc" writes 4.
			packet.buffer.writeByte(text.length() + 1, 112585477);
			packet.buffer.writeString(text, (short) -29591);
			client.connection.send(packet, 1529539246);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pa.sb(" + ')');
		}
	}
}
