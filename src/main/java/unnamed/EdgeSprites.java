package unnamed;

/**
 * The edge piece of the framed tooltip box (SessionController.drawTooltip): one sprite, turned a
 * quarter for each side.
 */
public class EdgeSprites {
	/**
	 * One sprite serves all four sides, turned a quarter for each.
	 */
	public static Raster edge;
}
