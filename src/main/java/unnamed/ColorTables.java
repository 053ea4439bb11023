package unnamed;

/**
 * The blue-green-red twin of the packed-HSL colour table: RenderSettings.initColorTables fills
 * both at once, this one with red in the low byte.
 */
public class ColorTables {

	/**
	 * Null until RenderSettings.initColorTables runs, so read it only after that call.
	 */
	static int[] bgrPalette;
}
