package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

/**
 * An actor's motion along its queued path each tick (ViewportController.walkTowards), as
 * VideoElement.updateSceneEntity runs it for a player.
 */
class EntityWalkMotionTest {

	/** A player of size 1 standing on the centre of tile (10, 20), with the sentinel config. */
	static Player standing() throws Exception {
		Player player = EntityPathQueueTest.bare(Player.class);
		Field transform = SceneBase.class.getDeclaredField("transform");
		transform.setAccessible(true);
		transform.set(player, new Transform2());
		player.pathX = new int[10];
		player.pathY = new int[10];
		player.queueFlags = new byte[10];
		player.partSlots = new SpotAnimSlot[0];
		player.movementHandler = EntityPathQueueTest.bare(ModelModifier.class);
		player.facingInterp = EntityPathQueueTest.bare(Cache.class);
		player.stanceId = -1 * 1390838697;
		player.setSize(1, (byte) 0);
		player.pathX[0] = 10;
		player.pathY[0] = 20;
		player.setPosition(10 * 512 + 256, 0, 20 * 512 + 256);
		return player;
	}

	/** Queues steps on the standing row, the newest first, as pushWaypoint does. */
	private static void queueOnRow(Player player, AttackStyle style, int... tiles) {
		for (int tile : tiles) {
			player.pushWaypoint(tile, 20, style.code, 0);
		}
	}

	private static float x(Player player) {
		return player.getTransform().vector.vx;
	}

	@Test
	void stepsAtTheQueuedSpeedJumpsToFarWaypointsAndConsumesEachOnArrival() throws Exception {
		Player player = standing();
		queueOnRow(player, AttackStyle.walk, 11);
		for (int tick = 1; tick <= 32; tick++) {
			ViewportController.walkTowards(player, false, 0);
			assertEquals(10 * 512 + 256 + 16 * tick, x(player), "tick " + tick);
			assertEquals(tick < 32 ? 1 : 0, player.tickCounter * 1244747557, "tick " + tick);
			// moved towards +x, in the step's own mode
			assertEquals(4, OpcodeHelper.lastDelta * 1168670957);
			assertEquals(AttackStyle.walk.code, ScriptEngine.bufferSize * -635641061);
		}
		assertEquals(20 * 512 + 256, player.getTransform().vector.vz);
		// nothing queued: the mode reads as not moving
		ViewportController.walkTowards(player, false, 0);
		assertEquals(AttackStyle.normal.code, ScriptEngine.bufferSize * -635641061);

		// a backlog of three steps goes at 24, of four at 32, which reports the fast mode
		player = standing();
		queueOnRow(player, AttackStyle.walk, 11, 12, 13);
		ViewportController.walkTowards(player, false, 0);
		assertEquals(10 * 512 + 256 + 24, x(player));
		queueOnRow(player, AttackStyle.walk, 14);
		ViewportController.walkTowards(player, false, 0);
		assertEquals(10 * 512 + 256 + 24 + 32, x(player));
		assertEquals(AttackStyle.fast.code, ScriptEngine.bufferSize * -635641061);
		// an instant walk takes no backlog boost
		ViewportController.walkTowards(player, true, 0);
		assertEquals(10 * 512 + 256 + 24 + 32 + 16, x(player));

		// a fast step doubles the speed
		player = standing();
		queueOnRow(player, AttackStyle.fast, 11);
		ViewportController.walkTowards(player, false, 0);
		assertEquals(10 * 512 + 256 + 32, x(player));

		// a waypoint more than 1024 units away is reached in one jump, unless the walk is instant
		for (boolean instant : new boolean[] { false, true }) {
			player = standing();
			queueOnRow(player, AttackStyle.walk, 7);
			ViewportController.walkTowards(player, instant, 0);
			assertEquals(instant ? 10 * 512 + 256 - 16 : 7 * 512 + 256, x(player), "instant " + instant);
			assertEquals(instant ? 1 : 0, player.tickCounter * 1244747557);
			// the instant step moved towards -x; the jump reports no step
			assertEquals(instant ? 8 : 0, OpcodeHelper.lastDelta * 1168670957);
		}
	}

	@Test
	void aForcedMoveReachesEachTileOfItsTwoLegsOnTheCycleItIsDue() throws Exception {
		int savedCycle = client.cycle;
		try {
			Player player = standing();
			// to the centre of tile (14, 20), due when the cycle reaches 104 (as the update block
			// stores it: the tick count read plus the cycle)
			player.offsetX = 14 * -2094624589;
			player.targetY = 20 * -1919990943;
			client.cycle = 100;
			player.stepCounter = (100 + 4) * -384674523;
			for (; client.cycle < 104; client.cycle++) {
				ScriptLinkedHandler.updateMovement(player, 0);
				// 2048 units over 4 ticks: one tile a tick
				assertEquals(10 * 512 + 256 + 512 * (client.cycle - 99), x(player), "cycle " + client.cycle);
				assertEquals(20 * 512 + 256, player.getTransform().vector.vz);
			}
			// then on to tile (14, 24) by cycle 108, at the share of the leg that has elapsed
			player.targetX = 14 * 1076781639;
			player.maxSpeed = 24 * -1042523207;
			player.deltaTicks = (104 + 4) * 2023549725;
			for (; client.cycle <= 108; client.cycle++) {
				VarpCondition.updateCamera(player, 0);
				assertEquals(14 * 512 + 256, x(player), "cycle " + client.cycle);
				assertEquals(20 * 512 + 256 + 512 * (client.cycle - 104), player.getTransform().vector.vz, "cycle " + client.cycle);
			}
		} finally {
			client.cycle = savedCycle;
		}
	}

	@Test
	void aBoneTurnsTowardsItsTileOneStepATickInAnArrayWithOneEntryPerEquipmentSlot() throws Exception {
		SceneManager savedView = client.worldView;
		ObjectDefinition5 savedSlots = LoadingManager.graphicsDefaults;
		try {
			SceneManager view = new SceneManager(false);
			view.origin = new Tile(0, 0, 0);
			client.worldView = view;
			// The equipment defaults the stance tables (ObjectDefinition4's per-slot lists) are sized by.
			LoadingManager.graphicsDefaults = EntityPathQueueTest.bare(ObjectDefinition5.class);
			LoadingManager.graphicsDefaults.recolorFrom = new int[3];
			Player player = standing();
			// Bone 2 faces the centre of tile (10, 24), straight along +z from (10, 20): angle 8192.
			player.partMasks = new int[] { -1, -1, 0xC0000000 | 10 << 14 | 24 };
			StreamLoader.updatePathing(player, 0);
			// One step of 256 from the body's facing (0); the other bones keep no override.
			assertArrayEquals(new int[] { -1, -1, 256 }, player.faceTargets);
		} finally {
			client.worldView = savedView;
			LoadingManager.graphicsDefaults = savedSlots;
		}
	}

	@Test
	void bonesWithNoTargetsTurnBackAndTheLastReleaseDropsTheOverrides() throws Exception {
		SceneManager savedView = client.worldView;
		ObjectDefinition5 savedSlots = LoadingManager.graphicsDefaults;
		try {
			SceneManager view = new SceneManager(false);
			view.origin = new Tile(0, 0, 0);
			client.worldView = view;
			LoadingManager.graphicsDefaults = EntityPathQueueTest.bare(ObjectDefinition5.class);
			LoadingManager.graphicsDefaults.recolorFrom = new int[3];
			Player player = standing();
			// No targets, and bone 1 is within one step of the body's facing (0).
			player.faceTargets = new int[] { -1, 100, -1 };
			StreamLoader.updatePathing(player, 0);
			assertNull(player.faceTargets);
		} finally {
			client.worldView = savedView;
			LoadingManager.graphicsDefaults = savedSlots;
		}
	}
}
