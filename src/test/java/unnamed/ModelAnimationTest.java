package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * An animation frame: version, base id, entry count, one flag byte per base entry, then signed
 * smart values for the entries whose flag is set. The base (skeleton) gives each entry's type.
 * A playing sequence steps through its frames by their weights (ticks).
 */
class ModelAnimationTest {

	private static byte[] bytes(int... values) {
		byte[] out = new byte[values.length];
		for (int i = 0; i < values.length; i++) {
			out[i] = (byte) values[i];
		}
		return out;
	}

	// count 6; types 0, 1, 0, 3, 6 (read as 2), 7; flags, values and child counts all zero
	private static final ShapeDefinition BASE = new ShapeDefinition(4, bytes(0, 6, 0, 1, 0, 3, 6, 7,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));

	private static final int[] FRAME = { 2, 0, 4, 0, 6, 0, 9, 7, 2, 5, 2, // flags
			74, 59, 64, 127, 0xC0, 0xC8, 69, 0xD3, 0x88, 71, 65 };

	@Test
	void keptEntriesTakeDefaultsScalingAndLinks() {
		AnimationData frame = new AnimationData(bytes(FRAME), BASE);
		assertEquals(5, frame.frameCount);
		assertArrayEquals(new short[] { 1, 2, 3, 4, 5 }, frame.indexL);
		// a type 3 entry defaults to 128; type 2 values are scaled by 4 into 14 bits
		assertArrayEquals(new short[] { 10, -5, 128, 20, 0 }, frame.valuesV);
		assertArrayEquals(new short[] { 0, 0, 200, 0, 7 }, frame.valuesH);
		assertArrayEquals(new short[] { 0, 63, 128, 5000 * 4 & 0x3FFF, 0 }, frame.valuesJ);
		// the first type 1 after a skipped type 0 links to it
		assertArrayEquals(new short[] { 0, -1, -1, -1, -1 }, frame.frameLimits);
		assertArrayEquals(new byte[] { 1, 0, 0, 0, 0 }, frame.typesY);
		assertTrue(frame.hasLoop);
		assertFalse(frame.hasCycle);
		assertFalse(frame.hasTrigger);
		// no type 7 entry, no loop; a type 2 entry scales its second value too
		AnimationData plain = new AnimationData(bytes(2, 0, 4, 0, 5, 1, 0, 0, 0, 2, 65, 65), BASE);
		assertFalse(plain.hasLoop);
		assertArrayEquals(new short[] { 0, 4 }, plain.valuesH);

		// the values must end exactly with the data
		AnimationData longer = new AnimationData(bytes(Arrays.copyOf(FRAME, FRAME.length + 1)), BASE);
		assertEquals(0, longer.frameCount);
		assertFalse(longer.hasLoop);
		// below version 2 the type 7 entry has no second value, so one byte is left over
		int[] older = FRAME.clone();
		older[0] = 1;
		assertEquals(0, new AnimationData(bytes(older), BASE).frameCount);
		assertEquals(0, new AnimationData(bytes(Arrays.copyOf(FRAME, FRAME.length - 1)), BASE).frameCount);
	}

	private static LocDefinition sequence(int loopFrames, int maxPasses, int... weights) {
		LocDefinition def = new LocDefinition();
		def.weights = weights;
		def.childIds = new int[weights.length];
		def.rotation = loopFrames * -1730538835;
		def.priority = maxPasses * -795905397;
		return def;
	}

	private static int frame(ModelModifier m) {
		return m.frameIndex * 542252177;
	}

	@Test
	void sequenceStepsByWeightLoopsItsLastFramesAndStopsAfterItsPasses() {
		ModelModifier m = new ModelModifier(false);
		m.definition = sequence(2, 2, 3, 4, 5);
		m.nextFrame = 1 * -1942664981;
		m.setDelay(5);
		// the start delay takes ticks first
		assertFalse(m.advance(3, 0));
		assertEquals(2, m.getDelay());
		assertFalse(m.advance(5, 0));
		assertEquals(0, frame(m));
		assertEquals(3, m.subFrame * 217918835);
		assertTrue(m.advance(2, 0));
		assertEquals(1, frame(m));
		assertEquals(2, m.subFrame * 217918835);
		assertEquals(2, m.nextFrame * -109109309);
		// past the last frame it goes back two frames and counts a pass
		assertTrue(m.advance(8, 0));
		assertEquals(1, frame(m));
		assertEquals(1, m.elapsed * -260602081);
		assertFalse(m.isFinished((byte) 0));
		m.advance(9, 0);
		assertTrue(m.isFinished((byte) 0));

		// a long step skips whole loop passes at once
		ModelModifier longStep = new ModelModifier(false);
		longStep.definition = sequence(2, 99, 30, 40, 60);
		assertTrue(longStep.advance(250, 0));
		assertEquals(1, frame(longStep));
		assertEquals(20, longStep.subFrame * 217918835);
		assertEquals(2, longStep.elapsed * -260602081);
		assertEquals(2, longStep.nextFrame * -109109309);
		// on the last frame the next one wraps back into the loop
		longStep.advance(30, 0);
		assertEquals(1, longStep.nextFrame * -109109309);
	}

	// A player's one playing sequencer poses the whole copy (drawLayerShort, offset 0), as the NPC
	// and loc builders' twin branch does; only the poses go through drawLayer with a group mask.
	@Test
	void aLoneSequencePosesTheWholePlayerModel() throws Exception {
		java.util.List<String> poses = new java.util.ArrayList<>();
		PlainModel cached = new PlainModel(new MeshBuilder(0, 0, 0), -1, 0, 0, 0) {
			@Override public Model copy(byte slot, int flags, boolean shared) { return this; }
			@Override public void drawLayer(ModelLoader2 frames, int frame, ModelLoader2 nextFrames, int nextFrame, int subFrame,
					int frameLength, int x, int y, boolean visible, int[] groupIds) { poses.add("masked " + y); }
			@Override public void drawLayerShort(ModelLoader2 frames, int frame, ModelLoader2 nextFrames, int nextFrame, int subFrame,
					int frameLength, int offset, boolean visible) { poses.add("whole " + offset); }
		};
		ModelLoader4 look = EntityPathQueueTest.bare(ModelLoader4.class);
		look.sequenceId = -1823796801; // -1
		look.animIndex = -1233383993; // -1
		ModelLoader4.modelCache.putPlain(cached, 0L);
		ModelModifier seq = new ModelModifier(false);
		seq.definition = sequence(-1, 1, 5);
		seq.definition.offsetX = 570781169; // -1, no worn override
		seq.definition.offsetY = -1948903347; // -1
		seq.primary.initialized = true;
		try {
			look.getModel(EntityPathQueueTest.bare(SoftwareToolkit.class), 0, null, null, null, null, null, null, seq, null, null, null, 0,
					false, null, 0);
		} finally {
			ModelLoader4.modelCache.clear(-1395084115);
		}
		assertEquals(java.util.List.of("whole 0"), poses);
	}

	// A frame group is built only once its skeleton is in: until then the frame is not ready and
	// nothing throws, and the same record loads on a later call.
	@Test
	void aFrameWhoseSkeletonIsMissingIsNotReadyUntilTheSkeletonArrives() {
		ArchiveCache2 saved = Selection.sharedState;
		Archive savedFrames = ModelLoader2.archive;
		Archive savedSkeletons = Crc32.secondaryArchive;
		try {
			byte[] skeleton = bytes(0, 6, 0, 1, 0, 3, 6, 7, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
			// frames in group 3; the skeleton archive holds group 5 but not the frame's skeleton 4
			Selection.sharedState = new ArchiveCache2(null, null, null, ConfigItemLinkTest.archiveOf(3, bytes(FRAME)), ConfigItemLinkTest.archiveOf(5, skeleton), null);
			ModelModifier m = new ModelModifier(false);
			m.definition = sequence(-1, 1, 5);
			m.definition.childIds = new int[] { 3 << 16 };
			assertFalse(m.checkFrameReady((byte) 0));
			assertFalse(m.checkFrameReady((byte) 0));
			Crc32.secondaryArchive = ConfigItemLinkTest.archiveOf(4, skeleton);
			assertTrue(m.checkFrameReady((byte) 0));
		} finally {
			Selection.sharedState = saved;
			ModelLoader2.setArchives(savedFrames, savedSkeletons, 0);
		}
	}

	// The sound driver for entity animations puts the footprint's centre on the ground (x, z), as
	// AnimatedObject.updateAnimation does; y is the height.
	@Test
	void spriteEffectsPutTheFootprintCentreOnTheGroundPlane() throws Exception {
		ObjectCache saved = ConfigDefinition.sharedCache;
		try {
			ConfigDefinition.sharedCache = EntityPathQueueTest.bare(ObjectCache.class);
			ConfigDefinition.sharedCache.ambientVolume = new StoredValue(1, ConfigDefinition.sharedCache);
			AnimatedObject anim = EntityPathQueueTest.bare(AnimatedObject.class);
			anim.elevation = 1;
			anim.primaryModel = EntityPathQueueTest.bare(Animator.class);
			anim.renderPosition = new Vector3(0, 0, 0);
			// x 100..300 and y (world z) 1000..1200, through the store multipliers
			anim.minX = 100 * -403401049;
			anim.maxX = 300 * 64715387;
			anim.minY = 1000 * 1540597873;
			anim.maxY = 1200 * -1006802603;
			LimitedRandomAccessFile.updateSpriteEffects(anim, 0, 0, 0, 0, 0);
			assertEquals(200.0F, anim.renderPosition.vx);
			assertEquals(0.0F, anim.renderPosition.vy);
			assertEquals(1100.0F, anim.renderPosition.vz);
		} finally {
			ConfigDefinition.sharedCache = saved;
		}
	}

	// An actor's animation sounds (OverlayComponent -> applySequence) play for the actors on the
	// local player's plane, as the area and actor sounds (AnimatedObject, EffectSpawn) filter: a
	// player beside the local one is heard, one on another plane is not.
	@Test
	void sequenceSoundsPlayForActorsOnTheLocalPlayersPlane() throws Exception {
		LocDefinition definition = new LocDefinition();
		definition.groups = new int[][] {{5 << 8 | 2 << 5 | 1}};
		java.util.List<Integer> played = new java.util.ArrayList<>();
		EffectManager manager = new EffectManager() {
			@Override
			public void spawnEffect(SpriteKind kind, int itemId, int loops, int opacity, int slot, GameRenderer projection,
					float model0, float model1, Vector3 position, int ownerId, int duration, int delayMs, int dummy) {
				played.add(itemId);
			}
		};
		java.lang.reflect.Field transform = SceneBase.class.getDeclaredField("transform");
		transform.setAccessible(true);
		Player local = EntityPathQueueTest.bare(Player.class);
		Player other = EntityPathQueueTest.bare(Player.class);
		transform.set(other, new Transform2());
		local.index = 3 * -1527867097;
		other.index = 5 * -1527867097;
		local.plane = other.plane = 1;
		ObjectCache settings = EntityPathQueueTest.bare(ObjectCache.class);
		settings.otherEffects = new StoredValue(1, settings);
		Player savedLocal = client.sharedBuffer;
		ObjectCache savedSettings = ConfigDefinition.sharedCache;
		EffectManager savedPool = ScriptEngine.sharedPool;
		client.sharedBuffer = local;
		ConfigDefinition.sharedCache = settings;
		ScriptEngine.sharedPool = manager;
		try {
			new OverlayComponent(other, false).onSequenceStep(definition, 0);
			other.plane = 2;
			new OverlayComponent(other, false).onSequenceStep(definition, 0);
		} finally {
			client.sharedBuffer = savedLocal;
			ConfigDefinition.sharedCache = savedSettings;
			ScriptEngine.sharedPool = savedPool;
		}
		assertEquals(java.util.List.of(5), played);
	}

	// Emptying a worn slot (setSlot with -1, as the script op does) keys the look anew, so the
	// cached model that still holds the removed part is not reused.
	@Test
	void anEmptiedSlotKeysTheLookAsOneWithoutThePart() {
		ModelLoader4 look = new ModelLoader4();
		look.configure(-1, new int[] { 0x40000005, 0 }, null, new int[10], false, -1);
		look.setSlot(0, -1, null, (short) 0);
		ModelLoader4 without = new ModelLoader4();
		without.configure(-1, new int[] { 0, 0 }, null, new int[10], false, -1);
		assertEquals(without.hashKey, look.hashKey);
	}
}
