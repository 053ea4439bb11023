package unnamed;

/**
 * The fonts the menus, the loading text and the debug console draw with.
 */
public class FontHolder {
	/**
	 * The bold 12 point font, loaded (DataStores.assetLoader) from the font id whose metrics
	 * GraphicElement.loader holds; the menus draw with the two together.
	 */
	public static TextRenderer fontB12;
	/**
	 * The font of the loading text.
	 */
	// The value is not in this tree.
	public static TextRenderer loadingFont;
	/**
	 * The width of the chosen full-screen mode, read as screenWidth * 670629741 (with
	 * VideoElement.lastCount as the other figure of the mode).
	 */
	// The value is not in this tree.
	public static int screenWidth;
}
