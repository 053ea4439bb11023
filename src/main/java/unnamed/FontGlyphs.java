package unnamed;

/**
 * The glyph sprites of the tooltip font (SessionController.drawTooltip): read from the sprite
 * archive under the font id, next to SessionController.tooltipFont.
 */
public class FontGlyphs {
	/**
	 * Null until the loader reads the glyph sprites from the sprite archive.
	 */
	public static Raster[] glyphs;
}
