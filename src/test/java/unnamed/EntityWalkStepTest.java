package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * The steps an actor's movement update queues: a player's walk, run and far-move codes
 * (SlotStateD.readPlayerUpdate) and an NPC's direction keys (EntryList.processPlayerUpdates).
 */
class EntityWalkStepTest {

	/**
	 * Gives a bare actor the arrays and handler its constructor would make, with an empty queue.
	 */
	private static <T extends Actor> T actor(Class<T> type) throws Exception {
		T actor = EntityPathQueueTest.bare(type);
		actor.pathX = new int[10];
		actor.pathY = new int[10];
		actor.queueFlags = new byte[10];
		actor.partSlots = new SpotAnimSlot[0];
		actor.movementHandler = EntityPathQueueTest.bare(ModelModifier.class);
		return actor;
	}

	/** Width and value pairs, packed most significant bit first. */
	private static BitBuffer bits(int... pairs) {
		// The bytes start at zero, so only the 1 bits need setting.
		BitBuffer buffer = new BitBuffer(16);
		int at = 0;
		for (int i = 0; i < pairs.length; i += 2) {
			for (int b = pairs[i] - 1; b >= 0; b--, at++) {
				if ((pairs[i + 1] >> b & 1) != 0) {
					// Bit number at lies in byte at / 8, counted from the top: bit 10 is 0x20 of
					// byte 1.
					buffer.data[at >> 3] |= (byte) (0x80 >> (at & 7));
				}
			}
		}
		return buffer;
	}

	private static void standAt(Actor actor, int x, int y) {
		actor.tickCounter = 0;
		actor.pathX[0] = x;
		actor.pathY[0] = y;
	}

	/** A map of 104 by 104 tiles: a player's step to a tile on it queues, off it snaps. */
	static SceneManager mapOf104() {
		SceneManager view = new SceneManager(false);
		view.mapWidth = 104 * 412995831;
		view.mapHeight = 104 * -196477939;
		return view;
	}

	private static int queued(Actor actor) {
		return actor.tickCounter * 1244747557;
	}

	@Test
	void playerWalkCodesTakeTheNeighboursAndRunCodesTheRingOfTheFiveSquareRowByRow() throws Exception {
		Player saved = client.players[7];
		byte savedMode = PlayerSync.orientations[7];
		SceneManager savedView = client.worldView;
		try {
			client.worldView = mapOf104();
			Player player = actor(Player.class);
			client.players[7] = player;
			// The stored mode becomes the flag of each queued step, so every flag below must read
			// 1.
			PlayerSync.orientations[7] = 1;
			for (int reach = 1; reach <= 2; reach++) {
				// type 1 walks with a 3-bit code, type 2 runs with a 4-bit code; both number the
				// tiles at that reach row by row from y - reach, x ascending
				int code = 0;
				for (int dy = -reach; dy <= reach; dy++) {
					for (int dx = -reach; dx <= reach; dx++) {
						// Only the ring at exactly this reach counts: 8 tiles at reach 1 and 16 at
						// reach 2.
						if (Math.max(Math.abs(dx), Math.abs(dy)) != reach) {
							continue;
						}
						standAt(player, 50, 60);
						BitBuffer in = reach == 1 ? bits(1, 0, 2, 1, 3, code, 1, 0) : bits(1, 0, 2, 2, 4, code);
						SlotStateD.readPlayerUpdate(in, 7, (byte) 0);
						String at = "reach " + reach + " code " + code;
						assertEquals(1, queued(player), at);
						assertEquals(50 + dx, player.pathX[0], at);
						assertEquals(60 + dy, player.pathY[0], at);
						// The standing tile moves down to index 1.
						assertEquals(50, player.pathX[1], at);
						assertEquals(1, player.queueFlags[0], at);
						code++;
					}
				}
				assertEquals(reach == 1 ? 8 : 16, code);
			}
		} finally {
			client.players[7] = saved;
			PlayerSync.orientations[7] = savedMode;
			client.worldView = savedView;
		}
	}

	@Test
	void playerFarMovesAddSignedOffsetsWrapThePlaneAndKeepTheStepType() throws Exception {
		Player saved = client.players[7];
		byte savedMode = PlayerSync.orientations[7];
		SceneManager savedView = client.worldView;
		try {
			SceneManager view = mapOf104();
			view.origin = new Tile(0, 3200, 3200);
			view.collisionGrid = new CollisionMap(4, 104, 104);
			client.worldView = view;
			Player player = actor(Player.class);
			client.players[7] = player;

			// relative: 15 bits, step type 3, plane delta 2, dx -5 and dy +15 as signed 5-bit values
			standAt(player, 50, 60);
			player.plane = 3;
			SlotStateD.readPlayerUpdate(bits(1, 0, 2, 3, 1, 0, 15, 3 << 12 | 2 << 10 | (-5 & 31) << 5 | 15), 7, (byte) 0);
			assertEquals(45, player.pathX[0]);
			assertEquals(75, player.pathY[0]);
			// Plane 3 plus delta 2 wraps to 1 on four planes.
			assertEquals(1, player.plane);
			// the mode kept for the next steps is the step type less one
			assertEquals(2, PlayerSync.orientations[7]);
			assertEquals(2, player.queueFlags[0]);

			// absolute: 14-bit offsets on the world tile, wrapping, so 16381 is three back
			standAt(player, 50, 60);
			// World x 3250 plus 16381 wraps at 16384 to 3247, which is local 47; y 3260 plus 4 is
			// local 64; plane 1 plus 1 is 2.
			SlotStateD.readPlayerUpdate(bits(1, 0, 2, 3, 1, 1, 3, 2, 30, 1 << 28 | 16381 << 14 | 4), 7, (byte) 0);
			assertEquals(47, player.pathX[0]);
			assertEquals(64, player.pathY[0]);
			assertEquals(2, player.plane);
			// a bridge tile draws the player a level up
			view.collisionGrid.flags[1][47][64] = 2;
			standAt(player, 50, 60);
			// dx -3 and dy +4 from (50, 60) land on the bridge tile (47, 64).
			SlotStateD.readPlayerUpdate(bits(1, 0, 2, 3, 1, 0, 15, 2 << 12 | (-3 & 31) << 5 | 4), 7, (byte) 0);
			assertEquals(2, player.plane);
			assertEquals(3, player.flags);
		} finally {
			client.players[7] = saved;
			PlayerSync.orientations[7] = savedMode;
			client.worldView = savedView;
		}
	}

	@Test
	void npcDirectionKeysStepToEveryNeighbourAndOppositeRotationsStepBack() throws Exception {
		// The connection buffer and the index tables are shared, so all of them are restored in
		// finally.
		BitBuffer savedBuffer = client.connection.packetBuffer;
		ObjectHolder holder = null;
		int[] savedTracked = client.trackedIndices;
		int[] savedUpdates = client.updateIndices;
		int[] savedRemoved = client.removedIndices;
		int[] savedCounts = { client.trackedCount, client.updateCount };
		try {
			NpcEntity npc = actor(NpcEntity.class);
			holder = new ObjectHolder(npc);
			// The NPC is found by its key 4321 in the actor table; the holder is unlinked again in
			// finally.
			client.actorList.insertNode(holder, 4321L);
			client.updateIndices = new int[8];
			client.removedIndices = new int[8];
			client.trackedIndices = new int[8];
			int[][] steps = new int[8][];
			for (int key = 0; key < 8; key++) {
				standAt(npc, 50, 60);
				client.trackedIndices[0] = 4321;
				client.trackedCount = 1 * 412622297;
				client.updateCount = 0;
				// one tracked NPC: changed, one step with this key, no update block
				client.connection.packetBuffer = bits(8, 1, 1, 1, 2, 1, 3, key, 1, 0);
				EntryList.processPlayerUpdates(0);
				assertEquals(1, client.trackedCount * 830902889);
				assertEquals(0, client.updateCount * 1101354535);
				assertEquals(1, queued(npc));
				steps[key] = new int[] { npc.pathX[0] - 50, npc.pathY[0] - 60 };
				// Each key moves exactly one tile and no two keys share a direction, so the eight
				// keys cover every neighbour.
				assertEquals(1, Math.max(Math.abs(steps[key][0]), Math.abs(steps[key][1])), "key " + key);
				for (int other = 0; other < key; other++) {
					assertFalse(steps[other][0] == steps[key][0] && steps[other][1] == steps[key][1], key + " = " + other);
				}
			}
			// A key and its opposite rotation must step in reverse directions.
			for (Rotation rotation : TerrainGrid.getValueTypes(0)) {
				int key = rotation.getId(0);
				int opposite = rotation.getOpposite().getId(0);
				assertEquals(-steps[key][0], steps[opposite][0], "opposite of " + key);
				assertEquals(-steps[key][1], steps[opposite][1], "opposite of " + key);
			}

			// a run of two keys queues two fast steps; a trailing bit asks for the update block
			standAt(npc, 50, 60);
			client.trackedIndices[0] = 4321;
			client.trackedCount = 1 * 412622297;
			client.connection.packetBuffer = bits(8, 1, 1, 1, 2, 2, 1, 1, 3, 2, 3, 2, 1, 1);
			EntryList.processPlayerUpdates(0);
			assertEquals(2, queued(npc));
			// Both keys go the same way, so the NPC ends two tiles on, with the first step at
			// index 1.
			assertEquals(50 + 2 * steps[2][0], npc.pathX[0]);
			assertEquals(60 + 2 * steps[2][1], npc.pathY[0]);
			assertArrayEquals(new int[] { 50 + steps[2][0], 60 + steps[2][1] }, new int[] { npc.pathX[1], npc.pathY[1] });
			assertEquals(AttackStyle.fast.code, npc.queueFlags[0]);
			assertEquals(AttackStyle.fast.code, npc.queueFlags[1]);
			// The trailing bit queues the NPC for its update block.
			assertEquals(4321, client.updateIndices[0]);
		} finally {
			if (holder != null) {
				holder.unlinkChecked(0);
			}
			client.connection.packetBuffer = savedBuffer;
			client.trackedIndices = savedTracked;
			client.updateIndices = savedUpdates;
			client.removedIndices = savedRemoved;
			client.trackedCount = savedCounts[0];
			client.updateCount = savedCounts[1];
		}
	}
}
