package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class EntityPathQueueTest {

	/**
	 * The Actor constructor needs the loaded skeleton and defaults, so the player is made without
	 * it; each test sets the arrays the constructor would make.
	 */
	static <T> T bare(Class<T> type) throws Exception {
		// allocateInstance makes the object without running any constructor, so every field starts
		// at its default.
		Class<?> unsafe = Class.forName("sun.misc.Unsafe");
		Field field = unsafe.getDeclaredField("theUnsafe");
		field.setAccessible(true);
		return type.cast(unsafe.getMethod("allocateInstance", Class.class).invoke(field.get(null), type));
	}

	@Test
	void waypointsQueueNewestFirstAndTheOldestDropsWhenFull() throws Exception {
		Player player = bare(Player.class);
		// Actor(World, codec) makes paths of 10.
		player.pathX = new int[10];
		player.pathY = new int[10];
		player.queueFlags = new byte[10];
		player.pathX[0] = 50;
		player.pathY[0] = 60;
		// Each push shifts the queue up one place and writes the new step at index 0.
		for (int step = 1; step <= 3; step++) {
			player.pushWaypoint(50 + step, 60 - step, (byte) step, 0);
		}
		// Three pushes onto a queue of one give a count of 3; the standing tile stays at the end.
		assertEquals(3, player.tickCounter * 1244747557);
		assertArrayEquals(new int[] { 53, 52, 51, 50 }, Arrays.copyOf(player.pathX, 4));
		assertArrayEquals(new int[] { 57, 58, 59, 60 }, Arrays.copyOf(player.pathY, 4));
		assertArrayEquals(new byte[] { 3, 2, 1, 0 }, Arrays.copyOf(player.queueFlags, 4));

		for (int step = 4; step <= 12; step++) {
			player.pushWaypoint(50 + step, 60 - step, (byte) step, 0);
		}
		// The count stops at length - 1; the standing tile and steps 1 and 2 have dropped off.
		assertEquals(9, player.tickCounter * 1244747557);
		// After 12 pushes the queue holds steps 12 down to 3, with step 12 at index 0.
		for (int i = 0; i < 10; i++) {
			assertEquals(62 - i, player.pathX[i]);
			assertEquals(48 + i, player.pathY[i]);
			assertEquals(12 - i, player.queueFlags[i]);
		}
	}

	@Test
	void eventsTakeFreeSlotsRoundRobinAndUndefinedOnesDropWhenAllArePending() throws Exception {
		// LoadState.defaults is shared and restored in finally.
		ObjectDefinition2 saved = LoadState.defaults;
		ObjectDefinition2 defaults = bare(ObjectDefinition2.class);
		// Four event slots, matching the four arrays made below.
		defaults.slotCount = 4 * 1879240271;
		LoadState.defaults = defaults;
		try {
			Player player = bare(Player.class);
			player.queuedIds = new int[4];
			player.queuedPriorities = new int[4];
			player.queuedTimes = new int[4];
			player.queuedArgs = new int[4];
			player.queuedExtras = new int[4];
			// No definition (id -1): the expiry is time plus the extra wait.
			int[] waits = { 5, 1, 9, 2 };
			for (int i = 0; i < 4; i++) {
				// Arguments 11 to 14 fill slots 0 to 3 in turn; each expiry is 100 plus its wait.
				player.enqueueEventB(-1, 0, 11 + i, 0, 100, waits[i], 0);
			}
			assertArrayEquals(new int[] { 11, 12, 13, 14 }, player.queuedArgs);
			assertArrayEquals(new int[] { 105, 101, 109, 102 }, player.queuedTimes);
			// All four slots are still pending at time 100, so this fifth event is dropped and
			// nothing changes.
			player.enqueueEventB(-1, 0, 15, 0, 100, 1, 0);
			assertArrayEquals(new int[] { 11, 12, 13, 14 }, player.queuedArgs);

			// At 101 slot 1 has expired (not after the time) and is the one taken.
			player.enqueueEventB(-1, 0, 16, 0, 101, 3, 0);
			assertArrayEquals(new int[] { 11, 16, 13, 14 }, player.queuedArgs);
			assertEquals(104, player.queuedTimes[1]);

			// Once every slot has expired the round-robin restarts at slot 0.
			player.enqueueEventB(-1, 0, 17, 0, 200, 0, 0);
			assertArrayEquals(new int[] { 17, 16, 13, 14 }, player.queuedArgs);
			assertEquals(200, player.queuedTimes[0]);
		} finally {
			LoadState.defaults = saved;
		}
	}
}
