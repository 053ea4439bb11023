package unnamed;

/**
 * The ground item piles of the map: each pile is a LogoutHandler in client.objectStacks, keyed by
 * plane << 28 | y << 14 | x in world tiles, whose cacheBuffer holds the pile's items (TileCoord:
 * item id in x, count in y).
 */
public class TileStore {

	/**
	 * Adds item to the pile on world tile (x, y) of plane, making the pile when the tile has none.
	 * An item already in a ring is moved, never linked twice. check is unused.
	 */
	static void put(int plane, int x, int y, TileCoord item, byte check) {
		// The key is built as an int before it widens to long, so x and y fit 14 bits each;
		// anything larger spills into the next field. Plane 1, x 3200, y 3200 gives 320867456.
		long key = plane << 28 | y << 14 | x;
		LogoutHandler pile = (LogoutHandler) client.objectStacks.findEntry(key);
		if (pile == null) {
			pile = new LogoutHandler();
			pile.cacheBuffer = new NodeRing();
			client.objectStacks.insertNode(pile, key);
		}

		pile.cacheBuffer.appendNodeAlt(item, (byte) 0);
	}
}
