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
	public static Archive defaultFont;
	/**
	 * An archive whose checksum goes into the login descriptor.
	 */
	public static Archive secondaryFonts;
}
