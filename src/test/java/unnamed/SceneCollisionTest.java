package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SceneCollisionTest {

	@Test
	void bridgeAndLevelBitsDecideWhichPlaneATileIsDrawnOn() {
		// Four planes of 4 by 4 tiles, indexed flags[plane][x][y].
		CollisionMap map = new CollisionMap(4, 4, 4);
		// plane 1 bit 2 (a bridge) moves the tile down one level on the planes above 0
		map.flags[1][1][1] = 2;
		assertTrue(map.isWalkableChecked(1, 1, (byte) 0));
		// Plane 2 of the bridged tile is drawn on level 1, not on its own level 2. Plane 0 stays
		// on level 0.
		assertTrue(map.isStepAllowed(1, 2, 1, 1, 0));
		assertFalse(map.isStepAllowed(2, 2, 1, 1, 0));
		assertTrue(map.isStepAllowed(0, 0, 1, 1, 0));
		// a tile with none of the bits is on its own plane
		assertTrue(map.isStepAllowed(3, 3, 3, 3, 0));
		// bit 8 pins the tile to level 0, bit 16 hides it from its plane
		map.flags[2][2][2] = 8;
		// Pinned by bit 8, plane 2 is allowed on level 0 but not on its own level 2.
		assertTrue(map.isStepAllowed(0, 2, 2, 2, 0));
		assertFalse(map.isStepAllowed(2, 2, 2, 2, 0));
		map.flags[3][2][2] = 16;
		assertFalse(map.isStepAllowed(3, 3, 2, 2, 0));
		// plane 0 bit 2 allows the tile on every plane, before the other bits
		map.flags[0][2][2] = 2;
		// Plane 0's bit 2 wins over plane 3's bit 16 on the same tile.
		assertTrue(map.isStepAllowed(3, 3, 2, 2, 0));
		assertTrue(map.isStepAllowed(1, 2, 2, 2, 0));
		// tiles off the map are no bridge
		assertFalse(map.isWalkableChecked(-1, 1, (byte) 0));
		assertFalse(map.isWalkableChecked(1, 4, (byte) 0));

		map.clearFlags((byte) 0);
		// clearFlags zeroes every plane, the bridge bit included.
		assertFalse(map.isWalkableChecked(1, 1, (byte) 0));
		assertEquals(0, map.flags[3][2][2]);
	}

	@Test
	void wallMaskTakesTypeFromTheLowSixBitsAndOrientationFromTheNextTwo() {
		int[] straight = { 1, 2, 4, 8 };
		int[] diagonal = { 16, 32, 64, 128 };
		for (int orientation = 0; orientation < 4; orientation++) {
			// The low six bits hold the type, so orientation << 6 never reaches them. For example,
			// 18 | 2 << 6 = 146 gives 1 << 2 = 4, and 19 | 2 << 6 gives 16 << 2 = 64.
			assertEquals(straight[orientation], SceneryLocation.computeWallMask(18 | orientation << 6, 0));
			assertEquals(diagonal[orientation], SceneryLocation.computeWallMask(19 | orientation << 6, 0));
			assertEquals(diagonal[orientation], SceneryLocation.computeWallMask(21 | orientation << 6, 0));
			// Type 10 yields no wall bits.
			assertEquals(0, SceneryLocation.computeWallMask(10 | orientation << 6, 0));
		}
	}

	@Test
	void floodFillMarksTheFlaggedAreaAndTheRingAroundItOnly() {
		SceneManager saved = client.worldView;
		int savedPlane = client.plane;
		try {
			SceneManager view = new SceneManager(false);
			view.mapWidth = 8 * 412995831;
			view.mapHeight = 8 * -196477939;
			view.collisionGrid = new CollisionMap(4, 8, 8);
			view.tileOverlays = new byte[4][8][8];
			client.worldView = view;
			SpriteLoader.nextHandle = 0;
			client.regionMinA = new int[] { -1000000 };
			client.regionMinB = new int[1];
			client.regionMaxA = new int[1];
			client.regionMinC = new int[1];
			client.regionMaxB = new int[1];
			// an L of bit-4 tiles: (2,2), (3,2), (2,3)
			view.collisionGrid.flags[0][2][2] = 4;
			view.collisionGrid.flags[0][3][2] = 4;
			view.collisionGrid.flags[0][2][3] = 4;

			// An unflagged start fills nothing and returns false.
			assertFalse(MapUtil.floodFillCollision(null, 0, 5, 5, true, (byte) 0));
			assertTrue(MapUtil.floodFillCollision(null, 0, 2, 2, true, (byte) 0));
			// the ring: every neighbour of a flagged tile, a corner only where both tiles
			// beside it are unflagged, and unflagged tiles are not spread from
			assertRing(view.tileOverlays[0], 1);
			// the same marker again: the start is already filled
			assertFalse(MapUtil.floodFillCollision(null, 0, 3, 2, true, (byte) 0));
			// another marker (the plane's) reads the old marks as unfilled
			client.plane = 2 * 464019475;
			assertTrue(MapUtil.floodFillCollision(null, 0, 3, 2, false, (byte) 0));
			assertRing(view.tileOverlays[0], 2);
			// The fill leaves this region bound unchanged.
			assertEquals(-1000000, client.regionMinA[0]);
		} finally {
			client.worldView = saved;
			client.plane = savedPlane;
		}
	}

	private static void assertRing(byte[][] overlay, int marker) {
		for (int x = 0; x < 8; x++) {
			for (int y = 0; y < 8; y++) {
				// The flagged L and its ring make the square from (1,1) to (4,4). (4,4) is only
				// diagonal to the unflagged (3,3), so it stays 0.
				boolean ring = x >= 1 && x <= 4 && y >= 1 && y <= 4 && !(x == 4 && y == 4);
				assertEquals(ring ? marker : 0, overlay[x][y], x + "," + y);
			}
		}
	}

	@Test
	void zonePacketsAddAndRemoveALocOnTheTileOfTheirPositionByte() {
		SceneManager savedView = client.worldView;
		BitBuffer savedBuffer = client.connection.packetBuffer;
		int[] savedLayers = client.objectLayers;
		try {
			SceneManager view = new SceneManager(false);
			view.mapWidth = 104 * 412995831;
			view.mapHeight = 104 * -196477939;
			view.mode = FlagPreset.EMPTY;
			client.worldView = view;
			// the layer of each loc type is its Ranges group (the table is unset in the tree)
			client.objectLayers = new int[23];
			for (Ranges shape : Ranges.values()) {
				client.objectLayers[shape.id * -307609735] = shape.group * -633351901;
			}
			// zone (16, 24) on level 1
			SceneX.zoneX = 16 * 2034140047;
			PoolNode.spareCountB = 24 * 1829396997;
			ArraySorter.sortDepth = 1 * 1744015119;
			SceneObject3.storedObjects.clear();

			// add: type 10 rotation 1, position 0x35 (x + 3, y + 5), loc id 1234
			client.connection.packetBuffer = packet(128 + (10 << 2 | 1), 128 - 0x35, 0xD2, 0x04, 0, 0);
			TerrainGrid.handleAction(Slot2.SIX, 0);
			SceneObject3 added = (SceneObject3) SceneObject3.storedObjects.nextNodeOrNull((byte) 0);
			assertArrayEquals(new int[] { 2, 1234, 1 }, new int[] { added.plane * 1920870245, added.newModelId * 1657715369, added.newOrientation * -1181374443 });
			// remove on the same tile and layer: the same entry now holds no loc
			client.connection.packetBuffer = packet(128 - 0x35, 128 + (10 << 2 | 1));
			TerrainGrid.handleAction(Slot2.TWO, 0);

			assertEquals(1, SceneObject3.storedObjects.countNodes((byte) 0));
			SceneObject3 loc = (SceneObject3) SceneObject3.storedObjects.nextNodeOrNull((byte) 0);
			assertEquals(1, loc.objectId * -737967777);
			assertEquals(16 + 3, loc.tileX * -375532855);
			assertEquals(24 + 5, loc.tileY * 822421721);
			assertEquals(2, loc.plane * 1920870245);
			// -1 means no loc. The type 10 and rotation 1 stay on the entry.
			assertEquals(-1, loc.newModelId * 1657715369);
			assertEquals(10, loc.newAnimationFrame * 946063911);
			assertEquals(1, loc.newOrientation * -1181374443);
		} finally {
			// The list is static, so it is emptied for later tests.
			SceneObject3.storedObjects.clear();
			client.worldView = savedView;
			client.connection.packetBuffer = savedBuffer;
			client.objectLayers = savedLayers;
		}
	}

	private static BitBuffer packet(int... bytes) {
		// 16 bytes hold the longest packet here; the bytes not set stay 0.
		BitBuffer buffer = new BitBuffer(16);
		for (int i = 0; i < bytes.length; i++) {
			buffer.data[i] = (byte) bytes[i];
		}
		return buffer;
	}
}
