package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

class AudioVorbisDecodeTest {

	/** Packs values least significant bit first, the order the decoder's bit reader takes them. */
	private static final class Bits {
		final byte[] data = new byte[256];
		int pos;

		Bits put(int value, int count) {
			for (int i = 0; i < count; i++, pos++) {
				if ((value >>> i & 1) != 0) {
					data[pos >> 3] |= (byte) (1 << (pos & 7));
				}
			}
			return this;
		}

		/** A codeword is read from its first (most significant) bit on. */
		Bits code(String bits) {
			for (char c : bits.toCharArray()) {
				put(c - '0', 1);
			}
			return this;
		}

		Bits header(int dimensions, int entries) {
			return put(0x564342, 24).put(dimensions, 16).put(entries, 24);
		}
	}

	/** float32_unpack: 21-bit mantissa, 10-bit exponent biased by 788, sign in the top bit. */
	private static int packFloat(int mantissa, int exponent, boolean negative) {
		return (negative ? 0x80000000 : 0) | exponent << 21 | mantissa;
	}

	private static Codebook load(Bits bits, VorbisDecoder decoder) {
		decoder.setInput(bits.data, 0);
		Codebook book = new Codebook();
		book.load(decoder);
		return book;
	}

	@Test
	void lengthsGiveCanonicalCodewordsAndSkipLandsWhereLoadEnded() {
		// Lengths 2,4,4,4,4,2,3,3 take the lowest free codeword in entry order:
		// 00, 0100, 0101, 0110, 0111, 10, 110, 111.
		int[] lengths = { 2, 4, 4, 4, 4, 2, 3, 3 };
		Bits bits = new Bits().put(5, 11).header(1, 8).put(0, 1).put(0, 1);
		for (int length : lengths) {
			bits.put(length - 1, 5);
		}
		bits.put(0, 4);
		int headerEnd = bits.pos;
		String[] codes = { "111", "110", "10", "0111", "0110", "0101", "0100", "00" };
		for (String code : codes) {
			bits.code(code);
		}

		VorbisDecoder decoder = new VorbisDecoder(2.0F);
		decoder.setInput(bits.data, 0);
		assertEquals(5, decoder.readBits(11));
		Codebook book = new Codebook();
		book.load(decoder);
		assertEquals(headerEnd, decoder.getBytePositionB() * 8 + decoder.getBitShift());
		for (int i = 0; i < codes.length; i++) {
			assertEquals(7 - i, book.decodeValue(decoder), codes[i]);
		}

		// A stream that reuses the cached book skips exactly the bits the header took.
		VorbisDecoder again = new VorbisDecoder(2.0F);
		again.setInput(bits.data, 0);
		again.readBits(11);
		book.skipBits(again);
		assertEquals(headerEnd, again.getBytePositionB() * 8 + again.getBitShift());
	}

	@Test
	void orderedAndSparseLengthForms() {
		// Ordered: from length 1, each run count takes ilog(entries left) bits: 1, 1, 1, 2.
		Bits ordered = new Bits().header(1, 5).put(1, 1).put(0, 5).put(1, 3).put(1, 3).put(1, 2).put(2, 2).put(0, 4);
		ordered.code("1111").code("0").code("1110").code("10").code("110");
		VorbisDecoder decoder = new VorbisDecoder(2.0F);
		Codebook book = load(ordered, decoder);
		assertArrayEquals(new int[] { 1, 2, 3, 4, 4 }, book.codeLengths);
		int[] expected = { 4, 0, 3, 1, 2 };
		for (int entry : expected) {
			assertEquals(entry, book.decodeValue(decoder));
		}

		// Sparse: a clear flag bit marks an unused entry, which gets no codeword.
		Bits sparse = new Bits().header(1, 4).put(0, 1).put(1, 1).put(1, 1).put(1, 5).put(0, 1).put(1, 1).put(0, 5).put(1, 1).put(1, 5).put(0, 4);
		sparse.code("1").code("01").code("00");
		book = load(sparse, decoder);
		assertArrayEquals(new int[] { 2, 0, 1, 2 }, book.codeLengths);
		assertEquals(2, book.decodeValue(decoder));
		assertEquals(3, book.decodeValue(decoder));
		assertEquals(0, book.decodeValue(decoder));
	}

	@Test
	void lookupTablesBuildTheVectors() {
		// Lookup 1: 9 entries of 2 dimensions share 3 multiplicands (3 * 3 = 9), entry e taking
		// multiplicand e % 3 then e / 3 % 3. minimum 1.0, delta 0.5; with the sequence flag each value adds the last.
		Bits one = new Bits().header(2, 9).put(0, 1).put(0, 1);
		for (int i = 0; i < 9; i++) {
			one.put(3, 5);
		}
		one.put(1, 4).put(packFloat(1, 788, false), 32).put(packFloat(1, 787, false), 32).put(1, 4).put(1, 1);
		one.put(2, 2).put(0, 2).put(1, 2);
		one.code("0101");
		VorbisDecoder decoder = new VorbisDecoder(2.0F);
		Codebook book = load(one, decoder);
		assertEquals(3, book.valueIndices.length);
		assertArrayEquals(new float[] { 2.0F, 4.0F }, book.vectorValues[0]);
		assertArrayEquals(new float[] { 1.5F, 2.5F }, book.readVector(decoder));

		// Lookup 2 with the sequence flag: one multiplicand per value, each value adds the last.
		// minimum -1.0, delta 0.25.
		Bits two = new Bits().header(3, 2).put(0, 1).put(0, 1).put(0, 5).put(0, 5);
		two.put(2, 4).put(packFloat(1, 788, true), 32).put(packFloat(1, 786, false), 32).put(2, 4).put(1, 1);
		for (int m : new int[] { 4, 0, 2, 1, 1, 1 }) {
			two.put(m, 3);
		}
		two.code("1").code("0");
		book = load(two, decoder);
		assertArrayEquals(new float[] { -0.75F, -1.5F, -2.25F }, book.readVector(decoder));
		assertArrayEquals(new float[] { 0.0F, -1.0F, -1.5F }, book.readVector(decoder));

		// lookup1_values is the largest r with r^dimensions <= entries.
		assertEquals(2, Codebook.integerRoot(26, 3));
		assertEquals(3, Codebook.integerRoot(27, 3));
		assertEquals(1, Codebook.integerRoot(1, 5));
	}

	@Test
	void residueClasswordsPickCascadeBooksPerPartition() {
		// Book 0, the classbook: 2 dimensions, codewords 00 01 10 11 for classwords 0..3.
		Bits bits = new Bits().header(2, 4).put(0, 1).put(0, 1).put(1, 5).put(1, 5).put(1, 5).put(1, 5).put(0, 4);
		// Book 1: 2 dimensions, lookup 2 with minimum -4 and delta 1: [1,-1] [2,0] [0,3] [-2,0].
		bits.header(2, 4).put(0, 1).put(0, 1).put(1, 5).put(1, 5).put(1, 5).put(1, 5);
		bits.put(2, 4).put(packFloat(1, 790, true), 32).put(packFloat(1, 788, false), 32).put(2, 4).put(0, 1);
		for (int m : new int[] { 5, 3, 6, 4, 4, 7, 2, 4 }) {
			bits.put(m, 3);
		}
		// Residue: begin 2, end 10, partitions of 4, 2 classifications, classbook 0. Class 0 has
		// no books; class 1 uses book 1 on passes 0 and 2.
		VorbisDecoder decoder = new VorbisDecoder(2.0F);
		for (int type = 0; type <= 1; type++) {
			bits.put(type, 16).put(2, 24).put(10, 24).put(3, 24).put(1, 6).put(0, 8);
			bits.put(0, 3).put(0, 1).put(5, 3).put(0, 1).put(1, 8).put(1, 8);
			// Classword 2 = digits 1,0 (most significant first): partition 0 is class 1, 1 is class 0.
			// Then partition 0 takes entries 2, 3 on pass 0 and entries 1, 0 on pass 2.
			bits.code("10").code("10").code("11").code("01").code("00");
		}
		decoder.setInput(bits.data, 0);
		decoder.codebooks = new Codebook[] { new Codebook(), new Codebook() };
		decoder.codebooks[0].load(decoder);
		decoder.codebooks[1].load(decoder);
		float[][] expected = {
				// Type 0 spreads each vector across the partition: vector i fills 2+i and 4+i.
				{ 0, 0, 2, -1, 3, -1, 0, 0, 0, 0, 0, 0 },
				// Type 1 lays the vectors end to end.
				{ 0, 0, 2, 3, -1, -1, 0, 0, 0, 0, 0, 0 } };
		for (int type = 0; type <= 1; type++) {
			Residue residue = new Residue();
			residue.readHeader(decoder);
			ChannelState[] channels = { new ChannelState(decoder), new ChannelState(decoder) };
			for (ChannelState channel : channels) {
				channel.values = new float[12];
				Arrays.fill(channel.values, 9);
			}
			// The second channel is not decoded: it keeps its samples and takes no bits.
			residue.decodeResidueVector(channels, 12, new boolean[] { false, true });
			assertArrayEquals(expected[type], channels[0].values, "type " + type);
			assertEquals(9, channels[1].values[7]);
		}
		assertEquals(bits.pos, decoder.getBytePositionB() * 8 + decoder.getBitShift());
	}

	/** Identification header: type 1, "vorbis", then little-endian fields and the block sizes. */
	private static byte[] identification(int version, int channels, int rate, int blockSizes, int framing) {
		byte[] p = new byte[30];
		p[0] = 1;
		System.arraycopy("vorbis".getBytes(), 0, p, 1, 6);
		for (int i = 0; i < 4; i++) {
			p[7 + i] = (byte) (version >> 8 * i);
			p[12 + i] = (byte) (rate >> 8 * i);
		}
		p[11] = (byte) channels;
		p[28] = (byte) blockSizes;
		p[29] = (byte) framing;
		return p;
	}

	private static boolean decode(VorbisDecoder decoder, byte[] packet) {
		return decoder.decodePacket(packet, 0, packet.length, new AtomicReference<>());
	}

	@Test
	void identificationHeaderSetsTheStreamFormat() {
		VorbisDecoder decoder = new VorbisDecoder(2.0F);
		// Low nibble 8 gives short blocks of 256, high nibble 11 long blocks of 2048.
		assertFalse(decode(decoder, identification(0, 2, 22050, 0xB8, 1)));
		assertEquals(2, decoder.getChannels());
		assertEquals(22050, decoder.sampleRate);
		assertEquals(256, decoder.blockSizeShort);
		assertEquals(2048, decoder.blockSizeLong);
		// Not ready until the setup header has been read.
		assertFalse(decoder.isReady());
		assertThrows(RuntimeException.class, decoder::getSampleRate);

		// A comment header is passed over.
		byte[] comment = identification(0, 0, 0, 0, 0);
		comment[0] = 3;
		assertFalse(decode(decoder, comment));
		assertEquals(2, decoder.getChannels());

		// A packet that does not fit in its array is not read.
		byte[] packet = identification(0, 1, 8000, 0x88, 1);
		assertFalse(decoder.decodePacket(packet, 1, packet.length, new AtomicReference<>()));
		assertEquals(2, decoder.getChannels());
	}

	@Test
	void malformedOrOutOfOrderPacketsAreRefused() {
		byte[][] bad = {
				identification(1, 2, 22050, 0xB8, 1), // version other than 0
				identification(0, 2, 22050, 0xB8, 0), // framing bit clear
				identification(0, 0, 22050, 0xB8, 1), // no channels
				identification(0, 2, 0, 0xB8, 1), // no sample rate
				identification(0, 2, 22050, 0xB5, 1), // short block 32, below 64
				identification(0, 2, 22050, 0xEB, 1), // long block 16384, above 8192
				identification(0, 2, 22050, 0x8B, 1), // short block larger than long
		};
		for (byte[] packet : bad) {
			assertThrows(RuntimeException.class, () -> decode(new VorbisDecoder(2.0F), packet));
		}
		byte[] notVorbis = identification(0, 2, 22050, 0xB8, 1);
		notVorbis[6] = 'z';
		assertThrows(RuntimeException.class, () -> decode(new VorbisDecoder(2.0F), notVorbis));
		// A setup header before the identification header, and audio before any header.
		byte[] setup = identification(0, 2, 22050, 0xB8, 1);
		setup[0] = 5;
		assertThrows(RuntimeException.class, () -> decode(new VorbisDecoder(2.0F), setup));
		assertThrows(RuntimeException.class, () -> decode(new VorbisDecoder(2.0F), new byte[8]));
	}

	/** The setup header of the stream lastBlock decodes. */
	private static Bits setup() {
		Bits setup = new Bits().put(5, 8);
		for (char c : "vorbis".toCharArray()) {
			setup.put(c, 8);
		}
		// Two books of two 1-bit codewords: book 0 classifies, book 1 holds the values 1 and 3.
		setup.put(1, 8).header(1, 2).put(0, 16).header(1, 2).put(0, 12).put(2, 4);
		setup.put(packFloat(1, 790, true), 32).put(packFloat(1, 788, false), 32).put(2, 4).put(0, 1).put(5, 3).put(7, 3);
		// No time transforms; a floor 1 of only its two end points, over 32 values.
		setup.put(0, 22).put(0, 6).put(1, 16).put(0, 7).put(5, 4);
		// The residue covers values 0..64 of the interleaved pair in partitions of 8, book 1 on pass 0.
		setup.put(0, 6).put(2, 16).put(0, 24).put(64, 24).put(7, 24).put(0, 14).put(1, 4).put(1, 8);
		// One mapping (floor 0, residue 0) and one short-block mode.
		setup.put(0, 6).put(0, 16).put(0, 28).put(0, 6).put(0, 41);
		return setup;
	}

	/** A 64-sample stereo stream whose one residue is type 2, and the second channel of its last decoded block. */
	private static float[] lastBlock(byte[]... audio) {
		VorbisDecoder decoder = new VorbisDecoder(2.0F);
		decode(decoder, identification(0, 2, 22050, 0x76, 1));
		decode(decoder, setup().data);
		// as the page reader does once the headers are in
		decoder.previousBlockSize = 0;
		decoder.overlapBuffers = decoder.allocateBlocks(2, decoder.blockSizeLong);
		for (byte[] packet : audio) {
			Bits bits = new Bits().put(0, 1).put(1, 1).put(packet[0], 16).put(1, 1).put(packet[0], 16);
			for (int partition = 0; partition < 8; partition++) {
				bits.put(0, 1).put(packet[1] >> partition, 8);
			}
			decode(decoder, bits.data);
		}
		return decoder.overlapBuffers[1].values.clone();
	}

	@Test
	void typeTwoResidueDecodesTheWholeInterleavedVectorAfresh() {
		// each packet as {its floor's first point, its 8 vector codeword bits}: the block does not depend on those before it
		assertArrayEquals(lastBlock(new byte[] { 90, 0x35 }), lastBlock(new byte[] { 120, -1 }, new byte[] { 60, 0 }, new byte[] { 90, 0x35 }));
	}

	/** An Ogg page (capture pattern, header type, granule, segment table) holding the packets. */
	private static byte[] page(int type, int granule, byte[]... packets) {
		java.io.ByteArrayOutputStream segments = new java.io.ByteArrayOutputStream(), page = new java.io.ByteArrayOutputStream();
		for (byte[] packet : packets) {
			segments.write(packet.length);
		}
		page.writeBytes(new byte[] { 'O', 'g', 'g', 'S', 0, (byte) type, (byte) granule, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, (byte) packets.length });
		page.writeBytes(segments.toByteArray());
		for (byte[] packet : packets) {
			page.writeBytes(packet);
		}
		return page.toByteArray();
	}

	/** The three pages of the 64-sample stream: identification, setup, and two audio packets. */
	private static byte[][] pages() {
		Bits setup = setup();
		Bits audio = new Bits().put(0, 1).put(1, 1).put(90, 16).put(1, 1).put(90, 16).put(0, 72);
		return new byte[][] { page(2, 0, identification(0, 2, 22050, 0x76, 1)), page(0, 0, Arrays.copyOf(setup.data, (setup.pos + 7) / 8)),
				page(4, 64, Arrays.copyOf(audio.data, (audio.pos + 7) / 8), Arrays.copyOf(audio.data, (audio.pos + 7) / 8)) };
	}

	/** A decoder set up as SoundEngine sets up each voice's, telling starved of each request for input. */
	private static VorbisDecoder decoder(List<Byte> starved) {
		VorbisDecoder decoder = new VorbisDecoder(2.0F);
		decoder.drawSprite(0, SampleFormat.DEPTH_16A, Endianness.EMPTY, 2);
		decoder.setListener(new PacketListener() {
			public void onByte(byte value) { starved.add(value); }
			public void onStart() {}
			public void onStop() {}
			public void onReset() {}
		});
		return decoder;
	}

	/** Submits bytes as SoundPlayer submits a sound's block, in an array of its exact size. */
	private static void submit(VorbisDecoder decoder, byte[] bytes) {
		PacketBuffer chunk = new PacketBuffer(bytes.length, true);
		chunk.writeBytes(bytes, 0, bytes.length, -1337443338);
		decoder.submit(chunk);
	}

	@Test
	void aChunkEndingOnAPageEndIsFollowedByTheNextChunk() {
		// SoundPlayer submits a sound block by block, each in an array of its exact size (the pools are empty).
		int small = BufferPool.smallCount, medium = BufferPool.mediumCount, large = BufferPool.largeCount;
		BufferPool.smallCount = BufferPool.mediumCount = BufferPool.largeCount = 0;
		try {
			List<Byte> starved = new ArrayList<>();
			VorbisDecoder decoder = decoder(starved);
			for (byte[] page : pages()) {
				submit(decoder, page);
			}
			for (int i = 0; i < 4; i++) {
				decoder.pump();
			}
			// the second audio packet completes 32 frames, and the decoder then asks for more
			assertEquals(32, decoder.getQueuedSamples());
			assertEquals(List.of((byte) 1), starved);
		} finally {
			BufferPool.smallCount = small;
			BufferPool.mediumCount = medium;
			BufferPool.largeCount = large;
		}
	}

	/**
	 * The stream in two chunks (one when cut at its end), pumped after each as the mixing worker
	 * does; returns the PCM it gives, read as SoundPlayer reads a voice's decoder (up to 8192 bytes).
	 */
	private static byte[] decodeCutAt(byte[] stream, int cut) {
		VorbisDecoder decoder = decoder(new ArrayList<>());
		submit(decoder, Arrays.copyOf(stream, cut));
		for (int i = 0; i < 3; i++) {
			decoder.pump();
		}
		if (cut < stream.length) {
			submit(decoder, Arrays.copyOfRange(stream, cut, stream.length));
		}
		for (int i = 0; i < 4; i++) {
			decoder.pump();
		}
		PacketBuffer out = decoder.read(4096);
		return Arrays.copyOf(out.data, out.position * -108120125);
	}

	@Test
	void aStreamCutAnywhereDecodesAsTheWholeStream() {
		int small = BufferPool.smallCount, medium = BufferPool.mediumCount, large = BufferPool.largeCount;
		BufferPool.smallCount = BufferPool.mediumCount = BufferPool.largeCount = 0;
		try {
			java.io.ByteArrayOutputStream whole = new java.io.ByteArrayOutputStream();
			for (byte[] page : pages()) {
				whole.writeBytes(page);
			}
			byte[] stream = whole.toByteArray();
			byte[] expected = decodeCutAt(stream, stream.length);
			assertEquals(128, expected.length);
			// a cut in a page header, its segment table or a packet keeps the bytes until the rest comes
			for (int cut = 1; cut < stream.length; cut++) {
				assertArrayEquals(expected, decodeCutAt(stream, cut), "cut at " + cut);
			}
		} finally {
			BufferPool.smallCount = small;
			BufferPool.mediumCount = medium;
			BufferPool.largeCount = large;
		}
	}

	@Test
	void aPageOfMoreThan127SegmentsGivesUpItsPackets() {
		// An Ogg page of 128 segments: the identification header (30 bytes), then 127 comment headers.
		java.io.ByteArrayOutputStream page = new java.io.ByteArrayOutputStream();
		page.writeBytes(new byte[] { 'O', 'g', 'g', 'S', 0, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, (byte) 128, 30 });
		for (int i = 0; i < 127; i++) {
			page.write(7);
		}
		byte[] identification = new byte[30];
		System.arraycopy("\1vorbis".getBytes(), 0, identification, 0, 7);
		identification[11] = 2;
		identification[12] = 0x22;
		identification[13] = 0x56;
		identification[28] = 0x76;
		identification[29] = 1;
		page.writeBytes(identification);
		for (int i = 0; i < 127; i++) {
			page.writeBytes("\3vorbis".getBytes());
		}
		byte[] bytes = page.toByteArray();
		PacketBuffer chunk = new PacketBuffer(bytes.length, true);
		chunk.writeBytes(bytes, 0, bytes.length, -1337443338);
		VorbisDecoder decoder = new VorbisDecoder(2.0F);
		decoder.submit(chunk);
		decoder.pump();
		// The segment count is an unsigned byte, as the segment lengths after it are read.
		assertEquals(2, decoder.getChannels());
	}

	/**
	 * A second stream whose header values match an earlier one's but whose codebooks differ loads
	 * its own codebooks instead of reusing (and skipping as long as) the earlier stream's.
	 */
	@Test
	void aStreamWithTheSameHeaderButOtherCodebooksLoadsItsOwn() {
		int[][] lengths = { { 1, 1 }, { 2, 2, 2, 2 } };
		Codebook[] loaded = new Codebook[2];
		for (int s = 0; s < 2; s++) {
			Bits bits = new Bits().put(0, 8).header(1, lengths[s].length).put(0, 1).put(0, 1);
			for (int length : lengths[s]) {
				bits.put(length - 1, 5);
			}
			bits.put(0, 4);
			VorbisDecoder decoder = new VorbisDecoder(2.0F);
			decoder.channels = 1;
			decoder.sampleRate = 11025;
			decoder.bitrateNominal = 40961;
			decoder.setInput(bits.data, 0);
			decoder.readCodebooks();
			assertEquals(bits.pos, decoder.getBytePositionB() * 8 + decoder.getBitShift());
			loaded[s] = decoder.codebooks[0];
		}
		assertArrayEquals(lengths[1], loaded[1].codeLengths);
	}
}
