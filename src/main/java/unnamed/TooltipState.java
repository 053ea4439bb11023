package unnamed;

/**
 * Whether the framed tooltip box is configured: SessionController's setup methods set it once the
 * sprite and font ids are stored, and drawTooltip then draws the framed box instead of the plain
 * outlined one.
 */
public class TooltipState {

	/**
	 * False by default, so drawTooltip draws the plain outlined box until setup sets this.
	 */
	public static boolean enabled;
}
