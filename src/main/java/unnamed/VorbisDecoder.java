/*
 * Decodes an Ogg Vorbis stream into interleaved PCM chunks. submit queues raw byte chunks in
 * inputQueue. pump and start call fillOutput, which moves one chunk into packetBuffers;
 * assemblePackets then appends it to currentPacket, splits complete Ogg pages into packets and
 * passes each to decodePacket. Header packets go to readHeaders, which records the stream layout
 * and builds the IMDCT tables. Audio packets are overlapped with the previous block, converted to
 * the configured format and queued in outputQueue for readSamples. The state field and reset(true)
 * loop replays decide which calls do work, and float work buffers come from a static pool locked
 * on itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class VorbisDecoder implements AudioDecoder {
	/**
	 * Number of samples from the previous block's second half, starting at its midpoint, that
	 * decodePacket adds into the start of the next output; set to rightEnd - n / 2 after each
	 * block.
	 */
	int pendingOverlap;
	/**
	 * Byte index of the bit reader in inputBytes. bitOffset, kept in 0..7, is the bit within that
	 * byte, and bits are consumed least significant first.
	 */
	int bytePosition;
	int bitrateMax;
	/**
	 * Counts identification headers seen since the last reset. reset sets it to -1, so the first
	 * stream is numbered 0, and loopStartBlock and loopEndMark record its value.
	 */
	int streamCount;
	int bitrateMin;
	/**
	 * Receives the onByte notice when fillOutput runs out of input; fillOutput calls it without a
	 * null check, so it has to be set before decoding is driven.
	 */
	PacketListener listener;
	/**
	 * Chunks passed to submit, oldest first; fillOutput takes them one at a time, and only when
	 * isPacketPending reports nothing left to parse.
	 */
	List<PacketBuffer> inputQueue = new ArrayList<>();
	/**
	 * Compared with a cached setup entry, together with channels and sampleRate, when deciding
	 * whether codebooks can be reused.
	 */
	int bitrateNominal;
	/**
	 * Set through setReady once the setup header has parsed; it guards audio decoding,
	 * getSampleRate and the latency checks.
	 */
	boolean ready;
	Endianness byteOrder;
	/**
	 * Lower bound on output channels; when the stream has fewer, assemblePackets fills the extra
	 * channels by repeating source channels.
	 */
	int minOutputChannels;
	/**
	 * Loop points in positionSamples units; reset(false) sets both to -1 and setLoop overwrites
	 * them.
	 */
	int loopStart;
	int loopEnd;
	/**
	 * Threshold compared with pendingDuration / sampleRate, an integer division, to stop decoding
	 * while enough output is queued.
	 */
	final float maxLatencyRatio;
	/**
	 * Buffer the bit reader reads from, set by setInput; clearInput drops the reference at the end
	 * of input.
	 */
	byte[] inputBytes;
	int blockSizeLong;
	Codebook[] codebooks;
	/**
	 * Length of the last decoded block. 0 means there is no block to overlap with, so the next
	 * audio block in decodePacket produces no samples.
	 */
	int previousBlockSize;
	Residue[] residues;
	/**
	 * Starts STOPPED; start, stop, submit, enqueueInput, fillOutput, pump and readSamples move it
	 * between states.
	 */
	DecoderState state = DecoderState.STOPPED;
	/**
	 * Per mode, whether it uses the long block size; parallel to modeMappings, which holds the
	 * mapping index for each mode.
	 */
	boolean[] blockFlags;
	/**
	 * Growing byte buffer holding concatenated input chunks; the product position * -108120125 is
	 * used throughout as its byte index while reading Ogg pages.
	 */
	PacketBuffer currentPacket;
	/**
	 * Time-domain output of the previous block per channel; decodePacket swaps it with
	 * channelBuffers after each block so the two arrays alternate.
	 */
	ChannelState[] overlapBuffers;
	/**
	 * Bytes in currentPacket from the start of the first unparsed page to the end of appended
	 * data.
	 */
	int bufferedBytes;
	ChannelState[] channelBuffers;
	/**
	 * Silent flags of the previous block, cloned so later changes to silentChannels do not affect
	 * the overlap step.
	 */
	boolean[] previousChannelSilent;
	int channels;
	/**
	 * Short-block IMDCT tables are twiddleA, twiddleF and twiddleD with bitReverseA; long-block
	 * tables are twiddleB, twiddleE and twiddleC with bitReverseB. readHeaders builds them from
	 * the pool and reset(false) returns them.
	 */
	ChannelState twiddleA;
	Floor[] floors;
	int blockSizeShort;
	ChannelState twiddleB;
	SampleFormat sampleFormat;
	ChannelState twiddleC;
	ChannelState twiddleD;
	int[] bitReverseB;
	/**
	 * True while currentPacket holds data assemblePackets can still parse; when false, fillOutput
	 * pulls the next input chunk.
	 */
	boolean packetReady;
	/**
	 * Chunks taken from inputQueue and waiting to be appended to currentPacket by assemblePackets,
	 * which releases and clears them.
	 */
	List<PacketBuffer> packetBuffers = new ArrayList<>();
	/**
	 * streamCount at which positionSamples first reached loopEnd; -1 until then.
	 */
	int loopEndMark;
	int[] bitReverseA;
	/**
	 * Bytes of a page cut off at the end of buffered data; after appending new data,
	 * assemblePackets moves the index back by this amount so parsing restarts at that page's
	 * start.
	 */
	int carryOver;
	/**
	 * Decoded PCM chunks waiting for readSamples; access to it is synchronized on the list itself.
	 */
	List<PacketBuffer> outputQueue;
	/**
	 * Set when fillOutput reports starvation, so the listener is told once until a new chunk has
	 * been taken.
	 */
	boolean stalled;
	/**
	 * True after an identification header; getChannels and getOutputChannels throw until then.
	 */
	boolean headerParsed;
	ChannelState twiddleE;
	/**
	 * Sample position used for the loop points; advanced per written or skipped sample, by a page
	 * granule for skipped pages, and by whole frames dropped before loopStart.
	 */
	int positionSamples;
	/**
	 * streamCount at which positionSamples first reached loopStart; -1 until then.
	 */
	int loopStartBlock;
	int sampleRate;
	Mapping[] mappings;
	/**
	 * Set by reset(true) so a replay discards samples before loopStart; cleared when
	 * positionSamples reaches loopStart.
	 */
	boolean skipping;
	/**
	 * Page counter that follows pageIndex until skipUntilPacket is set at loopStart, then stays
	 * fixed. After reset(true) pageIndex restarts at -1, and packets on pages below it with packet
	 * numbers below skipUntilPacket are skipped without decoding.
	 */
	int skipUntilPage;
	/**
	 * Packet number within its page at which loopStart was reached on the first pass; -1 until
	 * then.
	 */
	int skipUntilPacket;
	/**
	 * Pages parsed since the last reset, starting from -1 so the first page is 0.
	 */
	int pageIndex;
	int loopCount;
	/**
	 * Incremented by each reset(true); looping goes on while it is below a positive loopCount.
	 */
	int loopIteration;
	/**
	 * Offsets and lengths of the complete packets on the page being parsed, filled from its
	 * segment table; packetSizes runs parallel to it.
	 */
	List<Integer> packetStarts;
	List<Integer> packetSizes;
	/**
	 * Holder decodePacket writes the finished PCM frame into; it holds null when a block produced
	 * no samples.
	 */
	AtomicReference<ChannelState[]> decodeResult;
	/**
	 * Running total of decoded samples compared with the page granule to trim the last page; reset
	 * and readHeaders set it back to 0.
	 */
	int samplesProduced;
	int trimmedSamples;
	ChannelState[] spareBuffers;
	boolean loopEnabled;
	/**
	 * Per-channel sample frames in outputQueue: added when a chunk is queued and subtracted when
	 * readSamples takes it.
	 */
	int pendingDuration;
	int[] modeMappings;
	/**
	 * Static pool of ChannelState buffers shared by every decoder instance; obtainBuffer and
	 * releaseBuffer lock on it.
	 */
	static LruCache bufferPool;
	int bitOffset;
	/**
	 * Static list of parsed codebook sets shared by all instances, so a stream with a matching
	 * setup reuses Codebook objects instead of loading them again.
	 */
	static List<SetupCacheEntry> sharedSetups = new ArrayList<>();
	/**
	 * Raw codebook bytes stored per entry by readCodebooks, keyed by entry identity, used to
	 * confirm a match byte for byte.
	 */
	static IdentityHashMap<SetupCacheEntry, byte[]> sharedSetupBytes = new IdentityHashMap<>();
	ChannelState twiddleF;
	/**
	 * Per-channel scratch reused across packets and reallocated when the channel count changes;
	 * silentChannelsCopy keeps the floor results while coupling changes silentChannels.
	 */
	boolean[] silentChannels;
	boolean[] silentChannelsCopy;
	/**
	 * Silent flags packed down to the channels of one submap and passed to
	 * Residue.decodeResidueVector.
	 */
	boolean[] couplingScratch;

	static {
		// Created once when the class loads, so pooled buffers outlive individual decoders and are
		// reused by later ones.
		bufferPool = new LruCache(524288, 1024);
	}

	/**
	 * Same steps as pump.
	 */
	void pumpB() {
		if (getState() == DecoderState.DRAINING) {
			return;
		}
		fillOutput();
		if (getState() == DecoderState.STARTING) {
			setState(DecoderState.PLAYING);
		}
	}

	/**
	 * With restart false this behaves like stop. With restart true it acts only in FINISHED:
	 * reset(true) drops input and parse state but keeps the setup and queued output, advances
	 * loopIteration and sets skipping, and PLAYING lets the caller feed the stream again.
	 */
	@Override
	public void replay(boolean restart) {
		if (!restart) {
			stop();
		} else if (getState() == DecoderState.FINISHED) {
			reset(true);
			setState(DecoderState.PLAYING);
		}
	}

	/**
	 * Fully resets with reset(false), releasing pooled buffers and queued data. A stop during
	 * STARTING ends in ABORTED, which fillOutput treats as a no-op until start is called again.
	 */
	@Override
	public void stop() {
		if (getState() != DecoderState.STARTING) {
			reset(false);
			setState(DecoderState.STOPPED);
		} else {
			reset(false);
			setState(DecoderState.ABORTED);
		}
	}

	/**
	 * Same steps as pump.
	 */
	void pumpC() {
		if (getState() == DecoderState.DRAINING) {
			return;
		}
		fillOutput();
		if (getState() == DecoderState.STARTING) {
			setState(DecoderState.PLAYING);
		}
	}

	void setState(DecoderState state) {
		this.state = state;
	}

	@Override
	public void setListener(PacketListener listener) {
		this.listener = listener;
	}

	/**
	 * Accepts a chunk or, with null, the end of input. In DRAINING or FINISHED a chunk is released
	 * instead of queued.
	 */
	@Override
	public void submit(PacketBuffer packet) {
		if (getState() != DecoderState.DRAINING && getState() != DecoderState.FINISHED) {
			// A null packet marks the end of the input stream.
			if (packet == null) {
				// looping needs loopEnabled and either a negative loopCount, which loops without
				// end, or loopIteration below a positive loopCount. Example: loopCount 2 replays
				// at the ends seen with loopIteration 0 and 1, and the third end finishes the
				// stream.
				boolean looping = loopEnabled && (loopCount > 0 && loopIteration < loopCount || loopCount < 0);
				// With no decoded output left the stream finishes at once; otherwise DRAINING lets
				// readSamples empty outputQueue and then switch to FINISHED.
				if (outputQueue.isEmpty()) {
					if (!looping) {
						clearInput();
						setState(DecoderState.FINISHED);
					}
				} else if (!looping) {
					clearInput();
					setState(DecoderState.DRAINING);
				}
				if (looping) {
					// Replays from the start without dropping queued output; reset(true) also
					// clears inputQueue, so the stream's chunks have to be submitted again.
					reset(true);
				}
				return;
			}
			enqueueInput(packet);
			return;
		}
		if (packet != null) {
			packet.release((short) -24604);
		}
	}

	/**
	 * Acts only from ABORTED, STOPPED or PLAYING. STARTING is set before pump, so a stop during
	 * the pump ends in ABORTED, and pump turns STARTING into PLAYING unless fillOutput has changed
	 * the state.
	 */
	@Override
	public void start() {
		if (getState() != DecoderState.ABORTED && getState() != DecoderState.STOPPED && getState() != DecoderState.PLAYING) {
			return;
		}
		setState(DecoderState.STARTING);
		pump();
	}

	/**
	 * sampleCount counts single channel values, the unit samplesToBytes uses, not multi-channel
	 * frames.
	 */
	@Override
	public PacketBuffer read(int sampleCount) {
		return readSamples(sampleCount);
	}

	int getBytePosition() {
		return bytePosition;
	}

	/**
	 * Same reuse test as readCodebooks without comparing bytes. Entries it adds get no stored
	 * bytes, so readCodebooks never matches them because of its stored != null test.
	 */
	void readCodebooksB() {
		int codebookCount = readBits(8) + 1;

		// Reuse codebooks of an earlier stream with the same setup.
		for (SetupCacheEntry entry : sharedSetups) {
			if (entry.end == 0 && entry.partitionSize == 0 && (entry.books.length == codebookCount && entry.type == channels && entry.begin == sampleRate && entry.classificationCount == bitrateNominal)) {
				codebooks = entry.books;
				for (int i = 0; i < codebooks.length; i++) {
					// skipBits advances the bit reader past each codebook definition, so the time,
					// floor and residue fields that follow are read from the right position.
					codebooks[i].skipBits(this);
				}
				return;
			}
		}
		codebooks = new Codebook[codebookCount];
		for (int i = 0; i < codebookCount; i++) {
			if (codebooks[i] == null) {
				codebooks[i] = new Codebook();
			}
			codebooks[i].load(this);
		}
		SetupCacheEntry entry = new SetupCacheEntry(channels, sampleRate, bitrateMax, bitrateMin, bitrateNominal, codebooks);
		sharedSetups.add(entry);
	}

	/**
	 * Builds a float from a packed 32-bit value: the sign bit only negates the mantissa, and the
	 * exponent field is shifted down by 21 and offset by 788 before scaling.
	 */
	float unpackFloat(int packed) {

		// Split packed value into mantissa and exponent components.
		int mantissa = packed & 2097151;
		int negative = packed & -2147483648;
		int exponent = (packed & 2145386496) >> 21;
		if (negative != 0) {
			mantissa = -mantissa;
		}
		return (float) (mantissa * Math.pow(2.0, exponent - 788));
	}

	/**
	 * Throws until the setup header has made the decoder ready, although sampleRate is already
	 * read from the identification header; fillOutput guards its calls with ready.
	 */
	int getSampleRate() {
		if (isReady()) {
			return sampleRate;
		}
		throw new RuntimeException("");
	}

	@Override
	public SampleFormat getSampleFormat() {
		return sampleFormat;
	}

	@Override
	public Endianness getByteOrder() {
		return byteOrder;
	}

	/**
	 * minOutputChannels is stored before the format check, so it stays changed even when the
	 * format is rejected with an exception. rate and byteOrder do not affect acceptance.
	 */
	@Override
	public void configure(int rate, SampleFormat sampleFormat, Endianness byteOrder, int minOutputChannels) {
		this.minOutputChannels = minOutputChannels;
		if (isSupportedFormat(rate, sampleFormat, byteOrder)) {
			this.sampleFormat = sampleFormat;
			this.byteOrder = byteOrder;
			return;
		}
		throw new RuntimeException("");
	}

	/**
	 * Byte count for sampleCount single-channel values, using a per-value factor derived from the
	 * format's bitCount; bytesToSamples divides by the same factor.
	 */
	@Override
	public int samplesToBytes(int sampleCount) {
		return sampleCount * (getSampleFormat().bitCount * 951647887 / 8);
	}

	/**
	 * Throws until an identification header has been parsed.
	 */
	int getChannels() {
		if (headerParsed) {
			return channels;
		}
		throw new RuntimeException("");
	}

	/**
	 * Returns the larger of the stream's channels and minOutputChannels; a mono stream with
	 * minOutputChannels 2 reports 2.
	 */
	@Override
	public int getOutputChannels() {
		if (headerParsed) {
			return getChannels() < minOutputChannels ? minOutputChannels : getChannels();
		}
		throw new RuntimeException("");
	}

	/**
	 * Synchronized with setReady; true between a parsed setup header and the next reset(false).
	 */
	@Override
	public synchronized boolean isReady() {
		return ready;
	}

	/**
	 * maxLatencyRatio bounds how much decoded output may queue before fillOutput and
	 * assemblePackets stop decoding. Output defaults to signed 16-bit little-endian, and the
	 * closing reset(false) gives loop points, counters and flags their starting values.
	 */
	public VorbisDecoder(float maxLatencyRatio) {
		currentPacket = null;
		bufferedBytes = 0;
		carryOver = 0;
		outputQueue = new ArrayList<>();
		packetStarts = new ArrayList<>();
		packetSizes = new ArrayList<>();
		decodeResult = new AtomicReference<>(null);
		trimmedSamples = 0;
		loopEnabled = false;
		pendingDuration = 0;
		silentChannels = null;
		silentChannelsCopy = null;
		couplingScratch = null;
		this.maxLatencyRatio = maxLatencyRatio;
		sampleFormat = SampleFormat.PCM_S16;
		byteOrder = Endianness.LITTLE_ENDIAN;
		reset(false);
	}

	/**
	 * Each element is a separate pooled buffer whose order is length; callers hand them back with
	 * releaseBuffers.
	 */
	ChannelState[] allocateBlocks(int count, int length) {
		ChannelState[] buffers = new ChannelState[count];
		for (int i = 0; i < buffers.length; i++) {
			buffers[i] = obtainBuffer(length);
		}
		return buffers;
	}

	/**
	 * Returned buffers are marked used and have order set to length, but values may be longer than
	 * length, so loops over them are bounded by order rather than values.length.
	 */
	ChannelState obtainBuffer(int length) {
		synchronized (bufferPool) {

			// Look for a free pooled buffer of exactly this length, else the smallest larger one.
			ChannelState buffer = (ChannelState) bufferPool.first((byte) -27);
			ChannelState best = null;
			int bestSize = length;
			// The loop ends at the first unused buffer of exact length; otherwise buffer ends null
			// and the smallest larger free buffer held in best is used. Example: free sizes 512
			// and 2048 for a request of 256 pick 512.
			for (; buffer != null; buffer = (ChannelState) bufferPool.next(-959389277)) {
				if (buffer.values.length > length && !buffer.used && (best == null || buffer.values.length < bestSize)) {
					best = buffer;
					bestSize = best.values.length;
				}
				if (buffer.values.length == length && !buffer.used) {
					break;
				}
			}
			if (buffer == null) {
				buffer = best;
			}
			if (buffer == null) {
				// No reusable buffer: take the lowest slot key below 1000 that the pool has no
				// entry for, allocate a new array and register it with a cost of four bytes per
				// float.
				buffer = new ChannelState(this);
				int slot = 0;
				boolean found = false;
				while (!found && slot < 1000) {
					if (bufferPool.lookup(slot) != null) {
						slot++;
						continue;
					}
					found = true;
				}
				buffer.size = slot;
				float[] values = new float[length];
				buffer.values = values;
				buffer.used = true;
				buffer.order = length;
				if (bufferPool.getRemainingFor(-370847664) < length * 4) {
				}
				bufferPool.putEvicting(buffer, buffer.size, values.length * 4, -1867319778);
			} else {
				// A reused buffer is cleared over its whole array, so overlap-add code can
				// accumulate into it with +=.
				for (int i = 0; i < buffer.values.length; i++) {
					buffer.values[i] = 0.0F;
				}
				buffer.order = length;
			}
			buffer.used = true;
			return buffer;
		}
	}

	/**
	 * Only clears used; the buffer stays in the pool with its contents, and a later obtainBuffer
	 * may hand it to another caller, so it must not be touched after release.
	 */
	void releaseBuffer(ChannelState buffer) {
		if (buffer == null) {
			return;
		}
		synchronized (bufferPool) {
			buffer.used = false;
		}
	}

	void releaseBuffers(ChannelState[] buffers) {
		if (buffers == null) {
			return;
		}
		for (int i = 0; i < buffers.length; i++) {
			releaseBuffer(buffers[i]);
		}
	}

	int getBitShift() {
		return bitOffset;
	}

	/**
	 * Does nothing in DRAINING. One call parses as much buffered input as assemblePackets allows,
	 * then switches STARTING to PLAYING; a STARVED state set during the call is left in place.
	 */
	@Override
	public void pump() {
		if (getState() == DecoderState.DRAINING) {
			return;
		}
		fillOutput();
		if (getState() == DecoderState.STARTING) {
			setState(DecoderState.PLAYING);
		}
	}

	/**
	 * Chunks queued here are appended to currentPacket on the next assemblePackets call.
	 */
	void queuePacket(PacketBuffer packet) {
		packetBuffers.add(packet);
	}

	/**
	 * Same steps as readBits.
	 */
	int readBitsB(int count) {
		int result = 0;
		int shift = 0;
		int available;
		for (; count >= 8 - bitOffset; count -= available) {
			available = 8 - bitOffset;
			result += (inputBytes[bytePosition] >> bitOffset & (1 << available) - 1) << shift;
			bitOffset = 0;
			bytePosition++;
			shift += available;
		}
		if (count > 0) {
			result += (inputBytes[bytePosition] >> bitOffset & (1 << count) - 1) << shift;
			bitOffset += count;
		}
		return result;
	}

	/**
	 * Same steps as reset.
	 */
	synchronized void resetB(boolean rebuffer) {
		if (!rebuffer) {
			blockSizeShort = 0;
			blockSizeLong = 0;
			blockFlags = null;
			modeMappings = null;
			releaseBuffers(spareBuffers);
			spareBuffers = null;
			releaseBuffers(overlapBuffers);
			overlapBuffers = null;
			previousBlockSize = 0;
			pendingOverlap = 0;
			previousChannelSilent = null;
			releaseBuffers(channelBuffers);
			channelBuffers = null;
			releaseBuffer(twiddleA);
			releaseBuffer(twiddleF);
			releaseBuffer(twiddleD);
			releaseBuffer(twiddleB);
			releaseBuffer(twiddleE);
			releaseBuffer(twiddleC);
			twiddleA = null;
			twiddleF = null;
			twiddleD = null;
			twiddleB = null;
			twiddleE = null;
			twiddleC = null;
			bitReverseA = null;
			bitReverseB = null;
		}
		samplesProduced = 0;
		for (PacketBuffer packet : packetBuffers) {
			packet.release((short) -27466);
		}
		packetBuffers.clear();
		packetReady = false;
		if (currentPacket != null) {
			synchronized (currentPacket) {
				currentPacket.release((short) -6712);
				currentPacket = null;
			}
		}
		bufferedBytes = 0;
		carryOver = 0;
		if (!rebuffer) {
			synchronized (outputQueue) {
				for (PacketBuffer buffered : outputQueue) {
					buffered.release((short) -7873);
				}
				outputQueue.clear();
			}
			pendingDuration = 0;
		}
		synchronized (inputQueue) {
			for (PacketBuffer incoming : inputQueue) {
				incoming.release((short) -6431);
			}
			inputQueue.clear();
		}
		stalled = false;
		positionSamples = 0;
		streamCount = -1;
		pageIndex = -1;
		if (!rebuffer) {
			setReady(false);
			headerParsed = false;
			loopStart = -1;
			loopEnd = -1;
			loopCount = 0;
			loopIteration = 0;
			loopStartBlock = -1;
			loopEndMark = -1;
			skipUntilPage = -1;
			skipUntilPacket = -1;
			skipping = false;
			loopEnabled = false;
		} else {
			loopIteration++;
			skipping = true;
		}
	}

	/**
	 * Checks the packet-type byte and the six signature letters after it. At least seven bytes
	 * must follow offset; shorter input raises ArrayIndexOutOfBoundsException.
	 */
	boolean matchesHeader(byte[] data, int offset, int type) {
		if (data[offset] != type) {
			return false;
		}
		if (data[offset + 1] == 'v' && data[offset + 2] == 'o' && data[offset + 3] == 'r' && data[offset + 4] == 'b' && data[offset + 5] == 'i'
				&& data[offset + 6] == 's') {
			return true;
		}
		return false;
	}

	int getBitOffsetB() {
		return bitOffset;
	}

	int getBytePositionB() {
		return bytePosition;
	}

	/**
	 * Same steps as configure.
	 */
	@Override
	public void configureB(int rate, SampleFormat sampleFormat, Endianness byteOrder, int minOutputChannels) {
		this.minOutputChannels = minOutputChannels;
		if (isSupportedFormat(rate, sampleFormat, byteOrder)) {
			this.sampleFormat = sampleFormat;
			this.byteOrder = byteOrder;
			return;
		}
		throw new RuntimeException("");
	}

	/**
	 * Points the bit reader at offset in data and starts at bit 0; header and audio decoding call
	 * it before reading any field.
	 */
	void setInput(byte[] data, int offset) {
		this.inputBytes = data;
		this.bytePosition = offset;
		bitOffset = 0;
	}

	/**
	 * Example: with bitOffset 7 the top bit is read, bitOffset becomes 8, bytePosition advances by
	 * 8 >> 3 = 1 and the mask returns bitOffset to 0.
	 */
	int readBit() {
		int bit = inputBytes[bytePosition] >> bitOffset & 1;
		bitOffset++;
		bytePosition += bitOffset >> 3;
		bitOffset &= 7;
		return bit;
	}

	/**
	 * Same steps as bitLength.
	 */
	int bitLengthB(int value) {
		int count = 0;
		for (; value > 0; value >>= 1) {
			count++;
		}
		return count;
	}

	void clearInput() {
		inputBytes = null;
	}

	/**
	 * Reads the codebook section of the setup header, or reuses a cached set when an earlier
	 * stream had the same parameters and identical codebook bytes. A new set is added to the
	 * static cache along with a copy of its raw bytes.
	 */
	void readCodebooks() {
		int codebookCount = readBits(8) + 1;
		// Taken right after the 8-bit count; the setup payload starts on a byte boundary, so this
		// is a whole-byte index matching the start of the stored codebook bytes.
		int codebookStart = bytePosition;

		// Reuse codebooks of an earlier stream with the same setup.
		for (SetupCacheEntry entry : sharedSetups) {
			byte[] stored = sharedSetupBytes.get(entry);
			// A match needs the same codebook count, channels, sampleRate and bitrateNominal,
			// entry.end and entry.partitionSize of 0, and stored bytes equal to the input from
			// codebookStart; the bounds check keeps Arrays.equals within inputBytes.
			if (entry.end == 0 && entry.partitionSize == 0 && (entry.books.length == codebookCount && entry.type == channels && entry.begin == sampleRate && entry.classificationCount == bitrateNominal)
					&& stored != null && codebookStart + stored.length <= inputBytes.length && Arrays.equals(stored, 0, stored.length, inputBytes, codebookStart, codebookStart + stored.length)) {
				codebooks = entry.books;
				for (int i = 0; i < codebooks.length; i++) {
					codebooks[i].skipBits(this);
				}
				return;
			}
		}
		codebooks = new Codebook[codebookCount];
		for (int i = 0; i < codebookCount; i++) {
			if (codebooks[i] == null) {
				codebooks[i] = new Codebook();
			}
			codebooks[i].load(this);
		}
		// Through the static list the entry becomes visible to later streams in every instance.
		SetupCacheEntry entry = new SetupCacheEntry(channels, sampleRate, bitrateMax, bitrateMin, bitrateNominal, codebooks);
		sharedSetups.add(entry);
		// Stored bytes run to the current byte, plus the partly read byte when bitOffset is
		// nonzero; for example, ending at byte 40 with bitOffset 3 copies through byte 40.
		sharedSetupBytes.put(entry, Arrays.copyOfRange(inputBytes, codebookStart, bitOffset != 0 ? bytePosition + 1 : bytePosition));
	}

	/**
	 * Example: 0.5 gives 16383 because the cast truncates toward zero, 1.2 gives 39320 clamped to
	 * 32767, and -0.5 gives -16383.
	 */
	int toInt16(float value) {
		int signed = (int) (value * 32767.0F);

		// Clamp to [-32768..32767].
		if (signed > 32767) {
			return 32767;
		}
		if (signed < -32768) {
			return -32768;
		}
		return signed;
	}

	/**
	 * rebuffer true serves loop replays: it drops input chunks, the page buffer and parse counters
	 * but keeps the setup tables, overlap buffers, queued output and loop settings. rebuffer false
	 * also releases pooled buffers, clears output and returns the decoder to its unconfigured
	 * state.
	 */
	synchronized void reset(boolean rebuffer) {

		// Perform full reset unless rebuffering is enabled.
		if (!rebuffer) {
			blockSizeShort = 0;
			blockSizeLong = 0;
			blockFlags = null;
			modeMappings = null;
			releaseBuffers(spareBuffers);
			spareBuffers = null;
			releaseBuffers(overlapBuffers);
			overlapBuffers = null;
			previousBlockSize = 0;
			pendingOverlap = 0;
			previousChannelSilent = null;

			// Release all channel buffers to pool.
			releaseBuffers(channelBuffers);
			channelBuffers = null;

			// Release all twiddle buffers back to pool.
			releaseBuffer(twiddleA);
			releaseBuffer(twiddleF);
			releaseBuffer(twiddleD);
			releaseBuffer(twiddleB);
			releaseBuffer(twiddleE);
			releaseBuffer(twiddleC);
			twiddleA = null;
			twiddleF = null;
			twiddleD = null;
			twiddleB = null;
			twiddleE = null;
			twiddleC = null;

			// Clear bit reversal lookup tables.
			bitReverseA = null;
			bitReverseB = null;
		}
		// samplesProduced restarts so end-of-stream trimming counts from zero again.
		samplesProduced = 0;

		// Clear all queued input packets.
		for (PacketBuffer packet : packetBuffers) {
			packet.release((short) -15630);
		}
		packetBuffers.clear();
		packetReady = false;
		if (currentPacket != null) {
			synchronized (currentPacket) {
				currentPacket.release((short) -3047);
				currentPacket = null;
			}
		}
		bufferedBytes = 0;
		carryOver = 0;

		// Clear output queue and reset buffered duration if not rebuffering.
		if (!rebuffer) {
			synchronized (outputQueue) {
				for (PacketBuffer buffered : outputQueue) {
					buffered.release((short) 4);
				}
				outputQueue.clear();
			}
			pendingDuration = 0;
		}

		// Clear input packet queue.
		synchronized (inputQueue) {
			for (PacketBuffer incoming : inputQueue) {
				incoming.release((short) -27123);
			}
			inputQueue.clear();
		}
		// pageIndex and positionSamples restart so the skip logic compares against skipUntilPage
		// and loopStart from the stream's beginning.
		stalled = false;
		positionSamples = 0;
		streamCount = -1;
		pageIndex = -1;

		// Reset loop and looping-related state.
		if (!rebuffer) {
			setReady(false);
			headerParsed = false;
			loopStart = -1;
			loopEnd = -1;
			loopCount = 0;
			loopIteration = 0;
			loopStartBlock = -1;
			loopEndMark = -1;
			skipUntilPage = -1;
			skipUntilPacket = -1;
			skipping = false;
			loopEnabled = false;
		} else {

			// Increment loop iteration and skip to the loop start point.
			loopIteration++;
			skipping = true;
		}
	}

	/**
	 * Decodes one Vorbis packet starting at offset. Returns false for header packets, which go to
	 * readHeaders, and when offset + length exceeds the array. For audio it returns true and
	 * stores in result the PCM frame that merges the previous block with this one, or null when
	 * previousBlockSize was 0.
	 */
	boolean decodePacket(byte[] inputArray, int offset, int length, AtomicReference<ChannelState[]> result) {
		if (inputArray == null) {
			throw new RuntimeException("");
		}
		if (offset + length > inputArray.length) {
			return false;
		}
		setInput(inputArray, offset);

		// Non-audio packets are headers.
		if (readBit() != 0) {
			readHeaders(inputArray, offset);
			return false;
		}
		// Audio before the setup header throws, since the mode and mapping tables are still null.
		if (!isReady()) {
			throw new RuntimeException();
		}
		// The mode number uses just enough bits for the highest mode index: 4 modes read
		// bitLength(3) = 2 bits, and a single mode reads 0 bits and always selects mode 0.
		int modeIndex = readBits(bitLength(modeMappings.length - 1));
		if (modeIndex >= modeMappings.length || modeMappings[modeIndex] >= mappings.length) {
			throw new RuntimeException("");
		}
		boolean longBlock = blockFlags[modeIndex];
		int n = longBlock ? blockSizeLong : blockSizeShort;
		boolean prevWindow = false;
		boolean nextWindow = false;
		// Only long blocks carry the two flags for the previous and next block; short blocks keep
		// both false and use full half-length slopes.
		if (longBlock) {
			prevWindow = readBit() != 0;
			nextWindow = readBit() != 0;
		}
		int half = n >> 1;
		int leftStart;
		int leftEnd;
		int leftLen;
		// A long block whose neighbour flag is clear narrows its slope to the short size around
		// the quarter point. Example: n 2048 with short size 256 gives leftStart 448, leftEnd 576
		// and leftLen 128; the right side likewise spans 1472 to 1600.
		if (longBlock && !prevWindow) {
			leftStart = (n >> 2) - (blockSizeShort >> 2);
			leftEnd = (n >> 2) + (blockSizeShort >> 2);
			leftLen = blockSizeShort >> 1;
		} else {
			leftStart = 0;
			leftEnd = half;
			leftLen = n >> 1;
		}
		int rightStart;
		int rightEnd;
		int rightLen;
		if (longBlock && !nextWindow) {
			rightStart = n - (n >> 2) - (blockSizeShort >> 2);
			rightEnd = n - (n >> 2) + (blockSizeShort >> 2);
			rightLen = blockSizeShort >> 1;
		} else {
			rightStart = half;
			rightEnd = n;
			rightLen = n >> 1;
		}
		Mapping mapping = mappings[modeMappings[modeIndex]];
		// Reallocated only when the channel count changes, so the arrays are reused across
		// packets.
		if (silentChannels == null || silentChannels.length != channels) {
			silentChannels = new boolean[channels];
			silentChannelsCopy = new boolean[channels];
		}

		// Mark channels as silent if their floor curves are empty.
		for (int mapChannel = 0; mapChannel < channels; mapChannel++) {
			int muxIndex = mapping.extra != null ? mapping.extra[mapChannel] : 0;
			int floorIndex = mapping.valueA[muxIndex];
			silentChannels[mapChannel] = !floors[floorIndex].decode(mapChannel);
			// The copy keeps the floor results, since the coupling step below clears flags, and
			// floors, IMDCT and overlap later use the floor results again.
			silentChannelsCopy[mapChannel] = silentChannels[mapChannel];
		}

		// Coupled channels are decoded unless both are silent.
		for (int couple = 0; couple < mapping.count; couple++) {
			if (!silentChannels[mapping.sizesA[couple]] || !silentChannels[mapping.sizesB[couple]]) {
				silentChannels[mapping.sizesA[couple]] = false;
				silentChannels[mapping.sizesB[couple]] = false;
			}
		}
		if (couplingScratch == null || couplingScratch.length != channels) {
			couplingScratch = new boolean[channels];
		}

		// Decode residues for each submap.
		for (int submap = 0; submap < mapping.passes; submap++) {
			int submapChannelCount = 0;
			// couplingScratch lists the flags of this submap's channels in channel order, packed
			// from index 0; without a mux table every channel belongs to the submap.
			for (int mapChannel = 0; mapChannel < channels; mapChannel++) {
				if ((mapping.extra != null ? mapping.extra[mapChannel] : submap) == submap) {
					couplingScratch[submapChannelCount++] = silentChannels[mapChannel];
				}
			}
			Residue residue = residues[mapping.offsets[submap]];
			ChannelState[] vectors;
			if (residue.type == 2) {

				// Interleave all channels into a single vector for type 2 residues.
				ChannelState[] interleavedBuffers = allocateBlocks(1, channels * n);
				for (int sample = 0; sample < n; sample++) {
					for (int channel = 0; channel < channels; channel++) {
						try {
							// Example with 2 channels: sample 3 of channel 1 goes to index 3 * 2 +
							// 1 = 7.
							interleavedBuffers[0].values[sample * channels + channel] = channelBuffers[channel].values[sample];
						} catch (ArrayIndexOutOfBoundsException e) {
							e.printStackTrace();
						}
					}
				}
				// Type 2 decodes channels * n / 2 values into the single interleaved vector; the
				// values are spread back into channelBuffers and the returned buffers are
				// released.
				ChannelState[] decoded = residue.decodeResidueVector(interleavedBuffers, channels * n >> 1, couplingScratch);
				vectors = channelBuffers;
				for (int sample = 0; sample < n; sample++) {
					for (int channel = 0; channel < channels; channel++) {
						try {
							vectors[channel].values[sample] = decoded[0].values[channels * sample + channel];
						} catch (ArrayIndexOutOfBoundsException e) {
							e.printStackTrace();
						}
					}
				}
				releaseBuffers(decoded);
				decoded = null;
			} else {
				// Other residue types decode n / 2 values per channel and may return a different
				// array, which replaces channelBuffers below.
				vectors = residue.decodeResidueVector(channelBuffers, n >> 1, couplingScratch);
			}
			// With a mux table the decoded vectors are placed back only at this submap's channels;
			// without it the returned array replaces channelBuffers, and the old buffers go back
			// to the pool unless they are the same array.
			if (mapping.extra != null) {
				int dstChannel = 0;
				for (int mapChannel = 0; mapChannel < channels; mapChannel++) {
					if (mapping.extra[mapChannel] == submap) {
						channelBuffers[mapChannel] = vectors[dstChannel++];
					}
				}
			} else {
				if (channelBuffers != vectors) {
					releaseBuffers(channelBuffers);
				}
				channelBuffers = vectors;
			}
		}

		// Reverse channel coupling transform.
		for (int couple = mapping.count - 1; couple >= 0; couple--) {
			ChannelState magnitudeChannel = channelBuffers[mapping.sizesA[couple]];
			ChannelState angleChannel = channelBuffers[mapping.sizesB[couple]];
			for (int element = 0; element < magnitudeChannel.order; element++) {
				float magnitude = magnitudeChannel.values[element];
				float angle = angleChannel.values[element];
				float resultMagnitude;
				float resultAngle;
				// Example: magnitude 3 and angle 1 give 3 and 2; magnitude 3 and angle -1 give 2
				// and 3; magnitude -3 and angle 1 give -3 and -2.
				if (magnitude > 0.0F) {
					if (angle > 0.0F) {
						resultMagnitude = magnitude;
						resultAngle = magnitude - angle;
					} else {
						resultAngle = magnitude;
						resultMagnitude = magnitude + angle;
					}
				} else if (angle > 0.0F) {
					resultMagnitude = magnitude;
					resultAngle = magnitude + angle;
				} else {
					resultAngle = magnitude;
					resultMagnitude = magnitude - angle;
				}
				magnitudeChannel.values[element] = resultMagnitude;
				angleChannel.values[element] = resultAngle;
			}
		}
		// Restoring the floor results keeps channels that were decoded only because of coupling
		// silent in the floor, IMDCT and overlap steps.
		for (int mapChannel = 0; mapChannel < silentChannels.length; mapChannel++) {
			silentChannels[mapChannel] = silentChannelsCopy[mapChannel];
		}

		// Apply floor curves to non-silent channels.
		for (int mapChannel = 0; mapChannel < channels; mapChannel++) {
			if (!silentChannels[mapChannel]) {
				int muxIndex = mapping.extra != null ? mapping.extra[mapChannel] : 0;
				int floorIndex = mapping.valueA[muxIndex];
				floors[floorIndex].render(mapChannel);
				floors[floorIndex].apply(channelBuffers[mapChannel], n >> 1, mapChannel);
			}
		}

		// Inverse MDCT and windowing per channel.
		for (int mapChannel = 0; mapChannel < channels; mapChannel++) {
			// A silent channel only has its second half zeroed; its flag keeps it out of the
			// overlap sums.
			if (silentChannels[mapChannel]) {
				for (int sample = n >> 1; sample < n; sample++) {
					channelBuffers[mapChannel].values[sample] = 0.0F;
				}
			} else {
				int n2 = n >> 1;
				int n4 = n >> 2;
				int n8 = n >> 3;
				ChannelState vector = channelBuffers[mapChannel];
				// The IMDCT works in place on the n-length buffer: the first half is halved and
				// mirrored negated into the second half, then butterflies with twiddle1,
				// reordering with bitRev, a rotation with twiddle3 and a twiddle2 step leave n / 2
				// values that the final loops unfold to n samples. For n 256, n2 is 128, n4 64 and
				// n8 32.
				for (int i = 0; i < n2; i++) {
					vector.values[i] *= 0.5F;
				}
				for (int i = n2; i < n; i++) {
					vector.values[i] = -vector.values[n - i - 1];
				}
				ChannelState twiddle1 = longBlock ? twiddleB : twiddleA;
				ChannelState twiddle2 = longBlock ? twiddleE : twiddleF;
				ChannelState twiddle3 = longBlock ? twiddleC : twiddleD;
				int[] bitRev = longBlock ? bitReverseB : bitReverseA;
				for (int i = 0; i < n4; i++) {
					float re = vector.values[4 * i] - vector.values[n - 4 * i - 1];
					float im = vector.values[4 * i + 2] - vector.values[n - 4 * i - 3];
					float cos = twiddle1.values[2 * i];
					float sin = twiddle1.values[2 * i + 1];
					vector.values[n - 4 * i - 1] = re * cos - im * sin;
					vector.values[n - 4 * i - 3] = re * sin + im * cos;
				}
				for (int i = 0; i < n8; i++) {
					float x1 = vector.values[n2 + 3 + 4 * i];
					float y1 = vector.values[n2 + 1 + 4 * i];
					float x2 = vector.values[4 * i + 3];
					float y2 = vector.values[4 * i + 1];
					vector.values[n2 + 3 + 4 * i] = x1 + x2;
					vector.values[n2 + 1 + 4 * i] = y1 + y2;
					float cos = twiddle1.values[n2 - 4 - 4 * i];
					float sin = twiddle1.values[n2 - 3 - 4 * i];
					vector.values[4 * i + 3] = (x1 - x2) * cos - (y1 - y2) * sin;
					vector.values[4 * i + 1] = (y1 - y2) * cos + (x1 - x2) * sin;
				}
				// The stage count is BitMath.floorLog2(n - 1) minus 3; each stage doubles the
				// block count and halves span, and step picks every step-th twiddle1 entry.
				int bits = BitMath.floorLog2(n - 1);
				for (int stage = 0; stage < bits - 3; stage++) {
					int span = n >> stage + 2;
					int step = 8 << stage;
					for (int block = 0; block < 2 << stage; block++) {
						int offset1 = n - span * 2 * block;
						int offset2 = n - span * (2 * block + 1);
						for (int i = 0; i < n >> stage + 4; i++) {
							int index = 4 * i;
							float temp1 = vector.values[offset1 - 1 - index];
							float temp2 = vector.values[offset1 - 3 - index];
							float temp3 = vector.values[offset2 - 1 - index];
							float temp4 = vector.values[offset2 - 3 - index];
							vector.values[offset1 - 1 - index] = temp1 + temp3;
							vector.values[offset1 - 3 - index] = temp2 + temp4;
							float coeff1 = twiddle1.values[i * step];
							float coeff2 = twiddle1.values[i * step + 1];
							vector.values[offset2 - 1 - index] = (temp1 - temp3) * coeff1 - (temp2 - temp4) * coeff2;
							vector.values[offset2 - 3 - index] = (temp2 - temp4) * coeff1 + (temp1 - temp3) * coeff2;
						}
					}
				}

				// In-place bit-reversal permutation.
				for (int i = 1; i < n8 - 1; i++) {
					// Swapping only when i < j exchanges each pair once; i runs from 1 to n8 - 2.
					int j = bitRev[i];
					if (i < j) {
						int src = 8 * i;
						int dst = 8 * j;
						float tempA = vector.values[src + 1];
						vector.values[src + 1] = vector.values[dst + 1];
						vector.values[dst + 1] = tempA;
						float tempB = vector.values[src + 3];
						vector.values[src + 3] = vector.values[dst + 3];
						vector.values[dst + 3] = tempB;
						float tempC = vector.values[src + 5];
						vector.values[src + 5] = vector.values[dst + 5];
						vector.values[dst + 5] = tempC;
						float tempD = vector.values[src + 7];
						vector.values[src + 7] = vector.values[dst + 7];
						vector.values[dst + 7] = tempD;
					}
				}
				// Keeps the odd-indexed values, packing them into the first half.
				for (int i = 0; i < n2; i++) {
					vector.values[i] = vector.values[2 * i + 1];
				}
				for (int i = 0; i < n8; i++) {
					vector.values[n - 1 - 2 * i] = vector.values[4 * i];
					vector.values[n - 2 - 2 * i] = vector.values[4 * i + 1];
					vector.values[n - n4 - 1 - 2 * i] = vector.values[4 * i + 2];
					vector.values[n - n4 - 2 - 2 * i] = vector.values[4 * i + 3];
				}
				for (int i = 0; i < n8; i++) {
					float rot1 = twiddle3.values[2 * i];
					float rot2 = twiddle3.values[2 * i + 1];
					float re1 = vector.values[n2 + 2 * i];
					float im1 = vector.values[n2 + 2 * i + 1];
					float re2 = vector.values[n - 2 - 2 * i];
					float im2 = vector.values[n - 1 - 2 * i];
					float pairRe = rot2 * (re1 - re2) + rot1 * (im1 + im2);
					vector.values[n2 + 2 * i] = (re1 + re2 + pairRe) * 0.5F;
					vector.values[n - 2 - 2 * i] = (re1 + re2 - pairRe) * 0.5F;
					float pairIm = rot2 * (im1 + im2) - rot1 * (re1 - re2);
					vector.values[n2 + 2 * i + 1] = (im1 - im2 + pairIm) * 0.5F;
					vector.values[n - 1 - 2 * i] = (-im1 + im2 + pairIm) * 0.5F;
				}
				for (int i = 0; i < n4; i++) {
					vector.values[i] = vector.values[2 * i + n2] * twiddle2.values[2 * i] + vector.values[2 * i + 1 + n2] * twiddle2.values[2 * i + 1];
					vector.values[n2 - 1 - i] = vector.values[2 * i + n2] * twiddle2.values[2 * i + 1]
							- vector.values[2 * i + 1 + n2] * twiddle2.values[2 * i];
				}
				// The order of these four loops matters: each reads a quarter the previous loops
				// left, so the negated copy into the last quarter has to happen before the first
				// quarter is overwritten from the second.
				for (int i = 0; i < n4; i++) {
					vector.values[n - n4 + i] = -vector.values[i];
				}
				for (int i = 0; i < n4; i++) {
					vector.values[i] = vector.values[n4 + i];
				}
				for (int i = 0; i < n4; i++) {
					vector.values[n4 + i] = -vector.values[n4 - i - 1];
				}
				for (int i = 0; i < n4; i++) {
					vector.values[n2 + i] = vector.values[n - i - 1];
				}

				// Apply left window edge.
				for (int i = leftStart; i < leftEnd; i++) {
					// Example: leftLen 128 gives an inner sine argument from 0.5 / 128 * pi / 2 up
					// to 127.5 / 128 * pi / 2, so the weight rises from near 0 to near 1 across
					// the slope.
					float windowValue = (float) Math.sin((i - leftStart + 0.5) / leftLen * 0.5 * Math.PI);
					channelBuffers[mapChannel].values[i] *= (float) Math.sin(Math.PI / 2 * windowValue * windowValue);
				}

				// Apply right window edge.
				for (int i = rightStart; i < rightEnd; i++) {
					// The added pi / 2 makes the inner sine fall from near 1 to near 0, mirroring
					// the left edge.
					float windowValue = (float) Math.sin((i - rightStart + 0.5) / rightLen * 0.5 * Math.PI + Math.PI / 2);
					channelBuffers[mapChannel].values[i] *= (float) Math.sin(Math.PI / 2 * windowValue * windowValue);
				}
			}
		}

		// Overlap-add with the previous block.
		ChannelState[] pcmBuffers = null;
		if (previousBlockSize > 0) {
			// The addition binds before the shift. Example with two short blocks of 256:
			// mergedSize is 512 >> 2 = 128, pendingOverlap was 256 - 128 = 128, and the current
			// first half k = 0..127 lands at dst = 128 - 128 + k, so 128 summed samples are
			// returned.
			int mergedSize = previousBlockSize + n >> 2;
			pcmBuffers = allocateBlocks(channels, mergedSize);
			for (int channel = 0; channel < channels; channel++) {
				if (!previousChannelSilent[channel]) {
					for (int k = 0; k < pendingOverlap; k++) {
						int src = (previousBlockSize >> 1) + k;
						// The previous block's tail, taken from its midpoint onward, fills the
						// start of the merged buffer.
						pcmBuffers[channel].values[k] += overlapBuffers[channel].values[src];
					}
				}
				if (!silentChannels[channel]) {
					for (int k = leftStart; k < n >> 1; k++) {
						// The current block's first half is aligned so its midpoint falls at the
						// merged buffer's end; samples before leftStart are not added.
						int dst = pcmBuffers[channel].order - (n >> 1) + k;
						pcmBuffers[channel].values[dst] += channelBuffers[channel].values[k];
					}
				}
			}
		}

		// Keep this block for the next overlap.
		ChannelState[] previous = overlapBuffers;
		// Swapping rather than copying lets the older buffers be reused as the next packet's
		// channelBuffers.
		overlapBuffers = channelBuffers;
		channelBuffers = previous;
		previousBlockSize = n;
		// Example: a long block of 2048 with the next-window flag clear and short size 256 has
		// rightEnd 1600, so 576 samples overlap the next block.
		pendingOverlap = rightEnd - (n >> 1);
		// A clone, since silentChannels is reused and overwritten by the next packet.
		previousChannelSilent = silentChannels.clone();
		result.set(pcmBuffers);
		return true;
	}

	/**
	 * Does nothing while ABORTED or STARVED, or while queued output exceeds the latency limit.
	 * Otherwise, when nothing is pending, it moves one chunk from inputQueue to packetBuffers or
	 * reports starvation if inputQueue is empty, then parses with assemblePackets.
	 */
	void fillOutput() {
		if (getState() == DecoderState.ABORTED) {
			return;
		}
		if (getState() == DecoderState.STARVED) {
			return;
		}
		// Integer division makes the check coarse: at 44100 Hz, 88200 queued frames give 2 > 1.5
		// and stop decoding, while 80000 give 1 and continue.
		if (ready && pendingDuration / getSampleRate() > maxLatencyRatio) {
			return;
		}
		if (!isPacketPending()) {
			PacketBuffer nextPacket = inputQueue != null && !inputQueue.isEmpty() ? inputQueue.get(0) : null;
			if (nextPacket == null) {
				if (!stalled) {
					// STARVED makes later fillOutput calls return at once until enqueueInput sets
					// PLAYING, and stalled keeps the listener from being told twice.
					setState(DecoderState.STARVED);
					listener.onByte((byte) 1);
					stalled = true;
				}
				return;
			}
			stalled = false;
			packetReady = true;
			inputQueue.remove(0);
			queuePacket(nextPacket);
		}
		assemblePackets();
	}

	/**
	 * Synchronized append. Setting PLAYING ends STARVED so fillOutput resumes, and it also
	 * replaces any other state the decoder was in.
	 */
	synchronized void enqueueInput(PacketBuffer packet) {
		inputQueue.add(packet);
		setState(DecoderState.PLAYING);
	}

	/**
	 * Appends pending chunks to currentPacket and consumes complete Ogg pages from it. Between
	 * calls, carryOver bytes before the index belong to a page cut off at the end of data; after
	 * appending, the index moves back by carryOver so that page is parsed again whole. Parsing
	 * stops at an incomplete page, at fewer than 27 bytes, or when queued output exceeds the
	 * latency limit.
	 */
	synchronized void assemblePackets() {
		// readStart is where appended data will begin; pending totals the new chunks' lengths,
		// read from their position products.
		int readStart = currentPacket != null ? currentPacket.position * -108120125 : 0;
		int pending = 0;
		for (PacketBuffer packet : packetBuffers) {
			pending += packet.position * -108120125;
		}
		if (currentPacket != null) {

			// Grow the page buffer when the queued input does not fit.
			if (currentPacket.data.length - currentPacket.position * -108120125 < pending) {
				// The new buffer takes the bufferedBytes still unparsed, copied from the cut-off
				// page's start at index - carryOver, followed by the new data; readStart =
				// carryOver then resolves to index 0 below.
				PacketBuffer resized = newPacket(pending + bufferedBytes);
				resized.writeBytes(currentPacket.data, currentPacket.position * -108120125 - carryOver, bufferedBytes, -1337443338);
				currentPacket.release((short) -20673);
				currentPacket = resized;
				readStart = carryOver;
			}
		} else {
			// First call after a reset: a fresh buffer sized to the new data alone.
			currentPacket = newPacket(pending);
			bufferedBytes = 0;
			readStart = 0;
		}
		for (PacketBuffer packet : packetBuffers) {
			currentPacket.writeBytes(packet.data, 0, packet.position * -108120125, -1337443338);
			bufferedBytes += packet.position * -108120125;
			packet.release((short) -18886);
		}
		// Rewinds to the start of the unparsed page. Example: a 4000-byte page cut after 1500
		// bytes left the index at the data's end with carryOver 1500; after appending, the index
		// moves back 1500 bytes to the page header.
		currentPacket.position = (readStart - carryOver) * 442822891;
		carryOver = 0;
		packetBuffers.clear();
		// Each pass handles one page; continue returns here after a page has been consumed, and
		// the method ends through return when data runs short.
		while (packetReady && currentPacket.position * -108120125 <= currentPacket.data.length) {
			if (ready && pendingDuration / getSampleRate() > maxLatencyRatio) {
				return;
			}

			// 27 bytes is the fixed part of an Ogg page header.
			if (currentPacket != null && bufferedBytes >= 27) {
				// pageStart marks the header so an incomplete page can be measured from it.
				int pageStart = currentPacket.position * -108120125;
				int granuleBase = 0;
				int samplesWritten = 0;
				// Parsing stops for this call; isOggPage has already read up to four bytes.
				if (!isOggPage(currentPacket)) {
					return;
				}
				pageIndex++;
				// skipUntilPage advances with pages until reaching loopStart has fixed
				// skipUntilPacket.
				if (skipUntilPacket < 0) {
					skipUntilPage++;
				}
				packetStarts.clear();
				packetSizes.clear();
				// The byte after the capture pattern is read and ignored; headerType is the flags
				// byte, and value 4 marks the stream's last page in the trimming step below.
				currentPacket.readByte(366882930);
				int headerType = currentPacket.readByte(-1982869462);
				// The granule is assembled little-endian from four bytes; the top byte is not
				// masked, so a set high bit makes the value negative.
				int granule = currentPacket.readByte(-1805586610) & 0xff | (currentPacket.readByte(1991201834) & 0xff) << 8 | (currentPacket.readByte(701508163) & 0xff) << 16
						| currentPacket.readByte(-1616175701) << 24;
				int pageSamples = granule - granuleBase;
				currentPacket.position -= 1504768336;
				// segmentCount is the length of the segment table that follows; dataEnd first
				// points past the table, where packet data starts.
				int segmentCount = currentPacket.readByte(-1587919415) & 0xff;
				int segment = currentPacket.position * -108120125;
				int dataEnd = segment + segmentCount;
				// A segment table extending past the buffered bytes marks the page incomplete: the
				// index moves to the end of data, carryOver records the page's buffered length,
				// and packetReady false makes fillOutput fetch more input.
				if (dataEnd > pageStart + bufferedBytes) {
					currentPacket.position = (pageStart + bufferedBytes) * 442822891;
					carryOver = currentPacket.position * -108120125 - pageStart;
					packetReady = false;
				}
				int packetStart = dataEnd;
				int packetLength = 0;
				if (packetReady) {

					// Split the page into packets from its segment table.
					for (int s = 0; s < segmentCount; s++) {
						int segmentLength = currentPacket.data[segment++] & 0xff;
						dataEnd += segmentLength;
						packetLength += segmentLength;
						if (dataEnd > pageStart + bufferedBytes) {
							currentPacket.position = (pageStart + bufferedBytes) * 442822891;
							carryOver = currentPacket.position * -108120125 - pageStart;
							packetReady = false;
							break;
						}
						// A lacing value below 255 ends a packet. Example: 255, 255, 10 form one
						// packet of 520 bytes, and 100 then 0 form packets of 100 and 0 bytes; a
						// trailing 255 leaves its bytes out of packetStarts.
						if (segmentLength < 255) {
							packetStarts.add(Integer.valueOf(packetStart));
							packetSizes.add(Integer.valueOf(packetLength));
							packetStart = dataEnd;
							packetLength = 0;
						}
					}
				}
				if (packetReady) {
					// pageEnd is the end of the last segment, where the next page begins.
					int pageEnd = dataEnd;
					int packetNumber = -1;
					Iterator<Integer> starts = packetStarts.iterator();
					Iterator<Integer> sizes = packetSizes.iterator();
					boolean skipCounted = false;
					trimmedSamples = 0;
					while (starts.hasNext()) {
						Integer packetOffset = starts.next();
						Integer packetSize = sizes.next();
						packetNumber++;
						// During a loop replay, packets on pages before skipUntilPage with numbers
						// below skipUntilPacket are not decoded; the page's granule is added to
						// positionSamples once per page.
						if (isReady() && skipping && pageIndex < skipUntilPage && packetNumber < skipUntilPacket) {
							positionSamples += skipCounted ? 0 : pageSamples;
							skipCounted = true;
							continue;
						}
						decodeResult.set(null);
						boolean decoded = decodePacket(currentPacket.data, packetOffset, packetSize, decodeResult);
						ChannelState[] frame = decodeResult.get();
						// Output is built only for audio packets outside the skip region; header
						// packets, rejected packets and skipped blocks take the else branch.
						if (decoded && (!skipping || pageIndex >= skipUntilPage || packetNumber >= skipUntilPacket)) {
							if (frame != null) {
								// frame[0].order is the merged length decodePacket allocated, the
								// same for every channel.
								int sampleCount = frame[0].order;
								samplesProduced += sampleCount;

								// Trim samples past the granule position of the last page.
								if (samplesProduced > granule && headerType == 4) {
									// Example: granule 1000 with samplesProduced reaching 1100
									// after a 256-sample frame gives trimmedSamples 100, so 156
									// samples are kept.
									trimmedSamples = samplesProduced - granule - trimmedSamples;
									sampleCount -= trimmedSamples;
									if (trimmedSamples > frame[0].order) {
										trimmedSamples = frame[0].order;
									}
									if (sampleCount < 0) {
										sampleCount = 0;
									}
								}
								int startSample = 0;
								int frameBytes = samplesToBytes(sampleCount) * frame.length;
								// During a replay, a frame wholly before loopStart is dropped
								// after advancing positionSamples; otherwise writing starts at
								// loopStart - positionSamples. Example, mono: positionSamples 0,
								// loopStart 1000 and a 256-sample frame leave frameBytes negative,
								// so positionSamples becomes 256 and the frame is released.
								if (skipping && positionSamples < loopStart) {
									int fullBytes = frameBytes;
									frameBytes -= samplesToBytes(loopStart - positionSamples);
									if (frameBytes <= 0) {
										positionSamples += bytesToSamples(fullBytes);
										releaseBuffers(frame);
										frame = null;
										continue;
									}
									startSample += loopStart - positionSamples;
								}
								// When loops remain and the frame crosses loopEnd, the part past
								// loopEnd comes off the allocation. Example: positionSamples 900,
								// 256 samples and loopEnd 1000 remove 155 samples' worth of bytes;
								// a frame with nothing left is dropped.
								if (positionSamples + sampleCount > loopEnd && (loopIteration < loopCount || loopCount < 0) && loopEnabled) {
									frameBytes -= samplesToBytes(positionSamples + sampleCount - loopEnd - 1);
									if (frameBytes <= 0) {
										releaseBuffers(frame);
										frame = null;
										continue;
									}
								}
								// Extra output channels add their share of bytes; mono with two
								// output channels doubles frameBytes.
								int outputChannels = getOutputChannels();
								if (getChannels() < getOutputChannels()) {
									int extraChannels = getOutputChannels() - getChannels();
									frameBytes += frameBytes / getChannels() * extraChannels;
								}
								PacketBuffer packetOut = newPacket(frameBytes);
								for (int sampleIndex = startSample; sampleIndex < sampleCount; sampleIndex++) {
									boolean skipSample = skipping;
									// loopCount 0 turns off the marker checks. Reaching loopStart
									// ends skipping and, on the first pass, records the stream and
									// packet number that later replays skip up to.
									if (loopCount != 0) {
										if (positionSamples == loopStart) {
											if (loopStartBlock < 0) {
												loopStartBlock = streamCount;
												skipUntilPacket = packetNumber;
											}
											skipping = false;
										}
										if (positionSamples == loopEnd && loopEndMark < 0) {
											loopEndMark = streamCount;
										}
										// Past loopEnd with loops remaining, samples are counted
										// but not written.
										if (positionSamples > loopEnd && (loopIteration < loopCount || loopCount < 0) && loopEnabled) {
											skipSample = true;
										}
									}
									// A skipped sample advances only the counters; more skipped
									// samples on one page than its granule value throws.
									if (skipSample && (positionSamples < loopStart || positionSamples > loopEnd)) {
										positionSamples++;
										if (++samplesWritten > pageSamples) {
											throw new RuntimeException();
										}
									} else {
										for (int channel = 0; channel < outputChannels; channel++) {
											float sampleValue;
											// Channels beyond the source repeat it by modulo: for
											// mono with two output channels, channel 1 reads
											// frame[1 % 1] = frame[0].
											if (channel < frame.length) {
												sampleValue = frame[channel].values[sampleIndex];
											} else {
												sampleValue = frame[channel % getChannels()].values[sampleIndex];
											}
											// Each value is written in the configured format and
											// byte order; configure accepts only these four
											// formats.
											if (sampleFormat == SampleFormat.PCM_S16) {
												int pcm16 = toInt16(sampleValue);
												if (byteOrder == Endianness.LITTLE_ENDIAN) {
													packetOut.writeShortLE(pcm16, -1677825759);
												} else {
													packetOut.writeShortBE(pcm16, -1504746192);
												}
											} else if (sampleFormat == SampleFormat.PCM_U16) {
												int pcm16u = toUint16(sampleValue);
												if (byteOrder == Endianness.LITTLE_ENDIAN) {
													packetOut.writeShortLE(pcm16u, -1677825759);
												} else {
													packetOut.writeShortBE(pcm16u, -1298598474);
												}
											} else if (sampleFormat == SampleFormat.PCM_S8) {
												packetOut.writeByte(toInt8(sampleValue), 252633490);
											} else if (sampleFormat == SampleFormat.PCM_U8) {
												packetOut.writeByte(toUint8(sampleValue), 1581038910);
											}
										}
										positionSamples++;
										samplesWritten++;
									}
								}
								synchronized (outputQueue) {
									// pendingDuration counts frames: values written divided by
									// output channels, so 512 stereo values add 256.
									pendingDuration += bytesToSamples(packetOut.position * -108120125) / getOutputChannels();
									outputQueue.add(packetOut);
								}
							}
						} else if (isReady()) {
							// previousBlockSize 0 makes the next audio block prime the overlap
							// without output. After the setup header makes the decoder ready, this
							// branch also gives overlapBuffers channels-by-blockSizeLong buffers,
							// which decodePacket later swaps into channelBuffers.
							previousBlockSize = 0;
							if (overlapBuffers == null || overlapBuffers != null && (overlapBuffers.length != channels || overlapBuffers[0].order != blockSizeLong)) {
								if (overlapBuffers != null) {
									releaseBuffers(overlapBuffers);
								}
								overlapBuffers = allocateBlocks(channels, blockSizeLong);
							}
						}
						releaseBuffers(frame);
						frame = null;
					}
					// Consumes the page: the index moves to its end and its bytes leave
					// bufferedBytes.
					currentPacket.position = pageEnd * 442822891;
					bufferedBytes -= pageEnd - pageStart;
				}
				continue;
			}
			if (currentPacket != null) {
				// Fewer than 27 bytes: the index moves to the end of data and carryOver keeps them
				// as the start of the next page, rewound to after more input is appended.
				carryOver = bufferedBytes;
				currentPacket.position += bufferedBytes * 442822891;
			}
			packetReady = false;
			return;
		}
	}

	/**
	 * Same steps as readCodebooksB.
	 */
	void readCodebooksC() {
		int codebookCount = readBits(8) + 1;

		// Reuse codebooks of an earlier stream with the same setup.
		for (SetupCacheEntry entry : sharedSetups) {
			if (entry.end == 0 && entry.partitionSize == 0 && (entry.books.length == codebookCount && entry.type == channels && entry.begin == sampleRate && entry.classificationCount == bitrateNominal)) {
				codebooks = entry.books;
				for (int i = 0; i < codebooks.length; i++) {
					codebooks[i].skipBits(this);
				}
				return;
			}
		}
		codebooks = new Codebook[codebookCount];
		for (int i = 0; i < codebookCount; i++) {
			if (codebooks[i] == null) {
				codebooks[i] = new Codebook();
			}
			codebooks[i].load(this);
		}
		SetupCacheEntry entry = new SetupCacheEntry(channels, sampleRate, bitrateMax, bitrateMin, bitrateNominal, codebooks);
		sharedSetups.add(entry);
	}

	/**
	 * Offsets by 32768: 0.0 gives 32768, -1.0 gives 1 and 1.0 gives 65535.
	 */
	int toUint16(float value) {
		int signed = (int) (value * 32767.0F + 32768.0F);

		// Clamp to [0..65535].
		if (signed > 65535) {
			return 65535;
		}
		if (signed < 0) {
			return 0;
		}
		return signed;
	}

	/**
	 * Example: 0.5 gives 63, 1.0 gives 127 and -1.0 gives -127.
	 */
	int toInt8(float value) {
		int signed = (int) (value * 127.0F);

		// Clamp to [-128..127].
		if (signed > 127) {
			return 127;
		}
		if (signed < -128) {
			return -128;
		}
		return signed;
	}

	/**
	 * Same steps as submit.
	 */
	@Override
	public void submitB(PacketBuffer packet) {
		if (getState() != DecoderState.DRAINING && getState() != DecoderState.FINISHED) {
			if (packet == null) {
				boolean looping = loopEnabled && (loopCount > 0 && loopIteration < loopCount || loopCount < 0);
				if (outputQueue.isEmpty()) {
					if (!looping) {
						clearInput();
						setState(DecoderState.FINISHED);
					}
				} else if (!looping) {
					clearInput();
					setState(DecoderState.DRAINING);
				}
				if (looping) {
					reset(true);
				}
				return;
			}
			enqueueInput(packet);
			return;
		}
		if (packet != null) {
			packet.release((short) -6304);
		}
	}

	/**
	 * Copies up to sampleCount values, counting every channel, from the front of outputQueue into
	 * a buffer sized for the full request. It returns what is available without waiting, so the
	 * result may be shorter, and moves DRAINING to FINISHED once the queue is empty.
	 */
	PacketBuffer readSamples(int sampleCount) {
		PacketBuffer output = newPacket(samplesToBytes(sampleCount));
		int remaining = sampleCount;
		synchronized (outputQueue) {
			while (!outputQueue.isEmpty()) {
				PacketBuffer chunk = outputQueue.remove(0);
				// The whole chunk's frames are subtracted first; an unread remainder adds its
				// frames back below.
				pendingDuration -= bytesToSamples(chunk.position * -108120125) / getOutputChannels();
				int wanted = samplesToBytes(remaining);
				int copied = chunk.position * -108120125 < wanted ? chunk.position * -108120125 : wanted;
				output.writeBytes(chunk.data, 0, copied, -1337443338);
				remaining -= bytesToSamples(copied);
				int left = chunk.position * -108120125 - copied;

				// Put the unread rest of the chunk back at the head of the queue.
				if (left != 0) {
					// Example: a 1000-byte chunk with 600 bytes wanted copies 600, shifts the
					// other 400 to the array start and requeues the chunk at the head.
					System.arraycopy(chunk.data, copied, chunk.data, 0, left);
					chunk.position = left * 442822891;
					pendingDuration += bytesToSamples(left) / getOutputChannels();
					outputQueue.add(0, chunk);
				} else {
					chunk.release((short) -24331);
				}
				if (remaining <= 0) {
					break;
				}
			}
			if (outputQueue.isEmpty() && getState() == DecoderState.DRAINING) {
				setState(DecoderState.FINISHED);
			}
			return output;
		}
	}

	/**
	 * Loop points are compared with positionSamples; a negative loopCount loops without end and 0
	 * turns off the marker checks in assemblePackets.
	 */
	@Override
	public void setLoop(boolean loopEnabled, int loopCount, int loopStart, int loopEnd) {
		this.loopEnabled = loopEnabled;
		this.loopCount = loopCount;
		this.loopStart = loopStart;
		this.loopEnd = loopEnd;
	}

	/**
	 * Counts frames, not the single values read() counts.
	 */
	int getQueuedDuration() {
		return pendingDuration;
	}

	int getBitOffsetC() {
		return bitOffset;
	}

	/**
	 * Same steps as replay.
	 */
	@Override
	public void replayB(boolean restart) {
		if (!restart) {
			stop();
		} else if (getState() == DecoderState.FINISHED) {
			reset(true);
			setState(DecoderState.PLAYING);
		}
	}

	/**
	 * Same steps as stop.
	 */
	@Override
	public void stopB() {
		if (getState() != DecoderState.STARTING) {
			reset(false);
			setState(DecoderState.STOPPED);
		} else {
			reset(false);
			setState(DecoderState.ABORTED);
		}
	}

	/**
	 * Same steps as stop.
	 */
	@Override
	public void stopC() {
		if (getState() != DecoderState.STARTING) {
			reset(false);
			setState(DecoderState.STOPPED);
		} else {
			reset(false);
			setState(DecoderState.ABORTED);
		}
	}

	/**
	 * Reports pendingDuration, which counts frames rather than the values read() counts.
	 */
	@Override
	public int getQueuedSamples() {
		return getQueuedDuration();
	}

	@Override
	public DecoderState getStateB() {
		return state;
	}

	/**
	 * Same steps as allocateBlocks.
	 */
	ChannelState[] allocateBlocksB(int count, int length) {
		ChannelState[] buffers = new ChannelState[count];
		for (int i = 0; i < buffers.length; i++) {
			buffers[i] = obtainBuffer(length);
		}
		return buffers;
	}

	@Override
	public DecoderState getStateC() {
		return state;
	}

	void setStateB(DecoderState state) {
		this.state = state;
	}

	void setStateC(DecoderState state) {
		this.state = state;
	}

	/**
	 * Same steps as toUint16.
	 */
	int toUint16B(float value) {
		int signed = (int) (value * 32767.0F + 32768.0F);
		if (signed > 65535) {
			return 65535;
		}
		if (signed < 0) {
			return 0;
		}
		return signed;
	}

	@Override
	public void setListenerB(PacketListener listener) {
		this.listener = listener;
	}

	@Override
	public void setListenerC(PacketListener listener) {
		this.listener = listener;
	}

	@Override
	public void setListenerD(PacketListener listener) {
		this.listener = listener;
	}

	@Override
	public void setListenerE(PacketListener listener) {
		this.listener = listener;
	}

	/**
	 * Same steps as start.
	 */
	@Override
	public void startB() {
		if (getState() != DecoderState.ABORTED && getState() != DecoderState.STOPPED && getState() != DecoderState.PLAYING) {
			return;
		}
		setState(DecoderState.STARTING);
		pump();
	}

	/**
	 * Same as read.
	 */
	@Override
	public PacketBuffer readB(int sampleCount) {
		return readSamples(sampleCount);
	}

	/**
	 * Same as read.
	 */
	@Override
	public PacketBuffer readC(int sampleCount) {
		return readSamples(sampleCount);
	}

	synchronized void setReadyB(boolean ready) {
		this.ready = ready;
	}

	/**
	 * Same steps as samplesToBytes.
	 */
	@Override
	public int samplesToBytesB(int sampleCount) {
		return sampleCount * (getSampleFormat().bitCount * 951647887 / 8);
	}

	@Override
	public int samplesToBytesC(int sampleCount) {
		return sampleCount * (getSampleFormat().bitCount * 951647887 / 8);
	}

	/**
	 * Same steps as getSampleRate.
	 */
	int getSampleRateB() {
		if (isReady()) {
			return sampleRate;
		}
		throw new RuntimeException("");
	}

	@Override
	public SampleFormat getSampleFormatB() {
		return sampleFormat;
	}

	/**
	 * Same check as isOggPage; each readByte advances the index.
	 */
	boolean isOggPageB(PacketBuffer data) {

		// Verify "OggS" capture pattern.
		if (data.readByte(-1902311392) == 79 && data.readByte(-45949768) == 103 && data.readByte(-778959158) == 103
				&& data.readByte(923805016) == 83) {
			return true;
		}
		return false;
	}

	/**
	 * Same steps as releaseBuffers.
	 */
	void releaseBuffersB(ChannelState[] buffers) {
		if (buffers == null) {
			return;
		}
		for (int i = 0; i < buffers.length; i++) {
			releaseBuffer(buffers[i]);
		}
	}

	@Override
	public Endianness getByteOrderB() {
		return byteOrder;
	}

	/**
	 * Same steps as configure.
	 */
	@Override
	public void drawSprite(int rate, SampleFormat sampleFormat, Endianness byteOrder, int minOutputChannels) {
		this.minOutputChannels = minOutputChannels;
		if (isSupportedFormat(rate, sampleFormat, byteOrder)) {
			this.sampleFormat = sampleFormat;
			this.byteOrder = byteOrder;
			return;
		}
		throw new RuntimeException("");
	}

	/**
	 * Same steps as unpackFloat.
	 */
	float unpackFloatB(int packed) {
		int mantissa = packed & 2097151;
		int negative = packed & -2147483648;
		int exponent = (packed & 2145386496) >> 21;
		if (negative != 0) {
			mantissa = -mantissa;
		}
		return (float) (mantissa * Math.pow(2.0, exponent - 788));
	}

	/**
	 * Same steps as submit.
	 */
	@Override
	public void submitC(PacketBuffer packet) {
		if (getState() != DecoderState.DRAINING && getState() != DecoderState.FINISHED) {
			if (packet == null) {
				boolean looping = loopEnabled && (loopCount > 0 && loopIteration < loopCount || loopCount < 0);
				if (outputQueue.isEmpty()) {
					if (!looping) {
						clearInput();
						setState(DecoderState.FINISHED);
					}
				} else if (!looping) {
					clearInput();
					setState(DecoderState.DRAINING);
				}
				if (looping) {
					reset(true);
				}
				return;
			}
			enqueueInput(packet);
			return;
		}
		if (packet != null) {
			packet.release((short) -30429);
		}
	}

	void setStateD(DecoderState state) {
		this.state = state;
	}

	boolean isPacketPendingB() {
		return packetReady;
	}

	/**
	 * Same steps as getChannels.
	 */
	int getChannelsB() {
		if (headerParsed) {
			return channels;
		}
		throw new RuntimeException("");
	}

	/**
	 * Same steps as getOutputChannels.
	 */
	@Override
	public int getOutputChannelsB() {
		if (headerParsed) {
			return getChannels() < minOutputChannels ? minOutputChannels : getChannels();
		}
		throw new RuntimeException("");
	}

	@Override
	public synchronized boolean isReadyB() {
		return ready;
	}

	synchronized void setReadyC(boolean ready) {
		this.ready = ready;
	}

	/**
	 * Same steps as isSupportedFormat.
	 */
	boolean isSupportedFormatB(int rate, SampleFormat format, Endianness byteOrder) {
		if (format == SampleFormat.PCM_S16) {
			return true;
		}
		if (format == SampleFormat.PCM_S8) {
			return true;
		}
		if (format == SampleFormat.PCM_U16) {
			return true;
		}
		if (format == SampleFormat.PCM_U8) {
			return true;
		}
		return false;
	}

	synchronized void setReadyD(boolean ready) {
		this.ready = ready;
	}

	/**
	 * Same steps as unpackFloat.
	 */
	float unpackFloatC(int packed) {
		int mantissa = packed & 2097151;
		int negative = packed & -2147483648;
		int exponent = (packed & 2145386496) >> 21;
		if (negative != 0) {
			mantissa = -mantissa;
		}
		return (float) (mantissa * Math.pow(2.0, exponent - 788));
	}

	/**
	 * Same steps as allocateBlocks.
	 */
	ChannelState[] allocateBlocksC(int count, int length) {
		ChannelState[] buffers = new ChannelState[count];
		for (int i = 0; i < buffers.length; i++) {
			buffers[i] = obtainBuffer(length);
		}
		return buffers;
	}

	/**
	 * Example: bitOffset 3 and count 7 take the five upper bits of the current byte as bits 0-4,
	 * move to the next byte, then take its two low bits as bits 5-6, leaving bitOffset 2. The mask
	 * drops the sign extension of the signed byte.
	 */
	int readBits(int count) {

		// Bits are read least significant first, spanning byte boundaries.
		int result = 0;
		int shift = 0;
		int available;
		for (; count >= 8 - bitOffset; count -= available) {
			available = 8 - bitOffset;
			result += (inputBytes[bytePosition] >> bitOffset & (1 << available) - 1) << shift;
			bitOffset = 0;
			bytePosition++;
			shift += available;
		}
		if (count > 0) {
			result += (inputBytes[bytePosition] >> bitOffset & (1 << count) - 1) << shift;
			bitOffset += count;
		}
		return result;
	}

	/**
	 * Same steps as allocateBlocks.
	 */
	ChannelState[] allocateBlocksD(int count, int length) {
		ChannelState[] buffers = new ChannelState[count];
		for (int i = 0; i < buffers.length; i++) {
			buffers[i] = obtainBuffer(length);
		}
		return buffers;
	}

	/**
	 * Same steps as allocateBlocks.
	 */
	ChannelState[] allocateBlocksE(int count, int length) {
		ChannelState[] buffers = new ChannelState[count];
		for (int i = 0; i < buffers.length; i++) {
			buffers[i] = obtainBuffer(length);
		}
		return buffers;
	}

	/**
	 * Same steps as obtainBuffer.
	 */
	ChannelState obtainBufferB(int length) {
		synchronized (bufferPool) {
			ChannelState buffer = (ChannelState) bufferPool.first((byte) -63);
			ChannelState best = null;
			int bestSize = length;
			for (; buffer != null; buffer = (ChannelState) bufferPool.next(-959389277)) {
				if (buffer.values.length > length && !buffer.used && (best == null || buffer.values.length < bestSize)) {
					best = buffer;
					bestSize = best.values.length;
				}
				if (buffer.values.length == length && !buffer.used) {
					break;
				}
			}
			if (buffer == null) {
				buffer = best;
			}
			if (buffer == null) {
				buffer = new ChannelState(this);
				int slot = 0;
				boolean found = false;
				while (!found && slot < 1000) {
					if (bufferPool.lookup(slot) != null) {
						slot++;
						continue;
					}
					found = true;
				}
				buffer.size = slot;
				float[] values = new float[length];
				buffer.values = values;
				buffer.used = true;
				buffer.order = length;
				if (bufferPool.getRemainingFor(-370847664) < length * 4) {
				}
				bufferPool.putEvicting(buffer, buffer.size, values.length * 4, -1403745447);
			} else {
				for (int i = 0; i < buffer.values.length; i++) {
					buffer.values[i] = 0.0F;
				}
				buffer.order = length;
			}
			buffer.used = true;
			return buffer;
		}
	}

	/**
	 * Same steps as obtainBuffer.
	 */
	ChannelState obtainBufferC(int length) {
		synchronized (bufferPool) {
			ChannelState buffer = (ChannelState) bufferPool.first((byte) 11);
			ChannelState best = null;
			int bestSize = length;
			for (; buffer != null; buffer = (ChannelState) bufferPool.next(-959389277)) {
				if (buffer.values.length > length && !buffer.used && (best == null || buffer.values.length < bestSize)) {
					best = buffer;
					bestSize = best.values.length;
				}
				if (buffer.values.length == length && !buffer.used) {
					break;
				}
			}
			if (buffer == null) {
				buffer = best;
			}
			if (buffer == null) {
				buffer = new ChannelState(this);
				int slot = 0;
				boolean found = false;
				while (!found && slot < 1000) {
					if (bufferPool.lookup(slot) != null) {
						slot++;
						continue;
					}
					found = true;
				}
				buffer.size = slot;
				float[] values = new float[length];
				buffer.values = values;
				buffer.used = true;
				buffer.order = length;
				if (bufferPool.getRemainingFor(-370847664) < length * 4) {
				}
				bufferPool.putEvicting(buffer, buffer.size, values.length * 4, -1964659242);
			} else {
				for (int i = 0; i < buffer.values.length; i++) {
					buffer.values[i] = 0.0F;
				}
				buffer.order = length;
			}
			buffer.used = true;
			return buffer;
		}
	}

	/**
	 * Same steps as releaseBuffer.
	 */
	void releaseBufferB(ChannelState buffer) {
		if (buffer == null) {
			return;
		}
		synchronized (bufferPool) {
			buffer.used = false;
		}
	}

	/**
	 * Same steps as releaseBuffer.
	 */
	void releaseBufferC(ChannelState buffer) {
		if (buffer == null) {
			return;
		}
		synchronized (bufferPool) {
			buffer.used = false;
		}
	}

	/**
	 * Same steps as releaseBuffer.
	 */
	void releaseBufferD(ChannelState buffer) {
		if (buffer == null) {
			return;
		}
		synchronized (bufferPool) {
			buffer.used = false;
		}
	}

	/**
	 * Same steps as readBit.
	 */
	int readBitB() {
		int bit = inputBytes[bytePosition] >> bitOffset & 1;
		bitOffset++;
		bytePosition += bitOffset >> 3;
		bitOffset &= 7;
		return bit;
	}

	/**
	 * Offsets by 128: 0.0 gives 128, 1.0 gives 255 and -1.0 gives 1.
	 */
	int toUint8(float value) {
		int signed = (int) (value * 127.0F + 128.0F);

		// Clamp to [0..255].
		if (signed > 255) {
			return 255;
		}
		if (signed < 0) {
			return 0;
		}
		return signed;
	}

	/**
	 * Same steps as releaseBuffers.
	 */
	void releaseBuffersC(ChannelState[] buffers) {
		if (buffers == null) {
			return;
		}
		for (int i = 0; i < buffers.length; i++) {
			releaseBuffer(buffers[i]);
		}
	}

	/**
	 * Same steps as readBits.
	 */
	int readBitsC(int count) {
		int result = 0;
		int shift = 0;
		int available;
		for (; count >= 8 - bitOffset; count -= available) {
			available = 8 - bitOffset;
			result += (inputBytes[bytePosition] >> bitOffset & (1 << available) - 1) << shift;
			bitOffset = 0;
			bytePosition++;
			shift += available;
		}
		if (count > 0) {
			result += (inputBytes[bytePosition] >> bitOffset & (1 << count) - 1) << shift;
			bitOffset += count;
		}
		return result;
	}

	/**
	 * Same steps as reset.
	 */
	synchronized void resetC(boolean rebuffer) {
		if (!rebuffer) {
			blockSizeShort = 0;
			blockSizeLong = 0;
			blockFlags = null;
			modeMappings = null;
			releaseBuffers(spareBuffers);
			spareBuffers = null;
			releaseBuffers(overlapBuffers);
			overlapBuffers = null;
			previousBlockSize = 0;
			pendingOverlap = 0;
			previousChannelSilent = null;
			releaseBuffers(channelBuffers);
			channelBuffers = null;
			releaseBuffer(twiddleA);
			releaseBuffer(twiddleF);
			releaseBuffer(twiddleD);
			releaseBuffer(twiddleB);
			releaseBuffer(twiddleE);
			releaseBuffer(twiddleC);
			twiddleA = null;
			twiddleF = null;
			twiddleD = null;
			twiddleB = null;
			twiddleE = null;
			twiddleC = null;
			bitReverseA = null;
			bitReverseB = null;
		}
		samplesProduced = 0;
		for (PacketBuffer packet : packetBuffers) {
			packet.release((short) -11043);
		}
		packetBuffers.clear();
		packetReady = false;
		if (currentPacket != null) {
			synchronized (currentPacket) {
				currentPacket.release((short) -13540);
				currentPacket = null;
			}
		}
		bufferedBytes = 0;
		carryOver = 0;
		if (!rebuffer) {
			synchronized (outputQueue) {
				for (PacketBuffer buffered : outputQueue) {
					buffered.release((short) -2723);
				}
				outputQueue.clear();
			}
			pendingDuration = 0;
		}
		synchronized (inputQueue) {
			for (PacketBuffer incoming : inputQueue) {
				incoming.release((short) -20256);
			}
			inputQueue.clear();
		}
		stalled = false;
		positionSamples = 0;
		streamCount = -1;
		pageIndex = -1;
		if (!rebuffer) {
			setReady(false);
			headerParsed = false;
			loopStart = -1;
			loopEnd = -1;
			loopCount = 0;
			loopIteration = 0;
			loopStartBlock = -1;
			loopEndMark = -1;
			skipUntilPage = -1;
			skipUntilPacket = -1;
			skipping = false;
			loopEnabled = false;
		} else {
			loopIteration++;
			skipping = true;
		}
	}

	/**
	 * Handles identification (type 1) and setup (type 5) packets; type 3 is recognised and
	 * skipped. Once ready it returns at once, so headers repeated in the stream are ignored until
	 * reset(false). Floor, Residue, Mapping and Codebook readers share this object's bit cursor,
	 * so their fields are read in header order.
	 */
	void readHeaders(byte[] packetData, int offset) {
		samplesProduced = 0;
		if (isReady()) {
			return;
		}
		if (packetData == null) {
			throw new RuntimeException("");
		}

		// Determine packet type from the Vorbis signature.
		int type = 0;
		if (matchesHeader(packetData, offset, 1)) {
			type = 1;
		} else if (matchesHeader(packetData, offset, 3)) {
			type = 3;
		} else {
			if (!matchesHeader(packetData, offset, 5)) {
				throw new RuntimeException("" + type);
			}
			type = 5;
		}

		// Identification header.
		if (type == 1) {
			setInput(packetData, offset + 7);
			int version = readBits(32);
			channels = readBits(8);
			sampleRate = readBits(32);
			bitrateMax = readBits(32);
			bitrateNominal = readBits(32);
			bitrateMin = readBits(32);
			// Block sizes are stored as exponents; 8 and 11 give 256 and 2048.
			blockSizeShort = 1 << readBits(4);
			blockSizeLong = 1 << readBits(4);
			int framing = readBits(1);
			if (version != 0 || framing == 0) {
				throw new RuntimeException("");
			}
			// These limits bound the sizes of the IMDCT tables built from the block sizes in the
			// setup header.
			if (channels <= 0 || sampleRate <= 0 || blockSizeShort < 64 || blockSizeLong > 8192 || blockSizeShort > blockSizeLong) {
				throw new RuntimeException("");
			}
			headerParsed = true;
			// Each identification header starts a new stream number, which the loop markers
			// record.
			streamCount++;
		} else if (type == 5) {

			// Setup header; comment headers are ignored.
			if (!headerParsed || !matchesHeader(packetData, offset, 5)) {
				throw new RuntimeException("");
			}
			setInput(packetData, offset + 7);
			if (channelBuffers != null) {
				releaseBuffers(channelBuffers);
				channelBuffers = null;
			}
			// Sized for the long block so either block size fits.
			channelBuffers = allocateBlocks(channels, blockSizeLong);

			// Build the IMDCT twiddle factors for short (0) and long (1) blocks.
			for (int i = 0; i < 2; i++) {
				int blockSize = i != 0 ? blockSizeLong : blockSizeShort;
				// Here n, n2 and n4 are half, quarter and eighth of the block size, unlike the
				// names in decodePacket. For 256, twiddle1 and twiddle2 hold 64 cos/sin pairs in
				// 128 floats, twiddle3 holds 32 pairs and bitReverse has 32 entries.
				int n = blockSize >> 1;
				int n2 = blockSize >> 2;
				int n4 = blockSize >> 3;
				ChannelState twiddle1 = obtainBuffer(n);
				for (int j = 0; j < n2; j++) {
					twiddle1.values[2 * j] = (float) Math.cos(4 * j * Math.PI / blockSize);
					twiddle1.values[2 * j + 1] = -(float) Math.sin(4 * j * Math.PI / blockSize);
				}
				ChannelState twiddle2 = obtainBuffer(n);
				for (int j = 0; j < n2; j++) {
					twiddle2.values[2 * j] = (float) Math.cos((2 * j + 1) * Math.PI / (2 * blockSize));
					twiddle2.values[2 * j + 1] = (float) Math.sin((2 * j + 1) * Math.PI / (2 * blockSize));
				}
				ChannelState twiddle3 = obtainBuffer(n2);
				for (int j = 0; j < n4; j++) {
					twiddle3.values[2 * j] = (float) Math.cos((4 * j + 2) * Math.PI / blockSize);
					twiddle3.values[2 * j + 1] = -(float) Math.sin((4 * j + 2) * Math.PI / blockSize);
				}
				int[] bitReverse = new int[n4];
				int bitCount = BitMath.floorLog2(n4 - 1);
				for (int j = 0; j < n4; j++) {
					// Entries come from AnimationCache.reverseBits with BitMath.floorLog2(n4 - 1)
					// bits and serve as swap partners in decodePacket.
					bitReverse[j] = AnimationCache.reverseBits(j, bitCount, -1156173502);
				}
				// i 1 fills the long-block tables and i 0 the short ones; decodePacket picks
				// between them by the mode's block flag.
				if (i != 0) {
					twiddleB = twiddle1;
					twiddleE = twiddle2;
					twiddleC = twiddle3;
					bitReverseB = bitReverse;
				} else {
					twiddleA = twiddle1;
					twiddleF = twiddle2;
					twiddleD = twiddle3;
					bitReverseA = bitReverse;
				}
			}
			// When the codebooks are shared with an earlier stream this only skips their bits.
			readCodebooks();

			// Time domain transforms are read and ignored.
			int timeCount = readBits(6) + 1;
			for (int i = 0; i < timeCount; i++) {
				readBits(16);
			}
			int floorCount = readBits(6) + 1;
			// The array is kept when the count is unchanged, so objects from a previous setup are
			// read again in place.
			if (floors == null || floors.length != floorCount) {
				floors = new Floor[floorCount];
			}
			for (int i = 0; i < floorCount; i++) {
				if (floors[i] == null) {
					floors[i] = new Floor();
				}
				floors[i].read(this, channels);
			}
			int residueCount = readBits(6) + 1;
			if (residues == null || residues.length != residueCount) {
				residues = new Residue[residueCount];
			}
			for (int i = 0; i < residueCount; i++) {
				if (residues[i] == null) {
					residues[i] = new Residue();
				}
				residues[i].readHeader(this);
			}
			int mappingCount = readBits(6) + 1;
			if (mappings == null || mappings.length != mappingCount) {
				mappings = new Mapping[mappingCount];
			}
			for (int i = 0; i < mappingCount; i++) {
				if (mappings[i] == null) {
					mappings[i] = new Mapping();
				}
				mappings[i].readHeader(this);
			}
			int modeCount = readBits(6) + 1;
			blockFlags = new boolean[modeCount];
			modeMappings = new int[modeCount];
			for (int i = 0; i < modeCount; i++) {
				// Each mode has a block flag, two 16-bit fields that are read and dropped, and a
				// mapping index checked against the mapping count.
				blockFlags[i] = readBit() != 0;
				readBits(16);
				readBits(16);
				modeMappings[i] = readBits(8);
				if (modeMappings[i] >= mappingCount) {
					throw new RuntimeException("");
				}
			}
			// ready turns true only after the whole setup has parsed without an exception, which
			// enables audio decoding and the latency checks.
			setReady(true);
		}
	}

	synchronized void setReady(boolean ready) {
		this.ready = ready;
	}

	/**
	 * Same steps as pump.
	 */
	void pumpD() {
		if (getState() == DecoderState.DRAINING) {
			return;
		}
		fillOutput();
		if (getState() == DecoderState.STARTING) {
			setState(DecoderState.PLAYING);
		}
	}

	/**
	 * Each readByte advances the index, so a call consumes up to four bytes; && stops at the first
	 * mismatch.
	 */
	boolean isOggPage(PacketBuffer data) {

		// Verify "OggS" capture pattern.
		if (data.readByte(1389465008) == 79 && data.readByte(516246369) == 103 && data.readByte(-1047098487) == 103
				&& data.readByte(1156567918) == 83) {
			return true;
		}
		return false;
	}

	/**
	 * Same as queuePacket.
	 */
	void queuePacketB(PacketBuffer packet) {
		packetBuffers.add(packet);
	}

	/**
	 * Same steps as isSupportedFormat.
	 */
	boolean isSupportedFormatC(int rate, SampleFormat format, Endianness byteOrder) {
		if (format == SampleFormat.PCM_S16) {
			return true;
		}
		if (format == SampleFormat.PCM_S8) {
			return true;
		}
		if (format == SampleFormat.PCM_U16) {
			return true;
		}
		if (format == SampleFormat.PCM_U8) {
			return true;
		}
		return false;
	}

	boolean isPacketPendingC() {
		return packetReady;
	}

	boolean isPacketPendingD() {
		return packetReady;
	}

	/**
	 * Same steps as fillOutput.
	 */
	void fillOutputB() {
		if (getState() == DecoderState.ABORTED) {
			return;
		}
		if (getState() == DecoderState.STARVED) {
			return;
		}
		if (ready && pendingDuration / getSampleRate() > maxLatencyRatio) {
			return;
		}
		if (!isPacketPending()) {
			PacketBuffer nextPacket = inputQueue != null && !inputQueue.isEmpty() ? inputQueue.get(0) : null;
			if (nextPacket == null) {
				if (!stalled) {
					setState(DecoderState.STARVED);
					listener.onByte((byte) 1);
					stalled = true;
				}
				return;
			}
			stalled = false;
			packetReady = true;
			inputQueue.remove(0);
			queuePacket(nextPacket);
		}
		assemblePackets();
	}

	/**
	 * Same steps as matchesHeader.
	 */
	boolean matchesHeaderB(byte[] data, int offset, int type) {
		if (data[offset] != type) {
			return false;
		}
		if (data[offset + 1] == 'v' && data[offset + 2] == 'o' && data[offset + 3] == 'r' && data[offset + 4] == 'b' && data[offset + 5] == 'i'
				&& data[offset + 6] == 's') {
			return true;
		}
		return false;
	}

	/**
	 * Same steps as matchesHeader.
	 */
	boolean matchesHeaderC(byte[] data, int offset, int type) {
		if (data[offset] != type) {
			return false;
		}
		if (data[offset + 1] == 'v' && data[offset + 2] == 'o' && data[offset + 3] == 'r' && data[offset + 4] == 'b' && data[offset + 5] == 'i'
				&& data[offset + 6] == 's') {
			return true;
		}
		return false;
	}

	/**
	 * Same steps as unpackFloat.
	 */
	float unpackFloatD(int packed) {
		int mantissa = packed & 2097151;
		int negative = packed & -2147483648;
		int exponent = (packed & 2145386496) >> 21;
		if (negative != 0) {
			mantissa = -mantissa;
		}
		return (float) (mantissa * Math.pow(2.0, exponent - 788));
	}

	@Override
	public SampleFormat getSampleFormatC() {
		return sampleFormat;
	}

	synchronized void setReadyE(boolean ready) {
		this.ready = ready;
	}

	/**
	 * Same steps as getChannels.
	 */
	int getChannelsC() {
		if (headerParsed) {
			return channels;
		}
		throw new RuntimeException("");
	}

	/**
	 * Same steps as fillOutput.
	 */
	void fillOutputC() {
		if (getState() == DecoderState.ABORTED) {
			return;
		}
		if (getState() == DecoderState.STARVED) {
			return;
		}
		if (ready && pendingDuration / getSampleRate() > maxLatencyRatio) {
			return;
		}
		if (!isPacketPending()) {
			PacketBuffer nextPacket = inputQueue != null && !inputQueue.isEmpty() ? inputQueue.get(0) : null;
			if (nextPacket == null) {
				if (!stalled) {
					setState(DecoderState.STARVED);
					listener.onByte((byte) 1);
					stalled = true;
				}
				return;
			}
			stalled = false;
			packetReady = true;
			inputQueue.remove(0);
			queuePacket(nextPacket);
		}
		assemblePackets();
	}

	/**
	 * True while the page buffer still has data to parse, which keeps fillOutput from taking
	 * another chunk.
	 */
	boolean isPacketPending() {
		return packetReady;
	}

	/**
	 * Same steps as bytesToSamples.
	 */
	@Override
	public int bytesToSamplesB(int byteCount) {
		return byteCount / (getSampleFormat().bitCount * 951647887 / 8);
	}

	/**
	 * Same steps as setInput.
	 */
	void setInputB(byte[] data, int offset) {
		this.inputBytes = data;
		this.bytePosition = offset;
		bitOffset = 0;
	}

	void setInputC(byte[] data, int offset) {
		this.inputBytes = data;
		this.bytePosition = offset;
		bitOffset = 0;
	}

	/**
	 * Same steps as readBit.
	 */
	int readBitC() {
		int bit = inputBytes[bytePosition] >> bitOffset & 1;
		bitOffset++;
		bytePosition += bitOffset >> 3;
		bitOffset &= 7;
		return bit;
	}

	int readBitD() {
		int bit = inputBytes[bytePosition] >> bitOffset & 1;
		bitOffset++;
		bytePosition += bitOffset >> 3;
		bitOffset &= 7;
		return bit;
	}

	int readBitE() {
		int bit = inputBytes[bytePosition] >> bitOffset & 1;
		bitOffset++;
		bytePosition += bitOffset >> 3;
		bitOffset &= 7;
		return bit;
	}

	int readBitF() {
		int bit = inputBytes[bytePosition] >> bitOffset & 1;
		bitOffset++;
		bytePosition += bitOffset >> 3;
		bitOffset &= 7;
		return bit;
	}

	@Override
	public DecoderState getStateD() {
		return state;
	}

	/**
	 * Same steps as readBits.
	 */
	int readBitsD(int count) {
		int result = 0;
		int shift = 0;
		int available;
		for (; count >= 8 - bitOffset; count -= available) {
			available = 8 - bitOffset;
			result += (inputBytes[bytePosition] >> bitOffset & (1 << available) - 1) << shift;
			bitOffset = 0;
			bytePosition++;
			shift += available;
		}
		if (count > 0) {
			result += (inputBytes[bytePosition] >> bitOffset & (1 << count) - 1) << shift;
			bitOffset += count;
		}
		return result;
	}

	/**
	 * Same steps as readBits.
	 */
	int readBitsE(int count) {
		int result = 0;
		int shift = 0;
		int available;
		for (; count >= 8 - bitOffset; count -= available) {
			available = 8 - bitOffset;
			result += (inputBytes[bytePosition] >> bitOffset & (1 << available) - 1) << shift;
			bitOffset = 0;
			bytePosition++;
			shift += available;
		}
		if (count > 0) {
			result += (inputBytes[bytePosition] >> bitOffset & (1 << count) - 1) << shift;
			bitOffset += count;
		}
		return result;
	}

	/**
	 * Same steps as releaseBuffer.
	 */
	void releaseBufferE(ChannelState buffer) {
		if (buffer == null) {
			return;
		}
		synchronized (bufferPool) {
			buffer.used = false;
		}
	}

	/**
	 * Same steps as readBits.
	 */
	int readBitsF(int count) {
		int result = 0;
		int shift = 0;
		int available;
		for (; count >= 8 - bitOffset; count -= available) {
			available = 8 - bitOffset;
			result += (inputBytes[bytePosition] >> bitOffset & (1 << available) - 1) << shift;
			bitOffset = 0;
			bytePosition++;
			shift += available;
		}
		if (count > 0) {
			result += (inputBytes[bytePosition] >> bitOffset & (1 << count) - 1) << shift;
			bitOffset += count;
		}
		return result;
	}

	/**
	 * Same steps as readBits.
	 */
	int readBitsG(int count) {
		int result = 0;
		int shift = 0;
		int available;
		for (; count >= 8 - bitOffset; count -= available) {
			available = 8 - bitOffset;
			result += (inputBytes[bytePosition] >> bitOffset & (1 << available) - 1) << shift;
			bitOffset = 0;
			bytePosition++;
			shift += available;
		}
		if (count > 0) {
			result += (inputBytes[bytePosition] >> bitOffset & (1 << count) - 1) << shift;
			bitOffset += count;
		}
		return result;
	}

	@Override
	public DecoderState getStateE() {
		return state;
	}

	/**
	 * Same steps as readHeaders.
	 */
	void readHeadersB(byte[] packetData, int offset) {
		samplesProduced = 0;
		if (isReady()) {
			return;
		}
		if (packetData == null) {
			throw new RuntimeException("");
		}
		int type = 0;
		if (matchesHeader(packetData, offset, 1)) {
			type = 1;
		} else if (matchesHeader(packetData, offset, 3)) {
			type = 3;
		} else {
			if (!matchesHeader(packetData, offset, 5)) {
				throw new RuntimeException("" + type);
			}
			type = 5;
		}
		if (type == 1) {
			setInput(packetData, offset + 7);
			int version = readBits(32);
			channels = readBits(8);
			sampleRate = readBits(32);
			bitrateMax = readBits(32);
			bitrateNominal = readBits(32);
			bitrateMin = readBits(32);
			blockSizeShort = 1 << readBits(4);
			blockSizeLong = 1 << readBits(4);
			int framing = readBits(1);
			if (version != 0 || framing == 0) {
				throw new RuntimeException("");
			}
			if (channels <= 0 || sampleRate <= 0 || blockSizeShort < 64 || blockSizeLong > 8192 || blockSizeShort > blockSizeLong) {
				throw new RuntimeException("");
			}
			headerParsed = true;
			streamCount++;
		} else if (type == 5) {
			if (!headerParsed || !matchesHeader(packetData, offset, 5)) {
				throw new RuntimeException("");
			}
			setInput(packetData, offset + 7);
			if (channelBuffers != null) {
				releaseBuffers(channelBuffers);
				channelBuffers = null;
			}
			channelBuffers = allocateBlocks(channels, blockSizeLong);
			for (int i = 0; i < 2; i++) {
				int blockSize = i != 0 ? blockSizeLong : blockSizeShort;
				int n = blockSize >> 1;
				int n2 = blockSize >> 2;
				int n4 = blockSize >> 3;
				ChannelState twiddle1 = obtainBuffer(n);
				for (int j = 0; j < n2; j++) {
					twiddle1.values[2 * j] = (float) Math.cos(4 * j * Math.PI / blockSize);
					twiddle1.values[2 * j + 1] = -(float) Math.sin(4 * j * Math.PI / blockSize);
				}
				ChannelState twiddle2 = obtainBuffer(n);
				for (int j = 0; j < n2; j++) {
					twiddle2.values[2 * j] = (float) Math.cos((2 * j + 1) * Math.PI / (2 * blockSize));
					twiddle2.values[2 * j + 1] = (float) Math.sin((2 * j + 1) * Math.PI / (2 * blockSize));
				}
				ChannelState twiddle3 = obtainBuffer(n2);
				for (int j = 0; j < n4; j++) {
					twiddle3.values[2 * j] = (float) Math.cos((4 * j + 2) * Math.PI / blockSize);
					twiddle3.values[2 * j + 1] = -(float) Math.sin((4 * j + 2) * Math.PI / blockSize);
				}
				int[] bitReverse = new int[n4];
				int bitCount = BitMath.floorLog2(n4 - 1);
				for (int j = 0; j < n4; j++) {
					bitReverse[j] = AnimationCache.reverseBits(j, bitCount, 1419498706);
				}
				if (i != 0) {
					twiddleB = twiddle1;
					twiddleE = twiddle2;
					twiddleC = twiddle3;
					bitReverseB = bitReverse;
				} else {
					twiddleA = twiddle1;
					twiddleF = twiddle2;
					twiddleD = twiddle3;
					bitReverseA = bitReverse;
				}
			}
			readCodebooks();
			int timeCount = readBits(6) + 1;
			for (int i = 0; i < timeCount; i++) {
				readBits(16);
			}
			int floorCount = readBits(6) + 1;
			if (floors == null || floors.length != floorCount) {
				floors = new Floor[floorCount];
			}
			for (int i = 0; i < floorCount; i++) {
				if (floors[i] == null) {
					floors[i] = new Floor();
				}
				floors[i].read(this, channels);
			}
			int residueCount = readBits(6) + 1;
			if (residues == null || residues.length != residueCount) {
				residues = new Residue[residueCount];
			}
			for (int i = 0; i < residueCount; i++) {
				if (residues[i] == null) {
					residues[i] = new Residue();
				}
				residues[i].readHeader(this);
			}
			int mappingCount = readBits(6) + 1;
			if (mappings == null || mappings.length != mappingCount) {
				mappings = new Mapping[mappingCount];
			}
			for (int i = 0; i < mappingCount; i++) {
				if (mappings[i] == null) {
					mappings[i] = new Mapping();
				}
				mappings[i].readHeader(this);
			}
			int modeCount = readBits(6) + 1;
			blockFlags = new boolean[modeCount];
			modeMappings = new int[modeCount];
			for (int i = 0; i < modeCount; i++) {
				blockFlags[i] = readBit() != 0;
				readBits(16);
				readBits(16);
				modeMappings[i] = readBits(8);
				if (modeMappings[i] >= mappingCount) {
					throw new RuntimeException("");
				}
			}
			setReady(true);
		}
	}

	/**
	 * Same steps as readCodebooksB.
	 */
	void readCodebooksD() {
		int codebookCount = readBits(8) + 1;
		for (SetupCacheEntry entry : sharedSetups) {
			if (entry.end == 0 && entry.partitionSize == 0 && (entry.books.length == codebookCount && entry.type == channels && entry.begin == sampleRate && entry.classificationCount == bitrateNominal)) {
				codebooks = entry.books;
				for (int i = 0; i < codebooks.length; i++) {
					codebooks[i].skipBits(this);
				}
				return;
			}
		}
		codebooks = new Codebook[codebookCount];
		for (int i = 0; i < codebookCount; i++) {
			if (codebooks[i] == null) {
				codebooks[i] = new Codebook();
			}
			codebooks[i].load(this);
		}
		SetupCacheEntry entry = new SetupCacheEntry(channels, sampleRate, bitrateMax, bitrateMin, bitrateNominal, codebooks);
		sharedSetups.add(entry);
	}

	/**
	 * Allocates the page buffers and PCM output chunks, with size in bytes.
	 */
	PacketBuffer newPacket(int size) {
		return new PacketBuffer(size, true);
	}

	/**
	 * Same steps as toInt8.
	 */
	int toInt8B(float value) {
		int signed = (int) (value * 127.0F);
		if (signed > 127) {
			return 127;
		}
		if (signed < -128) {
			return -128;
		}
		return signed;
	}

	/**
	 * Inverse of samplesToBytes; integer division drops the bytes of a partial value.
	 */
	@Override
	public int bytesToSamples(int byteCount) {
		return byteCount / (getSampleFormat().bitCount * 951647887 / 8);
	}

	@Override
	public SampleFormat getSampleFormatD() {
		return sampleFormat;
	}

	/**
	 * Same steps as fillOutput.
	 */
	void fillOutputD() {
		if (getState() == DecoderState.ABORTED) {
			return;
		}
		if (getState() == DecoderState.STARVED) {
			return;
		}
		if (ready && pendingDuration / getSampleRate() > maxLatencyRatio) {
			return;
		}
		if (!isPacketPending()) {
			PacketBuffer nextPacket = inputQueue != null && !inputQueue.isEmpty() ? inputQueue.get(0) : null;
			if (nextPacket == null) {
				if (!stalled) {
					setState(DecoderState.STARVED);
					listener.onByte((byte) 1);
					stalled = true;
				}
				return;
			}
			stalled = false;
			packetReady = true;
			inputQueue.remove(0);
			queuePacket(nextPacket);
		}
		assemblePackets();
	}

	/**
	 * Same steps as fillOutput.
	 */
	void fillOutputE() {
		if (getState() == DecoderState.ABORTED) {
			return;
		}
		if (getState() == DecoderState.STARVED) {
			return;
		}
		if (ready && pendingDuration / getSampleRate() > maxLatencyRatio) {
			return;
		}
		if (!isPacketPending()) {
			PacketBuffer nextPacket = inputQueue != null && !inputQueue.isEmpty() ? inputQueue.get(0) : null;
			if (nextPacket == null) {
				if (!stalled) {
					setState(DecoderState.STARVED);
					listener.onByte((byte) 1);
					stalled = true;
				}
				return;
			}
			stalled = false;
			packetReady = true;
			inputQueue.remove(0);
			queuePacket(nextPacket);
		}
		assemblePackets();
	}

	/**
	 * Same steps as fillOutput.
	 */
	void fillOutputF() {
		if (getState() == DecoderState.ABORTED) {
			return;
		}
		if (getState() == DecoderState.STARVED) {
			return;
		}
		if (ready && pendingDuration / getSampleRate() > maxLatencyRatio) {
			return;
		}
		if (!isPacketPending()) {
			PacketBuffer nextPacket = inputQueue != null && !inputQueue.isEmpty() ? inputQueue.get(0) : null;
			if (nextPacket == null) {
				if (!stalled) {
					setState(DecoderState.STARVED);
					listener.onByte((byte) 1);
					stalled = true;
				}
				return;
			}
			stalled = false;
			packetReady = true;
			inputQueue.remove(0);
			queuePacket(nextPacket);
		}
		assemblePackets();
	}

	/**
	 * Same steps as decodePacket.
	 */
	boolean decodePacketB(byte[] inputArray, int offset, int length, AtomicReference<ChannelState[]> result) {
		if (inputArray == null) {
			throw new RuntimeException("");
		}
		if (offset + length > inputArray.length) {
			return false;
		}
		setInput(inputArray, offset);
		if (readBit() != 0) {
			readHeaders(inputArray, offset);
			return false;
		}
		if (!isReady()) {
			throw new RuntimeException();
		}
		int modeIndex = readBits(bitLength(modeMappings.length - 1));
		if (modeIndex >= modeMappings.length || modeMappings[modeIndex] >= mappings.length) {
			throw new RuntimeException("");
		}
		boolean longBlock = blockFlags[modeIndex];
		int n = longBlock ? blockSizeLong : blockSizeShort;
		boolean prevWindow = false;
		boolean nextWindow = false;
		if (longBlock) {
			prevWindow = readBit() != 0;
			nextWindow = readBit() != 0;
		}
		int half = n >> 1;
		int leftStart;
		int leftEnd;
		int leftLen;
		if (longBlock && !prevWindow) {
			leftStart = (n >> 2) - (blockSizeShort >> 2);
			leftEnd = (n >> 2) + (blockSizeShort >> 2);
			leftLen = blockSizeShort >> 1;
		} else {
			leftStart = 0;
			leftEnd = half;
			leftLen = n >> 1;
		}
		int rightStart;
		int rightEnd;
		int rightLen;
		if (longBlock && !nextWindow) {
			rightStart = n - (n >> 2) - (blockSizeShort >> 2);
			rightEnd = n - (n >> 2) + (blockSizeShort >> 2);
			rightLen = blockSizeShort >> 1;
		} else {
			rightStart = half;
			rightEnd = n;
			rightLen = n >> 1;
		}
		Mapping mapping = mappings[modeMappings[modeIndex]];
		if (silentChannels == null || silentChannels.length != channels) {
			silentChannels = new boolean[channels];
			silentChannelsCopy = new boolean[channels];
		}
		for (int mapChannel = 0; mapChannel < channels; mapChannel++) {
			int muxIndex = mapping.extra != null ? mapping.extra[mapChannel] : 0;
			int floorIndex = mapping.valueA[muxIndex];
			silentChannels[mapChannel] = !floors[floorIndex].decode(mapChannel);
			silentChannelsCopy[mapChannel] = silentChannels[mapChannel];
		}
		for (int couple = 0; couple < mapping.count; couple++) {
			if (!silentChannels[mapping.sizesA[couple]] || !silentChannels[mapping.sizesB[couple]]) {
				silentChannels[mapping.sizesA[couple]] = false;
				silentChannels[mapping.sizesB[couple]] = false;
			}
		}
		if (couplingScratch == null || couplingScratch.length != channels) {
			couplingScratch = new boolean[channels];
		}
		for (int submap = 0; submap < mapping.passes; submap++) {
			int submapChannelCount = 0;
			for (int mapChannel = 0; mapChannel < channels; mapChannel++) {
				if ((mapping.extra != null ? mapping.extra[mapChannel] : submap) == submap) {
					couplingScratch[submapChannelCount++] = silentChannels[mapChannel];
				}
			}
			Residue residue = residues[mapping.offsets[submap]];
			ChannelState[] vectors;
			if (residue.type == 2) {
				ChannelState[] interleavedBuffers = allocateBlocks(1, channels * n);
				for (int sample = 0; sample < n; sample++) {
					for (int channel = 0; channel < channels; channel++) {
						try {
							interleavedBuffers[0].values[sample * channels + channel] = channelBuffers[channel].values[sample];
						} catch (ArrayIndexOutOfBoundsException e) {
							e.printStackTrace();
						}
					}
				}
				ChannelState[] decoded = residue.decodeResidueVector(interleavedBuffers, channels * n >> 1, couplingScratch);
				vectors = channelBuffers;
				for (int sample = 0; sample < n; sample++) {
					for (int channel = 0; channel < channels; channel++) {
						try {
							vectors[channel].values[sample] = decoded[0].values[channels * sample + channel];
						} catch (ArrayIndexOutOfBoundsException e) {
							e.printStackTrace();
						}
					}
				}
				releaseBuffers(decoded);
				decoded = null;
			} else {
				vectors = residue.decodeResidueVector(channelBuffers, n >> 1, couplingScratch);
			}
			if (mapping.extra != null) {
				int dstChannel = 0;
				for (int mapChannel = 0; mapChannel < channels; mapChannel++) {
					if (mapping.extra[mapChannel] == submap) {
						channelBuffers[mapChannel] = vectors[dstChannel++];
					}
				}
			} else {
				if (channelBuffers != vectors) {
					releaseBuffers(channelBuffers);
				}
				channelBuffers = vectors;
			}
		}
		for (int couple = mapping.count - 1; couple >= 0; couple--) {
			ChannelState magnitudeChannel = channelBuffers[mapping.sizesA[couple]];
			ChannelState angleChannel = channelBuffers[mapping.sizesB[couple]];
			for (int element = 0; element < magnitudeChannel.order; element++) {
				float magnitude = magnitudeChannel.values[element];
				float angle = angleChannel.values[element];
				float resultMagnitude;
				float resultAngle;
				if (magnitude > 0.0F) {
					if (angle > 0.0F) {
						resultMagnitude = magnitude;
						resultAngle = magnitude - angle;
					} else {
						resultAngle = magnitude;
						resultMagnitude = magnitude + angle;
					}
				} else if (angle > 0.0F) {
					resultMagnitude = magnitude;
					resultAngle = magnitude + angle;
				} else {
					resultAngle = magnitude;
					resultMagnitude = magnitude - angle;
				}
				magnitudeChannel.values[element] = resultMagnitude;
				angleChannel.values[element] = resultAngle;
			}
		}
		for (int mapChannel = 0; mapChannel < silentChannels.length; mapChannel++) {
			silentChannels[mapChannel] = silentChannelsCopy[mapChannel];
		}
		for (int mapChannel = 0; mapChannel < channels; mapChannel++) {
			if (!silentChannels[mapChannel]) {
				int muxIndex = mapping.extra != null ? mapping.extra[mapChannel] : 0;
				int floorIndex = mapping.valueA[muxIndex];
				floors[floorIndex].render(mapChannel);
				floors[floorIndex].apply(channelBuffers[mapChannel], n >> 1, mapChannel);
			}
		}
		for (int mapChannel = 0; mapChannel < channels; mapChannel++) {
			if (silentChannels[mapChannel]) {
				for (int sample = n >> 1; sample < n; sample++) {
					channelBuffers[mapChannel].values[sample] = 0.0F;
				}
			} else {
				int n2 = n >> 1;
				int n4 = n >> 2;
				int n8 = n >> 3;
				ChannelState vector = channelBuffers[mapChannel];
				for (int i = 0; i < n2; i++) {
					vector.values[i] *= 0.5F;
				}
				for (int i = n2; i < n; i++) {
					vector.values[i] = -vector.values[n - i - 1];
				}
				ChannelState twiddle1 = longBlock ? twiddleB : twiddleA;
				ChannelState twiddle2 = longBlock ? twiddleE : twiddleF;
				ChannelState twiddle3 = longBlock ? twiddleC : twiddleD;
				int[] bitRev = longBlock ? bitReverseB : bitReverseA;
				for (int i = 0; i < n4; i++) {
					float re = vector.values[4 * i] - vector.values[n - 4 * i - 1];
					float im = vector.values[4 * i + 2] - vector.values[n - 4 * i - 3];
					float cos = twiddle1.values[2 * i];
					float sin = twiddle1.values[2 * i + 1];
					vector.values[n - 4 * i - 1] = re * cos - im * sin;
					vector.values[n - 4 * i - 3] = re * sin + im * cos;
				}
				for (int i = 0; i < n8; i++) {
					float x1 = vector.values[n2 + 3 + 4 * i];
					float y1 = vector.values[n2 + 1 + 4 * i];
					float x2 = vector.values[4 * i + 3];
					float y2 = vector.values[4 * i + 1];
					vector.values[n2 + 3 + 4 * i] = x1 + x2;
					vector.values[n2 + 1 + 4 * i] = y1 + y2;
					float cos = twiddle1.values[n2 - 4 - 4 * i];
					float sin = twiddle1.values[n2 - 3 - 4 * i];
					vector.values[4 * i + 3] = (x1 - x2) * cos - (y1 - y2) * sin;
					vector.values[4 * i + 1] = (y1 - y2) * cos + (x1 - x2) * sin;
				}
				int bits = BitMath.floorLog2(n - 1);
				for (int stage = 0; stage < bits - 3; stage++) {
					int span = n >> stage + 2;
					int step = 8 << stage;
					for (int block = 0; block < 2 << stage; block++) {
						int offset1 = n - span * 2 * block;
						int offset2 = n - span * (2 * block + 1);
						for (int i = 0; i < n >> stage + 4; i++) {
							int index = 4 * i;
							float temp1 = vector.values[offset1 - 1 - index];
							float temp2 = vector.values[offset1 - 3 - index];
							float temp3 = vector.values[offset2 - 1 - index];
							float temp4 = vector.values[offset2 - 3 - index];
							vector.values[offset1 - 1 - index] = temp1 + temp3;
							vector.values[offset1 - 3 - index] = temp2 + temp4;
							float coeff1 = twiddle1.values[i * step];
							float coeff2 = twiddle1.values[i * step + 1];
							vector.values[offset2 - 1 - index] = (temp1 - temp3) * coeff1 - (temp2 - temp4) * coeff2;
							vector.values[offset2 - 3 - index] = (temp2 - temp4) * coeff1 + (temp1 - temp3) * coeff2;
						}
					}
				}
				for (int i = 1; i < n8 - 1; i++) {
					int j = bitRev[i];
					if (i < j) {
						int src = 8 * i;
						int dst = 8 * j;
						float tempA = vector.values[src + 1];
						vector.values[src + 1] = vector.values[dst + 1];
						vector.values[dst + 1] = tempA;
						float tempB = vector.values[src + 3];
						vector.values[src + 3] = vector.values[dst + 3];
						vector.values[dst + 3] = tempB;
						float tempC = vector.values[src + 5];
						vector.values[src + 5] = vector.values[dst + 5];
						vector.values[dst + 5] = tempC;
						float tempD = vector.values[src + 7];
						vector.values[src + 7] = vector.values[dst + 7];
						vector.values[dst + 7] = tempD;
					}
				}
				for (int i = 0; i < n2; i++) {
					vector.values[i] = vector.values[2 * i + 1];
				}
				for (int i = 0; i < n8; i++) {
					vector.values[n - 1 - 2 * i] = vector.values[4 * i];
					vector.values[n - 2 - 2 * i] = vector.values[4 * i + 1];
					vector.values[n - n4 - 1 - 2 * i] = vector.values[4 * i + 2];
					vector.values[n - n4 - 2 - 2 * i] = vector.values[4 * i + 3];
				}
				for (int i = 0; i < n8; i++) {
					float rot1 = twiddle3.values[2 * i];
					float rot2 = twiddle3.values[2 * i + 1];
					float re1 = vector.values[n2 + 2 * i];
					float im1 = vector.values[n2 + 2 * i + 1];
					float re2 = vector.values[n - 2 - 2 * i];
					float im2 = vector.values[n - 1 - 2 * i];
					float pairRe = rot2 * (re1 - re2) + rot1 * (im1 + im2);
					vector.values[n2 + 2 * i] = (re1 + re2 + pairRe) * 0.5F;
					vector.values[n - 2 - 2 * i] = (re1 + re2 - pairRe) * 0.5F;
					float pairIm = rot2 * (im1 + im2) - rot1 * (re1 - re2);
					vector.values[n2 + 2 * i + 1] = (im1 - im2 + pairIm) * 0.5F;
					vector.values[n - 1 - 2 * i] = (-im1 + im2 + pairIm) * 0.5F;
				}
				for (int i = 0; i < n4; i++) {
					vector.values[i] = vector.values[2 * i + n2] * twiddle2.values[2 * i] + vector.values[2 * i + 1 + n2] * twiddle2.values[2 * i + 1];
					vector.values[n2 - 1 - i] = vector.values[2 * i + n2] * twiddle2.values[2 * i + 1]
							- vector.values[2 * i + 1 + n2] * twiddle2.values[2 * i];
				}
				for (int i = 0; i < n4; i++) {
					vector.values[n - n4 + i] = -vector.values[i];
				}
				for (int i = 0; i < n4; i++) {
					vector.values[i] = vector.values[n4 + i];
				}
				for (int i = 0; i < n4; i++) {
					vector.values[n4 + i] = -vector.values[n4 - i - 1];
				}
				for (int i = 0; i < n4; i++) {
					vector.values[n2 + i] = vector.values[n - i - 1];
				}
				for (int i = leftStart; i < leftEnd; i++) {
					float windowValue = (float) Math.sin((i - leftStart + 0.5) / leftLen * 0.5 * Math.PI);
					channelBuffers[mapChannel].values[i] *= (float) Math.sin(Math.PI / 2 * windowValue * windowValue);
				}
				for (int i = rightStart; i < rightEnd; i++) {
					float windowValue = (float) Math.sin((i - rightStart + 0.5) / rightLen * 0.5 * Math.PI + Math.PI / 2);
					channelBuffers[mapChannel].values[i] *= (float) Math.sin(Math.PI / 2 * windowValue * windowValue);
				}
			}
		}
		ChannelState[] pcmBuffers = null;
		if (previousBlockSize > 0) {
			int mergedSize = previousBlockSize + n >> 2;
			pcmBuffers = allocateBlocks(channels, mergedSize);
			for (int channel = 0; channel < channels; channel++) {
				if (!previousChannelSilent[channel]) {
					for (int k = 0; k < pendingOverlap; k++) {
						int src = (previousBlockSize >> 1) + k;
						pcmBuffers[channel].values[k] += overlapBuffers[channel].values[src];
					}
				}
				if (!silentChannels[channel]) {
					for (int k = leftStart; k < n >> 1; k++) {
						int dst = pcmBuffers[channel].order - (n >> 1) + k;
						pcmBuffers[channel].values[dst] += channelBuffers[channel].values[k];
					}
				}
			}
		}
		ChannelState[] previous = overlapBuffers;
		overlapBuffers = channelBuffers;
		channelBuffers = previous;
		previousBlockSize = n;
		pendingOverlap = rightEnd - (n >> 1);
		previousChannelSilent = silentChannels.clone();
		result.set(pcmBuffers);
		return true;
	}

	/**
	 * Same steps as setInput.
	 */
	void setInputD(byte[] data, int offset) {
		this.inputBytes = data;
		this.bytePosition = offset;
		bitOffset = 0;
	}

	/**
	 * Same steps as enqueueInput.
	 */
	synchronized void enqueueInputB(PacketBuffer packet) {
		inputQueue.add(packet);
		setState(DecoderState.PLAYING);
	}

	/**
	 * Same steps as enqueueInput.
	 */
	synchronized void enqueueInputC(PacketBuffer packet) {
		inputQueue.add(packet);
		setState(DecoderState.PLAYING);
	}

	/**
	 * Same steps as assemblePackets, except that the page loop runs only while the index is below
	 * data.length rather than at most equal to it.
	 */
	synchronized void assemblePacketsB() {
		int readStart = currentPacket != null ? currentPacket.position * -108120125 : 0;
		int pending = 0;
		for (PacketBuffer packet : packetBuffers) {
			pending += packet.position * -108120125;
		}
		if (currentPacket != null) {
			if (currentPacket.data.length - currentPacket.position * -108120125 < pending) {
				PacketBuffer resized = newPacket(pending + bufferedBytes);
				resized.writeBytes(currentPacket.data, currentPacket.position * -108120125 - carryOver, bufferedBytes, -1337443338);
				currentPacket.release((short) -10459);
				currentPacket = resized;
				readStart = carryOver;
			}
		} else {
			currentPacket = newPacket(pending);
			bufferedBytes = 0;
			readStart = 0;
		}
		for (PacketBuffer packet : packetBuffers) {
			currentPacket.writeBytes(packet.data, 0, packet.position * -108120125, -1337443338);
			bufferedBytes += packet.position * -108120125;
			packet.release((short) -13396);
		}
		currentPacket.position = (readStart - carryOver) * 442822891;
		carryOver = 0;
		packetBuffers.clear();
		while (packetReady && currentPacket.position * -108120125 < currentPacket.data.length) {
			if (ready && pendingDuration / getSampleRate() > maxLatencyRatio) {
				return;
			}
			if (currentPacket != null && bufferedBytes >= 27) {
				int pageStart = currentPacket.position * -108120125;
				int granuleBase = 0;
				int samplesWritten = 0;
				if (!isOggPage(currentPacket)) {
					return;
				}
				pageIndex++;
				if (skipUntilPacket < 0) {
					skipUntilPage++;
				}
				packetStarts.clear();
				packetSizes.clear();
				currentPacket.readByte(-1185204161);
				int headerType = currentPacket.readByte(-1446013068);
				int granule = currentPacket.readByte(607298305) & 0xff | (currentPacket.readByte(-1794841753) & 0xff) << 8 | (currentPacket.readByte(1835346695) & 0xff) << 16
						| currentPacket.readByte(1660373548) << 24;
				int pageSamples = granule - granuleBase;
				currentPacket.position -= 1504768336;
				int segmentCount = currentPacket.readByte(-1904455594) & 0xff;
				int segment = currentPacket.position * -108120125;
				int dataEnd = segment + segmentCount;
				if (dataEnd > pageStart + bufferedBytes) {
					currentPacket.position = (pageStart + bufferedBytes) * 442822891;
					carryOver = currentPacket.position * -108120125 - pageStart;
					packetReady = false;
				}
				int packetStart = dataEnd;
				int packetLength = 0;
				if (packetReady) {
					for (int s = 0; s < segmentCount; s++) {
						int segmentLength = currentPacket.data[segment++] & 0xff;
						dataEnd += segmentLength;
						packetLength += segmentLength;
						if (dataEnd > pageStart + bufferedBytes) {
							currentPacket.position = (pageStart + bufferedBytes) * 442822891;
							carryOver = currentPacket.position * -108120125 - pageStart;
							packetReady = false;
							break;
						}
						if (segmentLength < 255) {
							packetStarts.add(Integer.valueOf(packetStart));
							packetSizes.add(Integer.valueOf(packetLength));
							packetStart = dataEnd;
							packetLength = 0;
						}
					}
				}
				if (packetReady) {
					int pageEnd = dataEnd;
					int packetNumber = -1;
					Iterator<Integer> starts = packetStarts.iterator();
					Iterator<Integer> sizes = packetSizes.iterator();
					boolean skipCounted = false;
					trimmedSamples = 0;
					while (starts.hasNext()) {
						Integer packetOffset = starts.next();
						Integer packetSize = sizes.next();
						packetNumber++;
						if (isReady() && skipping && pageIndex < skipUntilPage && packetNumber < skipUntilPacket) {
							positionSamples += skipCounted ? 0 : pageSamples;
							skipCounted = true;
							continue;
						}
						decodeResult.set(null);
						boolean decoded = decodePacket(currentPacket.data, packetOffset, packetSize, decodeResult);
						ChannelState[] frame = decodeResult.get();
						if (decoded && (!skipping || pageIndex >= skipUntilPage || packetNumber >= skipUntilPacket)) {
							if (frame != null) {
								int sampleCount = frame[0].order;
								samplesProduced += sampleCount;
								if (samplesProduced > granule && headerType == 4) {
									trimmedSamples = samplesProduced - granule - trimmedSamples;
									sampleCount -= trimmedSamples;
									if (trimmedSamples > frame[0].order) {
										trimmedSamples = frame[0].order;
									}
									if (sampleCount < 0) {
										sampleCount = 0;
									}
								}
								int startSample = 0;
								int frameBytes = samplesToBytes(sampleCount) * frame.length;
								if (skipping && positionSamples < loopStart) {
									int fullBytes = frameBytes;
									frameBytes -= samplesToBytes(loopStart - positionSamples);
									if (frameBytes <= 0) {
										positionSamples += bytesToSamples(fullBytes);
										releaseBuffers(frame);
										frame = null;
										continue;
									}
									startSample += loopStart - positionSamples;
								}
								if (positionSamples + sampleCount > loopEnd && (loopIteration < loopCount || loopCount < 0) && loopEnabled) {
									frameBytes -= samplesToBytes(positionSamples + sampleCount - loopEnd - 1);
									if (frameBytes <= 0) {
										releaseBuffers(frame);
										frame = null;
										continue;
									}
								}
								int outputChannels = getOutputChannels();
								if (getChannels() < getOutputChannels()) {
									int extraChannels = getOutputChannels() - getChannels();
									frameBytes += frameBytes / getChannels() * extraChannels;
								}
								PacketBuffer packetOut = newPacket(frameBytes);
								for (int sampleIndex = startSample; sampleIndex < sampleCount; sampleIndex++) {
									boolean skipSample = skipping;
									if (loopCount != 0) {
										if (positionSamples == loopStart) {
											if (loopStartBlock < 0) {
												loopStartBlock = streamCount;
												skipUntilPacket = packetNumber;
											}
											skipping = false;
										}
										if (positionSamples == loopEnd && loopEndMark < 0) {
											loopEndMark = streamCount;
										}
										if (positionSamples > loopEnd && (loopIteration < loopCount || loopCount < 0) && loopEnabled) {
											skipSample = true;
										}
									}
									if (skipSample && (positionSamples < loopStart || positionSamples > loopEnd)) {
										positionSamples++;
										if (++samplesWritten > pageSamples) {
											throw new RuntimeException();
										}
									} else {
										for (int channel = 0; channel < outputChannels; channel++) {
											float sampleValue;
											if (channel < frame.length) {
												sampleValue = frame[channel].values[sampleIndex];
											} else {
												sampleValue = frame[channel % getChannels()].values[sampleIndex];
											}
											if (sampleFormat == SampleFormat.PCM_S16) {
												int pcm16 = toInt16(sampleValue);
												if (byteOrder == Endianness.LITTLE_ENDIAN) {
													packetOut.writeShortLE(pcm16, -1677825759);
												} else {
													packetOut.writeShortBE(pcm16, -1625671355);
												}
											} else if (sampleFormat == SampleFormat.PCM_U16) {
												int pcm16u = toUint16(sampleValue);
												if (byteOrder == Endianness.LITTLE_ENDIAN) {
													packetOut.writeShortLE(pcm16u, -1677825759);
												} else {
													packetOut.writeShortBE(pcm16u, -1264787467);
												}
											} else if (sampleFormat == SampleFormat.PCM_S8) {
												packetOut.writeByte(toInt8(sampleValue), 29491518);
											} else if (sampleFormat == SampleFormat.PCM_U8) {
												packetOut.writeByte(toUint8(sampleValue), 1893850116);
											}
										}
										positionSamples++;
										samplesWritten++;
									}
								}
								synchronized (outputQueue) {
									pendingDuration += bytesToSamples(packetOut.position * -108120125) / getOutputChannels();
									outputQueue.add(packetOut);
								}
							}
						} else if (isReady()) {
							previousBlockSize = 0;
							if (overlapBuffers == null || overlapBuffers != null && (overlapBuffers.length != channels || overlapBuffers[0].order != blockSizeLong)) {
								if (overlapBuffers != null) {
									releaseBuffers(overlapBuffers);
								}
								overlapBuffers = allocateBlocks(channels, blockSizeLong);
							}
						}
						releaseBuffers(frame);
						frame = null;
					}
					currentPacket.position = pageEnd * 442822891;
					bufferedBytes -= pageEnd - pageStart;
				}
				continue;
			}
			if (currentPacket != null) {
				carryOver = bufferedBytes;
				currentPacket.position += bufferedBytes * 442822891;
			}
			packetReady = false;
			return;
		}
	}

	/**
	 * Examples: 0 gives 0, 1 gives 1, 3 gives 2 and 4 gives 3; negative values give 0.
	 */
	int bitLength(int value) {

		// Count bits needed to represent value.
		int count = 0;
		for (; value > 0; value >>= 1) {
			count++;
		}
		return count;
	}

	/**
	 * Same steps as toUint16.
	 */
	int toUint16C(float value) {
		int signed = (int) (value * 32767.0F + 32768.0F);
		if (signed > 65535) {
			return 65535;
		}
		if (signed < 0) {
			return 0;
		}
		return signed;
	}

	/**
	 * Same steps as pump.
	 */
	void pumpE() {
		if (getState() == DecoderState.DRAINING) {
			return;
		}
		fillOutput();
		if (getState() == DecoderState.STARTING) {
			setState(DecoderState.PLAYING);
		}
	}

	/**
	 * Same steps as toUint8.
	 */
	int toUint8B(float value) {
		int signed = (int) (value * 127.0F + 128.0F);
		if (signed > 255) {
			return 255;
		}
		if (signed < 0) {
			return 0;
		}
		return signed;
	}

	/**
	 * Same steps as toUint8.
	 */
	int toUint8C(float value) {
		int signed = (int) (value * 127.0F + 128.0F);
		if (signed > 255) {
			return 255;
		}
		if (signed < 0) {
			return 0;
		}
		return signed;
	}

	/**
	 * Same steps as readSamples.
	 */
	PacketBuffer readSamplesB(int sampleCount) {
		PacketBuffer output = newPacket(samplesToBytes(sampleCount));
		int remaining = sampleCount;
		synchronized (outputQueue) {
			while (!outputQueue.isEmpty()) {
				PacketBuffer chunk = outputQueue.remove(0);
				pendingDuration -= bytesToSamples(chunk.position * -108120125) / getOutputChannels();
				int wanted = samplesToBytes(remaining);
				int copied = chunk.position * -108120125 < wanted ? chunk.position * -108120125 : wanted;
				output.writeBytes(chunk.data, 0, copied, -1337443338);
				remaining -= bytesToSamples(copied);
				int left = chunk.position * -108120125 - copied;
				if (left != 0) {
					System.arraycopy(chunk.data, copied, chunk.data, 0, left);
					chunk.position = left * 442822891;
					pendingDuration += bytesToSamples(left) / getOutputChannels();
					outputQueue.add(0, chunk);
				} else {
					chunk.release((short) -31110);
				}
				if (remaining <= 0) {
					break;
				}
			}
			if (outputQueue.isEmpty() && getState() == DecoderState.DRAINING) {
				setState(DecoderState.FINISHED);
			}
			return output;
		}
	}

	/**
	 * Same steps as readSamples.
	 */
	PacketBuffer readSamplesC(int sampleCount) {
		PacketBuffer output = newPacket(samplesToBytes(sampleCount));
		int remaining = sampleCount;
		synchronized (outputQueue) {
			while (!outputQueue.isEmpty()) {
				PacketBuffer chunk = outputQueue.remove(0);
				pendingDuration -= bytesToSamples(chunk.position * -108120125) / getOutputChannels();
				int wanted = samplesToBytes(remaining);
				int copied = chunk.position * -108120125 < wanted ? chunk.position * -108120125 : wanted;
				output.writeBytes(chunk.data, 0, copied, -1337443338);
				remaining -= bytesToSamples(copied);
				int left = chunk.position * -108120125 - copied;
				if (left != 0) {
					System.arraycopy(chunk.data, copied, chunk.data, 0, left);
					chunk.position = left * 442822891;
					pendingDuration += bytesToSamples(left) / getOutputChannels();
					outputQueue.add(0, chunk);
				} else {
					chunk.release((short) -1539);
				}
				if (remaining <= 0) {
					break;
				}
			}
			if (outputQueue.isEmpty() && getState() == DecoderState.DRAINING) {
				setState(DecoderState.FINISHED);
			}
			return output;
		}
	}

	/**
	 * Same steps as readSamples.
	 */
	PacketBuffer readSamplesD(int sampleCount) {
		PacketBuffer output = newPacket(samplesToBytes(sampleCount));
		int remaining = sampleCount;
		synchronized (outputQueue) {
			while (!outputQueue.isEmpty()) {
				PacketBuffer chunk = outputQueue.remove(0);
				pendingDuration -= bytesToSamples(chunk.position * -108120125) / getOutputChannels();
				int wanted = samplesToBytes(remaining);
				int copied = chunk.position * -108120125 < wanted ? chunk.position * -108120125 : wanted;
				output.writeBytes(chunk.data, 0, copied, -1337443338);
				remaining -= bytesToSamples(copied);
				int left = chunk.position * -108120125 - copied;
				if (left != 0) {
					System.arraycopy(chunk.data, copied, chunk.data, 0, left);
					chunk.position = left * 442822891;
					pendingDuration += bytesToSamples(left) / getOutputChannels();
					outputQueue.add(0, chunk);
				} else {
					chunk.release((short) -19820);
				}
				if (remaining <= 0) {
					break;
				}
			}
			if (outputQueue.isEmpty() && getState() == DecoderState.DRAINING) {
				setState(DecoderState.FINISHED);
			}
			return output;
		}
	}

	PacketBuffer newPacketB(int size) {
		return new PacketBuffer(size, true);
	}

	PacketBuffer newPacketC(int size) {
		return new PacketBuffer(size, true);
	}

	PacketBuffer newPacketD(int size) {
		return new PacketBuffer(size, true);
	}

	int getQueuedDurationB() {
		return pendingDuration;
	}

	/**
	 * Same steps as submit.
	 */
	@Override
	public void submitD(PacketBuffer packet) {
		if (getState() != DecoderState.DRAINING && getState() != DecoderState.FINISHED) {
			if (packet == null) {
				boolean looping = loopEnabled && (loopCount > 0 && loopIteration < loopCount || loopCount < 0);
				if (outputQueue.isEmpty()) {
					if (!looping) {
						clearInput();
						setState(DecoderState.FINISHED);
					}
				} else if (!looping) {
					clearInput();
					setState(DecoderState.DRAINING);
				}
				if (looping) {
					reset(true);
				}
				return;
			}
			enqueueInput(packet);
			return;
		}
		if (packet != null) {
			packet.release((short) -12664);
		}
	}

	/**
	 * Same steps as submit.
	 */
	@Override
	public void submitE(PacketBuffer packet) {
		if (getState() != DecoderState.DRAINING && getState() != DecoderState.FINISHED) {
			if (packet == null) {
				boolean looping = loopEnabled && (loopCount > 0 && loopIteration < loopCount || loopCount < 0);
				if (outputQueue.isEmpty()) {
					if (!looping) {
						clearInput();
						setState(DecoderState.FINISHED);
					}
				} else if (!looping) {
					clearInput();
					setState(DecoderState.DRAINING);
				}
				if (looping) {
					reset(true);
				}
				return;
			}
			enqueueInput(packet);
			return;
		}
		if (packet != null) {
			packet.release((short) -7488);
		}
	}

	/**
	 * Same steps as submit.
	 */
	@Override
	public void submitF(PacketBuffer packet) {
		if (getState() != DecoderState.DRAINING && getState() != DecoderState.FINISHED) {
			if (packet == null) {
				boolean looping = loopEnabled && (loopCount > 0 && loopIteration < loopCount || loopCount < 0);
				if (outputQueue.isEmpty()) {
					if (!looping) {
						clearInput();
						setState(DecoderState.FINISHED);
					}
				} else if (!looping) {
					clearInput();
					setState(DecoderState.DRAINING);
				}
				if (looping) {
					reset(true);
				}
				return;
			}
			enqueueInput(packet);
			return;
		}
		if (packet != null) {
			packet.release((short) -16656);
		}
	}

	/**
	 * rate and byteOrder are not consulted; the format alone decides.
	 */
	boolean isSupportedFormat(int rate, SampleFormat format, Endianness byteOrder) {
		if (format == SampleFormat.PCM_S16) {
			return true;
		}
		if (format == SampleFormat.PCM_S8) {
			return true;
		}
		if (format == SampleFormat.PCM_U16) {
			return true;
		}
		if (format == SampleFormat.PCM_U8) {
			return true;
		}
		return false;
	}

	@Override
	public DecoderState getState() {
		return state;
	}

	/**
	 * Same steps as setLoop.
	 */
	@Override
	public void setLoopB(boolean loopEnabled, int loopCount, int loopStart, int loopEnd) {
		this.loopEnabled = loopEnabled;
		this.loopCount = loopCount;
		this.loopStart = loopStart;
		this.loopEnd = loopEnd;
	}
}
