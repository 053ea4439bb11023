package unnamed;

/**
 * A wall as LightMesher's wall visibility tests take it: its type (1, 2, 4 and 8 are full-tile
 * faces, 16 to 128 corner boxes) and its height above the ground. Nothing in this tree builds one.
 */
public class WallLoc {

	// The value is not in this tree.
	int wallType;
	// The value is not in this tree.
	int height;

	/**
	 * Returns the stored height; the byte argument has no effect.
	 */
	int getWallHeight(byte ignored) {
		return this.height;
	}
}
