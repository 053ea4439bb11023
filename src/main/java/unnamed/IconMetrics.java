package unnamed;

/**
 * Per-slot metrics of the icons that text can show through <img=n> tags. Set up beside
 * Settings.iconSprites (BoxElement.rebuildSpriteLists): one entry per icon slot, the sprite's
 * width for the loaded icons and 12 for the spare slots that chat and menu tags fill later.
 */
public class IconMetrics {
	/**
	 * Indexed by the n of <img=n>; null until the sprite lists are built.
	 */
	static int[] widths;
}
