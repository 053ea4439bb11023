package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.LinkedList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The walk destination (the minimap flag, local tile in PlayerState.lastTileX/Y, -1 for none) as
 * the map origin moves under it (SceneManager.shiftOrigin).
 */
class SceneWalkDestinationTest {

	private static int[] shifted(SceneManager view, int fromX, int toX, int tileX, int tileY) {
		// The old origin is at (fromX, 3200) and the new one at (toX, 3216), 16 tiles north.
		view.previousOrigin = new Tile(0, fromX, 3200);
		view.origin = new Tile(0, toX, 3216);
		PlayerState.lastTileX = tileX * 909535585;
		PlayerState.lastTileY = tileY * -629026549;
		view.shiftOrigin(12, 0);
		return new int[] { PlayerState.lastTileX * -1774191967, PlayerState.lastTileY * 1264808611 };
	}

	@Test
	void theDestinationMovesWithTheOriginAndNoDestinationStaysNone() {
		SceneManager savedView = client.worldView;
		ModelCache[] savedEffects = client.hintArrows;
		int savedMode = VarpCondition.tickCount;
		int savedX = PlayerState.lastTileX;
		int savedY = PlayerState.lastTileY;
		List savedListeners = ClientState.listeners;
		int[] savedCamera = { client.targetTileX, client.targetTileY, ObjectDefinition2.nextId, Node.instanceCount };
		try {
			SceneManager view = new SceneManager(false);
			view.mapWidth = 104 * 412995831;
			view.mapHeight = 104 * -196477939;
			view.mode = FlagPreset.EMPTY;
			client.worldView = view;
			client.hintArrows = new ModelCache[0];
			ClientState.listeners = new LinkedList();
			// mode 2 leaves the sound panner alone
			VarpCondition.tickCount = 2 * 2015638483;

			// the origin moves 8 east and 16 north: the flag stays on its world tile
			assertArrayEquals(new int[] { 22, 24 }, shifted(view, 3200, 3208, 30, 40));
			// the camera target and the camera move with it, 512 a tile
			assertArrayEquals(new int[] { savedCamera[0] * 1813992605 - 8 * 512, savedCamera[1] * 379092111 - 16 * 512,
					savedCamera[2] * 821657291 - 8 * 512, savedCamera[3] * -117982705 - 16 * 512 }, new int[] { client.targetTileX * 1813992605,
					client.targetTileY * 379092111, ObjectDefinition2.nextId * 821657291, Node.instanceCount * -117982705 });
			// a destination on the west edge (local x 0) is a tile like any other
			assertArrayEquals(new int[] { 48, 24 }, shifted(view, 3200, 3152, 0, 40));
			// -1 (as the resets and the arrival check set it, and the minimap tests it) is no
			// destination, and no shift may turn it into a tile on the map
			assertArrayEquals(new int[] { -1, -1 }, shifted(view, 3200, 3152, -1, -1));
		} finally {
			client.worldView = savedView;
			client.hintArrows = savedEffects;
			ClientState.listeners = savedListeners;
			VarpCondition.tickCount = savedMode;
			PlayerState.lastTileX = savedX;
			PlayerState.lastTileY = savedY;
			client.targetTileX = savedCamera[0];
			client.targetTileY = savedCamera[1];
			ObjectDefinition2.nextId = savedCamera[2];
			Node.instanceCount = savedCamera[3];
		}
	}

	/**
	 * The minimap is built for the local player's plane (PlayerState.syncedIndex, which the
	 * minimap's ground item dots compare with each pile's level): a minimap already built for the
	 * player's plane is not rebuilt, a plane change rebuilds it (here a null canvas throws).
	 */
	@Test
	void theMinimapIsRebuiltOnlyWhenThePlayersPlaneChanges() throws Exception {
		SceneManager savedView = client.worldView;
		Player savedPlayer = client.sharedBuffer;
		int savedSynced = PlayerState.syncedIndex;
		try {
			SceneManager view = new SceneManager(false);
			view.sceneRenderer = EntityPathQueueTest.bare(World.class);
			client.worldView = view;
			Player player = EntityPathQueueTest.bare(Player.class);
			player.index = 5 * -1527867097;
			player.plane = 0;
			client.sharedBuffer = player;
			// Synced to plane 0, the player's plane, so no rebuild is due.
			PlayerState.syncedIndex = 0 * -1990963495;
			assertDoesNotThrow(() -> ScriptEngine.syncActiveState(null, 0));
			player.plane = 1;
			// The plane no longer matches, so the rebuild runs and fails on the null canvas.
			assertThrows(RuntimeException.class, () -> ScriptEngine.syncActiveState(null, 0));
		} finally {
			client.worldView = savedView;
			client.sharedBuffer = savedPlayer;
			PlayerState.syncedIndex = savedSynced;
		}
	}

	/**
	 * A player's walk code goes through the step the first commit's readers name (moveToTile): as
	 * the NPC's step does, it drops what the player was about to do in place (here the pending face
	 * angle, Player.lastMoveTick, which the tick turns the player to once it stands), and a step from
	 * a head tile off the map snaps onto the tile instead of walking in from off the map.
	 */
	@Test
	void aPlayersWalkCodeDropsThePendingFacingAndSnapsFromOffTheMap() throws Exception {
		SceneManager savedView = client.worldView;
		Player saved = client.players[7];
		byte savedMode = PlayerSync.orientations[7];
		try {
			SceneManager view = EntityWalkStepTest.mapOf104();
			client.worldView = view;
			Player player = EntityWalkMotionTest.standing();
			client.players[7] = player;
			PlayerSync.orientations[7] = 0;
			// facing angle 1024 is pending; walk code 4 steps to (+1, 0)
			player.lastMoveTick = 1024 * -1981338097;
			SlotStateD.readPlayerUpdate(walkCode(4), 7, (byte) 0);
			// One step is queued, onto column 11, and the pending angle is dropped to -1.
			assertEquals(1, player.tickCounter * 1244747557);
			assertEquals(11, player.pathX[0]);
			assertEquals(-1, player.lastMoveTick * -669777681);

			// the head on column 104, just off the map; walk code 3 steps to (-1, 0), onto column 103
			player = EntityWalkMotionTest.standing();
			client.players[7] = player;
			player.pathX[0] = 104;
			SlotStateD.readPlayerUpdate(walkCode(3), 7, (byte) 0);
			// No step is queued: the player is placed on the tile at once.
			assertEquals(0, player.tickCounter * 1244747557);
			assertEquals(103, player.pathX[0]);
			// Tile centre: 103 * 512 + 256 = 52992.
			assertEquals(103 * 512 + 256, player.getTransform().vector.vx);
			assertEquals(20 * 512 + 256, player.getTransform().vector.vz);
		} finally {
			client.worldView = savedView;
			client.players[7] = saved;
			PlayerSync.orientations[7] = savedMode;
		}
	}

	/** Not removed, update type 1 (walk), the 3-bit code, no extra step. */
	private static BitBuffer walkCode(int code) {
		BitBuffer buffer = new BitBuffer(4);
		// Bit 7 is the removed flag (0), bits 6-5 the type (0x20 is type 1), bits 4-2 the code,
		// and bit 1 no extra step. Code 4 gives 0x30.
		buffer.data[0] = (byte) (0x20 | code << 2);
		return buffer;
	}
}
