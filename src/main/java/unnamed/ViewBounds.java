package unnamed;

/**
 * The bottom edge, in map units, of the overview view that MapScene draws; it pairs with
 * MapScene.minimapOffsetX. Stored times 473218081, read back times 1380567009.
 */
public class ViewBounds {
	/**
	 * Its default is 0, which reads back as 0 whatever the read multiplier.
	 */
	static int offsetY;
}
