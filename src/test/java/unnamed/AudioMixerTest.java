package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;

import org.junit.jupiter.api.Test;

class AudioMixerTest {

	/** A mixer at 44100 Hz, 16-bit stereo (the constructor's format), with its ring set by hand. */
	private static AudioMixer mixer(int ringBytes, int lineFree) {
		AudioMixer mixer = new AudioMixer(null, 44100.0F, 64);
		mixer.outputBuffer = new byte[ringBytes];
		mixer.frameBuffer = new byte[2];
		mixer.writeOffset = 0;
		mixer.availableBytes = lineFree * -447178147;
		return mixer;
	}

	/** A 16-bit stereo stream, as SoundEngine makes them, filled with little-endian samples. */
	private static PacketBuffer2 stream(AudioMixer mixer, int bytes, float rate, int... samples) {
		PacketBuffer2 stream = new PacketBuffer2(null, mixer, bytes, rate, 16, 2, true, false);
		write(stream, samples);
		mixer.addStream(stream, (byte) 0);
		return stream;
	}

	private static void write(PacketBuffer2 stream, int... samples) {
		byte[] data = new byte[samples.length * 2];
		for (int i = 0; i < samples.length; i++) {
			data[2 * i] = (byte) samples[i];
			data[2 * i + 1] = (byte) (samples[i] >> 8);
		}
		stream.writeEncoded(data, 0, data.length, 0);
	}

	private static int sample(AudioMixer mixer, int index) {
		return (short) (mixer.outputBuffer[2 * index] & 0xff | mixer.outputBuffer[2 * index + 1] << 8);
	}

	@Test
	void streamsAtTheLineRateAreSummedAndClamped() {
		AudioMixer mixer = mixer(8, 1000);
		PacketBuffer2 a = stream(mixer, 8, 44100.0F, 1000, -2000, 30000, -30000);
		PacketBuffer2 b = stream(mixer, 8, 44100.0F, 500, 500, 10000, -10000);
		PacketBuffer2 empty = stream(mixer, 8, 44100.0F);
		mixer.mixStreams((byte) 0);
		assertEquals(1500, sample(mixer, 0));
		assertEquals(-1500, sample(mixer, 1));
		assertEquals(32767, sample(mixer, 2));
		assertEquals(-32768, sample(mixer, 3));
		assertEquals(8, mixer.pendingBytes * 1159621863);
		// Both streams were read to the end and have all their room back; the empty one is untouched.
		assertEquals(8, a.getRemaining());
		assertEquals(0, a.mark * -1094898329);
		assertEquals(8, b.getRemaining());
		assertEquals(8, empty.getRemaining());

		// The pass never takes more than the line has free, and writes from writeOffset round the ring.
		mixer.outputBuffer = new byte[8];
		mixer.availableBytes = 4 * -447178147;
		mixer.writeOffset = 6 * -548342049;
		write(a, 1, 2, 3, 4);
		mixer.mixStreams((byte) 0);
		assertArrayEquals(new byte[] { 2, 0, 0, 0, 0, 0, 1, 0 }, mixer.outputBuffer);
		assertEquals(4, mixer.pendingBytes * 1159621863);
		assertEquals(4, a.mark * -1094898329);
		assertEquals(4, a.getRemaining());
	}

	@Test
	void aSlowerStreamIsInterpolatedBetweenItsFrames() {
		AudioMixer mixer = mixer(16, 12);
		// Two stereo frames at 22050 Hz become four at 44100 Hz; the line takes three of them.
		PacketBuffer2 slow = stream(mixer, 16, 22050.0F, 100, -100, 200, -200);
		mixer.mixStreams((byte) 0);
		int[] expected = { 100, -100, 150, -150, 200, -200 };
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], sample(mixer, i), "sample " + i);
		}
		assertEquals(12, mixer.pendingBytes * 1159621863);
		// Three output frames use one and a half input frames, rounded up to two (8 bytes).
		assertEquals(8, slow.mark * -1094898329);
		assertEquals(16, slow.getRemaining());
	}

	/**
	 * The sound host's two workers run from its start (mixing on, where no sound device opens a
	 * line, into mixers that stay closed) until a shutdown with every voice idle stops and joins them.
	 */
	@Test
	void theSoundWorkersRunUntilAShutdownEndsThem() {
		assertTimeoutPreemptively(Duration.ofSeconds(20), () -> {
			Client2.initialise(new VmSettings(InterfaceSlotManager.secondaryInstance));
			SoundEngine engine = (SoundEngine) Client2.implementation;
			Thread.sleep(100);
			assertTrue(engine.mixThread.isAlive() && engine.feedThread.isAlive());
			Client2.shutdown();
			assertFalse(engine.mixThread.isAlive() || engine.feedThread.isAlive());
			assertNull(Client2.implementation);
		});
	}

	/** A voice is audible when some channel gain times the volume reaches 1e-5; below that it is silent unless fading up. */
	@Test
	void aVoiceIsAudibleOnlyWhenAChannelGainTimesTheVolumeReachesTheThreshold() throws Exception {
		SoundPlayer voice = EntityPathQueueTest.bare(SoundPlayer.class);
		voice.channelGains = new float[] { 1.0F, 0.05F };
		voice.targetVolume = 0.0F;
		voice.volume = 1.0E-6F;
		assertFalse(voice.hasAudibleSamples((byte) 0));
		voice.volume = 1.0E-4F;
		assertTrue(voice.hasAudibleSamples((byte) 0));
		voice.volume = 1.0E-5F;
		assertTrue(voice.hasAudibleSamples((byte) 0));
		voice.volume = 0.0F;
		voice.targetVolume = 1.0E-5F;
		assertTrue(voice.hasAudibleSamples((byte) 0));
	}

	/** A host whose sound backend opens no decoder (allocateBuffer gives null). */
	static class NoDecoderHost extends SoundEngine {
		NoDecoderHost() {
			super(null);
		}

		@Override
		public Object allocateBuffer(int channels, int sampleRate, SampleFormat format, Endianness endianness, int samples, float rate, int bias) {
			return null;
		}
	}

	/**
	 * A voice whose decoder cannot be opened ends its load FINISHED (loadSound's failure path, the
	 * only failure after which it returns false); the effect that asked for it stops retrying and
	 * waits, as its FAILED branch says, instead of staying SPAWNING for ever.
	 */
	@Test
	void aSoundWhoseDecoderCannotOpenLeavesItsEffectWaiting() throws Exception {
		SoundEngine host = EntityPathQueueTest.bare(NoDecoderHost.class);
		SoundPlayer voice = EntityPathQueueTest.bare(SoundPlayer.class);
		voice.state = Status.IDLE;
		voice.cache = host;
		voice.audioOutput = EntityPathQueueTest.bare(VorbisDecoder.class);
		host.voices = new java.util.HashMap();
		host.voices.put(PixelBlendMode.MODE_ONE, new SoundPlayer[] { voice });
		ChunkedResource sound = EntityPathQueueTest.bare(ChunkedResource.class);
		sound.data = new byte[] { 74, 65, 71, 65, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		Animator effect = new Animator(host);
		effect.target = sound;
		effect.state = State.SPAWNING;
		effect.ready = true;
		effect.spawnAndUpdate(0);
		assertEquals(State.WAITING, effect.state);
		assertEquals(Status.CLOSING, voice.state);
	}

	/**
	 * A pool of fewer voices than the six-slot tail, all silent (gain -1), is walked back to slot 0
	 * and no further when the host closes.
	 */
	@Test
	void closingAPoolOfFewerThanSixSilentVoicesStopsAtSlotZero() throws Exception {
		SoundEngine host = EntityPathQueueTest.bare(SoundEngine.class);
		SoundPlayer voice = EntityPathQueueTest.bare(SoundPlayer.class);
		voice.state = Status.ONE;
		voice.gain = -1.0F;
		host.voices = new java.util.HashMap();
		host.voices.put(PixelBlendMode.MODE_ONE, new SoundPlayer[] { voice });
		host.close();
		assertEquals(Status.ONE, voice.state);
	}

	// Opening a sub-interface (SoundPlayer.openInterfaceTab) first runs what the top-level open
	// runs before the group's scripts: ActionMenu.clearWidgetChildren (the first commit passes an int
	// check, -577952497, which the short-checked loader cannot take). It loads the group and
	// restarts each component's animation.
	@Test
	void openingSubInterfaceRestartsItsComponentAnimations() {
		ItemContainer[] savedCache = ClientWorker.cache;
		boolean[] savedFlags = Console.flags;
		try {
			ModelModifier animation = new ModelModifier(false);
			animation.definition = new LocDefinition();
			animation.definition.childIds = new int[2];
			animation.frameIndex = 1 * -1502796687;
			ClientState component = new ClientState();
			component.uniqueSeed = 0;
			component.animator = animation;
			ClientWorker.cache = new ItemContainer[] {new ItemContainer(true, new ClientState[] {component, null})};
			Console.flags = new boolean[] {true};
			IndexCount handle = new IndexCount(0, 0);
			SoundPlayer.openInterfaceTab(1, handle, null, true, (byte) 0);
			assertSame(handle, client.subInterfaces.findEntry(1));
			assertEquals(0, animation.frameIndex * 542252177);
			assertEquals(1, animation.nextFrame * -109109309);
		} finally {
			ClientWorker.cache = savedCache;
			Console.flags = savedFlags;
		}
	}

	/**
	 * A player's area sound follows the movement pose (the run set of its stance, which
	 * NetworkUtil.selectPlayerAnimation plays on pathFinder), not the action sequence.
	 */
	@Test
	void areaSoundOfARunningPlayerIsTheRunSound() throws Exception {
		ObjectDefinition4 stance = CacheManager.sentinel;
		int savedRun = stance.offsetY;
		try {
			stance.offsetY = 77 * -2042941363;
			Player player = EntityPathQueueTest.bare(Player.class);
			player.stanceId = -1 * 1390838697;
			player.teamId = 11 * 815396195;
			player.teamIcon = 44 * -64148715;
			player.movementHandler = EntityPathQueueTest.bare(ForwardingHandler.class);
			player.pathFinder = EntityPathQueueTest.bare(OverlayComponent.class);
			player.pathFinder.definition = EntityPathQueueTest.bare(LocDefinition.class);
			player.pathFinder.definition.cacheFlagA = 77 * -1968168609;
			assertEquals(44, AnimatedObject.findNpcModelId(player, 0));
		} finally {
			stance.offsetY = savedRun;
		}
	}
}
