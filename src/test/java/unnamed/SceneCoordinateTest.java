package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SceneCoordinateTest {

	private static int plane(Tile tile) {
		return tile.plane * -232386677;
	}

	@Test
	void tilePacksPlaneXAndYAndUnpacksThemAgain() {
		// plane << 28 | x << 14 | y
		Tile tile = new Tile(1, 3200, 3205);
		// x and y get 14 bits each, so both stay below 16384: 268435456 + 52428800 + 3205 =
		// 320867461.
		int packed = 1 << 28 | 3200 << 14 | 3205;
		assertEquals(packed, tile.encode());
		assertEquals(packed, tile.encodeHash((byte) 0));

		Tile unpacked = new Tile(packed);
		assertEquals(1, plane(unpacked));
		assertEquals(3200, unpacked.x * 1173341559);
		assertEquals(3205, unpacked.y * -2081556113);
		assertEquals(tile, unpacked);
		assertEquals(tile.hashCode(), unpacked.hashCode());
		assertNotEquals(tile, new Tile(2, 3200, 3205));
		assertNotEquals(tile, new Tile(1, 3201, 3205));

		// -1 is no tile: the same as the empty tile, plane -1
		assertEquals(-1, plane(new Tile(-1)));
		assertEquals(new Tile(), new Tile(-1));

		// plane, then the 64-tile region x and y, then the tile within the region
		assertEquals("0,50,50,10,0", new Tile(0, 3210, 3200).toString());
	}

	@Test
	void packedTileBecomesAWorldPositionAt512PerTileAndBackAndItsBytesReadBack() {
		int packed = 2 << 28 | 3222 << 14 | 3218;
		WorldTile corner = new WorldTile(packed, false);
		assertEquals(2, corner.level * 2127905875);
		// 3222 * 512 = 1649664. Height is not in the packed tile, so coordY is 0.
		assertEquals(3222 * 512, corner.coordX * 950175855);
		assertEquals(0, corner.coordY * 1540680107);
		assertEquals(3218 * 512, corner.coordZ * -1266772003);

		// the flag puts the position on the tile's centre
		WorldTile centre = new WorldTile(packed, true);
		// Adding half of 512 moves the position to the tile's centre.
		assertEquals(3222 * 512 + 256, centre.coordX * 950175855);
		assertEquals(3218 * 512 + 256, centre.coordZ * -1266772003);

		// a Tile taken from either position is the packed tile again
		Tile tile = new Tile();
		tile.setFrom(centre, 0);
		assertEquals(packed, tile.encode());
		tile = new Tile();
		tile.copyFrom(corner);
		assertEquals(packed, tile.encode());

		assertEquals(-1, new WorldTile(-1, true).level * 2127905875);

		// written as a level byte and three ints, which read back
		WorldTile written = new WorldTile(3, 1650000, -40, 1640000);
		PacketBuffer out = new PacketBuffer(32);
		written.writeTo(out, (byte) 0);
		// One level byte plus three 4-byte ints makes 13.
		assertEquals(13, out.position * -108120125);
		assertEquals(3, out.data[0]);

		WorldTile read = new WorldTile();
		read.readFrom(new PacketBuffer(out.data));
		assertEquals(3, read.level * 2127905875);
		assertEquals(1650000, read.coordX * 950175855);
		assertEquals(-40, read.coordY * 1540680107);
		assertEquals(1640000, read.coordZ * -1266772003);
	}

	@Test
	void mapFocusOpTakesAPackedTileToTheCentreOfItsLocalTile() {
		SceneManager saved = client.worldView;
		try {
			SceneManager view = new SceneManager(false);
			view.origin = new Tile(0, 3136, 3136);
			view.mapWidth = 104 * 412995831;
			view.mapHeight = 104 * -196477939;
			client.worldView = view;
			int[][] cases = {
					// packed tile, then the focus x and y in scene units (512 a tile)
					{ 3200 << 14 | 3210, 64 * 512 + 256, 74 * 512 + 256 },
					// clamped to 0 below the map and to the map size above it
					{ 3000 << 14 | 3300, 256, 104 * 512 + 256 },
					// -1 clears the focus, as the map-focus packet does
					{ -1, -1, -1 } };
			// With origin 3136: 3200 - 3136 = 64 and 3210 - 3136 = 74. 3000 gives -136, clamped to
			// 0, and 3300 gives 164, clamped to 104.
			for (int[] c : cases) {
				ScriptState state = new ScriptState();
				// Pushes the packed tile as the op's only argument.
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = c[0];
				TileMapUtil.updateMapPosition(state, (byte) 0);
				// The one argument is consumed, leaving the stack empty.
				assertEquals(0, state.stackPointer * -1658466193);
				assertEquals(c[1], InputState.totalWeight * -1548550229, "x of " + c[0]);
				assertEquals(c[2], HeaderElement.tickFlag * -1964317273, "y of " + c[0]);
			}
		} finally {
			client.worldView = saved;
		}
	}

	@Test
	void regionCentreInChunksSetsTheMapOriginHalfAMapBelowIt() {
		int savedMode = client.clientMode;
		try {
			client.clientMode = 1;
			SceneManager copy = new SceneManager(true);
			copy.mapWidth = 104 * 412995831;
			copy.mapHeight = 88 * -196477939;
			Tile empty = copy.getOrigin(0);
			// (centre - size / 16) * 8: chunks of 8 tiles, half the map on each side
			copy.setRegionCenter(400, 402, 12, false, 0);
			Tile origin = copy.getOrigin(0);
			// In integer division 104 / 16 = 6 and 88 / 16 = 5, giving (394 * 8, 397 * 8) = (3152,
			// 3176).
			assertEquals(new Tile(0, (400 - 6) * 8, (402 - 5) * 8), origin);
			// The origin before the move, the empty tile, becomes previousOrigin.
			assertSame(empty, copy.previousOrigin);

			// the same centre again is no move unless forced
			copy.setRegionCenter(400, 402, 12, false, 0);
			assertSame(origin, copy.getOrigin(0));
			copy.setRegionCenter(401, 402, 12, false, 0);
			assertEquals(new Tile(0, (401 - 6) * 8, (402 - 5) * 8), copy.getOrigin(0));
			assertSame(origin, copy.previousOrigin);
			copy.setRegionCenter(401, 402, 12, true, 0);
			// Forcing moves the origin even for the same centre, so previousOrigin is replaced.
			assertNotSame(origin, copy.previousOrigin);
		} finally {
			client.clientMode = savedMode;
		}
	}
}
