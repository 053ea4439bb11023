package unnamed;

/**
 * Looks up the world map areas at a tile.
 */
class TileLookup {

	/**
	 * Every area, in id order, whose bounds hold the world tile (x, y); empty when none does or
	 * the areas are not loaded yet.
	 */
	static EntryList2 getObjects(int x, int y) {
		EntryList2 found = new EntryList2();
		// Before the areas load, getAreas gives null; the result is then an empty list, never
		// null.
		java.util.Map<Integer, CollisionMap2> all = MapScene.getAreas();
		if (all != null) {
			for (CollisionMap2 area : all.values()) {
				if (area.containsTile(x, y)) {
					found.addLast(area, 0);
				}
			}
		}
		return found;
	}
}
