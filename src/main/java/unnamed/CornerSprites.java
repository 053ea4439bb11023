package unnamed;

/**
 * The corner piece of the framed tooltip box (SessionController.drawTooltip): one sprite, flipped
 * in place for each of the four corners.
 */
public class CornerSprites {
	/**
	 * A single sprite serves all four corners, so any change to it shows in each one.
	 */
	public static Raster corner;
}
