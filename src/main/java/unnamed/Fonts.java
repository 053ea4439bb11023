package unnamed;

/**
 * Static state read by the world map and the interface code.
 */
public class Fonts {
	/**
	 * The world map view's x, in map tiles: the map scrolls it and clamps it to the map's width.
	 * Stored multiplied by 1012705463; read back as scrollX * 1631761671.
	 */
	public static int scrollX;
	/**
	 * The archive the world map's loader reads its areas from.
	 */
	// The value is not in this tree.
	public static Archive defaultFont;
	/**
	 * An archive whose checksum goes into the login descriptor.
	 */
	// The value is not in this tree.
	public static Archive secondaryFonts;

	// Not in this tree: a reset the session teardown calls; nothing here says what it clears.
	public static void resetCaches(int check) {
		// Throws on every call, so a session teardown that reaches this ends in
		// IllegalStateException.
		throw new IllegalStateException("Fonts.resetCaches: not in this tree");
	}

	// Not in this tree: places a world point on the screen (client.screenCoords); the projection
	// it uses is not described.
	public static void placeAt(byte plane, int x, int y, int height, int offset, boolean mouse, boolean screen, int check) {
		// placeAt and computeScreenPosition both throw on every call; they differ only in taking
		// the plane as a byte or as an int.
		throw new IllegalStateException("Fonts.placeAt: not in this tree");
	}

	// Not in this tree: as placeAt.
	public static void computeScreenPosition(int plane, int x, int y, int height, int offset, boolean mouse, boolean screen, int check) {
		throw new IllegalStateException("Fonts.computeScreenPosition: not in this tree");
	}
}
